/*
 * Login screen that, on creation, finishes other open activities, asks for storage write
 * permission, prefills the last account name and resets stored preferences and the local database.
 * A shared TextWatcher keeps the clear buttons and the login button in step with the two input
 * fields. Pressing login posts the username and password to the login endpoint. A non-null
 * LoginBean resumes push with the session id as alias and the attendance group as tag, stores the
 * session values in preferences and opens MainActivity. The forgot-password link opens
 * ValidateAccountActivity.
 */
package com.lorvira.yun.improve.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.Logger;
import com.lorvira.yun.MainActivity;
import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.LoginBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.db.CardRemaindDao;
import com.lorvira.yun.db.CustomerSearchDao;
import com.lorvira.yun.db.FlowSearchDao;
import com.lorvira.yun.db.SearchDao;
import com.lorvira.yun.manager.AppManager;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.CommonUtils;
import com.lorvira.yun.utils.DbUtil;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.utils.Tools;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;

/**
 * The layout comes from the ContentView annotation, but the BindView fields are only filled once
 * ButterKnife.bind runs in onCreate.
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    public static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Preference key under which a successful login stores the typed account name.
     */
    public static final String REF_USER_ACOUNT = "ref_user_account";
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_pwd)
    EditText etUserPwd;
    @BindView(R.id.cb_show)
    CheckBox mCbShow;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.btn_forget_pwd)
    TextView mBtnForgetPwd;
    @BindView(R.id.ib_clear)
    ImageButton mIbClear;
    @BindView(R.id.ib_clear1)
    ImageButton mIbClear1;

    private SearchDao searchDao;
    private CustomerSearchDao mCustomerSearchDao;
    private FlowSearchDao mFlowSearchDao;
    private CardRemaindDao mCardRemaindDao;
    /**
     * Set when login is pressed; the success callback reads user_name later, after the request
     * returns.
     */
    private String user_name, user_pwd;
    private String save_account;
    /**
     * Preference key for the audit-pass flag from the login response, saved as a boolean.
     */
    public static final String IS_AUDIT_PASS = "ref_audit_pass";

    /**
     * Left empty: this screen does all of its setup in onCreate.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        //关闭除当前页面以外所有已打开的 Activity
        super.onCreate(savedInstanceState);
        // Every BindView field is null until this call, so no view is touched above it.
        ButterKnife.bind(this);

        // Comparing by identity skips this instance if it is already in the list, so the loop
        // never finishes the login screen itself.
        if (activityList != null && activityList.size() != 0) {
            for (int j = 0; j < activityList.size(); j++) {
                if (activityList.get(j) != this) {
                    activityList.get(j).finish();
                }
            }
        }

        // Asks only when write access is not yet granted. Request code 0 is the value a
        // permission-result callback would receive, and setup goes on without waiting for the
        // answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }

        //关闭已经开启的 MainActivity
        for (int i = 0; i < MainActivity.activityList.size(); i++) {
            MainActivity.activityList.get(i).finish();
        }

        // Read before doDataClear runs, and the same value is written back through
        // AppManager.doSaveUserName at the end of onCreate.
        save_account = AppManager.getUserName(mContext);
        mIbClear.setVisibility(TextUtils.isEmpty(etUserName.getText().toString().trim()) ? View.GONE : View.VISIBLE);
        etUserName.setText(TextUtils.isEmpty(save_account) ? "" : save_account);
        // Puts the cursor after the prefilled name. For example, a saved account of 6 characters
        // gives position 6, and with no saved account the cursor stays at 0.
        etUserName.setSelection((TextUtils.isEmpty(save_account)) ? 0 : save_account.length());

        //根据输入内容控制清除按钮和登录按钮的状态
        etUserName.addTextChangedListener(input_watcher);
        etUserPwd.addTextChangedListener(input_watcher);

        Tools.isEditShowClear(etUserName, mIbClear, null);
        Tools.isEditShowClear(etUserPwd, mIbClear1, mCbShow);
        Tools.setPwdShow(etUserPwd, mCbShow);

        // Runs after the saved name has been read and put into the field, so the reset does not
        // empty the field.
        doDataClear();

        AppManager.doSaveUserName(mContext, save_account);
    }

    /**
     * Resets local state in this order: AppManager.LoginOtherActivity, then SPUtils.clear, then
     * dropping the whole database through DbUtil's DbManager. A DbException is only printed, so
     * onCreate continues with whatever data remains.
     */
    private void doDataClear() {
        //清空设置
        AppManager.LoginOtherActivity();
        SPUtils.clear(mContext);
        searchDao = new SearchDao();
        mCustomerSearchDao = new CustomerSearchDao();
        mFlowSearchDao = new FlowSearchDao();
        try {
            DbUtil.getDbManager().dropDb();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    TextWatcher input_watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Logs the focus of both fields, which decides below which clear button gets updated.
            Logger.d(String.format("%s++++++++++++%s", etUserName.hasFocus(), etUserPwd.hasFocus()));
            // These locals shadow the user_name and user_pwd fields; the fields themselves are
            // only set in onClick.
            String user_name = etUserName.getText().toString();
            String user_pwd = etUserPwd.getText().toString();

            // Only the focused field's clear button changes, and a change made while neither field
            // has focus updates no button.
            if (etUserName.hasFocus()) {
                mIbClear.setVisibility(TextUtils.isEmpty(user_name) ? View.GONE : View.VISIBLE);
            } else if (etUserPwd.hasFocus()) {
                mIbClear1.setVisibility(TextUtils.isEmpty(user_pwd) ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String user_name = etUserName.getText().toString();
            String user_pwd = etUserPwd.getText().toString();

            // Login is enabled only when both fields hold at least one character, and spaces
            // count. For example, name "A1" with an empty password disables the button.
            if (TextUtils.isEmpty(user_name) || TextUtils.isEmpty(user_pwd)) {
                mBtnLogin.setEnabled(false);
            } else {
                mBtnLogin.setEnabled(true);
            }

        }
    };

    /**
     * Both buttons share this handler, which branches on the clicked view's id.
     */
    @OnClick({R.id.btn_login, R.id.btn_forget_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login: {
                user_name = etUserName.getText().toString();
                user_pwd = etUserPwd.getText().toString();

                // The name is checked before the password, so with both fields empty only the
                // account prompt appears and the name field takes focus.
                if (TextUtils.isEmpty(user_name)) {
                    showToast("请输入工号");
                    etUserName.requestFocus();
                    return;
                }

                if (TextUtils.isEmpty(user_pwd)) {
                    showToast("请输入密码");
                    etUserPwd.requestFocus();
                    return;
                }

                // The request body holds exactly the two form values, under the keys username and
                // password.
                HashMap<String, String> map = new HashMap<>();
                map.put("username", user_name);
                map.put("password", user_pwd);

                new NetWork(mContext, Constants.LOGIN_URL, map, true, new ResultCallback<LoginBean>() {
                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onStatus(String method, String status, String info) {
                        // The server's info text is shown as-is; method and status are not used
                        // here.
                        showToast(info);
                    }

                    @Override
                    public void onResult(LoginBean response) {
                        Log.d("def", "onResult: " + (response != null));
                        // A null body counts as a failed login even though onError was not called.
                        if (response == null) {
                            showToast("登录失败");
                        } else {
                            Set<String> tags = new HashSet<String>();
                            // Push is resumed first. Then the session id becomes the alias, and a
                            // one-element tag set holds the attendance group. The result codes of
                            // both calls are only logged.
                            JPushInterface.resumePush(mContext);
                            JPushInterface.setAlias(mContext, response.getSessionId(),
                                    (code, s, set) -> Logger.d(String.valueOf(code)));
                            tags.add(response.getAttendance_group());
                            JPushInterface.setTags(mContext, tags, (code, s, set) -> Logger.d(String.valueOf(code)));

                            Log.e(TAG, "onResult: login response received");

                            showToast("登录成功");

                            //保存审核是否通过字段
                            SPUtils.saveBoolean(mContext, IS_AUDIT_PASS, response.isAndroidAuditPass());
                            //获取当前版本信息
                            String version_info = CommonUtils.getVersionInfo(mContext);
                            // The account name is stored under both REF_USER_ACOUNT and
                            // LoginBean.USER_NAME; the user id, session id, group id and real name
                            // come from the response.
                            SPUtils.saveString(mContext, REF_USER_ACOUNT, user_name);
                            SPUtils.saveString(mContext, "ref_version_info", version_info);
                            SPUtils.saveString(mContext, LoginBean.USER_ID, response.getUser_id());
                            SPUtils.saveString(mContext, LoginBean.SESSION_ID, response.getSessionId());
                            SPUtils.saveString(mContext, LoginBean.USER_NAME, user_name);
                            SPUtils.saveString(mContext, LoginBean.GROUP_ID, response.getGroup_id());
                            SPUtils.saveString(mContext, "LoginBean.realname", response.getRealname());

                            L.fmt1("userId is %s, username is %s",
                                    response.getUser_id(), user_name);

                            // Finishing after starting MainActivity takes the login screen off the
                            // back stack, so pressing back on the main screen does not return
                            // here.
                            Tools.toAimPage(mContext, MainActivity.class);
                            finish();

                        }
                    }
                });


                break;
            }
            case R.id.btn_forget_pwd: {
                // The login screen is not finished here, so pressing back from the validation
                // screen returns to it.
                Tools.toAimPage(mContext, ValidateAccountActivity.class);
                break;
            }
        }
    }

    /**
     * Static entry point that other screens use to open the login screen from any Context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

}
