/*
 * Drives ProjectList after a PortalTest login. The first test checks that the list shows the
 * user's two projects and that searching "012" narrows it to one. It also checks that picking that
 * project stores it as selected and opens ProjectDetail. The second test checks that reloading the
 * list drops a stored document the portal no longer has, while an inspection still waiting to be
 * sent survives.
 */
package ncb.india.cdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.AssignedProject;
import ncb.india.cdr.model.AssignedProjectDocs;
import ncb.india.cdr.model.FormsInspection;
import ncb.india.cdr.projectDetail.ProjectDetail;
import ncb.india.cdr.searchbarsupportProjectList.widgets.MaterialSearchView;
import ncb.india.cdr.table.TableAssignedProject;
import ncb.india.cdr.table.TableAssignedProjectDocs;
import ncb.india.cdr.table.TableFormsInspection;

@RunWith(RobolectricTestRunner.class)
public class ProjectListTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheUsersProjectsAndSearchFindsOneBySpNumber() throws Exception {
        PortalTest.login();
        // only what the screen itself fetches is listed
        new TableAssignedProject(context).delete_all();
        // With this extra the screen is expected to open ProjectDetail when a project is picked,
        // as checked further down.
        final ProjectList list = Robolectric.buildActivity(ProjectList.class,
                new Intent(context, ProjectList.class).putExtra("myspection", "ProjectDetail")).setup().get();
        PortalTest.pumpUntil("the project list", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly two rows: the seeded user's projects 11 and 12.
                return list.listView.getAdapter().getCount() == 2;
            }
        });
        // The Sp numbers are collected into a set so the test does not depend on the order the
        // portal returns the projects in.
        HashSet<String> spNumbers = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            spNumbers.add(((AssignedProject) list.listView.getAdapter().getItem(i)).sponsored_project_number);
        }
        assertEquals(new HashSet<>(Arrays.asList("SP-2024-011", "SP-2024-012")), spNumbers);
        TextView spNo = list.listView.getAdapter().getView(0, null, list.listView).findViewById(R.id.tvspno);
        assertTrue(spNo.getText().toString().startsWith("Sp No : "));

        list.findViewById(R.id.ivmagnifier).performClick();
        // mSearchView is private, so it is read by reflection; renaming that field breaks this
        // line.
        Field field = ProjectList.class.getDeclaredField("mSearchView");
        field.setAccessible(true);
        MaterialSearchView search = (MaterialSearchView) field.get(list);
        ((EditText) search.getSearchView()).setText("012");
        // past the search box's typing delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        final ListView results = search.findViewById(R.id.lvsearch_results);
        PortalTest.pumpUntil("search results", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results.getAdapter().getCount() > 0;
            }
        });
        // "012" occurs only in SP-2024-012; SP-2024-011 does not contain it.
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("SP-2024-012", ((AssignedProject) results.getAdapter().getItem(0)).sponsored_project_number);

        // performItemClick with a null view, position 0 and id 0 runs the results list's
        // item-click listener directly.
        results.performItemClick(null, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ProjectDetail.class.getName(), next.getComponent().getClassName());
        // The selection is kept in Utility's storage and is read back here through its getters.
        assertEquals("12", Utility.getSelectedProjectId(context));
        assertEquals("SP-2024-012", Utility.getSelectedProjectSpNo(context));
    }

    @Test
    public void reloadDropsDocumentsThePortalNoLongerListsAndKeepsUnsentInspections() {
        PortalTest.login();
        // Document 99 belongs to project 11 but is not among the documents the portal returns, so
        // a reload should remove it.
        new TableAssignedProjectDocs(context).insertData(new AssignedProjectDocs("99", "11", "Withdrawn drawing",
                "http://portal.example/files/withdrawn.pdf", "1", "2024-01-01"));
        // saved on the device by a form, not yet sent (action_status "0")
        new TableFormsInspection(context).insertData(new FormsInspection("mob_1", "11", "24", "1", "2024-01-01 10:00:00", "0", "0"));
        // Emptying the project table makes the screen fetch the projects, and with them their
        // documents, again.
        new TableAssignedProject(context).delete_all();
        final ProjectList list = Robolectric.buildActivity(ProjectList.class).setup().get();
        PortalTest.pumpUntil("the project list", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.listView.getAdapter().getCount() == 2;
            }
        });
        assertNull(new TableAssignedProjectDocs(context).select_all_where_project_doc_id("99"));
        // Project 11 ends with two documents, and the row for document 99 is gone.
        assertEquals(2, new TableAssignedProjectDocs(context).select_all_where_project_id("11").size());
        // The unsent inspection row for project 11 must survive the reload.
        assertNotNull(new TableFormsInspection(context).select_all_where_inspection_id("mob_1"));
    }
}
