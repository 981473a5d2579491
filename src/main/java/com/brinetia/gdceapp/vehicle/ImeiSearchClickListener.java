/*
 * Click handler for the IMEI search button. It calls searchByImei with the trimmed input when
 * isInputValid accepts the field and the text holds at least 15 characters; otherwise it shows an
 * "Invalid IMEI!!!" alert.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class ImeiSearchClickListener implements android.view.View.OnClickListener {
    final ActivitySearchIMEI activity;

    ImeiSearchClickListener(ActivitySearchIMEI activitysearchimei) {
        activity = activitysearchimei;
    }

    @Override
    public final void onClick(View view) {
        // An IMEI has at least 15 digits
        if (ActivitySearchIMEI.isInputValid(activity, activity.numberEdit) && activity.numberEdit.getText().length() >= 15) {
            String s = activity.numberEdit.getText().toString().trim();
            activity.searchByImei(s);
        } else {
            AlertUtils.show("Invalid IMEI!!!", activity.context, null, 3);
        }
    }
}
