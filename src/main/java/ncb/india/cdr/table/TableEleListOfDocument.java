/*
 * Converts document-checklist rows to and from the EleListOfDocument model through SQLite. Writes
 * build a map with getContentValues; reads query the COLUMNS projection and map each row with
 * getModel. The db field is the only state these methods share; each public method fills it
 * through open and releases it through close. Besides its own document_id, a row stores
 * qua_insp_id, which links the checklist to the inspection record it was filled under and supports
 * the second single-row lookup.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.EleListOfDocument;

/**
 * Data access for tbl_ele_list_of_document. Rows are found by document_id, which the schema does
 * not make unique. Each method opens the database itself and closes it before returning.
 */
public class TableEleListOfDocument {
    private static final String TABLE_NAME = "tbl_ele_list_of_document";

    /**
     * Used only in ORDER BY so that single-row lookups take the most recently inserted duplicate.
     * It is never projected or written by this class.
     */
    private static final String KEY_ROWID = "_id";
    private static final String ID = "id";
    private static final String DOCUMENT_ID = "document_id";
    private static final String PROJECT_ID = "project_id";
    private static final String DATE_OF_VISIT = "date_of_visit";
    private static final String SP_NO = "sp_no";
    private static final String LOCATION = "location";
    private static final String DOC_BILL_OF_QUANTITY = "doc_bill_of_quantity";
    private static final String DOC_APPROVED_DRAWING = "doc_approved_drawing";
    private static final String DOC_TEST_CERTIFICATES = "doc_test_certificates";
    private static final String DOC_IS_BIS_STANDARDS = "doc_is_bis_standards";
    private static final String DOC_CLIENT_GUIDE = "doc_client_guide";
    private static final String DOC_ANY_OTHER_DOCUMENT = "doc_any_other_document";
    private static final String CREATED_DATE = "created_date";
    private static final String UPDATED_DATE = "updated_date";
    private static final String CREATED_BY = "created_by";
    private static final String UPDATED_BY = "updated_by";
    private static final String LOCATION_LAT = "location_lat";
    private static final String LOCATION_LONG = "location_long";
    private static final String CONTRACTOR = "contractor";
    private static final String CLIENT = "client";
    private static final String NCB = "ncb";
    private static final String REVIEWED_BY = "reviewed_by";
    private static final String APPROVED_BY = "approved_by";
    private static final String ISSUED_BY = "issued_by";
    private static final String DOCUMENT_STATUS = "document_status";
    private static final String QUA_INSP_ID = "qua_insp_id";
    private static final String ACTION_STATUS = "action_status";

    /**
     * getModel reads these columns by position, giving 27 entries, indices 0 to 26. For example,
     * index 1 is document_id, 25 is qua_insp_id and 26 is action_status. Reordering this array
     * without reordering getModel puts values in the wrong fields.
     */
    private static final String[] COLUMNS = {
            ID, DOCUMENT_ID, PROJECT_ID, DATE_OF_VISIT, SP_NO, LOCATION, DOC_BILL_OF_QUANTITY,
            DOC_APPROVED_DRAWING, DOC_TEST_CERTIFICATES, DOC_IS_BIS_STANDARDS, DOC_CLIENT_GUIDE,
            DOC_ANY_OTHER_DOCUMENT, CREATED_DATE, UPDATED_DATE, CREATED_BY, UPDATED_BY, LOCATION_LAT,
            LOCATION_LONG, CONTRACTOR, CLIENT, NCB, REVIEWED_BY, APPROVED_BY, ISSUED_BY, DOCUMENT_STATUS,
            QUA_INSP_ID, ACTION_STATUS
    };

    private DatabaseHelper dbhelper;
    /**
     * Null until open runs, so close on an unopened instance throws NullPointerException.
     */
    private SQLiteDatabase db;

    /**
     * Only creates the helper; opening is deferred to each method.
     */
    public TableEleListOfDocument(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    /**
     * Each data method calls this itself, so outside code needs it only when chaining.
     */
    public TableEleListOfDocument open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    public void close() {
        db.close();
    }

    public void insertData(EleListOfDocument model) {
        open();
        // A rejected row surfaces as android.database.SQLException from insertOrThrow rather than
        // as a -1 return.
        db.insertOrThrow(TABLE_NAME, null, getContentValues(model));
        close();
    }

    /**
     * Rewrites every column of the rows with this document_id. Nothing is inserted when none match.
     */
    public void updatedataAcc(EleListOfDocument model) {
        open();
        // Every column, including id, document_id and qua_insp_id, is overwritten on each row that
        // shares the document_id. A null model field becomes NULL. The affected-row count is
        // discarded.
        db.update(TABLE_NAME, getContentValues(model), DOCUMENT_ID + "=?",
                new String[]{model.document_id});
        close();
    }

    /**
     * Stores the signature ids and the place and time of signing on the row with this document_id.
     */
    public void updatedataSignature(String document_id, String updated_date, String updated_by,
                                    String location_lat, String location_long, String contractor,
                                    String client, String ncb, String reviewed_by, String approved_by,
                                    String issued_by, String action_status) {
        open();
        // Only the eleven signature and status columns are set. The document flags,
        // document_status and qua_insp_id are left as stored.
        ContentValues values = new ContentValues();
        values.put(UPDATED_DATE, updated_date);
        values.put(UPDATED_BY, updated_by);
        values.put(LOCATION_LAT, location_lat);
        values.put(LOCATION_LONG, location_long);
        values.put(CONTRACTOR, contractor);
        values.put(CLIENT, client);
        values.put(NCB, ncb);
        values.put(REVIEWED_BY, reviewed_by);
        values.put(APPROVED_BY, approved_by);
        values.put(ISSUED_BY, issued_by);
        values.put(ACTION_STATUS, action_status);
        db.update(TABLE_NAME, values, DOCUMENT_ID + "=?", new String[]{document_id});
        close();
    }

    /**
     * Returns the newest row with this document_id, or null when there is none.
     */
    public EleListOfDocument select_all_where_document_id(String document_id) {
        open();
        EleListOfDocument model = null;
        // An empty cursor leaves model null; with duplicates, the highest _id wins.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, DOCUMENT_ID + "=?", new String[]{document_id},
                null, null, KEY_ROWID + " DESC");
        if (cursor.moveToFirst()) {
            model = getModel(cursor);
        }
        cursor.close();
        close();
        return model;
    }

    /**
     * Returns the newest checklist saved under this inspection record (qua_insp_id), or null.
     */
    public EleListOfDocument select_all_where_inspection_id(String qua_insp_id) {
        open();
        EleListOfDocument model = null;
        // The lookup goes through qua_insp_id instead of document_id, with the same newest-first
        // choice. Example: two checklists saved under inspection "Q1" return the one inserted
        // last.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, QUA_INSP_ID + "=?", new String[]{qua_insp_id},
                null, null, KEY_ROWID + " DESC");
        if (cursor.moveToFirst()) {
            model = getModel(cursor);
        }
        cursor.close();
        close();
        return model;
    }

    /**
     * Rows with this action_status, newest first; "0" marks rows not yet sent. Never null.
     */
    public List<EleListOfDocument> select_all_where_action_status(String action_status) {
        open();
        List<EleListOfDocument> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, ACTION_STATUS + "=?", new String[]{action_status},
                null, null, KEY_ROWID + " DESC");
        // The do-while runs only after moveToFirst succeeds, so an empty result yields an empty
        // list and never reaches getModel.
        if (cursor.moveToFirst()) {
            do {
                list.add(getModel(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return list;
    }

    /**
     * Keys are column names, so the order of the puts is irrelevant. _id is never put, leaving it
     * to the table.
     */
    private ContentValues getContentValues(EleListOfDocument model) {
        ContentValues values = new ContentValues();
        values.put(ID, model.id);
        values.put(DOCUMENT_ID, model.document_id);
        values.put(PROJECT_ID, model.project_id);
        values.put(DATE_OF_VISIT, model.date_of_visit);
        values.put(SP_NO, model.sp_no);
        values.put(LOCATION, model.location);
        values.put(DOC_BILL_OF_QUANTITY, model.doc_bill_of_quantity);
        values.put(DOC_APPROVED_DRAWING, model.doc_approved_drawing);
        values.put(DOC_TEST_CERTIFICATES, model.doc_test_certificates);
        values.put(DOC_IS_BIS_STANDARDS, model.doc_is_bis_standards);
        values.put(DOC_CLIENT_GUIDE, model.doc_client_guide);
        values.put(DOC_ANY_OTHER_DOCUMENT, model.doc_any_other_document);
        values.put(CREATED_DATE, model.created_date);
        values.put(UPDATED_DATE, model.updated_date);
        values.put(CREATED_BY, model.created_by);
        values.put(UPDATED_BY, model.updated_by);
        values.put(LOCATION_LAT, model.location_lat);
        values.put(LOCATION_LONG, model.location_long);
        values.put(CONTRACTOR, model.contractor);
        values.put(CLIENT, model.client);
        values.put(NCB, model.ncb);
        values.put(REVIEWED_BY, model.reviewed_by);
        values.put(APPROVED_BY, model.approved_by);
        values.put(ISSUED_BY, model.issued_by);
        values.put(DOCUMENT_STATUS, model.document_status);
        // The link to the parent inspection record is written here; both the insert and the full
        // update in updatedataAcc carry it.
        values.put(QUA_INSP_ID, model.qua_insp_id);
        values.put(ACTION_STATUS, model.action_status);
        return values;
    }

    /**
     * Cursor columns are in COLUMNS order, which is the constructor's order.
     */
    private EleListOfDocument getModel(Cursor cursor) {
        // A NULL column comes back as null from getString. The 27 arguments follow COLUMNS
        // exactly, ending with qua_insp_id at 25 and action_status at 26.
        return new EleListOfDocument(
                cursor.getString(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getString(4),
                cursor.getString(5),
                cursor.getString(6),
                cursor.getString(7),
                cursor.getString(8),
                cursor.getString(9),
                cursor.getString(10),
                cursor.getString(11),
                cursor.getString(12),
                cursor.getString(13),
                cursor.getString(14),
                cursor.getString(15),
                cursor.getString(16),
                cursor.getString(17),
                cursor.getString(18),
                cursor.getString(19),
                cursor.getString(20),
                cursor.getString(21),
                cursor.getString(22),
                cursor.getString(23),
                cursor.getString(24),
                cursor.getString(25),
                cursor.getString(26));
    }
}
