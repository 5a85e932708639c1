/*
 * Runs SyncService against the stubbed portal with locally saved rows and checks which rows end up
 * marked sent ("1") and which stay "0". A checklist with an id reaches the portal and is marked,
 * while one with a null id is refused and stays. A site image whose file is empty stays, while one
 * with content goes. The last test starts each sync service and requires it to stop itself, also
 * after a refused login and with no active network.
 */
package ncb.india.cdr.datasync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ncb.india.cdr.PortalTest;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.CvlBricksWorkChecklist;
import ncb.india.cdr.model.SiteImageModel;
import ncb.india.cdr.table.TableCvlBricksWorkChecklist;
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
        // Uploads run inline, so one idle of the main looper delivers every reply before the
        // asserts.
        Robolectric.buildService(SyncService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A bricks checklist as BricksWorkChecklist saves it: every text field, then status "0". */
    private static CvlBricksWorkChecklist bricks(String brick_id) {
        // Values are named by index, and only v2 to v32 go into text fields, so "v32" is the last
        // one, checked as curing_of_already_observation.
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
        // nanoTime keeps the id unique, so a record left by another run cannot satisfy the portal
        // check.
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
    public void refusedUploadLeavesTheRowUnsent() {
        TableCvlBricksWorkChecklist table = new TableCvlBricksWorkChecklist(context);
        // A null brick_id makes the portal refuse this upload.
        table.insertData(bricks(null));

        sync();

        assertEquals(1, table.select_all_where_action_status("0").size());
        // The one unsent row is the null-id row inserted above.
        assertNull(table.select_all_where_action_status("0").get(0).brick_id);
    }

    @Test
    public void emptyPhotoStaysUnsentWhileTheOthersGo() throws Exception {
        File good = new File(context.getFilesDir(), "good.jpg");
        FileOutputStream out = new FileOutputStream(good);
        // These four bytes give the file content, unlike the empty one below.
        out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        out.close();
        File empty = new File(context.getFilesDir(), "empty.jpg");
        // createNewFile leaves a zero-length file.
        empty.createNewFile();
        TableSiteImages images = new TableSiteImages(context);
        images.insertData(new SiteImageModel("mob_good", "", "P-1", "16", "mob_b1", good.getPath(), "28.6", "77.2", "1714000000", "0"));
        images.insertData(new SiteImageModel("mob_empty", "", "P-1", "16", "mob_b1", empty.getPath(), "28.6", "77.2", "1714000000", "0"));

        sync();

        assertEquals("1", images.select_all_where_siteImage_id("mob_good").action_status);
        assertEquals("0", images.select_all_where_siteImage_id("mob_empty").action_status);
        // The empty photo never reached the portal.
        assertNull(portal.get("site_image", "mob_empty"));
    }

    @Test
    public void everySyncServiceStopsOnceItsWorkIsDone() {
        for (Class<? extends Service> type : Arrays.asList(SyncService.class, AttendanceSyncService.class,
                LiveLocationSyncService.class, InternalNoticeSyncService.class, NewsUpdateSyncService.class,
                GetOtherMembersSyncService.class, InspectionSyncService.class, ProjectSyncService.class)) {
            // The simple class name is the failure message, so the failing service is named.
            assertTrue(type.getSimpleName(), startedAndStopped(type));
        }

        // the portal refuses the project sync of a user it does not know
        Utility.setUserId(context, "999");
        assertTrue(startedAndStopped(ProjectSyncService.class));
        assertEquals("Login id password incorrect", ShadowToast.getTextOfLatestToast());

        // With no active network, the project sync must still stop itself.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(startedAndStopped(ProjectSyncService.class));
    }

    private static boolean startedAndStopped(Class<? extends Service> type) {
        // create() then startCommand with flags 0 and start id 1; after the looper is idled, the
        // shadow reports whether the service called stopSelf.
        Service service = Robolectric.buildService(type).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(service).isStoppedBySelf();
    }
}
