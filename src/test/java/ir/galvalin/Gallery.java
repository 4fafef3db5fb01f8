/*
 * Answers as the media provider does for one picked picture: each query, whatever its uri,
 * projection or selection, returns a single row holding the file's absolute path, and getType
 * returns the type given at construction. Inserts, deletes and updates change nothing.
 */
package ir.galvalin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * The gallery app's media provider, as tests register it for "media": the picked picture's file
 * and its type.
 */
public final class Gallery extends ContentProvider {
    private final File picked;
    private final String type;

    public Gallery(File picked, String type) {
        this.picked = picked;
        this.type = type;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // DATA is the only column, so code that reads the file path from that column finds it.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        cursor.addRow(new Object[]{picked.getAbsolutePath()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return type;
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
