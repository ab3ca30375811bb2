/*
 * Shows one home-feed row as a horizontally scrolling strip of either photo galleries or other
 * apps, chosen by the bound section's id ("Photo-01" or "MoreApp-01"). onBindViewHolder stores the
 * section and shrinks the row to one pixel when offline; otherwise initUI sets the header and the
 * model class, and getPhotoVideoData requests the section's default URL through FeedManager. The
 * feed callback caps the item count, stops or discards analytics timing, and hands the items to
 * makePhotoVideoView, which supplies item views to the CustomHScrollView. Tapping a photo opens a
 * gallery, and tapping an app launches it or opens its store link. section_obj, title_header,
 * mClass, intentAction, mBusinessObject and arrPhotoItems are shared by these steps and are
 * overwritten on each bind or response.
 */
package com.sybezo.reader.app.features.moreapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.obbenor.horizontalview.CustomHScrollView;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.activities.databinding.HomeNewsPhotovideoBinding;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.FontUtil.FontFamily;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.ShareUtil;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.viewholder.OverflowViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.views.TOIRoundedCornerImageView;
import com.sybezo.reader.app.features.home.HomeWidgetGAEventManager;
import com.sybezo.reader.app.features.photos.showcase.ShowCaseActivity;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.NewsItems.NewsItem;
import com.sybezo.reader.model.PersonaItems;
import com.sybezo.reader.model.PersonaItems.PersonaApplication;
import com.sybezo.reader.model.Sections;
import com.sybezo.reader.model.Sections.Section;

import java.util.ArrayList;

public class HorizontalMoreAppView extends BaseItemView<HorizontalMoreAppView.ThisViewHolder> {

    private final LayoutInflater layoutInflater;
    private Sections.Section section_obj;
    private BusinessObject mBusinessObject;
    private Class mClass;
    private String title_header;
    private int mThumbSizeHeight;
    private int mThumbSizeWidth;
    private final Context mcontex;
    private Class intentAction;
    private int cacheTimeMins;
    private int finalPosition = 0;

    private PersonaItems mPersonaItems;

    /**
     * Slideshow links built from the latest photo feed response and passed to ShowCaseActivity
     * when a gallery is opened.
     */
    private ArrayList<String> arrPhotoItems;

    public HorizontalMoreAppView(Context context) {
        super(context);
        mcontex = context;
        // Thumbnails take a third of the screen width, with a height two thirds of that: a 1080 px
        // wide screen gives 360 x 240.
        mThumbSizeWidth = (DeviceUtil.getScreenWidth(mContext)) / 3;
        mThumbSizeHeight = (mThumbSizeWidth) * 2 / 3;

        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * The argument is a package name; getPackageInfo throws NameNotFoundException when no such
     * package is installed, so the result is true only when the lookup succeeds.
     */
    private boolean checkAppExist(String uri) {
        PackageManager pm = mContext.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    private void getPhotoVideoData(final HomeNewsPhotovideoBinding photoVideoWidgetNewView, final String sectionId) {
        // For photo sections a user timing keyed by the section's hashCode starts before the
        // request, so the callback can stop it when fresh data arrives.
        if (sectionId.equalsIgnoreCase("Photo-01")) {
            AnalyticsManager.getInstance().startUserTiming("Section_Widgets", "Photos",
                    section_obj.hashCode() + "", mContext);

        }
        String url = section_obj.getDefaulturl();
        // Must run before the builder below, so setCachingTimeInMins receives this section's cache
        // time.
        updateCacheTime(section_obj);
        // mClass, set in initUI, is the model the JSON is parsed into: NewsItems for photos,
        // PersonaItems for apps.
        FeedParams.GetParamBuilder paramBuilder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response obj) {
                FeedResponse response = (FeedResponse) obj;
                if (response.hasSucceeded()) {
                    if (response.getBusinessObj() != null) {
                        int SHOWNITEMS = 10;
                        int total_media_item = 0;

                        mBusinessObject = response.getBusinessObj();
                        ArrayList<BusinessObject> arrTempItems = (ArrayList<BusinessObject>) mBusinessObject.getArrlistItem();
                        if (arrTempItems != null) {

                            // At most ten items are shown, except in the more-apps section, which
                            // shows every entry: 25 photo items give 10, and 25 apps give 25.
                            // title_header comes from initUI, which runs before the request is
                            // made.
                            if (arrTempItems.size() >= SHOWNITEMS && !title_header.equalsIgnoreCase("MoreApp-01")) {
                                total_media_item = SHOWNITEMS;
                            } else {
                                total_media_item = arrTempItems.size();
                            }

                            photoVideoWidgetNewView.homeCHSVideo.setVisibility(View.VISIBLE);
                            // Fresh photo data stops the photo timing and fresh video data stops
                            // the video timing. Cached photo data discards the pending photo
                            // timing. Any other case, including every more-apps response, falls to
                            // the last branch, which discards video timings.
                            if (sectionId.equalsIgnoreCase("Photo-01") && !response.isDataFromCache()) {
                                // Checking if result is new from server so sending its time taken
                                AnalyticsManager.getInstance().stopUserTiming("Section_Widgets",
                                        NetworkUtil.getNetworkClass(mContext), "Photos",
                                        section_obj.hashCode() + "");
                            }
                            // For Videos
                            else if (sectionId.equalsIgnoreCase("Video-01") && !response.isDataFromCache()) {
                                // Checking if result is new from server so sending its time taken
                                AnalyticsManager.getInstance().stopUserTiming("Section_Widgets",
                                        "Videos", NetworkUtil.getNetworkClass(mContext),
                                        section_obj.hashCode() + "");
                            }

                            else if (sectionId.equalsIgnoreCase("Photo-01")) {
                                AnalyticsManager.getInstance().removeUserTimings("Section_Widgets",
                                        "Photos", "");
                            } else {
                                AnalyticsManager.getInstance().removeUserTimings("Section_Widgets",
                                        "Videos", "");
                            }
                            makePhotoVideoView(photoVideoWidgetNewView, total_media_item, arrTempItems, sectionId);
                            if (sectionId.equalsIgnoreCase("Photo-01")) {
                                // Links are rebuilt only for photo sections, from the full item
                                // list rather than the capped count.
                                arrPhotoItems = prepareSlideShowLinks((NewsItems) response.getBusinessObj());
                            }

                        }
                    }
                }
            }
        }).setModelClassForJson(mClass).setActivityTaskId(-1).setCachingTimeInMins(cacheTimeMins);
        FeedManager.getInstance().executeRequest(paramBuilder.build());
    }

    /**
     * Sets the header text and parsing class for the section id, then hides the strip and header
     * until makePhotoVideoView shows them again once data arrives.
     */
    private void initUI(final HomeNewsPhotovideoBinding photoVideoWidgetNewView) {

        title_header = section_obj.getSectionId();
        photoVideoWidgetNewView.llMedia.setVisibility(View.VISIBLE);

        if (title_header.equalsIgnoreCase("Photo-01")) {
            photoVideoWidgetNewView.rlHomenewsheader.tvHeaderText.setText(R.string.section_photos);
            mClass = NewsItems.class;
            intentAction = ShowCaseActivity.class;
        } else if (title_header.equalsIgnoreCase("MoreApp-01")) {
            photoVideoWidgetNewView.rlHomenewsheader.tvHeaderText.setText(R.string.section_more_apps);
            mClass = PersonaItems.class;

        }

        photoVideoWidgetNewView.homeCHSVideo.setVisibility(View.GONE);
        photoVideoWidgetNewView.rlHomenewsheader.rlHomenewHeader.setVisibility(View.GONE);

        photoVideoWidgetNewView.rlHomenewsheader.rlHomenewHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ((NavigationFragmentActivity) mContext).performLeftMenuClick(section_obj, "Home");
            }
        });

    }

    private void launchShowCaseActivity(BusinessObject businessObject, Class intentAction) {

        // Acts only for ShowCaseActivity. A photostory template is routed through HandleTemplates
        // using the item's id and domain; any other template opens the gallery with the item, the
        // section URL and the prepared slideshow links.
        if (intentAction == ShowCaseActivity.class) {
            ListItem item = (NewsItem) businessObject;
            if (item.getTemplate().equalsIgnoreCase("photostory")) {
                HandleTemplates handleTemplates = new HandleTemplates(mContext, item.getId(), item.getDomain(),
                        item.getTemplate(), null, null);
                handleTemplates.handleType();
            } else {

                Intent intent = new Intent(mcontex, intentAction);
                intent.putExtra("business_object", businessObject);
                intent.putExtra("com.sybezo.reader.widget.newsVideoUrl", section_obj.getDefaulturl());
                intent.putExtra("ActionBarName", MasterFeedConstants.PHOTOS);
                intent.putExtra("slideShowLinks", arrPhotoItems);
                intent.putExtra("domain", "");
                mcontex.startActivity(intent);
            }

        }

    }

    private void makePhotoVideoView(final HomeNewsPhotovideoBinding photoVideoWidgetNewView, final int total_media_item,
            final ArrayList<? extends BusinessObject> businessObjects, final String sectionId) {
        photoVideoWidgetNewView.llMedia.setVisibility(View.VISIBLE);
        // The adapter is sized to total_media_item, the capped count from getPhotoVideoData, and
        // the provider below builds each item view on demand.
        photoVideoWidgetNewView.homeCHSVideo.initAdapter(total_media_item, new CustomHScrollView.ItemViewProvider() {

            @Override
            public View getCompatibleView(int position, View convertView, ViewGroup parent) {
                final NewsItem photoItem;
                final View v;
                // Views are recycled, so both image views are cleared and every visibility is set
                // in each branch; otherwise a reused view could show the other section's content.
                if (convertView == null) {
                    v = layoutInflater.inflate(R.layout.view_item_photo, parent, false);
                } else {
                    v = convertView;
                }
                TOIImageView imgthumb = (TOIImageView) v.findViewById(R.id.photo_img_thumb);
                final TOIRoundedCornerImageView app_img_thumb = (TOIRoundedCornerImageView) v.findViewById(R.id.app_img_thumb);
                app_img_thumb.clear();
                imgthumb.clear();

                ImageView imgPlay = (ImageView) v.findViewById(R.id.imageview_thumb);
                ImageView overflowView = (ImageView) v.findViewById(R.id.iv_overflow_menu);

                final BusinessObject item = businessObjects.get(position);

                if (sectionId.equalsIgnoreCase("Photo-01")) {
                    photoItem = (NewsItem) item;
                    imgPlay.setVisibility(View.VISIBLE);
                    imgthumb.setVisibility(View.VISIBLE);
                    overflowView.setVisibility(View.VISIBLE);
                    app_img_thumb.setVisibility(View.INVISIBLE);

                    overflowView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onOverFlowMenuClicked(view, photoItem);
                        }
                    });

                    // The item id replaces "<photoid>" in the thumb URL. The URL is resized to the
                    // thumbnail size only when the item has an image id.
                    if (photoItem.getImageid() != null) {
                        imgthumb.bindImageURL(URLUtil.getResizedUrl(MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB,
                                "<photoid>", photoItem.getId()), mThumbSizeWidth, mThumbSizeHeight));
                    } else {
                        imgthumb
                                .bindImageURL(MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", photoItem.getId()));
                    }

                    TextView tv = (TextView) v.findViewById(R.id.photo_tv_caption);
                    int numLines = 4;
                    tv.setLines(numLines);
                    FontUtil.setFonts(mcontex, tv, FontFamily.ROBOTO_MEDIUM);
                    tv.setText(photoItem.getHeadLine());

                } else if (sectionId.equalsIgnoreCase("MoreApp-01")) {

                    PersonaApplication personaObject = (PersonaApplication) item;
                    // The icon height is mThumbSizeHeight*3/2, which equals the width: 240*3/2 =
                    // 360, so a 360 x 240 thumb becomes a 360 x 360 request.
                    app_img_thumb.bindImageURL(URLUtil.getResizedUrl(personaObject.getIcon(), mThumbSizeWidth, mThumbSizeHeight*3/2));
                    imgPlay.setVisibility(View.GONE);
                    app_img_thumb.setVisibility(View.VISIBLE);
                    imgthumb.setVisibility(View.GONE);
                    overflowView.setVisibility(View.GONE);

                    TextView tv_title = (TextView) v.findViewById(R.id.app_tv_caption);
                    TextView tvPhotoCaption = (TextView) v.findViewById(R.id.photo_tv_caption);
                    tv_title.setVisibility(View.VISIBLE);
                    tvPhotoCaption.setVisibility(View.GONE);
                    FontUtil.setFonts(mcontex, tv_title, FontFamily.ROBOTO_MEDIUM);
                    tv_title.setText(personaObject.getTitle());

                }
                finalPosition = position;

                // Apps go to onAppIconClick and anything else goes to the gallery, in both cases
                // with the item captured for this position.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View paramView) {

                        BusinessObject businessObject = businessObjects.get(finalPosition);

                        if (businessObject instanceof PersonaApplication) {
                            onAppIconClick(item);
                        } else {
                            launchShowCaseActivity(item, intentAction);
                        }
                    }
                });

                return v;
            }
        });

        // Once the provider is set, the adapter is refreshed and the header hidden in initUI is
        // shown.
        photoVideoWidgetNewView.homeCHSVideo.notifyAdapterDataChanged();
        photoVideoWidgetNewView.rlHomenewsheader.rlHomenewHeader.setVisibility(View.VISIBLE);

    }

    private void onAppIconClick(BusinessObject item) {
        // mBusinessObject must hold the PersonaItems from the latest feed response, because its
        // URL is the prefix of the store link.
        mPersonaItems = (PersonaItems) mBusinessObject;
        PersonaApplication personObj = ((PersonaApplication) item);

        String uri = personObj.getPackageName();
        String url = mPersonaItems.getUrl() + uri;
        // A blank or null package name shows a toast. An installed app that has a launch intent is
        // started; otherwise the store link (feed URL plus package name) is opened.
        if (uri != null && uri.trim().length() > 0) {

            boolean appExist = checkAppExist(uri);

            if (appExist) {
                Intent intentApp = mContext.getPackageManager().getLaunchIntentForPackage(uri);
                if (intentApp != null) {
                    mContext.startActivity(intentApp);
                } else {
                    openAppInPlayStore(url);
                }
            } else {
                openAppInPlayStore(url);
            }

        } else {
            Toast
                    .makeText(mContext, mContext.getResources().getString(R.string.toast_appNotExist), Toast.LENGTH_SHORT)
                    .show();
            return;
        }

    }

    /**
     * Open the given url in playStore
     */
    private void openAppInPlayStore(String strUrl) {
        try {

            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl)));

        } catch (android.content.ActivityNotFoundException anfe) {
            return;
        }
    }

    /**
     * Builds a gallery link only for items whose template is "photo", so the result can be shorter
     * than the item list. Each link puts the item id in place of "<msid>", and the domain falls
     * back to "p" when the item's domain is empty.
     */
    private ArrayList<String> prepareSlideShowLinks(NewsItems businessObject) {
        ArrayList<String> photoSlideItems = new ArrayList<String>();
        for (int i = 0; i < businessObject.getArrlistItem().size(); i++) {
            String domain = "p";
            if (((NewsItem) businessObject.getArrlistItem().get(i)).getTemplate().equalsIgnoreCase("photo")) {
                if (!TextUtils.isEmpty(((NewsItem) businessObject.getArrlistItem().get(i)).getDomain())) {
                    domain = ((NewsItem) businessObject.getArrlistItem().get(i)).getDomain();
                }
                photoSlideItems.add(MasterFeedManager.getUrl(MasterFeedConstants.photoGalleryLink, "<msid>",
                        ((NewsItem) businessObject.getArrlistItem().get(i)).getId(), domain));
            }

        }
        return photoSlideItems;
    }

    private void updateCacheTime(Section section) {
        // Photo and video templates cache for 15 minutes and "More Apps" for 120. Any other
        // template keeps the previous value, which starts at 0.
        if (section.getTemplate().equalsIgnoreCase("photo") || section.getTemplate().equalsIgnoreCase("video")) {
            cacheTimeMins = 15;
        } else if (section.getTemplate().equalsIgnoreCase("More Apps")) {
            cacheTimeMins = 120;
        }
    }

    protected void onMenuItemClicked(MenuItem item, View v, NewsItem mNews) {
        // Only the share entry has an action; other menu items are ignored.
        switch (item.getItemId()) {
            case R.id.menu_item_share:
                onShareMenuClicked(mNews);
                break;
            default:
        }
    }

    protected void onOverFlowMenuClicked(final View v, final NewsItem mNews) {
        // The popup uses a themed context for the default and night themes; any other theme uses
        // the plain context.
        Context wrapper = mContext;
        int theme_id = ThemeChanger.getCurrentTheme();
        if (theme_id == R.style.DefaultTheme) {
            wrapper = new ContextThemeWrapper(mContext, R.style.popup_background_DefaultTheme);
        }
        if (theme_id == R.style.NightModeTheme) {
            wrapper = new ContextThemeWrapper(mContext, R.style.popup_background_NightModeTheme);
        }

        final PopupMenu popup = new PopupMenu(wrapper, v);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onMenuItemClicked(item, v, mNews);
                return false;
            }
        });
        popup.inflate(R.menu.menu_photo_list_item);
        popup.show();

    }

    protected void onShareMenuClicked(NewsItem item) {
        String message = item.getHeadLine();
        String url = item.getShareUrl();
        // The gallery link is built the same way as the slideshow links and is passed to ShareUtil
        // alongside the headline and share URL.
        String androidId = MasterFeedManager.getUrl(MasterFeedConstants.photoGalleryLink, "<msid>", item.getId(),
                item.getDomain());

        ShareUtil.share(mContext, message, url, null, "list", androidId, "");

    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object object, boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);
        BusinessObject obj = (BusinessObject) object;
        // section_obj is replaced only when a Section is bound; any other object leaves the
        // previous section in place.
        if (obj instanceof Section) {
            section_obj = (Section) obj;
        }

        // Without internet access the row is squeezed to one pixel and no data is requested.
        // Because holders are reused, the height is reset to WRAP_CONTENT on every bind that has
        // access.
        if (!NetworkUtil.hasInternetAccess(mContext)) {
            holder.itemView.getLayoutParams().height = 1;
            return;
        }

        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        HomeWidgetGAEventManager.getInstance().onBindWithVisibility(section_obj.getSectionId());

        initUI(holder.mBinding);

        if (section_obj != null) {
            getPhotoVideoData(holder.mBinding, section_obj.getSectionId());
        }

    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        HomeNewsPhotovideoBinding mBinding = DataBindingUtil.inflate(mInflater, R.layout.home_news_photovideo, parent, false);
        return new ThisViewHolder(mBinding);
    }

    /**
     * Keeps the data binding so binding code can reach the widget's views, and passes the base
     * view's bookMarkListener on to OverflowViewHolder.
     */
    class ThisViewHolder extends OverflowViewHolder {

        HomeNewsPhotovideoBinding mBinding;

        ThisViewHolder(HomeNewsPhotovideoBinding view) {
            super(view.getRoot(), bookMarkListener);
            this.mBinding = view;

        }
    }

}
