// Stand-in for lib_zxing's CaptureFragment: no camera here; shows the scan frame and "sees" the text a run or test supplies (CaptureFragment.supplyScan(text) or the host intent's extra "scan_text"), then calls the AnalyzeCallback.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.uuzuche.lib_zxing.DisplayUtil;

public class CaptureFragment extends Fragment {
    public static final String EXTRA_SCAN_TEXT = "scan_text";
    private static String pendingScan;
    private static CaptureFragment showing;

    private CodeUtils.AnalyzeCallback analyzeCallback;

    /** What the camera would see next (empty = an unreadable code): delivered to the scan screen showing now, or to the next one. */
    public static void supplyScan(String text) {
        pendingScan = text;
        if (showing != null) showing.deliver();
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ViewfinderView(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        showing = this;
        if (pendingScan == null && getActivity() != null && getActivity().getIntent() != null) {
            pendingScan = getActivity().getIntent().getStringExtra(EXTRA_SCAN_TEXT);
        }
        if (pendingScan != null) getView().post(this::deliver);
    }

    @Override
    public void onPause() {
        if (showing == this) showing = null;
        super.onPause();
    }

    private void deliver() {
        String text = pendingScan;
        if (text == null || analyzeCallback == null || !isResumed()) return;
        pendingScan = null;
        // The library passes the captured frame as the bitmap; on success this stub always passes
        // null.
        if (text.isEmpty()) analyzeCallback.onAnalyzeFailed();
        else analyzeCallback.onAnalyzeSuccess(null, text);
    }

    /**
     * The library's viewfinder animates a scan line and draws corner marks; this one draws a still
     * green square with a fixed line through its middle.
     */
    private static class ViewfinderView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect frame = new Rect();

        ViewfinderView(Context context) {
            super(context);
            setBackgroundColor(Color.BLACK);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth(), h = getHeight();
            int side = Math.min(w, h) * 2 / 3;
            if (DisplayUtil.screenWidthPx > 0) side = Math.min(side, DisplayUtil.screenWidthPx * 2 / 3);
            frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(2f, 2 * DisplayUtil.density));
            paint.setColor(Color.GREEN);
            canvas.drawRect(frame, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawLine(frame.left, frame.centerY(), frame.right, frame.centerY(), paint);
        }
    }
}
