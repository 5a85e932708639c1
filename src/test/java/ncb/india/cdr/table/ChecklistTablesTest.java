package ncb.india.cdr.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;

import ncb.india.cdr.PortalTest;
import ncb.india.cdr.datasync.InspectionSyncService;
import ncb.india.cdr.help.Utility;

import ncb.india.cdr.model.CvlBricksWorkChecklist;
import ncb.india.cdr.model.EleChecklistForCeilingAndExhaustFans;

@RunWith(RobolectricTestRunner.class)
public class ChecklistTablesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void civilChecklistIsFoundByItsIdAndItsInspectionAndUpdatedInPlace() throws Exception {
        TableCvlBricksWorkChecklist table = new TableCvlBricksWorkChecklist(context);
        CvlBricksWorkChecklist saved = filled(CvlBricksWorkChecklist.class);
        saved.brick_id = "mob_1";
        saved.qua_insp_id = "quality_7";
        saved.action_status = "0";
        table.insertData(saved);

        assertSameValues(saved, table.select_all_where_brick_id("mob_1"));
        assertSameValues(saved, table.select_all_where_inspection_id("quality_7"));
        assertNull(table.select_all_where_brick_id("mob_2"));
        assertNull(table.select_all_where_inspection_id("quality_8"));

        saved.location = "Block B, second floor";
        saved.brick_status = "1";
        table.updatedataAcc(saved);

        List<CvlBricksWorkChecklist> rows = table.select_all_where_action_status("0");
        assertEquals(1, rows.size());
        assertSameValues(saved, rows.get(0));
    }

    @Test
    public void electricalChecklistIsFoundByItsIdAndItsInspectionAndSignedInPlace() throws Exception {
        TableEleChecklistForCeilingAndExhaustFans table = new TableEleChecklistForCeilingAndExhaustFans(context);
        EleChecklistForCeilingAndExhaustFans saved = filled(EleChecklistForCeilingAndExhaustFans.class);
        saved.ceiling_id = "mob_2";
        saved.qua_insp_id = "electrical_3";
        saved.action_status = "1";
        table.insertData(saved);

        assertSameValues(saved, table.select_all_where_ceiling_id("mob_2"));
        assertSameValues(saved, table.select_all_where_inspection_id("electrical_3"));

        // as help/Utility.updateSignature passes it for form "4"
        table.updatedataSignature("mob_2", "1700000000", "u12", "28.61", "77.20",
                "sig_contractor", "sig_client", "sig_ncb", "", "", "", "0");

        saved.updated_date = "1700000000";
        saved.update_by = "u12";
        saved.location_lat = "28.61";
        saved.location_long = "77.20";
        saved.contractor = "sig_contractor";
        saved.client = "sig_client";
        saved.ncb = "sig_ncb";
        saved.reviewed_by = "";
        saved.approved_by = "";
        saved.issued_by = "";
        saved.action_status = "0";
        assertSameValues(saved, table.select_all_where_ceiling_id("mob_2"));
        assertTrue(table.select_all_where_action_status("1").isEmpty());
    }

    @Test
    public void inspectionSyncOverwritesAChecklistAlreadyStored() throws Exception {
        PortalTest.portal();
        Utility.setUserId(context, PortalTest.USER_ID);
        Utility.setUserType(context, "ncb");
        PortalTest.runAsyncTasksInline();
        // the stand-in's seeded brick-work checklist of project 12, edited on the device
        TableCvlBricksWorkChecklist table = new TableCvlBricksWorkChecklist(context);
        CvlBricksWorkChecklist local = filled(CvlBricksWorkChecklist.class);
        local.brick_id = "brick_seed_1";
        local.action_status = "0";
        table.insertData(local);

        Robolectric.buildService(InspectionSyncService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // one row, holding the portal's values (other tests may have stored more checklists there)
        assertTrue(table.select_all_where_action_status("0").isEmpty());
        int stored = 0;
        for (CvlBricksWorkChecklist row : table.select_all_where_action_status("1")) {
            if (row.brick_id.equals("brick_seed_1")) {
                stored++;
                assertEquals("q_seed_1", row.qua_insp_id);
                assertEquals("12", row.project_id);
            }
        }
        assertEquals(1, stored);
    }

    /** A model with a different value in every field, so a column read into the wrong field shows. */
    private static <T> T filled(Class<T> type) throws Exception {
        Constructor<?> constructor = type.getConstructors()[0];
        Field[] fields = type.getFields();
        Object[] args = new Object[constructor.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            args[i] = fields[i].getName() + " value";
        }
        return type.cast(constructor.newInstance(args));
    }

    private static void assertSameValues(Object expected, Object actual) throws Exception {
        for (Field field : expected.getClass().getFields()) {
            assertEquals(field.getName(), field.get(expected), field.get(actual));
        }
    }
}
