/*
 * Runs the three inspection records end to end, from a logged-in MainActivity through the
 * inspections tile, project list and submitted-form list, using PortalTest for login, launching
 * and pumping until a condition holds. openProject walks home, then project list, then the
 * project's row. newRecordIsListedAndReopened adds a record from that list, saves it, relaunches
 * the list and reopens the card. The other tests check that a save missing a field stores nothing,
 * and that an inspection held only in the portal's store is pulled into the local table when its
 * card is tapped.
 */
package ncb.india.cdr.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ncb.india.cdr.MainActivity;
import ncb.india.cdr.PortalTest;
import ncb.india.cdr.ProjectList;
import ncb.india.cdr.R;
import ncb.india.cdr.SubmittedFormListActivity;
import ncb.india.cdr.UploadSignatureImages;
import ncb.india.cdr.formCivil.QualityInspectionRecord;
import ncb.india.cdr.formElectrical.ElectricalInspectionConduit;
import ncb.india.cdr.formElectrical.ElectricalQualityInspectionRecordForm1;
import ncb.india.cdr.formElectrical.MechanicalQualityInspectionRecordForm2;
import ncb.india.cdr.model.AssignedProject;
import ncb.india.cdr.table.TableCvlQualityInspectionRecordAnnexureII;
import ncb.india.cdr.table.TableEleElectricalQualityInspectionRecord;
import ncb.india.cdr.table.TableFormsInspection;
import stubs.PortalStore;

/**
 * The three inspection records from the project list against the portal stand-in: new ones saved
 * through their page, listed and reopened; a save lacking a key; a record only the portal has.
 */
@RunWith(RobolectricTestRunner.class)
public class InspectionRecordsTest {

    /**
     * The list's add button opens the record form of the project's branch. The mechanical record
     * is not offered as its own checklist: its dialog holds only the others.
     */
    @Test
    public void newRecordsAreListedAndReopenedWithTheirValues() {
        // The same MainActivity serves all three records; each call opens its project afresh from
        // the home screen.
        MainActivity main = PortalTest.login("leader@portal.example", "leader123");
        newRecordIsListedAndReopened(main, "11", "SP-2024-011", ElectricalQualityInspectionRecordForm1.class, "24",
                "Electrical Quality Inspection Record", "7");
        newRecordIsListedAndReopened(main, "12", "SP-2024-012", QualityInspectionRecord.class, "25",
                "Quality Inspection Record", "16");
        // Values 7 and 15 are ticked; 15 is also the mechanical record's own form id.
        String id = newRecordIsListedAndReopened(main, "13", "SP-2024-013",
                MechanicalQualityInspectionRecordForm2.class, "15", "Mechanical Quality Inspection Record", "7", "15");
        SubmittedFormListActivity list = ListScreen.open();
        ListView dialog = ListScreen.checklistDialog(ListScreen.card(list, id));
        // Despite value 15 being ticked, the mechanical record's dialog holds a single checklist
        // row.
        assertEquals(1, dialog.getAdapter().getCount());
        View row = ListScreen.row(dialog, "Electrical Inspection Conduit");
        // Nothing has been saved for it yet, so the row is unticked and opens the conduit
        // checklist.
        assertFalse(ListScreen.ticked(row));
        ListScreen.assertStarted(ListScreen.tap(list, row), ElectricalInspectionConduit.class);
    }

    @Test
    public void aSaveLackingAKeyStoresNothing() {
        Context app = RuntimeEnvironment.getApplication();
        ListScreen.selectProject(app, "12", "Hostel Building Civil Works", "Meera Shah", "SP-2024-012", "civil");
        for (Class<? extends Activity> cls : Arrays.<Class<? extends Activity>>asList(
                QualityInspectionRecord.class, ElectricalQualityInspectionRecordForm1.class)) {
            Activity activity = Robolectric.buildActivity(cls).setup().get();
            WebForm page = WebForm.of(activity);
            assertEquals("setData", page.onload());
            // Every text field is filled and only value 16 is ticked; then the date_of_visit
            // inputs are taken out before Save.
            page.type("half", "16");
            // the prompt is still answered, so the page does not hang
            assertTrue(page.save("date_of_visit"));
            // Handled but not stored: no signature screen is started.
            assertNull(cls.getSimpleName(), shadowOf(activity).getNextStartedActivity());
        }
        // Neither record reached the list table for project 12 or either record table under
        // action_status "0".
        assertEquals(0, new TableFormsInspection(app).select_all_where_project_id("12").size());
        assertEquals(0, new TableCvlQualityInspectionRecordAnnexureII(app).select_all_where_action_status("0").size());
        assertEquals(0, new TableEleElectricalQualityInspectionRecord(app).select_all_where_action_status("0").size());
    }

    @Test
    public void anInspectionOnlyThePortalHasIsFetchedWhenOpened() throws JSONException {
        MainActivity main = PortalTest.login();
        // nanoTime makes the id unlikely to match any row left from an earlier run.
        final String id = "q_fetch_" + System.nanoTime();
        PortalStore portal = PortalTest.portal();
        // The portal holds both the record row and its forms_inspection row, linked by table_id
        // and form 25; the local table starts without it.
        portal.put("cvl_quality_inspection_record_annexure_ii", new JSONObject()
                .put("quality_id", id).put("project_id", "12").put("sp_no", "SP-2024-012")
                .put("date_of_visit", "2024-06-10").put("location_stage_of_inspection", "Block C slab")
                .put("workmanship", "Fair").put("quality_status", "1").put("qua_insp_id", "").put("inspection", "16"));
        portal.put("forms_inspection", new JSONObject()
                .put("inspection_id", "fi_" + id).put("project_id", "12").put("form_id", "25")
                .put("table_id", id).put("created_timestamp", "1718000000").put("inspection_status", "1"));
        Context app = RuntimeEnvironment.getApplication();
        assertNull(new TableCvlQualityInspectionRecordAnnexureII(app).select_all_where_quality_id(id));

        final SubmittedFormListActivity list = openProject(main, "12");
        // The card appears only once the list has loaded the inspection from the portal, so the
        // looper is pumped for up to 20 seconds.
        PortalTest.pumpUntil("the fetched inspection's card", 20000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ListScreen.card(list, id) != null;
            }
        });
        ListScreen.card(list, id).performClick();
        Intent open = PortalTest.nextStarted(list, 20000);
        ListScreen.assertStarted(open, QualityInspectionRecord.class);
        // By the time the form is started, the record row is in the local table.
        assertNotNull(new TableCvlQualityInspectionRecordAnnexureII(app).select_all_where_quality_id(id));

        WebForm page = WebForm.of(PortalTest.launch(open));
        assertEquals("ViewData", page.onload());
        // View mode shows the values that came from the portal.
        assertEquals("Block C slab", page.value("location_stage_of_inspection"));
        assertEquals("2024-06-10", page.value("date_of_visit"));
        assertEquals("Fair", page.value("workmanship"));
    }

    // ---

    /** Saves a new record through the list's add button; returns its id. */
    private String newRecordIsListedAndReopened(MainActivity main, String projectId, String spNo,
                                                                 Class<? extends Activity> form, String formId,
                                                                 String formName, String... checklists) {
        SubmittedFormListActivity list = openProject(main, projectId);

        // Goes through touch events rather than performClick; ListScreen.tapAdd explains why.
        ListScreen.tapAdd(list);
        Intent started = shadowOf(list).getNextStartedActivity();
        ListScreen.assertStarted(started, form);
        Activity activity = PortalTest.launch(started);
        WebForm page = WebForm.of(activity);
        assertEquals("setData", page.onload());
        // A new record's page is filled in with the selected project's sp_no.
        assertEquals(spNo, page.value("sp_no"));
        page.type("new record", checklists);
        // Captured before Save to compare with the reopened page.
        List<String> saved = page.state();
        assertTrue(page.save());
        Intent next = shadowOf(activity).getNextStartedActivity();
        ListScreen.assertStarted(next, UploadSignatureImages.class);
        assertEquals(formId, next.getStringExtra("form_id"));
        String id = next.getStringExtra("table_id");

        // Relaunched with a copy of the list's own intent so it reads the database again and lists
        // the new record.
        list = (SubmittedFormListActivity) PortalTest.launch(new Intent(list.getIntent()));
        View card = ListScreen.card(list, id);
        assertNotNull("new record not listed", card);
        assertTrue(ListScreen.text(card, R.id.tvform_name).contains(formName));
        // The card's status text for a stored record.
        assertEquals("Saved", ListScreen.text(card, R.id.tvincomletemsg));

        card.performClick();
        Intent reopen = shadowOf(list).getNextStartedActivity();
        ListScreen.assertStarted(reopen, form);
        WebForm view = WebForm.of(PortalTest.launch(reopen));
        assertEquals("ViewData", view.onload());
        assertEquals(saved, view.state());
        return id;
    }

    /** Home > inspections tile > project list > the project's row. */
    private SubmittedFormListActivity openProject(MainActivity main, final String projectId) {
        main.findViewById(R.id.llinspection).performClick();
        // The tile starts ProjectList, which is launched and its list polled.
        final ProjectList projects = (ProjectList) PortalTest.launch(PortalTest.nextStarted(main, 5000));
        final ListView lv = (ListView) projects.findViewById(R.id.list_project);
        // Waits until the adapter holds the project, for up to 20 seconds.
        PortalTest.pumpUntil("project " + projectId + " in the list", 20000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return position(lv.getAdapter(), projectId) >= 0;
            }
        });
        // let the list's own refresh from the portal finish before tapping
        PortalTest.pumpUntil("the project list refresh", 20000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return projects.findViewById(R.id.progress).getVisibility() != View.VISIBLE;
            }
        });
        // The click goes to the row view the adapter builds for that position, not through
        // ListView's item click.
        lv.getAdapter().getView(position(lv.getAdapter(), projectId), null, lv).performClick();
        Intent started = PortalTest.nextStarted(projects, 5000);
        ListScreen.assertStarted(started, SubmittedFormListActivity.class);
        return (SubmittedFormListActivity) PortalTest.launch(started);
    }

    /**
     * Position of the first project with this id in the adapter, or -1 when none; each item must
     * be an AssignedProject.
     */
    private static int position(Adapter adapter, String projectId) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((AssignedProject) adapter.getItem(i)).project_id.equals(projectId)) {
                return i;
            }
        }
        return -1;
    }
}
