// Stand-in for Play Core (com.google.android.play:core 1.x, not served by the registry): success callback of a Play Core task.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
