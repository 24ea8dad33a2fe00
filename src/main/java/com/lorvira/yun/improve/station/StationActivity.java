/*
 * Shows a grid of eight workplace entries with unread badges and sends taps to the matching
 * screens. getUnRead fetches a SiteBean from the work-site index endpoint, and initItemList
 * rebuilds the grid from it; EventBus page and message updates repeat that fetch. The first three
 * entries first mark their category read through setReaded, then post a local broadcast and open a
 * list. The picture entry opens a QR scanner. onActivityResult then parses the scanned URL, checks
 * it against the stored user id and host, signs it and requests it. It opens CommitImgActivity
 * when the server answers with code 1000.
 */
package com.lorvira.yun.improve.station;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.lorvira.yun.QRCodeActivity;
import com.lorvira.yun.R;
import com.lorvira.yun.activitys.card.MapActivity;
import com.lorvira.yun.activitys.forum.FriendCircleActivity;
import com.lorvira.yun.activitys.rank.RankActivity;
import com.lorvira.yun.activitys.request_leave.LeaveFormActivity;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.LoginBean;
import com.lorvira.yun.beans.SiteBean;
import com.lorvira.yun.beans.SweepBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.improve.login.LoginActivity;
import com.lorvira.yun.improve.out.GoOutActivity;
import com.lorvira.yun.improve.station.draftbox.DraftboxListActivity;
import com.lorvira.yun.improve.station.reminder.ReminderListActivity;
import com.lorvira.yun.improve.station.worked.WorkedActivity;
import com.lorvira.yun.improve.station.working.WorkingActivity;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.AuthUtil;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.views.BadgeView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_work_station)
public class StationActivity extends BaseActivity {


    /**
     * The leave form and circle screens are also started with 1, so their results enter the same
     * branch in onActivityResult; they act there only if they carry a result_type of 1 or 2.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Set from each scanned code and read later in the HTTP callback, which passes it on to
     * CommitImgActivity.
     */
    private String qrcode_action; //二维码动作
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ProgressUtils mProgressUtils;
    /**
     * Fetched on first use in postBroadcast and reused afterwards.
     */
    private LocalBroadcastManager mManager;
    /**
     * Kept so a later successful connectivity check can hide the offline view.
     */
    private NetDisconnectUtils mNetDisconnectUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mProgressUtils = new ProgressUtils(this, FrameLayout.class);
        // The grid gets no adapter until this request answers with a result.
        getUnRead();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {// 如果是扫码请求

            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {

                    if (bundle.getInt("result_type") == 1) { // 成功，处理返回扫码数据

                        String result = bundle.getString("result_string");

                        String demandId = null;
                        String created_time = "";
                        String userId = "";

                        /**
                         * 将收到的二维码分割
                         */

                        String[] strings = result.split("/");
                        // The scanned text is split on "/" and read as key/value pairs, each value
                        // being the segment after its key: ".../demand_id/42/userId/7" gives
                        // demandId "42" and userId "7". The loop stops one short of the end, so
                        // strings[i + 1] always exists, and a key in the last segment is ignored.
                        // qrcode_action is reset first so a code without one does not reuse the
                        // previous scan's value.
                        qrcode_action = null;
                        for (int i = 0; i < strings.length - 1; i++) {
                            if (strings[i].equals("demand_id")) {
                                demandId = strings[i + 1];
                                L.d("Test", "demandId is " + demandId);
                            } else if (strings[i].equals("created_time")) {
                                created_time = strings[i + 1];
                            } else if (strings[i].equals("userId")) {
                                userId = strings[i + 1];
                            } else if (strings[i].equals("qrcode_action")) {
                                qrcode_action = strings[i + 1];
                            }
                        }

                        //判断二维码是否绑定用户id, 且指向本应用的服务器(请求会带上 sessionId)
                        if (!userId.equals(SPUtils.getString(this, LoginBean.USER_ID, "")) || !result.startsWith(Constants.HOST_ONLINE)) {
                            // A code with no userId segment leaves userId empty, which matches
                            // only when the stored user id is also empty; in every rejected case
                            // no request is sent.
                            showToast("非法操作");
                            return;
                        }

                        // All five values, including a null demandId or qrcode_action when their
                        // keys are absent, go to AuthUtil.auth to produce the sign appended below.
                        HashMap<String, String> mMap = new HashMap<>();
                        mMap.put("demand_id", demandId);
                        mMap.put("created_time", created_time);
                        mMap.put("userId", userId);
                        mMap.put("sessionId", SPUtils.getString(this, LoginBean.SESSION_ID, ""));
                        mMap.put("qrcode_action", qrcode_action);

                        String sign = AuthUtil.auth(mMap);

                        //拼接最终请求url

                        result = TextUtils.concat(result, "/sessionId/", SPUtils.getString(this, LoginBean.SESSION_ID, ""), "/sign/", sign).toString();


                        // The request goes to the scanned URL extended with
                        // "/sessionId/<id>/sign/<sign>", the same key/value path style the parser
                        // reads.
                        OkHttpUtils
                                .get()
                                .url(result)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        showToast(e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        L.d("Test", "response is " + response);

                                        // Gson yields null for an empty body, which is reported
                                        // here as a lost connection.
                                        SweepBean bean = gson.fromJson(response, SweepBean.class);
                                        if (bean == null) {
                                            showToast("与服务器断开连接");
                                            return;
                                        }
                                        // Code 1000 opens the upload screen with the title,
                                        // demandId and qrcode_action extras that CommitImgActivity
                                        // reads. Any other code shows the server message, and
                                        // 10000 also opens the login screen and closes this one.
                                        if (bean.getCode() == 1000) {
                                            startActivity(new Intent(mContext, CommitImgActivity.class)
                                                    .putExtra("title", bean.getData().getPage_title())
                                                    .putExtra("demandId", bean.getData().getDemand_id())
                                                    .putExtra("qrcode_action", qrcode_action));
                                        } else {
                                            showToast(bean.getMsg());
                                            if (bean.getCode() == 10000) {
                                                LoginActivity.start(mContext);
                                                finish();
                                            }
                                        }
                                    }
                                });
                        return;
                    } else if (bundle.getInt("result_type") == 2) { // 失败
                        Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void update(UpdateEvent event) {
        int type = event.getType();
        // Only page and message updates reload the badge counts; other event types are ignored.
        if (type == UpdateEvent.UPDATE_PAGE || type == UpdateEvent.UPDATE_MSG) {
            getUnRead();
        }
    }

    private void getUnRead() {
        // The indicator starts before the connectivity check, and each callback of the request
        // below stops it.
        mProgressUtils.start();
        if (!NetWorkUtils.isNetworkConnected(this)) {
            // When offline, an offline view is shown; its callback stops the indicator and then
            // either toasts or reruns the whole load once the network is back. The request below
            // is still sent either way.
            mNetDisconnectUtils = new NetDisconnectUtils(this, FrameLayout.class, view -> {
                mProgressUtils.stop();
                if (!NetWorkUtils.isNetworkConnected(StationActivity.this)) {
                    showToast("当前无网络");
                } else {
                    getUnRead();
                }
            });
        } else {
            // Hides an offline view left over from an earlier failed check.
            if (mNetDisconnectUtils != null) {
                mNetDisconnectUtils.hide();
            }
        }

        HashMap<String, String> map = MapUtils.getMap(mContext);
        // Only onResult rebuilds the grid; onError and onStatus just stop the indicator and toast,
        // which leaves any earlier grid in place.
        new NetWork(mContext, Constants.WORK_SITE_INDEX, map, false, new ResultCallback<SiteBean>() {
            @Override
            public void onError(String msg) {
                mProgressUtils.stop();
                showToast("与服务器断开连接");
            }

            @Override
            public void onResult(SiteBean response) {
                mProgressUtils.stop();
                initItemList(response);
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                mProgressUtils.stop();
                showToast(msg);
            }
        });
    }

    private void initItemList(SiteBean response) {
        // The position in this list chooses both the label and the tap action in the switches
        // below; gridManager is given 4 per row.
        List<String> list = Arrays.asList("我发起的", "我审批的", "抄送我的", "外出报备", "打卡", "请假申请", "传图助手", "配资圈");
        RVUtils rvUtils = new RVUtils(mRecyclerView);
        rvUtils.gridManager(4, true)
                .adapter(list, (holder, pos) -> {
                    BadgeView badgeView = holder.getView(R.id.bd_count);
                    switch (pos) {
                        case 0:
                            // Counts arrive as strings and are parsed, so an unread value of "3"
                            // shows a badge of 3; with no response each badge is parsed from "0".
                            badgeView.setBadgeCount(Integer.parseInt(response != null ? response.getUnread_mysub() : "0"));
                            holder.setText(R.id.tv_item_title, "我发起的");
                            holder.setImageResource(R.id.iv_item_icon, R.mipmap.job_icon_lnitiate);
                            break;
                        case 1:
                            holder.setText(R.id.tv_item_title, "我审批的");
                            //需要处理未处理数量
                            badgeView.setBadgeCount(Integer.parseInt(response != null ? response.getUnread_myapprove() : "0"));
                            holder.setImageResource(R.id.iv_item_icon, R.mipmap.job_icon_approval);
                            break;
                        case 2:
                            badgeView.setBadgeCount(Integer.parseInt(response != null ? response.getUnread_mycopy() : "0"));
                            holder.setText(R.id.tv_item_title, "抄送我的");
                            holder.setImageResource(R.id.iv_item_icon, R.mipmap.job_icon_copy);
                            break;
                        case 3:
                            holder.setText(R.id.tv_item_title, "外出报备");
                            holder.setImageResource(R.id.iv_item_icon, R.mipmap.job_icon_outside);
                            break;
                        case 4:
                            holder.setText(R.id.tv_item_title, "打卡");
                            holder.setImageResource(R.id.iv_item_icon, R.mipmap.job_icon_attendance);
                            break;
                        case 5:
                            holder.setText(R.id.tv_item_title, "请假申请");
                            holder.setImageResource(R.id.iv_item_icon, R.mipmap.job_icon_leave);
                            break;
                        case 6:
                            holder.setText(R.id.tv_item_title, "传图助手");
                            holder.setImageResource(R.id.iv_item_icon, R.mipmap.job_icon_sweep);
                            break;
                        case 7:
                            holder.setText(R.id.tv_item_title, "配资圈");
                            holder.setImageResource(R.id.iv_item_icon, R.mipmap.job_icon);
                            break;
                    }
                    // Each bound item view gets its own click stream, and taps within five seconds
                    // of an accepted tap are dropped.
                    RxView.clicks(holder.getItemView())
                            .throttleFirst(5, TimeUnit.SECONDS)
                            .subscribe(new Observer<Object>() {

                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Object o) {
                                    // While the indicator runs, from this screen's load or from a
                                    // setReaded call, taps on any item are ignored.
                                    if (!mProgressUtils.isStart()) {
                                        switch (pos) {
                                            // Entries 0 to 2 send setReaded with type 1, 2 or 3
                                            // and navigate only when that call returns a result.
                                            case 0:
                                                mProgressUtils.start();
                                                setReaded(1, pos);
                                                break;
                                            case 1:
                                                mProgressUtils.start();
                                                setReaded(2, pos);
                                                break;
                                            case 2:
                                                mProgressUtils.start();
                                                setReaded(3, pos);
                                                break;
                                            case 3:
                                                GoOutActivity.start(mContext);
                                                break;
                                            case 4:
                                                startActivity(new Intent(mContext, MapActivity.class));
                                                break;
                                            case 5:
                                                // Leave requests are blocked only when a response
                                                // exists and its getCanAddRequest is not 1; with no
                                                // response the form opens.
                                                if (response != null && response.getCanAddRequest() != 1) {
                                                    showToast("您还不能提交请假申请");
                                                } else {
                                                    startActivityForResult(new Intent(mContext, LeaveFormActivity.class), 1);
                                                }
                                                break;
                                            // Uses REQUEST_CODE so the scanner's result is handled
                                            // in onActivityResult.
                                            case 6:

                                                // 请求扫码
                                                Intent intent = new Intent(mContext, QRCodeActivity.class);
                                                // 开始扫码
                                                startActivityForResult(intent, REQUEST_CODE);
                                                break;
                                            case 7:
                                                startActivityForResult(new Intent(mContext, FriendCircleActivity.class), 1);
                                                break;
                                            case 8://日程
                                                ReminderListActivity.start(mContext);
                                                break;
                                            case 9://草稿箱
                                                DraftboxListActivity.start(mContext);
                                                break;
                                            case 10://排行榜
                                                startActivity(new Intent(mContext, RankActivity.class));
                                                break;
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }

                            });
                }, position -> 0, R.layout.item_work_station);

    }

    //设置已读
    private void setReaded(int type, int pos) {

        // type is added as the "type" field on top of the common fields from MapUtils.getMap; pos
        // only chooses the screen opened on success.
        HashMap<String, String> map = MapUtils.getMap(mContext);
        map.put("type", String.valueOf(type));
        new NetWork(mContext, Constants.WORK_STATION_READ, map, false, new ResultCallback<String>() {
            @Override
            public void onError(String msg) {
                showToast("与服务器断开连接");
                mProgressUtils.stop();
            }

            @Override
            public void onResult(String response) {
                // Stopping the indicator lets item taps be accepted again once this call answers.
                mProgressUtils.stop();
                switch (pos) {
                    case 0:
                        // Positions 0 to 2 post the local broadcast before opening their list.
                        postBroadcast();
                        WorkedActivity.show(mContext, "我发起的", Constants.HOLIDAY_FROM);
                        break;
                    case 1:
                        postBroadcast();
                        WorkingActivity.show(mContext);
                        break;
                    case 2:
                        postBroadcast();
                        WorkedActivity.show(mContext, "抄送我的", Constants.HOLIDAY_COPY);
                        break;
                    case 3:
                        GoOutActivity.start(mContext);
                        break;
                    case 4:
                        startActivity(new Intent(mContext, MapActivity.class));
                        break;
                    case 5:
                        startActivityForResult(new Intent(mContext, LeaveFormActivity.class), 1);
                        break;
                }
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                // A non-success status also stops the indicator, so the entry can be tapped again.
                showToast(msg);
                mProgressUtils.stop();
            }
        });

    }

    /**
     * The action goes only through LocalBroadcastManager, so only receivers registered with it in
     * this process get it.
     */
    private void postBroadcast() { //获取LocalBroadcastManager的实例
        if (mManager == null) {
            mManager = LocalBroadcastManager.getInstance(mContext);
        }
        Intent intent = new Intent("com.lorvira.yun.MESSAGE_RECEIVED_ACTION");
        mManager.sendBroadcast(intent);
    }


}
