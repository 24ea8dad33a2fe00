/*
 * Fragment base whose onAttach caches the context, whose onCreateView inflates the subclass layout
 * without attaching it, and whose onViewCreated hands the inflated root to initWidget and then
 * calls initData.
 */
package com.lorvira.yun.improve.base.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvira.yun.base.AppApplication;

/**
 * Fragment of getLayoutId(). onCreateView only inflates (a subclass binds its views after it);
 * initWidget(root) and initData() run once the view is created.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, so it is null until the fragment is attached.
     */
    protected Context mContext;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing container still lets the layout root's params resolve.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWidget(view);
        initData();
    }

    protected void initWidget(View root) {
    }

    protected void initData() {
    }

    public void showToast(String text) {
        AppApplication.showToastShort(text);
    }
}
