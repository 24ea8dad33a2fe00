/*
 * Lets the user pick a time filter, either one preset from a grid or a start and end date, and
 * sends the choice back over EventBus. The presenter owns the shared FilterConditions, which this
 * activity reads and edits. Picking a preset clears the dates, and picking a date clears the
 * preset, so only one kind stays set. The presenter handles the start and end taps and reports
 * chosen dates back through showStartTime and showEndTime. Confirm and reset each post their
 * result and then finish; back posts nothing.
 */
package com.lorvira.yun.improve.home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.FilterConditions;
import com.lorvira.yun.contants.ColorVal;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.SDFUtils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class TimeSelectActivity extends BaseActivity implements TimeSelectListener {

    private boolean isHome;
    private boolean isRank;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.rvTimeTab)
    RecyclerView rvTimeTab;

    @BindView(R.id.tvSelectStartTime)
    TextView tvSelectStartTime;

    @BindView(R.id.tvSelectEndTime)
    TextView tvSelectEndTime;

    @BindView(R.id.tvReset)
    TextView tvReset;

    @BindView(R.id.line1)
    TextView line1;
    @BindView(R.id.line2)
    TextView line2;
    TimeSelectPresenter presenter;

    /**
     * Closes the screen without posting anything, so the caller keeps its earlier condition.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_select);
        ButterKnife.bind(this);
        // Both default to false. With neither set, confirm posts UpdateEvent SHOW_DATE.
        isHome = getIntent().getBooleanExtra("isHome", false);
        isRank = getIntent().getBooleanExtra("isRank", false);

        presenter = new TimeSelectPresenter(this, this);
        // A condition passed in replaces the presenter's own. It must be set before rvAdapter and
        // the start and end checks below, because they read it.
        if (getIntent().getSerializableExtra("condition") != null) {
            presenter.condition = (FilterConditions) getIntent().getSerializableExtra("condition");
        }
        rvAdapter(rvTimeTab);
        ivBack.setOnClickListener(v -> finish());
        tvSelectStartTime.setOnClickListener(v -> presenter.getStartTime());
        tvSelectEndTime.setOnClickListener(v -> presenter.getEndTime());
        // Clears both kinds of selection and posts both a Filter and UpdateEvent SHOW_DATE with a null
        // condition, whatever isHome and isRank say.
        tvReset.setOnClickListener(v -> {
            resetTop();
            resetBtm();
            EventBus.getDefault().post(new Filter(presenter.condition));
            EventBus.getDefault().post(new UpdateEvent(UpdateEvent.SHOW_DATE, null));
            finish();
        });
        // A start or end value of 0 means unset; any other value is shown as a date and
        // highlighted.
        if (presenter.condition.getStartTime() != 0) {
            tvSelectStartTime.setText(SDFUtils.sdfYMD.format(presenter.condition.getStartTime()));
            tvSelectStartTime.setTextColor(ColorVal.BLUE_4B99F4);
            line1.setBackgroundColor(ColorVal.BLUE_4B99F4);
        }
        if (presenter.condition.getEndTime() != 0) {
            tvSelectEndTime.setText(SDFUtils.sdfYMD.format(presenter.condition.getEndTime()));
            tvSelectEndTime.setTextColor(ColorVal.BLUE_4B99F4);
            line2.setBackgroundColor(ColorVal.BLUE_4B99F4);
        }


    }


    private void rvAdapter(RecyclerView rvTimeTab) {
        // Builds a three-column grid of the texts from presenter.getTimeList(). The view-type
        // function returns the position itself, which is paired with the six layouts listed below.
        new RVUtils(rvTimeTab).gridManager(3, true).adapter(presenter.getTimeList(), (holder, pos) -> {
                    // An item is highlighted when its position equals the one that getPosByText
                    // returns for the stored time text.
                    int position = presenter.getPosByText(presenter.condition.getTime());
                    if (position == pos) {
                        holder.getItemView().findViewById(R.id.tvTime).setBackgroundColor(ColorVal.BLUE_4B99F4);
                    }
                    holder.setText(R.id.tvTime, presenter.getTimeList().get(pos));
                    holder.getItemView().setOnClickListener(v -> {
                        // Choosing a preset clears any start and end dates first, so a condition
                        // holds either a preset or a date range.
                        resetBtm();
                        // Goes through the child views by index, greys every item except the
                        // tapped one and gives them dark text, then marks the tapped item blue
                        // with white text.
                        for (int i = 0; i < rvTimeTab.getChildCount(); i++) {
                            if (pos != i) {
                                rvTimeTab.getChildAt(i).findViewById(R.id.tvTime).setBackgroundColor(ColorVal.GREY_F0F2F5);
                                tv(rvTimeTab.getChildAt(i), R.id.tvTime).setTextColor(Color.parseColor("#171D23"));
                            }
                        }
                        rvTimeTab.getChildAt(pos).findViewById(R.id.tvTime).setBackgroundColor(ColorVal.BLUE_4B99F4);
                        tv(rvTimeTab.getChildAt(pos), R.id.tvTime).setTextColor(Color.WHITE);
                        // Stores the tapped item's text as the time; nothing is posted until
                        // confirm or reset runs.
                        presenter.condition.setTime(presenter.getTimeList().get(pos));
                    });
                }, position -> position,
                R.layout.time_tab_select,
                R.layout.time_tab_select1,
                R.layout.time_tab_select2,
                R.layout.time_tab_select3,
                R.layout.time_tab_select4,
                R.layout.time_tab_select5
        );
    }

    /**
     * Clears the stored preset text and greys the background of every child view; text colours are
     * left unchanged.
     */
    public void resetTop() {
        presenter.condition.setTime("");
        for (int i = 0; i < rvTimeTab.getChildCount(); i++) {
            rvTimeTab.getChildAt(i).findViewById(R.id.tvTime).setBackgroundColor(ColorVal.GREY_F0F2F5);
        }
    }

    /**
     * Sets start and end to 0, which means unset, and restores the prompt texts and the grey
     * colours.
     */
    public void resetBtm() {
        presenter.condition.setStartTime(0);
        presenter.condition.setEndTime(0);
        tvSelectStartTime.setText("请选择开始时间");
        tvSelectStartTime.setTextColor(ColorVal.GREY_CCCCCC);
        tvSelectEndTime.setText("请选择结束时间");
        tvSelectEndTime.setTextColor(ColorVal.GREY_CCCCCC);
        line1.setBackgroundColor(ColorVal.GREY_CCCCCC);
        line2.setBackgroundColor(ColorVal.GREY_CCCCCC);
    }

    @Override
    public void showStartTime(Date date) {
        resetTop();
        tvSelectStartTime.setText(SDFUtils.sdfYMD.format(date));
        tvSelectStartTime.setTextColor(ColorVal.BLUE_4B99F4);
        line1.setBackgroundColor(ColorVal.BLUE_4B99F4);
    }

    @Override
    public void showEndTime(Date date) {
        resetTop();
        tvSelectEndTime.setText(SDFUtils.sdfYMD.format(date));
        tvSelectEndTime.setTextColor(ColorVal.BLUE_4B99F4);
        line2.setBackgroundColor(ColorVal.BLUE_4B99F4);

    }


    /**
     * Home listeners get a Filter, rank listeners get the Filter wrapped in a Message, and all
     * others get UpdateEvent SHOW_DATE carrying the condition.
     */
    public void confirm(View view) {
        if (isHome) {
            EventBus.getDefault().post(new Filter(presenter.condition));
        } else if (isRank) {
            Message message = Message.obtain();
            message.obj = new Filter(presenter.condition);
            EventBus.getDefault().post(message);
        } else {
            EventBus.getDefault().post(new UpdateEvent(UpdateEvent.SHOW_DATE, presenter.condition));
        }
        // Every branch posts exactly one event and then closes the screen.
        finish();
    }
}
