/*
 * Turns a content Uri for an image into a file path by querying MediaStore for its DATA column.
 * One method handles each API range: document Uris on 19 and up, CursorLoader on 11 to 18, and a
 * direct ContentResolver query below 11. The caller picks the right one.
 */
package ncb.india.cdr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class RealPathUtils
{


	@SuppressLint("NewApi")
	public static String getRealPathFromURI_API19(final Context context, final Uri uri) 
	{
	    String filePath = "";
	    String wholeID = DocumentsContract.getDocumentId(uri);
	    // Split at colon, use second item in the array
	    String id = wholeID.contains(":") ? wholeID.split(":", -1)[1] : wholeID;
	    String[] column = { MediaStore.Images.Media.DATA };     
	    // where id is equal to             
	    String sel = MediaStore.Images.Media._ID + "=?";
	    Cursor cursor = context.getContentResolver().
	                              query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
	                              column, sel, new String[]{ id }, null);
	    if (cursor == null) return filePath;
	    int columnIndex = cursor.getColumnIndex(column[0]);
	    if (cursor.moveToFirst()){
	       filePath = cursor.getString(columnIndex);
	    }
	    cursor.close();
	    return filePath;
	}
	@SuppressLint("NewApi")
	public static String getRealPathFromURI_API11to18(Context context, Uri contentUri) {
	    String[] proj = { MediaStore.Images.Media.DATA };
	    String result = null;
	    CursorLoader cursorLoader = new CursorLoader(
	            context, 
	            contentUri, proj, null, null, null);        
	    Cursor cursor = cursorLoader.loadInBackground();

	    if(cursor != null){
	        int column_index = 
	        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	        if (cursor.moveToFirst()) {
	            result = cursor.getString(column_index);
	        }
	        cursor.close();
	    }
	    return result;
	}
	/**
	 * Queries the content Uri directly. getColumnIndexOrThrow throws if the DATA column is
	 * missing, and null is returned when there is no cursor or no row.
	 */
	public static String getRealPathFromURI_BelowAPI11(Context context, Uri contentUri){
	    String[] proj = { MediaStore.Images.Media.DATA };
	    Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
	    if (cursor == null) return null;
	    int column_index 
	    = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    String result = null;
	    if (cursor.moveToFirst()) {
	        result = cursor.getString(column_index);
	    }
	    cursor.close();
	    return result;
	}
}
