/*
 * RecyclerView adapter over a list of PrimeBenefit models. Each row inflates item_prime_benefit,
 * parses the title as HTML, binds an icon from a master-feed thumbnail URL, and hands taps to one
 * shared listener. The view type is fixed at construction and decides for every row whether the
 * icon shows. The caller's list is kept by reference, not copied, so later changes to it need a
 * notify call before they appear.
 */
package com.sybezo.reader.app.features.detail.prime.plug;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.list.PRNudgeBlockerViewType;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.model.PrimeBenefit;

import java.util.List;

/**
 * The row of prime benefits on the plug: one icon and title a benefit; a tap goes to the listener.
 */
public class PrimeBenefitListAdapter extends RecyclerView.Adapter<PrimeBenefitListAdapter.BenefitViewHolder> {
    private final Context mContext;
    private final View.OnClickListener mClickListener;
    private final List<PrimeBenefit> mBenefits;
    private final PRNudgeBlockerViewType mViewType;

    public PrimeBenefitListAdapter(Context context, View.OnClickListener clickListener, List<PrimeBenefit> benefits,
                                   PRNudgeBlockerViewType viewType) {
        this.mContext = context;
        this.mClickListener = clickListener;
        this.mBenefits = benefits;
        this.mViewType = viewType;
    }

    @Override
    public BenefitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BenefitViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_prime_benefit, parent, false));
    }

    @Override
    public void onBindViewHolder(BenefitViewHolder holder, int position) {
        // getItemCount reports 0 for a null list, so this line never runs against a null
        // mBenefits.
        PrimeBenefit benefit = mBenefits.get(position);
        // A null title is set as empty text instead of being parsed. A present title is parsed, so
        // markup in it renders as styling rather than as raw tags.
        holder.mTitle.setText(benefit.getBenefitTitle() == null ? "" : Html.fromHtml(benefit.getBenefitTitle()));
        // getUrl receives the thumbnail key, the "<photoid>" token and the benefit's image id. The
        // image is bound even for Type A, where the next line then hides it.
        holder.mIcon.bindImageURL(MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", benefit.getBenefitImageId()));
        // Type A shows the titles only.
        holder.mIcon.setVisibility(mViewType == PRNudgeBlockerViewType.TypeA ? View.GONE : View.VISIBLE);
        // Every row gets the same listener, which receives only the row view, so the adapter
        // itself does not tell it which benefit was tapped.
        holder.itemView.setOnClickListener(mClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any benefits exist.
        return mBenefits == null ? 0 : mBenefits.size();
    }

    /**
     * Looks up the icon and title views once per inflated row, so binding does no view searches.
     */
    static class BenefitViewHolder extends RecyclerView.ViewHolder {
        final TOIImageView mIcon;
        final TextView mTitle;

        BenefitViewHolder(View view) {
            super(view);
            mIcon = (TOIImageView) view.findViewById(R.id.iv_benefit_icon);
            mTitle = (TextView) view.findViewById(R.id.tv_benefit_title);
        }
    }
}
