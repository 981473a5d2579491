package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The website tile of the main screen: opens the agency's site in the browser, as the drawer's
 * website row does.
 */
final class WebsiteClickListener implements View.OnClickListener {
    final ActivityMain activity;

    WebsiteClickListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.agency.example")));
    }
}
