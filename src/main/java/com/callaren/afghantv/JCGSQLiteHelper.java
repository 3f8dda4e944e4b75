package com.callaren.afghantv;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The channel database. Its table comes with the app in assets/TV.db, which copyDatabase puts in
 * place on first run; the copy carries user_version 1, so onCreate never runs on it.
 */
public class JCGSQLiteHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "TV.db";
    /**
     * This must equal the user_version of the bundled file (1); a higher value would run
     * onUpgrade, which does nothing, on the copied table.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_CHANNEL = "channel";

    public JCGSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Left empty because the table comes from the bundled file; on a database that was never
     * copied, getAllChannel finds no channel table.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Copies the bundled database over the database path. The caller has just opened the empty
     * database to create its folder, so that connection is closed first.
     */
    public boolean copyDatabase(Context context) {
        // Closes this helper's open connection before the file under it is overwritten.
        close();
        try (InputStream input = context.getAssets().open(DATABASE_NAME);
             OutputStream output = new FileOutputStream(context.getDatabasePath(DATABASE_NAME))) {
            // Copies in 1 KB chunks; read returns -1 at the end of the asset, which ends the loop.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            // True only after the whole asset is written; on an IOException the file may be left
            // partly written.
            return true;
        } catch (IOException e) {
            Log.e("JCGSQLiteHelper", "copyDatabase", e);
            return false;
        }
    }

    public ArrayList<Model> getAllChannel() {
        ArrayList<Model> channels = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT id, name, link, img, filter, fave, radio FROM " + TABLE_CHANNEL + " ORDER BY id", null);
        while (cursor.moveToNext()) {
            // Column indexes follow the SELECT list; filter, fave and radio are read as ints.
            channels.add(new Model(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getInt(4), cursor.getInt(5), cursor.getInt(6)));
        }
        cursor.close();
        return channels;
    }

    public void updateDB(boolean fave, int id) {
        ContentValues values = new ContentValues();
        // fave is stored as 1 or 0.
        values.put("fave", fave ? 1 : 0);
        // The id is bound as an argument; an id with no row updates nothing.
        getWritableDatabase().update(TABLE_CHANNEL, values, "id = ?", new String[]{String.valueOf(id)});
    }
}
