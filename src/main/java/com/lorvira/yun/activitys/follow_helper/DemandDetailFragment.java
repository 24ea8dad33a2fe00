/*
 * Loads one borrower demand by id and fills ten TextViews with its fields. When there is no id it
 * shows a "no demand" placeholder whose button creates a new demand. The id comes from the host
 * activity's intent at start. Later it can be replaced by an EventBus Message or by a result from
 * another screen, and each path ends in reuqestJie. Three view helpers share the fragment's root
 * view: a progress spinner, the placeholder, and a network-retry view. Every request callback
 * stops the spinner that the caller started.
 */
package com.lorvira.yun.activitys.follow_helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseFragment;
import com.lorvira.yun.beans.DebitCreateDemandRespon;
import com.lorvira.yun.beans.DemandDetail;
import com.lorvira.yun.beans.JieDemandDetail;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.improve.customer.AddDebitNeedsActivity;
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

public class DemandDetailFragment extends BaseFragment {



    @BindView(R.id.tvDemandType)
    TextView tvDemandType;
    @BindView(R.id.tvLoanMoney)
    TextView tvLoanMoney;
    @BindView(R.id.tvSourceRank)
    TextView tvSourceRank;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvDetailLocation)
    TextView tvDetailLocation;
    @BindView(R.id.tvAreaSize)
    TextView tvAreaSize;
    @BindView(R.id.tvDetailCommand)
    TextView tvDetailCommand;
    @BindView(R.id.tvBeiZhu)
    TextView tvBeiZhu;
    @BindView(R.id.tvDemandNum)
    TextView tvDemandNum;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;

    private String customer_id;
    private String demand_id;
    private String funder_id;
    private int type;
    /**
     * Set to true after any successful load. Nothing in this class sets it back to false.
     */
    public boolean NEED_BACK_REFRESH;
    private View addButton;
    /**
     * Holds the last detail the server returned, and stays null until a load succeeds.
     */
    public JieDemandDetail.DataBean jieDemandInfo;
    ProgressUtils progressUtils;
    NoResultUtils noResultUtils;
    View view;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        toast("回来了需求详情页");
        if (requestCode == 3 && resultCode != Activity.RESULT_OK) {
            reuqestJie(String.valueOf(data.getIntExtra("demand_id", -1)));
        }

    }


    @Subscribe
    public void msg(Message msg) {
        demand_id = String.valueOf(msg.obj);
        reuqestJie(demand_id);
    }

    @Override
    protected void onCreateView(View view) {
        // Registered here and unregistered in onDestroy, so Messages are received for the whole
        // time in between.
        EventBus.getDefault().register(this);
        this.view = view;
        // Retry handler for the disconnect view: while offline it only toasts. Once connected it
        // reloads the current demand_id and then hides itself.
        netDisconnectUtils = new NetDisconnectUtils(getActivity(), view, FrameLayout.class, v -> {
            if (!NetWorkUtils.isNetworkConnected(getActivity())) {
                toast("当前无网络");
            } else {
                reuqestJie(demand_id);
                netDisconnectUtils.hide();
            }
        });
        noResultUtils = new NoResultUtils(getActivity(), view, FrameLayout.class, R.layout.no_demand, true);//加载无需求布局
        progressUtils = new ProgressUtils(getActivity(), view, FrameLayout.class);
        customer_id = getActivity().getIntent().getStringExtra("customer_id");
        funder_id = getActivity().getIntent().getStringExtra("funder_id");
        // A missing "type" extra counts as 1, which is the only value that loads the detail on
        // start.
        type = getActivity().getIntent().getIntExtra("type", 1);
        // The demand is created for the host activity's customerId, the record now shown; the next
        // screen gets the same id.
        noResultUtils.noResultView.findViewById(R.id.rlReQu).setOnClickListener(view1 -> {
            // The spinner started here is stopped by each of doAddDemand's callbacks.
            progressUtils.start();
            String customerId = ((FollowDetailActivity) getActivity()).customerId;
            doAddDemand(false, customerId);
        });
        demand_id = getActivity().getIntent().getStringExtra("demand_id");

        // An empty id or "0" means there is nothing to load, so the placeholder is shown. Any
        // other id is fetched only when type is 1 and the device is online. Otherwise nothing is
        // requested and the views stay empty.
        if (demand_id.equals("") || demand_id.equals("0"))
            noResultUtils.show();
        else {
            if (type == 1 && NetWorkUtils.isNetworkConnected(getActivity()))
            {
                reuqestJie(demand_id);
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * With isFunder false, this posts customer_id=type_id to the demand-creation endpoint. On a
     * non-null response it opens AddDebitNeedsActivity in create mode, passing the same customer
     * id and the created demand. A null response only stops the spinner.
     */
    private void doAddDemand(boolean isFunder, String type_id) {
        HashMap<String, String> map = MapUtils.getMap(getActivity());
        if (!isFunder) {
            map.put("customer_id", type_id);

            new NetWork(getActivity(), Constants.DEBIT_CREATE_DEMAND, map, false, new ResultCallback<DebitCreateDemandRespon>() {
                @Override
                public void onError(String msg) {
                    progressUtils.stop();
                    toast(msg);
                }

                @Override
                public void onResult(DebitCreateDemandRespon response) {
                    logJson(response);
                    progressUtils.stop();
                    if (response != null)
                        getActivity().startActivity(new Intent(getActivity(), AddDebitNeedsActivity.class)
                                .putExtra("extra_customer_id", type_id)
                                .putExtra("extra_tag_edit", false)
                                .putExtra("extra_demand_info", response));


                }

                @Override
                public void onStatus(String result, String code, String msg) {
                    progressUtils.stop();
                    toast(msg);
                }
            });
        }
    }

    NetDisconnectUtils netDisconnectUtils;

    /**
     * The helpers are built here if onCreateView has not yet set them, so the spinner and
     * placeholder calls below have an object to work on.
     */
    public void reuqestJie(String demandId) {
        if (noResultUtils == null)
            noResultUtils = new NoResultUtils(getActivity(), view, FrameLayout.class, R.layout.no_demand, true);//加载无需求布局
        if (progressUtils == null)
            progressUtils = new ProgressUtils(getActivity(), view, FrameLayout.class);

        // The spinner starts before the id is checked, so the empty-id branch has to stop it right
        // away.
        progressUtils.start();
        // An empty id or "0" shows the placeholder without a request, as in onCreateView.
        if (demandId.equals("") || demandId.equals("0")) {
            noResultUtils.show();
            progressUtils.stop();
        } else {
            // The placeholder is hidden before the request so an earlier "no demand" state does
            // not cover newly loaded fields.
            noResultUtils.hide();
            new NetWork(getActivity(), Constants.JieDemandDetail, new MapUtils(getActivity()).put("demand_id", demandId).get(), false, new ResultCallback<JieDemandDetail.DataBean>() {
                @Override
                public void onError(String msg) {
                    if (progressUtils != null)
                        progressUtils.stop();
                    toast(msg);
                }

                @Override
                public void onResult(JieDemandDetail.DataBean response) {
                    L.d("STEP", "result " + new Gson().toJson(response));
                    if (progressUtils != null)
                        progressUtils.stop();
                    // A null body is treated like a missing id and shows the placeholder.
                    if (response == null) {
                        noResultUtils.show();
                    } else {
                        jieDemandInfo = response;
                        tvDemandNum.setText(response.getDemand().getDemand_id());
                        // createdtime is converted by getTime and printed as a date only, using
                        // sdfYMD.
                        tvCreateTime.setText(SDFUtils.sdfYMD.format(getTime(response.getDemand().getCreatedtime())));

                        tvDemandType.setText(response.getDemand().getType_title());
                        // An amount containing "." goes through valueFormatWithTwo and then gets
                        // the "（元）" suffix. A whole amount gets the suffix first, and the combined
                        // string is passed to valueFormat.
                        tvLoanMoney.setText(response.getDemand().getPurpose_money().contains(".") ?
                                ETUtils.valueFormatWithTwo(response.getDemand().getPurpose_money())+"（元）" :
                                ETUtils.valueFormat(response.getDemand().getPurpose_money() + "（元）"));
                        tvSourceRank.setText(response.getDemand().getGrade_title());
                        tvLocation.setText(response.getDemand().getDistrict());
                        tvDetailLocation.setText(response.getDemand().getDet_address());
                        tvAreaSize.setText(response.getDemand().getAcreage() + "㎡");
                        tvDetailCommand.setText(response.getDemand().getDescription());
                        tvBeiZhu.setText(response.getDemand().getBeizhu());


                        // Publishes the loaded detail together with the host activity's itemPos on
                        // the default EventBus, so the host can tell which item the detail belongs
                        // to.
                        EventBus.getDefault().post(new DemandDetail(act().itemPos, response));
                        NEED_BACK_REFRESH = true;

                    }

                }

                @Override
                public void onStatus(String result, String code, String msg) {
                    L.d("STEP", "result " + msg);
                    if (progressUtils != null)
                        progressUtils.stop();
                    toast(msg);
                }
            });
        }
    }

    public FollowDetailActivity act() {
        // The cast fails if the fragment is attached to any activity other than
        // FollowDetailActivity. The itemPos read and the placeholder's create handler rely on this
        // host.
        return (FollowDetailActivity) getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail;
    }


    public static class EnableButton {

    }

}
