/*
 * Reads a job number and a phone, rejects an empty job number or a phone that fails
 * VerifyUtil.isMobileNO, and posts both to CHECK_PHONE through NetWork. On success it passes both
 * values to SettingPasswordActivity as extras and closes itself. On an error or a status reply it
 * shows the message and stays here.
 */
package com.lorvira.yun.improve.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.VerifyUtil;

import java.util.HashMap;

import org.xutils.view.annotation.ContentView;

/**
 * Forgot password, step 1: job number and the phone bound to it. The server checks the pair and
 * sends an SMS code (CHECK_PHONE); then SettingPasswordActivity takes the code and the new
 * password. map keeps the checked pair, for "send again" on the next screen.
 */
@ContentView(R.layout.activity_validate_account)
public class ValidateAccountActivity extends BaseActivity {

    /**
     * These keys name the extras that SettingPasswordActivity receives; the job number and phone
     * in them are the values checked by the request.
     */
    public static final String EXTRA_JOB_NUM = "extra_job_num";
    public static final String EXTRA_PHONE_NUM = "extra_phone_num";
    /**
     * Public and static, so it outlives this activity; each attempt replaces it with a new map
     * instead of clearing the old one.
     */
    public static HashMap<String, String> map = new HashMap<>();

    private EditText etJobNum;
    private EditText etPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups return null unless the layout is already in place when super.onCreate
        // returns.
        etJobNum = findViewById(R.id.et_job_num);
        etPhone = findViewById(R.id.et_phone);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_next).setOnClickListener(v -> checkPhone());
    }

    private void checkPhone() {
        // Trimmed, so a job number of only spaces counts as empty and fails the first check.
        String jobNum = etJobNum.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(jobNum)) {
            showToast("请输入工号");
            etJobNum.requestFocus();
            return;
        }
        // The job-number check runs first, so when both fields are bad only that prompt shows and
        // focus goes to the job-number box.
        if (!VerifyUtil.isMobileNO(phone)) {
            showToast("请输入正确的手机号");
            etPhone.requestFocus();
            return;
        }
        // A new map for each request means a map already handed out keeps its old pair.
        map = new HashMap<>();
        map.put("jobnum", jobNum);
        map.put("phone", phone);
        new NetWork(mContext, Constants.CHECK_PHONE, map, true, new ResultCallback<String>() {
            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            @Override
            public void onStatus(String data, String code, String msg) {
                showToast(msg);
            }

            @Override
            public void onResult(String response) {
                showToast("验证码已发送");
                Intent intent = new Intent(mContext, SettingPasswordActivity.class);
                intent.putExtra(EXTRA_JOB_NUM, jobNum);
                intent.putExtra(EXTRA_PHONE_NUM, phone);
                // finish() after starting the next screen removes this step from the back stack,
                // so pressing back on the password screen skips it.
                startActivity(intent);
                finish();
            }
        });
    }
}
