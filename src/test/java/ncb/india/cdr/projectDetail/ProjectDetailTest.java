/*
 * Logs in, stores a selected project and two extra document rows for it, then drives ProjectDetail
 * and its ProjectDocs fragment. The first test checks the header texts and downloads a document
 * from the stub portal, comparing it byte for byte with the stub's file. It then opens that file
 * through the FileProvider and checks the status messages for a document missing on the server and
 * for an unsupported file type. The second test follows the start-inspection button to
 * SubmittedFormListActivity.
 */
package ncb.india.cdr.projectDetail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ncb.india.cdr.PortalTest;
import ncb.india.cdr.R;
import ncb.india.cdr.SubmittedFormListActivity;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.AssignedProjectDocs;
import ncb.india.cdr.table.TableAssignedProjectDocs;

@RunWith(RobolectricTestRunner.class)
public class ProjectDetailTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheProjectAndDownloadsAndOpensADocument() throws Exception {
        PortalTest.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Utility.setSelectedProjectId(context, "11");
        Utility.setSelectedProjectName(context, "Substation Wiring Block A");
        TableAssignedProjectDocs table = new TableAssignedProjectDocs(context);
        // Document 91 points at a file the stub portal does not have and 92 at a video, to drive
        // the two failure messages later.
        table.insertData(new AssignedProjectDocs("91", "11", "Missing drawing",
                "http://inspection-portal.example/files/docs/p11_missing.pdf", "102", "2024-04-01"));
        table.insertData(new AssignedProjectDocs("92", "11", "Site video",
                "http://inspection-portal.example/files/docs/p11_walkthrough.mp4", "102", "2024-04-02"));
        ProjectDetail detail = Robolectric.buildActivity(ProjectDetail.class).setup().get();

        assertEquals("Project : Substation Wiring Block A", ((TextView) detail.findViewById(R.id.tvproject_name)).getText().toString());
        // The sponsored number is not set in this test; it comes from the project row stored by
        // the login's sync.
        assertEquals("Sponsored Number : SP-2024-011", ((TextView) detail.findViewById(R.id.tvproject_sp_no)).getText().toString());

        final ProjectDocs docs = (ProjectDocs) detail.getSupportFragmentManager().findFragmentById(R.id.flproject_docs);
        // Four entries: the two inserted above plus those already stored for project 11.
        assertEquals(4, docs.listView.getAdapter().getCount());
        tap(docs, "Electrical specification");
        // The download finishes asynchronously, so the main looper is pumped until the Open button
        // shows.
        PortalTest.pumpUntil("the download", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return docs.bopen.getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(docs.final_downloaded_file.getName().endsWith(".pdf"));
        // The path is relative to the test's working directory and points at the stub portal's
        // copy of the file.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/files/docs/p11_specification.pdf")),
                Files.readAllBytes(docs.final_downloaded_file.toPath()));

        docs.bopen.performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The file is handed to the viewer through the app's FileProvider authority instead of as
        // a plain file URI.
        assertEquals("ncb.india.cdr.provider", open.getData().getAuthority());

        // after a finished download, a failing one still tells why
        tap(docs, "Missing drawing");
        PortalTest.pumpUntil("the server's answer", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return docs.tvdownload_status.getText().toString().equals("No File Exist on server ...");
            }
        });
        assertEquals(View.VISIBLE, docs.tvdownload_status.getVisibility());
        tap(docs, "Site video");
        // This is checked right after the tap with no pumping, so the unsupported type is refused
        // before any request is made.
        assertEquals("Failed to download file. File type does not supported.", docs.tvdownload_status.getText().toString());
        assertEquals(View.VISIBLE, docs.tvdownload_status.getVisibility());
        // The download area stays visible so the message can be read.
        assertEquals(View.VISIBLE, docs.rldownload.getVisibility());
    }

    /**
     * Finds the list position whose document name matches, builds that row's view through the
     * adapter and clicks it. An unknown name fails the test instead of silently doing nothing.
     */
    private static void tap(ProjectDocs docs, String name) {
        for (int i = 0; i < docs.listView.getAdapter().getCount(); i++) {
            if (((AssignedProjectDocs) docs.listView.getAdapter().getItem(i)).project_doc_name.equals(name)) {
                docs.listView.getAdapter().getView(i, null, docs.listView).performClick();
                return;
            }
        }
        throw new AssertionError("no document " + name);
    }

    @Test
    public void newInspectionTileLeadsFromTheProjectToItsInspections() {
        PortalTest.login();
        Utility.setSelectedProjectId(context, "11");
        // The "myspection" extra set to "new" is the mode the button below is checked in.
        ProjectDetail detail = Robolectric.buildActivity(ProjectDetail.class,
                new Intent(context, ProjectDetail.class).putExtra("myspection", "new")).setup().get();
        detail.findViewById(R.id.bstartinspection).performClick();
        assertEquals(SubmittedFormListActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
