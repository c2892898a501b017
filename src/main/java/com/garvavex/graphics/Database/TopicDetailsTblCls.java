/*
 * Stores worksheet topic configuration rows keyed by class and subject. Each row holds a topic
 * code, plus sub-topic codes, topic details and sheet-type codes packed as separator-joined text.
 * Lookup methods filter by class, subject and optionally topic and sub-topic, then split the
 * packed text with getStringArrayFromMultipleTextString. Most of them turn codes into display
 * strings through MyEnums and drop repeated strings with isAlreadyAdded, keeping first-seen order.
 * Reads and writes use the handle taken from CommonValues.mDb when the instance is built.
 */
package com.garvavex.graphics.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvavex.graphics.Common.CommonDrawingFunctions;
import com.garvavex.graphics.Common.CommonValues;
import com.garvavex.graphics.Data.ConfigurationDataCls;
import com.garvavex.graphics.Enum.MyEnums;

import java.util.ArrayList;

public class TopicDetailsTblCls
{
	/**
	 * Read once at construction; an instance created before the database is opened keeps the
	 * earlier value.
	 */
	private SQLiteDatabase mDb = CommonValues.mDb ;

	// Table related
	public static final String Primary_Key_id = "Configuration_id";
	public static final String Key_Class_Id = "Class_Id";
	public static final String Key_Subject_Id = "Subject_Id";
	public static final String Key_Topic_Id = "Topic_Id";
	public static final String Key_SubTopic_Id = "SubTopic_Id";
	public static final String Key_Topic_Details = "Topic_Details";
	public static final String Key_Sheet_Types = "Sheet_Types";

	private static final String Table_Name = "Topic_Configuration_DB_Tbl";

	// Add values in the database
	public long insertData(ContentValues initialValues)
	{
		return mDb.insert(Table_Name, null, initialValues);
	}

	public boolean deleteDataByPrimaryKeyId(long id)
	{
		// True when at least one row with this id was removed.
		return mDb.delete(Table_Name,Primary_Key_id+"="+id, null) > 0;
	}

	public void deleteAllRows() {
		// Removes every row but, as SQLite AUTOINCREMENT works, does not reset the id counter, so
		// new rows continue after the highest id already used.
		mDb.execSQL("delete from " + Table_Name);
	}

	public ArrayList getConfigurationByClassAndSubject(int classId, int subjectId)
	{
		
		String[] columns = new String[] { Primary_Key_id,
				Key_Topic_Id, Key_SubTopic_Id, Key_Topic_Details,
				Key_Sheet_Types };

		String where = Key_Class_Id + "=" + classId + " and "
				+ Key_Subject_Id + "=" + subjectId;

		// Distinct query; each row becomes a ConfigurationDataCls with the topic code and the
		// packed sub-topic, details and sheet-type text left unsplit.
		Cursor cursor = mDb.query(true, Table_Name, columns, where, null,
				null, null, null, null);
		ArrayList topicDetailsList = new ArrayList();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ConfigurationDataCls obj = new ConfigurationDataCls();
				
				obj.setTopicType(cursor.getInt(cursor.getColumnIndex(Key_Topic_Id)));
				obj.setSubTopicType(cursor.getString(cursor.getColumnIndex(Key_SubTopic_Id)));
				obj.setTopicDetails(cursor.getString(cursor.getColumnIndex(Key_Topic_Details)));
				obj.setSheetTypes(cursor.getString(cursor.getColumnIndex(Key_Sheet_Types)));
				topicDetailsList.add(obj);
			}
		}

		cursor.close();

		return topicDetailsList;
	}
	
	public ArrayList getTopicByClassAndSubject(int classId, int subjectId)
	{
		
		String[] columns = new String[] {Key_Topic_Id};

		String where = Key_Class_Id + "=" + classId + " and "
				+ Key_Subject_Id + "=" + subjectId;

		Cursor cursor = mDb.query(true, Table_Name, columns, where, null,
				null, null, null, null);
		ArrayList topicList = new ArrayList();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				int topicId = cursor.getInt(cursor.getColumnIndex(Key_Topic_Id));
				
				// Codes of 0 or below are skipped; the rest map to TopicType display strings, each
				// added once.
				if (topicId > 0)
				{
					String topic = MyEnums.TopicType.getFromValue(topicId).getDisplayString();
					
					if (!CommonDrawingFunctions.isAlreadyAdded(topic, topicList))
				    {
						topicList.add(topic);
				    }
				}
			}
		}

		cursor.close();

		return topicList;
	}
	
	public ArrayList getSubTopicByClassAndSubjectAndTopicId(int classId, int subjectId, int topicId)
	{
		
		String[] columns = new String[] {Primary_Key_id, Key_SubTopic_Id};

		String where = Key_Class_Id + "=" + classId
				   + " and " + Key_Subject_Id + "=" + subjectId
				   + " and " + Key_Topic_Id + "=" + topicId;
		
		
		Cursor cursor = mDb.query(true, Table_Name, columns, where, null,
				null, null, null, null);
		ArrayList topicDetailsList = new ArrayList();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String subTopic = cursor.getString(cursor.getColumnIndex(Key_SubTopic_Id));
				
				// Sub-topic codes are ';'-joined, so "15;16" yields 15 and 16, each mapped through
				// SubTopicType. A piece that is not an integer makes parseInt throw out of the
				// method.
				ArrayList list = CommonDrawingFunctions.getStringArrayFromMultipleTextString(subTopic, ";");
				
				for (int i=0; i<list.size(); i++)
				{
					int item = Integer.parseInt(list.get(i).toString());
					
					if (item > 0)
					{
						String topic = MyEnums.SubTopicType.getFromValue(item).getDisplayString();
						if (!CommonDrawingFunctions.isAlreadyAdded(topic, topicDetailsList))
					    {
							topicDetailsList.add(topic);
					    }
					}
				}
			}
		}

		cursor.close();

		return topicDetailsList;
	}
	
	public ArrayList getTopicDetailsByClassAndSubjectAndTopicIdAndSubTopicId(int classId, int subjectId, int topicId, int subTopicId)
	{
		
		String[] columns = new String[] {Primary_Key_id, Key_Topic_Details};

		// The sub-topic filter is a substring match: it keeps rows whose SubTopic_Id text contains
		// the decimal digits of subTopicId anywhere.
		String where = Key_Class_Id + "=" + classId
				   + " and " + Key_Subject_Id + "=" + subjectId
				   + " and " + Key_Topic_Id + "=" + topicId
				   + " and " + Key_SubTopic_Id + " like \"%" + subTopicId + "%\"";	
		
		Cursor cursor = mDb.query(true, Table_Name, columns, where, null,
				null, null, null, null);
		ArrayList topicDetailsList = new ArrayList();
		
		String separator = ";";
		
		// Details for the Hindi consonant tracing topic are split on '%' instead of ';'. Pieces
		// are returned as raw text, in row order, without removing repeats.
		if (topicId == MyEnums.TopicType.Hindi_Consonant_Tracing.getCode())
		{
			separator = "%";
		}
		
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String details = cursor.getString(cursor.getColumnIndex(Key_Topic_Details));
				
				ArrayList list = CommonDrawingFunctions.getStringArrayFromMultipleTextString(details, separator);
				
				for (int i=0; i<list.size(); i++)
				{
					String item = list.get(i).toString();
					topicDetailsList.add(item);
				}
			}
		}

		cursor.close();

		return topicDetailsList;
	}
	
	public ArrayList getSheetTypesByClassAndSubjectAndTopicIdAndSubTopicId(int classId, int subjectId, int topicId, int subTopicId)
	{
		
		String[] columns = new String[] {Primary_Key_id, Key_Sheet_Types};

		String where = Key_Class_Id + "=" + classId
				   + " and " + Key_Subject_Id + "=" + subjectId
				   + " and " + Key_Topic_Id + "=" + topicId
				   + " and " + Key_SubTopic_Id + " like \"%" + subTopicId + "%\"";	
		
		Cursor cursor = mDb.query(true, Table_Name, columns, where, null,
				null, null, null, null);
		ArrayList topicDetailsList = new ArrayList();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String details = cursor.getString(cursor.getColumnIndex(Key_Sheet_Types));
				
				ArrayList list = CommonDrawingFunctions.getStringArrayFromMultipleTextString(details, ";");
				
				for (int i=0; i<list.size(); i++)
				{
					// Sheet-type codes are split and mapped like sub-topics, but through
					// SheetType, with codes of 0 or below skipped and repeats dropped.
					int item = Integer.parseInt(list.get(i).toString());
					
					if (item > 0)
					{
						String topic = MyEnums.SheetType.getFromValue(item).getDisplayString();
						if (!CommonDrawingFunctions.isAlreadyAdded(topic, topicDetailsList))
					    {
							topicDetailsList.add(topic);
					    }
					}
				}
			}
		}

		cursor.close();

		return topicDetailsList;
	}

	public long updateDataByPrimaryKeyId(long id, ContentValues initialValues)
	{
		// Returns the number of rows changed, or 0 when the id is absent.
		String strSql = Primary_Key_id + "=" + id;
		return mDb.update(Table_Name, initialValues, strSql, null);
	}
	
	public long insertWordTopicConfiguration(int subjectType, int classId, String topicDetails)
    {		
		ContentValues initValues = new ContentValues();
		
		initValues.put(Key_Class_Id, classId);
		initValues.put(Key_Subject_Id, subjectType);
		
		// Only English and Hindi receive fixed topic, sub-topic and sheet-type values; SQLite type
		// affinity stores the numeric strings for Topic_Id as integers. For any other subject the
		// not-null SubTopic_Id and Sheet_Types stay unset, so the insert is rejected and returns
		// -1.
		if (subjectType == MyEnums.Subject.English.getCode())
		{
		    initValues.put(Key_Sheet_Types, "2;3;4;5");
		    initValues.put(Key_Topic_Id, "9");
		    initValues.put(Key_SubTopic_Id, "15");
		}
		else if (subjectType == MyEnums.Subject.Hindi.getCode())
		{
			initValues.put(Key_Sheet_Types, "7;8;9;11");
			initValues.put(Key_Topic_Id, "12");
			initValues.put(Key_SubTopic_Id, "16");
		}
		initValues.put(Key_Topic_Details, topicDetails);
		
		return mDb.insert(Table_Name, null, initValues);
	}
	
	public int deleteByTopicDetails(String topicDetails, int subjectType, int classId)
	{
		// The topic text is bound as an argument, while class and subject are matched exactly. The
		// return value is the count of deleted rows, and deleteWordType needs it to be positive to
		// continue its chain.
		String whereClause = Key_Class_Id + "=" + classId
				   + " and " + Key_Subject_Id + "=" + subjectType
				   + " and " + Key_Topic_Details + "=?";	
		
		return mDb.delete(Table_Name, whereClause, new String[] { String.valueOf(topicDetails) });
	}
	
	/**
	 * Configuration_id is assigned by AUTOINCREMENT; the three packed text columns must be
	 * non-null on every insert.
	 */
	public static String getTableCreateString() {
		String table_name = "create table " + Table_Name + " ( "
				+ Primary_Key_id + " integer primary key autoincrement, "
				+ Key_Class_Id + " integer, " + " " + Key_Subject_Id
				+ " integer, " + " " + Key_Topic_Id + " integer, " + " "
				+ Key_SubTopic_Id + " text not null, " + " "
				+ Key_Topic_Details + " text not null, " + " "
				+ Key_Sheet_Types + " text not null " + " " + ")";
		return table_name;
	}

	public void getContentValues() {

	}
}
