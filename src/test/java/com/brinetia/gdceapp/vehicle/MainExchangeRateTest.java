/*
 * Opens the exchange-rate screen from the main screen's card and checks today's rows. It then
 * picks another day in the date picker and checks that the list is replaced by that day's rates
 * and the date label follows. Rows are read as joined text through texts(), so each expected
 * fragment is a currency name, a unit and a rate, each on its own line.
 */
package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.AppTestCase;
import com.brinetia.gdceapp.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainExchangeRateTest extends AppTestCase {

    @Test
    public void mainCardOpensTheDaysRatesAndThePickerLoadsAnotherDay() throws Exception {
        ActivityMain main = mainScreen();
        main.findViewById(R.id.relative_exchange_rate).performClick();
        ExchangeRateActivity rates = (ExchangeRateActivity) nextActivity(main);
        RecyclerView list = rates.findViewById(R.id.recyclerView);
        // Five rows for today; the adapter is only set once the rates are in, so both are waited
        // for.
        waitUntil("today's rates", () -> list.getAdapter() != null && list.getChildCount() == 5);
        String shown = texts(list);
        assertTrue(shown, shown.contains("US Dollar\n1 USD\n4021 KHR\n"));
        assertTrue(shown, shown.contains("Pound Sterling\n1 GBP\n5380 KHR\n"));
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.img_flag)).getDrawable());

        rates.findViewById(R.id.layout_date).performClick();
        waitUntil("the date picker", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 2020, 11, 5 is the fifth of December and the
        // label reads 05/12/2020.
        picker.updateDate(2020, 11, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the rates of 5 December", () -> list.getAdapter() != null && list.getChildCount() == 4);
        assertEquals("05/12/2020", texts(rates.findViewById(R.id.txtDate)).trim());
        shown = texts(list);
        assertTrue(shown, shown.contains("Euro\n1 EUR\n4668 KHR\n"));
        // The other day has four rows and no pound row, so the list was replaced rather than added
        // to.
        assertFalse(shown, shown.contains("GBP"));
    }
}
