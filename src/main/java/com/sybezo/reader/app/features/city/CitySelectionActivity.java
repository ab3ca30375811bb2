/*
 * Reuses MixedDetailActivity for city selection, supplying the source path from the "sourse" extra
 * and a fixed toolbar title.
 */
package com.sybezo.reader.app.features.city;

import com.sybezo.reader.app.features.detail.MixedDetailActivity;

public class CitySelectionActivity extends MixedDetailActivity {

    @Override
    protected String getSourcePath() {
        return getIntent().getStringExtra("sourse");
    }

    @Override
    protected String getToolbarTitle() {
        return "Select City";
    }
}
