/*
 * Shows the server's system-message list in a WebView with a progress bar that tracks page
 * loading. onCreate binds the views, then configures the WebView, then loads the page, then wires
 * the back icon. The toolbar back icon and the hardware Back key both step back through web
 * history first and close the activity only when there is no page to return to. Page scripts can
 * show Android toasts through the object registered as "Android".
 */
package com.dranerix.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranerix.R;

public class SystemNotificationActivity extends AppCompatActivity {
    @Bind(R.id.notification_web)
    WebView mNotificationWeb;
    @Bind(R.id.notification_back)
    ImageView mNotificationBack;
    @Bind(R.id.progressBar1)
    ProgressBar mProgressBar1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notification);
        ButterKnife.bind(this);
        // Must run before loadingWeb so the client, JavaScript setting and bridge are already in
        // place when the first page loads.
        initData();
        loadingWeb();
        initEvent();
    }

    private void loadingWeb() {
        mNotificationWeb.loadUrl("https://shop.example/index/message/systemList");
    }



    private void initData() {
        // Setting any WebViewClient keeps link clicks inside this WebView instead of passing them
        // to an external browser.
        mNotificationWeb.setWebViewClient(new WebViewClient());
        mNotificationWeb.getSettings().setJavaScriptEnabled(true);
        // Exposes a WebAppInterface to page JavaScript as the global object Android; only its
        // @JavascriptInterface methods can be called from the page.
        mNotificationWeb.addJavascriptInterface(new WebAppInterface(this), "Android");
        mNotificationWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.d("mProgressBar1",""+newProgress);
                // At 100 the bar is hidden; any lower value shows it again, so a later navigation
                // inside the page brings the bar back.
                if (newProgress == 100) {
                    // 网页加载完成
                    mProgressBar1.setVisibility(View.GONE);
                    Log.d("mProgressBar1","true");
                } else {
                    // 加载中
                    mProgressBar1.setVisibility(View.VISIBLE);
                    mProgressBar1.setProgress(newProgress);
                    Log.d("mProgressBar1","false");
                }

            }
        });
    }
    /**
     * Keeps the Context given at construction so showToast can create toasts from calls made by
     * page JavaScript.
     */
    public class WebAppInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            mContext = c;
        }

        /** Show a toast from the web page */
        @JavascriptInterface
        public void showToast(String toast) {
            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
        }
    }

    private void initEvent() {
        mNotificationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onKeyDown: it goes back one page in web history, and finishes only when
                // the history is empty.
                if (mNotificationWeb.canGoBack()) {
                    mNotificationWeb.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mNotificationWeb.canGoBack()) {
            mNotificationWeb.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }
}
