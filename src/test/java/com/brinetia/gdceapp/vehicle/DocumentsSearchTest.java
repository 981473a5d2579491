/*
 * Runs the manual search screens reached through the main screen's search list. It covers the SAD
 * search by office, serial and number within the current year, and the transport-document search
 * by number, by plate with a province, and by container. It also covers the history replay,
 * picking from result lists, a refused value and a not-found answer. openSearch opens the lists
 * screen from the main screen, taps the given row and returns the activity that starts.
 */
package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.AppTestCase;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.stub.StubServer;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Calendar;

public class DocumentsSearchTest extends AppTestCase {

    /** Opens the search list from the main screen and picks the row. */
    private Activity openSearch(int row) throws Exception {
        Activity main = mainScreen();
        main.findViewById(R.id.cv_search_lists).performClick();
        Activity lists = nextActivity(main);
        lists.findViewById(row).performClick();
        return nextActivity(lists);
    }

    @Test
    public void sadIsFoundByOfficeSerialYearAndNumber() throws Exception {
        // The declaration was registered this year, the first year the screen offers.
        JSONObject sad = StubServer.find(server.data().getJSONObject("documents").getJSONArray("records"), "code", "SAD-2024-I-1052");
        sad.getJSONObject("data").put("ide_reg_dat", Calendar.getInstance().get(Calendar.YEAR) + "-04-02 10:15:00");
        ActivitySearchSAD search = (ActivitySearchSAD) openSearch(R.id.linear_sad);
        // The office spinner holds the two offices the server provides.
        assertEquals(2, search.officeSpinner.getCount());

        search.findViewById(R.id.btn_search).performClick();
        // With no number entered, a toast starting with the empty-field message is shown and
        // nothing is searched.
        assertTrue(toast(), toast().startsWith(search.getString(R.string.empty_edittext)));

        search.numberEdit.setText("1052");
        search.findViewById(R.id.btn_search).performClick();
        Activity result = nextActivity(search);
        assertEquals(ActivitySAD.class, result.getClass());
        assertTrue(screen(result), screen(result).contains("Bangkok Rice Export Ltd"));

        // Idling the looper lets the selection take effect; the same number under the second
        // serial then finds nothing.
        search.serialSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.btn_search).performClick();
        waitUntil("not found", () -> dialogText().contains(search.getString(R.string.not_found)));
    }

    @Test
    public void transportDocumentsByLetterPlateAndContainer() throws Exception {
        // The row with this id opens the transport document search.
        ActivityTransportDoc search = (ActivityTransportDoc) openSearch(R.id.linear_petroleum_doc);
        // The offices load asynchronously, so the test waits until all three are listed.
        waitUntil("the offices", () -> search.officeSpinner.getCount() == 3);

        search.numberEditText.setText("24001");
        search.findViewById(R.id.btnSearch).performClick();
        Activity result = nextActivity(search);
        assertEquals(ActivityTransportDocResult.class, result.getClass());
        assertTrue(screen(result), screen(result).contains("TD - 24001") && screen(result).contains("Ouk Samnang"));

        // The history replays the search with the number alone.
        Activity history = start(new Intent(search, ActivityHistoryAction.class));
        RecyclerView entries = history.findViewById(R.id.recycler_view);
        assertTrue(texts(entries), texts(entries).contains("24001"));
        entries.getChildAt(0).findViewById(R.id.cv_item).performClick();
        assertTrue(screen(nextActivity(history)).contains("TD - 24001"));

        search.plateRadio.performClick();
        Spinner places = search.provinceSpinner;
        // Choosing the plate mode loads five places, and the first one selected is the literal on
        // the next line.
        waitUntil("the places", () -> places.getCount() == 5);
        assertEquals("ភ្នំពេញ", places.getSelectedItem());
        // This plate matches two documents, so a list opens; its second row is the one for TD -
        // 24002.
        search.numberEditText.setText("3a-5566");
        search.findViewById(R.id.btnSearch).performClick();
        ActivityTransportDocList list = (ActivityTransportDocList) nextActivity(search);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.getChildAt(1).findViewById(R.id.linear_item).performClick();
        result = nextActivity(list);
        assertTrue(screen(result), screen(result).contains("TD - 24002") && screen(result).contains("Royal Cement"));

        search.containerRadio.performClick();
        search.numberEditText.setText("TGHU4411220");
        search.findViewById(R.id.btnSearch).performClick();
        list = (ActivityTransportDocList) nextActivity(search);
        RecyclerView containerRows = list.findViewById(R.id.recycler_view);
        assertEquals(1, containerRows.getAdapter().getItemCount());
        containerRows.getChildAt(0).findViewById(R.id.linear_item).performClick();
        assertTrue(screen(nextActivity(list)).contains("TD - 24001"));

        // A three-digit value is refused with a toast, while a five-digit one reaches the server
        // and is not found.
        search.numberEditText.setText("999");
        search.findViewById(R.id.btnSearch).performClick();
        assertTrue(toast(), toast().contains(search.getString(R.string.empty_edittext)));
        search.numberEditText.setText("99999");
        search.findViewById(R.id.btnSearch).performClick();
        waitUntil("not found", () -> dialogText().contains(search.getString(R.string.not_found)));
    }
}
