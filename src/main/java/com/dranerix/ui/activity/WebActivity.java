/*
 * Shows a fixed page in a WebView. initView sets up the view and its progress bar. BaseActivity
 * then runs initData, which loads the page. The back key steps back through the page history
 * before it closes the screen.
 */
package com.dranerix.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dranerix.R;
import com.dranerix.ui.base.BaseActivity;

/**
 * The download page, opened from the new-version dialog.
 */
public class WebActivity extends BaseActivity {

    private static final String URL = "https://vendor.example/";
    private WebView mWebContent;
    private ProgressBar mProgressWeb;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        super.initView();
        mWebContent = (WebView) findViewById(R.id.web_content);
        mProgressWeb = (ProgressBar) findViewById(R.id.progress_web);
        mWebContent.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // another app.
        mWebContent.setWebViewClient(new WebViewClient());
        mWebContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressWeb.setProgress(newProgress);
                // The bar hides only at 100 percent; any lower value, such as 40 when a new link
                // starts, shows it again.
                mProgressWeb.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        mWebContent.loadUrl(URL);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While there is page history, back moves one page back. With no history it falls through
        // to the default, which closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebContent.canGoBack()) {
            mWebContent.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
