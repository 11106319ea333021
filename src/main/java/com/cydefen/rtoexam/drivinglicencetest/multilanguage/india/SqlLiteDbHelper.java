/*
 * Serves driving-test questions from a prebuilt SQLite database that ships as an app asset rather
 * than being built in code. CopyDataBaseFromAsset writes that asset into the app's database folder
 * under the same name SQLiteOpenHelper uses, so getReadableDatabase and getWritableDatabase open
 * the copied file. onCreate and onUpgrade are empty, so the copy must run before the first query,
 * or the helper opens an empty database with no question table. Get_ContactDetails returns one row
 * matched by its exact question text. getAllArray loads a random set of questions for one language
 * into shared static lists, where the entries at one index across the lists all come from the same
 * row.
 */
package com.cydefen.rtoexam.drivinglicencetest.multilanguage.india;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SqlLiteDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call the empty onUpgrade, so the existing file
     * would be kept unchanged.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "click_rto";
    /**
     * The context's database folder, where SQLiteOpenHelper opens DATABASE_NAME. CopyDataBaseFromAsset
     * and openDataBase both append DATABASE_NAME with no ".db" extension, even though the asset
     * itself carries one.
     */
    private final String DATABASE_PATH;

    private static final String TABLE_EXAM = "question";

    private static final String KEY_ID = "id";
    private static final String KEY_QNAME = "question";
    private static final String KEY_OPTION1 = "opt_1";
    private static final String KEY_OPTION2 = "opt_2";
    private static final String KEY_OPTION3 = "opt_3";
    private static final String KEY_ANSWER = "ans";
    private static final String KEY_IMAGE = "img";
    private static final String KEY_LAUNGUAGE = "lang";

    /**
     * These lists are static, so every instance and every reading screen shares whatever the last
     * getAllArray call loaded.
     */
    public static ArrayList<String> contactList = new ArrayList<>();
    public static ArrayList<String> QueList = new ArrayList<>();
    public static ArrayList<String> Op1List = new ArrayList<>();
    public static ArrayList<String> Op2List = new ArrayList<>();
    public static ArrayList<String> Op3List = new ArrayList<>();
    public static ArrayList<String> Op4List = new ArrayList<>();
    public static ArrayList<String> AnsList = new ArrayList<>();
    public static ArrayList<String> ImageList = new ArrayList<>();
    public static ArrayList<String> LangList = new ArrayList<>();

    private SQLiteDatabase db;
    Context ctx;

    public SqlLiteDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.ctx = context;
        // getParent() drops the file name, leaving only the folder, and the trailing "/" lets
        // DATABASE_NAME be appended directly.
        DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Fills RTOEXAM from columns 1 to 7 in query order (question, opt_1, opt_2, opt_3, ans, img,
     * lang), skipping id. Returns null when no question matches, and closes the database on both
     * paths.
     */
    public RTOEXAM Get_ContactDetails(String name) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_EXAM, new String[]{KEY_ID,
                        KEY_QNAME, KEY_OPTION1, KEY_OPTION2, KEY_OPTION3, KEY_ANSWER, KEY_IMAGE, KEY_LAUNGUAGE}, KEY_QNAME + "=?",
                new String[]{name}, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            RTOEXAM contact = new RTOEXAM(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7));
            cursor.close();
            db.close();
            // return contact
            return contact;
        }

        cursor.close();
        db.close();
        return null;
    }

    /**
     * Every list filled here is replaced with a new one, so each call holds only its own questions.
     */
    public void getAllArray(String lauguage) {
        contactList = new ArrayList<>();
        QueList = new ArrayList<>();
        Op1List = new ArrayList<>();
        Op2List = new ArrayList<>();
        Op3List = new ArrayList<>();
        AnsList = new ArrayList<>();
        ImageList = new ArrayList<>();
        LangList = new ArrayList<>();

        // 15 random questions in the given language
        String selectQuery = "SELECT  * FROM " + TABLE_EXAM + " WHERE " + KEY_LAUNGUAGE + "=?" + " ORDER BY RANDOM() LIMIT 0,15";


        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{lauguage});


        if (cursor.moveToFirst()) {
            do {
                // Columns are found by name on each row, so table column order does not matter. A
                // missing column gives index -1, and the read fails.
                int index = cursor.getColumnIndex(KEY_QNAME);
                String Quesstr = cursor.getString(index);
                System.out.println("Check-Que->" + Quesstr);
                QueList.add(Quesstr);

                int Op1 = cursor.getColumnIndex(KEY_OPTION1);
                String Op1str = cursor.getString(Op1);
                System.out.println("Check-Op1->" + Op1str);
                Op1List.add(Op1str);

                int Op2 = cursor.getColumnIndex(KEY_OPTION2);
                String Op2str = cursor.getString(Op2);
                System.out.println("Check-Op2->" + Op2str);
                Op2List.add(Op2str);

                int Op3 = cursor.getColumnIndex(KEY_OPTION3);
                String op3str = cursor.getString(Op3);
                System.out.println("Check-Op3->" + op3str);
                Op3List.add(op3str);

                int Ans = cursor.getColumnIndex(KEY_ANSWER);
                String ansstr = cursor.getString(Ans);
                System.out.println("Check-Ans->" + ansstr);
                AnsList.add(ansstr);

                int Img = cursor.getColumnIndex(KEY_IMAGE);
                String imgstr = cursor.getString(Img);
                System.out.println("Check-Img->" + imgstr);
                ImageList.add(imgstr);

                int Lang = cursor.getColumnIndex(KEY_LAUNGUAGE);
                String langstr = cursor.getString(Lang);
                System.out.println("Check-Lang->" + langstr);
                LangList.add(langstr);

            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    public void CopyDataBaseFromAsset() throws IOException {

        InputStream myInput = ctx.getAssets().open(DATABASE_NAME+".db");

        Log.e("sample", "Starting copying");

        // FileOutputStream truncates any existing file, so calling this again replaces the
        // database with a fresh copy of the asset.
        String outFileName = DATABASE_PATH + DATABASE_NAME;

        File f = new File(DATABASE_PATH);
        // mkdir creates only the last folder, and it relies on the parent already existing.
        if(!f.exists())
            f.mkdir();

        OutputStream myOutput = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, so the loop stops there. Each pass writes only the
        // bytes actually read.
        while ((length = myInput.read(buffer)) > 0){

            myOutput.write(buffer, 0, length);

        }

        Log.e("sample", "Completed");

        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    public void openDataBase() throws SQLException {

        String mypath = DATABASE_PATH + DATABASE_NAME;
        // Opens the same file the copy wrote into the private db field. CREATE_IF_NECESSARY
        // creates an empty file if no copy exists yet, and NO_LOCALIZED_COLLATORS skips the locale
        // setup that would otherwise need an android_metadata table.
        db = SQLiteDatabase.openDatabase(mypath, null, SQLiteDatabase.OPEN_READWRITE|SQLiteDatabase.CREATE_IF_NECESSARY|SQLiteDatabase.NO_LOCALIZED_COLLATORS);

    }

}
