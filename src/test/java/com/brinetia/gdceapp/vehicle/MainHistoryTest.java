/*
 * Checks the search history. Two fast scans from the main screen, a vignette code and a seal code,
 * are recorded. The history screen then lists them newest first, replays one, and removes rows
 * with an undo window. cached() reads the history file the app writes, so the asserts check what
 * is stored as well as what is listed. The history screen is run through an ActivityController so
 * it can be stopped and restarted to reload after the replay.
 */
package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.AppTestCase;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class MainHistoryTest extends AppTestCase {

    /**
     * Counts the history entries by parsing the whole file as a JSON array; a file that is not an
     * array makes the test fail.
     */
    private static int cached(Context context) throws Exception {
        return new JSONArray(AppUtils.readFileText(context, AppConstants.historySearchFile)).length();
    }

    @Test
    public void historyListsTheSearchesNewestFirstReplaysThemAndRemovesWithUndo() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The fast-scan tile uses the camera, so the permission is granted before clicking it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        locationFix(true);
        ActivityMain main = mainScreen();
        main.findViewById(R.id.linear_fast_scan).performClick();
        // The scanned vignette code routes to the vignette result; the intent handBack returns is
        // started later to check its screen text.
        Intent scan = handBack(main, "VG24-00123");
        assertEquals(ResultVignette.class.getName(), nextIntent(main).getComponent().getClassName());
        assertTrue(screen(start(scan)).contains(main.getString(R.string.scan_qr_or_barcode)));
        main.findViewById(R.id.linear_fast_scan).performClick();
        handBack(main, "KHS0012345");
        // A seal code from the same tile routes to the seal result instead.
        assertEquals(ActivitySealResult.class.getName(), nextIntent(main).getComponent().getClassName());

        main.findViewById(R.id.nav_history).performClick();
        ActivityController<ActivityHistoryAction> screen = controller(nextIntent(main));
        ActivityHistoryAction history = screen.get();
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        // Idling the main looper lets the history rows bind before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Newest first: the seal scan, made last, is row 0, labelled with the seal menu text.
        assertTrue(texts(rows.getChildAt(0)).startsWith(app.getString(R.string.home_menu_scan_seal) + "\nKHS0012345\n"));
        assertTrue(texts(rows.getChildAt(1)).contains("VG24-00123"));

        rows.getChildAt(1).findViewById(R.id.cv_item).performClick();
        Intent vignette = nextIntent(history);
        // Replaying the vignette entry passes the vehicle number from its result, not the scanned
        // code.
        assertEquals("2024 VG 4711", vignette.getStringExtra("vehicle_nbr"));
        // Cycling the screen through stop and restart reloads it, so the replayed search moves to
        // the top.
        screen.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // The replayed QR search is now first; removing it can be undone within 6 s
        assertTrue(texts(rows.getChildAt(0)).contains("VG24-00123"));
        View undo = history.findViewById(R.id.linear_undo);
        rows.getChildAt(0).findViewById(R.id.iv_remove).performClick();
        assertEquals(View.VISIBLE, undo.getVisibility());
        undo.performClick();
        // Idling past the six-second window after undo shows the removal was not kept: the file
        // still holds both entries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(2, cached(app));
        rows.getChildAt(0).findViewById(R.id.iv_remove).performClick();
        // Without undo the removal is kept once the undo bar hides again, and the file drops to
        // one entry.
        waitUntil("the entry removed", () -> undo.getVisibility() == View.GONE);
        assertEquals(1, cached(app));
        assertTrue(texts(rows).contains("KHS0012345") && !texts(rows).contains("VG24-00123"));
        rows.getChildAt(0).findViewById(R.id.iv_remove).performClick();
        waitUntil("the last entry removed", () -> undo.getVisibility() == View.GONE);
        // Removing the last entry empties the list and shows the no-content text.
        assertEquals(0, rows.getChildCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_no_content).getVisibility());
    }
}
