/*
 * Lays an inflated error_layout over the container with id content, taken from the activity or
 * from a fragment's root view, and shows it only if NetWorkUtils reports no connection at
 * construction time. The constructors differ in where content is looked up and in how the tvRetry
 * button reacts. A plain click listener is attached as is. A NetConnListener is wrapped so it
 * fires only once the network is back. After that, hide and show toggle the overlay; nothing here
 * re-checks the network on its own.
 */
package com.lorvira.yun.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lorvira.yun.R;
import com.lorvira.yun.contants.Common;

public class NetDisconnectUtils {

    private Activity ctx;
    private View netDiscView;
    private ViewGroup viewGroup;

    /**
     * aClass selects matching layout params and must be RelativeLayout.class or FrameLayout.class;
     * for any other class the view is inflated but never added, so hide and show change nothing on
     * screen.
     */
    public NetDisconnectUtils(Activity ctx, Class aClass, final View.OnClickListener listener) {
        this.ctx = ctx;
        netDiscView = LayoutInflater.from(ctx).inflate(R.layout.error_layout, null);
        ViewGroup viewGroup = (ViewGroup) ctx.findViewById(R.id.content);

        if (aClass == RelativeLayout.class) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), (ViewGroup.LayoutParams.MATCH_PARENT));
            // MATCH_PARENT in both directions plus centring makes the overlay cover the whole
            // content area.
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            viewGroup.addView(netDiscView, params);
        } else if (aClass == FrameLayout.class) {
            L.fmt10("kong?" + (viewGroup == null));
            viewGroup.addView(netDiscView, new FrameLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), (ViewGroup.LayoutParams.MATCH_PARENT), Gravity.CENTER));
        }

        // Visibility is decided once here from the current network state; later changes need hide
        // or show.
        if (NetWorkUtils.isNetworkConnected(ctx)) {
            netDiscView.setVisibility(View.GONE);
        } else {
            netDiscView.setVisibility(View.VISIBLE);
        }
        // The caller's listener gets the click directly, so it must test the network and call hide
        // itself.
        netDiscView.findViewById(R.id.tvRetry).setOnClickListener(listener);
    }

    public NetDisconnectUtils(Activity ctx, final Class aClass, final NetConnListener listener) {
        this.ctx = ctx;
        netDiscView = LayoutInflater.from(ctx).inflate(R.layout.error_layout, null);
        ViewGroup viewGroup = (ViewGroup) ctx.findViewById(R.id.content);

        if (aClass == RelativeLayout.class) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), (ViewGroup.LayoutParams.MATCH_PARENT));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            viewGroup.addView(netDiscView, params);
        } else if (aClass == FrameLayout.class) {
            L.fmt10("kong?" + (viewGroup == null));
            viewGroup.addView(netDiscView, new FrameLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), (ViewGroup.LayoutParams.MATCH_PARENT), Gravity.CENTER));
        }
        if (NetWorkUtils.isNetworkConnected(ctx)) {
            netDiscView.setVisibility(View.GONE);
        } else {
            netDiscView.setVisibility(View.VISIBLE);
        }
        // Offline, retry only shows a toast and leaves the overlay up. Online, it calls conn
        // before hide, so conn runs while the overlay is still visible.
        netDiscView.findViewById(R.id.tvRetry).setOnClickListener(v -> {
            if (!NetWorkUtils.isNetworkConnected(ctx)) {
                Common.toast(ctx, "当前无网络");
            } else {
                listener.conn();
                hide();
            }
        });
    }


    /**
     * Fragment variant: content is looked up under fragmentView, so the fragment's view must
     * already be inflated; the container is kept in the viewGroup field.
     */
    public NetDisconnectUtils(Activity ctx, View fragmentView, Class aClass, final View.OnClickListener listener) {
        this.ctx = ctx;
        netDiscView = LayoutInflater.from(ctx).inflate(R.layout.error_layout, null);
        viewGroup = (ViewGroup) fragmentView.findViewById(R.id.content);

        if (aClass == RelativeLayout.class) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), (ViewGroup.LayoutParams.MATCH_PARENT));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            viewGroup.addView(netDiscView, params);
        } else if (aClass == FrameLayout.class) {
            L.fmt10("kong?" + (viewGroup == null));
            viewGroup.addView(netDiscView, new FrameLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), (ViewGroup.LayoutParams.MATCH_PARENT), Gravity.CENTER));
        }

        if (NetWorkUtils.isNetworkConnected(ctx)) {
            netDiscView.setVisibility(View.GONE);
        } else {
            netDiscView.setVisibility(View.VISIBLE);
        }
        netDiscView.findViewById(R.id.tvRetry).setOnClickListener(listener);
    }

    /**
     * Same wrapped retry behaviour as the activity version, with content taken from fragmentView.
     */
    public NetDisconnectUtils(Activity ctx, View fragmentView, final Class aClass, final NetConnListener listener) {
        this.ctx = ctx;
        netDiscView = LayoutInflater.from(ctx).inflate(R.layout.error_layout, null);
        viewGroup = (ViewGroup) fragmentView.findViewById(R.id.content);

        if (aClass == RelativeLayout.class) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), (ViewGroup.LayoutParams.MATCH_PARENT));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            viewGroup.addView(netDiscView, params);
        } else if (aClass == FrameLayout.class) {
            L.fmt10("kong?" + (viewGroup == null));
            viewGroup.addView(netDiscView, new FrameLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), (ViewGroup.LayoutParams.MATCH_PARENT), Gravity.CENTER));
        }
        if (NetWorkUtils.isNetworkConnected(ctx)) {
            netDiscView.setVisibility(View.GONE);
        } else {
            netDiscView.setVisibility(View.VISIBLE);
        }
        netDiscView.findViewById(R.id.tvRetry).setOnClickListener(v -> {
            if (!NetWorkUtils.isNetworkConnected(ctx)) {
                Common.toast(ctx, "当前无网络");
            } else {
                listener.conn();
                hide();
            }
        });
    }


    /**
     * GONE also removes the overlay from layout; netDiscView is assigned in every constructor, so
     * this is usable right after construction.
     */
    public void hide() {
        netDiscView.setVisibility(View.GONE);

    }

    public void show() {
        if (netDiscView != null) {
            netDiscView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callback for the wrapped retry path: conn runs only after a tvRetry click made while a
     * connection exists.
     */
    public interface NetConnListener {
        void conn();
    }


}
