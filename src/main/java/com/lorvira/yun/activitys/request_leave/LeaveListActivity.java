/*
 * Shows leave requests in four tabs, each backed by a LeaveListFragment, and lets the user search
 * or open a new request form. onCreate builds the presenter first, because the fragments read it
 * from this activity; it then creates the fragments, header, tabs and search box, and fetches a
 * count that appears as a badge on the second tab. Tab selection sets currentFragmentIndex, which
 * the header's scroll-to-top action and onActivityResult use to pick the active fragment. The item
 * lists live on the presenter, one per tab, and getList maps a zero-based tab index to them.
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
import com.lorvira.yun.dialog.MyDialog;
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

/**
 * Serves as the presenter's LeaveListListener; activity() hands the presenter this instance.
 */
public class LeaveListActivity extends BaseActivity implements LeaveListPresenter.LeaveListListener {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.out_view)
    LinearLayout outView;
    /**
     * Replaced in onCreate by a fixed-size list of four fragments whose position equals the tab
     * index.
     */
    List<LeaveListFragment> fragments = new ArrayList<>();
    FragmentUtils fragmentUtils;
    HeaderUtils headerUtils;
    FragPagerUtils fragPagerUtils;
    View tabView;
    public TextView tv_red;
    /**
     * Zero-based index of the selected tab, copied from the tab's tag.
     */
    public int currentFragmentIndex;
    /**
     * Static, so every instance shares it; while it is true, selecting the first tab keeps the add
     * icon hidden.
     */
    public static boolean QUIT_SEARCH = false;
    LeaveListPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_list);
        ButterKnife.bind(this);
        // Created before the fragments, which take this presenter from the activity when their
        // views are built.
        presenter = new LeaveListPresenter(this);
        // Each tag is the tab index plus one, for example "3" for index 2; the fragment passes its
        // tag to the presenter when loading data.
        fragments = Arrays.asList(new LeaveListFragment("1"), new LeaveListFragment("2"), new LeaveListFragment("3"), new LeaveListFragment("4"));
        fragmentUtils = new FragmentUtils(this, fragments, R.id.fl_content);
        // The header action scrolls the selected tab's list back to the top, reaching the
        // RecyclerView through that fragment's presenter.
        headerUtils = new HeaderUtils(this, "请假申请", () -> fragments.get(currentFragmentIndex).presenter.rv.scrollToPosition(0));
        tabLayout();
        outView.addOnLayoutChangeListener(this);
        // Runs after tabLayout(), because initTab assigns tv_red and onResult writes to that
        // badge.
        getData();
        // Only the search action key is handled. Text that isEmpty rejects shows a toast and
        // returns false; any other text opens SearchListActivity with the text under "keys" and
        // returns true to consume the event.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (isEmpty(etSearch.getText().toString())) {
                    showToast("搜索内容不能为空");
                } else {
                    Intent intent = new Intent(this, SearchListActivity.class);
                    intent.putExtra("keys", etSearch.getText().toString());
                    startActivity(intent);
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Uses the same tab-to-list mapping as getList but reads the given fragment's presenter; an
     * index outside 0 to 3 returns null.
     */
    private List<LeaveList.DataBean.ListBean> getItemList(int index, LeaveListFragment current) {
        List<LeaveList.DataBean.ListBean> list = null;
        switch (index) {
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

    private void getData() {
        HashMap<String, String> map = MapUtils.getMap(this);
        // Only the counts in this response are used here, not its items; the status and error
        // callbacks are empty, so a failed request leaves the badge and the add icon unchanged.
        map.put("status", "1");
        new NetWork(mContext, Constants.LEAVE_LIST, map, true, new ResultCallback<LeaveList.DataBean>() {
            @Override
            public void onStatus(String result, String code, String msg) {

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onResult(LeaveList.DataBean response) {
                // tv_red is the badge view inside the custom view of the tab tagged 1.
                tv_red.setVisibility(View.VISIBLE);
                tv_red.setText(response.getApproved_number());
                // For any value other than 1, the add icon gets a listener that shows a MyDialog
                // when tapped.
                if (response.getCanAddRequest() !=1) {
                    ivAdd.setOnClickListener(v -> new MyDialog(mContext).show());
                }
            }
        });
    }

    @Override
    protected void onKeyboardShow() {
        etSearch.setCursorVisible(true);
    }

    @Override
    protected void onKeyboardHide() {
        etSearch.setCursorVisible(false);
    }

    /**
     * Builds four tabs through FragPagerUtils. The callback gives each tab its index as a tag,
     * then a custom view labelled with its title, and styles only the first tab as selected.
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
                // Relies on the Integer tag set when the tab was built; that tag is also the index
                // into fragments.
                currentFragmentIndex = (int) tab.getTag();
                // The add icon is visible only on the first tab, and only while QUIT_SEARCH is
                // false.
                if ((int) tab.getTag() == 0 && !QUIT_SEARCH) {
                    ivAdd.setVisibility(View.VISIBLE);
                } else {
                    ivAdd.setVisibility(View.GONE);
                }
                // The selected label turns dark and onTabUnselected turns it back to light gray,
                // matching the colours set in initTab.
                tv(tab.getCustomView(), R.id.tvLeaveTap).setTextColor(Color.parseColor("#333333"));
                fragmentUtils.switchFragment(fragments.get(currentFragmentIndex));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tv(tab.getCustomView(), R.id.tvLeaveTap).setTextColor(Color.parseColor("#cccccc"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Inflates a fresh custom view for each tab and keeps the last one in tabView. The tag must be
     * set before this call, as the builder callback does, because it decides whether the badge is
     * wired: only the tab tagged 1 gets tv_red and the red circle background.
     */
    public void initTab(TabLayout.Tab tab, String text, boolean isSelected) {
        tab.setCustomView(tabView = view(R.layout.tab_leave));
        if ((int) tab.getTag() == 1) {
            tv_red = tv(tabView, R.id.badge_view);
            tv(tabView, R.id.badge_view).setBackground(getResources().getDrawable(R.drawable.red_circle));
        }
        tv(tabView, R.id.tvLeaveTap).setText(text);
        if (isSelected) tv(tabView, R.id.tvLeaveTap).setTextColor(Color.parseColor("#333333"));
        else tv(tabView, R.id.tvLeaveTap).setTextColor(Color.parseColor("#cccccc"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == 2) {
                    boolean isRefresh = data.getBooleanExtra("refresh", false);
                    if (isRefresh) {
                        LeaveListFragment fragment = fragments.get(currentFragmentIndex);
                        if (getList(currentFragmentIndex).size() == 0) {
                            fragment.page = 0;
                            fragment.presenter.getData(String.valueOf(currentFragmentIndex + 1), false, false);
                        } else {
                            fragment.page = 0;
                            fragment.presenter.getData(String.valueOf(currentFragmentIndex + 1), true, false);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Maps a zero-based tab index to the presenter's list for that tab and logs which list was
     * read; any index outside 0 to 3 returns null. Fragments call it with their tag minus one.
     */
    public List<LeaveList.DataBean.ListBean> getList(int tag) {
        List<LeaveList.DataBean.ListBean> leaveItems = null;
        switch (tag) {
            case 0:
                L.fmt11("获取了List1");
                leaveItems = presenter.leaveItems1;
                break;
            case 1:
                L.fmt11("获取了List2");
                leaveItems = presenter.leaveItems2;
                break;
            case 2:
                L.fmt11("获取了List3");
                leaveItems = presenter.leaveItems3;
                break;
            case 3:
                L.fmt11("获取了List4");
                leaveItems = presenter.leaveItems4;
                break;
        }
        return leaveItems;
    }

    @Override
    public LeaveListActivity activity() {
        return this;
    }

    /**
     * Starts the form with request code 1, the code onActivityResult checks before refreshing the
     * current tab.
     */
    public void add(View view) {
        startActivityForResult(new Intent(this, LeaveFormActivity.class), 1);
    }
}
