/*
 * Checks the number field and starts the SAD search with its trimmed text, or warns when the field
 * is empty.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.R;

final class SadSearchClickListener implements View.OnClickListener {
    final ActivitySearchSAD activity;

    SadSearchClickListener(ActivitySearchSAD activitySearchSAD) {
        this.activity = activitySearchSAD;
    }

    @Override
    public final void onClick(View view) {
        String trim = this.activity.numberEdit.getText().toString().trim();
        if (trim.isEmpty() || trim == null) {
            // The warning joins the empty-field message with the field's hint, so it names the
            // missing input.
            AlertUtils.show(this.activity.getString(R.string.empty_edittext) + this.activity.numberEdit.getHint(), this.activity.context, null, 3);
            return;
        }
        ActivitySearchSAD.searchSad(this.activity, trim);
    }
}
