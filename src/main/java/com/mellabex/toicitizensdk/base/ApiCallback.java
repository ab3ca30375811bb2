package com.mellabex.toicitizensdk.base;

public interface ApiCallback <T>{

    /**
     * Receives the response as a String whatever T is.
     */
    public void onSuccess(String data);

    public void onError(Throwable error, String errorMessage);

    public void onStart();
}
