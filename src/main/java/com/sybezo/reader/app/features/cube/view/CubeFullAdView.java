/*
 * Cube face holding one full-size ad slot, filled from the full ad entry in CubeHelper's data
 * holder.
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

public class CubeFullAdView extends BaseCubeView {

    public CubeFullAdView(Context context) {
        super(context);
    }

    public CubeFullAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cube_full_ad_view;
    }

    /**
     * data is not read. For prime users the container is emptied and no ad is requested; otherwise
     * a full ad request goes into cube_full_ad_container.
     */
    public void setData(CubeItems data){
        Log.d("CubeView" , "FACE CubeFullAdView");
        if(TOIPrimeUtil.getInstance().isPrimeUser()){
            ((LinearLayout) findViewById(R.id.cube_full_ad_container)).removeAllViews();
        }else {
            requestForCubeAdd((LinearLayout) findViewById(R.id.cube_full_ad_container),AdType.CUBE_FULL_AD);
        }
    }

}
