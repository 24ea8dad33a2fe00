/*
 * Runs a scan inside a CaptureFragment placed in a container built in code, and finishes as soon
 * as the fragment reports a result. Both analysis outcomes go through finishWith, so a finished
 * scan returns RESULT_OK either way. The caller reads result_type to tell success from failure.
 */
package com.lorvira.yun;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 扫一扫: hosts the scan view and returns the extras result_type (1 ok, 2 failed) and result_string.
 */
public class QRCodeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The fragment transaction below needs the container's id, and a view built in code has
        // none until one is generated.
        container.setId(View.generateViewId());
        setContentView(container);
        setTitle("扫一扫");
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                finishWith(CodeUtils.RESULT_SUCCESS, result);
            }

            @Override
            public void onAnalyzeFailed() {
                // A failed scan still returns result_string, as an empty string.
                finishWith(CodeUtils.RESULT_FAILED, "");
            }
        });
        getSupportFragmentManager().beginTransaction().replace(container.getId(), captureFragment).commit();
    }

    private void finishWith(int type, String result) {
        Bundle bundle = new Bundle();
        bundle.putInt(CodeUtils.RESULT_TYPE, type);
        bundle.putString(CodeUtils.RESULT_STRING, result);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
}
