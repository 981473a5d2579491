/*
 * Covers the petroleum search reached from the search list. A typed value lists matching trucks,
 * and the chosen one shows its details, expiry label and image pager. A scanned code is searched
 * directly. A short value is refused, and an unknown value gives a not-found dialog. search sets
 * the value, taps search and returns the activity that starts.
 */
package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.brinetia.gdceapp.AppTestCase;
import com.brinetia.gdceapp.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class InspectionPetroleumTest extends AppTestCase {

    private Petroleum openPetroleum() throws Exception {
        return (Petroleum) fromSearchList(R.id.linear_petroleum);
    }

    private static Activity search(Petroleum petroleum, String value) {
        petroleum.numberEditText.setText(value);
        petroleum.findViewById(R.id.btnSearch).performClick();
        return nextActivity(petroleum);
    }

    @Test
    public void typedValueListsTrucksAndTheChosenOneShowsWithItsImages() throws Exception {
        // The partial lowercase value lists two trucks; the one at position 1 is checked below.
        PetroLists lists = (PetroLists) search(openPetroleum(), "pt-00");
        ListView list = lists.findViewById(R.id.list_result);
        assertEquals(2, list.getCount());
        shadowOf(list).performItemClick(1);

        PetroResult result = (PetroResult) nextActivity(lists);
        String shown = screen(result);
        assertTrue(shown, shown.contains("3E-7788") && shown.contains("PT-0058") && shown.contains("8000.0L")
                && shown.contains("Angkor Fuel Co.") && shown.contains("Isuzu FVR") && shown.contains("2022"));
        // The expiry label is visible for this truck, while the next test expects it to be gone
        // for the other truck.
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_expired).getVisibility());

        ((ViewGroup) result.findViewById(R.id.linear_inflate)).getChildAt(0).findViewById(R.id.img_item).performClick();
        ViewPager pager = nextActivity(result).findViewById(R.id.view_pager);
        assertEquals(1, pager.getAdapter().getCount());
    }

    @Test
    public void scannedCodeIsSearched() throws Exception {
        Petroleum petroleum = openPetroleum();
        petroleum.findViewById(R.id.scan_button).performClick();
        // This screen scans through ToolbarCaptureActivity rather than ActivityCaptureDocuments.
        assertEquals(ToolbarCaptureActivity.class.getName(), handBack(petroleum, "PT-0057").getComponent().getClassName());

        PetroLists lists = (PetroLists) nextActivity(petroleum);
        ListView list = lists.findViewById(R.id.list_result);
        assertEquals(1, list.getCount());
        shadowOf(list).performItemClick(0);
        PetroResult result = (PetroResult) nextActivity(lists);
        String shown = screen(result);
        assertTrue(shown, shown.contains("3E-4521") && shown.contains("12400.0L"));
        assertEquals(View.GONE, result.findViewById(R.id.tv_expired).getVisibility());
    }

    @Test
    public void shortValueIsRefusedAndUnknownValueIsNotFound() throws Exception {
        Petroleum petroleum = openPetroleum();
        // A value padded with spaces is refused with the petroleum input toast, and no screen
        // starts.
        petroleum.numberEditText.setText(" abc ");
        petroleum.findViewById(R.id.btnSearch).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains(petroleum.getString(R.string.input_petroleum)));
        assertNull(shadowOf(petroleum).getNextStartedActivity());

        // A well-formed value that matches nothing reaches the server and ends in the not-found
        // dialog.
        petroleum.numberEditText.setText("ZZ-9999");
        petroleum.findViewById(R.id.btnSearch).performClick();
        waitUntil("not found", () -> dialogText().contains(petroleum.getString(R.string.not_found)));
        assertNull(shadowOf(petroleum).getNextStartedActivity());
    }
}
