/*
 * Shows one contact's details, fetched with the "id" intent extra, and lets the user dial or text
 * that contact's mobile number. onCreate binds the views, builds the ProgressUtils and
 * NetDisconnectUtils overlays, sets up the title bar, then starts progress and calls getData; the
 * click handler given to NetDisconnectUtils repeats that same pair. On success, getData fills the
 * text rows and stores the number in phoneNum, which both buttons read later. Each button first
 * checks its runtime permission and, if it is missing, requests it with code 1 (phone) or 2 (SMS);
 * onRequestPermissionsResult then resumes the matching action once the permission is granted.
 */
package com.lorvira.yun.activitys.contact;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorvira.yun.R;
import com.lorvira.yun.activitys.SearchResultActivity;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.ContactInfo;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.BitmapUtils;
import com.lorvira.yun.utils.DensityUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.views.CircleTextImageView;

import java.util.HashMap;

public class PersonalInfoActivity extends BaseActivity {

    /**
     * Its click handler restarts the progress view and reloads through getData, and onResult hides
     * it once data arrives.
     */
    private NetDisconnectUtils netDisconnectUtils;
    //返回按钮
    private TextView tv_back;
    //header 的 title
    private TextView tvTitle;
    @BindView(R.id.iv_note)
    TextView ivNote;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_common_title)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.iv_head_icon)
    CircleTextImageView ivHeadIcon;
    @BindView(R.id.tv_info_name)
    TextView tvInfoName;
    @BindView(R.id.tv_info_company)
    TextView tvInfoCompany;
    @BindView(R.id.tv_info_department)
    TextView tvInfoDepartment;
    @BindView(R.id.tv_info_job)
    TextView tvInfoJob;
    @BindView(R.id.tv_info_phone)
    TextView tvInfoPhone;
    @BindView(R.id.btn_call_phone)
    View btnCallPhone;
    @BindView(R.id.btn_short_message)
    View btnShortMessage;
    private ProgressUtils progressUtils;
    /**
     * Raw mobile number from the last successful load. It stays null until onResult runs, and call
     * and msg refuse to act while it is empty.
     */
    private String phoneNum;

    /**
     * Left empty because the load is started directly from onCreate.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        progressUtils = new ProgressUtils(this, FrameLayout.class);
        // Retry path: progress is started first so it stays visible while getData runs again.
        netDisconnectUtils = new NetDisconnectUtils(this, FrameLayout.class, v -> {
            progressUtils.start();
            getData();
        });
        initHeader();
        // Progress starts before the request so that onResult, onError and onStatus each have
        // something to stop.
        progressUtils.start();
        getData();

        //拨打电话
        btnCallPhone.setOnClickListener(v -> {
            // Request code 1 is matched in onRequestPermissionsResult, which calls call() once the
            // permission is granted; if it is already granted, call() runs at once.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE}, 1);
            } else {
                call(this);
            }
        });

        //发短信
        btnShortMessage.setOnClickListener(v -> {
            // Request code 2 is matched in onRequestPermissionsResult, which runs msg() once the
            // permission is granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS)
                    != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.SEND_SMS}, 2);
            } else {
                msg();
            }
        });
    }

    private void getData() {
        // Request parameters are the common map from MapUtils plus the contact id taken from the
        // intent.
        HashMap<String, String> map = MapUtils.getMap(this);
        map.put("id", getIntent().getStringExtra("id"));
        new NetWork(this, Constants.CONTACT_INFO, map, false,
                new ResultCallback<ContactInfo.DataBean>() {
                    @Override
                    public void onError(String msg) {
                        // An error only stops the spinner, and the rows keep their layout
                        // defaults.
                        PersonalInfoActivity.this.progressUtils.stop();
                    }

                    @Override
                    public void onResult(ContactInfo.DataBean response) {
                        L.fmt8(new Gson().toJson(response));
                        netDisconnectUtils.hide();

                        // The avatar loads only when a picture path exists. A stored
                        // "ref_audit_pass" of true selects HOST_ONLINE, while false (the default)
                        // selects HOST_AUDIT_PASS, and the relative path is appended to that host.
                        if (!TextUtils.isEmpty(response.getPicload())) {
                            boolean shouldAuditPass = SPUtils.getBoolean(mContext,
                                    "ref_audit_pass", false);
                            String host = String.format("%s",
                                    shouldAuditPass ? Constants.HOST_ONLINE : Constants.HOST_AUDIT_PASS);
                            L.fmt10("图片地址是" + host + response.getPicload());
                            BitmapUtils.showCircleBitmap(PersonalInfoActivity.this, ivHeadIcon,
                                    host + response.getPicload());
                        }
                        // Each row is a fixed label plus its value, with returnStr turning a null
                        // or empty value into "-".
                        tvInfoName.setText("姓名：" + returnStr(response.getRealname()));
                        tvInfoCompany.setText("公司：" + returnStr(response.getName()));
                        tvInfoDepartment.setText("部门：" + returnStr(response.getDepartment_name()));
                        tvInfoJob.setText("职务：" + returnStr(response.getPosition()));

                        // The raw number is kept, not the label text, because call and msg build
                        // their URIs from it.
                        phoneNum = response.getMobilephone();
                        tvInfoPhone.setText("电话：" + returnStr(phoneNum));

                        progressUtils.stop();
                    }

                    @Override
                    public void onStatus(String result, String code, String msg) {
                        // A status reply stops the spinner and shows the server's message in a
                        // toast.
                        PersonalInfoActivity.this.progressUtils.stop();
                        Toast.makeText(PersonalInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Placeholder for missing values: for example, returnStr("") and returnStr(null) both give
     * "-", while returnStr("Sales") gives "Sales".
     */
    public String returnStr(String str) {
        return TextUtils.isEmpty(str) ? "-" : str;
    }

    /**
     * Its (View) signature matches a layout onClick handler; it opens the search results screen.
     */
    public void search(View view) {
        startActivity(new Intent(this, SearchResultActivity.class));
    }

    /**
     * 初始化标题
     */
    private void initHeader() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("个人信息");
        tv_back = (TextView) findViewById(R.id.tv_back);
        Drawable drawable = getResources().getDrawable(R.mipmap.nav_icon_back);
        // The back icon is sized to 12 by 22 dp, converted to pixels. setCompoundDrawables uses
        // the drawable's own bounds, so without this call the icon would have zero size.
        drawable.setBounds(0, 0,
                DensityUtils.dp2px(this, 12), DensityUtils.dp2px(this, 22));
        tv_back.setCompoundDrawables(drawable, null, null, null);
        tv_back.setOnClickListener(v -> finish());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // An empty grantResults means the request was interrupted, and it is handled like
                // an explicit denial.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "权限授予未成功", Toast.LENGTH_SHORT).show();
                } else {
                    call(this);
                }
                break;
            }
            case 2: {
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "权限授予未成功", Toast.LENGTH_SHORT).show();
                } else {
                    msg();
                }
                break;
            }
        }
    }

    /**
     * Opens an SMS composer addressed through an "smsto:" URI built from phoneNum, with an empty
     * sms_body.
     */
    private void msg() {
        if (TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(this, "手机号码无效", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNum));
        sendIntent.putExtra("sms_body", "");
        startActivity(sendIntent);
    }

    /**
     * ACTION_DIAL opens the dialer with "tel:" + phoneNum filled in, and the user still places the
     * call. The launch is also gated on CALL_PHONE being granted, so without that permission the
     * tap has no effect.
     */
    private void call(Activity ctx) {
        if (TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(this, "手机号码无效", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            ctx.startActivity(intent);
        }
    }

}
