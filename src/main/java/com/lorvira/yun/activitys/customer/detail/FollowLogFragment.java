/*
 * Shows a paged timeline of follow-up notes on the customer detail screen, using the funder log or
 * the customer log depending on the host activity's type. onCreateView calls init first, because
 * init sets act and progressUtils, and then requests page 1. The load-more listener advances
 * currentPage while it is below pageNum. Each response either replaces the list (page 1) or
 * appends to it, then creates the RecyclerView adapter once or notifies it. EventBus events of
 * type 1 or 2 clear the matching list and reload page 1, and each row's label is looked up in the
 * notes-type bean stored by the latest response.
 */
package com.lorvira.yun.activitys.customer.detail;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseFragment;
import com.lorvira.yun.beans.BusData;
import com.lorvira.yun.beans.FunderFolloweLog;
import com.lorvira.yun.beans.JieFangFollowLog;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NoResultUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.SDFUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowLogFragment extends BaseFragment {

    /**
     * Built in init over the root FrameLayout with the no_leave_list layout, and shown when a
     * response leaves the timeline empty.
     */
    private NoResultUtils noResultUtils;

    /**
     * Page count from the latest response, and 0 until the first one arrives, so a load-more
     * before then finds 1 < 0 false and only toasts.
     */
    private int pageNum;

    /**
     * Host activity, cast in init: its type picks the funder path (1) or the customer path, and it
     * supplies the ids for both.
     */
    private CustomerDetailActivity act;
    @BindView(R.id.rvFollowLog)
    RecyclerView rvFollowLog;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Last page requested, starting at 1. Only the load-more listener advances it, and a failed
     * page steps it back.
     */
    private int currentPage = 1;

    private ProgressUtils progressUtils;

    /**
     * Backing list for the funder path; the adapter keeps this same list, so clearing it and
     * notifying updates the rows.
     */
    public List<FunderFolloweLog.DataBean.ListBean> funderList = new ArrayList<>();

    public List<JieFangFollowLog.DataBean.ListBean> customerList = new ArrayList<>();

    /**
     * Runs on the main thread because it touches views. Type 2 reloads customer logs, type 1
     * reloads funder logs, and other types are ignored. The list is cleared and notified before
     * the request, so old rows vanish while the request is pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bus(BusData busData) {
        if (busData.getType() == 2) {
            customerList.clear();
            currentPage = 1;
            // The event can arrive before views are bound or before any non-empty response has
            // created the adapter.
            if (rvFollowLog != null && rvFollowLog.getAdapter() != null) rvFollowLog.getAdapter().notifyDataSetChanged();
            requestJieFangData(busData.getId(), 1);
        } else if (busData.getType() == 1) {
            funderList.clear();
            currentPage = 1;
            if (rvFollowLog != null && rvFollowLog.getAdapter() != null) rvFollowLog.getAdapter().notifyDataSetChanged();
            requestZiFangData(busData.getId(), 1);
        }
    }

    /**
     * init has to run before either request, since the requests use progressUtils and act.
     */
    @Override
    protected void onCreateView(View contentView) {
        init(contentView);
        if (act.type == 1) {
            requestZiFangData(act.funderBean.getFunder_id(), currentPage);
        } else {
            requestJieFangData(act.debitBean.getCustomer_id(), currentPage);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        EventBus eventBus = EventBus.getDefault();
        // EventBus throws on a duplicate register, and onStart can run again after the fragment is
        // stopped.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    private void init(View root) {
        noResultUtils = new NoResultUtils(getActivity(), root,FrameLayout.class, R.layout.no_leave_list,true);
        progressUtils = new ProgressUtils(getActivity(), root, FrameLayout.class);
        act = (CustomerDetailActivity) getActivity();
        // Pull-to-refresh is off, so paging only moves forward; reloads come from EventBus events.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            if (act.type == 1) {
                // With pageNum 3: from currentPage 1 it requests page 2, and from page 3 it only
                // toasts.
                if (currentPage < pageNum) {
                    currentPage++;
                    requestZiFangData(act.funderBean.getFunder_id(), currentPage);
                } else {
                    toast("没有更多数据了");
                }
            } else {
                if (currentPage < pageNum) {
                    currentPage++;
                    requestJieFangData(act.debitBean.getCustomer_id(), currentPage);
                } else {
                    toast("没有更多数据了");
                }
            }

            // Closes the footer after 600 ms whether or not a request was sent or has finished.
            refreshLayout.finishLoadmore(600);
        });
    }

    /**
     * Labels for note type codes from the latest customer response, read by getType1.
     */
    private JieFangFollowLog.DataBean.NotesTypeBean types1;

    public void requestJieFangData(String customer_id, int page) {
        progressUtils.start();
        new NetWork(getActivity(), Constants.JieFangFollowLog,
                new MapUtils(getActivity()).put("customer_id", customer_id).put("p", String.valueOf(page)).get(), false, new ResultCallback<JieFangFollowLog.DataBean>() {

                    @Override
                    public void onError(String msg) {
                        // Undoes the load-more increment so the next load-more retries the same
                        // page, and the guard keeps it at 1 or more.
                        if (currentPage > 1) currentPage--;
                        toast(msg);
                        progressUtils.stop();
                    }

                    @Override
                    public void onResult(JieFangFollowLog.DataBean response) {
                        L.fmt11(new Gson().toJson(response));

                        // Overwritten on every response, so a changing total on the server shifts
                        // the load-more limit.
                        pageNum = response.getCountPage();
                        types1 = response.getNotes_type();
                        // Page 1 replaces the list instead of appending, so a reload does not
                        // duplicate rows.
                        if (page == 1) {
                            customerList.clear();
                        }
                        // The empty view shows on a null list, or on an empty page when nothing
                        // has been accumulated. An empty later page leaves the existing rows
                        // visible.
                        if (response.getList() == null || (response.getList().size() == 0 && customerList.size() == 0)) {
                            noResultUtils.show();
                        } else {
                            noResultUtils.hide();
                            customerList.addAll(response.getList());
                            // The adapter is built once, on the first non-empty result, over
                            // customerList; later pages only notify it.
                            if (rvFollowLog.getAdapter() == null) {
                                new RVUtils(rvFollowLog).manager(null).adapter(customerList, (holder, i) -> {
                                    JieFangFollowLog.DataBean.ListBean listBean = customerList.get(i);

                                    ImageView ivPoint = (ImageView) holder.getView(R.id.iv_point);
                                    // Caches the layout's original dot drawable on the view,
                                    // because recycled rows get circle_blue_empty and row 0 has to
                                    // get the original back.
                                    if (ivPoint.getTag(R.id.iv_point) == null) {
                                        ivPoint.setTag(R.id.iv_point, ivPoint.getDrawable());
                                    }
                                    // The first row hides the connector above it and shows the
                                    // original dot, and every other row shows the connector with
                                    // the hollow dot.
                                    if (i == 0) {
                                        holder.getView(R.id.line_top).setVisibility(View.INVISIBLE);
                                        ivPoint.setImageDrawable((Drawable) ivPoint.getTag(R.id.iv_point));
                                    } else {
                                        holder.getView(R.id.line_top).setVisibility(View.VISIBLE);
                                        ((ImageView) holder.getView(R.id.iv_point)).setImageResource(R.drawable.circle_blue_empty);
                                    }
                                    holder.setText(R.id.tvMain, listBean.getCreated_realname());
                                    holder.setText(R.id.tvTime, SDFUtils.sdf_MM_dd_HH_mm.format(getDate(listBean.getCreated_time())));
                                    // types1 is always set before rows bind, because onResult
                                    // assigns it before adding to the list.
                                    holder.setText(R.id.tvText, append(getType1(listBean.getType()), "：", listBean.getContent()));
                                }, position -> 0, R.layout.item_log);
                            } else {
                                rvFollowLog.getAdapter().notifyDataSetChanged();
                            }
                        }

                        progressUtils.stop();
                    }

                    @Override
                    public void onStatus(String status, String code, String message) {
                        if (currentPage > 1) currentPage--;
                        progressUtils.stop();
                    }
                });
    }

    private FunderFolloweLog.DataBean.NotesTypeBean types;

    /**
     * Mirrors requestJieFangData for funders, using funderList, types and getType.
     */
    public void requestZiFangData(String funder_id, int page) {
        progressUtils.start();
        new NetWork(getActivity(), Constants.FunderFolloweLog,
                new MapUtils(getActivity()).put("funder_id", funder_id).put("p", String.valueOf(page)).get(), false, new ResultCallback<FunderFolloweLog.DataBean>() {

                    @Override
                    public void onError(String msg) {
                        if (currentPage > 1) currentPage--;
                        toast(msg);
                        progressUtils.stop();
                    }

                    @Override
                    public void onResult(FunderFolloweLog.DataBean response) {
                        Log.d("funder", new Gson().toJson(response));

                        pageNum = response.getCountPage();
                        types = response.getNotes_type();
                        if (page == 1) {
                            funderList.clear();
                        }
                        if (response.getList() == null || (response.getList().size() == 0 && funderList.size() == 0)) {
                            noResultUtils.show();
                        } else {
                            noResultUtils.hide();
                            funderList.addAll(response.getList());
                            if (rvFollowLog.getAdapter() == null) {
                                new RVUtils(rvFollowLog).manager(null).adapter(funderList, (holder, i) -> {
                                    FunderFolloweLog.DataBean.ListBean listBean = funderList.get(i);

                                    ImageView ivPoint = (ImageView) holder.getView(R.id.iv_point);
                                    if (ivPoint.getTag(R.id.iv_point) == null) {
                                        ivPoint.setTag(R.id.iv_point, ivPoint.getDrawable());
                                    }
                                    if (i == 0) {
                                        holder.getView(R.id.line_top).setVisibility(View.INVISIBLE);
                                        ivPoint.setImageDrawable((Drawable) ivPoint.getTag(R.id.iv_point));
                                    } else {
                                        holder.getView(R.id.line_top).setVisibility(View.VISIBLE);
                                        ((ImageView) holder.getView(R.id.iv_point)).setImageResource(R.drawable.circle_blue_empty);
                                    }
                                    holder.setText(R.id.tvMain, listBean.getCreated_realname());
                                    holder.setText(R.id.tvTime, SDFUtils.sdf_MM_dd_HH_mm.format(getDate(listBean.getCreated_time())));
                                    holder.setText(R.id.tvText, append(getType(listBean.getType()), "：", listBean.getContent()));
                                }, position -> 0, R.layout.item_log);
                            } else {
                                rvFollowLog.getAdapter().notifyDataSetChanged();
                            }
                        }
                        progressUtils.stop();
                    }

                    @Override
                    public void onStatus(String status, String code, String message) {
                        if (currentPage > 1) currentPage--;
                        progressUtils.stop();
                    }
                });
    }

    /**
     * Maps the codes "1", "2" and "3" to the customer notes-type labels, and returns null for any
     * other code.
     */
    private String getType1(String type) {
        String typeStr = null;
        switch (type) {
            case "1":
                typeStr = types1.get_$1();
                break;
            case "2":
                typeStr = types1.get_$2();
                break;
            case "3":
                typeStr = types1.get_$3();
                break;
        }
        return typeStr;
    }

    /**
     * Same mapping as getType1, but over the funder notes-type labels held in types.
     */
    private String getType(String type) {
        String typeStr = null;
        switch (type) {
            case "1":
                typeStr = types.get_$1();
                break;
            case "2":
                typeStr = types.get_$2();
                break;
            case "3":
                typeStr = types.get_$3();
                break;
        }
        return typeStr;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_log;
    }
}
