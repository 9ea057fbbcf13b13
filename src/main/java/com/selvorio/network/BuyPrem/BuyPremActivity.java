/*
 * Shows a remote web page inside this activity under a toolbar with an Up arrow. onCreate sets the
 * layout, binds the WebView, sets up the action bar, then hands the vip address to startWebView,
 * which installs the client and settings before loading it. The Up button and Back both close the
 * activity.
 */
package com.selvorio.network.BuyPrem;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvorio.network.R;
import com.selvorio.network.base.BaseActivity;

public class BuyPremActivity extends BaseActivity {


    @BindView(R.id.webView)
    WebView webView;

    String vip = "https://www.premium-portal.example/vip.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_prem);

        // Binding must follow setContentView so that webView resolves, since startWebView uses it
        // without a null check.
        ButterKnife.bind(this);


        Toolbar toolbar = findViewById(R.id.toolbar_default);


        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so a failure here is only printed and the page
        // still loads.
        try {
            getSupportActionBar().setTitle("Buy VIP Services");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        } catch (Exception e) {
            e.printStackTrace();
        }

        startWebView(vip);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void startWebView(String url) {

        webView.setWebViewClient(new WebViewClient() {
            //Keep link navigation inside this webview instead of an external browser
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loadUrl tells the WebView that the app handled the link, so
                // it opens in this view and not in an outside app.
                view.loadUrl(url);
                return true;
            }

            public void onLoadResource(WebView view, String url) {

            }

            public void onPageFinished(WebView view, String url) {

            }
        });

        //Set web view settings
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);



        //Load url in the webview
        webView.loadUrl(url);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up closes this screen, the same as Back.
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
