/*
 * Exercises the meeting lists: paging and refresh of both tabs, a meeting's detail, deleting one,
 * and the add form with its pickers and image. meeting() clones the stub data's first meeting with
 * a new start. In these tests starts in 2099 land in the pending tab and starts in 2020 in
 * history. list() finds a tab's RecyclerView through the fragment manager and waits for its first
 * page, and nextPage() scrolls to load the next one. The list screen is held by an
 * ActivityController so pause and resume make both tabs reload after a delete or an add.
 */
package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brinetia.gdceapp.AppTestCase;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.stub.StubServer;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The meeting lists of the main screen (pending and history tabs), a meeting's detail, its delete, and a new meeting. */
public class MeetingListTest extends AppTestCase {

    private JSONArray meetings() throws Exception {
        // The stub server's meeting array, which the tests add to and edit in place.
        return server.data().getJSONObject("meetings").getJSONArray("meetings");
    }

    /** A copy of the data's first meeting with another id, title and start. */
    private void meeting(int id, String title, String start) throws Exception {
        // The end keeps the first 11 characters of start, the date and its space, and adds
        // 23:00:00, so start must be in yyyy-MM-dd HH:mm:ss form.
        meetings().put(new JSONObject(meetings().getJSONObject(0).toString()).put("id", id).put("uuid", "m-" + id)
                .put("objective", title).put("start", start).put("end", start.substring(0, 11) + "23:00:00"));
    }

    private ActivityController<ActivityMeeting> openMeetings() throws Exception {
        Activity main = mainScreen();
        main.findViewById(R.id.cv_meeting_list).performClick();
        // Returning the controller lets tests pause and resume the list screen to make it reload.
        return controller(nextIntent(main));
    }

    /** The list of the tab (0 pending, 1 history) once its first page is shown. */
    private static RecyclerView list(ActivityMeeting meetings, int tab) {
        // Fragments are taken by index in the fragment manager's order, which here is 0 pending
        // and 1 history.
        Fragment fragment = meetings.getSupportFragmentManager().getFragments().get(tab);
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // Waiting until the refresh spinner stops keeps a still-loading first page from being
        // read.
        waitUntil("tab " + tab, () -> list.getAdapter() != null && !((SwipeRefreshLayout) fragment.getView().findViewById(R.id.swipe_refresh)).isRefreshing());
        return list;
    }

    /** Scrolls to the end and returns the row count once the next page replaced the loading row. */
    private static int nextPage(RecyclerView list) {
        // Scrolling far past the end reaches the bottom row and asks for the next page.
        list.scrollBy(0, 10000);
        RecyclerView.Adapter<?> rows = list.getAdapter();
        // A view type of 1 at the last position is a meeting row; any other type there is the
        // loading row.
        waitUntil("the next page", () -> rows.getItemViewType(rows.getItemCount() - 1) == 1);
        return rows.getItemCount();
    }

    @Test
    public void pendingAndHistoryListsPageAndRefresh() throws Exception {
        // With these nine added, the pending tab holds twelve meetings: a page of ten, then two
        // more.
        for (int id = 21; id <= 29; id++) {
            meeting(id, "Planning session " + id, "2099-03-" + id + " 09:00:00");
        }
        ActivityMeeting meetings = openMeetings().get();
        RecyclerView pending = list(meetings, 0);
        assertEquals(10, pending.getAdapter().getItemCount());
        String first = texts(pending.getChildAt(0));
        // The first row is the data's own meeting, the earliest; its day, time and year text is
        // checked literally.
        assertTrue(first, first.startsWith("១៥\n") && first.contains("Quarterly revenue review\nGDCE Head Office, Meeting Room A\n"));
        assertTrue(first, first.contains("ម៉ោង ០៩:០០-១១:០០ ថ្ងៃទី ១៥") && first.contains("ឆ្នាំ ២០៩៩"));

        assertEquals(12, nextPage(pending));

        pending.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A pull to refresh resets the list to page one, after which paging again goes from ten to
        // twelve.
        pullToRefresh(meetings.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.swipe_refresh));
        waitUntil("page 1 again", () -> pending.getAdapter().getItemCount() == 10);
        assertEquals(12, nextPage(pending));

        RecyclerView history = list(meetings, 1);
        assertEquals(2, history.getAdapter().getItemCount());
        // The order of the two history rows is checked by where each title falls in the joined
        // text.
        assertTrue(texts(history), texts(history).indexOf("Transit procedure workshop") < texts(history).indexOf("Seal stock count"));
    }

    @Test
    public void aNextPageThatFailedLoadsOnTheNextScroll() throws Exception {
        for (int id = 21; id <= 29; id++) {
            meeting(id, "Planning session " + id, "2099-03-" + id + " 09:00:00");
            // Nine future and nine past meetings give both tabs a next page: pending goes from 10
            // to 12 rows, history from 10 to 11.
            meeting(id + 10, "Past session " + id, "2020-03-" + id + " 09:00:00");
        }
        ActivityMeeting meetings = openMeetings().get();
        nextPageAfterAFailure(list(meetings, 0), 10, 12);
        nextPageAfterAFailure(list(meetings, 1), 10, 11);
    }

    /** Opens the meeting of the pending row. */
    private static ActivityMeetingDetail detail(ActivityMeeting meetings, int row) {
        // The row view itself is clicked, and the detail counts as ready once its title field has
        // text.
        list(meetings, 0).getChildAt(row).performClick();
        ActivityMeetingDetail detail = (ActivityMeetingDetail) nextActivity(meetings);
        waitUntil("the meeting", () -> detail.titleText.length() > 0);
        return detail;
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs whatever the button click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowOpensTheMeetingDetail() throws Exception {
        ActivityMeetingDetail detail = detail(openMeetings().get(), 0);
        // The whole panel is compared as joined text: title, creator, status label 3, start,
        // place, then the numbered attendees, each with a role in parentheses and a further value,
        // N/A when absent.
        assertEquals("Quarterly revenue review\nChan Sophal\n" + AppUtils.getStatusLabel(3) + "\n2099-01-15 09:00:00\nGDCE Head Office, Meeting Room A\n"
                + "១. Chan Sophal ( Director ), N/A\n២. Dara Sok ( Officer ), Keo Nimol\n\n",
                texts((View) detail.findViewById(R.id.tv_meeting_title).getParent()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linear_image).getVisibility());
        // The toolbar icon, which opens the delete in the tests below, is hidden for this meeting.
        assertEquals(View.GONE, detail.findViewById(R.id.iv_toolbar).getVisibility());
    }

    @Test
    public void deleteRemovesThePhoneMeetingAndTheListsReload() throws Exception {
        ActivityController<ActivityMeeting> controller = openMeetings();
        ActivityMeetingDetail detail = detail(controller.get(), 2);
        // Row 2 holds the meeting with id 3, as stored(3) checks after the delete.
        assertTrue(texts(detail.findViewById(R.id.tv_meeting_title)).contains("Team briefing"));
        detail.findViewById(R.id.iv_toolbar).performClick();
        assertTrue(dialogText().contains("Delete this meeting?"));
        // Confirming sends the delete; once removed, the stub array no longer holds id 3.
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the removal", () -> dialogText().contains("Removed."));
        assertNull(stored(3));
        // The negative button of the result dialog closes the detail screen.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(detail.isFinishing());

        // A past meeting added while the list is paused must show in history after resume, so both
        // tabs reload.
        meeting(31, "Cargo release review", "2020-08-20 09:00:00");
        controller.pause().resume();
        waitUntil("both lists again", () -> !texts(list(controller.get(), 0)).contains("Team briefing")
                && texts(list(controller.get(), 1)).contains("Cargo release review"));
        // The shared meetingDeleted flag reads false after the reload.
        assertFalse(AppConstants.meetingDeleted);
    }

    @Test
    public void refusedDeleteShowsNothing() throws Exception {
        ActivityMeetingDetail detail = detail(openMeetings().get(), 2);
        // With created_by changed to another user, the delete is refused.
        meetings().getJSONObject(2).put("created_by", "someone");
        detail.findViewById(R.id.iv_toolbar).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the reply", () -> detail.findViewById(R.id.layout_loading).getVisibility() == View.GONE);
        // A refused delete ends with the loading view gone, no dialog text, the flag unset and the
        // meeting still stored.
        assertEquals("", dialogText());
        assertFalse(AppConstants.meetingDeleted);
        assertTrue(stored(3) != null);
    }

    private JSONObject stored(int id) throws Exception {
        // Finds the meeting with this id in the stub array; the delete test expects null once it
        // is removed.
        return StubServer.find(meetings(), "id", id);
    }

    /** Picks the date, then the time, in the pickers the field opens. */
    private static void pickTime(Activity add, int field, Calendar day, int hour) {
        // The field opens a date picker whose confirm opens a time picker, so the looper is idled
        // between them; minutes are always 0.
        add.findViewById(field).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(hour, 0);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the place or room picker of the field and returns its choice to the form. */
    private static void pick(Activity add, int field, String typed, boolean fromList) {
        add.findViewById(field).performClick();
        // The field starts the picker for a result; the test creates the picker itself and later
        // feeds its result back to the form.
        Intent intent = shadowOf(add).getNextStartedActivityForResult().intent;
        ActivityAutoComplete picker = (ActivityAutoComplete) start(intent);
        picker.placeInput.setText(typed);
        if (fromList) {
            // From the list, part of a name is typed, exactly one suggestion is waited for and
            // then completed; otherwise the typed text is confirmed with the done icon.
            waitUntil("suggestions", () -> picker.placeInput.getAdapter().getCount() == 1);
            picker.placeInput.showDropDown();
            shadowOf(Looper.getMainLooper()).idle();
            picker.placeInput.setListSelection(0);
            shadowOf(Looper.getMainLooper()).idle();
            picker.placeInput.performCompletion();
        } else {
            picker.findViewById(R.id.img_done).performClick();
        }
        assertTrue(picker.isFinishing());
        // Either way the picker finishes, and its result code and intent go back to the form.
        shadowOf(add).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Opens the add-meeting form from the list's button once its reference data is in. */
    private static ActivityAddMeeting addMeeting(ActivityController<ActivityMeeting> controller) {
        // Waiting for the pending list first ensures the list screen has loaded before its button
        // is used.
        list(controller.get(), 0);
        controller.get().findViewById(R.id.fab).performClick();
        ActivityAddMeeting add = (ActivityAddMeeting) nextActivity(controller.get());
        // The form is ready once the uniform spinner holds both its options.
        waitUntil("the reference data", () -> add.uniformSpinner.getCount() == 2);
        return add;
    }

    @Test
    public void addedMeetingIsStoredAndShowsInThePendingList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<ActivityMeeting> controller = openMeetings();
        ActivityAddMeeting add = addMeeting(controller);

        add.findViewById(R.id.btn_save).performClick();
        // An empty form is refused with a toast.
        assertEquals("Please fill in all the information.", toast());
        add.titleEdit.setText("Warehouse audit plan");
        add.noteEdit.setText("Bring last year's report");
        pick(add, R.id.tv_place, "Head", true);
        assertEquals("GDCE Head Office", add.placeView.getText().toString());
        pick(add, R.id.tv_room, "Archive room", false);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickTime(add, R.id.tv_start_date, tomorrow, 10);
        pickTime(add, R.id.tv_end_date, tomorrow, 9);
        add.findViewById(R.id.btn_save).performClick();
        // An end before the start is refused, so the end is picked again at noon.
        assertEquals("The start must be before the end, and the end must not be past.", toast());
        pickTime(add, R.id.tv_end_date, tomorrow, 12);
        // Position 1 selects the second uniform, which is stored by its label.
        add.uniformSpinner.setSelection(1);

        // An 8 by 8 PNG written to the cache dir is returned as the picked image.
        File image = new File(add.getCacheDir(), "plan.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        add.findViewById(R.id.rela_choose_img).performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image)));
        // A later pick that is cancelled keeps the image
        add.findViewById(R.id.rela_choose_img).performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        add.findViewById(R.id.btn_save).performClick();
        waitUntil("the saved dialog", () -> dialogText().contains("Saved."));
        // The new meeting is the last in the stub array; its fields, with the attachment's stored
        // file name, are joined with | and compared as one string.
        JSONObject stored = meetings().getJSONObject(meetings().length() - 1);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(tomorrow.getTime());
        // Start and end are tomorrow at 10:00 and 12:00, the times picked above.
        assertEquals("Warehouse audit plan|Bring last year's report|" + day + " 10:00:00|" + day + " 12:00:00|GDCE Head Office|Archive room|សម្លៀកបំពាក់ស៊ីវិល|storage/invitations/6-1.png",
                String.join("|", stored.getString("objective"), stored.getString("appendix_note"), stored.getString("start"), stored.getString("end"),
                        stored.getString("place_name"), stored.getString("room_name"), stored.getString("uniform"),
                        stored.getJSONArray("attachments").getJSONObject(0).getString("file_name")));
        // Closing the saved dialog finishes the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
        assertTrue(add.isFinishing());

        controller.pause().resume();
        // Resume reloads the pending list, with the new meeting first.
        waitUntil("the new meeting first", () -> texts(list(controller.get(), 0).getChildAt(0)).contains("Warehouse audit plan"));
    }

    @Test
    public void placeAndRoomTypedAfterAPickAreStoredAsTyped() throws Exception {
        ActivityAddMeeting add = addMeeting(openMeetings());
        add.titleEdit.setText("Ferry inspection");
        // Each field is first filled from suggestions and then typed again; the second pick of
        // each must replace the first.
        pick(add, R.id.tv_place, "Head", true);
        pick(add, R.id.tv_room, "Meeting Room B", true);
        assertEquals("Meeting Room B", add.roomView.getText().toString());
        pick(add, R.id.tv_place, "Kep ferry terminal", false);
        pick(add, R.id.tv_room, "Quay office", false);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickTime(add, R.id.tv_start_date, tomorrow, 10);
        pickTime(add, R.id.tv_end_date, tomorrow, 12);
        add.findViewById(R.id.btn_save).performClick();
        waitUntil("the saved dialog", () -> dialogText().contains("Saved."));
        JSONObject stored = meetings().getJSONObject(meetings().length() - 1);
        // Only the last, typed place and room reach the store.
        assertEquals("Ferry inspection|Kep ferry terminal|Quay office",
                String.join("|", stored.getString("objective"), stored.getString("place_name"), stored.getString("room_name")));
    }
}
