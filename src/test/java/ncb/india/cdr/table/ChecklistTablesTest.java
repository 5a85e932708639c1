/*
 * Checks that an inspection sync replaces a brick-work checklist already in the device table with
 * the portal's copy. A row with the seeded brick_id is stored locally with action_status "0", and
 * InspectionSyncService is run once. Afterwards no row may be left at "0", and exactly one row
 * with that id must hold the portal's project and inspection ids.
 */
package ncb.india.cdr.table;

import static org.junit.Assert.assertEquals;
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

import ncb.india.cdr.PortalTest;
import ncb.india.cdr.datasync.InspectionSyncService;
import ncb.india.cdr.help.Utility;

import ncb.india.cdr.model.CvlBricksWorkChecklist;

@RunWith(RobolectricTestRunner.class)
public class ChecklistTablesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void inspectionSyncOverwritesAChecklistAlreadyStored() throws Exception {
        PortalTest.portal();
        Utility.setUserId(context, PortalTest.USER_ID);
        Utility.setUserType(context, "ncb");
        PortalTest.runAsyncTasksInline();
        // the stand-in's seeded brick-work checklist of project 12, edited on the device
        TableCvlBricksWorkChecklist table = new TableCvlBricksWorkChecklist(context);
        // Every field starts as its own name plus " value", for example project_id = "project_id
        // value". So "12" and "q_seed_1" can only appear if the sync wrote over the local row.
        CvlBricksWorkChecklist local = filled(CvlBricksWorkChecklist.class);
        local.brick_id = "brick_seed_1";
        local.action_status = "0";
        table.insertData(local);

        // startCommand(0, 1) passes no flags and start id 1. The main looper is then idled so that
        // work posted back to it finishes before the checks.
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
        // Argument i of the first public constructor gets the name of public field i plus "
        // value", so this assumes a constructor that takes only Strings, one per public field.
        Constructor<?> constructor = type.getConstructors()[0];
        Field[] fields = type.getFields();
        Object[] args = new Object[constructor.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            args[i] = fields[i].getName() + " value";
        }
        return type.cast(constructor.newInstance(args));
    }
}
