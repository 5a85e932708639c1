package ncb.india.cdr.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        assertEquals(Arrays.asList("11", "12"), ids);
        // the rest of the first sync: documents, inspections and the form downloads of those projects
        assertNotNull(new TableAssignedProjectDocs(context).select_all_where_project_doc_id("3"));
        assertNull(new TableAssignedProjectDocs(context).select_all_where_project_doc_id("4"));
        assertNotNull(new TableFormsInspection(context).select_all_where_inspection_id("fi_seed_1"));
        assertNotNull(new TableCvlQualityInspectionRecordAnnexureII(context).select_all_where_quality_id("q_seed_1"));
        assertNotNull(new TableCvlBricksWorkChecklist(context).select_all_where_brick_id("brick_seed_1"));
        assertNull("no sync error shown", ShadowToast.getTextOfLatestToast());

        // logout from the drawer clears the user and returns to login
        NavigationView nav = (NavigationView) main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_logout));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", Utility.getUserId(context));
    }

    @Test
    public void wrongPasswordStaysOnLoginWithPortalMessage() {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PortalTest.typeAndTap(login, PortalTest.USER, "wrong-password");
        PortalTest.pumpUntil("the portal's answer", 20000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });

        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", Utility.getUserId(context));
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PortalTest.typeAndTap(login, PortalTest.USER, "");

        EditText password = (EditText) login.findViewById(R.id.etpassword);
        assertEquals(context.getString(R.string.error_field_required), String.valueOf(password.getError()));
        // no request went out: the progress never showed and nothing was started
        assertEquals(View.GONE, login.findViewById(R.id.login_progress).getVisibility());
        assertTrue(login.findViewById(R.id.blogin).isEnabled());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
