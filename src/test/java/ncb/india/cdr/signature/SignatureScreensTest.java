/*
 * Drives the signature screens UploadSignatureImages and SignatureActivity, and the
 * CaptureSignature pad they start, as a form would open them, then checks what a submit stores and
 * sends. Helpers stand in for the user and the device. sign draws on the pad and hands its result
 * back, addFromCamera answers the camera intent with a JPEG file, and addFromGallery registers
 * MediaImages as the image store so PhotoSelectGallery lists exactly one photo. setUp fixes the
 * user, project 11 and a static LocationService.mloc that tearDown clears. The tests cover a full
 * submit and sync, refused submits, reopening a signed record, an offline submit, recreation and
 * leaving during the location wait.
 */
package ncb.india.cdr.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import ncb.india.cdr.PortalTest;
import ncb.india.cdr.R;
import ncb.india.cdr.SubmittedFormListActivity;
import ncb.india.cdr.UploadSignatureImages;
import ncb.india.cdr.datasync.SyncService;
import ncb.india.cdr.help.PhotoSelectGallery;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.location.LocationService;
import ncb.india.cdr.model.CvlQualityInspectionRecordAnnexureII;
import ncb.india.cdr.model.EleChecklistForPumps;
import ncb.india.cdr.model.SiteImageModel;
import ncb.india.cdr.table.TableCvlQualityInspectionRecordAnnexureII;
import ncb.india.cdr.table.TableEleChecklistForPumps;
import ncb.india.cdr.table.TableSignature;
import ncb.india.cdr.table.TableSiteImages;
import stubs.PortalStore;

@RunWith(RobolectricTestRunner.class)
public class SignatureScreensTest {

    private Application app;
    private PortalStore portal;

    @Before
    public void setUp() {
        portal = PortalTest.portal();
        app = RuntimeEnvironment.getApplication();
        // Camera and storage permissions are granted up front so the photo options below are not
        // stopped by a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Utility.setUserId(app, PortalTest.USER_ID);
        Utility.setSelectedProjectId(app, "11");
        Location location = new Location("gps");
        location.setLatitude(28.61);
        location.setLongitude(77.21);
        // The screens read the current fix from this static field; 28.61 and 77.21 are the values
        // the stored rows are later checked for.
        LocationService.mloc = location;
    }

    @After
    public void tearDown() {
        // The field is static, so it is cleared to keep this fix from carrying into other tests in
        // the same run.
        LocationService.mloc = null;
    }

    @Test
    public void checklistSignedWithPhotosIsStoredLinkedAndSent() throws Exception {
        // The checklist row must exist before the screen opens, since the assertions read the
        // signatures and location back from it.
        EleChecklistForPumps pumps = blank(EleChecklistForPumps.class);
        pumps.pumps_id = "mob_pumps_sign";
        pumps.project_id = "11";
        pumps.action_status = "0";
        new TableEleChecklistForPumps(app).insertData(pumps);

        // form_id "12" is the checklist case, and a null view opens the screen for signing instead
        // of read-only.
        UploadSignatureImages screen = open(UploadSignatureImages.class, "mob_pumps_sign", "12", null);
        signAll(screen);
        assertEquals("Meena Shah", ((TextView) screen.findViewById(R.id.tvname_client)).getText().toString());

        File camera = addFromCamera(screen);
        // Order matters: addFromGallery expects two photo thumbnails afterwards, the camera's plus
        // its own.
        File picked = addFromGallery(screen);

        screen.findViewById(R.id.bsubmit).performClick();
        // Idles two seconds of simulated time so anything the submit posted with a delay has run
        // before the next screen is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SubmittedFormListActivity.class.getName(), next.getComponent().getClassName());

        EleChecklistForPumps saved = new TableEleChecklistForPumps(app).select_all_where_pumps_id("mob_pumps_sign");
        TableSignature signatures = new TableSignature(app);
        // The row keeps signature ids in contractor, client and ncb; the names and designations
        // are read back through TableSignature.
        assertEquals("Ravi Kumar", signatures.select_all_where_signature_id(saved.contractor).signature_name);
        assertEquals("Project Manager", signatures.select_all_where_signature_id(saved.client).signature_designation);
        assertEquals("A. Verma", signatures.select_all_where_signature_id(saved.ncb).signature_name);
        assertEquals(PortalTest.USER_ID, saved.updated_by);
        // The latitude comes from the static mloc set in setUp.
        assertEquals("28.61", saved.location_lat);

        List<SiteImageModel> photos = new TableSiteImages(app).select_all_where_table_id_form_id("mob_pumps_sign", "12");
        assertEquals(2, photos.size());
        for (SiteImageModel photo : photos) {
            assertEquals("11", photo.project_id);
            // Each photo row must point at a non-empty local file.
            assertTrue(new File(photo.site_image_local_url).length() > 0);
        }
        assertTrue(camera.exists() && picked.exists());

        // The submit started SyncService, and building it with that same intent runs the job the
        // app asked for.
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(SyncService.class.getName(), sync.getComponent().getClassName());
        Robolectric.buildService(SyncService.class, sync).create().startCommand(0, 1);
        final TableSiteImages images = new TableSiteImages(app);
        final TableSignature table = new TableSignature(app);
        // Pumps until no site image and no signature is left with status "0", which means both
        // kinds were uploaded.
        PortalTest.pumpUntil("signatures and photos sent", 20000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return images.select_all_where_action_status("0").isEmpty()
                        && table.select_all_where_action_status("0").isEmpty();
            }
        });
        // The portal store is keyed by record type and id, so the client's signature id finds its
        // uploaded copy.
        JSONObject sent = portal.get("signature", saved.client);
        assertEquals("Meena Shah", sent.getString("signature_name"));
        for (SiteImageModel photo : photos) {
            JSONObject image = portal.get("site_image", photo.site_image_id);
            assertEquals("mob_pumps_sign", image.getString("table_id"));
            assertEquals("12", image.getString("form_id"));
        }
    }

    @Test
    public void submitWithoutTheRequiredSignaturesIsRefused() throws Exception {
        // Only two of the three rows are signed here, so the submit is expected to be refused with
        // a toast.
        UploadSignatureImages checklist = open(UploadSignatureImages.class, "mob_pumps_unsigned", "12", null);
        sign(checklist, R.id.llcontractor, "Contractor", "Ravi Kumar", "Site Engineer");
        sign(checklist, R.id.llclient, "Client", "Meena Shah", "Project Manager");
        checklist.findViewById(R.id.bsubmit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Please fill all signature", ShadowToast.getTextOfLatestToast());

        // a record (form 24) also needs a site photo
        UploadSignatureImages record = open(UploadSignatureImages.class, "mob_electrical_unsigned", "24", null);
        signAll(record);
        record.findViewById(R.id.bsubmit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Please select any image before uploading", ShadowToast.getTextOfLatestToast());

        // Neither refused submit stored a signature or started a sync.
        assertTrue(new TableSignature(app).select_all().isEmpty());
        assertNull(shadowOf(app).getNextStartedService());
        // Drains the remaining started activities; each one must be a signature pad, so neither
        // submit moved on to the form list.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertEquals(CaptureSignature.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void signedRecordReopensShowingItsSignatures() throws Exception {
        CvlQualityInspectionRecordAnnexureII quality = blank(CvlQualityInspectionRecordAnnexureII.class);
        quality.quality_id = "mob_quality_sign";
        quality.project_id = "11";
        new TableCvlQualityInspectionRecordAnnexureII(app).insertData(quality);
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        SignatureActivity screen = open(SignatureActivity.class, "mob_quality_sign", "25", null);
        // An unsigned record shows the Done item.
        assertTrue(menuDone(screen).isVisible());
        signAll(screen);
        sign(screen, R.id.llreview, "Reviewer", "S. Rao", "Reviewer");
        // Done is driven through onOptionsItemSelected with a menu item carrying its id, as the
        // toolbar would.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.isFinishing());

        CvlQualityInspectionRecordAnnexureII saved = new TableCvlQualityInspectionRecordAnnexureII(app).select_all_where_quality_id("mob_quality_sign");
        // Signature ids written to the record carry a role prefix, contractor_ and review_ here.
        assertTrue(saved.contractor.startsWith("contractor_"));
        assertTrue(saved.reviewed_by.startsWith("review_"));
        assertEquals("77.21", saved.location_long);
        assertEquals("S. Rao", new TableSignature(app).select_all_where_signature_id(saved.reviewed_by).signature_name);

        SignatureActivity reopened = open(SignatureActivity.class, "mob_quality_sign", "25", null);
        // Once signed, the record reopens read-only: there is no Done item, and the rows no longer
        // start the pad.
        assertFalse(menuDone(reopened).isVisible());
        assertFalse(reopened.findViewById(R.id.llcontractor).hasOnClickListeners());
        assertEquals("Ravi Kumar", ((TextView) reopened.findViewById(R.id.tvname_contractor)).getText().toString());
        assertEquals("Inspector", ((TextView) reopened.findViewById(R.id.tvdesignation_ncb)).getText().toString());
        // The client signature is shown from a stored bitmap instead of being left blank.
        assertTrue(((ImageView) reopened.findViewById(R.id.ivsign_client)).getDrawable() instanceof BitmapDrawable);

        // view "y" opens the upload screen for viewing only, so it shows the stored signatures but
        // hides Submit.
        UploadSignatureImages view = open(UploadSignatureImages.class, "mob_quality_sign", "25", "y");
        assertEquals("Meena Shah", ((TextView) view.findViewById(R.id.tvname_client)).getText().toString());
        assertNotNull(((ImageView) view.findViewById(R.id.ivsign_ncb)).getDrawable());
        assertEquals(View.GONE, view.findViewById(R.id.bsubmit).getVisibility());
    }

    @Test
    public void submitWhileOfflineGivesTheFormBack() throws Exception {
        CvlQualityInspectionRecordAnnexureII quality = blank(CvlQualityInspectionRecordAnnexureII.class);
        quality.quality_id = "mob_quality_offline";
        new TableCvlQualityInspectionRecordAnnexureII(app).insertData(quality);
        SignatureActivity screen = open(SignatureActivity.class, "mob_quality_offline", "25", null);
        signAll(screen);
        // A null active network makes the device look offline to ConnectivityManager callers.
        shadowOf((ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // After the failed submit the progress is hidden and the form is shown again, so the user
        // can retry.
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.form).getVisibility());
    }

    @Test
    public void signaturesAndPhotosAreKeptWhenTheScreenIsRecreated() throws Exception {
        // The controller is kept so the same screen can be recreated as on a configuration change.
        ActivityController<UploadSignatureImages> controller = controller(UploadSignatureImages.class, "mob_pumps_recreated", "12", null);
        signAll(controller.get());
        addFromCamera(controller.get());
        addFromGallery(controller.get());

        // recreate saves and restores instance state through a new activity, and the signatures
        // and photos must survive it.
        UploadSignatureImages screen = controller.recreate().get();
        assertEquals("Project Manager", ((TextView) screen.findViewById(R.id.tvdesignation_client)).getText().toString());
        screen.findViewById(R.id.bsubmit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(SubmittedFormListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Both photos added before recreation are stored.
        assertEquals(2, new TableSiteImages(app).select_all_where_table_id_form_id("mob_pumps_recreated", "12").size());
    }

    @Test
    public void backDuringTheLocationWaitSubmitsNothing() throws Exception {
        ActivityController<UploadSignatureImages> controller = controller(UploadSignatureImages.class, "mob_pumps_left", "12", null);
        UploadSignatureImages screen = controller.get();
        signAll(screen);
        // Clears the pad intents left by signAll so the next started activity is the one caused by
        // back.
        shadowOf(screen).clearNextStartedActivities();
        screen.findViewById(R.id.bsubmit).performClick();
        // Back is pressed right after submit, while the screen is still waiting for a location.
        screen.onBackPressed();
        assertEquals(SubmittedFormListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The screen is torn down before its delayed work gets the chance to run.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Nothing is started after the teardown and no signature is stored, so the pending submit
        // was dropped.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(new TableSignature(app).select_all().isEmpty());
    }

    /** Opens a signature screen for a form, as the forms start it. */
    private <T extends Activity> T open(Class<T> type, String tableId, String formId, String view) {
        return controller(type, tableId, formId, view).get();
    }

    /**
     * setup() takes the screen through create, start and resume before the test touches it; view
     * is added only when given, since its absence selects the signing mode.
     */
    private <T extends Activity> ActivityController<T> controller(Class<T> type, String tableId, String formId, String view) {
        Intent intent = new Intent(app, type);
        intent.putExtra("table_id", tableId);
        intent.putExtra("form_id", formId);
        if (view != null) {
            intent.putExtra("view", view);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Signs the contractor, client and NCB rows. */
    private void signAll(Activity screen) {
        sign(screen, R.id.llcontractor, "Contractor", "Ravi Kumar", "Site Engineer");
        sign(screen, R.id.llclient, "Client", "Meena Shah", "Project Manager");
        sign(screen, R.id.llncb, "NCB Representative", "A. Verma", "Inspector");
    }

    /** Taps a signature row, signs on the pad of the CaptureSignature it starts and hands the result back. */
    private void sign(Activity screen, int row, String role, String name, String designation) {
        screen.findViewById(row).performClick();
        // The row starts the pad for a result, and this record's intent is needed to hand the
        // answer back below.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CaptureSignature.class.getName(), started.intent.getComponent().getClassName());
        CaptureSignature pad = Robolectric.buildActivity(CaptureSignature.class, started.intent).setup().get();
        // The pad's heading shows the role passed in, which confirms which row was tapped.
        assertEquals(role, ((TextView) pad.findViewById(R.id.tvsignature_name)).getText().toString());
        View drawing = pad.findViewById(R.id.signature_pad);
        // Three touch events, down, move and up at different points and times, draw one stroke so
        // the pad has a signature to save.
        drawing.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 40, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 90, 80, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 160, 30, 0));
        ((EditText) pad.findViewById(R.id.etname)).setText(name);
        ((EditText) pad.findViewById(R.id.etdesignation)).setText(designation);
        pad.findViewById(R.id.bsave).performClick();
        // Save is expected to finish the pad with RESULT_SIGNATURE and a result intent carrying
        // the signature.
        assertTrue(pad.isFinishing());
        assertEquals(CaptureSignature.RESULT_SIGNATURE, shadowOf(pad).getResultCode());
        // The pad's result intent is delivered to the calling screen as onActivityResult would be,
        // matched by the original intent.
        shadowOf(screen).receiveResult(started.intent, CaptureSignature.RESULT_SIGNATURE, shadowOf(pad).getResultIntent());
    }

    /** Camera option: answers the capture with a JPEG written where the FileProvider URI points. */
    private File addFromCamera(Activity screen) throws Exception {
        // Option 0 of the upload dialog is the camera.
        chooseOption(screen, 0);
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The screen chooses where the camera writes, as a URI under the app's FileProvider
        // authority.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("ncb.india.cdr.provider", output.getAuthority());
        // The URI's last segment is taken as the file name under CDR on external storage, where
        // the test writes the photo in place of a camera.
        File photo = new File(Environment.getExternalStorageDirectory(), "CDR/" + output.getLastPathSegment());
        // A blank 1200 by 900 image is written so the file is a real JPEG with content.
        ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The camera returns no data intent, so the screen has to use the file at the URI it gave.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        return photo;
    }

    /** Gallery option: ticks a JPEG listed by MediaStore in PhotoSelectGallery and hands back its result. */
    private File addFromGallery(Activity screen) throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/site_wall.jpg");
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The static path tells the provider which file to list, so it must be set before the
        // gallery queries.
        MediaImages.path = photo.getAbsolutePath();
        // Registered under MediaStore's authority, so queries for device images reach this
        // provider.
        Robolectric.buildContentProvider(MediaImages.class).create(MediaStore.AUTHORITY);

        // Option 1 of the upload dialog opens the in-app gallery.
        chooseOption(screen, 1);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PhotoSelectGallery.class.getName(), started.intent.getComponent().getClassName());
        PhotoSelectGallery gallery = Robolectric.buildActivity(PhotoSelectGallery.class, started.intent).setup().get();
        GridView grid = gallery.findViewById(R.id.gridview);
        // The provider lists exactly one image.
        assertEquals(1, grid.getAdapter().getCount());
        // Ticks the single image, as a tap on the grid would.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        gallery.findViewById(R.id.bdone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        Intent result = shadowOf(gallery).getResultIntent();
        assertEquals(Arrays.asList(photo.getAbsolutePath()), Arrays.asList(result.getStringArrayExtra("list_imgpath")));
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, result);
        // Two thumbnails: the camera photo added earlier plus this one.
        assertEquals(2, ((LinearLayout) screen.findViewById(R.id.llphotos)).getChildCount());
        return photo;
    }

    private void chooseOption(Activity screen, int which) {
        screen.findViewById(R.id.ivuploadimages).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list item click stands for tapping an option, and idling lets the dialog's handler
        // start the next screen.
        dialog.getListView().performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static android.view.MenuItem menuDone(Activity screen) {
        // A fresh menu is built through onCreateOptionsMenu to read the Done item's visibility,
        // which the screen decides there.
        RoboMenu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        return menu.findItem(R.id.menu_done);
    }

    /** A model built through its all-String constructor with every value "". */
    private static <T> T blank(Class<T> type) throws Exception {
        // Takes the first public constructor and fills every parameter with "", so the row can be
        // inserted with only the fields the test sets.
        Constructor<?> constructor = type.getConstructors()[0];
        Object[] values = new Object[constructor.getParameterTypes().length];
        Arrays.fill(values, "");
        return type.cast(constructor.newInstance(values));
    }

    /** The device's image store: one image, at path. */
    public static class MediaImages extends ContentProvider {
        /**
         * A shared static path, set by addFromGallery before the provider is created and queried.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Ignores the URI, projection and selection: every query gets one row whose DATA
            // column holds path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Insert, delete and update change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
