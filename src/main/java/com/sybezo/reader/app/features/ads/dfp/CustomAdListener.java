package com.sybezo.reader.app.features.ads.dfp;

import com.google.android.gms.ads.AdListener;

/**
 * Adds a destroy callback to the DFP listener. AdManagerMixed uses it to free the load slot.
 */
public class CustomAdListener extends AdListener {

    /**
     * custom function for Destroy callback
     */
    public void onAdDestroy() {
    }


}
