package com.sybezo.reader.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;

import com.sybezo.reader.app.common.managers.RootFeedManager;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app the way a phone does, under Robolectric: the root-feed setting points at a feed
 * server, the manifest's launcher is started, and then every activity the shown one starts, in
 * turn. A screen counts as shown once it has started the next one or has been quiet for the
 * settle time.
 */
final class AppRunner {
    private static final int MAX_SCREENS = 10;
    private static final long POLL_MILLIS = 25;

    private final long settleMillis;
    private final List<Activity> screens = new ArrayList<>();

    AppRunner(long settleMillis) {
        this.settleMillis = settleMillis;
    }

    static void pointRootFeedAt(String rootFeedUrl) {
        TOISharedPreferenceUtil.writeToPrefrences(RuntimeEnvironment.getApplication(),
                RootFeedManager.KEY_ROOT_FEED_URL, rootFeedUrl);
    }

    List<Activity> getScreens() {
        return screens;
    }

    /**
     * Starts the launcher of the manifest and follows the activities it starts.
     */
    void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Opens the first item that can be clicked of the first list in the page content of the last
     * screen (the tool bar screens' content frame, else the whole window), and follows what that
     * starts.
     * Returns false if the screen shows no list item to open.
     */
    boolean openFirstListItem() throws Exception {
        Activity last = screens.get(screens.size() - 1);
        View content = last.findViewById(R.id.content_frame);
        RecyclerView list = findFirst(content != null ? content : last.getWindow().getDecorView(), RecyclerView.class);
        View clickable = null;
        for (int i = 0; list != null && clickable == null && i < list.getChildCount(); i++) {
            clickable = findClickable(list.getChildAt(i));
        }
        if (clickable == null) {
            return false;
        }
        clickable.performClick();
        follow(waitForNextStartedActivity());
        return true;
    }

    private void follow(Intent intent) throws Exception {
        while (intent != null && screens.size() < MAX_SCREENS) {
            if (intent.getComponent() == null) {
                System.out.println("[start] not followed (no activity of this app): " + intent);
                return;
            }
            Class<? extends Activity> activityClass =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
            screens.add(activity);
            intent = waitForNextStartedActivity();
            report(activity);
        }
    }

    /**
     * Lets the main looper and the app's background work run until an activity is started or the
     * settle time passes.
     */
    private Intent waitForNextStartedActivity() throws InterruptedException {
        long end = System.currentTimeMillis() + settleMillis;
        while (System.currentTimeMillis() < end) {
            // The app's delayed work runs on the looper clock, which moves only as far as it is
            // told: here in step with the time waited.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(POLL_MILLIS));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(POLL_MILLIS);
        }
        return null;
    }

    private void report(Activity activity) {
        System.out.println("[start] screen " + screens.size() + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finished)" : ""));
        for (String text : visibleTexts(activity)) {
            System.out.println("[start]   " + text);
        }
        saveScreenshot(activity);
    }

    static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static <T extends View> T findFirst(View view, Class<T> type) {
        if (!view.isShown()) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findClickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findClickable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Saves target/screens/N-Activity.png when Robolectric draws natively
     * (-Drobolectric.graphicsMode=NATIVE); the legacy mode draws nothing worth keeping.
     */
    private void saveScreenshot(Activity activity) {
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            return;
        }
        try {
            View root = activity.getWindow().getDecorView();
            if (root.getWidth() == 0 || root.getHeight() == 0) {
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File file = new File(dir, screens.size() + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[start]   saved " + file.getPath());
        } catch (Exception e) {
            System.out.println("[start]   no screenshot: " + e);
        }
    }
}
