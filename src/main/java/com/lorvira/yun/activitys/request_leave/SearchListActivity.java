/*
 * Shows leave records that match search keywords under four status tabs, reusing LeaveListFragment
 * and its presenter. The keywords come from the launching intent and later from the search box.
 * They are kept in the static keys field, which the presenter reads for every request from this
 * host. Selecting a tab sets currentFragmentIndex, and that index picks the fragment, the backing
 * list and the status sent, which is the index plus one. A detail screen that returns with a
 * refresh flag makes the matching tab reload.
 */
package com.lorvira.yun.activitys.request_leave;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.LeaveList;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.FragPagerUtils;
import com.lorvira.yun.utils.FragmentUtils;
import com.lorvira.yun.utils.HeaderUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SearchListActivity extends BaseActivity implements LeaveListPresenter.LeaveListListener {

    @BindView(R.id.out_view)
    LinearLayout outView;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.etSearch)
    EditText etSearch;

    LeaveListPresenter presenter;
    FragPagerUtils fragPagerUtils;
    FragmentUtils fragmentUtils;
    HeaderUtils headerUtils;
    View tabView;
    public TextView tv_red;
    /**
     * Static, so the presenter can read the current keywords without a reference to this activity.
     * Each search overwrites it before its request is sent.
     */
    public static String keys;
    List<LeaveListFragment> fragments = new ArrayList<>();
    /**
     * Zero-based index of the selected tab; tags and status values are this index plus one.
     */
    public int currentFragmentIndex;
    public static boolean QUIT_SEARCH;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_list);
        ButterKnife.bind(this);
        // Set before the tabs request data, since the presenter sends keys in place of a page
        // number for this host.
        keys = getIntent().getStringExtra("keys");
        ivAdd.setVisibility(View.GONE);
        presenter = new LeaveListPresenter(this);
        // Fragment i has tag i+1, so index 0 is tag "1". getItemList and onActivityResult depend
        // on this order.
        fragments = Arrays.asList(
                new LeaveListFragment("1"),
                new LeaveListFragment("2"),
                new LeaveListFragment("3"),
                new LeaveListFragment("4")
        );
        fragmentUtils = new FragmentUtils(this, fragments, R.id.fl_content);
        headerUtils = new HeaderUtils(this, "请假申请");


        tabLayout();
        outView.addOnLayoutChangeListener(this);
        getData();

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // An empty box shows a toast and returns false for any action. Only IME_ACTION_SEARCH
            // sends a request.
            if (isEmpty(etSearch.getText().toString())) {
                showToast("搜索内容不能为空");
                return false;
            } else if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                HashMap<String, String> map = MapUtils.getMap(this);
                map.put("keys", etSearch.getText().toString());
                map.put("status", String.valueOf(currentFragmentIndex + 1));
                // Updates the static keys so that the presenter's follow-up request below sends
                // the same words.
                keys = etSearch.getText().toString();
                new NetWork(this, Constants.LEAVE_LIST, map, true, new ResultCallback<LeaveList.DataBean>() {
                    @Override
                    public void onError(String msg) {
                        L.fmt10("搜索到的数据是" + msg);
                    }

                    @Override
                    public void onResult(LeaveList.DataBean response) {
                        // The index is read when the response arrives, so a tab switch made during
                        // the request fills the newly selected tab.
                        LeaveListFragment current = fragments.get(currentFragmentIndex);
                        getItemList(currentFragmentIndex,current)
                                .clear();
                        getItemList(currentFragmentIndex,current).addAll(response.getList());
                        L.fmt11("搜索到的数据是" + gson.toJson(response));
                        L.fmt11("索引值是" + currentFragmentIndex);

                        // If an adapter exists, page is reset to 0, the RecyclerView whose tag
                        // equals index plus one is picked, and getData runs as a refresh, which
                        // clears and refills the list from a new request. If no adapter exists,
                        // getData runs as a plain load, which appends to the list filled above and
                        // creates the adapter.
                        if (current.presenter.rv.getAdapter() != null) {
                            current.page = 0;
                            for (int i = 0; i < current.presenter.recyclerViews.size(); i++) {
                                if (String.valueOf(current.presenter.recyclerViews.get(i).getTag()).equals(String.valueOf(currentFragmentIndex+1))) {
                                    current.presenter.rv = current.presenter.recyclerViews.get(i);
                                    break;
                                }
                            }
                            current.presenter.getData(String.valueOf(currentFragmentIndex+1), true, false);
                        }else {
                            current.presenter.getData(String.valueOf(currentFragmentIndex+1), false, false);
                        }
                    }

                    @Override
                    public void onStatus(String result, String code, String msg) {
                        showToast(msg);
                        L.fmt10("搜索到的数据是" + msg);
                    }
                });
                // Returning true consumes the search action.
                return true;

            }
            return false;
        });
    }

    /**
     * Maps index 0 to 3 onto leaveItems1 to leaveItems4 of the fragment's presenter; any other
     * index returns null.
     */
    private List<LeaveList.DataBean.ListBean> getItemList(int currentFragmentIndex, LeaveListFragment current) {
        List<LeaveList.DataBean.ListBean> list = null;
        switch (currentFragmentIndex) {
            case 0:
                list = current.presenter.leaveItems1;
                break;
            case 1:
                list = current.presenter.leaveItems2;
                break;
            case 2:
                list = current.presenter.leaveItems3;
                break;
            case 3:
                list = current.presenter.leaveItems4;
                break;
        }
        return list;
    }

    /**
     * Requests the first tab's records with status "1". All three callbacks are empty, so the
     * response changes nothing here.
     */
    private void getData() {
        HashMap<String, String> map = MapUtils.getMap(this);
        map.put("status", "1");
        new NetWork(mContext, Constants.LEAVE_LIST, map, true, new ResultCallback<LeaveList.DataBean>() {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onResult(LeaveList.DataBean response) {
            }

            @Override
            public void onStatus(String result, String code, String msg) {
            }
        });
    }

    @Override
    protected void onKeyboardShow() {
        // The cursor is shown only while the keyboard is up.
        etSearch.setCursorVisible(true);
    }

    @Override
    protected void onKeyboardHide() {
        etSearch.setCursorVisible(false);
    }

    /**
     * Builds four custom tabs. Each tab's tag is its zero-based index, which onTabSelected reads
     * back as currentFragmentIndex.
     */
    private void tabLayout() {
        fragPagerUtils = new FragPagerUtils(this);
        fragPagerUtils.addTabLayout(tabLayout, false, false, 4, (tab, index) -> {

            switch (index) {
                case 0:
                    tab.setTag(0);
                    initTab(tab, "已提交", true);
                    break;
                case 1:
                    tab.setTag(1);
                    initTab(tab, "待处理", false);
                    break;
                case 2:
                    tab.setTag(2);
                    initTab(tab, "已处理", false);
                    break;
                case 3:
                    tab.setTag(3);
                    initTab(tab, "抄送我", false);
                    break;
            }
        });
        fragPagerUtils.setUpIndicatorWidth(tabLayout, 10, 10);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#a4a4a4"));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast unboxes the Integer tag set in tabLayout().
                currentFragmentIndex = (int) tab.getTag();
                // A selected tab gets dark text and the red badge; onTabUnselected reverts the tab
                // to grey text and the grey badge.
                tv(tab.getCustomView(), R.id.tvLeaveTap).setTextColor(Color.parseColor("#333333"));
                tv(tab.getCustomView(), R.id.badge_view).setBackground(getResources().getDrawable(R.drawable.red_circle));
                fragmentUtils.switchFragment(fragments.get(currentFragmentIndex));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tv(tab.getCustomView(), R.id.tvLeaveTap).setTextColor(Color.parseColor("#cccccc"));
                tv(tab.getCustomView(), R.id.badge_view).setBackground(getResources().getDrawable(R.drawable.grey_circle));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Inflates tab_leave as the tab's view. The text colour for isSelected is the same one that
     * onTabSelected applies.
     */
    public void initTab(TabLayout.Tab tab, String text, boolean isSelected) {
        tab.setCustomView(tabView = view(R.layout.tab_leave));
        tv(tabView, R.id.tvLeaveTap).setText(text);
        if (isSelected) {
            tv(tabView, R.id.tvLeaveTap)
                    .setTextColor(Color.parseColor("#333333"));
        } else {
            tv(tabView, R.id.tvLeaveTap)
                    .setTextColor(Color.parseColor("#cccccc"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from a row click in the presenter. Only result code 2 with refresh
        // true reloads a tab. The tag extra is a zero-based index, so tag 1 refreshes fragment 1
        // with status "2".
        switch (requestCode) {
            case 1:
                if (resultCode == 2) {
                    boolean isRefresh = data.getBooleanExtra("refresh", false);
                    if (isRefresh) {
                        LeaveListFragment fragment = fragments.get(data.getIntExtra("tag", 0));
                        fragment.presenter.getData(String.valueOf(data.getIntExtra("tag", 0)+1), true, false);
                    }
                }
                break;
        }
    }

    /**
     * The presenter compares this class's simple name with LeaveListActivity, so requests from
     * here take the search path, with keywords instead of pages.
     */
    @Override
    public SearchListActivity activity() {
        return this;
    }
}
