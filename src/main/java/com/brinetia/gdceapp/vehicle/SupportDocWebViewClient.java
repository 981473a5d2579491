/*
 * Keeps the SupportDocActivity loading overlay and options menu in step with the WebView and
 * decides how links open. A page start shows the overlay, while a page finish or a load error
 * hides it, and each refreshes the menu. Every link click is handled here: tel links go to the
 * dialer, PDF links reload through the activity's viewer prefix, and http or https links load in
 * the same WebView.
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

final class SupportDocWebViewClient extends WebViewClient {

    private final SupportDocActivity activity;

    SupportDocWebViewClient(SupportDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Invalidating makes the options menu be prepared again for the page that just finished.
        activity.invalidateOptionsMenu();
        activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.invalidateOptionsMenu();
        activity.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This overload is called for errors on any resource, not only the main page, so a failing
        // sub-resource also hides the overlay.
        super.onReceivedError(view, request, error);
        activity.invalidateOptionsMenu();
        activity.loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Returning true on every path means the WebView never follows a link on its own. A tel link
     * leaves the current page unchanged.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            this.activity.startActivity(intent);
            return true;
        }
        //if url is a pdf, open it through the viewer prefix
        if (url.endsWith(".pdf")){
            this.activity.loadingLayout.setVisibility(View.VISIBLE);
            // The PDF check runs before the http test, so an http link ending in .pdf is loaded as
            // viewerUrlPrefix followed by the full link.
            url = this.activity.viewerUrlPrefix + url;
            view.loadUrl(url);
            return true;
        }

        //if url starts with http or https
        if (url.startsWith("http:") || url.startsWith("https:")) {
            this.activity.loadingLayout.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            return true;
        }

        // Any other scheme, such as mailto:, is swallowed: nothing loads and no intent is sent.
        return true;
    }
}
