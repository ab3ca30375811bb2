/*
 * Gathers static helpers for the personalised feed: committing content items to ContentView
 * wrappers, reading and writing the user's opt-out flag, and sending analytics events, most under
 * the personalization category. The helpers keep no state of their own. The opt-out flag lives in
 * shared preferences, and events go through the AnalyticsManager singleton. The adjacency checks
 * compare an incoming item with the last entry already in the adapter parameter list, so they test
 * the item against its predecessor only when called before it is appended. Item layout is judged
 * through getViewType, which maps each item to a view type name, defaulting to featured or
 * regular.
 */
package com.sybezo.reader.app.features.ctnpersonalisation;

import android.text.TextUtils;
import android.util.Log;

import com.library.basemodels.BusinessObject;
import com.library.network.feed.FeedResponse;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.ixvevel.colombia.android.service.CmManager;
import com.ixvevel.colombia.android.service.ContentView;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.model.NewsItems;
import com.gartevo.utils.UATagUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class PersonalisationUtil {

    /**
     * Preference key for the opt-out flag. A missing value reads as not opted out because of the
     * false default in isOptedOut.
     */
    private static final String KEY_DISABLED_BY_USER = "disabled_by_user";
    private static final String PERSONALISATION_ENABLED = "Personalization_Enabled";
    private static final String PERSONALISATION_DISABLED = "Personalization_Disabled";
    /**
     * Age limits in hours. In checkForOldItem, bundles older than 24 hours and other items older
     * than 60 hours raise diagnostic events.
     */
    private static final long BUNDLE_MAX_AGE_EXPECTED=24;
    private static final long NEWS_MAX_AGE_EXPECTED=60;

    public static void commitCmItemInView(ContentView contentView, NewsItems.NewsItem newsItem) {
        CmManager cmManager;
        // Nothing is committed when no CmManager instance exists; the instance is used only for
        // this check.
        if ((cmManager = CmManager.getInstance()) == null) return;
        // A commit needs both the CM entity and the CM item; otherwise only a debug line is
        // logged.
        if (newsItem.getCMEntity() != null && newsItem.getCmItem() != null) {
            Log.d("CTNEvent", "commit called : ctn Item : " + newsItem.getCtnItemId() + " headline  : " + newsItem.getHeadLine());
            contentView.commitItem(newsItem.getCMEntity(), newsItem.getCmItem());
        } else {
            Log.d("CTNEvent", "commit not called as entity or item null ");
        }
    }

    public static boolean isOptedOut() {
        return TOISharedPreferenceUtil.getBoolPrefrences(TOIApplication.getAppContext(), KEY_DISABLED_BY_USER, false);
    }

    /**
     * The event reports the opted-in state, the inverse of the flag. For example,
     * markOptedOut(true) logs OptedIn false and then stores true.
     */
    public static void markOptedOut(boolean optedOutFlag) {
        logPersonalisationOptedInOut(!optedOutFlag);
        TOISharedPreferenceUtil.writeToPrefrences(TOIApplication.getAppContext(), KEY_DISABLED_BY_USER, optedOutFlag);
    }

    public static void logYmalImpressionEventIfRequired(NewsItems.NewsItem newsItem) {
        // Only the top news carousel template, matched ignoring case, counts as a You May Also
        // Like impression.
        if ("topnewscarousal".equalsIgnoreCase(newsItem.getTemplate())) {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("display_widget","YouMayAlsoLike","NA");
        }
    }

    /**
     * Resolves an item's layout kind. An explicit view type wins. Otherwise photostory or photo
     * templates map to featured, and everything else, including an empty template, maps to
     * regular. Example: an empty view type with template PHOTO gives featured.
     */
    private static String getViewType(NewsItems.NewsItem newsItem) {
        if(!TextUtils.isEmpty(newsItem.getViewType()))
        {
           return newsItem.getViewType();
        }else if(!TextUtils.isEmpty(newsItem.getTemplate()))
        {
            if(newsItem.getTemplate().equalsIgnoreCase("photostory")||newsItem.getTemplate().equalsIgnoreCase("photo")){
                return "featured";
            }
            return "regular";
        }else{
            return "regular";
        }
    }


    /**
     * Sends the You May Also Like click with template, section, headline and id joined by slashes.
     * A null item, or one showing an overflow menu, sends nothing.
     */
    public static void logYMALClickEvent(NewsItems.NewsItem newsItem){
        if(newsItem==null){
            return;
        }
        if(newsItem.isShowOverflow()){
            return;
        }
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("click_widget",
                "YouMayAlsoLike",newsItem.getTemplate()+"/"+newsItem.getSection()+
                        "/"+newsItem.getHeadLine()+"/"+newsItem.getId());
    }

    public static void logAlsoReadClickEvent(NewsItems.NewsItem newsItem){
        if(newsItem==null){
            return;
        }

        if(newsItem.isShowOverflow()){
            return;
        }
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("click_widget","AlsoRead",
                newsItem.getTemplate()+"/"+newsItem.getSection()+"/"+newsItem.getHeadLine()+"/"+newsItem.getId());
    }

    public static void logBundleClickIfRequired(NewsItems.NewsItem newsItem) {
        if(newsItem==null){
            return;
        }
        if(newsItem.isShowOverflow()){
            return;
        }
        String template=newsItem.getTemplate();
        if(!TextUtils.isEmpty(template))
        {
            // Only the text before the first _bundle is kept, so photo_bundle is reported as
            // photo. A null template is concatenated as the text null.
            if(template.contains("_bundle"))
            {
                template=template.substring(0,template.indexOf("_bundle"));
            }
        }
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("click_widget","Bundle",
                template+"/"+newsItem.getSection()+"/"+newsItem.getHeadLine()+"/"+newsItem.getId());
    }

    public static void logCTNFailFallbackEnabled() {
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("personalization","Diagnostic/Fallback","NA");
    }

    public static void logReturnToTopEvent(NewsItems.NewsItem newsItem) {
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("personalization","ReturnToTop",newsItem.getTemplate()+"/"+newsItem.getSection()+
                "/"+newsItem.getHeadLine()+"/"+newsItem.getId());
    }

    /**
     * Reports a RepeatType event only when the incoming item and the last entry already in the
     * list both resolve to featured. An empty list, a null data object or a non-news last entry
     * ends the check.
     */
    public static void checkForAdjacentTypes(NewsItems.NewsItem newsItem, ArrayList<AdapterParams> mArrListSingleItemAdpaterParams) {
        if(newsItem==null){
            return;
        }
        if(mArrListSingleItemAdpaterParams.isEmpty()){
            return;
        }
        Object oldItemObj=mArrListSingleItemAdpaterParams.get(mArrListSingleItemAdpaterParams.size()-1).getDataObject();
        if(oldItemObj==null){
            return;
        }
        if(oldItemObj instanceof NewsItems.NewsItem)
        {
            String oldItemViewType=getViewType((NewsItems.NewsItem)oldItemObj);
            String newItemViewType=getViewType(newsItem);
            if(newItemViewType.equalsIgnoreCase("featured"))
            {
                if(oldItemViewType.equalsIgnoreCase(newItemViewType)){
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("personalization","Diagnostic/RepeatType","Featured");
                }
            }
        }
    }

    /**
     * The label joins the view type and the run length, for example featured/3.
     */
    public static void logTypeRepeatForCount(String viewType,int count)
    {
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("personalization","Diagnostic/RepeatType",viewType+"/"+count);
    }
    public static void checkForAdjacentBulletItems(NewsItems.NewsItem newsItem, ArrayList<AdapterParams> mArrListSingleItemAdpaterParams) {
        if(newsItem==null){
            return;
        }
        if(mArrListSingleItemAdpaterParams.isEmpty()){
            return;
        }
        Object oldItemObj=mArrListSingleItemAdpaterParams.get(mArrListSingleItemAdpaterParams.size()-1).getDataObject();
        if(oldItemObj==null){
            return;
        }
        if(oldItemObj instanceof NewsItems.NewsItem)
        {
            NewsItems.NewsItem oldItem=(NewsItems.NewsItem) oldItemObj;
            // Both templates must be non-empty. A bullet repeat means two consecutive news items
            // that both lack an image id.
            if(TextUtils.isEmpty(oldItem.getTemplate())||TextUtils.isEmpty(newsItem.getTemplate())){
                return;
            }
            if(oldItem.getTemplate().equalsIgnoreCase("news")&&newsItem.getTemplate().equalsIgnoreCase("news"))
            {
                if(TextUtils.isEmpty(oldItem.getImageid())&&TextUtils.isEmpty(newsItem.getImageid())){
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("personalization","Diagnostic/RepeatBullet",
                            newsItem.getTemplate()+"/"+newsItem.getSection()+"/"+newsItem.getHeadLine()+"/"+newsItem.getId());
                }
            }
        }
    }

    /**
     * Cached pages are skipped. Duplicates are found by HashSet insertion, so equality follows
     * NewsItem's equals and hashCode.
     */
    public static void logDuplicatesInPage(NewsItems items,int pagenum)
    {
      if(items.isFromCache()){
          return;
      }
        Set<NewsItems.NewsItem> set = new HashSet<>();
        for(int i=0;i<items.getArrlistItem().size();i++)
        {
            NewsItems.NewsItem cur=(NewsItems.NewsItem)items.getArrlistItem().get(i);
            // The label ends with the index of the first equal item and then the current index.
            // For items A, B, A, the third add fails and the label ends in /0/2.
            if(!set.add(cur)){

                AnalyticsManager.getInstance().updateAnalyticGtmEvent("personalization",
                        "Diagnostic/DuplicateInPage","page"+pagenum+"/"+cur.getTemplate()+
                                "/"+cur.getSection()+"/"+cur.getHeadLine()+"/"+cur.getId()+"/"+items.getRequestTag()
                                +"/"+items.getArrlistItem().indexOf(cur)+"/"+i);
            }
        }
    }

    /**
     * Flags two consecutive items that share a template, ignoring case. Incoming news and
     * news_bundle items are exempt, and an empty template on either side ends the check.
     */
    public static void checkForAdjacentTemplates(NewsItems.NewsItem newsItem, ArrayList<AdapterParams> mArrListSingleItemAdpaterParams) {
        if(newsItem==null){
            return;
        }
        if(mArrListSingleItemAdpaterParams.isEmpty()){
            return;
        }
        Object oldItemObj=mArrListSingleItemAdpaterParams.get(mArrListSingleItemAdpaterParams.size()-1).getDataObject();
        if(oldItemObj==null){
            return;
        }
        if(oldItemObj instanceof NewsItems.NewsItem)
        {
          NewsItems.NewsItem oldItem=(NewsItems.NewsItem) oldItemObj;
            if(TextUtils.isEmpty(oldItem.getTemplate())||TextUtils.isEmpty(newsItem.getTemplate())){
                return;
            }
            if(newsItem.getTemplate().equalsIgnoreCase("news")||newsItem.getTemplate().equalsIgnoreCase("news_bundle")){
                return;
            }
            if(newsItem.getTemplate().equalsIgnoreCase(oldItem.getTemplate()))
            {
                AnalyticsManager.getInstance().updateAnalyticGtmEvent("personalization","Diagnostic/RepeatTemplate",newsItem.getTemplate());
            }
        }
    }

    public static void logTemplateRepeatForCount(String template,int count)
    {
        // Runs shorter than four items are not reported.
        if(count<4){
            return;
        }
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("personalization","Diagnostic/RepeatTemplate",template+"/"+count);
    }

    public static void logJCMSToColombiaDifferenceWithFeedChanged(String eventLabel) {
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("personalization", "Diagnostic/DifferenceDetectedFeedChanged", eventLabel);
    }

    public static void logJCMSToColombiaDifferenceWithFeedUnChanged(String eventLabel) {
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("personalization", "Diagnostic/DifferenceDetectedFeedUnChanged", eventLabel);
    }

    /**
     * Walks a freshly fetched page, measuring runs of consecutive items with the same template and
     * passing each run that ends before a differing item to logTemplateRepeatForCount. Null,
     * cached, empty or non-NewsItems objects are ignored.
     */
    public static void logPageDataEvents(BusinessObject object) {
        if(object==null||!(object instanceof NewsItems)||object.isFromCache()
                ||object.getArrlistItem()==null||object.getArrlistItem().isEmpty()){
            return;
        }
        NewsItems items=(NewsItems) object;
        String lastTemplate="";
        String lastViewType="";
        int templateRepeatCount=0;
        int typeRepeatCount=0;
        for(int i=0;i<items.getArrlistItem().size();i++)
        {
            NewsItems.NewsItem cur=(NewsItems.NewsItem)items.getArrlistItem().get(i);
            // A news template never starts a run. Trace for templates video, video, video, video,
            // news: the count reaches 3 on the fourth video, becomes 4 at news, is logged as
            // video/4 and then resets.
            if(!lastTemplate.equalsIgnoreCase("news")&&lastTemplate.equalsIgnoreCase(cur.getTemplate())){
                templateRepeatCount++;
            }else{
                if(templateRepeatCount!=0){
                    templateRepeatCount++;
                    logTemplateRepeatForCount(lastTemplate,templateRepeatCount);
                    templateRepeatCount=0;
                }
                // A null template is stored as an empty string so the next comparison, made on
                // lastTemplate, has a non-null receiver.
                lastTemplate=cur.getTemplate()==null?"":cur.getTemplate();
            }
            // view type runs are counted but not reported
            if(!lastViewType.equalsIgnoreCase("regular")&&lastViewType.equalsIgnoreCase(getViewType(cur))){
                typeRepeatCount++;
            }else{
                if(typeRepeatCount!=0){
                    typeRepeatCount=0;
                }
                lastViewType=getViewType(cur);
            }
        }
    }

    public static void logAlsoReadImpressionEvent(NewsItems.NewsItem newsItem) {
        // The impression uses the parent item's fields; an item without a parent sends nothing.
        NewsItems.NewsItem actual=newsItem.getParentNewsItem();
        if(actual==null){
            return;
        }
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("display_widget","AlsoRead",
                actual.getTemplate()+"/"+actual.getSection()+"/"+actual.getHeadLine()+"/"+actual.getId());
    }

    public static void logServerResponded() {
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("personalization","Diagnostic/FeedResponded","NA");
    }

    /**
     * The label joins page number, status code and request tag, for example page2/500/ followed by
     * the tag.
     */
    public static void logRequestFailed(int pageNo,FeedResponse response) {
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("personalization","Diagnostic/FeedFailed","page"+String.valueOf(pageNo)
        +"/"+String.valueOf(response.getStatusCode())+"/"+response.getRequestTag());
    }

    public static void logPersonalisationOptedInOut(boolean opted) {
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("personalization","OptedIn", String.valueOf(opted));
    }

    /**
     * Items with an empty template are skipped. The bundle template, matched ignoring case, is
     * held to the 24-hour limit and any other template to the 60-hour limit. The label adds the
     * request tag, the dfp value and the age.
     */
    public static void checkForOldItem(NewsItems.NewsItem newsItem,int dfp,BusinessObject object) {
        if(TextUtils.isEmpty(newsItem.getTemplate())){
            return;
        }
        // Example: an item updated 30 hours ago counts as an old bundle but not as an old story.
        long age=getAgeInHours(newsItem);
        if("bundle".equalsIgnoreCase(newsItem.getTemplate())){
            if(age>BUNDLE_MAX_AGE_EXPECTED){
                AnalyticsManager.getInstance().updateAnalyticGtmEvent("personalization","Diagnostic/OldBundle",newsItem.getTemplate()+"/"+
                        newsItem.getSection()+"/"+newsItem.getHeadLine()+"/"+newsItem.getId()+"/"+object.getRequestTag()+"/"+dfp+
                        "/"+age);
            }
        }else if(age>NEWS_MAX_AGE_EXPECTED){
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("personalization","Diagnostic/OldStory",newsItem.getTemplate()+"/"+
                    newsItem.getSection()+"/"+newsItem.getHeadLine()+"/"+newsItem.getId()+"/"+object.getRequestTag()+"/"+dfp+
                    "/"+age);
        }
    }

    /**
     * Reads the update time as epoch milliseconds. TimeUnit conversion truncates, so 24 hours 59
     * minutes gives 24, which is not over the bundle limit. An unparsable time yields 0, which
     * exceeds neither limit. A future time yields a negative age.
     */
    private static long getAgeInHours(NewsItems.NewsItem newsItem) {
        try{
            long time=Long.parseLong(newsItem.getUpdateTime());
            long now=System.currentTimeMillis();
            long diff= now-time;
            return TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS);
        }catch (Exception e){

        }

        return 0;
    }

    public static void logDuplicateBeforeExpected(NewsItems.NewsItem newsItem, int dfp, BusinessObject object) {
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("personalization","Diagnostic/DuplicateStory",newsItem.getTemplate()+"/"+
                newsItem.getSection()+"/"+newsItem.getHeadLine()+"/"+newsItem.getId()+"/"+object.getRequestTag()+"/"+dfp);
    }

    /**
     * Keeps exactly one of the two personalisation tags by adding the matching tag and removing
     * the other.
     */
    public static void updateUATags(boolean hasCtn) {
        if (hasCtn) {
            UATagUtil.addTag(PERSONALISATION_ENABLED);
            UATagUtil.removeTag(PERSONALISATION_DISABLED);
        } else {
            UATagUtil.addTag(PERSONALISATION_DISABLED);
            UATagUtil.removeTag(PERSONALISATION_ENABLED);
        }
    }

    /**
     * Reports a first item that is not featured. With an empty list the incoming item is first,
     * and it passes only if it is the top news carousel or resolves to featured.
     */
    public static void checkFirstNotFeaturedItem(NewsItems.NewsItem newsItem, ArrayList<AdapterParams> mArrListSingleItemAdpaterParams,BusinessObject object) {
    if(mArrListSingleItemAdpaterParams.isEmpty()){
        String viewType=getViewType(newsItem);
        if(!"topnewscarousal".equalsIgnoreCase(newsItem.getTemplate())&&!viewType.equalsIgnoreCase("featured"))
        {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("personalization","Diagnostic/FirstNotFeatured",object.getRequestTag());
        }
    }
        // When the only existing entry is the top news carousel, the item after it is checked
        // instead. The cast expects that entry to be a NewsItem.
        if(mArrListSingleItemAdpaterParams.size() ==1){
            String viewType=getViewType(newsItem);
            if("topnewscarousal".equalsIgnoreCase(((NewsItems.NewsItem)mArrListSingleItemAdpaterParams.get(0).getDataObject()).getTemplate()) && !viewType.equalsIgnoreCase("featured"))
            {
                AnalyticsManager.getInstance().updateAnalyticGtmEvent("personalization","Diagnostic/FirstNotFeatured",object.getRequestTag());
            }
        }
    }
}
