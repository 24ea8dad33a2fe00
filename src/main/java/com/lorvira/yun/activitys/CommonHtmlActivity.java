/*
 * Shows a web page in a WebView built in code, with a spinner while it loads. On error an empty
 * layout appears, and tapping it retries when the device is online. load() builds a new WebView
 * each time, so a retry starts from a fresh view rather than the failed one. onDestroy tears down
 * whichever view is current, and the header title follows the page's own title.
 */
package com.lorvira.yun.activitys;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.victor.loading.rotate.RotateLoading;
import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.improve.view.HeaderView;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.views.EmptyLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A plain web page of the app (使用帮助, 关于系统): the URL comes in extra "extra_web_url", the title from the page.
 */
public class CommonHtmlActivity extends BaseActivity {
    public static final String EXTRA_WEB_URL = "extra_web_url";
    @BindView(R.id.rotateloading)
    RotateLoading rotateLoading;
    @BindView(R.id.empty_view)
    EmptyLayout emptyView;
    @BindView(R.id.ll_web)
    RelativeLayout ll_web;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_html);
        ButterKnife.bind(this);
        // Retries only when a network is reported; otherwise a toast says there is none and the
        // error layout stays.
        emptyView.setOnLayoutClickListener(v -> {
            if (NetWorkUtils.isNetworkConnected(this)) {
                load();
            } else {
                Toast.makeText(this, "当前无网络", Toast.LENGTH_SHORT).show();
            }
        });
        load();
    }

    private void load() {
        // The previous WebView is detached before it is destroyed, so no destroyed view stays in
        // the layout; on the first load there is none.
        if (webView != null) {
            ll_web.removeView(webView);
            webView.destroy();
        }
        webView = new WebView(this);
        // Index 0 places the WebView first among the layout's children, so the layout's other
        // children draw above it.
        ll_web.addView(webView, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        // Scripts and DOM storage are enabled for the page. The wide viewport together with
        // overview mode fits wide pages to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                ((HeaderView) findViewById(R.id.headerView)).tvTitle.setText(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // A finished page hides any error layout left by an earlier failed attempt and
                // stops the spinner.
                emptyView.setVisibility(View.GONE);
                rotateLoading.stop();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                rotateLoading.stop();
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        });
        rotateLoading.start();
        // The page paths of Constants are relative: they go after the host chosen by "ref_audit_pass", as HtmlActivity does.
        String url = getIntent().getStringExtra(EXTRA_WEB_URL);
        // The check matches both http and https; anything else is taken as a relative path. For
        // example, "help.html" with ref_audit_pass false or unset becomes HOST_AUDIT_PASS +
        // "help.html".
        if (!url.startsWith("http")) {
            url = (SPUtils.getBoolean(this, "ref_audit_pass", false) ? Constants.HOST_ONLINE : Constants.HOST_AUDIT_PASS) + url;
        }
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // Uses the same teardown as load(): the view is detached first, then destroyed.
        if (webView != null) {
            ll_web.removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }
}
