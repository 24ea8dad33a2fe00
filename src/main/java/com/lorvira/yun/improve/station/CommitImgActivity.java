/*
 * Collects the pictures chosen in an attachment grid and sends their URLs over a WebSocket, then
 * waits for an EventBus event to close the screen or report failure. onCreate sets the header
 * title from the "title" extra and builds the picker around rvPics. It wires the header's right
 * button to build a SocketMessageBean from stored ids plus the "demandId" and "qrcode_action"
 * extras. It also starts WebSocketService and connects. The progress indicator started on a tap is
 * stopped by the empty check, by an exception, or by update() receiving a success or error event.
 */
package com.lorvira.yun.improve.station;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;
import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.LoginBean;
import com.lorvira.yun.beans.SocketMessageBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.decorator.BitmapDecorator;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.improve.view.HeaderView;
import com.lorvira.yun.services.WebSocketService;
import com.lorvira.yun.utils.AccessoryUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类描述:提交图片
 */

public class CommitImgActivity extends BaseActivity {

    @BindView(R.id.rvPics)
    RecyclerView rvPics;
    @BindView(R.id.header)
    HeaderView header;
    private ProgressUtils mProgressUtils;

    /**
     * Rebuilt as a new list on each accepted tap, so URLs from an earlier attempt never carry
     * over.
     */
    private List<String> bitmapsList;
    /**
     * Kept so onDestroy stops the same service that initWebSocketService started.
     */
    private Intent websocketServiceIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_img);
        mProgressUtils = new ProgressUtils(this, RelativeLayout.class);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        String title = getIntent().getStringExtra("title");
        // Titles of 14 or more characters keep their first 10 plus "...", so a 15-character title
        // shows as 13 characters; 13 characters or fewer stay whole.
        title = TextUtils.isEmpty(title) ? "" : title.length() >= 14 ? title.substring(0, 10) + "..." : title;
        title = String.format("%s", title);
        header.tvTitle.setText(title);

        final AccessoryUtils accessoryUtils = new AccessoryUtils(rvPics, 20, 3, "上传附件", R.layout.item_fujian, R.mipmap.add_pic, header.tvRight);
        // Taps within one second of an accepted tap are dropped, and the isStart check also
        // ignores taps while a submission still waits for its result.
        RxView.clicks(header.tvRight)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    try {
                        if (!mProgressUtils.isStart()) {
                            mProgressUtils.start();

                            bitmapsList = new ArrayList();

                            List<BitmapDecorator> bitmaps = accessoryUtils.getBitmaps();
                            // The loop below never reads the last entry of getBitmaps, so a list
                            // with one entry or none has nothing to send.
                            if (bitmaps.size() <= 1) {
                                showToast("上传的图片不能为空");
                                mProgressUtils.stop();
                            } else {
                                //获取上传的图片url集合
                                for (int i = 0; i < bitmaps.size() - 1; i++) {
                                    BitmapDecorator decorator = bitmaps.get(i);
                                    // With four entries, the URLs at indexes 0 to 2 are added and
                                    // index 3 is skipped.
                                    bitmapsList.add(decorator.getUrl());
                                }
                                // Missing preference values are sent as empty strings.
                                String sessionId = SPUtils.getString(mContext, LoginBean.SESSION_ID, "");
                                String userId = SPUtils.getString(mContext, LoginBean.USER_ID, "");
                                String demaindId = getIntent().getStringExtra("demandId");

                                String qrcode_action = getIntent().getStringExtra("qrcode_action");
                                //转换为json字符串
                                String json = new Gson().toJson(new SocketMessageBean(userId, sessionId, bitmapsList, demaindId, qrcode_action));

                                //发送消息
                                WebSocketService.sendMsg(json);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while building or sending stops the indicator, so a later
                        // tap can try again.
                        Logger.d(e);
                        mProgressUtils.stop();
                    }
                });

        //开启websocket服务
        initWebSocketService();
    }

    private void initWebSocketService() {

        WebSocketService.setWebsocketHost(Constants.HOST_ONLINE.replaceFirst("^http", "ws"));
        websocketServiceIntent = new Intent(this, WebSocketService.class);
        startService(websocketServiceIntent);
        WebSocketService.webSocketConnect();
    }

    /**
     * UPDATE_SOCKET_MSG closes the screen after a success toast, while UPDATE_ERROR keeps it open
     * for a retry; other event types are ignored.
     */
    @Subscribe
    public void update(UpdateEvent event) {
        int type = event.getType();
        if (type == UpdateEvent.UPDATE_SOCKET_MSG) {
            //提交成功
            mProgressUtils.stop();
            Toast.makeText(getApplicationContext(), "提交成功", Toast.LENGTH_SHORT).show();
            finish();
        } else if (type == UpdateEvent.UPDATE_ERROR) {
            //提交失败
            mProgressUtils.stop();
            Toast.makeText(getApplicationContext(), "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the register call in onCreate and stops the service started in
        // initWebSocketService.
        EventBus.getDefault().unregister(this);
        stopService(websocketServiceIntent);
    }
}
