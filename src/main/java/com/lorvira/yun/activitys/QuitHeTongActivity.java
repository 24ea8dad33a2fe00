/*
 * Shows one contract-withdrawal record and, for a reviewer, offers agree and reject actions.
 * requestPage sends user id, session id and the "id" extra to one of two endpoints, chosen by
 * "is_app", and onResult fills the text fields from the returned TuiHeTongBean. The empty view's
 * retry calls requestPage again. agree and reject both go through goToCommitOrBack, which passes
 * the id and agent name gathered in requestPage to CommitBackActivity. Any EventBus Message closes
 * the screen.
 */
package com.lorvira.yun.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvira.yun.R;
import com.lorvira.yun.base.MyActivity;
import com.lorvira.yun.beans.LoginBean;
import com.lorvira.yun.beans.TuiHeTongBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.improve.view.HeaderView;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.ETUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.SDFUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.views.EmptyLayout;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuitHeTongActivity extends MyActivity {

    @BindView(R.id.tv_main_title1)
    TextView tvMainTitle1;
    @BindView(R.id.tvHeTongBianHao)
    TextView tvHeTongBianHao;
    @BindView(R.id.tvQianYueTime)
    TextView tvQianYueTime;
    @BindView(R.id.tvQueRenTime)
    TextView tvQueRenTime;
    @BindView(R.id.tvKeHuXingMing)
    TextView tvKeHuXingMing;
    @BindView(R.id.tvKeHuShenFenZheng)
    TextView tvKeHuShenFenZheng;
    @BindView(R.id.tvKeHuDianHua)
    TextView tvKeHuDianHua;
    @BindView(R.id.tvWuYeDiZhi)
    TextView tvWuYeDiZhi;
    @BindView(R.id.tvDaiKuanJinE)
    TextView tvDaiKuanJinE;
    @BindView(R.id.tvTuiDanYuanYin)
    TextView tvTuiDanYuanYin;
    @BindView(R.id.tvShenPiFuYan)
    TextView tvShenPiFuYan;
    @BindView(R.id.empty_view)
    EmptyLayout emptyView;
    @BindView(R.id.btn_agree)
    TextView btnAgree;
    @BindView(R.id.btn_reject)
    TextView btnReject;
    @BindView(R.id.header)
    HeaderView header;
    /**
     * Holds the last successful response; nothing else in this class reads it.
     */
    private TuiHeTongBean mResponse;
    private boolean is_app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quit_hetong);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        is_app = getIntent().getBooleanExtra("is_app",false);

        emptyView.setOnLayoutClickListener(v -> {
            if (NetWorkUtils.isNetworkConnected(v.getContext())) {
                requestPage();
            } else {
                Toast.makeText(v.getContext(), "当前无网络", Toast.LENGTH_SHORT).show();
            }
        });

        header.ivBack.setOnClickListener(view -> finish());

        requestPage();
    }

    @Subscribe
    public void msg(Message message) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Filled at the start of each requestPage call, before the network reply, so goToCommitOrBack
     * has them once onCreate has run.
     */
    private String jingJiRen;
    private String id;

    private void requestPage() {
        jingJiRen = getIntent().getStringExtra("jing_ji_ren");

        HashMap<String, String> map = new HashMap<>();
        // Missing login values fall back to "0" here.
        map.put("userId", SPUtils.getString(this, LoginBean.USER_ID, "0"));
        map.put("sessionId", SPUtils.getString(this, LoginBean.SESSION_ID, "0"));
        id = getIntent().getStringExtra("id");
        map.put("id", id);

        fmtLog("id is %s",id);
        new NetWork(this, is_app ? Constants.THT_APP : Constants.TUI_HE_TONG_GUAN_LI, map, false, new ResultCallback<TuiHeTongBean>() {
            @Override
            public void onError(String msg) {
                Toast.makeText(QuitHeTongActivity.this, msg, Toast.LENGTH_LONG).show();
                Log.d("TAG1", "onError" + msg);
            }

            @Override
            public void onResult(TuiHeTongBean response) {
                // Status "3" shows the agree and reject buttons, but only when not opened from the
                // app path; once shown they stay visible through later retries.
                if (response.getStatus().equals("3") && !is_app) {
                    btnAgree.setVisibility(View.VISIBLE);
                    btnReject.setVisibility(View.VISIBLE);
                }

                emptyView.setVisibility(View.GONE);
                mResponse = response;

                //合同签订时间
                if (!isEmptyStr(response.getCon_createdtime()) && !response.getCon_createdtime().equals("0")) {
                    tvQianYueTime.setText(SDFUtils.sdfYMD.format(Long.parseLong(response.getCon_createdtime()) * 1000));
                }
                if (!isEmptyStr(response.getCon_confirmtime()) && !response.getCon_confirmtime().equals("0")) {
                    tvQueRenTime.setText(SDFUtils.sdfYMD.format(Long.parseLong(response.getCon_confirmtime()) * 1000));
                }
                tvHeTongBianHao.setText(response.getContract_number());
                tvMainTitle1.setText(response.getType_title());

                tvKeHuXingMing.setText(response.getCustomer_name());
                tvKeHuShenFenZheng.setText(response.getIdentity());

                if (!TextUtils.isEmpty(response.getMobilephone())) {
                    // Several phone numbers arrive joined by "|" and are shown one per line, e.g.
                    // "138|139" becomes "138\n139".
                    String[] strings = response.getMobilephone().split("\\|");
                    StringBuilder builder = new StringBuilder("");
                    for (int i = 0; i < strings.length; i++) {
                        if (i == strings.length-1){
                            builder.append(strings[i]);
                        }else {
                            builder.append(strings[i]).append("\n");
                        }
                    }
                    tvKeHuDianHua.setText(builder.toString());
                }


                tvWuYeDiZhi.setText(response.getAddress());

                tvDaiKuanJinE.setText(ETUtils.addBreaksForMoney(response.getLoan_money()) + " 元");
                tvTuiDanYuanYin.setText(response.getExplain_content());

                // The approval reply row is shown only when the agree button is hidden, so
                // reviewers still deciding do not see it.
                if (btnAgree.getVisibility() != View.VISIBLE) {
                    ((ViewGroup) tvShenPiFuYan.getParent()).setVisibility(View.VISIBLE);
                    tvShenPiFuYan.setText(response.getResponse_content());
                }
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                Toast.makeText(QuitHeTongActivity.this, msg, Toast.LENGTH_LONG).show();
            }

        });
    }

    public void agree(View view) {
        goToCommitOrBack("同意");
    }

    public void reject(View view) {
        goToCommitOrBack("拒绝");
    }

    /**
     * Both buttons open CommitBackActivity with "from" set to "tuihetong"; only the action label
     * differs.
     */
    public void goToCommitOrBack(String action) {
        Intent intent = new Intent(new Intent(this, CommitBackActivity.class));
        intent.putExtra("from", "tuihetong");
        intent.putExtra("btn_type", action);

        intent.putExtra("jing_ji_ren", jingJiRen);
        intent.putExtra("id", id);

        startActivity(intent);
    }
}
