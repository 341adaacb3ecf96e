/*
 * Resolves a Uri to a readable file path in up to three steps. A file Uri or a Uri without a
 * scheme yields its path directly. A content Uri is first looked up in its provider's DATA column;
 * if that gives no readable file, the content is streamed into a new file in the cache directory.
 * Any other scheme, a failed query or a failed copy yields null.
 */
package com.jalvorio.androidx.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picture's Uri (a file Uri or a content Uri such as one MediaStore gave for a camera shot)
 * into a path of a file that can be read.
 */
public class Uri2PathUtil {

    /**
     * The file path behind uri: the path itself for a file Uri; for a content Uri, the file the
     * media store names, or else a copy of the content in the app's cache. Null when the Uri can't be
     * read.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme, such as a bare path parsed into a Uri, is treated as a file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        String path = queryDataColumn(context, uri);
        // The DATA column may be missing or empty, or may point to a file this app cannot read, so
        // the path is checked before it is used and the copy is the fallback.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String queryDataColumn(Context context, Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor on every path; any exception, such as a provider
        // rejecting the column, ends in null rather than being thrown.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        // Every call creates a new file whose name comes from the current time in milliseconds and
        // always ends in .jpg, whatever the content type.
        File out = new File(context.getCacheDir(), "uri_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // openInputStream can return null, for example when the provider has no stream for
            // this Uri.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // A partial copy is deleted, so a truncated file is never returned.
            out.delete();
            return null;
        }
    }
}
