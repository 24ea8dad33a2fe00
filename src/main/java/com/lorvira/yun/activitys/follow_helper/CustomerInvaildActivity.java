/*
 * Lets the user ask for a customer or one of its demands to be marked invalid. Two intent extras
 * drive the screen. "fang" picks the endpoint and ID: 1 uses CUSTOMER_SET_VALID with customer_id,
 * 2 uses FUNDER_SET_VALID with funder_id. "type" picks invalid_type: 1 sends "0", 2 sends "1" and
 * adds demand_id. onCreate runs a load request that fills the prompt and shows or hides the note
 * panel from isLead. commit later reads that panel's visibility to decide whether to check the
 * note and send it as "addition". On success it posts events and finishes.
 */
package com.lorvira.yun.activitys.follow_helper;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.CommonBean;
import com.lorvira.yun.beans.KeHuWuXiao;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.improve.customer.AddDebitNeedsActivity;
import com.lorvira.yun.improve.view.HeaderView;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.ETUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * fang 1| CUSTOMER_SET_VALID 接口 2| FUNDER_SET_VALID 接口
 * type  申请类型 1| 客户无效 2| 需求无效
 */
public class CustomerInvaildActivity extends BaseActivity {

    /**
     * Prompt text, filled by the load response with the customer name from getCname and the admin
     * name from getMname.
     */
    @BindView(R.id.tvTopText)
    TextView tvTopText;
    @BindView(R.id.etFuYan)
    EditText etFuYan;
    @BindView(R.id.tvFuYan)
    TextView tvFuYan;
    @BindView(R.id.headerView)
    HeaderView headerView;
    @BindView(R.id.tvWords)
    TextView tvWords;
    /**
     * The panel holding the note input. Its visibility is the only state the load step hands to
     * commit: it decides whether the note is checked and whether "addition" is sent.
     */
    @BindView(R.id.ll_input_content)
    LinearLayout mLlInputContent;
    /**
     * Read from intent extras with -1 as the default. Any pair other than the four handled ones
     * loads nothing and makes commit send nothing.
     */
    int fang;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_invaild);
        ButterKnife.bind(this);

        // The red asterisk marks the note as required, though commit only checks it while the
        // panel is visible.
        tvFuYan.setText(Html.fromHtml("<font color='#F91919'>*</font>申请附言"));
        // The 150 passed here is separate from the 10-character minimum that commit checks.
        ETUtils.listenerWordsInput(etFuYan, tvWords, 150);

        fang = getIntent().getIntExtra("fang", -1);
        type = getIntent().getIntExtra("type", -1);
        // The title depends on type alone, so any value other than 1, including a missing extra
        // (-1), shows the demand title.
        headerView.tvTitle.setText(type == 1 ? "客户无效申请" : "需求无效申请");

        L.d("Test", "fang is " + fang);

        // For example, fang=2 and type=2 runs doZiDemandInvaild: FUNDER_SET_VALID with
        // invalid_type "1", funder_id and demand_id.
        if (fang == 1 && type == 1) {
            //客户无效
            doJieCustomerInvaild();
        } else if (fang == 1 && type == 2) {
            //需求无效
            doJieDemandInvaild();
        } else if (fang == 2 && type == 1) {
            //客户无效
            doZiCustomerInvaild();
        } else if (fang == 2 && type == 2) {
            //需求无效
            doZiDemandInvaild();
        }
    }

    //需求无效
    private void doZiDemandInvaild() {
        /**
         * /invalid_type 无效类型 0| 客户无效 1| 需求无效
         */
        new NetWork(this,
                Constants.FUNDER_SET_VALID,
                new MapUtils(this).put("invalid_type", "1").put("funder_id", getIntent().getStringExtra("funder_id")).put("demand_id", getIntent().getStringExtra("demand_id")).get(),
                false,
                new ResultCallback<KeHuWuXiao.DataBean>() {
                    // Status messages from this load are dropped without a toast, unlike
                    // doJieDemandInvaild, which shows them.
                    @Override
                    public void onStatus(String result, String code, String msg) {

                    }

                    @Override
                    public void onResult(final KeHuWuXiao.DataBean response) {
                        // TextUtils.concat joins the fixed text with the two names from the
                        // response into one prompt.
                        tvTopText.setText(TextUtils.concat("您将对客户 ", response.getCname(), " 设为无效，需要您的管理员 ", response.getMname(), " 审核通过，是否发起申请？"));

                        // isLead 1 hides the panel, so commit then skips both note checks and
                        // leaves "addition" out. Any other value shows it.
                        mLlInputContent.setVisibility(response.getIsLead() == 1 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError(String msg) {
                        // On error only the message is shown; the prompt and the panel keep
                        // whatever state the layout gave them.
                        showToast(msg);
                    }
                }
        );
    }

    //客户无效
    private void doZiCustomerInvaild() {
        /**
         * invalid_type 无效类型. 0| 客户无效 1| 需求无效
         */
        new NetWork(this,
                Constants.FUNDER_SET_VALID,
                new MapUtils(this).put("invalid_type", "0").put("funder_id", getIntent().getStringExtra("funder_id")).get(),
                false,
                new ResultCallback<KeHuWuXiao.DataBean>() {
                    // As in doZiDemandInvaild, status messages from this load are not shown.
                    @Override
                    public void onStatus(String result, String code, String msg) {

                    }

                    @Override
                    public void onResult(final KeHuWuXiao.DataBean response) {
                        tvTopText.setText(TextUtils.concat("您将对客户 ", response.getCname(), " 设为无效，需要您的管理员 ", response.getMname(), " 审核通过，是否发起申请？"));

                        // Same isLead rule as the other loads: 1 hides the note panel for the
                        // later commit.
                        mLlInputContent.setVisibility(response.getIsLead() == 1 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }
                }
        );


    }

    //需求无效
    private void commitZiDemandInvaild() {
        // Both maps carry the same keys; the visible-panel map also adds "addition". The choice is
        // made at submit time from the panel's visibility, so it follows the isLead value from the
        // earlier load.
        new NetWork(this,
                Constants.FUNDER_SET_VALID,
                mLlInputContent.getVisibility() == View.GONE ?
                        new MapUtils(this)
                                .put("invalid_type", "1")//无效类型 0| 客户无效 1| 需求无效
                                .put("funder_id", getIntent().getStringExtra("funder_id"))
                                .put("demand_id", getIntent().getStringExtra("demand_id"))
                                .get()
                        :
                        new MapUtils(this)
                                .put("invalid_type", "1")
                                .put("funder_id", getIntent().getStringExtra("funder_id"))
                                .put("demand_id", getIntent().getStringExtra("demand_id"))
                                .put("addition", etFuYan.getText().toString())
                                .get(),
                true,
                new ResultCallback<CommonBean.DataBean>() {

                    // Unlike the matching load request, status messages are shown on submit.
                    @Override
                    public void onStatus(String result, String code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onResult(CommonBean.DataBean response) {
                        showToast("提交成功");
                        // Posted before finish so listeners refresh their pages. finish only
                        // schedules the close, so the post on the next line still runs.
                        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));
                        finish();
                        // After the UpdateEvent, a second event, AddDebitNeedsActivity.Msg(0), is
                        // also posted to the default EventBus.
                        EventBus.getDefault().post(new AddDebitNeedsActivity.Msg(0));
                    }

                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }
                }
        );
    }

    //客户无效
    private void commitZiCustomerInvaild() {
        // Customer-level submit on FUNDER_SET_VALID: invalid_type "0" with funder_id only, plus
        // "addition" when the note panel is visible.
        new NetWork(this,
                Constants.FUNDER_SET_VALID,

                mLlInputContent.getVisibility() == View.GONE ?
                        new MapUtils(this)
                                .put("invalid_type", "0")//无效类型 0| 客户无效 1| 需求无效
                                .put("funder_id", getIntent().getStringExtra("funder_id"))
                                .get()
                        :
                        new MapUtils(this)
                                .put("invalid_type", "0")//无效类型 0| 客户无效 1| 需求无效
                                .put("funder_id", getIntent().getStringExtra("funder_id"))
                                .put("addition", etFuYan.getText().toString())
                                .get(),

                true,
                new ResultCallback<CommonBean.DataBean>() {

                    @Override
                    public void onStatus(String result, String code, String msg) {
                        showToast(msg);
                    }

                    // Same success steps as commitZiDemandInvaild: toast, UpdateEvent, finish,
                    // then Msg(0).
                    @Override
                    public void onResult(CommonBean.DataBean response) {
                        showToast("提交成功");
                        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));
                        finish();
                        EventBus.getDefault().post(new AddDebitNeedsActivity.Msg(0));
                    }

                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }
                }
        );
    }

    //需求无效
    private void commitJieDemandInvaild() {
        // Demand-level submit on CUSTOMER_SET_VALID: invalid_type "1" with customer_id and
        // demand_id, plus "addition" when the panel is visible.
        new NetWork(this,
                Constants.CUSTOMER_SET_VALID,

                mLlInputContent.getVisibility() == View.GONE ?
                        new MapUtils(this)
                                .put("invalid_type", "1")//无效类型 0| 客户无效 1| 需求无效
                                .put("customer_id", getIntent().getStringExtra("customer_id"))//客户ID
                                .put("demand_id", getIntent().getStringExtra("demand_id"))
                                .get()
                        :
                        new MapUtils(this)
                                .put("invalid_type", "1")//无效类型 0| 客户无效 1| 需求无效
                                .put("customer_id", getIntent().getStringExtra("customer_id"))
                                .put("demand_id", getIntent().getStringExtra("demand_id"))
                                .put("addition", etFuYan.getText().toString())
                                .get(),

                true,
                new ResultCallback<CommonBean.DataBean>() {

                    @Override
                    public void onStatus(String result, String code, String msg) {
                        showToast(msg);
                    }

                    // Success runs the same four steps as the other commit methods.
                    @Override
                    public void onResult(CommonBean.DataBean response) {
                        showToast("提交成功");
                        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));
                        finish();
                        EventBus.getDefault().post(new AddDebitNeedsActivity.Msg(0));
                    }

                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }
                }
        );
    }

    //客户无效
    private void commitJieCustomerInvaild() {
        // Customer-level submit on CUSTOMER_SET_VALID: invalid_type "0" with customer_id, plus
        // "addition" when the panel is visible.
        new NetWork(this,
                Constants.CUSTOMER_SET_VALID,
                mLlInputContent.getVisibility() == View.GONE ?
                        new MapUtils(this)
                                .put("invalid_type", "0")//无效类型 0| 客户无效 1| 需求无效
                                .put("customer_id", getIntent().getStringExtra("customer_id"))//客户ID
                                .get()
                        :
                        new MapUtils(this)
                                .put("invalid_type", "0")//无效类型 0| 客户无效 1| 需求无效
                                .put("customer_id", getIntent().getStringExtra("customer_id"))//客户ID
                                .put("addition", etFuYan.getText().toString())
                                .get(),

                true,
                new ResultCallback<CommonBean.DataBean>() {

                    @Override
                    public void onStatus(String result, String code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onResult(CommonBean.DataBean response) {
                        showToast("提交成功");
                        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));
                        finish();
                        EventBus.getDefault().post(new AddDebitNeedsActivity.Msg(0));
                    }

                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }
                }
        );
    }


    //需求无效
    private void doJieDemandInvaild() {
        // Load for fang=1, type=2. Its parameters match commitJieDemandInvaild apart from
        // "addition".
        new NetWork(this,
                Constants.CUSTOMER_SET_VALID,
                new MapUtils(this)
                        .put("invalid_type", "1")
                        .put("customer_id", getIntent().getStringExtra("customer_id"))
                        .put("demand_id", getIntent().getStringExtra("demand_id"))
                        .get(),
                false,
                new ResultCallback<KeHuWuXiao.DataBean>() {
                    // The only load callback here that toasts status messages.
                    @Override
                    public void onStatus(String result, String code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onResult(final KeHuWuXiao.DataBean response) {
                        tvTopText.setText(TextUtils.concat("您将对客户 ", response.getCname(), " 设为无效，需要您的管理员 ", response.getMname(), " 审核通过，是否发起申请？"));

                        mLlInputContent.setVisibility(response.getIsLead() == 1 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }
                }
        );
    }

    //客户无效
    private void doJieCustomerInvaild() {
        // Load for fang=1, type=1, keyed by customer_id alone.
        new NetWork(this,
                Constants.CUSTOMER_SET_VALID,
                new MapUtils(this).put("invalid_type", "0").put("customer_id", getIntent().getStringExtra("customer_id")).get(),

                false,
                new ResultCallback<KeHuWuXiao.DataBean>() {
                    // Status messages from this load are not shown.
                    @Override
                    public void onStatus(String result, String code, String msg) {

                    }

                    @Override
                    public void onResult(final KeHuWuXiao.DataBean response) {
                        tvTopText.setText(TextUtils.concat("您将对客户 ", response.getCname(), " 设为无效，需要您的管理员 ", response.getMname(), " 审核通过，是否发起申请？"));

                        // The isLead result here decides which map commitJieCustomerInvaild
                        // builds.
                        mLlInputContent.setVisibility(response.getIsLead() == 1 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }
                }
        );
    }

    /**
     * The view argument is never read. The method only validates and dispatches.
     */
    public void commit(View view) {
        // Both checks apply only while the panel is visible. For example, visible with "abc"
        // (length 3) passes the empty check but fails the length check. A hidden panel skips both,
        // whatever was typed.
        if (mLlInputContent.getVisibility() != View.GONE && TextUtils.isEmpty(etFuYan.getText().toString())) {
            showToast("申请附言不能为空");
        } else if (mLlInputContent.getVisibility() != View.GONE && etFuYan.getText().toString().length() < 10) {
            // 附言输入框隐藏时无需附言
            showToast("至少输入10个字符");
        } else {
            // Same fang/type dispatch as onCreate. Unmatched pairs fall through without a request
            // or a message.
            if (fang == 1 && type == 1) {
                //客户无效
                commitJieCustomerInvaild();
            } else if (fang == 1 && type == 2) {
                //需求无效
                commitJieDemandInvaild();
            } else if (fang == 2 && type == 1) {
                //客户无效
                commitZiCustomerInvaild();
            } else if (fang == 2 && type == 2) {
                //需求无效
                commitZiDemandInvaild();
            }
        }
    }
}
