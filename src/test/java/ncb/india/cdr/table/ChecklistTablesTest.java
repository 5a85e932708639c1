package ncb.india.cdr.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;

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
    public void firstSyncOverwritesAChecklistAlreadyStored() throws Exception {
        TableCvlBricksWorkChecklist table = new TableCvlBricksWorkChecklist(context);
        CvlBricksWorkChecklist local = filled(CvlBricksWorkChecklist.class);
        local.brick_id = "b_44";
        local.action_status = "0";
        table.insertData(local);

        JSONObject jsonObject = new JSONObject();
        for (Field field : CvlBricksWorkChecklist.class.getFields()) {
            jsonObject.put(field.getName(), "server " + field.getName());
        }
        jsonObject.put("brick_id", "b_44");

        // the statements login/DataSyncScreen runs for each cvl_bricks_work_checklist entry
        // (DataSyncScreen itself does not compile in the default build yet)
        TableCvlBricksWorkChecklist tableCvlBricksWorkChecklist = new TableCvlBricksWorkChecklist(context);
        CvlBricksWorkChecklist cvlBricksWorkChecklist = new CvlBricksWorkChecklist(jsonObject.optString("brick_id"), jsonObject.optString("project_id"), jsonObject.optString("dated"), jsonObject.optString("time"), jsonObject.optString("sp_no"), jsonObject.optString("location"), jsonObject.optString("bricks_tested_checked"), jsonObject.optString("bricks_tested_observation"), jsonObject.optString("mortar_mix_checked"), jsonObject.optString("mortar_mix_observation"), jsonObject.optString("visual_inspection_checked"), jsonObject.optString("visual_inspection_measurement"), jsonObject.optString("visual_inspection_observation"), jsonObject.optString("ringing_checked"), jsonObject.optString("ringing_observation"), jsonObject.optString("bricks_are_soaked_checked"), jsonObject.optString("bricks_are_soaked_observation"), jsonObject.optString("hacking_of_columns_checked"), jsonObject.optString("hacking_of_columns_measurement"), jsonObject.optString("hacking_of_columns_observation"), jsonObject.optString("proper_laying_checked"), jsonObject.optString("proper_laying_observation"), jsonObject.optString("joints_properly_checked"), jsonObject.optString("joints_properly_measurement"), jsonObject.optString("joints_properly_observation"), jsonObject.optString("verticality_of_brickwork_checked"), jsonObject.optString("verticality_of_brickwork_measurement"), jsonObject.optString("verticality_of_brickwork_observation"), jsonObject.optString("joint_cutting_checked"), jsonObject.optString("joint_cutting_measurement"), jsonObject.optString("joint_cutting_observation"), jsonObject.optString("curing_of_already_checked"), jsonObject.optString("curing_of_already_observation"), jsonObject.optString("created_date"), jsonObject.optString("update_date"), jsonObject.optString("created_by"), jsonObject.optString("updated_by"), jsonObject.optString("location_lat"), jsonObject.optString("location_long"), jsonObject.optString("contractor"), jsonObject.optString("client"), jsonObject.optString("ncb"), jsonObject.optString("reviewed_by"), jsonObject.optString("approved_by"), jsonObject.optString("issued_by"), jsonObject.optString("brick_status"), jsonObject.optString("qua_insp_id"), "1");
        CvlBricksWorkChecklist cvlBricksWorkChecklist1 = tableCvlBricksWorkChecklist.select_all_where_brick_id(cvlBricksWorkChecklist.brick_id);
        if (cvlBricksWorkChecklist1 != null)
            tableCvlBricksWorkChecklist.updatedataAcc(cvlBricksWorkChecklist);
        else
            tableCvlBricksWorkChecklist.insertData(cvlBricksWorkChecklist);

        assertTrue(table.select_all_where_action_status("0").isEmpty());
        List<CvlBricksWorkChecklist> rows = table.select_all_where_action_status("1");
        assertEquals(1, rows.size());
        assertSameValues(cvlBricksWorkChecklist, rows.get(0));
        assertEquals("server location", rows.get(0).location);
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
