package com.sybezo.reader.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of the application component: one instance for the life of the process.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {
}
