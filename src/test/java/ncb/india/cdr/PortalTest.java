package ncb.india.cdr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ncb.india.cdr.login.LoginActivity;
import stubs.PortalStore;
import stubs.PortalStub;

/**
 * Shared test helper (no tests of its own): starts the portal stand-in, logs a seeded user in
 * through the real login screen and first sync, and pumps the main looper with a bounded wait.
 */
public final class PortalTest {

    /** Seeded in stubs/portal-data.json; works on projects 11 and 12. */
    public static final String USER = "inspector@portal.example";
    public static final String PASSWORD = "inspect123";
    public static final String USER_ID = "101";

    private PortalTest() {
    }

    /**
     * Starts the stand-in once per JVM; returns its store. Also empties FileProvider's static cache
     * of storage roots, which would otherwise still point at an earlier test's folder.
     */
    public static PortalStore portal() {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return PortalStub.start();
    }

    /** Runs AsyncTasks at execute() itself, so their replies wait only on the main looper. */
    public static void runAsyncTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    /** Runs the main looper until done is true; fails after timeoutMillis. */
    public static void pumpUntil(String what, long timeoutMillis, Callable<Boolean> done) {
        long end = System.currentTimeMillis() + timeoutMillis;
        try {
            while (!done.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Pumps until the activity starts another one and returns that intent (consumed). */
    public static Intent nextStarted(final Activity from, long timeoutMillis) {
        pumpUntil("an activity started by " + from.getClass().getSimpleName(), timeoutMillis, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /** Types into the login screen's fields and taps its button. */
    public static void typeAndTap(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.etusername)).setText(user);
        ((EditText) login.findViewById(R.id.etpassword)).setText(password);
        login.findViewById(R.id.blogin).performClick();
    }

    /** Builds and starts (create/start/resume/visible) the activity an intent names. */
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs the seeded user in: login screen, first sync against the stand-in, home screen.
     * Returns the MainActivity.
     */
    public static MainActivity login() {
        return login(USER, PASSWORD);
    }

    /** Logs a seeded user in as login() does. */
    public static MainActivity login(String user, String password) {
        portal();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        typeAndTap(login, user, password);
        Activity sync = launch(nextStarted(login, 20000));
        return (MainActivity) launch(nextStarted(sync, 60000));
    }
}
