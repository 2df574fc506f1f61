/*
 * Turns a Uri from a picker or the camera into a local path. File Uris are used directly. Content
 * Uris are tried first through their MediaStore DATA column, and otherwise the stream is copied
 * into the cache folder under its display name. queryColumn does the single-column lookups and
 * turns any failure into null.
 */
package com.zl.cartoon.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ContentUtil {

    /**
     * Local file path of a picked file. A content Uri without a readable file path is copied to
     * the cache folder. Returns null when the Uri cannot be read.
     */
    public static String getFilePathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already holds the path, so no resolver query is needed.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = queryColumn(context, uri, MediaStore.MediaColumns.DATA);
        // DATA can be missing or name a file this app cannot read, so it is used only when canRead
        // passes.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        String name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
        if (name == null) {
            // With no display name, the current millisecond count becomes the file name.
            name = System.currentTimeMillis() + "";
        }
        // getName keeps only the last path segment, so the copy always lands directly in the cache
        // folder; an earlier copy with the same name is overwritten.
        File file = new File(context.getCacheDir(), new File(name).getName());
        try {
            InputStream is = context.getContentResolver().openInputStream(uri);
            OutputStream os = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
            } finally {
                os.close();
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy returns null and leaves any partly written file in the cache.
            return null;
        }
        return file.getAbsolutePath();
    }

    private static String queryColumn(Context context, Uri uri, String column) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndex returns -1 when the provider has no such column.
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // A provider exception counts as a missing value, and the caller moves on to its next
            // fallback.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
