/*
 * Checks that a daily report typed on RegularInspectionActivity reaches the portal as a
 * daily_inspection record. That record must carry the stored project's id, its Sp number and the
 * typed observation.
 */
package ncb.india.cdr;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.EditText;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.AssignedProject;
import ncb.india.cdr.table.TableAssignedProject;
import stubs.PortalStore;

@RunWith(RobolectricTestRunner.class)
public class RegularInspectionActivityTest {

    @Test
    public void dailyReportOfAProjectReachesThePortal() {
        PortalStore portal = PortalTest.portal();
        Context context = RuntimeEnvironment.getApplication();
        Utility.setUserId(context, PortalTest.USER_ID);
        // AssignedProject takes 35 strings. All start empty, and only index 6 (the project id) and
        // index 8 (the Sp number) are set, as the asserts on project_id and sp_no below confirm.
        String[] v = new String[35];
        java.util.Arrays.fill(v, "");
        v[6] = "11";
        v[8] = "SP-2024-011";
        new TableAssignedProject(context).insertData(new AssignedProject(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9],
                v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], v[21], v[22], v[23], v[24], v[25],
                v[26], v[27], v[28], v[29], v[30], v[31], v[32], v[33], v[34]));
        final RegularInspectionActivity screen = Robolectric.buildActivity(RegularInspectionActivity.class).setup().get();
        // Counting first makes get(before) the first record added by this submit, whatever the
        // store already held.
        final int before = portal.all("daily_inspection").size();

        ((EditText) screen.findViewById(R.id.etobservation)).setText("Cable trays fixed on level 2");
        screen.findViewById(R.id.bsubmit).performClick();
        PortalTest.pumpUntil("the report to be accepted", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The screen finishing is the sign that the report was accepted.
                return screen.isFinishing();
            }
        });

        JSONObject sent = portal.all("daily_inspection").get(before);
        assertEquals("11", sent.optString("project_id"));
        assertEquals("SP-2024-011", sent.optString("sp_no"));
        assertEquals("Cable trays fixed on level 2", sent.optString("observation"));
    }
}
