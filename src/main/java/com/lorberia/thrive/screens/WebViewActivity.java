/*
 * Shows a web page whose address arrives as the KEY_INTENT_URL intent extra. onCreate inflates the
 * layout, binds the views and the back button, and then checks connectivity. With a connection it
 * reads the URL and starts loading; without one it shows DialogNoInternet and loads nothing.
 * checkConnectionAndInit is the method this class implements for
 * DialogNoInternet.OnConnectionRetryListener.
 */
package com.lorberia.thrive.screens;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lorberia.thrive.R;
import com.lorberia.thrive.internet.DialogNoInternet;
import com.lorberia.thrive.internet.InternetConnectivity;

public class WebViewActivity extends Hilt_WebViewActivity implements DialogNoInternet.OnConnectionRetryListener
{
    private static String KEY_INTENT_URL = "KEY_INTENT_URL";

    private ImageView iv_back_button;
    private WebView webView;
    private ProgressBar pb_webview;

    private String url;

    @Override
    public void onBackPressed()
    {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // findViewById works only after setContentView. The connectivity check runs last because
        // the load path uses webView and pb_webview, which initView assigns.
        initView();
        initListeners();
        checkConnectionAndInit();
    }

    private void initListeners()
    {
        iv_back_button.setOnClickListener(view -> onBackPressed());
    }

    private void initVariables()
    {
        url = getIntent().getStringExtra(KEY_INTENT_URL);
    }

    private void initView()
    {
        iv_back_button = findViewById(R.id.iv_back_button);
        webView = findViewById(R.id.webview);
        pb_webview = findViewById(R.id.pb_webview);
    }

    private void startWebView() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The bar stays visible until the page reports 100. For example, a progress of 40
                // shows it, while 100 hides it with GONE so it gives up its layout space.
                if (progress < 100)
                    pb_webview.setVisibility(View.VISIBLE);
                else
                    pb_webview.setVisibility(View.GONE);

                super.onProgressChanged(view, progress);
            }
        });
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    @Override
    public void checkConnectionAndInit() {
        InternetConnectivity.INSTANCE.checkInternetConnection(isNetAvailable -> {
            if (!isNetAvailable) {
                DialogNoInternet dialogFragment = new DialogNoInternet();
                dialogFragment.show(getSupportFragmentManager(), "dialog_no_internet");
            } else {
                // The URL is read only on the connected path, just before startWebView, which
                // loads whatever url holds.
                initVariables();
                startWebView();
            }
            // The callback's interface expects a return value, so null is returned after either
            // branch.
            return null;
        });
    }
}
