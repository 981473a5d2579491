/*
 * Tests how the app handles incoming push messages. The first test calls the messaging service's
 * onMessageReceived directly and checks the alert screen it starts: once for a meeting push and
 * once for a notification-only push. The second test delivers pushes as an ordered c2dm broadcast.
 * It sends one while the app counts as in front, then marks the process as cached and sends two
 * more. It then checks the posted notifications and the badge file. Finally it checks that a tap
 * routes through SplashScreen to ActivityMain and on to ActivityMeetingDetail for the tapped
 * meeting.
 */
package com.brinetia.gdceapp.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.brinetia.gdceapp.AppTestCase;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.vehicle.ActivityMain;
import com.brinetia.gdceapp.vehicle.ActivityMeetingDetail;
import com.brinetia.gdceapp.vehicle.SplashScreen;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MainPushTest extends AppTestCase {

    /**
     * Builds the data payload of a meeting push. The record_id given here comes back as the "id"
     * extra on the notification's tap intent and on the detail screen's map.
     */
    private static Bundle push(String recordId, String title, String description) {
        Bundle data = new Bundle();
        data.putString("record_type", "meeting");
        data.putString("record_id", recordId);
        data.putString("title", title);
        data.putString("description", description);
        return data;
    }

    @Test
    public void pushInFrontShowsTheAlertWithItsButtons() {
        Application app = RuntimeEnvironment.getApplication();
        FCMMessagingService service = Robolectric.buildService(FCMMessagingService.class).create().get();
        // Calling onMessageReceived directly skips broadcast delivery. The alert it opens is taken
        // from the application's started-activity queue and launched with start.
        service.onMessageReceived(new RemoteMessage(push("3", "Meeting moved", "Team briefing moves to 08:30")));
        Activity alert = start(shadowOf(app).getNextStartedActivity());
        // Each texts result ends in a newline, so title plus description read as
        // "title\ndescription\n".
        assertEquals("Meeting moved\nTeam briefing moves to 08:30\n", texts(alert.findViewById(R.id.tv_title)) + texts(alert.findViewById(R.id.tv_desc)));
        // A meeting push shows the view button, and clicking it finishes the alert.
        assertEquals(View.VISIBLE, alert.findViewById(R.id.tv_view).getVisibility());
        alert.findViewById(R.id.tv_view).performClick();
        assertTrue(alert.isFinishing());

        // The gcm.notification.* keys give RemoteMessage a title and body but no record type or
        // id. For such a push the alert hides the view button, leaving only close.
        Bundle plain = new Bundle();
        plain.putString("gcm.n.e", "1");
        plain.putString("gcm.notification.title", "Office closed");
        plain.putString("gcm.notification.body", "The office is closed on Friday");
        service.onMessageReceived(new RemoteMessage(plain));
        alert = start(shadowOf(app).getNextStartedActivity());
        assertEquals("Office closed\nThe office is closed on Friday\n", texts(alert.findViewById(R.id.tv_title)) + texts(alert.findViewById(R.id.tv_desc)));
        assertEquals(View.GONE, alert.findViewById(R.id.tv_view).getVisibility());
        alert.findViewById(R.id.tv_close).performClick();
        assertTrue(alert.isFinishing());
    }

    /** Delivers a push as the system does: the c2dm broadcast, ordered. */
    private static void receive(Application app, Bundle data) {
        // setPackage limits the ordered broadcast to this app's receiver. Idling the main looper
        // runs the receivers before the test asserts.
        app.sendOrderedBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName()).putExtras(data), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushInBackgroundRaisesTheBadgeAndEachNotificationOpensItsOwnMeeting() throws Exception {
        signIn("dara");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first push arrives while the app counts as in front, so no notification is posted
        // and the size stays 0.
        receive(app, push("1", "In front", ""));
        assertEquals(0, shadowOf(notifications).size());
        // Listing this process's own pid as IMPORTANCE_CACHED makes the app look backgrounded, so
        // the next two pushes post notifications.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo();
        background.pid = Process.myPid();
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(background));
        receive(app, push("3", "Meeting moved", "Team briefing moves to 08:30"));
        receive(app, push("2", "Meeting invitation", "Port inspection planning"));
        assertEquals(2, shadowOf(notifications).size());
        // The badge file holds the count of background pushes, "2" after two.
        assertEquals("2", AppUtils.readFileText(app, AppConstants.badgeFileName));

        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // The order of the shadow's notification list is not relied on; the "Meeting moved" one is
        // picked by its title.
        Notification first = shown.get(0).extras.getString(Notification.EXTRA_TITLE).equals("Meeting moved") ? shown.get(0) : shown.get(1);
        Notification second = first == shown.get(0) ? shown.get(1) : shown.get(0);
        assertEquals("Team briefing moves to 08:30", first.extras.getString(Notification.EXTRA_TEXT));
        // Distinct request codes keep the two PendingIntents from being merged into one, so each
        // tap carries its own meeting id.
        assertNotEquals(shadowOf(first.contentIntent).getRequestCode(), shadowOf(second.contentIntent).getRequestCode());
        Intent tap = shadowOf(first.contentIntent).getSavedIntent();
        // A tap opens SplashScreen with the record id as "id", not the detail screen directly.
        assertEquals(SplashScreen.class.getName(), tap.getComponent().getClassName());
        assertEquals("3", tap.getStringExtra("id"));

        // Splash hands on to ActivityMain, which resets the badge to "0" and starts the detail
        // screen with a HashMap "map" whose "id" is the tapped "3".
        Activity main = nextActivity(start(tap));
        assertEquals(ActivityMain.class, main.getClass());
        assertEquals("0", AppUtils.readFileText(app, AppConstants.badgeFileName));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityMeetingDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", ((HashMap<?, ?>) detail.getSerializableExtra("map")).get("id"));
    }
}
