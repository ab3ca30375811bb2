/*
 * Holds one comment, filled by Gson from short JSON keys, plus client-side state: local vote
 * flags, adapter positions, reply loading and expansion, and listing flags. Vote and reply counts
 * are kept as strings. The increment and decrement methods parse them and leave any value that
 * will not parse unchanged. The object is passed between screens as a Parcelable: writeToParcel
 * and the Parcel constructor must handle the fields in exactly the same order. Equality and hash
 * codes depend only on the id.
 */
package com.sybezo.reader.app.features.comment.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;
import com.melrodor.library.models.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentItem extends BusinessObject implements Parcelable {
    @SerializedName("_id")
    private String id;
    /**
     * Gson builds objects through the public no-arg constructor, so this "0" default stays when
     * the key is absent; hasNotDownVoted then reports true and incrementDownVote can parse it.
     */
    @SerializedName("AC_D_C")
    private String downVoteCount = "0";
    @SerializedName("Mine")
    private boolean isMine;
    /**
     * Local vote flags. isDownVoted and isUpVoted OR them with the server's Disagreed and Agreed
     * strings.
     */
    private boolean downVoted;
    private boolean upVoted;
    @SerializedName("CITY")
    private String city;
    @SerializedName("profile")
    private String profilePicUrl;
    @SerializedName("A_U_I")
    private String objectId;
    @SerializedName("AC_A_C")
    private String upVoteCount = "0";
    /**
     * This field has no default; getReplyCount reads null or non-numeric text as 0.
     */
    @SerializedName("AC_R_C_O_P")
    private String replyCount;

    @SerializedName("C_T")
    private String comment;
    @SerializedName("A_DT")
    private String commentPostedTime;

    @SerializedName("FL_N")
    private String name;
    @SerializedName("Agreed")
    private String agreed;//represent that current user has upVoted
    @SerializedName("Disagreed")
    private String disagreed; //represent that current user has downVoted
    @SerializedName("U_R")
    private String userRating;
    @SerializedName("C_M_RA")
    private String criticsRating;
    @SerializedName("U_P_S")
    private String isUserPrime;

    private CommentItems replies;
    /**
     * -1 means no position has been assigned; decrementAdapterPosition never lowers a value below
     * 0 and leaves -1 as it is.
     */
    private int adapterPosition = -1;
    private int parentAdapterPosition = -1;
    //if its a reply, we must have parentComment Id
    private String parentCommentId;
    private boolean animateDownvote;
    private boolean animateUpVote;

    /**
     * The parcel stores ordinal values, and the Parcel constructor looks them up in values(), so
     * both sides depend on this constant order.
     */
    public enum ReplyLoadingState {
        LOADING,
        LOADED,
        TEMP_ADDED, FAILED,
        NOT_STARTED
    }

    /**
     * Starts as NOT_STARTED, but can come back as null from a parcel that stored -1.
     */
    private ReplyLoadingState replyLoadingState = ReplyLoadingState.NOT_STARTED;

    private boolean repliesExpanded;
    private boolean isAReply;

    @SerializedName("C_A_ID")
    private String authorId;
    private boolean isLive = true;
    private boolean isListingInReplies = false;
    private boolean isMovieReview = false;
    private boolean isThanksClosed = false;
    private boolean isPostCommentDisabled = false;

    /**
     * Reads fields in the exact order writeToParcel writes them. A field added to one side but not
     * the other shifts every read after it.
     */
    protected CommentItem(Parcel in) {
        id = in.readString();
        downVoteCount = in.readString();
        isMine = in.readByte() != 0;
        city = in.readString();
        profilePicUrl = in.readString();
        objectId = in.readString();
        upVoteCount = in.readString();
        replyCount = in.readString();
        comment = in.readString();
        commentPostedTime = in.readString();
        name = in.readString();
        agreed = in.readString();
        disagreed = in.readString();
        userRating = in.readString();
        criticsRating = in.readString();
        authorId = in.readString();
        // Replies travel as a Serializable and are cast back to CommentItems.
        replies = (CommentItems) in.readSerializable();
        downVoted = in.readByte() != 0;
        upVoted = in.readByte() != 0;

        adapterPosition = in.readInt();
        parentAdapterPosition = in.readInt();
        parentCommentId = in.readString();
        animateDownvote = in.readByte() != 0;
        animateUpVote = in.readByte() != 0;

        int tmpReplyLoadingState = in.readInt();
        // -1 is the marker writeToParcel uses for a null state, so it becomes null again.
        replyLoadingState = tmpReplyLoadingState == -1 ? null : ReplyLoadingState.values()[tmpReplyLoadingState];
        repliesExpanded = in.readByte() != 0;
        isAReply = in.readByte() != 0;
        isLive = in.readByte() != 0;
        isMovieReview = in.readByte() != 0;
        isThanksClosed = in.readByte() != 0;
        isPostCommentDisabled = in.readByte() != 0;
        isUserPrime = in.readString();
    }

    /**
     * Returns -1 for null or non-numeric text (Float.parseFloat throws, and the catch handles it);
     * "4.5" gives 4.5, and "" or null gives -1.
     */
    private float getFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Same approach for ints: the vote count methods treat -1 as "cannot parse" and keep the old
     * string.
     */
    private int getInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void decrementAdapterPosition() {
        // Only positive values drop, so 0 stays 0 and the unset value -1 stays -1.
        if (adapterPosition > 0) {
            adapterPosition--;
        }
    }

    public void decrementDownVote() {
        int count = getInt(downVoteCount);
        // "12" becomes "11"; text that will not parse, such as "abc", is kept as it is.
        downVoteCount = count == -1 ? downVoteCount : count - 1 + "";
    }

    public void decrementReplyCount() {
        int replyCount = getReplyCount();
        replyCount--;
        this.replyCount = replyCount + "";
    }

    public void decrementUpVote() {
        int count = getInt(upVoteCount);
        upVoteCount = count == -1 ? upVoteCount : count - 1 + "";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof String) {
            return obj.equals(id);
        } else if (obj instanceof CommentItem) {
            if (((CommentItem) obj).getId() == null) return false;
            return ((CommentItem) obj).getId().equals(id);
        }
        return false;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public String getCity() {
        return city;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentPostedTime() {
        return commentPostedTime;
    }

    public float getCriticsRating() {
        // -1 when the critics rating is missing or not a number.
        return getFloat(criticsRating);
    }

    public String getDownVoteCount() {
        return downVoteCount;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getObjectId() {
        return objectId;
    }

    public int getParentAdapterPosition() {
        return parentAdapterPosition;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public CommentItems getReplies() {
        return replies;
    }

    public int getReplyCount() {
        try {
            return Integer.parseInt(replyCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public ReplyLoadingState getReplyLoadingState() {
        return replyLoadingState;
    }

    public String getUpVoteCount() {
        return upVoteCount;
    }

    public float getUserRating() {
        return getFloat(userRating);
    }

    public boolean hasNotDownVoted() {
        // A plain string comparison: only the exact text "0" counts as no down votes.
        return getDownVoteCount().equals("0");
    }

    public boolean hasNotUpVoted() {
        return getUpVoteCount().equals("0");
    }

    public boolean hasReview() {
        // Depends on getFloat's -1 marker: "3.5" gives true, while null or non-numeric text gives
        // false.
        return getUserRating() != -1;
    }

    @Override
    public int hashCode() {
        // Uses only id, matching equals for CommentItem arguments; every item with a null id
        // hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    public void incrementDownVote() {
        int count = getInt(downVoteCount);
        downVoteCount = count == -1 ? downVoteCount : count + 1 + "";
    }

    public void incrementReplyCount() {
        // A missing or non-numeric count is read as 0, so null becomes "1".
        int replyCount = getReplyCount();
        replyCount++;
        this.replyCount = replyCount + "";
    }

    public void incrementUpVote() {
        int count = getInt(upVoteCount);
        // "7" becomes "8"; text that will not parse is left unchanged.
        upVoteCount = count == -1 ? upVoteCount : count + 1 + "";
    }

    /**
     * Creates the reply container and its list when missing, then puts the newest reply first.
     */
    public void insertReplyAtTop(CommentItem reply) {
        if (replies == null) {
            replies = new CommentItems();
        }
        if (replies.getArrlistItem() == null)
            replies.setArrCommentItems(new ArrayList<CommentItem>());
        replies.getArrlistItem().add(0, reply);
    }

    public boolean isAReply() {
        return isAReply;
    }

    public boolean isAnimateDownvote() {
        return animateDownvote;
    }

    public boolean isAnimateUpVote() {
        return animateUpVote;
    }

    public boolean isAuthorComment() {
        // A non-empty author id is what marks an author comment.
        return !TextUtils.isEmpty(authorId);
    }

    public boolean isDownVoted() {
        // True when voted locally or when the server sent a non-empty Disagreed value.
        return downVoted || !TextUtils.isEmpty(disagreed);
    }

    public boolean isListingInReplies() {
        return isListingInReplies;
    }

    public boolean isLive() {
        return isLive;
    }

    public boolean isMine() {
        return isMine;
    }

    public boolean isMovieReview() {
        return isMovieReview;
    }

    public boolean isPostCommentDisabled() {
        return isPostCommentDisabled;
    }

    public boolean isRepliesExpanded() {
        return repliesExpanded;
    }

    public boolean isThanksClosed() {
        return isThanksClosed;
    }

    public boolean isUpVoted() {
        // True when voted locally or when the server sent a non-empty Agreed value.
        return upVoted || !TextUtils.isEmpty(agreed);
    }


    public boolean isUserPrime() {
        // The stored status must exactly match an entry in User.ACTIVE_PRIME_USERS; null or empty
        // gives false.
        if (!TextUtils.isEmpty(isUserPrime)) {
            List<String> primeUserStatus = Arrays.asList(User.ACTIVE_PRIME_USERS);
            return primeUserStatus.contains(isUserPrime);
        }
        return false;
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    public void setAnimateDownvote(boolean animateDownvote) {
        this.animateDownvote = animateDownvote;
    }

    public void setAnimateUpVote(boolean animateUpVote) {
        this.animateUpVote = animateUpVote;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentPostedTime(String commentPostedTime) {
        this.commentPostedTime = commentPostedTime;
    }

    public void setCriticsRating(String criticsRating) {
        this.criticsRating = criticsRating;
    }

    public void setDownVoteCount(String downVoteCount) {
        this.downVoteCount = downVoteCount;
    }

    public void setDownVoted(boolean downVoted) {
        this.downVoted = downVoted;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAReply(boolean isAReply) {
        this.isAReply = isAReply;
    }

    public void setIsListingInReplies(boolean isListingInReplies) {
        this.isListingInReplies = isListingInReplies;
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    public void setIsMine(boolean isMine) {
        this.isMine = isMine;
    }

    public void setIsMovieReview(boolean isMovieReview) {
        this.isMovieReview = isMovieReview;
    }

    public void setIsThanksClosed(boolean isThanksClosed) {
        this.isThanksClosed = isThanksClosed;
    }

    public void setIsUserPrime(String isUserPrime) {
        this.isUserPrime = isUserPrime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentAdapterPosition(int parentAdapterPosition) {
        this.parentAdapterPosition = parentAdapterPosition;
    }

    public void setParentCommentId(String parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public void setPostCommentDisabled(boolean postCommentDisabled) {
        isPostCommentDisabled = postCommentDisabled;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    public void setReplies(CommentItems replies) {
        // The list is tagged via setIsForReplies with this comment's id before it is stored.
        replies.setIsForReplies(true, false, getId());
        this.replies = replies;
    }

    public void setRepliesExpanded(boolean repliesExpanded) {
        this.repliesExpanded = repliesExpanded;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public void setReplyLoadingState(ReplyLoadingState replyLoadingState) {
        this.replyLoadingState = replyLoadingState;
    }

    public void setUpVoteCount(String upVoteCount) {
        this.upVoteCount = upVoteCount;
    }

    public void setUpVoted(boolean upVoted) {
        this.upVoted = upVoted;
    }

    public void setUserRating(String userRating) {
        this.userRating = userRating;
    }

    @Override
    public String toString() {
        // Lists only id, isMine, comment, name and isLive.
        return "CommentItem{" +
                "id='" + id + '\'' +
                ", isMine=" + isMine +
                ", comment='" + comment + '\'' +
                ", name='" + name + '\'' +
                ", isLive=" + isLive +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(downVoteCount);
        dest.writeByte((byte) (isMine ? 1 : 0));
        dest.writeString(city);
        dest.writeString(profilePicUrl);
        dest.writeString(objectId);
        dest.writeString(upVoteCount);
        dest.writeString(replyCount);
        dest.writeString(comment);
        dest.writeString(commentPostedTime);
        dest.writeString(name);
        dest.writeString(agreed);
        dest.writeString(disagreed);
        dest.writeString(userRating);
        dest.writeString(criticsRating);
        dest.writeString(authorId);
        dest.writeSerializable(replies);
        dest.writeByte((byte) (downVoted ? 1 : 0));
        dest.writeByte((byte) (upVoted ? 1 : 0));

        dest.writeInt(adapterPosition);
        dest.writeInt(parentAdapterPosition);
        dest.writeString(parentCommentId);
        dest.writeByte((byte) (animateDownvote ? 1 : 0));
        dest.writeByte((byte) (animateUpVote ? 1 : 0));
        // A null state is written as -1 because ordinal() needs an instance.
        dest.writeInt(replyLoadingState == null ? -1 : replyLoadingState.ordinal());
        dest.writeByte((byte) (repliesExpanded ? 1 : 0));
        dest.writeByte((byte) (isAReply ? 1 : 0));
        dest.writeByte((byte) (isLive ? 1 : 0));
        dest.writeByte((byte) (isMovieReview ? 1 : 0));
        dest.writeByte((byte) (isThanksClosed ? 1 : 0));
        dest.writeByte((byte) (isPostCommentDisabled ? 1 : 0));
        dest.writeString(isUserPrime);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android needs this CREATOR to rebuild the object from a parcel, which it does through the
     * Parcel constructor.
     */
    public static final Creator<CommentItem> CREATOR = new Creator<CommentItem>() {
        @Override
        public CommentItem createFromParcel(Parcel in) {
            return new CommentItem(in);
        }

        @Override
        public CommentItem[] newArray(int size) {
            return new CommentItem[size];
        }
    };

    /**
     * Gson and plain callers both use this constructor, so field defaults such as "0" counts and
     * isLive true apply.
     */
    public CommentItem() {
    }
}
