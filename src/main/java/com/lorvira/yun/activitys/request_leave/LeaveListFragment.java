/*
 * Shows one tab's leave list in a RecyclerView inside a pull-to-refresh layout. Its tag, "1" to
 * "4", survives recreation through saved state and is passed to the shared presenter, which the
 * fragment takes from its host: LeaveListActivity, or else SearchListActivity. Refresh and
 * load-more work only under LeaveListActivity; under any other host both are switched off.
 */
package com.lorvira.yun.activitys.request_leave;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseFragment;
import com.lorvira.yun.beans.LeaveList;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NoResultUtils;

import java.util.List;

/**
 * The system recreates fragments through the empty constructor, so the tag set by the argument
 * constructor is also saved to the bundle and read back in onCreate.
 */
@SuppressLint("ValidFragment")
public class LeaveListFragment extends BaseFragment {
    @BindView(R.id.rvLeave)
    RecyclerView rvLeave;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    NoResultUtils noResultUtils;
    NetDisconnectUtils netDisconnectUtils;
    public String tag;
    /**
     * Set back to 0 before every fresh load from the activity or the refresh listener.
     */
    public int page = 0;
    public int totalPages = 1;
    public LeaveListPresenter presenter;

    @SuppressLint("ValidFragment")
    public LeaveListFragment(String tag) {
        this.tag = tag;
    }

    /**
     * Used when the system recreates the fragment; tag stays null until onCreate restores it from
     * the bundle.
     */
    public LeaveListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a restored instance gets a bundle; a new instance keeps the tag from its
        // constructor.
        if (savedInstanceState != null) {
            tag = savedInstanceState.getString("tag");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tag", tag);
    }

    @Override
    protected void onCreateView(View view) {
        rvLeave.setTag(tag);
        // Retry from the disconnect view reloads this tab with both getData flags false.
        netDisconnectUtils = new NetDisconnectUtils(getActivity(),view, FrameLayout.class,v -> presenter.getData(tag,false,false));
        noResultUtils = new NoResultUtils(getActivity(), view,FrameLayout.class,R.layout.no_leave_list);
        L.fmt10("name is " + getActivity().getClass().getSimpleName());
        // The host is recognised by its simple class name, and any host with another name is cast
        // to SearchListActivity.
        if (getActivity().getClass().getSimpleName().equals("LeaveListActivity")) {
            presenter = ((LeaveListActivity) getActivity()).presenter;
        } else {
            presenter = ((SearchListActivity) getActivity()).presenter;
        }

        if (getActivity().getClass().getSimpleName().equals("LeaveListActivity")) {
            presenter.leaveRV(this, rvLeave, tag);
        } else {
            presenter.leaveRV(this, rvLeave, tag);
        }
        if (getActivity().getClass().getSimpleName().equals("LeaveListActivity")) {

            // Pull-to-refresh resets page to 0 and chooses the second getData flag by whether the
            // activity's list for this tab is empty, skipping the request if getList returns null.
            // For example, tag "3" reads getList(2). finishRefresh(600) closes the indicator after
            // a fixed delay, whether or not the request has finished.
            refreshLayout.setOnRefreshListener(refreshLayout -> {
                page = 0;
                List<LeaveList.DataBean.ListBean> list = ((LeaveListActivity) getActivity()).getList(Integer.parseInt(tag) - 1);
                if (list != null) {
                    if (list.size() == 0) {
                        presenter.getData(tag, false, false);
                    } else {
                        presenter.getData(tag, true, false);
                    }
                }
                refreshLayout.finishRefresh(600);
            });
            // Load-more passes true as the third flag and does not reset page here; its indicator
            // also closes after a fixed delay.
            refreshLayout.setOnLoadmoreListener(refreshLayout -> {
                presenter.getData(tag, false, true);
                refreshLayout.finishLoadmore(600);
            });
        }else{
            // Under SearchListActivity both gestures are disabled, so that list only shows what
            // the presenter supplies.
            refreshLayout.setEnableLoadmore(false);
            refreshLayout.setEnableRefresh(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leave_list;
    }
}
