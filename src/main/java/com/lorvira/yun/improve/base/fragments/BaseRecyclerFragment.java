/*
 * Base fragment that shows a presenter-driven list in a RecyclerView wrapped by a pull-to-refresh
 * layout. The presenter is supplied through setPresenter and starts a load from initData and on
 * each refresh, retry or load-more. It answers through the view callbacks, which toggle the
 * progress, empty and no-network overlays and replace or extend the shared list before notifying
 * the adapter. Views are bound in onCreateView and nulled in onDestroyView, so callbacks that
 * arrive later find null views.
 */
package com.lorvira.yun.improve.base.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.lorvira.yun.R;
import com.lorvira.yun.improve.base.BaseListPresenter;
import com.lorvira.yun.improve.base.BaseListView;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.NoResultUtils;
import com.lorvira.yun.utils.ProgressUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerFragment<Presenter extends BaseListPresenter, Model> extends BaseFragment implements BaseListView<Presenter, Model> {

    /**
     * The root passed to initWidget, kept so that a later no-network view can be attached to it.
     */
    public View mView;
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    protected RecyclerView mRvFragment;
    @BindView(R.id.refresh_layout)
    protected SmartRefreshLayout mRefreshLayout;

    protected ProgressUtils mProgressUtils;
    protected NoResultUtils mNoResultUtils;
    protected NetDisconnectUtils mNetDisconnectUtils;
    /**
     * Shared with the adapter built in initAdapter. A refresh replaces its contents and a
     * load-more appends to them.
     */
    protected List<Model> mList;

    protected Presenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.base_recycler_layout;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mView = root;
        mProgressUtils = new ProgressUtils(getActivity(), root, FrameLayout.class);
        mNoResultUtils = new NoResultUtils(getActivity(), root, FrameLayout.class, R.layout.no_leave_list);
        mRefreshLayout.setFooterHeight(100);
        // Refresh, load-more and over-scroll drag are switched on or off together.
        if (getEnableRefresh()) {
            mRefreshLayout.setEnableOverScrollDrag(true);
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadmore(true);
        } else {
            mRefreshLayout.setEnableOverScrollDrag(false);
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setEnableLoadmore(false);
        }

        mRefreshLayout.setOnRefreshLoadmoreListener(this);
    }

    public boolean getEnableRefresh() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        mList = new ArrayList<>();
        initAdapter();
        // mPresenter must already be set through setPresenter, or this call throws a
        // NullPointerException.
        mPresenter.onRefreshing();
    }

    protected abstract void initAdapter();

    @Override
    public void setPresenter(Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showNoDataError(int status) {
        // Only status 1 shows the overlay, and any other value hides it. showLoading and
        // showNoNetError follow the same rule.
        if (status == 1) mNoResultUtils.show();
        else mNoResultUtils.hide();
    }

    @Override
    public void showLoading(int status) {
        if (status == 1) {
            mProgressUtils.start();
        } else {
            mProgressUtils.stop();
        }
    }

    @Override
    public void showNoNetError(int status) {
        // Each status 1 builds a new disconnect view. Its click reloads through the presenter when
        // online and otherwise only shows the toast. Any other status hides the last such view,
        // and the null check covers the case where none was ever shown.
        if (status == 1) mNetDisconnectUtils = new NetDisconnectUtils(getActivity(), mView, FrameLayout.class, view -> {
            if (NetWorkUtils.isNetworkConnected(getActivity())) {
                mPresenter.onRefreshing();
            } else {
                showToast("当前无网络");
            }
        });
        else if (mNetDisconnectUtils != null) mNetDisconnectUtils.hide();
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        mPresenter.onLoadMore();
        // Ends the gesture animation after 600 ms, regardless of when the presenter answers.
        refreshlayout.finishLoadmore(600);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.onRefreshing();
        refreshlayout.finishRefresh(600);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the unbinder so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onLoadMoreSuccess(List<Model> data, boolean enableLoadMore) {
            // The list grows even after the views are gone. For example, 10 items plus a page of
            // 10 gives 20 before the null check.
            mList.addAll(data);
            // After onDestroyView the bound fields are null, so the method returns without
            // touching them.
            if (mRvFragment == null || mRefreshLayout == null) return;
            mRvFragment.getAdapter().notifyDataSetChanged();
            mRefreshLayout.setEnableLoadmore(enableLoadMore);
    }

    @Override
    public void onRefreshSuccess(List<Model> data, boolean enableLoadMore) {
        // A null data list would throw here, before mList is changed.
        Logger.d(String.format("data.size()%s", String.valueOf(data.size())));
        // Clearing first makes the list equal the new page, which drops any pages added by
        // load-more.
        mList.clear();
        mList.addAll(data);
        // A missing view or adapter raises a NullPointerException that is only logged, because the
        // list has already been updated by this point.
        try {
            mRefreshLayout.setEnableLoadmore(enableLoadMore);
            mRvFragment.getAdapter().notifyDataSetChanged();
        } catch (NullPointerException e) {
            L.d("Test123", e.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mRvFragment and mRefreshLayout. A second unbind throws IllegalStateException.
        unbinder.unbind();
    }
}
