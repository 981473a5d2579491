package com.brinetia.gdceapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brinetia.gdceapp.stub.AccountDeviceKeyStore;
import com.brinetia.gdceapp.stub.StubServer;
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.SessionManager;
import com.brinetia.gdceapp.vehicle.ActivityMain;
import com.brinetia.gdceapp.vehicle.ActivitySearchLists;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * Base of the app's tests: the app runs under Robolectric against the server stand-in, whose data
 * is reloaded before each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public abstract class AppTestCase {
    /** What the app says when it has no location fix (copied from its code). */
    protected static final String NO_LOCATION = "\u1798\u17b7\u1793\u17a2\u17b6\u1785\u1791\u1791\u17bd\u179b\u1794\u17b6\u1793\u1791\u17b8\u178f\u17b6\u17c6\u1784\u179a\u1794\u179f\u17cb\u17a2\u17d2\u1793\u1780 \u179f\u17bc\u1798\u1792\u17d2\u179c\u17be\u1780\u17b6\u179a\u1794\u17b7\u1791\u1794\u17be\u1780\u1780\u1798\u17d2\u1798\u179c\u17b7\u1792\u17b8\u179f\u17b6\u179a\u17a1\u17be\u1784\u179c\u17b7\u1789";
    private static final int[] DIGITS = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.shared();
        server.reset();
        // The device's key store, which the host lacks
        AccountDeviceKeyStore.install();
        // Singletons keep the first Context they were given; each test has a new application.
        clear("com.brinetia.gdceapp.utils.SessionManager", "instance", "context");
        clear("com.brinetia.gdceapp.adapter.PinStorage", "instance", "context");
        AppConstants.meetingDeleted = false;
        AppConstants.meetingAdded = false;
        AppConstants.notesChanged = false;
        AppConstants.openReceiveHistory = false;
        AppConstants.badgeCount = 0;
        AppConstants.currentLatitude = 0;
        AppConstants.currentLongitude = 0;
    }

    /** Lets the app's requests (Volley's threads) be answered within the test that sent them, so none reaches the next test. */
    @After
    public void answerRequests() {
        int[] quiet = {0};
        waitUntil("the app's requests answered", () -> {
            boolean busy = volleyThreads().anyMatch(t -> t.getState() != Thread.State.WAITING);
            return (quiet[0] = busy ? 0 : quiet[0] + 1) > 2;
        });
    }

    /** The running threads of Volley's request queues. */
    public static Stream<Thread> volleyThreads() {
        Thread[] threads = new Thread[Thread.activeCount() + 100];
        return Arrays.stream(threads, 0, Thread.enumerate(threads)).filter(t -> t.getClass().getName().startsWith("com.android.volley."));
    }

    /**
     * Stores a signed-in session for the data's user as the login screen does, with a token the
     * stand-in issued, and returns that token.
     */
    protected String signIn(String username) throws Exception {
        JSONObject user = server.userByName(username);
        String token = server.issueToken(username);
        SessionManager.getInstance(RuntimeEnvironment.getApplication());
        SessionManager.saveUser(new UserSession(user.getInt("id"), username, "", user.getString("email"),
                user.getString("sex"), user.getString("phone"), token, user.getString("full_name"),
                user.getString("customs_id"), user.getString("office"), server.address(user.getString("profile_image")),
                user.getString("permissions"), user.getString("roles")));
        RuntimeEnvironment.getApplication().getSharedPreferences("access_token", 0).edit()
                .putString("access_token", token).commit();
        return token;
    }

    private static void clear(String className, String... fields) throws Exception {
        for (String name : fields) {
            Field field = Class.forName(className).getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after 60 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen of a signed-in officer (dara, unless a session is stored) whose device holds the location and fingerprint permissions. */
    protected ActivityMain mainScreen() throws Exception {
        SessionManager.getInstance(RuntimeEnvironment.getApplication());
        if (!SessionManager.isLoggedIn()) {
            signIn("dara");
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.USE_FINGERPRINT);
        return Robolectric.buildActivity(ActivityMain.class).setup().get();
    }

    /** Signs dara in on a device that holds the location permissions and opens the entry of the search list. */
    protected Activity fromSearchList(int entry) throws Exception {
        signIn("dara");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity lists = start(new Intent(RuntimeEnvironment.getApplication(), ActivitySearchLists.class));
        lists.findViewById(entry).performClick();
        return nextActivity(lists);
    }

    /**
     * Scrolls the paged list (of the rows) to its end while every signed-in call fails with a
     * server error, then again once the stand-in serves: the next page comes on the second scroll.
     */
    protected void nextPageAfterAFailure(RecyclerView list, int rows, int rowsWithNextPage) throws Exception {
        Object tokens = server.data().get("tokens");
        server.data().put("tokens", "none");
        list.scrollBy(0, 10000);
        waitUntil("the failed page", () -> dialogText().contains("(error code 500)"));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(rows, list.getAdapter().getItemCount());
        server.data().put("tokens", tokens);
        list.scrollBy(0, -100);
        list.scrollBy(0, 10000);
        waitUntil("the next page", () -> list.getAdapter().getItemCount() == rowsWithNextPage);
    }

    /** Turns both location providers on, with a GPS fix or none. */
    public static void locationFix(boolean fix) {
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(11.5564);
        location.setLongitude(104.9282);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix ? location : null);
    }

    /** Hands back the code (a cancel when null) as the scanner the activity started would; returns the scanner's intent. */
    public static Intent handBack(Activity activity, String code) {
        Intent scanner = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(scanner, code == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                code == null ? null : new Intent().putExtra("SCAN_RESULT", code));
        return scanner;
    }

    /** Presses the PIN's digits on the keypad of the window (a PIN screen's or dialog's). */
    public static void pressPin(Window keypad, String pin) {
        for (char digit : pin.toCharArray()) {
            keypad.findViewById(DIGITS[digit - '0']).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Drags the list down from its top, as a user pulls to refresh. */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 1000; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, 1000, 0));
        assertTrue(layout.isRefreshing());
        // The end of the spinner's animation, which Robolectric does not run, hands on to the listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Waits for the activity to start another one, and returns its intent. */
    public static Intent nextIntent(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil("a screen after " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the activity to start another one, and starts that one as Android would. */
    public static Activity nextActivity(Activity from) {
        return start(nextIntent(from));
    }

    /** Creates, starts and resumes the activity the intent names. */
    public static Activity start(Intent intent) {
        return controller(intent).get();
    }

    /** Creates, starts and resumes the activity the intent names, keeping its lifecycle in the test's hands. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> controller(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of the dialog shown last (its views', or its message), or "" when none shows. */
    public static String dialogText() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        return texts(dialog.getWindow().getDecorView());
    }

    /** The visible texts of the activity's screen, one per line. */
    public static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The text of the toast shown last, or "" when none shows. */
    public static String toast() {
        return ShadowToast.getLatestToast() == null ? "" : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString().trim();
    }

    /** The visible texts under the view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
