package com.project.cato;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** The device's media store for the image picker: the pictures a test puts in, no thumbnails. */
public class MediaStoreProvider extends ContentProvider {
    /** Rows of _id, bucket_id, _data, bucket_display_name, date_added, mime_type. */
    static final List<Object[]> pictures = new ArrayList<>();

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor c = new MatrixCursor(new String[]{"_id", "bucket_id", "_data", "bucket_display_name", "date_added", "mime_type"});
        if (uri.getPath().endsWith("/media")) {
            for (Object[] row : pictures) {
                c.addRow(row);
            }
        }
        return c;
    }

    @Override
    public boolean onCreate() {
        return true;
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
