/*
 * Wraps a local SQLite database of catalog content, genres, favorites and watch history behind
 * methods that build SQL text and map rows into DTOs. Every read goes through runQuery, which
 * opens the database, runs raw SQL, makes the cursor load its rows, closes the database and
 * returns the cursor. Writes open and close the database around each insert or delete. List
 * methods build a WHERE clause from the hide, accountType and type flags into the shared query
 * field, add an ORDER BY chosen by order and language, then read results 1000 rows at a time until
 * a whole-table row count is reached. Because query and cursor are instance fields reused by every
 * list method, overlapping calls on one instance would overwrite each other's state.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.model.GenereSpecialDto;
import com.prinolix.golbaltv.model.GeneresDto;

import java.util.ArrayList;

/**
 * Callers never open or close the connection themselves: each public read or write method manages
 * it internally.
 */
public class ContentDatabase {

    /**
     * Supplies the writable database; created once in the constructor and reused for every open.
     */
    public DatabaseHelper helper;
    /**
     * Set by openDatabase and released by closeDatabase; it is null until openDatabase first runs.
     */
    public SQLiteDatabase db;
    /**
     * Reassigned for each page by the list methods; each page's cursor is closed before the next
     * one is stored here.
     */
    public Cursor cursor;
    /**
     * Holds the WHERE and ORDER BY tail that a list method builds and then reuses on every page;
     * each method reassigns or resets it before appending.
     */
    public String query = "";


    /**
     * Only builds the helper; no database is opened until a read or write runs.
     */
    public ContentDatabase(Context context) {
        helper = new DatabaseHelper(context);
    }

    /**
     * Returns a cursor that the caller must close. The SQL is run as given with no bind arguments,
     * so callers inline every value into the text.
     */
    public Cursor runQuery(String query) {
        openDatabase();
        Cursor cursor = db.rawQuery(query, null);
        // Moving the cursor makes it execute the query and count its rows now, while the
        // connection is still open; callers then move back to the first row themselves.
        cursor.moveToLast();
        closeDatabase();
        return cursor;
    }

    // Doubles single quotes so the value can be placed inside an SQL string literal
    private static String escape(String value) {
        return value == null ? "null" : value.replace("'", "''");
    }

    public void openDatabase() {
        // getWritableDatabase is used for reads too, so one open path serves queries, inserts and
        // deletes.
        db = helper.getWritableDatabase();
    }

    public void closeDatabase() {
        // openDatabase must have run at least once, because db is dereferenced directly; if the
        // handle is already closed, the isOpen check skips the second close.
        if (db.isOpen()) {
            db.close();
        }
    }

    /**
     * Returns the CONTENT row count as text; the list methods parse it to decide how many pages to
     * request.
     */
    public String getContentCount() {
        Cursor myCount = runQuery("SELECT COUNT(id) AS 'total' FROM CONTENT");
        try {
            myCount.moveToFirst();
            // COUNT always returns exactly one row, so an empty table yields "0" from the first
            // branch. The else branch covers only a missing result row.
            if (myCount.getCount() > 0) {
                return myCount.getString(myCount.getColumnIndex("total"));
            } else {
                return "0";
            }
        } finally {
            // Closing in finally releases the cursor even if reading the column throws.
            myCount.close();
        }

    }

    /**
     * Same as getContentCount but for GENERES; getSpecialGenres also uses this count to bound its
     * paging.
     */
    public String getGenresCount() {
        Cursor myCount = runQuery("SELECT COUNT(id) AS 'total' FROM GENERES");
        try {
            myCount.moveToFirst();
            if (myCount.getCount() > 0) {
                return myCount.getString(myCount.getColumnIndex("total"));
            } else {
                return "0";
            }
        } finally {
            myCount.close();
        }

    }

    /**
     * Adds one FAVORITES row per call. Nothing here checks for an existing row with the same id
     * and type, so repeated calls can add repeated rows unless the table rejects them.
     */
    public void addFavorite(String id, String type) {
        ContentValues values = new ContentValues();
        values.put("id_favorite", id);
        values.put("type", type);
        openDatabase();
        // insert reports a failed write by returning -1 rather than by throwing, and that value is
        // not returned to the caller.
        db.insert("FAVORITES", null, values);
        closeDatabase();
    }

    /**
     * time is stored as text, and getSeenTime later parses it with Long.parseLong, so it must be a
     * plain decimal long such as "125000".
     */
    public void addSeen(String id, String type, String time) {
        ContentValues values = new ContentValues();
        values.put("id_seen", id);
        values.put("type", type);
        values.put("time", time);
        openDatabase();
        db.insert("SEEN", null, values);
        closeDatabase();
    }

    /**
     * True when at least one FAVORITES row matches both id and type; a row with the same id but a
     * different type gives false.
     */
    public boolean isFavorite(String id, String type) {
        Cursor cursor = runQuery("SELECT * FROM FAVORITES WHERE id_favorite='" + escape(id) + "' AND type ='" + escape(type) + "'");
        try {
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                return true;
            } else {
                return false;
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the stored time of the first matching SEEN row, or 0 when no row matches.
     */
    public long getSeenTime(String id, String type) {
        Cursor cursor = runQuery("SELECT * FROM SEEN WHERE id_seen='" + escape(id) + "' AND type ='" + escape(type) + "'");
        try {
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                // Long.parseLong throws NumberFormatException if the stored text is null or not a
                // plain integer. When rows are duplicated, only the first row's time is read.
                return Long.parseLong(cursor.getString(cursor.getColumnIndex("time")));
            } else {
                return 0;
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Builds summary DTOs for active, non-deleted rows of one type, sorted by order and language
     * and read in pages of 1000.
     */
    public ArrayList<ContentInfoDto> getContentListByType(int type, int accountType, int order, int language, int hide) {
        ArrayList<ContentInfoDto> items = new ArrayList<>();
        // total is the count of the whole CONTENT table, not of the filtered rows, so it only
        // decides how many pages are requested; for example, 2500 rows gives offsets 0, 1000 and
        // 2000.
        int total = Integer.parseInt(getContentCount());

        // hide == 1 drops the special = 0 condition, and accountType == 2 adds child = 1. For
        // example, hide 0 with accountType 2 gives WHERE special = 0 AND child = 1 AND isdelete =
        // 0 AND active = 1.
        query = hide == 1 ? accountType == 2 ? " WHERE child = 1 AND isdelete= 0 AND active = 1 " : " WHERE isdelete = 0 AND active = 1 " : accountType == 2 ? " WHERE special = 0 AND child = 1 AND isdelete= 0 AND active = 1 " : " WHERE special = 0 AND isdelete = 0 AND active = 1 ";
        // type 3 matches rows of type 3 or 4. Any other value, 0 included, must match exactly
        // here, unlike findContent and the recent lists, where 0 adds no type condition.
        if (type == 3)
            query += " AND type IN (3,4) ";
        else
            query += " AND type = " + type + " ";

        // order must be 0 to 4, because only those branches append the LIMIT keyword that the page
        // offset is added to below. Orders 0 and 1 sort by the English name when language is 0 and
        // by the Spanish name otherwise; orders 2 and 4 both sort by year ascending, and order 3
        // by year descending.
        if (order == 0) {
            if (language == 0)
                query += " ORDER BY name_en DESC LIMIT ";
            else
                query += " ORDER BY name_es DESC LIMIT ";
        } else if (order == 1) {
            if (language == 0)
                query += " ORDER BY name_en ASC LIMIT ";
            else
                query += " ORDER BY name_es ASC LIMIT ";

        } else if (order == 2) {
            query += " ORDER BY year ASC LIMIT ";
        } else if (order == 3) {
            query += " ORDER BY year DESC LIMIT ";
        } else if (order == 4) {
            query += " ORDER BY year ASC LIMIT ";
        }


        // i is the page offset. The loop body runs at least once, so an empty table still issues
        // one query at offset 0 before i reaches 1000 and ends the loop.
        int i = 0;
        while (true) {
            // SQLite reads LIMIT i, 1000 as "skip i rows, then return up to 1000", so the third
            // page ends with, for example, ORDER BY year DESC LIMIT 2000, 1000.
            cursor = runQuery("Select media_id, name_en, name_es, year, rate, language, poster_en, poster_es, genere, generes_special, type  from CONTENT" + query + i + ", 1000");
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                while (!cursor.isAfterLast()) {
                    // Summary DTO: only the list columns are filled, while id and the flags are 0
                    // and the detail strings are empty, so these objects do not carry what
                    // findContent returns.
                    items.add(new ContentInfoDto(0, cursor.getString(cursor.getColumnIndex("media_id")), "", cursor.getString(cursor.getColumnIndex("name_en")), "", cursor.getString(cursor.getColumnIndex("name_es")), "", cursor.getString(cursor.getColumnIndex("year")), cursor.getString(cursor.getColumnIndex("rate")), "", "", cursor.getString(cursor.getColumnIndex("language")), "", cursor.getString(cursor.getColumnIndex("poster_en")), cursor.getString(cursor.getColumnIndex("poster_es")), cursor.getString(cursor.getColumnIndex("genere")), cursor.getString(cursor.getColumnIndex("generes_special")), "", "", 0, 0, 0, 0, cursor.getInt(cursor.getColumnIndex("type")), 0, "", ""));
                    cursor.moveToNext();
                }
            }
            // Each page's cursor is closed before the field is reassigned on the next pass.
            cursor.close();
            i += 1000;
            // The loop ends once the offset reaches total; with exactly 1000 rows, one page at
            // offset 0 is read and i = 1000 stops the loop.
            if (i >= total)
                break;
        }
        return items;
    }

    /**
     * Looks up full details for one media_id under the same visibility filters as the lists;
     * returns null when nothing matches.
     */
    public ContentInfoDto findContent(int type, int accountType, int order, int language, String id, int hide) {
        ContentInfoDto item = null;
        int total = Integer.parseInt(getContentCount());

        query = hide == 1 ? accountType == 2 ? " WHERE child = 1 AND isdelete= 0 AND media_id = '" + escape(id) + "' AND active = 1 " : " WHERE isdelete = 0 AND media_id = '" + escape(id) + "' AND active = 1 " : accountType == 2 ? " WHERE special = 0 AND child = 1 AND isdelete= 0 AND media_id = '" + escape(id) + "' AND active = 1 " : " WHERE special = 0 AND isdelete = 0 AND media_id = '" + escape(id) + "' AND active = 1 ";
        // Here type 0 adds no type condition, so rows of any type match.
        if (type == 3)
            query += " AND type IN (3,4) ";
        else if (type != 0)
            query += " AND type = " + type + " ";


        // The query has no LIMIT or offset, so each pass reads the same matching rows. item ends
        // up as the last row of the final pass, and one pass runs for each 1000 rows of the whole
        // table, with at least one pass.
        int i = 0;
        while (true) {
            cursor = runQuery("Select * from CONTENT" + query);
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                while (!cursor.isAfterLast()) {
                    // Full DTO: every column of the row is copied, including id, the synopses, the
                    // flags and the dates.
                    item = new ContentInfoDto(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("media_id")), cursor.getString(cursor.getColumnIndex("idmdb")), cursor.getString(cursor.getColumnIndex("name_en")), cursor.getString(cursor.getColumnIndex("synopsis_en")), cursor.getString(cursor.getColumnIndex("name_es")), cursor.getString(cursor.getColumnIndex("synopsis_es")), cursor.getString(cursor.getColumnIndex("year")), cursor.getString(cursor.getColumnIndex("rate")), cursor.getString(cursor.getColumnIndex("duration")), cursor.getString(cursor.getColumnIndex("quality")), cursor.getString(cursor.getColumnIndex("language")), cursor.getString(cursor.getColumnIndex("background")), cursor.getString(cursor.getColumnIndex("poster_en")), cursor.getString(cursor.getColumnIndex("poster_es")), cursor.getString(cursor.getColumnIndex("genere")), cursor.getString(cursor.getColumnIndex("generes_special")), cursor.getString(cursor.getColumnIndex("saga")), cursor.getString(cursor.getColumnIndex("cast_content")), cursor.getInt(cursor.getColumnIndex("recent")), cursor.getInt(cursor.getColumnIndex("active")), cursor.getInt(cursor.getColumnIndex("child")), cursor.getInt(cursor.getColumnIndex("special")), cursor.getInt(cursor.getColumnIndex("type")), cursor.getInt(cursor.getColumnIndex("isdelete")), cursor.getString(cursor.getColumnIndex("created_date")), cursor.getString(cursor.getColumnIndex("updated_date")));
                    cursor.moveToNext();
                }
            }
            cursor.close();
            i += 1000;
            if (i >= total)
                break;
        }
        return item;
    }


    /**
     * Same filter as findContent, but it runs one query and reads summary columns only. If several
     * rows share the media_id, the last one read is returned; when none match, the result is null.
     */
    public ContentInfoDto findContentOnce(int type, int accountType, int order, int language, String id, int hide) {
        ContentInfoDto item = null;

        query = hide == 1 ? accountType == 2 ? " WHERE child = 1 AND isdelete= 0 AND media_id = '" + escape(id) + "' AND active = 1 " : " WHERE isdelete = 0 AND media_id = '" + escape(id) + "' AND active = 1 " : accountType == 2 ? " WHERE special = 0 AND child = 1 AND isdelete= 0 AND media_id = '" + escape(id) + "' AND active = 1 " : " WHERE special = 0 AND isdelete = 0 AND media_id = '" + escape(id) + "' AND active = 1 ";
        if (type == 3)
            query += " AND type IN (3,4) ";
        else if (type != 0)
            query += " AND type = " + type + " ";

        cursor = runQuery("Select media_id, name_en, name_es, year, rate, language, poster_en, poster_es, genere, generes_special, type from CONTENT" + query);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            while (!cursor.isAfterLast()) {
                // The summary fields match getContentListByType: id, the flags other than type,
                // and the detail strings are zero or blank.
                item = new ContentInfoDto(0, cursor.getString(cursor.getColumnIndex("media_id")), "", cursor.getString(cursor.getColumnIndex("name_en")), "", cursor.getString(cursor.getColumnIndex("name_es")), "", cursor.getString(cursor.getColumnIndex("year")), cursor.getString(cursor.getColumnIndex("rate")), "", "", cursor.getString(cursor.getColumnIndex("language")), "", cursor.getString(cursor.getColumnIndex("poster_en")), cursor.getString(cursor.getColumnIndex("poster_es")), cursor.getString(cursor.getColumnIndex("genere")), cursor.getString(cursor.getColumnIndex("generes_special")), "", "", 0, 0, 0, 0, cursor.getInt(cursor.getColumnIndex("type")), 0, "", "");
                cursor.moveToNext();
            }
        }
        cursor.close();
        return item;
    }

    /**
     * Returns up to 50 full rows with recent = 1, using the same visibility and type rules as
     * findContent. No paging is needed because LIMIT 50 caps the single query.
     */
    public ArrayList<ContentInfoDto> getRecentContent(int type, int accountType, int order, int language, int hide) {
        ArrayList<ContentInfoDto> items = new ArrayList<>();
        Integer.parseInt(getContentCount());

        query = hide == 1 ? accountType == 2 ? " WHERE child = 1 AND isdelete= 0 AND recent= 1 AND active = 1 " : " WHERE isdelete = 0 AND recent= 1 AND active = 1 " : accountType == 2 ? " WHERE special = 0 AND child = 1 AND isdelete= 0 AND recent= 1 AND active = 1 " : " WHERE special = 0 AND isdelete = 0 AND recent= 1 AND active = 1 ";
        if (type == 3)
            query += " AND type IN (3,4) ";
        else if (type != 0)
            query += " AND type = " + type + " ";

        // Sorting by id descending puts the highest row ids first before the 50-row cap is
        // applied.
        query += " ORDER BY id DESC LIMIT 50 ";

        cursor = runQuery("Select * from CONTENT" + query);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            while (!cursor.isAfterLast()) {
                items.add(new ContentInfoDto(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("media_id")), cursor.getString(cursor.getColumnIndex("idmdb")), cursor.getString(cursor.getColumnIndex("name_en")), cursor.getString(cursor.getColumnIndex("synopsis_en")), cursor.getString(cursor.getColumnIndex("name_es")), cursor.getString(cursor.getColumnIndex("synopsis_es")), cursor.getString(cursor.getColumnIndex("year")), cursor.getString(cursor.getColumnIndex("rate")), cursor.getString(cursor.getColumnIndex("duration")), cursor.getString(cursor.getColumnIndex("quality")), cursor.getString(cursor.getColumnIndex("language")), cursor.getString(cursor.getColumnIndex("background")), cursor.getString(cursor.getColumnIndex("poster_en")), cursor.getString(cursor.getColumnIndex("poster_es")), cursor.getString(cursor.getColumnIndex("genere")), cursor.getString(cursor.getColumnIndex("generes_special")), cursor.getString(cursor.getColumnIndex("saga")), cursor.getString(cursor.getColumnIndex("cast_content")), cursor.getInt(cursor.getColumnIndex("recent")), cursor.getInt(cursor.getColumnIndex("active")), cursor.getInt(cursor.getColumnIndex("child")), cursor.getInt(cursor.getColumnIndex("special")), cursor.getInt(cursor.getColumnIndex("type")), cursor.getInt(cursor.getColumnIndex("isdelete")), cursor.getString(cursor.getColumnIndex("created_date")), cursor.getString(cursor.getColumnIndex("updated_date"))));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return items;
    }

    /**
     * Counterpart of getRecentContent for rows whose recent value is not '1', also capped at 50
     * rows with the highest ids first.
     */
    public ArrayList<ContentInfoDto> getNonRecentContent(int type, int accountType, int order, int language, int hide) {
        ArrayList<ContentInfoDto> items = new ArrayList<>();
        Integer.parseInt(getContentCount());

        // A row whose recent is NULL makes recent != '1' evaluate to NULL, so such rows are
        // excluded from both the recent and the non-recent lists.
        query = hide == 1 ? accountType == 2 ? " WHERE child = 1 AND isdelete= 0 AND recent!='1' AND active = 1 " : " WHERE isdelete = 0 AND recent!='1' AND active = 1 " : accountType == 2 ? " WHERE special = 0 AND child = 1 AND isdelete= 0 AND recent!='1' AND active = 1 " : " WHERE special = 0 AND isdelete = 0 AND recent!='1' AND active = 1 ";
        if (type == 3)
            query += " AND type IN (3,4) ";
        else if (type != 0)
            query += " AND type = " + type + " ";

        query += " ORDER BY id DESC LIMIT 50 ";

        cursor = runQuery("Select * from CONTENT" + query);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            while (!cursor.isAfterLast()) {
                items.add(new ContentInfoDto(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("media_id")), cursor.getString(cursor.getColumnIndex("idmdb")), cursor.getString(cursor.getColumnIndex("name_en")), cursor.getString(cursor.getColumnIndex("synopsis_en")), cursor.getString(cursor.getColumnIndex("name_es")), cursor.getString(cursor.getColumnIndex("synopsis_es")), cursor.getString(cursor.getColumnIndex("year")), cursor.getString(cursor.getColumnIndex("rate")), cursor.getString(cursor.getColumnIndex("duration")), cursor.getString(cursor.getColumnIndex("quality")), cursor.getString(cursor.getColumnIndex("language")), cursor.getString(cursor.getColumnIndex("background")), cursor.getString(cursor.getColumnIndex("poster_en")), cursor.getString(cursor.getColumnIndex("poster_es")), cursor.getString(cursor.getColumnIndex("genere")), cursor.getString(cursor.getColumnIndex("generes_special")), cursor.getString(cursor.getColumnIndex("saga")), cursor.getString(cursor.getColumnIndex("cast_content")), cursor.getInt(cursor.getColumnIndex("recent")), cursor.getInt(cursor.getColumnIndex("active")), cursor.getInt(cursor.getColumnIndex("child")), cursor.getInt(cursor.getColumnIndex("special")), cursor.getInt(cursor.getColumnIndex("type")), cursor.getInt(cursor.getColumnIndex("isdelete")), cursor.getString(cursor.getColumnIndex("created_date")), cursor.getString(cursor.getColumnIndex("updated_date"))));
                cursor.moveToNext();
            }
        }
        cursor.close();

        return items;
    }


    /**
     * Selects the same rows as getRecentContent (recent = 1, top 50 by id) but reads only the list
     * columns into summary DTOs.
     */
    public ArrayList<ContentInfoDto> getLatestContent(int type, int accountType, int order, int language, int hide) {
        ArrayList<ContentInfoDto> items = new ArrayList<>();
        Integer.parseInt(getContentCount());

        query = hide == 1 ? accountType == 2 ? " WHERE child = 1 AND isdelete= 0 AND recent= 1 AND active = 1 " : " WHERE isdelete = 0 AND recent= 1 AND active = 1 " : accountType == 2 ? " WHERE special = 0 AND child = 1 AND isdelete= 0 AND recent= 1 AND active = 1 " : " WHERE special = 0 AND isdelete = 0 AND recent= 1 AND active = 1 ";
        if (type == 3)
            query += " AND type IN (3,4) ";
        else if (type != 0)
            query += " AND type = " + type + " ";

        query += " ORDER BY id DESC LIMIT 50 ";

        cursor = runQuery("Select media_id, name_en, name_es, year, rate, language, poster_en, poster_es, genere, generes_special, type from CONTENT" + query);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            while (!cursor.isAfterLast()) {
                items.add(new ContentInfoDto(0, cursor.getString(cursor.getColumnIndex("media_id")), "", cursor.getString(cursor.getColumnIndex("name_en")), "", cursor.getString(cursor.getColumnIndex("name_es")), "", cursor.getString(cursor.getColumnIndex("year")), cursor.getString(cursor.getColumnIndex("rate")), "", "", cursor.getString(cursor.getColumnIndex("language")), "", cursor.getString(cursor.getColumnIndex("poster_en")), cursor.getString(cursor.getColumnIndex("poster_es")), cursor.getString(cursor.getColumnIndex("genere")), cursor.getString(cursor.getColumnIndex("generes_special")), "", "", 0, 0, 0, 0, cursor.getInt(cursor.getColumnIndex("type")), 0, "", ""));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return items;
    }


    /**
     * Full rows whose saga equals the given text exactly, filtered and sorted like the other lists
     * and read in pages of 1000.
     */
    public ArrayList<ContentInfoDto> getContentBySaga(String saga, int type, int accountType, int order, int language, int hide) {
        ArrayList<ContentInfoDto> items = new ArrayList<>();
        int total = Integer.parseInt(getContentCount());

        query = hide == 1 ? accountType == 2 ? " WHERE child = 1 AND isdelete= 0 AND saga = '" + escape(saga) + "' AND active = 1 " : " WHERE isdelete = 0 AND saga = '" + escape(saga) + "' AND active = 1 " : accountType == 2 ? " WHERE special = 0 AND child = 1 AND isdelete= 0 AND saga = '" + escape(saga) + "' AND active = 1 " : " WHERE special = 0 AND isdelete = 0 AND saga = '" + escape(saga) + "' AND active = 1 ";
        // No 3-and-4 grouping here: type 3 matches only type 3, and 0 matches any type.
        if (type != 0) {
            query += " AND type = " + type + " ";
        }

        // As in getContentListByType, order must be 0 to 4 so that LIMIT comes before the offset
        // appended on each page.
        if (order == 0) {
            if (language == 0)
                query += " ORDER BY name_en DESC LIMIT ";
            else
                query += " ORDER BY name_es DESC LIMIT ";

        } else if (order == 1) {
            if (language == 0)
                query += " ORDER BY name_en ASC LIMIT ";
            else
                query += " ORDER BY name_es ASC LIMIT ";

        } else if (order == 2) {
            query += " ORDER BY year ASC LIMIT ";
        } else if (order == 3) {
            query += " ORDER BY year DESC LIMIT ";
        } else if (order == 4) {
            query += " ORDER BY year ASC LIMIT ";
        }


        int i = 0;
        while (true) {
            // Produces, for example, ... saga = 'X' AND active = 1 ORDER BY name_en ASC LIMIT 0,
            // 1000 on the first pass.
            cursor = runQuery("Select * from CONTENT" + query + i + ", 1000");
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                while (!cursor.isAfterLast()) {
                    items.add(new ContentInfoDto(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("media_id")), cursor.getString(cursor.getColumnIndex("idmdb")), cursor.getString(cursor.getColumnIndex("name_en")), cursor.getString(cursor.getColumnIndex("synopsis_en")), cursor.getString(cursor.getColumnIndex("name_es")), cursor.getString(cursor.getColumnIndex("synopsis_es")), cursor.getString(cursor.getColumnIndex("year")), cursor.getString(cursor.getColumnIndex("rate")), cursor.getString(cursor.getColumnIndex("duration")), cursor.getString(cursor.getColumnIndex("quality")), cursor.getString(cursor.getColumnIndex("language")), cursor.getString(cursor.getColumnIndex("background")), cursor.getString(cursor.getColumnIndex("poster_en")), cursor.getString(cursor.getColumnIndex("poster_es")), cursor.getString(cursor.getColumnIndex("genere")), cursor.getString(cursor.getColumnIndex("generes_special")), cursor.getString(cursor.getColumnIndex("saga")), cursor.getString(cursor.getColumnIndex("cast_content")), cursor.getInt(cursor.getColumnIndex("recent")), cursor.getInt(cursor.getColumnIndex("active")), cursor.getInt(cursor.getColumnIndex("child")), cursor.getInt(cursor.getColumnIndex("special")), cursor.getInt(cursor.getColumnIndex("type")), cursor.getInt(cursor.getColumnIndex("isdelete")), cursor.getString(cursor.getColumnIndex("created_date")), cursor.getString(cursor.getColumnIndex("updated_date"))));
                    cursor.moveToNext();
                }
            }
            cursor.close();
            i += 1000;
            if (i >= total)
                break;
        }

        return items;
    }

    /**
     * Matches rows whose cast_content contains the given text anywhere, using LIKE with % on both
     * sides.
     */
    public ArrayList<ContentInfoDto> getContentByCast(String cast, int type, int accountType, int order, int language, int hide) {
        ArrayList<ContentInfoDto> items = new ArrayList<>();
        int total = Integer.parseInt(getContentCount());

        // escape doubles only single quotes, so % or _ inside cast still act as LIKE wildcards.
        // SQLite LIKE ignores ASCII letter case, so 'smith' also matches 'Smith'.
        query = hide == 1 ? accountType == 2 ? " WHERE child = 1 AND isdelete= 0 AND cast_content LIKE '%" + escape(cast) + "%' AND active = 1 " : " WHERE isdelete = 0 AND cast_content LIKE '%" + escape(cast) + "%' AND active = 1 " : accountType == 2 ? " WHERE special = 0 AND child = 1 AND isdelete= 0 AND cast_content LIKE '%" + escape(cast) + "%' AND active = 1 " : " WHERE special = 0 AND isdelete = 0 AND cast_content LIKE '%" + escape(cast) + "%' AND active = 1 ";
        if (type != 0)
            query += " AND type = " + type + " ";

        if (order == 0) {
            if (language == 0)
                query += " ORDER BY name_en DESC LIMIT ";
            else
                query += " ORDER BY name_es DESC LIMIT ";

        } else if (order == 1) {
            if (language == 0)
                query += " ORDER BY name_en ASC LIMIT ";
            else
                query += " ORDER BY name_es ASC LIMIT ";

        } else if (order == 2) {
            query += " ORDER BY year ASC LIMIT ";
        } else if (order == 3) {
            query += " ORDER BY year DESC LIMIT ";
        } else if (order == 4) {
            query += " ORDER BY year ASC LIMIT ";
        }

        int i = 0;
        while (true) {
            cursor = runQuery("Select * from CONTENT" + query + i + ", 1000");
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                while (!cursor.isAfterLast()) {
                    items.add(new ContentInfoDto(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("media_id")), cursor.getString(cursor.getColumnIndex("idmdb")), cursor.getString(cursor.getColumnIndex("name_en")), cursor.getString(cursor.getColumnIndex("synopsis_en")), cursor.getString(cursor.getColumnIndex("name_es")), cursor.getString(cursor.getColumnIndex("synopsis_es")), cursor.getString(cursor.getColumnIndex("year")), cursor.getString(cursor.getColumnIndex("rate")), cursor.getString(cursor.getColumnIndex("duration")), cursor.getString(cursor.getColumnIndex("quality")), cursor.getString(cursor.getColumnIndex("language")), cursor.getString(cursor.getColumnIndex("background")), cursor.getString(cursor.getColumnIndex("poster_en")), cursor.getString(cursor.getColumnIndex("poster_es")), cursor.getString(cursor.getColumnIndex("genere")), cursor.getString(cursor.getColumnIndex("generes_special")), cursor.getString(cursor.getColumnIndex("saga")), cursor.getString(cursor.getColumnIndex("cast_content")), cursor.getInt(cursor.getColumnIndex("recent")), cursor.getInt(cursor.getColumnIndex("active")), cursor.getInt(cursor.getColumnIndex("child")), cursor.getInt(cursor.getColumnIndex("special")), cursor.getInt(cursor.getColumnIndex("type")), cursor.getInt(cursor.getColumnIndex("isdelete")), cursor.getString(cursor.getColumnIndex("created_date")), cursor.getString(cursor.getColumnIndex("updated_date"))));
                    cursor.moveToNext();
                }
            }
            cursor.close();
            i += 1000;
            if (i >= total)
                break;
        }

        return items;
    }

    /**
     * Substring match on the genere column, so a text such as 'Act' matches any genere value that
     * contains it.
     */
    public ArrayList<ContentInfoDto> getContentByGenre(String genre, int type, int accountType, int order, int language, int hide) {
        ArrayList<ContentInfoDto> items = new ArrayList<>();
        int total = Integer.parseInt(getContentCount());

        // Visibility rules are the same as in the other lists: hide == 1 drops special = 0, and
        // accountType == 2 adds child = 1.
        query = hide == 1 ? accountType == 2 ? " WHERE child = 1 AND isdelete= 0 AND genere LIKE '%" + escape(genre) + "%' AND active = 1 " : " WHERE isdelete = 0 AND genere LIKE '%" + escape(genre) + "%' AND active = 1 " : accountType == 2 ? " WHERE special = 0 AND child = 1 AND isdelete= 0 AND genere LIKE '%" + escape(genre) + "%' AND active = 1 " : " WHERE special = 0 AND isdelete = 0 AND genere LIKE '%" + escape(genre) + "%' AND active = 1 ";
        if (type != 0)
            query += " AND type = " + type + " ";

        if (order == 0) {
            if (language == 0)
                query += " ORDER BY name_en DESC LIMIT ";
            else
                query += " ORDER BY name_es DESC LIMIT ";

        } else if (order == 1) {
            if (language == 0)
                query += " ORDER BY name_en ASC LIMIT ";
            else
                query += " ORDER BY name_es ASC LIMIT ";

        } else if (order == 2) {
            query += " ORDER BY year ASC LIMIT ";
        } else if (order == 3) {
            query += " ORDER BY year DESC LIMIT ";
        } else if (order == 4) {
            query += " ORDER BY year ASC LIMIT ";
        }


        int i = 0;
        while (true) {
            cursor = runQuery("Select * from CONTENT" + query + i + ", 1000");
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                while (!cursor.isAfterLast()) {
                    items.add(new ContentInfoDto(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("media_id")), cursor.getString(cursor.getColumnIndex("idmdb")), cursor.getString(cursor.getColumnIndex("name_en")), cursor.getString(cursor.getColumnIndex("synopsis_en")), cursor.getString(cursor.getColumnIndex("name_es")), cursor.getString(cursor.getColumnIndex("synopsis_es")), cursor.getString(cursor.getColumnIndex("year")), cursor.getString(cursor.getColumnIndex("rate")), cursor.getString(cursor.getColumnIndex("duration")), cursor.getString(cursor.getColumnIndex("quality")), cursor.getString(cursor.getColumnIndex("language")), cursor.getString(cursor.getColumnIndex("background")), cursor.getString(cursor.getColumnIndex("poster_en")), cursor.getString(cursor.getColumnIndex("poster_es")), cursor.getString(cursor.getColumnIndex("genere")), cursor.getString(cursor.getColumnIndex("generes_special")), cursor.getString(cursor.getColumnIndex("saga")), cursor.getString(cursor.getColumnIndex("cast_content")), cursor.getInt(cursor.getColumnIndex("recent")), cursor.getInt(cursor.getColumnIndex("active")), cursor.getInt(cursor.getColumnIndex("child")), cursor.getInt(cursor.getColumnIndex("special")), cursor.getInt(cursor.getColumnIndex("type")), cursor.getInt(cursor.getColumnIndex("isdelete")), cursor.getString(cursor.getColumnIndex("created_date")), cursor.getString(cursor.getColumnIndex("updated_date"))));
                    cursor.moveToNext();
                }
            }
            cursor.close();
            i += 1000;
            if (i >= total)
                break;
        }

        return items;
    }

    /**
     * Substring match on generes_special. Ordering is fixed to year descending, so the newest
     * years come first on every page.
     */
    public ArrayList<ContentInfoDto> getContentBySpecialGenre(String genre, int type, int accountType, int order, int language, int hide) {
        ArrayList<ContentInfoDto> items = new ArrayList<>();
        int total = Integer.parseInt(getContentCount());

        query = hide == 1 ? accountType == 2 ? " WHERE child = 1 AND isdelete= 0 AND generes_special LIKE '%" + escape(genre) + "%' AND active = 1 " : " WHERE isdelete = 0 AND generes_special LIKE '%" + escape(genre) + "%' AND active = 1 " : accountType == 2 ? " WHERE special = 0 AND child = 1 AND isdelete= 0 AND generes_special LIKE '%" + escape(genre) + "%' AND active = 1 " : " WHERE special = 0 AND isdelete = 0 AND generes_special LIKE '%" + escape(genre) + "%' AND active = 1 ";
        if (type != 0)
            query += " AND type = " + type + " ";

        query += " ORDER BY year DESC LIMIT ";
        int i = 0;
        while (true) {
            // Each pass asks for the next 1000 matching rows, for example LIMIT 1000, 1000 on the
            // second pass.
            cursor = runQuery("Select * from CONTENT" + query + i + ", 1000");
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                while (!cursor.isAfterLast()) {
                    items.add(new ContentInfoDto(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("media_id")), cursor.getString(cursor.getColumnIndex("idmdb")), cursor.getString(cursor.getColumnIndex("name_en")), cursor.getString(cursor.getColumnIndex("synopsis_en")), cursor.getString(cursor.getColumnIndex("name_es")), cursor.getString(cursor.getColumnIndex("synopsis_es")), cursor.getString(cursor.getColumnIndex("year")), cursor.getString(cursor.getColumnIndex("rate")), cursor.getString(cursor.getColumnIndex("duration")), cursor.getString(cursor.getColumnIndex("quality")), cursor.getString(cursor.getColumnIndex("language")), cursor.getString(cursor.getColumnIndex("background")), cursor.getString(cursor.getColumnIndex("poster_en")), cursor.getString(cursor.getColumnIndex("poster_es")), cursor.getString(cursor.getColumnIndex("genere")), cursor.getString(cursor.getColumnIndex("generes_special")), cursor.getString(cursor.getColumnIndex("saga")), cursor.getString(cursor.getColumnIndex("cast_content")), cursor.getInt(cursor.getColumnIndex("recent")), cursor.getInt(cursor.getColumnIndex("active")), cursor.getInt(cursor.getColumnIndex("child")), cursor.getInt(cursor.getColumnIndex("special")), cursor.getInt(cursor.getColumnIndex("type")), cursor.getInt(cursor.getColumnIndex("isdelete")), cursor.getString(cursor.getColumnIndex("created_date")), cursor.getString(cursor.getColumnIndex("updated_date"))));
                    cursor.moveToNext();
                }
            }
            cursor.close();
            i += 1000;
            if (i >= total)
                break;
        }

        return items;
    }


    /**
     * Reads GENERES rows in pages of 1000, bounded by the GENERES count.
     */
    public ArrayList<GeneresDto> getGenres(int order) {
        query = "";
        ArrayList<GeneresDto> items = new ArrayList<>();
        int total = Integer.parseInt(getGenresCount());

        // order 0 keeps only genres with special = 0, sorted by English name. Any other value
        // returns all genres, special ones included, sorted by Spanish name.
        if (order == 0)
            query += " WHERE special = 0 ORDER BY name_en ASC LIMIT ";
        else
            query += " ORDER BY name_es ASC LIMIT ";

        int i = 0;
        while (true) {
            cursor = runQuery("Select * from GENERES" + query + i + ", 1000");
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                while (!cursor.isAfterLast()) {
                    // With order 0, every returned item has special 0, because of the WHERE clause
                    // above.
                    items.add(new GeneresDto(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("name_en")), cursor.getString(cursor.getColumnIndex("name_es")), cursor.getInt(cursor.getColumnIndex("status")), cursor.getInt(cursor.getColumnIndex("special"))));
                    cursor.moveToNext();
                }
            }
            cursor.close();
            i += 1000;
            if (i >= total)
                break;
        }

        return items;
    }

    /**
     * Returns GENERESPECIAL rows with status = 1, sorted by position ascending.
     */
    public ArrayList<GenereSpecialDto> getSpecialGenres() {
        query = "";
        ArrayList<GenereSpecialDto> items = new ArrayList<>();
        // The paging bound is the GENERES count, not the GENERESPECIAL count; for example, 40
        // genres gives a single page of up to 1000 special genres.
        int total = Integer.parseInt(getGenresCount());

        query += " WHERE status = 1 ORDER BY position ASC LIMIT ";

        int i = 0;
        while (true) {
            cursor = runQuery("Select * from GENERESPECIAL" + query + i + ", 1000");
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                while (!cursor.isAfterLast()) {
                    items.add(new GenereSpecialDto(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("image")), cursor.getString(cursor.getColumnIndex("media")), cursor.getString(cursor.getColumnIndex("background")), cursor.getInt(cursor.getColumnIndex("status")), cursor.getString(cursor.getColumnIndex("position"))));
                    cursor.moveToNext();
                }
            }
            cursor.close();
            i += 1000;
            if (i >= total)
                break;
        }

        return items;
    }

    /**
     * Deletes every FAVORITES row matching id and type and reports whether any was removed;
     * duplicates from repeated addFavorite calls are all removed.
     */
    public boolean removeFavorite(String id, String type) {
        openDatabase();
        int result = db.delete("FAVORITES", "id_favorite='" + escape(id) + "' AND type='" + escape(type) + "' ", null);
        closeDatabase();
        return result > 0;
    }


    /**
     * Same as removeFavorite but for SEEN; afterwards getSeenTime returns 0 for that id and type.
     */
    public boolean removeSeen(String id, String type) {
        openDatabase();
        int result = db.delete("SEEN", "id_seen='" + escape(id) + "' AND type='" + escape(type) + "' ", null);
        closeDatabase();
        return result > 0;
    }

    /**
     * Returns the id_favorite values of one type, highest row id first.
     */
    public ArrayList<String> getFavoriteIds(String type) {
        ArrayList<String> items = new ArrayList<>();

        // Counts all FAVORITES rows of every type, so this count sets the number of pages. For
        // example, 1500 rows in total with 20 matching gives two queries, the second one empty.
        Cursor cnt = runQuery("SELECT COUNT(id) AS 'total' FROM FAVORITES");
        cnt.moveToFirst();
        // The count query always yields one row; the "0" fallback covers only a missing row.
        int total = Integer.parseInt((cnt.getCount() > 0) ? cnt.getString(cnt.getColumnIndex("total")) : "0");
        cnt.close();
        int i = 0;
        while (true) {
            // The offset walks through the filtered rows, so ids stay in descending row-id order
            // across pages.
            cursor = runQuery("Select * from FAVORITES WHERE type='" + escape(type) + "' ORDER BY id DESC LIMIT " + i + ", 1000");
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                while (!cursor.isAfterLast()) {
                    items.add(cursor.getString(cursor.getColumnIndex("id_favorite")));
                    cursor.moveToNext();
                }
            }
            cursor.close();
            i += 1000;
            if (i >= total)
                break;
        }
        // Logs the result size at error level on every call.
        Log.e("Cursor count", items.size() + " ");
        return items;
    }

    /**
     * Same paging scheme as getFavoriteIds but over SEEN, returning the id_seen values of one type
     * with the highest row id first.
     */
    public ArrayList<String> getSeenIds(String type) {
        ArrayList<String> items = new ArrayList<>();

        // Counts every SEEN row regardless of type, so this count bounds the loop exactly as in
        // getFavoriteIds.
        Cursor cnt = runQuery("SELECT COUNT(id) AS 'total' FROM SEEN");
        cnt.moveToFirst();
        int total = Integer.parseInt((cnt.getCount() > 0) ? cnt.getString(cnt.getColumnIndex("total")) : "0");
        cnt.close();
        int i = 0;
        while (true) {
            cursor = runQuery("Select * from SEEN WHERE type='" + escape(type) + "' ORDER BY id DESC LIMIT " + i + ", 1000");
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                while (!cursor.isAfterLast()) {
                    items.add(cursor.getString(cursor.getColumnIndex("id_seen")));
                    cursor.moveToNext();
                }
            }
            cursor.close();
            i += 1000;
            if (i >= total)
                break;
        }
        Log.e("Cursor count", items.size() + " ");
        return items;
    }


    /**
     * Summary list across all types under the visibility filter; unlike getContentListByType, it
     * also fills cast_content.
     */
    public ArrayList<ContentInfoDto> getContentSummaries(int type, int accountType, int order, int language, int hide) {
        ArrayList<ContentInfoDto> items = new ArrayList<>();
        int total = Integer.parseInt(getContentCount());

        // There is no type condition after this clause, so rows of every type are returned.
        query = hide == 1 ? accountType == 2 ? " WHERE child = 1 AND isdelete= 0 AND active = 1 " : " WHERE isdelete = 0 AND active = 1 " : accountType == 2 ? " WHERE special = 0 AND child = 1 AND isdelete= 0 AND active = 1 " : " WHERE special = 0 AND isdelete = 0 AND active = 1 ";

        // order must again be 0 to 4 so that LIMIT comes before the offset appended on each page.
        if (order == 0) {
            if (language == 0)
                query += " ORDER BY name_en DESC LIMIT ";
            else
                query += " ORDER BY name_es DESC LIMIT ";

        } else if (order == 1) {
            if (language == 0)
                query += " ORDER BY name_en ASC LIMIT ";
            else
                query += " ORDER BY name_es ASC LIMIT ";

        } else if (order == 2) {
            query += " ORDER BY year ASC LIMIT ";
        } else if (order == 3) {
            query += " ORDER BY year DESC LIMIT ";
        } else if (order == 4) {
            query += " ORDER BY year ASC LIMIT ";
        }

        int i = 0;
        while (true) {
            cursor = runQuery("Select media_id, name_en, name_es, year, rate, language, poster_en, poster_es, genere, generes_special, cast_content, type from CONTENT" + query + i + ", 1000");
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                while (!cursor.isAfterLast()) {
                    // cast_content is the only detail string filled; the other unread fields stay
                    // blank or 0.
                    items.add(new ContentInfoDto(0, cursor.getString(cursor.getColumnIndex("media_id")), "", cursor.getString(cursor.getColumnIndex("name_en")), "", cursor.getString(cursor.getColumnIndex("name_es")), "", cursor.getString(cursor.getColumnIndex("year")), cursor.getString(cursor.getColumnIndex("rate")), "", "", cursor.getString(cursor.getColumnIndex("language")), "", cursor.getString(cursor.getColumnIndex("poster_en")), cursor.getString(cursor.getColumnIndex("poster_es")), cursor.getString(cursor.getColumnIndex("genere")), cursor.getString(cursor.getColumnIndex("generes_special")), "", cursor.getString(cursor.getColumnIndex("cast_content")), 0, 0, 0, 0, cursor.getInt(cursor.getColumnIndex("type")), 0, "", ""));
                    cursor.moveToNext();
                }
            }
            cursor.close();
            i += 1000;
            // With total 0, the single pass at offset 0 returns nothing and the list comes back
            // empty.
            if (i >= total)
                break;
        }

        return items;
    }

}
