/*
 * Caches news items in the SQLite table tbl_news_updates and maps rows to NewsUpdates objects.
 * Each public method gets a writable database from the helper, runs one statement and closes it.
 * news_id is the key for updates, lookups and single-item deletes. A news_status of "2" keeps an
 * item out of select_all without removing it.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.NewsUpdates;

public class TableNewsUpdates {

    private static final String TAG = "TableNewsUpdates";
    public static final String TABLE_NAME_TableNewsUpdates = "tbl_news_updates";

    /**
     * news_id has INTEGER affinity, so a string such as "12" put into it is stored as the number
     * 12. Lookups still match because SQLite applies numeric affinity to the bound "12" when
     * comparing it with this column. Ordering by news_id is numeric, so in descending order 10
     * comes before 9.
     */
    public static final String TABLE_CREATE_TableNewsUpdates = "create table " + TABLE_NAME_TableNewsUpdates
            + " (_id integer primary key autoincrement,"
            + "news_id integer,"
            + "news_name text,"
            + "news_img text,"
            + "news_description text,"
            + "news_status text,"
            + "news_created_date text,"
            + "news_updated_date text)";
    private static final String KEY_ROWID = "_id";
    private static final String NEWS_ID = "news_id";
    private static final String NEWS_NAME = "news_name";
    private static final String NEWS_IMG = "news_img";
    private static final String NEWS_DESCRIPTION = "news_description";
    private static final String NEWS_STATUS = "news_status";
    private static final String NEWS_CREATED_DATE = "news_created_date";
    private static final String NEWS_UPDATED_DATE = "news_updated_date";
    private SQLiteDatabase db;
    private DatabaseHelper dbhelper;

    public TableNewsUpdates(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    public TableNewsUpdates open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    public void close() {
        db.close();
    }

    /**
     * news_id is not unique, so inserting an item that is already present adds a second row, and
     * updatedataAcc and update_delete then act on both rows.
     */
    public void insertData(NewsUpdates news) {
        open();
        ContentValues initialValues = new ContentValues();
        initialValues.put(NEWS_ID, news.news_id);
        initialValues.put(NEWS_NAME, news.news_name);
        initialValues.put(NEWS_IMG, news.news_img);
        initialValues.put(NEWS_DESCRIPTION, news.news_description);
        initialValues.put(NEWS_STATUS, news.news_status);
        initialValues.put(NEWS_CREATED_DATE, news.news_created_date);
        initialValues.put(NEWS_UPDATED_DATE, news.news_updated_date);
        db.insertOrThrow(TABLE_NAME_TableNewsUpdates, null, initialValues);
        close();
    }

    /**
     * Replaces all seven fields of every row whose news_id matches. If no row matches, the item is
     * not added.
     */
    public void updatedataAcc(NewsUpdates news) {
        open();
        ContentValues args = new ContentValues();
        args.put(NEWS_ID, news.news_id);
        args.put(NEWS_NAME, news.news_name);
        args.put(NEWS_IMG, news.news_img);
        args.put(NEWS_DESCRIPTION, news.news_description);
        args.put(NEWS_STATUS, news.news_status);
        args.put(NEWS_CREATED_DATE, news.news_created_date);
        args.put(NEWS_UPDATED_DATE, news.news_updated_date);
        String where = NEWS_ID + "=?";
        String[] whereArgs = { news.news_id };
        db.update(TABLE_NAME_TableNewsUpdates, args, where, whereArgs);
        close();
    }

    public List<NewsUpdates> select_all() {
        open();
        List<NewsUpdates> list = new ArrayList<>();
        // Sorts by news_id, not by insert order. A NULL news_status is excluded too, because the
        // != comparison yields NULL. The query is not DISTINCT, so duplicate rows each appear.
        Cursor cursor = db.query(false, TABLE_NAME_TableNewsUpdates, new String[] { NEWS_ID, NEWS_NAME, NEWS_IMG, NEWS_DESCRIPTION, NEWS_STATUS, NEWS_CREATED_DATE, NEWS_UPDATED_DATE }, NEWS_STATUS + "!=?", new String[] { "2" }, null, null, NEWS_ID+ " DESC", null);
        if (cursor.moveToFirst()) {
            do {
                NewsUpdates news = new NewsUpdates(cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6));
                list.add(news);
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return list;
    }

    public NewsUpdates select_all_where_news_id(String newsId) {
        open();
        NewsUpdates news = null;
        // Rows sharing a news_id are read newest first, and each one overwrites news, so the
        // earliest inserted row is returned. For example, with _id 4 and 9 both holding news_id
        // 12, the row with _id 4 comes back. Returns null when no row matches.
        Cursor cursor = db.query(true, TABLE_NAME_TableNewsUpdates, new String[] { NEWS_ID, NEWS_NAME, NEWS_IMG, NEWS_DESCRIPTION, NEWS_STATUS, NEWS_CREATED_DATE, NEWS_UPDATED_DATE }, NEWS_ID + "=?", new String[] { newsId }, null, null, KEY_ROWID + " DESC", null);
        if (cursor.moveToFirst()) {
            do {
                news = new NewsUpdates(cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6));
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return news;
    }

    /**
     * Removes every row with the given news_id; matching zero rows is not an error.
     */
    public void update_delete(String newsId) {
        open();
        db.delete(TABLE_NAME_TableNewsUpdates, NEWS_ID + "=?", new String[]{newsId});
        close();
    }

    /**
     * Clears the whole table, including items hidden from select_all by news_status "2".
     */
    public void delete_all() {
        open();
        db.delete(TABLE_NAME_TableNewsUpdates, null, null);
        close();
    }

}
