package com.sybezo.reader.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of the home activity's subcomponent: one instance per NavigationFragmentActivity.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface NavigationActivityScope {
}
