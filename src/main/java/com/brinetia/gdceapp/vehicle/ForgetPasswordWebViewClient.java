package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Drives the WebView in ForgetPassword. Every page start, finish and error invalidates the options
 * menu, so the menu is rebuilt against the current page state. Finishing or failing also hides the
 * loading layout.
 */
final class ForgetPasswordWebViewClient extends WebViewClient {
    ForgetPasswordWebViewClient(ForgetPassword instance) {
        this.activity = instance;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.invalidateOptionsMenu();
        this.activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.activity.invalidateOptionsMenu();
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        this.activity.invalidateOptionsMenu();
        this.activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // "tel:" links open the dialer with the number prefilled. They do not load in the page.
        if (url.startsWith("tel:")) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            this.activity.startActivity(callIntent);
        } else if (url.startsWith("http:") || url.startsWith("https:")) {
            // Web links load in this same WebView. Any other scheme is neither loaded nor handed
            // on.
            view.loadUrl(url);
        }

        // Returning true in every case means the WebView never handles navigation itself. Only the
        // branches above act.
        return true;
    }

    final ForgetPassword activity;
}
