package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyTextView;

import java.util.Calendar;

/**
 * Activity to display contact us page.
 */
public class ContactUsActivity extends ActivityController {

    private LinearLayout gdceAddressLayout;
    private LinearLayout gdcePhoneLayout;
    private LinearLayout gdceEmailLayout;
    private LinearLayout gdceWebsiteLayout;
    private LinearLayout gdceFacebookLayout;

    private LinearLayout contactAddressLayout;
    private LinearLayout contactPhoneLayout;
    private LinearLayout contactEmailLayout;
    private LinearLayout contactWebsiteLayout;

    private MyTextView copyRightText;

    /**
     * Any exception falls back to the web intent, including the package-not-found error that
     * getPackageInfo throws when the app is absent.
     */
    public static Intent  createFacebookIntent(Context context) {
        try {
            Intent facebookAppIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("fb://page/000000000000001"));

            // Called only as a presence check. The returned info is unused, and the app intent is
            // returned only when no exception occurs.
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return facebookAppIntent;
        } catch (Exception e)
        {
            return new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/000000000000001"));
        }
    }

    private void setEmailClick(View v) {
        v.setOnClickListener(new EmailClickListener(ContactUsActivity.this));
    }

    private void setPhoneClick(View v, String number) {
        v.setOnClickListener(new DialPhoneClickListener(ContactUsActivity.this, number));
    }

    private void setWebsiteClick(View v) {
        v.setOnClickListener(new ContactWebsiteClickListener(ContactUsActivity.this));
    }

    private void setAddressClick(View v) {
        v.setOnClickListener(new AddressClickListener(ContactUsActivity.this));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        /** Intialize layouts **/
        setupToolbar(getString(R.string.contact_us_title));

        gdceAddressLayout = (LinearLayout) findViewById(R.id.gdce_addr);
        gdcePhoneLayout = (LinearLayout) findViewById(R.id.gdce_phone);
        gdceEmailLayout = (LinearLayout) findViewById(R.id.gdce_email);
        gdceWebsiteLayout = (LinearLayout) findViewById(R.id.gdce_website);
        gdceFacebookLayout = (LinearLayout) findViewById(R.id.gdce_facebook);

        contactAddressLayout = (LinearLayout) findViewById(R.id.contact_addr);
        contactPhoneLayout = (LinearLayout) findViewById(R.id.contact_phone);
        contactEmailLayout = (LinearLayout) findViewById(R.id.contact_email);
        contactWebsiteLayout = (LinearLayout) findViewById(R.id.contact_website);
        copyRightText = (MyTextView) findViewById(R.id.txt_copy_right);

        // The year comes from the device clock when the screen is created and is passed through
        // toKhmerDigits before the fixed notice text is appended.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        String yearStr =

        yearStr = AppUtils.getInstance().toKhmerDigits(String.valueOf(currentYear));
        copyRightText.setText(yearStr
                + " Example Agency \u179a\u1780\u17d2\u179f\u17b6\u179f\u17b7\u1791\u17d2\u1792\u17b7\u1782\u17d2\u179a\u1794\u17cb\u1799\u17c9\u17b6\u1784");

        /** Setup functions **/
        setAddressClick(gdceAddressLayout);
        setAddressClick(contactAddressLayout);
        setWebsiteClick(gdceWebsiteLayout);
        setWebsiteClick(contactWebsiteLayout);
        setEmailClick(gdceEmailLayout);
        setEmailClick(contactEmailLayout);
        // The two phone rows dial different fixed numbers, each passed to its own
        // DialPhoneClickListener.
        setPhoneClick(gdcePhoneLayout, "+85500000001");
        setPhoneClick(contactPhoneLayout, "+85500000002");

        gdceFacebookLayout.setOnClickListener(new ContactUsClickListener(ContactUsActivity.this));

    }

}
