/*
 * Drives the scanned-document flow under Robolectric against AppTestCase's stub server. The flow
 * goes from the scan card on the main screen, to a faked scanner result, to the receive screen
 * with its status, office and note, and on to the paged receive history. openScanDoc hands back a
 * controller, so a test can pause the scan screen while another screen is in front and resume it
 * later. Resuming starts a fresh ActivityScanDoc, which nextActivity picks up. Results are read
 * back from the "notes" object in server.data() after each action.
 */
package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brinetia.gdceapp.AppTestCase;
import com.brinetia.gdceapp.R;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.integration.android.IntentIntegrator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class NotesDocumentTest extends AppTestCase {

    /**
     * Taps the scan-document card and builds the controller from the intent it started, so the
     * caller owns the scan screen's lifecycle.
     */
    private ActivityController<ActivityScanDoc> openScanDoc() throws Exception {
        Activity main = mainScreen();
        main.findViewById(R.id.cv_scan_doc).performClick();
        return controller(nextIntent(main));
    }

    /** Presses scan and hands back the code as the camera scanner would. */
    private static void scan(ActivityScanDoc scanDoc, String code) {
        scanDoc.findViewById(R.id.scan_button).performClick();
        // The press must have started an activity for a result under ZXing's request code;
        // handBack then answers that request with the code.
        assertEquals(IntentIntegrator.REQUEST_CODE, shadowOf(scanDoc).getNextStartedActivityForResult().requestCode);
        handBack(scanDoc, code);
    }

    private static ReceiveHistoryFragment history(ActivityScanDoc scanDoc) {
        ViewPager pager = scanDoc.findViewById(R.id.view_pager);
        // Page index 1 of the pager is the receive history; instantiateItem hands back that page's
        // fragment.
        ReceiveHistoryFragment fragment = (ReceiveHistoryFragment) pager.getAdapter().instantiateItem(pager, 1);
        // The fragment's adapter field is null until its rows are loaded, so reading rows before
        // this wait would fail.
        waitUntil("the receive history", () -> fragment.adapter != null);
        return fragment;
    }

    @Test
    public void scanReceivesDocumentAndReturnsToHistory() throws Exception {
        ActivityController<ActivityScanDoc> controller = openScanDoc();
        ActivityScanDoc scanDoc = controller.get();
        scan(scanDoc, "DOC-2024-0501");
        // Paused so that the resume further down is a real return to the scan screen.
        controller.pause();
        ActivityReceiveDocuments receive = (ActivityReceiveDocuments) nextActivity(scanDoc);
        assertEquals("DOC-2024-0501", ((TextView) receive.findViewById(R.id.tv_code)).getText().toString());
        assertEquals("Letter on transit procedures at Bavet", ((TextView) receive.findViewById(R.id.tv_doc_title)).getText().toString());
        TextView urgent = receive.findViewById(R.id.tv_urgent);
        assertEquals(receive.getString(R.string.doc_urgent), urgent.getText().toString());
        // An urgent document shows the doc_urgent label in the red colour resource.
        assertEquals(receive.getResources().getColor(R.color.red), urgent.getCurrentTextColor());

        ((Spinner) receive.findViewById(R.id.sp_status)).setSelection(1);
        ((Spinner) receive.findViewById(R.id.sp_office)).setSelection(1);
        // The trailing space is not kept: the expected record below has one space between the note
        // and the office, so the stored note is "For the transit team".
        receive.noteText.setText("For the transit team ");
        // The office is applied asynchronously; spinner position 1 must resolve to this office
        // name before confirming.
        waitUntil("the office chosen", () -> "Phnom Penh Port Office".equals(receive.office));
        receive.findViewById(R.id.btn_confirm).performClick();
        waitUntil("the document received", () -> dialogText().contains(receive.getString(R.string.success_receive)));
        // New receipts are appended, so the last entry of "received" is the one just made.
        JSONArray received = server.data().getJSONObject("notes").getJSONArray("received");
        JSONObject last = received.getJSONObject(received.length() - 1);
        // Joins document_id, status (spinner position 1), note and office with single spaces, into
        // one string that is checked all at once.
        assertEquals("501 បញ្ជូនបន្ត For the transit team Phnom Penh Port Office", last.getString("document_id") + " "
                + last.getString("status") + " " + last.getString("note") + " " + last.getString("office"));

        // Closing the success dialog finishes the receive screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
        assertTrue(receive.isFinishing());
        // Resuming the paused scan screen starts a new one on the history tab, index 1, with the
        // document just received in its first row.
        controller.resume();
        ActivityScanDoc again = (ActivityScanDoc) nextActivity(scanDoc);
        assertEquals(1, ((ViewPager) again.findViewById(R.id.view_pager)).getCurrentItem());
        ReceiveHistoryFragment history = history(again);
        assertEquals("Letter on transit procedures at Bavet", history.adapter.getItem(0).object.getString("title"));
    }

    @Test
    public void unknownCodeAndVanishedDocumentShowNotFound() throws Exception {
        ActivityScanDoc scanDoc = openScanDoc().get();
        scan(scanDoc, "DOC-0000");
        // An unknown code shows the not_found dialog on the scan screen itself, without opening
        // the receive screen.
        waitUntil("not found", () -> dialogText().contains(scanDoc.getString(R.string.not_found)));

        scan(scanDoc, "DOC-2024-0502");
        ActivityReceiveDocuments receive = (ActivityReceiveDocuments) nextActivity(scanDoc);
        // A document that is not urgent shows the doc_normal label.
        assertEquals(receive.getString(R.string.doc_normal), ((TextView) receive.findViewById(R.id.tv_urgent)).getText().toString());
        // Another officer's receipt took the document away meanwhile: the server answers status false.
        server.data().getJSONObject("notes").getJSONArray("documents").remove(1);
        receive.findViewById(R.id.btn_confirm).performClick();
        // The confirm fails here because the document is gone from "documents"; the same not_found
        // dialog then shows on the receive screen.
        waitUntil("not found", () -> dialogText().contains(receive.getString(R.string.not_found)));
    }

    @Test
    public void receiveHistoryPagesByDayLoadsMoreAndRefreshes() throws Exception {
        ActivityScanDoc scanDoc = openScanDoc().get();
        ((TabLayout) scanDoc.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        ReceiveHistoryFragment history = history(scanDoc);
        // The first page holds 10 rows.
        assertEquals(10, history.adapter.getItemCount());
        String rows = texts(history.recyclerView);
        assertTrue(rows, rows.startsWith("Circular on seal numbers\nបានទទួល\nN/A\n"));
        // Rows are grouped by day, and each item carries its day as header.
        assertEquals("2024-05-14", history.adapter.getItem(0).header);

        // The helper takes the row count before and after the next page: 10, then 12.
        nextPageAfterAFailure(history.recyclerView, 10, 12);
        assertEquals("Budget plan", history.adapter.getItem(11).object.getString("title"));

        // Scrolled back to the top, since a swipe refresh only triggers when the list cannot
        // scroll further up.
        history.recyclerView.scrollToPosition(0);
        pullToRefresh(history.swipeRefresh);
        // Refreshing relaunches the scan screen, again on the history tab.
        ActivityScanDoc again = (ActivityScanDoc) nextActivity(scanDoc);
        assertEquals(1, ((ViewPager) again.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
