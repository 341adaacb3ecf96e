/*
 * A content provider that serves files as media store images, so a screen that receives a gallery
 * pick can look up and open the picked file. item writes the bytes to a temporary file, records
 * its path under a new numeric id in the shared static map and registers the provider under the
 * media store authority. query and openFile both map a URI's last path segment back to that path.
 * Inserts, updates and deletes change nothing.
 */
package com.jalvorio.androidx;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** Test support: the phone's media store as a gallery pick answers it, each item a file. */
public class TestGallery extends ContentProvider {
    /**
     * Shared by every provider instance. Keys are ids "1", "2" and so on, in the order items were
     * added, and nothing shown ever removes an entry.
     */
    private static final Map<String, String> paths = new HashMap<>();

    /** Puts a file holding bytes in the media store and returns the picked item's address. */
    public static Uri item(String name, byte[] bytes) {
        try {
            File file = new File(Files.createTempDirectory("gallery").toFile(), name);
            Files.write(file.toPath(), bytes);
            file.deleteOnExit();
            // Because entries are never removed, size plus one is always unused. The first item
            // gets "1" and the third gets "3".
            String id = String.valueOf(paths.size() + 1);
            paths.put(id, file.getPath());
            // The provider is registered again on every call, but all registered instances read
            // the same static map, so items added earlier still resolve.
            Robolectric.setupContentProvider(TestGallery.class, MediaStore.AUTHORITY);
            // For example, the second item's URI ends in "/2", and query and openFile read that
            // "2" back as the map key.
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // The cursor has one DATA column holding the file path. An unknown id gives an empty
        // cursor, never null.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        String path = paths.get(uri.getLastPathSegment());
        if (path != null) {
            cursor.addRow(new Object[]{path});
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = paths.get(uri.getLastPathSegment());
        if (path == null) {
            throw new FileNotFoundException(uri.toString());
        }
        // The file always opens read-only, whatever mode the caller asks for.
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
