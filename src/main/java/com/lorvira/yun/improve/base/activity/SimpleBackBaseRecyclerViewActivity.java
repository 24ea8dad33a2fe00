/*
 * Base screen with a back action that shows a titled list in a RecyclerView inside a
 * pull-to-refresh layout. initWidget sets the title and builds the progress and empty-result
 * helpers. initData then creates the shared list, lets the subclass build its adapter and calls
 * requestData, so initWidget must already have run. Refresh and load-more gestures change pageSize
 * and call requestData again.
 */
package com.lorvira.yun.improve.base.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lorvira.yun.R;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.NoResultUtils;
import com.lorvira.yun.utils.ProgressUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleBackBaseRecyclerViewActivity<Model> extends BackActivity implements OnRefreshLoadmoreListener {

    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    protected SmartRefreshLayout mRefreshLayout;

    protected ProgressUtils mProgressUtils;
    protected NoResultUtils mNoResultUtils;
    protected NetDisconnectUtils mNetDisconnectUtils;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * This is a page number, not a size. It is reset to 1 on refresh and raised by one on each
     * load-more, so after two load-mores it reads 3.
     */
    protected int pageSize = 1;

    /**
     * Created in initData before initAdapter, so the subclass can build its adapter over this
     * list.
     */
    protected List<Model> mList;

    @Override
    protected int getContentView() {
        return R.layout.activity_base_recycler;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTvTitle.setText(initTitle());
        mProgressUtils = new ProgressUtils(SimpleBackBaseRecyclerViewActivity.this, FrameLayout.class);
        mNoResultUtils = new NoResultUtils(SimpleBackBaseRecyclerViewActivity.this, FrameLayout.class, R.layout.no_leave_list);
        mRefreshLayout.setFooterHeight(100);
        // Load-more is off in both branches. Only pull-to-refresh and over-scroll drag depend on
        // getEnableRefresh.
        if (getEnableRefresh()) {
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadmore(false);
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

    protected abstract String initTitle();

    @Override
    protected void initData() {
        super.initData();
        mList = new ArrayList<>();
        initAdapter();
        requestData();
    }

    protected abstract void initAdapter();


    /**
     * Starts the progress indicator. When offline, it stops the indicator, shows the no-network
     * toast and covers the content with a disconnect view whose click retries. When connected,
     * only the indicator is started here.
     */
    protected void requestData() {
        mProgressUtils.start();
        if (!NetWorkUtils.isNetworkConnected(SimpleBackBaseRecyclerViewActivity.this)) {
            showToast("当前无网络");
            mProgressUtils.stop();
            mNetDisconnectUtils = new NetDisconnectUtils(this, FrameLayout.class, view -> {
                if (!NetWorkUtils.isNetworkConnected(SimpleBackBaseRecyclerViewActivity.this)) {
                    showToast("当前无网络");
                } else {
                    // Hides the disconnect view before retrying, because the recursive call builds
                    // a fresh one if the network is still down.
                    mNetDisconnectUtils.hide();
                    requestData();
                }
            });
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Advances the page before the request, so requestData sees the new page number.
        pageSize++;
        requestData();
        // The gesture animation ends after a fixed 600 ms delay, whatever the outcome of the
        // request.
        refreshlayout.finishLoadmore(600);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageSize = 1;
        requestData();
        refreshlayout.finishRefresh(600);
    }
}
