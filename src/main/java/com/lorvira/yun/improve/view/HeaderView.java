/*
 * Builds a title bar from XML attributes. From left to right it holds a back icon, an optional
 * cancel icon, a centered title, right-aligned text or an image, a hidden popup marker, and a 1dp
 * bottom divider. The constructor reads the attributes, then creates all the children, then makes
 * the back icon close the hosting Activity. Children and several values are public fields, so
 * screens can change text, visibility and listeners after inflation.
 */
package com.lorvira.yun.improve.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvira.yun.R;
import com.lorvira.yun.utils.DensityUtils;

public class HeaderView extends RelativeLayout {
    public HeaderView(Context context) {
        this(context, null);
    }

    /**
     * Public so that callers can attach listeners or change content directly.
     */
    public ImageView iv_right, ivX;
    public ImageView ivBack;
    public ImageView ivPop;
    public int background_color;
    public String header_title, header_right_text;
    public TextView tvRight, tvTitle, tvLine;
    public boolean xVisible;
    public int tv_right_color;
    private int headerTitleColor, lineColor, rightImg, backImg;
    private boolean rightIvVisible;

    /**
     * Suppresses lint warnings about reading typed attributes by raw index.
     */
    @SuppressWarnings("ResourceType")
    public HeaderView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setStyleable(attrs);
        init(context);
        // The Context is cast to Activity only when the back icon is clicked. An inflating context
        // that is not an Activity fails with ClassCastException at that moment.
        ivBack.setOnClickListener(v -> ((Activity) context).finish());
    }

    private void setStyleable(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.HeaderView);
        // Attributes are read by position in the HeaderView styleable array. Absent text gives
        // null, and absent colors fall back to the dark, white and light-grey defaults given here.
        header_title = ta.getString(4);
        headerTitleColor = ta.getColor(5, Color.parseColor("#171D23"));
        header_right_text = ta.getString(3);
        tv_right_color = ta.getColor(2, Color.parseColor("#171D23"));
        // xVisible defaults to false, so the cancel icon is hidden unless the layout asks for it.
        xVisible = ta.getBoolean(9, false);
        background_color = ta.getColor(0, Color.parseColor("#ffffff"));
        rightImg = ta.getResourceId(7, R.mipmap.nav_icon_return_white);
        rightIvVisible = ta.getBoolean(8, false);
        backImg = ta.getResourceId(1, R.mipmap.nav_icon_return);
        lineColor = ta.getColor(6, Color.parseColor("#ededed"));
        ta.recycle();
    }

    public void init(Context ctx) {
        ivBack = new ImageView(ctx);
        LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        // The back icon fills the bar height and is padded 14dp from the left edge, which gives it
        // a full-height tap area.
        ivBack.setPadding(DensityUtils.dp2px(ctx, 14), 0, 0, 0);
        ivBack.setLayoutParams(params1);
        ivBack.setImageResource(backImg);
        addView(ivBack);

        ivX = new ImageView(ctx);
        LayoutParams paramsX = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 51dp left margin places the cancel icon to the right of the back icon.
        paramsX.setMargins(DensityUtils.dp2px(ctx, 51), 0, 0, 0);
        paramsX.addRule(RelativeLayout.CENTER_VERTICAL);
        ivX.setLayoutParams(paramsX);
        ivX.setImageResource(R.mipmap.nav_icon_cancel);
        // INVISIBLE keeps the icon's space in the layout even while hidden.
        ivX.setVisibility(xVisible ? VISIBLE : INVISIBLE);
        addView(ivX);

        tvTitle = new TextView(ctx);
        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centered on the whole bar whatever the side views contain, and it stays on
        // a single line.
        params2.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvTitle.setLayoutParams(params2);
        tvTitle.setTextColor(headerTitleColor);
        tvTitle.setTextSize(18);
        tvTitle.setSingleLine(true);
        tvTitle.setText(header_title);
        addView(tvTitle);

        tvRight = new TextView(ctx);
        LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Both tvRight and iv_right align to the right edge. iv_right is added later, so it is
        // drawn above the text when both are visible.
        params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params3.addRule(RelativeLayout.CENTER_VERTICAL);
        params3.setMargins(0, 0, DensityUtils.dp2px(ctx, 14), 0);
        tvRight.setLayoutParams(params3);
        tvRight.setTextSize(16);
        tvRight.setTextColor(tv_right_color);
        tvRight.setText(header_right_text);
        addView(tvRight);

        tvLine = new TextView(ctx);

        // The 1dp divider spans the full width and is pinned to the bottom.
        LayoutParams params4 = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(ctx, 1));

        params4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tvLine.setLayoutParams(params4);
        tvLine.setBackgroundColor(lineColor);

        addView(tvLine);

        iv_right = new ImageView(ctx);
        // iv_right has a fixed 50dp width with the image centered in it. GONE is used when hidden,
        // so it takes no space.
        LayoutParams params5 = new LayoutParams(DensityUtils.dp2px(ctx, 50), LayoutParams.MATCH_PARENT);
        params5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params5.addRule(RelativeLayout.CENTER_VERTICAL);
        params5.setMargins(0, 0, DensityUtils.dp2px(ctx, 0), 0);
        iv_right.setLayoutParams(params5);
        iv_right.setImageResource(rightImg);
        iv_right.setVisibility(rightIvVisible ? VISIBLE : GONE);
        iv_right.setScaleType(ImageView.ScaleType.CENTER);
        addView(iv_right);

        ivPop = new ImageView(ctx);
        LayoutParams params6 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params6.setMargins(0, 0, DensityUtils.dp2px(ctx, 20), 0);
        ivPop.setLayoutParams(params6);
        ivPop.setImageResource(R.drawable.pop);
        // ivPop starts hidden, 20dp from the right at the bottom edge. A caller must make it
        // visible.
        ivPop.setVisibility(INVISIBLE);
        addView(ivPop);


        // The background color is applied after all children are added. It defaults to white.
        setBackgroundColor(background_color);

    }
}
