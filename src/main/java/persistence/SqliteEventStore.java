/*
 * Keeps a clock, settings and a SchemaManager. getDatabase opens the writable database through the
 * helper, which creates the schema the first time the database is opened.
 */
package persistence;

import android.database.sqlite.SQLiteDatabase;

import shared.SharedCallback;
import timing.TimeSource;

/** Stores events in SQLite. */
public final class SqliteEventStore {
  public final SharedCallback clock;
  public final StoreConfig config;
  private final SchemaManager schemaManager;

  public SqliteEventStore(SharedCallback clock, TimeSource monotonicClock, StoreConfig config,
      SchemaManager schemaManager) {
    this.clock = clock;
    this.config = config;
    this.schemaManager = schemaManager;
  }

  public SQLiteDatabase getDatabase() {
    return schemaManager.getWritableDatabase();
  }
}
