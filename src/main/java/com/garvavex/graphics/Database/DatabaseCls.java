/*
 * Opens the worksheet database through DBHelperCls, which creates or upgrades it, and stores the
 * writable handle in CommonValues.mDb for the table classes. open must run before those classes
 * are constructed, and close shuts that shared handle.
 */
package com.garvavex.graphics.Database;

import android.content.Context;
import android.database.SQLException;

import com.garvavex.graphics.Common.CommonValues;

public class DatabaseCls
{

    private DBHelperCls DBHelper;

    private static Context mCtx = null;
    private static final String DATABASE_NAME = "Advanced_Smart_WorkSheet_Database_9";
    /**
     * Compared with the stored version on open; doOnUpgrade reloads the word scripts only when the
     * new version is 21 or 22.
     */
    private static final int DATABASE_VERSION = 22;

    public DatabaseCls(Context ctx)
    {
        this.mCtx = ctx;

    }
    public DatabaseCls open() throws SQLException
    {

        DBHelper = new DBHelperCls(mCtx,DATABASE_NAME,null,DATABASE_VERSION);
        CommonValues.mDb = DBHelper.getWritableDatabase();
        System.out.println("Successfully Created Database Connection.....");
        return this;
    }


    public void close()
    {
        CommonValues.mDb.close();
    }



}
