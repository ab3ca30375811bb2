/*
 * Shows the signed-in user's profile and prime standing, and refreshes both on every resume.
 * onResume closes the screen when nobody is signed in. Otherwise bindUser fills the name, contact,
 * status text and buy button from TOIPrimeUtil, and a status request fills in the end date when
 * its answer arrives. The buy button chooses direct payment or the plan screen from the user's
 * payment flag, and edit opens UserEditActivity.
 */
package com.sybezo.reader.app.features.prime.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedResponse;
import com.melrodor.library.models.User;
import com.mum.reader.R;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.features.login.activities.UserEditActivity;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.model.PrimeUserStateResponse;

import java.text.DateFormat;
import java.util.Date;

/**
 * Profile of a user who has (or had) prime: name, contact, prime status and the subscription end
 * date from the subscription-status API (MF tp_subscription_status), with a way to buy or renew
 * through the subscription SDK and to edit the profile.
 */
public class PlusProfileActivity extends BaseActivity implements View.OnClickListener {
    private TextView mName;
    private TextView mContact;
    private TextView mStatus;
    private TextView mExpiry;
    private TextView mSubscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus_profile);
        setTitle("Profile");
        mName = findViewById(R.id.tv_plus_profile_name);
        mContact = findViewById(R.id.tv_plus_profile_contact);
        mStatus = findViewById(R.id.tv_plus_profile_status);
        mExpiry = findViewById(R.id.tv_plus_profile_expiry);
        mSubscribe = findViewById(R.id.tv_plus_profile_subscribe);
        mSubscribe.setOnClickListener(this);
        findViewById(R.id.tv_plus_profile_edit).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only in onCreate, so coming back after signing out
        // elsewhere closes this screen.
        User user = TOISSOUtils.checkCurrentUserFromPref();
        if (user == null) {
            finish();
            return;
        }
        bindUser(user);
        // The request repeats on every resume, so the end date is read again after returning from
        // the SDK's screens.
        fetchSubscriptionStatus(user);
    }

    private void bindUser(User user) {
        // Missing parts are dropped and the result trimmed: with no last name the first name
        // stands alone, and with no first name the leading space before the last name is trimmed
        // away.
        String name = (TextUtils.isEmpty(user.getFirstName()) ? "" : user.getFirstName())
                + (TextUtils.isEmpty(user.getLastName()) ? "" : " " + user.getLastName());
        mName.setText(name.trim());
        // A verified mobile is preferred; otherwise the email id is shown.
        mContact.setText(!TextUtils.isEmpty(user.getVerifiedMobile()) ? user.getVerifiedMobile() : user.getEmailId());
        TOIPrimeUtil primeUtil = TOIPrimeUtil.getInstance();
        // A null template selects the list variants, and the readable status name stands in when
        // the master feed has no title.
        String title = primeUtil.getProductHookTitleText(null, null);
        mStatus.setText(TextUtils.isEmpty(title) ? primeUtil.getStatusString() : title);
        String cta = primeUtil.getProductHookCTAText(null);
        // Without a CTA text, the button keeps the text from its layout.
        if (!TextUtils.isEmpty(cta)) {
            mSubscribe.setText(cta);
        }
        // an active prime user has nothing to buy
        mSubscribe.setVisibility(primeUtil.isUserPrime() ? View.GONE : View.VISIBLE);
    }

    private void fetchSubscriptionStatus(User user) {
        // No request is made without a configured URL or a verified mobile, so a user with only an
        // email gets no end date from this screen.
        if (TextUtils.isEmpty(MasterFeedConstants.PRIME_USER_STATUS_API) || TextUtils.isEmpty(user.getVerifiedMobile())) {
            return;
        }
        TOIPrimeUtil.postSubscriptionStatus(user, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                // isFinishing avoids touching the views of a closing screen; a failed answer
                // leaves the expiry line as it was.
                if (isFinishing() || feedResponse == null || !feedResponse.hasSucceeded()) {
                    return;
                }
                PrimeUserStateResponse state = (PrimeUserStateResponse) feedResponse.getBusinessObj();
                if (state != null && state.getSubscriptionStatusDTO() != null) {
                    // The current end date wins; a subscription without one falls back to its last
                    // end date.
                    Long endDate = state.getSubscriptionStatusDTO().getEndDate();
                    if (endDate == null) {
                        endDate = state.getSubscriptionStatusDTO().getLastEndDate();
                    }
                    if (endDate != null) {
                        // The end date is taken as epoch milliseconds and shown in the platform's
                        // medium date format for the device locale.
                        String date = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(endDate));
                        // Compared with the device clock when the answer arrives, so an end date
                        // of yesterday reads "Ended on" and one of tomorrow reads "Valid till".
                        boolean ended = endDate < System.currentTimeMillis();
                        mExpiry.setText((ended ? "Ended on " : "Valid till ") + date);
                        mExpiry.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_plus_profile_subscribe) {
            User user = TOISSOUtils.checkCurrentUserFromPref();
            // A user whose profile needs payment goes straight to payment through launchPrime;
            // anyone else gets the plan screen, which convertToPrime skips for a user who is
            // already prime.
            if (user != null && user.doPaymentRequiredToAccessPrime()) {
                TOIPrimeUtil.getInstance().launchPrime(this);
            } else {
                TOIPrimeUtil.getInstance().convertToPrime(this, "Profile", Constants.COMING_TYPE_OTHERS);
            }
        } else if (v.getId() == R.id.tv_plus_profile_edit) {
            startActivity(new Intent(this, UserEditActivity.class));
        }
    }
}
