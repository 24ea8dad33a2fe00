/*
 * Shows the base details of one customer inside CustomerDetailActivity, loading either a funder
 * record or a debit record. onCreateView picks the request from act.type, and update() makes the
 * same choice again when an UPDATE_PAGE event arrives over EventBus. Each request shows the
 * progress view and sends one id to the server. On success it copies the response into the static
 * debitInfo or funderInfo field, then into the bound text views and the two number lists. Every
 * callback path hides the progress view again, and the response handlers write straight into the
 * ButterKnife-bound views.
 */
package com.lorvira.yun.activitys.customer.detail;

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
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.SDFUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseDataFragment extends BaseFragment {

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
    /**
     * Row holding the customer type; the debit response hides it, while the funder response writes
     * tvKeHuLeiXing instead.
     */
    @BindView(R.id.rlKeHuLeiXing)
    RelativeLayout rlKeHuLeiXing;
    @BindView(R.id.tvBeiZhu)
    TextView tvBeiZhu;
    @BindView(R.id.rvPhone)
    RecyclerView rvPhone;
    @BindView(R.id.rvTel)
    RecyclerView rvTel;
    /**
     * Host activity, cast in onCreateView. Its type field chooses funder (1) or debit (any other
     * value), and its debitBean or funderBean supplies the id sent with the request.
     */
    private CustomerDetailActivity act;
    private ProgressUtils progressUtils;
    /**
     * Current mobile and landline numbers. The adapter binders read these fields at bind time, so
     * each response replaces the list and its adapter together.
     */
    private List<String> phoneList;
    private List<String> telList;
    //借方数据
    public static JieFangBaseData.DataBean.InfoBean debitInfo;
    //资方数据
    public static FunderPersonalData.DataBean funderInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_data;
    }

    @Override
    protected void onCreateView(View root) {
        // The cast ties this fragment to CustomerDetailActivity as host; with any other activity
        // it throws ClassCastException.
        act = (CustomerDetailActivity) getActivity();
        progressUtils = new ProgressUtils(getActivity(), root, FrameLayout.class);

        // Example: type 1 loads the funder record by funder_id; 0, 2 or any other value loads the
        // debit record by customer_id.
        if(act.type == 1)
            requestZiFangData();
        else
            requestJieFangData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times while the subscription lasts until onDestroy. The
        // isRegistered check keeps EventBus from throwing on a second register() call for the same
        // subscriber.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onStop keeps update events arriving while the
        // fragment is stopped but not yet destroyed.
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    //客户信息更新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UpdateEvent event){
        // Only events of type UPDATE_PAGE trigger a reload. Every other update event is ignored.
        if(event.getType() == UpdateEvent.UPDATE_PAGE){
            // Same type test as onCreateView, so a reload refetches whichever kind of record
            // act.type selects at that moment.
            if(act.type == 1)
                requestZiFangData();
            else
                requestJieFangData();
        }

    }

    //请求借方基本信息
    private void requestJieFangData(){
        // onResult, onStatus and onError all hide this progress view again.
        progressUtils.start();

        // The request carries the debit customer's id, taken from the activity's debitBean.
        Map<String,String> map = new MapUtils(getActivity())
                .put("customer_id",act.debitBean.getCustomer_id())
                .get();

        new NetWork(getActivity(), Constants.JieFangBaseData, map, false, new ResultCallback<JieFangBaseData.DataBean>() {
            @Override
            public void onError(String msg) {
                log(msg);
                progressUtils.stop();
            }

            @Override
            public void onResult(JieFangBaseData.DataBean response) {
                logJson(response);
                // Kept in a static field, so it outlives this fragment instance and can be read
                // through the class; each successful load overwrites it.
                debitInfo = response.getInfo();

                tvKeHuBianHao.setText(debitInfo.getCustomer_id());
                tvLuRuShiJian.setText( SDFUtils.sdfAll.format(getDate(debitInfo.getCreatedtime())));
                // Debit data has no customer type, so the whole row is removed from the layout
                // rather than shown empty.
                rlKeHuLeiXing.setVisibility(View.GONE);
                tvKeHuXingMing.setText(debitInfo.getRealname());
                tvKeHuXingBie.setText(debitInfo.getGender());
                tvKeHuLaiYuan.setText(debitInfo.getSource());
                tvShenFenZhengHao.setText(debitInfo.getIdentity());
                tvShengRi.setText(debitInfo.getBirthday());
                tvSuoZaiDiQu.setText(debitInfo.getNowstrict());
                tvXiangXiDiZhi.setText(debitInfo.getNowstreet());
                // A missing remark shows the fixed fallback text instead of a blank line; the
                // funder branch does the same with getExplain.
                tvBeiZhu.setText(empty(debitInfo.getBeizhu()) ? "无" : debitInfo.getBeizhu());

                if(!empty(debitInfo.getMobilephone())){
                    // split takes a regex, so the pipe must be escaped; unescaped, it would split
                    // between every character. Example: "a|b|" gives ["a", "b"] because trailing
                    // empty strings are dropped, while "a||b" keeps an empty middle entry.
                    phoneList = Arrays.asList(debitInfo.getMobilephone().split("\\|"));

                    // The binder puts the fixed label on the left and the number at pos on the
                    // right. The third argument maps every position to 0, and every row uses
                    // item_phone.
                    new RVUtils(rvPhone)
                            .setAdapter(phoneList,(holder, pos) -> holder
                                    .text(R.id.tvLeft,"手        机：")
                                    .text(R.id.tvRight,phoneList.get(pos)),
                                    (pos) -> 0,
                                    R.layout.item_phone);
                }else {
                    // An empty list still gets a new adapter, so the list field and the adapter
                    // are reset on every response, not only when numbers exist.
                    phoneList = new ArrayList<>();

                    new RVUtils(rvPhone)
                            .setAdapter(phoneList,(holder, pos) -> holder
                                            .text(R.id.tvLeft,"手        机：")
                                            .text(R.id.tvRight,phoneList.get(pos)),
                                    (pos) -> 0,
                                    R.layout.item_phone);
                }

                // Landlines use the same pipe-separated format and the same empty-case handling as
                // the mobile numbers above.
                if(!empty(debitInfo.getTelephone())){
                    telList = Arrays.asList(debitInfo.getTelephone().split("\\|"));

                    new RVUtils(rvTel)
                            .setAdapter(telList,(holder, pos) -> holder
                                            .text(R.id.tvLeft,"固        话：")
                                            .text(R.id.tvRight,telList.get(pos)),
                                    (pos) -> 0,
                                    R.layout.item_phone);
                }else {
                    telList = new ArrayList<>();

                    new RVUtils(rvTel)
                            .setAdapter(telList,(holder, pos) -> holder
                                            .text(R.id.tvLeft,"固        话：")
                                            .text(R.id.tvRight,telList.get(pos)),
                                    (pos) -> 0,
                                    R.layout.item_phone);
                }

                // Hides the progress view once every field and both lists are filled.
                progressUtils.stop();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                // In this callback the views keep their previous contents and only the progress
                // view is hidden.
                progressUtils.stop();
            }
        });
    }

    //请求资方基本信息
    private void requestZiFangData(){
        // Same flow as requestJieFangData, but keyed by the funder's id and parsing
        // FunderPersonalData.
        progressUtils.start();

        Map<String,String> map = new MapUtils(getActivity())
                .put("funder_id",act.funderBean.getFunder_id())
                .get();

        new NetWork(getActivity(), Constants.FunderPersonalData, map, false, new ResultCallback<FunderPersonalData.DataBean>() {
            @Override
            public void onError(String msg) {
                log(msg);
                progressUtils.stop();
            }

            @Override
            public void onResult(FunderPersonalData.DataBean response) {
                // Logs the whole response as JSON under the tag "funder", using Gson directly
                // where the debit branch calls logJson.
                Log.d("funder",new Gson().toJson(response));
                // Unlike the debit branch, the whole DataBean is stored rather than an inner info
                // object.
                funderInfo = response;

                // Only the funder branch fills in the customer type text.
                tvKeHuLeiXing.setText(response.getFunder_type());
                tvKeHuBianHao.setText(response.getFunder_id());
                // The creation time goes through getTime here, where the debit branch uses
                // getDate; both results are formatted with SDFUtils.sdfAll.
                tvLuRuShiJian.setText(SDFUtils.sdfAll.format(getTime(response.getCreated_time())));
                tvKeHuXingMing.setText(response.getRealname());
                tvKeHuXingBie.setText(response.getGrade());
                tvKeHuLaiYuan.setText(response.getSource());
                tvShenFenZhengHao.setText(response.getIdentity());
                tvShengRi.setText(response.getBirthday());
                tvSuoZaiDiQu.setText(response.getNowstrict());
                tvXiangXiDiZhi.setText(response.getNowstreet());
                tvBeiZhu.setText(empty(response.getExplain()) ? "无" : response.getExplain());


                // Same pipe split, labels and empty-case handling as the debit branch, with the
                // third lambda again returning 0 for every position.
                if(!empty(response.getMobilephone())){
                    phoneList = Arrays.asList(response.getMobilephone().split("\\|"));

                    new RVUtils(rvPhone)
                            .setAdapter(phoneList,(holder, pos) -> holder.text(R.id.tvLeft,"手        机：").text(R.id.tvRight,phoneList.get(pos)),position -> 0, R.layout.item_phone);

                }else {
                    phoneList = new ArrayList<>();
                    new RVUtils(rvPhone).setAdapter(phoneList,(holder, pos) -> holder
                            .text(R.id.tvLeft,"手        机：").text(R.id.tvRight,phoneList.get(pos)),position -> 0, R.layout.item_phone);

                }

                if(!empty(response.getTelephone())){
                    telList = Arrays.asList(response.getTelephone().split("\\|"));
                    new RVUtils(rvTel)
                            .setAdapter(telList,(holder, pos) -> holder
                                    .text(R.id.tvLeft,"固        话：")
                                    .text(R.id.tvRight,telList.get(pos)),position -> 0, R.layout.item_phone);

                }else {
                    telList = new ArrayList<>();
                    new RVUtils(rvTel).setAdapter(telList,(holder, pos) -> holder
                            .text(R.id.tvLeft,"固        话：")
                            .text(R.id.tvRight,telList.get(pos)),position -> 0, R.layout.item_phone);
                }

                progressUtils.stop();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                progressUtils.stop();
            }
        });
    }
}
