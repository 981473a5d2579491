package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.AppTestCase;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.ReceiptHelper;
import com.google.zxing.client.android.Intents;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;

public class MainHistoryTest extends AppTestCase {

    private static int cached(Context context) throws Exception {
        return new JSONArray(AppUtils.readFileText(context, AppConstants.historySearchFile)).length();
    }

    private static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil("a screen after " + from.getClass().getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void historyListsTheSearchesNewestFirstReplaysThemAndRemovesWithUndo() throws Exception {
        signIn("dara");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(11.5564);
        fix.setLongitude(104.9282);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(location).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.linear_fast_scan).performClick();
        Intent scan = started(main);
        Activity scanner = start(scan);
        assertTrue(texts(scanner.getWindow().getDecorView()).contains(main.getString(R.string.scan_qr_or_barcode)));
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "VG24-00123"));
        assertEquals(ResultVignette.class.getName(), started(main).getComponent().getClassName());
        // A transport document found by its letter number, cached as its search screen caches it
        HashMap<String, String> letter = new HashMap<>();
        letter.put("value", "24001");
        letter.put("office_code", "KHPNH");
        ReceiptHelper.cacheSearch(app, (byte) 3, letter, "transportDocsByID", app.getString(R.string.activity_transport_doc), "KHPNH 24001");

        main.findViewById(R.id.nav_history).performClick();
        ActivityController<ActivityHistoryAction> screen = Robolectric.buildActivity(ActivityHistoryAction.class, started(main)).setup();
        ActivityHistoryAction history = screen.get();
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(rows.getChildAt(0)).startsWith(app.getString(R.string.activity_transport_doc) + "\nKHPNH 24001\n"));
        assertTrue(texts(rows.getChildAt(1)).contains("VG24-00123"));

        rows.getChildAt(0).findViewById(R.id.cv_item).performClick();
        Intent transport = started(history);
        assertEquals(ActivityTransportDocResult.class.getName(), transport.getComponent().getClassName());
        assertTrue(((HashMap<?, ?>) transport.getSerializableExtra("map")).get("data").toString().contains("\"reg_nbr\":\"24001\""));
        rows.getChildAt(1).findViewById(R.id.cv_item).performClick();
        Intent vignette = started(history);
        assertEquals("2024 VG 4711", vignette.getStringExtra("vehicle_nbr"));
        screen.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // The replayed QR search is now first; removing it can be undone within 6 s
        assertTrue(texts(rows.getChildAt(0)).contains("VG24-00123"));
        View undo = history.findViewById(R.id.linear_undo);
        rows.getChildAt(0).findViewById(R.id.iv_remove).performClick();
        assertEquals(View.VISIBLE, undo.getVisibility());
        undo.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(2, cached(app));
        rows.getChildAt(0).findViewById(R.id.iv_remove).performClick();
        waitUntil("the entry removed", () -> undo.getVisibility() == View.GONE);
        assertEquals(1, cached(app));
        assertTrue(texts(rows).contains("KHPNH 24001") && !texts(rows).contains("VG24-00123"));
        rows.getChildAt(0).findViewById(R.id.iv_remove).performClick();
        waitUntil("the last entry removed", () -> undo.getVisibility() == View.GONE);
        assertEquals(0, rows.getChildCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_no_content).getVisibility());
    }
}
