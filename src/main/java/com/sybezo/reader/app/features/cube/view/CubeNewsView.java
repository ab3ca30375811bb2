/*
 * Cube face for news-like items: it shows a template icon and the headline, with a placeholder and
 * small ad above, and on tap it logs analytics and opens the item. onViewClicked turns the
 * template string into an action code, then turns that code into a launch. The launch is a
 * template screen, a Chrome tab, a list activity, the election data hub or a photo story. An empty
 * required URL ends with an error snackbar.
 */
package com.sybezo.reader.app.features.cube.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.controller.ModuleController;
import com.sybezo.reader.app.common.utils.ActivityLaunchHelper;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdType;
import com.sybezo.reader.app.features.cube.CubeHelper;
import com.sybezo.reader.app.features.cube.model.CubeItems;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;

public class CubeNewsView extends BaseCubeView {

    /**
     * Action code from the latest tap, set and read only inside onViewClicked; -1 stands for a
     * template not listed there.
     */
    private int lastAction;
    public CubeNewsView(Context context) {
        super(context);
    }


    public CubeNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cube_news_template;
    }

    /**
     * data must be non-null, because its template and headline are read without a check. The
     * placeholder goes in before the small ad request so that a loaded ad replaces it.
     */
    public void setData(final CubeItems data){
        Log.d("CubeView" , "FACE CubeNewsView");
        requestForContainerPlaceholder((LinearLayout) findViewById(R.id.smalladd),data);
        if(!TOIPrimeUtil.getInstance().isPrimeUser()){
            requestForCubeAdd((LinearLayout) findViewById(R.id.smalladd),AdType.CUBE_SMALL_AD);
        }

        ImageView icon = ((ImageView)findViewById(R.id.cube_news_icon));
        TextView text = ((TextView)findViewById(R.id.cube_news_text));


        // Icon choice ignores case, while onViewClicked matches templates case-sensitively.
        // "photostory" gets the photo icon here and, having no case there, opens through the
        // default photo story path.
        if("photo".equalsIgnoreCase(data.getTemplate()) || "photostory".equalsIgnoreCase(data.getTemplate())){
            icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_cube_photostory));
        }else if("video".equalsIgnoreCase(data.getTemplate()) || "livetv".equalsIgnoreCase(data.getTemplate())){
            icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_cube_play));
        }else {
            icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_cube_news));
        }


        text.setText(data.getHeadLine());

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(context!=null){
                    // The event is logged before the launch, so a tap is counted even when nothing
                    // opens.
                    GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Cube", CubeHelper.getInstance().getCubeDataHolder().getHeadLine(), "Tap/"+data.getTemplate() + "/" + data.getWebUrl());
                    onViewClicked(data);
                }
            }
        });
    }
    /**
     * Snackbar anchored on this view for taps whose template has no usable target.
     */
    protected void showUnhandledTemplateMessage() {
        MessageHelper.showSnackbar(this, context.getResources().getString(R.string.item_feed_something_went_wrong));
    }

    /**
     * Works in two steps: the template, or "htmlview" when it is empty, picks lastAction, and
     * lastAction picks the launch. For example, an item with no template opens its web URL in a
     * Chrome tab. An item with "mixedlist" but an empty default URL ends with the snackbar.
     */
    private void onViewClicked(CubeItems data) {
        boolean isHandled = false;
        switch (!TextUtils.isEmpty(data.getTemplate()) ? data.getTemplate() : "htmlview") {
            case "livetv":
                lastAction = 2;
                break;
            case "video":
                lastAction = 1;
                break;
            case "html":
                lastAction = 4;
                break;
            case "htmlview":
                lastAction = 3;
                break;
            case "tiledmixed":
                lastAction = 6;
                break;
            case "tiledhlmixed":
                lastAction = 7;
                break;
            case "videolist":
                lastAction = 8;
                break;
            case "photo":
                lastAction = 0;
                break;
            case "txt":
                lastAction = 9;
                break;
            case "mixedlist":
                lastAction = 5;
                break;
            case "datahublist":
                lastAction = 10;
                break;

            default:
                lastAction = -1;
        }

        switch (lastAction) {

            // Photo and video open through HandleTemplates with the item's id, domain, template
            // and section, using the section GTM string as the screen name.
            case 0:
            case 1:
                HandleTemplates handleTemplates = new HandleTemplates(context, data.getId(), data.getDomain(), data.getTemplate(), null,data.getSectionName());
                handleTemplates.setScreenName(data.getSectionGtmStr());
                handleTemplates.handleType();
                isHandled = true;
                break;
            case 2:
                // Live TV opens by channel id, with the list-screen label.
                new HandleTemplates(context, data.getChannelId(), false, context.getResources().getString(R.string.label_list_screen)).handleType();
                isHandled = true;
                break;

            // htmlview and html behave the same: each needs a web URL and opens it in a Chrome tab
            // tagged with the section name.
            case 3:

                if (!TextUtils.isEmpty(data.getWebUrl())) {
                    new WebPageLoader.Builder(context, data.getWebUrl()).section(data.getSectionName()).build().loadWithChromeTab();
                    isHandled = true;
                }
                break;

            case 4:
                if (!TextUtils.isEmpty(data.getWebUrl())) {
                    new WebPageLoader.Builder(context, data.getWebUrl()).section(data.getSectionName()).build().loadWithChromeTab();
                    isHandled = true;
                }
                break;

            // List and data hub templates need a default URL; without one the tap falls through to
            // the snackbar.
            case 5:
                if (!TextUtils.isEmpty(data.getDefaulturl())) {
                    ActivityLaunchHelper.launchMixedListActivity(context, data);
                    isHandled = true;
                }
                break;
            case 6:
            case 7:
            case 8:
                if (!TextUtils.isEmpty(data.getDefaulturl())) {
                    ActivityLaunchHelper.launchTiledListActivity(context, data);
                    isHandled = true;
                }
                break;
            // Plain text has no target but is marked handled, so the tap does nothing and shows no
            // error.
            case 9: {
                isHandled = true;
                break;
            }

            case 10:
                if (!TextUtils.isEmpty(data.getDefaulturl())) {
                    ActivityLaunchHelper.launchElectionDataHubActivity(context, data.getDefaulturl(), data.getSectionName(), data.getViewType());
                    isHandled = true;
                }
                break;

            default:
                // unknown templates open as a photo story
                ModuleController.launchPhotoStory(context, data);
                isHandled = true;
                break;
        }
        // Reached only when a listed template's case found its required URL empty.
        if (!isHandled) {
            showUnhandledTemplateMessage();
        }
    }
}
