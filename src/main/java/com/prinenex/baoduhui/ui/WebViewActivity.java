/*
 * Shows the page from the url extra in a WebView. The title comes from the title extra, or from
 * the page's own title when that extra is empty. initView sets up the view and its clients, and
 * initData then loads the URL. onDestroy destroys the WebView before the base class tears down.
 */
package com.prinenex.baoduhui.ui;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.view.LollipopFixedWebView;

/**
 * 网页（协议、隐私政策、轮播图链接）。extras：url（必传），title（可选，没有时显示网页标题）
 */
public class WebViewActivity extends BaseActivity {
    private LollipopFixedWebView webView;
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        setTitle(title);
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 页面里的链接仍在本页打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // title is kept in a field so this callback, which can fire for each page loaded,
                // changes the title only when no title extra was given.
                if (TextUtils.isEmpty(title)) {
                    setTitle(pageTitle);
                }
            }
        });
    }

    @Override
    public void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
