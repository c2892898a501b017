/*
 * Creates and migrates the worksheet database and seeds it from SQL script files. onCreate and
 * onUpgrade each store the handle and raise a flag, then call doOnUpgrade, which picks its work
 * from those flags and the stored versions. Seeding goes through loadStandardData, one line per
 * statement. The Basic Words id from getTopicId decides whether the words script runs as is or
 * with its ids rewritten.
 */
package com.garvavex.graphics.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garvavex.graphics.Common.CommonDrawingFunctions;
import com.garvavex.graphics.Enum.MyEnums;

import java.util.ArrayList;

/**
 * Helper for the worksheet database. Creating or upgrading records the handle and flags, then runs
 * the schema and seed work in doOnUpgrade before the database is handed out.
 */
public class DBHelperCls extends SQLiteOpenHelper{

	/**
	 * Set by onCreate or onUpgrade before doOnUpgrade runs, because doOnUpgrade reads it instead
	 * of taking a parameter.
	 */
	SQLiteDatabase mydb;
	int old_version=0,new_version=0;
	boolean createFlag=false,updateFlag=false;
	Context context;

	public DBHelperCls(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.context=context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The saved handle is the one doOnUpgrade writes to; onCreate returns once the tables
		// exist.
		this.mydb=db;
		createFlag=true;
		doOnUpgrade();

	}
	
	/**
	 * Runs each line from readTextFile as its own statement, in file order; a line that throws is
	 * reported and skipped, so the lines after it still run.
	 */
	public void loadStandardData(SQLiteDatabase db, String fileName) {
		ArrayList scriptLines = CommonDrawingFunctions.readTextFile(this.context,fileName);
		for (int i=0;i<scriptLines.size();i++)
		{
			try {
				db.execSQL((String) scriptLines.get(i));
			}
			catch (Exception ex)
			{
				System.out.println("Got Exception during loading the file script data");
			}
		}
		System.out.println("Total Count Saved from File Name" + fileName);
	}
	
	/**
	 * Replaces every literal occurrence of oldValue in a line before running it: with "31" and
	 * "45", a line holding 31 runs with 45 in its place.
	 */
	public void loadStandardData(SQLiteDatabase db, String fileName, String oldValue, String newValue) {
		ArrayList scriptLines = CommonDrawingFunctions.readTextFile(this.context,fileName);
		for (int i=0;i<scriptLines.size();i++)
		{
			try {
				db.execSQL(((String) scriptLines.get(i)).replace(oldValue, newValue));
			}
			catch (Exception ex)
			{
				System.out.println("Got Exception during loading the file script data");
			}
		}
		System.out.println("Total Count Saved from File Name" + fileName);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		this.mydb=db;
		this.old_version = oldVersion;
		this.new_version = newVersion;
		updateFlag=true;
		doOnUpgrade();
	}
	
	public void doOnUpgrade() {
		SQLiteDatabase db=this.mydb;
		if (createFlag) {
			// Table creation is not wrapped in a try, so a failing create throws out of onCreate;
			// only the seed lines after it are caught one by one.
			db.execSQL(TopicDetailsTblCls.getTableCreateString());
			db.execSQL(WordsTypeDBTblCls.getTableCreateString());
			db.execSQL(WordsConfigurationDBTblCls.getTableCreateString());
			db.execSQL(NewWordFromStorageStatusDBTblCls.getTableCreateString());
			
			loadStandardData(db, "dbScript.txt");
			loadStandardData(db, "words_type_db_script.txt");
			loadStandardData(db, "words_db_script.txt");
			
			//updated on version 21 and above
			loadStandardData(db, "DB_Version_21_words_type_db_script.txt");
			// The words script assumes a Basic Words id of 31; any other id, or -1 when the row is
			// missing, replaces each 31 in the script.
			int topicId = getTopicId(db, "Basic Words");
			if (topicId == 31)
			{
				loadStandardData(db, "DB_Version_21_words_db_script.txt");
			}
			else
			{
				loadStandardData(db, "DB_Version_21_words_db_script.txt","31", (topicId+"").trim());
			}
		}
		if (updateFlag) {
			//new column added
			if (old_version<20)
			{
				// Both statements share one try, so a failing create also skips the update string
				// after it.
				try {
					db.execSQL(NewWordFromStorageStatusDBTblCls.getTableCreateString());
					db.execSQL(WordsTypeDBTblCls.getUpdateTableString());
				}
				catch (Exception ex)
				{
					System.out.println("Column may Already exists..Got Exception");
				}
			}
			
			if (new_version == 21 || new_version == 22)
			{
				// The words-type script is loaded only when no English Basic Words row exists, so
				// it is not added twice; the words script below follows the same id rule as
				// creation.
				boolean isDuplicated = checkForDuplication(db, MyEnums.Subject.English.getCode(), "Basic Words");
				if (!isDuplicated)
				{
					loadStandardData(db, "DB_Version_21_words_type_db_script.txt");
				}
				
				int topicId = getTopicId(db, "Basic Words");
				
				if (topicId == 31)
				{
					loadStandardData(db, "DB_Version_21_words_db_script.txt");
				}
				else
				{
					loadStandardData(db, "DB_Version_21_words_db_script.txt","31", (topicId+"").trim());
				}
			}
		}
	}
	
	public boolean isColumnExist(SQLiteDatabase db,String tableName,String columnName)
	{
		boolean flag=false;
		db = this.getReadableDatabase();
		Cursor c = null;
		
		try
		{
			c=db.rawQuery("PRAGMA table_info("+tableName+")",null);
			if (c.moveToFirst())
			{
				boolean found=false;
				do 
				{
					String name=c.getString(c.getColumnIndex("name"));
					if (name.equals(columnName))
					{
						found=true;
					}
				}
				while(c.moveToNext());
				flag=found;
			}
		}catch(Exception e)
		{
			// a failed lookup counts as "column not found"
		}
		finally
		{
			if (c!=null)
			{
				c.close();
			}
			db.close();
		}
		return flag;
	}
	
	/**
	 * True when at least one Words_Type_DB_Tbl row has this topic text and subject code.
	 */
	public boolean checkForDuplication(SQLiteDatabase db, int subjectType, String topicDetails) {
		boolean flag=false;
		String where = " where Topic_Details='" + topicDetails + "' and Subject_Type=" + subjectType;
		String selectQuery = "select * from Words_Type_DB_Tbl"+ where;
		System.out.println(selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		ArrayList topicDetailsList = new ArrayList();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				 flag = true;
			}
		}
		cursor.close();

		return flag;
	}
	
	/**
	 * Returns Words_type_id of the first row the cursor yields, or -1 when nothing matches or the
	 * query throws.
	 */
	public int getTopicId(SQLiteDatabase db, String topicDetails) {
		int id=-1;
		Cursor cursor = null;
		try
		{
			String selectQuery = "Select * from Words_Type_DB_Tbl where Topic_Details='"
					+ topicDetails + "'";
			System.out.println(selectQuery);
			cursor = db.rawQuery(selectQuery, null);
			if (cursor != null && cursor.moveToNext()) {
				id = cursor.getInt(cursor.getColumnIndex("Words_type_id"));
			}
		}
		catch (Exception ex)
		{
			if (cursor!=null)
			{
				cursor.close();
			}
		}
		finally
		{
			if (cursor!=null)
			{
				cursor.close();
			}
		}
		return id;
	}
	
}
