/*
 * Drives the attendance punch screen. requestData fetches the card page, starts a clock synced to
 * the server, then calls handleIsWorkDay or handleIsNotWorkDay, and wires the circle click
 * (pressCircleBtn) and the update links (updateCardTime). A circle click runs the five-minute gap,
 * fence, lateness and early-leave checks, showing a confirm dialog where needed. Clicks that get
 * past them end in pressCard, which posts the punch and opens CardResultActivity. State is shared
 * through the static work-hour pair times, fields on MapActivity (serverTime, cardCircle,
 * updateRecordId) and the fragment's FLAG_UPDATE_CARD, which marks a submission as an update.
 */
package com.lorvira.yun.activitys.card;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.lorvira.yun.R;
import com.lorvira.yun.beans.CardPage;
import com.lorvira.yun.beans.CardResult;
import com.lorvira.yun.beans.CommonBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.dialog.BindHintDialog;
import com.lorvira.yun.dialog.CardDialog;
import com.lorvira.yun.dialog.MyDialog;
import com.lorvira.yun.dialog.UpdateCardDialog;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.SDFUtils;
import com.lorvira.yun.utils.WeekDayUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CardPresenter {

    /**
     * Filled by requestData by splitting new_work_time on "-", e.g. "09:00-18:00" gives
     * times[0]="09:00" (start) and times[1]="18:00" (end); static, so every presenter instance
     * reads the same pair.
     */
    public static String[] times;
    /**
     * Set to false by handleIsWorkDay when the server disallows editing the start or end punch;
     * nothing in this class sets them back to true.
     */
    public static boolean CAN_UPDATE1 = true;
    public static boolean CAN_UPDATE2 = true;
    private MapActivity act;
    private List<CardPage.DataBean.SignRecordBean> recordBeans;
    /**
     * Set by handleIsNotWorkDay; pressCircleBtn then returns before installing its listener, so
     * the rest-day toast listener stays on the circle.
     */
    private boolean NEED_NOT_CARD;
    private CardPage.DataBean mRes;
    /**
     * True when the displayed clock was already past the end time at load; it makes the circle
     * skip the five-minute gap check.
     */
    private boolean DIRECT_DOWN_CARD = false;
    private int recordSize;
    /**
     * Ticker started by requestData, kept so a repeated request can interrupt the previous one
     * before starting another.
     */
    private Thread clockThread;

    public CardPresenter(MapActivity mapActivity) {
        this.act = mapActivity;
    }

    /**
     * Greys the clock and label, hides the update link and start time, and shows a toast on click:
     * no configured work time means the company needs no attendance, otherwise today is a rest
     * day.
     */
    public void handleIsNotWorkDay(CardPage.DataBean response, CardFragment frag) {
        NEED_NOT_CARD = true;
        frag.llCircle.setVisibility(View.VISIBLE);
        frag.tvClock.setTextColor(Color.parseColor("#cccccc"));
        frag.tvTextCircle.setTextColor(Color.parseColor("#cccccc"));
        frag.tvBlue.setVisibility(View.INVISIBLE);
        frag.tvStartTime.setVisibility(View.INVISIBLE);
        frag.llCircle.setOnClickListener(v -> {
            if (act.isEmpty(response.getNew_work_time()))
                act.showToast("该公司无需考勤打卡！");
            else {
                act.showToast("今天不用打卡，好好休息吧！");
            }
        });

    }

    /**
     * Keeps the response in mRes for the gap check in pressCircleBtn. When is_abnormal is 1 it
     * shows a non-cancelable dialog: cancel finishes the activity, and confirm posts is_abnormal=1
     * and dismisses the dialog only after a successful result.
     */
    public void handleIsWorkDay(CardFragment frag, CardPage.DataBean response) {
        mRes = response;
        if (response.getIs_abnormal() == 1) {
            BindHintDialog bindHintDialog = new BindHintDialog(act);
            bindHintDialog.setCancelable(false);
            bindHintDialog.show();
            bindHintDialog.getDialogView().findViewById(R.id.tvCancel).setOnClickListener(v -> act.finish());
            bindHintDialog.getDialogView().findViewById(R.id.tvConfirm).setOnClickListener(v -> {
                new NetWork(act, Constants.ABNORMAL_CARD, new MapUtils(act).put("is_abnormal", "1").get(), true, new ResultCallback<CommonBean.DataBean>() {
                    @Override
                    public void onStatus(String result, String code, String msg) {
                        act.showToast(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        act.showToast(msg);
                    }

                    @Override
                    public void onResult(CommonBean.DataBean response) {
                        act.showToast("已提交");
                        bindHintDialog.dismiss();
                    }
                });
            });
        }
        recordBeans = response.getSign_record();
        // The label follows the record count: 0 means clock-in and 1 means clock-out; with 2 the
        // label is left as is and the done state below applies.
        if (response.getSign_record() == null || response.getSign_record().size() == 0) {
            frag.tvTextCircle.setText("上班打卡");
        } else if (response.getSign_record().size() == 1) frag.tvTextCircle.setText("下班打卡");
        recordSize = recordBeans == null ? 0 : recordBeans.size();
        L.fmt11("打卡记录有几条？" + recordSize);
        // Two records mean both punches are done, so the circle stops accepting clicks and the
        // success icon and update area are shown.
        if (response.getSign_record() != null && response.getSign_record().size() == 2) {
            act.visible(frag.ivCardSuccess);
            frag.llCircle.setClickable(false);
            act.invisible(frag.tvBlue);
            act.visible(frag.llUpdated);
            act.invisible(frag.tvStartTime);
        }
        if (response.getUp_sign_edit() == 0) {
            CAN_UPDATE1 = false;
            act.invisible(frag.tvBlue);//不能修改上班时间了，则不需要显示修改按钮
        }
        if (response.getDown_sign_edit() == 0) {
            CAN_UPDATE2 = false;
            act.gone(frag.tvUpdate);
        }
        //得到下班时间
        try {
            // Both sides are parsed with the same hh:mm format, so only time of day is compared.
            // For example, clock 18:05 against end 18:00 switches the circle to clock-out and sets
            // DIRECT_DOWN_CARD. A parse failure leaves the state unchanged.
            long currTime = SDFUtils.sdf_hh_mm.parse(frag.tvClock.getText().toString()).getTime();
            long downTime = SDFUtils.sdf_hh_mm.parse(times[1]).getTime();
            L.d("Test", "**********" + currTime + "***************" + downTime);
            if (currTime > downTime) {
                frag.tvTextCircle.setText("下班打卡");
                frag.tvStartTime.setText("下班时间：" + times[1]);
                DIRECT_DOWN_CARD = true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        //生成打卡范围
        CardPage.DataBean.AttendanceSetupBean bean = response.getAttendance_setup();
        float lon, lat;
        // lat_lng is read as "longitude,latitude": the first part goes to lon and the second to
        // lat; the fixed pair below is used when it is empty.
        if (!act.isEmpty(bean.getLat_lng())) {
            lon = Float.parseFloat(bean.getLat_lng().split(",")[0]);
            lat = Float.parseFloat(bean.getLat_lng().split(",")[1]);
        } else {
            lon = 120.174470f;
            lat = 30.217737f;
        }
        String range = bean.getLat_lng_range();
        // An empty range defaults to a radius of 200 (CircleOptions radius is in metres); a
        // non-numeric value throws NumberFormatException.
        int _range = TextUtils.isEmpty(range) ? 200 : Integer.parseInt(range);
        // The circle is stored on the activity so pressCard can test containment for is_out.
        act.cardCircle = act.aMap.addCircle(new CircleOptions().center(new LatLng(//杭州的经纬度。
                lat, lon)).radius(_range).fillColor(Color.parseColor("#224B99F4")).
                strokeColor(Color.parseColor("#4B99F4")).strokeWidth(1));
        // Sent back as "id" by pressCard.
        act.updateRecordId = response.getId();
    }

    /**
     * Returns true when today's weekday, as WeekDayUtils formats it, appears in workDays;
     * requestData treats true as a work day.
     */
    public boolean todayIsNotWokDay(List<String> workDays) {
        return workDays.contains(WeekDayUtils.getWeekOfDate1(new Date(System.currentTimeMillis())));
    }

    /**
     * 点击打卡后的操作
     */
    public void pressCircleBtn(CardFragment frag) {
        L.fmt11("is Null?" + (frag.llCircle == null));
        if (frag.llCircle == null) return;
        if (NEED_NOT_CARD) return;
        // Checks run in order: five-minute gap, already done, out of fence, late, early, then a
        // plain submit.
        frag.llCircle.setOnClickListener(v -> {
            if (frag.tvTextCircle.getText().toString().contains("下班") && !DIRECT_DOWN_CARD) {
                //查看两次打卡间隔是否大于5分钟。
                long ms = System.currentTimeMillis() - Long.parseLong(mRes.getSign_record().get(0).getSign_time()) * 1000;
                L.d("loca", "ms is " + ms);
                if (ms < 1000 * 60 * 5) {
                    MyDialog dialog = new MyDialog(act);
                    dialog.show();
                    ((TextView) dialog.getDialogView().findViewById(R.id.tvTop)).setText("两次打卡需要间隔5分钟");
                    ((TextView) dialog.getDialogView().findViewById(R.id.bottom)).setText("请稍后试试");
                    dialog.getDialogView().findViewById(R.id.tvConfirm).setOnClickListener(view -> {
                        dialog.dismiss();
                    });
                    return;
                }
            }
            if (frag.ivCardSuccess.getVisibility() == View.VISIBLE)
                return;
            // Outside the fence the confirm button still submits; pressCard reports it through
            // is_out.
            if (!act.IN_CIRCLE) {//不在范围内
                CardDialog dialog = new CardDialog(act, null);
                dialog.show();
                ((TextView) dialog.getDialogView().findViewById(R.id.tvExState)).setText("不在打卡范围内");
                ((TextView) dialog.getDialogView().findViewById(R.id.tvRed)).setText("");
                dialog.getDialogView().findViewById(R.id.tvConfirm).setOnClickListener(view -> {
                    pressCard(frag);
                    dialog.dismiss();
                });
            } else if (frag.ivCardSuccess.getVisibility() != View.VISIBLE && frag.tvStartTime.getText().toString().contains("上班") && isLateCard()) {//迟到了
                CardDialog dialog = new CardDialog(act, null);
                dialog.show();
                ((TextView) dialog.getDialogView().findViewById(R.id.tvExState)).setText("你迟到了");
                ((TextView) dialog.getDialogView().findViewById(R.id.tvRed)).setText(times[0]);
                dialog.getDialogView().findViewById(R.id.tvConfirm).setOnClickListener(view -> {
                    pressCard(frag);
                    dialog.dismiss();
                });
            } else if (frag.ivCardSuccess.getVisibility() != View.VISIBLE && frag.tvStartTime.getText().toString().contains("下班") && isEarlyCard()) {//早退
                CardDialog dialog = new CardDialog(act, null);
                dialog.show();
                ((TextView) dialog.getDialogView().findViewById(R.id.tvRed)).setText(times[1]);
                dialog.getDialogView().findViewById(R.id.tvConfirm).setOnClickListener(view -> {
                    pressCard(frag);
                    dialog.dismiss();
                });
            } else if (frag.ivCardSuccess.getVisibility() != View.VISIBLE) { //正常打卡，直接提交
                pressCard(frag);
            }
        });
    }

    /**
     * Sends the common params plus position, OS release, is_out (whether the fence circle contains
     * the current point), record id and address text. Both failure callbacks clear
     * FLAG_UPDATE_CARD so a failed update does not make the next normal punch look like one.
     */
    private void pressCard(CardFragment frag) {
        HashMap<String, String> map = MapUtils.getMap(act);
        map.put("lat", String.valueOf(act.lat));
        map.put("lng", String.valueOf(act.lon));
        map.put("system", "android");
        map.put("version", String.valueOf(Build.VERSION.RELEASE));
        map.put("is_out", act.cardCircle.contains(new LatLng(act.lat, act.lon)) ? "0" : "1");//是否在范围外
        map.put("id", String.valueOf(act.updateRecordId));
        map.put("address", act.tvSubLocation.getText().toString());
        new NetWork(act, Constants.CARD_REQUEST, map, true, new ResultCallback<CardResult.DataBean>() {
            @Override
            public void onStatus(String result, String code, String msg) {
                frag.FLAG_UPDATE_CARD = false;
                act.showToast(msg);
            }

            @Override
            public void onError(String msg) {
                frag.FLAG_UPDATE_CARD = false;
                act.showToast(msg);
            }

            @Override
            public void onResult(CardResult.DataBean response) {
                act.jsonLog(response);
                // FLAG_UPDATE_CARD selects the result screen. type -1 is a normal punch and type 5
                // is an update. The flag is cleared once the update's answer arrives, either way.
                if (!frag.FLAG_UPDATE_CARD) {
                    Intent intent = new Intent(act, CardResultActivity.class);
                    intent.putExtra("type", -1);
                    intent.putExtra("status", response.getStatus());
                    intent.putExtra("sign_time", response.getSign_time());
                    if (frag.tvStartTime.getText().toString().contains("上班"))
                        intent.putExtra("typeUD", 0);//0标示打卡（即上班打卡）
                    else intent.putExtra("typeUD", 1);//1表示下班打卡。
                    // Request code 2 is used for both the punch and the update result screens.
                    act.startActivityForResult(intent, 2);
                } else {
                    Intent intent = new Intent(act, CardResultActivity.class);
                    intent.putExtra("type", 5);
                    intent.putExtra("status", response.getStatus());
                    intent.putExtra("sign_time", response.getSign_time());
                    act.startActivityForResult(intent, 2);
                    frag.FLAG_UPDATE_CARD = false;
                }
            }
        });

    }

    //判断是否迟到
    private boolean isLateCard() {
        boolean isLate = false;
        try {
            long serverTime = SDFUtils.sdf_hh_mm.parse
                    (SDFUtils.sdf_hh_mm.format(new Date(act.serverTime))).getTime();
            long lateTime = SDFUtils.sdf_hh_mm.parse(times[0]).getTime();
            L.fmt11("up 服务器时间是" + serverTime + " 上班时间是" + lateTime);
            if (serverTime - lateTime > 0) {
                isLate = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isLate;
    }

    //判断是否早退
    private boolean isEarlyCard() {
        // Starts as early and clears only when the time is at or after the end: 17:59 against
        // 18:00 stays early, 18:00 does not. A parse failure returns false.
        boolean isEarly = true;
        long serverTime = 0;
        try {
            serverTime = SDFUtils.sdf_hh_mm.parse
                    (SDFUtils.sdf_hh_mm.format(new Date(act.serverTime))).getTime();
            long downTime = SDFUtils.sdf_hh_mm.parse(times[1]).getTime();
            L.fmt11("服务器时间是" + serverTime + " 下班时间是" + downTime);
            if (serverTime - downTime >= 0) {
                isEarly = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            isEarly = false;
        }
        return isEarly;
    }

    /**
     * Both the underlined tvBlue link and tvUpdate lead to the same update flow.
     */
    public void updateCardTime(CardFragment frag) {
        frag.tvBlue.setText(Html.fromHtml("<u>更新打卡时间</u>"));
        frag.tvBlue.setOnClickListener(v ->
                update(frag)
        );
        frag.tvUpdate.setOnClickListener(v -> {
            update(frag);
        });
    }

    /**
     * Refetches the card page so edit permission is checked against current server data; the
     * confirm dialog appears if either up or down editing is allowed.
     */
    private void update(CardFragment frag) {
        new NetWork(act, Constants.CARD_PAGE, MapUtils.getMap(act), false, new ResultCallback<CardPage.DataBean>() {
            @Override
            public void onStatus(String result, String code, String msg) {
                act.showToast(msg);
            }

            @Override
            public void onError(String msg) {
                act.showToast(msg);
            }

            @Override
            public void onResult(CardPage.DataBean response) {
                //先判断可不可以更新打卡时间
                if (response.getUp_sign_edit() == 1 || response.getDown_sign_edit() == 1) {
                    UpdateCardDialog updateCardDialog = new UpdateCardDialog(act);
                    updateCardDialog.show();
                    updateCardDialog.getDialogView().findViewById(R.id.tvConfirm).setOnClickListener(view -> {
                        updateCard(frag);
                        updateCardDialog.dismiss();
                    });
                    updateCardDialog.getDialogView().findViewById(R.id.tvCancel).setOnClickListener(view -> {
                        updateCardDialog.dismiss();
                    });
                } else {
                    act.showToast("无法更新打卡时间");
                }

            }
        });

    }

    private void updateCard(CardFragment frag) {
        // The flag must be set before pressCard so its onResult opens the result screen as an
        // update (type 5).
        frag.FLAG_UPDATE_CARD = true;
        CardPresenter.this.pressCard(frag);
    }

    public void requestData(CardFragment frag) {
        new NetWork(act, Constants.CARD_PAGE, MapUtils.getMap(act), false, new ResultCallback<CardPage.DataBean>() {
            @Override
            public void onStatus(String result, String code, String msg) {
                act.showToast(msg);
            }

            @Override
            public void onError(String msg) {
                act.showToast(msg);
            }

            @Override
            public void onResult(CardPage.DataBean response) {
                L.fmt11(act.gson.toJson(response));
                // now_time arrives in seconds and is kept in milliseconds.
                act.serverTime = response.getNow_time() * 1000L;
                if (!TextUtils.isEmpty(response.getNew_work_time())) {
                    times = response.getNew_work_time().split("-");
                    if (response.getSign_record() == null || response.getSign_record().size() == 0)
                        frag.tvStartTime.setText("上班时间：" + times[0]);
                    else frag.tvStartTime.setText("下班时间：" + times[1]);
                }
                // The circle becomes visible only once data has arrived.
                frag.llCircle.setVisibility(View.VISIBLE);//数据返回了，才能点击，才能看到圆圈。
                frag.tvClock.setText(SDFUtils.sdf_hh_mm.format(act.serverTime));
                // fragment2's clock is mirrored only if its views already exist.
                if (act.fragment2.tvClock != null) {
                    act.fragment2.llCircle.setVisibility(View.VISIBLE);
                    act.fragment2.tvClock.setText(SDFUtils.sdf_hh_mm.format(act.serverTime));
                }
                // Reset so the ticker below resumes advancing serverTime.
                MapActivity.IS_DESTROY = false;
                // Advances serverTime by 1000 ms each second on the UI thread while IS_DESTROY is
                // false. The loop ends when the activity is finishing or through an interrupt.
                if (clockThread != null) clockThread.interrupt();
                clockThread = new Thread(() -> {
                    try {
                        while (!act.isFinishing()) {
                            Thread.sleep(1000);
                            act.runOnUiThread(() -> {
                                if (!MapActivity.IS_DESTROY) {
                                    act.serverTime += 1000;
                                    if (frag.tvClock != null) {
                                        frag.tvClock.setText(SDFUtils.sdf_hh_mm.format(new Date(act.serverTime)));
                                    }
                                    if (act.fragment2.tvClock != null) {
                                        act.fragment2.tvClock.setText(SDFUtils.sdf_hh_mm.format(act.serverTime));
                                    }
                                }
                            });
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                });
                clockThread.start();
                // A work day needs both today in work_arr and a non-empty new_work_time; otherwise
                // the rest-day handling applies.
                if (CardPresenter.this.todayIsNotWokDay(response.getWork_arr()) && !act.isEmpty(response.getNew_work_time())) {
                    CardPresenter.this.handleIsWorkDay(frag, response);
                } else {
                    CardPresenter.this.handleIsNotWorkDay(response, frag);
                }
                // Must run after the day handlers, since it relies on NEED_NOT_CARD and mRes being
                // set.
                CardPresenter.this.pressCircleBtn(frag);
                CardPresenter.this.updateCardTime(frag);
                // Switches to fragment2, hides the in-circle hint and fence, and styles the two
                // tab buttons, marking currentBtn as 1.
                act.fragmentUtils.switchFragment(act.fragment2);
                act.tvInCircle.setVisibility(View.GONE);
                if (act.cardCircle != null) act.cardCircle.setVisible(false);
                act.tvWaiChu.setBackground(act.getResources().getDrawable(R.drawable.switch_btn));
                act.tvWaiChu.setTextColor(Color.parseColor("#333333"));
                act.tvKaoQing.setBackground(null);
                act.tvKaoQing.setTextColor(Color.parseColor("#999999"));
                act.currentBtn = 1;
            }
        });

    }
}
