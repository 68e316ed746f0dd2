// Stand-in for the downloadable-fonts provider of Google Play services (authority
// com.google.android.gms.fonts), a host service these machines lack. It answers FontsContract's
// query with one row per requested family and serves each family from a DejaVu font the machine
// has (Debian's fonts-dejavu-core): a family named "... Mono" in the monospaced face, "... Serif"
// in the serif face, any other in the sans face. It is not in the app's manifest; the host (a test,
// or the README's start) installs it.
package com.google.android.gms.fonts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.FontsContract.Columns;

import java.io.File;
import java.io.FileNotFoundException;

public class FontsProvider extends ContentProvider {
    static final String FONT_FOLDER = "/usr/share/fonts/truetype/dejavu/";
    static final String[] FONT_FILES = {"DejaVuSans.ttf", "DejaVuSerif.ttf", "DejaVuSansMono.ttf"};

    @Override
    public boolean onCreate() {
        return true;
    }

    // FontsContract asks with the selection "query = ?" and the family as its one argument.
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{Columns._ID, Columns.FILE_ID, Columns.TTC_INDEX,
                Columns.VARIATION_SETTINGS, Columns.WEIGHT, Columns.ITALIC, Columns.RESULT_CODE});
        for (String family : selectionArgs) {
            int file = family.endsWith("Mono") ? 2 : family.endsWith("Serif") ? 1 : 0;
            cursor.addRow(new Object[]{cursor.getCount() + 1, file, 0, null, 400, 0, Columns.RESULT_CODE_OK});
        }
        return cursor;
    }

    // The file id of a row is the last segment of the uri FontsContract opens.
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File font = new File(FONT_FOLDER + FONT_FILES[(int) ContentUris.parseId(uri)]);
        return ParcelFileDescriptor.open(font, ParcelFileDescriptor.MODE_READ_ONLY);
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
