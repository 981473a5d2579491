/*
 * Covers the officer's personal-history screens and the document-name history opened from the
 * navigation drawer. The first test taps each section label on the user screen in turn and looks
 * for one expected value per section. It then taps table rows in the course and work sections and
 * checks the text of the dialog each opens. The second test checks the alphabetical list, where
 * letter headers are rows of their own, and the toast shown when a row is clicked.
 */
package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.AppTestCase;
import com.brinetia.gdceapp.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NotesHistoryTest extends AppTestCase {

    @Test
    public void personalHistoryOpensEachSectionAndItsDialogs() throws Exception {
        Activity main = mainScreen();
        main.findViewById(R.id.cv_history_user).performClick();
        Activity user = nextActivity(main);
        String shown = texts(user.findViewById(R.id.tv_cus_id).getRootView());
        assertTrue(shown, shown.contains("Officer ID: 9001\n"));
        assertTrue(shown, shown.contains(" Dara Sok\n"));

        // labels, sections and values are parallel arrays: entry i of each belongs to the same
        // section, so all three must keep one order and length.
        int[] labels = {R.id.tv_family_info, R.id.tv_child_info, R.id.tv_address, R.id.tv_date_work,
                R.id.tv_language, R.id.tv_work_history, R.id.tv_study_history};
        int[] sections = {R.id.linear_family_info, R.id.linear_child_info, R.id.linear_address, R.id.linear_date_work,
                R.id.linear_language, R.id.linear_work_history, R.id.linear_study_history};
        String[] values = {"Chan Sophea", "Sok Vireak", "12 Street 271, Phnom Penh", "General Department of Customs and Excise",
                "English", "Bavet Office", "Risk management"};
        // After the loop this holds the last opened detail, the study history, used just below.
        Activity detail = null;
        for (int i = 0; i < labels.length; i++) {
            user.findViewById(labels[i]).performClick();
            detail = nextActivity(user);
            String section = texts(detail.findViewById(sections[i]));
            assertTrue(i + ": " + section, section.contains(values[i]));
        }

        // The last two details: work rows and course rows open their dialogs.
        ViewGroup courses = detail.findViewById(R.id.linear_study_history);
        // Taps the last course row; its dialog lists every field of that course, one per line.
        courses.getChildAt(courses.getChildCount() - 1).findViewById(R.id.layout_table).performClick();
        assertEquals("Risk management\nCustoms school\nPhnom Penh\nCertificate\n01/02/2016\n30/04/2016\nPassed\n", dialogText());

        // The work history is opened afresh, because detail now points at the study history.
        user.findViewById(R.id.tv_work_history).performClick();
        Activity work = nextActivity(user);
        ViewGroup rows = work.findViewById(R.id.linear_work_history);
        rows.getChildAt(1).findViewById(R.id.layout_table).performClick();
        assertEquals("Bavet Office\n01/01/2015\n01/01/2019\nOfficer\nC.10\nTransit checks\n", dialogText());
    }

    @Test
    public void documentHistoryListsNamesByLetterFromTheDrawer() throws Exception {
        Activity main = mainScreen();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        main.findViewById(R.id.nav_history_doc).performClick();
        Activity docs = nextActivity(main);
        RecyclerView list = docs.findViewById(R.id.recycler_view);
        // Letters are rows between names: B, then C before its four names, then I, P and T.
        assertEquals("B\nBill of lading\nC\nCargo manifest\nCertificate of origin\nCommercial invoice\nCustoms declaration\n"
                + "I\nImport permit\nP\nPacking list\nT\nTransit declaration\n", texts(list));

        // Adapter position 5 counts the header rows: B 0, Bill of lading 1, C 2, Cargo manifest 3,
        // Certificate of origin 4, Commercial invoice 5. Within section C that row is index 2
        // counted from zero, as the toast shows.
        View invoice = list.findViewHolderForAdapterPosition(5).itemView;
        invoice.performClick();
        assertEquals("Clicked on position #2 of Section C", ShadowToast.getTextOfLatestToast());
    }
}
