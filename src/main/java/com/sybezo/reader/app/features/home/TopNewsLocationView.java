/*
 * Shows a location-permission prompt: the cross button dismisses it, and the allow button
 * registers this view with the hosting CallbackActivity and requests location permission. A
 * dismissal or a permission result flows into removePlug. removePlug stamps the time, advances a
 * capped count in user_shown_location, hides the view and pushes one tag from the location tag
 * group. Hiding both notifies the host callback and unregisters this view from permission results.
 */
package com.sybezo.reader.app.features.home;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;


import com.mum.reader.R;
import com.sybelix.permission.PermissionUtil;
import com.sybezo.reader.activities.CallbackActivity;
import com.sybezo.reader.app.common.managers.LocationManagerHome;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.UAirshipUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.detail.views.RateTheAppRecyclerViewFlat;
import com.gartevo.utils.TagUtil;

public class TopNewsLocationView extends LinearLayout implements CallbackActivity.ActivityonRequestPermissionsResultCallback {

    /**
     * Host callback invoked from hideView; it stays null until setCrossClicked is called.
     */
    private RateTheAppRecyclerViewFlat.OnCrossClicked mCrossClicked;
    private Context mContext;

    public TopNewsLocationView(Context context) {
        super(context);
        mContext = Utils.scanForActivity(context);
    }

    public TopNewsLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = Utils.scanForActivity(context);
    }

    public TopNewsLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = Utils.scanForActivity(context);
    }

    private void hideView() {
        if (mCrossClicked != null) {
            mCrossClicked.OnCrossClicked();
        }
        // Unregistering here pairs with the registration in showLocationPopup, so a hidden prompt
        // stops receiving permission results.
        if (mContext instanceof CallbackActivity) {
            CallbackActivity activity = ((CallbackActivity) mContext);
            activity.unRegisteronRequestPermissionsResultCallback(this);
        }
    }

    private void initViews() {
        View imgCross = findViewById(R.id.imgCrossLocation);
        View txtAllow = findViewById(R.id.txtAllowLocation);
        imgCross.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removePlug(false);
            }
        });

        txtAllow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLocationPopup();
            }
        });
    }

    /**
     * user_shown_location rises by one per call up to 3, and a grant forces it to 3. Starting from
     * 0: first denial gives 1 and tag index 0, second gives 2 and index 1, third gives 3 and index
     * 2, later denials stay at 3 and index 2, and any grant gives 3 and index 3.
     */
    private void removePlug(boolean permissionGranted) {
        TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, "permission_shown_at", System.currentTimeMillis());
        int reportIterator = TOISharedPreferenceUtil.getIntPrefrences(mContext, "user_shown_location", 0);
        if (reportIterator < 3)
            TOISharedPreferenceUtil.writeToPrefrences(mContext, "user_shown_location", reportIterator + 1);

        if (permissionGranted) {
            TOISharedPreferenceUtil.writeToPrefrences(mContext, "user_shown_location", 3);
        }
        // Read again after the writes so the tag index reflects the updated count, including the
        // forced 3.
        reportIterator = TOISharedPreferenceUtil.getIntPrefrences(mContext, "user_shown_location", 0);

        hideView();
        if (permissionGranted)
            writeLocationTag(3);
        else
            writeLocationTag(reportIterator - 1);
        Log.d("LocationStatus", "Status" + reportIterator);
    }

    // Sets the location tag at the given index out of the location tag group
    private void writeLocationTag(int tagIndex) {
        // removePlug passes indexes from 0 to 3, so UA_Tags_Location must hold at least four
        // entries.
        String[] addTags = {UAirshipUtil.UA_Tags_Location[tagIndex]};
        TagUtil.updateTags(addTags, UAirshipUtil.UA_Tags_Location);
    }

    private void showLocationPopup() {
        if (mContext instanceof CallbackActivity) {
            CallbackActivity activity = ((CallbackActivity) mContext);
            activity.registeronRequestPermissionsResultCallback(this);
        }
        // The cast requires mContext to be an Activity; the registration above is skipped for
        // other hosts, but the request is still made.
        PermissionUtil.requestLocationPermission((Activity) mContext);
    }


    /**
     * Switch-based click handler with the same mapping as the listeners in initViews: the cross
     * dismisses without a grant and the allow text requests permission.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgCrossLocation:
                removePlug(false);
                break;
            case R.id.txtAllowLocation:
                showLocationPopup();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only once inflation is finished, so listeners are attached here and
        // not in the constructors.
        initViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("LocationStatus", "onRequestPermissionsResult");
        // A result with empty arrays is ignored. Otherwise the first grant result decides.
        if (grantResults == null || grantResults.length == 0) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                // LocationManagerHome.getInstance() is called only while GEO_SET is false; any
                // exception it throws is printed and swallowed, so removePlug(true) still runs.
                if (!TOISharedPreferenceUtil.getBoolPrefrences(mContext, "GEO_SET", false))
                    LocationManagerHome.getInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            removePlug(true);
        } else {
            // A denial is recorded exactly as a tap on the cross is.
            removePlug(false);
        }
    }

    public void setCrossClicked(RateTheAppRecyclerViewFlat.OnCrossClicked onCrossClicked) {
        mCrossClicked = onCrossClicked;
    }
}
