/*
 * Shows an HTML page in a WebView that it builds itself, either a news item or an entrustment
 * agreement, and lets the user approve, reject or void that agreement. onCreate picks the server
 * host from a saved flag and calls requestPage, which sets the title, builds a signed URL
 * (initNewsUrl or initPactUrl), probes that URL over HTTP through checkURL and then creates the
 * WebView in initWebView. The probe's reply can send the user back to login, and any EventBus
 * Message posted while the activity is registered closes it. The three button handlers pass the
 * agreement id on to CommitBackActivity.
 */
package com.lorvira.yun.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.victor.loading.rotate.RotateLoading;
import com.lorvira.yun.R;
import com.lorvira.yun.base.MyActivity;
import com.lorvira.yun.beans.LoginBean;
import com.lorvira.yun.beans.WebError;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.improve.login.LoginActivity;
import com.lorvira.yun.retrofit.MyOkHttpUtils;
import com.lorvira.yun.utils.AuthUtil;
import com.lorvira.yun.utils.DensityUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.views.EmptyLayout;

import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HtmlActivity extends MyActivity {
    /**
     * Intent key for a boolean that selects the news URL and title instead of the agreement ones.
     */
    public static String EXTRA_IS_NEWS = "extra_is_news";
    TextView tvTitle;
    private FrameLayout ll_web;
    //网络不好的时候需要添加网络重新加载
    @BindView(R.id.empty_view)
    EmptyLayout emptyView;

    private WebView webView;
    private WebSettings settings;
    private WebViewClient webViewClient;
    private Gson gson;

    private TextView tv_back;
    //用于存储HOST地址
    private String host;
    private boolean isNews;
    private RotateLoading rotateLoading;
    @BindView(R.id.btn_agree)
    TextView btnAgree;
    @BindView(R.id.btn_destroy)
    TextView btnDestroy;
    @BindView(R.id.btn_reject)
    TextView btnReject;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    private String user_id;
    private String session_id;
    private String pact_id;
    private String sign;
    private String webUrl;
    /**
     * Field map that initPactUrl fills with userId, sessionId and pact_id before signing;
     * initNewsUrl signs its own local map instead.
     */
    private HashMap<String, String> map = new HashMap<>();
    private String news_type_title;
    @BindView(R.id.iv_deliver)
    ImageView mIvDeliver;
    private boolean is_app;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_html);

        //获取正式或测试服务器的Host地址
        boolean auditPass = SPUtils.getBoolean(HtmlActivity.this, "ref_audit_pass", false);
        // When the saved "ref_audit_pass" flag is true the host is Constants.HOST_ONLINE,
        // otherwise Constants.HOST_AUDIT_PASS; both URL builders read it, so it must be set before
        // requestPage runs.
        host = String.format("%s", auditPass ? Constants.HOST_ONLINE : Constants.HOST_AUDIT_PASS);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        //判断是否是app申请过来的
        is_app = getIntent().getBooleanExtra("is_app",false);

        mIvDeliver.setVisibility(View.VISIBLE);

        // A retry replaces the current WebView with a fresh one added to ll_web at index 0.
        emptyView.setOnLayoutClickListener(v -> {
            if (NetWorkUtils.isNetworkConnected(v.getContext())) {
                if (webView != null) {
                    ll_web.removeView(webView);
                    webView.destroy();
                }
                initWebView();
            } else {
                Toast.makeText(this, "当前无网络", Toast.LENGTH_SHORT).show();
            }
        });

        // Must run after ButterKnife.bind, because initPactUrl changes llBtn and initWebView reads
        // its visibility.
        requestPage();
    }

    private void requestPage() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tv_back = (TextView) findViewById(R.id.tv_back);

        Drawable drawable = getResources().getDrawable(R.mipmap.nav_icon_return);
        drawable.setBounds(0, 0, DensityUtils.dp2px(this,12), DensityUtils.dp2px(this,22));
        tv_back.setCompoundDrawables(drawable, null, null, null);
        tv_back.setOnClickListener(v -> finish());

        // The title and URL chosen here are fixed for the life of the activity, and a retry
        // reloads the same webUrl.
        isNews = getIntent().getBooleanExtra(EXTRA_IS_NEWS, false);
        news_type_title = getIntent().getStringExtra("news_type_title");
        if (isNews) {
            tvTitle.setText(news_type_title);
            initNewsUrl();
        } else {
            tvTitle.setText(is_app ? "委托协议申请" : "委托协议审批");
            initPactUrl();
        }
        // Gson is created before checkURL because the HTTP callback parses with it.
        gson = new Gson();

        checkURL(webUrl);
        // ll_web and rotateLoading are looked up before initWebView, which adds the WebView to the
        // first and starts the second.
        ll_web = (FrameLayout) findViewById(R.id.ll_web);
        rotateLoading = (RotateLoading) findViewById(R.id.rotateloading);
        initWebView();
    }

    private void initNewsUrl() {
        String newsId = getIntent().getStringExtra("newsId");
        HashMap<String, String> map = MapUtils.getMap(this);
        map.put("id", newsId);
        String sign = AuthUtil.auth(map);

        // When is_app is true the agreement endpoint lookpact is used even for a news item;
        // otherwise looknewsdetail. Either way the id is added afterwards as "&id=" on the query
        // string.
        String outUrl;
        if (is_app){
            outUrl = String.format("%s/index.php/Api/Pact/lookpact?userId=%s&sessionId=%s&sign=%s",
                    host, map.get("userId"), map.get("sessionId"), sign, newsId);
        }else {
            outUrl = String.format("%s/index.php/Api/affiche/looknewsdetail?userId=%s&sessionId=%s&sign=%s",
                    host, map.get("userId"), map.get("sessionId"), sign, newsId);
        }
        webUrl = String.format("%s&id=%s", outUrl, newsId);
    }

    private void initPactUrl() {
        boolean is_show = getIntent().getBooleanExtra("is_show", false);
        String check = getIntent().getStringExtra("is_check");

        // The approve, reject and void row appears only when "is_show" is true, "is_check" is
        // exactly "1", and the page was not opened from the app-application path.
        if (is_show && "1".equals(check) && !is_app) {
            llBtn.setVisibility(View.VISIBLE);
        }

        user_id = SPUtils.getString(this, LoginBean.USER_ID, "");
        session_id = SPUtils.getString(this, LoginBean.SESSION_ID, "");
        pact_id = getIntent().getStringExtra("pact_id");
        // The pact id is saved to preferences as well, because bohui and tongyi read it back from
        // there instead of from the field.
        SPUtils.saveString(this, "pact_id", pact_id);
        L.fmt2("这个pactid是%s", pact_id);

        map.put("userId", user_id);
        map.put("sessionId", session_id);
        map.put("pact_id", pact_id);
        sign = AuthUtil.auth(map);
        String outUrl = host + "/index.php/Api/Pact/lookpact/";
        // Builds a path-style URL, e.g. user 7, session s and pact 9 give
        // host/index.php/Api/Pact/lookpact/userId/7/sessionId/s/sign/<sign>/pact_id/9/.
        webUrl = outUrl + "userId/" + user_id + "/sessionId/" + session_id + "/sign/" + sign + "/pact_id/" + pact_id + "/";
    }

    private static final int MATCH = FrameLayout.LayoutParams.MATCH_PARENT;

    /**
     * Creates a new WebView on each call, so the retry listener removes and destroys the old one
     * first.
     */
    private void initWebView() {
        webView = new WebView(this);

        FrameLayout.LayoutParams lp;
        // With the button row visible, the height is the screen height in pixels minus dp2px(100);
        // if dp2px returns 300 on a 1920-pixel-tall screen, the WebView is 1620 pixels tall.
        if (llBtn.getVisibility() != View.VISIBLE) {
            lp = new FrameLayout.LayoutParams(MATCH, MATCH);
        } else {
            //按钮可见时给按钮留出空间
            lp = new FrameLayout.LayoutParams(MATCH, (getResources().getDisplayMetrics().heightPixels) - DensityUtils.dp2px(this,100));
        }

        lp.setMargins(0, 50, 0, 0);
        webView.setLayoutParams(lp);
        // Index 0 puts the WebView at the bottom of the FrameLayout, so later children such as the
        // empty view and the spinner are drawn over it.
        ll_web.addView(webView, 0);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        initWebViewClient();
        webView.setWebViewClient(webViewClient);

        // The spinner runs until onPageFinished stops it.
        rotateLoading.start();
        webView.loadUrl(webUrl);

        webView.getSettings().setJavaScriptEnabled(true);
        settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);

        //缓存设置
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        // Uses only the cache when the device is offline, so a page viewed before can still show.
        if (NetWorkUtils.isNetworkConnected(this)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //如果没有网络用缓存加载
            settings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        settings.setBlockNetworkImage(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        //多窗口的问题
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);
    }

    private void checkURL(String webUrl) {
        // Probes the page URL over HTTP separately from the WebView load. Only replies under 100
        // characters are treated as a possible JSON error body. A reply that does not parse, or
        // has no code, is ignored.
        MyOkHttpUtils.get(webUrl, new MyOkHttpUtils.Result() {

            @Override
            public void success(String response) {
                Log.d("Test", "网址：" + host);
                Log.d("Test", "数据：" + response);
                Log.d("Test", "数据长度：" + response.length());
                if (response.length() < 100) {
                    WebError webError;
                    try {
                        webError = gson.fromJson(response, WebError.class);
                    } catch (JsonParseException e) {
                        webError = null;
                    }
                    if (webError == null || webError.getCode() == null) {
                        return;
                    }

                    // Code 1001 sends the user to login and closes this screen; code 10000 does
                    // the same and also shows a toast that the account is logged in elsewhere,
                    // posted through runOnUiThread.
                    if (Integer.parseInt(webError.getCode()) == 1001) {
                        startActivity(new Intent(HtmlActivity.this, LoginActivity.class));
                        finish();
                    } else if (Integer.parseInt(webError.getCode()) == 10000) {
                        startActivity(new Intent(HtmlActivity.this, LoginActivity.class));
                        runOnUiThread(() -> Toast.makeText(HtmlActivity.this, "该账号已在其它地方登录", Toast.LENGTH_SHORT).show());
                        finish();
                    }
                }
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
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                emptyView.setVisibility(View.GONE);
                rotateLoading.stop();
                super.onPageFinished(view, url);
            }
        };
    }

    @Subscribe
    public void msg(Message message) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.destroy();
        }
        ll_web.removeView(webView);

        super.onDestroy();
    }

    public void zuofei(View view) {
        Intent intent = new Intent(new Intent(this, CommitBackActivity.class));
        intent.putExtra("from", "weituo");
        intent.putExtra("btn_type", "作废");
        intent.putExtra("jing_ji_ren", getIntent().getStringExtra("jing_ji_ren"));
        intent.putExtra("pact_id", pact_id);
        // The intent takes pact_id from the field, while the log reads the saved value, which
        // defaults to "123" when nothing was stored.
        fmtLog("---------------pact id is %s", SPUtils.getString(this, "pact_id", "123"));
        startActivity(intent);
    }

    public void bohui(View view) {
        Intent intent = new Intent(new Intent(this, CommitBackActivity.class));
        intent.putExtra("from", "weituo");
        intent.putExtra("btn_type", "驳回");
        intent.putExtra("jing_ji_ren", getIntent().getStringExtra("jing_ji_ren"));
        // Reads the pact id saved in initPactUrl, falling back to "123" if none was stored.
        intent.putExtra("pact_id", SPUtils.getString(this, "pact_id", "123"));
        startActivity(intent);
    }

    public void tongyi(View view) {
        Intent intent = new Intent(new Intent(this, CommitBackActivity.class));
        intent.putExtra("from", "weituo");
        intent.putExtra("btn_type", "同意");
        intent.putExtra("jing_ji_ren", getIntent().getStringExtra("jing_ji_ren"));
        intent.putExtra("pact_id", SPUtils.getString(this, "pact_id", "123"));
        startActivity(intent);
    }
}
