/*
 * Supplies ViewPager pages for an intro sequence, where each page inflates the same layout and
 * shows the drawable at its own index in a fixed image array. instantiateItem adds the inflated
 * layout to the container and returns it as the page key, destroyItem removes that same view, and
 * isViewFromObject matches views to keys by identity.
 */
package com.sybezo.reader.app.features.election.v2.intro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.mum.reader.R;
import com.sybezo.reader.app.features.election.v2.utils.DataHubConstants;

public class DataHubIntroPagerAdapter extends PagerAdapter {
    private int[] mDataHubIntroImages;
    private Context mContext;

    public DataHubIntroPagerAdapter(Context context) {
        this.mContext = context;
        // Must stay in step with getCount, which returns DATAHUB_INTRO_PAGE_NO (4); adding an
        // image here without changing getCount leaves it unseen.
        this.mDataHubIntroImages = new int[] {R.drawable.datahub_intro_1, R.drawable.datahub_intro_2, R.drawable.datahub_intro_3, R.drawable.datahub_intro_4};
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is false so the layout comes back unattached; the addView call below
        // attaches it exactly once.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.election_datahub_intro_page_item, viewGroup, false);

        ImageView imageView = (ImageView) layout.findViewById(R.id.election_datahub_intro_imageview);
        // position indexes the array directly, so getCount must never exceed the array length or
        // this throws ArrayIndexOutOfBoundsException.
        imageView.setImageResource(mDataHubIntroImages[position]);

        viewGroup.addView(layout);
        return  layout;
    }

    @Override
    public int getCount() {
        return DataHubConstants.DATAHUB_INTRO_PAGE_NO;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity is enough because instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
