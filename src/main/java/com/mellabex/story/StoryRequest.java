/*
 * Carries a story submission from a checked builder to the upload step and renders its JSON body.
 * StoryRequestBuilder checks context, device id, a positive request type, category, title, story
 * text, submitter, location details, city and both listeners before it constructs the request.
 * After construction, setFileId, setPropertyId and setQueryStatus fill in the blob ids. toJson
 * then nests device, user, source and city under header, and the story fields under data, with the
 * main category id supplied as an argument. Getters hand out the image list, the submission id and
 * the progress listener.
 */
package com.mellabex.story;

import android.content.Context;
import android.text.TextUtils;

import com.mellabex.toicitizensdk.base.ApiCallback;
import com.mellabex.toicitizensdk.base.ConfigManager;
import com.mellabex.toicitizensdk.base.EmptyValueException;
import com.mellabex.toicitizensdk.base.UploadListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class StoryRequest {

    private final String deviceId;

    private final String userId;

    private final String submitterId;

    private final String categoryId;

    private final String title;

    private final String fullStory;

    private final String locationDetails;

    private final String city;

    /**
     * Result listener; build requires it to be non-null.
     */
    private final ApiCallback<Object> apiCallback;

    /**
     * Progress listener required by build and exposed through getProgressListener.
     */
    private final UploadListener.ProgressCallback progressListener;

    /**
     * Primary blob id; always null at build time because the builder passes its fixed null field,
     * so it is set later through setFileId.
     */
    private String blobId;

    /**
     * Optional second blob id, written by setPropertyId and sent as Id_Blob1 only when non-empty.
     */
    private String blobId1;

    /**
     * Optional third blob id, written by setQueryStatus and sent as Id_Blob2 only when non-empty.
     */
    private String blobId2;

    /**
     * Not checked by build, so it may be null; getFilePath returns it.
     */
    private String submissionId;

    /**
     * Holds the same list reference the builder received; build does not check it, so it may be
     * null or empty.
     */
    private ArrayList<String> images;

    public String getUserId() {
        return userId;
    }

    public ApiCallback<Object> getCallback() {
        return apiCallback;
    }

    public String getFilePath() {
        return submissionId;
    }

    /**
     * Sets the primary blob id that toJson writes as Id_Blob; call it before toJson, because the
     * value starts out null.
     */
    public void setFileId(String blobId) {
        this.blobId = blobId;
    }

    /**
     * Writes blobId1, which toJson emits as Id_Blob1 when non-empty; null or empty leaves the key
     * out.
     */
    public void setPropertyId(String blobId) {
        this.blobId1 = blobId;
    }

    /**
     * Writes blobId2, which toJson emits as Id_Blob2 under the same non-empty rule.
     */
    public void setQueryStatus(String blobId) {
        this.blobId2 = blobId;
    }

    public String getFileId() {
        return blobId;
    }

    /**
     * Context and requestType are checked by the builder but not stored here, so they never reach
     * the JSON.
     */
    private StoryRequest(String deviceId,
                         String userId,
                         String categoryId,
                         String title,
                         String fullStory,
                         String submitterId,
                         String blobId,
                         String locationDetails,
                         String city,
                         ApiCallback<Object> apiCallback,
                         Context context, ArrayList<String> images,
                         UploadListener.ProgressCallback progressListener,
                         String submissionId) {
        this.deviceId = deviceId;
        this.userId = userId;
        this.submitterId = submitterId;
        this.categoryId = categoryId;
        this.title = title;
        this.fullStory = fullStory;
        this.blobId = blobId;
        this.locationDetails = locationDetails;
        this.city = city;
        this.apiCallback = apiCallback;
        this.progressListener = progressListener;
        this.images = images;
        this.submissionId = submissionId;
    }

    public ArrayList<String> getFilePaths() {
        return images;
    }

    public UploadListener.ProgressCallback getProgressListener() {
        return progressListener;
    }

    /**
     * Builds a new two-level object on each call. JSONObject.put with a null value removes the
     * key, so a null userId or an unset blobId drops UserId or Id_Blob; for example, before
     * setFileId is called, data has no Id_Blob entry.
     */
    public JSONObject toJson(String mainCategoryID) throws Exception {
        JSONObject parentJson = new JSONObject();


        JSONObject headerJson = new JSONObject();
        headerJson.put("DeviceId", deviceId);
        headerJson.put("UserId", userId);
        headerJson.put("Source", ConfigManager.getInstance().getSource());
        // City appears twice, as Location in the header and as City in data.
        headerJson.put("Location", city);

        JSONObject dataJson = new JSONObject();
        dataJson.put("Title", title);
        dataJson.put("FullStory", fullStory);
        dataJson.put("Id_Category", categoryId);
        // SubmittedBy carries the submitterId that build validated.
        dataJson.put("SubmittedBy", submitterId);
        // The status is fixed at Submitted for every request.
        dataJson.put("JournalStatus", "Submitted");
        // The main category comes from the caller, not the builder, so the same request can be
        // rendered under different main categories.
        dataJson.put("Id_MainCategory", mainCategoryID);
        dataJson.put("LocationDetails", locationDetails);
        dataJson.put("Id_Blob", blobId);
        dataJson.put("City", city);
        // Extra blob ids are added only when they hold a non-empty value, whereas Id_Blob is put
        // in every case.
        if (!TextUtils.isEmpty(blobId1)) {
            dataJson.put("Id_Blob1", blobId1);
        }

        if (!TextUtils.isEmpty(blobId2)) {
            dataJson.put("Id_Blob2", blobId2);
        }


        parentJson.put("header", headerJson);
        parentJson.put("data", dataJson);


        return parentJson;
    }

    /**
     * Its package-visible fields hold values until build; there is no static factory, so callers
     * create it with new and chain setters.
     */
    public static class StoryRequestBuilder {
        String deviceId;
        String userId;
        String categoryId;
        String title;
        String fullStory;
        String submitterId;
        final String blobId = null;
        String locationDetails;
        String city;
        ApiCallback<Object> apiCallback;
        private Context context;
        private ArrayList<String> images;
        private UploadListener.ProgressCallback progressListener;
        /**
         * Starts at 0, which build rejects, so callers must call setRequestType with a positive
         * value.
         */
        private int requestType = 0;
        String submissionId;

        public StoryRequestBuilder setSubmissionId(String submissionId) {
            this.submissionId = submissionId;
            return this;
        }

        public StoryRequestBuilder setRequestType(int requestType) {
            this.requestType = requestType;
            return this;
        }

        public StoryRequestBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public StoryRequestBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public StoryRequestBuilder setCategoryId(String categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public StoryRequestBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public StoryRequestBuilder setFullStory(String fullStory) {
            this.fullStory = fullStory;
            return this;
        }

        public StoryRequestBuilder setSubmitterId(String submitterId) {
            this.submitterId = submitterId;
            return this;
        }

        public StoryRequestBuilder setLocationDetails(String locationDetails) {
            this.locationDetails = locationDetails;
            return this;
        }

        public StoryRequestBuilder setCity(String city) {
            this.city = city;
            return this;
        }

        public StoryRequestBuilder setApiCallback(ApiCallback<Object> apiCallback) {
            this.apiCallback = apiCallback;
            return this;
        }

        public StoryRequestBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public StoryRequestBuilder setImages(ArrayList<String> images) {
            this.images = images;
            return this;
        }

        /**
         * Sets the progress listener, which is separate from the result listener set through
         * setApiCallback; build needs both.
         */
        public StoryRequestBuilder setCallback(UploadListener.ProgressCallback progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        /**
         * Checks in a fixed order and throws at the first failure. For example, a builder with
         * context and device id but the default request type fails on the request type check
         * before any text field is looked at. userId, images and submissionId are not checked and
         * pass through as given.
         */
        public StoryRequest build() {
            if (context == null) {
                throw new NullPointerException("context cannot be null");
            }
            if (TextUtils.isEmpty(deviceId)) {
                throw new EmptyValueException("deviceID cannot be empty");
            }
            if (requestType <= 0) {
                throw new EmptyValueException("requestType cannot be 0");

            }
            if (TextUtils.isEmpty(categoryId)) {
                throw new EmptyValueException("categoryID cannot be empty");
            }
            if (TextUtils.isEmpty(title)) {
                throw new EmptyValueException("deviceID cannot be empty");
            }
            if (TextUtils.isEmpty(fullStory)) {
                throw new EmptyValueException("id cannot be empty");
            }
            if (TextUtils.isEmpty(submitterId)) {
                throw new EmptyValueException("userID cannot be empty");
            }
            // Location details and city are both mandatory text; an empty string fails just as
            // null does.
            if (TextUtils.isEmpty(locationDetails)) {
                throw new EmptyValueException("Location cannot be empty");
            }
            if (TextUtils.isEmpty(city)) {
                throw new EmptyValueException("city cannot be empty");
            }
            if (apiCallback == null) {
                throw new NullPointerException("API callback listener cannot be null");
            }
            if (progressListener == null) {
                throw new NullPointerException("Progress listener cannot be null");
            }


            // Arguments map to the private constructor by position, so any change to that
            // parameter order must be made here as well.
            return new StoryRequest(deviceId, userId, categoryId, title, fullStory, submitterId, blobId, locationDetails, city, apiCallback, context, images, progressListener, submissionId);
        }
    }
}
