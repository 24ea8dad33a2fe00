/*
 * Binds a ReviewDetailActivity to sixteen views and routes clicks on iv_note to the activity's
 * onClick. The constructor fetches each view by resource ID into an activity field. For iv_note it
 * also keeps the raw view in this binding and attaches a debouncing click listener. unbind rejects
 * a second call, nulls the sixteen fields, then uses the kept view to remove the listener.
 */
package com.lorvira.yun.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvira.yun.R;
import com.lorvira.yun.improve.view.BottomMenu;
import com.lorvira.yun.improve.view.HeaderView;
import com.lorvira.yun.views.EmptyLayout;

public class ReviewDetailActivity_ViewBinding implements Unbinder {
    private ReviewDetailActivity target;

    /**
     * Kept apart from target.ivNote because unbind nulls that field before detaching the listener.
     * This reference is what still reaches the view at that point.
     */
    private View ivNoteView;

    @UiThread
    public ReviewDetailActivity_ViewBinding(ReviewDetailActivity target) {
        // Searches from the decor view, so the content view must be set first or the lookup of
        // fl_container throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReviewDetailActivity_ViewBinding(final ReviewDetailActivity target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'container'", FrameLayout.class);
        target.tv_bullet = Utils.findRequiredViewAsType(source, R.id.tv_bullet, "field 'tv_bullet'", TextView.class);
        target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btnAgree'", TextView.class);
        target.btnReject = Utils.findRequiredViewAsType(source, R.id.btn_reject, "field 'btnReject'", TextView.class);
        // Fetched untyped so the same object can be cast into the field and also receive the
        // listener. The message names both the field and the method, since each of them needs this
        // view.
        View view = Utils.findRequiredView(source, R.id.iv_note, "field 'ivNote' and method 'onClick'");
        // Throws if the view at iv_note is not a TextView; in that case no listener is attached.
        target.ivNote = Utils.castView(view, R.id.iv_note, "field 'ivNote'", TextView.class);
        ivNoteView = view;
        // DebouncingOnClickListener ignores clicks until the re-enable it posts to the main thread
        // has run. A fast double tap therefore reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls through the constructor's final parameter, not this.target, so clearing
                // this.target in unbind does not stop these calls. Only removing the listener
                // does.
                target.onClick();
            }
        });
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyLayout.class);
        target.tvShowFuyan = Utils.findRequiredViewAsType(source, R.id.tv_show_fuyan, "field 'tvShowFuyan'", TextView.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", Button.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
        target.tvShenqingfuyan = Utils.findRequiredViewAsType(source, R.id.tv_shenqingfuyan, "field 'tvShenqingfuyan'", TextView.class);
        target.tvShenPiFuYan = Utils.findRequiredViewAsType(source, R.id.tvShenPiFuYan, "field 'tvShenPiFuYan'", TextView.class);
        target.llShenHePiFu = Utils.findRequiredViewAsType(source, R.id.ll_shen_he_pi_fu, "field 'llShenHePiFu'", LinearLayout.class);
        target.llWrapper = Utils.findRequiredViewAsType(source, R.id.ll_wrapper, "field 'llWrapper'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.btmMenu = Utils.findRequiredViewAsType(source, R.id.btmMenu, "field 'btmMenu'", BottomMenu.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'mFrameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReviewDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a repeated unbind hits the guard above and never reaches the listener
        // removal with a null ivNoteView.
        this.target = null;

        target.container = null;
        target.tv_bullet = null;
        target.btnAgree = null;
        target.btnReject = null;
        target.ivNote = null;
        target.emptyView = null;
        target.tvShowFuyan = null;
        target.btnBack = null;
        target.header = null;
        target.tvShenqingfuyan = null;
        target.tvShenPiFuYan = null;
        target.llShenHePiFu = null;
        target.llWrapper = null;
        target.llContent = null;
        target.btmMenu = null;
        target.mFrameLayout = null;

        // Still reachable after target.ivNote was nulled, because ivNoteView holds the view.
        // Without this line, a click after unbind would still call onClick on the activity.
        ivNoteView.setOnClickListener(null);
        // Drops the binding's own reference to the view now that the listener is detached.
        ivNoteView = null;
    }
}
