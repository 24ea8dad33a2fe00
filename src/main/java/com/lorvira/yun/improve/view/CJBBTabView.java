/*
 * Draws one step of a progress indicator. It shows an icon, a status label below it, and thin
 * connector lines to its left and right. The constructor reads XML attributes into fields before
 * building children, because init uses those fields. After that, setState picks the icon, text and
 * colors from a status constant and a tab number from 1 to 4. selectState and revertState switch
 * only the finished and in-progress states between their selected and unselected forms.
 */
package com.lorvira.yun.improve.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvira.yun.R;
import com.lorvira.yun.utils.DensityUtils;

/**
 * 成交报备的项目流程View
 * 
 */
public class CJBBTabView extends RelativeLayout {
    private boolean leftLineVisible;
    private boolean rightLineVisible;
    private int iconId;
    public ImageView ivTab;
    private String title;
    public TextView tvText;
    public TextView tvLeftLine;
    public TextView tvRightLine;
    private int titleColor;
    private int ivId;
    /**
     * Starts at 0, which matches no constant. Until setState is first called, selectState and
     * revertState change nothing.
     */
    private int state;
    public int getState() {
        return state;
    }

    public CJBBTabView(Context context) {
        this(context, null);
    }

    public CJBBTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setStyleable must run before init, because init reads leftLineVisible, rightLineVisible,
        // iconId, ivId, title and titleColor.
        setStyleable(attrs);
        init(context);
    }

    /**
     * WAITING is pending, PROGRESSING is in progress, and FINISHED is done. The selected and
     * unselected variants differ only in their icon.
     */
    public static final int WAITING = 1, PROGRESSING_SELECTED = 2, PROGRESSING_UNSELECTED = 3,
            FINISHED_SELECTED = 4, FINISHED_UNSELECTED = 5;

    /**
     * Only the two selected states move to their unselected form. WAITING and states that are
     * already unselected are left alone. The tab number is passed on to choose the icon.
     */
    public void revertState(int tab){
        if (this.state ==FINISHED_SELECTED){
            setState(tab,FINISHED_UNSELECTED);
        }else if (this.state == PROGRESSING_SELECTED){
            setState(tab,PROGRESSING_UNSELECTED);
        }
    }

    /**
     * This is the mirror of revertState. For example, with state PROGRESSING_UNSELECTED and tab 3,
     * it switches to PROGRESSING_SELECTED and shows icon_details_3_selected.
     */
    public void selectState(int tab){
        if(state ==FINISHED_UNSELECTED){
            setState(tab,FINISHED_SELECTED);
        }else if(state ==PROGRESSING_UNSELECTED){
            setState(tab,PROGRESSING_SELECTED);
        }
    }

    /**
     * The state is stored first, even if it is not a known constant. In that case nothing visible
     * changes. A tab outside 1–4 keeps the current icon, but the text and line colors are still
     * updated.
     */
    public void setState(int tab,int state){
        this.state = state;
        switch (state) {
        case WAITING:// 待完成
            // There is no case for tab 1 here, so tab 1 keeps whatever icon it already has when
            // set to WAITING.
            switch (tab) {
            case 2:
                ivTab.setImageResource(R.mipmap.icon_details_2);
                break;
            case 3:
                ivTab.setImageResource(R.mipmap.icon_details_3);
                break;
            case 4:
                ivTab.setImageResource(R.mipmap.icon_details_4);
                break;
            }
            tvText.setText("待完成");
            tvText.setTextColor(Color.parseColor("#CCCCCC"));
            tvLeftLine.setBackgroundColor(Color.parseColor("#CCCCCC"));
            tvRightLine.setBackgroundColor(Color.parseColor("#CCCCCC"));
            break;
        case FINISHED_SELECTED:// 已完成被点击状态
            // Finished states use one icon for every tab and set both connector lines to the
            // accent color.
            ivTab.setImageResource(R.mipmap.icon_clinch_write_pass);
            tvText.setText("已完成");
            tvText.setTextColor(Color.parseColor("#4B99F4"));
            tvLeftLine.setBackgroundColor(Color.parseColor("#4B99F4"));
            tvRightLine.setBackgroundColor(Color.parseColor("#4B99F4"));
            break;
        case FINISHED_UNSELECTED:// 已完成未被选中状态
            ivTab.setImageResource(R.mipmap.icon_details_pass_cjbb);
            tvText.setText("已完成");
            tvText.setTextColor(Color.parseColor("#4B99F4"));
            tvLeftLine.setBackgroundColor(Color.parseColor("#4B99F4"));
            tvRightLine.setBackgroundColor(Color.parseColor("#4B99F4"));
            break;
        case PROGRESSING_SELECTED:// 进行中被点击状态
            switch (tab) {
            case 1:
                ivTab.setImageResource(R.mipmap.icon_details_processing_selected);
                break;
            case 2:
                ivTab.setImageResource(R.mipmap.icon_details_2_selected);
                break;
            case 3:
                ivTab.setImageResource(R.mipmap.icon_details_3_selected);
                break;
            case 4:
                ivTab.setImageResource(R.mipmap.icon_details_4_selected);
                break;
            }
            tvText.setText("进行中");
            tvText.setTextColor(Color.parseColor("#FF903B"));
            tvLeftLine.setBackgroundColor(Color.parseColor("#FF903B"));
            tvRightLine.setBackgroundColor(Color.parseColor("#FF903B"));
            break;
        case PROGRESSING_UNSELECTED:// 进行中未被点击状态
            switch (tab) {
            case 1:
                ivTab.setImageResource(R.mipmap.icon_details_processing);
                break;
            case 2:
                ivTab.setImageResource(R.mipmap.icon_details_processing_2);
                break;
            case 3:
                ivTab.setImageResource(R.mipmap.icon_details_processing_3);
                break;
            case 4:
                ivTab.setImageResource(R.mipmap.icon_details_processing_4);
                break;
            }
            tvText.setText("进行中");
            tvText.setTextColor(Color.parseColor("#FF903B"));
            tvLeftLine.setBackgroundColor(Color.parseColor("#FF903B"));
            tvRightLine.setBackgroundColor(Color.parseColor("#FF903B"));
            break;
        }
    }

    private void init(Context context) {
        ivTab = new ImageView(context);
        tvText = new TextView(context);
        tvLeftLine = new TextView(context);
        tvRightLine = new TextView(context);
        // Each connector is 25×1dp and sits 9dp from the top, level with the middle of the 18dp
        // icon. The left line covers 0–25dp. The icon's 28dp left margin places it at 28–46dp. The
        // right line's 49dp margin places it at 49–74dp, leaving 3dp gaps on each side of the
        // icon.
        LayoutParams lpLine1 = new LayoutParams(DensityUtils.dp2px(context, 25), DensityUtils.dp2px(context, 1));
        lpLine1.setMargins(0,DensityUtils.dp2px(context,9),DensityUtils.dp2px(context,3),0);
        tvLeftLine.setLayoutParams(lpLine1);
        tvLeftLine.setBackgroundColor(Color.parseColor("#CCCCCC"));
        // INVISIBLE rather than GONE keeps each line's space, so the icon does not shift for the
        // first or last step.
        tvLeftLine.setVisibility(leftLineVisible?VISIBLE:INVISIBLE);
        addView(tvLeftLine);
        LayoutParams lpLine2 = new LayoutParams(DensityUtils.dp2px(context, 25), DensityUtils.dp2px(context, 1));
        lpLine2.setMargins(DensityUtils.dp2px(context,49),DensityUtils.dp2px(context,9),0,0);
        tvRightLine.setLayoutParams(lpLine2);
        tvRightLine.setBackgroundColor(Color.parseColor("#CCCCCC"));
        tvRightLine.setVisibility(rightLineVisible?VISIBLE:INVISIBLE);
        addView(tvRightLine);
        LayoutParams lp = new LayoutParams(DensityUtils.dp2px(context, 18), DensityUtils.dp2px(context, 18));
        lp.setMargins(DensityUtils.dp2px(context, 28),0,0,0);
        ivTab.setLayoutParams(lp);
        ivTab.setImageResource(iconId);
        // The view id comes from an integer attribute and defaults to 0.
        ivTab.setId(ivId);
        addView(ivTab);
        tvText.setTextSize(12);
        tvText.setText(title);
        tvText.setTextColor(titleColor);
        LayoutParams paramsTitle = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // The 21dp top margin places the label just below the 18dp icon.
        paramsTitle.setMargins(0,DensityUtils.dp2px(context,21),0,0);
        paramsTitle.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvText.setLayoutParams(paramsTitle);
        addView(tvText);
    }

    private void setStyleable(AttributeSet attrs) {
        // Attributes are read by position in the CCJBTabView styleable array. If an attribute is
        // absent, the defaults apply: both lines visible, the processing icon, a null title and a
        // grey title color.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CCJBTabView);
        ivId = ta.getInt(1,0);
        leftLineVisible = ta.getBoolean(2,true);
        rightLineVisible = ta.getBoolean(3,true);
        iconId = ta.getResourceId(0, R.mipmap.icon_details_processing);
        title = ta.getString(4);
        titleColor = ta.getColor(5, Color.parseColor("#cccccc"));
        ta.recycle();
    }
}
