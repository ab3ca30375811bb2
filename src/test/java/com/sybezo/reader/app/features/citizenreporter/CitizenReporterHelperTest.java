/*
 * Checks how the citizen reporter opens from the app. With no signed-in reader it should start
 * CRLoginActivity's welcome step, then the code step and the name step; once signed in, it should
 * start CRMainActivity with the SDK's HomeView and a session holding the reader's id, name and
 * mobile. openedFromHome sets the application state both tests need before any screen is built,
 * and assertFieldsAndButton checks each step's layout. Started activities are taken from
 * Robolectric shadows and built by hand, and the main looper is idled after each click so queued
 * work runs before the next check.
 */
package com.sybezo.reader.app.features.citizenreporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mum.reader.R;
import com.mellabex.citizenreportersdk.AnalyticsTracker;
import com.mellabex.citizenreportersdk.CRTestSupport;
import com.mellabex.citizenreportersdk.CRUser;
import com.mellabex.citizenreportersdk.views.HomeView;
import com.melrodor.library.models.User;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.citizenreporter.login.CRLoginActivity;
import com.sybezo.reader.app.features.citizenreporter.login.CRWelcomeFragment;
import com.sybezo.reader.app.features.citizenreporter.main.CRMainActivity;
import com.sybezo.reader.app.features.login.views.TOIInputView;
import com.sybezo.reader.model.MasterFeedItems;
import com.sybezo.reader.model.Sections;



import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import sso.sdk.core.SsoSdk;

/**
 * Opening the citizen reporter from the app: a reader without a verified mobile is sent to the
 * welcome step and signs up there with a mobile, the code sent to it and a name; then the app
 * gives the SDK's home view, which is handed the reader's data. (Registering the device with the
 * report server needs the hidden cipher values: README.)
 */
@RunWith(RobolectricTestRunner.class)
public class CitizenReporterHelperTest {

    /**
     * JUnit applies this rule around each test; the test bodies never call it.
     */
    @Rule
    public final CRTestSupport.ReportServer reportServer = new CRTestSupport.ReportServer();

    /** The citizen reporter opened from the app's home section, with the feature on. */
    private static void openedFromHome() {
        // the root feed's continent (outside the EU) and the remote config switch turn the feature on
        TOIApplication.getInstance().setContinent("as");
        // A master feed with every section empty is enough here; it is set before the SSO SDK is
        // initialised on the next line.
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson(
                "{\"urls\":{},\"domains\":[],\"switch\":{},\"info\":{},\"strings\":{},\"channels\":[]}", MasterFeedItems.class));
        TOISSOUtils.initSSOSDK();
        // Section is an inner class of Sections, so it is created through an enclosing instance,
        // and only its name is set.
        Sections.Section section = new Sections().new Section();
        section.setName("Home");
        TOIApplication.getInstance().setCurrentSection(section);
    }

    @Test
    public void welcomeWithoutMobileElseHomeView() throws Exception {
        openedFromHome();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // No reader is signed in yet, so this call is expected to start CRLoginActivity, with the
        // KEY_LAUNCH_FRAG_TYPE extra naming the welcome fragment.
        CitizenReporterHelper.openCitizenReporter(activity, null);
        Intent welcome = shadowOf(activity).getNextStartedActivity();
        assertEquals(CRLoginActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals(CRConstants.FRAG_TAG_WELCOME, welcome.getStringExtra(CRConstants.KEY_LAUNCH_FRAG_TYPE));
        // The activity is built from the captured intent so its extra picks the fragment, which is
        // then looked up by the same tag.
        CRLoginActivity login = Robolectric.buildActivity(CRLoginActivity.class, welcome).setup().get();
        assertTrue(login.getSupportFragmentManager().findFragmentByTag(CRConstants.FRAG_TAG_WELCOME) instanceof CRWelcomeFragment);

        assertFieldsAndButton(login, "Get started", R.id.input_phone_number);

        // sign up as a reader does: the mobile, the code the sign-in service sent, then the name
        String mobile = "9" + String.valueOf(System.nanoTime()).substring(0, 9);
        ((TOIInputView) login.findViewById(R.id.input_phone_number)).getEditText().setText(mobile);
        // The mobile is a 9 followed by the first nine digits of System.nanoTime, ten digits in
        // all; for example, 123456789012345 gives 9123456789, so each run signs up a different
        // number.
        login.findViewById(R.id.progress_getStartred).performClick();
        // Idling runs the work the click queued, so the code step is on screen before its field is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFieldsAndButton(login, "Verify", R.id.input_otp);
        ((TOIInputView) login.findViewById(R.id.input_otp)).getEditText().setText(SsoSdk.getInstance().getSentOtp(mobile));
        // The code typed is the one the SSO SDK reports as sent to this mobile, so verification
        // can succeed.
        login.findViewById(R.id.button_verify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A user in preferences after verification shows that the code signed the reader in; its
        // ssoid is compared with the reporter session at the end.
        User user = TOISSOUtils.checkCurrentUserFromPref();
        assertNotNull("the sign-up code signs the reader in", user);
        assertFieldsAndButton(login, "Submit", R.id.input_first_name, R.id.input_last_name);
        ((TOIInputView) login.findViewById(R.id.input_first_name)).getEditText().setText("Asha");
        ((TOIInputView) login.findViewById(R.id.input_last_name)).getEditText().setText("Rao");
        login.findViewById(R.id.button_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting the names is expected to finish sign-up by starting CRMainActivity from the
        // login screen.
        assertEquals(CRMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // The second call, with the reader now signed in, should go straight to CRMainActivity.
        CitizenReporterHelper.openCitizenReporter(activity, null);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(CRMainActivity.class.getName(), home.getComponent().getClassName());
        CRMainActivity main = Robolectric.buildActivity(CRMainActivity.class, home).setup().get();
        HomeView homeView = (HomeView) AppStart.find(main.getWindow().getDecorView(), HomeView.class::isInstance);
        assertNotNull(homeView);
        // The session's CRUser must carry the SSO id, the first name and the mobile typed earlier.
        CRUser reporter = AnalyticsTracker.getInstance().getSession().getCRUser();
        assertEquals(user.getSsoid(), reporter.getSsoId());
        assertEquals("Asha", reporter.getFirstName());
        assertEquals(mobile, reporter.getPhone());
    }

    /**
     * The device turned on the code step (opened as the welcome step opens it once the code is
     * sent): the code step is shown again, not the welcome step.
     */
    @Test
    public void codeStepStaysWhenTheScreenIsRecreated() throws Exception {
        openedFromHome();
        // The welcome screen is built directly, then the code step is loaded with a mobile and a
        // request type in its arguments.
        Intent welcome = new Intent(RuntimeEnvironment.getApplication(), CRLoginActivity.class)
                .putExtra(CRConstants.KEY_LAUNCH_FRAG_TYPE, CRConstants.FRAG_TAG_WELCOME);
        ActivityController<CRLoginActivity> screen = Robolectric.buildActivity(CRLoginActivity.class, welcome).setup();
        Bundle args = new Bundle();
        args.putString("KEY_USER_MOBILE", "9876543210");
        args.putInt("KEY_REQUEST_TYPE", 212);
        screen.get().loadCR_VerifyOTP_Fragment(args);
        shadowOf(Looper.getMainLooper()).idle();
        assertFieldsAndButton(screen.get(), "Verify", R.id.input_otp);

        // recreate destroys and rebuilds the activity as a configuration change does. The code
        // step must come back rather than the welcome step that the intent's extra still names.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFieldsAndButton(screen.get(), "Verify", R.id.input_otp);
    }

    /** The page's fields and its worded button are in the window, the button clear of each field. */
    private static void assertFieldsAndButton(Activity page, String word, int... fields) {
        // The button is the first shown TextView whose text equals the word exactly, so a Button
        // also matches, since it is a TextView.
        View button = AppStart.find(page.getWindow().getDecorView(),
                v -> v.isShown() && v instanceof TextView && word.contentEquals(((TextView) v).getText()));
        // The message lists the page's texts, so a missing button shows what the page did display.
        assertTrue(word + " not seen in " + AppStart.texts(page), button != null && AppStart.seen(button));
        Rect buttonRect = new Rect();
        button.getGlobalVisibleRect(buttonRect);
        for (int id : fields) {
            View field = page.findViewById(id);
            Rect fieldRect = new Rect();
            assertTrue("field not seen", AppStart.seen(field) && field.getGlobalVisibleRect(fieldRect));
            // Rect.intersects is true only when the rectangles overlap with positive area, so
            // shared edges are allowed; for example, a button whose top is 600 clears a field
            // whose bottom is 600.
            assertFalse(word + " lies over a field", Rect.intersects(buttonRect, fieldRect));
        }
    }
}
