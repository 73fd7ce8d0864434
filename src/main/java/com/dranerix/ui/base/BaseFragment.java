package com.dranerix.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments: onCreateView inflates provideContentViewId() (subclasses bind
 * after it); once the view exists initView, initData and initListener run in that order.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int provideContentViewId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(provideContentViewId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
        initListener();
    }

    public void initView(View rootView) {
    }

    public void initData() {
    }

    public void initListener() {
    }

    /**
     * The loading dialog is the host activity's.
     */
    public void showLoading(String msg) {
        BaseActivity host = (BaseActivity) getActivity();
        if (host != null) {
            host.showLoading(msg);
        }
    }

    public void dismissLoading() {
        BaseActivity host = (BaseActivity) getActivity();
        if (host != null) {
            host.dismissLoading();
        }
    }

    @Override
    public void onDestroyView() {
        dismissLoading();
        super.onDestroyView();
    }
}
