/*
 * Hosts the citizen-reporter SDK's HomeView inside this fragment's base layout. initData reads the
 * "deeplink" argument and the stored current user; initUIFirstTime then registers a CRUserProvider
 * built from that user, creates the HomeView with this fragment as its StoryItem2 listener, opens
 * the linked item when one was passed, and attaches the view. initializeCR and the deeplink check
 * read fields that initData sets, so initData has to run first. Analytics callbacks from the view
 * go to AnalyticsManager, and the view's listeners are cleared in onDestroy.
 */
package com.sybezo.reader.app.features.citizenreporter.main;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.mum.reader.R;
import com.melrodor.library.models.User;
import com.sybezo.reader.activities.databinding.CrViewFragmentBinding;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.features.citizenreporter.CRUtil;
import com.sybezo.reader.app.features.citizenreporter.base.CRBaseFragment;
import com.mellabex.citizenreportersdk.AnalyticsTracker;
import com.mellabex.citizenreportersdk.CRUser;
import com.mellabex.citizenreportersdk.CRUserProvider;
import com.mellabex.citizenreportersdk.StoryItem2;
import com.mellabex.citizenreportersdk.views.HomeView;
import com.gartevo.device.DeviceIdProvider;

public class CRHomeFragment extends CRBaseFragment<CrViewFragmentBinding, CRMainActivity> implements StoryItem2 {

    /**
     * Kept as a field so onDestroy can clear the listeners registered on it.
     */
    private HomeView homeView;
    private User mUser;
    /**
     * Null when the fragment was given no "deeplink" argument.
     */
    private String identifier;

    @Override
    public void onClick(View view) {

    }

    @Override
    public void getGaAction(String category, String action, String label, String value) {
        // Only the value, action and label are forwarded, in that order; the category is dropped.
        AnalyticsManager.getInstance().updateAnalyticGtmEvent(value, action, label);
    }
    @Override
    public void getGaTag(String title) {
        AnalyticsManager.getInstance().updateAnalytics(title, false);
    }

    @Override
    protected String getGAScreenString() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cr_view_fragment;
    }

    @Override
    protected void initData() {
        // The key matches the one CRMainActivity.loadCR_MainFragment puts into the arguments.
        identifier = getArguments().getString("deeplink");
        // May be null; initializeCR then registers no CRUserProvider.
        mUser = TOISSOUtils.checkCurrentUserFromPref();
    }

    @Override
    protected void initUIFirstTime() {
        // Runs before the HomeView is created and set up, so the SDK tracker already has the user
        // provider when the view starts.
        initializeCR();
        ViewGroup root = mBinding.baseLayout;
        homeView = new HomeView(mContext);
        homeView.registerListener(this);
        homeView.setUp(mContext);
        // Only a passed deeplink opens a specific history item; otherwise the home view shows its
        // default state.
        if (identifier != null) {
            homeView.openHistoryFromLink(identifier);
        }
        root.addView(homeView);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if initUIFirstTime never ran, for example when the view was never created.
        if (homeView != null) {
            homeView.clearListeners();
        }
    }

    private void initializeCR() {
        if (mUser != null) {
            final String firstName = mUser.getFirstName();
            final String lastName = mUser.getLastName();
            final String email = TextUtils.isEmpty(mUser.getEmailId()) ? mUser.getUnVerifiedEmailId() : mUser.getEmailId();
            final String mobile = mUser.getMobile();
            // The user's fields are copied into finals for the anonymous provider, so later
            // changes to mUser are not seen by it.
            final String ssoId = mUser.getSsoid();

            AnalyticsTracker.getInstance().setCRUserProvider(new CRUserProvider() {
                @Override
                public void login(int resultOk, Activity activity) {

                }

                @Override
                public CRUser getCRUser() {

                    // A new CRUser is built on each getCRUser call, and the device id is fetched
                    // again each time.
                    CRUser.Builder builder = new CRUser.Builder(firstName, lastName);
                    builder.setSsoId(ssoId);
                    builder.setDeviceId(DeviceIdProvider.getDeviceId());
                    builder.setMobile(mobile);
                    CRUser crUser = builder.build();
                    Log.d("CITIZEN_REPORTER", "CR-USER:" + crUser);
                    return crUser;
                }



            });

        }
    }



    @Override
    protected void updateCRTag() {
        CRUtil.updateCRTags("CR_Home");
    }
}
