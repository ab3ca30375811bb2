/*
 * Adapts the PRDetailPlug layout to BaseItemView. Settings given to this view are copied into each
 * plug when its holder is created, and the most recently created or bound plug is remembered so
 * that fireGa can log its impression.
 */
package com.sybezo.reader.app.common.list;

import android.content.Context;
import android.view.ViewGroup;

import com.mum.reader.R;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.detail.prime.GaForPrimePlug;
import com.sybezo.reader.app.features.detail.prime.plug.PRDetailPlug;
import com.sybezo.reader.model.ListItem;

/**
 * The prime blocker ("plus_blocker") as a list row: the PRDetailPlug layout, told whether it
 * stands in a section list or at the end of a story, and which section or story it blocks; with a
 * template (PRNudgeView's "primeNudge") the plug shows that template's texts.
 */
public class PrimePlugView extends BaseItemView<PrimePlugView.ThisViewHolder> implements GaForPrimePlug {
    private final boolean isFromList;
    private final String mShowTemplate;
    private String mSectionName;
    private ListItem mListItem;
    private PRDetailPlug mPlug;

    public PrimePlugView(Context context, boolean isFromList) {
        this(context, isFromList, null);
    }

    /**
     * A null template leaves the plug's own default in place, because setShowTemplate is then
     * never called.
     */
    public PrimePlugView(Context context, boolean isFromList, String showTemplate) {
        super(context);
        this.isFromList = isFromList;
        this.mShowTemplate = showTemplate;
    }

    /**
     * Read only in onCreateHolder, so both setters must run before the holder is created; later
     * calls do not reach plugs that are already inflated.
     */
    public void setSectionName(String sectionName) {
        this.mSectionName = sectionName;
    }

    public void setListItem(ListItem listItem) {
        this.mListItem = listItem;
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The root of pr_detail_plug must be a PRDetailPlug, or this cast throws
        // ClassCastException.
        PRDetailPlug plug = (PRDetailPlug) mInflater.inflate(R.layout.pr_detail_plug, parent, false);
        plug.setIsFromList(isFromList);
        plug.setSectionName(mSectionName);
        plug.setListItem(mListItem);
        if (mShowTemplate != null) {
            plug.setShowTemplate(mShowTemplate);
        }
        mPlug = plug;
        return new ThisViewHolder(plug);
    }

    /**
     * The bound item is ignored. Binding only points mPlug at the holder's plug, so after
     * scrolling fireGa targets the row bound last.
     */
    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object item, boolean isScrolling) {
        // The plug handles its own clicks; the row click of BaseItemView is not set.
        mPlug = holder.mPlug;
    }

    /**
     * Called when the plug has come into view.
     */
    @Override
    public void fireGa() {
        // Before any holder is created mPlug is null, and the impression is skipped.
        if (mPlug != null) {
            mPlug.logImpression();
        }
    }

    public static class ThisViewHolder extends BaseViewHolder {
        final PRDetailPlug mPlug;

        ThisViewHolder(PRDetailPlug plug) {
            super(plug);
            this.mPlug = plug;
        }
    }
}
