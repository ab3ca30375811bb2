/*
 * Shows an exit dialog that holds an ad for a news item and lets the user go back or leave the
 * app. The item travels as a serializable argument from getInstance into onCreate. onCreateView
 * sets the window's title feature and animation, onViewCreated wires the buttons and adds the ad,
 * and onStart stretches the window full screen with a transparent background. After an ad is
 * shown, a further exit ad is prefetched under a task id tied to this fragment, and that id is
 * passed to destroy in onDestroy.
 */
package com.sybezo.reader.app.features.ads.colombia.views.exitads;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;
import com.sybezo.reader.app.features.ads.colombia.prefetch.CtnPrefetchHelper;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdManager;
import com.sybezo.reader.model.NewsItems;

public class ExitDialogFragment extends DialogFragment implements View.OnClickListener {

    private String mColombiaTaskId;
    private NewsItems.NewsItem mNewsItem;

    private FrameLayout mAdContainer;
    private Button mBtnBackToHome;
    private Button mBtnExitApp;

    private View backDropView;
    private ViewGroup mExitAdDialogContainer;

    /**
     * The item is passed through fragment arguments so it survives fragment re-creation; onCreate
     * reads it back under the same "NewsItem" key.
     */
    public static ExitDialogFragment getInstance(NewsItems.NewsItem newsItem) {

        ExitDialogFragment exitDialogFragment = new ExitDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("NewsItem", newsItem);
        exitDialogFragment.setArguments(bundle);
        return exitDialogFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mNewsItem = (NewsItems.NewsItem) bundle.getSerializable("NewsItem");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Runs before the content view is inflated, since requestWindowFeature must be called
        // before the dialog's content is set.
        setUpDialog();

        return inflater.inflate(R.layout.frag_exit_ad, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareDialog(view);
    }

    @Override
    public void onStart() {
        // Any exception here, including one from super.onStart, is swallowed.
        try {
            super.onStart();
            Dialog alertDialog = getDialog();
            if (alertDialog != null) {
                Window dialogWindow = alertDialog.getWindow();
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        } catch (Exception ignore) {

        }
    }

    private void prepareDialog(View rootView) {
        mAdContainer = rootView.findViewById(R.id.ad_container);

        mBtnBackToHome = rootView.findViewById(R.id.btn_back_to_home);
        mBtnBackToHome.setOnClickListener(this);

        mBtnExitApp = rootView.findViewById(R.id.btn_app_exit);
        mBtnExitApp.setOnClickListener(this);

        backDropView = rootView.findViewById(R.id.backDropView);
        backDropView.setOnClickListener(this);

        mExitAdDialogContainer = rootView.findViewById(R.id.exit_ad_dialog_container);
        mExitAdDialogContainer.setOnClickListener(this);

        if (getDialog() != null) {
            // The back key finishes the host activity instead of just closing the dialog, and
            // returning true consumes every key event, back included.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finishActivity();
                }
                return true;
            });
        }
        loadAndSetAd();
    }

    private void loadAndSetAd() {
        if (mNewsItem != null) {
            View adView = ColombiaAdHelper.getShowPageMrecViewWithCtnItem(getActivity(), mNewsItem);
            // When no view is returned, nothing is added and no prefetch runs, which leaves
            // mColombiaTaskId null for onDestroy.
            if (adView != null) {
                mAdContainer.addView(adView);
                if (!Utils.isActivityDead(getActivity())) {
                    // The task id comes from this fragment's hash code, so each dialog instance
                    // prefetches under its own id.
                    mColombiaTaskId = "EXIT_AD_DIALOG_" + hashCode();
                    CtnPrefetchHelper.tryPrefetchExitAd(mColombiaTaskId, getActivity());
                }
            }
        }
    }

    private void setUpDialog() {
        Dialog alertDialog = getDialog();
        if (alertDialog != null) {
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
            params.windowAnimations = R.style.DialogAnimation;
        }
    }

    @Override
    public void onClick(View view) {
        // The backdrop and the back-to-home button only close the dialog, and the exit button
        // finishes the activity. Taps on the dialog container reach the default branch and do
        // nothing.
        switch (view.getId()) {
            case R.id.backDropView:
            case R.id.btn_back_to_home:
                dismissDialog();
                break;

            case R.id.btn_app_exit:
                finishActivity();
                break;

            default:
                break;
        }
    }

    private void dismissDialog() {
        try {
            if (getDialog() == null || Utils.isActivityDead(getActivity())) {
                return;
            }
            // dismissAllowingStateLoss avoids the exception that plain dismiss throws once the
            // activity's state has been saved.
            dismissAllowingStateLoss();
        } catch (Exception ignore) {
        }
    }

    private void finishActivity() {
        try {
            if (!Utils.isActivityDead(getActivity())) {
                getActivity().finish();
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause means the dialog is closed whenever the user leaves the screen.
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TOIColombiaAdManager.getInstance().destroy(mColombiaTaskId);
    }

}
