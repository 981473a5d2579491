/*
 * Save button of ActivityAddNoted. It stores the trimmed title and note on the activity and calls
 * ActivityAddNoted.startSave only when AppUtils.isEmpty rejects neither. Otherwise it shows the
 * fill_information warning toast and saves nothing.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppUtils;

final class NotedSaveClickListener implements View.OnClickListener {

    private final ActivityAddNoted noted;

    NotedSaveClickListener(ActivityAddNoted noted) {
        this.noted = noted;
    }

    @Override
    public final void onClick(View view) {
        // The trimmed values are written to the activity before the check, so startSave reads them
        // without surrounding spaces.
        this.noted.title = this.noted.titleEdit.getText().toString().trim();
        this.noted.note = this.noted.noteEdit.getText().toString().trim();

        if (AppUtils.getInstance().isEmpty(this.noted.title)
                || AppUtils.getInstance().isEmpty(this.noted.note))
            AlertUtils.show(this.noted.getString(R.string.fill_information), this.noted.context, null, 3);
        else
            ActivityAddNoted.startSave(this.noted);
    }
}
