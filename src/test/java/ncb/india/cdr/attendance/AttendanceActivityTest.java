/*
 * Tests AttendanceActivity's punch in and punch out, leave, photo scaling, and camera returns
 * across pause and process death. setUp starts the portal, grants the camera and storage
 * permissions, and fixes the device location in the static LocationService.mloc; tearDown clears
 * it. Each punch goes through punch or takePhoto, which click the punch button, write a JPEG where
 * the camera intent asked for it and hand the result back. pumpFor and idleFor let the activity's
 * posted and background work run.
 */
package ncb.india.cdr.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import ncb.india.cdr.PortalTest;
import ncb.india.cdr.R;
import ncb.india.cdr.datasync.AttendanceSyncService;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.location.LocationService;
import ncb.india.cdr.model.Attendance;
import ncb.india.cdr.model.AttendanceImg;
import ncb.india.cdr.table.TableAttendance;
import ncb.india.cdr.table.TableAttendanceImage;
import stubs.PortalStore;

@RunWith(RobolectricTestRunner.class)
public class AttendanceActivityTest {

    private Application app;
    private PortalStore portal;

    @Before
    public void setUp() {
        portal = PortalTest.portal();
        app = RuntimeEnvironment.getApplication();
        // Granted in advance so the permission checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Location location = new Location("gps");
        location.setLatitude(28.61);
        location.setLongitude(77.21);
        // mloc is static, so the value is seen by the activity and would also carry into later
        // tests in this JVM; tearDown resets it to null.
        LocationService.mloc = location;
    }

    @After
    public void tearDown() {
        LocationService.mloc = null;
    }

    @Test
    public void punchInThenOutIsStoredThenSent() throws Exception {
        Utility.setUserId(app, "104");
        Utility.setUserName(app, "Imran");
        Utility.setUserType(app, "ncb");
        AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        // Lets the screen's startup work settle before the button label is read.
        pumpFor(300);
        Button bpunch = activity.findViewById(R.id.bpunch);
        assertEquals("Punch In", bpunch.getText().toString());

        punch(activity);
        Attendance in = new TableAttendance(app).select_last_attendance();
        assertNotNull(in);
        assertTrue(in.attendance_login_time.length() > 0);
        // An open punch-in keeps an empty logout time, not null.
        assertEquals("", in.attendance_logout_time);
        assertEquals("28.61", in.attendance_login_lat);
        // "0" marks the row as not yet sent; it changes only when the sync service below runs.
        assertEquals("0", in.action_status);
        assertEquals("Punch Out", bpunch.getText().toString());

        punch(activity);
        final Attendance out = new TableAttendance(app).select_last_attendance();
        // Punch out updates the punch-in row instead of adding a new one.
        assertEquals(in.attendance_id, out.attendance_id);
        assertTrue(out.attendance_logout_time.length() > 0);
        assertEquals("77.21", out.attendance_logout_long);
        assertEquals("Punch In", bpunch.getText().toString());
        List<AttendanceImg> photos = new TableAttendanceImage(app).select_all_where_action_status("0");
        // One photo per punch: one for in and one for out.
        assertEquals(2, photos.size());
        for (AttendanceImg photo : photos) {
            assertTrue(new File(photo.attendance_img).length() > 0);
        }

        // The punches queued AttendanceSyncService. Robolectric records the start without running
        // it, so the test builds and starts the service by hand with flags 0 and startId 1.
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(AttendanceSyncService.class.getName(), sync.getComponent().getClassName());
        Robolectric.buildService(AttendanceSyncService.class, sync).create().startCommand(0, 1);
        final TableAttendance table = new TableAttendance(app);
        PortalTest.pumpUntil("attendance and photos sent", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Done when neither the attendance row nor either photo is still marked "0".
                return table.select_all_where_action_status("0").isEmpty()
                        && new TableAttendanceImage(app).select_all_where_action_status("0").isEmpty();
            }
        });
        JSONObject sent = portal.get("attendance", out.attendance_id);
        assertNotNull(sent);
        assertEquals(out.attendance_logout_time, sent.getString("attendance_logout_time"));
        // Photos are stored on the portal under the attendance id plus _in or _out.
        assertNotNull(portal.get("attendance_img", out.attendance_id + "_in"));
        assertNotNull(portal.get("attendance_img", out.attendance_id + "_out"));
        // marking one photo sent leaves the other photo's row as it was
        List<AttendanceImg> sentPhotos = new TableAttendanceImage(app).select_all_where_action_status("1");
        assertEquals("out", sentPhotos.get(0).attendance_type);
        assertEquals("in", sentPhotos.get(1).attendance_type);
        // The in photo keeps the same file path after being marked sent.
        assertEquals(photos.get(1).attendance_img, sentPhotos.get(1).attendance_img);

        // today's rows come back from cdrAttendance when the screen opens
        table.delete_all();
        // Only opening the screen is needed here; the fetch then runs on its own.
        Robolectric.buildActivity(AttendanceActivity.class).setup();
        PortalTest.pumpUntil("today's attendance fetched", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return table.select_all_where_attendance_id(out.attendance_id) != null;
            }
        });
        assertEquals(out.attendance_logout_time, table.select_all_where_attendance_id(out.attendance_id).attendance_logout_time);
    }

    @Test
    public void photoLargerThan800IsStoredScaledToFit() throws Exception {
        Utility.setUserId(app, "104");
        AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        pumpFor(300);
        // 1200 by 1600 is scaled by 800/1600 = 0.5 to 600 by 800: the longer side is capped at 800
        // and the aspect ratio is kept.
        punch(activity, 1200, 1600);
        AttendanceImg photo = new TableAttendanceImage(app).select_all_where_action_status("0").get(0);
        BufferedImage stored = ImageIO.read(new File(photo.attendance_img));
        assertEquals(600, stored.getWidth());
        assertEquals(800, stored.getHeight());
    }

    @Test
    public void leaveIsStoredWithItsReason() throws Exception {
        Utility.setUserId(app, "102");
        AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        pumpFor(300);
        activity.findViewById(R.id.bleave).performClick();
        // The leave button opens a dialog with an EditText, R.id.input, for the reason.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText("Site closed");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Attendance leave = new TableAttendance(app).select_last_attendance();
        assertEquals("leave", leave.attendance_leave);
        assertEquals("Site closed", leave.attendance_leave_reason);
        // A leave day has no login time, stored as empty.
        assertEquals("", leave.attendance_login_time);
        assertTrue(((TextView) activity.findViewById(R.id.tvlastpunchtime)).getText().toString().startsWith("On Leave Today"));
    }

    @Test
    public void punchOutIsRecordedWhenTheProcessWasKilledDuringTheCamera() throws Exception {
        Utility.setUserId(app, "104");
        ActivityController<AttendanceActivity> controller = Robolectric.buildActivity(AttendanceActivity.class).setup();
        AttendanceActivity activity = controller.get();
        pumpFor(300);
        punch(activity);
        // The camera request of this second punch carries code 200.
        assertEquals(200, takePhoto(activity, 1200, 900).requestCode);
        Bundle state = new Bundle();
        // Pause, save state, stop: the order Android follows before a stopped activity's process
        // can be killed.
        controller.pause().saveInstanceState(state).stop();

        // a new process starts the static code at its initial value again
        ReflectionHelpers.setStaticField(AttendanceActivity.class, "CAMERA_CAPTURE_IMAGE_REQUEST_CODE", 100);
        // Rebuilt from the saved Bundle in the order Android recreates an activity: create, start,
        // restore, postCreate.
        ActivityController<AttendanceActivity> restarted = Robolectric.buildActivity(AttendanceActivity.class)
                .create(state).start().restoreInstanceState(state).postCreate(state);
        // The result arrives with code 200 while the static code now reads 100. The punch out is
        // therefore recorded only if the activity does not depend on the static value to recognise
        // it. The result is delivered before resume, as when the camera returns to a new process.
        shadowOf(restarted.get()).callOnActivityResult(200, Activity.RESULT_OK, null);
        restarted.resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(new TableAttendance(app).select_last_attendance().attendance_logout_time.length() > 0);
    }

    @Test
    public void formComesBackWhenAPunchEndsWhileTheScreenIsPaused() throws Exception {
        Utility.setUserId(app, "104");
        ActivityController<AttendanceActivity> controller = Robolectric.buildActivity(AttendanceActivity.class).setup();
        AttendanceActivity activity = controller.get();
        pumpFor(300);
        // The camera result arrives and the screen pauses at once, so the punch finishes during
        // the two-second idle while the screen is paused.
        shadowOf(activity).receiveResult(takePhoto(activity, 1200, 900).intent, Activity.RESULT_OK, null);
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.resume();

        // After resume the progress indicator must be gone and the form shown again.
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.form).getVisibility());
    }

    /**
     * Taps the punch button, answers the camera with a JPEG written where the activity asked for
     * it, and lets the one-second location poll run.
     */
    private void punch(Activity activity) throws Exception {
        punch(activity, 1200, 900);
    }

    private void punch(Activity activity, int width, int height) throws Exception {
        // receiveResult matches the intent to the pending request and calls onActivityResult with
        // its request code.
        shadowOf(activity).receiveResult(takePhoto(activity, width, height).intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Taps the punch button and writes a JPEG where the camera was asked to put it. */
    private static ShadowActivity.IntentForResult takePhoto(Activity activity, int width, int height) throws Exception {
        activity.findViewById(R.id.bpunch).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Assumes the output Uri's last path segment is the file name inside CDR on external
        // storage.
        File photo = new File(Environment.getExternalStorageDirectory(), "CDR/" + output.getLastPathSegment());
        // A new BufferedImage is all black; only its size matters to the tests.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        return camera;
    }

    private static void pumpFor(long millis) throws InterruptedException {
        // Idles and sleeps in 20 ms steps, so 300 gives 15 rounds. The real sleep gives background
        // threads time to post their results.
        for (long waited = 0; waited < millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
