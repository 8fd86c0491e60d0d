/*
 * WebViewClient tied to one WebViewActivity. It shows the activity's progress dialog on creation,
 * hides it when a page finishes or fails, and asks the activity for a permission whenever a
 * request goes to the content library host. It also decides where each navigation goes: non-portal
 * links open in the activity's fragment, and the logout page calls onLogout and then loads. PDFs
 * go to an external viewer with a fallback, and other portal pages load in place.
 */
package com.bh.customviews;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.bh.webview_activity.WebViewActivity;

public class CustomWebView extends WebViewClient {
    private WebViewActivity activity;
    public CustomWebView(WebViewActivity activity){
        this.activity = activity;
        activity.showProgressDialog(activity);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity != null){
            activity.hideProgressDialog();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (activity != null){
            activity.hideProgressDialog();
        }
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

        String uri = String.valueOf(request.getUrl());
        Log.d("Download", "shouldInterceptRequest: " + uri);

        if (uri.contains("contentlibrary.perksportal")){
            // Runs for every resource request, off the UI thread, so getPermission can be called
            // many times for one page.
            activity.getPermission();
        }

        return super.shouldInterceptRequest(view, request);
    }

    /**
     *
     * Override Url loading from web view to redirect the user to specific activity's
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean returnVal;
        Log.d("web override", "shouldOverrideUrlLoading: "+url);
        // matches() needs the whole URL to fit, so a URL with anything after Logout, such as a
        // query, is not treated as logout; case is ignored.
        String urlToMatch = "(?i).*/Account/Logout";  //making regular expression

        boolean isLogoutUrl = url.matches(urlToMatch);

        // Checked before logout, so a logout path on another host still goes to the fragment;
        // returning true stops the WebView loading it.
        if (!url.contains(".perksportal.")) {
            //external urls load inside the separate fragment
            activity.fragment(url);
            return true;
        }

        if (isLogoutUrl) {
            activity.onLogout();
            return false;
        }

        // Case-sensitive suffix: a URL ending in .PDF, or with a query after .pdf, loads in the
        // WebView.
        if (url.endsWith(".pdf")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "application/pdf");
            returnVal = true;
            try {
                activity.startActivity(intent);
            }catch (ActivityNotFoundException e) {
                Log.e("webOverrideUrl", "shouldOverrideUrlLoading: " + e );
                // Without a PDF app, this one document only gets a toast; any other PDF is wrapped
                // in the online viewer URL and shown in the fragment.
                if (url.contains("Terms&Conditions_INTERNATIONAL")){
                    Toast.makeText(activity,"Please install a pdf reader",Toast.LENGTH_SHORT).show();
                }else {
                    url = "https://docs.google.com/viewer?url="+url;
                    activity.fragment(url);
                }
            }
        }else {
            returnVal = false;
        }

        return returnVal;
    }

}
