package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.brinetia.gdceapp.AppTestCase;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.adapter.PinStorage;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class DocumentsQrLookupTest extends AppTestCase {

    /** The main screen of a signed-in officer whose device holds the location permission. */
    private ActivityMain main(boolean withFix) throws Exception {
        signIn("dara");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.USE_FINGERPRINT);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        if (withFix) {
            giveFix();
        }
        return Robolectric.buildActivity(ActivityMain.class).setup().get();
    }

    private static void giveFix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(11.5564);
        fix.setLongitude(104.9282);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Hands the scanner's result back to the main screen, as the scanner would. */
    private static void deliver(ActivityMain main, String code) {
        Intent scanner = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityCaptureDocuments.class.getName(), scanner.getComponent().getClassName());
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }

    /** Taps the quick scan and scans the code. */
    private static Activity scan(ActivityMain main, String code) {
        main.findViewById(R.id.linear_fast_scan).performClick();
        deliver(main, code);
        return nextActivity(main);
    }

    private static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    @Test
    public void eachScannedDocumentOpensItsScreenWithItsData() throws Exception {
        ActivityMain main = main(true);
        String[][] cases = {
                {"VG24-00123", "ResultVignette", "JTNBE46K903012345"},
                {"SAD-2024-I-1052", "ActivitySAD", "3843000 KHR"},
                {"RCP-2024-R-3311", "ActivityReceiptPayment", "8,763,000.75"},
                {"OPR-2024-R-0410", "ActivityReceiptOtherPayment", "55,000.75"},
                {"DEP-2024-D-0077", "ActivityReceiptDeposit", "2,000,000"},
                {"SE-2024-0021", "ActivitySummaryDeclaration", "Kampot black pepper"},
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
            assertEquals(c[0], c[1], result.getClass().getSimpleName());
            assertTrue(c[0] + ": " + screen(result), screen(result).contains(c[2]));
        }
        // The last search heads the history, with the fix it was sent with.
        JSONObject last = new JSONArray(AppUtils.getInstance().readFileText(main, AppConstants.historySearchFile)).getJSONObject(0);
        assertEquals("DFS-2024-0012", last.getString("value"));
        assertEquals("11.5564", last.getJSONObject("params").getString("lat"));

        main.findViewById(R.id.linear_fast_scan).performClick();
        deliver(main, "NO-SUCH-CODE");
        waitUntil("the not-found dialog", () -> dialogText().contains(main.getString(R.string.not_found)));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void scanWaitsForALocationFixThenAsksTheStoredPin() throws Exception {
        ActivityMain main = main(false);
        assertEquals("", dialogText());
        main.findViewById(R.id.linear_fast_scan).performClick();
        assertTrue(dialogText().length() > 0);
        assertNull(shadowOf(main).getNextStartedActivity());

        giveFix();
        PinStorage.getInstance(main);
        PinStorage.savePin("2580");
        main.findViewById(R.id.linear_fast_scan).performClick();
        Dialog pin = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            pin = shown instanceof LoginRequiredDialog ? shown : pin;
        }
        for (int digit : new int[]{R.id.btn2, R.id.btn5, R.id.btn8, R.id.btn0}) {
            pin.findViewById(digit).performClick();
        }
        deliver(main, "CRN-2024-0630");
        assertEquals(ActivityCargoReleaseNoteResult.class, nextActivity(main).getClass());
    }

    @Test
    public void scanAfterTheSessionEndedLogsOut() throws Exception {
        ActivityMain main = main(true);
        server.data().put("tokens", new JSONObject());
        main.findViewById(R.id.linear_fast_scan).performClick();
        deliver(main, "TD24001");
        waitUntil("the session-expired dialog", () -> !dialogText().isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
        assertEquals(LoginActivity.class, nextActivity(main).getClass());
    }

    @Test
    public void resultScreensOpenTheirLinkedDocumentsAndImages() throws Exception {
        ActivityMain main = main(true);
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
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.iv_product));
    }
}
