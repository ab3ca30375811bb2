package com.sybezo.reader.app.features.citizenreporter.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.fragments.BaseFragment;

/**
 * T is the layout's binding type and Z the host activity type, cast unchecked in
 * onActivityCreated.
 */
public abstract class CRBaseFragment<T extends ViewDataBinding, Z extends Activity> extends BaseFragment implements View.OnClickListener {

    protected T mBinding;
    protected Z mActivity;

    protected abstract int getLayoutId();

    protected abstract String getGAScreenString();

    // Called from onCreate, after initData
    protected abstract void updateCRTag();

    // Any pre-view  setup to be called in this API for implementation in the derived class
    protected abstract void initData();

    /**
     * Inflates the layout from {@link #getLayoutId()} through data binding once and reuses the binding.
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding survives view recreation, so the same root is returned again, for example
        // when coming back from the back stack.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        }
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unchecked cast; mActivity is null until onActivityCreated and fails here if the host is
        // not a Z.
        mActivity = (Z) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before updateCRTag, so tag updates can rely on data set up there.
        initData();
        updateCRTag();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subclasses return an empty string to skip screen analytics.
        if (!TextUtils.isEmpty(getGAScreenString())) {
            AnalyticsManager.getInstance().updateAnalytics(getGAScreenString(), false);
        }
    }
}
