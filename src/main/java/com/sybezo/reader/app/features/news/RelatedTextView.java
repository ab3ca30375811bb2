/*
 * One row in a related-stories list: a headline prefixed by a theme-coloured bullet, with a
 * separator under every row except the last. prepareRow binds the row and installs a click
 * handler. The handler reports the click through CmManager and then routes by template: photo and
 * video open through HandleTemplates, livetv opens by channel id, and anything else opens
 * ShowPageActivity with the whole list. The list travels as an ExtraHolder stored in
 * ShowPageExtraManager, and the intent carries only the key returned for it.
 */
package com.sybezo.reader.app.features.news;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.mum.reader.R;
import com.ixvevel.colombia.android.service.CmManager;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.extra.ExtraHolder;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.common.views.BaseView;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;

public class RelatedTextView extends BaseView {

    /**
     * Defaults to true. Only the three-argument constructor can set it false.
     */
    private boolean isFeaturedView = true;
    TOITextView tv_headline;
    View tv_separator;
    LinearLayout main_parent_view;

    /**
     * Night theme gets a blue bullet and every other theme a red one, each as an HTML font tag
     * holding U+25CF followed by two spaces.
     */
    private String getColoredBullet() {
        int currentTheme = ThemeChanger.getCurrentTheme();
        String colorString;
        if (currentTheme == R.style.NightModeTheme) {
            colorString = "<font color='#4C80CF'>\u25CF  </font>";
        } else {
            colorString = "<font color='#FF6661'>\u25CF  </font>";
        }
        return colorString;
    }

    public RelatedTextView(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        mInflater.inflate(R.layout.related_row, this);
        initUI();
    }

    public RelatedTextView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        this.mContext = mContext;
        mInflater.inflate(R.layout.related_row, this);
        initUI();
    }

    public RelatedTextView(Context mContext, boolean isFeaturedView) {
        super(mContext);
        this.mContext = mContext;
        mInflater.inflate(R.layout.related_row, this);
        // Set before initUI because initUI reads it.
        this.isFeaturedView = isFeaturedView;
        initUI();
    }

    private void initUI() {
        main_parent_view = (LinearLayout) findViewById(R.id.main_parent_view);
        tv_headline = (TOITextView) findViewById(R.id.tv_headline);
        tv_separator = findViewById(R.id.tv_separator);
        if (!isFeaturedView) {
            setStyle();
        }
    }

    private void setStyle() {
    }

    private void setSlideClick(final ArrayList<? extends NewsItems.NewsItem> homeRelatedArrayList, final NewsItems.NewsItem homeRelated) {
        main_parent_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null item still gets a listener, but the click then does nothing.
                if (homeRelated != null) {
                    CmManager.getInstance().performClick(homeRelated.getCmItem());
                    Log.d("CTNEvent", "click called : ctn Item : " + homeRelated.getCtnItemId() + " headline  : " + homeRelated.getHeadLine());
                    // getTemplate must be non-null here, since each comparison calls a method on
                    // it.
                    if (homeRelated.getTemplate().equalsIgnoreCase("photo") || homeRelated.getTemplate().equalsIgnoreCase("video")) {
                        HandleTemplates handleTemplates = new HandleTemplates(mContext, homeRelated.getId(), homeRelated.getDomain(), homeRelated.getTemplate(), null, "HomeRelated");
                        handleTemplates.setScreenName(getResources().getString(R.string.label_list_screen));
                        handleTemplates.handleType();
                    } else if (homeRelated.getTemplate().equalsIgnoreCase("livetv")) {
                        new HandleTemplates(mContext, homeRelated.getChannelId(), false, "HomeRelated").handleType();
                    } else {
                        Intent newsShowActivityIntent = new Intent(mContext, ShowPageActivity.class);
                        ExtraHolder extraHolder = new ExtraHolder().putExtra("NewsItem", homeRelated).putExtra("newsitems", homeRelatedArrayList);
                        // The intent carries only the key under "singleton_hash", not the list
                        // itself.
                        newsShowActivityIntent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(extraHolder));
                        newsShowActivityIntent.putExtra("ActionBarName", "NEWS");
                        newsShowActivityIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        mContext.startActivity(newsShowActivityIntent);
                    }
                }
            }
        });

    }


    /**
     * homeRelatedArrayList must be non-null whenever homeRelated is non-null, because its size is
     * read. A null item leaves the row's views as they were.
     */
    public void prepareRow(ArrayList<? extends NewsItems.NewsItem> homeRelatedArrayList, NewsItems.NewsItem homeRelated, int position) {
        if (homeRelated != null) {
            if (!TextUtils.isEmpty(homeRelated.getHeadLine())) {
                main_parent_view.setVisibility(View.VISIBLE);
                // The headline is appended to the bullet HTML unescaped, so any markup in the
                // headline is parsed by Html.fromHtml too.
                tv_headline.setText(Html.fromHtml(getColoredBullet() + homeRelated.getHeadLine()));
            } else {
                main_parent_view.setVisibility(View.GONE);
            }
            // Example: in a list of 3, positions 0 and 1 show a separator and position 2 does not.
            if (position < homeRelatedArrayList.size() - 1) {
                tv_separator.setVisibility(View.VISIBLE);
            } else {
                tv_separator.setVisibility(View.GONE);
            }
        }
        setSlideClick(homeRelatedArrayList, homeRelated);
    }

}
