/*
 * Shows a feed row that holds either one tappable section heading or a horizontal strip of section
 * tabs, depending on the value bound to it. onCreateHolder inflates the binding, sets up the
 * RecyclerView with 8dp spacing and a horizontal LinearLayoutManager, and attaches a
 * BriefsSectionAdapter that starts with an empty list. onBindViewHolder sends an ArrayList to that
 * adapter and hides the heading, or shows the heading for a Section and hides it for null. Tapping
 * the heading opens MixedDetailActivity for that Section. Tab taps go to the listener given to
 * setSectionItemClickListener.
 */
package com.sybezo.reader.app.features.brief.views;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mum.reader.R;
import com.obbenor.recyclerview.h.SpacingItemDecoration;
import com.sybezo.reader.activities.databinding.BriefViewSectionsTabsBinding;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.viewholder.OverflowViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.detail.MixedDetailActivity;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;

public class BriefSectionTabView extends BaseItemView<BriefSectionTabView.ThisViewHolder> {


    /**
     * Each onCreateHolder call overwrites this field, so setShareIconVisibility only affects the
     * most recently created holder.
     */
    private BriefViewSectionsTabsBinding binding;
    private OnClickListener onClickListener;
    /**
     * Created in onCreateHolder, so getBriefsSectionAdapter returns null until a holder exists.
     */
    private BriefsSectionAdapter mBriefsSectionAdapter;
    private View.OnClickListener mShareClickListener;

    public BriefSectionTabView(Context context) {
        super(context);
    }

    /**
     * The click listener is attached even when the heading is hidden; onClick checks the tag
     * before acting.
     */
    private void bindSectionInfo(Sections.Section section, ThisViewHolder holder) {
        if (section != null ) {
            holder.mBinding.tvSectionName.setVisibility(View.VISIBLE);
            // The whole string, markup included, is uppercased before Html.fromHtml parses it.
            holder.mBinding.tvSectionName.setText(android.text.Html.fromHtml(getSectionText(section).toUpperCase()));
            holder.mBinding.tvSectionName.setTag(section);
        } else {
            holder.mBinding.tvSectionName.setVisibility(View.GONE);
        }

        holder.mBinding.tvSectionName.setOnClickListener(this);
    }

    /**
     * DefaultTheme uses a #bbbbbb bullet and every other theme uses #888888; the bullet is U+25CF
     * followed by two spaces, placed before the section name.
     */
    private String getSectionText(Sections.Section section) {
        String bullet = "";
        if (ThemeChanger.getCurrentTheme() == R.style.DefaultTheme) {
            bullet = "<font color='#bbbbbb'>\u25CF  </font>";
        } else {
            bullet = "<font color='#888888'>\u25CF  </font>";
        }
        return bullet + section.getName();
    }

    /**
     * The Section goes to MixedDetailActivity as the "KEY_SECTION" extra, and the activity is
     * started from mContext.
     */
    private void launchSection(Sections.Section section) {
        Intent intent = new Intent(mContext, MixedDetailActivity.class);
        intent.putExtra("KEY_SECTION", section);
        mContext.startActivity(intent);
    }

    public BriefsSectionAdapter getBriefsSectionAdapter() {
        return mBriefsSectionAdapter;
    }

    @Override
    public void onClick(View view) {
        // Only the heading id does anything; the tag check skips views that carry no Section.
        switch (view.getId()) {
            case R.id.tv_section_name:
                Object tag = view.getTag();
                if (tag != null && tag instanceof Sections.Section) {
                    launchSection((Sections.Section) tag);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The adapter's wrapper reads this field at click time, so a listener set after binding still
     * takes effect.
     */
    public void setSectionItemClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setShareClickListener(View.OnClickListener mShareClickListener) {
        this.mShareClickListener = mShareClickListener;
    }

    /**
     * Only INVISIBLE (alpha 0.3) and VISIBLE (alpha 1.0) change anything; the icon's real
     * visibility is never changed, so it stays tappable either way.
     */
    public void setShareIconVisibility(int visibility) {
        if (visibility == View.INVISIBLE) {
            binding.ivShare.setAlpha(0.3f);
        } else if (visibility == View.VISIBLE){
            binding.ivShare.setAlpha(1.0f);
        }
    }

    @Override
    public void onBindViewHolder(ThisViewHolder viewHolder, Object val, boolean isScrolling) {
        super.onBindViewHolder(viewHolder, val, isScrolling);
        // The list is cast unchecked to Section elements, and the adapter keeps this same list
        // reference rather than a copy.
        if (val instanceof ArrayList) {
            mBriefsSectionAdapter.setSections((ArrayList<Sections.Section>) val);
            mBriefsSectionAdapter.notifyDataSetChanged();
            // A new wrapper is installed on every bind; it passes the tapped tab view to
            // onClickListener.
            mBriefsSectionAdapter.setOnItemClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListener.onClick(view);
                }
            });
            viewHolder.mBinding.tvSectionName.setVisibility(View.GONE);
        } else if (val == null || val instanceof Sections.Section) {
            bindSectionInfo((Sections.Section) val , viewHolder);
        }
        // Set on every bind, so a null mShareClickListener removes any earlier share listener.
        viewHolder.mBinding.ivShare.setOnClickListener(mShareClickListener);
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(mInflater, R.layout.brief_view_sections_tabs, parent, false);

        // Adds 8dp of spacing, converted to pixels for the current screen density.
        binding.rvHorizontalSections.addItemDecoration(new SpacingItemDecoration(Utils.convertDPToPixels(8, mContext)));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.mContext, LinearLayoutManager.HORIZONTAL, false);
        binding.rvHorizontalSections.setLayoutManager(mLayoutManager);

        mBriefsSectionAdapter = new BriefsSectionAdapter(new ArrayList<>(), mContext);
        binding.rvHorizontalSections.setAdapter(mBriefsSectionAdapter);

        return new ThisViewHolder(binding);
    }

    /**
     * Passes the outer view's bookMarkListener to OverflowViewHolder along with the binding root.
     */
    public class ThisViewHolder extends OverflowViewHolder {

        public BriefViewSectionsTabsBinding mBinding;

        ThisViewHolder(BriefViewSectionsTabsBinding binding) {
            super(binding.getRoot(), bookMarkListener);
            this.mBinding = binding;
        }
    }
}
