/*
 * Renders a list row that summarises two market indices, filling it from a network feed rather
 * than from the bound item. The first bind of a view hides and collapses it, wires its click
 * targets and requests MARKET_DATA_FEED; on a successful response, parseRightNavigationItems
 * splits the raw text into RightNavigationItem objects and setMarketData reveals the row and fills
 * one slot for the index named by snsex_lbl and one for the nifty labels. A keyed view tag marks
 * the row as populated so later binds of that view do nothing. Taps open ShowPageActivity for the
 * bound news item, and the refresh label repeats the feed request.
 */
package com.sybezo.reader.app.features.market;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonSyntaxException;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.library.parsers.JSONParserAdapter;
import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.MarketItemRowNewBinding;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.extra.ExtraHolder;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.common.viewholder.OverflowViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.RightNavigationItem;

import java.util.ArrayList;

public class MarketRowItemView extends BaseItemView<MarketRowItemView.ThisViewHolder> {

    /**
     * Reassigned to the item view on each first bind, so it refers to the most recently populated
     * row.
     */
    private View mView = null;
    private int mTheme;
    private Context mContext;
    /**
     * The item from the most recent first bind; callDetailScreen reads it whenever a click target
     * is tapped.
     */
    private NewsItems.NewsItem mNewsItem;
    private ArrayList<RightNavigationItem> mArrListRightNavigationItems;

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    class ThisViewHolder extends OverflowViewHolder {

        MarketItemRowNewBinding mBinding;

        ThisViewHolder(MarketItemRowNewBinding binding) {
            super(binding.getRoot(), bookMarkListener);
            this.mBinding = binding;
        }
    }

    public MarketRowItemView(Context context) {
        super(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        // DataBindingUtil.inflate returns a generic binding, so it is cast to the class generated
        // for market_item_row_new.
        ThisViewHolder viewHolder = new
                ThisViewHolder((MarketItemRowNewBinding) DataBindingUtil.inflate(mInflater, R.layout.market_item_row_new, viewGroup, false));
        // Typefaces are set once when the holder is created, not on each bind.
        setFontStyle(viewHolder.mBinding);
        return viewHolder;    }

    private void setFontStyle(MarketItemRowNewBinding binding) {
        FontUtil.setFonts(mContext, mView, FontUtil.FontFamily.ROBOTO_REGULAR);
        binding.tvNetChange1.setTypeface(Typeface.DEFAULT_BOLD);
        binding.tvNetChange2.setTypeface(Typeface.DEFAULT_BOLD);
        binding.tvRefreshMarket.setTypeface(Typeface.DEFAULT_BOLD);
        binding.tvForexCommodity.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder, item, isScrolling);
        // A view already tagged with key_view_populated returns here, so the feed request and
        // click listeners are set up once per view and a reused view keeps what it was first
        // given.
        if (holder.itemView.getTag(R.string.key_view_populated)!=null){
            return;
        }
        mView = holder.itemView;
        // The untagged slot stores the bound item while the populated flag uses the keyed slot, so
        // the two do not collide; the cast throws ClassCastException if the item is not a
        // BusinessObject.
        mView.setTag((BusinessObject) item);
        mNewsItem = ((NewsItems.NewsItem) item);
        InitUIForView(holder.mBinding, mView);
        loadFeedData(holder.itemView, holder.mBinding);
        // The flag is set once the request is issued, not when data arrives, so a failed request
        // still counts as populated.
        holder.itemView.setTag(R.string.key_view_populated,true);
    }

    private void InitUIForView(MarketItemRowNewBinding mBinding, final View modelView) {
        // The row starts hidden and 1 pixel high; only setMarketData, after a successful response,
        // makes it visible again with wrap-content height.
        mBinding.getRoot().setVisibility(View.GONE);
        mBinding.getRoot().getLayoutParams().height = 1;
        mBinding.llButtons.setVisibility(View.GONE);

        mBinding.tvRefreshMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the feed request against the same view and binding captured at first
                // bind.
                loadFeedData(modelView,mBinding);
            }
        });

        // The forex label, the main block and the navigate icon all open the same detail screen.
        mBinding.tvForexCommodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDetailScreen();
            }
        });

        mBinding.llMarketMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDetailScreen();
            }
        });

        mBinding.imgNavigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDetailScreen();
            }
        });
    }

    private void callDetailScreen() {
        Intent intent = new Intent(mContext, ShowPageActivity.class);
        // The NewsItem and its collection go into an ExtraHolder kept by ShowPageExtraManager; the
        // intent carries only the value putExtraHolder returns, under "singleton_hash".
        intent.putExtra("singleton_hash",
                ShowPageExtraManager.getInstance().putExtraHolder(new ExtraHolder()
                        .putExtra("NewsItem", mNewsItem)
                        .putExtra("newsitems", mNewsItem.getNewsCollection())));
        // The section name is sent under both "sourse" and "ActionBarName"; these key spellings
        // must match what the receiving activity reads.
        intent.putExtra("sourse", mNewsItem.getSectionName());
        intent.putExtra("ActionBarName", mNewsItem.getSectionName());
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        mContext.startActivity(intent);
    }

    private void loadFeedData(final View modelView, final MarketItemRowNewBinding binding) {
        // The cast back to GetParamBuilder is needed because isToBeRefreshed returns a wider
        // builder type; TRUE is set before build() so it is part of the request.
        FeedParams.GetParamBuilder builder = (FeedParams.GetParamBuilder)
                new FeedParams.GetParamBuilder(MasterFeedConstants.MARKET_DATA_FEED, new FeedManager.OnDataProcessed() {

            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                // A failed response does nothing, so a row hidden by InitUIForView stays hidden.
                if (feedResponse.hasSucceeded()) {
                    String responseString = feedResponse.getResonseString();
                    mArrListRightNavigationItems = parseRightNavigationItems(responseString);
                    // Exceptions from setMarketData, such as a non-numeric change value, are only
                    // printed; since the row is made visible first, it may show partly filled.
                    try {
                        setMarketData(mArrListRightNavigationItems, modelView, binding);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).isToBeRefreshed(Boolean.TRUE);
        FeedParams.FeedParam feedParams = builder.build();
        FeedManager.getInstance().executeRequest(feedParams);
    }

    private void setMarketData(ArrayList<RightNavigationItem> mArrListRightNavigationItems, View modelView, MarketItemRowNewBinding binding) {
        modelView.setVisibility(View.VISIBLE);
        modelView.setVisibility(View.VISIBLE);
        // WRAP_CONTENT replaces the height of 1 set by InitUIForView.
        modelView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Slots are filled only when more than two items arrive; with two or fewer the row is
        // shown with the layout's own text.
        if (mArrListRightNavigationItems != null && mArrListRightNavigationItems.size() > 2) {

            for (int i = 0; i < mArrListRightNavigationItems.size(); i++) {

                // Null items and items without a name are skipped.
                if (mArrListRightNavigationItems.get(i) == null || TextUtils.isEmpty(mArrListRightNavigationItems.get(i).getIndexName())) {
                    continue;
                }

                // Slot 1 takes the item whose name equals snsex_lbl, ignoring case; the loop has
                // no break, so a later matching item overwrites an earlier one.
                if (mArrListRightNavigationItems.get(i).getIndexName().equalsIgnoreCase(mContext.getString(R.string.snsex_lbl))) {
                    // Each field is written only when non-empty, so an empty value leaves the
                    // previous text in place.
                    if (!TextUtils.isEmpty(mArrListRightNavigationItems.get(i).getCurrentIndexValue())) {
                        binding.tvCurrentIndex1.setText(mArrListRightNavigationItems.get(i).getCurrentIndexValue());
                    }
                    if (!TextUtils.isEmpty(mArrListRightNavigationItems.get(i).getNetChange())) {
                        binding.tvNetChange1.setText(mArrListRightNavigationItems.get(i).getNetChange());
                    }
                    if (!TextUtils.isEmpty(mArrListRightNavigationItems.get(i).getNetChange())) {
                        // Zero counts as a rise: "0" gives the up arrow and "-12.5" the down
                        // arrow.
                        if (Float.parseFloat(mArrListRightNavigationItems.get(i).getNetChange()) >= 0) {
                            setUpArrow(binding.imgIndicator1, binding.tvNetChange1);
                        } else {
                            setDownArrow(binding.imgIndicator1, binding.tvNetChange1);
                        }
                    }
                    if (!TextUtils.isEmpty(mArrListRightNavigationItems.get(i).getPercentChange())) {
                        // A plus sign is added only for non-negative values, because a negative
                        // string already carries its minus: "1.2" shows " (+1.2%)" and "-0.8"
                        // shows " (-0.8%)".
                        if (Float.parseFloat(mArrListRightNavigationItems.get(i).getPercentChange()) >= 0) {
                            binding.tvPercent1.setText(" (+" +
                                    mArrListRightNavigationItems.get(i).getPercentChange() + "%)");
                        } else {
                            binding.tvPercent1.setText(" (" +
                                    mArrListRightNavigationItems.get(i).getPercentChange() + "%)");
                        }
                    }

                } else if (mArrListRightNavigationItems.get(i).getIndexName().equalsIgnoreCase(mContext.getString(R.string.cnx_nifty)) ||
                        mArrListRightNavigationItems.get(i).getIndexName().contains(mContext.getString(R.string.nifty_lbl))) {

                    // Reached when the name equals cnx_nifty ignoring case, or contains nifty_lbl
                    // with case-sensitive matching; the fields follow the same rules as slot 1.
                    if (!TextUtils.isEmpty(mArrListRightNavigationItems.get(i).getCurrentIndexValue())) {
                        binding.tvCurrentIndex2.setText(mArrListRightNavigationItems.get(i).getCurrentIndexValue());
                    }
                    if (!TextUtils.isEmpty(mArrListRightNavigationItems.get(i).getNetChange())) {
                        binding.tvNetChange2.setText(mArrListRightNavigationItems.get(i).getNetChange());
                    }
                    if (!TextUtils.isEmpty(mArrListRightNavigationItems.get(i).getNetChange())) {
                        if (Float.parseFloat(mArrListRightNavigationItems.get(i).getNetChange()) >= 0) {
                            setUpArrow(binding.imgIndicator2, binding.tvNetChange2);
                        } else {
                            setDownArrow(binding.imgIndicator2, binding.tvNetChange2);
                        }
                    }
                    if (!TextUtils.isEmpty(mArrListRightNavigationItems.get(i).getPercentChange())) {
                        if (Float.parseFloat(mArrListRightNavigationItems.get(i).getPercentChange()) >= 0) {
                            binding.tvPercent2.setText(" (+" +
                                    mArrListRightNavigationItems.get(i).getPercentChange() + "%)");
                        } else {
                            binding.tvPercent2.setText(" (" +
                                    mArrListRightNavigationItems.get(i).getPercentChange() + "%)");
                        }
                    }
                }
            }
        }
    }

    /**
     * Parses the feed by hand rather than as one JSON document: it drops everything up to the
     * first '{' and from the last '}', splits the rest on "},", and rebuilds each entry from its
     * own first '{' plus a closing brace. For example, the piece "a":{"x":1 becomes {"x":1}, and
     * the key before it is discarded.
     */
    private ArrayList<RightNavigationItem> parseRightNavigationItems(String strJson) {
        try {
            strJson = strJson.substring(strJson.indexOf("{") + 1);
            strJson = strJson.substring(0, strJson.lastIndexOf("}"));
            String[] rightNavigationItems = strJson.split("\\},");
            ArrayList<RightNavigationItem> arrListNavItem = new ArrayList<>();
            RightNavigationItem item = null;
            for (String str : rightNavigationItems) {
                item = (RightNavigationItem) JSONParserAdapter
                        .getBusinessObject(str.substring(str.indexOf("{")) + "}", RightNavigationItem.class);
                arrListNavItem.add(item);
            }

            // Keeps only the first five entries; removing index 5 repeatedly drops the sixth
            // onward, so a list of 8 shrinks to 5 in three removals.
            while (arrListNavItem.size() > 5) {
                arrListNavItem.remove(5);
            }

            return arrListNavItem;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sets the falling-value arrow and color for the current theme; themes other than DefaultTheme
     * and NightModeTheme change nothing, and errors are logged, not thrown.
     */
    private void setDownArrow(ImageView imgView, TextView textView) {
        try {
            mTheme = ThemeChanger.getCurrentTheme();

            if (mTheme == R.style.DefaultTheme) {
                imgView.setImageResource(R.drawable.arrows_down);
                textView.setTextColor(Color.parseColor("#a02329"));
            }

            if (mTheme == R.style.NightModeTheme) {
                imgView.setImageResource(R.drawable.arrows_down_night);
                textView.setTextColor(Color.parseColor("#ff0000"));
            }
        } catch (Exception e) {

            ToiCrashlyticsUtil.logException(e);
        }
    }

    /**
     * Same theme handling as setDownArrow; both themes use the same text color string for a rise
     * and differ only in the arrow drawable.
     */
    private void setUpArrow(ImageView imgView, TextView textView) {
        try {
            mTheme = ThemeChanger.getCurrentTheme();
            if (mTheme == R.style.DefaultTheme) {
                imgView.setImageResource(R.drawable.arrows_up);
                textView.setTextColor(Color.parseColor("#36a258"));

            }
            if (mTheme == R.style.NightModeTheme) {
                imgView.setImageResource(R.drawable.arrows_up_night);
                textView.setTextColor(Color.parseColor("#36a258"));
            }
        } catch (Exception e) {
            ToiCrashlyticsUtil.logException(e);
        }
    }
}
