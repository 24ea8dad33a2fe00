/*
 * Shows one funding demand's details inside FollowDetailActivity and lets the user create a demand
 * when none exists. onCreateView registers with EventBus, builds the no-result, network-disconnect
 * and progress helpers, reads demand_id from the activity's intent, then either shows the
 * no-demand view (empty id or "0") or, when connected, requests ZI_DEMAND_DETAIL. A Message posted
 * on EventBus switches the fragment to another id and reloads. A successful load fills the text
 * views, posts a DemandDetail with the activity's itemPos and sets NEED_BACK_REFRESH. The
 * no-demand view's rlReQu area calls CREATE_FUNDER_DEMAND and opens AddFunderNeedsActivity for
 * result.
 */
package com.lorvira.yun.activitys.follow_helper;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseFragment;
import com.lorvira.yun.beans.DemandDetail;
import com.lorvira.yun.beans.FunderCreateDamandRespon;
import com.lorvira.yun.beans.ZiDemandDetail;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.improve.customer.AddFunderNeedsActivity;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.ETUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.NoResultUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.SDFUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZiDemandFragment extends BaseFragment {
    @BindView(R.id.tvDemandNum)
    TextView tvDemandNum;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvDemandGrade)
    TextView tvDemandGrade;
    @BindView(R.id.tvPeiZiJine)
    TextView tvPeiZiJine;
    @BindView(R.id.tvYueLiLv)
    TextView tvYueLiLv;
    @BindView(R.id.tvHuanKuanNianXian)
    TextView tvHuanKuanNianXian;
    @BindView(R.id.tvHuanKuanFangShi)
    TextView tvHuanKuanFangShi;
    @BindView(R.id.tvYunXuTiQian)
    TextView tvYunXuTiQian;
    @BindView(R.id.tvJieShouKongFang)
    TextView tvJieShouKongFang;
    @BindView(R.id.tvDiYaType)
    TextView tvDiYaType;
    @BindView(R.id.tvDiLiWeiZhi)
    TextView tvDiLiWeiZhi;
    @BindView(R.id.tvZhuangXiuState)
    TextView tvZhuangXiuState;
    @BindView(R.id.tvFangChanNianXian)
    TextView tvFangChanNianXian;
    @BindView(R.id.tvJunJia)
    TextView tvJunJia;
    @BindView(R.id.tvJianZhuMianJi)
    TextView tvJianZhuMianJi;
    @BindView(R.id.tvZongJiaZhi)
    TextView tvZongJiaZhi;
    @BindView(R.id.tvQiTaShuoMing)
    TextView tvQiTaShuoMing;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvHuji)
    TextView tvHuji;
    @BindView(R.id.tvGongZuoQingKuang)
    TextView tvGongZuoQingKuang;
    @BindView(R.id.tvNianShouRu)
    TextView tvNianShouRu;
    @BindView(R.id.tvBeiZhu)
    TextView tvBeizhu;
    @BindView(R.id.content)
    FrameLayout content;
    /**
     * Starts false and is set true after a successful detail load; nothing in this class resets
     * it.
     */
    public boolean NEED_BACK_REFRESH;
    String demand_id;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView so msg stops receiving events once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    View view;
    NoResultUtils noResultUtils;
    NetDisconnectUtils netDisconnectUtils;
    ProgressUtils progressUtils;

    @Subscribe
    public void msg(Message msg) {
        // String.valueOf turns a null obj into the text "null", which requestData does not treat
        // as empty and sends as an id.
        demand_id = String.valueOf(msg.obj);
        requestData(demand_id);
    }

    @Override
    protected void onCreateView(View view) {
        // EventBus throws if the same subscriber registers twice, so onCreateView running again
        // would fail without this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // init must run before the listener below, because it creates noResultUtils whose view is
        // used there.
        init(view);
        this.view = view;
        demand_id = getActivity().getIntent().getStringExtra("demand_id");
        noResultUtils.noResultView.findViewById(R.id.rlReQu).setOnClickListener(v -> {
            // funderId is read from the activity at click time; the cast requires the fragment to
            // be hosted by FollowDetailActivity.
            String funderId = ((FollowDetailActivity) getActivity()).funderId;
            doAddDemand(funderId);
        });
        // "0" is treated the same as an empty id: no request is sent. When offline with a real id
        // nothing is requested here either; the disconnect helper's retry calls requestData.
        if (empty(demand_id) || demand_id.equals("0")) {
            noResultUtils.show();
            return;
        }
        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            requestData(demand_id);
        }
    }


    private void doAddDemand(String type_id) {
        HashMap<String, String> map = MapUtils.getMap(getActivity());
        map.put("funder_id", type_id);
        new NetWork(getActivity(), Constants.CREATE_FUNDER_DEMAND, map, false, new ResultCallback<FunderCreateDamandRespon>() {

            @Override
            public void onError(String msg) {
                progressUtils.stop();
                toast(msg);
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                progressUtils.stop();
                toast(msg);
            }

            @Override
            public void onResult(FunderCreateDamandRespon response) {
                logJson(response);
                if (null != response) {
                    progressUtils.stop();
                    // The created demand is handed to AddFunderNeedsActivity with the funder id
                    // and edit flag false; its result comes back under request code 3.
                    startActivityForResult(new Intent(getActivity(), AddFunderNeedsActivity.class)
                                    .putExtra("funder_id", type_id)
                                    .putExtra("extra_edit_tag", false)
                                    .putExtra("extra_demand_info", response)
                            , 3);
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zi_demand;
    }

    public void requestData(String demandId) {
        L.d("Test123", "demandId is " + demandId);
        // Progress starts before the empty check, so the early return below must stop it again.
        progressUtils.start();
        if (demandId.equals("") || demandId.equals("0")) {
            L.d("Test123", "show");
            // noResultUtils is rebuilt only when null, using the root view stored in onCreateView.
            if (noResultUtils == null)
                noResultUtils = new NoResultUtils(getActivity(), view, FrameLayout.class, R.layout.no_demand, true);
            noResultUtils.show();
            progressUtils.stop();
            return;
        }
        L.d("Test123", "hide");
        // Hiding the no-demand view first clears an earlier show when a Message later supplies a
        // real id.
        noResultUtils.hide();
        L.d("Test123", "request data");

        new NetWork(getActivity(), Constants.ZI_DEMAND_DETAIL, new MapUtils(getActivity()).put("demand_id", demandId).get(), false, new ResultCallback<ZiDemandDetail.DataBean>() {
            @Override
            public void onError(String msg) {
                progressUtils.stop();
                toast(msg);
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                progressUtils.stop();
                toast(msg);
            }

            @Override
            public void onResult(ZiDemandDetail.DataBean response) {
                // Progress stops before the null check, so it also ends when the response is null.
                progressUtils.stop();
                if (null != response) {
                    tvDemandNum.setText(response.getDemand().getDemand_id());
                    tvCreateTime.setText(SDFUtils.sdfYMD.format(getTime(response.getDemand().getCreated_time())));
                    tvDemandGrade.setText(response.getDemand().getDemand_grade_title());
                    // Both ends of the finance range are shown in units of ten thousand through
                    // toWan: "500000" and "1000000" become "50.0" and "100.0" before
                    // addBreaksForMoney formats them.
                    tvPeiZiJine.setText(append(ETUtils.addBreaksForMoney(toWan(response.getDemand().getMin_finance())), "—", ETUtils.addBreaksForMoney(toWan(response.getDemand().getMax_finance())), "（万元）"));
                    tvYueLiLv.setText(append(response.getDemand().getMin_rate(), "%—", response.getDemand().getMax_rate(), "%"));
                    tvHuanKuanNianXian.setText(response.getDemand().getRevert_time_title());
                    tvHuanKuanFangShi.setText(response.getDemand().getRevert_plan_title());
                    // Only the exact string "1" shows as allowed; any other value shows as not
                    // allowed.
                    tvYunXuTiQian.setText(response.getDemand().getIs_early().equals("1") ? "允许" : "不允许");
                    tvJieShouKongFang.setText(response.getDemand().getIs_empty().equals("1") ? "允许" : "不允许");
                    // The mortgage type is fixed text and is not read from the response.
                    tvDiYaType.setText("房产抵押");
                    tvDiLiWeiZhi.setText(response.getDemand().getHouse_loucs());
                    tvZhuangXiuState.setText(response.getDemand().getHouse_decorate_title());
                    // An empty land-time title is shown as an empty string.
                    tvFangChanNianXian.setText(append(empty(response.getDemand().getHouse_landtime_title()) ? "" : response.getDemand().getHouse_landtime_title()));
                    tvJunJia.setText(append(response.getDemand().getMin_avgprice(), " 元/平方"));
                    tvJianZhuMianJi.setText(append(response.getDemand().getMin_area(), " 平方"));
                    tvZongJiaZhi.setText(append(toWan(response.getDemand().getTotalprice()), " (万元)"));
                    tvQiTaShuoMing.setText(empty(response.getDemand().getOther_require()) ? "无" : response.getDemand().getOther_require());
                    tvAge.setText(append(response.getDemand().getAge_place_title()));
                    tvHuji.setText(response.getDemand().getCensus_register());
                    tvGongZuoQingKuang.setText(response.getDemand().getWork_type_title());
                    tvNianShouRu.setText(append(toWan(response.getDemand().getMin_income()), "—", toWan(response.getDemand().getMax_income()), "（万元）"));
                    tvBeizhu.setText(response.getDemand().getExplain());

                    // itemPos from the host activity tells receivers which list item this detail
                    // belongs to.
                    EventBus.getDefault().post(new DemandDetail(act().itemPos, response));
                    NEED_BACK_REFRESH = true;
                }
            }
        });

    }

    public FollowDetailActivity act() {
        return (FollowDetailActivity) getActivity();
    }

    public String toWan(String num) {
        // Divides by 10000 and prints the double, so "25000" gives "2.5" and "10000" gives "1.0";
        // an empty input gives "", and non-numeric text makes parseDouble throw
        // NumberFormatException.
        return empty(num) ? "" : (String.valueOf(Double.parseDouble(num) / 10000));
    }

    private void init(View view) {
        noResultUtils = new NoResultUtils(getActivity(), view, FrameLayout.class, R.layout.no_demand, true);
        // The retry lambda reads the demand_id field when it runs, so it reloads whatever id was
        // set last, including one from msg.
        netDisconnectUtils = new NetDisconnectUtils(getActivity(), view, FrameLayout.class, () -> requestData(demand_id));
        progressUtils = new ProgressUtils(getActivity(), view, FrameLayout.class);
        demand_id = getActivity().getIntent().getStringExtra("demand_id");
    }
}
