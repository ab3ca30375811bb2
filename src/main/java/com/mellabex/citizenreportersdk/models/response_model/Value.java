/*
 * Models one submitted report from the server: Gson maps thirty PascalCase JSON keys onto fields,
 * and a few getters expose some of them under other names. The whole object can be sent as a
 * Parcel. writeToParcel writes all thirty fields with writeValue, and CREATOR reads them back one
 * by one in the same order, casting each value back to its field type. Because each read depends
 * on its position, a field added to only one side shifts every later read and breaks the casts.
 */
package com.mellabex.citizenreportersdk.models.response_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Value implements Parcelable {

    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    @SerializedName("CommentsBy_Admin")
    @Expose
    private String commentsByAdmin;
    /**
     * The FileUrl, FileUrl1 and FileUrl2 fields are returned by getMediaUrl1, getMediaUrl2 and
     * getMediaUrl3, in that order.
     */
    @SerializedName("FileUrl")
    @Expose
    private String fileUrl;
    @SerializedName("FileUrl1")
    @Expose
    private String fileUrl1;
    @SerializedName("FileUrl2")
    @Expose
    private String fileUrl2;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("FullName")
    @Expose
    private String fullName;
    @SerializedName("FullStory")
    @Expose
    private String fullStory;
    /**
     * The Id_ fields are primitives, so a key that is missing from the JSON leaves them at 0
     * rather than null.
     */
    @SerializedName("Id_Blob")
    @Expose
    private int blobId;
    @SerializedName("Id_Blob1")
    @Expose
    private int blobId1;
    @SerializedName("Id_Blob2")
    @Expose
    private int blobId2;
    @SerializedName("Id_Category")
    @Expose
    private int categoryId;
    @SerializedName("Id_JournalInfo")
    @Expose
    private int journalInfoId;
    @SerializedName("Id_MainCategory")
    @Expose
    private int mainCategoryId;
    /**
     * If the IsDeleted or IsDisabled key is missing, Gson leaves these flags false.
     */
    @SerializedName("IsDeleted")
    @Expose
    private boolean deleted;
    @SerializedName("IsDisabled")
    @Expose
    private boolean disabled;
    @SerializedName("JournalStatus")
    @Expose
    private String journalStatus;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("LocationDetails")
    @Expose
    private String locationDetails;
    @SerializedName("MainCategoryName")
    @Expose
    private String mainCategoryName;
    @SerializedName("ModifiedFullStory")
    @Expose
    private String modifiedFullStory;
    @SerializedName("ModifiedTitle")
    @Expose
    private String modifiedTitle;
    /**
     * Dates are kept as the raw strings from the server; nothing here parses them.
     */
    @SerializedName("PostedAt")
    @Expose
    private String postedAt;
    @SerializedName("SubmittedAt")
    @Expose
    private String submittedAt;
    /**
     * SubmittedBy is a numeric id, while SubmittedAt and SubmittedOn stay as strings.
     */
    @SerializedName("SubmittedBy")
    @Expose
    private int submittedBy;
    @SerializedName("SubmittedOn")
    @Expose
    private String submittedOn;
    @SerializedName("ThumbNailImage")
    @Expose
    private String thumbNailImage;
    @SerializedName("ThumbNailImage1")
    @Expose
    private String thumbNailImage1;
    @SerializedName("ThumbNailImage2")
    @Expose
    private String thumbNailImage2;
    @SerializedName("Title")
    @Expose
    private String title;


    /**
     * Rebuilds a Value from the thirty entries that writeToParcel wrote, assigning each one to the
     * field at the same position.
     */
    public final static Parcelable.Creator<com.mellabex.citizenreportersdk.models.response_model.Value> CREATOR = new Parcelable.Creator<com.mellabex.citizenreportersdk.models.response_model.Value>() {


        @SuppressWarnings({
                "unchecked"
        })
        public com.mellabex.citizenreportersdk.models.response_model.Value createFromParcel(Parcel in) {
            com.mellabex.citizenreportersdk.models.response_model.Value instance = new com.mellabex.citizenreportersdk.models.response_model.Value();
            instance.categoryName = ((String) in.readValue((String.class.getClassLoader())));
            instance.commentsByAdmin = ((String) in.readValue((String.class.getClassLoader())));
            instance.fileUrl = ((String) in.readValue((String.class.getClassLoader())));
            instance.fileUrl1 = ((String) in.readValue((String.class.getClassLoader())));
            instance.fileUrl2 = ((String) in.readValue((String.class.getClassLoader())));
            instance.firstName = ((String) in.readValue((String.class.getClassLoader())));
            instance.fullName = ((String) in.readValue((String.class.getClassLoader())));
            instance.fullStory = ((String) in.readValue((String.class.getClassLoader())));
            // readValue returns a boxed Integer here, and the cast unboxes it; these int reads
            // must stay in the order blobId, blobId1, blobId2, categoryId, journalInfoId,
            // mainCategoryId, matching the writes.
            instance.blobId = ((int) in.readValue((int.class.getClassLoader())));
            instance.blobId1 = ((int) in.readValue((int.class.getClassLoader())));
            instance.blobId2 = ((int) in.readValue((int.class.getClassLoader())));
            instance.categoryId = ((int) in.readValue((int.class.getClassLoader())));
            instance.journalInfoId = ((int) in.readValue((int.class.getClassLoader())));
            instance.mainCategoryId = ((int) in.readValue((int.class.getClassLoader())));
            // writeValue stored these flags as Boolean, so the casts unbox them back to
            // primitives.
            instance.deleted = ((boolean) in.readValue((boolean.class.getClassLoader())));
            instance.disabled = ((boolean) in.readValue((boolean.class.getClassLoader())));
            instance.journalStatus = ((String) in.readValue((String.class.getClassLoader())));
            instance.lastName = ((String) in.readValue((String.class.getClassLoader())));
            instance.locationDetails = ((String) in.readValue((String.class.getClassLoader())));
            instance.mainCategoryName = ((String) in.readValue((String.class.getClassLoader())));
            instance.modifiedFullStory = ((String) in.readValue((String.class.getClassLoader())));
            instance.modifiedTitle = ((String) in.readValue((String.class.getClassLoader())));
            instance.postedAt = ((String) in.readValue((String.class.getClassLoader())));
            instance.submittedAt = ((String) in.readValue((String.class.getClassLoader())));
            // submittedBy is read between submittedAt and submittedOn because that is where
            // writeToParcel placed it.
            instance.submittedBy = ((int) in.readValue((int.class.getClassLoader())));
            instance.submittedOn = ((String) in.readValue((String.class.getClassLoader())));
            instance.thumbNailImage = ((String) in.readValue((String.class.getClassLoader())));
            instance.thumbNailImage1 = ((String) in.readValue((String.class.getClassLoader())));
            instance.thumbNailImage2 = ((String) in.readValue((String.class.getClassLoader())));
            instance.title = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public com.mellabex.citizenreportersdk.models.response_model.Value[] newArray(int size) {
            return (new com.mellabex.citizenreportersdk.models.response_model.Value[size]);
        }

    };

    /**
     * Returns the FileUrl string; it is null when the JSON left that key out.
     */
    public String getMediaUrl1() {
        return fileUrl;
    }

    public String getMediaUrl2() {
        return fileUrl1;
    }

    public String getMediaUrl3() {
        return fileUrl2;
    }

    /**
     * Returns FullStory; ModifiedFullStory is parceled but has no getter.
     */
    public String getDescription() {
        return fullStory;
    }

    public int getJournalInfoId() {
        return journalInfoId;
    }

    /**
     * Returns the raw JournalStatus string exactly as the server sent it.
     */
    public String getStatus() {
        return journalStatus;
    }

    /**
     * Returns the MainCategoryName string from the JSON.
     */
    public String getMediaType() {
        return mainCategoryName;
    }

    /**
     * Returns PostedAt; SubmittedAt and SubmittedOn are not read here.
     */
    public String getTime() {
        return postedAt;
    }

    /**
     * Returns ThumbNailImage only; ThumbNailImage1 and ThumbNailImage2 are parceled but have no
     * getter.
     */
    public String getThumbnailUrl() {
        return thumbNailImage;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reports the IsDeleted flag.
     */
    public boolean isRejected() {
        return deleted;
    }

    /**
     * Reports the IsDisabled flag.
     */
    public boolean isBlocked() {
        return disabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field with writeValue, which tags each value with its type, so that
     * createFromParcel can read them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(categoryName);
        dest.writeValue(commentsByAdmin);
        dest.writeValue(fileUrl);
        dest.writeValue(fileUrl1);
        dest.writeValue(fileUrl2);
        dest.writeValue(firstName);
        dest.writeValue(fullName);
        dest.writeValue(fullStory);
        // writeValue boxes the primitive fields, so the ints and booleans go in as Integer and
        // Boolean.
        dest.writeValue(blobId);
        dest.writeValue(blobId1);
        dest.writeValue(blobId2);
        dest.writeValue(categoryId);
        dest.writeValue(journalInfoId);
        dest.writeValue(mainCategoryId);
        dest.writeValue(deleted);
        dest.writeValue(disabled);
        dest.writeValue(journalStatus);
        dest.writeValue(lastName);
        dest.writeValue(locationDetails);
        dest.writeValue(mainCategoryName);
        dest.writeValue(modifiedFullStory);
        dest.writeValue(modifiedTitle);
        dest.writeValue(postedAt);
        dest.writeValue(submittedAt);
        dest.writeValue(submittedBy);
        dest.writeValue(submittedOn);
        dest.writeValue(thumbNailImage);
        dest.writeValue(thumbNailImage1);
        dest.writeValue(thumbNailImage2);
        dest.writeValue(title);
    }

}
