/*
 * Covers marking attendance for staff added by hand. A staff user is found through the search
 * view, added, and marked In. That entry is saved to the local TableOtherInspectionsAttendance
 * table with status "0", then sent by DataSync, after which it is "1" and the portal holds it.
 * Setup seeds a local user 201 for the search to match, plus the signed-in user, project 12 and a
 * static location whose latitude is checked in the saved row. The second test checks that
 * select-all plus submit leaves a finished entry as inserted.
 */
package ncb.india.cdr.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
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
import java.util.List;
import java.util.concurrent.Callable;

import ncb.india.cdr.PortalTest;
import ncb.india.cdr.R;
import ncb.india.cdr.datasync.DataSync;
import ncb.india.cdr.datasync.SyncService;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.location.LocationService;
import ncb.india.cdr.model.InspectionsAttendance;
import ncb.india.cdr.model.User;
import ncb.india.cdr.table.TableOtherInspectionsAttendance;
import ncb.india.cdr.table.TableUser;
import stubs.PortalStore;

@RunWith(RobolectricTestRunner.class)
public class InspectionsOtherAttendanceActivityTest {

    private Application app;
    private PortalStore portal;

    @Before
    public void setUp() {
        portal = PortalTest.portal();
        app = RuntimeEnvironment.getApplication();
        Utility.setUserId(app, "101");
        Utility.setUserType(app, "ncb");
        Utility.setUserName(app, "Asha");
        Utility.setSelectedProjectId(app, "12");
        // User 201 is stored locally with a username containing "staff.one", the text typed into
        // the search below.
        new TableUser(app).insertData(new User("201", "Sunil", "Rao", "staff.one@portal.example", "", "9800000201", "",
                "", "", "", "", "", "", "", "", "", "", "1", "", "", "", "", "", "1", "", ""));
        Location location = new Location("gps");
        location.setLatitude(19.07);
        location.setLongitude(72.87);
        // This is static, so it is cleared in tearDown; 19.07 is the latitude expected as
        // attendance_login_lat.
        LocationService.mloc = location;
    }

    @After
    public void tearDown() {
        LocationService.mloc = null;
    }

    @Test
    public void staffMemberPickedAndMarkedInIsSavedThenSent() throws Exception {
        InspectionsOtherAttendanceActivity activity = Robolectric.buildActivity(InspectionsOtherAttendanceActivity.class).setup().get();
        // Submit stays hidden until a staff member has been added.
        assertEquals(View.GONE, activity.findViewById(R.id.tvsubmit).getVisibility());

        // pick the member through the user search
        activity.findViewById(R.id.tvaddstaff).performClick();
        ((EditText) activity.mSearchView.getChildAt(0)).setText("staff.one");
        // The search view's first child is the text field and its second the results list; half a
        // second of looper time lets the typed text filter the results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ListView results = (ListView) activity.mSearchView.getChildAt(1);
        assertEquals(1, results.getAdapter().getCount());
        // Clicking the single result adds one entry whose name joins first and last name.
        results.performItemClick(null, 0, 0);
        assertEquals(1, activity.list_inspection_attendance.size());
        assertEquals("Sunil Rao", activity.list_inspection_attendance.get(0).name);

        // nobody selected yet: nothing is stored
        submit(activity);
        TableOtherInspectionsAttendance table = new TableOtherInspectionsAttendance(app);
        // Submitting with nobody marked In saves nothing for project 12 today.
        assertTrue(table.select_all_where_project_id_date("12", Utility.getcurrentdate()).isEmpty());

        View row = activity.listView.getAdapter().getView(0, null, activity.listView);
        row.findViewById(R.id.tv_in).performClick();
        submit(activity);
        List<InspectionsAttendance> rows = table.select_all_where_project_id_date("12", Utility.getcurrentdate());
        assertEquals(1, rows.size());
        final InspectionsAttendance saved = rows.get(0);
        assertEquals("201", saved.user_id);
        assertTrue(saved.attendance_login_time.length() > 0);
        assertEquals("", saved.attendance_logout_time);
        assertEquals("19.07", saved.attendance_login_lat);
        // attendance_taken_by is the signed-in user 101, and status "0" marks the row as not yet
        // sent.
        assertEquals("101", saved.attendance_taken_by);
        assertEquals("0", saved.action_status);
        // Started services are drained in order until SyncService turns up, since others may
        // precede it; reaching the end yields null, which fails the next assertion.
        Intent sync = shadowOf(app).getNextStartedService();
        while (sync != null && !sync.getComponent().getClassName().equals(SyncService.class.getName())) {
            sync = shadowOf(app).getNextStartedService();
        }
        assertNotNull(sync);
        View after = activity.listView.getAdapter().getView(0, null, activity.listView);
        // After being marked In, the row offers Out.
        assertEquals(View.VISIBLE, after.findViewById(R.id.tv_out).getVisibility());

        // what SyncService sends for this table
        DataSync.send_OtherInspectionAttendance(app);
        // The final copy lets the anonymous callback read the table.
        final TableOtherInspectionsAttendance check = table;
        PortalTest.pumpUntil("other staff attendance sent", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Done once no row with status "0" is left.
                return check.select_all_where_action_status("0").isEmpty();
            }
        });
        assertEquals("1", table.select_all_where_inspection_attendance_id(saved.inspection_attendance_id).action_status);
        JSONObject stored = portal.get("inspection_attendance", saved.inspection_attendance_id);
        assertEquals(saved.attendance_login_time, stored.getString("attendance_login_time"));
    }

    @Test
    public void selectAllLeavesAFinishedEntryAsItWas() throws Exception {
        // For today, an entry already exists with both times filled, taken by 102 and marked "1",
        // before the activity opens.
        new TableOtherInspectionsAttendance(app).insertData(new InspectionsAttendance("", "12", "mob_201_done", "201",
                "09:00:00", "17:00:00", Utility.getcurrentdate(), "19.07", "72.87", "19.07", "72.87", "102", "ncb", "1",
                "", "", "1", "Imran", "Sunil Rao", false));
        InspectionsOtherAttendanceActivity activity = Robolectric.buildActivity(InspectionsOtherAttendanceActivity.class).setup().get();
        // Select all then submit must not take this entry over, so its attendance_taken_by and
        // status stay as inserted.
        activity.findViewById(R.id.tvselectall).performClick();
        submit(activity);

        InspectionsAttendance stored = new TableOtherInspectionsAttendance(app).select_all_where_inspection_attendance_id("mob_201_done");
        assertEquals("102", stored.attendance_taken_by);
        assertEquals("1", stored.action_status);
    }

    private static void submit(InspectionsOtherAttendanceActivity activity) {
        activity.findViewById(R.id.tvsubmit).performClick();
        // Two seconds of looper time let the work posted by the click run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
