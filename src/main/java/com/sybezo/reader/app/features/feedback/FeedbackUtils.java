/*
 * Captures a view as a bitmap, writes it as a JPEG into the app cache, and offers it through a
 * share chooser, either as a feedback mail or as a general share. It also reads and writes the
 * shake-to-feedback preference. Both share paths run the same steps: getScreenShot, then store,
 * then a ShareCompat intent that grants read access to the FileProvider URI. store always writes
 * the same file name, so each capture replaces the previous one. The flag lives under the newer
 * key, and removeOldShakePreference deletes the older one.
 */
package com.sybezo.reader.app.features.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.ShareUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.model.NewsItems;

import java.io.File;
import java.io.FileOutputStream;

public class FeedbackUtils {
    /**
     * There is one fixed name under cacheDir/images, so every store call overwrites the last
     * screenshot.
     */
    private static final String SCREENSHOT_FILE_NAME = "toi_app_screenshot.jpeg";
    private static final int TARGET_SCREENSHOT_WIDTH = 320;
    private static final String KEY_SHAKE_N_SHARE_ENABLED = "shake_n_share_enabled";
    private static final String KEY_SHAKE_N_SHARE_ENABLED_NEW = "shake_n_share_enabled_new";

    /**
     * Integer-divides the screen width by 320 with a floor of 1. For example, 1080 px gives 3, and
     * a 240 px screen gives 0, which becomes 1.
     */
    private static int getSampleSize(Context context) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int sampleSize = screenWidth / TARGET_SCREENSHOT_WIDTH;
        if (sampleSize == 0) {
            sampleSize = 1;
        }

        return sampleSize;
    }

    /**
     * The drawing cache is copied into a new bitmap while it is enabled. Turning the cache off
     * afterwards leaves the returned copy intact.
     */
    public static Bitmap getScreenShot(View view) {
        view.setDrawingCacheEnabled(true);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = getSampleSize(view.getContext());

        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    public static boolean isShakeNShareEnabled(Context context) {
        // Only the new key is read, with a default of false, so the feature stays off until
        // setShakeNShareEnabled writes true.
        return TOISharedPreferenceUtil.getBoolPrefrences(context.getApplicationContext(), KEY_SHAKE_N_SHARE_ENABLED_NEW, false);
    }

    public static void launchMailForUserFeedback(Activity activity) {
        // The capture starts from the root of the content view, so it covers the activity's whole
        // view tree.
        View feedView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        Bitmap bitmap = getScreenShot(feedView.getRootView());

        Uri bmpUri = store(bitmap, activity);
        // The read-permission flag lets the receiving app open the content URI that store
        // produces.
        Intent intent = ShareCompat.IntentBuilder.from(activity).getIntent().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{MasterFeedConstants.SETTINGS_DEFAULT_ANDROID_MAILID});
        // The subject is the localized string with a fixed version suffix appended.
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.text_feedbackmail_sub) + " 5.7.9.2");
        intent.putExtra(Intent.EXTRA_TEXT, Utils.getFeedbackString());
        intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        try {
            // Any failure to start the chooser is swallowed, so the caller gets no signal that
            // nothing was sent.
            activity.startActivity(Intent.createChooser(intent, "Send through..."));
        } catch (Exception ignored) {}

    }

    /**
     * The legacy key is cleared asynchronously, and the live flag stays under
     * KEY_SHAKE_N_SHARE_ENABLED_NEW.
     */
    public static void removeOldShakePreference(Context context) {
        TOISharedPreferenceUtil.removeFromPreferencesAsync(context.getApplicationContext(), KEY_SHAKE_N_SHARE_ENABLED);
    }

    public static void setShakeNShareEnabled(Context context, boolean isEnabled) {
        TOISharedPreferenceUtil.writeToPrefrences(context.getApplicationContext(), KEY_SHAKE_N_SHARE_ENABLED_NEW, isEnabled);
    }

    public static void shareNewsItem(Activity callingActivity, NewsItems.NewsItem newsItem) {
        // Delegates to ShareUtil with the literal "list" and a feed URL built from the item by
        // URLUtil.
        ShareUtil.share(callingActivity, newsItem.getHeadLine(), newsItem.getShareUrl(), newsItem.getWebUrl(), "list", URLUtil.formFeedUrl(newsItem), newsItem.getGenre());
    }

    /**
     * Follows the same capture, store and share path as launchMailForUserFeedback, but for any
     * view, with caller-supplied subject and text and no recipient address.
     */
    public static void shareScreenshot(View view, String subject, String text, Activity activity) {

        Bitmap bitmap = getScreenShot(view);

        Uri bmpUri = store(bitmap, activity);
        Intent intent = ShareCompat.IntentBuilder.from(activity).getIntent().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        try {
            activity.startActivity(Intent.createChooser(intent, "Send through..."));
        } catch (Exception ignored) {

        }

    }

    public static Uri store(Bitmap bm, Context context) {
        // The images subdirectory of the app cache is created on first use.
        String dir = context.getCacheDir() + "/images";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File file = new File(dir, SCREENSHOT_FILE_NAME);
        // The URI is built before the file is written. It is therefore returned even when
        // compression or writing throws, and it then points at whatever file, if any, is already
        // at that path.
        Uri uriForFile = FileProvider.getUriForFile(context, "com.sybezo.reader.activities.provider", file);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // Compresses to JPEG at quality 75.
            bm.compress(Bitmap.CompressFormat.JPEG, 75, fOut);
            fOut.flush();
            fOut.close();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return uriForFile;
    }
}
