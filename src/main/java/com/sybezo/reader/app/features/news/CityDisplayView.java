/*
 * Shows the city indicator row. Each bind registers this object as the CitySettingView's change
 * listener and passes it the screen source. City changes are forwarded to a refresh listener that
 * is held only weakly. The more-cities text opens the detail screen on a copy of section "City-01"
 * whose id is changed to "City-02".
 */
package com.sybezo.reader.app.features.news;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.interfaces.IRefreshListener;
import com.sybezo.reader.app.common.managers.SectionManager;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseOfflineItemView;
import com.sybezo.reader.app.features.detail.MixedDetailActivity;
import com.sybezo.reader.app.features.settings.activities.CitySettingView;
import com.sybezo.reader.model.Sections;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CityDisplayView extends BaseOfflineItemView<CityDisplayView.CityDisplayViewHolder> implements CitySettingView.CityChangeListener {
    private final String mScreenSource;

    public CityDisplayView(Context context, String screenSource, IRefreshListener mIRefreshListener) {
        super(context);
        mScreenSource = screenSource;
        // Held weakly, so this view does not keep the listener alive; once the listener is
        // collected, city changes are dropped.
        iRefreshListener = new WeakReference<>(mIRefreshListener);
    }

    private void launchAllCities() {
        Sections.Section allCitySection = SectionManager.getInstance().getSectionDetails("City-01");
        // If SectionManager has no "City-01" section, the tap does nothing.
        if (allCitySection != null) {
            try {
                // The id is changed on a clone, so the instance returned by SectionManager keeps
                // "City-01".
                Sections.Section citySection = (Sections.Section) allCitySection.clone();
                citySection.setSectionId("City-02");
                Intent toMixedDetailActivity = new Intent(mContext, MixedDetailActivity.class);
                toMixedDetailActivity.putExtra("KEY_SECTION", citySection);
                mContext.startActivity(toMixedDetailActivity);
            } catch (CloneNotSupportedException e) {
                // On a clone failure nothing is launched; only the stack trace is printed.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCityChange(ArrayList<Sections.Section> arrayList, Sections.Section section, int i, boolean z) {
        if (iRefreshListener != null && iRefreshListener.get() != null) {
            // Only the city list and the selected section are forwarded; the index and the flag
            // are not used.
            iRefreshListener.get().onCityRefresh(arrayList, section);
        }
    }

    @Override 
    public void onBindViewHolder(CityDisplayViewHolder vh, Object obj, boolean isScrolling) {
        super.onBindViewHolder(vh, obj, isScrolling);
        // Runs on every bind, so a reused holder's indicator reports to this view.
        vh.llCityIndicator.registerCityChangeListener(this);
        vh.llCityIndicator.setScreenSource(mScreenSource);
    }

    @Override
    public CityDisplayViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new CityDisplayViewHolder(mInflater.inflate(R.layout.city_indicator, parent, false));
    }

    class CityDisplayViewHolder extends BaseViewHolder {
        CitySettingView llCityIndicator;
        TextView tv_more_city;
        TextView tv_change;

        public CityDisplayViewHolder(View itemView) {
            super(itemView);
            llCityIndicator = (CitySettingView) itemView.findViewById(R.id.ll_CityLayout);
            tv_more_city = (TextView) itemView.findViewById(R.id.tv_more_city);
            tv_change = (TextView) itemView.findViewById(R.id.tv_change_city);

            // Set once when the holder is built; tv_change gets no listener here.
            tv_more_city.setOnClickListener(v -> launchAllCities());
        }

    }
}
