package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for the device's media store, the "media" content provider, which the Android host here
 * lacks: one table of files whose rows are inserted with a display name, MIME type and relative
 * path, and whose data sits under external storage at that path.
 */
public class MediaStoreProvider extends ContentProvider {

    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT,"
                + " mime_type TEXT, relative_path TEXT, _data TEXT)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File dir = new File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        dir.mkdirs();
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.MediaColumns.DATA, new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getAbsolutePath());
        return ContentUris.withAppendedId(uri, database.insert("files", null, row));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The URI is ignored, so an item URI returns every row, unlike the real media store.
        return database.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor cursor = database.query("files", new String[]{MediaStore.MediaColumns.DATA}, "_id = ?",
                new String[]{String.valueOf(ContentUris.parseId(uri))}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public String getType(Uri uri) {
        // Gives no MIME type; the real media store returns the item's type.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The real media store allows updates and deletes; this stub throws.
        throw new UnsupportedOperationException("update");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("delete");
    }
}
