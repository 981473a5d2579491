/*
 * Drives the search-lists screen through its rows and the lookup screens they open. Each lookup
 * types into the shared number field and presses the shared search button through search(), then
 * checks the result screen, toast or dialog that follows. searchLists() reaches the lists from the
 * main screen. open() clicks a row and returns the started activity, so one lists screen serves
 * several rows in turn. The plate and IMEI rows depend on locationFix, which the tests set before
 * opening the lists.
 */
package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brinetia.gdceapp.AppTestCase;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppConstants;

import org.json.JSONArray;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/** The search lists and their look-ups: plate, vehicle by vignette/engine/chassis, IMEI, seal. */
public class LookupTest extends AppTestCase {

    /** The search lists, opened from the main screen's tile. */
    private Activity searchLists() throws Exception {
        // The returned activity is the one started by clicking the main screen's tile; each test
        // begins from it.
        return open(mainScreen(), R.id.cv_search_lists);
    }

    /**
     * Clicks the view with id row on from and returns what nextActivity reports as started; from
     * is reused afterwards, so several rows can be opened from the same lists screen.
     */
    private static Activity open(Activity from, int row) {
        from.findViewById(row).performClick();
        return nextActivity(from);
    }

    /**
     * The vignette, plate, IMEI and seal screens all use the ids editNumber and btnSearch, so one
     * helper serves every lookup; the text is set before the click so the click reads it.
     */
    private static void search(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.editNumber)).setText(text);
        screen.findViewById(R.id.btnSearch).performClick();
    }

    @Test
    public void eachRowOpensItsSearch() throws Exception {
        // Location is off first: the five rows checked next open whether or not there is a fix.
        locationFix(false);
        Activity lists = searchLists();
        assertEquals(Vignette.class, open(lists, R.id.linear_vehicle).getClass());
        assertEquals(ActivityTransportDoc.class, open(lists, R.id.linear_petroleum_doc).getClass());
        assertEquals(Petroleum.class, open(lists, R.id.linear_petroleum).getClass());
        assertEquals(ActivitySearchSAD.class, open(lists, R.id.linear_sad).getClass());
        assertEquals(ActivitySealVerification.class, open(lists, R.id.linear_seal).getClass());

        // Plate and IMEI need a location fix: without one, nothing opens and a dialog says so
        lists.findViewById(R.id.linear_plate_vehicle).performClick();
        // The dialog text is its message, then the close button's label, each line ending in a
        // newline.
        assertEquals(NO_LOCATION + "\n" + lists.getString(R.string.close) + "\n", dialogText());
        lists.findViewById(R.id.linear_imei).performClick();
        // Null shows the IMEI click started no activity while the fix is missing.
        assertNull(shadowOf(lists).getNextStartedActivity());

        // With the fix on, the same lists screen now opens plate and IMEI, and the plate screen
        // keeps the latitude as a string.
        locationFix(true);
        Activity plate = open(lists, R.id.linear_plate_vehicle);
        assertEquals("11.5564", ((ActivityPlateVehicle) plate).latitude);
        assertEquals(ActivitySearchIMEI.class, open(lists, R.id.linear_imei).getClass());
    }

    @Test
    public void plateSearchShowsTheRegisteredVehicle() throws Exception {
        locationFix(true);
        Activity lists = searchLists();
        ActivityPlateVehicle plate = (ActivityPlateVehicle) open(lists, R.id.linear_plate_vehicle);
        Spinner provinces = plate.findViewById(R.id.sp_province);
        // The province spinner gets its adapter only later, so the test waits before reading the
        // selection.
        waitUntil("provinces", () -> provinces.getAdapter() != null);
        assertEquals("ភ្នំពេញ", provinces.getSelectedItem());
        // The province list is also written to the app's files dir as a JSON array, which here
        // holds three entries.
        assertEquals(3, new JSONArray(new String(Files.readAllBytes(new File(plate.getFilesDir(), AppConstants.provinceFile).toPath()), "UTF-8")).length());

        // Lower-case input is accepted; the result screen shows each field as a label line
        // followed by its value line.
        search(plate, "2a-1234");
        Activity result = nextActivity(plate);
        assertEquals(ActivityPlateResult.class, result.getClass());
        String shown = screen(result);
        assertTrue(shown, shown.contains("owner_name\nSok Dara"));
        // After a successful search the number field is emptied.
        assertEquals("", plate.numberEditText.getText().toString());
    }

    @Test
    public void plateSearchErrors() throws Exception {
        locationFix(true);
        Activity lists = searchLists();
        ActivityPlateVehicle plate = (ActivityPlateVehicle) open(lists, R.id.linear_plate_vehicle);
        Spinner provinces = plate.findViewById(R.id.sp_province);
        waitUntil("provinces", () -> provinces.getAdapter() != null);

        // Input too short for a plate is refused with a toast starting with the empty-field
        // message.
        search(plate, "2A");
        assertTrue(toast(), toast().startsWith(plate.getString(R.string.empty_edittext_vehicle)));

        search(plate, "3B-5678"); // registered in another province
        // That plate ends in the not-found dialog rather than a result screen.
        waitUntil("not found", () -> dialogText().contains(plate.getString(R.string.not_found)));

        search(plate, "2A#1234");
        // A server rejection shows the server's message with its status code appended in
        // parentheses.
        waitUntil("server message", () -> dialogText().contains("A plate number holds only letters, digits and dashes\n (error code 422)"));
    }

    @Test
    public void vehicleByVignetteEngineOrChassis() throws Exception {
        // This screen is opened without any location fix.
        Activity lists = searchLists();
        Activity vignette = open(lists, R.id.linear_vehicle);
        // Too-short vignette input gets the same empty-field toast as plates.
        search(vignette, "VG");
        assertTrue(toast(), toast().startsWith(vignette.getString(R.string.empty_edittext_vehicle)));
        // A vignette number opens one result directly, showing company name and registration
        // number.
        search(vignette, "vg100200");
        Activity result = nextActivity(vignette);
        assertEquals(ResultVignette.class, result.getClass());
        assertEquals("Mekong Motors", ((TextView) result.findViewById(R.id.txtCmpName)).getText().toString());
        assertEquals("C 1520", ((TextView) result.findViewById(R.id.txtRegNbr)).getText().toString());

        // In engine mode a partial number matches several vehicles, so a list screen opens instead
        // of a single result.
        vignette.findViewById(R.id.btnEngine).performClick();
        search(vignette, "1NZ55");
        Activity list = nextActivity(vignette);
        assertEquals(ResultLists.class, list.getClass());
        ListView rows = list.findViewById(R.id.list_result);
        // Position 1 is the second match; clicking it opens that vehicle's result from the list
        // screen.
        assertEquals("1NZ5509876", rows.getAdapter().getItem(1));
        // Both position and id are 1, and no view is passed.
        rows.performItemClick(null, 1, 1);
        Activity second = nextActivity(list);
        assertEquals("Bayon Auto", ((TextView) second.findViewById(R.id.txtCmpName)).getText().toString());

        // Chassis mode with an unknown number ends in the not-found dialog.
        vignette.findViewById(R.id.btnChassis).performClick();
        search(vignette, "XYZ999");
        waitUntil("not found", () -> dialogText().contains(vignette.getString(R.string.not_found)));
    }

    @Test
    public void imeiCheckShowsEachImeiAndTheBlockchainState() throws Exception {
        locationFix(true);
        Activity lists = searchLists();
        Activity imei = open(lists, R.id.linear_imei);
        // Fourteen digits are refused with this toast; the next search uses fifteen.
        search(imei, "35693803564380");
        assertEquals("Invalid IMEI!!!", toast());

        search(imei, "356938035643817");
        Activity result = nextActivity(imei);
        String shown = screen(result);
        // The result names its verification source and lists each IMEI as a label line followed by
        // its value.
        assertTrue(shown, shown.contains("Verified by Acme Blockchain v1"));
        assertTrue(shown, shown.contains("Mobile phones, Orbit X200\n"));
        assertTrue(shown, shown.contains("IMEI 2\n356938035643817\n"));
        ViewGroup imeis = result.findViewById(R.id.linear_inflate_imei);
        // IMEI rows are coloured one by one: the first value in the success colour, the second in
        // red.
        assertEquals(result.getColor(R.color.success), ((TextView) imeis.getChildAt(0).findViewById(R.id.tv_value)).getCurrentTextColor());
        assertEquals(result.getColor(R.color.red), ((TextView) imeis.getChildAt(1).findViewById(R.id.tv_value)).getCurrentTextColor());

        search(imei, "111111111111111");
        // An undeclared IMEI brings the server's message in a dialog.
        waitUntil("server message", () -> dialogText().contains("IMEI 111111111111111 is not declared to customs"));
    }

    @Test
    public void sealVerificationTypedOrScanned() throws Exception {
        Activity lists = searchLists();
        Activity seal = open(lists, R.id.linear_seal);
        search(seal, "KH");
        // Seal numbers use the plain empty-field message, not the vehicle one.
        assertTrue(toast(), toast().startsWith(seal.getString(R.string.empty_edittext)));
        // Lower-case seal input still finds the record; the result shows office, date, company and
        // goods.
        search(seal, "kh00012345");
        Activity result = nextActivity(seal);
        String shown = screen(result);
        assertTrue(shown, shown.contains("KHPNH - Phnom Penh Capital"));
        assertTrue(shown, shown.contains("15/02/2024"));
        assertTrue(shown, shown.contains("Mekong Motors"));
        assertTrue(shown, shown.contains("Rice, 50 kg bags"));

        // The scan button gets its code through handBack instead of the text field, and an unknown
        // code ends in not found.
        seal.findViewById(R.id.scan_button).performClick();
        handBack(seal, "KH00099999");
        waitUntil("not found", () -> dialogText().contains(seal.getString(R.string.not_found)));
    }
}
