/*
 * Screen for out-of-office reports. It hosts a ContentFragment driven by a ContentPresenter and
 * acts as that presenter's EmptyView, showing a progress overlay and a retryable network-error
 * overlay. An EventBus subscription reloads the content when an UPDATE_PAGE event is posted.
 * Header clicks open the history search for this list or the new-report form.
 */
package com.lorvira.yun.improve.out;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvira.yun.R;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.improve.base.activity.BackActivity;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.ProgressUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GoOutActivity extends BackActivity implements BaseContract.EmptyView {

    private ContentPresenter mContentPresenter;
    @BindView(R.id.ll_opt)
    LinearLayout ll_opt;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    @Override
    protected int getContentView() {
        return R.layout.activity_go_out_new;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTvTitle.setText("外出报备");
    }

    @Override
    protected void initData() {
        super.initData();
        ContentFragment contentFragment = ContentFragment.newInstance();
        // The presenter gets this activity as its view, so its loading and network callbacks land
        // in showLoading and showNetError below.
        mContentPresenter = new ContentPresenter(mContext, contentFragment, this);
        addFragment(R.id.fl_content, contentFragment);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so events stop arriving once the activity is
        // gone.
        EventBus.getDefault().register(this);
        mProgressUtils = new ProgressUtils(this, FrameLayout.class);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void update(UpdateEvent event) {
        // Only UpdateEvent type UPDATE_PAGE triggers a reload; all other types are ignored.
        if (event.getType() == UpdateEvent.UPDATE_PAGE) {
            mContentPresenter.onRefreshing();
        }
    }

    @Override
    public void showLoading(int show) {
        // Only 1 starts the progress overlay; any other value stops it.
        if (show == 1) {
            mProgressUtils.start();
        } else {
            mProgressUtils.stop();
        }
    }

    @Override
    public void showNetError(int connect) {
        // A value of 1 builds the error overlay, whose retry click reloads only if a network is
        // connected and otherwise shows a toast. Any other value hides an overlay that was shown
        // before, if there is one.
        if (connect == 1) {
            //连接异常
            mNetDisconnectUtils = new NetDisconnectUtils(this, FrameLayout.class, v -> {
                if (NetWorkUtils.isNetworkConnected(mContext)) {
                    mContentPresenter.onRefreshing();
                } else {
                    showToast("当前无网络");
                }
            });

        } else {
            if (mNetDisconnectUtils != null) {
                mNetDisconnectUtils.hide();
            }
        }

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, GoOutActivity.class);
        context.startActivity(intent);
    }


    @OnClick(R.id.ll_opt)
    public void onViewClicked() {
        // GO_OUT_LIST becomes SearchActivity's type key, which scopes the history it shows and
        // saves.
        SearchActivity.show(mContext, Constants.GO_OUT_LIST);
    }


    @OnClick(R.id.tv_right)
    public void onRightClick() {
        FormActivity.start(mContext);
    }

}
