/*
 * Drives the sign-up web view. Each page start, finish and load error refreshes the options menu,
 * and finish or error also hides the loading overlay. For link taps, tel: links open the dialer,
 * http and https links load in the same web view, and every other scheme is dropped.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class SignUpWebViewClient extends WebViewClient {
    final ActivitySignUp activity;

    SignUpWebViewClient(ActivitySignUp activitySignUp) {
        this.activity = activitySignUp;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        this.activity.invalidateOptionsMenu();
        // The overlay is hidden on errors as well as on finish, so a failed load also clears it.
        this.activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        this.activity.invalidateOptionsMenu();
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        this.activity.invalidateOptionsMenu();
        this.activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        if (str.startsWith("tel:")) {
            // ACTION_DIAL only opens the dialer with the number filled in and needs no call
            // permission.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(str));
            this.activity.startActivity(intent);
        } else if (str.startsWith("http:") || str.startsWith("https:")) {
            webView.loadUrl(str);
        }
        // Returning true marks every URL as handled here, so schemes matched by neither branch are
        // not loaded.
        return true;
    }
}
