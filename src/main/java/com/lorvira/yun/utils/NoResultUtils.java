/*
 * Adds an inflated empty-result view to a container in the activity or in a fragment's view, and
 * keeps it INVISIBLE until show is called. The constructors choose the layout, either no_data or a
 * caller's layoutId. They also choose the container: no_data_content by default, or content in the
 * overloads taking an isContent flag. That flag's value is never read; only its presence selects
 * the overload. All but the last constructor paint an opaque white background. show, hide and
 * setText then act on the stored noResultView.
 */
package com.lorvira.yun.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvira.yun.R;

public class NoResultUtils {


    private Activity ctx;
    /**
     * Public so callers can reach or adjust views inside the inflated layout directly.
     */
    public View noResultView;
    private ViewGroup viewGroup;

    /**
     * aClass must be RelativeLayout.class or FrameLayout.class; any other class leaves the view
     * unattached, so show and hide have no visible effect.
     */
    public NoResultUtils(Activity ctx, Class aClass){
        this.ctx = ctx;
        noResultView = LayoutInflater.from(ctx).inflate(R.layout.no_data, null);
        noResultView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        viewGroup  = (ViewGroup) ctx.findViewById(R.id.no_data_content);

        if (aClass == RelativeLayout.class) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), ViewGroup.LayoutParams.MATCH_PARENT);
            viewGroup.addView(noResultView,params);
        } else if (aClass == FrameLayout.class) {
            L.fmt10((viewGroup == null) + "  " + (noResultView == null));
            viewGroup.addView(noResultView, new FrameLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), (ViewGroup.LayoutParams.MATCH_PARENT)));
        }
        // INVISIBLE keeps the view measured in its container while hidden, whereas hide uses GONE
        // and drops it from layout.
        noResultView.setVisibility(View.INVISIBLE);
    }

    /**
     * Same as the first constructor except the container is content.
     */
    public NoResultUtils(Activity ctx, Class aClass, boolean isContent){
        this.ctx = ctx;
        noResultView = LayoutInflater.from(ctx).inflate(R.layout.no_data, null);
        noResultView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        viewGroup  = (ViewGroup) ctx.findViewById(R.id.content);

        if (aClass == RelativeLayout.class) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), ViewGroup.LayoutParams.MATCH_PARENT);
            viewGroup.addView(noResultView,params);
        } else if (aClass == FrameLayout.class) {
            L.fmt10((viewGroup == null) + "  " + (noResultView == null));
            viewGroup.addView(noResultView, new FrameLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), (ViewGroup.LayoutParams.MATCH_PARENT)));
        }
        noResultView.setVisibility(View.INVISIBLE);
    }

    /**
     * layoutId replaces no_data; setText only works if this layout contains a TextView with id
     * tvTop.
     */
    public NoResultUtils(Activity ctx, Class aClass, int layoutId){
        this.ctx = ctx;
        noResultView = LayoutInflater.from(ctx).inflate(layoutId, null);
        noResultView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        viewGroup  = (ViewGroup) ctx.findViewById(R.id.no_data_content);

        if (aClass == RelativeLayout.class) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), ViewGroup.LayoutParams.MATCH_PARENT);
            viewGroup.addView(noResultView,params);
        } else if (aClass == FrameLayout.class) {
            viewGroup.addView(noResultView, new FrameLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), (ViewGroup.LayoutParams.MATCH_PARENT)));
        }
        noResultView.setVisibility(View.INVISIBLE);
    }

    /**
     * Custom layout placed in content rather than no_data_content.
     */
    public NoResultUtils(Activity ctx, Class aClass, int layoutId, boolean isContent){
        this.ctx = ctx;
        noResultView = LayoutInflater.from(ctx).inflate(layoutId, null);
        noResultView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        viewGroup  = (ViewGroup) ctx.findViewById(R.id.content);

        if (aClass == RelativeLayout.class) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), ViewGroup.LayoutParams.MATCH_PARENT);
            viewGroup.addView(noResultView,params);
        } else if (aClass == FrameLayout.class) {
            viewGroup.addView(noResultView, new FrameLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), (ViewGroup.LayoutParams.MATCH_PARENT)));
        }
        noResultView.setVisibility(View.INVISIBLE);
    }


    /**
     * Fragment variant: no_data_content is looked up under fragmentView, which must already be
     * inflated.
     */
    public NoResultUtils(Activity ctx, View fragmentView, Class aClass, int layoutId){
        this.ctx = ctx;
        noResultView = LayoutInflater.from(ctx).inflate(layoutId, null);
        noResultView.setBackgroundColor(Color.parseColor("#ffffff"));
        viewGroup  = (ViewGroup) fragmentView.findViewById(R.id.no_data_content);

        if (aClass == RelativeLayout.class) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), ViewGroup.LayoutParams.MATCH_PARENT);
            viewGroup.addView(noResultView,params);
        } else if (aClass == FrameLayout.class) {
            viewGroup.addView(noResultView, new FrameLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), (ViewGroup.LayoutParams.MATCH_PARENT)));
        }
        noResultView.setVisibility(View.INVISIBLE);
    }


    /**
     * No background colour is set here, so the custom layout's own background shows through.
     */
    public NoResultUtils(Activity ctx, View fragmentView, Class aClass, int layoutId, boolean isContent){
        this.ctx = ctx;
        noResultView = LayoutInflater.from(ctx).inflate(layoutId, null);
        viewGroup  = (ViewGroup) fragmentView.findViewById(R.id.content);

        if (aClass == RelativeLayout.class) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), ViewGroup.LayoutParams.MATCH_PARENT);
            viewGroup.addView(noResultView,params);
        } else if (aClass == FrameLayout.class) {
            viewGroup.addView(noResultView, new FrameLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), (ViewGroup.LayoutParams.MATCH_PARENT)));
        }
        noResultView.setVisibility(View.INVISIBLE);
    }

    public void show(){
        noResultView.setVisibility(View.VISIBLE);
    }

    /**
     * Writes text1 into tvTop; if the inflated layout has no tvTop, the lookup yields null and
     * this call throws.
     */
    public void setText(String text1, String text2) {
        getTV(R.id.tvTop).setText(text1);
    }

    public void hide(){
        noResultView.setVisibility(View.GONE);
    }



    /**
     * Searches only inside noResultView, not the whole activity; the cast requires the id to name
     * a TextView.
     */
    private TextView getTV(int id) {
        return (TextView) noResultView.findViewById(id);
    }
}
