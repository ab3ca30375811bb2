/*
 * Requests feed data from CmManager for three request codes and turns the returned entities and
 * items into JSON strings that are handed to a FeedResponse with a status code. executeCtnRequest
 * picks the path. Each path sets the request tag and then runs hasError and getErrorCode the same
 * way before building JSON through translateToNewsCollection or translateToVideoCollection. The
 * list path also sends each entity through checkForCTNWidget, which frames widget collections with
 * separator objects. Static state is shared across calls: sConfiguration from init, and two entity
 * counters that place an injected "ratethisapp" entry at a fixed position across pages.
 */
package com.library.network.ctn;

import android.text.TextUtils;
import android.util.Log;

import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.library.utils.HttpUtil;
import com.library.utils.Serializer;
import com.ixvevel.colombia.android.service.CmEntity;
import com.ixvevel.colombia.android.service.CmFeedRequest;
import com.ixvevel.colombia.android.service.CmItem;
import com.ixvevel.colombia.android.service.CmManager;
import com.ixvevel.colombia.android.service.CmResponse;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CTNHelper {
    /**
     * Returned by getErrorCode when no response came back even though internet access is reported;
     * without access the network-unavailable code is used instead.
     */
    private final static int ERROR_CTN_NULL_RESPONSE = -1500;
    private static final String TAG = "CTNHelper";
    //from response inn id we will get entities of different types, to differentiate them using widget id.
    private static final int INN_ID_RELATED = 520;
    private static final int INN_ID_YOU_MAY_ALSO_LIKE = 309;

    /**
     * Values of the parent data tag "tn" checked in checkForCTNWidget: the five slider names give
     * a slider collection, "bundle" gives a bundle collection, and any other value falls through
     * to a plain item.
     */
    private static final String TN_FEATURE_PHOTO_SLIDER = "featuredphotoslider";
    private static final String TN_FEATURE_VIDEO_SLIDER = "featuredvideoslider";
    private static final String TN_BANNER_SLIDER = "bannerslider";
    private static final String TN_PHOTO_SLIDER = "photoslider";
    private static final String TN_VIDEO_SLIDER = "videoslider";
    private static final String TN_BUNDLE = "bundle";
    //CTN response statuses that are treated as errors
    public static final int[] CTN_ERRORS = {100, 102, 103, -1, 101};
    /**
     * Stays null until init is called, and while it is null induceViewsIfRequired injects nothing.
     */
    private static Configuration sConfiguration;
    /**
     * Running total of entities from successful list pages; page 1 ignores it when positions are
     * computed, but it still grows on page 1.
     */
    private static int sItemDisplayedCount = 0;
    /**
     * Entity count of the most recent successful list page; reset copies it into
     * sItemDisplayedCount.
     */
    private static int sLastPageItemCount = 0;

    /**
     * configuration details
     */
    public static class Configuration {
        //rate the app position to inject dummy content
        int rateTheAppPosition = -1;

        /**
         * @param rateTheAppPosition inject a dummy content at this position, specifying -1 won't inject anything.
         */
        public Configuration(int rateTheAppPosition) {
            this.rateTheAppPosition = rateTheAppPosition;
        }
    }


    /**
     * The configuration is shared by all later list requests; passing null turns off injection.
     */
    public static void init(Configuration configuration) {
        sConfiguration = configuration;
    }

    /**
     * Frames the collection with separators: a leading one only when the array is non-empty and
     * its last element has a "tn" other than "separator", and a trailing one always. For example,
     * [news] becomes [news, separator, collection, separator], and a second collection then finds
     * "separator" last and adds no duplicate. The last element is cast to JSONObject, so the array
     * must hold only objects.
     */
    private static void addCollectionContentWithSeparators(CmEntity entity, JSONArray itemsArray, JSONObject collection) throws JSONException {
        // getJSONArray throws JSONException when "pitems" is absent, and that exception goes to
        // the caller's catch.
        int pitemsSize = collection.getJSONArray("pitems").length();
        //if the response does not have valid pitems do not add a separator
        if (pitemsSize == 0) {
            return;
        }
        if (itemsArray.length() != 0) {
            Object last = itemsArray.get(itemsArray.length() - 1);
            if ((((JSONObject) last).has("tn") && !((JSONObject) last).get("tn").equals("separator"))) {
                JSONObject separator = new JSONObject();
                separator.put("tn", "separator");
                itemsArray.put(separator);
            }
        }
        itemsArray.put(collection);
        JSONObject separator = new JSONObject();
        separator.put("tn", "separator");
        itemsArray.put(separator);
    }

    /**
     * Copies every extras entry onto the item and overwrites keys that are already present; a null
     * map changes nothing.
     */
    private static void addExtrasToNewsItem(JSONObject newsItem , HashMap<String,Object> extras) throws JSONException {
        if(extras == null){
            return;
        }
        for(String key : extras.keySet()){
            Object value = extras.get(key);
            newsItem.put(key, value);
        }
    }

    /**
     * Returns true when the entity was added to itemsArray as a widget and false when the caller
     * must add it as a plain item. An entity with the related widget id becomes a carousel. For
     * any other entity, the "tn" of its parent data tags decides, and a missing tag or an unknown
     * value adds nothing and returns false.
     */
    private static boolean checkForCTNWidget(CmEntity entity, JSONArray itemsArray) throws JSONException{
        JSONObject collection = new JSONObject();
        // Built before the branch but used only in the related-widget branch below.
        collection = translateToNewsCollection(entity, collection, null);
        if (entity.getWidgetId() != INN_ID_RELATED) {
            if (entity.getParentDataTags() != null) {
                Log.d("ParentData", entity.getParentDataTags().toString());
            }
            if ((entity.getParentDataTags() != null) && entity.getParentDataTags().has("tn")) {
                // Reparsing the tag string gives a separate object, so the "tn" rewrite below does
                // not alter the entity's own tags.
                JSONObject tags = new JSONObject(entity.getParentDataTags().toString());
                String tn = tags.get("tn").toString();
                switch (tn) {
                    case TN_FEATURE_PHOTO_SLIDER:
                    case TN_PHOTO_SLIDER:
                    case TN_BANNER_SLIDER:
                    case TN_FEATURE_VIDEO_SLIDER:
                    case TN_VIDEO_SLIDER: {
                        // A featured video slider is sent out as a plain video slider, while a
                        // featured photo slider keeps its own name.
                        if(tn.equals(TN_FEATURE_VIDEO_SLIDER)){
                            tags.put("tn",TN_VIDEO_SLIDER);
                        }
                        //add each product in the news slider
                        JSONObject collectionSlider = new JSONObject();
                        // The collection carries every parent tag key plus "pitems" built from the
                        // entity's items.
                        collectionSlider = translateToNewsCollection(entity, tags, null);
                        collectionSlider.put("ctnFeedEntityText", getEntityText(entity));
                        //adding seprators to the collection
                        addCollectionContentWithSeparators(entity, itemsArray, collectionSlider);
                    }
                    return true;
                    case TN_BUNDLE: {
                        //add distinct product bundle collection
                        JSONObject collectionSlider = new JSONObject();
                        HashMap<String,Object> extras = new HashMap<>();
                        // These flags are written onto each bundle item through
                        // addExtrasToNewsItem, after the ctn keys.
                        extras.put("showOverflow",Boolean.FALSE);
                        extras.put("showRelated",Boolean.FALSE);
                        collectionSlider = translateToNewsCollection(entity, tags, extras);
                        //updating the templates for getting news bundle collection on client
                        updateTemplatesForBundle(collectionSlider);
                        collectionSlider.put("expandItems", true);
                        collectionSlider.put("ctnFeedEntityText", getEntityText(entity));
                        //adding seprators to the collection
                        addCollectionContentWithSeparators(entity, itemsArray, collectionSlider);
                    }
                    return true;
                }
            }
        }else{
            //related widget is shown as a "you may like" carousel
            collection.put("tn","topnewscarousal");
            collection.put("hl", "You may like…");
            // The carousel's id is the entity uid, and its "pitems" come from the collection built
            // at the top of the method.
            collection.put("id",entity.getUid());
            collection.put("ctnFeedEntityText", getEntityText(entity));
            itemsArray.put(collection);
            return true;
        }
        return false;
    }

    /**
     * Any ctnRequest value other than 101, 102 or 104 leaves the response untouched and sends no
     * request.
     */
    public static void executeCtnRequest(FeedParams.CTNGetFeedParams feedParams, FeedResponse response) {
        log(feedParams.toString());
        switch (feedParams.ctnRequest) {
            case 101:
                getCtnNewsList(feedParams, response);
                break;
            case 102:
                getCtnArticleRelated(feedParams, response);
                break;
            case 104:
                getCtnVideoRelated(feedParams, response);
                break;
        }
    }

    private static void getCtnArticleRelated(FeedParams.CTNGetFeedParams feedParams, FeedResponse response) {
        log("getArticleRelated");
        // Long.parseLong throws NumberFormatException for a null, empty or non-numeric slotId, and
        // nothing here catches it.
        long slotId = Long.parseLong(feedParams.slotId);
        CmFeedRequest relatedArticlesFeedRequest = new CmFeedRequest.Builder(slotId, feedParams.pageNo , feedParams.refreshParam)
                .setReqItemId(feedParams.colombiaItemId)
                .build();
        CmResponse cmResponse = CmManager.getInstance().requestFeedResponse(relatedArticlesFeedRequest);
        log("getArticleRelated response : " + (cmResponse == null ? cmResponse : cmResponse.getCmEntities() == null ? cmResponse.getCmEntities() : cmResponse.getCmEntities().toString()));
        // The tag is set before the error check, so failed responses also carry the request
        // number.
        response.setRequestTag(relatedArticlesFeedRequest.getReqNo());
        if (hasError(cmResponse)) {
            log("getArticleRelated error");
            response.setSucessStatus(false);
            response.setStatusCode(getErrorCode(cmResponse));
            return;
        }

        // Only the first entity is used; an empty entity list is reported like a non-related
        // first entity, since hasError checks only for null.
        if (cmResponse.getCmEntities().isEmpty()) {
            response.setSucessStatus(false);
            response.setStatusCode(FeedResponse.CTN_NO_DATA);
            return;
        }
        // Only the first entity is read, and any later entities are ignored.
        CmEntity cmEntity = cmResponse.getCmEntities().get(0);
        JSONObject collection = new JSONObject();
        collection = translateToNewsCollection(cmEntity, collection , null);

        // A first entity that is not the related widget is reported as CTN_NO_DATA, the same as an
        // empty list.
        if (cmEntity.getWidgetId() != INN_ID_RELATED) {
            response.setSucessStatus(false);
            response.setStatusCode(FeedResponse.CTN_NO_DATA);
        } else {
            try {
                collection.put("tn","relnewscarousal");
                collection.put("hl", "Also read");
                collection.put("ctnFeedEntityText", getEntityText(cmEntity));
                // The second argument is the current time in epoch milliseconds, as a decimal
                // string.
                response.setResonseString(collection.toString(), String.valueOf(new Date().getTime()));
                response.setStatusCode(FeedResponse.RESULT_OK);
                response.setSucessStatus(true);
            } catch (JSONException e) {
                e.printStackTrace();
                response.setSucessStatus(false);
                response.setStatusCode(FeedResponse.PARSING_FALIED);
            }
        }
    }


    /**
     * Builds {"items":[...]} in entity order: widget entities become framed collections, and every
     * other entity becomes one item built from its first CmItem. The counters change only after
     * the JSON is built without error.
     */
    private static void getCtnNewsList(FeedParams.CTNGetFeedParams feedParams, FeedResponse response) {
        log("getArticleList : " + feedParams.toString());
        JSONObject jsonObject = new JSONObject();
        long slotId = Long.parseLong(feedParams.slotId);
        CmFeedRequest newsFeedRequest = new CmFeedRequest.Builder(slotId, feedParams.pageNo, feedParams.refreshParam)
                .addReferer(feedParams.referrer)
                .build();
        CmResponse cmResponse = CmManager.getInstance().requestFeedResponse(newsFeedRequest);
        response.setRequestTag(newsFeedRequest.getReqNo());
        log("getArticleList response : " + (cmResponse == null ? cmResponse : cmResponse.getCmEntities() == null ? cmResponse.getCmEntities() : cmResponse.getCmEntities().toString()));
        if (hasError(cmResponse)) {
            log("getArticleList error");
            response.setSucessStatus(false);
            response.setStatusCode(getErrorCode(cmResponse));
            return;
        }
        JSONArray itemsArray = new JSONArray();
        //will check for bundle products or news slider collections in the entities
        try {
            // On page 1 positions start from 0; on later pages they continue from the running
            // total of earlier pages.
            int pageDisplayedCount = feedParams.pageNo == 1 ? 0 : sItemDisplayedCount;
            for (int i = 0; i < cmResponse.getCmEntities().size(); i++) {
                CmEntity entity = cmResponse.getCmEntities().get(i);
                // The check runs before the entity is added. With rateTheAppPosition 5 on page 1,
                // i = 4 gives 0 + 4 == 5 - 1, so "ratethisapp" goes just before the fifth entity.
                induceViewsIfRequired(itemsArray,i ,pageDisplayedCount);
                if(!checkForCTNWidget(entity ,itemsArray)) {
                    //will get only primary News/video/link
                    CmItem cmItem = entity.getCmItems().get(0);
                    // The object starts empty and stays so for a non-ad item without data tags,
                    // which then carries only the ctn keys added below.
                    JSONObject data = new JSONObject();
                    if (!cmItem.isAd()) {
                        if (cmItem.getDataTags() != null) {
                            //taking cms feed template and adding CTN specific parameters
                            data = cmItem.getDataTags();
                            if(data.has("Item")){
                                data = data.getJSONObject("Item");
                            }
                        }
                    }else {
                        // Ad items get a fresh object with display fields instead of data tags.
                        data.put("tn","newslistdAd");
                        data.put("ctnTitle",cmItem.getTitle());
                        data.put("ctnImageUrl",cmItem.getImageUrl());
                        data.put("ctnCtaText",cmItem.getCtaText());
                        data.put("ctnStarRating",cmItem.getStarRating());
                        data.put("ctnBrand",cmItem.getBrand());
                    }
                    // These identifiers and the serialized entity are added to plain and ad items
                    // alike.
                    data.put("ctnEntityID",entity.getUid());
                    data.put("ctnItemId" , cmItem.getUID());
                    data.put("ctnFeedItemId",cmItem.getItemId());
                    data.put("ctnRedirectionUrl",cmItem.getRedirectionUrl());
                    data.put("ctnFeedEntityText", getEntityText(entity));
                    itemsArray.put(data);
                }
            }
            jsonObject.put("items", itemsArray);
            response.setResonseString(jsonObject.toString(), String.valueOf(new Date().getTime()));
            response.setStatusCode(FeedResponse.RESULT_OK);
            response.setSucessStatus(true);
            //counting the no of items displayed to user in given page
            sItemDisplayedCount += cmResponse.getCmEntities().size();
            sLastPageItemCount = cmResponse.getCmEntities().size();
        } catch (JSONException e) {
            e.printStackTrace();
            response.setSucessStatus(false);
            response.setStatusCode(FeedResponse.PARSING_FALIED);
        }
    }

    /**
     * loading video related for the given slot, responding with error code 400 when the slot id is empty
     */
    private static void getCtnVideoRelated(FeedParams.CTNGetFeedParams feedParams, FeedResponse response) {
        log("getCtnVideoRelated");
        // TextUtils.isEmpty treats null and "" alike, and both give status 400 without sending a
        // request.
        if (!TextUtils.isEmpty(feedParams.slotId)) {
            long slotId = Long.parseLong(feedParams.slotId);
            // Page 1 and refresh value 0 are fixed here, so the feed's pageNo and refreshParam are
            // not used.
            CmFeedRequest relatedVideosFeedRequest = new CmFeedRequest.Builder(slotId, 1 , 0)
                    .build();
            CmResponse cmResponse = CmManager.getInstance().requestFeedResponse(relatedVideosFeedRequest);
            log("getCtnVideoRelated response : " + (cmResponse == null ? cmResponse : cmResponse.getCmEntities() == null ? cmResponse.getCmEntities() : cmResponse.getCmEntities().toString()));
            response.setRequestTag(relatedVideosFeedRequest.getReqNo());
            if (hasError(cmResponse)) {
                log("getCtnVideoRelated error");
                response.setSucessStatus(false);
                response.setStatusCode(getErrorCode(cmResponse));
            } else {
                // The items of all entities are merged into one "mv" array.
                response.setResonseString(translateToVideoCollection(cmResponse.getCmEntities(), new JSONObject()).toString(), String.valueOf(new Date().getTime()));
                response.setStatusCode(FeedResponse.RESULT_OK);
                response.setSucessStatus(true);
            }
        } else {
            log("getCtnVideoRelated error empty slot id");
            response.setSucessStatus(false);
            response.setStatusCode(400);
        }
    }

    /**
     * The serialized entity is attached to items as "ctnFeedEntityText"; the logged size is the
     * byte length in the platform default charset.
     */
    private static String getEntityText(CmEntity entity) {
        String entityText = Serializer.serialize(entity);
        Log.d(TAG ,"Entity text size for : " + entityText.getBytes().length);
        return entityText;
    }

    /**
     * Maps a failed response to a status: null gives -1500 with internet access or
     * network-unavailable without it, and status 100 also gives network-unavailable. Any other
     * status is returned as is, including when hasError fired only because the entity list was
     * null.
     */
    private static int getErrorCode(CmResponse response) {
        if (response == null) {
            if (HttpUtil.hasInternetAccess(FeedManager.getInstance().getContext())) {
                return ERROR_CTN_NULL_RESPONSE;
            } else {
                return FeedResponse.NEWORK_UNAVAILABLE;
            }
        } else if (response.status() == 100) {
            return FeedResponse.NEWORK_UNAVAILABLE;
        }
        return response.status();
    }

    /**
     * True for a null response, a null entity list, or a status found in CTN_ERRORS; an empty
     * entity list passes.
     */
    private static boolean hasError(CmResponse response) {
        if (response == null) {
            return true;
        }
        if (response.getCmEntities() == null) {
            return true;
        }
        for (int errorStatus : CTN_ERRORS) {
            if (errorStatus == response.status()) {
                return true;
            }
        }
        return false;
    }

    /**
     * rateTheAppPosition is one-based and actualPosition is zero-based, hence the -1. A value of
     * -1 or a null configuration skips the check, and at most one entry is added per call. A
     * JSONException is only printed.
     */
    private static void induceViewsIfRequired(JSONArray newsArray ,int zeroBasedItemPosition ,int alreadyDisplayeditems){
        if(sConfiguration != null && sConfiguration.rateTheAppPosition != -1){
            int rateTheAppPosition = sConfiguration.rateTheAppPosition;
            int actualPosition = alreadyDisplayeditems + zeroBasedItemPosition;
            if( actualPosition != rateTheAppPosition-1){
                return;
            }
            //adding a dummy object into newsArray with type as rate this app
            JSONObject obj = new JSONObject();
            try {
                obj.put("tn", "ratethisapp");
                newsArray.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static void log(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Afterwards the count equals the last page's entity count, so the next page after page 1
     * starts its positions there.
     */
    public static void reset() {
        //reset the item displayed counter to last page item count
        sItemDisplayedCount = sLastPageItemCount;
    }

    /**
     * convert cm entity to news collection(json)
     */
    private static JSONObject translateToNewsCollection(CmEntity entity, JSONObject collection, HashMap<String,Object> extras) {
        // Only non-ad items with data tags enter "pitems"; the data tag objects are changed in
        // place and added. The same collection object that was passed in is returned, and if a
        // JSONException occurs "pitems" may be absent.
        JSONArray itemsArray = new JSONArray();
        try {

             for (CmItem cmItem : entity.getCmItems()) {
                 if(!cmItem.isAd()) {
                     if (cmItem.getDataTags() != null) {
                         JSONObject data = cmItem.getDataTags();

                         // Bullet items get an empty "imageid".
                         if(data.has("type") && "bullet".equals(data.get("type"))) {
                             data.put("imageid","");
                         }
                         data.put("ctnEntityID", entity.getUid());
                         data.put("ctnItemId",cmItem.getUID());
                         data.put("ctnFeedItemId",cmItem.getItemId());
                         data.put("ctnRedirectionUrl",cmItem.getRedirectionUrl());
                         // Extras are applied last, so they can replace any of the ctn keys above.
                         addExtrasToNewsItem(data , extras);
                         itemsArray.put(data);
                     }
                 }
            }
            collection.put("pitems", itemsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return collection;
    }

    /**
     * convert cm entity list to video collection (json)
     */
    private static JSONObject translateToVideoCollection(List<CmEntity> entities, JSONObject collection) {
        // Flattens items across all entities in order, and each item gets the serialized text of
        // its own entity.
        JSONArray itemsArray = new JSONArray();
        try {
            for (CmEntity entity : entities) {

                for (CmItem cmItem : entity.getCmItems()) {
                    if(!cmItem.isAd()){
                        if(cmItem.getDataTags() != null) {
                            JSONObject data = cmItem.getDataTags();

                            data.put("ctnEntityID", entity.getUid());
                            data.put("ctnItemId",cmItem.getUID());
                            data.put("ctnFeedItemId",cmItem.getItemId());
                            data.put("ctnRedirectionUrl",cmItem.getRedirectionUrl());
                            data.put("ctnFeedEntityText", getEntityText(entity));
                            itemsArray.put(data);
                        }
                    }
                }
            }
            collection.put("mv", itemsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return collection;
    }

    /**
     * updating the templates for getting news bundle collection on client
     * @param collection
     * @throws JSONException
     */
    private static void updateTemplatesForBundle(JSONObject collection) throws JSONException {
        // A null collection or one without "pitems" is left unchanged.
        if(collection == null || !collection.has("pitems"))
            return;
        JSONArray itemsArray = collection.getJSONArray("pitems");
        for (int i = 0; i < itemsArray.length(); i++) {
            // Each element is cast to JSONObject, so "pitems" must hold only objects.
            JSONObject elem = (JSONObject) itemsArray.get(i);
            if(elem.has("type")) {
                String type = elem.getString("type");
                // Featured items are skipped whole and keep their "tn".
                if(type.equalsIgnoreCase("featured"))
                    continue;
                else if(type.equalsIgnoreCase("bullet"))
                    elem.put("type", null);
            }
            // Case-insensitive remap: news becomes news_bundle, html becomes html_bundle and video
            // becomes video_bundle, while other values stay as they are.
            if(elem.has("tn")){
                String tn = elem.getString("tn");
                if(tn.equalsIgnoreCase("news"))
                    elem.put("tn", "news_bundle");
                if(tn.equalsIgnoreCase("html"))
                    elem.put("tn", "html_bundle");
                if(tn.equalsIgnoreCase("video")) {
                    if(elem.has("type") && (elem.getString("type").equalsIgnoreCase("featured"))){
                            elem.put("tn", "video");
                    }else
                        elem.put("tn", "video_bundle");
                }
            }
        }
    }
}
