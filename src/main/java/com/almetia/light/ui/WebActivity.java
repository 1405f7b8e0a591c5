/*
 * Shows a web page in a WebView with the toolbar title taken from the page. start puts the URL
 * under "EXTRA_URL", and onCreate reads it back, configures the WebView and loads the page;
 * tv_back leaves through onBackPressed.
 */
package com.almetia.light.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almetia.light.R;
import com.almetia.light.support.BaseActivity;

public class WebActivity extends BaseActivity {
    private String url;

    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * The key written here must match the one read in onCreate, or getStringExtra returns null for
     * the URL.
     */
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("EXTRA_URL", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        url = getIntent().getStringExtra("EXTRA_URL");
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSupportZoom(false);
        // Wide viewport together with overview mode fits the page to the screen width, and with
        // zoom off the user cannot rescale it.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        // Gives the WebView focus so that fields on the page can take touch and keyboard input.
        mWebView.requestFocusFromTouch();

        // Show the page title in the toolbar
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Called again for each new page title, so the toolbar follows navigation inside
                // the WebView.
                mTvTitle.setText(title);
            }
        });
        mWebView.loadUrl(url);
    }

    @OnClick(R.id.tv_back)
    public void back(View view) {
        onBackPressed();
    }

}
