/*
 * Switches the transport-document search screen between letter, plate and container modes when a
 * radio button is checked. Each branch turns the chosen button's text white and the other two the
 * primary colour, changes the input hint, stores the mode in searchType, and shows or hides the
 * letter layout and the province spinner. Only plate mode shows the spinner and may start a
 * province load. Only letter mode shows the letter layout.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brinetia.gdceapp.R;

final class DocTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ActivityTransportDoc owner;

    DocTypeCheckedListener(ActivityTransportDoc doc) {
        owner = doc;
    }

    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The group returns the checked button, and the checks below compare it by identity with
        // the owner's three radio fields.
        RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
        if (radioButton == owner.letterRadio) {
            owner.letterRadio.setTextColor(owner.getResources().getColor(R.color.white));
            owner.plateRadio.setTextColor(owner.getResources().getColor(R.color.colorPrimary));
            owner.containerRadio.setTextColor(owner.getResources().getColor(R.color.colorPrimary));
            owner.inputLayout.setHint(owner.getString(R.string.input_transport_doc));
            owner.searchType = "letter";
            owner.provinceSpinner.setVisibility(View.GONE);
            owner.letterLayout.setVisibility(View.VISIBLE);
        } else if (radioButton == owner.plateRadio) {
            owner.plateRadio.setTextColor(owner.getResources().getColor(R.color.white));
            owner.letterRadio.setTextColor(owner.getResources().getColor(R.color.colorPrimary));
            owner.containerRadio.setTextColor(owner.getResources().getColor(R.color.colorPrimary));
            owner.inputLayout.setHint(owner.getString(R.string.hint_plate_no));
            owner.searchType = "plate";
            // The province list is fetched the first time plate mode is chosen while provinces is
            // null or empty. After that the loaded list is reused.
            if (owner.provinces == null || owner.provinces.length() <= 0) {
                ActivityTransportDoc.loadPlaces(owner);
            }
            owner.letterLayout.setVisibility(View.GONE);
            owner.provinceSpinner.setVisibility(View.VISIBLE);
        } else {
            owner.containerRadio.setTextColor(owner.getResources().getColor(R.color.white));
            owner.letterRadio.setTextColor(owner.getResources().getColor(R.color.colorPrimary));
            owner.plateRadio.setTextColor(owner.getResources().getColor(R.color.colorPrimary));
            owner.inputLayout.setHint(owner.getString(R.string.hint_container));
            owner.searchType = "container";
            owner.letterLayout.setVisibility(View.GONE);
            owner.provinceSpinner.setVisibility(View.GONE);
        }
        radioButton.getText().toString();
    }
}
