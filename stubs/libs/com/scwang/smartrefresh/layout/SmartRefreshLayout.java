// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): hosts one content view with a header above and a footer below; pull down at the top refreshes, pull up at the end loads more, and the app's calls drive the same states.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /**
     * Without a header or footer child, the fallback built here is a ClassicsHeader and a
     * ClassicsFooter, whereas the library falls back to a BezierRadarHeader and a BallPulseFooter
     * unless the app sets a creater.
     */
    private static DefaultRefreshHeaderCreater sHeaderCreater = (context, layout) -> new ClassicsHeader(context);
    private static DefaultRefreshFooterCreater sFooterCreater = (context, layout) -> new ClassicsFooter(context);

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore;
    private boolean manualLoadmore;
    private boolean enableOverScrollDrag = true;
    private boolean enableHeaderTranslationContent = true;
    private int headerHeight = DensityUtil.dp2px(100);
    private int footerHeight = DensityUtil.dp2px(60);
    private float footerTriggerRate = 1f;
    private RefreshState state = RefreshState.None;
    private float spinner;
    private float downY;
    private boolean dragging;
    private ValueAnimator animator;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureParts();
    }

    private void ensureParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) header = (RefreshHeader) child;
            else if (child instanceof RefreshFooter) footer = (RefreshFooter) child;
            else if (content == null) content = child;
        }
        if (header == null) {
            header = sHeaderCreater.createRefreshHeader(getContext(), this);
            addView(header.getView(), 0);
        }
        if (footer == null) {
            footer = sFooterCreater.createRefreshFooter(getContext(), this);
            addView(footer.getView());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) width = content.getMeasuredWidth();
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) height = content.getMeasuredHeight();
        }
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (header != null) header.getView().measure(exactWidth, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        if (footer != null) footer.getView().measure(exactWidth, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        if (content != null) content.layout(0, 0, w, h);
        if (header != null) header.getView().layout(0, -headerHeight, w, 0);
        if (footer != null) footer.getView().layout(0, h, w, h + footerHeight);
        moveSpinner(spinner);
    }

    private boolean canScroll(int direction) {
        return content != null && content.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (state == RefreshState.None && (dy > touchSlop && canPull(true) || dy < -touchSlop && canPull(false))) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private boolean canPull(boolean down) {
        if (canScroll(down ? -1 : 1)) return false;
        return (down ? enableRefresh : enableLoadmore) || enableOverScrollDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return state == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                // The pull is half the finger travel, growing in a straight line with no upper
                // bound, whereas the library damps the pull along a curve that never passes its
                // maximum drag height.
                float dy = (ev.getY() - downY) / 2;
                if (!dragging) {
                    if (state != RefreshState.None || !(dy > touchSlop && canPull(true) || dy < -touchSlop && canPull(false))) return true;
                    dragging = true;
                }
                moveSpinner(dy);
                if (dy > 0 && enableRefresh) setState(dy >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                else if (dy < 0 && enableLoadmore) setState(-dy >= footerHeight * footerTriggerRate ? RefreshState.ReleaseToLoad : RefreshState.PullToUpLoad);
                else setState(RefreshState.None);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == RefreshState.ReleaseToRefresh) startRefresh();
                else if (state == RefreshState.ReleaseToLoad) startLoadmore();
                else {
                    setState(RefreshState.None);
                    animateSpinner(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void moveSpinner(float value) {
        spinner = value;
        if (header != null) header.getView().setTranslationY(Math.max(0, value));
        if (footer != null) footer.getView().setTranslationY(Math.min(0, value));
        if (content != null) content.setTranslationY(value > 0 && !enableHeaderTranslationContent ? 0 : value);
    }

    private void animateSpinner(float to) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(spinner, to).setDuration(250);
        animator.addUpdateListener(a -> moveSpinner((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void setState(RefreshState newState) {
        if (state == newState) return;
        RefreshState old = state;
        state = newState;
        RefreshInternal part = isLoadState(newState) || isLoadState(old) ? footer : header;
        if (part != null) part.onStateChanged(this, old, newState);
    }

    private static boolean isLoadState(RefreshState s) {
        return s == RefreshState.PullToUpLoad || s == RefreshState.ReleaseToLoad || s == RefreshState.Loading || s == RefreshState.LoadFinish;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(headerHeight);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    /**
     * Loading here starts only when a pull past the trigger height is released, whereas the
     * library by default also starts it by itself when the content is scrolled to its end.
     */
    private void startLoadmore() {
        setState(RefreshState.Loading);
        animateSpinner(-footerHeight);
        if (loadmoreListener != null) loadmoreListener.onLoadmore(this);
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) return false;
        ensureParts();
        post(this::startRefresh);
        return true;
    }

    private void finish(int delayed, boolean success, RefreshState busy, RefreshState finished) {
        postDelayed(() -> {
            if (state != busy) return;
            RefreshInternal part = busy == RefreshState.Loading ? footer : header;
            setState(finished);
            int showFor = part == null ? 0 : part.onFinish(this, success);
            postDelayed(() -> {
                if (state != finished) return;
                setState(RefreshState.None);
                animateSpinner(0);
            }, showFor);
        }, Math.max(0, delayed));
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // There is no delay here, whereas the library's no-argument finishRefresh waits until the
        // refresh has been showing for at least a second.
        return finishRefresh(0, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed, boolean success) {
        finish(delayed, success, RefreshState.Refreshing, RefreshState.RefreshFinish);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(0, true);
    }

    @Override
    public SmartRefreshLayout finishLoadmore(int delayed) {
        return finishLoadmore(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishLoadmore(int delayed, boolean success) {
        finish(delayed, success, RefreshState.Loading, RefreshState.LoadFinish);
        return this;
    }

    @Override
    public SmartRefreshLayout setFooterHeight(float dp) {
        footerHeight = DensityUtil.dp2px(dp);
        requestLayout();
        return this;
    }

    @Override
    public SmartRefreshLayout setFooterTriggerRate(float rate) {
        footerTriggerRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        manualLoadmore = true;
        enableLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enable) {
        enableOverScrollDrag = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enable) {
        enableHeaderTranslationContent = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        enableLoadmore = enableLoadmore || (!manualLoadmore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadmoreListener(listener);
    }
}
