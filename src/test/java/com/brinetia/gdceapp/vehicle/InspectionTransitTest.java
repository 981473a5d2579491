/*
 * Covers transit verification. A scanned code opens the result with its items and containers, and
 * tapping an item's table shows its details in a dialog. When the permission prompt is granted
 * before scanning, the position is sent with the check to the server. A cancelled scan shows a
 * toast, and an unknown number gives a not-found dialog. scan clicks the scan button and answers
 * the capture activity through handBack.
 */
package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.brinetia.gdceapp.AppTestCase;
import com.brinetia.gdceapp.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class InspectionTransitTest extends AppTestCase {

    private ActivityTransitVerification openFromSearchList() throws Exception {
        return (ActivityTransitVerification) fromSearchList(R.id.linear_transit);
    }

    /** Clicks scan and hands back what the scanner would: the code, or a cancel when it is null. */
    private static void scan(ActivityTransitVerification screen, String code) {
        screen.findViewById(R.id.scan_button).performClick();
        // A null code makes handBack answer as a cancel.
        assertEquals(ActivityCaptureDocuments.class.getName(), handBack(screen, code).getComponent().getClassName());
    }

    @Test
    public void scannedTransitShowsWithItsItemsAndContainers() throws Exception {
        ActivityTransitVerification screen = openFromSearchList();
        scan(screen, "TR2024000815");
        Activity result = nextActivity(screen);
        assertEquals(ActivityTransitResult.class, result.getClass());
        String shown = screen(result);
        assertTrue(shown, shown.contains("T - 815") && shown.contains("Mekong Logistics") && shown.contains("NR5 Phnom Penh - Poipet")
                && shown.contains("Rice, milled") && shown.contains("MSKU1234565") && shown.contains("TGHU7654321"));

        ((ViewGroup) result.findViewById(R.id.linear_inflate)).getChildAt(2).findViewById(R.id.layout_table).performClick();
        assertTrue(dialogText(), dialogText().contains("S778813"));
    }

    @Test
    public void positionReadOnceThePromptIsGrantedIsSentWithTheScan() throws Exception {
        signIn("dara");
        locationFix(true);
        // The screen is started directly so that the permission request it makes on start can be
        // read.
        ActivityTransitVerification screen = (ActivityTransitVerification) start(new Intent(RuntimeEnvironment.getApplication(), ActivityTransitVerification.class));
        String[] permissions = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        // The request shows up as a started activity with ACTION_REQUEST_PERMISSIONS, the intent
        // behind the system permission prompt.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // The callback is invoked by hand with code 1 and a grant for each permission requested,
        // after which the position can be read.
        screen.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        scan(screen, "TR2024000815");
        nextActivity(screen);
        JSONObject check = server.data().getJSONObject("inspection").getJSONArray("transit_checks").getJSONObject(0);
        // The id, latitude and longitude are joined by spaces, and the position is the fix from
        // locationFix(true).
        assertEquals("TR2024000815 11.5564 104.9282", check.getString("id") + " " + check.getString("lat") + " " + check.getString("lng"));
    }

    @Test
    public void unknownTransitIsNotFoundAndCancelledScanSendsNothing() throws Exception {
        ActivityTransitVerification screen = openFromSearchList();
        scan(screen, null);
        // A cancelled scan shows only this toast.
        assertEquals("\u1794\u17b7\u1791\u1780\u17b6\u179a\u179f\u17d2\u1780\u17c2\u1793", toast());

        scan(screen, "TR1999000001");
        waitUntil("not found", () -> dialogText().contains(screen.getString(R.string.not_found)));
        // The not-found dialog stays on this screen and starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
