/*
 * Shows a date dialog that opens on today and rejects future days. The host activity receives the
 * chosen date, so it must implement DatePickerDialog.OnDateSetListener. Otherwise the cast throws
 * ClassCastException.
 */
package com.brinetia.gdceapp.vehicle;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends androidx.fragment.app.DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this.getActivity(), (DatePickerDialog.OnDateSetListener) this.getActivity(), year, month, day);
        dialog.show();
        // The upper limit is the current moment, so today is the latest day that can be picked.
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        return dialog;
    }
}
