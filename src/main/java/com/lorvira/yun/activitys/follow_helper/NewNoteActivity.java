/*
 * Lets the user write a follow-up note for a customer or a funder, pick its type from three radio
 * buttons, keep it to 150 characters and optionally set a reminder time, then sends it to the
 * server. The radio group and the time picker only store their choice, in the type field and in
 * the button's tag, until commit reads them. Intent extras decide both the endpoint and what
 * happens on success: from a customer screen the change is announced with a BusData event, and
 * otherwise the FollowLogFragment held by FollowDetailActivity is cleared and reloaded.
 */
package com.lorvira.yun.activitys.follow_helper;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.BusData;
import com.lorvira.yun.beans.SimpleBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.SDFUtils;
import com.lorvira.yun.utils.TextUtils;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewNoteActivity extends BaseActivity {

    @BindView(R.id.rgType)
    RadioGroup rgType;

    @BindView(R.id.etFollowNote)
    EditText etFollowNote;

    @BindView(R.id.sw_reminder)
    SwitchButton mSwReminder;

    @BindView(R.id.button)
    Button mButton;

    @BindView(R.id.tvTip)
    TextView tvTip;
    private List<String> list;
    /**
     * Note type sent to the server; it stays 1 until a radio button is checked, and the listener
     * only ever sets 1, 2 or 3.
     */
    private int type = 1;
    /**
     * Set inside commit while the request is built, so onResult can pass the same id on.
     */
    private String customerId, funderId;
    /**
     * Cursor range and length taken after each edit, used to trim text past 150 characters.
     */
    private int selectionStart;
    private int selectionEnd;
    private int words;
    /**
     * The text as last seen in onTextChanged; afterTextChanged checks its length against the
     * limit.
     */
    private CharSequence wordNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_note);
        ButterKnife.bind(this);

        // The button opens the picker and, through its tag, carries the chosen time to commit.
        mButton.setOnClickListener(view -> showTimeDialog());

        // Checked ids other than the three buttons leave type unchanged.
        rgType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb1:
                    type = 1;
                    break;
                case R.id.rb2:
                    type = 2;
                    break;
                case R.id.rb3:
                    type = 3;
                    break;
                default:
                    break;
            }
        });
        etFollowNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the project's filter changes the text, the text is replaced and the cursor
                // moved to the end. setText fires this watcher again, and once the filter leaves
                // the text as it is, that pass reaches the else branch and updates the counter.
                String editable = etFollowNote.getText().toString();
                String str = TextUtils.stringFilter(editable.toString());
                if (!editable.equals(str)) {
                    etFollowNote.setText(str);
                    etFollowNote.setSelection(str.length());
                } else {
                    words = s.length();
                    // Example: 42 characters show as 42/150.
                    tvTip.setText(s.length() + "/150");
                    selectionStart = etFollowNote.getSelectionStart();
                    selectionEnd = etFollowNote.getSelectionEnd();
                    // Over the limit, the one character just before the cursor is deleted and the
                    // text set again; typing a 151st character at the end removes that character,
                    // leaving 150.
                    if (wordNum.length() > 150) {
                        s.delete(selectionStart - 1, selectionEnd);
                        int tempSelection = selectionEnd;
                        etFollowNote.setText(s);
                        etFollowNote.setSelection(tempSelection);//恢复光标位置
                    }
                }
            }
        });

    }

    /**
     * The picker shows year, month, day, hour and minute with seconds off and blank unit labels,
     * and starts at the current time.
     */
    private void showTimeDialog() {
        Calendar calendar = Calendar.getInstance();
        TimePickerView pvTime = new TimePickerView.Builder(mContext, (date, v) -> {
            String date_time = SDFUtils.sdf_yyyy_MM_dd_HH_mm.format(date);
            mButton.setText(date_time);
            // The tag holds whole seconds since the epoch, e.g. 90,500 ms becomes 90; commit sends
            // it as reminder_time.
            mButton.setTag(date.getTime() / 1000);
        }).isDialog(false)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setSubmitColor(Color.parseColor("#4B99F4"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#666666"))//取消按钮文字颜色
                .setLabel("", "", "", "", "", "")
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubCalSize(16)
                .build();
        pvTime.setDate(calendar);
        pvTime.show();
    }

    /**
     * With no network only a toast appears. Otherwise from_customer picks the branch: when true,
     * the type extra (2 for a customer) chooses the endpoint and success posts a BusData event;
     * when false, follow_type (1 for a customer) chooses it and success reloads the log fragment
     * directly.
     */
    public void commit(View view) {
        if (!NetWorkUtils.isNetworkConnected(NewNoteActivity.this)) {
            showToast("当前无网络");
        } else {
            if (getIntent().getBooleanExtra("from_customer", false)) {
                if (getIntent().getIntExtra("type", -1) == 2) {//借方创建备注
                    // The type ternary turns 0 into 1, and the radio values 1 to 3 pass through
                    // unchanged. With no time picked the button tag is null and an empty
                    // reminder_time is sent.
                    new NetWork(NewNoteActivity.this, Constants.NEW_JIE_NOTE, new MapUtils(NewNoteActivity.this)
                            .put("customer_id", customerId = getIntent().getStringExtra("customer_id"))
                            .put("type", String.valueOf(type == 0 ? type + 1 : type))
                            .put("content", etFollowNote.getText().toString())
                            .put("reminder_time", mButton.getTag() == null ? "" : mButton.getTag().toString())
                            .get(), true, new ResultCallback<SimpleBean.DataBean>() {
                        @Override
                        public void onError(String msg) {
                            showToast(msg);
                        }

                        @Override
                        public void onResult(SimpleBean.DataBean response) {
                            showToast("提交成功");
                            // The BusData carries the id with 2 for a customer note; the funder
                            // branch below sends 1.
                            EventBus.getDefault().post(new BusData(customerId, 2));
                            finish();
                        }

                        @Override
                        public void onStatus(String result, String code, String msg) {
                            showToast(msg);
                        }
                    });
                } else {
                    // Funder notes go to a different endpoint and add act=note.
                    new NetWork(NewNoteActivity.this, Constants.NEW_ZI_NOTE, new MapUtils(NewNoteActivity.this)
                            .put("funder_id", funderId = getIntent().getStringExtra("funder_id"))
                            .put("type", String.valueOf(type == 0 ? type + 1 : type))
                            .put("content", etFollowNote.getText().toString())
                            .put("act", "note")
                            .put("reminder_time", mButton.getTag() == null ? "" : mButton.getTag().toString())
                            .get(), true, new ResultCallback<SimpleBean.DataBean>() {
                        @Override
                        public void onError(String msg) {
                            showToast(msg);
                        }

                        @Override
                        public void onResult(SimpleBean.DataBean response) {
                            showToast("提交成功");
                            EventBus.getDefault().post(new BusData(funderId, 1));
                            finish();
                        }

                        @Override
                        public void onStatus(String result, String code, String msg) {
                            showToast(msg);
                            L.d("Test", msg);
                        }
                    });
                }

            } else {
                if (getIntent().getIntExtra("follow_type", -1) == 1) {
                    new NetWork(NewNoteActivity.this, Constants.NEW_JIE_NOTE, new MapUtils(NewNoteActivity.this)
                            .put("customer_id", customerId = getIntent().getStringExtra("customer_id"))
                            .put("type", String.valueOf(type == 0 ? type + 1 : type))
                            .put("content", etFollowNote.getText().toString())
                            .put("reminder_time", mButton.getTag() == null ? "" : mButton.getTag().toString())
                            .get(), true, new ResultCallback<SimpleBean.DataBean>() {
                        @Override
                        public void onError(String msg) {
                            showToast(msg);
                        }

                        @Override
                        public void onResult(SimpleBean.DataBean response) {
                            // The fourth entry of FollowDetailActivity.fragments must be a
                            // FollowLogFragment, or the cast throws ClassCastException. Its
                            // customerList is cleared first because requestJieFangData appends, so
                            // reloading page 1 without clearing would show rows twice.
                            showToast("提交成功");
                            ((FollowLogFragment) FollowDetailActivity.fragments.get(3)).customerList.clear();
                            ((FollowLogFragment) FollowDetailActivity.fragments.get(3)).requestJieFangData(customerId, 1);
                            finish();
                        }

                        @Override
                        public void onStatus(String result, String code, String msg) {
                            showToast(msg);
                        }
                    });
                } else {
                    L.d("Test", "funderId is " + getIntent().getStringExtra("funder_id"));
                    new NetWork(NewNoteActivity.this, Constants.NEW_ZI_NOTE, new MapUtils(NewNoteActivity.this)
                            .put("funder_id", funderId = getIntent().getStringExtra("funder_id"))
                            .put("type", String.valueOf(type == 0 ? type + 1 : type))
                            .put("content", etFollowNote.getText().toString())
                            .put("act", "note")
                            .put("reminder_time", mButton.getTag() == null ? "" : mButton.getTag().toString())
                            .get(), true, new ResultCallback<SimpleBean.DataBean>() {
                        @Override
                        public void onError(String msg) {
                            showToast(msg);
                        }

                        @Override
                        public void onResult(SimpleBean.DataBean response) {
                            // Same reload for the funder log: clear funderList, then request page
                            // 1, which also resets currentPage to 1.
                            showToast("提交成功");
                            ((FollowLogFragment) FollowDetailActivity.fragments.get(3)).funderList.clear();
                            ((FollowLogFragment) FollowDetailActivity.fragments.get(3)).requestZiFangData(funderId, 1);
                            finish();
                        }

                        @Override
                        public void onStatus(String result, String code, String msg) {
                            showToast(msg);
                            L.d("Test", msg);
                        }
                    });
                }
            }
        }

    }

}
