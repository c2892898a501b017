/*
 * Keeps one row per word file taken from storage, with its text, subject code and an install
 * status that starts at 0. Each instance works on the handle that CommonValues.mDb held when the
 * instance was built. deleteWordType chains removals across tables: first the storage row, then
 * the matching class-first topic configuration, then the word images and word rows for the type.
 */
package com.garvavex.graphics.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvavex.graphics.Common.CommonAPI;
import com.garvavex.graphics.Common.CommonValues;
import com.garvavex.graphics.Data.AddlWordFromStorageDataCls;
import com.garvavex.graphics.Data.WordsConfigurationDataCls;
import com.garvavex.graphics.Enum.MyEnums;

import java.util.ArrayList;

public class NewWordFromStorageStatusDBTblCls
{
	/**
	 * Copied once when the object is built, so an instance made before DatabaseCls.open, or before
	 * the handle is replaced, keeps the earlier value.
	 */
	private SQLiteDatabase mDb = CommonValues.mDb ;
	
    public static final String Key_File_Name = "File_Name";
    public static final String Key_File_Txt = "File_Txt";
    public static final String Key_Words_Type_id = "id";
    public static final String Key_Word_Type_Status = "Word_Install_Status";
	public static final String Key_Subject_Type = "Subject";
	public static final String Table_Name = "New_Words_From_Storage_DB_Tbl";
	
    public ArrayList<AddlWordFromStorageDataCls> getDistinctWordsTypesObjList() {
		ArrayList<AddlWordFromStorageDataCls> wordsTypeObjList = new ArrayList<AddlWordFromStorageDataCls>();

		String[] columns = new String[] { Key_File_Name, Key_File_Txt, Key_Subject_Type, Key_Word_Type_Status };

		// The empty selection adds no WHERE clause, so all rows are read, lowest status first.
		Cursor cursor = mDb.query(true, Table_Name, columns, "", null, null,
				null, Key_Word_Type_Status + " ASC", null);

		if (cursor != null) {
			while (cursor.moveToNext()) 
			{
				AddlWordFromStorageDataCls wordsType = new AddlWordFromStorageDataCls();
				wordsType.setFileName(cursor.getString(cursor.getColumnIndex(Key_File_Name)));
				wordsType.setFileText(cursor.getString(cursor.getColumnIndex(Key_File_Txt)));
				wordsType.setInstallationStatus(cursor.getInt(cursor.getColumnIndex(Key_Word_Type_Status)));
				wordsType.setSubjectType(cursor.getInt(cursor.getColumnIndex(Key_Subject_Type)));
				wordsTypeObjList.add(wordsType);
				
			}
		}
		cursor.close();
		return wordsTypeObjList;
	}
    
    public long insertNewTopicDetails(int subjectType, String fileName, String fileText)
    {
		ContentValues initValues = new ContentValues();
		initValues.put(Key_Subject_Type, subjectType);
		initValues.put(Key_File_Name, fileName);
		initValues.put(Key_File_Txt, fileText);
		
		// Status is not set, so the column default of 0 applies. A file name already present
		// breaks the primary key, and insert returns -1.
		return mDb.insert(Table_Name, null, initValues);
	}
    
    public long updateInstallationStatus(String fileName, int status)
    {
    	ContentValues initValues = new ContentValues();
		initValues.put(Key_Word_Type_Status, status);
		
		String where  = Key_File_Name + "=?" ;

		// Returns the count of changed rows: at most 1, since File_Name is the key, and 0 for an
		// unknown name.
		return mDb.update(Table_Name, initValues, where, new String[] { String.valueOf(fileName) });
    }
    
    public long deleteWordType(int wordTypeId, String wordTypeName, int subjectType)
    {
    	String where  = Key_File_Txt + "=? and " + Key_Subject_Type + "=?" ;
    	
    	ArrayList<String> list = new ArrayList<>();
		list.add(wordTypeName);
    	
    	// Configuration rows for this name are read before any delete runs, and this list supplies
    	// the image files removed later.
    	WordsConfigurationDBTblCls wordsConfDB = new WordsConfigurationDBTblCls();
    	ArrayList<WordsConfigurationDataCls> list1 = wordsConfDB.getAllWordsConfigurationList(list);
    	
    	// Each later step runs only if the step before removed rows, and flag ends as the count of
    	// the last delete. For example, a storage count of 1 followed by a topic count of 0
    	// returns 0 and leaves the images and words in place.
    	long flag =  mDb.delete(Table_Name, where, new String[] { String.valueOf(wordTypeName), String.valueOf(subjectType) });
    	
    	if (flag > 0)
    	{
    		TopicDetailsTblCls topicConfigTbl = new TopicDetailsTblCls();
    		flag =  topicConfigTbl.deleteByTopicDetails(wordTypeName, subjectType, MyEnums.ClassType.Class_First.getCode());
    		
    		if (flag > 0) 
    		{
	    		CommonAPI commonApi = new CommonAPI(); 
	    		
	    		for (int i=0; i<list1.size(); i++)
	    		{
	    			WordsConfigurationDataCls obj = list1.get(i);
	    			commonApi.deleteFileInDirectory(CommonValues.mContext, obj.getImageName());
	    		}
	    		
				new WordsConfigurationDBTblCls().deleteAllWordsByWordTypeId(wordTypeId);
				
    		}
    	}
    	return flag;
    }
    
    public void deleteAll()
    {
    	// The count query only prints how many rows the delete below will match. Rows whose
    	// File_Name matches the LIKE pattern '16_%', where _ stands for any one character, are
    	// kept.
    	String query = "Select * from New_Words_From_Storage_DB_Tbl where ";
    	query = query + Key_File_Name + " Not Like '16_%'";
    	Cursor c = mDb.rawQuery(query, null);
    	
    	System.out.println("Cursor Count=" + c.getCount());
    	c.close();
    	int affectedRows = mDb.delete("New_Words_From_Storage_DB_Tbl", Key_File_Name + " Not Like '16_%'", null);
    	
    	System.out.println("Delete Count=" + affectedRows);
    }

	public static String getTableCreateString() {
		String table_name = "create table " + Table_Name + " ( "
				+ Key_File_Name + " text not null primary key , "
				+ " " + Key_File_Txt + " text not null, " + " "
				+ Key_Subject_Type + " integer, " + Key_Word_Type_Status
				+ " integer Default 0)";
		return table_name;
	}
}
