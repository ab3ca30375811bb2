/*
 * Wires the views of the settings options layout to typed fields. A static table gives each view
 * id a slot in an array, and the constructor fills that array from the inflated tree, then hands
 * each slot, cast to its widget type, to the parent class constructor. The layout has no binding
 * variables and no observed fields, so the dirty-flag methods only track whether a rebind pass is
 * still pending. executeBindings has nothing to apply beyond clearing that flag. invalidateAll
 * runs at the end of construction, so a new instance starts with a rebind pending.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class ActivityParallaxCoordinatorSettingsBindingImpl extends ActivityParallaxCoordinatorSettingsBinding {

    /**
     * No other layout is included here, so there are no included-layout slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the index in the bindings array where its view is stored; slot 0 is
     * kept for the root, so it never appears in this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 70 are used, one per id below, and with the root slot they make up the 71
        // entries requested in the constructor; a new id needs a new unique slot, a larger count
        // and a matching cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_EasyDoItems, 1);
        sViewsWithIds.put(R.id.ll_manageCards, 2);
        sViewsWithIds.put(R.id.prgress_card, 3);
        sViewsWithIds.put(R.id.tv_cardNumber, 4);
        sViewsWithIds.put(R.id.ll_my_transaction, 5);
        sViewsWithIds.put(R.id.ll_CityLayout, 6);
        sViewsWithIds.put(R.id.tv_selected_city, 7);
        sViewsWithIds.put(R.id.tv_city_des, 8);
        sViewsWithIds.put(R.id.tv_change_city, 9);
        sViewsWithIds.put(R.id.ll_live_notifcation, 10);
        sViewsWithIds.put(R.id.tv_live_notif, 11);
        sViewsWithIds.put(R.id.tv_city_des1, 12);
        // Slot numbers are read back in the constructor: the view with id frequency_meter goes to
        // slot 13, and bindings[13] is the one cast to Spinner.
        sViewsWithIds.put(R.id.frequency_meter, 13);
        sViewsWithIds.put(R.id.switch_livenotif, 14);
        sViewsWithIds.put(R.id.ll_notificaionLayout, 15);
        sViewsWithIds.put(R.id.tv_notification_off, 16);
        sViewsWithIds.put(R.id.tv_notification_on, 17);
        sViewsWithIds.put(R.id.sep_bookmark, 18);
        sViewsWithIds.put(R.id.ll_personaliseLayout, 19);
        sViewsWithIds.put(R.id.tv_personalise_off, 20);
        sViewsWithIds.put(R.id.tv_personalise_on, 21);
        sViewsWithIds.put(R.id.sep_personalise, 22);
        sViewsWithIds.put(R.id.ll_offlineReading, 23);
        sViewsWithIds.put(R.id.tv_OfflineReading_Off, 24);
        sViewsWithIds.put(R.id.tv_OfflineReading_on, 25);
        sViewsWithIds.put(R.id.ll_AutoPlay, 26);
        sViewsWithIds.put(R.id.switch_autoPlay, 27);
        sViewsWithIds.put(R.id.sep_AutoPlay, 28);
        sViewsWithIds.put(R.id.ll_tts_read_aloud, 29);
        sViewsWithIds.put(R.id.sep_tts_read_aloud, 30);
        sViewsWithIds.put(R.id.ll_DownloadImage, 31);
        sViewsWithIds.put(R.id.tv_downloadImage_off, 32);
        sViewsWithIds.put(R.id.tv_downloadImage_on, 33);
        sViewsWithIds.put(R.id.ll_CubeDisable, 34);
        sViewsWithIds.put(R.id.switch_cubeDisable, 35);
        sViewsWithIds.put(R.id.ll_sticky_notifcation, 36);
        sViewsWithIds.put(R.id.title_sticky_notif, 37);
        sViewsWithIds.put(R.id.sw_sticky_notif, 38);
        sViewsWithIds.put(R.id.ll_theme, 39);
        sViewsWithIds.put(R.id.switch_theme, 40);
        sViewsWithIds.put(R.id.ll_textSize, 41);
        sViewsWithIds.put(R.id.tv_TextSize, 42);
        sViewsWithIds.put(R.id.ll_clearChache, 43);
        sViewsWithIds.put(R.id.tv_Cache, 44);
        sViewsWithIds.put(R.id.ll_Rate, 45);
        sViewsWithIds.put(R.id.ll_share, 46);
        sViewsWithIds.put(R.id.ll_feedback, 47);
        sViewsWithIds.put(R.id.ll_aboutUs, 48);
        sViewsWithIds.put(R.id.ll_version, 49);
        sViewsWithIds.put(R.id.tv_versionNumber, 50);
        sViewsWithIds.put(R.id.rl_adv_setting, 51);
        sViewsWithIds.put(R.id.ll_dont_track_app, 52);
        sViewsWithIds.put(R.id.switch_dont_track_app, 53);
        sViewsWithIds.put(R.id.sep_shake_share, 54);
        sViewsWithIds.put(R.id.ll_shake_share, 55);
        sViewsWithIds.put(R.id.switch_shake_share, 56);
        sViewsWithIds.put(R.id.sep_personalization_ctn, 57);
        sViewsWithIds.put(R.id.ll_personalization_ctn, 58);
        sViewsWithIds.put(R.id.switch_personalization_ctn, 59);
        sViewsWithIds.put(R.id.sep_logout, 60);
        sViewsWithIds.put(R.id.ll_logout, 61);
        sViewsWithIds.put(R.id.sep_dev_option, 62);
        sViewsWithIds.put(R.id.ll_dev_options, 63);
        sViewsWithIds.put(R.id.rl_privacy_setting, 64);
        sViewsWithIds.put(R.id.ll_download_data_layout, 65);
        sViewsWithIds.put(R.id.sep_download, 66);
        sViewsWithIds.put(R.id.ll_delete_data_layout, 67);
        sViewsWithIds.put(R.id.sep_delete, 68);
        sViewsWithIds.put(R.id.ll_termsUse, 69);
        sViewsWithIds.put(R.id.ll_privacy, 70);
    }

    /**
     * Walks the inflated tree under root once, collecting views into an array of 71 slots by the
     * id table, then passes that array to the private constructor.
     */
    public ActivityParallaxCoordinatorSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }
    private ActivityParallaxCoordinatorSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange never has work.
        // The casts that follow go in the order of the parent constructor's parameters, not in
        // slot order, so slot 13 comes first and slot 48 second. A cast that does not fit the
        // inflated view throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[13]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[26]
            , (com.sybezo.reader.app.features.settings.activities.CitySettingView) bindings[6]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[64]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[68]
            , (android.view.View) bindings[62]
            , (android.view.View) bindings[66]
            , (android.view.View) bindings[60]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[57]
            , (android.view.View) bindings[54]
            , (android.view.View) bindings[30]
            , (android.widget.Switch) bindings[38]
            , (android.widget.Switch) bindings[27]
            , (android.widget.Switch) bindings[35]
            , (android.widget.Switch) bindings[53]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Switch) bindings[59]
            , (android.widget.Switch) bindings[56]
            , (android.widget.Switch) bindings[40]
            , (android.widget.TextView) bindings[37]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[44]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[32]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[33]
            , (android.widget.TextView) bindings[11]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[16]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[17]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[24]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[25]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[20]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[42]
            , (android.widget.TextView) bindings[50]
            );
        // Clears this view's tag once mapBindings has finished reading tags from the tree.
        this.scrollNewsDetail.setTag(null);
        // Stores this binding on the root view, so later lookups by that view find this instance.
        setRootTag(root);
        // Marks everything dirty and schedules a rebind, so hasPendingBindings returns true until
        // the first executeBindings pass.
        invalidateAll();
    }
    /**
     * Bit set of pending work; the only bit used is 0x1, set by invalidateAll. The -1 start value
     * is replaced by invalidateAll before the constructor returns, because field initializers run
     * right after the parent constructor.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Written under the instance lock that hasPendingBindings and executeBindings also
            // take, because a write to a long is not guaranteed to be atomic without it.
            mDirtyFlags = 1L;
        }
        // Called outside the lock; requestRebind only schedules the pass, and executeBindings
        // later clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value means a rebind was requested but has not yet run; there is no
            // included binding to check as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, yet every id is reported as accepted, so
        // setting a variable has no effect on the views.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object , int fieldId) {
        // Never asks for a rebind, as no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass. There are no expressions to evaluate, so the
            // views keep whatever the activity code sets on them.
            mDirtyFlags = 0;
        }
    }
}
