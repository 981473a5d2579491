package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.brinetia.gdceapp.AppTestCase;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.SessionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainScreenTest extends AppTestCase {

    /** What the screen starts after the view is tapped (delayed drawer rows included). */
    private static Intent tap(Activity main, int viewId) {
        main.findViewById(viewId).performClick();
        Intent[] started = new Intent[1];
        waitUntil("a screen after tapping " + viewId, () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void mainScreenShowsTheUserAndTheDaysRateRefreshesTheProfileAndOpensEachScreen() throws Exception {
        signIn("dara");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        server.userByName("dara").put("full_name", "Dara Sok Chan");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        assertEquals("Dara Sok\n", texts(main.findViewById(R.id.navigation_name)));
        assertTrue(texts(main.findViewById(R.id.navigation_username)).endsWith(" : dara\n"));
        assertTrue(texts(main.findViewById(R.id.cus_id)).endsWith(" : 9001\n"));
        assertNotNull(((ImageView) main.findViewById(R.id.iv_user)).getDrawable());
        waitUntil("the day's rate", () -> texts(main.findViewById(R.id.exchange_rate)).equals("4021\n"));
        assertEquals("1\n", texts(main.findViewById(R.id.usd_rate)));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + "\n", texts(main.findViewById(R.id.date_display)));
        waitUntil("the refreshed profile", () -> "Dara Sok Chan".equals(SessionManager.getUser().getFullname()));

        Object[][] screens = {
                {R.id.nav_user, UserInfo.class}, {R.id.nav_history, ActivityHistoryAction.class},
                {R.id.nav_support, SupportDocActivity.class}, {R.id.nav_contact, ContactUsActivity.class},
                {R.id.nav_setting, SettingActivity.class}, {R.id.nav_history_doc, ActivityHistoryDoc.class},
                {R.id.iv_user, UserInfo.class}, {R.id.img_notification, ActivityListNotification.class},
                {R.id.relative_exchange_rate, ExchangeRateActivity.class}, {R.id.cv_generate_otp, ActivityGenerateCode.class},
                {R.id.cv_meeting, ActivityCalendarMeeting.class}, {R.id.cv_meeting_list, ActivityMeeting.class},
                {R.id.cv_note, ActivityListNoted.class}, {R.id.cv_scan_doc, ActivityScanDoc.class},
                {R.id.cv_history_user, ActivityHistoryUser.class}, {R.id.cv_search_lists, ActivitySearchLists.class},
        };
        for (Object[] screen : screens) {
            assertEquals(((Class<?>) screen[1]).getName(), tap(main, (Integer) screen[0]).getComponent().getClassName());
        }
        Object[][] pages = {
                {R.id.nav_tariffs, "http://www.agency.example/tariffs"},
                {R.id.nav_clearance_handbook, "http://www.agency.example/clearance-handbook"},
                {R.id.nav_website, "http://www.agency.example"}, {R.id.relative_website, "http://www.agency.example"},
                {R.id.nav_fb, "https://www.facebook.com/PAGE_ID"}, {R.id.relative_facebook, "https://www.facebook.com/PAGE_ID"},
        };
        for (Object[] page : pages) {
            Intent view = tap(main, (Integer) page[0]);
            assertEquals(Intent.ACTION_VIEW + " " + page[1], view.getAction() + " " + view.getData());
        }
    }

    @Test
    public void aSessionTheServerNoLongerKnowsEndsOnTheLoginScreen() throws Exception {
        signIn("dara");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        server.data().put("tokens", new JSONObject());
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        waitUntil("the session-expired dialog", () -> !dialogText().isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SessionManager.isLoggedIn());
    }
}
