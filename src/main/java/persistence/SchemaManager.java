/*
 * Opens events.db at schema version 1; the first open creates the events table with an integer key
 * and a non-null millisecond timestamp.
 */
package persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the events database. */
public final class SchemaManager extends SQLiteOpenHelper {
  public SchemaManager(Context context) {
    super(context, "events.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase database) {
    database.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, timestamp_ms INTEGER NOT NULL)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {}
}
