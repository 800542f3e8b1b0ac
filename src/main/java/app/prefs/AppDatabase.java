/*
 * Keeps two SQLite tables in one database file. pdf_files holds the name and path of each scanned
 * PDF, and bookmarks holds a name, a path and a 0-based page. Reads return rows oldest first by
 * _id and turn them into PdfFile or PdfInfo objects. Writes insert one row per item with no
 * duplicate check. Replacing the scan list takes two separate calls, clearPdfFiles and then
 * addPdfFiles.
 */
package app.prefs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.model.PdfFile;
import app.model.PdfInfo;

/**
 * One database file with the PDFs saved by the storage scan and the bookmarked pages.
 */
public class AppDatabase extends SQLiteOpenHelper {

    public AppDatabase(Context context) {
        // Schema version 1. Raising it runs onUpgrade, which discards the rows of both tables.
        super(context, "pdf_reader.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE pdf_files (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, path TEXT)");
        db.execSQL("CREATE TABLE bookmarks (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, path TEXT, page INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops both tables and recreates them empty, so saved scan results and bookmarks are lost
        // on any version change.
        db.execSQL("DROP TABLE IF EXISTS pdf_files");
        db.execSQL("DROP TABLE IF EXISTS bookmarks");
        onCreate(db);
    }

    public ArrayList<PdfFile> getPdfFiles() {
        ArrayList<PdfFile> files = new ArrayList<PdfFile>();
        // Ordering by _id returns rows in insertion order. Column indexes 0 and 1 below follow the
        // projection order.
        Cursor cursor = getReadableDatabase().query("pdf_files", new String[]{"name", "path"}, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            files.add(new PdfFile(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return files;
    }

    public void clearPdfFiles() {
        // The null where clause deletes every row of pdf_files and leaves bookmarks untouched.
        getWritableDatabase().delete("pdf_files", null, null);
    }

    public void addPdfFiles(ArrayList<PdfFile> files) {
        SQLiteDatabase db = getWritableDatabase();
        // Each file is inserted on its own. An empty list inserts nothing, and the same path can
        // be stored twice.
        for (PdfFile file : files) {
            ContentValues values = new ContentValues();
            values.put("name", file.getName());
            values.put("path", file.getPath());
            db.insert("pdf_files", null, values);
        }
    }

    public ArrayList<PdfInfo> getBookmarks() {
        ArrayList<PdfInfo> bookmarks = new ArrayList<PdfInfo>();
        Cursor cursor = getReadableDatabase().query("bookmarks", new String[]{"name", "path", "page"}, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            // Column 2 is the page as the viewer saved it, counted from 0.
            bookmarks.add(new PdfInfo(cursor.getString(0), cursor.getString(1), cursor.getInt(2)));
        }
        cursor.close();
        return bookmarks;
    }

    public void addBookmark(PdfInfo bookmark) {
        ContentValues values = new ContentValues();
        values.put("name", bookmark.getName());
        values.put("path", bookmark.getPath());
        values.put("page", bookmark.getPage());
        // Appends a new row even when the same file and page are already bookmarked.
        getWritableDatabase().insert("bookmarks", null, values);
    }
}
