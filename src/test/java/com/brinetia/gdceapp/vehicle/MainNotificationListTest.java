/*
 * Opens the notification list from the main screen's bell and follows it through paging, refresh
 * and a row tap. A newer notification is added to the stub server's data, and a pull to refresh
 * must show it on the first page. nextPageAfterAFailure then checks that the next page still
 * loads, taking the rows from 10 to 13. Tapping the added meeting notification opens the meeting
 * detail with its record id. The last check counts request-queue threads loaded by the app's class
 * loader.
 */
package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.AppTestCase;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ServerRequest;

import org.json.JSONObject;
import org.junit.Test;

import java.util.HashMap;

public class MainNotificationListTest extends AppTestCase {

    @Test
    public void bellListsPagesScrollsToTheNextRefreshesAndOpensARowsMeeting() throws Exception {
        ActivityMain main = mainScreen();
        main.findViewById(R.id.img_notification).performClick();
        ActivityListNotification list = (ActivityListNotification) nextActivity(main);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitUntil("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        // Each row's text is title, description and creation time, one per line.
        assertEquals("Meeting moved\nTeam briefing moves to 08:30\n2026-12-12 10:00:00\n", texts(rows.getChildAt(0)));

        // Its creation time is later than that of the first row shown, so after a refresh it
        // should come first.
        server.data().getJSONObject("main").getJSONArray("notifications").put(new JSONObject().put("username", "dara")
                .put("record_id", 1).put("record_type", "meeting").put("title", "Meeting reminder")
                .put("description", "Quarterly revenue review is tomorrow").put("created_at", "2026-12-13 08:00:00"));
        pullToRefresh(list.findViewById(R.id.swipe_refresh));
        waitUntil("the refreshed first page", () -> rows.getChildCount() > 0 && texts(rows.getChildAt(0)).contains("Quarterly revenue review is tomorrow"));

        nextPageAfterAFailure(rows, 10, 13);
        // Scrolling far past the end brings the last row into view, with the final entry's
        // description.
        rows.scrollBy(0, 10000);
        assertEquals("Seal stock count\n", texts(rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.tv_desc)));
        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Back at the top, row 0 is the added notification with record_id 1 and type meeting.
        rows.getChildAt(0).findViewById(R.id.linear_item).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityMeetingDetail.class.getName(), detail.getComponent().getClassName());
        // The detail gets a HashMap extra whose id is the record id as a string.
        assertEquals("1", ((HashMap<?, ?>) detail.getSerializableExtra("map")).get("id"));

        // One request queue sent them all: its cache thread and its four network threads
        assertEquals(5, volleyThreads().filter(t -> t.getClass().getClassLoader() == ServerRequest.class.getClassLoader()).count());
    }
}
