/*
 * Asks for a demand's status change to be approved by an admin, with a note the user must write.
 * onCreate reads "fang", "type" and demand_id from the intent. fang 1 loads names from
 * JIE_GENJIN_MIANTAN. Otherwise type 1 uses ZI_GENJIN_MIANTAN and type 2 uses ZI_MIANTAN_DAIPEIZI,
 * and the result fills the prompt. commit checks the note, then posts to the same endpoint with
 * fixed status values. Success posts an UpdateEvent and finishes. Type 2 also closes the newest
 * FollowDetailActivity.
 */
package com.lorvira.yun.activitys.follow_helper;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.CommonBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.improve.cjbb_form.model.DemandChange;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.ETUtils;
import com.lorvira.yun.utils.MapUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * fang 1| JIE_GENJIN_MIANTAN 接口 其他| 按 type 选择接口
 * type 1| ZI_GENJIN_MIANTAN 2| ZI_MIANTAN_DAIPEIZI
 */
public class DemandChangeActivity extends BaseActivity {

    @BindView(R.id.tvTopText)
    TextView tvTopText;
    @BindView(R.id.etFuYan)
    EditText etFuYan;
    @BindView(R.id.tvFuYan)
    TextView tvFuYan;
    @BindView(R.id.tvWords)
    TextView tvWords;
    /**
     * Extras default to -1. With fang other than 1 and type other than 1 or 2, nothing loads and
     * commit sends nothing.
     */
    int fang;
    int type;
    /**
     * Read once here and reused by both the load request and commit.
     */
    String demand_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the invalid-request layout but binds neither headerView nor ll_input_content, so
        // no title is set and the note panel is never hidden.
        setContentView(R.layout.activity_customer_invaild);
        ButterKnife.bind(this);

        tvFuYan.setText(Html.fromHtml("<font color='#F91919'>*</font>申请附言"));
        fang = getIntent().getIntExtra("fang", -1);
        type = getIntent().getIntExtra("type", -1);
        demand_id = getIntent().getStringExtra("demand_id");

        ETUtils.listenerWordsInput(etFuYan, tvWords, 150);

        // Loads the names for the prompt. If the request fails, the text stays unset and the
        // message is shown.
        if (fang == 1) {
            // The fang 1 branch ignores type; for example, fang=1 with type=2 still uses
            // JIE_GENJIN_MIANTAN, with customer_id as well as demand_id.
            new NetWork(mContext,
                    Constants.JIE_GENJIN_MIANTAN,
                    new MapUtils(mContext)
                            .put("customer_id", getIntent().getStringExtra("customer_id"))
                            .put("demand_id", demand_id).get(),
                    false,
                    new ResultCallback<DemandChange.DataBean>() {
                        @Override
                        public void onStatus(String result, String code, String msg) {
                            showToast(msg);
                        }

                        @Override
                        public void onResult(DemandChange.DataBean response) {
                            tvTopText.setText(TextUtils.concat("您将对客户", response.getRealname(), "的状态变更发起审批申请，需要您的管理员", response.getMname(), "审核通过，是否发起申请？"));
                        }

                        @Override
                        public void onError(String msg) {
                            showToast(msg);
                        }
                    }
            );
        } else {
            // Reached whenever fang is not 1, including a missing extra (-1). Only type 1 and 2
            // send a request.
            switch (type) {
                case 1:
                    new NetWork(mContext,
                            Constants.ZI_GENJIN_MIANTAN,
                            new MapUtils(mContext)
                                    .put("demand_id", demand_id).get(),
                            false,
                            new ResultCallback<DemandChange.DataBean>() {
                                @Override
                                public void onStatus(String result, String code, String msg) {
                                    showToast(msg);
                                }

                                @Override
                                public void onResult(DemandChange.DataBean response) {
                                    // Same prompt as the fang 1 branch, built from getRealname and
                                    // getMname.
                                    tvTopText.setText(TextUtils.concat("您将对客户", response.getRealname(), "的状态变更发起审批申请，需要您的管理员", response.getMname(), "审核通过，是否发起申请？"));
                                }

                                @Override
                                public void onError(String msg) {
                                    showToast(msg);
                                }
                            }
                    );
                    break;
                case 2:

                    new NetWork(mContext,
                            Constants.ZI_MIANTAN_DAIPEIZI,
                            new MapUtils(mContext)
                                    .put("demand_id", demand_id).get(),
                            false,
                            new ResultCallback<DemandChange.DataBean>() {
                                @Override
                                public void onStatus(String result, String code, String msg) {
                                    showToast(msg);
                                }

                                @Override
                                public void onResult(DemandChange.DataBean response) {
                                    tvTopText.setText(TextUtils.concat("您将对客户", response.getRealname(), "的状态变更发起审批申请，需要您的管理员", response.getMname(), "审核通过，是否发起申请？"));
                                }

                                @Override
                                public void onError(String msg) {
                                    showToast(msg);
                                }
                            }
                    );
                    break;
                default:
                    break;
            }
        }
    }

    public void commit(View view) {
        // Unlike CustomerInvaildActivity, these checks run unconditionally. For example, a
        // 9-character note gets the minimum-length toast and nothing is sent.
        if (TextUtils.isEmpty(etFuYan.getText().toString())) {
            showToast("申请附言不能为空");
        } else if (etFuYan.getText().toString().length() < 10) {
            showToast("至少输入10个字符");
        } else {
            if (fang == 1) {
                // Submit for fang 1: the note, a fixed status of "1", customer_id and demand_id.
                HashMap<String, String> map = new MapUtils(mContext)
                        .put("addition", etFuYan.getText().toString())
                        .put("status", "1")
                        .put("customer_id", getIntent().getStringExtra("customer_id"))
                        .put("demand_id", demand_id)
                        .get();
                // is_talk is forwarded only when the extra is present and non-empty. Otherwise the
                // key is left out of the map.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("is_talk"))) {
                    map.put("is_talk", getIntent().getStringExtra("is_talk"));
                }

                new NetWork(mContext,
                        Constants.JIE_GENJIN_MIANTAN,
                        map,
                        true,
                        new ResultCallback<CommonBean.DataBean>() {

                            // Status messages on this submit are shown, as in the type
                            // branches below.
                            @Override
                            public void onStatus(String result, String code, String msg) {
                                showToast(msg);
                            }

                            @Override
                            public void onResult(CommonBean.DataBean response) {
                                // The three success steps shared by all branches: toast,
                                // UpdateEvent so listeners refresh, finish.
                                showToast("提交成功");
                                EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));
                                finish();
                            }

                            @Override
                            public void onError(String msg) {
                                showToast(msg);
                            }
                        }
                );
            } else {
                switch (type) {
                    case 1:
                        // Type 1 sends client_status "1" with a fixed is_talk of "1", whatever the
                        // intent holds.
                        new NetWork(mContext,
                                Constants.ZI_GENJIN_MIANTAN,
                                new MapUtils(mContext)
                                        .put("demand_id", demand_id)
                                        .put("client_status", "1")
                                        .put("is_talk", "1")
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
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        showToast(msg);
                                    }
                                }
                        );

                        break;
                    case 2:

                        // Type 2 sends client_status "2" and no is_talk.
                        new NetWork(mContext,
                                Constants.ZI_MIANTAN_DAIPEIZI,
                                new MapUtils(mContext)
                                        .put("demand_id", demand_id)
                                        .put("client_status", "2")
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
                                        // Also closes the detail that opened this screen, the
                                        // last one kept in FollowDetailActivity.activities, and
                                        // empties that list. Only this branch does so.
                                        FollowDetailActivity.activities.get(FollowDetailActivity.activities.size() - 1).finish();
                                        // Emptied after the close, so the next
                                        // DemandChangeActivity reads an entry added after this
                                        // point.
                                        FollowDetailActivity.activities.clear();
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        showToast(msg);
                                    }
                                }
                        );
                        break;
                    default:
                        // Unmatched type: nothing is sent and no message is shown.
                        break;
                }
            }
        }


    }
}
