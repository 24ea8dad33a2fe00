/*
 * Shows one month of attendance punches as a seven-column day grid and, under it, the punch detail
 * of a chosen day. The month comes in through the constructor or the saved state. onCreateView
 * reads the hosting RecordActivity and calls init, which builds the cell labels, loads today's
 * detail for the current month and fetches the month's per-day states. Tapping a day in the grid
 * requests that day's detail. cardDetail writes every detail response into views owned by the
 * activity, so this fragment and the activity share those views.
 */
package com.lorvira.yun.activitys.card;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseFragment;
import com.lorvira.yun.beans.Calendar;
import com.lorvira.yun.beans.CardDetail;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.contants.Status;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.SDFUtils;
import com.lorvira.yun.utils.WeekDayUtils;
import com.lorvira.yun.views.CircleTextImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment takes its arguments through this constructor and silences the lint rule that asks
 * for a no-arg fragment constructor. A no-argument constructor is kept for re-creation, which
 * restores the fields below from the saved state.
 */
@SuppressLint("ValidFragment")
public class CalendarFragment extends BaseFragment {

    /**
     * Host activity; set in onCreateView before init, and read by the presenter's constructor, so
     * that order must hold.
     */
    RecordActivity act;
    RecyclerView rv;
    /**
     * Label of each grid cell, in grid order; filled once by init and shared with the grid
     * adapter.
     */
    List<String> nums = new ArrayList<>();
    /**
     * Months, numbered 1 to 12, that have 31 days; read by getMonthDays.
     */
    List<Integer> days31 = Arrays.asList(1, 3, 5, 7, 8, 10, 12);
    /**
     * Count of blank cells before day 1, taken from WeekDayUtils for dateStr; a cell position
     * minus start gives the zero-based day index.
     */
    private int start;
    /**
     * Day of month of the device clock, e.g. 7 on the seventh; compared with cell labels to mark
     * today.
     */
    private int today;
    /**
     * Only the text before its first underscore is sent to the server, alone for the month and
     * with a day appended for one day.
     */
    String dateStr;
    /**
     * Month number as getMonthDays reads it: 2 is February, members of days31 have 31 days, any
     * other value 30.
     */
    int month;
    private boolean isCurrentMonth;
    /**
     * Chooses 29 over 28 days when month is 2.
     */
    private boolean isRunYear;
    /**
     * Date last sent by requestInitData.
     */
    private String sign_date;
    CalendarPresenter presenter;

    @SuppressLint("ValidFragment")
    public CalendarFragment(String dateStr, int month, boolean isCurrentMonth, boolean isRunYear) {
        L.fmt11("------------------" + dateStr);
        this.dateStr = dateStr;
        this.month = month;
        this.isCurrentMonth = isCurrentMonth;
        this.isRunYear = isRunYear;
    }

    public CalendarFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only the four constructor values; nums is rebuilt by init.
        if (savedInstanceState != null) {
            dateStr = savedInstanceState.getString("dateStr");
            month = savedInstanceState.getInt("month");
            isCurrentMonth = savedInstanceState.getBoolean("isCurrentMonth");
            isRunYear = savedInstanceState.getBoolean("isRunYear");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys must match those read back in onCreate.
        super.onSaveInstanceState(outState);
        outState.putString("dateStr", dateStr);
        outState.putInt("month", month);
        outState.putBoolean("isCurrentMonth", isCurrentMonth);
        outState.putBoolean("isRunYear", isRunYear);
    }

    @Override
    protected void onCreateView(View view) {
        // Assigned before init because init creates the CalendarPresenter, which reads act; the
        // cast throws if the host is not a RecordActivity.
        act= (RecordActivity) getActivity();
        rv=view.findViewById(R.id.rv);
        init();
    }

    public void init(){
        // Only the month containing today loads a day's detail on open; other months wait for a
        // tap.
        if(isCurrentMonth){
            requestInitData();
        }
        presenter=new CalendarPresenter(this);
        // Day number only; the grid uses it only when isCurrentMonth is set.
        today = Integer.parseInt(SDFUtils.sdf_dd.format(new Date(System.currentTimeMillis())));
        start = WeekDayUtils.getWeekOfDate(dateStr);
        // Grid cells: "-" for days outside this month, otherwise the day number
        if (nums.size() == 0) {
            // 35 cells (five rows) fit unless start plus the month length passes 35; e.g. start 3
            // with 31 days gives 34, so 35 cells, while start 5 with 31 days gives 36, so 42. The
            // counter j runs past the month length to mark trailing cells.
            for (int i = 0, j = 0; i < (start + getMonthDays(month) > 35 ? 42 : 35); i++) {
                if (i < start) {
                    nums.add("-");
                } else {
                    j++;
                    if (j > getMonthDays(month)) {
                        nums.add("-");
                    } else {
                        nums.add(String.valueOf(j));
                    }
                }
            }
        }
        // Runs on every init, whatever the month, to build and colour the grid.
        requestData();
    }
    public void requestInitData() {
        HashMap<String, String> map = MapUtils.getMap(getActivity());
        // Joins the part of dateStr before its first underscore with the part after the first
        // underscore of today's formatted date.
        sign_date = dateStr.split("_")[0] + "-" + SDFUtils.sdf_MM_dd.format(new Date(System.currentTimeMillis())).split("_")[1];
        map.put("sign_date", sign_date);
        Log.e("calendar", "-----------" + sign_date);
        // Errors show a toast; a result goes to cardDetail, which the day-tap requests share.
        new NetWork(getActivity(), Constants.CARD_DETAIL, map, false, new ResultCallback<CardDetail.DataBean>() {
            @Override
            public void onError(String msg) {
                act.showToast(msg);
            }

            @Override
            public void onResult(CardDetail.DataBean response) {
                Log.d("calendar", "******" + act.gson.toJson(response));
                cardDetail(response);
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                act.tvNoRecord.setVisibility(View.VISIBLE);
                act.showToast(msg);
            }
        });
    }

    /**
     * Fills the activity's punch card from one day's detail: the first sign_res entry is the
     * start-of-work punch, the second the end-of-work punch, and out_sign lists outside punches.
     */
    private void cardDetail(CardDetail.DataBean response) {
        log(act.gson.toJson(response));
        // A response with no fields set serialises to "{}". That is treated as an empty day: the
        // previous day's punches and outings are hidden, and the out-of-range section below is
        // skipped too.
        if (act.gson.toJson(response).equals("{}")) {
            act.tvNoRecord.setVisibility(View.VISIBLE);
            gone(act.llCard);
            gone(act.rvOut);
            gone(act.tvWaiChuDaKa);
        } else {
            // No punches: the card is hidden, but the outside list below is still handled.
            if (response.getSign_res().size() == 0) {
                gone(act.llCard);
                visible(act.tvNoRecord);
            } else {
                visible(act.llCard);
                visible(act.tvKaoQingDaKa);
                gone(act.tvNoRecord);
                // Shift times come from CardPresenter and are shown only once set there.
                if (CardPresenter.times != null) act.tvUpTime.setText("上班时间：" + CardPresenter.times[0]);
                // Each flag check overrides the one before for the same row: if several flags are
                // "1", the out-of-range text wins over missed punch, which wins over late.
                if (response.getSign_res().get(0).getIs_late().equals("1")) {
                    act.tvUpState.setTextColor(Color.parseColor("#ff461f"));
                    act.tvUpState.setText("迟到");
                    Drawable drawable = getResources().getDrawable(R.drawable.circle_red_6dp);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    act.tvUpTime.setCompoundDrawables(drawable, null, null, null);
                    act.tvUpTime.setCompoundDrawablePadding(5);
                }
                if (response.getSign_res().get(0).getNo_sign().equals("1")) {
                    act.tvUpState.setTextColor(Color.parseColor("#ff461f"));
                    act.tvUpState.setText("未打卡");
                    Drawable drawable = getResources().getDrawable(R.drawable.circle_red_6dp);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    act.tvUpTime.setCompoundDrawables(drawable, null, null, null);
                    act.tvUpTime.setCompoundDrawablePadding(5);
                }
                if (response.getSign_res().get(0).getIs_out().equals("1")) {
                    act.tvUpState.setTextColor(Color.parseColor("#ff461f"));
                    act.tvUpState.setText("范围外打卡");
                    Drawable drawable = getResources().getDrawable(R.drawable.circle_red_6dp);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    act.tvUpTime.setCompoundDrawables(drawable, null, null, null);
                    act.tvUpTime.setCompoundDrawablePadding(5);
                }
                // Only when all three flags are "0" is the row set to grey normal text; a flag
                // value other than "0" or "1" leaves the row's text as it was.
                if (response.getSign_res().get(0).getIs_late().equals("0") && response.getSign_res().get(0).getNo_sign().equals("0") && response.getSign_res().get(0).getIs_out().equals("0")) {
                    act.tvUpState.setTextColor(Color.parseColor("#999999"));
                    act.tvUpState.setText("正常打卡");
                }
                // A second entry fills the end-of-work row; with one entry, or more than two, the
                // parent of that row is hidden.
                if (response.getSign_res().size() == 2) {
                    visible(parent(act.tvDownState));
                    if (CardPresenter.times != null) act.tvDownTime.setText("下班时间：" + CardPresenter.times[1]);
                    if (response.getSign_res().get(1).getIs_early().equals("1")) {
                        act.tvDownState.setTextColor(Color.parseColor("#ff461f"));
                        act.tvDownState.setText("早退");
                        Drawable drawable = getResources().getDrawable(R.drawable.circle_red_6dp);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                        act.tvDownTime.setCompoundDrawables(drawable, null, null, null);
                        act.tvDownTime.setCompoundDrawablePadding(5);
                    }
                    if (response.getSign_res().get(1).getNo_sign().equals("1")) {
                        act.tvDownState.setTextColor(Color.parseColor("#ff461f"));
                        act.tvDownState.setText("未打卡");
                        Drawable drawable = getResources().getDrawable(R.drawable.circle_red_6dp);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                        act.tvDownTime.setCompoundDrawables(drawable, null, null, null);
                        act.tvDownTime.setCompoundDrawablePadding(5);
                    }
                    if (response.getSign_res().get(1).getIs_out().equals("1")) {
                        act.tvDownState.setTextColor(Color.parseColor("#ff461f"));
                        act.tvDownState.setText("范围外打卡");
                        Drawable drawable = getResources().getDrawable(R.drawable.circle_red_6dp);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                        act.tvDownTime.setCompoundDrawables(drawable, null, null, null);
                        act.tvDownTime.setCompoundDrawablePadding(5);
                    }
                    if (response.getSign_res().get(1).getIs_early().equals("0") && response.getSign_res().get(1).getNo_sign().equals("0") && response.getSign_res().get(1).getIs_out().equals("0")) {
                        act.tvDownState.setTextColor(Color.parseColor("#999999"));
                        act.tvDownState.setText("正常打卡");
                    }
                } else {
                    gone(parent(act.tvDownState));
                }
            }

            // With no outside punches, the no-record label is shown only if the punch card header
            // was not made visible above; e.g. a day with punches but no outings keeps the card
            // and hides the label.
            if (response.getOut_sign().size() == 0) {
                act.rvOut.setVisibility(View.GONE);
                act.tvWaiChuDaKa.setVisibility(View.GONE);
                if (act.tvKaoQingDaKa.getVisibility() != View.VISIBLE) {
                    act.tvNoRecord.setVisibility(View.VISIBLE);
                }
            } else {
                act.tvNoRecord.setVisibility(View.GONE);
                act.rvOut.setVisibility(View.VISIBLE);
                act.tvWaiChuDaKa.setVisibility(View.VISIBLE);
                // One row per outside punch; a tap opens CardDetailActivity with that punch's id.
                // The view type is always 0.
                new RVUtils(act.rvOut)
                        .manager(null)
                        .adapter(response.getOut_sign(), (holder, pos) -> {
                            holder.setText(R.id.tvCardTime, response.getOut_sign().get(pos).getAdd_time());
                            holder.setText(R.id.tvMainLocation, response.getOut_sign().get(pos).getHigh_title());
                            holder.setText(R.id.tvSubLocation, response.getOut_sign().get(pos).getArea());
                            holder.getItemView().setOnClickListener(v -> {
                                Intent intent = new Intent(act, CardDetailActivity.class);
                                intent.putExtra("id", response.getOut_sign().get(pos).getId());
                                startActivity(intent);
                            });
                        }, (position) -> 0, R.layout.out_card);
            }
        }
    }

    /**
     * Loads the month's per-day states and builds the grid only after they arrive, since each
     * cell's dot comes from them.
     */
    private void requestData() {
        HashMap<String, String> map = MapUtils.getMap(getActivity());
        // Month request: only the part of dateStr before the underscore, with no day.
        map.put("sign_date", dateStr.split("_")[0]);
        new NetWork(getActivity(), Constants.CARD_CALENDAR, map, true, new ResultCallback<Calendar.DataBean>() {
            @Override
            public void onError(String msg) {
                L.d("calendar", msg);
            }

            @Override
            public void onResult(Calendar.DataBean response) {
                L.d("calendar", new Gson().toJson(response));
                List<Integer> states = new ArrayList<>();
                // states receives 31 entries, index 0 for day 1.
                presenter.initStates(response,states);
                // Seven columns, one per weekday; each label in nums becomes a cell.
                new RVUtils(rv)
                        .gridManager(7, true)
                        .adapter(nums, (holder, pos) -> {
                            holder.setText(R.id.tvDay, nums.get(pos));
                            TextView tvDay = holder.getView(R.id.tvDay);

                            if (!nums.get(pos).equals("-")) {
                                // Marks today only in the current month: the label becomes the
                                // today text and the real day number is kept in the tag, since the
                                // click handler needs it to build the date.
                                if (today == Integer.parseInt(nums.get(pos)) && isCurrentMonth) {
                                    tvDay.setTextColor(Color.WHITE);
                                    holder.getView(R.id.civ).setVisibility(View.VISIBLE);
                                    tvDay.setText("今天");
                                    tvDay.setTextColor(Color.parseColor("#ffffff"));
                                    tvDay.setTag(nums.get(pos));
                                }
                                // Any other in-month day gets the blue label colour.
                                if (!tvDay.getText().toString().equals("今天")) {
                                    tvDay.setTextColor(Color.parseColor("#4B99F4"));
                                }
                                // pos - start is the zero-based day: with start 3, cell 3 is day 1
                                // and reads states[0]; states 0, 1 and 2 pick the white, grey or
                                // red dot.
                                tvDay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getDrawable(states.get(pos - start)));
                                // Walks the in-month cells by child index, which takes the grid's
                                // children to sit at their adapter positions; the tapped cell is
                                // highlighted and its day fetched, the others are reset.
                                holder.getItemView().setOnClickListener(v -> {
                                    for (int i = start; i < (start + getMonthDays(month)); i++) {
                                        TextView tv = (TextView) rv.getChildAt(i).findViewById(R.id.tvDay);
                                        CircleTextImageView civ = (CircleTextImageView) rv.getChildAt(i).findViewById(R.id.civ);
                                        if (i == pos) {
                                            civ.setVisibility(View.VISIBLE);
                                            tv.setTextColor(Color.WHITE);
                                            HashMap<String, String> map1 = MapUtils.getMap(getActivity());
                                            // The date sent is the part of dateStr before the
                                            // underscore, a dash and the day; for the today cell
                                            // the day comes from the tag, so tag 7 appends -7.
                                            map1.put("sign_date", dateStr.split("_")[0] + "-" + (tv.getText().toString().equals("今天") ? String.valueOf(tvDay.getTag()) : tv.getText().toString()));
                                            Log.d("calendar", dateStr.split("_")[0] + "-" + tv.getText().toString());
                                            // Same detail request as requestInitData, but a status
                                            // reply only shows the message and leaves the
                                            // no-record label alone.
                                            new NetWork(getActivity(), Constants.CARD_DETAIL, map1, false, new ResultCallback<CardDetail.DataBean>() {
                                                @Override
                                                public void onError(String msg) {
                                                    act.showToast(msg);
                                                }

                                                @Override
                                                public void onResult(CardDetail.DataBean response) {
                                                    cardDetail(response);
                                                }

                                                @Override
                                                public void onStatus(String result, String code, String msg) {
                                                    act.showToast(msg);
                                                }
                                            });
                                        } else {
                                            // Unselected cells hide the circle; the today cell,
                                            // the only one given a tag here, takes
                                            // Status.RED_REJECT's colour instead of blue.
                                            civ.setVisibility(View.INVISIBLE);
                                            if (tv.getTag() == null) {
                                                tv.setTextColor(Color.parseColor("#4B99F4"));
                                            } else {
                                                tv.setTextColor(Color.parseColor(Status.RED_REJECT.color));
                                            }
                                        }
                                    }
                                });
                            } else {
                                // Out-of-month cells are grey, and no click handler is set for
                                // them here.
                                tvDay.setTextColor(Color.parseColor("#999999"));
                                // Leading cells sit before position start, which is below 7, and
                                // trailing cells at start plus the month length or later, so
                                // comparing with the month length tells them apart.
                                if (pos < getMonthDays(month)) {
                                    // Leading cells show the last days of the previous month
                                    int i = month - 1 == 0 ? 12 : month - 1;
                                    // E.g. start 3 after a 30-day month: positions 0, 1, 2 show
                                    // 28, 29, 30; for January the previous month is 12, with 31
                                    // days.
                                    tvDay.setText(String.valueOf(getMonthDays(i) - start + pos + 1));
                                } else {
                                    // Trailing cells are numbered 1, 2, 3… from their position, so
                                    // binding a cell again shows the same day.
                                    tvDay.setText(String.valueOf(pos - start - getMonthDays(month) + 1));
                                }
                            }
                        }, (position) -> 0, R.layout.item_day);

                // Stops the activity's progress indicator once the grid is built; the error and
                // status paths only log.
                act.progressUtils.stop();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                L.d("calendar", msg + " " + code);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calendar;
    }


    /**
     * Maps a day state to its dot; values other than 0, 1 or 2 return null, which leaves the cell
     * without a bottom drawable. A null state throws on unboxing in the switch.
     */
    private Drawable getDrawable(Integer state) {
        Drawable drawable = null;
        switch (state) {
            case 0:
                drawable = getResources().getDrawable(R.drawable.point_white);
                break;
            case 1:
                drawable = getResources().getDrawable(R.drawable.point_grey);
                break;
            case 2:
                drawable = getResources().getDrawable(R.drawable.point_red);
                break;
        }
        return drawable;
    }


    /**
     * E.g. getMonthDays(4) gives 30, getMonthDays(12) gives 31, and getMonthDays(2) gives 28 or 29
     * by isRunYear.
     */
    public int getMonthDays(int month) {
        if (month == 2) {
            return isRunYear ? 29 : 28;
        }
        if (days31.contains(month)) return 31;
        else return 30;
    }
}
