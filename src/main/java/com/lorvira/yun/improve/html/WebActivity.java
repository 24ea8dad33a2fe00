/*
 * Shows a web page in a WebView created at runtime. onCreate reads a path and a title from the
 * intent, prefixes the path with one of two hosts chosen by a stored flag, and sets the header
 * title. requestPage then fires a separate HTTP GET on the full URL and builds the WebView inside
 * the ll_web frame. Links with the same scheme, host and port as the start URL stay in the
 * WebView; any other link goes to an external app through ACTION_VIEW. A loading spinner runs
 * until onPageFinished stops it.
 */
package com.lorvira.yun.improve.html;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.victor.loading.rotate.RotateLoading;
import com.lorvira.yun.R;
import com.lorvira.yun.base.MyActivity;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.improve.html.js_bridge.AndroidToJS;
import com.lorvira.yun.improve.view.HeaderView;
import com.lorvira.yun.retrofit.MyOkHttpUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.SPUtils;

import java.io.IOException;

/**
 * 功能描述: 加载网页页面的webview
 */
public class WebActivity extends MyActivity {
    public static final String WEB_URL = "web_url";
    public static final String WEB_TITLE = "web_title";
    private WebView webView;
    private WebSettings settings;
    private WebViewClient webViewClient;
    private String webUrl, webtitle;
    private FrameLayout ll_web;
    /**
     * Holds the current activity from onCreate until onDestroy; a second WebActivity overwrites
     * it, and destroying either one clears it.
     */
    public static WebActivity instance;
    @BindView(R.id.headerView)
    HeaderView headerView;
    private RotateLoading rotateLoading;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        instance = this;
        webUrl = getIntent().getStringExtra(WEB_URL);
        boolean web_auth = SPUtils.getBoolean(this, "ref_audit_pass", false);//read audit_pass
        // A true flag picks the online host, otherwise the audit-pass host, and the extra is
        // appended as is, e.g. "/a" becomes host + "/a"; a missing extra is formatted as the text
        // "null".
        webUrl = String.format("%s%s", web_auth ? Constants.HOST_ONLINE : Constants.HOST_AUDIT_PASS, webUrl);
        L.d("WEB", "web url is " + webUrl);
        webtitle = getIntent().getStringExtra(WEB_TITLE);
        headerView.tvTitle.setText(webtitle);
        // Must run after webUrl is complete, because both the GET check and the WebView load use
        // it.
        requestPage();
    }

    @RequiresApi(api = Build.VERSION_CODES.ECLAIR_MR1)
    private void requestPage() {
        // The GET runs independently of the WebView load: its response is ignored and only a
        // failure is logged.
        checkURL(webUrl);
        // Both views must be found before initWebView, which adds the WebView into ll_web and
        // starts the spinner.
        ll_web = (FrameLayout) findViewById(R.id.ll_web);
        rotateLoading = (RotateLoading) findViewById(R.id.rotateloading);
        initWebView();
    }

    @RequiresApi(api = Build.VERSION_CODES.ECLAIR_MR1)
    private void initWebView() {
        webView = new WebView(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(lp);
        // Index 0 places the WebView beneath any children the frame already holds.
        ll_web.addView(webView, 0);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // The client must be built first, or setWebViewClient below would receive null.
        initWebViewClient();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
        rotateLoading.start();

        // Page scripts can call the AndroidToJS methods through the JavaScript object named
        // postData.
        webView.addJavascriptInterface(new AndroidToJS(this), "postData"); // JS调用android的方法
        webView.loadUrl(webUrl);

        settings = webView.getSettings();
        // 是否可以缩放
        settings.setSupportZoom(true);
        // 是否显示缩放按钮
        settings.setBuiltInZoomControls(false);
        // 支持viewport
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 适应屏幕，内容将自动缩放
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        // 有网络时默认加载，无网络时只从缓存加载
        if (NetWorkUtils.isNetworkConnected(this)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        settings.setBlockNetworkImage(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
    }

    private void checkURL(String webUrl) {
        MyOkHttpUtils.get(webUrl, new MyOkHttpUtils.Result() {
            @Override
            public void success(String response) {
            }

            @Override
            public void failure(IOException e) {
                Log.d("Test", "错误" + e.getMessage());
            }
        });
    }


    private void initWebViewClient() {
        webViewClient = new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {// 控制在WebView加载，没有这个方法会调用手机浏览器加载
                // An off-site link goes to whichever app handles ACTION_VIEW; if none exists, the
                // error is logged and the link is still consumed.
                if (!isAppPage(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.d("Test", "错误" + e.getMessage());
                    }
                    return true;
                }
                // A same-site link is loaded here explicitly, and returning true keeps the WebView
                // from also loading it itself.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {// 当页面加载出错的时候会回调此函数
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {// 开始加载该网页
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {// 网页加载完成,隐藏加载动画
                // Runs each time a page finishes, including pages reached by same-site links, for
                // which the spinner is not restarted.
                rotateLoading.stop();
                super.onPageFinished(view, url);
            }
        };
    }

    private boolean isAppPage(String url) {
        if (url == null) return false;
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(webUrl);
        return target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost())
                && target.getScheme() != null && target.getScheme().equalsIgnoreCase(base.getScheme())
                && target.getPort() == base.getPort();
    }

    @Override
    protected void onDestroy() {
        // The WebView is hidden, emptied and destroyed before it is removed from ll_web; instance
        // is cleared whether or not a WebView was built.
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.destroy();
        }
        instance = null;
        ll_web.removeView(webView);
        super.onDestroy();
    }
}
