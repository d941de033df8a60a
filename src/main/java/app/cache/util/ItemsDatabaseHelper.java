/*
 * SQLiteOpenHelper for the local pritems.db database, with two tables: titems for items, whose
 * pictures are stored as blobs, and tmails for messages. SQLiteOpenHelper calls onCreate on first
 * open and onUpgrade when the stored version is older than DATABASE_VERSION.
 */
package app.cache.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ItemsDatabaseHelper extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME = "pritems.db";
    /**
     * Raising this number makes onUpgrade run on existing installs, which drops both tables and
     * all their rows before recreating them.
     */
    private static final int    DATABASE_VERSION = 15;

    private SQLiteDatabase database;

    public ItemsDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Set only for the database passed to onCreate; it stays null when the database already
        // existed.
        this.database = database;
        createItemsTable(database);
        createMailsTable(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(ItemsDatabaseHelper.class.getName(), "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        // Both tables are dropped before onCreate, so the CREATE IF NOT EXISTS statements rebuild
        // them with the current columns.
        db.execSQL("DROP TABLE IF EXISTS " + "titems");
        db.execSQL("DROP TABLE IF EXISTS " + "tmails");
        onCreate(db);
    }

    private boolean createItemsTable(SQLiteDatabase database)
    {
        boolean result = false;
        // A failure is logged and reported as false. onCreate ignores the result, so a failed
        // table creation does not stop the database from opening.
        try {

            // guid is unique and required, so inserting a second row with the same guid fails.
            database.execSQL("CREATE TABLE IF NOT EXISTS " + "titems" + "("
                    + "guid TEXT UNIQUE NOT NULL, "
                    + "name TEXT, "
                    + "comment TEXT, "
                    + "link TEXT, "
                    + "price TEXT, "
                    + "discount TEXT, "
                    + "items_order INTEGER, "
                    + "level TEXT, "
                    + "parent_id TEXT, "
                    + "picture BLOB, "
                    + "picture_small BLOB "
                    + ");" );
            result = true;
        }
        catch (Exception ex) {
            Log.e("Error", "Cant create items table: " + ex.toString());
        }
        return result;
    }

    private boolean createMailsTable(SQLiteDatabase database)
    {
        boolean result = false;
        try {
            database.execSQL("CREATE TABLE IF NOT EXISTS " + "tmails" + "("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "guid TEXT UNIQUE NOT NULL, "
                    + "time TEXT, "
                    + "sender TEXT, "
                    + "theme TEXT, "
                    + "message TEXT, "
                    + "is_read INTEGER, "
                    + "is_removed INTEGER"
                    + ");" );
            result = true;
        }
        catch (Exception ex) {
            Log.e("Error", "Cant create mails table: " + ex.toString());
        }
        return result;
    }
}
