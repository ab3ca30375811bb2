package com.sybezo.reader.activities.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.DataBinderMapperImpl;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.managers.RootFeedManager;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;

import feedserver.FeedServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks every layout that the app's DataBinderMapperImpl knows and inflates it through DataBindingUtil, as the
 * screens do: each must give its binding class, with every view the binding casts in its place. As in the app,
 * the master feed (from a loopback feed server) is loaded first, since several bound views read it.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    private static FeedServer server;

    @BeforeClass
    public static void startFeedServer() throws Exception {
        server = new FeedServer(new File("stubs/feedserver/sample"));
        server.start();
    }

    @AfterClass
    public static void stopFeedServer() {
        server.stop();
    }

    private static void loadMasterFeed() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        TOISharedPreferenceUtil.writeToPrefrences(app, RootFeedManager.KEY_ROOT_FEED_URL, server.getUrl("/rootfeed.json"));
        final boolean[] done = new boolean[1];
        new RootFeedManager().getMasterFeedData(app, false, false, new RootFeedManager.MasterFeedManagerListener() {
            @Override
            public void onMasterFeedSuccess(boolean isResetRequired) {
                done[0] = true;
            }

            @Override
            public void onMasterFeedFailure(int errorCode) {
                done[0] = true;
            }

            @Override
            public void onRootFeedSuccess() {
            }
        });
        for (int i = 0; i < 200 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
    }

    @Test
    public void everyMappedLayoutInflatesToItsBinding() throws Exception {
        loadMasterFeed();
        List<String> failures = new ArrayList<>();
        int inflated = inflateAll("layout/", failures);
        assertTrue("bound layouts found: " + inflated, inflated > 100);
        assertEquals("layouts that do not inflate to their binding:\n" + String.join("\n", failures),
                0, failures.size());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowcaseItemGivesItsOwnBinding() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.mum.reader.R.style.DefaultTheme);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_showcase_item,
                new FrameLayout(context), false);
        assertEquals(ViewShowcaseItemBindingLandImpl.class, binding.getClass());
    }

    private static int inflateAll(String folder, List<String> failures) throws IllegalAccessException {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.mum.reader.R.style.DefaultTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            int layoutId = field.getInt(null);
            if (mapper.getLayoutId(folder + field.getName() + "_0") != layoutId) {
                continue;
            }
            count++;
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(context), false);
                if (binding == null) {
                    failures.add(field.getName() + ": no binding");
                } else if (binding.getRoot().getTag() != null) {
                    failures.add(field.getName() + ": root tag not taken by " + binding.getClass().getSimpleName());
                }
            } catch (Throwable e) {
                failures.add(field.getName() + ": " + e);
            }
        }
        return count;
    }
}
