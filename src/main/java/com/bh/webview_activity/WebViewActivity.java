package com.bh.webview_activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.webkit.WebView;

import com.bh.AppPreferences;
import com.bh.Constant;
import com.bh.R;
import com.bh.customviews.CustomWebView;
import com.bh.homepage.HomePageImplementor;
import com.bh.numberVerification.NumberVerificationActivity;
import com.bh.utility.BaseActivity;
import com.bh.webview_fragment.NewTabFragment;

/**
 * Shows the "url" extra in a WebView driven by CustomWebView. Links to other hosts open in a
 * NewTabFragment on top.
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new CustomWebView(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Asks for the storage permission that content-library downloads need. CustomWebView calls it
     * off the main thread for every such request, so it asks only while not granted.
     */
    public void getPermission() {
        runOnUiThread(() -> {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        });
    }

    public void fragment(String url) {
        NewTabFragment newTab = new NewTabFragment();
        Bundle b = new Bundle();
        b.putString("url", url);
        newTab.setArguments(b);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.webFragmentHolder, newTab, "web_frag")
                .addToBackStack("web_frag")
                .commit();
    }

    /**
     * Signs out as BaseActivity's logout does, without asking: the page has already logged out.
     */
    public void onLogout() {
        AppPreferences.getInstance().setLoggedInToken(null);
        HomePageImplementor.savedOffers.clear();
        Constant.initHeaders();
        Intent i = new Intent(this, NumberVerificationActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
