/*
 * Stores app data in an SQLite database with three tables (activation, options, compoundAnni), and
 * gives each table an insert, delete, read-all, read-one and update call. The nested helper
 * creates all three tables the first time the database file is opened. When DATABASE_VERSION is
 * higher than the stored version, it drops and recreates them. open() must run before any row
 * method, because each one uses db, which is only set there. Every non-id column is text not null,
 * so values travel as Strings and a null value fails its insert or update.
 */
package jaldavia.dpsoftware.org;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBAdapter{
	private final Context context;
	private DatabaseHelper DBHelper;
    /**
     * Stays null until open() runs; every insert, delete, query and update call goes through it.
     */
    private SQLiteDatabase db;

    public DBAdapter(Context ctx){
            this.context = ctx;
            // Only builds the helper; the database file is created or upgraded later, when open()
            // first asks for a writable database.
            DBHelper = new DatabaseHelper(context);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper{
            DatabaseHelper(Context context){
                    // SQLiteOpenHelper compares this name and version with the stored file to
                    // decide whether onCreate or onUpgrade runs.
                    super(context, DATABASE_NAME, null, DATABASE_VERSION);
            }

            @Override
            public void onCreate(SQLiteDatabase db){
                    // Runs only when the database file does not exist yet, so all three tables
                    // appear together in one call.
                    db.execSQL(DATABASE_CREATE_ACTIVATION);
                    db.execSQL(DATABASE_CREATE_OPTIONS);
                    db.execSQL(DATABASE_CREATE_COMPOUND_ANNI);
            }
      
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
               // Drops all three tables whatever oldVersion is, then rebuilds them through
               // onCreate, so every stored row is lost. For example, a device holding version 2
               // loses all its rows when it is opened with version 3.
               Log.w(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
               db.execSQL("DROP TABLE IF EXISTS activation");
               db.execSQL("DROP TABLE IF EXISTS options");
               db.execSQL("DROP TABLE IF EXISTS compoundAnni");
               onCreate(db);
            }
    }

    //---opens the database---
    public DBAdapter open() throws SQLException{
            // Getting the writable database is what triggers onCreate or onUpgrade. Returning this
            // lets callers write new DBAdapter(ctx).open().
            db = DBHelper.getWritableDatabase();
            return this;
    }

    //---closes the database---    
    public void close(){
            // Closes the database that the helper opened; callers need open() again before any
            // further row call.
            DBHelper.close();
    }

    private static final String DATABASE_NAME = "DBmortgageRefinancing";
    private static final String TAG = "DBAdapter";
    /**
     * Raising this number makes onUpgrade wipe and recreate every table the next time open() runs
     * on an existing install.
     */
    private static final int DATABASE_VERSION = 3;
    
    private static final String DATABASE_TABLE_ACTIVATION = "activation";
    public static final String id_activation = "_id_activation";
    public static final String active_activation = "active";
    public static final String firstTimeStart_activation = "firstTimeStart";
    public static final String giorno_activation = "giorno";
    public static final String mese_activation = "mese";
    public static final String anno_activation = "anno";
    
    /**
     * Every column except the autoincrement id is text not null, so insertRowActivation and
     * updateRowActivation need five non-null Strings.
     */
    private static final String DATABASE_CREATE_ACTIVATION =
        "create table " + DATABASE_TABLE_ACTIVATION + " (" + id_activation + " integer primary key autoincrement, "
        + active_activation + " text not null, " //--Serve per l'activation della app
        + firstTimeStart_activation + " text not null, "
        + giorno_activation + " text not null, " + mese_activation + " text not null, " + anno_activation + " text not null);";
 
    //---insert a record---
    public long insertRowActivation(String active, String firstTimeStart, String giorno, String mese, String anno){
    	ContentValues initialValues = new ContentValues();
        initialValues.put(active_activation, active);
        initialValues.put(firstTimeStart_activation, firstTimeStart);
        initialValues.put(giorno_activation, giorno);
        initialValues.put(mese_activation, mese);
        initialValues.put(anno_activation, anno);
        // Returns the new row id, or -1 when the insert fails, for example when any argument is
        // null and breaks a not null column.
        return db.insert(DATABASE_TABLE_ACTIVATION, null, initialValues);
    }

    //---deletes a particular record---
    public boolean deleteRowActivation(long idrow){
            // The where clause is built from a long, so it can only hold a number; the result is
            // true only when at least one row had that id.
            return db.delete(DATABASE_TABLE_ACTIVATION, id_activation + "=" + idrow, null) > 0;
    }
    
    public Cursor getAllRowActivation(){
        // Selection, grouping, ordering and limit are all null, so every row comes back in the
        // order SQLite chooses.
        return db.query(DATABASE_TABLE_ACTIVATION, new String[] {
        		id_activation,
        		active_activation,
        		firstTimeStart_activation,
        		giorno_activation,
        		mese_activation,
        		anno_activation}, null, null, null, null, null, null);
    }

    //---retrieves a particular record---
    public Cursor getRowActivation(long idrow) throws SQLException{
            // Distinct query for the single row whose id matches.
            Cursor mCursor = db.query(true, DATABASE_TABLE_ACTIVATION, new String[] {				
            				id_activation,
            				active_activation,
            				firstTimeStart_activation,
            				giorno_activation,
            				mese_activation,
            				anno_activation}, 
                    		id_activation + "=" + idrow, null, null, null, null, null);
            // When no row matches, the cursor is empty and moveToFirst leaves it with no current
            // row, so callers must check getCount() before reading columns.
            if (mCursor != null)
                    mCursor.moveToFirst();
            return mCursor;
    }

    //---updates a particular record---
    public boolean updateRowActivation(long idrow, String active, String firstTimeStart, String giorno, String mese, String anno){
    	ContentValues content = new ContentValues();
    	content.put(active_activation, active);
    	content.put(firstTimeStart_activation, firstTimeStart);
    	content.put(giorno_activation, giorno);
        content.put(mese_activation, mese);
        content.put(anno_activation, anno);
        // Overwrites all five columns of the matching row; the result is false when no row has
        // that id.
        return db.update(DATABASE_TABLE_ACTIVATION, content, id_activation + "=" + idrow, null) > 0;
    }
    //--End Activation
    
    private static final String DATABASE_TABLE_OPTIONS = "options";
    
    public static final String id_options = "_id_options";
    public static final String font_options = "font";
    public static final String touch_options = "touch";
    public static final String currency_options= "currency";
    public static final String decSep_options= "decSep";
        
    /**
     * Four text not null columns besides the id, so every options insert or update has to supply
     * all four Strings.
     */
    private static final String DATABASE_CREATE_OPTIONS =
        "create table " + DATABASE_TABLE_OPTIONS + " (" 
    	+ id_options + " integer primary key autoincrement, "
    	+ font_options + " text not null, " //This is the font of the App
        + touch_options + " text not null, " //This is the motion setting for the App
        + currency_options + " text not null, "
        + decSep_options + " text not null" 
        + " );";
 
    //---insert a record---
    public long insertRowOptions(String font, String touch, String currency, String decSep){
    	ContentValues initialValues = new ContentValues();
        initialValues.put(font_options, font);
        initialValues.put(touch_options, touch);
        initialValues.put(currency_options, currency);
        initialValues.put(decSep_options, decSep);
        // Gives back the new id, or -1 on failure; the id is what the read, update and delete
        // calls for this table take.
        return db.insert(DATABASE_TABLE_OPTIONS, null, initialValues);
    }

    //---deletes a particular record---
    public boolean deleteRowOptions(long idrow){
            // True only when a row with that id existed and was removed.
            return db.delete(DATABASE_TABLE_OPTIONS, id_options + "="+ idrow, null) > 0;
    }
    
    public Cursor getAllRowOptions(){
        return db.query(DATABASE_TABLE_OPTIONS, new String[] { 
        		id_options,
        		font_options,
        		touch_options,
        		currency_options,
        		decSep_options}, 
        		null, null, null, null, null, null);
    }

    //---retrieves a particular record---
    public Cursor getRowOptions(long idrow) throws SQLException{
            // Single-row lookup by id; the same empty-cursor rule as getRowActivation applies when
            // the id is unknown.
            Cursor mCursor = db.query(true, DATABASE_TABLE_OPTIONS, new String[] {				
            				id_options,
            				font_options,
            				touch_options,
            				currency_options,
            				decSep_options}, 
                    		id_options + "=" + idrow, null, null, null, null, null);
            if (mCursor != null)
                    mCursor.moveToFirst();
            return mCursor;
    }

    //---updates a particular record---
    public boolean updateRowOptions(long idrow, String font, String touch, String currency, String decSep){
    	ContentValues content = new ContentValues();
    	content.put(font_options, font);
    	content.put(touch_options, touch);
    	content.put(currency_options, currency);
        content.put(decSep_options, decSep);
        // Replaces font, touch, currency and decSep together; there is no call that changes a
        // single column.
        return db.update(DATABASE_TABLE_OPTIONS, content, id_options + "=" + idrow, null) > 0;
    }
    //End Options
    
    //Inizio compound Anni: tipo di compounding e anni
    
    private static final String DATABASE_TABLE_COMPOUND_ANNI = "compoundAnni";

    public static final String id_compoundAnni = "_id_compoundAnni";
    public static final String compound_compoundAnni = "compound";
    public static final String anni_compoundAnni= "anni";
        
    /**
     * Two text not null columns, compound and anni, besides the autoincrement id.
     */
    private static final String DATABASE_CREATE_COMPOUND_ANNI =
        "create table " + DATABASE_TABLE_COMPOUND_ANNI + " (" 
    	+ id_compoundAnni + " integer primary key autoincrement, "
    	+ compound_compoundAnni + " text not null, "
    	+ anni_compoundAnni + " text not null" 
        + " );";
 
    //---insert a record---
    public long insertRowCompoundAnni(String compound, String anni){
    	ContentValues initialValues = new ContentValues();
        initialValues.put(compound_compoundAnni, compound);
        initialValues.put(anni_compoundAnni, anni);
        // Returns the new row id, or -1 when the insert fails, for example when compound or anni
        // is null.
        return db.insert(DATABASE_TABLE_COMPOUND_ANNI, null, initialValues);
    }

    //---deletes a particular record---
    public boolean deleteRowCompoundAnni(long idrow){
            // True only when a row with that id was deleted; an unknown id gives false.
            return db.delete(DATABASE_TABLE_COMPOUND_ANNI, id_compoundAnni + "=" + idrow, null) > 0;
    }
    
    public Cursor getAllRowCompoundAnni(){
        return db.query(DATABASE_TABLE_COMPOUND_ANNI, new String[] { 
        		id_compoundAnni,
        		compound_compoundAnni,
        		anni_compoundAnni}, null, null, null, null, null, null);
    }

    //---retrieves a particular record---
    public Cursor getRowCompoundAnni(long idrow) throws SQLException{
            // Row lookup by id; the cursor is empty and has no current row when nothing matches.
            Cursor mCursor = db.query(true, DATABASE_TABLE_COMPOUND_ANNI, new String[] {				
            				id_compoundAnni,
            				compound_compoundAnni,
            				anni_compoundAnni}, 
                    		id_compoundAnni + "=" + idrow, null, null, null, null, null);
            if (mCursor != null)
                    mCursor.moveToFirst();
            return mCursor;
    }

    //---updates a particular record---
    public boolean updateRowCompoundAnni(long idrow, String compound, String anni){
    	ContentValues content = new ContentValues();
    	content.put(compound_compoundAnni, compound);
    	content.put(anni_compoundAnni, anni);
        // Updates both columns of the row with that id, and returns true only when a row matched.
        return db.update(DATABASE_TABLE_COMPOUND_ANNI, content, id_compoundAnni + "=" + idrow, null) > 0;
    }
}
