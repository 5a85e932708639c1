/*
 * Drives the member attendance screen against the stubbed portal. Each test opens the activity,
 * waits for the member list to load, taps In or Out on chosen rows, submits, and then checks both
 * the in-memory list and the portal records. Setup fixes the signed-in user, enables GPS and
 * places a static last-known location whose latitude reappears in the stored records. Submitting
 * makes the activity fetch its list again with new entries, so helpers look members up by user id
 * each time instead of holding on to them. They also wait on the main looper until that reload has
 * finished.
 */
package ncb.india.cdr.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ncb.india.cdr.PortalTest;
import ncb.india.cdr.R;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.location.LocationService;
import ncb.india.cdr.model.InspectionsAttendance;
import stubs.PortalStore;

@RunWith(RobolectricTestRunner.class)
public class InspectionsAttendanceActivityTest {

    private Application app;
    private PortalStore portal;

    @Before
    public void setUp() {
        portal = PortalTest.portal();
        app = RuntimeEnvironment.getApplication();
        Utility.setUserId(app, "101");
        Utility.setUserType(app, "ncb");
        // Robolectric's shadow LocationManager reports the GPS provider as enabled for the whole
        // test.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // This is a static field, so it is set before the activity opens and cleared in tearDown
        // to keep it out of later tests; 28.61 is the latitude later asserted as
        // attendance_login_lat.
        LocationService.mloc = new Location("gps");
        LocationService.mloc.setLatitude(28.61);
    }

    @After
    public void tearDown() {
        LocationService.mloc = null;
    }

    @Test
    public void twoMembersMarkedInThenOutAndTheThirdLeftAlone() throws Exception {
        Utility.setSelectedProjectId(app, "11");
        final InspectionsAttendanceActivity activity = open();
        // Project 11 in the stub has three members: the signed-in 101, plus 102 and 104.
        assertEquals(3, activity.list_inspection_attendance.size());

        // in
        tap(activity, "102", R.id.tv_in);
        tap(activity, "104", R.id.tv_in);
        submitAndWaitForReload(activity);
        assertTrue(member(activity, "102").attendance_login_time.length() > 0);
        assertTrue(member(activity, "104").attendance_login_time.length() > 0);
        // Marking In fills only the login time, and 101, never tapped, stays blank.
        assertEquals("", member(activity, "104").attendance_logout_time);
        assertEquals("", member(activity, "101").attendance_login_time);

        // out
        tap(activity, "102", R.id.tv_out);
        tap(activity, "104", R.id.tv_out);
        submitAndWaitForReload(activity);
        for (String userId : new String[]{"102", "104"}) {
            InspectionsAttendance done = member(activity, userId);
            assertTrue(done.attendance_logout_time.length() > 0);
            // The portal record is found by the entry's inspection_attendance_id and must carry
            // the same times the reloaded list shows.
            JSONObject stored = portal.get("inspection_attendance", done.inspection_attendance_id);
            assertEquals(done.attendance_login_time, stored.getString("attendance_login_time"));
            assertEquals(done.attendance_logout_time, stored.getString("attendance_logout_time"));
            assertEquals("28.61", stored.getString("attendance_login_lat"));
            assertEquals(View.VISIBLE, row(activity, userId).findViewById(R.id.rltime).getVisibility());
        }
        assertEquals("", member(activity, "101").attendance_login_time);
        // The untouched member still offers In after both rounds.
        assertEquals(View.VISIBLE, row(activity, "101").findViewById(R.id.tv_in).getVisibility());
    }

    @Test
    public void submitWithNobodySelectedSendsNothing() throws Exception {
        Utility.setSelectedProjectId(app, "12");
        InspectionsAttendanceActivity activity = open();
        // Counting before the submit keeps the check independent of how many records the stub
        // already holds.
        int stored = portal.all("inspection_attendance").size();
        activity.findViewById(R.id.tvsubmit).performClick();
        // Two seconds of looper time, then 300 ms of real time, give any send a chance to land
        // before the counts are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pumpFor(300);

        assertEquals(stored, portal.all("inspection_attendance").size());
        // With nothing to send, the progress view is hidden again and the form shown, so the
        // screen is not left loading.
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.form).getVisibility());
        for (InspectionsAttendance member : activity.list_inspection_attendance) {
            assertEquals("", member.attendance_login_time);
        }
    }

    private InspectionsAttendanceActivity open() throws Exception {
        // setup() takes the activity through create, start and resume.
        final InspectionsAttendanceActivity activity = Robolectric.buildActivity(InspectionsAttendanceActivity.class).setup().get();
        // The list arrives asynchronously; an adapter on the ListView is the sign it has been
        // shown, and 15000 ms is the limit given to pumpUntil.
        PortalTest.pumpUntil("the member list", 15000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.listView.getAdapter() != null;
            }
        });
        return activity;
    }

    /**
     * Taps In or Out on the member's row, clicks Submit, and waits until the list has been fetched
     * again after the send (the reload makes new entries).
     */
    private void submitAndWaitForReload(final InspectionsAttendanceActivity activity) throws Exception {
        // This is a copy because the reload replaces the list's entries, and the check below needs
        // the old ones.
        final List<InspectionsAttendance> before = new ArrayList<>(activity.list_inspection_attendance);
        activity.findViewById(R.id.tvsubmit).performClick();
        // One second of looper time lets the click's posted work run before polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PortalTest.pumpUntil("the list fetched again after the send", 15000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Done when the list has its old size, the progress view is hidden, and the entry
                // for 102 is not in the snapshot, so it came from the new fetch; a null lookup
                // ends the check early without throwing.
                return activity.list_inspection_attendance.size() == before.size()
                        && activity.findViewById(R.id.progress).getVisibility() == View.GONE
                        && member(activity, "102") != null && !before.contains(member(activity, "102"));
            }
        });
        // The first element must be a different object from the one before the submit.
        assertNotSame(before.get(0), activity.list_inspection_attendance.get(0));
    }

    private static void tap(InspectionsAttendanceActivity activity, String userId, int button) {
        View view = row(activity, userId).findViewById(button);
        // Asserting visibility first makes the test fail when the row does not offer that action,
        // rather than clicking a hidden button.
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
    }

    private static View row(InspectionsAttendanceActivity activity, String userId) {
        ListView list = activity.listView;
        int position = activity.list_inspection_attendance.indexOf(member(activity, userId));
        // A fresh row is built with no view to recycle, so it shows the entry's current state.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * This is a linear search by user_id that returns null when nobody matches, which the reload
     * check relies on.
     */
    private static InspectionsAttendance member(InspectionsAttendanceActivity activity, String userId) {
        for (InspectionsAttendance member : activity.list_inspection_attendance) {
            if (member.user_id.equals(userId)) {
                return member;
            }
        }
        return null;
    }

    private static void pumpFor(long millis) throws InterruptedException {
        // The main looper is idled once per 20 ms of real sleep, so 300 ms gives 15 rounds in
        // which replies posted from other threads are run.
        for (long waited = 0; waited < millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
