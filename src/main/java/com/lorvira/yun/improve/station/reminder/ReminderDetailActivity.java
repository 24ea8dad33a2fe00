/*
 * Shows one reminder, loaded by the id passed to start, and lets the user edit its content,
 * explanation and time. It also lets the user delete the reminder or detach its linked customer.
 * initData stores the loaded reminder in mReminderInfoBean, and the customer-name click later
 * reads that field, so the click relies on the load having succeeded. Save, delete and detach each
 * send the same intent id to the server; save and delete then post an UpdateEvent and finish.
 * dispatchTouchEvent closes the keyboard when a press lands outside the focused text field.
 */
package com.lorvira.yun.improve.station.reminder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.lorvira.yun.R;
import com.lorvira.yun.activitys.customer.detail.CustomerDetailActivity;
import com.lorvira.yun.beans.CustomerDebitBean;
import com.lorvira.yun.beans.CustomerFunderBean;
import com.lorvira.yun.beans.ReminderInfoBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.improve.base.activity.BackActivity;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.ETUtils;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.SDFUtils;
import com.lorvira.yun.utils.TextUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 代办提醒详情
 */

public class ReminderDetailActivity extends BackActivity {

    /**
     * Intent key for the reminder id. Every request in this class reads the id back from the
     * intent under this key.
     */
    private static final String EXTRA_REMINDER_ID = "extra_reminder_id";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.et_remind_content)
    EditText mEtRemindContent;
    @BindView(R.id.et_input_expire)
    EditText mEtInputExpire;
    @BindView(R.id.tv_expires_length)
    TextView mTvExpiresLength;
    @BindView(R.id.btn_add_date)
    Button mBtnAddDate;
    @BindView(R.id.tv_customer_name)
    TextView mTvCustomerName;
    @BindView(R.id.iv_customer_delete)
    ImageView mIvCustomerDelete;
    @BindView(R.id.cl_customer_info)
    ConstraintLayout mClCustomerInfo;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    /**
     * Null until the info request returns. The customer-name click dereferences it without a
     * check.
     */
    public ReminderInfoBean mReminderInfoBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_reminder_detail;
    }

    public static void start(Context context, String id) {
        context.startActivity(new Intent(context, ReminderDetailActivity.class)
                .putExtra(EXTRA_REMINDER_ID, id));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvTitle.setText("待办提醒");
        mIvDelete.setVisibility(View.VISIBLE);
        mBtnAddDate.setOnClickListener((v) -> showTimeDialog());
        // Type 1 makes the dialog's confirm delete the reminder; any other type detaches the
        // customer.
        mIvDelete.setOnClickListener(v -> showDeleteDialog(1, "确认要删除该条待办提醒吗？"));
        mTvCustomerName.setOnClickListener(v -> {
            //跳转
            Intent intent = new Intent(mContext, CustomerDetailActivity.class);
            intent.putExtra("fromCus", true);
            intent.putExtra("from_customer", true);
            //付款人或者收款人
            intent.putExtra("type", mReminderInfoBean.getClient_type().equals("1") ? 2 : 1);
            intent.putExtra("item", mReminderInfoBean.getClient_type().equals("1")
                    ? (Serializable) new CustomerDebitBean(mReminderInfoBean.getClient_id())
                    : (Serializable) new CustomerFunderBean(mReminderInfoBean.getClient_id()));
            startActivity(intent);
        });
        mIvCustomerDelete.setOnClickListener(v -> showDeleteDialog(2, "确认要删除该关联客户吗？"));
        ETUtils.setEditEmojFilter(mEtInputExpire);
        ETUtils.setEditEmojFilter(mEtRemindContent);
        mEtInputExpire.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 150; for example, 12 characters gives
                // "12/150".
                mTvExpiresLength.setText(String.format("%d/150".toLowerCase(), mEtInputExpire.getText().toString().length()));
            }
        });
    }

    /**
     * 处理关联客户的删除
     */
    private void doDeleteCustomer() {
        HashMap<String, String> map = MapUtils.getMap(mContext);
        map.put("id", getIntent().getStringExtra(EXTRA_REMINDER_ID));
        // The customer link is removed by sending client_id "0" through the update endpoint; there
        // is no separate delete request.
        map.put("client_id", "0");

        new NetWork(mContext, Constants.UPDATE_REMINDER_INFO, map, true, new ResultCallback<String>() {
            @Override
            public void onError(String msg) {
                Log.d("ReminderDetailActivity", msg);
            }

            @Override
            public void onResult(String response) {
                showToast("删除成功");
                // On success only the customer block is hidden locally. The reminder is not
                // reloaded, so mReminderInfoBean still holds the old client data.
                mClCustomerInfo.setVisibility(View.GONE);
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each press, the keyboard is closed if the focused view is a text field and the press
        // falls outside it. The press is still dispatched normally afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Returns true only when v is an EditText and the event lies outside its window rectangle. The
     * bounds are strict, so touches on an edge count as outside. For example, with a field at left
     * 100 and width 200, x=150 gives false, while x=50, x=300 and x=100 give true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Any other focused view, or none at all, never triggers hiding.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {

                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void initData() {
        super.initData();

        HashMap<String, String> map = MapUtils.getMap(mContext);
        map.put("id", getIntent().getStringExtra(EXTRA_REMINDER_ID));
        new NetWork(mContext, Constants.GET_REMINDER_INFO, map, false, new ResultCallback<ReminderInfoBean>() {
            @Override
            public void onError(String msg) {
                Log.d("ReminderDetailActivity", msg);
            }

            @Override
            public void onResult(ReminderInfoBean response) {
                Log.d("ReminderDetailActivity", response.toString());
                mReminderInfoBean = response;
                mEtRemindContent.setText(TextUtils.isEmpty(response.getContent()) ? "" : response.getContent());
                // The customer block is shown only when client_type is not "0" and a client name
                // exists.
                mClCustomerInfo.setVisibility(response.getClient_type().equals("0") || TextUtils.isEmpty(response.getClient_name()) ? View.GONE : View.VISIBLE);
                mTvCustomerName.setText(TextUtils.isEmpty(response.getClient_name()) ? "" : response.getClient_name());
                mEtInputExpire.setText(TextUtils.isEmpty(response.getExplain()) ? "" : response.getExplain());
                // reminder_time is a string of seconds and is multiplied by 1000 for Date; for
                // example, "60" becomes 60000 ms. A non-numeric value throws here. The button's
                // tag is not set here, so saving without picking a time sends an empty time.
                mBtnAddDate.setText(SDFUtils.sdf_yyyy_MM_dd_HH_mm.format(new Date(Long.parseLong(response.getReminder_time()) * 1000)));
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                Log.d("ReminderDetailActivity", msg);
            }
        });

    }

    private void showDeleteDialog(int type, String content) {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle("删除提醒")
                .setMessage(content)
                .setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss())
                .setPositiveButton("确定", (dialog1, which) -> {
                    dialog1.dismiss();
                    if (type == 1) {
                        doReminderDelete();
                    } else {
                        doDeleteCustomer();
                    }

                }).create();
        dialog.show();

        // The positive button exists only after show(), so it is recolored afterwards.
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setTextColor(getResources().getColor(R.color.color_4b99f4));

    }

    private void doReminderDelete() {
        HashMap<String, String> map = MapUtils.getMap(mContext);
        map.put("id", getIntent().getStringExtra(EXTRA_REMINDER_ID));

        new NetWork(mContext, Constants.DELETE_REMINDER_INFO, map, true, new ResultCallback<String>() {
            @Override
            public void onError(String msg) {
                Log.d("doReminderDelete", "onError:" + msg);
            }

            @Override
            public void onResult(String response) {
                showToast("删除成功");
                // UPDATE_PAGE is posted to EventBus subscribers before the screen closes.
                EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));
                finish();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                showToast(msg);
            }
        });
    }

    private void showTimeDialog() {
        // The picker starts at the current time, not at the reminder's stored time.
        Calendar calendar = Calendar.getInstance();
        TimePickerView pvTime = new TimePickerView.Builder(mContext, (date, v) -> {
            // 按钮的Tag保存以秒为单位的时间戳
            String date_time = SDFUtils.sdf_yyyy_MM_dd_HH_mm.format(date);
            mBtnAddDate.setText(date_time);
            // The tag holds a Long number of seconds. Integer division drops the milliseconds, so
            // 90500 ms becomes 90. doUpdate reads the tag back through toString.
            mBtnAddDate.setTag(date.getTime() / 1000);
        })
                .isDialog(false)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setSubmitColor(Color.parseColor("#4B99F4"))
                .setCancelColor(Color.parseColor("#666666"))
                .setLabel("", "", "", "", "", "")
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubCalSize(16)
                .build();
        pvTime.setDate(calendar);
        pvTime.show();

    }

    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        doUpdate();
    }

    private void doUpdate() {
        String reminder_content = mEtRemindContent.getText().toString();
        // Until a time is picked the tag is null, and reminder_time is sent as an empty string.
        String reminder_time = mBtnAddDate.getTag() == null ? "" : mBtnAddDate.getTag().toString();
        String explain = mEtInputExpire.getText().toString();

        HashMap<String, String> map = MapUtils.getMap(mContext);
        map.put("id", getIntent().getStringExtra(EXTRA_REMINDER_ID));
        map.put("content", TextUtils.isEmpty(reminder_content) ? "" : reminder_content);
        map.put("reminder_time", TextUtils.isEmpty(reminder_time) ? "" : reminder_time);
        map.put("explain", TextUtils.isEmpty(explain) ? "" : explain);

        // The same update endpoint used for detaching the customer also saves the edited fields.
        new NetWork(mContext, Constants.UPDATE_REMINDER_INFO, map, true, new ResultCallback<String>() {
            @Override
            public void onError(String msg) {
                Log.d("ReminderDetailActivity", msg);
            }

            @Override
            public void onResult(String response) {
                showToast("修改成功");
                EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));
                finish();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                showToast(msg);
            }
        });
    }
}
