/*
 * Hosts the screen for writing a comment or reply, and for movie items a half-step star rating as
 * well. The subclass overrides post() and supplies postTempComment(). onCreate reads the intent
 * extras, looks up the signed-in user and wires the send button, text watcher and rating views. A
 * movie subclass then calls setMovieView to load a stored rating or enable the seek bar.
 * PostCommentTask sends the request off the main thread and matches words in the response text to
 * either call postTempComment or finish with a cancelled result carrying a message.
 */
package com.sybezo.reader.app.features.comment.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.library.basemodels.BusinessObject;
import com.library.helpers.BasicNameValuePair;
import com.library.helpers.NameValuePair;
import com.library.network.HttpManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.activities.databinding.ActivityCommentsPostBinding;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.features.login.activities.LoginSignUpActivity;
import com.sybezo.reader.model.DomainItem;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class CommentsPostActivity extends ToolBarActivity {

    protected String mSectionAnalytics;
    protected String mSectionDMP;
    protected BusinessObject mNewsItem;
    protected String mNewsHeadline;
    protected String mComingFrom;
    protected String mRatingValue;
    protected boolean isTextEntered;
    /**
     * Stored rating on a ten-point scale, read from the application by setMovieView; the value 20
     * marks an item this user has not rated. It stays 0.0 until setMovieView runs.
     */
    protected double mRating;
    protected boolean isAReply;
    protected boolean isAlreadyRated;
    protected boolean israted;
    protected Drawable mThemeBackground;
    protected User mUser;
    /**
     * Rating chosen on the five-point scale in half steps, 0 meaning none; it is doubled before it
     * is stored, so 3.5 is saved as 7.
     */
    protected double mUserRating;
    protected String mUserName;
    protected String mUserId;
    protected String mUserProfileURL;
    protected String mUserLocation;
    protected DomainItem mDomainItem;
    protected String mTemplateGtm;
    /**
     * Package-private so the static PostCommentTask can clear the comment box through its activity
     * reference.
     */
    ActivityCommentsPostBinding mBinding;

    /**
     * Returns RESULT_CANCELED with the text under the "message" extra and closes the screen, so
     * the caller decides how to show the failure.
     */
    private void commentFaliure(String message) {
        Intent intent = new Intent();
        intent.putExtra("message", message);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Only attached when the movie has no stored rating; an already-rated movie hides the bar
     * instead.
     */
    private void enableSeekBar() {

        // every 10 steps of progress map to the next half-star rating
        mBinding.seekBaar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 to 9 clears the rating, and the first filled band jumps straight to
                // 1.0, so 0.5 can never be picked; 15 becomes 1.0.
                if ((progress >= 0) && (progress < 10)) {
                    setRating(0);
                } else if ((progress >= 10) && (progress < 20)) {
                    setRating(1.0);
                } else if ((progress >= 20) && (progress < 30)) {
                    setRating(1.5);
                } else if ((progress >= 30) && (progress < 40)) {
                    setRating(2.0);
                } else if ((progress >= 40) && (progress < 50)) {
                    setRating(2.5);
                } else if ((progress >= 50) && (progress < 60)) {
                    setRating(3.0);
                } else if ((progress >= 60) && (progress < 70)) {
                    setRating(3.5);
                } else if ((progress >= 70) && (progress < 80)) {
                    setRating(4.0);
                } else if ((progress >= 80) && (progress < 90)) {
                    setRating(4.5);
                } else if (progress == 90) {
                    setRating(5.0);
                }
            }
        });
    }

    /**
     * Must run after mBinding is bound, because it caches the rating board background that
     * setRating(0) later reuses for the prompt row.
     */
    private void initUI() {

        isTextEntered = false;
        mThemeBackground = mBinding.llRatingBoard.getBackground();
        mBinding.seekBaar.setMax(90);

        setFont();

        // Resets the board to the unrated prompt and zeroes mUserRating and the bar before any
        // user input.
        setRating(0.0);

        mBinding.ivSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A tap is ignored while isTextEntered is false; the text watcher and setRating
                // keep this flag current.
                if (isTextEntered) {
                    post();
                }
            }
        });

        mBinding.etWriteComment.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Whitespace-only text counts as empty.
                if (mBinding.etWriteComment.getText().toString().trim().length() < 1) {
                    if (mComingFrom != null && mComingFrom.equalsIgnoreCase(MasterFeedConstants.MOVIE_TAG)) {
                        if (!isAReply) {
                            // On an unrated movie (mRating 20) a rating is already picked, so the
                            // send stays enabled with no text; it is disabled only if the movie
                            // was rated before or no rating is picked yet.
                            if (mRating != 20 || mUserRating == 0) {
                                isTextEntered = false;
                            }
                        } else {
                            isTextEntered = false;
                        }
                    } else {
                        isTextEntered = false;
                    }
                } else {
                    isTextEntered = true;
                }
                // Refreshes the options menu after every edit so it can reflect the new
                // isTextEntered value.
                supportInvalidateOptionsMenu();


            }
        });
    }

    private void setFont() {
        FontUtil.setFonts(mContext, mBinding.tvCommentText, FontUtil.FontFamily.ROBOTO_REGULAR);
    }

    /**
     * Works only for 0 or the exact steps 1.0 to 5.0 in halves; 0.5 or any other value shows the
     * board but changes none of its views. Each step writes the star bar, the label, mUserRating,
     * the seek position and the caption taken from MR_RATING_STRING_ARRAY at twice the rating
     * minus one, so 3.5 uses index 6.
     */
    private void setRating(double rating) {

        // Clearing hides the board, shows the prompt and disables send only when the comment box
        // is empty.
        if (rating == 0.0) {
            mBinding.llMoveToRate.setVisibility(View.VISIBLE);
            mBinding.llMoveToRateError.setVisibility(View.GONE);

            mUserRating = 0;
            mBinding.seekBaar.setProgress(0);
            mBinding.llRatingBoard.setVisibility(View.GONE);

            mBinding.llMoveToRate.setBackground(mThemeBackground);
            if (TextUtils.isEmpty(mBinding.etWriteComment.getText())) {
                isTextEntered = false;
            }
            israted = false;
        } else {
            // Only applies when the movie has no stored rating: a top-level comment becomes
            // sendable on the rating alone, while a reply still needs text.
            if (mRating == 20) {
                if (isAReply) {
                    if (TextUtils.isEmpty(mBinding.etWriteComment.getText())) {
                        isTextEntered = false;
                    } else {
                        isTextEntered = true;
                    }
                } else {
                    isTextEntered = true;
                }
            }
            israted = true;
            mBinding.llMoveToRate.setVisibility(View.GONE);
            mBinding.llMoveToRateError.setVisibility(View.GONE);
            mBinding.llRatingBoard.setVisibility(View.VISIBLE);
            if (rating == 1) {
                mBinding.ratingBarRateMovie.setRating(1);
                mBinding.tvRating.setText("1");
                mUserRating = 1;
                // Moving the bar to the start of its band snaps a drag; letting go at 17 leaves
                // the thumb at 10.
                mBinding.seekBaar.setProgress(10);
                mBinding.tvCritics.setText(MasterFeedConstants.MR_RATING_STRING_ARRAY[1]);
            } else if (rating == 1.5) {
                // Half steps survive the float parse and the widening to double exactly, so the ==
                // checks below match.
                mBinding.ratingBarRateMovie.setRating(Float.parseFloat("1.5"));
                mBinding.tvRating.setText("1.5");
                mUserRating = 1.5;
                mBinding.seekBaar.setProgress(20);
                mBinding.tvCritics.setText(MasterFeedConstants.MR_RATING_STRING_ARRAY[2]);
            } else if (rating == 2) {
                mBinding.ratingBarRateMovie.setRating(Float.parseFloat("2"));
                mBinding.tvRating.setText("2");
                mUserRating = 2;
                mBinding.seekBaar.setProgress(30);
                mBinding.tvCritics.setText(MasterFeedConstants.MR_RATING_STRING_ARRAY[3]);
            } else if (rating == 2.5) {
                mBinding.ratingBarRateMovie.setRating(Float.parseFloat("2.5"));
                mBinding.tvRating.setText("2.5");
                mUserRating = 2.5;
                mBinding.seekBaar.setProgress(40);
                mBinding.tvCritics.setText(MasterFeedConstants.MR_RATING_STRING_ARRAY[4]);
            } else if (rating == 3) {
                mBinding.ratingBarRateMovie.setRating(Float.parseFloat("3"));
                mBinding.tvRating.setText("3");
                mUserRating = 3;
                mBinding.seekBaar.setProgress(50);
                mBinding.tvCritics.setText(MasterFeedConstants.MR_RATING_STRING_ARRAY[5]);
            } else if (rating == 3.5) {
                mBinding.ratingBarRateMovie.setRating(Float.parseFloat("3.5"));
                mBinding.tvRating.setText("3.5");
                mUserRating = 3.5;
                mBinding.seekBaar.setProgress(60);
                mBinding.tvCritics.setText(MasterFeedConstants.MR_RATING_STRING_ARRAY[6]);
            } else if (rating == 4) {
                mBinding.ratingBarRateMovie.setRating(Float.parseFloat("4"));
                mBinding.tvRating.setText("4");
                mUserRating = 4;
                mBinding.seekBaar.setProgress(70);
                mBinding.tvCritics.setText(MasterFeedConstants.MR_RATING_STRING_ARRAY[7]);
            } else if (rating == 4.5) {
                mBinding.ratingBarRateMovie.setRating(Float.parseFloat("4.5"));
                mBinding.tvRating.setText("4.5");
                mUserRating = 4.5;
                mBinding.seekBaar.setProgress(80);
                mBinding.tvCritics.setText(MasterFeedConstants.MR_RATING_STRING_ARRAY[8]);
            } else if (rating == 5) {
                mBinding.ratingBarRateMovie.setRating(Float.parseFloat("5"));
                mBinding.tvRating.setText("5");
                mUserRating = 5;
                mBinding.seekBaar.setProgress(90);
                mBinding.tvCritics.setText(MasterFeedConstants.MR_RATING_STRING_ARRAY[9]);
            }
        }
        supportInvalidateOptionsMenu();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWrapperContentView(R.layout.activity_comments_post);
        // Runs before the views are bound and the user is looked up.
        TOISSOUtils.validateLoginSession();

        // The layout is inflated by the wrapper, so the binding is attached to the container view
        // that already exists rather than inflated here.
        mBinding = (ActivityCommentsPostBinding) DataBindingUtil.bind(findViewById(R.id.rl_comment_container));

        // The extra key is spelled "CoomingFrom"; callers and LoginSignUpActivity use the same
        // spelling, so it must not be changed on one side only.
        mComingFrom = getIntent().getStringExtra("CoomingFrom");
        mRatingValue = getIntent().getStringExtra("ratingValue");
        mNewsItem = (BusinessObject) getIntent().getSerializableExtra("NewsItem");
        mDomainItem = (DomainItem) getIntent().getSerializableExtra("DomainItem");


        // Both fields get the same extra, or both are null when it is missing.
        mSectionDMP = mSectionAnalytics = getIntent().getStringExtra("analyticsText");
        disableToolbarScrollingBehavior();
        // The user lookup is asynchronous through a callback, so mUserId may not be set when
        // initUI runs.
        updateLoginStatus();
        initUI();
    }

    /**
     * Needs mUserId from the login callback and a non-null mNewsItem, because the stored rating is
     * keyed by the user id followed by the item id.
     */
    void setMovieView() {

        if (mComingFrom != null && mComingFrom.equalsIgnoreCase(MasterFeedConstants.MOVIE_TAG)) {
            mRating = TOIApplication.getInstance().getUserRating(mUserId + mNewsItem.getId());
            if (mRating != 20) {
                israted = true;
                isTextEntered = false;
                isAlreadyRated = true;

                // A rating passed in the intent wins over the stored one; "3.5" is shown as 3.5
                // stars.
                if (!TextUtils.isEmpty(mRatingValue)) {
                    setRating(Float.parseFloat(mRatingValue));
                } else {
                    // The stored ten-point value is halved, so 9 is shown as 4.5.
                    setRating((float) (mRating / 2.0));
                }
                // A previously rated movie cannot be re-rated here because the bar is hidden.
                mBinding.seekBaar.setVisibility(View.GONE);
            } else {
                israted = false;
                isAlreadyRated = false;
                supportInvalidateOptionsMenu();
                enableSeekBar();
            }
        } else {
            // INVISIBLE keeps the layout space of the movie block while hiding it.
            mBinding.llMovieReview.setVisibility(View.INVISIBLE);
        }
    }

    private void updateLoginStatus() {

        // Both a null user and a failed lookup open the login screen without finishing this
        // activity, so it is still there when login returns.
        TOISSOUtils.checkCurrentUser(mContext, new BaseSSOManager.OnSSORequestWithUser() {

            @Override
            public void onSuccess(User user) {
                if (user != null) {
                    mUser = user;
                    mUserId = user.getUserId();
                    // The display name is the first name plus the last name when both exist, and
                    // the email when there is no first name.
                    if (user.getFirstName() != null) {
                        mUserName = user.getFirstName();
                        if (user.getLastName() != null) {
                            mUserName += " " + user.getLastName();
                        }
                    } else {
                        mUserName = user.getEmailId();
                    }

                    // A city of "unknown", in any case, is treated like a missing city and stored
                    // as an empty string.
                    if (!TextUtils.isEmpty(user.getCity()) && !user.getCity().equalsIgnoreCase("unknown")) {
                        mUserLocation = user.getCity();
                    } else {
                        mUserLocation = "";
                    }
                    // With no image URL, mUserProfileURL keeps its earlier value, which may be
                    // null.
                    if (!TextUtils.isEmpty(user.getImgUrl())) {
                        mUserProfileURL = user.getImgUrl();
                    }
                } else {
                    // Go to login screen
                    Intent intent = new Intent(mContext, LoginSignUpActivity.class);
                    intent.putExtra("CoomingFrom", "Comments");
                    startActivity(intent);
                }

            }

            @Override
            public void onFailure(SSOResponse ssoResponse) {
                // Go to login screen
                Intent intent = new Intent(mContext, LoginSignUpActivity.class);
                intent.putExtra("CoomingFrom", "Comments");
                startActivity(intent);

            }

        });
    }


    /**
     * Called on the main thread after the server reports success, so the subclass can show the new
     * comment before a refresh.
     */
    abstract void postTempComment();

    /**
     * Static, with only a weak reference to the activity, so a pending upload does not keep a
     * closed screen in memory. The progress dialog still holds the context it was built with.
     */
    static class PostCommentTask
            extends AsyncTask<FeedParams.FeedParam, String, String> {

        private final ProgressDialog dialog;
        private WeakReference<CommentsPostActivity> activityReference;
        private FeedParams.PostReqFeedParam httppost;

        // only retain a weak reference to the activity
        public PostCommentTask(CommentsPostActivity context) {
            activityReference = new WeakReference<>(context);
            dialog = new ProgressDialog(context);
        }

        private void logParams(FeedParams.PostReqFeedParam param) {
            for (NameValuePair nvp : param.httpBodyParams) {
                Log.d("POST_COMMENT", nvp.toString());
            }
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Uploading" + "\t\t\t");
            dialog.show();
        }

        @Override
        protected String doInBackground(FeedParams.FeedParam... arg) {
            String responseString = null;
            FeedResponse feedResponse;
            try {
                // Only a POST feed parameter is sent; any other type returns null, and that is
                // reported as a network error.
                if (arg[0] instanceof FeedParams.PostReqFeedParam) {
                    httppost = (FeedParams.PostReqFeedParam) arg[0];
                    logParams(httppost);
                    feedResponse = new FeedResponse();
                    HttpManager manager = HttpManager.getInstance(TOIApplication.getInstance().getApplicationContext());
                    manager.executePostRequest(httppost, feedResponse);
                    responseString = feedResponse.getResonseString();
                } else {
                    return null;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissal can fail if the window is already gone, and that must not stop the result
            // handling below.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // nothing
            }

            final CommentsPostActivity activity = activityReference.get();
            // The activity was collected, so there is nothing left to update.
            if (activity == null) {
                return;
            }

            activity.hideSoftKeyBoard();

            // Matching is a case-insensitive substring test in a fixed order, so the first keyword
            // found wins. A body containing both "success" and "failure" counts as success, and an
            // empty or null body falls to the network error message.
            if (activity.mComingFrom != null && activity.mComingFrom.equalsIgnoreCase(MasterFeedConstants.MOVIE_TAG) && !activity.isAReply) {
                if (!TextUtils.isEmpty(result) && result.toLowerCase().contains("success")) {
                    // Skips saving when no rating was chosen; a 4.5 choice is stored as 9 under
                    // the user id plus the item id.
                    if (activity.mUserRating != 20 && activity.mUserRating != 0) {
                        activity.mRating = activity.mUserRating * 2;
                        TOIApplication.getInstance().addUserRating(activity.mUserId + activity.mNewsItem.getId(), activity.mRating);
                    }
                    activity.postTempComment();

                } else if (!TextUtils.isEmpty(result) && result.toLowerCase().contains("abusivecontent")) {
                    activity.commentFaliure(MasterFeedConstants.COMMENT_ABUSIVE_TOAST_MESSAGE);
                } else if (!TextUtils.isEmpty(result) && result.toLowerCase().contains("failure")) {
                    activity.commentFaliure(MasterFeedConstants.COMMENT_FAILURE_TOAST_MESSAGE);
                } else if (!TextUtils.isEmpty(result) && result.toLowerCase().contains("duplicate")) {
                    activity.commentFaliure("duplicate message");
                } else {
                    activity.commentFaliure(MasterFeedConstants.NETWORK_ERROR_TOAST_MESSAGE);
                }

            } else {
                if (!TextUtils.isEmpty(result) && result.toLowerCase().contains("success")) {
                    AnalyticsManager.getInstance().updateApsalarEvent("article.commented");
                    activity.postTempComment();

                } else if (!TextUtils.isEmpty(result) && result.toLowerCase().contains("abusivecontent")) {
                    activity.commentFaliure(MasterFeedConstants.COMMENT_ABUSIVE_TOAST_MESSAGE);
                } else if (!TextUtils.isEmpty(result) && result.toLowerCase().contains("failure")) {
                    activity.commentFaliure(MasterFeedConstants.COMMENT_FAILURE_TOAST_MESSAGE);
                } else if (!TextUtils.isEmpty(result) && result.toLowerCase().contains("duplicate")) {
                    activity.commentFaliure("duplicate message");
                } else {
                    activity.commentFaliure(MasterFeedConstants.NETWORK_ERROR_TOAST_MESSAGE);
                }
            }
            // Runs on every outcome, even after commentFaliure has called finish.
            activity.mBinding.etWriteComment.setText("");
        }
    }

    void hideSoftKeyBoard() {
        // Only hides the keyboard when an EditText holds focus, so the window token is read from a
        // real input view.
        if (getCurrentFocus() != null && getCurrentFocus() instanceof EditText) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * The leading byte of the two longer colors is alpha, so the disabled send icon is the same
     * hue as the enabled one, only translucent. Night mode picks its own hue.
     */
    protected void updateSendButton() {
        int color;
        if (isTextEntered) {
            if (ThemeChanger.getCurrentTheme() == R.style.NightModeTheme) {
                color = Color.parseColor("#4c80cf");
            } else {
                color = Color.parseColor("#b12e2a");
            }
        } else {
            if (ThemeChanger.getCurrentTheme() == R.style.NightModeTheme) {
                color = Color.parseColor("#4D4c80cf");
            } else {
                color = Color.parseColor("#80b12e2a");
            }
        }

        mBinding.ivSend.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

    }

    protected boolean isForMovieReview() {
        return (mComingFrom != null && mComingFrom.equalsIgnoreCase(MasterFeedConstants.MOVIE_TAG));
    }

    protected void post() {

    }

    /**
     * Returns false for an empty template and for "photostory" or "html" in any case.
     */
    private boolean toAppendParams() {
        if (TextUtils.isEmpty(mTemplateGtm)) return false;
        return !"photostory".equalsIgnoreCase(mTemplateGtm) &&
                !"html".equalsIgnoreCase(mTemplateGtm);
    }

    /**
     * Changes the caller's list in place and adds nothing when the template is excluded. Otherwise
     * mDomainItem must be non-null, because its domain key is read first.
     */
    protected void appendGenericParams(List<NameValuePair> nvps) {
        if (!toAppendParams()) {
            Log.d("comment", "not appending params as not supported template");
            return;
        }
        // adding extra parameters
        nvps.add(new BasicNameValuePair("dm", mDomainItem.getDomainKey()));
        nvps.add(new BasicNameValuePair("tn", mTemplateGtm));
        nvps.add(new BasicNameValuePair("uaid", com.gartevo.airship.AirshipHelper.getChannelId()));
        nvps.add(new BasicNameValuePair("platform", "android"));
    }


}
