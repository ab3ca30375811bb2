/*
 * Inflates layouts through DataBindingUtil under Robolectric to check that each gives its
 * generated binding. inflateAll keeps only the R.layout fields that the app's DataBinderMapperImpl
 * maps back to the same id under the key "layout/<name>_0". It inflates each one into a throw-away
 * FrameLayout and gathers one message per failure, so a single run lists every broken layout. The
 * landscape test checks that the "land" qualifier selects the separate land binding class.
 */
package com.sybezo.reader.activities.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.DataBinderMapperImpl;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks every layout that the app's DataBinderMapperImpl knows and inflates it through DataBindingUtil, as the
 * screens do: each must give its binding class, with every view the binding casts in its place. As in the app,
 * the master feed (from a loopback feed server) is loaded first, since several bound views read it.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    @Test
    public void everyMappedLayoutInflatesToItsBinding() throws Exception {
        AppStart.loadMasterFeed(false, false);
        List<String> failures = new ArrayList<>();
        int inflated = inflateAll("layout/", failures);
        // The lower bound guards against the filter matching nothing, which would otherwise pass
        // with an empty failure list.
        assertTrue("bound layouts found: " + inflated, inflated > 100);
        assertEquals("layouts that do not inflate to their binding:\n" + String.join("\n", failures),
                0, failures.size());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowcaseItemGivesItsOwnBinding() throws Exception {
        // Wraps the application in the app's DefaultTheme so that theme attributes used by the
        // layout resolve during inflation.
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
            // A layout counts as bound only when the mapper returns this field's own id for its
            // "_0" key. Any other value means no binding is mapped for it, and the field is
            // skipped.
            if (mapper.getLayoutId(folder + field.getName() + "_0") != layoutId) {
                continue;
            }
            count++;
            try {
                // The FrameLayout parent with attachToRoot false lets layout params resolve
                // against it without adding the view anywhere.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(context), false);
                if (binding == null) {
                    failures.add(field.getName() + ": no binding");
                } else if (binding.getRoot().getTag() != null) {
                    failures.add(field.getName() + ": root tag not taken by " + binding.getClass().getSimpleName());
                }
            } catch (Throwable e) {
                // Catching Throwable turns errors as well as exceptions into one listed failure,
                // so the walk goes on to the next layout.
                failures.add(field.getName() + ": " + e);
            }
        }
        return count;
    }
}
