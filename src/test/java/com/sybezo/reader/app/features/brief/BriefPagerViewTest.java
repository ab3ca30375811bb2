package com.sybezo.reader.app.features.brief;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.model.NewsItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Home's Briefs tab shows the brief cards; a card paged to is marked read, one not yet seen is not.
 */
@RunWith(RobolectricTestRunner.class)
public class BriefPagerViewTest {

    @Test
    public void pagedCardIsMarkedRead() throws Exception {
        NavigationFragmentActivity home = AppStart.startUntil(NavigationFragmentActivity.class);
        AppStart.click(home, "BRIEFS");
        String texts = AppStart.texts(home);
        assertTrue(texts, texts.contains("Harbour bridge opens"));
        // the failure view waits for a failed load
        assertFalse(texts, texts.contains("Something went wrong"));

        ViewPager cards = find(home.getWindow().getDecorView(), false);
        assertNotNull(texts, cards);
        cards.setCurrentItem(1);
        AppStart.waitForStartedActivity(cards, 1000L);
        assertTrue(AppStart.texts(home), AppStart.texts(home).contains("Lakes are full"));
        assertTrue(BriefDBHelper.isBriefRead(home, brief("3002")));
        assertFalse(BriefDBHelper.isBriefRead(home, brief("3003")));
    }

    private static NewsItems.NewsItem brief(String id) {
        NewsItems.NewsItem item = new NewsItems.NewsItem();
        item.setId(id);
        return item;
    }

    /**
     * The card pager: the first shown ViewPager inside the BriefPagerView.
     */
    private static ViewPager find(View view, boolean inBriefs) {
        if (!view.isShown()) {
            return null;
        }
        inBriefs |= view instanceof BriefPagerView;
        if (inBriefs && view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = find(((ViewGroup) view).getChildAt(i), inBriefs);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
