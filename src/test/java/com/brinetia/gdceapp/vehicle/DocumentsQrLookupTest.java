/*
 * Checks the main screen's quick scan. Each code handed back from the scan activity opens its
 * document screen with data from the test server. The search is stored in the history file
 * together with the location fix, and an unknown code gives a not-found dialog. Item screens keep
 * their content when recreated, the scan waits for a location fix and asks for a stored PIN, and
 * result screens link to other documents and images. deliver taps the scan and answers the capture
 * activity through handBack, while scan also returns the activity that opens next.
 */
package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.brinetia.gdceapp.AppTestCase;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.adapter.PinStorage;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class DocumentsQrLookupTest extends AppTestCase {

    /** Taps the quick scan and hands the code back, as the scanner would. */
    private static void deliver(ActivityMain main, String code) {
        main.findViewById(R.id.linear_fast_scan).performClick();
        // handBack returns the intent that was started, and its component must be
        // ActivityCaptureDocuments for the code to reach the screen that asked for it.
        assertEquals(ActivityCaptureDocuments.class.getName(), handBack(main, code).getComponent().getClassName());
    }

    /** Taps the quick scan, scans the code and returns the screen that opens. */
    private static Activity scan(ActivityMain main, String code) {
        deliver(main, code);
        return nextActivity(main);
    }

    @Test
    public void eachScannedDocumentOpensItsScreenWithItsData() throws Exception {
        // A location fix is present; without one, the scan shows the no-location dialog instead,
        // as the third test checks.
        locationFix(true);
        ActivityMain main = mainScreen();
        // Each row holds the scanned code, the simple class name of the screen it must open, and a
        // text that screen must show. Two codes share ActivitySummaryDeclaration, and the first of
        // those rows checks several table lines in their shown order.
        String[][] cases = {
                {"VG24-00123", "ResultVignette", "JTNBE46K903012345"},
                {"SAD-2024-I-1052", "ActivitySAD", "3843000 KHR"},
                {"RCP-2024-R-3311", "ActivityReceiptPayment", "8,763,000.75"},
                {"OPR-2024-R-0410", "ActivityReceiptOtherPayment", "55,000.75"},
                {"DEP-2024-D-0077", "ActivityReceiptDeposit", "2,000,000"},
                {"SE-2024-0021", "ActivitySummaryDeclaration", "Kampot black pepper\n24000 USD\n0 %\n98400000 KHR\nType\nTax Base\nRate\nAmount\nMP\n"},
                {"SI-2024-0008", "ActivitySummaryDeclaration", "18450 KHR"},
                {"LG-2024-0145", "ActivityLocalGoods", "1312000 KHR"},
                {"CRN-2024-0630", "ActivityCargoReleaseNoteResult", "40 PL"},
                {"TRN-2024-0088", "ActivityTransitResult", "MSKU7301139"},
                {"TD24001", "ActivityTransportDocResult", "TGHU4411220"},
                {"PD24003", "PetDocResult", "12,000"},
                {"KHS0012345", "ActivitySealResult", "023 880 123"},
                {"PT-0057", "PetroResult", "12400.0L"},
                {"DFS-2024-0012", "ActivityDutyFreeShop", "Sealed cartons"},
        };
        for (String[] c : cases) {
            Activity result = scan(main, c[0]);
            // The code is used as the failure message, so a failing row names itself.
            assertEquals(c[0], c[1], result.getClass().getSimpleName());
            assertTrue(c[0] + ": " + screen(result), screen(result).contains(c[2]));
        }
        // The last search heads the history, with the fix it was sent with.
        JSONObject last = new JSONArray(AppUtils.getInstance().readFileText(main, AppConstants.historySearchFile)).getJSONObject(0);
        assertEquals("DFS-2024-0012", last.getString("value"));
        // The latitude is stored as the string of the fix provided by locationFix(true).
        assertEquals("11.5564", last.getJSONObject("params").getString("lat"));

        // deliver still asserts that the capture activity was used; it is the lookup that fails
        // afterwards, and no screen starts.
        deliver(main, "NO-SUCH-CODE");
        waitUntil("the not-found dialog", () -> dialogText().contains(main.getString(R.string.not_found)));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void itemPagesShowTheirItemAgainWhenTheScreenIsRecreated() throws Exception {
        locationFix(true);
        ActivityMain main = mainScreen();
        String[][] cases = {{"SE-2024-0021", "Kampot black pepper"}, {"LG-2024-0145", "1312000 KHR"}, {"SAD-2024-I-1052", "3843000 KHR"}};
        for (String[] c : cases) {
            deliver(main, c[0]);
            // The screen is rebuilt from the intent the scan started and then recreated, so the
            // assertion reads the content after recreation.
            ActivityController<Activity> result = AppTestCase.<Activity>controller(nextIntent(main)).recreate();
            assertTrue(c[0] + ": " + screen(result.get()), screen(result.get()).contains(c[1]));
        }
    }

    @Test
    public void scanWaitsForALocationFixThenAsksTheStoredPin() throws Exception {
        locationFix(false);
        ActivityMain main = mainScreen();
        // No dialog is shown before the tap.
        assertEquals("", dialogText());
        main.findViewById(R.id.linear_fast_scan).performClick();
        // Without a fix, the tap only shows a dialog with the no-location message and the close
        // label, each ending a line, and starts nothing.
        assertEquals(NO_LOCATION + "\n" + main.getString(R.string.close) + "\n", dialogText());
        assertNull(shadowOf(main).getNextStartedActivity());

        locationFix(true);
        // PinStorage is given a context before the static savePin call, so the scan finds a stored
        // PIN to ask for.
        PinStorage.getInstance(main);
        PinStorage.savePin("2580");
        main.findViewById(R.id.linear_fast_scan).performClick();
        Dialog pin = null;
        // The loop keeps the last LoginRequiredDialog among the shown dialogs; if there is none,
        // pin stays null and pressPin fails.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            pin = shown instanceof LoginRequiredDialog ? shown : pin;
        }
        // Entering the stored PIN lets the scan go on to the capture activity, which is answered
        // on the next line.
        pressPin(pin.getWindow(), "2580");
        assertEquals(ActivityCaptureDocuments.class.getName(), handBack(main, "CRN-2024-0630").getComponent().getClassName());
        assertEquals(ActivityCargoReleaseNoteResult.class, nextActivity(main).getClass());
    }

    @Test
    public void resultScreensOpenTheirLinkedDocumentsAndImages() throws Exception {
        locationFix(true);
        ActivityMain main = mainScreen();
        // Each result screen below comes from a fresh scan on the same main screen.
        Activity sad = scan(main, "SAD-2024-I-1052");
        sad.findViewById(R.id.tv_receipt_no).performClick();
        Activity receipt = nextActivity(sad);
        assertEquals(ActivityReceiptPayment.class, receipt.getClass());
        assertTrue(screen(receipt), screen(receipt).contains("ACLEDA Bank"));

        Activity transport = scan(main, "TD24001");
        transport.findViewById(R.id.tv_sad).performClick();
        sad = nextActivity(transport);
        assertEquals(ActivitySAD.class, sad.getClass());
        assertTrue(screen(sad), screen(sad).contains("I-1052") && screen(sad).contains("Bangkok Rice Export Ltd"));

        Activity seal = scan(main, "KHS0012345");
        seal.findViewById(R.id.iv_product).performClick();
        // Tapping the product image shows a dialog that holds an image view with the same id.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.iv_product));
    }
}
