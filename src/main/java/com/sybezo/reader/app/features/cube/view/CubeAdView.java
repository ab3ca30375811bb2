/*
 * Ad-only cube face with a small and a big ad slot, both filled from CubeHelper's ad config.
 */
package com.sybezo.reader.app.features.cube.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.mum.reader.R;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdType;
import com.sybezo.reader.app.features.cube.model.CubeItems;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;

public class CubeAdView extends BaseCubeView {

    public CubeAdView(Context context) {
        super(context);
    }

    public CubeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cube_ad_template;
    }

    /**
     * data is not read. Prime users get both slots emptied and no request. Everyone else gets a
     * small ad request into smalladd and a big ad request into cubeBigAdd, and each slot falls
     * back to consuming taps when its config is missing.
     */
    public void setData(CubeItems data){
        Log.d("CubeView" , "FACE CubeAdView");
        if(TOIPrimeUtil.getInstance().isPrimeUser()){
            ((LinearLayout) findViewById(R.id.smalladd)).removeAllViews();
            ((LinearLayout) findViewById(R.id.cubeBigAdd)).removeAllViews();
        }else {
            requestForCubeAdd((LinearLayout) findViewById(R.id.smalladd),AdType.CUBE_SMALL_AD);
            requestForCubeAdd((LinearLayout) findViewById(R.id.cubeBigAdd),AdType.CUBE_BIG_AD);
        }
    }

}
