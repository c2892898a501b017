/*
 * Holds app-wide mutable state as public static fields: the Android context, the database handle
 * and its helper object, the preferences object, and default colors, font sizes, grid spacings and
 * counters. Only the primitives and strings start with values; the context, database, helper and
 * preferences references stay null until other code assigns them.
 */
package com.garvavex.graphics.Common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.garvavex.graphics.Data.SharedPrefDataCls;
import com.garvavex.graphics.Database.DatabaseCls;

public class CommonValues {

    public static Context mContext ;
    public static boolean isUpdateDlgShown = false ;
    /**
     * These static puzzle fields are separate from the puzzle count and date held in
     * SharedPrefDataCls, and only the latter are written to storage by saveToSharedPreferences.
     */
    public static int puzzleCount = 0 ;
    public static String puzzleDateString = "";
    public static String adViewid = "ca-app-pub-3940256099942544/6300978111" ;
    public static String pdfDirectory = "" ;

    public static SQLiteDatabase mDb;
    public static DatabaseCls databaseClsObj;
    public static Drawable myLetter = null;
    public static int textColor = Color.BLUE;
    public static int gridColor = Color.BLACK;
    public static int headerColor = Color.MAGENTA;
    public static int datePlaceHolder = Color.GREEN ;
    public static int fontSize = 12;
    public static int ENGLISH_GRID_SPACING = 12;
    public static int HINDI_GRID_SPACING = 12;
    public static int MATH_GRID_SPACING = 30 ;
    public static int No_Of_Alphabets_In_Row = 4;
    public static int maxSelectionCount = 3 ;
    public static int default_word_type_status = 1 ;
    public static int user_defined_word_type_status = 2 ;

    public static int sheetHeaderType = 1 ;
    public static int pageBorderColor = Color.GREEN ;
    public static int pageMarginBorderColor = Color.CYAN ;

    public static int hindiFontSize = 23 ;
    public static int englishFontSize = 18 ;

    public static SharedPrefDataCls mySharedPrefDataObj ;
    public static int appType = 1 ;
}
