package com.sybezo.reader.app.features.detail.prime.views;

import android.content.Context;
import android.view.ViewGroup;

import com.mum.reader.R;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.detail.prime.GaForPrimePlug;
import com.sybezo.reader.app.features.detail.prime.plug.PRDetailPlug;

/**
 * The prime nudge ("primeNudge" template) as a list row: the plug layout showing the nudge texts.
 */
public class PRNudgeView extends BaseItemView<PRNudgeView.ThisViewHolder> implements GaForPrimePlug {
    private PRDetailPlug mPlug;

    public PRNudgeView(Context context) {
        super(context);
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        PRDetailPlug plug = (PRDetailPlug) mInflater.inflate(R.layout.pr_detail_plug, parent, false);
        plug.setIsFromList(true);
        plug.setShowTemplate("primeNudge");
        mPlug = plug;
        return new ThisViewHolder(plug);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object item, boolean isFromRecyclerPool) {
        mPlug = holder.mPlug;
    }

    /**
     * Called when the nudge has come into view.
     */
    @Override
    public void fireGa() {
        if (mPlug != null) {
            mPlug.logImpression();
        }
    }

    static class ThisViewHolder extends BaseViewHolder {
        final PRDetailPlug mPlug;

        ThisViewHolder(PRDetailPlug plug) {
            super(plug);
            this.mPlug = plug;
        }
    }
}
