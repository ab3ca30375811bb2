/*
 * Lets the user pick a reason from a radio group, optionally add free text, and flag the comment
 * from the "commentItem" extra. onCreate reads the extras and wires up the report button. onClick
 * checks for a reason, requires a signed-in user, then posts the form and handles the reply in a
 * callback. On error the callback shows a snackbar and leaves the screen open; on success it
 * returns the comment and a message with RESULT_OK and finishes.
 */
package com.sybezo.reader.app.features.comment.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.library.basemodels.Response;
import com.library.helpers.BasicNameValuePair;
import com.library.helpers.NameValuePair;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.melrodor.library.models.User;
import com.mum.reader.R;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.features.comment.models.CommentFlagResponse;
import com.sybezo.reader.app.features.comment.models.CommentItem;
import com.sybezo.reader.app.features.login.activities.LoginSignUpActivity;
import com.sybezo.reader.model.DomainItem;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports (flags) a comment as offensive with a reason, through API_FLAG_COMMENT. A reported
 * comment goes back to the caller under "result" with RESULT_OK, which removes it from the list.
 */
public class CommentsReportActivity extends ToolBarActivity implements View.OnClickListener {

    /**
     * The comment being reported. Its id goes into the request, and the same object is returned on
     * success.
     */
    private CommentItem mCommentItem;
    /**
     * May be null, in which case an empty msid is sent.
     */
    private BusinessObject mNewsItem;
    private DomainItem mDomainItem;
    private RadioGroup rgReasons;
    private EditText etReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWrapperContentView(R.layout.activity_comments_report);
        setToolbarTitle("Report Offensive");
        mCommentItem = getIntent().getParcelableExtra("commentItem");
        mNewsItem = (BusinessObject) getIntent().getSerializableExtra("NewsItem");
        mDomainItem = (DomainItem) getIntent().getSerializableExtra("DomainItem");
        rgReasons = findViewById(R.id.rg_report_reasons);
        etReason = findViewById(R.id.et_report_reason);
        findViewById(R.id.btn_report).setOnClickListener(this);
    }

    /**
     * Joins the checked option's label with the typed text. "Spam" plus "fake" gives "Spam: fake",
     * only text gives "fake", only a choice gives "Spam", and neither gives an empty string.
     */
    private String getReason() {
        int checked = rgReasons.getCheckedRadioButtonId();
        // -1 is what RadioGroup returns when nothing is checked.
        String reason = checked != -1 ? ((RadioButton) findViewById(checked)).getText().toString() : "";
        String typed = etReason.getText().toString().trim();
        if (!TextUtils.isEmpty(typed)) {
            reason = TextUtils.isEmpty(reason) ? typed : reason + ": " + typed;
        }
        return reason;
    }

    @Override
    public void onClick(View v) {
        final String reason = getReason();
        // An empty reason stops here with a hint, before any login check or request.
        if (TextUtils.isEmpty(reason)) {
            MessageHelper.showSnackbar(v, "Please choose a reason");
            return;
        }
        // The user is read from saved preferences. If there is none, the login screen opens and
        // the report has to be sent again afterwards.
        User user = TOISSOUtils.checkCurrentUserFromPref();
        if (user == null) {
            Intent intent = new Intent(this, LoginSignUpActivity.class);
            intent.putExtra("CoomingFrom", "Comments");
            startActivity(intent);
            return;
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("msid", mNewsItem != null ? mNewsItem.getId() : ""));
        params.add(new BasicNameValuePair("ofcommentid", mCommentItem.getId()));
        params.add(new BasicNameValuePair("ofreason", reason));
        params.add(new BasicNameValuePair("fromname", user.getFirstName()));
        params.add(new BasicNameValuePair("fromaddress", user.getEmailId()));
        params.add(new BasicNameValuePair("app", "toiAndroid"));
        String url = MasterFeedManager.getUrlWithDomain(MasterFeedConstants.API_FLAG_COMMENT, mDomainItem);
        // The callback runs once the feed manager has processed the response.
        FeedParams.PostParamBuilder builder = new FeedParams.PostParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                // The parsed body counts only if it is a CommentFlagResponse; anything else is
                // handled like a failure.
                CommentFlagResponse flagResponse = feedResponse.getBusinessObj() instanceof CommentFlagResponse
                        ? (CommentFlagResponse) feedResponse.getBusinessObj() : null;
                // Failure means a failed request, no parsed body, or a non-empty error field. The
                // server's error message is shown when there is one, otherwise the generic network
                // message, and the screen stays open.
                if (!feedResponse.hasSucceeded() || flagResponse == null || !TextUtils.isEmpty(flagResponse.getError())) {
                    String message = flagResponse != null && !TextUtils.isEmpty(flagResponse.getErrormessage())
                            ? flagResponse.getErrormessage() : MasterFeedConstants.NETWORK_ERROR_TOAST_MESSAGE;
                    MessageHelper.showSnackbar(findViewById(R.id.btn_report), message);
                    return;
                }
                // The reason captured at click time labels the analytics event. It is final so the
                // anonymous callback can read it.
                AnalyticsManager.getInstance().updateAnalyticGtmEvent("comment_report", "Report", reason);
                Intent intent = new Intent();
                intent.putExtra("result", (Parcelable) mCommentItem);
                // The caller receives the reported comment under "result" and a confirmation text
                // under "message".
                intent.putExtra("message", "Comment reported");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Makes the feed layer parse the JSON body into CommentFlagResponse, which is the type the
        // callback checks for.
        builder.setModelClassForJson(CommentFlagResponse.class);
        builder.setHttpBodyParams(params);
        FeedManager.getInstance().executeRequest(builder.build());
    }
}
