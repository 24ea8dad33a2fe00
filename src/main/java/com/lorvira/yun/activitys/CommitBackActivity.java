/*
 * Shows an approval screen where the user enters a required remark and submits a decision for one
 * of five request kinds, chosen by the "from" intent extra. First, requestPage fills the title and
 * prompt from intent extras and caps the remark at 150 characters. Then commit checks the remark
 * and the network, builds a parameter map for that kind, and sends it through NetWork. On success
 * it posts refresh events over EventBus, and backToList posts more events and closes the screen.
 * The from and btn_type fields that requestPage sets are read again later, so requestPage must run
 * first.
 */
package com.lorvira.yun.activitys;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.CommitResponseBean;
import com.lorvira.yun.beans.LoginBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.event.ApprovedEvent;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.improve.home.Filter;
import com.lorvira.yun.improve.view.HeaderView;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.DensityUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.utils.TextUtils;
import com.lorvira.yun.utils.ToastUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class CommitBackActivity extends BaseActivity  {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_deliver)
    ImageView ivDeliver;
    @BindView(R.id.rl_common_title)
     RelativeLayout rlCommonTitle;
    @BindView(R.id.tv_word_num)
    TextView tvWordNum;
    @BindView(R.id.fl_container)
     FrameLayout flContainer;
    @BindView(R.id.tv_bullet)
    TextView tvBullet;
    @BindView(R.id.btn_agree)
     Button btnAgree;
    @BindView(R.id.btn_reject)
     Button btnReject;
    @BindView(R.id.ll_btn)
     LinearLayout llBtn;
    @BindView(R.id.et_fuyan)
     EditText etFuyan;
    @BindView(R.id.tv_commit_text)
     TextView tvCommitText;
    @BindView(R.id.tv_fuyan)
    TextView tvFuyan;
    @BindView(R.id.header)
    HeaderView header;


    /**
     * Looked up by initTop with findViewById rather than bound by ButterKnife, so it is already
     * set before bind runs.
     */
    TextView tvTitle;
    private TextView tv_back;
    /**
     * Latest full text passed to onTextChanged; afterTextChanged compares its length with the 150
     * limit.
     */
    private CharSequence wordNum;
    /**
     * Intent extra naming the request kind; requestPage, commit and backToList each switch on it,
     * and a null value makes those String switches throw NullPointerException.
     */
    private String from;
    /**
     * Action label from the intent, such as 同意; it is shown in the prompt and later mapped by
     * commit to the status or result code sent to the server.
     */
    private String btn_type;
    private String jing_ji_ren;
    private String ke_hu;
    /**
     * Starts as the raw code from the intent and is replaced by a label in requestPage for the
     * jiefang and zifang kinds.
     */
    private String type;
    /**
     * Cursor range captured in afterTextChanged just before an over-long remark is trimmed.
     */
    private int selectionStart;
    private int selectionEnd;
    private int words;
    @BindView(R.id.tvWords)
    TextView tvWords;

    /**
     * Order matters: initTop must set tvTitle, and ButterKnife.bind must fill header, tvFuyan and
     * the other bound views before requestPage and the back listener use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_back);
        initTop();
        ButterKnife.bind(this);
        requestPage();
        header.ivBack.setOnClickListener(v -> finish());
        setEditTextState(etFuyan);
    }

    /**
     * Reads the extras needed by the kind named in from, then sets the title and prompt sentence
     * and installs the remark length watcher. An unknown from leaves the title and prompt
     * unchanged but still installs the watcher.
     */
    private void requestPage() {
        // Html.fromHtml colours only the leading asterisk, which marks the remark as required.
        tvFuyan.setText( Html.fromHtml("<font color='#ed3434'>*</font>审批附言"));
        from = getIntent().getStringExtra("from");
        switch (from) {
            case "jiefang":
                tvTitle.setText("借方业务审批");

                btn_type = getIntent().getStringExtra("btn_type");
                jing_ji_ren = getIntent().getStringExtra("jing_ji_ren");
                ke_hu = getIntent().getStringExtra("ke_hu");
                type = getIntent().getStringExtra("type");
                // Codes 0, 2, 3, 4 and 5 become labels. Any other code, for example "1", stays in
                // the prompt as the raw code, and a missing type extra makes this switch throw
                // NullPointerException.
                switch (type) {
                    case "0":
                        type = "客户资料修改申请";
                        break;
                    case "2":
                        type = "客户无效申请";
                        break;
                    case "3":
                        type = "需求资料修改申请";
                        break;
                    case "4":
                        type = "需求状态变更申请";
                        break;
                    case "5":
                        type = "需求无效申请";
                        break;
                }
                // This is plain string concatenation, so a missing extra appears as the text
                // "null" in the prompt.
                tvCommitText.setText(btn_type + "经纪人：" + jing_ji_ren + " 的客户 " + ke_hu + " 的" + type);
                break;
            case "zifang":
                tvTitle.setText("资方业务审批");

                btn_type = getIntent().getStringExtra("btn_type");
                jing_ji_ren = getIntent().getStringExtra("jing_ji_ren");
                ke_hu = getIntent().getStringExtra("ke_hu");
                type = getIntent().getStringExtra("type");
                // Same code-to-label mapping as the jiefang branch above.
                switch (type) {
                    case "0":
                        type = "客户资料修改申请";

                        break;
                    case "2":
                        type = "客户无效申请";

                        break;
                    case "3":
                        type = "需求资料修改申请";

                        break;
                    case "4":
                        type = "需求状态变更申请";

                        break;
                    case "5":
                        type = "需求无效申请";

                        break;
                }
                tvCommitText.setText(btn_type + "经纪人：" + jing_ji_ren + " 的客户 " + ke_hu + " 的" + type);
                break;
            // These three kinds read only btn_type and jing_ji_ren, and phrase the prompt as a
            // yes-or-no question about the broker's request.
            case "weituo":

                tvTitle.setText("委托协议审批");

                btn_type = getIntent().getStringExtra("btn_type");
                jing_ji_ren = getIntent().getStringExtra("jing_ji_ren");
                tvCommitText.setText("是否" + btn_type + "经纪人：" + jing_ji_ren + "的此次委托协议申请");
                break;
            case "baobiao":

                tvTitle.setText("成交报表审批");

                btn_type = getIntent().getStringExtra("btn_type");
                jing_ji_ren = getIntent().getStringExtra("jing_ji_ren");
                tvCommitText.setText("是否" + btn_type + "经纪人：" + jing_ji_ren + "的此次成交输入表申请");
                break;
            case "tuihetong":

                tvTitle.setText("退合同审批");

                btn_type = getIntent().getStringExtra("btn_type");
                jing_ji_ren = getIntent().getStringExtra("jing_ji_ren");
                tvCommitText.setText("是否" + btn_type + "经纪人：" + jing_ji_ren + "的退合同申请");
                break;
        }

        int sp2px = DensityUtils.sp2px(this, 10);
        etFuyan.setPadding(sp2px, sp2px, sp2px, sp2px);
        // The same limit is repeated as the literal "150" in the tvWords counter text, so both
        // must change together.
        final int maxWords = 150;
        etFuyan.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Keeps the whole current text, not just the inserted part, for the length check
                // in afterTextChanged.
                wordNum = s;//实时记录输入的内容

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // First pass strips whatever TextUtils.stringFilter rejects. Calling setText
                // re-enters this watcher; on that second call the strings match, so the counter
                // branch runs.
                String s1 = etFuyan.getText().toString();
                String s2 = TextUtils.stringFilter(s1.toString());
                if (!s1.equals(s2)) { // 设置新的字符串
                    etFuyan.setText(s2);
                    // The cursor is moved to the end because setText places it at the start.
                    etFuyan.setSelection(s2.length());
                } else {
                    // The counter shows the current length, for example "42/150".
                    words = s.length();
                    tvWords.setText(s.length() + "/" + "150");
                    selectionStart = etFuyan.getSelectionStart();
                    selectionEnd = etFuyan.getSelectionEnd();
                    // Example: with 150 characters and the cursor at the end, typing one more
                    // gives length 151 and cursor 151, so the range 150 to 151 is deleted, leaving
                    // 150 characters.
                    if (wordNum.length() > maxWords) {
                        // 超过最大字数时删除多出的字符
                        s.delete(selectionStart - 1, selectionEnd);
                        int tempSelection = selectionEnd;
                        etFuyan.setText(s);
                        etFuyan.setSelection(tempSelection);//恢复光标位置
                    }
                }
            }
        });
    }

    /**
     * Input filter holding a string of extra allowed characters that are accepted alongside common
     * CJK ideographs.
     */
    private class MyInputFilter implements InputFilter {
        private String mAllowedDigits;

        public MyInputFilter(String digits) {
            mAllowedDigits = digits;
        }

        /**
         * Returns true when c appears in mAllowedDigits or matches the range U+4E00 to U+9FA5;
         * anything else, such as an ASCII letter missing from the allowed string, gives false.
         */
        public boolean isAllowed(char c) {
            String regEx = "[\\u4e00-\\u9fa5]";
            Pattern p = Pattern.compile(regEx);
            p.matcher(String.valueOf(c));
            Matcher m = p.matcher(c + "");
            if (mAllowedDigits.indexOf(c) != -1 || m.matches()) {
                return true;
            }
            return false;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            return null;
        }
    }


    /**
     * Wires the title-bar views that are not bound by ButterKnife.
     */
    private void initTop() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tv_back = (TextView) findViewById(R.id.tv_back);

        //设置返回的图片样式
        Drawable drawable = getResources().getDrawable(R.mipmap.nav_icon_back);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first;
        // here they are 12 by 22 dp, converted through DensityUtils.
        drawable.setBounds(0, 0, DensityUtils.dp2px(this, 12), DensityUtils.dp2px(this, 22));
        tv_back.setCompoundDrawables(drawable, null, null, null);

        //点击返回按钮关闭页面
        tv_back.setOnClickListener(v -> finish());
    }

    /**
     * Sends the decision for the current kind. A blank or whitespace-only remark stops here with a
     * toast, and with no network an image toast is shown and nothing is sent; the remark itself is
     * sent untrimmed.
     */
    public void commit(View view) {
        if (etFuyan.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "请填写审批附言", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetWorkUtils.isNetworkConnected(this)) {
            ToastUtils.toastImg(this, R.drawable.toast_network_anomaly);
        } else {
            switch (from) {
                case "jiefang":
                    //请求借方的接口
                    HashMap<String, String> map = new HashMap<>();
                    // The stored user and session ids fall back to "0" when nothing is stored.
                    map.put("userId", SPUtils.getString(CommitBackActivity.this, LoginBean.USER_ID, "0"));
                    map.put("sessionId", SPUtils.getString(CommitBackActivity.this, LoginBean.SESSION_ID, "0"));
                    map.put("flowId", getIntent().getStringExtra("flow_id"));
                    map.put("replyContent", etFuyan.getText().toString());
                    // Any label other than 同意 is sent as status 0.
                    if (btn_type.equals("同意")) {
                        map.put("status", "1");
                    } else {
                        map.put("status", "0");
                    }

                    // In every callback the server error or status message is shown as a toast;
                    // only onResult leaves the page.
                    new NetWork(CommitBackActivity.this, Constants.JIE_FANG_SHEN_PI_CAO_ZUO, map, true, new ResultCallback<CommitResponseBean>() {
                        @Override
                        public void onError(String errStr) {
                            Toast.makeText(CommitBackActivity.this, errStr, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResult(CommitResponseBean response) {
                            // backToList posts these same two events again when it runs.
                            EventBus.getDefault().post(new Filter(true));
                            EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));

                            ToastUtils.toastImg(CommitBackActivity.this, R.drawable.toast_success);

                            // The page stays open for two seconds after the success toast, then
                            // backToList runs on the main thread.
                            new Thread(() -> {
                                try {
                                    Thread.sleep(2000);

                                    runOnUiThread(CommitBackActivity.this::backToList);
                                } catch (InterruptedException e) {
                                    // If the sleep is interrupted, backToList is skipped and the
                                    // page stays open.
                                    e.printStackTrace();
                                }
                            }).start();
                        }

                        @Override
                        public void onStatus(String result, String status, String message) {
                            Toast.makeText(CommitBackActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    });

                    break;
                case "zifang":
                    //调用资方业务申请的点击同意或者不同意的接口
                    HashMap<String, String> zfMap = new HashMap<>();
                    zfMap.put("userId", SPUtils.getString(CommitBackActivity.this, LoginBean.USER_ID, "0"));
                    zfMap.put("sessionId", SPUtils.getString(CommitBackActivity.this, LoginBean.SESSION_ID, "0"));
                    // Unlike jiefang, the review id comes from SPUtils storage under "review_id"
                    // rather than from the intent, and the decision goes in a "result" field.
                    zfMap.put("reviewId", SPUtils.getString(CommitBackActivity.this, "review_id", "0"));
                    zfMap.put("replyContent", etFuyan.getText().toString());
                    if (btn_type.equals("同意")) {
                        zfMap.put("result", "1");
                    } else {
                        zfMap.put("result", "0");
                    }

                    new NetWork(CommitBackActivity.this, Constants.ZI_FANG_SHEN_PI_CAO_ZUO, zfMap, true, new ResultCallback<CommitResponseBean>() {
                        @Override
                        public void onError(String errStr) {
                            Toast.makeText(CommitBackActivity.this, errStr, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResult(CommitResponseBean response) {
                            EventBus.getDefault().post(new Filter(true));
                            EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));

                            ToastUtils.toastImg(CommitBackActivity.this, R.drawable.toast_success);

                            new Thread(() -> {
                                try {
                                    Thread.sleep(2000);
                                    runOnUiThread(CommitBackActivity.this::backToList);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }).start();
                        }

                        @Override
                        public void onStatus(String result, String status, String message) {
                            Toast.makeText(CommitBackActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;

                case "weituo":
                    HashMap<String, String> weiTuoMap = new HashMap<>();
                    weiTuoMap.put("userId",  SPUtils.getString(CommitBackActivity.this, LoginBean.USER_ID, "0"));
                    weiTuoMap.put("sessionId",  SPUtils.getString(CommitBackActivity.this, LoginBean.SESSION_ID, "0"));
                    // Reads pact_id from SPUtils storage, with "123" as the fallback when none is
                    // stored.
                    weiTuoMap.put("pact_id",  SPUtils.getString(CommitBackActivity.this, "pact_id", "123"));
                    weiTuoMap.put("response_content", etFuyan.getText().toString());
                    // There are three outcomes: 同意 sends status 1, 驳回 sends 3, and any other label
                    // sends 5.
                    if (btn_type.equals("同意")) {
                        weiTuoMap.put("status", "1");
                    } else if(btn_type.equals("驳回")){
                        weiTuoMap.put("status", "3");
                    }else {
                        weiTuoMap.put("status", "5");
                    }
                    new NetWork(CommitBackActivity.this, Constants.WEI_TUO_SHEN_PI_CAO_ZUO, weiTuoMap, true, new ResultCallback<CommitResponseBean>() {
                        @Override
                        public void onError(String errStr) {
                            Toast.makeText(CommitBackActivity.this, errStr, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResult(CommitResponseBean response) {
                            EventBus.getDefault().post(new Filter(true));
                            EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));

                            ToastUtils.toastImg(CommitBackActivity.this, R.drawable.toast_success);

                            new Thread(() -> {
                                try {
                                    Thread.sleep(2000);
                                    runOnUiThread(CommitBackActivity.this::backToList);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }).start();
                        }

                        @Override
                        public void onStatus(String result, String status, String message) {
                            Toast.makeText(CommitBackActivity.this,message,Toast.LENGTH_SHORT).show();
                        }
                    });

                    break;
                case "baobiao":
                    HashMap<String, String> baoBiaoMap = new HashMap<>();
                    baoBiaoMap.put("userId",  SPUtils.getString(CommitBackActivity.this,LoginBean.USER_ID,"0"));
                    baoBiaoMap.put("sessionId",  SPUtils.getString(CommitBackActivity.this,LoginBean.SESSION_ID,"0"));
                    //成交类型 1=同意，2=补件，3=驳回
                    baoBiaoMap.put("proofId", getIntent().getStringExtra("proof_id"));
                    baoBiaoMap.put("replyContent", etFuyan.getText().toString());
                    if (btn_type.equals("同意")) {
                        baoBiaoMap.put("type", "1");
                    } else if(btn_type.equals("补件")){
                        baoBiaoMap.put("type", "2");
                    }else{
                        baoBiaoMap.put("type", "3");
                    }

                    new NetWork(CommitBackActivity.this, Constants.BAO_MIAO_SHEN_PI_CAO_ZUO, baoBiaoMap, true, new ResultCallback<CommitResponseBean>() {
                        @Override
                        public void onError(String errStr) {
                            Toast.makeText(CommitBackActivity.this, errStr, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResult(CommitResponseBean response) {
                            EventBus.getDefault().post(new Filter(true));
                            EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));

                            ToastUtils.toastImg(CommitBackActivity.this, R.drawable.toast_success);

                            new Thread(() -> {
                                try {
                                    // This kind waits one second instead of two before returning
                                    // to the list.
                                    Thread.sleep(1000);
                                    runOnUiThread(CommitBackActivity.this::backToList);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }).start();
                        }

                        @Override
                        public void onStatus(String result, String status, String message) {
                            Toast.makeText(CommitBackActivity.this,message,Toast.LENGTH_SHORT).show();
                        }
                    });

                    break;
                case "tuihetong":
                    HashMap<String, String> heTongMap = new HashMap<>();
                    heTongMap.put("userId", SPUtils.getString(CommitBackActivity.this, LoginBean.USER_ID, "0"));
                    heTongMap.put("sessionId", SPUtils.getString(CommitBackActivity.this,LoginBean.SESSION_ID , "0"));
                    heTongMap.put("id", getIntent().getStringExtra("id"));
                    heTongMap.put("response_content", etFuyan.getText().toString());
                    // 同意 sends status 4; any other label sends 5.
                    if (btn_type.equals("同意")) {
                        heTongMap.put("status", "4");
                    } else {
                        heTongMap.put("status", "5");
                    }
                    new NetWork(CommitBackActivity.this, Constants.TUI_HE_TONG_SHEN_PI_CAO_ZUO, heTongMap, true, new ResultCallback<CommitResponseBean>() {
                        @Override
                        public void onError(String errStr) {
                            Toast.makeText(CommitBackActivity.this, errStr, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResult(CommitResponseBean response) {
                            EventBus.getDefault().post(new Filter(true));
                            EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));

                            ToastUtils.toastImg(CommitBackActivity.this, R.drawable.toast_success);

                            // Returns to the list at once, with no delay after the success toast.
                            backToList();
                        }

                        @Override
                        public void onStatus(String result, String status, String message) {
                            Toast.makeText(CommitBackActivity.this,message,Toast.LENGTH_SHORT).show();
                        }
                    });

                    break;
            }
        }
    }

    /**
     * Posts ApprovedEvent, Filter and UpdateEvent, then closes the screen. It then posts an event
     * that depends on the kind: a HeightInfo for jiefang and zifang, or an empty pooled Message
     * for the other three.
     */
    public void backToList() {
        EventBus.getDefault().post(new ApprovedEvent(ApprovedEvent.UPDATE));
        //更新首页的数据
        EventBus.getDefault().post(new Filter(true));
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));
        // finish does not end this method, so the kind-specific posts below still run.
        finish();
        switch (from) {
            case "jiefang":
                EventBus.getDefault().post(new FlowDetailActivity.HeightInfo(true));
                break;
            case "zifang":
                EventBus.getDefault().post(new ReviewDetailActivity.HeightInfo(true));
                break;
            case "weituo":
                EventBus.getDefault().post(Message.obtain());
                break;
            case "baobiao":
                EventBus.getDefault().post(Message.obtain());
                break;
            case "tuihetong":
                EventBus.getDefault().post(Message.obtain());
                break;
        }
    }

    /**
     * Closes through backToList, so leaving this way also posts the refresh events.
     */
    public void back(View view) {
        backToList();
    }
}
