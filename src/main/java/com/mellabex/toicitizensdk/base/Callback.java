/*
 * Generic listener: onSuccess receives the typed result, and onFailure receives the error.
 */
package com.mellabex.toicitizensdk.base;

public interface Callback<T> {

    public void onSuccess(T t);

    public void onFailure(Throwable throwable);
}
