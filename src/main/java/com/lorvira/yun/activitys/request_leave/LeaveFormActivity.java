/*
 * Drives a leave-request form: it fetches form settings and the default approvers and copy
 * recipients from the server, lets the user pick a leave type, start and end half-days, amounts
 * and image attachments, and posts the whole form. The three lists of attachments, approvers and
 * copy recipients each keep a trailing placeholder item that their grids draw as an add button, so
 * inserts go just before the last item and loops stop one short of it. Picking both dates derives
 * the off-duty day count, and changing that count re-requests the default approvers and copy
 * recipients. Static fields hold a form snapshot, the picked times and a contact holder across
 * instances, so leaving with back and reopening restores the entries until a successful submit
 * clears them.
 */
package com.lorvira.yun.activitys.request_leave;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.lorvira.yun.R;
import com.lorvira.yun.activitys.contact.ContactsActivity;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.IntentBean;
import com.lorvira.yun.beans.LeaveForm;
import com.lorvira.yun.beans.LeaveFormData;
import com.lorvira.yun.beans.LoginBean;
import com.lorvira.yun.beans.OldBitmapBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.decorator.BitmapDecorator;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.improve.home.Filter;
import com.lorvira.yun.improve.view.BottomMenu;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.AuthUtil;
import com.lorvira.yun.utils.BitmapUtils;
import com.lorvira.yun.utils.CommonUtils;
import com.lorvira.yun.utils.ETUtils;
import com.lorvira.yun.utils.HeaderUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.views.CircleTextImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Relies on members inherited from BaseActivity: gson, mContext, showToast, show, isEmpty,
 * getBmpFromPath and removeZero, plus the onKeyboardShow and onKeyboardHide hooks it overrides
 * here.
 */
public class LeaveFormActivity extends BaseActivity {
    public static List<Activity> activityList = new ArrayList<>();
    /**
     * Static contact holder read in onActivityResult when the contacts screen finishes without
     * returning an Intent; an empty id or "-1" there means nothing was picked. It is replaced with
     * a fresh instance after a successful submit, so a later form does not reuse the old contact.
     */
    public static IntentBean intentBean = new IntentBean();
    @BindView(R.id.btmMenu)
    BottomMenu btmMenu;
    /**
     * Request code for picking an approver, dispatched to the first case of onActivityResult.
     */
    public static final int GET_CONTACT_DATA_ALLOW = 6;
    /**
     * Request code for picking a copy recipient, dispatched to the GET_CONTACT_DATA_TO case of
     * onActivityResult.
     */
    private static final int GET_CONTACT_DATA_TO = 7;

    @BindView(R.id.tvQingJiaLeiXing)
    TextView tvQingJiaLeiXing;
    @BindView(R.id.tvKaiShiShiJian)
    TextView tvKaiShiShiJian;
    @BindView(R.id.tvJieShuShiJian)
    TextView tvJieShuShiJian;
    @BindView(R.id.etBenXiuShiChang)
    EditText etBenXiuShiChang;
    @BindView(R.id.etBuZaiGangTianShu)
    EditText etBuZaiGangTianShu;
    @BindView(R.id.etMuBiaoYeJi)
    EditText etMuBiaoYeJi;
    @BindView(R.id.etWanChengYeJi)
    EditText etWanChengYeJi;
    @BindView(R.id.etWeiWanChengYunNuo)
    EditText etWeiWanChengYunNuo;
    @BindView(R.id.tvQingJiaShiYou)
    EditText tvQingJiaShiYou;
    @BindView(R.id.rvFuJian)
    RecyclerView rvFuJian;
    @BindView(R.id.rvShenPiRen)
    RecyclerView rvShenPiRen;
    @BindView(R.id.rvChaoSongRen)
    RecyclerView rvChaoSongRen;
    /**
     * Created in init and then given the attachment grid in onCreate, so init has to run before
     * that setup.
     */
    private RVUtils rvFuJianUtils;
    private RVUtils rvShenPiRenUtils;
    /**
     * Leave type names from the server, filled by getData and offered by showLeaveTypeDialog;
     * empty until that response arrives.
     */
    List<String> leaveTypes = new ArrayList<>();
    /**
     * Picker labels built once by getTimeList, one per day and 1000 in all; showDateDialog turns a
     * picked index back into a date by parsing its label.
     */
    List<String> times = new ArrayList<>();
    private HeaderUtils headerUtils;
    private ProgressUtils progressUtils;
    private NetDisconnectUtils netDisconnectUtils;
    /**
     * Item view of the approver grid's add cell, stored each time that cell is bound.
     */
    private View lastAllowView;
    @BindView(R.id.outView)
    View outView;
    /**
     * Set when the off-duty days field gains focus or is clicked; onKeyboardHide then calls
     * refreshList, which clears it again in every outcome.
     */
    private boolean FLAG_CLICK_BU_ZAI_GANG_TIAN_SHU;
    private boolean DONT_ADD_THE_BMP;
    private boolean ADD_FLAG;
    /**
     * Years of the picked start and end, used only to decide whether an end earlier than the start
     * is rejected.
     */
    private int startYear;
    private int endYear;
    @BindView(R.id.ll_chao_song_ren)
    LinearLayout llChaoSongRen;
    @BindView(R.id.ll_business)
    LinearLayout llBusiness;
    /**
     * Approvers in submission order, ending with an empty placeholder bean once getData or
     * refreshList has appended it; the grid draws that last bean as the add button.
     */
    private List<LeaveForm.DataBean.DefaultAllowBean> allowBeans = new ArrayList<>();
    /**
     * Copy recipients, kept with the same trailing placeholder as the approver list.
     */
    private List<LeaveForm.DataBean.DefaultToBean> toBeans = new ArrayList<>();

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each case handles two kinds of return: with no Intent the pick is read from the static
        // intentBean, and with an Intent it is read from the extras contact_id, contact_name and
        // contact_pic, accepted only when resultCode is 6. A new person is inserted at size minus
        // one, ahead of the placeholder, so [a, placeholder] becomes [a, new, placeholder]; the
        // insert relies on the placeholder that getData adds.
        switch (requestCode) {
            case GET_CONTACT_DATA_ALLOW:
                if (data == null) {
                    // An empty id or "-1" means no contact was picked, so the list is left
                    // unchanged.
                    if (isEmpty(intentBean.getContact_id())) {
                        return;
                    }
                    if (intentBean.getContact_id().equals("-1")) {
                        return;
                    }
                    for (int i = 0; i < allowBeans.size(); i++) {
                        // Refuses the logged-in user's own id, read from shared preferences under
                        // LoginBean.USER_ID, as an approver.
                        if (SPUtils.getString(this, LoginBean.USER_ID, "").equals(intentBean.getContact_id())) {
                            showToast("自己不能审批自己");
                            return;
                        }
                    }
                    for (int i = 0; i < allowBeans.size(); i++) {
                        // Ids are compared as ints, so the picked id string goes through
                        // Integer.parseInt; picking id 7 while 7 is already listed shows the
                        // duplicate toast and adds nothing.
                        if (allowBeans.get(i).getAllow_id() == Integer.parseInt(intentBean.getContact_id())) {
                            showToast("不能选择重复的审批人");
                            return;
                        }
                    }
                    LeaveForm.DataBean.DefaultAllowBean allowBean = new LeaveForm.DataBean.DefaultAllowBean();
                    allowBean.setAllow_id(Integer.parseInt(intentBean.getContact_id()));
                    allowBean.setAllow_name(intentBean.getContact_name());
                    allowBean.setPicload(intentBean.getContact_pic());
                    L.d("Test123", "**********" + intentBean.getContact_pic());
                    allowBeans.add(allowBeans.size() - 1, allowBean);
                    rvShenPiRen.getAdapter().notifyDataSetChanged();
                } else if (resultCode == GET_CONTACT_DATA_ALLOW) {
                    for (int i = 0; i < allowBeans.size(); i++) {
                        if (SPUtils.getString(this, LoginBean.USER_ID, "").equals(data.getStringExtra("contact_id"))) {
                            showToast("自己不能审批自己");
                            return;
                        }
                    }
                    for (int i = 0; i < allowBeans.size(); i++) {
                        if (allowBeans.get(i).getAllow_id() == Integer.parseInt(data.getStringExtra("contact_id"))) {
                            showToast("不能选择重复的审批人");
                            return;
                        }
                    }
                    LeaveForm.DataBean.DefaultAllowBean allowBean = new LeaveForm.DataBean.DefaultAllowBean();
                    allowBean.setAllow_id(Integer.parseInt(data.getStringExtra("contact_id")));
                    allowBean.setPicload(data.getStringExtra("contact_pic"));
                    L.d("Test123", "############" + data.getStringExtra("contact_pic"));
                    allowBean.setAllow_name(TextUtils.isEmpty(data.getStringExtra("contact_name")) ? "---" : data.getStringExtra("contact_name"));
                    allowBeans.add(allowBeans.size() - 1, allowBean);
                    rvShenPiRen.getAdapter().notifyDataSetChanged();
                }
                break;
            case GET_CONTACT_DATA_TO:
                // Copy recipients get only the duplicate check; unlike approvers, the logged-in
                // user may be picked.
                if (data == null) {
                    if (isEmpty(intentBean.getContact_id())) {
                        return;
                    }
                    if (intentBean.getContact_id().equals("-1")) {
                        return;
                    }
                    for (int i = 0; i < toBeans.size(); i++) {
                        if (toBeans.get(i).getTo_id() == Integer.parseInt(intentBean.getContact_id())) {
                            showToast("不能选择重复的抄送人");
                            return;
                        }
                    }
                    LeaveForm.DataBean.DefaultToBean toBean = new LeaveForm.DataBean.DefaultToBean();
                    toBean.setTo_id(Integer.parseInt(intentBean.getContact_id()));
                    toBean.setTo_name(intentBean.getContact_name());
                    toBean.setPicload(intentBean.getContact_pic());
                    toBeans.add(toBeans.size() - 1, toBean);
                    rvChaoSongRen.getAdapter().notifyDataSetChanged();
                } else if (resultCode == GET_CONTACT_DATA_ALLOW) {
                    for (int i = 0; i < toBeans.size(); i++) {
                        if (toBeans.get(i).getTo_id() == Integer.parseInt(data.getStringExtra("contact_id"))) {
                            showToast("不能选择重复的抄送人");
                            return;
                        }
                    }
                    LeaveForm.DataBean.DefaultToBean toBean = new LeaveForm.DataBean.DefaultToBean();
                    toBean.setPicload(data.getStringExtra("contact_pic"));
                    toBean.setTo_id(Integer.parseInt(data.getStringExtra("contact_id")));
                    toBean.setTo_name(TextUtils.isEmpty(data.getStringExtra("contact_name")) ? "---" : data.getStringExtra("contact_name"));
                    toBeans.add(toBeans.size() - 1, toBean);
                    rvChaoSongRen.getAdapter().notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Back stores the current entries in the static snapshot before finishing, so reopening the
     * form restores them through restoreData.
     */
    @Override
    public void onBackPressed() {
        saveDataBeforeBack();
        finish();
    }

    /**
     * Strips the trailing placeholders, then copies every field, the three lists and the picked
     * start and end into the static leaveFormData. The placeholders are removed because init and
     * getData append fresh ones when the form is reopened, which would otherwise leave two add
     * cells.
     */
    private void saveDataBeforeBack() {
        // Each removal is guarded so an empty list does not throw. The contact lists end in a
        // placeholder only once getData has built their grids.
        if (bitmaps.size() != 0) {
            bitmaps.remove(bitmaps.size() - 1);
        }
        if (allowBeans.size() != 0 && rvShenPiRen.getAdapter() != null) {
            allowBeans.remove(allowBeans.size() - 1);
        }
        if (toBeans.size() != 0 && rvChaoSongRen.getAdapter() != null) {
            toBeans.remove(toBeans.size() - 1);
        }
        // The snapshot takes the displayed text, so amounts are stored with any separators
        // onKeyboardHide added.
        leaveFormData = new LeaveFormData(tvQingJiaLeiXing.getText().toString()
                , tvKaiShiShiJian.getText().toString()
                , tvJieShuShiJian.getText().toString()
                , etBenXiuShiChang.getText().toString()
                , etBuZaiGangTianShu.getText().toString()
                , bitmaps
                , etMuBiaoYeJi.getText().toString()
                , etWanChengYeJi.getText().toString()
                , etWeiWanChengYunNuo.getText().toString()
                , tvQingJiaShiYou.getText().toString()
                , allowBeans,
                toBeans);
        // start and end are the picked days in epoch milliseconds, stored alongside their labels.
        leaveFormData.setStart(start);
        leaveFormData.setEnd(end);
    }

    /**
     * Static so it outlives the activity; onCreate restores from it when it is non-null, and a
     * successful submit sets it back to null.
     */
    public static LeaveFormData leaveFormData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_form);
        // Binds the @BindView fields; restoreData and every later step touch them, so this has to
        // come first.
        ButterKnife.bind(this);
        // Passes the bounds 0.0 and 999.0 for the off-duty days field to ETUtils.
        ETUtils.setRegion(etBuZaiGangTianShu, 0.0, 999.0);
        // Runs before init and getData, so restored approvers and copy recipients make getData
        // skip the server defaults, and restored images sit ahead of the placeholder that init
        // appends.
        restoreData();
        // The header's back action does the same save-then-finish as onBackPressed.
        headerUtils = new HeaderUtils(this, "请假申请", v -> {
            saveDataBeforeBack();
            finish();
        });
        progressUtils = new ProgressUtils(this, RelativeLayout.class);
        // Clicking the disconnect view only hides it.
        netDisconnectUtils = new NetDisconnectUtils(this, RelativeLayout.class, v -> {
            netDisconnectUtils.hide();
        });
        // getData answers asynchronously and builds the approver and copy grids in its callback,
        // so those adapters stay null until the response arrives; refreshList and
        // saveDataBeforeBack check for that.
        getData();
        // init has to run before the attachment grid is set up below, because it creates
        // rvFuJianUtils and appends the placeholder attachment.
        init();
        // Attachment grid with 4 columns; LeaveDetailActivity.getIndex chooses among the four
        // layouts by position. The last item is the add cell, and every other cell shows a
        // thumbnail with a delete button.
        rvFuJianUtils.gridManager(4, true).adapter(bitmaps,
                (holder, pos) -> {
                    if (pos == bitmaps.size() - 1) {
                        holder.getView(R.id.iv_delete).setVisibility(View.INVISIBLE);
                        eightView = holder.getView(R.id.iv_delete);
                        ((ImageView) holder.getView(R.id.iv_fujian)).setScaleType(ImageView.ScaleType.CENTER);
                        holder.setImageResource(R.id.iv_fujian, R.mipmap.rect_add);
                        holder.getView(R.id.iv_fujian).setOnClickListener(v -> {
                            // Eight images plus the placeholder make nine items, the limit.
                            if (bitmaps.size() == 9) {
                                showToast("最多只能选择8张图片");
                                return;
                            }
                            Album.image(this)
                                    .multipleChoice()
                                    .requestCode(1)
                                    .columnCount(2)
                                    .selectCount(9 - bitmaps.size())
                                    .camera(true)
                                    .widget(
                                            Widget.newDarkBuilder(this)
                                                    .title("选择附件")
                                                    .toolBarColor(Color.BLACK)
                                                    .statusBarColor(Color.BLACK)
                                                    .build()
                                    )
                                    .filterSize(attributes -> attributes >= 1024 * 1024 * 10)
                                    .filterMimeType(attr -> {
                                        L.fmt10("attr is %s", attr);
                                        return !attr.equals("image/jpg")
                                                && !attr.equals("image/png")
                                                && !attr.equals("image/jpeg");
                                    })
                                    .afterFilterVisibility(false)
                                    .onResult((requestCode, result) -> {
                                        if (requestCode == 1) {
                                            for (int i = 0; i < result.size(); i++) {
                                                // Each picked image is decoded and saved by
                                                // BitmapUtils under a random UUID .jpeg name,
                                                // passing 60; the decorator's File points to that
                                                // name in the external storage root and carries a 50
                                                // by 50 bitmap. The fileName field is assigned
                                                // inline here and read on the next line.
                                                BitmapUtils.saveBitmapToSDCard(BitmapUtils.decodeBitmap(result.get(i).getPath()), fileName = UUID.randomUUID().toString() + ".jpeg", 60);
                                                BitmapDecorator decorator = new BitmapDecorator(fileName, new File(Environment.getExternalStorageDirectory().toString(), fileName), getBmpFromPath(result.get(i).getPath(), 50, 50));
                                                // Caps the list at nine items, inserting each new
                                                // image just before the placeholder.
                                                if (bitmaps.size() < 9) {
                                                    bitmaps.add(bitmaps.size() - 1, decorator);
                                                }
                                            }
                                            // The signature comes from AuthUtil.auth over the map
                                            // before "sign" itself is put into it.
                                            HashMap<String, String> map = MapUtils.getMap(mContext);
                                            map.put("sign", AuthUtil.auth(map));
                                            PostFormBuilder builder = OkHttpUtils.post();
                                            int count = 0;
                                            // Stops before the placeholder and skips images
                                            // already posted, so each upload sends only the new
                                            // files under the field pics[] and earlier ones are
                                            // not sent twice.
                                            for (int index = 0; index < bitmaps.size() - 1; index++) {
                                                L.d("red", "循环---" + index);
                                                if (!bitmaps.get(index).isPosted()) {
                                                    builder.addFile("pics[]", bitmaps.get(index).getFileName(), bitmaps.get(index).getFile());
                                                    count++;
                                                }
                                            }
                                            HashMap<String, String> headerMap = new HashMap<>();
                                            headerMap.put("device_num", Build.SERIAL);
                                            headerMap.put("version", CommonUtils.getVersionInfo(mContext));
                                            headerMap.put("User-Agent", System.getProperty("http.agent"));
                                            // The host is HOST_ONLINE when the ref_audit_pass
                                            // preference is true and HOST_AUDIT_PASS otherwise;
                                            // the same choice builds avatar URLs in getData.
                                            String host = String.format("%s", SPUtils.getBoolean(mContext, "ref_audit_pass", false) ? Constants.HOST_ONLINE : Constants.HOST_AUDIT_PASS);
                                            builder.headers(headerMap).url(host + Constants.LEAVE_IMG).params(map).build().execute(new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    LeaveFormActivity.this.showToast("附件上传失败");
                                                }

                                                @Override
                                                public void onResponse(String response, int id) {
                                                    L.fmt10("response is %s", response);
                                                    // Code 1003 shows the server's message and changes
                                                    // nothing; any other code counts as success and the
                                                    // returned URLs are assigned.
                                                    OldBitmapBean bean = LeaveFormActivity.this.gson.fromJson(response, OldBitmapBean.class);
                                                    if (bean.getCode() == 1003) {
                                                        LeaveFormActivity.this.showToast(bean.getMsg());
                                                    } else {
                                                        LeaveFormActivity.this.showToast("上传成功");
                                                        // Returned URLs are matched in order to the images
                                                        // not yet posted. With A already posted and B and C
                                                        // new, data [u1, u2] gives B u1 and C u2; if fewer
                                                        // URLs come back, the rest stay unposted and are
                                                        // sent again with the next upload.
                                                        int index1 = 0;
                                                        for (int index = 0; index < bitmaps.size() - 1; index++) {
                                                            if (!bitmaps.get(index).isPosted() && bean.getData().size() > index1) {
                                                                bitmaps.get(index).setPosted(true);
                                                                bitmaps.get(index).setUrl(bean.getData().get(index1));
                                                                index1++;
                                                            }
                                                        }

                                                        //  删除已上传成功但仍在本地存在的文件
                                                        for (int index2 = 0; index2 < bitmaps.size() - 1; index2++) {
                                                            if (bitmaps.get(index2).isPosted() && bitmaps.get(index2).getFile().exists()) {
                                                                bitmaps.get(index2).getFile().delete();
                                                            }
                                                        }
                                                        rvFuJian.getAdapter().notifyDataSetChanged();
                                                    }
                                                }
                                            });
                                        }
                                    })
                                    .onCancel((requestCode, result) -> {

                                    })
                                    .start();
                        });
                    } else {
                        // Thumbnail cells clear the background and set an empty click handler, so
                        // a recycled view that was once the add cell no longer opens the album.
                        holder.getView(R.id.iv_fujian).setBackground(null);
                        holder.setOnClickListener(R.id.iv_fujian, v -> {

                        });
                        show(holder.getView(R.id.iv_delete));
                        holder.setImageBitmap(R.id.iv_fujian, bitmaps.get(pos).getBitmap());
                        // Deleting drops the image from the list, so it is neither sent in roads
                        // nor kept in the snapshot, and the grid is redrawn to renumber the cells.
                        holder.getView(R.id.iv_delete).setOnClickListener(v -> {
                            bitmaps.remove(pos);
                            rvFuJian.getAdapter().notifyDataSetChanged();
                        });
                    }
                },
                position -> LeaveDetailActivity.getIndex(position),
                R.layout.iv_fujian_left,
                R.layout.iv_fujian_center,
                R.layout.iv_fujian_center1,
                R.layout.iv_fujian_right);
    }

    /**
     * Copies the static snapshot back into the views and lists; with no snapshot nothing changes
     * and the fields start empty. The lists are appended to, and their placeholders are added
     * afterwards by init and getData.
     */
    private void restoreData() {
        if (leaveFormData != null) {
            tvQingJiaLeiXing.setText(leaveFormData.getLeaveType());
            tvKaiShiShiJian.setText(leaveFormData.getStartTime());
            tvJieShuShiJian.setText(leaveFormData.getEndTime());
            etBenXiuShiChang.setText(leaveFormData.getRestTime());
            etBuZaiGangTianShu.setText(leaveFormData.getLeaveTime());
            bitmaps.addAll(leaveFormData.getBitmapDecorators());
            etMuBiaoYeJi.setText(leaveFormData.getTargetScore());
            etWanChengYeJi.setText(leaveFormData.getDoneScore());
            etWeiWanChengYunNuo.setText(leaveFormData.getPromise());
            tvQingJiaShiYou.setText(leaveFormData.getReason());
            allowBeans.addAll(leaveFormData.getAllowBeans());
            toBeans.addAll(leaveFormData.getToBeans());
        }
    }

    /**
     * Wires the field listeners and pickers, builds the date labels and seeds the attachment list
     * with its placeholder.
     */
    private void init() {
        // Any focus on the off-duty days field marks it, so the next keyboard hide re-requests the
        // default approvers.
        etBuZaiGangTianShu.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                FLAG_CLICK_BU_ZAI_GANG_TIAN_SHU = true;
            }
        });
        etBuZaiGangTianShu.setOnClickListener(v -> {
            // Tapping a field shows its cursor; onKeyboardHide hides all cursors again.
            etBuZaiGangTianShu.setCursorVisible(true);
            FLAG_CLICK_BU_ZAI_GANG_TIAN_SHU = true;
        });
        etBenXiuShiChang.setOnClickListener(v -> etBenXiuShiChang.setCursorVisible(true));
        etMuBiaoYeJi.setOnClickListener(v -> etMuBiaoYeJi.setCursorVisible(true));
        etWanChengYeJi.setOnClickListener(v -> etWanChengYeJi.setCursorVisible(true));
        etWeiWanChengYunNuo.setOnClickListener(v -> etWeiWanChengYunNuo.setCursorVisible(true));
        // The activity itself is passed as the listener, so it relies on BaseActivity implementing
        // View.OnLayoutChangeListener.
        outView.addOnLayoutChangeListener(this);
        tvQingJiaLeiXing.setOnClickListener(v -> showLeaveTypeDialog());
        // Builds times and the date formats before either date picker can be opened.
        getTimeList();
        tvKaiShiShiJian.setOnClickListener(v -> showDateDialog(tvKaiShiShiJian));
        tvJieShuShiJian.setOnClickListener(v -> showDateDialog(tvJieShuShiJian));
        rvFuJianUtils = new RVUtils(rvFuJian);
        // Runs once, adding the placeholder with an empty file name, a null File and a resource
        // bitmap; the grid renders it as the add cell.
        for (int index = 0; index < 1; index++) {
            bitmaps.add(new BitmapDecorator("", null, BitmapFactory.decodeResource(getResources(), R.drawable.icon_head_portrait)));
        }
    }

    private View eightView;

    /**
     * Loads the form settings with the base request map and, in the response, shows optional
     * sections, fills the leave types, seeds approvers and copy recipients and builds their grids.
     * Error and status replies only show the message and leave both grids without adapters.
     */
    private void getData() {
        new NetWork(LeaveFormActivity.this, Constants.LEAVE_FORM, MapUtils.getMap(LeaveFormActivity.this), false, new ResultCallback<LeaveForm.DataBean>() {
            @Override
            public void onResult(LeaveForm.DataBean response) {
                L.fmt11("第一次的数据gson" + gson.toJson(response));
                // Is_business "1" shows the performance section, whose three fields
                // commitLeaveForm then requires.
                if (response.getIs_business().equals("1")) {
                    //   1 需要  是业务员
                    llBusiness.setVisibility(View.VISIBLE);
                }
                // cc_switch 1 shows the copy-recipient section.
                if (response.getCc_switch() == 1) {
                    //   1开启
                    llChaoSongRen.setVisibility(View.VISIBLE);
                }
                leaveTypes.addAll(response.getType_arr());
                // Server defaults are used only when nothing was restored from the snapshot, while
                // the placeholder is appended in every case.
                if (allowBeans.size() == 0 && response.getDefault_allow() != null) {
                    allowBeans.addAll(response.getDefault_allow());
                }
                allowBeans.add(new LeaveForm.DataBean.DefaultAllowBean());
                if (toBeans.size() == 0 && response.getDefault_to() != null) {
                    toBeans.addAll(response.getDefault_to());
                }
                toBeans.add(new LeaveForm.DataBean.DefaultToBean());
                // Approver grid with 3 columns, using the same layout for every position.
                new RVUtils(rvShenPiRen).gridManager(3, true)
                        .adapter(allowBeans,
                                (holder, pos) -> {
                                    // The last cell is the add button; it opens the contacts
                                    // screen unless isCompile is 0.
                                    if (pos == allowBeans.size() - 1) {
                                        holder.getView(R.id.iv_delete).setVisibility(View.INVISIBLE);
                                        lastAllowView = holder.getItemView();
                                        holder.getView(R.id.iv_dot).setVisibility(View.INVISIBLE);
                                        holder.setImageResource(R.id.iv_shenpiren, R.mipmap.circle_add);
                                        holder.setText(R.id.tv_shenpiren, "");
                                        holder.getItemView().setOnClickListener(v -> {
                                            if (response.getIsCompile() == 0) {
                                                showToast("当前工号不允许手动添加");
                                                return;
                                            }
                                            // Eleven items means ten approvers plus the
                                            // placeholder, the maximum.
                                            if (allowBeans.size() == 11) {
                                                showToast("最多选择10个审批人");
                                                return;
                                            }
                                            Intent intent = new Intent(v.getContext(), ContactsActivity.class);
                                            intent.putExtra("from_leave", true);
                                            // The pick comes back through onActivityResult under
                                            // GET_CONTACT_DATA_ALLOW.
                                            startActivityForResult(intent, GET_CONTACT_DATA_ALLOW);
                                        });
                                    } else {
                                        //  是否可以删除
                                        if (response.getIsCompile() == 0) {
                                            // With isCompile 0 the listed approvers cannot be
                                            // removed either, matching the blocked add button.
                                            holder.getView(R.id.iv_delete).setVisibility(View.INVISIBLE);
                                        } else {
                                            LeaveFormActivity.this.show(holder.getView(R.id.iv_delete));
                                        }
                                        holder.getView(R.id.iv_delete).setOnClickListener(v -> {
                                            // Removes by the bound position; notifyDataSetChanged
                                            // then rebinds every cell so later cells get their new
                                            // positions.
                                            allowBeans.remove(pos);
                                            rvShenPiRen.getAdapter().notifyDataSetChanged();
                                        });
                                        holder.getItemView().setOnClickListener(v -> {
                                        });
                                        holder.getView(R.id.iv_dot).setVisibility(View.VISIBLE);
                                        // An empty picload shows the default icon; otherwise the
                                        // path is appended to the same host choice as the upload
                                        // and loaded as a circle image.
                                        if (isEmpty(allowBeans.get(pos).getPicload())) {
                                            holder.setImageResource(R.id.iv_shenpiren, R.mipmap.icon_user_big);
                                        } else {
                                            String host = String.format("%s", SPUtils.getBoolean(mContext, "ref_audit_pass", false) ? Constants.HOST_ONLINE : Constants.HOST_AUDIT_PASS);
                                            BitmapUtils.showCircleBitmap(mContext, ((CircleTextImageView) holder.getView(R.id.iv_shenpiren)), host + allowBeans.get(pos).getPicload());
                                        }
                                        L.fmt10("66666666666666666" + allowBeans.get(pos).getPicload());
                                        holder.setText(R.id.tv_shenpiren, allowBeans.get(pos).getAllow_name());
                                        L.fmt10("*************************" + allowBeans.get(pos).getAllow_name());
                                    }
                                },
                                position -> 0,
                                R.layout.iv_shenpiren_left
                        );
                // The copy grid mirrors the approver grid with its own ten-person limit and the
                // GET_CONTACT_DATA_TO request code; it is built even when cc_switch leaves its
                // section hidden.
                new RVUtils(rvChaoSongRen).gridManager(3, true)
                        .adapter(toBeans,
                                (holder, pos) -> {
                                    // The dot is hidden first and shown again only for real
                                    // recipients, so a recycled view keeps no stale dot.
                                    holder.getView(R.id.iv_dot).setVisibility(View.INVISIBLE);
                                    if (pos == toBeans.size() - 1) {
                                        holder.getView(R.id.iv_delete).setVisibility(View.INVISIBLE);
                                        holder.getView(R.id.iv_dot).setVisibility(View.INVISIBLE);
                                        holder.setImageResource(R.id.iv_shenpiren, R.mipmap.circle_add);
                                        holder.setText(R.id.tv_shenpiren, "");
                                        holder.getItemView().setOnClickListener(v -> {
                                            if (response.getIsCompile() == 0) {
                                                showToast("当前工号不允许手动添加");
                                                return;
                                            }
                                            if (toBeans.size() == 11) {
                                                showToast("最多选择10个抄送人");
                                                return;
                                            }
                                            Intent intent = new Intent(v.getContext(), ContactsActivity.class);
                                            intent.putExtra("from_leave", true);
                                            startActivityForResult(intent, GET_CONTACT_DATA_TO);
                                        });
                                    } else {
                                        //  是否可以删除
                                        if (response.getIsCompile() == 0) {
                                            holder.getView(R.id.iv_delete).setVisibility(View.INVISIBLE);
                                        } else {
                                            LeaveFormActivity.this.show(holder.getView(R.id.iv_delete));
                                        }
                                        holder.getView(R.id.iv_delete).setOnClickListener(v -> {
                                            toBeans.remove(pos);
                                            rvChaoSongRen.getAdapter().notifyDataSetChanged();
                                        });
                                        holder.getItemView().setOnClickListener(v -> {
                                        });
                                        holder.getView(R.id.iv_dot).setVisibility(View.VISIBLE);
                                        if (isEmpty(toBeans.get(pos).getPicload())) {
                                            holder.setImageResource(R.id.iv_shenpiren, R.mipmap.icon_user_big);
                                        } else {
                                            String host = String.format("%s", SPUtils.getBoolean(mContext, "ref_audit_pass", false) ? Constants.HOST_ONLINE : Constants.HOST_AUDIT_PASS);
                                            BitmapUtils.showCircleBitmap(mContext, ((CircleTextImageView) holder.getView(R.id.iv_shenpiren)), host + toBeans.get(pos).getPicload());
                                        }
                                        holder.setText(R.id.tv_shenpiren, toBeans.get(pos).getTo_name());
                                    }
                                },
                                position -> 0,
                                R.layout.iv_shenpiren_left
                        );
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * When the keyboard opens, cursors return and a focused amount field loses its commas so the
     * raw number can be edited, e.g. "12,345" becomes "12345".
     */
    @Override
    protected void onKeyboardShow() {
        etBenXiuShiChang.setCursorVisible(true);
        etBuZaiGangTianShu.setCursorVisible(true);
        etMuBiaoYeJi.setCursorVisible(true);
        etWanChengYeJi.setCursorVisible(true);
        etWeiWanChengYunNuo.setCursorVisible(true);
        if (etMuBiaoYeJi.isFocused()) {
            if (!isEmpty(etMuBiaoYeJi.getText().toString())) {
                String TARGRT_SCORE = etMuBiaoYeJi.getText().toString();
                etMuBiaoYeJi.setText(TARGRT_SCORE.replace(",", ""));
            }
        }
        if (etWanChengYeJi.isFocused()) {
            if (!isEmpty(etWanChengYeJi.getText().toString())) {
                String TARGRT_SCORE = etWanChengYeJi.getText().toString();
                etWanChengYeJi.setText(TARGRT_SCORE.replace(",", ""));
            }
        }
    }

    /**
     * When the keyboard closes, the focused amount field is reformatted with ETUtils. Target text
     * without "." goes through Long.parseLong and text with it through Float.parseFloat, and empty
     * text is left alone; the completed field uses valueFormat for whole numbers and
     * valueFormatWithTwo otherwise, including empty text.
     */
    @Override
    protected void onKeyboardHide() {
        if (etMuBiaoYeJi.isFocused()) {
            String text = etMuBiaoYeJi.getText().toString();
            if (!text.contains(".") && !TextUtils.isEmpty(text)) {
                etMuBiaoYeJi.setText(ETUtils.formatToseparaLong(Long.parseLong(text)));
            } else if (!TextUtils.isEmpty(text)) {
                etMuBiaoYeJi.setText(ETUtils.formatTosepara(Float.parseFloat(text)));
            }
        }
        if (etWanChengYeJi.isFocused()) {
            String value = etWanChengYeJi.getText().toString();
            if (!value.contains(".") && !TextUtils.isEmpty(value)) {
                etWanChengYeJi.setText(ETUtils.valueFormat(value));
            } else {
                etWanChengYeJi.setText(ETUtils.valueFormatWithTwo(value));
            }
        }
        etBenXiuShiChang.setCursorVisible(false);
        etBuZaiGangTianShu.setCursorVisible(false);
        etMuBiaoYeJi.setCursorVisible(false);
        etWanChengYeJi.setCursorVisible(false);
        etWeiWanChengYunNuo.setCursorVisible(false);
        // Only an earlier touch of the off-duty days field makes the keyboard hide call the
        // server.
        if (FLAG_CLICK_BU_ZAI_GANG_TIAN_SHU) {
            refreshList();
        }
    }

    /**
     * Re-requests the form with the off-duty day count as thistime, replaces both lists with the
     * returned defaults and re-adds their placeholders. It returns at once if getData has not yet
     * built the grids, since there would be no adapter to notify.
     */
    private void refreshList() {
        if (rvShenPiRen.getAdapter() == null) {
            FLAG_CLICK_BU_ZAI_GANG_TIAN_SHU = false;
            return;
        }
        HashMap<String, String> map = MapUtils.getMap(this);
        map.put("thistime", etBuZaiGangTianShu.getText().toString());
        new NetWork(LeaveFormActivity.this, Constants.LEAVE_FORM, map, false, new ResultCallback<LeaveForm.DataBean>() {
            @Override
            public void onResult(LeaveForm.DataBean response) {
                L.fmt11("重新获取到的数据是" + gson.toJson(response));
                // The lists are cleared rather than merged, so people added by hand are dropped
                // whenever the day count changes.
                allowBeans.clear();
                if (response.getDefault_allow() != null) {
                    allowBeans.addAll(response.getDefault_allow());
                }
                allowBeans.add(new LeaveForm.DataBean.DefaultAllowBean());
                toBeans.clear();
                if (response.getDefault_to() != null) {
                    toBeans.addAll(response.getDefault_to());
                }
                toBeans.add(new LeaveForm.DataBean.DefaultToBean());
                rvShenPiRen.getAdapter().notifyDataSetChanged();
                rvChaoSongRen.getAdapter().notifyDataSetChanged();
                // The flag is reset in all three callbacks, so a later keyboard hide sends no
                // request unless the field is touched again.
                FLAG_CLICK_BU_ZAI_GANG_TIAN_SHU = false;
            }

            @Override
            public void onError(String msg) {
                FLAG_CLICK_BU_ZAI_GANG_TIAN_SHU = false;
                showToast(msg);
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                FLAG_CLICK_BU_ZAI_GANG_TIAN_SHU = false;
                showToast(msg);
            }
        });
    }

    /**
     * Single-column picker over leaveTypes; the chosen index options1 selects the label written to
     * the type field. Before getData answers, the list is empty.
     */
    private void showLeaveTypeDialog() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(LeaveFormActivity.this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = leaveTypes.get(options1);
            tvQingJiaLeiXing.setText(tx);
        })
                .setCancelColor(Color.parseColor("#a4a4a4"))
                .setContentTextSize(18)
                .build();

        pvOptions.setPicker(leaveTypes);
        pvOptions.show();
    }

    private List<String> day;
    /**
     * Formats built in getTimeList: sdf gives month-day, sdfYear the year and sdfAll
     * year-month-day, used both to build labels and to parse them back.
     */
    SimpleDateFormat sdf;
    SimpleDateFormat sdfYear;
    SimpleDateFormat sdfAll;
    /**
     * Two-column picker of day labels and 上午/下午 (morning/afternoon), shared by start and end; the
     * field's id decides which endpoint is updated. Each pick parses its label to epoch
     * milliseconds at midnight and, once both endpoints are set, recomputes the off-duty days and
     * refreshes the approvers.
     */
    private void showDateDialog(final TextView tv) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(LeaveFormActivity.this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            switch (tv.getId()) {
                case R.id.tvJieShuShiJian:
                    // The day label and half-day go into static fields, which the other endpoint's
                    // later pick compares against.
                    endTime = times.get(options1);
                    endNoon = day.get(options2);
                    try {
                        // Labels carrying 年 are parsed as they are, with their year taken from the
                        // text before 年; current-year labels and 今天 get currentYear prepended, 今天
                        // being swapped for today's month-day label.
                        if (endTime.contains("年")) {
                            end = sdfAll.parse(endTime.equals("今天")?today:endTime).getTime();
                            endYear = Integer.parseInt(endTime.split("年")[0]);
                        } else {
                            end = sdfAll.parse(currentYear + "年" + (endTime.equals("今天") ? today : endTime)).getTime();
                            endYear = Integer.parseInt(sdfYear.format(new Date(System.currentTimeMillis())));
                        }
                        L.fmt10(end + " " + (end < start));
                        // start 0 means no start picked yet, so days are computed only once both
                        // ends exist.
                        if (start != 0) {
                            // An afternoon start with a morning end enters this branch only when the
                            // end day is later.
                            if (end > start || (end == start && (!startNoon.equals("下午") || !endNoon.equals("上午")))) {
                                // Half-day adjustment: 上午 to 上午 and 下午 to 下午 add 0.5, 上午 to 下午
                                // adds 1, 下午 to 上午 adds 0.
                                double micro = 0;
                                if (startNoon.equals("上午") && (endNoon.equals("上午"))) {
                                    micro = 0.5;
                                } else if (startNoon.equals("上午") && (endNoon.equals("下午"))) {
                                    micro = 1;
                                } else if (startNoon.equals("下午") && endNoon.equals("下午")) {
                                    micro = 0.5;
                                } else if (startNoon.equals("下午") && endNoon.equals("上午")) {
                                    micro = 0;
                                }
                                // Whole days come from integer division of the millisecond gap by
                                // 86400000, then the adjustment is added. Starting 上午 and ending
                                // 下午 two days later gives 2 + 1 = 3.0; 下午 to 上午 two days later
                                // gives 2 + 0 = 2.0; the same day 上午 to 上午 gives 0.5. The text
                                // takes Double's form, e.g. "3.0".
                                etBuZaiGangTianShu.setText(String.valueOf(((end - start) / 86400000) + micro));
                                refreshList();
                            } else {
                                // With the end before the start, the toast shows and the return
                                // skips writing the label, unless the end year is later than the
                                // start year.
                                if (endYear <= startYear){
                                    showToast("请选择正确的结束时间");
                                    return;
                                }
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.tvKaiShiShiJian:
                    startTime = times.get(options1);
                    startNoon = day.get(options2);
                    try {
                        if (startTime.contains("年")) {
                            start = sdfAll.parse(startTime.equals("今天")?today:startTime).getTime();
                            startYear = Integer.parseInt(startTime.split("年")[0]);
                        } else {
                            start = sdfAll.parse(currentYear + "年" + (startTime.equals("今天")?today:startTime)).getTime();
                            startYear = Integer.parseInt(sdfYear.format(new Date(System.currentTimeMillis())));
                        }
                        L.fmt10((startTime.equals("今天")) + " " + start);
                        // Mirrors the end branch, but when the start lies after the end and its
                        // year is earlier, it still writes the computed days and refreshes.
                        if (end != 0) {
                            if (start < end || (start == end && (!startNoon.equals("下午") || !endNoon.equals("上午")))) {
                                double micro = 0;
                                if (startNoon.equals("上午") && (endNoon.equals("上午"))) {
                                    micro = 0.5;
                                } else if (startNoon.equals("上午") && (endNoon.equals("下午"))) {
                                    micro = 1;
                                } else if (startNoon.equals("下午") && endNoon.equals("下午")) {
                                    micro = 0.5;
                                } else if (startNoon.equals("下午") && endNoon.equals("上午")) {
                                    micro = 0;
                                }
                                etBuZaiGangTianShu.setText(String.valueOf(((end - start) / 86400000) + micro));
                                refreshList();
                            } else {
                                if (startYear >= endYear) {
                                    showToast("请选择正确的开始时间");
                                    return;
                                }
                                double micro = 0;
                                if (startNoon.equals("上午") && (endNoon.equals("上午"))) {
                                    micro = 0.5;
                                } else if (startNoon.equals("上午") && (endNoon.equals("下午"))) {
                                    micro = 1;
                                } else if (startNoon.equals("下午") && endNoon.equals("下午")) {
                                    micro = 0.5;
                                } else if (startNoon.equals("下午") && endNoon.equals("上午")) {
                                    micro = 0;
                                }
                                etBuZaiGangTianShu.setText(String.valueOf(((end - start) / 86400000) + micro));
                                refreshList();
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Writes the picked label: 今天 becomes today's yyyy-MM-dd; a label with 年 has 年 and 月
            // turned into dashes and 日 dropped, so Y年M月D日 reads Y-M-D; a current-year label gets
            // currentYear and a dash prepended. The half-day name follows after a space.
            if (times.get(options1).equals("今天")) {
                tv.setText(new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()) + " " + day.get(options2));
            } else {
                tv.setText(
                        times.get(options1).contains("年") ? times.get(options1).replace("年", "-").replace("月", "-").replace("日", "") + " " + day.get(options2) : currentYear + "-" + times.get(options1).replace("月", "-").replace("日", "") + " " + day.get(options2)
                );
            }
        })
                .setCancelColor(Color.parseColor("#a4a4a4"))
                .setContentTextSize(18)
                .build();
        // Assigned before show, so the callback above finds it set when it reads day.
        day = Arrays.asList("上午", "下午");
        pvOptions.setNPicker(times, day, null);
        // Opens on today's entry and the 上午 half.
        pvOptions.setSelectOptions(todayIndex, 0);
        pvOptions.show();
    }

    /**
     * Index of 今天 in times, where the date picker opens.
     */
    private int todayIndex;
    long currentTime;
    /**
     * Static, so the picked labels and half-days outlive this activity; start and end are the
     * picked days in epoch milliseconds, 0 meaning not picked, and are reset after a successful
     * submit.
     */
    public static String endTime;
    public static String startTime;
    public static String startNoon;
    public static String endNoon;
    /**
     * currentYear and today are formatted once in getTimeList and prefix or replace the
     * current-year labels when parsing.
     */
    private String currentYear;
    private String today;
    public static long start;
    public static long end;

    /**
     * Builds 1000 consecutive day labels starting 365 days before now, spanning a year back and
     * 634 days ahead, and records today's index. Labels in another year use yyyy年MM月dd日 and
     * current-year ones MM月dd日, both passed through removeZero, and today reads 今天.
     */
    private void getTimeList() {
        sdf = new SimpleDateFormat("MM月dd日");
        sdfYear = new SimpleDateFormat("yyyy");
        sdfAll = new SimpleDateFormat("yyyy年MM月dd日");
        // The long literal keeps 365 * 86400000 (31,536,000,000) from overflowing int arithmetic.
        currentTime = System.currentTimeMillis() - 365 * 86400000L;
        today = sdf.format(System.currentTimeMillis());
        currentYear = sdfYear.format(System.currentTimeMillis());
        for (int i = 0; i < 1000; i++) {
            // Today is matched by month-day and by year, so the same month-day a year earlier is
            // not taken for today.
            if (sdf.format(currentTime).equals(today) && currentYear.equals(sdfYear.format(currentTime))) {
                times.add("今天");
                todayIndex = i;
            } else {
                if (!sdfYear.format(currentTime).equals(currentYear)) {
                    times.add(removeZero(sdfAll.format(currentTime)));
                } else {
                    times.add(removeZero(sdf.format(currentTime)));
                }
            }
            // 86400000 fits in an int and is added to the long, one day per step.
            currentTime += 86400000;
        }
    }

    /**
     * Checks required fields in order and shows only the first missing one; the performance fields
     * are required only when their section is visible. It then joins images, approvers and copy
     * recipients, posts everything to LEAVE_FORM and, on success, hands a result back and clears
     * the static state.
     */
    public void commitLeaveForm(View view) {
        if (isEmpty(tvQingJiaLeiXing.getText().toString())) {
            showToast("请假类型不能为空！");
        } else if (isEmpty(tvKaiShiShiJian.getText().toString())) {
            showToast("开始时间不能为空！");
        } else if (isEmpty(tvJieShuShiJian.getText().toString())) {
            showToast("结束时间不能为空！");
        } else if (isEmpty(etBenXiuShiChang.getText().toString())) {
            showToast("本休时长不能为空！");
        } else if (isEmpty(etBuZaiGangTianShu.getText().toString())) {
            showToast("不在岗天数不能为空！");
        } else {
            if (llBusiness.getVisibility() == View.VISIBLE) {
                if (isEmpty(etMuBiaoYeJi.getText().toString())) {
                    showToast("本月目标业绩不能为空！");
                    return;
                }
                if (isEmpty(etWanChengYeJi.getText().toString())) {
                    showToast("已完成业绩不能为空！");
                    return;
                }
                if (isEmpty(etWeiWanChengYunNuo.getText().toString())) {
                    showToast("未完成业绩允诺不能为空！");
                    return;
                }
            }
            // Size 1 means only the placeholder is left, so no approver has been chosen.
            if (allowBeans.size() == 1) {
                showToast("审批人不能为空！");
            } else {
                HashMap<String, String> map = MapUtils.getMap(LeaveFormActivity.this);
                // Joins the server URLs of uploaded images with commas, leaving out images never
                // uploaded. Commas go only between the URLs written.
                if (bitmaps.size() > 1) {
                    StringBuilder arr = new StringBuilder("");
                    for (int x = 0; x < bitmaps.size() - 1; x++) {
                        if (bitmaps.get(x).isPosted()) {
                            if (arr.length() != 0) {
                                arr.append(",");
                            }
                            arr.append("" + bitmaps.get(x).getUrl());
                        }
                    }
                    L.fmt10("arr is " + arr.toString());
                    map.put("roads", arr.toString());
                }
                // Ids and names are joined with commas, skipping the placeholder; index size minus
                // 2 is the last real entry and gets no trailing comma. Approvers 3 and 7 plus the
                // placeholder give allow_id "3,7", and a copy list holding only the placeholder
                // yields empty strings.
                StringBuilder allowIdSb = new StringBuilder("");
                StringBuilder allowNameSb = new StringBuilder("");
                StringBuilder toIdSb = new StringBuilder("");
                StringBuilder toNameSb = new StringBuilder("");
                for (int i = 0; i < allowBeans.size() - 1; i++) {
                    if (i != allowBeans.size() - 2) {
                        allowIdSb.append(allowBeans.get(i).getAllow_id() + ",");
                    } else {
                        allowIdSb.append("" + allowBeans.get(i).getAllow_id());
                    }
                }
                for (int i = 0; i < allowBeans.size() - 1; i++) {
                    if (i != allowBeans.size() - 2) {
                        allowNameSb.append(allowBeans.get(i).getAllow_name() + ",");
                    } else {
                        allowNameSb.append("" + allowBeans.get(i).getAllow_name());
                    }
                }
                for (int i = 0; i < toBeans.size() - 1; i++) {
                    if (i != toBeans.size() - 2) {
                        toIdSb.append(toBeans.get(i).getTo_id() + ",");
                    } else {
                        toIdSb.append("" + toBeans.get(i).getTo_id());
                    }
                }
                for (int i = 0; i < toBeans.size() - 1; i++) {
                    if (i != toBeans.size() - 2) {
                        toNameSb.append(toBeans.get(i).getTo_name() + ",");
                    } else {
                        toNameSb.append("" + toBeans.get(i).getTo_name());
                    }
                }
                // Start and end go as their displayed text, such as Y-M-D 上午, not as the stored
                // milliseconds, and amounts go as displayed, separators included.
                map.put("holiday_type", tvQingJiaLeiXing.getText().toString());
                map.put("start_time", tvKaiShiShiJian.getText().toString());
                map.put("end_time", tvJieShuShiJian.getText().toString());
                map.put("leave_day", etBuZaiGangTianShu.getText().toString());
                map.put("should_day", etBenXiuShiChang.getText().toString());
                map.put("target", etMuBiaoYeJi.getText().toString());
                map.put("order_target", etWanChengYeJi.getText().toString());
                map.put("comnitment", etWeiWanChengYunNuo.getText().toString());
                map.put("holiday_why", tvQingJiaShiYou.getText().toString());
                map.put("allow_id", allowIdSb.toString());
                L.fmt10("xxxxx"+allowIdSb.toString());
                map.put("allow_name", allowNameSb.toString());
                map.put("to_id", toIdSb.toString());
                map.put("to_people", toNameSb.toString());
                // Posts to the same LEAVE_FORM endpoint as getData, now with the form fields and
                // true as the fourth NetWork argument.
                new NetWork(LeaveFormActivity.this, Constants.LEAVE_FORM, map, true, new ResultCallback<LeaveForm.DataBean>() {
                    @Override
                    public void onResult(LeaveForm.DataBean response) {
                        LeaveFormActivity.this.showToast("提交成功");
                        Intent intent = new Intent();
                        intent.putExtra("refresh", true);
                        intent.putExtra("type", "add");
                        // Result code 2 carries "refresh" and "type" to the caller. intentBean is
                        // replaced, and the snapshot and picked times cleared, so stale data is not
                        // reused by the next form.
                        setResult(2, intent);
                        intentBean = new IntentBean();
                        leaveFormData = null;
                        start = 0;
                        end = 0;
                        // Posts UpdateEvent.UPDATE_PAGE and a Filter(true) on the default EventBus
                        // for its subscribers before finishing.
                        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));
                        EventBus.getDefault().post(new Filter(true));
                        finish();
                    }

                    @Override
                    public void onError(String msg) {
                        LeaveFormActivity.this.showToast(msg);
                    }

                    @Override
                    public void onStatus(String result, String code, String msg) {
                        LeaveFormActivity.this.showToast(msg);
                    }
                });
            }
        }
    }
    /**
     * Attachments, each a BitmapDecorator holding a bitmap, file, posted flag and server URL; the
     * last item is the add-cell placeholder that init appends.
     */
    List<BitmapDecorator> bitmaps = new ArrayList<>();

    /**
     * Name of the most recently saved image, set inside the upload loop and read right after.
     */
    private String fileName;
}
