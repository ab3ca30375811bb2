/*
 * Reuses the MREC list binder for SREC ads and changes only the ad type, log tag, keyword and
 * inflated layout; binding, state keys and the request flow are inherited.
 */
package com.sybezo.reader.app.features.ads.dfp.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mum.reader.R;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdConstants;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdType;

public class ListDfpSrecAdView extends ListDfpMrecAdView {

    public ListDfpSrecAdView(Context mContext, String listTitle) {
        super(mContext,listTitle);
        // The fields are overwritten after super returns. Requests are only built at bind time, so
        // they always use these values, and map keys start with "ListSrec_".
        this.mAdType = AdType.LIST_SREC_AD;
        this.TAG = "ListSrec";
        this.AD_KEYWORD = AdConstants.SREC_LIST;
    }

    @Override
    public ListDfpMrecAdView.ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_dfp_srec_ad_view, parent, false);
        return new ListDfpMrecAdView.ThisViewHolder(view);
    }

}
