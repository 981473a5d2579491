/*
 * Checks the main screen for a signed-in user. The header shows the signed-in name, username and
 * id, the day's USD rate and today's date. The profile is then refreshed from the server without
 * further action. Each navigation item and tile is clicked in turn and the intent it starts is
 * checked, either an app screen by class name or a view action with its page address.
 */
package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import com.brinetia.gdceapp.AppTestCase;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.SessionManager;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainScreenTest extends AppTestCase {

    @Test
    public void mainScreenShowsTheUserAndTheDaysRateRefreshesTheProfileAndOpensEachScreen() throws Exception {
        signIn("dara");
        // The server's full name changes after sign-in, so the header still shows the signed-in
        // name while the session later gets the new one.
        server.userByName("dara").put("full_name", "Dara Sok Chan");
        ActivityMain main = mainScreen();
        assertEquals("Dara Sok\n", texts(main.findViewById(R.id.navigation_name)));
        assertTrue(texts(main.findViewById(R.id.navigation_username)).endsWith(" : dara\n"));
        assertTrue(texts(main.findViewById(R.id.cus_id)).endsWith(" : 9001\n"));
        assertNotNull(((ImageView) main.findViewById(R.id.iv_user)).getDrawable());
        // The rate comes from the server, so the test waits for it; the USD side shows 1 as the
        // unit.
        waitUntil("the day's rate", () -> texts(main.findViewById(R.id.exchange_rate)).equals("4021\n"));
        assertEquals("1\n", texts(main.findViewById(R.id.usd_rate)));
        // The date label is today's date formatted as dd/MM/yyyy.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + "\n", texts(main.findViewById(R.id.date_display)));
        // SessionManager's user is replaced once the refreshed profile arrives.
        waitUntil("the refreshed profile", () -> "Dara Sok Chan".equals(SessionManager.getUser().getFullname()));

        // Pairs of clicked view id and the activity class its click must start; two ids lead to
        // the user screen.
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
            main.findViewById((Integer) screen[0]).performClick();
            // The started intent is compared by class name, so each click must start exactly the
            // paired screen.
            assertEquals(((Class<?>) screen[1]).getName(), nextIntent(main).getComponent().getClassName());
        }
        // Pairs of view id and the address it must open with a view action; the website and the
        // social page each have two entry points.
        Object[][] pages = {
                {R.id.nav_tariffs, "http://www.agency.example/tariffs"},
                {R.id.nav_clearance_handbook, "http://www.agency.example/clearance-handbook"},
                {R.id.nav_website, "http://www.agency.example"}, {R.id.relative_website, "http://www.agency.example"},
                {R.id.nav_fb, "https://www.facebook.com/PAGE_ID"}, {R.id.relative_facebook, "https://www.facebook.com/PAGE_ID"},
        };
        for (Object[] page : pages) {
            main.findViewById((Integer) page[0]).performClick();
            Intent view = nextIntent(main);
            // Action and data are joined in one string so a failure shows both.
            assertEquals(Intent.ACTION_VIEW + " " + page[1], view.getAction() + " " + view.getData());
        }
    }
}
