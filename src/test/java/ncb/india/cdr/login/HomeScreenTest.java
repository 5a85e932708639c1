/*
 * Walks a logged-in user from LoginActivity to MainActivity and checks that the stored news title
 * shows in the ticker. It then fires the swipe-refresh listener and collects the services it
 * starts by short class name.
 */
package ncb.india.cdr.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import ncb.india.cdr.MainActivity;
import ncb.india.cdr.R;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.NewsUpdates;
import ncb.india.cdr.table.TableNewsUpdates;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void loggedInUserSkipsLoginAndHomeShowsTickerAndRefreshStartsTheSyncs() {
        Application app = RuntimeEnvironment.getApplication();
        Utility.setUserId(app, "101");
        new TableNewsUpdates(app).insertData(new NewsUpdates("1", "Quality week", "", "", "1", "", ""));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With a user id already stored, the login screen is expected to start MainActivity at
        // once, and that intent is then used to build the home screen.
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        TextView ticker = (TextView) main.findViewById(R.id.tickerView);
        assertEquals(" " + main.getString(R.string.Bullet) + " Quality week", ticker.getText().toString());

        // Services started while the screens came up are cleared, so only those started by the
        // refresh are counted.
        shadowOf(app).clearStartedServices();
        // The listener is read from SwipeRefreshLayout's private mListener field, since the layout
        // offers no getter for it.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(main.findViewById(R.id.swipe_refresh_layout), "mListener");
        refresh.onRefresh();
        // A set counts a service started twice only once, so 8 means eight distinct services.
        Set<String> started = new HashSet<>();
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            started.add(service.getComponent().getShortClassName());
        }
        assertEquals(8, started.size());
        assertTrue(started.contains(".datasync.ProjectSyncService"));
    }
}
