/*
 * Runs the login screen against the stub portal from PortalTest.portal and checks what each
 * outcome leaves behind: the stored user id, the projects, documents and inspections copied by the
 * first sync, the next screen and any toast. Two tests log in as different users in turn, so one
 * user's rows must not survive into the next session. One test holds the first sync's request back
 * so Cancel can be tapped before the answer lands. Two others check that a refused login starts no
 * other screen.
 */
package ncb.india.cdr.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import ncb.india.cdr.MainActivity;
import ncb.india.cdr.PortalTest;
import ncb.india.cdr.R;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.AssignedProject;
import ncb.india.cdr.table.TableAssignedProject;
import ncb.india.cdr.table.TableAssignedProjectDocs;
import ncb.india.cdr.table.TableCvlBricksWorkChecklist;
import ncb.india.cdr.table.TableCvlQualityInspectionRecordAnnexureII;
import ncb.india.cdr.table.TableFormsInspection;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startPortal() {
        // Every test needs the stub portal running before any screen sends a request.
        PortalTest.portal();
    }

    @Test
    public void seededUserReachesHomeWithOwnProjectsAndLogsOut() {
        MainActivity main = PortalTest.login();

        assertEquals(PortalTest.USER_ID, Utility.getUserId(context));
        List<String> ids = new ArrayList<>();
        for (AssignedProject project : new TableAssignedProject(context).select_all()) {
            ids.add(project.project_id);
        }
        Collections.sort(ids);
        // The ids are sorted so the check does not depend on the order the table returns rows in.
        assertEquals(Arrays.asList("11", "12"), ids);
        // the rest of the first sync: documents, inspections and the form downloads of those projects
        assertNotNull(new TableAssignedProjectDocs(context).select_all_where_project_doc_id("3"));
        // Document 4 belongs to a project outside this user's two, so it must not be stored.
        assertNull(new TableAssignedProjectDocs(context).select_all_where_project_doc_id("4"));
        assertNotNull(new TableFormsInspection(context).select_all_where_inspection_id("fi_seed_1"));
        assertNotNull(new TableCvlQualityInspectionRecordAnnexureII(context).select_all_where_quality_id("q_seed_1"));
        assertNotNull(new TableCvlBricksWorkChecklist(context).select_all_where_brick_id("brick_seed_1"));
        // A null latest toast means no toast was shown at all during login and sync.
        assertNull("no sync error shown", ShadowToast.getTextOfLatestToast());

        // logout from the drawer clears the user and returns to login
        NavigationView nav = (NavigationView) main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_logout));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // After logout the stored user id reads back as empty.
        assertEquals("", Utility.getUserId(context));
    }

    @Test
    public void nextUserKeepsNoDocumentsOrInspectionsOfTheLast() throws JSONException {
        // nanoTime makes the inspection id unique, so a row left by another run or test cannot
        // satisfy the assertions.
        String leaderOnly = "fi_leader_" + System.nanoTime();
        // This portal row is for project 13, which only the leader user reaches; the member's
        // later session must not keep it.
        PortalTest.portal().put("forms_inspection", new JSONObject().put("inspection_id", leaderOnly)
                .put("project_id", "13").put("form_id", "25").put("table_id", "q_" + leaderOnly)
                .put("created_timestamp", "1718000000").put("inspection_status", "1"));
        MainActivity leader = PortalTest.login("leader@portal.example", "leader123");
        assertNotNull(new TableAssignedProjectDocs(context).select_all_where_project_doc_id("4"));
        assertNotNull(new TableFormsInspection(context).select_all_where_inspection_id(leaderOnly));
        Utility.logout(leader);

        // The next user logs in on the same device, so the member's sync runs after the leader's
        // rows were stored.
        PortalTest.login();
        assertNull(new TableAssignedProjectDocs(context).select_all_where_project_doc_id("4"));
        assertNull(new TableFormsInspection(context).select_all_where_inspection_id(leaderOnly));
        // The member's own document is still stored, so the cleanup removed only rows outside the
        // member's projects.
        assertNotNull(new TableAssignedProjectDocs(context).select_all_where_project_doc_id("3"));
    }

    @Test
    public void cancelledFirstSyncStoresNothingAndOpensNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PortalTest.typeAndTap(login, "member@portal.example", "member123");
        // The login request has already finished here; only the sync screen's request is held
        // below.
        Intent syncScreen = PortalTest.nextStarted(login, 20000);
        // the sync's request is held until Cancel has been tapped
        final List<Runnable> held = new ArrayList<>();
        // From here on, AsyncTask work is queued into held instead of running, so the sync's
        // answer cannot arrive before Cancel.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable task) {
                held.add(task);
            }
        });
        Activity sync = PortalTest.launch(syncScreen);
        sync.findViewById(R.id.bcancel).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(sync).getNextStartedActivity().getComponent().getClassName());

        // Exactly one task was held: the sync's request, still unsent when Cancel was tapped.
        assertEquals(1, held.size());
        // Running it now lets its answer reach the cancelled screen, which must neither open
        // another screen nor store projects.
        held.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(sync).getNextStartedActivity());
        assertEquals(0, new TableAssignedProject(context).select_all().size());
    }

    @Test
    public void wrongPasswordStaysOnLoginWithPortalMessage() {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PortalTest.typeAndTap(login, PortalTest.USER, "wrong-password");
        // Polls until a toast appears, giving up after the given limit, because the portal's
        // answer arrives asynchronously.
        PortalTest.pumpUntil("the portal's answer", 20000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });

        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        // No screen is started and no user id is stored, so the refused login leaves the app as it
        // was.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", Utility.getUserId(context));
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PortalTest.typeAndTap(login, PortalTest.USER, "");

        EditText password = (EditText) login.findViewById(R.id.etpassword);
        // getError returns a CharSequence, hence String.valueOf for the comparison.
        assertEquals(context.getString(R.string.error_field_required), String.valueOf(password.getError()));
        // no request went out: the progress never showed and nothing was started
        assertEquals(View.GONE, login.findViewById(R.id.login_progress).getVisibility());
        assertTrue(login.findViewById(R.id.blogin).isEnabled());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
