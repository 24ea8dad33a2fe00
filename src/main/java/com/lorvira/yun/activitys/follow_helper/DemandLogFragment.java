/*
 * Shows the demand log entries for the record open in the host FollowDetailActivity, fetching from
 * one of two endpoints depending on the activity's type field: 2 loads entries by funderId, and
 * any other value loads by customerId. The same branch runs when the view is created, when the
 * network-error view asks for a retry, and on each UpdateEvent posted to the default EventBus, so
 * the list is rebuilt from a fresh response each time. Each request starts the progress indicator,
 * and the result and status callbacks stop it; an empty result shows the no-result view instead of
 * rows. Tapping a row opens DemandDetailActivity with that row's ids.
 */
package com.lorvira.yun.activitys.follow_helper;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lorvira.yun.R;
import com.lorvira.yun.activitys.customer.detail.DemandDetailActivity;
import com.lorvira.yun.base.BaseFragment;
import com.lorvira.yun.beans.JieFangDemandLog1;
import com.lorvira.yun.beans.ZiFangDemandLog1;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NoResultUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.RVUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DemandLogFragment extends BaseFragment {

    /**
     * Filled by DemandLogFragment_ViewBinding from R.id.rvDemandLog; each non-empty response
     * installs a new RVUtils-built adapter on it.
     */
    @BindView(R.id.rvDemandLog)
    RecyclerView rvDemandLog;
    ProgressUtils progressUtils;
    //无数据提示  需求日志数据显示和无数据切换
    NoResultUtils noResultUtils;
    //无数据提示  网络错误
    NetDisconnectUtils netDisconnectUtils;

    /**
     * Host activity, cast in onCreateView, so this fragment must sit in a FollowDetailActivity or
     * the cast throws ClassCastException; its type, funderId and customerId are read anew on every
     * load.
     */
    FollowDetailActivity act;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_demand_log;
    }

    @Override
    protected void onCreateView(View root) {
        act = (FollowDetailActivity) getActivity();
        // Paired with the unregister in onDestroy; without it the default bus would keep this
        // fragment registered and deliver UpdateEvent after destruction.
        EventBus.getDefault().register(this);
        noResultUtils = new NoResultUtils(getActivity(), root, FrameLayout.class, R.layout.no_leave_list, true);
        progressUtils = new ProgressUtils(getActivity(), root, FrameLayout.class);
        // The retry callback repeats the type check used for the first load below, so a retry
        // after a network error hits the same endpoint with the activity's current ids.
        netDisconnectUtils = new NetDisconnectUtils(getActivity(), root, FrameLayout.class, () -> {
            if (act.type == 2) {
                requestZiFangData(act.funderId);
            } else {
                requestJieFangData(act.customerId);
            }
        });
        if (act.type == 2) {
            requestZiFangData(act.funderId);
        } else {
            requestJieFangData(act.customerId);
        }
    }

    /**
     * Any UpdateEvent reloads the whole list; none of the event's fields are read.
     */
    @Subscribe
    public void update(UpdateEvent updateEvent) {
        if (act.type == 2) {
            requestZiFangData(act.funderId);
        } else {
            requestJieFangData(act.customerId);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 接方需求日志页面：
     */
    public void requestJieFangData(String customerId) {
        // Posts customer_id to Constants.JieFangDemandLog1 with false as the fourth NetWork
        // argument; rows come from the response's history, and their status labels come from its
        // demand_status.
        if (progressUtils != null) {
            progressUtils.start();
        }

        new NetWork(getActivity(), Constants.JieFangDemandLog1, new MapUtils(getActivity()).put("customer_id", customerId).get(), false, new ResultCallback<JieFangDemandLog1.DataBean>() {
            @Override
            public void onError(String msg) {
                if (progressUtils != null) {
                    progressUtils.stop();
                }
            }

            @Override
            public void onResult(JieFangDemandLog1.DataBean response) {
                // An empty history shows the no-result view and leaves whatever adapter the
                // RecyclerView already had; a non-empty one hides that view and installs a new
                // adapter.
                if (response.getHistory().size() == 0) {
                    noResultUtils.show();
                    if (progressUtils != null) {
                        progressUtils.stop();
                    }
                } else {
                    noResultUtils.hide();
                    // Every row uses item_demand_log, and position -> 0 gives every position the
                    // same value; each row binds itself by fetching its entry from response at
                    // pos.
                    new RVUtils(rvDemandLog).manager(null).adapter(response.getHistory(), (RVHolder, pos) -> {
                        JieFangDemandLog1.DataBean.HistoryBean itemBean = response.getHistory().get(pos);
                        RVHolder.setText(R.id.tvLeft, "需求编号" + itemBean.getDemand_id());
                        // status must be a decimal integer string, or Integer.parseInt throws
                        // NumberFormatException; the parsed number both indexes demand_status for
                        // the label and picks the circle, so "3" gives demand_status.get(3) on
                        // circle_fk.
                        RVHolder.setText(R.id.tvCircle, response.getDemand_status().get(Integer.parseInt(itemBean.getStatus())));
                        RVHolder.getView(R.id.tvCircle).setBackground(getResources().getDrawable(getDrawableId(Integer.parseInt(itemBean.getStatus()))));
                        RVHolder.getItemView().setOnClickListener(v -> {
                            Intent it = new Intent(getActivity(), DemandDetailActivity.class);
                            // The title joins val and demand_id, so val "X" with id "17" becomes
                            // "X（需求编号：17）"; this branch passes customer_id and sends no type
                            // extra.
                            it.putExtra("title", String.format("%s（需求编号：%s）", itemBean.getVal(), itemBean.getDemand_id()));
                            it.putExtra("demand_id", itemBean.getDemand_id());
                            it.putExtra("customer_id", itemBean.getCustomer_id());
                            startActivity(it);
                        });
                    }, position -> 0, R.layout.item_demand_log);

                    if (progressUtils != null) {
                        progressUtils.stop();
                    }
                }

            }

            @Override
            public void onStatus(String result, String code, String msg) {
                if (progressUtils != null) {
                    progressUtils.stop();
                }
            }
        });

    }

    /**
     * Maps the numeric status 0 to 5 onto one circle drawable each; any other value leaves id at
     * 0.
     */
    private int getDrawableId(int i) {
        int id = 0;
        switch (i) {
            case 0:
                id = R.drawable.circle_gj;
                break;
            case 1:
                id = R.drawable.circle_mt;
                break;
            case 2:
                id = R.drawable.circle_qy;
                break;
            case 3:
                id = R.drawable.circle_fk;
                break;
            case 4:
                id = R.drawable.circle_cj;
                break;
            case 5:
                id = R.drawable.circle_jd;
                break;
        }
        return id;
    }

    /**
     * 资方需求日志页面：
     */
    public void requestZiFangData(String funderId) {
        // Posts funder_id to Constants.FunderDemandLog; rows come from getList(), and a null list
        // is treated the same as an empty one.
        if (progressUtils != null) {
            progressUtils.start();
        }

        new NetWork(getActivity(), Constants.FunderDemandLog, new MapUtils(getActivity()).put("funder_id", funderId).get(), false, new ResultCallback<ZiFangDemandLog1.DataBean>() {
            @Override
            public void onError(String msg) {
                progressUtils.stop();
            }

            @Override
            public void onResult(ZiFangDemandLog1.DataBean response) {
                Log.d("funder", new Gson().toJson(response));
                if (response.getList() == null || response.getList().size() == 0) {
                    noResultUtils.show();
                    if (progressUtils != null) {
                        progressUtils.stop();
                    }
                } else {
                    noResultUtils.hide();
                    new RVUtils(rvDemandLog).manager(null).adapter(response.getList(), (RVHolder, pos) -> {
                        ZiFangDemandLog1.DataBean.ListBean itemBean = response.getList().get(pos);
                        RVHolder.setText(R.id.tvLeft, "需求编号" + itemBean.getDemand_id());
                        // Here status stays a string: "0" to "3" and "888" select a label from
                        // funder_demand_status and a drawable, and any other string gives an empty
                        // label and drawable id 0.
                        RVHolder.setText(R.id.tvCircle, getZiType(itemBean.getStatus(), response.getFunder_demand_status()));
                        RVHolder.getView(R.id.tvCircle).setBackground(getResources().getDrawable(getZiDrawable(itemBean.getStatus())));
                        RVHolder.getItemView().setOnClickListener(v -> {
                            Intent it = new Intent(getActivity(), DemandDetailActivity.class);
                            it.putExtra("title", String.format("需求编号：%s", itemBean.getDemand_id()));
                            it.putExtra("demand_id", itemBean.getDemand_id());
                            it.putExtra("funder_id", itemBean.getFunder_id());
                            // The detail screen gets type 2 when act.type is 1 and 1 for any other
                            // value; the check runs at click time, and because this fragment only
                            // calls this method when act.type is 2, its own calls send 1.
                            it.putExtra("type", act.type == 1 ? 2 : 1);
                            startActivity(it);
                        });
                    }, position -> 0, R.layout.item_demand_log);

                    if (progressUtils != null) {
                        progressUtils.stop();
                    }
                }
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                if (progressUtils != null) {
                    progressUtils.stop();
                }
            }
        });
    }

    /**
     * Public and static, so it works without a fragment instance; a switch on a String throws
     * NullPointerException for a null status, and unmatched strings return 0.
     */
    public static int getZiDrawable(String status) {
        int id = 0;
        switch (status) {
            case "0":
                id = R.drawable.circle_gj;
                break;
            case "1":
                id = R.drawable.circle_mt;
                break;
            case "2":
                id = R.drawable.circle_dpz;
                break;
            case "3":
                id = R.drawable.circle_cj;
                break;
            case "888":
                id = R.drawable.circle_qz;
                break;
        }
        return id;
    }

    /**
     * Uses the same five keys as getZiDrawable, so any status that gets a drawable also gets a
     * label getter; other strings return "".
     */
    private String getZiType(String status, ZiFangDemandLog1.DataBean.FunderDemandStatusBean funder_demand_status) {
        String type = "";
        switch (status) {
            case "0":
                type = funder_demand_status.get_$0();
                break;
            case "1":
                type = funder_demand_status.get_$1();
                break;
            case "2":
                type = funder_demand_status.get_$2();
                break;
            case "3":
                type = funder_demand_status.get_$3();
                break;
            case "888":
                type = funder_demand_status.get_$888();
                break;
        }
        return type;
    }
}
