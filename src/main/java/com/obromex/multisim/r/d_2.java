package com.obromex.multisim.r;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Implementation that MultiSimManagerFactory.create returns below API level M.
 */
public class d_2 extends MultiSimManagerBase {

    d_2(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        
    }


}
