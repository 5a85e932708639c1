/*
 * Static helpers that act on SubmittedFormListActivity, its cards and their checklist dialog
 * through views and adapters, and that store the selected project and catalogue rows the screens
 * read. Rows and cards come from getView(i, null, lv), so each call builds a fresh view; taps on
 * these views start activities, which are read back from the list's Robolectric shadow.
 */
package ncb.india.cdr.inspection;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ncb.india.cdr.R;
import ncb.india.cdr.SubmittedFormListActivity;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.ProjectFormList;
import ncb.india.cdr.table.TableForms;
import ncb.india.cdr.model.Forms;

/** Taps on SubmittedFormListActivity and its checklist dialog, as a user would. */
final class ListScreen {

    private ListScreen() {
    }

    /** What ProjectList stores when a project is tapped. */
    static void selectProject(Context c, String id, String title, String client, String spNo, String branch) {
        // Every project field goes to Utility's preferences for the given context.
        Utility.setSelectedProjectName(c, title);
        Utility.setSelectedProjectClientName(c, client);
        Utility.setSelectedProjectSpNo(c, spNo);
        Utility.setSelectedProjectBranch(c, branch);
        Utility.setSelectedProjectId(c, id);
    }

    /** The two record rows of the form catalogue that MainActivity seeds. */
    static void seedRecordForms(Context c) {
        // Adds form ids 24 and 25 to the form catalogue.
        TableForms forms = new TableForms(c);
        forms.insertData(new Forms("24", "Electrical Quality Inspection Record", "ele_electrical_quality_inspection_record"));
        forms.insertData(new Forms("25", "Quality Inspection Record", "cvl_quality_inspection_record_annexure_ii"));
    }

    static SubmittedFormListActivity open() {
        return Robolectric.buildActivity(SubmittedFormListActivity.class).setup().get();
    }

    /** Taps the add button without dragging it. */
    static void tapAdd(SubmittedFormListActivity list) {
        View fab = list.findViewById(R.id.fabadd);
        // Down and up land on the same point, 50 ms apart, so the button's touch handling sees a
        // tap with no movement.
        long t = SystemClock.uptimeMillis();
        fab.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        fab.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** The card of the inspection whose record id is tableId, or null. */
    static View card(SubmittedFormListActivity list, String tableId) {
        ListView lv = (ListView) list.findViewById(R.id.list_project);
        Adapter adapter = lv.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            ProjectFormList item = (ProjectFormList) adapter.getItem(i);
            // The first item with this table_id wins; a new view is built for it.
            if (item.table_id.equals(tableId)) {
                return adapter.getView(i, null, lv);
            }
        }
        return null;
    }

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** Taps the card's checklist button and returns the dialog's list. */
    static ListView checklistDialog(View card) {
        card.findViewById(R.id.baddchecklist).performClick();
        // Runs the click's posted work so the dialog exists before getLatestDialog is asked for
        // it.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no checklist dialog", dialog);
        ListView lv = (ListView) dialog.findViewById(R.id.mylistview);
        assertNotNull("dialog has no checklist list", lv);
        return lv;
    }

    /** The row of the dialog whose text is name. */
    static View row(ListView lv, String name) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            if (text(row, R.id.tvchecklist).equals(name)) {
                return row;
            }
        }
        // A missing row fails the test rather than returning null.
        throw new AssertionError("no checklist row " + name);
    }

    /** Taps a dialog row and returns the checklist screen it starts. */
    static Intent tap(SubmittedFormListActivity list, View row) {
        row.findViewById(R.id.llitem).performClick();
        // getNextStartedActivity consumes the intent, so a second call after the same tap sees
        // nothing.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertNotNull("the row starts nothing", started);
        return started;
    }

    static boolean ticked(View row) {
        // A row counts as ticked only while its done icon is visible.
        return row.findViewById(R.id.ivdone).getVisibility() == View.VISIBLE;
    }

    static void assertStarted(Intent intent, Class<?> cls) {
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        // The class name must match exactly; a subclass of cls fails.
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(cls.getName()));
    }
}
