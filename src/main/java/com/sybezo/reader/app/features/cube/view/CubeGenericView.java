/*
 * Fallback cube face: it inflates the ad face's layout but has no setData, so it binds no data and
 * requests no ads.
 */
package com.sybezo.reader.app.features.cube.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mum.reader.R;

public class CubeGenericView extends BaseCubeView {

    public CubeGenericView(Context context) {
        super(context);
    }

    public CubeGenericView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cube_ad_template;
    }

}
