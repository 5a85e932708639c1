/*
 * Drives the checklist and record form screens under Robolectric, each page run through WebForm,
 * and checks what they write to the app's SQLite database. Before each test, setUp sets the user
 * id and seeds the record rows of the form catalogue. Each test then stores a selected project
 * with ListScreen.selectProject before it opens any screen. The helpers launch an activity from an
 * intent, fill its page, press Save and read form_id and table_id from the next started activity.
 * Where a test needs it, they open the database file directly to count or rewrite rows. The
 * per-form tests collect every failing form into one list and assert once, so a single run reports
 * all of them.
 */
package ncb.india.cdr.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ncb.india.cdr.SubmittedFormListActivity;
import ncb.india.cdr.UploadSignatureImages;
import ncb.india.cdr.formCivil.PlasterWork;
import ncb.india.cdr.formCivil.QualityInspectionRecord;
import ncb.india.cdr.formElectrical.ElectricalQualityInspectionRecordForm1;
import ncb.india.cdr.formElectrical.MechanicalQualityInspectionRecordForm2;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.CvlPlasterWork;
import ncb.india.cdr.table.DatabaseHelper;
import ncb.india.cdr.table.TableCvlPlasterWork;

/**
 * The checklist forms: saved through their activity's prompt under the inspection whose dialog
 * opened them, reopened read back, and every form page against its activity.
 */
@RunWith(RobolectricTestRunner.class)
public class ChecklistFormsTest {

    /**
     * The Robolectric application, fetched again by setUp before each test; every helper reaches
     * preferences and the database file through it.
     */
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The civil test expects this same user id in both created_by and updated_by of the stored
        // checklist.
        Utility.setUserId(app, "101");
        ListScreen.seedRecordForms(app);
    }

    @Test
    public void civilChecklistIsSavedUnderItsInspectionAndReopenedWithItsValues() {
        // Project 12 has branch civil, so newRecord can save a QualityInspectionRecord (form 25)
        // with value 19 ticked. The id it returns is the table_id passed on to the signature
        // screen, which is also what the list card is found by.
        ListScreen.selectProject(app, "12", "Hostel Building Civil Works", "Meera Shah", "SP-2024-012", "civil");
        String record = newRecord(QualityInspectionRecord.class, "25", "19");

        SubmittedFormListActivity list = ListScreen.open();
        // The row is looked up by its text in the dialog; before any save it must show no tick.
        View row = ListScreen.row(ListScreen.checklistDialog(ListScreen.card(list, record)), "Plaster Work");
        assertFalse(ListScreen.ticked(row));
        Intent open = ListScreen.tap(list, row);
        ListScreen.assertStarted(open, PlasterWork.class);
        // Value 19 is both the ticked checklist value and the form_id the saved checklist reports;
        // the returned list is the page as typed, before Save.
        List<String> saved = saveChecklist(open, "19");

        // The checklist row is looked up by the record id, which it stores as qua_insp_id.
        CvlPlasterWork stored = new TableCvlPlasterWork(app).select_all_where_inspection_id(record);
        assertNotNull(stored);
        assertEquals(record, stored.qua_insp_id);
        assertEquals("0", stored.plaster_status);
        // the saving user and the time each go to their own slot
        assertEquals("101", stored.created_by);
        assertEquals("101", stored.updated_by);
        // Both dates must parse as longs; the update time may equal but not precede the creation
        // time.
        assertTrue(stored.updated_date, Long.parseLong(stored.updated_date) >= Long.parseLong(stored.created_date));

        // A fresh list screen reads the database again, so the dialog row is now ticked and
        // tapping it opens the stored checklist in view mode.
        list = ListScreen.open();
        row = ListScreen.row(ListScreen.checklistDialog(ListScreen.card(list, record)), "Plaster Work");
        assertTrue(ListScreen.ticked(row));
        WebForm view = WebForm.of(launch(ListScreen.tap(list, row)));
        assertEquals("ViewData", view.onload());
        assertEquals(saved, view.state());
    }

    /**
     * Every checklist the dialog can open (Utility.getIntentForCheckList) and the three records:
     * the page's fields, sent with its save message, must make the activity store the row (a key
     * the activity reads and the page lacks drops the whole save), and the row must be found again
     * under its inspection.
     */
    @Test
    public void everyFormPageSendsEveryKeyItsActivityReads() {
        ListScreen.selectProject(app, "11", "Substation Wiring Block A", "Meera Shah", "SP-2024-011", "electrical");
        List<String> failures = new ArrayList<>();
        int checked = 0;
        // Form ids 1 to 30 are probed; an id with no checklist intent is skipped and not counted.
        for (int id = 1; id <= 30; id++) {
            String formId = String.valueOf(id);
            Intent intent = Utility.getIntentForCheckList(app, formId);
            if (intent == null) {
                continue;
            }
            // Each form gets its own inspection id, so rows from different forms cannot match each
            // other's lookups.
            String inspection = "insp_" + formId;
            intent.putExtra("key_quality_inspection", inspection);
            // An empty table_id is how newChecklists also opens a new form.
            intent.putExtra("table_id", "");
            String failure = saveAndReopen(intent, formId, inspection);
            // The list lookup runs only after saveAndReopen passed, so each form adds at most one
            // failure.
            if (failure == null && Utility.checkInspectionIdInForm(app, formId, inspection) == null) {
                failure = "form " + formId + ": the submitted list does not find it under " + inspection;
            }
            if (failure != null) {
                failures.add(failure);
            }
            checked++;
        }
        // The records are opened with no inspection extras; saveAndReopen reopens them by the
        // table_id their save returned.
        for (Object[] record : new Object[][]{
                {ElectricalQualityInspectionRecordForm1.class, "24"},
                {MechanicalQualityInspectionRecordForm2.class, "15"},
                {QualityInspectionRecord.class, "25"}}) {
            String failure = saveAndReopen(new Intent(app, (Class<?>) record[0]), (String) record[1], null);
            if (failure != null) {
                failures.add(failure);
            }
            checked++;
        }
        // 22 is 19 checklist ids plus the 3 records, so a change in how many ids
        // Utility.getIntentForCheckList answers fails here, before the failure list is reported.
        assertEquals(22, checked);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /**
     * A new form saved and then saved again from the same still-open screen (back from the
     * signature screen) stays one stored row: the second save updates the first.
     */
    @Test
    public void aNewFormSavedTwiceFromItsOpenScreenIsStoredOnce() {
        ListScreen.selectProject(app, "11", "Substation Wiring Block A", "Meera Shah", "SP-2024-011", "electrical");
        List<String> failures = new ArrayList<>();
        for (Map.Entry<String, Intent> checklist : newChecklists("twice_").entrySet()) {
            String formId = checklist.getKey();
            List<String> ids = saveTwice(checklist.getValue());
            // Counts rows keyed by this form's inspection in every table declaring a qua_insp_id
            // text column, so a second row in any checklist table gives 2.
            int rows = rows("qua_insp_id text", "qua_insp_id = ?", "twice_" + formId);
            // The second save must also hand on the same table_id as the first.
            if (rows != 1 || !ids.get(0).equals(ids.get(1))) {
                failures.add("form " + formId + ": " + rows + " rows, ids " + ids);
            }
        }
        for (Object[] record : new Object[][]{
                {ElectricalQualityInspectionRecordForm1.class, "24"},
                {MechanicalQualityInspectionRecordForm2.class, "15"},
                {QualityInspectionRecord.class, "25"}}) {
            List<String> ids = saveTwice(new Intent(app, (Class<?>) record[0]));
            // The records are counted by their list row in tbl_forms_inspection, matched on form
            // id and the id from the first save; a second save that inserted again would give 2.
            int links = rows("tbl_forms_inspection (", "form_id = ? and table_id = ?", (String) record[1], ids.get(0));
            if (links != 1 || !ids.get(0).equals(ids.get(1))) {
                failures.add("form " + record[1] + ": " + links + " list rows, ids " + ids);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /**
     * A stored form reopened and saved again keeps the creation date and creator it was stored
     * with: the edit only rewrites the updated date and updater.
     */
    @Test
    public void editingAStoredFormKeepsItsCreationDateAndCreator() {
        ListScreen.selectProject(app, "11", "Substation Wiring Block A", "Meera Shah", "SP-2024-011", "electrical");
        List<String> failures = new ArrayList<>();
        for (Map.Entry<String, Intent> checklist : newChecklists("edit_").entrySet()) {
            String formId = checklist.getKey();
            // Checklist rows are found by qua_insp_id equal to the inspection set by
            // newChecklists.
            String failure = editKeepsCreated(checklist.getValue(), "qua_insp_id text", "qua_insp_id", "edit_" + formId);
            if (failure != null) {
                failures.add("form " + formId + ": " + failure);
            }
        }
        // Each record with its form id, the create-statement text that picks its table, and the
        // key column holding the saved id.
        for (Object[] record : new Object[][]{
                {ElectricalQualityInspectionRecordForm1.class, "24", "tbl_ele_electrical_quality_inspection_record (", "electrical_id"},
                {MechanicalQualityInspectionRecordForm2.class, "15", "tbl_mechanical_work_checklist (", "mechanical_id"},
                {QualityInspectionRecord.class, "25", "tbl_cvl_quality_inspection_record_annexure_ii (", "quality_id"}}) {
            String failure = editKeepsCreated(new Intent(app, (Class<?>) record[0]), (String) record[2], (String) record[3], null);
            if (failure != null) {
                failures.add("form " + record[1] + ": " + failure);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    // ---

    /** The open intent of each checklist form by form id, for a new form under prefix + form id. */
    private Map<String, Intent> newChecklists(String prefix) {
        // A LinkedHashMap keeps form-id order, so failures are listed in that order.
        Map<String, Intent> checklists = new LinkedHashMap<>();
        for (int id = 1; id <= 30; id++) {
            String formId = String.valueOf(id);
            Intent intent = Utility.getIntentForCheckList(app, formId);
            if (intent != null) {
                intent.putExtra("key_quality_inspection", prefix + formId);
                intent.putExtra("table_id", "");
                checklists.put(formId, intent);
            }
        }
        return checklists;
    }

    private static Activity launch(Intent intent) {
        try {
            // Resolves the intent's component class by name; a name that is not a loadable class
            // becomes a test failure.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume, so its WebView has
            // already loaded its page when WebForm.of reads the last loaded URL.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Saves a new record through its page with the given checklists ticked; returns its id. */
    private String newRecord(Class<? extends Activity> cls, String formId, String... checklists) {
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        WebForm page = WebForm.of(activity);
        assertEquals("setData", page.onload());
        // Empty text fields get the tag "record"; every checkbox whose value is not one of the
        // given checklists is cleared.
        assertTrue(page.type("record", checklists).save());
        Intent next = shadowOf(activity).getNextStartedActivity();
        ListScreen.assertStarted(next, UploadSignatureImages.class);
        assertEquals(formId, next.getStringExtra("form_id"));
        // This table_id is the id later used to find the record's card in the list.
        return next.getStringExtra("table_id");
    }

    /** Opens a new checklist, fills every field and saves; returns the page as sent. */
    private List<String> saveChecklist(Intent open, String formId) {
        Activity activity = launch(open);
        WebForm page = WebForm.of(activity);
        assertEquals("setData", page.onload());
        page.type("checklist " + formId);
        // Captured before Save so the reopened view can be compared with exactly what was typed.
        List<String> sent = page.state();
        assertTrue(page.save());
        Intent next = shadowOf(activity).getNextStartedActivity();
        ListScreen.assertStarted(next, UploadSignatureImages.class);
        assertEquals(formId, next.getStringExtra("form_id"));
        return sent;
    }

    /** Saves a new form, then saves it again from the same screen; returns the two saved ids. */
    private static List<String> saveTwice(Intent intent) {
        Activity activity = launch(intent);
        WebForm page = WebForm.of(activity);
        assertEquals("setData", page.onload());
        // Only checkbox value 16 is ticked; every empty text field is filled.
        page.type("twice", "16");
        List<String> ids = new ArrayList<>();
        // Both saves use the same activity and page with no relaunch; each pass reads that save's
        // started intent, so ids holds the first and the second table_id in order.
        for (int i = 0; i < 2; i++) {
            assertTrue(page.save());
            Intent next = shadowOf(activity).getNextStartedActivity();
            ListScreen.assertStarted(next, UploadSignatureImages.class);
            ids.add(next.getStringExtra("table_id"));
        }
        return ids;
    }

    /** Rows matching where, summed over every table whose create statement contains schema. */
    private int rows(String schema, String where, String... args) {
        // A separate read-only connection to the app's database file; table names come from
        // sqlite_master, not from the app's table classes.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(DatabaseHelper.DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        int rows = 0;
        for (String table : tables(db, schema)) {
            // The where clause and args are applied to each table in turn and the counts added.
            rows += (int) DatabaseUtils.queryNumEntries(db, table, where, args);
        }
        db.close();
        return rows;
    }

    /** The tables whose create statement contains schema. */
    private static List<String> tables(SQLiteDatabase db, String schema) {
        List<String> names = new ArrayList<>();
        // Matches the text of each create statement, so "qua_insp_id text" picks every table
        // declaring that column with that type, and "tbl_forms_inspection (" only the table whose
        // name is directly followed by its column list.
        Cursor tables = db.rawQuery("select name from sqlite_master where type = 'table' and sql like ?",
                new String[]{"%" + schema + "%"});
        while (tables.moveToNext()) {
            names.add(tables.getString(0));
        }
        tables.close();
        return names;
    }

    /** Null when the page's save stored a row that reopens in view mode, else why not. */
    private String saveAndReopen(Intent intent, String formId, String inspection) {
        Activity activity = launch(intent);
        WebForm page = WebForm.of(activity);
        // Prefix of every failure message, naming the form id, the activity and the page it
        // loaded.
        String name = "form " + formId + " (" + activity.getClass().getSimpleName() + ", " + page.url + ")";
        if (!"setData".equals(page.onload())) {
            return name + ": a new form is not answered with setData";
        }
        // A new form must show neither button, while the stored one must show both.
        if (page.offers("Next") || page.offers("View more")) {
            return name + ": a new form offers Next or View more";
        }
        // Cleared so that only this save's "No value for" log lines, the message org.json gives
        // for a missing key, are reported.
        ShadowLog.reset();
        page.type("contract " + formId, "16");
        if (!page.save()) {
            return name + ": save message \"" + page.saveMessage() + "\" not handled";
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Anything other than the signature screen starting counts as nothing stored.
        if (next == null || !next.getComponent().getClassName().equals(UploadSignatureImages.class.getName())) {
            List<String> why = new ArrayList<>();
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.msg != null && item.msg.contains("No value for")) {
                    why.add(item.msg);
                }
            }
            return name + ": nothing stored " + why;
        }
        if (!formId.equals(next.getStringExtra("form_id"))) {
            return name + ": goes on with form_id " + next.getStringExtra("form_id");
        }
        // The reopen copies the open intent; table_id becomes the inspection for a checklist or
        // the saved id for a record, where inspection is null.
        Intent again = new Intent(intent);
        again.putExtra("table_id", inspection != null ? inspection : next.getStringExtra("table_id"));
        WebForm reopened = WebForm.of(launch(again));
        if (!"ViewData".equals(reopened.onload())) {
            return name + ": the saved row does not reopen in view mode";
        }
        if (!reopened.offers("Next") || !reopened.offers("View more")) {
            return name + ": a stored form does not offer Next and View more";
        }
        return null;
    }

    /**
     * Saves a new form, gives its stored row (column = the inspection, or the saved id, in the
     * tables whose create statement contains schema) another created_date and created_by, reopens
     * it and saves it again; null when the row keeps both.
     */
    private String editKeepsCreated(Intent intent, String schema, String column, String inspection) {
        Activity activity = launch(intent);
        WebForm page = WebForm.of(activity);
        assertEquals("setData", page.onload());
        assertTrue(page.type("edit", "16").save());
        // For a record, the key is the saved id read from the signature screen's intent.
        String key = inspection != null ? inspection : shadowOf(activity).getNextStartedActivity().getStringExtra("table_id");
        String where = column + " = ?";
        // Opened read-write to rewrite the creation fields outside the app, so any edit that sets
        // them again is seen.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(DatabaseHelper.DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        for (String table : tables(db, schema)) {
            db.execSQL("update " + table + " set created_date = '1600000000', created_by = '999' where "
                    + where, new String[]{key});
        }
        // Closed before the activity is launched again and opens the database itself.
        db.close();
        Intent again = new Intent(intent);
        again.putExtra("table_id", key);
        WebForm reopened = WebForm.of(launch(again));
        // The reopened page is saved with its loaded values, with nothing typed.
        if (!"ViewData".equals(reopened.onload()) || !reopened.save()) {
            return "the stored form does not reopen and save";
        }
        where += " and created_date = '1600000000' and created_by = '999'";
        // Exactly one row under the key must still carry both rewritten values.
        return rows(schema, where, key) == 1 ? null : "created_date and created_by not kept";
    }
}
