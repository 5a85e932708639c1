package ncb.india.cdr.help;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens a downloaded file in whatever app the device has for its type, chosen by the file's
 * extension. The file is shared through the app's FileProvider.
 */
public class FileOpen {

    public static void openFile(Context context, File url) throws IOException {
        if (!url.exists()) {
            throw new FileNotFoundException(url.getAbsolutePath());
        }
        Uri uri = FileProvider.getUriForFile(context, "ncb.india.cdr.provider", url);
        String name = url.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
