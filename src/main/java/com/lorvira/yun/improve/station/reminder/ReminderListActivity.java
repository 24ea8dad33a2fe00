/*
 * Shows the user's to-do reminders in two stacked sections, pending and completed. The lists are
 * fetched page by page from the server and refreshed by pull-to-refresh, load-more, a double tap
 * on the title, or an UpdateEvent posted on the EventBus. initWidget builds an outer RecyclerView
 * with two rows, each hosting an inner RecyclerView bound to mRemindeList or mCompleteList;
 * initData fills those lists and notifies the inner adapters. Adding a reminder from the input
 * field, or toggling one's done mark through dealReminder, sends a request and then reloads from
 * page 1. pageSize holds the page number to request and is shared by all of these paths, while
 * touches outside a focused EditText hide the soft keyboard.
 */
package com.lorvira.yun.improve.station.reminder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lorvira.yun.R;
import com.lorvira.yun.beans.ReminderListBean;
import com.lorvira.yun.beans.ReminderResponBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.improve.base.activity.BackActivity;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.ETUtils;
import com.lorvira.yun.utils.KeyboardUtils;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.TextUtils;
import com.lorvira.yun.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReminderListActivity extends BackActivity {

    private static final String TAG = ReminderListActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_input_remind)
    EditText mEtInputRemind;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Time of the last title click that did not trigger a refresh; the title click handler
     * compares it against a 1000 ms window.
     */
    private long exitTime;
    private RecyclerView mRvReminderList;
    /**
     * Pending reminders, replaced wholesale from not_deal_list on every list response that carries
     * one, whatever the page.
     */
    private List<ReminderListBean> mRemindeList;
    /**
     * Completed reminders, led by an empty placeholder bean at index 0 that the inner adapter
     * renders as the hide header, so server items start at index 1.
     */
    private List<ReminderListBean> mCompleteList;
    private RecyclerView mRvCompleteList;
    /**
     * Row keys for the outer list: 0 is the pending section and 1 the completed section, so
     * removing 1 drops the completed section from view.
     */
    private List<Integer> mList;
    /**
     * Page number sent as "p". It starts at 1, load-more increments it, and a failed request
     * decrements it again so a retry asks for the same page.
     */
    private int pageSize = 1;


    @Override
    protected int getContentView() {
        return R.layout.activity_reminder_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so updete receives events only while the
        // activity is alive.
        EventBus.getDefault().register(this);
        mTvTitle.setText("待办提醒");
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A first click only records the time, and a second click within 1000 ms refreshes
                // and scrolls to the top. Example: clicks at 5000 and 5600 ms differ by 600, so
                // the second one refreshes; exitTime is not updated then, so a third click at 5900
                // refreshes again.
                if ((System.currentTimeMillis() - exitTime) > 1000) {
                    exitTime = System.currentTimeMillis();
                } else {
                    mRefreshLayout.autoRefresh();
                    mRvContent.scrollToPosition(0);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void updete(UpdateEvent event) {
        // Only UPDATE_PAGE events are handled; they reset to page 1, reload both lists and scroll
        // to the top.
        if (event.getType() == UpdateEvent.UPDATE_PAGE) {
            pageSize = 1;
            initData();
            mRvContent.scrollToPosition(0);
        }

    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mRefreshLayout.setEnableRefresh(true);
        // Load-more stays off until initData sees a response whose this_page is below count_page.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request so initData asks for the next one; the
                // error paths in initData undo this increment.
                pageSize++;
                initData();
                // The indicator closes after a 600 ms delay and is reported as a success
                // regardless of when or how the request finishes.
                refreshlayout.finishLoadmore(600, true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageSize = 1;
                initData();
                refreshlayout.finishRefresh(600, true);
            }
        });
        ETUtils.setEditEmojFilter(mEtInputRemind);
        mEtInputRemind.setOnEditorActionListener((v, actionId, event) -> {
            // prepareAdd runs only for this action id, so the empty-input toast never appears for
            // other editor actions. Returning true consumes the action; returning false leaves it
            // to the default handling.
            if (actionId == 4 && prepareAdd()) {
                KeyboardUtils.closeKeyboard(mContext);

                HashMap<String, String> map = MapUtils.getMap(mContext);
                // Sends the text as typed; only emptiness is checked here, on top of the emoji
                // filter set above.
                map.put("content", mEtInputRemind.getText().toString());
                new NetWork(mContext, Constants.REQUEST_ADD_REMINDER, map, true, new ResultCallback<String>() {
                    @Override
                    public void onError(String msg) {

                        Toast.makeText(mContext, "与服务器失去连接", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResult(String response) {
                        Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
                        mEtInputRemind.getText().clear();
                        // Reloads from page 1.
                        pageSize = 1;
                        initData();
                    }

                    @Override
                    public void onStatus(String result, String code, String msg) {
                        Log.d(TAG, msg);
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
                return true;
            }
            return false;
        });
        // The adapters below capture these same list instances, so later code must mutate them in
        // place rather than reassign them.
        mRemindeList = new ArrayList<>();
        mCompleteList = new ArrayList<>();
        mList = new ArrayList<>();
        // Two outer rows, both laid out with base_reminder_recycler, each holding one inner
        // RecyclerView.
        mList.addAll(Arrays.asList(0, 1));
        // Placeholder header for the completed section; initData re-adds it whenever it clears the
        // list.
        mCompleteList.add(new ReminderListBean());
        new RVUtils(mRvContent)
                .adapter(mList, (holder, pos) -> {
                            if (pos == 0)// 布局A
                            {
                                // These inner RecyclerViews are only assigned when the outer
                                // adapter binds; a response arriving before that only fills the
                                // lists, which the bind then shows.
                                mRvReminderList = holder.getView(R.id.recycler);
                                new RVUtils(mRvReminderList)
                                        .adapter(mRemindeList, (holder1, pos1) -> {
                                                    ReminderListBean bean = mRemindeList.get(pos1);
                                                    holder1.setText(R.id.tv_remind_desc, bean.getContent());
                                                    // An empty or "0" time hides the time view. Any
                                                    // other value goes through Long.parseLong, so it
                                                    // must be a decimal integer string, before TimeUtil
                                                    // formats it.
                                                    if (!TextUtils.isEmpty(bean.getReminder_time()) && !bean.getReminder_time().equals("0")) {
                                                        String read_time = TimeUtil.getStringTime2Friendly(true, false, String.valueOf(Long.parseLong(bean.getReminder_time())));
                                                        holder1.getView(R.id.tv_add_time).setVisibility(View.VISIBLE);
                                                        holder1.setText(R.id.tv_add_time, read_time);
                                                    } else {
                                                        holder1.getView(R.id.tv_add_time).setVisibility(View.GONE);
                                                    }
                                                    ImageView iv_mark = holder1.getView(R.id.cb_reminde_mark);
                                                    iv_mark.setImageResource(R.mipmap.icon_cb_bg);
                                                    // Tapping the mark sends is_deal "1" for a pending
                                                    // item, and the page-1 reload that follows shows the
                                                    // item wherever the server now lists it.
                                                    iv_mark.setOnClickListener(v -> dealReminder(bean, "1"));
                                                    holder1.setOnItemViewClickListener(v -> {
                                                        ReminderDetailActivity.start(mContext, bean.getId());
                                                    });

                                                }, (position) -> 0,
                                                R.layout.item_remind_list);
                            } else//布局B
                            {
                                mRvCompleteList = holder.getView(R.id.recycler);
                                new RVUtils(mRvCompleteList).adapter(mCompleteList, (holder1, pos1) -> {
                                            // Position 0 is the placeholder header, laid out with
                                            // item_remind_hidden through the view-type lambda
                                            // below; real items use item_remind_list.
                                            if (pos1 == 0) {
                                                // The header shows only when at least one completed
                                                // item follows it: a size of 1 (placeholder only)
                                                // hides it, while a size of 3 shows it.
                                                holder1.getItemView().setVisibility(mCompleteList.size() > 1 ? View.VISIBLE : View.GONE);
                                                holder1.getView(R.id.btn_hidden).setOnClickListener((v) -> {
                                                    // Removes the completed row from the outer list;
                                                    // nothing in this class adds it back.
                                                    mList.remove(1);
                                                    mRvContent.getAdapter().notifyDataSetChanged();
                                                });
                                            } else {
                                                ReminderListBean bean = mCompleteList.get(pos1);
                                                TextView tv_content = holder1.getView(R.id.tv_remind_desc);
                                                // Completed items are dimmed to 30% opacity.
                                                tv_content.setAlpha(0.3f);
                                                holder1.setText(R.id.tv_remind_desc, bean.getContent());
                                                if (!TextUtils.isEmpty(bean.getReminder_time()) && !bean.getReminder_time().equals("0")) {
                                                    long nowTime = Long.parseLong(bean.getReminder_time());
                                                    String read_time = TimeUtil.getStringTime2Friendly(true, false, String.valueOf(nowTime));
                                                    holder1.getView(R.id.tv_add_time).setVisibility(View.VISIBLE);
                                                    holder1.setText(R.id.tv_add_time, read_time);
                                                } else {
                                                    holder1.getView(R.id.tv_add_time).setVisibility(View.GONE);
                                                }
                                                ImageView iv_mark = holder1.getView(R.id.cb_reminde_mark);
                                                iv_mark.setImageResource(R.mipmap.xuanze);
                                                // Tapping the mark on a completed item sends is_deal
                                                // "0", the opposite flag to the pending section.
                                                iv_mark.setOnClickListener(v -> dealReminder(bean, "0"));
                                                holder1.setOnItemViewClickListener((v) -> ReminderDetailActivity.start(mContext, bean.getId()));
                                            }

                                        },
                                        (position) -> position == 0 ? 0 : 1,
                                        R.layout.item_remind_hidden,
                                        R.layout.item_remind_list);
                            }
                        },
                        (position) -> 0,
                        R.layout.base_reminder_recycler);
    }

    /**
     * Sends the item's id with the flag chosen by the caller. On success it reloads page 1 so both
     * sections reflect the change; network errors are only logged.
     */
    private void dealReminder(ReminderListBean bean, String isDeal) {
        HashMap<String, String> map = MapUtils.getMap(mContext);
        map.put("id", bean.getId());
        map.put("is_deal", isDeal);
        new NetWork(mContext, Constants.UPDATE_REMINDER_INFO, map, true, new ResultCallback<String>() {
            @Override
            public void onError(String msg) {
                Log.e(TAG, "onError: " + msg);
            }

            @Override
            public void onResult(String response) {
                showToast("提交成功");
                pageSize = 1;
                initData();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Returns false and prompts the user when the field is empty; otherwise lets the add proceed.
     */
    private boolean prepareAdd() {

        if (TextUtils.isEmpty(mEtInputRemind.getText().toString())) {
            showToast("请输入待办内容");
            return false;
        }

        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // MapUtils supplies the base parameter map, and only the page number is added here.
        HashMap<String, String> map = MapUtils.getMap(mContext);
        map.put("p", String.valueOf(pageSize));
        new NetWork(mContext, Constants.GET_REMINDER_LIST, map, false, new ResultCallback<ReminderResponBean>() {
            @Override
            public void onError(String msg) {
                Log.d("ReminderListActivity", msg);
                // Rolls back a load-more increment so the next load-more requests the same page;
                // the page is never taken below 1.
                if (pageSize > 1) pageSize--;
            }

            @Override
            public void onResult(ReminderResponBean response) {
                if (response != null) {
                    if (response.getList() != null) {
                        int this_page = response.getThis_page();
                        int count_page = response.getCount_page();
                        mRefreshLayout.setEnableRefresh(true);
                        // Later pages append to the completed list. Page 1 clears it and restores
                        // the placeholder first, so a refresh does not duplicate items. In both
                        // branches load-more is enabled only while pages remain: this_page 2 of
                        // count_page 3 enables it, while 3 of 3 disables it.
                        if (this_page > 1) {
                            mCompleteList.addAll(response.getList());
                            if (mRvCompleteList != null) mRvCompleteList.getAdapter().notifyDataSetChanged();
                            mRefreshLayout.setEnableLoadmore(this_page < count_page);
                        } else {
                            mCompleteList.clear();
                            mCompleteList.add(new ReminderListBean());
                            mCompleteList.addAll(response.getList());
                            if (mRvCompleteList != null) mRvCompleteList.getAdapter().notifyDataSetChanged();
                            mRefreshLayout.setEnableLoadmore(this_page < count_page);
                        }
                    }
                    if (mCompleteList.size()<1){
                        mRefreshLayout.setEnableLoadmore(false);
                    }
                    // Pending items are replaced rather than appended, including on load-more
                    // responses for later pages.
                    if (response.getNot_deal_list() != null) {
                        mRemindeList.clear();
                        mRemindeList.addAll(response.getNot_deal_list());
                        if (mRvReminderList != null) mRvReminderList.getAdapter().notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                // Applies the same rollback as onError, then shows the server's message.
                if (pageSize > 1) pageSize--;
                showToast(msg);
            }
        });
    }

    /**
     * Launches without extras, because the activity loads all its data itself.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ReminderListActivity.class);
        context.startActivity(starter);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean canDispatch;
        // Only ACTION_DOWN checks focus, so the keyboard is hidden once per gesture, before the
        // touch reaches the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            canDispatch = super.dispatchTouchEvent(ev);
        } else {
            // For other actions this does what Activity's default dispatch does after its
            // ACTION_DOWN handling: the window gets the event first, and onTouchEvent runs if no
            // view consumed it.
            canDispatch = getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
        return canDispatch;
    }


    /**
     * Returns true only when the focused view is an EditText and the touch lies strictly outside
     * its bounds in window coordinates; a null or non-EditText focus returns false. Example: an
     * EditText at (20,100) sized 300x50 spans x 20–320 and y 100–150, so a touch at (200,120)
     * keeps the keyboard, (200,160) hides it, and a touch exactly on an edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean shouldHide = false;
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                shouldHide = false;
            } else {
                shouldHide = true;
            }
        }
        return shouldHide;
    }
}
