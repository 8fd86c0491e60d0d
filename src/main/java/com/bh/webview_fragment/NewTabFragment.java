/*
 * Shows one web page in a WebView with an animated loader and a cancel button that goes back.
 * onCreate gets the shared CookieManager, onCreateView picks the URL from the arguments or from
 * stored preferences and inflates the layout once, and onViewCreated runs init() to configure the
 * WebView and start loading. onPause saves the WebView state into webViewBundle, so a later view
 * restores that state instead of loading again. The nested WebViewClientFrag hides the loader when
 * a page finishes and sends tel: and mailto: links to dialer or email apps instead of the WebView.
 */
package com.bh.webview_fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bh.AppPreferences;
import com.bh.Constant;
import com.bh.R;
import com.bh.controller.AppController;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import java.util.HashMap;
import java.util.Map;

public class NewTabFragment extends Fragment implements View.OnClickListener {

    /**
     * Inflated only on the first onCreateView and returned again on later calls, so webView and
     * progressView keep pointing at the same views.
     */
    View rootView = null;
    WebView webView;
    String url = "";
    ImageView cancelButton;
    ImageView progressView;
    String docsViewerPrefix = "https://docs.google.com/viewer?url=";
    private TextView webPageTitle;
    private CookieManager cookieManager;
    /**
     * Stays null until the first onPause. Once set, it tells onCreateView to restore state and
     * tells onViewCreated to skip init().
     */
    private Bundle webViewBundle;

    @SuppressLint({"SetJavaScriptEnabled"})
    private void init() {
        // Remote debugging of page content is switched on only when the app is built with the
        // debuggable flag.
        WebView.setWebContentsDebuggingEnabled((this.webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setLoadsImagesAutomatically(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        // setAcceptThirdPartyCookies exists only from API 21, so older devices accept just
        // first-party cookies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.cookieManager.setAcceptThirdPartyCookies(this.webView, true);
            this.cookieManager.setAcceptCookie(true);
            Log.d("Cookie", "Cookie enabled via code, Android above 21");
        } else {
            this.cookieManager.setAcceptCookie(true);
            Log.d("Cookie", "Cookie enabled via code, Android below 21");
        }
        // URLs with this marker keep the default client. They get no tel:/mailto: routing and no
        // onPageFinished, so the loader is hidden at once for them.
        if (!this.url.contains("BenefitHub_PrivacyPolicy_INTERNATIONAL")) {
            this.webView.setWebViewClient(new WebViewClientFrag());
        } else {
            this.progressView.setVisibility(View.GONE);
        }
        // Any URL containing ".pdf" also hides the loader straight away, even when
        // WebViewClientFrag is installed.
        if (this.url.contains(".pdf")) {
            this.progressView.setVisibility(View.GONE);
        }
        // URLs containing either resource string are loaded with the extra request headers from
        // Constant.getHeader(), put into a new map. All other URLs load with no added headers.
        if (this.url.contains(getString(R.string.sprintRewards)) || this.url.contains(getString(R.string.boostperks))) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.putAll(Constant.getHeader());
            Log.e("new TAb", "init: " + this.url);
            this.webView.loadUrl(this.url, extraHeaders);
        } else {
            this.webView.loadUrl(this.url);
        }
        // Documents are opened through the online document viewer, their address encoded as its url parameter
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only PDF and Word MIME types, or a URL containing ".pdf", are redirected. Any
                // other download is ignored and nothing happens.
                if ("application/pdf".equals(mimetype) || "application/msword".equals(mimetype) || "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(mimetype) || url.contains(".pdf")) {
                    NewTabFragment.this.webView.loadUrl(NewTabFragment.this.docsViewerPrefix + Uri.encode(url));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Uses the activity's back handling when the fragment is attached, and otherwise pops the
        // fragment back stack directly.
        if (view.getId() == R.id.cancel) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            } else {
                getFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.cookieManager = CookieManager.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On this path webView and rootView come from the earlier view, and the saved page is
        // restored without reading the arguments again.
        if (this.webViewBundle != null) {
            this.webView.restoreState(this.webViewBundle);
        } else {
            // getArguments() must not be null here. Empty arguments mean no "url" was passed, so
            // the third-level URL from preferences is used.
            if (getArguments().isEmpty()) {
                this.url = AppPreferences.getInstance().getThirdLevelURL();
            } else {
                this.url = getArguments().getString("url");
            }
            Log.e("newtab", "onCreateView: URL= " + this.url);
            if (this.rootView == null) {
                this.rootView = inflater.inflate(R.layout.fragment_new_tab, container, false);
                this.webView = this.rootView.findViewById(R.id.parentWebView);
                this.progressView = this.rootView.findViewById(R.id.fragProgress);
                this.webPageTitle = this.rootView.findViewById(R.id.webPageTitle);
                DrawableImageViewTarget webImageTarget = new DrawableImageViewTarget(this.progressView);
                // The loader GIF plays in progressView until onPageFinished or init() sets it to
                // GONE.
                Glide.with(this).load(R.raw.gif_loader).into(webImageTarget);
                this.cancelButton = this.rootView.findViewById(R.id.cancel);
                this.cancelButton.setOnClickListener(this);
            }
        }
        return this.rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause writes a new bundle, replacing the state saved on the previous pause.
        this.webViewBundle = new Bundle();
        this.webView.saveState(this.webViewBundle);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init() needs url and the views set first. A view made again after onPause keeps the
        // restored page, so init() runs only on the first one.
        if (this.webViewBundle == null) init();
    }

    /**
     * Hides the loader when a page finishes and handles phone and email links itself. Every other
     * scheme is left for the WebView to load.
     */
    private class WebViewClientFrag extends WebViewClient {
        private WebViewClientFrag() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            NewTabFragment.this.progressView.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d("fragWebView-frag", "onPageStarted: " + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Cookies, including third-party ones, are accepted again for this view on every
            // navigation this overload sees.
            NewTabFragment.this.cookieManager.setAcceptThirdPartyCookies(view, true);
            NewTabFragment.this.cookieManager.setAcceptCookie(true);
            Log.d("fragWebView-frag", "shouldOverrideUrlLoading: " + request.getUrl());
            String urlString = String.valueOf(request.getUrl());
            // Returning true means the link was handled here and the WebView stays on its page.
            // For example, "tel:123" opens the dialer with 123 filled in.
            if (urlString.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(urlString));
                NewTabFragment.this.startActivity(intent);
                return true;
            } else if (!urlString.startsWith("mailto:")) {
                // False lets the WebView load http, https and any other non-tel, non-mailto URL
                // itself.
                return false;
            } else {
                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.setData(Uri.parse(urlString));
                try {
                    NewTabFragment.this.startActivity(Intent.createChooser(i, AppController.getmContext().getString(R.string.send_email)));
                    return true;
                } catch (ActivityNotFoundException ex) {
                    Log.e("newTab", Log.getStackTraceString(ex));
                    Toast.makeText(NewTabFragment.this.getActivity(), R.string.no_email_client, Toast.LENGTH_SHORT).show();
                    return true;
                }
            }
        }

        @Override
        @Deprecated
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                NewTabFragment.this.startActivity(intent);
                return true;
            } else if (!url.startsWith("mailto:")) {
                return false;
            } else {
                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.setData(Uri.parse(url));
                try {
                    NewTabFragment.this.startActivity(Intent.createChooser(i, AppController.getmContext().getString(R.string.send_email)));
                    return true;
                } catch (ActivityNotFoundException ex) {
                    Log.e("newTab", Log.getStackTraceString(ex));
                    Toast.makeText(NewTabFragment.this.getActivity(), R.string.no_email_client, Toast.LENGTH_SHORT).show();
                    return true;
                }
            }
        }
    }
}
