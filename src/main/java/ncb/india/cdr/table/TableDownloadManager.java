/*
 * Records downloaded files in table_download_manager, each as a link, a date and a local_link, and
 * reads them back as DownloadManager objects. Each data method opens a writable database through
 * the helper, runs one insert, query or delete, and closes it before returning. A lookup by date
 * and link lets callers find an existing entry. Rows are removed by local_link or all at once.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.DownloadManager;

public class TableDownloadManager {
    public static final String KEY_ROWID = "_id";
    private static final String LINK = "link";
    private static final String DATE = "date";
    private static final String LOCAL_LINK = "local_link";
    public static final String TABLE_NAME_TableDownloadManager = "table_download_manager";
    public static final String TABLE_CREATE_TableDownloadManager =
            "create table " + TABLE_NAME_TableDownloadManager
                    + " (" + KEY_ROWID + " integer primary key autoincrement,"
                    + LINK + " text,"
                    + DATE + " text,"
                    + LOCAL_LINK + " text"
                    + ")";
    private DatabaseHelper dbhelper;
    private SQLiteDatabase db;

    public TableDownloadManager(Context c) {
        dbhelper = new DatabaseHelper(c);
    }

    public TableDownloadManager open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    public void close() {
        db.close();
    }

    /**
     * Adds a row without checking for an existing date and link pair; insertOrThrow raises an
     * SQLException to the caller on failure.
     */
    public void insertData(DownloadManager download) {
        open();
        ContentValues content = new ContentValues();
        content.put(LINK, download.link);
        content.put(DATE, download.date);
        content.put(LOCAL_LINK, download.local_link);

        db.insertOrThrow(TABLE_NAME_TableDownloadManager, null, content);
        close();
    }

    public List<DownloadManager> returnData() {
        open();
        List<DownloadManager> download = new ArrayList<DownloadManager>();
        // No ORDER BY is given, so the list comes in whatever order SQLite returns, which is not
        // promised to be insertion order.
        Cursor cursor = db.query(TABLE_NAME_TableDownloadManager, new String[]{
                        LINK,
                        DATE,
                        LOCAL_LINK
                }, null,
                null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                DownloadManager obj = new DownloadManager(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2));
                download.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return download;
    }

    /**
     * Both date and link must match exactly. With several matches, the loop keeps the last row the
     * cursor visits. With none, it returns null.
     */
    public DownloadManager returnDataAccDateLink(String date, String link) {
        open();
        DownloadManager obj = null;
        Cursor cursor = db.query(true, TABLE_NAME_TableDownloadManager, new String[]{
                        LINK,
                        DATE,
                        LOCAL_LINK
                }, DATE + "=? and " + LINK + "=?",
                new String[]{date, link}, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                obj = new DownloadManager(cursor.getString(0), cursor.getString(1), cursor.getString(2));
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return obj;
    }

    /**
     * Deletes every row whose local_link equals img, not only the first one.
     */
    public void deleteRow(String img) {
        open();
        db.delete(TABLE_NAME_TableDownloadManager, LOCAL_LINK + "=?", new String[]{img});
        close();
    }

    /**
     * Removes all rows; the autoincrement _id keeps counting from its highest used value.
     */
    public void delete_all() {
        open();
        db.delete(TABLE_NAME_TableDownloadManager, null, null);
        close();
    }

}
