/*
 * Loads one leave request from the server, shows it, and sends the user's action on it back.
 * onCreate binds the views, builds the helpers in init, and then getData posts the status and
 * record_id that the launching Intent carried. The response fills the item rows and three
 * RecyclerViews: attachments, the approval timeline and the people the request is copied to. The
 * approver list saved from that response is what pressBtn sends later, so a button press before
 * the data arrives does nothing. A successful action posts an UpdateEvent and a local broadcast,
 * then closes the screen.
 */
package com.lorvira.yun.activitys.request_leave;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yuyh.easyadapter.recyclerview.EasyRVHolder;
import com.lorvira.yun.R;
import com.lorvira.yun.activitys.ImageViewerActivity;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.LeaveDeal;
import com.lorvira.yun.beans.LeaveFormDetail;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.improve.view.BottomMenu;
import com.lorvira.yun.improve.view.BottomView;
import com.lorvira.yun.improve.view.ItemView;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.BitmapUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.utils.TimeUtils;
import com.lorvira.yun.views.CircleTextImageView;
import com.lorvira.yun.views.LineView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LeaveDetailActivity extends BaseActivity {

    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.tvCompany)
    ItemView tvCompany;
    @BindView(R.id.tvLianDui)
    ItemView tvLianDui;
    @BindView(R.id.tvRuZhiShiJian)
    ItemView tvRuZhiShiJian;
    @BindView(R.id.tvQingJiaLeiXing)
    ItemView tvQingJiaLeiXing;
    @BindView(R.id.tvKaiShiShiJian)
    ItemView tvKaiShiShiJian;
    @BindView(R.id.tvJieShuShiJian)
    ItemView tvJieShuShiJian;
    @BindView(R.id.tvBuZaiGangTianShu)
    ItemView tvBuZaiGangTianShu;
    @BindView(R.id.tvBenXiuShiChang)
    ItemView tvBenXiuShiChang;
    @BindView(R.id.tvMuBiaoYeJi)
    ItemView tvMuBiaoYeJi;
    @BindView(R.id.tvYiWanChengYeJi)
    ItemView tvYiWanChengYeJi;
    @BindView(R.id.tvChengNuo)
    ItemView tvChengNuo;
    @BindView(R.id.tvQingJiaShiYou)
    ItemView tvQingJiaShiYou;
    @BindView(R.id.rvFuJian)
    RecyclerView rvFuJian;
    @BindView(R.id.rvChaoSongRen)
    RecyclerView rvChaoSongRen;
    @BindView(R.id.rvShenPiRen)
    RecyclerView rvShenPiRen;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btmMenu)
    BottomMenu btmMenu;
    @BindView(R.id.btmView)
    BottomView btmView;
    @BindView(R.id.ll_business)
    LinearLayout llBusiness;
    @BindView(R.id.ll_reject_ok)
    LinearLayout llRejectOk;

    /**
     * One RVUtils wrapper for each RecyclerView. They are created in init, but each gets its
     * layout manager and adapter only when the detail response arrives.
     */
    RVUtils rvFuJianUtils, rvShenPiRenUtils, rvChaoSongRenUtils;

    ProgressUtils progressUtils;
    NetDisconnectUtils netDisconnectUtils;

    /**
     * Set from final_result while approver rows bind. cvtStatus reads it to grey out a whole label
     * when the request's final result is "3".
     */
    private boolean isCancel;

    /**
     * Null until the detail response arrives, and set only there. pressBtn treats null as "nothing
     * loaded yet" and returns.
     */
    private List<LeaveFormDetail.DataBean.ApprovalInfoBean> infoBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_detail_new);
        // Binding must come before init, because init calls btmMenu and wraps the bound
        // RecyclerViews.
        ButterKnife.bind(this);
        init();
        // getData starts progressUtils, which init creates, so init has to run first.
        getData();
        // Both bottom buttons go through pressBtn. The left one sends status "0" and the right one
        // sends "1".
        btmView.setLeftClickListener(view -> pressBtn("0", 1));
        btmView.setRightClickListener(view -> pressBtn("1", 1));
    }

    /**
     * Created on the first broadcast and reused for every later one.
     */
    private LocalBroadcastManager mManager;

    /**
     * The intent carries no extras, so receivers of this action learn only that something changed.
     */
    private void postBroadcast() {
        if (mManager == null)
            mManager = LocalBroadcastManager.getInstance(this);
        Intent intent = new Intent("com.lorvira.yun.MESSAGE_RECEIVED_ACTION");
        mManager.sendBroadcast(intent);
    }

    /**
     * Requests the detail using the common parameter map from MapUtils plus the Intent's status
     * and record_id. The progress indicator starts here, and all three callbacks stop it, so every
     * outcome clears it.
     */
    private void getData() {

        progressUtils.start();

        HashMap<String, String> map = MapUtils.getMap(this);
        map.put("status", getIntent().getStringExtra("status"));
        map.put("record_id", getIntent().getStringExtra("record_id"));

        new NetWork(this, Constants.LEAVE_DETAIL, map,
                false, new ResultCallback<LeaveFormDetail.DataBean>() {

            @Override
            public void onError(String msg) {
                progressUtils.stop();
                showToast(msg);
            }

            @Override
            public void onResult(LeaveFormDetail.DataBean item) {
                L.fmt11("--------------------------------------------" + gson.toJson(item));
                progressUtils.stop();

                // The business block stays hidden unless is_business is exactly 1.
                if (item.getIs_business() == 1) {
                    llBusiness.setVisibility(View.VISIBLE);
                }

                // When the screen was opened with status "1", the cancel button appears only if
                // final_result is "1" or "2".
                if ("1".equals(getIntent().getStringExtra("status"))) {
                    L.fmt11("status is " + getIntent().getStringExtra("status") + " final_result is " + item.getFinal_result());
                    if (item.getFinal_result().equals("1") || item.getFinal_result().equals("2")) {
                        btnCancel.setVisibility(View.VISIBLE);
                    }
                }
				L.logDivide("Test", "status is " + getIntent().getStringExtra("status") + ", Final_result is " + item.getFinal_result());
                // The reject/ok block needs both conditions: the screen was opened with status
                // "2", and final_result is "2".
                if ("2".equals(getIntent().getStringExtra("status")) && item.getFinal_result().equals("2")) {
                    llRejectOk.setVisibility(View.VISIBLE);
                }

                tvMainTitle.setText(item.getApplication_name());
                tvLianDui.setText(item.getDepartname());
                tvRuZhiShiJian.setText(item.getIntotime());
                tvCompany.setText(item.getCompany_name());
                tvQingJiaLeiXing.setText(item.getHoliday_type());
                tvKaiShiShiJian.setText(item.getStart_time());
                tvJieShuShiJian.setText(item.getEnd_time());
                // Day counts and money targets are shown as the server returned them, with only a
                // unit suffix appended.
                tvBuZaiGangTianShu.setText(item.getLeave_day() + " 天");
                tvBenXiuShiChang.setText(item.getShould_day() + " 天");
                tvMuBiaoYeJi.setText(item.getTarget() + " 元");
                tvYiWanChengYeJi.setText(item.getOrder_target() + " 元");
                tvChengNuo.setText(item.getComnitment());
                tvQingJiaShiYou.setText(item.getHoliday_why());

                List<String> pics = item.getPicture();

                // 过滤空数据
                for (int i = 0; i < pics.size(); i++) {
                    if (isEmpty(pics.get(i))) {
                        pics.remove(i);
                        // Stepping back after a removal makes the loop check the element that slid
                        // into index i. For example, ["a", "", "", "b"] loses both empty entries
                        // and becomes ["a", "b"].
                        i--;
                    }
                }

                // Shows the attachments in a four-column grid. The layout chooser passes each
                // position through getIndex to pick one of the four item layouts listed below
                // (left, centre, centre1, right), so each column gets its own layout.
                rvFuJianUtils.gridManager(4, true).adapter(pics
                        , (holder, pos) -> {
                            boolean androidAuditPass = SPUtils.getBoolean(mContext, "ref_audit_pass", false);
                            // The host is chosen from the ref_audit_pass flag in shared
                            // preferences. The picture path from the response is appended to it
                            // directly, so that path must be relative to the host.
                            String host = String.format("%s", androidAuditPass ? Constants.HOST_ONLINE : Constants.HOST_AUDIT_PASS);

                            BitmapUtils.showBitmap(mContext, (ImageView) holder.getView(R.id.iv_fujian), host + item.getPicture().get(pos));
                            // A tap opens ImageViewerActivity with the whole picture list as JSON
                            // and the tapped position. The viewer needs both to open on the chosen
                            // image.
                            holder.getItemView().setOnClickListener(v -> {

                                Intent intent = new Intent(mContext, ImageViewerActivity.class);
                                intent.putExtra("imgs", gson.toJson(item.getPicture()));
                                intent.putExtra("index", pos);
                                startActivity(intent);
                            });
                        }, position -> getIndex(position),
                        R.layout.iv_fujian_left_nox, R.layout.iv_fujian_center_nox,
                        R.layout.iv_fujian_center1_nox, R.layout.iv_fujian_right_nox);

                // The assignment inside the argument is the only place infoBeans is set, and
                // pressBtn needs it to build approval_id. All rows use the single shen_pi_ren
                // layout, which is why the chooser always returns 0.
                rvShenPiRenUtils.manager(null).adapter(infoBeans = item.getApproval_info()
                        , (holder, pos) -> {

                            String time = item.getApproval_info().get(pos).getUpdate_time();

                            // The approval time is filled only when it is non-empty and not "0".
                            // Otherwise tv_shenpi_time is left untouched.
                            if (!isEmpty(time) && !time.equals("0")) {
                                holder.setText(R.id.tv_shenpi_time, TimeUtils.showTime(time));
                            }

                            ((TextView) holder.getView(R.id.tvName)).setText(Html.fromHtml(cvtStatus(item.getApproval_info().get(pos).getStatus(), item.getApproval_info().get(pos).getApproval_name())));

							isCancel = item.getFinal_result().equals("3");
							// getIcon also recolours this row's top and bottom lines. It has to
							// run before the first-row and last-row overrides below, or it would
							// overwrite them.
							holder.setImageResource(R.id.iv_correct, getIcon(holder, item.getFinal_result(), item.getApproval_info().get(pos).getStatus()));

							// The first row stands for the submitter: its top line is hidden and
							// its icon and label are replaced. For a voided request (final_result
							// "3") the row uses the pass_refuse icon with grey text and a grey
							// bottom line. Otherwise it uses the pass icon with the suffix in
							// green.
							if (pos == 0) {
								holder.getView(R.id.line_top).setVisibility(View.INVISIBLE);
								if (isCancel) {
									holder.setImageResource(R.id.iv_correct, R.mipmap.icon_details_pass_refuse);
									((TextView) holder.getView(R.id.tvName)).setText(Html.fromHtml("<font color='#cccccc'>" + item.getApproval_info().get(pos).getApproval_name() + "  提交申请</font>"));
									((LineView) holder.getView(R.id.line_btm)).redraw(Color.parseColor("#cccccc"));
								}else{
									holder.setImageResource(R.id.iv_correct, R.mipmap.icon_details_pass);
									((TextView) holder.getView(R.id.tvName)).setText(Html.fromHtml(item.getApproval_info().get(pos).getApproval_name() + "  <font color='#19B68D'>提交申请</font>"));
								}
							}

                            // Hiding the bottom line on the last row ends the timeline. A list
                            // with only one entry ends up with both lines hidden.
                            if (pos == item.getApproval_info().size() - 1) {
                                holder.getView(R.id.line_btm).setVisibility(View.INVISIBLE);
                            }
                        }, position -> 0, R.layout.shen_pi_ren);

                // Shows each copied person in a four-column grid, with a circular avatar (using
                // the same host choice as the attachments) and their to_people name.
                rvChaoSongRenUtils.gridManager(4, true).adapter(item.getTo_info()
                        , (holder, pos) -> {
                            boolean androidAuditPass = SPUtils.getBoolean(mContext, "ref_audit_pass", false);
                            String host = String.format("%s", androidAuditPass ? Constants.HOST_ONLINE : Constants.HOST_AUDIT_PASS);

                            BitmapUtils.showCircleBitmap(mContext, (CircleTextImageView) holder.getView(R.id.iv_chao_song_ren), host + item.getTo_info().get(pos).getPicload());
                            holder.setText(R.id.tv_chao_song_ren, item.getTo_info().get(pos).getTo_people());
                        }, position -> 0, R.layout.iv_chao_song_ren);
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                // The progress indicator is stopped here as well, so a server status reply doesn't
                // leave it spinning.
                progressUtils.stop();
                showToast(msg);
            }
        });
    }

    /**
     * Takes a View, the signature layout onClick handlers use. It only shows btmMenu, whose
     * confirm listener, set in init, sends status "2".
     */
    public void cancel(View view) {
        btmMenu.show();// 展示菜单
    }

    /**
     * status is "0" or "1" from the bottom view, or "2" from the cancel menu. On success it shows
     * a toast, posts UpdateEvent UPDATE_PAGE, sends the local broadcast and closes the screen.
     */
    private void pressBtn(String status, int tag) {
        // Before getData's response arrives there is no approver list, so the press is ignored and
        // nothing is sent.
        if (infoBeans == null) {
            return;
        }
        HashMap<String, String> map = MapUtils.getMap(this);
        map.put("status", status);
        // Sends every approver's id, joined with commas by getIdString.
        map.put("approval_id", getIdString(infoBeans));
        map.put("record_id", getIntent().getStringExtra("record_id"));

        new NetWork(this, Constants.LEAVE_DEAL, map, false, new ResultCallback<LeaveDeal.DataBean>() {
            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            @Override
            public void onResult(LeaveDeal.DataBean item) {
                showToast( "操作成功");
                // On success, UpdateEvent subscribers and local broadcast receivers are both
                // notified before finish closes the screen. On error or a status reply, only a
                // toast appears and the screen stays open.
                EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));
				postBroadcast();
				finish();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                showToast( msg);
            }
        });
    }

    /**
     * Joins approval ids with commas and leaves no trailing comma. For example, ids 5, 8, 9 give
     * "5,8,9", and an empty list gives "".
     */
    private String getIdString(List<LeaveFormDetail.DataBean.ApprovalInfoBean> infoBeans) {
        StringBuilder builder = new StringBuilder("");
        for (int i = 0; i < infoBeans.size(); i++) {
            if (i != infoBeans.size() - 1) {
                builder.append(infoBeans.get(i).getApproval_id() + ",");
            } else {
                builder.append(infoBeans.get(i).getApproval_id());
            }
        }
        return builder.toString();
    }

    /**
     * Picks the timeline icon from final_result and the approver's status, and redraws the row's
     * two LineViews to match. For final_result "0", "1" and "2" the result is the same: status "1"
     * gives wait_default with grey lines, "2" gives reject with red, and "3" gives pass with blue.
     * Under "3" all lines are grey, and statuses "2" and "3" use the _refuse icons. Any other
     * final_result or status returns 0 and leaves the lines as they were.
     */
    private int getIcon(EasyRVHolder holder, String final_result, String status) {
        int icon = 0;
        if (final_result.equals("0")) {
            // 分为三种情况
            int selected = -1;
            // The status string is first turned into an index ("1" to 0, "2" to 1, "3" to 2). Any
            // other value stays -1, matches no case below, and leaves icon at 0.
            switch (status) {
                case "1":
                    selected = 0;
                    break;
                case "2":
                    selected = 1;
                    break;
                case "3":
                    selected = 2;
                    break;
            }
            switch (selected) {
                case 0:// 待审批
                    icon = R.mipmap.icon_details_wait_default;
                    ((LineView) holder.getView(R.id.line_top)).redraw(Color.parseColor("#CCCCCC"));
                    ((LineView) holder.getView(R.id.line_btm)).redraw(Color.parseColor("#CCCCCC"));
                    break;
                case 1:// 已驳回
                    icon = R.mipmap.icon_details_reject;
                    ((LineView) holder.getView(R.id.line_top)).redraw(Color.parseColor("#F91919"));
                    ((LineView) holder.getView(R.id.line_btm)).redraw(Color.parseColor("#F91919"));
                    break;
                case 2:// 已同意
                    icon = R.mipmap.icon_details_pass;
                    ((LineView) holder.getView(R.id.line_top)).redraw(Color.parseColor("#4B99F4"));
                    ((LineView) holder.getView(R.id.line_btm)).redraw(Color.parseColor("#4B99F4"));
                    break;
            }
        } else if (final_result.equals("1")) {
            int rejected = -1;
            switch (status) {
                case "1":
                    rejected = 0;
                    break;
                case "2":
                    rejected = 1;
                    break;
                case "3":
                    rejected = 2;
                    break;
            }
            switch (rejected) {
                case 0:// 待审批
                    icon = R.mipmap.icon_details_wait_default;
                    ((LineView) holder.getView(R.id.line_top)).redraw(Color.parseColor("#CCCCCC"));
                    ((LineView) holder.getView(R.id.line_btm)).redraw(Color.parseColor("#CCCCCC"));
                    break;
                case 1:// 已驳回
                    icon = R.mipmap.icon_details_reject;
                    ((LineView) holder.getView(R.id.line_top)).redraw(Color.parseColor("#F91919"));
                    ((LineView) holder.getView(R.id.line_btm)).redraw(Color.parseColor("#F91919"));
                    break;
                case 2:// 已同意
                    icon = R.mipmap.icon_details_pass;
                    ((LineView) holder.getView(R.id.line_top)).redraw(Color.parseColor("#4B99F4"));
                    ((LineView) holder.getView(R.id.line_btm)).redraw(Color.parseColor("#4B99F4"));
                    break;
            }
        } else if (final_result.equals("2")) {
            // 分为三种情况
            int waiting = -1;
            switch (status) {
                case "1":
                    waiting = 0;
                    break;
                case "2":
                    waiting = 1;
                    break;
                case "3":
                    waiting = 2;
                    break;
            }
            switch (waiting) {
                case 0:// 待审批
                    icon = R.mipmap.icon_details_wait_default;
                    ((LineView) holder.getView(R.id.line_top)).redraw(Color.parseColor("#CCCCCC"));
                    ((LineView) holder.getView(R.id.line_btm)).redraw(Color.parseColor("#CCCCCC"));
                    break;
                case 1:// 已驳回
                    icon = R.mipmap.icon_details_reject;
                    ((LineView) holder.getView(R.id.line_top)).redraw(Color.parseColor("#F91919"));
                    ((LineView) holder.getView(R.id.line_btm)).redraw(Color.parseColor("#F91919"));
                    break;
                case 2:// 已同意
                    icon = R.mipmap.icon_details_pass;
                    ((LineView) holder.getView(R.id.line_top)).redraw(Color.parseColor("#4B99F4"));
                    ((LineView) holder.getView(R.id.line_btm)).redraw(Color.parseColor("#4B99F4"));
                    break;
            }
        } else if (final_result.equals("3")) {
            // 作废
            int cancel = -1;
            switch (status) {
                case "1":
                    cancel = 0;
                    break;
                case "2":
                    cancel = 1;
                    break;
                case "3":
                    cancel = 2;
                    break;
            }
            // In this voided branch every line is drawn grey. Only the icon still differs by
            // status.
            switch (cancel) {
                case 0:// 待审批
                    icon = R.mipmap.icon_details_wait_default;
                    ((LineView) holder.getView(R.id.line_top)).redraw(Color.parseColor("#CCCCCC"));
                    ((LineView) holder.getView(R.id.line_btm)).redraw(Color.parseColor("#CCCCCC"));
                    break;
                case 1:// 已驳回
                    icon = R.mipmap.icon_details_reject_refuse;
                    ((LineView) holder.getView(R.id.line_top)).redraw(Color.parseColor("#CCCCCC"));
                    ((LineView) holder.getView(R.id.line_btm)).redraw(Color.parseColor("#CCCCCC"));
                    break;
                case 2:// 已同意
                    icon = R.mipmap.icon_details_pass_refuse;
                    ((LineView) holder.getView(R.id.line_top)).redraw(Color.parseColor("#CCCCCC"));
                    ((LineView) holder.getView(R.id.line_btm)).redraw(Color.parseColor("#CCCCCC"));
                    break;
            }
        }
        return icon;
    }

    /**
     * Builds HTML for Html.fromHtml. Status "1" greys the whole label. Statuses "2" and "3" colour
     * only the suffix, red or green, unless isCancel is set, in which case the whole label is
     * grey. Any other status returns "". For example, status "3" with name X and isCancel false
     * gives "X<font color='#19B68D'>  ...</font>".
     */
    public String cvtStatus(String status, String name) {
        String text = "";
        switch (status) {
            case "1":
                text = "<font color='#cccccc'>" + name + "  待审核</font>";
                break;
            case "2":
                if (isCancel) {
                    text = "<font color='#cccccc'>" + name + "  已驳回</font>";
                    break;
                } else {
                    text = name + "<font color='#F91919'>  已驳回</font>";
                    break;
                }
            case "3":
                if (isCancel) {
                    text = "<font color='#cccccc'>" + name + "  已同意</font>";
                    break;
                } else {
                    text = name + "<font color='#19B68D'>  已同意</font>";
                    break;
                }
        }
        return text;
    }

    /**
     * Must run after ButterKnife.bind, because it registers on btmMenu and wraps the bound
     * RecyclerViews. Both progress helpers are given FrameLayout.class.
     */
    private void init() {
        // The menu's confirm sends status "2" through the same pressBtn path as the two bottom
        // buttons.
        btmMenu.setOnConfirmListener(view -> pressBtn("2", 0));
        progressUtils = new ProgressUtils(this, FrameLayout.class);
        netDisconnectUtils = new NetDisconnectUtils(this, FrameLayout.class, v -> {

        });
        rvFuJianUtils = new RVUtils(rvFuJian);
        rvShenPiRenUtils = new RVUtils(rvShenPiRen);
        rvChaoSongRenUtils = new RVUtils(rvChaoSongRen);
    }

    /**
     * Maps attachment positions 0 to 7 to columns 0 to 3, which is position mod 4 for that range.
     * For example, position 6 gives 2, which selects the third listed layout, centre1. Any
     * position outside 0 to 7 falls to the default 0.
     */
    public static int getIndex(int position) {
        int index = 0;
        switch (position) {
            case 0:
                index = 0;
                break;
            case 1:
                index = 1;
                break;
            case 2:
                index = 2;
                break;
            case 3:
                index = 3;
                break;
            case 4:
                index = 0;
                break;
            case 5:
                index = 1;
                break;
            case 6:
                index = 2;
                break;
            case 7:
                index = 3;
                break;
        }
        return index;
    }
}
