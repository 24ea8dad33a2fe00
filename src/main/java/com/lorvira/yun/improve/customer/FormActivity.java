/*
 * Form for creating or editing a borrower or funder customer: the isFunder and isEdit extras pick
 * the title, source type and submit endpoint. Editing fills the inputs from the passed response,
 * including its source map; creating starts with one blank mobile and one blank landline row and
 * fetches the source map. Numbers live as EditText rows in two containers, filled from stored '|'-
 * or '%'-separated strings or the contact picker and read back on submit. doSubmit validates,
 * joins numbers with '|', posts the form and on success broadcasts an UpdateEvent and finishes.
 */
package com.lorvira.yun.improve.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lorvira.yun.R;
import com.lorvira.yun.base.SimpleBackBaseActivity;
import com.lorvira.yun.beans.CustomerEditBean;
import com.lorvira.yun.beans.CustomerEditRespon;
import com.lorvira.yun.beans.CustomerSourceRespon;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.interf.OnViewSelectedListener;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.TextUtils;
import com.lorvira.yun.utils.UtilAlertDialog;
import com.lorvira.yun.utils.VerifyUtil;
import com.lorvira.yun.views.CitySelectorView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.DensityUtil;
import org.xutils.view.annotation.ContentView;

//新建/修改借方、资方客户
@ContentView(R.layout.activity_customer_form)
public class FormActivity extends SimpleBackBaseActivity {

    /**
     * Intent extra keys shared by start() and the reads in loadData and onCreate.
     */
    private static final String EXTRA_IS_FUNDER = "extra_is_funder";
    private static final String EXTRA_IS_EDIT = "extra_is_edit";
    private static final String EXTRA_EDIT_INFO = "extra_edit_info";
    /**
     * Request code for the contact picker; onActivityResult ignores any other code.
     */
    private static final int REQUEST_CONTACT = 1;

    @BindView(R.id.layout_mobile_container)
    LinearLayout mLayoutMobileContainer;
    @BindView(R.id.layout_phone_container)
    LinearLayout mLayoutPhoneContainer;
    @BindView(R.id.tv_chose_from)
    TextView mTvChoseFrom;
    @BindView(R.id.rl_cutomer_status)
    RelativeLayout mRlCutomerStatus;
    @BindView(R.id.iv_to_contact)
    ImageButton mIvToContact;
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.et_id_card)
    EditText mEtIdCard;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_explain)
    EditText mEtExplain;
    @BindView(R.id.et_postscript)
    EditText mEtPostscript;
    @BindView(R.id.ll_explain)
    LinearLayout mLlExplain;
    @BindView(R.id.rb_male)
    RadioButton mRbMale;
    @BindView(R.id.rb_famale)
    RadioButton mRbFamale;

    private boolean isFunder;
    private boolean isEdit;
    private CustomerEditBean editBean;
    /**
     * From the edit response: "1" makes mLlExplain visible and makes doSubmit require and send
     * explain_content from mEtPostscript; any other value, including null, does neither.
     */
    private String isHideFy;
    /**
     * Source key to display name, filled from the edit response or by requestSource;
     * showSourceDialog refuses to open while it is null or empty.
     */
    private HashMap<String, String> sourceMap;
    /**
     * Selected source key, not the displayed name; doSubmit refuses to submit while it is empty.
     */
    private String source;
    /**
     * Raw city JSON, read lazily from R.raw.citys on the first area dialog and reused after that.
     */
    private String city_json;
    private ProgressUtils mProgressUtils;

    public static void start(Context context, boolean isFunder, boolean isEdit) {
        start(context, isFunder, isEdit, null);
    }

    /**
     * respon travels as a Serializable extra and is read back in onCreate only when isEdit is
     * true; passing null with isEdit true falls back to the create layout.
     */
    public static void start(Context context, boolean isFunder, boolean isEdit, CustomerEditRespon respon) {
        context.startActivity(new Intent(context, FormActivity.class)
                .putExtra(EXTRA_IS_FUNDER, isFunder)
                .putExtra(EXTRA_IS_EDIT, isEdit)
                .putExtra(EXTRA_EDIT_INFO, respon));
    }

    @Override
    protected void loadData() {
        isFunder = getIntent().getBooleanExtra(EXTRA_IS_FUNDER, false);
        isEdit = getIntent().getBooleanExtra(EXTRA_IS_EDIT, false);
        // Example: isEdit true and isFunder false give "修改借方客户"; both false give "新建借方客户".
        initTitle(String.format("%s%s客户", isEdit ? "修改" : "新建", isFunder ? "资方" : "借方"));
        setBackDrawableIcon(R.mipmap.nav_icon_return, DensityUtil.dip2px(13), DensityUtil.dip2px(23));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mProgressUtils = new ProgressUtils(this, FrameLayout.class);
        CustomerEditRespon respon = (CustomerEditRespon) getIntent().getSerializableExtra(EXTRA_EDIT_INFO);
        // isEdit and isFunder are assigned only in loadData; if it has not run by this point both
        // stay false and the create branch is taken.
        if (isEdit && respon != null) {
            // One response carries both party types; isFunder picks the funder data and funder
            // source map, otherwise the customer ones.
            editBean = isFunder ? respon.getFunder() : respon.getCustomer_data();
            sourceMap = isFunder ? respon.getFunder_client_source() : respon.getCustomer_client_source();
            isHideFy = respon.getIsHideFy();
            fillForm();
        } else {
            // Each container starts with one blank row so onActivityResult can read child 0 and
            // readNumbers has a row to read.
            addNumberView(mLayoutMobileContainer, "");
            addNumberView(mLayoutPhoneContainer, "");
            mRlCutomerStatus.setVisibility(View.GONE);
            mLlExplain.setVisibility(View.GONE);
            requestSource();
        }
    }

    private void fillForm() {
        mEtUserName.setText(editBean.getRealname());
        // A gender other than these two values leaves both radios unchecked, and doSubmit then
        // asks for a gender.
        mRbMale.setChecked("男".equals(editBean.getGender()));
        mRbFamale.setChecked("女".equals(editBean.getGender()));
        for (String number : splitNumbers(editBean.getMobilephone())) {
            addNumberView(mLayoutMobileContainer, number);
        }
        for (String number : splitNumbers(editBean.getTelephone())) {
            addNumberView(mLayoutPhoneContainer, number);
        }
        mEtIdCard.setText(editBean.getIdentity());
        if (!TextUtils.isEmpty(editBean.getNowstrict())) {
            mTvArea.setText(editBean.getNowstrict());
        }
        mEtAddress.setText(editBean.getNowstreet());
        mEtExplain.setText(editBean.getExplain());
        source = editBean.getSource();
        // The source name is shown only when the map holds the stored key; otherwise the label
        // keeps its layout text, but source still holds the key, so submit passes the source
        // check.
        if (sourceMap != null && !TextUtils.isEmpty(source) && sourceMap.containsKey(source)) {
            mTvChoseFrom.setText(sourceMap.get(source));
        }
        mRlCutomerStatus.setVisibility(View.VISIBLE);
        // "1" shows valid; any other value, including null, shows invalid.
        mTvState.setText("1".equals(editBean.getIs_valid()) ? "有效" : "无效");
        mLlExplain.setVisibility("1".equals(isHideFy) ? View.VISIBLE : View.GONE);
    }

    /**
     * Splits a stored number string on '|' or '%', trims each piece and drops blanks: "138 |%139"
     * gives ["138", "139"]. If nothing remains, including for an empty input, one empty string is
     * returned so the caller always adds at least one row.
     */
    private List<String> splitNumbers(String numbers) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(numbers)) {
            for (String number : numbers.split("[|%]")) {
                if (!TextUtils.isEmpty(number.trim())) {
                    list.add(number.trim());
                }
            }
        }
        if (list.isEmpty()) {
            list.add("");
        }
        return list;
    }

    private void addNumberView(LinearLayout container, String number) {
        EditText editText = new EditText(this);
        editText.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
        // The hint is chosen by comparing container identity with the mobile container; any other
        // container gets the landline hint.
        editText.setHint(container == mLayoutMobileContainer ? "请输入手机号码" : "请输入固定电话");
        editText.setTextSize(14);
        editText.setBackground(null);
        editText.setText(number);
        container.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Collects the trimmed, non-empty text of each row in order; every child is cast to EditText,
     * so the containers must hold only rows added by addNumberView.
     */
    private List<String> readNumbers(LinearLayout container) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            String number = ((EditText) container.getChildAt(i)).getText().toString().trim();
            if (!TextUtils.isEmpty(number)) {
                list.add(number);
            }
        }
        return list;
    }

    private void requestSource() {
        // Type "2" requests funder sources and "1" borrower sources; this runs only on the create
        // path, since editing takes the map from the response.
        new NetWork(mContext, Constants.CUSTOMER_SOURCE, new MapUtils(mContext).put("type", isFunder ? "2" : "1").get(), false,
                new ResultCallback<CustomerSourceRespon>() {
                    // Errors are ignored: sourceMap stays null and the source dialog shows its
                    // no-source toast.
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onResult(CustomerSourceRespon response) {
                        if (response != null) {
                            // A null response leaves any previous map in place.
                            sourceMap = response.getSource_type();
                        }
                    }

                    @Override
                    public void onStatus(String result, String code, String msg) {
                        showToast(msg);
                    }
                });
    }

    @OnClick({R.id.tv_chose_from, R.id.iv_to_contact, R.id.tv_area, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_chose_from:
                showSourceDialog();
                break;
            case R.id.iv_to_contact:
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_CONTACT);
                break;
            case R.id.tv_area:
                showAreaDialog();
                break;
            case R.id.btn_submit:
                doSubmit();
                break;
        }
    }

    private void showSourceDialog() {
        if (sourceMap == null || sourceMap.isEmpty()) {
            showToast("暂无客户来源");
            return;
        }
        // Options follow the map's value iteration order; the picked entry maps back to a key by
        // value through MapUtils.getKey.
        List<String> list = new ArrayList<>(sourceMap.values());
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, (options1, options2, options3, v1) -> {
            mTvChoseFrom.setText(list.get(options1));
            source = MapUtils.getKey(sourceMap, list.get(options1));
        })
                .setCancelColor(Color.parseColor("#a4a4a4"))
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    private void showAreaDialog() {
        // The first call reads the whole raw resource in 8 KB chunks and decodes it as UTF-8; on
        // IOException the trace is printed and no dialog opens, leaving city_json null so the next
        // tap retries.
        if (city_json == null) {
            try (InputStream in = getResources().openRawResource(R.raw.citys)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                city_json = out.toString("UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        UtilAlertDialog.ShowDialog(mContext, R.layout.dialog_area, Gravity.BOTTOM, false);
        CitySelectorView citySelectorView = UtilAlertDialog.dialog.findViewById(R.id.city_selector);
        citySelectorView.setCity_json(city_json);
        citySelectorView.showProvince();
        citySelectorView.setListener(new OnViewSelectedListener() {
            @Override
            public void setSelected(String info) {
                // An empty selection leaves the previous area text unchanged.
                if (!TextUtils.isEmpty(info)) {
                    mTvArea.setText(info);
                }
            }

            @Override
            public void setClosed() {
                UtilAlertDialog.CloseDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful contact pick with a data URI goes on; a cancel or any other request
        // code returns quietly.
        if (requestCode != REQUEST_CONTACT || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The projection puts the display name at column 0 and the number at column 1, matching
        // getString(0) and getString(1) below; try-with-resources closes the cursor, and a null
        // cursor is skipped by the check inside.
        try (Cursor cursor = getContentResolver().query(data.getData(), new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // The contact name only fills an empty name field and never overwrites typed text.
                if (TextUtils.isEmpty(mEtUserName.getText().toString().trim())) {
                    mEtUserName.setText(cursor.getString(0));
                }
                // Spaces and hyphens are removed, so "138-0013 8000" becomes "13800138000"; a null
                // number becomes empty.
                String number = cursor.getString(1) == null ? "" : cursor.getString(1).replaceAll("[\\s-]", "");
                // Child 0 always exists because both onCreate paths add at least one row; the
                // number fills it when blank, otherwise it goes into a new row.
                EditText first = (EditText) mLayoutMobileContainer.getChildAt(0);
                if (TextUtils.isEmpty(first.getText().toString().trim())) {
                    first.setText(number);
                } else {
                    addNumberView(mLayoutMobileContainer, number);
                }
            }
        }
    }

    private void doSubmit() {
        String realname = mEtUserName.getText().toString().trim();
        List<String> mobiles = readNumbers(mLayoutMobileContainer);
        List<String> phones = readNumbers(mLayoutPhoneContainer);
        String area = mTvArea.getText().toString().trim();
        String explain_content = mEtPostscript.getText().toString().trim();
        // Checks run in this order and stop at the first failure: name, gender, at least one
        // mobile or landline, source, then the postscript when required.
        if (TextUtils.isEmpty(realname)) {
            showToast("请输入客户姓名");
            return;
        } else if (!mRbMale.isChecked() && !mRbFamale.isChecked()) {
            showToast("请选择性别");
            return;
        } else if (mobiles.isEmpty() && phones.isEmpty()) {
            showToast("请输入联系电话");
            return;
        } else if (TextUtils.isEmpty(source)) {
            showToast("请选择客户来源");
            return;
        } else if (isEdit && "1".equals(isHideFy) && explain_content.length() < 10) {
            showToast(TextUtils.isEmpty(explain_content) ? "请输入申请附言" : "申请附言至少10个字符");
            return;
        }
        // Each non-empty row is checked with VerifyUtil; one bad mobile or landline stops the
        // submit before any request is made.
        for (String mobile : mobiles) {
            if (!VerifyUtil.isMobileNO(mobile)) {
                showToast("手机号码格式不正确");
                return;
            }
        }
        for (String phone : phones) {
            if (!VerifyUtil.isTelePhoneNo(phone)) {
                showToast("固定电话格式不正确");
                return;
            }
        }
        HashMap<String, String> map = MapUtils.getMap(mContext);
        // The id key depends on party type, funder_id for funders and customer_id otherwise;
        // create requests send no id.
        if (isEdit && editBean != null) {
            map.put(isFunder ? "funder_id" : "customer_id", isFunder ? editBean.getFunder_id() : editBean.getCustomer_id());
        }
        map.put("realname", realname);
        map.put("gender", mRbMale.isChecked() ? "男" : "女");
        // Rows are joined with '|', so two mobiles become "13800000000|13900000000", the format
        // splitNumbers reads back; no rows give an empty string.
        map.put("mobilephone", android.text.TextUtils.join("|", mobiles));
        map.put("telephone", android.text.TextUtils.join("|", phones));
        map.put("identity", mEtIdCard.getText().toString().trim());
        // "请选择" is treated as the unset placeholder and sent as empty.
        map.put("nowstrict", area.equals("请选择") ? "" : area);
        map.put("nowstreet", mEtAddress.getText().toString().trim());
        map.put("source", source);
        map.put("explain", mEtExplain.getText().toString().trim());
        if (isEdit && "1".equals(isHideFy)) {
            map.put("explain_content", explain_content);
        }
        // Connectivity is checked after validation, so form errors are still reported while
        // offline.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            showToast("当前无网络");
            return;
        }
        // Each of the three callbacks stops the progress view, so none of the paths leaves it
        // running.
        mProgressUtils.start();
        new NetWork(mContext, isFunder ? Constants.FUNDER_CUSTOMER_SUBMIT : Constants.DEBIT_CUSTOMER_SUBMIT, map, true,
                new ResultCallback<String>() {
                    @Override
                    public void onError(String msg) {
                        mProgressUtils.stop();
                    }

                    @Override
                    public void onResult(String response) {
                        mProgressUtils.stop();
                        showToast("提交成功");
                        // Posts UPDATE_PAGE on the default EventBus before finishing, so any
                        // subscriber can reload.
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
