/*
 * Lists the demands tied to the customer or funder shown by the hosting CustomerDetailActivity,
 * and opens DemandDetailActivity for a tapped demand. Type 1 requests Constants.FunderDemandLog
 * with funder_id and reads a list plus a funder_demand_status label object. Other types request
 * Constants.JieFangDemandLog1 with customer_id and read a history list plus a demand_status label
 * list. Each row shows the demand number and a status badge whose text and background come from
 * the status code through the lookup methods at the end. The fragment registers with the default
 * EventBus in onCreateView and reloads on every UpdateEvent until onDestroy unregisters it.
 */
package com.lorvira.yun.activitys.customer.detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseFragment;
import com.lorvira.yun.beans.JieFangDemandLog1;
import com.lorvira.yun.beans.ZiFangDemandLog1;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NoResultUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.RVUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DemandLogFragment extends BaseFragment {
    @BindView(R.id.rvDemandLog)
    RecyclerView rvDemandLog;

    CustomerDetailActivity act;
    NoResultUtils noResultUtils;
    ProgressUtils progressUtils;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_demand_log;
    }

    @Override
    protected void onCreateView(View view) {
        // Registration here pairs with the unregister in onDestroy; between the two, every posted
        // UpdateEvent reaches update.
        EventBus.getDefault().register(this);
        act = (CustomerDetailActivity) getActivity();
        noResultUtils = new NoResultUtils(getActivity(), view, FrameLayout.class, R.layout.no_leave_list, true);
        progressUtils = new ProgressUtils(getActivity(), view, FrameLayout.class);

        if (act.type == 1) {
            requestZiFangData();
        } else {
            requestJieFangData();
        }
    }

    /**
     * Each UpdateEvent reruns the same request that was chosen at creation, then rebinds
     * rvDemandLog with a fresh adapter. The event's contents are not read.
     */
    @Subscribe
    public void update(UpdateEvent event) {
        if (act.type == 1) {
            requestZiFangData();
        } else {
            requestJieFangData();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops update from firing once the fragment is torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void requestJieFangData() {
        progressUtils.start();
        new NetWork<JieFangDemandLog1.DataBean>(getActivity(), Constants.JieFangDemandLog1,
                new MapUtils(getActivity())
                        .put("customer_id", act.debitBean.getCustomer_id())
                        .get(), false, new ResultCallback<JieFangDemandLog1.DataBean>() {
            @Override
            public void onError(String msg) {
                // An error only stops the spinner; the list keeps whatever it showed before.
                progressUtils.stop();
            }

            @Override
            public void onResult(JieFangDemandLog1.DataBean response) {
                // Empty history shows the placeholder. The spinner is stopped separately in each
                // branch, because no stop follows the if.
                if (response.getHistory().size() == 0) {
                    noResultUtils.show();
                    progressUtils.stop();
                } else {
                    new RVUtils(rvDemandLog)
                            .manager(null)
                            .adapter(response.getHistory(), (holder, pos) -> {
                                        JieFangDemandLog1.DataBean.HistoryBean itemBean = response.getHistory().get(pos);
                                        holder.setText(R.id.tvLeft, "需求编号：" + itemBean.getDemand_id());
                                        // The status string is parsed and used as an index into
                                        // the response's demand_status list. For example, status
                                        // "3" shows element 3 of that list on the circle_fk
                                        // background. A status outside that list's range throws
                                        // while the row is being bound.
                                        holder.setText(R.id.tvCircle, response.getDemand_status().get(Integer.parseInt(itemBean.getStatus())));
                                        holder.getView(R.id.tvCircle).setBackground(getResources().getDrawable(getDrawableId(Integer.parseInt(itemBean.getStatus()))));

                                        // The listener is set on every bind, so a recycled row
                                        // always opens the demand it currently shows.
                                        holder.getItemView().setOnClickListener(v -> {
                                            Intent intent = new Intent(getActivity(), DemandDetailActivity.class);
                                            // The title joins getVal with the demand number. No
                                            // type extra is added, so DemandDetailActivity reads
                                            // -1 and makes its JieFang request with the
                                            // customer_id passed below.
                                            intent.putExtra("title", String.format("%s（需求编号：%s）", itemBean.getVal(), itemBean.getDemand_id()));
                                            intent.putExtra("demand_id", itemBean.getDemand_id());
                                            intent.putExtra("customer_id", act.debitBean.getCustomer_id());
                                            startActivity(intent);
                                        });
                                    },
                                    postion -> 0, R.layout.item_demand_log);
                    progressUtils.stop();
                }
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                progressUtils.stop();
            }
        });
    }

    /**
     * Same flow as requestJieFangData, but keyed by the host's funder id. Unlike the JieFang
     * branch, it also treats a null list as empty.
     */
    private void requestZiFangData() {
        progressUtils.start();
        new NetWork<ZiFangDemandLog1.DataBean>(getActivity(), Constants.FunderDemandLog,
                new MapUtils(getActivity())
                        .put("funder_id", act.funderBean.getFunder_id())
                        .get(),
                false,
                new ResultCallback<ZiFangDemandLog1.DataBean>() {
                    @Override
                    public void onError(String msg) {
                        progressUtils.stop();
                    }

                    @Override
                    public void onResult(ZiFangDemandLog1.DataBean response) {
                        Log.d("funder", new Gson().toJson(response));
                        if (response.getList() == null || response.getList().size() == 0) {
                            noResultUtils.show();
                            progressUtils.stop();

                        } else {
                            new RVUtils(rvDemandLog)
                                    .manager(null)
                                    .adapter(response.getList(), (holder, pos) -> {
                                                ZiFangDemandLog1.DataBean.ListBean itemBean = response.getList().get(pos);
                                                holder.setText(R.id.tvLeft, "需求编号：" + itemBean.getDemand_id());
                                                // String status codes go through getZiType and
                                                // getZiDrawable, which cover "0" to "3" and "888".
                                                // For example, "888" shows the get_$888 label on
                                                // circle_qz.
                                                holder.setText(R.id.tvCircle, getZiType(itemBean.getStatus(), response.getFunder_demand_status()));
                                                holder.getView(R.id.tvCircle).setBackground(getResources().getDrawable(getZiDrawable(itemBean.getStatus())));
                                                holder.getItemView().setOnClickListener(v -> {
                                                    Intent intent = new Intent(getActivity(), DemandDetailActivity.class);
                                                    intent.putExtra("title", String.format("需求编号：%s", itemBean.getDemand_id()));
                                                    intent.putExtra("demand_id", itemBean.getDemand_id());
                                                    intent.putExtra("funder_id", act.funderBean.getFunder_id());
                                                    // act.type is 1 on this path, so
                                                    // DemandDetailActivity takes its FunderDemandLog
                                                    // request with the funder_id above.
                                                    intent.putExtra("type", act.type);
                                                    startActivity(intent);
                                                });

                                            },
                                            postion -> 0, R.layout.item_demand_log);
                            progressUtils.stop();
                        }
                    }

                    @Override
                    public void onStatus(String result, String code, String msg) {
                        progressUtils.stop();
                    }
                });
    }

    /**
     * Maps a ZiFang status string to its badge drawable, and any code outside the five cases
     * returns 0. Code "2" uses circle_dpz, whereas the JieFang getDrawableId maps 2 to circle_qy.
     * A null status throws NullPointerException from the String switch.
     */
    public int getZiDrawable(String status) {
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
     * Picks the label for a ZiFang status from the matching get_$ getter of the response's
     * funder_demand_status object. An unlisted code yields an empty string, and a null status
     * throws NullPointerException from the String switch.
     */
    private String getZiType(String status, ZiFangDemandLog1.DataBean.FunderDemandStatusBean funder_demand_status) {
        String result = "";
        switch (status) {
            case "0":
                result = funder_demand_status.get_$0();
                break;
            case "1":
                result = funder_demand_status.get_$1();
                break;
            case "2":
                result = funder_demand_status.get_$2();
                break;
            case "3":
                result = funder_demand_status.get_$3();
                break;
            case "888":
                result = funder_demand_status.get_$888();
                break;
        }

        return result;
    }



    /**
     * Maps a JieFang status index from 0 to 5 to its badge drawable, and any other index returns
     * 0. The same index also picks the badge text from demand_status, so the two must stay in the
     * same order for the colour to match the label.
     */
    private int getDrawableId(int i) {
        int id = 0;
        switch (i) {
            case 0:
                id = R.drawable.circle_gj;
                break;
            case 1://面谈
                id = R.drawable.circle_mt;
                break;
            case 2://签约
                id = R.drawable.circle_qy;
                break;
            case 3://放款
                id = R.drawable.circle_fk;
                break;
            case 4://撤件
                id = R.drawable.circle_cj;
                break;
            case 5:
                id = R.drawable.circle_jd;
                break;
        }
        return id;
    }

}
