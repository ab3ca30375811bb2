/*
 * Holds no fields, and its package-private constructor only reads the connectivity service, so
 * nothing outside this package can construct it.
 */
package com.obromex.multisim.r;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Implementation that MultiSimManagerFactory.create returns below API level M.
 */
public class MultiSimManagerLegacy extends MultiSimManagerBase {

    MultiSimManagerLegacy(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        
    }


}
