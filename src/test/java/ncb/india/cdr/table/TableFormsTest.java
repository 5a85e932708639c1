package ncb.india.cdr.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ncb.india.cdr.model.Forms;

@RunWith(RobolectricTestRunner.class)
public class TableFormsTest {

    @Test
    public void formCatalogueIsStoredAndReadBackOnTheAppSchema() {
        TableForms forms = new TableForms(RuntimeEnvironment.getApplication());
        forms.insertData(new Forms("4", "Checklist for Ceiling and Exhaust Fans", "ele_checklist_for_ceiling_and_exhaust_fans"));
        forms.insertData(new Forms("16", "Brick Work Checklist", "cvl_bricks_work_checklist"));
        // a second identical seed row is folded by the distinct query
        forms.insertData(new Forms("16", "Brick Work Checklist", "cvl_bricks_work_checklist"));

        assertEquals(2, forms.select_all().size());
        assertEquals("cvl_bricks_work_checklist", forms.select_all_where_from_id("16").form_table);
        assertNull(forms.select_all_where_from_id("99"));

        forms.delete_all();
        assertEquals(0, forms.select_all().size());
    }
}
