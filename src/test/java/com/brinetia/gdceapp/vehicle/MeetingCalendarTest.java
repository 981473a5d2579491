/*
 * Checks the meeting calendar of the main screen and the calendar mode of the meeting lists, with
 * meetings placed relative to today. meeting() clones the stub data's first meeting onto a chosen
 * day. day() builds a date in this or a later month, and tap() finds that date among the pager's
 * month grids and clicks it. days() is the container filled with one block per listed day that has
 * meetings, so its child count tells how many days are shown.
 */
package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.AppTestCase;
import com.brinetia.gdceapp.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** The meeting calendar of the main screen, its event detail, and the calendar mode of the meeting lists. */
public class MeetingCalendarTest extends AppTestCase {

    /** A copy of the first meeting of the data, on another day. */
    private void meeting(int id, String title, Calendar day, String time, String link) throws Exception {
        // The clone is built from the first meeting's JSON text, so changing it leaves that
        // meeting as it is; uuid comes from the id and the end is always 23:00 the same day.
        JSONArray meetings = server.data().getJSONObject("meetings").getJSONArray("meetings");
        // The English locale keeps the formatted date in ASCII digits whatever the default locale.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(day.getTime());
        meetings.put(new JSONObject(meetings.getJSONObject(0).toString()).put("id", id).put("uuid", "event-" + id)
                .put("objective", title).put("start", date + " " + time).put("end", date + " 23:00:00").put("link", link));
    }

    /**
     * Adds monthsAhead to now and then sets the day of month, keeping the current time of day.
     */
    private static Calendar day(int monthsAhead, int dayOfMonth) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, monthsAhead);
        day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return day;
    }

    private ActivityCalendarMeeting openCalendar() throws Exception {
        Activity main = mainScreen();
        main.findViewById(R.id.cv_meeting).performClick();
        return (ActivityCalendarMeeting) nextActivity(main);
    }

    /** Taps the day on the calendar page of its month. */
    private static void tap(Activity calendar, Calendar day) {
        // The pager's children are the month grids it has laid out; the day may be on any of them.
        ViewGroup pager = calendar.findViewById(R.id.calendarViewPager);
        for (int p = 0; p < pager.getChildCount(); p++) {
            GridView grid = (GridView) pager.getChildAt(p);
            Calendar middle = Calendar.getInstance();
            // The date at position 15 is taken as the grid's month; grids of other months are
            // passed over by the loop condition below.
            middle.setTime((Date) grid.getItemAtPosition(15));
            // With the month test in the loop condition, a grid of another month ends its loop at
            // once and the next page is tried.
            for (int i = 0; i < grid.getCount() && middle.get(Calendar.MONTH) == day.get(Calendar.MONTH); i++) {
                Calendar cell = Calendar.getInstance();
                cell.setTime((Date) grid.getItemAtPosition(i));
                // Both day of year and year must match, since a day of year recurs every year.
                if (cell.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR) && cell.get(Calendar.YEAR) == day.get(Calendar.YEAR)) {
                    grid.performItemClick(grid.getChildAt(i), i, i);
                    return;
                }
            }
        }
        // Reached when no laid-out page shows the day's month.
        throw new AssertionError("no cell for " + day.getTime());
    }

    private static LinearLayout days(Activity calendar) {
        return calendar.findViewById(R.id.linear_inflate);
    }

    @Test
    public void calendarMarksTheMonthsMeetingsAndListsATappedDay() throws Exception {
        // Two meetings this month and one next month: only the first two are listed at first.
        meeting(11, "Budget follow-up", day(0, 3), "09:00:00", "");
        meeting(12, "Risk committee", day(0, 24), "12:20:00", "");
        meeting(13, "Audit opening", day(1, 12), "10:00:00", "");
        ActivityCalendarMeeting calendar = openCalendar();
        waitUntil("this month's days", () -> days(calendar).getChildCount() == 2);
        String month = texts(days(calendar));
        // Times are shown in 12-hour form, so 12:20:00 becomes 12:20 PM.
        assertTrue(month, month.contains("Budget follow-up\n09:00 AM") && month.contains("Risk committee\n12:20 PM"));

        // Tapping a marked day narrows the list to that day's single block.
        tap(calendar, day(0, 24));
        waitUntil("the tapped day", () -> days(calendar).getChildCount() == 1);
        assertTrue(texts(days(calendar)).contains("Risk committee"));
        tap(calendar, day(0, 3));
        waitUntil("the other marked day", () -> texts(days(calendar)).contains("Budget follow-up"));

        // No meeting falls on day 15 here, so the no-content text shows and the day list hides.
        tap(calendar, day(0, 15));
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.tvNoContent).getVisibility());
        assertEquals(View.GONE, days(calendar).getVisibility());

        // The toolbar icon goes back from one day to the whole month.
        calendar.findViewById(R.id.iv_toolbar).performClick();
        waitUntil("the month again", () -> days(calendar).getVisibility() == View.VISIBLE && days(calendar).getChildCount() == 2);

        // Next month holds only the third meeting; two steps back reaches last month, which has
        // none.
        calendar.findViewById(R.id.forwardButton).performClick();
        waitUntil("next month", () -> days(calendar).getChildCount() == 1 && texts(days(calendar)).contains("Audit opening"));
        calendar.findViewById(R.id.previousButton).performClick();
        waitUntil("this month again", () -> days(calendar).getChildCount() == 2);
        calendar.findViewById(R.id.previousButton).performClick();
        waitUntil("last month without meetings", () -> calendar.findViewById(R.id.tvNoContent).getVisibility() == View.VISIBLE);
    }

    @Test
    public void eventRowOpensItsDetailWithTheJoinLink() throws Exception {
        // Only the first meeting has a join link; the second's is empty.
        meeting(11, "Budget follow-up", day(0, 3), "09:00:00", "https://meet.example/budget");
        meeting(12, "Risk committee", day(0, 24), "14:30:00", "");
        ActivityCalendarMeeting calendar = openCalendar();
        waitUntil("this month's days", () -> days(calendar).getChildCount() == 2);

        // Each day block has its own row list, and day 3's block comes before day 24's.
        ViewGroup rows = days(calendar).getChildAt(0).findViewById(R.id.recycler_view);
        rows.getChildAt(0).findViewById(R.id.linear_item).performClick();
        ActivityCalendarDetail detail = (ActivityCalendarDetail) nextActivity(calendar);
        waitUntil("the event", () -> ((ViewGroup) detail.findViewById(R.id.linear_inflate)).getChildCount() > 0);
        String shown = texts(detail.findViewById(R.id.linear_inflate));
        assertTrue(shown, shown.contains("Budget follow-up") && shown.contains("GDCE Head Office, Meeting Room A"));
        assertTrue(texts(detail.findViewById(R.id.recycler_view)).contains("Dara Sok"));
        detail.findViewById(R.id.iv_join).performClick();
        Intent link = shadowOf(detail).getNextStartedActivity();
        // The join button starts an activity whose data is the meeting's link.
        assertEquals("https://meet.example/budget", link.getDataString());

        days(calendar).getChildAt(1).<ViewGroup>findViewById(R.id.recycler_view).getChildAt(0).findViewById(R.id.linear_item).performClick();
        ActivityCalendarDetail noLink = (ActivityCalendarDetail) nextActivity(calendar);
        waitUntil("the other event", () -> ((ViewGroup) noLink.findViewById(R.id.linear_inflate)).getChildCount() > 0);
        // With an empty link the join button is hidden.
        assertEquals(View.GONE, noLink.findViewById(R.id.iv_join).getVisibility());
    }

    @Test
    public void meetingListsCalendarModeMarksTheReplysDays() throws Exception {
        Calendar today = Calendar.getInstance();
        // Day 3, or 24 when today is the 3rd, so the two meetings never fall on the same day.
        Calendar other = day(0, today.get(Calendar.DAY_OF_MONTH) == 3 ? 24 : 3);
        meeting(11, "Morning roll call", today, "07:00:00", "");
        meeting(12, "Risk committee", other, "14:30:00", "");
        Activity main = mainScreen();
        main.findViewById(R.id.cv_meeting_list).performClick();
        ActivityMeeting meetings = (ActivityMeeting) nextActivity(main);
        RecyclerView list = meetings.findViewById(R.id.recycler_view);

        meetings.findViewById(R.id.img_cal).performClick();
        assertEquals(View.GONE, meetings.findViewById(R.id.linear_pager).getVisibility());
        // Calendar mode hides the pager, and the list shows today's meetings once loaded.
        waitUntil("today's meetings", () -> list.getAdapter() != null);
        assertTrue(texts(list).contains("Morning roll call"));

        tap(meetings, other);
        waitUntil("the tapped day", () -> texts(list).contains("Risk committee"));
        assertEquals(1, list.getAdapter().getItemCount());
        // Day 15, or 16 when today is the 15th, has neither meeting, so the list is empty.
        tap(meetings, day(0, today.get(Calendar.DAY_OF_MONTH) == 15 ? 16 : 15));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, meetings.findViewById(R.id.tvNoContent).getVisibility());

        meetings.findViewById(R.id.img_list).performClick();
        // The list icon brings the pager back.
        assertEquals(View.VISIBLE, meetings.findViewById(R.id.linear_pager).getVisibility());
    }
}
