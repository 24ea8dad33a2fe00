/*
 * Shows the outcome of a punch from intent extras. Type -1 is a normal punch and type 5 is an
 * update, both with numeric status and sign_time. Any other type is an outing punch shown from the
 * string extras card_time and location. The header's right button opens RecordActivity, and back
 * opens MainActivity on tab 2.
 */
package com.lorvira.yun.activitys.card;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvira.yun.MainActivity;
import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.improve.view.HeaderView;
import com.lorvira.yun.utils.SDFUtils;

import java.util.Date;

public class CardResultActivity extends BaseActivity {

    @BindView(R.id.tvTimeNum)
    TextView tvTimeNum;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.headerView)
    HeaderView headerView;
    @BindView(R.id.tvZT)
    TextView tvZT;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_result);
        ButterKnife.bind(this);

        headerView.tvRight.setOnClickListener(v -> go(RecordActivity.class));
        // A missing type defaults to 100, which falls through to the outing branch.
        if (getIntent().getIntExtra("type", 100) == -1) {
            tvStatus.setText(getStatus(getIntent().getIntExtra("status", 1)));
            // Any status other than "正常" turns red. An unknown code gives null from getStatus and
            // so empty text, which is also shown red.
            if (!tvStatus.getText().toString().contains("正常")) {
                tvStatus.setTextColor(Color.parseColor("#FF3333"));
            }
            // sign_time is in seconds and is converted to milliseconds before formatting as hh:mm.
            tvTimeNum.setText(SDFUtils.sdf_hh_mm.format(new Date(getIntent().getIntExtra("sign_time", 0) * 1000L)));

            tvSuccess.setText(getIntent().getIntExtra("typeUD", 0) == 0 ? "上班打卡成功" : "下班打卡成功");
        } else if (getIntent().getIntExtra("type", 100) == 5) {
            tvSuccess.setText("更新打卡成功");
            tvStatus.setText(getStatus(getIntent().getIntExtra("status", 1)));
            if (!tvStatus.getText().toString().contains("正常")) {
                tvStatus.setTextColor(Color.parseColor("#FF3333"));
            }
            tvTimeNum.setText(SDFUtils.sdf_hh_mm.format(new Date(getIntent().getIntExtra("sign_time", 0) * 1000L)));
        } else {//外出打卡成功
            tvTimeNum.setText(getIntent().getStringExtra("card_time"));
            tvSuccess.setText("外出打卡成功");
            tvZT.setText("位置");
            tvStatus.setText(getIntent().getStringExtra("location"));
        }
    }

    /**
     * Maps status codes 1–4 to labels; any other code returns null.
     */
    private String getStatus(int status) {
        String back = null;
        switch (status) {
            case 1:
                back = "正常";
                break;
            case 2:
                back = "迟到";
                break;
            case 3:
                back = "早退";
                break;
            case 4:
                back = "范围外打卡";
                break;
        }
        return back;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("tab", 2);
        startActivity(intent);
    }
}
