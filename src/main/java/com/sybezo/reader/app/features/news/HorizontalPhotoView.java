/*
 * Shows a home-screen widget that fetches a section feed and lays its items out in a horizontal
 * strip, as photo items or as app icons depending on the section id. Binding drives the flow:
 * onBindViewHolder stores the section, initUI picks the header text and model class,
 * getPhotoVideoData requests the feed, and its callback passes the items to makePhotoVideoView,
 * which serves them through the scroll view's item provider. Shared fields carry state between
 * these steps, so initUI has to run before the request. The feed root kept in mBusinessObject is
 * read again later when an app icon is tapped.
 */
package com.sybezo.reader.app.features.news;

import android.content.ActivityNotFoundException;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.obbenor.horizontalview.CustomHScrollView;
import com.sybezo.imageloader.glide.GlideImageView;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.activities.databinding.HomeNewsPhotovideoBinding;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.ShareUtil;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.viewholder.OverflowViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.home.HomeWidgetGAEventManager;
import com.sybezo.reader.app.features.photos.vertical.ShowCaseVerticalActivity;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.PersonaItems;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;

public class HorizontalPhotoView extends BaseItemView<HorizontalPhotoView.ThisViewHolder> {

    private LayoutInflater layoutInflater;
    /**
     * Thumbnail size in pixels, fixed at construction from the screen width and used to request
     * resized images.
     */
    private int mThumbSizeWidth, mThumbSizeHeight;
    /**
     * Root object of the most recent successful feed response; onAppIconClick casts it to
     * PersonaItems, so it has to hold a MoreApp-01 response when an app icon is tapped.
     */
    private BusinessObject mBusinessObject;
    private PersonaItems mPersonaItems;
    private Sections.Section mSection;
    /**
     * mClass is the model class the feed JSON is parsed into; intentAction is the activity used
     * when a photo item is tapped and is set only for Photo-01.
     */
    private Class<?> mClass, intentAction;
    private Sections.Section section_obj;
    private String title_header;
    /**
     * Gallery links built by prepareSlideShowLinks and passed to the photo viewer as
     * EXTRA_SHOWCASE_LINKS.
     */
    private ArrayList<String> arrPhotoItems;

    /**
     * Feed cache lifetime chosen by updateCacheTime; it keeps its previous value, starting at 0,
     * when the template matches none of its cases.
     */
    private int cacheTimeMins;
    /**
     * Position most recently bound by the item provider; it is overwritten on every bind, not on
     * every tap.
     */
    private int finalPosition = 0;
    private final Context mcontex;

    /**
     * Initially initialize all the defaults, context and others
     *
     * @param context context within which this adapter will be run
     */

    public HorizontalPhotoView(Context context, Sections.Section section) {
        super(context);
        mcontex = context;
        // Default size for thumbnails in pixels
        mThumbSizeWidth = DeviceUtil.getScreenWidth(mContext) / 3;
        // Height is two thirds of the width, so on a 1080 px wide screen the thumbnail is 360 by
        // 240 px.
        mThumbSizeHeight = mThumbSizeWidth * 2 / 3;
        layoutInflater = LayoutInflater.from(context);

        mSection = section;
    }

    /**
     * Asks, through a local broadcast, for the host to scroll to the tab named in the extra; used
     * when the Photo-01 header is tapped.
     */
    private void broadcastPhotosMore() {
        Intent intent = new Intent("ACTION_SCROLL_TO_TAB");
        intent.putExtra("KEY_SECTION_TAB", "Photos-01");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Reports whether a package is installed: getPackageInfo throws NameNotFoundException for an
     * unknown package, which is caught so the flag stays false.
     */
    private boolean checkAppExist(String appURI) {
        PackageManager pm = mContext.getPackageManager();
        boolean appInstalled = false;
        try {
            pm.getPackageInfo(appURI, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return appInstalled;
    }

    /**
     * Requests the section feed and, on success, fills the strip. The request URL and model class
     * come from section_obj and mClass, so onBindViewHolder must set section_obj and call initUI
     * first. On failure, or when the list is null, nothing changes and the strip and header stay
     * hidden as initUI left them.
     */
    private void getPhotoVideoData(final HomeNewsPhotovideoBinding mBinding, final String sectionId, final int pos) {


        // Starts a user timing for the photo widget; it is stopped in the callback for fresh data
        // and discarded for cached data.
        if (sectionId.equalsIgnoreCase("Photo-01")) {
            AnalyticsManager.getInstance().startUserTiming("Section_Widgets", "Photos", "" + section_obj.hashCode(), mContext);
        }
        String url = section_obj.getDefaulturl();

        // Sets cacheTimeMins before the builder reads it below.
        updateCacheTime(section_obj);
        FeedParams.GetParamBuilder paramBuilder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {

            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                if (feedResponse.hasSucceeded()) {
                    ArrayList<? extends BusinessObject> photo_arr;
                    mBusinessObject = feedResponse.getBusinessObj();


                    photo_arr = (ArrayList<? extends BusinessObject>) mBusinessObject.getArrlistItem();
                    if (photo_arr == null) {
                        return;
                    }

                    // Photo lists are capped at ten items while MoreApp-01 shows all of them, so a
                    // feed of 14 photos shows 10 and a feed of 14 apps shows 14.
                    int count = photo_arr.size();

                    if (count >= 10 && !title_header.equalsIgnoreCase("MoreApp-01")) {
                        count = 10;
                    }

                    mBinding.homeCHSVideo.setVisibility(View.VISIBLE);

                    // Only a response fetched over the network stops a timing; a cached response
                    // removes the pending timing so it is not reported.
                    if (sectionId.equalsIgnoreCase("Photo-01") && !feedResponse.isDataFromCache()) {
                        AnalyticsManager.getInstance().stopUserTiming("Section_Widgets", NetworkUtil.getNetworkClass(mContext), "Photos", "" + section_obj.hashCode());
                    } else if (sectionId.equalsIgnoreCase("Video-01") && !feedResponse.isDataFromCache()) {

                        AnalyticsManager.getInstance().stopUserTiming("Section_Widgets", "Videos", NetworkUtil.getNetworkClass(mContext), "" + section_obj.hashCode());
                    } else {
                        if (sectionId.equalsIgnoreCase("Photo-01")) {
                            AnalyticsManager.getInstance().removeUserTimings("Section_Widgets", "Photos", "");
                        } else
                            AnalyticsManager.getInstance().removeUserTimings("Section_Widgets", "Videos", "");
                    }

                    // The strip is built before the slideshow links, but both finish within this
                    // callback, before any item can be tapped.
                    makePhotoVideoView(mBinding, count, photo_arr, sectionId, pos);
                    if (sectionId.equalsIgnoreCase("Photo-01"))
                        arrPhotoItems = prepareSlideShowLinks((NewsItems) feedResponse.getBusinessObj());
                }
            }
        }).setModelClassForJson(mClass).setActivityTaskId(-1).setCachingTimeInMins(cacheTimeMins);
        FeedManager.getInstance().executeRequest(paramBuilder.build());
    }

    /**
     * Sets the header text and chooses the JSON model class and tap target from the section id;
     * the strip and header start hidden and are shown by makePhotoVideoView only once data
     * arrives.
     */
    private void initUI(final HomeNewsPhotovideoBinding mBinding) {
        title_header = section_obj.getSectionId();
        mBinding.llMedia.setVisibility(View.VISIBLE);

        if (title_header.equalsIgnoreCase("Photo-01")) {
            // Falls back to the built-in "photos" string when the section has no widget name.
            mBinding.rlHomenewsheader.tvHeaderText.setText(TextUtils.isEmpty(mSection.getWidgetName()) ? mcontex.getString(R.string.section_photos) : mSection.getWidgetName());
            mClass = NewsItems.class;
            intentAction = ShowCaseVerticalActivity.class;

        } else if (title_header.equalsIgnoreCase("MoreApp-01")) {
            mBinding.rlHomenewsheader.tvHeaderText.setText(R.string.section_more_apps);
            mClass = PersonaItems.class;
        }

        mBinding.homeCHSVideo.setVisibility(View.GONE);
        mBinding.rlHomenewsheader.rlHomenewHeader.setVisibility(View.GONE);

        mBinding.rlHomenewsheader.rlHomenewHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Photo-01 jumps to a tab through the broadcast; any other section casts the
                // context to NavigationFragmentActivity, so that context must be one for those
                // sections.
                if (section_obj != null && !TextUtils.isEmpty(section_obj.getSectionId()) && section_obj.getSectionId().equals("Photo-01")) {
                    broadcastPhotosMore();
                } else
                    ((NavigationFragmentActivity) mContext).performLeftMenuClick(section_obj, "Home");
            }
        });

    }

    /**
     * Acts only when the target is ShowCaseVerticalActivity, which initUI sets for Photo-01 alone;
     * for other targets the tap does nothing here.
     */
    private void launchShowCaseActivity(BusinessObject mBusinessObject, Class<?> mClass) {

        if (mClass == ShowCaseVerticalActivity.class) {
            NewsItems.NewsItem item = (NewsItems.NewsItem) mBusinessObject;
            item.setSectionGtmStr(section_obj.getSectionGtmStr());

            // Photostory items are routed through HandleTemplates by id, domain and template;
            // other photo items open the viewer with the item and the gallery links.
            if (item.getTemplate().equalsIgnoreCase("photostory"))
                new HandleTemplates(mContext, item.getId(), item.getDomain(), item.getTemplate(), null, null).handleType();
            else {
                Intent i = new Intent(mcontex, mClass);
                i.putExtra("EXTRA_MODEL", mBusinessObject);
                i.putExtra("EXTRA_SHOWCASE_LINKS", arrPhotoItems);
                i.putExtra("EXTRA_ACTION_BAR_NAME", "Photo");
                i.putExtra("domain", "");
                mcontex.startActivity(i);
            }

        }
    }

    /**
     * Installs an item provider on the horizontal scroll view for totalCount items, then refreshes
     * it and reveals the header. The provider recycles convertView, so every bind resets images,
     * visibility, margins and listeners for its own item type.
     */
    private void makePhotoVideoView(final HomeNewsPhotovideoBinding mBinding, int totalCount, final ArrayList<? extends BusinessObject> photo_arr, final String sectionId, final int pos) {


        mBinding.llMedia.setVisibility(View.VISIBLE);

        mBinding.homeCHSVideo.initAdapter(totalCount, new CustomHScrollView.ItemViewProvider() {


            @Override
            public View getCompatibleView(final int position, View convertView, ViewGroup parent) {

                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.view_item_photo, parent, false);
                }

                TOIImageView imgThumb = (TOIImageView) convertView.findViewById(R.id.photo_img_thumb);
                RelativeLayout.LayoutParams layoutParamsImgThumb = (RelativeLayout.LayoutParams) imgThumb.getLayoutParams();

                TextView textCaption = (TextView) convertView.findViewById(R.id.photo_tv_caption);
                RelativeLayout.LayoutParams layoutParamsTextCaption = (RelativeLayout.LayoutParams) textCaption.getLayoutParams();

                // The first item gets a start and end margin and later items only an end margin,
                // giving one margin before the strip and one between each pair of items.
                if (position == 0) {
                    layoutParamsImgThumb.setMargins(mContext.getResources()
                            .getDimensionPixelOffset(com.library.R.dimen.activity_vertical_margin), 0, mContext
                            .getResources().getDimensionPixelOffset(com.library.R.dimen.activity_vertical_margin), 0);
                    layoutParamsTextCaption.setMargins(mContext.getResources()
                            .getDimensionPixelOffset(com.library.R.dimen.activity_vertical_margin), 0, mContext
                            .getResources().getDimensionPixelOffset(com.library.R.dimen.activity_vertical_margin), 0);
                } else {

                    layoutParamsImgThumb.setMargins(0, 0, mContext.getResources()
                            .getDimensionPixelOffset(com.library.R.dimen.activity_vertical_margin), 0);
                    layoutParamsTextCaption.setMargins(0, 0, mContext.getResources()
                            .getDimensionPixelOffset(com.library.R.dimen.activity_vertical_margin), 0);
                }

                GlideImageView imgThumb2 = (GlideImageView) convertView.findViewById(R.id.app_img_thumb);

                // Both image views are cleared because a recycled view may still hold an image
                // from another item.
                imgThumb2.clear();
                imgThumb.clear();
                ImageView imageThumb = (ImageView) convertView.findViewById(R.id.imageview_thumb);
                ImageView overflow = (ImageView) convertView.findViewById(R.id.iv_overflow_menu);

                final BusinessObject businessObject = photo_arr.get(position);

                if (sectionId.equalsIgnoreCase("Photo-01")) {
                    final NewsItems.NewsItem photoItem = (NewsItems.NewsItem) businessObject;
                    imageThumb.setVisibility(View.VISIBLE);
                    imgThumb.setVisibility(View.VISIBLE);
                    overflow.setVisibility(View.VISIBLE);
                    imgThumb2.setVisibility(View.INVISIBLE);
                    overflow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onOverFlowMenuClicked(view, photoItem);
                        }
                    });
                    // With an image id the thumbnail URL is resized to the thumbnail size;
                    // otherwise the master-feed thumbnail URL is used as is.
                    if (photoItem.getImageid() != null) {
                        imgThumb.bindImageURL(URLUtil.getResizedUrl(MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", photoItem.getId()), mThumbSizeWidth, mThumbSizeHeight));
                    } else {
                        imgThumb.bindImageURL(MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", photoItem.getId()));
                    }
                    textCaption.setLines(4);
                    FontUtil.setFonts(mcontex, textCaption, FontUtil.FontFamily.ROBOTO_MEDIUM);
                    String caption = photoItem.getHeadLine();
                    textCaption.setText(caption);


                } else if (sectionId.equalsIgnoreCase("MoreApp-01")) {
                    PersonaItems.PersonaApplication item = (PersonaItems.PersonaApplication) businessObject;
                    // App icons are requested at width by one and a half times the thumbnail
                    // height, which is square: 360 by 240 * 3 / 2 = 360 on a 1080 px screen.
                    imgThumb2.bindImageURL(URLUtil.getResizedUrl(item.getIcon(), mThumbSizeWidth, mThumbSizeHeight * 3 / 2));
                    imageThumb.setVisibility(View.GONE);
                    imgThumb2.setVisibility(View.VISIBLE);
                    imgThumb.setVisibility(View.GONE);
                    overflow.setVisibility(View.GONE);
                    TextView textAppNamePhotoItem = (TextView) convertView.findViewById(R.id.app_tv_caption);
                    textAppNamePhotoItem.setVisibility(View.VISIBLE);
                    textCaption.setVisibility(View.GONE);
                    FontUtil.setFonts(mcontex, textAppNamePhotoItem, FontUtil.FontFamily.ROBOTO_MEDIUM);
                    textAppNamePhotoItem.setText(item.getTitle());

                }
                finalPosition = position;

                final View finalConvertView = convertView;
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tags the tapped view with the widget's adapter position under the same
                        // key that sendCTNClick reads.
                        finalConvertView.setTag(R.string.key_view_adapter_position, pos);

                        // finalPosition is a shared field that holds the last position bound, so
                        // this check looks at whichever item was bound most recently rather than
                        // the tapped one. Within a single widget every item has the same type,
                        // which is why the branch still picks the right handler for businessObject.
                        if (photo_arr.get(finalPosition) instanceof PersonaItems.PersonaApplication) {
                            onAppIconClick(businessObject);
                        } else {
                            launchShowCaseActivity(businessObject, intentAction);
                        }
                        HorizontalPhotoView.super.onClick(v);

                    }
                });

                return convertView;
            }
        });
        mBinding.homeCHSVideo.notifyAdapterDataChanged();
        mBinding.rlHomenewsheader.rlHomenewHeader.setVisibility(View.VISIBLE);
    }


    /**
     * Opens an app from the MoreApp-01 list. The store URL is the feed's URL with the package name
     * appended. An empty package shows a toast, an installed app with a launch intent is started,
     * and any other case opens the URL.
     */
    private void onAppIconClick(BusinessObject login_item) {

        String url = "";
        mPersonaItems = (PersonaItems) mBusinessObject;
        String appURI = ((PersonaItems.PersonaApplication) login_item).getPackageName();
        url = mPersonaItems.getUrl();
        url = url + appURI;

        if (appURI == null || appURI.trim().length() <= 0) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_appNotExist), Toast.LENGTH_SHORT).show();

        } else if (checkAppExist(appURI)) {

            // An installed package may have no launcher activity, so a null launch intent also
            // falls back to the URL.
            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(appURI);
            if (intent != null) {
                mContext.startActivity(intent);
            } else {
                openAppInPlayStore(url);
            }

        } else {
            openAppInPlayStore(url);
        }
    }


    private void openAppInPlayStore(String url) {
        try {

            // If no activity can handle the URL, the exception is caught and the tap has no
            // effect.
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException anfe) {

        }
    }

    /**
     * Builds gallery links for every item with the "photo" template, from the full feed list and
     * not the ten shown; for example 12 items of which 8 are photos give 8 links.
     */
    private ArrayList<String> prepareSlideShowLinks(NewsItems photolist_) {

        ArrayList<String> arrPhotoItems_ = new ArrayList<String>();

        NewsItems.NewsItem news_item;
        for (int i = 0; i < photolist_.getArrlistItem().size(); i++) {
            news_item = (NewsItems.NewsItem) photolist_.getArrlistItem().get(i);
            if (news_item.getTemplate().equalsIgnoreCase("photo")) {
                // An empty domain falls back to "p" before the link is built.
                String domain = TextUtils.isEmpty(news_item.getDomain()) ? "p" : news_item.getDomain();
                String shareUrl = MasterFeedManager.getUrl(MasterFeedConstants.photoGalleryLink, "<msid>", news_item.getId(), domain);
                arrPhotoItems_.add(shareUrl);
            }
        }


        return arrPhotoItems_;
    }


    private void updateCacheTime(final Sections.Section section) {

        // Photo and video templates are cached for 15 minutes and "More Apps" for 120; matching
        // ignores case.
        if (section.getTemplate().equalsIgnoreCase("photo") || section.getTemplate().equalsIgnoreCase("video")) {

            cacheTimeMins = 15;
        } else if (section.getTemplate().equalsIgnoreCase("More Apps")) {

            cacheTimeMins = 120;
        }
    }

    protected void onMenuItemClicked(MenuItem item, View view, NewsItems.NewsItem newsItem) {
        // Share is the only menu item handled; other items are ignored.
        if (item.getItemId() == R.id.menu_item_share) {
            onShareMenuClicked(newsItem);
        }
    }

    /**
     * Shows the photo item's overflow menu, wrapping the context with a popup style for the
     * default or night theme; any other theme uses the plain context.
     */
    protected void onOverFlowMenuClicked(final View v, final NewsItems.NewsItem itemView) {
        Context context = mContext;
        int currentTheme = ThemeChanger.getCurrentTheme();
        if (currentTheme == R.style.DefaultTheme) {
            context = new ContextThemeWrapper(mContext, R.style.popup_background_DefaultTheme);
        }
        if (currentTheme == R.style.NightModeTheme) {
            context = new ContextThemeWrapper(mContext, R.style.popup_background_NightModeTheme);
        }
        PopupMenu popup = new PopupMenu(context, v);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onMenuItemClicked(item, v, itemView);
                // Returning false reports the click as not consumed.
                return false;
            }
        });
        popup.inflate(R.menu.menu_photo_list_item);
        popup.show();
    }

    protected void onShareMenuClicked(NewsItems.NewsItem newsItem) {
        String headLine = newsItem.getHeadLine();
        String shareUrl = newsItem.getShareUrl();
        // The gallery link uses the item's domain as given, without the "p" fallback that
        // prepareSlideShowLinks applies.
        String url = MasterFeedManager.getUrl(MasterFeedConstants.photoGalleryLink, "<msid>", newsItem.getId(), newsItem.getDomain());
        ShareUtil.share(mContext, headLine, shareUrl, null, "list", url, "");

    }

    @Override
    protected void sendCTNClick(View v) {
        super.sendCTNClick(v);
        // Sends the listing click event with the tagged widget position only when the
        // "Personalization" remote-config value is "Disabled_AB" or "Enabled", ignoring case.
        if (v.getTag(R.string.key_view_adapter_position) != null) {
            if (v.getTag(R.string.key_view_adapter_position) != null) {
                int pos = (int) v.getTag(R.string.key_view_adapter_position);
                if (FirebaseRemoteConfig.getInstance().getString("Personalization").equalsIgnoreCase("Disabled_AB")
                        || FirebaseRemoteConfig.getInstance().getString("Personalization").equalsIgnoreCase("Enabled"))
                    GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent(" Item clicked listing", "top", "" + pos);
            }
        }
    }


    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder, item, isScrolling);
        // Stored in a field because initUI, the feed callback and the click handlers all read the
        // current section from it.
        section_obj = (Sections.Section) item;
        if (!NetworkUtil.hasInternetAccess(mContext)) {
            // Without internet the widget is collapsed to 1 px high and no request is made; the
            // next bind with access restores wrap_content.
            holder.itemView.getLayoutParams().height = 1;
            return;
        }
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        HomeWidgetGAEventManager.getInstance().onBindWithVisibility(section_obj.getSectionId());

        int pos = 0;
        // The widget's adapter position defaults to 0 when the holder has no position tag.
        if (holder.itemView.getTag(R.string.key_view_adapter_position) != null) {
            pos = (int) holder.itemView.getTag(R.string.key_view_adapter_position);
        }
        initUI(holder.mBinding);
        getPhotoVideoData(holder.mBinding, section_obj.getSectionId(), pos);
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int type) {
        // Inflates the widget layout through data binding; the holder keeps the binding so each
        // bind reaches its views directly.
        HomeNewsPhotovideoBinding mBinding = DataBindingUtil.inflate(mInflater, R.layout.home_news_photovideo, parent, false);
        return new ThisViewHolder(mBinding);
    }


    class ThisViewHolder extends OverflowViewHolder {
        HomeNewsPhotovideoBinding mBinding;

        ThisViewHolder(HomeNewsPhotovideoBinding layoutBinding) {
            // Hands the bookmark listener from the enclosing view to OverflowViewHolder along with
            // the binding's root view.
            super(layoutBinding.getRoot(),bookMarkListener);
            mBinding = layoutBinding;
        }

    }
}
