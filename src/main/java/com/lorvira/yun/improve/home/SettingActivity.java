/*
 * Lets the user turn the birthday reminder on or off. The current state arrives through show as a
 * string extra, and each tap on the switch sends the new state to SETTING_BIRTH_REMIND while a
 * progress indicator is shown. A successful reply posts UpdateEvent UPDATE_PAGE and closes the
 * screen; a status reply shows the server's message.
 */
package com.lorvira.yun.improve.home;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorvira.yun.R;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.improve.base.activity.BackActivity;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.TextUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BackActivity {
    /**
     * Intent key shared by show, which writes the reminder string, and initWidget, which reads it.
     */
    private static final String EXTREA_IS_REMIND = "extra_is_remind";

    @BindView(R.id.sw_birthday)
    SwitchButton mSwBirthday;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private ProgressUtils mProgressUtils;

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    /**
     * remind is the raw birthday_remind string taken from the loaded profile.
     */
    public static void show(Context context, String remind) {
        context.startActivity(new Intent(context, SettingActivity.class).putExtra(EXTREA_IS_REMIND, remind));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTvTitle.setText("系统设置");
        mProgressUtils = new ProgressUtils(this, RelativeLayout.class);
        String is_remind = getIntent().getStringExtra(EXTREA_IS_REMIND);
        // Only the exact string "1" checks the switch; null, empty, "0" or any other value leaves
        // it off.
        mSwBirthday.setChecked(!TextUtils.isEmpty(is_remind) && is_remind.equals("1"));
        mSwBirthday.setOnClickListener(view -> settingRemind());
    }

    private void settingRemind() {
        // Progress starts before the network check, so the no-network branch has to stop it before
        // returning.
        mProgressUtils.start();
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mProgressUtils.stop();
            showToast("当前无网络");
            return;
        }
        HashMap<String, String> map = MapUtils.getMap(mContext);
        // Sends the state that isChecked reports when the click listener runs: "1" when checked,
        // otherwise "0".
        map.put("switch", mSwBirthday.isChecked() ? "1" : "0");
        new NetWork(mContext, Constants.SETTING_BIRTH_REMIND, map, true, new ResultCallback<String>() {
            @Override
            public void onError(String msg) {
                mProgressUtils.stop();
            }

            @Override
            public void onResult(String response) {
                mProgressUtils.stop();
                showToast("设置成功");
                // MeActivity's update subscriber reloads the profile when it receives this event.
                EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));
                finish();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                mProgressUtils.stop();
                showToast(msg);
            }
        });
    }
}
