/*
 * Shows one daily brief as a scrolling detail page: a lead image and header ad above a list of
 * rows built from the brief's stories, inline media and ad slots. setNewsItem finds the views and
 * starts the feed load. onFeedLoaded then builds mArrListAdapterParam, an ordered list of data and
 * view pairs, and hands it to the FilterableAdapter. Ad callbacks later insert, replace or remove
 * rows in that same list. They find their slot by request id or view type, so positions shift as
 * rows come and go. The header ad is destroyed and recreated on each load and destroyed again when
 * the view is detached.
 */
package com.sybezo.reader.app.features.detail.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.library.basemodels.BusinessObject;
import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.sybezo.imageloader.imageview.customviews.TOIImageView16x9;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.analytics.coke.TOICokeUtil;
import com.sybezo.reader.app.common.analytics.dmp.DMPUtils;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.controller.TemplateUtil;
import com.sybezo.reader.app.common.interfaces.IRefreshListener;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.managers.WidgetsVisiblityManager;
import com.sybezo.reader.app.common.utils.AdLoaderUtils;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.ShareUtil;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.LocationRowItemView;
import com.sybezo.reader.app.common.views.ShortcutRowItemView;
import com.sybezo.reader.app.common.views.itemdecoration.GenericDividerItemDecoration;
import com.sybezo.reader.app.features.HtmlStringParamParser;
import com.sybezo.reader.app.features.ads.AdErrorResponse;
import com.sybezo.reader.app.features.ads.colombia.helper.OnCTNAdProcessListener;
import com.sybezo.reader.app.features.ads.colombia.request.ColombiaAllAdRequestView;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaPubAdRequest;
import com.sybezo.reader.app.features.ads.colombia.response.ItemFailedResponse;
import com.sybezo.reader.app.features.ads.colombia.views.listDetailNative.ColombiaDailyBriefAdView;
import com.sybezo.reader.app.features.ads.dfp.DFPAdController;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdHelper;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest;
import com.sybezo.reader.app.features.ads.dfp.adshelper.MixedPartnersAdListener;
import com.sybezo.reader.app.features.ads.dfp.views.ListHeaderAdView;
import com.sybezo.reader.app.features.ads.dfp.views.NewsDetailDFPMrecView;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdType;
import com.sybezo.reader.app.features.dailybrief.DailyBriefBottomButtonView;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarActions;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarView;
import com.sybezo.reader.app.features.detail.htmlviews.DbNewsDetailTextView;
import com.sybezo.reader.app.features.detail.htmlviews.NewsDetailIMGView;
import com.sybezo.reader.app.features.detail.htmlviews.NewsDetailIframeView;
import com.sybezo.reader.app.features.detail.htmlviews.NewsDetailQuoteView;
import com.sybezo.reader.app.features.detail.htmlviews.NewsDetailTableViewNew;
import com.sybezo.reader.app.features.detail.htmlviews.NewsDetailTwitterView;
import com.sybezo.reader.app.features.detail.htmlviews.NewsDetailVideoView;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;
import com.sybezo.reader.app.features.nps.NetPromoterScoreView;
import com.sybezo.reader.app.features.photos.showcase.ShowCaseActivity;
import com.sybezo.reader.app.features.videos.views.VideoRowItemView;
import com.sybezo.reader.model.DailyBriefItems;
import com.sybezo.reader.model.DummyBusinessObject;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.ShowCaseItems;
import com.gartevo.helper.TagHelper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Detail page for one daily brief item, driven by the base view's feed loading. It also answers
 * the toolbar's share and font actions.
 */
public class DailyBriefDetailView extends BaseDetailRelativeLayoutView<DailyBriefItems.DailyBriefItem> implements DetailActionBarActions.Sharable,DetailActionBarActions.Fontable{
  private ViewGroup llRetryContainer;
  private TOIImageView16x9 iv_newsdetail;
  protected AppBarLayout app_bar_layout;
private DetailActionBarView toolbar;
  private RecyclerView mRecyclerView;
  private TextView goodMorningText;
  /**
   * Scratch holder for the row most recently built. Each branch overwrites it before appending it
   * to mArrListAdapterParam.
   */
  private AdapterParams<BusinessObject> mAdapterParam;
  /**
   * Ordered rows backing mMultiItemRowAdapter. Index 0 is the dummy spacer row and the header ad
   * is inserted at index 1.
   */
  private ArrayList<AdapterParams> mArrListAdapterParam;
  private FilterableAdapter mMultiItemRowAdapter;
  /**
   * Current header ad, kept so it can be destroyed before a reload and on detach.
   */
  private PublisherAdView mHeaderPublisherAd;
  private ProgressBar progressbarNewsDetialView;
  private View mParallaxContainer;
  /**
   * One image view instance reused for every inline image row, fed the full list of inline images.
   */
  private NewsDetailIMGView mNewsDetailIMGView;
  /**
   * Image tags collected across all stories of the brief, created lazily on the first image.
   */
  private ArrayList<NewsDetailBaseTagItem> mImagesInline;
  public DailyBriefDetailView(FragmentActivity context,ViewPager pager) {
    super(context,pager);

  }

  public int getLayoutId() {
    return R.layout.view_daily_brief_detail;
  }

  public ViewGroup getErrorContainer() {
    return llRetryContainer;
  }

  /**
   * Refreshes the list's ads through AdLoaderUtils, passing the headline as the log title only
   * when the item and headline exist. A header refresh reloads the header ad and a footer refresh
   * does nothing.
   */
  @Override
  protected void onAdRefresh() {
    TemplateUtil templateUtil = new TemplateUtil(mContext);
    if (mDetailItem != null && !TextUtils.isEmpty(mDetailItem.getHeadLine()))
      templateUtil.setLogTitle(mDetailItem.getHeadLine());
    AdLoaderUtils.refreshAds(mContext, mMultiItemRowAdapter, mColombiaTaskId, templateUtil, new AdLoaderUtils.OnAdRefresh() {
      @Override
      public void onHeaderRefresh() {
        loadHeaderAd();
      }

      @Override
      public void onFooterRefresh() {

      }
    });
  }

  /**
   * Finds the views, prepares an empty adapter and row list, and starts the feed load. It needs
   * mListItem already set by the base setNewsItem.
   */
  private void initUIViews() {
    llRetryContainer = (ViewGroup) findViewById(R.id.llRetryContainer);
    app_bar_layout= (AppBarLayout)findViewById(R.id.app_bar_layout);
    mRecyclerView = (RecyclerView) findViewById(com.library.R.id.recycler_view);
    iv_newsdetail = (TOIImageView16x9) findViewById(R.id.iv_newsdetail);
    mParallaxContainer = findViewById(R.id.ll_parallax);
    // The lead image area stays hidden until onFeedLoaded has data to show.
    mParallaxContainer.setVisibility(View.GONE);
    progressbarNewsDetialView = (ProgressBar) findViewById(R.id.progressbarNewsDetialView);

    toolbar=(DetailActionBarView)findViewById(R.id.toolbar);
    toolbar.registerListener(DailyBriefDetailView.this);

    GenericDividerItemDecoration itemDecoration = new GenericDividerItemDecoration(mContext);
    // A single-column GridLayoutManager lays rows out as a plain vertical list, with dividers
    // drawn by the decoration.
    itemDecoration.setBounds(16, 16, 8, 8);
    mRecyclerView.addItemDecoration(itemDecoration);
    mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
    mMultiItemRowAdapter = new FilterableAdapter();
    mArrListAdapterParam = new ArrayList<>();
// The template id passed to loadFeedData is 6 when the list item has no update time and 4
// otherwise.
int templateId = TextUtils.isEmpty(mListItem.getUpdateTime()) ? 6 : 4;
loadFeedData(
      templateId);
  }

  /**
   * Readies the lead image area: the greeting text stays laid out but invisible, and video,
   * slideshow and download icons are hidden. It then requests the header ad and marks ad state as
   * modifiable.
   */
  private void setParalaxDetails() {
    goodMorningText = (TextView) findViewById(R.id.goodMorningText);
    goodMorningText.setVisibility(View.INVISIBLE);
    findViewById(R.id.iv_newsdetail).setVisibility(View.VISIBLE);
    findViewById(R.id.iv_video_icon).setVisibility(View.GONE);
    findViewById(R.id.iv_SldieShow_icon).setVisibility(View.GONE);
    findViewById(R.id.image_download).setVisibility(View.GONE);
    loadHeaderAd();
    setAdStateToModifiable();
  }

  /**
   * Entry point for binding: the base class stores the list item first, because initUIViews reads
   * it.
   */
  public BaseDetailRelativeLayoutView setNewsItem(ListItem listItem) {
    super.setNewsItem(listItem);
    initUIViews();
    return this;
  }

  /**
   * Uses the field set in initUIViews, so it only works after setNewsItem.
   */
  @Override
  protected void setProgressVisibility(int visibility) {
      progressbarNewsDetialView.setVisibility(visibility);
  }

  @Override
  protected void onFeedLoaded(final DailyBriefItems.DailyBriefItem dailyBriefItem) {
    Log.d(mListItem.getHeadLine(),"onFeedLoaded");
    super.onFeedLoaded(dailyBriefItem);
    mParallaxContainer.setVisibility(View.VISIBLE);
    setParalaxDetails();
// This local shadows the field but looks up the same id, so it hides the same progress bar.
ProgressBar progressbarNewsDetialView = (ProgressBar) findViewById(R.id.progressbarNewsDetialView);
progressbarNewsDetialView.setVisibility(View.GONE);

    // Falls back to the item id when there is no image id. The same value is passed to the
    // full-screen viewer on tap.
    String imageId = TextUtils.isEmpty(mDetailItem.getImageid())?mDetailItem.getId():mDetailItem.getImageid();
    String masterUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB,"<photoid>",imageId);
    masterUrl= URLUtil.get16x9FullScreenURL(mContext,masterUrl);

    iv_newsdetail.bindImageURL(masterUrl);
    iv_newsdetail.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        setCLickListenerForLeadImage(imageId);

      }
    });
    BusinessObject businessObject = new DummyBusinessObject();
    businessObject.setLowerDivider(false);
    businessObject.setUpperDivider(false);
    // A dummy row with no dividers goes at index 0. The header ad success callback inserts at
    // index 1, just after it.
    mArrListAdapterParam.add(0, new AdapterParams<>(businessObject, new DummyView(mContext)));
    // Only stories with a non-empty template produce rows. Each story gets dividers only when it
    // carries a CTN item.
    for (NewsItems.NewsItem item : mDetailItem.getDailybriefList()) {
      if (!TextUtils.isEmpty(item.getTemplate())) {
        item.setLowerDivider(item.getCtnItem()!=null);
        item.setUpperDivider(item.getCtnItem()!=null);
        // Ad slots are skipped entirely for EU users. Otherwise a placeholder request view is
        // added, and its callbacks later swap or drop that exact row.
        if (item.getTemplate().equalsIgnoreCase("dbshowAd")&&!TOIApplication.getInstance().isEU()) {
          mAdapterParam = new AdapterParams<>(item, new ColombiaAllAdRequestView(mContext,  mColombiaTaskId, new OnCTNAdProcessListener() {
            @Override
            public void onCTNAdSuccess(final TOIColombiaPubAdRequest request,final NewsItems.NewsItem ctnItem) {
              ctnItem.setLowerDivider(true);
              ctnItem.setUpperDivider(true);
              // The placeholder is located by matching the request id against the story's position
              // field. Its index may have shifted since it was added.
              int adRequestPosition = getColombiaAdPosition(request.getAdRequestId());
              if (adRequestPosition != Constants.NO_POSITION) {
                mArrListAdapterParam.remove(adRequestPosition);
                // Replaces the placeholder in place, so the indexes of the other rows stay the
                // same and only one item change is signalled.
                mArrListAdapterParam.add(adRequestPosition, new AdapterParams<>(ctnItem, new ColombiaDailyBriefAdView(mContext)));
                mMultiItemRowAdapter.notifyItemHasChanged(adRequestPosition);
              }
            }

            @Override
            public void onCTNAdFailed(final TOIColombiaPubAdRequest request, ItemFailedResponse itemFailedResponse) {
              int adRequestPosition = getColombiaAdPosition(request.getAdRequestId());
              if (adRequestPosition != Constants.NO_POSITION) {
                // Removing the placeholder shifts every later row up by one, which the removal
                // notification reports to the adapter.
                mArrListAdapterParam.remove(adRequestPosition);
                mMultiItemRowAdapter.notifyItemHasRemoved(adRequestPosition);
              }
            }
          }));
          mArrListAdapterParam.add(mAdapterParam);
        } else if (item.getTemplate().equalsIgnoreCase("db_video") || item.getTemplate().equalsIgnoreCase("video")) {
          item.setLowerDivider(false);
          item.setUpperDivider(false);
          mAdapterParam = new AdapterParams<>(item, new VideoRowItemView(mContext));
          mArrListAdapterParam.add(mAdapterParam);
        } else if (!TextUtils.isEmpty(item.getHeadLine())) {
          // Newlines become <br> before parsing so that line breaks survive as HTML breaks inside
          // text pieces.
          ArrayList<NewsDetailBaseTagItem> viewsList = HtmlStringParamParser.getHtmlView(item.getStory().replaceAll("\n", "<br>"), "img", "embed", "video", "iframe",
                  "twitter", "table", "quote");
          for (int i = 0; viewsList != null && i < viewsList.size(); i++) {
            viewsList.get(i).setHeadline(item.getHeadLine());
            viewsList.get(i).setLowerDivider(true);
            viewsList.get(i).setUpperDivider(true);
            // Each piece carries its story's headline and both dividers. Tag types not listed
            // here, and MREC pieces for ad-free users, add no row.
            switch (viewsList.get(i).getTagtype()) {
              case IMG:
                // Every image row shares this single view instance, and downloading is enabled on
                // it each time.
                if (mNewsDetailIMGView==null) {
                  mNewsDetailIMGView = new NewsDetailIMGView(mContext);
                }
                mNewsDetailIMGView.setImageDownload(true);
                if (mImagesInline == null) {
                  mImagesInline = new ArrayList<>();
                }
                mImagesInline.add(viewsList.get(i));
               mAdapterParam = new AdapterParams<>(viewsList.get(i), mNewsDetailIMGView);
                mArrListAdapterParam.add(mAdapterParam);
                break;
              case DFP_MREC_AD:
                if (!Utils.isAdFreeUser()) {
                  mAdapterParam = new AdapterParams<>(viewsList.get(i), new NewsDetailDFPMrecView(mContext, item));
                  mArrListAdapterParam.add(mAdapterParam);
                }
                break;
              case VIDEO:
                mAdapterParam = new AdapterParams<>(viewsList.get(i), new NewsDetailVideoView(mContext));
                        mArrListAdapterParam.add(mAdapterParam);
                break;
              case IFRAME:
                mAdapterParam = new AdapterParams<>(viewsList.get(i), new NewsDetailIframeView(mContext,item,true));
                        mArrListAdapterParam.add(mAdapterParam);
                break;
              case TWITTER:
                mAdapterParam = new AdapterParams<>(viewsList.get(i), new NewsDetailTwitterView(mContext));
                        mArrListAdapterParam.add(mAdapterParam);
                break;
              case TABLE:

                mAdapterParam = new AdapterParams<>(viewsList.get(i), new NewsDetailTableViewNew(mContext));
                        mArrListAdapterParam.add(mAdapterParam);
                break;
              case QUOTE:
                mAdapterParam = new AdapterParams<>(viewsList.get(i), new NewsDetailQuoteView(mContext));
                        mArrListAdapterParam.add(mAdapterParam);
                break;
              case OTHER:
                mAdapterParam = new AdapterParams<>(viewsList.get(i), new DbNewsDetailTextView(mContext));
                        mArrListAdapterParam.add(mAdapterParam);
                break;
              default:
                break;
            }
          }
          // Handed over after each story, so the shared image view ends up with the images
          // gathered from every story parsed so far.
          if (mNewsDetailIMGView!=null) {
            mNewsDetailIMGView.setInlineImages(mImagesInline);
          }
        }
      }
    }
    // The bottom button row is added only while the "Daily Brief" tag is not yet added. Its
    // refresh callback removes the row again.
    if (!TagHelper.isTagAdded("Daily Brief")){
        final DailyBriefBottomButtonView dailyBriefBottomButtonView=new DailyBriefBottomButtonView(mContext, new IRefreshListener() {
          @Override
          public void onRefresh(BusinessObject businessObject) {
            removeBottomButtonView();
          }
        });
          mAdapterParam=new AdapterParams<>(new DummyBusinessObject(),dailyBriefBottomButtonView );
          // Full span keeps the button across the whole row width whatever the column count.
          mAdapterParam.setFullSpan(true);
          mArrListAdapterParam.add(mAdapterParam);
    }
    // An empty list leaves the recycler without an adapter.
    if (mArrListAdapterParam != null && !mArrListAdapterParam.isEmpty()) {
      mMultiItemRowAdapter.setAdapterParams(mArrListAdapterParam);
      mRecyclerView.setAdapter(mMultiItemRowAdapter);
    }


  }

  /**
   * Destroys any previous header ad, then requests a new one for this item's DFP code, with CTN
   * and FAN codes as partner fallbacks. The request is tagged with this view's hash code as its
   * task id.
   */
  private void loadHeaderAd() {
    AdHelper.destroyDFPAd(mHeaderPublisherAd);
    mHeaderPublisherAd = new PublisherAdView(TOIApplication.getAppContext());
    AdRequest adRequest = new AdRequest.AdRequestBuilder(mHeaderPublisherAd, mDetailItem.getDfpadCode(), AdType.HEADER_AD).setContentUrl(mDetailItem.getWebUrl())
            .setKeyword("DailyBriefAdView").setCtnAdCode(mDetailItem.getCtnBackFillAdCode()).setFanAdCode(mDetailItem.getFanAdCode()).setAdListener(new MixedPartnersAdListener() {
              @Override
              public void onPartnerAdFailed(AdErrorResponse result, String adCode, AdRequest request) {
                Log.d("HEADER_AD", "AD failed with error code-" + result);
              }

              @Override
              public void onPartnerAdSuccess(View result, String adCode, AdRequest request) {
                Log.d("HEADER_AD", "AD loaded for DB Detail");
                // Drops any earlier header ad row first, so repeated refreshes never stack more
                // than one header row.
                Iterator<AdapterParams> iter = mArrListAdapterParam.iterator();
                while (iter.hasNext()){
                  AdapterParams deviceUtils = iter.next();
                  if(deviceUtils!=null && deviceUtils.getItemView()!=null) {
                    if (deviceUtils.getItemView() instanceof ListHeaderAdView) {
                      iter.remove();
                    }
                  }
                }
                // Keeps a delivered PublisherAdView so that later destroy calls release it.
                // Results from other partners are not tracked here.
                if (result instanceof PublisherAdView) {
                  mHeaderPublisherAd = (PublisherAdView) result;
                }
                mAdapterParam = new AdapterParams(result, new ListHeaderAdView(mContext));
                // add(1, ...) requires at least one row already in the list, which normally is the
                // dummy row from onFeedLoaded.
                mArrListAdapterParam.add(1, mAdapterParam);
                mMultiItemRowAdapter.updateParamsListItems();
              }

              @Override
              public ViewGroup getAdContainer() {
                // Returns no container, so the result is placed through the row list instead.
                return null;
              }

              @Override
              public void onNoAdFilled(AdRequest request) {

              }
            }).setTaksId(hashCode()).setActivity(mContext).setLogTitle("HEADER " + mActionBarName).build();
    DFPAdController.getInstance().requestAd(adRequest);
  }

  @Override
  protected void onDetachedFromWindow() {
    // Releases the header ad when the page leaves the window, so no ad outlives the view.
    super.onDetachedFromWindow();
    AdHelper.destroyDFPAd(mHeaderPublisherAd);
  }

  /**
   * Scans only Colombia request rows for a story whose non-empty position equals the request id,
   * ignoring case. It returns NO_POSITION when the adapter or list is missing or empty, or when
   * nothing matches.
   */
  private int getColombiaAdPosition(String adRequestId) {
    if (mMultiItemRowAdapter==null || mArrListAdapterParam==null || mArrListAdapterParam.size()<=0){
      return Constants.NO_POSITION;
    }
    for (int i = 0; i < mArrListAdapterParam.size(); i++) {
      AdapterParams deviceUtils = mArrListAdapterParam.get(i);
      if(deviceUtils!=null && deviceUtils.getItemView() instanceof ColombiaAllAdRequestView){
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem)deviceUtils.getBusinessObject();
        if(newsItem!=null && !TextUtils.isEmpty(newsItem.getPosition()) && newsItem.getPosition().equalsIgnoreCase(adRequestId)){
          return i;
        }
      }
    }
    return Constants.NO_POSITION;
  }

  /**
   * Tracking runs only when this page has just become the selected page. logMyActivity runs on
   * every call.
   */
  @Override
  public void onViewInFrontAfterDataFetch(int position, boolean isNewPageSelected) {
    super.onViewInFrontAfterDataFetch(position, isNewPageSelected);
    if (isNewPageSelected) {
      // The screen path repeats the section, for example section "city", headline "Rain", id "42"
      // gives "dailybrief/city/Rain/42/city".
      AnalyticsManager.getInstance().updateAnalytics("dailybrief/" + mListItem.getSectionGtmStr()
                      + "/" + mDetailItem.getHeadLine() + "/"
                      + mDetailItem.getId() + "/" + mListItem.getSectionGtmStr(),
              true);
      DMPUtils.pushDmpBrowsingEventDetail("/dailybrief");
      WidgetsVisiblityManager.addPageCount(mContext, "db");
      // A failure while building the feed URL or pushing the read event is only printed, so
      // logMyActivity still runs.
      try {
        String masterFeedUrl = MasterFeedManager.getUrl(MasterFeedConstants.DB_ITEMID_FEED, "<msid>", mListItem.getId(), mListItem.getDomain());
        TOICokeUtil.pushCokeEvent(mContext, "read", mDetailItem.getSecValue(), mDetailItem.getWebUrl(), null, masterFeedUrl);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    logMyActivity();
  }


  @Override
  public void onFontAction(MenuItem item) {
      setFontSize();

  }

  /**
   * Font size cannot be applied to "html" template items, which get a snackbar instead of the
   * dialog.
   */
  private void setFontSize() {
    if("html".equalsIgnoreCase(mListItem.getTemplate())){
      MessageHelper.showSnackbar(DailyBriefDetailView.this, MasterFeedConstants.FONT_NOT_APPLICABLE);
    }else {
      FontSelectDialog fontDialog = new FontSelectDialog(mContext, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          // Any choice in the dialog triggers a pager rebuild, so every page redraws with the new
          // size.
          changeFontSize();
        }
      });
      fontDialog.create().show();
    }
  }
  /**
   * Does nothing when the pager or its adapter is missing.
   */
  private void changeFontSize() {
    if (mViewPager != null && mViewPager.getAdapter() != null)
      mViewPager.getAdapter().notifyDataSetChanged();
  }


  @Override
  public void onHomeAction(MenuItem item) {
    mContext.onBackPressed();  }

  /**
   * Sharing needs both a share URL and a web URL. Until the detail data provides them, a wait
   * message is shown.
   */
  @Override
  public void onShareAction(MenuItem item) {
    if (mDetailItem != null && !TextUtils.isEmpty(mDetailItem.getShareUrl()) && !TextUtils.isEmpty(mDetailItem.getWebUrl())) {
      String url = MasterFeedManager.getUrl(MasterFeedConstants.NEWS_ITEMID_FEED, "<msid>", mDetailItem.getId(), mDetailItem.getDomain());
      ShareUtil.share(mContext, mDetailItem.getHeadLine(), mDetailItem.getShareUrl(), mDetailItem.getWebUrl(), "detail", mDetailItem.getSecValue(),
              mSourcePath, url, mDetailItem.getSecValue());
    } else {
      Toast.makeText(mContext, MasterFeedConstants.WAIT_FOR_LOAD, Toast.LENGTH_SHORT).show();
    }  }



  /**
   * Removes every bottom button row, logs the index of each row checked, and refreshes the adapter
   * only when a row was actually removed. Any exception is logged rather than thrown.
   */
  private void  removeBottomButtonView(){
    try {
      int indexItemToRemove = -1;
      if (mArrListAdapterParam!=null && mArrListAdapterParam.size()>0){
        int isItemRemoved = -1;
        int count = 0;
        Iterator<AdapterParams> iterator = mArrListAdapterParam.iterator();
        final int size = mArrListAdapterParam.size();
        while (iterator.hasNext()) {
          AdapterParams deviceUtils = iterator.next();
          if (deviceUtils != null && deviceUtils.getItemView() instanceof DailyBriefBottomButtonView) {
            indexItemToRemove = count;
            iterator.remove();
            isItemRemoved = indexItemToRemove;
          }
          Log.d("DB_DETAIL"," DailyBriefBottomButtonView Item removed at position:"+count +" size of list-"+size);
          // Reset after each row so the index applies only to the row just matched. isItemRemoved
          // holds the last match.
          indexItemToRemove = -1;
          count++;
        }


        if (isItemRemoved!=-1){
          mMultiItemRowAdapter.updateParamsListItems();
        }
      }
    }
    catch (Exception e){
      ToiCrashlyticsUtil.logException(e);
    }
  }

  /**
   * Opens the full-screen viewer on a one-item list holding only this image id, at position 0 and
   * without bookmark or toolbar. Empty ids do nothing.
   */
  private void setCLickListenerForLeadImage(String imageid){
    if (!TextUtils.isEmpty(imageid)) {
      Intent intent = new Intent(mContext, ShowCaseActivity.class);
      ArrayList<ListItem> arrList=new ArrayList<>();
      ShowCaseItems showCaseItems=new ShowCaseItems();
      // This local shadows the field of the same name and holds the item passed to the viewer.
      ListItem mListItem=showCaseItems.new ShowCaseItem();
      mListItem.setId(imageid);
      arrList.add(mListItem);
      intent.putExtra("business_object", arrList);
      intent.putExtra("PagerPosition", 0);
      intent.putExtra("isBookmarkVisible", false);
      intent.putExtra("ActionBarName", MasterFeedConstants.NEWS);
      intent.putExtra("SetToolbar", false);
      mContext.startActivity(intent);
    }
  }
  /**
   * Any type except "noview" resets the widget counter. Only the four listed types add a row, and
   * widgetType must be non-null because switching on a null String throws.
   */
  private void addWidgetView(String widgetType) {
        if(!"noview".equalsIgnoreCase(widgetType))
          WidgetsVisiblityManager.resetCounter(mContext);

        switch (widgetType) {
            case "ratethisapp":
                AddRatingRow();
                break;
            case "nps":
                AddNps();
                break;
            case "location":
                addLocationRow();
                break;
            case "shortcutHome":
                addShortCutRow();
                break;
        }
    }

    /**
     * Appends a shortcut row without dividers. Closing it asks the adapter to redraw when an
     * adapter exists.
     */
    private void addShortCutRow() {
        mAdapterParam = new AdapterParams<>(new DummyBusinessObject(), new ShortcutRowItemView(mContext, new RateTheAppRecyclerViewFlat.OnCrossClicked() {
            @Override
            public void OnCrossClicked() {
                if (mMultiItemRowAdapter != null)
                    mMultiItemRowAdapter.notifyDatahasChanged();
            }
        }));
        mAdapterParam.getBusinessObject().setUpperDivider(false);mAdapterParam.getBusinessObject().setLowerDivider(false);
        mArrListAdapterParam.add(mAdapterParam);
    }

    /**
     * Appends a location row without dividers. Its close callback redraws the adapter when one
     * exists.
     */
    private void addLocationRow() {
        mAdapterParam = new AdapterParams<>(new DummyBusinessObject(), new LocationRowItemView(mContext, new RateTheAppRecyclerViewFlat.OnCrossClicked() {
            @Override
            public void OnCrossClicked() {
                if (mMultiItemRowAdapter != null)
                    mMultiItemRowAdapter.notifyDatahasChanged();
            }
        }));
        mAdapterParam.getBusinessObject().setUpperDivider(false);mAdapterParam.getBusinessObject().setLowerDivider(false);
        mArrListAdapterParam.add(mAdapterParam);
    }

    /**
     * This method is to add Rate the app row
     */
    private void AddRatingRow() {
        // Closing the rating row redraws the whole adapter. Unlike the other rows, the adapter is
        // not null-checked here.
        RateTheAppRecyclerViewFlat rateAppRecyclerViewFlat = new RateTheAppRecyclerViewFlat(mContext, new RateTheAppRecyclerViewFlat.OnCrossClicked() {
            @Override
            public void OnCrossClicked() {
                mMultiItemRowAdapter.notifyDataSetChanged();

            }
        });
        mAdapterParam = new AdapterParams<>(new DummyBusinessObject(), rateAppRecyclerViewFlat);
        mAdapterParam.getBusinessObject().setUpperDivider(false); mAdapterParam.getBusinessObject().setLowerDivider(false);
        // Full span makes the rating row cover the full width.
        mAdapterParam.setFullSpan(true);
        mArrListAdapterParam.add(mAdapterParam);
    }

    /**
     * This method is to add the net promoter score row
     */
    private void AddNps() {

        NetPromoterScoreView npsNetPromoterScoreView = new NetPromoterScoreView(mContext);
        mAdapterParam = new AdapterParams<>(new DummyBusinessObject(), npsNetPromoterScoreView);
        mAdapterParam.getBusinessObject().setUpperDivider(false);
        mAdapterParam.getBusinessObject().setLowerDivider(false);
        mArrListAdapterParam.add(mAdapterParam);
    }


}
