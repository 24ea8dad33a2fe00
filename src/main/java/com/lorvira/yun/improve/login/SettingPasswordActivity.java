/*
 * Password-reset screen opened with a job number and a phone number in its intent extras. It
 * starts a countdown on the resend label at once. Tapping that label restarts the countdown and
 * requests a new verification code, using the parameter map from ValidateAccountActivity. A shared
 * TextWatcher enables submit only while the code field and both password fields are filled. Submit
 * checks the fields and that the passwords match, posts the job number, phone, both passwords and
 * the code to the modify endpoint, and closes the screen on success.
 */
package com.lorvira.yun.improve.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.CountDownTimerUtils;
import com.lorvira.yun.utils.Tools;

import java.util.HashMap;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_setting_password)
public class SettingPasswordActivity extends BaseActivity {
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.cb_show)
    CheckBox mCbShow;
    @BindView(R.id.ib_clear)
    ImageButton mIbClear;
    @BindView(R.id.et_repwd)
    EditText etRepwd;
    @BindView(R.id.cb_show1)
    CheckBox mCbShow1;
    @BindView(R.id.ib_clear1)
    ImageButton mIbClear1;
    @BindView(R.id.et_validate_code)
    EditText et_validate_code;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    private String phoneNum;
    private String jobNum;

    @Override
    protected void loadData() {
        // If an extra is absent its value is null, and that null goes into the submit map as
        // jobnum or phone.
        jobNum = getIntent().getStringExtra(ValidateAccountActivity.EXTRA_JOB_NUM);
        phoneNum = getIntent().getStringExtra(ValidateAccountActivity.EXTRA_PHONE_NUM);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Called here, after binding, so jobNum and phoneNum are set before any submit.
        loadData();
        // The arguments give 1000 * 61 = 61000 ms in 1000 ms steps, and the countdown starts as
        // soon as the screen opens.
        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tvCountDown, 1000 * 61, 1000);
        mCountDownTimerUtils.start();
        // The lambda captures the local timer, so each tap restarts the same countdown before
        // sending the request.
        tvCountDown.setOnClickListener(v -> {
            //获取验证码
            mCountDownTimerUtils.start();
            // Reuses the static map from ValidateAccountActivity as the request body, so a resend
            // carries whatever parameters that screen last stored there.
            new NetWork(mContext, Constants.CHECK_PHONE, ValidateAccountActivity.map, true, new ResultCallback<String>() {
                @Override
                public void onError(String msg) {
                    showToast(msg);
                }

                @Override
                public void onStatus(String method, String status, String info) {
                    showToast(info);
                }

                @Override
                public void onResult(String response) {
                    // Success only confirms that a code was sent; the user still types the code
                    // into et_validate_code.
                    showToast("获取验证码成功");
                }
            });
        });
        // All three fields share one watcher, so any edit re-evaluates the submit button.
        et_validate_code.addTextChangedListener(input_watcher);
        etPwd.addTextChangedListener(input_watcher);
        etRepwd.addTextChangedListener(input_watcher);
        Tools.isEditShowClear(etPwd, mIbClear, mCbShow);
        Tools.isEditShowClear(etRepwd, mIbClear1, mCbShow1);
        Tools.setPwdShow(etPwd, mCbShow);
        Tools.setPwdShow(etRepwd, mCbShow1);
    }

    TextWatcher input_watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Despite their names, these locals hold the new password and its repetition.
            String user_name = etPwd.getText().toString();
            String user_pwd = etRepwd.getText().toString();

            // Only the focused field's clear button is toggled.
            if (etPwd.hasFocus()) {
                mIbClear.setVisibility(TextUtils.isEmpty(user_name) ? View.GONE : View.VISIBLE);
            } else if (etRepwd.hasFocus()) {
                mIbClear1.setVisibility(TextUtils.isEmpty(user_pwd) ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String user_name = etPwd.getText().toString();
            String user_pwd = etRepwd.getText().toString();
            String validate_code = et_validate_code.getText().toString();

            // Submit needs all three fields non-empty; for example, two typed passwords with no
            // code keep it disabled. Whether the passwords match is only checked on click.
            if (TextUtils.isEmpty(user_name)
                    || TextUtils.isEmpty(user_pwd)
                    || TextUtils.isEmpty(validate_code)) {
                mBtnSubmit.setEnabled(false);
            } else {
                mBtnSubmit.setEnabled(true);
            }
        }
    };


    @OnClick({R.id.btn_submit, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit: {
                String validate_code = et_validate_code.getText().toString();
                String m_pwd = etPwd.getText().toString();
                String re_pwd = etRepwd.getText().toString();

                // The checks run in the order code, new password, repeat, match. The first failure
                // shows its message, focuses its field and stops.
                if (TextUtils.isEmpty(validate_code)) {
                    showToast("验证码不能为空");
                    et_validate_code.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(m_pwd)) {
                    showToast("新密码不能为空");
                    etPwd.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(re_pwd)) {
                    showToast("再次输入密码不能为空");
                    etRepwd.requestFocus();
                    return;
                }
                // On a mismatch such as "abc1" against "abc2", focus goes back to the first
                // password field.
                if (!re_pwd.equals(m_pwd)) {
                    showToast("两次输入密码不一致");
                    etPwd.requestFocus();
                    return;
                }

                // Both typed passwords are sent, under newpass and agignpass, together with the
                // job number, phone and code.
                HashMap<String, String> map = new HashMap<>();
                map.put("jobnum", jobNum);
                map.put("phone", phoneNum);
                map.put("newpass", m_pwd);
                map.put("agignpass", re_pwd);
                map.put("code", validate_code);

                new NetWork(mContext, Constants.COMFIRM_MODIFY, map, true, new ResultCallback<String>() {
                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onStatus(String method, String status, String info) {
                        showToast(info);
                    }

                    @Override
                    public void onResult(String response) {
                        showToast("密码修改成功");
                        // The screen closes only after a success result, so on an error or status
                        // message the form stays open with its input.
                        finish();
                    }
                });

                break;
            }
            // The back arrow closes the screen without sending anything.
            case R.id.iv_back: {
                finish();
            }
        }
    }
}
