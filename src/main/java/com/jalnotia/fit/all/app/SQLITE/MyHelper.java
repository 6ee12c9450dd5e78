/*
 * Manages the SQLite database "mydb", which has two tables, PRODUCTS and MIXEDDATA. Each has NAME
 * as its primary key and a URL column. The insert and delete methods work on a database the caller
 * passes in. The read methods open their own helper from the application context and close it when
 * done. Inserts use replace, so writing a NAME that already exists overwrites its URL rather than
 * adding a second row.
 */
package com.jalnotia.fit.all.app.SQLITE;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/*
this class will be used to create and save data in sqlite class
*/
public class MyHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which drops both tables and all
     * of their rows.
     */
    private static final int vesrion = 1;
    private static final String dbname ="mydb";

    public MyHelper(Context context) {
        //Context context, String name, SQLiteDatabase.CursorFactory factory, int version

        super(context, dbname, null, vesrion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE PRODUCTS" +" (NAME TEXT" +" PRIMARY KEY ,URL" +" TEXT)");

        db.execSQL("CREATE TABLE MIXEDDATA" +" (NAME TEXT" +" PRIMARY KEY ,URL" +" TEXT)");



    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVesrion, int newVesrion) {
        db.execSQL("DROP TABLE IF EXISTS PRODUCTS");
        db.execSQL("DROP TABLE IF EXISTS MIXEDDATA");

        // The tables are recreated empty, and the old rows are not copied across.
        onCreate(db);
    }


    /**
     * Replace deletes any row with the same NAME and then inserts. For example, saving ("a", url1)
     * and then ("a", url2) leaves a single row with url2.
     */
    public void insertData(String name, String Url , SQLiteDatabase db) {

        ContentValues cv = new ContentValues();
        cv.put("NAME", name);
        cv.put("URL", Url);

        db.replace("PRODUCTS", null, cv);

    }

    public void insertDataInMIXEDTABLE(String name, String Url , SQLiteDatabase db) {

        ContentValues cv = new ContentValues();
        cv.put("NAME", name);
        cv.put("URL", Url);

        db.replace("MIXEDDATA", null, cv);

    }

    /**
     * Finds the row whose NAME matches query exactly and returns its URL, which is column 1 of the
     * select. Any exception is printed and turns into a null return.
     */
    public String getDataFromDB(String query, Context context){

        try {
            // Opens a separate helper on the application context instead of using this one, and
            // closes it before returning.
            MyHelper helper=new MyHelper(context.getApplicationContext());
            SQLiteDatabase db=helper.getWritableDatabase();

            Cursor cur=db.rawQuery("SELECT NAME,URL FROM PRODUCTS WHERE NAME=?", new String[] {query});
            if (cur!=null){
                cur.moveToFirst();
            }


            // When no row matches, the cursor is empty and getString throws; the catch then
            // returns null instead of a URL.
            String Data_string_From_Data_Of_Sqlite=cur.getString(1);
            cur.close();
            helper.close();

            return Data_string_From_Data_Of_Sqlite;

        }catch (Exception e){
            System.out.println(e.getMessage());
            return null;
        }
    }




    /**
     * The count comes from the size of the full SELECT * result. The readable database is left
     * open here.
     */
    public int getProfilesCount() {
        String countQuery = "SELECT  * FROM PRODUCTS";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();


        // return count
        return count;
    }



    /**
     * Returns the NAME of every PRODUCTS row in cursor order. If the table is empty, moveToFirst
     * finds no row and getString throws, so the list gets a single entry beginning "Exception In
     * arrayList" instead of staying empty.
     */
    public ArrayList<String> getNamesOfSiteFromDb(Context context) {
        ArrayList<String> array_of_names = new ArrayList<>();
        try {
            MyHelper helper=new MyHelper(context.getApplicationContext());
            SQLiteDatabase db=helper.getWritableDatabase();

            Cursor cur=db.rawQuery("SELECT NAME,URL FROM PRODUCTS ", new String[] {});
            if (cur!=null){
                cur.moveToFirst();
            }
            // The do-while reads the current row before it checks moveToNext, so at least one row
            // must exist.
            do {
                String Data_string_From_Data_Of_Name_Column=cur.getString(0);
                //only Name is added
                array_of_names.add(Data_string_From_Data_Of_Name_Column);

            }while (cur.moveToNext());
            cur.close();
            helper.close();


        }catch (Exception e){
            System.out.println(e.getMessage());
            array_of_names.add("Exception In arrayList"+e.getMessage());
        }
        return array_of_names;
    }


    /**
     * Does the same as getNamesOfSiteFromDb but collects column 1, the URL. On an empty table or
     * an error, it adds one entry beginning "Exception In array_List_Of_UrLs".
     */
    public ArrayList<String> getUrlLisrFromDb(Context context) {
        ArrayList<String> arrayListOfUrLs=new ArrayList<>();
        try {
            MyHelper helper=new MyHelper(context.getApplicationContext());
            SQLiteDatabase db=helper.getWritableDatabase();

            Cursor cur=db.rawQuery("SELECT NAME,URL FROM PRODUCTS ", new String[] {});
            if (cur!=null){
                cur.moveToFirst();
            }
            do {
                //only Url is added
                String Data_string_From_Data_Of_UrL_Column=cur.getString(1);
                arrayListOfUrLs.add(Data_string_From_Data_Of_UrL_Column);

            }while (cur.moveToNext());
            cur.close();
            helper.close();

        }catch (Exception e){
            System.out.println(e.getMessage());
            arrayListOfUrLs.add("Exception In array_List_Of_UrLs"+e.getMessage());
        }


        return arrayListOfUrLs;
    }

    /**
     * A row is deleted only when both NAME and URL match. A row whose URL differs is kept.
     */
    public static void deleteRow(String tableName, String field_Name, String field_Url, SQLiteDatabase db){

        db.delete( tableName, "NAME=?" +" and " +"URL=?",new String[] { field_Name, field_Url});//one ? per element in the argument array

    }

    /**
     * The two field arguments are ignored. Every row of tableName is deleted, and the table itself
     * stays.
     */
    public static void deleteTable(String tableName, String field_Name, String field_Url, SQLiteDatabase db){

        db.delete(tableName, null, null);
    }



}
