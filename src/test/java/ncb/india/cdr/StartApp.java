/*
 * Walks the app from its launcher activity to the home screen with the drawer open. It prints each
 * screen's visible texts and latest toast to standard output. It asserts nothing itself and fails
 * only if a step throws or a wait in PortalTest times out.
 */
package ncb.india.cdr;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ncb.india.cdr.login.LoginActivity;

/**
 * Starts the portal stand-in and the app from its launcher activity, logs the seeded user in
 * through the login screen, lets the first sync run and prints what each screen shows.
 * Not part of the normal test run; start it with
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() {
        PortalTest.portal();
        System.out.println("Portal stand-in started (stubs/); log in as " + PortalTest.USER + " / " + PortalTest.PASSWORD);

        // what the launcher would start
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("ncb.india.cdr");
        // Restricting the query to this package finds the app's launcher activity. The first match
        // is used, and an empty list throws IndexOutOfBoundsException.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        ActivityInfo info = found.get(0).activityInfo;
        launcher.setClassName(info.packageName, info.name);
        launcher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Activity login = PortalTest.launch(launcher);
        print(login);

        System.out.println("> typing the user name and password, tapping Login");
        PortalTest.typeAndTap((LoginActivity) login, PortalTest.USER, PortalTest.PASSWORD);
        // Login has up to 20 s to start its next screen.
        Activity sync = PortalTest.launch(PortalTest.nextStarted(login, 20000));
        print(sync);

        System.out.println("> first sync running");
        // The first sync gets up to 60 s before the home screen must start.
        Activity main = PortalTest.launch(PortalTest.nextStarted(sync, 60000));
        // Idling lets work posted during startup run before the texts are read.
        ShadowLooper.idleMainLooper();
        print(main);

        System.out.println("> opening the drawer");
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The drawer opens without animation, so one idle is enough for its texts to count as
        // shown.
        ShadowLooper.idleMainLooper();
        print(main);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView());
        // ShadowToast keeps the latest toast of the whole run, so an earlier toast is printed
        // again under later screens.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  (toast) " + ShadowToast.getTextOfLatestToast());
        }
    }

    // visible texts of the view tree, in layout order; an empty field shows its hint
    private static void print(View view) {
        // isShown is false when this view or any ancestor is hidden, so a hidden group's whole
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An AppCompatEditText, for example, prints as EditText.
            String kind = view.getClass().getSimpleName().replace("AppCompat", "");
            if (text.getText().length() > 0) {
                System.out.println("  " + kind + ": " + text.getText());
            } else if (view instanceof EditText && text.getHint() != null) {
                System.out.println("  " + kind + ": [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited depth-first, in child order.
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
