package ncb.india.cdr.datasync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import ncb.india.cdr.PortalTest;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.Attendance;
import ncb.india.cdr.model.AttendanceImg;
import ncb.india.cdr.model.CvlBricksWorkChecklist;
import ncb.india.cdr.model.SignatureModel;
import ncb.india.cdr.model.SiteImageModel;
import ncb.india.cdr.table.TableAttendance;
import ncb.india.cdr.table.TableAttendanceImage;
import ncb.india.cdr.table.TableCvlBricksWorkChecklist;
import ncb.india.cdr.table.TableSignature;
import ncb.india.cdr.table.TableSiteImages;
import stubs.PortalStore;

@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    private PortalStore portal;
    private Context context;

    @Before
    public void setUp() {
        portal = PortalTest.portal();
        context = RuntimeEnvironment.getApplication();
        Utility.setUserId(context, PortalTest.USER_ID);
        Utility.setUserType(context, "ncb");
        // the uploads run in execute() itself; their replies arrive on the main looper
        PortalTest.runAsyncTasksInline();
    }

    private void sync() {
        Robolectric.buildService(SyncService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A bricks checklist as BricksWorkChecklist saves it: every text field, then status "0". */
    private static CvlBricksWorkChecklist bricks(String brick_id) {
        String[] v = new String[48];
        for (int i = 0; i < v.length; i++) {
            v[i] = "v" + i;
        }
        return new CvlBricksWorkChecklist(brick_id, "P-1", v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11],
                v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], v[21], v[22], v[23], v[24], v[25], v[26],
                v[27], v[28], v[29], v[30], v[31], v[32], "1714000000", "1714000000", "101", "101", "", "", "", "", "",
                "", "", "", "0", "mob_q1", "0");
    }

    @Test
    public void savedChecklistReachesThePortalAndIsMarkedSent() {
        String id = "mob_b" + System.nanoTime();
        TableCvlBricksWorkChecklist table = new TableCvlBricksWorkChecklist(context);
        table.insertData(bricks(id));

        sync();

        assertEquals("1", table.select_all_where_brick_id(id).action_status);
        JSONObject stored = portal.get("cvl_bricks_work_checklist", id);
        assertEquals("mob_q1", stored.optString("qua_insp_id"));
        assertEquals("v32", stored.optString("curing_of_already_observation"));
    }

    @Test
    public void signatureAndSiteImageReachThePortal() throws Exception {
        String signId = "contractor_" + System.currentTimeMillis();
        TableSignature signatures = new TableSignature(context);
        signatures.insertData(new SignatureModel(signId, "A. Contractor", "Engineer", "c2lnbg==", "0"));

        byte[] photo = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, 4, (byte) 0xff, (byte) 0xd9};
        File file = new File(context.getFilesDir(), "site.jpg");
        FileOutputStream out = new FileOutputStream(file);
        out.write(photo);
        out.close();
        String imageId = "mob_0" + System.nanoTime();
        TableSiteImages images = new TableSiteImages(context);
        images.insertData(new SiteImageModel(imageId, "", "P-1", "16", "mob_b1", file.getPath(),
                "28.6", "77.2", "1714000000", "0"));

        sync();

        assertEquals("1", signatures.select_all_where_signature_id(signId).action_status);
        assertEquals("A. Contractor", portal.get("signature", signId).optString("signature_name"));
        assertEquals("1", images.select_all_where_siteImage_id(imageId).action_status);
        // the portal serves the photo back under the path it gives the row
        String url = portal.get("site_image", imageId).optString("site_image_url");
        assertArrayEquals(photo, download(Utility.URL_BASE + url));
    }

    @Test
    public void refusedUploadLeavesTheRowUnsent() {
        TableCvlBricksWorkChecklist table = new TableCvlBricksWorkChecklist(context);
        table.insertData(bricks(null));

        sync();

        assertEquals(1, table.select_all_where_action_status("0").size());
        assertNull(table.select_all_where_action_status("0").get(0).brick_id);
    }

    @Test
    public void ownAttendanceAndItsPhotoReachThePortal() throws Exception {
        String id = "mob_101_" + System.nanoTime();
        TableAttendance attendance = new TableAttendance(context);
        attendance.insertData(new Attendance(id, id, "101", "2024-05-06 09:30", "", "2024-05-06", "28.6", "77.2",
                "", "", "", "1", "2024-05-06 09:30:00", "2024-05-06 09:30:00", "0", "", "", ""));
        File file = new File(context.getFilesDir(), "in.jpg");
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{1, 2, 3});
        out.close();
        TableAttendanceImage images = new TableAttendanceImage(context);
        images.insertData(new AttendanceImg(id, file.getPath(), "in", "0"));

        Robolectric.buildService(AttendanceSyncService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1", attendance.select_all_where_attendance_id(id).action_status);
        assertEquals(0, images.select_all_where_action_status("0").size());
        assertEquals("2024-05-06 09:30", portal.get("attendance", id).optString("attendance_login_time"));
        assertEquals("in", portal.get("attendance_img", id + "_in").optString("attendance_type"));
    }

    @Test
    public void emptyPhotoStaysUnsentWhileTheOthersGo() throws Exception {
        File good = new File(context.getFilesDir(), "good.jpg");
        FileOutputStream out = new FileOutputStream(good);
        out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        out.close();
        File empty = new File(context.getFilesDir(), "empty.jpg");
        empty.createNewFile();
        TableSiteImages images = new TableSiteImages(context);
        images.insertData(new SiteImageModel("mob_good", "", "P-1", "16", "mob_b1", good.getPath(), "28.6", "77.2", "1714000000", "0"));
        images.insertData(new SiteImageModel("mob_empty", "", "P-1", "16", "mob_b1", empty.getPath(), "28.6", "77.2", "1714000000", "0"));

        sync();

        assertEquals("1", images.select_all_where_siteImage_id("mob_good").action_status);
        assertEquals("0", images.select_all_where_siteImage_id("mob_empty").action_status);
        assertNull(portal.get("site_image", "mob_empty"));
    }

    private static byte[] download(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
