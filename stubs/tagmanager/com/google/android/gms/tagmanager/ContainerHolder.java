// Stand-in for Google Tag Manager (play-services-tagmanager, not served by the registry): the result of a
// container load.
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class ContainerHolder implements Result, Releasable {
    private boolean released;

    @Override
    public Status getStatus() {
        return released ? Status.RESULT_CANCELED : Status.RESULT_SUCCESS;
    }

    @Override
    public void release() {
        released = true;
    }
}
