package com.mellabex.toicitizensdk.base;

public interface ApiCallback <T>{

    /**
     * Receives the response as a String whatever T is.
     */
    public void onSuccess(String data);

    /**
     * By default a failure goes on to onFailure, which the report screens implement.
     */
    public default void onError(Throwable error, String errorMessage) {
        onFailure(error, errorMessage);
    }

    public default void onStart() {
    }

    public default void onFailure(Throwable error, String errorMessage) {
    }

    public default void onCancelled() {
    }

    public default void onComplete() {
    }
}
