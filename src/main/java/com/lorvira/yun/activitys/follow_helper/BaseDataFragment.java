/*
 * Shows the base profile of one follow-up record inside FollowDetailActivity, choosing between two
 * backend requests by the "type" intent extra: 1 loads data by customer_id, any other value loads
 * data by funder_id. onCreateView reads the ids and type from the activity's intent and sends the
 * matching request only when the network is connected. The retry lambda given to
 * NetDisconnectUtils repeats the same choice. Each request starts the progress indicator, fills
 * the TextViews from its callback, turns pipe-separated phone strings into RecyclerView rows, and
 * stops the indicator in every callback.
 */
package com.lorvira.yun.activitys.follow_helper;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseFragment;
import com.lorvira.yun.beans.FunderPersonalData;
import com.lorvira.yun.beans.JieFangBaseData;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.SDFUtils;

import java.util.Arrays;
import java.util.List;

public class BaseDataFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_data;
    }

    @BindView(R.id.tvKeHuBianHao)
    TextView tvKeHuBianHao;
    @BindView(R.id.tvLuRuShiJian)
    TextView tvLuRuShiJian;
    @BindView(R.id.tvKeHuLeiXing)
    TextView tvKeHuLeiXing;
    @BindView(R.id.tvKeHuXingMing)
    TextView tvKeHuXingMing;
    @BindView(R.id.tvKeHuXingBie)
    TextView tvKeHuXingBie;
    @BindView(R.id.tvKeHuLaiYuan)
    TextView tvKeHuLaiYuan;
    @BindView(R.id.tvShenFenZhengHao)
    TextView tvShenFenZhengHao;
    @BindView(R.id.tvShengRi)
    TextView tvShengRi;
    @BindView(R.id.tvSuoZaiDiQu)
    TextView tvSuoZaiDiQu;
    @BindView(R.id.tvXiangXiDiZhi)
    TextView tvXiangXiDiZhi;
    @BindView(R.id.rlKeHuLeiXing)
    RelativeLayout rlKeHuLeiXing;
    @BindView(R.id.tvBeiZhu)
    TextView tvBeiZhu;
    @BindView(R.id.rvPhone)
    RecyclerView rvPhone;
    @BindView(R.id.rvTel)
    RecyclerView rvTel;
    
    private ProgressUtils progressUtils;
    private List<String> phoneList;
    private List<String> telList;
    private FollowDetailActivity act;
    private View view;
    private NetDisconnectUtils netDisconnectUtils;
    /**
     * Copied from the activity's intent in onCreateView; either id may be null if its extra is
     * absent, and only the one matching type is sent.
     */
    private String customer_id, funder_id;
    private int type;

    @Override
    protected void onCreateView(View view) {
        this.view = view;
        act = (FollowDetailActivity) getActivity();
        progressUtils = new ProgressUtils(getActivity(), view, FrameLayout.class);
        // The lambda reads type, customer_id and funder_id when it runs, not when it is created,
        // so assigning those fields on the lines below is early enough.
        netDisconnectUtils = new NetDisconnectUtils(getActivity(), view, FrameLayout.class, () -> {
            if (type == 1) {
                requestJieFangData(customer_id);
            } else {
                requestZiFangData(funder_id);
            }
        });
        customer_id = getActivity().getIntent().getStringExtra("customer_id");
        funder_id = getActivity().getIntent().getStringExtra("funder_id");
        // Defaults to 1 when the extra is missing, so an intent without "type" takes the
        // customer_id path.
        type = getActivity().getIntent().getIntExtra("type", 1);

        // When offline, no request is sent here; the retry lambda above is the other caller of the
        // same two requests.
        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            if (type == 1) {
                requestJieFangData(customer_id);
            } else {
                requestZiFangData(funder_id);
            }
        }
    }

    /**
     * 解放用户跟踪，基本资料
     */
    public void requestJieFangData(String customerId) {
        // The method is public and can run before onCreateView creates progressUtils, so the null
        // check lets it work without the indicator.
        if (progressUtils != null) {
            progressUtils.start();
        }
        // The request body carries the single parameter "customer_id"; the result is parsed into
        // JieFangBaseData.DataBean before onResult.
        new NetWork(getActivity(), Constants.JieFangBaseData, new MapUtils(getActivity()).put("customer_id", customerId).get(), false, new ResultCallback<JieFangBaseData.DataBean>() {
            @Override
            public void onError(String msg) {
                // Logs and shows the message, then stops the progress indicator.
                log(msg);
                toast(msg);
                if (progressUtils != null) {
                    progressUtils.stop();
                }
            }

            @Override
            public void onResult(JieFangBaseData.DataBean response) {
                logJson(response);
                // Every field shown here comes from the nested info object, not from the response
                // itself.
                JieFangBaseData.DataBean.InfoBean info = response.getInfo();
                tvKeHuBianHao.setText(info.getCustomer_id());
                // The created time goes through getTime and is then formatted as year-month-day by
                // SDFUtils.sdfYMD.
                tvLuRuShiJian.setText(SDFUtils.sdfYMD.format(getTime(info.getCreatedtime())));
                // Only this path hides the type row; the funder path fills tvKeHuLeiXing and
                // leaves the row's visibility unchanged.
                rlKeHuLeiXing.setVisibility(View.GONE);
                tvKeHuXingMing.setText(info.getRealname());
                tvKeHuXingBie.setText(info.getGender());
                tvKeHuLaiYuan.setText(info.getSource());
                tvShenFenZhengHao.setText(info.getIdentity());
                tvShengRi.setText(info.getBirthday());
                tvSuoZaiDiQu.setText(info.getNowstrict());
                tvXiangXiDiZhi.setText(info.getNowstreet());
                // An empty remark is replaced by a fixed placeholder so the field never shows
                // blank.
                tvBeiZhu.setText(empty(info.getBeizhu()) ? "无" : info.getBeizhu());
                if (!empty(info.getMobilephone())) {
                    RVUtils rvUtils = new RVUtils(rvPhone);
                    // split takes a regex, so the pipe is escaped; for example "a|b" gives two
                    // rows, and trailing empty pieces are dropped. If the string is empty, rvPhone
                    // keeps whatever adapter it already had.
                    phoneList = Arrays.asList(info.getMobilephone().split("\\|"));
                    // The binder reads the phoneList field at bind time, not a captured copy, and
                    // every row uses view type 0 with the item_phone layout.
                    rvUtils.setAdapter(phoneList, (holder, pos) ->
                            holder.text(R.id.tvLeft, "手        机：")
                                    .text(R.id.tvRight, sparsePhone(phoneList.get(pos))), position -> 0, R.layout.item_phone);
                }
                if (!empty(info.getTelephone())) {
                    RVUtils rvUtils = new RVUtils(rvTel);
                    // Same splitting and row layout as the mobile list, but formatted with
                    // sparseTel and a different label.
                    telList = Arrays.asList(info.getTelephone().split("\\|"));
                    rvUtils.setAdapter(telList, (holder, pos) ->
                            holder.text(R.id.tvLeft, "固        话：")
                                    .text(R.id.tvRight, sparseTel(telList.get(pos))), position -> 0, R.layout.item_phone);
                }

                if (progressUtils != null) {
                    progressUtils.stop();
                }
            }

            // Reached with a status code and message instead of data; the message is shown and the
            // indicator stopped, leaving the views as they were.
            @Override
            public void onStatus(String result, String code, String msg) {
                toast(msg);
                if (progressUtils != null) {
                    progressUtils.stop();
                }
            }
        });
    }

    /**
     * 自放用户跟踪，基本资料
     */
    public void requestZiFangData(String funderId) {
        if (progressUtils != null) {
            progressUtils.start();
        }
        // Same flow as requestJieFangData, but sends "funder_id" and reads fields directly from
        // the response rather than from a nested info object.
        new NetWork(getActivity(), Constants.FunderPersonalData, new MapUtils(getActivity()).put("funder_id", funderId).get(), false, new ResultCallback<FunderPersonalData.DataBean>() {
            @Override
            public void onError(String msg) {
                log(msg);
                toast(msg);
                if (progressUtils != null) {
                    progressUtils.stop();
                }
            }

            @Override
            public void onResult(FunderPersonalData.DataBean response) {  //资方个人信息
                // Logs the whole response as JSON under the tag "funder".
                Log.d("funder",new Gson().toJson(response));
                tvKeHuLeiXing.setText(response.getFunder_type());
                tvKeHuBianHao.setText(response.getFunder_id());
                tvLuRuShiJian.setText(SDFUtils.sdfYMD.format(getTime(response.getCreated_time())));
                tvKeHuXingMing.setText(response.getRealname());
                tvKeHuXingBie.setText(response.getGrade());
                tvKeHuLaiYuan.setText(response.getSource());
                tvShenFenZhengHao.setText(response.getIdentity());
                tvShengRi.setText(response.getBirthday());
                tvSuoZaiDiQu.setText(response.getNowstrict());
                tvXiangXiDiZhi.setText(response.getNowstreet());
                // The remark comes from the explain field here, with the same placeholder when it
                // is empty.
                tvBeiZhu.setText(empty(response.getExplain()) ? "无" : response.getExplain());
                if (!empty(response.getMobilephone())) {
                    RVUtils rvUtils = new RVUtils(rvPhone);
                    // Same pipe split as the other request; an empty string leaves rvPhone
                    // untouched.
                    phoneList = Arrays.asList(response.getMobilephone().split("\\|"));
                    rvUtils.setAdapter(phoneList, (holder, pos) ->
                            holder.text(R.id.tvLeft, "手        机：")
                                    .text(R.id.tvRight, sparsePhone(phoneList.get(pos))), position -> 0, R.layout.item_phone);
                }
                if (!empty(response.getTelephone())) {
                    RVUtils rvUtils = new RVUtils(rvTel);
                    telList = Arrays.asList(response.getTelephone().split("\\|"));
                    rvUtils.setAdapter(telList, (holder, pos) ->
                            holder.text(R.id.tvLeft, "固        话：")
                                    .text(R.id.tvRight, sparseTel(telList.get(pos))), position -> 0, R.layout.item_phone);
                }
                if (progressUtils != null) {
                    progressUtils.stop();
                }
            }

            // Only stops the indicator; the status message is not shown on this path.
            @Override
            public void onStatus(String result, String code, String msg) {
                if (progressUtils != null) {
                    progressUtils.stop();
                }
            }
        });
    }
}
