/*
 * Loads leave records from the leave-list endpoint for four status tabs and shows them in each
 * tab's RecyclerView. leaveRV registers a fragment under its tag and starts the first load.
 * getData finds the fragment again by tag, posts the request, and passes the response to doList,
 * which clears or appends to the tab's backing list and creates or refreshes the adapter. When the
 * host is LeaveListActivity, requests are paged through the fragment's page and totalPages; any
 * other host sends the static search keywords instead and gets no paging. The fields fragment and
 * rv are shared by all tabs and point at whichever tab was handled last.
 */
package com.lorvira.yun.activitys.request_leave;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.LeaveList;
import com.lorvira.yun.contants.ColorImg;
import com.lorvira.yun.contants.Common;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.contants.Status;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.RVUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeaveListPresenter {
    /**
     * Backing lists for tags "1" to "4". Each is the same list object handed to that tab's
     * adapter, so doList and SearchListActivity only clear and refill them and never replace them.
     */
    public List<LeaveList.DataBean.ListBean> leaveItems1 = new ArrayList<>();
    public List<LeaveList.DataBean.ListBean> leaveItems2 = new ArrayList<>();
    public List<LeaveList.DataBean.ListBean> leaveItems3 = new ArrayList<>();
    public List<LeaveList.DataBean.ListBean> leaveItems4 = new ArrayList<>();

    private LeaveListListener listener;
    /**
     * Every RecyclerView passed to leaveRV, in registration order. SearchListActivity searches it
     * by view tag.
     */
    List<RecyclerView> recyclerViews = new ArrayList<>();
    public LeaveListFragment fragment;
    public RecyclerView rv;
    private String status;
    /**
     * Maps a status tag to its fragment; a later leaveRV with the same tag replaces the entry.
     */
    private final HashMap<String, LeaveListFragment> tabs = new HashMap<>();

    public LeaveListPresenter(LeaveListListener listener) {
        this.listener = listener;
    }

    /**
     * Must run for a tag before getData is called with that tag, because getData looks the
     * fragment up in tabs and reads its page and views. The first load is neither a refresh nor a
     * load-more, so doList appends to the empty list and builds the adapter.
     */
    public void leaveRV(LeaveListFragment fragment, RecyclerView rvLeave, String tag) {
        this.fragment = fragment;
        tabs.put(tag, fragment);
        recyclerViews.add(rvLeave);
        L.i("Test", "rvs size is " + recyclerViews.size());
        rv = rvLeave;
        L.i("Test", "rv tag is" + rv.getTag());
        status = tag;
        getData(tag, false, false);
    }

    public void getData(final String tag, final boolean isRefresh, final boolean isAddMore) {
        // frag is captured for the callbacks, because the shared fragment field may point at
        // another tab by the time the response arrives.
        final LeaveListFragment frag = fragment = tabs.get(tag);
        rv = frag.rvLeave;
        L.fmt11("num1 is %d, num2 is %d, isAddMore is %s", fragment.page, fragment.totalPages, isAddMore + "");
        // A load-more request is refused once page reaches the tab's totalPages. With totalPages
        // 3, page 2 may still ask for p=3, but page 3 is refused. At the starting totalPages of 1,
        // any load-more from page 1 is refused.
        if (fragment.page > fragment.totalPages - 1 && isAddMore) {
            Common.toast(listener.activity(), "没有更多记录了");

        } else {
            HashMap<String, String> map = MapUtils.getMap(listener.activity());
            if (listener.activity().getClass().getSimpleName().equals("LeaveListActivity")) {
                // page is raised before the request so "p" names the next page, and doList lowers
                // it again when that page comes back empty.
                map.put("status", tag);
                map.put("p", String.valueOf(++fragment.page));
            } else {
                // The search host sends no page number, so page and totalPages stay unchanged on
                // this path.
                map.put("status", tag);
                L.fmt10("status is %s", tag);
                L.fmt10("key is %s", SearchListActivity.keys);
                map.put("keys", SearchListActivity.keys);
            }
            new NetWork(listener.activity(), Constants.LEAVE_LIST, map, true, new ResultCallback<LeaveList.DataBean>() {

                @Override
                public void onError(String msg) {
                    //网络错误
                    frag.noResultUtils.show();
                    // Undoes the ++page made when the request was built, so a failed load-more
                    // asks for the same page next time.
                    if (isAddMore && listener.activity().getClass().getSimpleName().equals("LeaveListActivity")) --frag.page;
                }

                @Override
                public void onResult(LeaveList.DataBean response) {
                    // Points the shared fields back at this request's tab, because doList works
                    // through fragment and rv rather than through arguments.
                    fragment = frag;
                    rv = frag.rvLeave;
                    fragment.netDisconnectUtils.hide();
                    if (listener.activity().getClass().getSimpleName().equals("LeaveListActivity")) {
                        // totalPages is refreshed only for LeaveListActivity, so the limit checked
                        // above reflects the tab's last paged response.
                        frag.totalPages = response.getSpage().getTotalPages();
                        L.fmt11("tp is %s", response.getSpage().getTotalPages());
                    }
                    fragment.netDisconnectUtils.hide();
                    L.fmt10("tag is %s, and response is %s", tag, listener.activity().gson.toJson(response));

                    // Tag "2" also copies the response's approved count into LeaveListActivity's
                    // red badge text. For other hosts isAddMore is passed as false, so an empty
                    // search result shows the no-result view instead of lowering page.
                    switch (tag) {
                        case "1":
                            //已提交
                            if (listener.activity().getClass().getSimpleName().equals("LeaveListActivity")) {
                                doList(leaveItems1, response, isRefresh, isAddMore);
                            } else {
                                doList(leaveItems1, response, isRefresh, false);
                            }
                            break;
                        case "2":
                            //待处理
                            if (listener.activity().getClass().getSimpleName().equals("LeaveListActivity")) {
                                ((LeaveListActivity) listener.activity()).tv_red.setText(response.getApproved_number());

                                doList(leaveItems2, response, isRefresh, isAddMore);
                            } else {
                                doList(leaveItems2, response, isRefresh, false);
                            }
                            break;
                        case "3":
                            //已处理
                            if (listener.activity().getClass().getSimpleName().equals("LeaveListActivity")) {
                                doList(leaveItems3, response, isRefresh, isAddMore);
                            } else {
                                doList(leaveItems3, response, isRefresh, false);
                            }
                            break;
                        case "4":
                            //抄送我
                            if (listener.activity().getClass().getSimpleName().equals("LeaveListActivity")) {
                                doList(leaveItems4, response, isRefresh, isAddMore);
                            } else {
                                doList(leaveItems4, response, isRefresh, false);
                            }
                            break;
                        default:
                    }
                }

                @Override
                public void onStatus(String result, String code, String msg) {
                    frag.noResultUtils.show();
                    // Same page rollback as onError, for the status callback, plus a toast of the
                    // message it carries.
                    if (isAddMore && listener.activity().getClass().getSimpleName().equals("LeaveListActivity")) --frag.page;
                    Common.toast(listener.activity(), msg);
                }
            });
        }
    }

    /**
     * isRefresh takes precedence: the list is cleared first and then refilled, or left empty
     * behind the no-result view. Otherwise the response is appended. Example: on page 1 a
     * load-more raises page to 2; an empty reply lowers it back to 1 and shows the no-more-records
     * toast.
     */
    private void doList(List<LeaveList.DataBean.ListBean> leaveItems, LeaveList.DataBean response, boolean isRefresh, boolean isAddMore) {
        L.fmt11("isRefresh is " + isRefresh);
        L.fmt11("isAddMore is " + isAddMore);
        L.fmt11("list is null? " + (response.getList() == null));
        L.fmt11("list size is " + (response.getList() == null ? 0 : response.getList().size()));
        if (isRefresh) {
            //下拉刷新
            leaveItems.clear();
            if (response.getList() == null || response.getList().size() == 0) {
                fragment.noResultUtils.show();
                if (rv.getAdapter() != null) rv.getAdapter().notifyDataSetChanged();
            } else {
                fragment.noResultUtils.hide();
                leaveItems.addAll(response.getList());
                if (rv.getAdapter() != null) {
                    rv.getAdapter().notifyDataSetChanged();
                    L.fmt11("name is " + leaveItems.get(0).getApplication_name());
                    L.fmt11("--------------------------------------------------");
                } else {
                    // A refresh can arrive before any adapter exists, so the adapter is built here
                    // over the same list.
                    setAdapter(rv, leaveItems);
                }

            }
        } else {
            L.fmt10("step1");
            if (response.getList() == null || response.getList().size() == 0) {
                if (isAddMore) {
                    //加载更多-没有数据了
                    fragment.noResultUtils.hide();
                    // Rolls back the increment made in getData, so the next load-more asks for the
                    // same page again.
                    --fragment.page;
                    Toast.makeText(listener.activity(), "没有更多记录了", Toast.LENGTH_SHORT).show();
                } else {
                    fragment.noResultUtils.show();
                }

            } else {
                //加载更多
                fragment.noResultUtils.hide();
                L.fmt11("hide hide hide");
                L.fmt11(new Gson().toJson(response.getList()));
                leaveItems.addAll(response.getList());
                // A tab's first non-empty load reaches this branch with no adapter yet; the
                // adapter is created once and reused after that.
                if (rv.getAdapter() == null) {
                    setAdapter(rv, leaveItems);
                } else {
                    //其他情况，利用旧的adapter
                    rv.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Binds each row of item_leave from leaveItems by position. The view-type callback returns 0,
     * so all rows share one layout. Clicking a row opens LeaveDetailActivity with request code 1,
     * which SearchListActivity handles in onActivityResult.
     */
    private void setAdapter(RecyclerView rvLeave, List<LeaveList.DataBean.ListBean> leaveItems) {
        RVUtils rvUtils = new RVUtils(rvLeave);
        rvUtils.manager(null).adapter(leaveItems, (holder, pos) -> {
            L.fmt11("step--------------------------------------------");
            holder.setImageResource(R.id.iv_status, getImageResId(leaveItems.get(pos).getStatus_china()));
            holder.setText(R.id.tv_status, leaveItems.get(pos).getStatus_china());
            holder.setText(R.id.tv_user_name, leaveItems.get(pos).getApplication_name());
            L.fmt11("请假人是" + leaveItems.get(pos).getApplication_name());
            holder.setText(R.id.tvLeaveType, leaveItems.get(pos).getHoliday_type());
            holder.setText(R.id.tvStartTime, leaveItems.get(pos).getStart_time());
            holder.setText(R.id.tvEndTime, leaveItems.get(pos).getEnd_time());
            holder.setText(R.id.tv_add_time, leaveItems.get(pos).getAdd_time());

            //item点击
            holder.getItemView().setOnClickListener(v -> {
                Intent intent = new Intent(listener.activity(), LeaveDetailActivity.class);
                if (listener.activity().getClass().getSimpleName().equals("LeaveListActivity")) {
                    // status is the host's current tab index plus one, matching the tag scheme "1"
                    // to "4".
                    intent.putExtra("status", String.valueOf(((LeaveListActivity) listener.activity()).currentFragmentIndex + 1));
                } else {
                    intent.putExtra("status", String.valueOf(((SearchListActivity) listener.activity()).currentFragmentIndex + 1));
                }
                intent.putExtra("record_id", leaveItems.get(pos).getId());
                listener.activity().startActivityForResult(intent, 1);

                // Reference comparison: only rows of the tag "2" list get the waiting colours, and
                // rows of every other list turn grey. Only the clicked row's views change, after
                // the detail screen has been started.
                if (leaveItems == leaveItems2) {
                    ((TextView) holder.getView(R.id.tv_status)).setTextColor(Color.parseColor(Status.YELLOW_WAIT.color));
                    holder.setImageDrawable(R.id.iv_point, listener.activity().getResources().getDrawable(R.drawable.point_orange));
                } else {
                    ((TextView) holder.getView(R.id.tv_status)).setTextColor(Color.parseColor(Status.GREY.color));
                    holder.setImageDrawable(R.id.iv_point, listener.activity().getResources().getDrawable(R.drawable.point_grey));
                }
            });
        }, position -> {
            return 0;
        }, R.layout.item_leave);
    }

    /**
     * Status text not listed falls back to the green icon, the same as "同意". A null status throws
     * NullPointerException, because a switch on a String dereferences it.
     */
    private int getImageResId(String status) {
        int id = ColorImg.GREEN.icon;
        switch (status) {
            case "待审批":
                id = ColorImg.ORANGE.icon;
                break;
            case "驳回":
                id = ColorImg.RED.icon;
                break;
            case "同意":
                id = ColorImg.GREEN.icon;
                break;
            case "撤销":
                id = ColorImg.GREY.icon;
                break;
        }
        return id;
    }

    /**
     * Gives the presenter its host. getData and setAdapter branch on the host's simple class name
     * to choose paged listing or search.
     */
    public interface LeaveListListener {
        <T extends BaseActivity> T activity();
    }
}
