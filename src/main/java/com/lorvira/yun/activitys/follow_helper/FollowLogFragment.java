/*
 * Shows a timeline of follow-up notes for one customer or one funder, fetched a page at a time and
 * appended to a list behind a RecyclerView. onCreateView reads the ids and the type from the host
 * activity's intent through init, then loads page 1 of the customer notes when type is 1 and of
 * the funder notes otherwise. The request methods share currentPage, pageNum and the type-label
 * beans with the load-more listener, which asks for the next page until pageNum is reached.
 * NewNoteActivity reloads it by clearing funderList or customerList and calling a request method
 * with page 1.
 */
package com.lorvira.yun.activitys.follow_helper;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseFragment;
import com.lorvira.yun.beans.FunderFolloweLog;
import com.lorvira.yun.beans.JieFangFollowLog;
import com.lorvira.yun.beans.StopProgress;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.NoResultUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.SDFUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FollowLogFragment extends BaseFragment {

    @BindView(R.id.rvFollowLog)
    RecyclerView rvFollowLog;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page numbers start at 1. Each request sets it, with the customer or funder it asks for, so
     * load-more goes on from the page last shown (a reload of page 1 after a new note or a walk
     * starts over).
     */
    private int currentPage = 1;
    /**
     * Public so NewNoteActivity can clear it before a reload; each funder request appends a page
     * to it, and the row binder reads rows from it by position.
     */
    public List<FunderFolloweLog.DataBean.ListBean> funderList = new ArrayList<>();
    /**
     * Customer counterpart of funderList, filled by requestJieFangData.
     */
    public List<JieFangFollowLog.DataBean.ListBean> customerList = new ArrayList<>();
    private String customer_id;
    private String funder_id;
    public View view;
    private int type;
    /**
     * Total page count from the last response's getCountPage(); load-more stops asking once
     * currentPage reaches it. It stays 0 until a response arrives, so a load-more before then
     * requests nothing.
     */
    private int pageNum;
    private NoResultUtils noResultUtils;
    private ProgressUtils progressUtils;
    private NetDisconnectUtils netDisconnectUtils;
    /**
     * Labels for note type tags 1 to 3 from the last funder response, read by getType when rows
     * bind.
     */
    private FunderFolloweLog.DataBean.NotesTypeBean types;
    /**
     * Customer labels, read by getType1.
     */
    private JieFangFollowLog.DataBean.NotesTypeBean types1;

    @Override
    protected void onCreateView(View view) {
        init(view);
        // Only the first load checks the network; with no connection nothing is requested here,
        // and the retry callback given to NetDisconnectUtils in init runs the same request for
        // currentPage.
        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            if (type == 1) {
                requestJieFangData(customer_id, currentPage);
            } else {
                requestZiFangData(funder_id, currentPage);
            }
        }
    }

    private void init(View view) {
        this.view = view;
        // A missing type extra defaults to 1, which selects the customer log.
        customer_id = getActivity().getIntent().getStringExtra("customer_id");
        funder_id = getActivity().getIntent().getStringExtra("funder_id");
        type = getActivity().getIntent().getIntExtra("type", 1);
        noResultUtils = new NoResultUtils(getActivity(), view, FrameLayout.class,
                R.layout.no_leave_list, true);
        progressUtils = new ProgressUtils(getActivity(), view,
                FrameLayout.class);
        // The retry reloads currentPage, the page last asked for, on the log chosen by type.
        netDisconnectUtils = new NetDisconnectUtils(getActivity(), view,
                FrameLayout.class, () -> {
                    if (type == 1) {
                        requestJieFangData(customer_id, currentPage);
                    } else {
                        requestZiFangData(funder_id, currentPage);
                    }
                });
        // Pull-down refresh is off, so more notes come only from load-more at the bottom.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setFooterHeight(200);
        refreshLayout.setFooterTriggerRate(2);
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
                    if (isNetUnconn()) {
                        toast("当前无网络");
                        refreshLayout.finishLoadmore(600);
                    } else {
                        // The log to page is chosen by Constants.currentFragment, not by type:
                        // value 2 pages the funder notes and any other value the customer notes.
                        if (Constants.currentFragment == 2) {
                            // Example: pageNum 3 and currentPage 3 give no request, and the footer
                            // just closes; with currentPage 1 the page becomes 2 and the request
                            // sends p=2.
                            if (currentPage < pageNum) {
                                currentPage++;
                                requestZiFangData(funder_id, currentPage);
                            }
                        } else {
                            if (currentPage < pageNum) {
                                currentPage++;
                                requestJieFangData(customer_id, currentPage);
                            }
                        }
                        // Runs whether or not a request went out, so the footer closes after 600
                        // ms without waiting for the response.
                        refreshLayout.finishLoadmore(600);//延迟600毫秒关闭，结果成功
                    }
                }
        );
    }

    /**
     * Requests one page of customer notes and appends it to customerList. To reload, clear the
     * list first and pass page 1. The progress indicator starts here and is stopped in onResult,
     * onStatus or onError.
     */
    public void requestJieFangData(String customer_id, int page) {
        // The stored id and page are what load-more and the retry callback reuse.
        this.customer_id = customer_id;
        currentPage = page;
        // progressUtils is created in init, so a call made before onCreateView runs skips the
        // indicator.
        if (progressUtils != null) {
            progressUtils.start();
        }
        String url = Constants.JieFangFollowLog;
        new NetWork(getActivity(), url, new MapUtils(getActivity())
                .put("customer_id", customer_id)
                .put("p", String.valueOf(page)).get(), false, new ResultCallback<JieFangFollowLog.DataBean>() {
            @Override
            public void onError(String msg) {
                // Steps the page back after a failed load-more so the same page is asked for next
                // time: p=3 fails, currentPage goes from 3 to 2, and the next load-more asks for 3
                // again. Page 1 is never stepped below.
                if (currentPage > 1) currentPage--;
                toast(msg);
                if (progressUtils != null) {
                    progressUtils.stop();
                }
            }

            @Override
            public void onResult(JieFangFollowLog.DataBean response) {
                L.fmt11(new Gson().toJson(response));
                // pageNum and the labels are replaced by every response, later pages included.
                pageNum = response.getCountPage();
                types1 = response.getNotes_type();
                if (null != response.getList()) {

                    // An empty page still counts as content when earlier pages are kept; only an
                    // empty load with nothing appended yet shows the no-result view.
                    if (response.getList().size() != 0 || customerList.size() != 0) {

                        noResultUtils.hide();
                        customerList.addAll(response.getList());
                        // The adapter is built once, on the first result with rows; later pages
                        // only notify it. Its row binder stays the one given by whichever request
                        // method built it.
                        if (rvFollowLog.getAdapter() == null) {
                            new RVUtils(rvFollowLog).manager(null)
                                    .adapter(customerList, (holder, pos) -> {
                                        // Timeline marks: the first row hides its top connector
                                        // and gets a filled dot, and every other row shows the
                                        // connector and an empty dot. Both branches set both views
                                        // because RecyclerView reuses holders.
                                        if (pos == 0) {
                                            holder.getView(R.id.line_top).setVisibility(View.INVISIBLE);
                                            ((ImageView) holder.getView(R.id.iv_point)).setImageResource(R.drawable.circle_blue);
                                        } else {
                                            ((ImageView) holder.getView(R.id.iv_point)).setImageResource(R.drawable.circle_blue_empty);
                                            holder.getView(R.id.line_top).setVisibility(View.VISIBLE);
                                        }
                                        JieFangFollowLog.DataBean.ListBean listBean = customerList.get(pos);
                                        // A row shows the creator's name, the time from getDate as
                                        // month-day hour:minute, and the type label in blue
                                        // brackets before the content, all parsed as HTML.
                                        holder.setText(R.id.tvMain, listBean.getCreated_realname());
                                        holder.setText(R.id.tvTime, SDFUtils.sdf_MM_dd_HH_mm.format(getDate(listBean.getCreated_time())));
                                        ((TextView) holder.getView(R.id.tvText)).setText(Html.fromHtml("<font color='#4890FF'>[" + getType1(listBean.getType()) +
                                                "]</font>" + listBean.getContent()));
                                    }, i -> 0, R.layout.item_log);
                        } else {
                            rvFollowLog.getAdapter().notifyDataSetChanged();
                        }
                    } else {
                        noResultUtils.show();
                    }

                } else {
                    noResultUtils.show();
                }
                if (progressUtils != null) {
                    progressUtils.stop();
                }
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                // Same page step-back as onError; a status reply shows no toast here.
                if (currentPage > 1) currentPage--;
                if (progressUtils != null) {
                    progressUtils.stop();
                }
            }
        });
    }

    /**
     * Funder counterpart of requestJieFangData: the same paging, step-back on failure and one-time
     * adapter set-up, but on funderList with labels from getType, and onStatus also shows the
     * message.
     */
    public void requestZiFangData(String funder_id, int page) {
        this.funder_id = funder_id;
        currentPage = page;
        if (progressUtils != null) {
            progressUtils.start();
        }
        String url = Constants.FunderFolloweLog;
        new NetWork(getActivity(), url, new MapUtils(this.getActivity())
                .put("funder_id", funder_id)
                .put("p", String.valueOf(page)).get(), false, new ResultCallback<FunderFolloweLog.DataBean>() {
            @Override
            public void onError(String msg) {
                if (currentPage > 1) currentPage--;
                toast(msg);
                if (progressUtils != null) {
                    progressUtils.stop();
                }
            }

            @Override
            public void onResult(FunderFolloweLog.DataBean response) {
                pageNum = response.getCountPage();

                types = response.getNotes_type();

                if (null != response.getList()) {
                    if (response.getList().size() != 0 || funderList.size() != 0) {
                        noResultUtils.hide();
                        funderList.addAll(response.getList());
                        if (rvFollowLog.getAdapter() == null) {
                            new RVUtils(rvFollowLog).manager(null)
                                    .adapter(funderList, (holder, pos) -> {
                                        FunderFolloweLog.DataBean.ListBean listBean = funderList.get(pos);
                                        if (pos == 0) {
                                            holder.getView(R.id.line_top).setVisibility(View.INVISIBLE);
                                            ((ImageView) holder.getView(R.id.iv_point)).setImageResource(R.drawable.circle_blue);
                                        } else {
                                            ((ImageView) holder.getView(R.id.iv_point)).setImageResource(R.drawable.circle_blue_empty);
                                            holder.getView(R.id.line_top).setVisibility(View.VISIBLE);
                                        }
                                        holder.setText(R.id.tvMain, listBean.getCreated_realname());
                                        holder.setText(R.id.tvTime, SDFUtils.sdf_MM_dd_HH_mm.format(getDate(listBean.getCreated_time())));
                                        ((TextView) holder.getView(R.id.tvText)).setText(Html.fromHtml("<font color='#4890FF'>[" + getType(listBean.getType()) +
                                                "]</font>" + listBean.getContent()));
                                    }, i -> 0, R.layout.item_log);
                        } else {
                            rvFollowLog.getAdapter().notifyDataSetChanged();
                        }
                    } else {
                        noResultUtils.show();
                    }

                } else {
                    noResultUtils.show();
                }
                if (progressUtils != null) {
                    progressUtils.stop();
                }
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                if (currentPage > 1) currentPage--;
                toast(msg);
                if (progressUtils != null) {
                    progressUtils.stop();
                }
            }
        });
    }

    /**
     * This variant does not start a progress indicator. onStatus and onError stop the one the
     * caller passes in. On success, rows show the plain text "label：content" instead of HTML.
     */
    public void requestZiFangData(ProgressUtils progress, String funder_id, int page) {
        L.d("mybus", "---------");
        // Neither currentPage nor the stored funder_id changes here, so a later load-more goes on
        // from the state left by the other request methods.
        String url = Constants.FunderFolloweLog;
        new NetWork(getActivity(), url, new MapUtils(this.getActivity())
                .put("funder_id", funder_id)
                .put("p", String.valueOf(page)).get(), false, new ResultCallback<FunderFolloweLog.DataBean>() {
            @Override
            public void onError(String msg) {
                L.d("mybus", "*********1");
                toast(msg);
                progress.stop();
            }

            @Override
            public void onResult(FunderFolloweLog.DataBean response) {
                L.d("mybus", "*********2");
                // On success the caller's progress is not stopped directly: a StopProgress event
                // goes to the default EventBus, and it is posted before the response is read.
                EventBus.getDefault().post(new StopProgress());
                pageNum = response.getCountPage();
                types = response.getNotes_type();

                if (null != response.getList()) {
                    if (response.getList().size() != 0 || funderList.size() != 0) {
                        noResultUtils.hide();
                        funderList.addAll(response.getList());
                        // When an adapter already exists, rows keep the binder of the method that
                        // built it, so the plain-text format here applies only when this call
                        // builds the adapter.
                        if (rvFollowLog.getAdapter() == null) {
                            new RVUtils(rvFollowLog).manager(null)
                                    .adapter(funderList, (holder, pos) -> {
                                        if (pos == 0) {
                                            holder.getView(R.id.line_top).setVisibility(View.INVISIBLE);
                                            ((ImageView) holder.getView(R.id.iv_point)).setImageResource(R.drawable.circle_blue);
                                        } else {
                                            ((ImageView) holder.getView(R.id.iv_point)).setImageResource(R.drawable.circle_blue_empty);
                                            holder.getView(R.id.line_top).setVisibility(View.VISIBLE);
                                        }
                                        FunderFolloweLog.DataBean.ListBean listBean = funderList.get(pos);
                                        holder.setText(R.id.tvMain, listBean.getCreated_realname());
                                        holder.setText(R.id.tvTime, SDFUtils.sdf_MM_dd_HH_mm.format(getDate(listBean.getCreated_time())));
                                        holder.setText(R.id.tvText, append(getType(listBean.getType()), "：", listBean.getContent()));
                                    }, i -> 0, R.layout.item_log);
                        } else {
                            rvFollowLog.getAdapter().notifyDataSetChanged();
                        }
                    } else {
                        noResultUtils.show();
                    }

                } else {
                    noResultUtils.show();
                }

            }

            @Override
            public void onStatus(String result, String code, String msg) {
                L.d("mybus", "*********3");
                toast(msg);
                progress.stop();
            }
        });
    }

    /**
     * Maps a note tag to its customer label from types1. Tags other than 1, 2 and 3 give null,
     * which the row's string concatenation prints as the text null. A null tag throws
     * NullPointerException in the switch, and types1 must already be set by a customer response.
     */
    private String getType1(String tag) {
        String msg = null;
        switch (tag) {
            case "1":
                msg = types1.get_$1();
                break;
            case "2":
                msg = types1.get_$2();
                break;
            case "3":
                msg = types1.get_$3();
                break;
            default:
                break;
        }
        return msg;
    }

    /**
     * Funder counterpart, reading types as set by either requestZiFangData variant.
     */
    private String getType(String tag) {
        String msg = null;
        switch (tag) {
            case "1":
                msg = types.get_$1();
                break;
            case "2":
                msg = types.get_$2();
                break;
            case "3":
                msg = types.get_$3();
                break;
            default:
                break;
        }
        return msg;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_log1;
    }

}
