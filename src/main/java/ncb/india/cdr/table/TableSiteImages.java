/*
 * Persists site image records in a local SQLite table and converts rows to SiteImageModel objects;
 * each record holds a remote and a local URL, project, form and table ids, coordinates, the time
 * added and an action status. Every method brackets one statement with open() and close(),
 * replacing the shared db field each time. site_image_id keys update, single lookup, delete and
 * the action-status update. Lists can be read in full, by table id and form id together, or by
 * action status, and are always requested newest _id first. All reads use one ten-column
 * projection whose order fixes which cursor index feeds each SiteImageModel argument.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.SiteImageModel;

public class TableSiteImages {
    /**
     * Created in the constructor and asked for a writable database on every open().
     */
    private DatabaseHelper dbhelper;
    /**
     * Set by open() and read by close(). It is null before the first open().
     */
    private SQLiteDatabase db;
    // Table name
    public static final String TABLE_NAME_TableSiteImages = "tbl_site_images";

    // Table Columns names
    private static final String KEY_ROWID = "_id";
    /**
     * site_image_id has no unique constraint, so the same id can appear on several rows and every
     * keyed method acts on all of them.
     */
    private static final String SITE_IMAGE_ID = "site_image_id";
    private static final String SITE_IMAGE_URL = "site_image_url";
    private static final String PROJECT_ID = "project_id";
    private static final String FORM_ID = "form_id";
    /**
     * table_id and form_id are only searched together, in select_all_where_table_id_form_id.
     */
    private static final String TABLE_ID = "table_id";
    private static final String SITE_IMAGE_LOCAL_URL = "site_image_local_url";
    /**
     * The coordinates are text columns, so they keep whatever string form the model holds, and no
     * numeric comparison is ever done on them.
     */
    private static final String SITE_IMAGE_LAT = "site_image_lat";
    private static final String SITE_IMAGE_LONG = "site_image_long";
    /**
     * Lists are sorted by _id, not by added_time, so insertion order decides position even when
     * added_time values disagree with it.
     */
    private static final String ADDED_TIME = "added_time";

    private static final String ACTION_STATUS = "action_status";

    // SQL statement to create table
    public static final String TABLE_CREATE_TableSiteImages =
            "create table " + TABLE_NAME_TableSiteImages
                    + " ("
                    + KEY_ROWID + " integer primary key autoincrement,"
                    + SITE_IMAGE_ID + " text,"
                    + SITE_IMAGE_URL + " text,"
                    + PROJECT_ID + " text,"
                    + FORM_ID + " text,"
                    + TABLE_ID + " text,"
                    + SITE_IMAGE_LOCAL_URL + " text,"
                    + SITE_IMAGE_LAT + " text,"
                    + SITE_IMAGE_LONG + " text,"
                    + ADDED_TIME + " text,"
                    + ACTION_STATUS + " text"
                    + ")";


    /**
     * Only builds the helper. The database is opened lazily by each method.
     */
    public TableSiteImages(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    public TableSiteImages open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    /**
     * Closes the handle from the last open(); throws NullPointerException if open() never ran.
     */
    public void close() {
        db.close();
    }

    /**
     * Adds a new row on every call, even for an existing site_image_id. Null model fields are
     * stored as SQL NULL.
     */
    public void insertData(SiteImageModel siteImage) {
        open();
        ContentValues contentValues = new ContentValues();
        contentValues.put(SITE_IMAGE_ID, siteImage.site_image_id);
        contentValues.put(SITE_IMAGE_URL, siteImage.site_image_url);
        contentValues.put(PROJECT_ID, siteImage.project_id);
        contentValues.put(FORM_ID, siteImage.form_id);
        contentValues.put(TABLE_ID, siteImage.table_id);
        contentValues.put(SITE_IMAGE_LOCAL_URL, siteImage.site_image_local_url);
        contentValues.put(SITE_IMAGE_LAT, siteImage.site_image_lat);
        contentValues.put(SITE_IMAGE_LONG, siteImage.site_image_long);
        contentValues.put(ADDED_TIME, siteImage.added_time);
        contentValues.put(ACTION_STATUS, siteImage.action_status);

        // Throws SQLException on failure rather than returning -1.
        db.insertOrThrow(TABLE_NAME_TableSiteImages, null, contentValues);
        close();
    }

    /**
     * Rewrites all ten data columns of each row with the model's site_image_id. When no row
     * matches it inserts nothing, and the returned row count is ignored.
     */
    public void updatedataAcc(SiteImageModel siteImage) {
        open();
        ContentValues contentValues = new ContentValues();
        contentValues.put(SITE_IMAGE_ID, siteImage.site_image_id);
        contentValues.put(SITE_IMAGE_URL, siteImage.site_image_url);
        contentValues.put(PROJECT_ID, siteImage.project_id);
        contentValues.put(FORM_ID, siteImage.form_id);
        contentValues.put(TABLE_ID, siteImage.table_id);
        contentValues.put(SITE_IMAGE_LOCAL_URL, siteImage.site_image_local_url);
        contentValues.put(SITE_IMAGE_LAT, siteImage.site_image_lat);
        contentValues.put(SITE_IMAGE_LONG, siteImage.site_image_long);
        contentValues.put(ADDED_TIME, siteImage.added_time);
        contentValues.put(ACTION_STATUS, siteImage.action_status);

        db.update(TABLE_NAME_TableSiteImages, contentValues,
                SITE_IMAGE_ID + "=?", new String[]{siteImage.site_image_id});
        close();
    }

    /**
     * Returns every row newest _id first, including duplicates because distinct is false. The list
     * is empty when the table is.
     */
    public List<SiteImageModel> select_all() {
        open();
        List<SiteImageModel> list = new ArrayList<>();
        Cursor cursor = db.query(false, TABLE_NAME_TableSiteImages,
                new String[]{
                        SITE_IMAGE_ID,
                        SITE_IMAGE_URL,
                        PROJECT_ID,
                        FORM_ID,
                        TABLE_ID,
                        SITE_IMAGE_LOCAL_URL,
                        SITE_IMAGE_LAT,
                        SITE_IMAGE_LONG,
                        ADDED_TIME,
                        ACTION_STATUS
                }, null, null, null, null, KEY_ROWID + " DESC", null);

        // Index 0 is site_image_id and 9 is action_status, in projection order. The constructor
        // receives them in that same sequence.
        if (cursor.moveToFirst()) {
            do {
                list.add(new SiteImageModel(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7),
                        cursor.getString(8),
                        cursor.getString(9)
                ));

            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return list;
    }

    /**
     * Returns null when no row matches. When several rows share the id, the loop overwrites
     * siteImage each time. For example, rows with _id 8 and 2 arrive as 8 then 2, so the row with
     * _id 2 is returned.
     */
    public SiteImageModel select_all_where_siteImage_id(String mSITE_IMAGE_ID) {
        open();
        SiteImageModel siteImage = null;
        Cursor cursor = db.query(false, TABLE_NAME_TableSiteImages,
                new String[]{
                        SITE_IMAGE_ID,
                        SITE_IMAGE_URL,
                        PROJECT_ID,
                        FORM_ID,
                        TABLE_ID,
                        SITE_IMAGE_LOCAL_URL,
                        SITE_IMAGE_LAT,
                        SITE_IMAGE_LONG,
                        ADDED_TIME,
                        ACTION_STATUS
                }, SITE_IMAGE_ID + "=?", new String[]{
                        mSITE_IMAGE_ID
        }, null, null, KEY_ROWID + " DESC", null);

        if (cursor.moveToFirst()) {
            do {
                siteImage = new SiteImageModel(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7),
                        cursor.getString(8),
                        cursor.getString(9)
                );

            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return siteImage;
    }

    /**
     * Both ids must match as text. For example, table "3" with form "7" returns only rows holding
     * exactly those two values, so a row with table "3" and form "8" is left out. A null argument
     * is a null bind value, which SQLiteDatabase rejects.
     */
    public List<SiteImageModel> select_all_where_table_id_form_id(String mTABLE_ID,
                                                                  String mFORM_ID) {
        open();
        List<SiteImageModel> list = new ArrayList<>();
        Cursor cursor = db.query(false, TABLE_NAME_TableSiteImages,
                new String[]{
                        SITE_IMAGE_ID,
                        SITE_IMAGE_URL,
                        PROJECT_ID,
                        FORM_ID,
                        TABLE_ID,
                        SITE_IMAGE_LOCAL_URL,
                        SITE_IMAGE_LAT,
                        SITE_IMAGE_LONG,
                        ADDED_TIME,
                        ACTION_STATUS}, TABLE_ID + "=? AND " + FORM_ID + "=?",
                new String[]{
                        mTABLE_ID,
                        mFORM_ID}, null, null, KEY_ROWID + " DESC", null);

        // An empty cursor skips the loop, leaving the list empty rather than null.
        if (cursor.moveToFirst()) {
            do {
                list.add(new SiteImageModel(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7),
                        cursor.getString(8),
                        cursor.getString(9)
                ));

            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return list;
    }
    /**
     * Exact text match on action_status, so "1" finds rows set by
     * update_action_status_where_siteImage_id. Rows with NULL status are never returned.
     */
    public List<SiteImageModel> select_all_where_action_status(String mACTION_STATUS) {
        open();
        List<SiteImageModel> list = new ArrayList<>();
        Cursor cursor = db.query(false, TABLE_NAME_TableSiteImages,
                new String[]{
                        SITE_IMAGE_ID,
                        SITE_IMAGE_URL,
                        PROJECT_ID,
                        FORM_ID,
                        TABLE_ID,
                        SITE_IMAGE_LOCAL_URL,
                        SITE_IMAGE_LAT,
                        SITE_IMAGE_LONG,
                        ADDED_TIME,
                        ACTION_STATUS
                }, ACTION_STATUS + "=?", new String[]{
                        mACTION_STATUS
        }, null, null, KEY_ROWID + " DESC", null);

        if (cursor.moveToFirst()) {
            do {
                list.add(new SiteImageModel(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7),
                        cursor.getString(8),
                        cursor.getString(9)
                ));

            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return list;
    }


    /**
     * Deletes every row carrying this site_image_id, duplicates included. An unknown id deletes
     * nothing.
     */
    public void delete_siteImage_id(String mSITE_IMAGE_ID) {
        open();
        db.delete(TABLE_NAME_TableSiteImages, SITE_IMAGE_ID + "=?", new String[]{mSITE_IMAGE_ID});
        close();
    }

    /**
     * A null where clause removes all rows. AUTOINCREMENT keeps later _id values above the old
     * maximum.
     */
    public void delete_all() {
        open();
        db.delete(TABLE_NAME_TableSiteImages, null, null);
        close();
    }

    /**
     * Writes only action_status, as the string "1", leaving the URLs, ids and coordinates
     * untouched.
     */
    public void update_action_status_where_siteImage_id(String mSITE_IMAGE_ID) {
        open();
        ContentValues cv = new ContentValues();
        cv.put(ACTION_STATUS, "1");
        db.update(TABLE_NAME_TableSiteImages, cv,
                SITE_IMAGE_ID + "=?",
                new String[]{mSITE_IMAGE_ID});
        close();
    }



}
