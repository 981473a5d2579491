package com.brinetia.gdceapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.brinetia.gdceapp.stub.StubServer;
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.SessionManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the app runs under Robolectric against the server stand-in, whose data
 * is reloaded before each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public abstract class AppTestCase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.shared();
        server.reset();
        // Singletons keep the first Context they were given; each test has a new application.
        clear("com.brinetia.gdceapp.utils.SessionManager", "instance", "context");
        clear("com.brinetia.gdceapp.adapter.PinStorage", "instance", "context");
        AppConstants.enableTrace = false;
        AppConstants.enableSync = false;
        AppConstants.enableCache = false;
        AppConstants.enableLog = false;
        AppConstants.maxRetries = 0;
        AppConstants.currentLatitude = 0;
        AppConstants.currentLongitude = 0;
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
                user.getString("customs_id"), user.getString("office"), user.getString("profile_image"),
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

    /** Waits for the activity to start another one, and starts that one as Android would. */
    public static Activity nextActivity(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil("a screen after " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return start(next[0]);
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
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
