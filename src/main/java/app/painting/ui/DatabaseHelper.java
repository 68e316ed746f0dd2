/*
 * Opens the PAINT_ART.DB SQLite database at schema version 2. It holds T_TEMP, keyed by tag and
 * key, and T_FOLDER, keyed by C_ID. A fresh install creates both tables in one transaction.
 */
package app.painting.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
   private static final String APPLICATION_NAME = "PAINT_ART.DB";
   private static final String SQL_CREATE_TABLE1 = "CREATE TABLE T_TEMP (C_TAG TEXT,C_KEY TEXT,C_DATA TEXT,PRIMARY KEY(C_TAG,C_KEY));";
   private static final String SQL_CREATE_TABLE2 = "CREATE TABLE T_FOLDER (C_ID TEXT,C_LABEL TEXT,C_PATH TEXT,C_SEQ INTEGER,PRIMARY KEY(C_ID));";

   public DatabaseHelper(Context context) {
      super(context, APPLICATION_NAME, null, 2);
   }

   @Override
   public final void onCreate(SQLiteDatabase database) {
      database.beginTransaction();

      try {
         database.execSQL(SQL_CREATE_TABLE1);
         database.execSQL(SQL_CREATE_TABLE2);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   @Override
   public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      // A database at version 1 already has T_TEMP, so only the folder table is created. An
      // oldVersion of 2 or higher does nothing here.
      if(oldVersion < 2) {
         database.execSQL(SQL_CREATE_TABLE2);
      }
   }
}
