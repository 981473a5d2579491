package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The website rows of the contact screen: open the agency's site in the browser, as the main
 * screen's website row does.
 */
final class ContactWebsiteClickListener implements View.OnClickListener {
    final ContactUsActivity activity;

    ContactWebsiteClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.agency.example")));
    }
}
