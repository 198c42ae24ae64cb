/*
 * Creates the local SQLite schema of six tables through SQLiteOpenHelper, which runs onCreate only
 * when the database file does not exist yet. The constructor reads the static name, factory and
 * version fields, so changing them affects only helpers built afterwards.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Left null, which makes SQLite use its default cursors.
     */
    public static SQLiteDatabase.CursorFactory cursorFactory;
    public static String databaseName = "DataBase.sqlite";
    /**
     * A file stored at a lower version is passed to onUpgrade when it is opened.
     */
    public static int databaseVersion = 2;

    public DatabaseHelper(Context context) {
        super(context, databaseName, cursorFactory, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is not null, so each insert must supply all of them. CONTENT, GENERES,
        // GENERESPECIAL and ADULTOS declare no key, so repeated ids are stored as separate rows.
        db.execSQL("create table CONTENT (id integer not null, media_id text not null, idmdb text not null, name_en text not null, synopsis_en text not null, name_es text not null, synopsis_es text not null, year text not null, rate text not null, duration text not null, quality text not null, language text not null, background text not null, poster_en text not null, poster_es text not null, genere text not null, generes_special text not null, saga text not null, cast_content text not null, recent integer not null, active integer not null, child integer not null, special integer not null, type integer not null, isdelete integer not null, created_date text not null,updated_date text not null);");
        db.execSQL("create table GENERES (id integer not null, name_es text not null, name_en text not null, status integer not null, special integer not null );");
        db.execSQL("create table GENERESPECIAL (id integer not null, name text not null, image text not null, media text not null, background text not null, status integer not null, position integer not null );");
        // FAVORITES and SEEN number their rows through AUTOINCREMENT, so inserts leave id out.
        db.execSQL("create table FAVORITES (id integer primary key AUTOINCREMENT, id_favorite text not null, type text not null );");
        db.execSQL("create table SEEN (id integer primary key AUTOINCREMENT, id_seen text not null, type text not null, time text not null );");
        db.execSQL("create table ADULTOS (id integer not null, nombre text not null, tipo text not null, idioma text not null, link text not null, info text not null, poster text not null, trailer text not null, fondo text not null, calidad text not null );");
    }

    /**
     * Runs no SQL, so an upgraded file keeps the tables it was created with.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
