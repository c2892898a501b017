/*
 * Manages the words-type table, whose rows are topics made of a name, a subject code and a status
 * column that defaults to 1. Lookups return topic names or id-bearing data objects, newest first,
 * and getWordTypeId turns a subject and name into the id that word rows store in Topic_Details_Id.
 * deleteWordType cascades across tables: it removes the topic row, then the matching topic-details
 * entry, then the topic's image files and word rows. It stops at the first step that removes
 * nothing.
 */
package com.garvavex.graphics.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvavex.graphics.Common.CommonAPI;
import com.garvavex.graphics.Common.CommonValues;
import com.garvavex.graphics.Data.WordsConfigurationDataCls;
import com.garvavex.graphics.Enum.MyEnums;

import java.util.ArrayList;

public class WordsTypeDBTblCls {
    public static final String Table_Name = "Words_Type_DB_Tbl";
    public static final String Key_Words_Type_id = "Words_type_id";
    public static final String Key_Topic_Details = "Topic_Details";
    public static final String Key_Subject_Type = "Subject_Type";
    public static final String Key_Word_Type_Status = "Word_Type_Status";
    /**
     * Taken from CommonValues.mDb at construction, as in WordsConfigurationDBTblCls, so the shared
     * handle must be set before instances are created.
     */
    private SQLiteDatabase mDb = CommonValues.mDb;

    public static String getTableCreateString() {
        String str = "";
        str = str + "create table " + Table_Name + " ";
        str = str + "( ";
        str = str + Key_Words_Type_id + " integer primary key autoincrement, ";
        str = str + Key_Topic_Details + " text not null,  ";
        str = str + Key_Subject_Type + " integer, ";
        str = str + Key_Word_Type_Status + " integer Default 1";
        str = str + ")";

        return str;
    }

    /**
     * Builds the ALTER statement that adds Word_Type_Status, default 1, to a table created without
     * it, so existing rows read back as 1. Running it on a table built by getTableCreateString
     * fails, because that column already exists there.
     */
    public static String getUpdateTableString() {
        String str = "";
        str = str + "ALTER TABLE " + Table_Name + " ";
        str = str + "ADD COLUMN ";
        str = str + Key_Word_Type_Status + " integer Default 1";
        return str;
    }

    /**
     * Returns the distinct topic names for one subject; ordering by descending type id puts newer
     * topics first.
     */
    public ArrayList<String> getDistinctWordsTypes(int subjectType) {
        ArrayList<String> wordsConfigurationDataArrayListTemp = new ArrayList<>();
        String columns[] = {WordsTypeDBTblCls.Key_Topic_Details};
        String selection = "";
        selection += "Subject_Type=" + subjectType;
        Cursor cursor = mDb.query(true, Table_Name, columns,
                selection, null,
                null, null, WordsTypeDBTblCls.Key_Words_Type_id + " DESC", null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                wordsConfigurationDataArrayListTemp.add(cursor.getString(cursor.getColumnIndex(WordsTypeDBTblCls.Key_Topic_Details)));
            }
        }
        cursor.close();
        return wordsConfigurationDataArrayListTemp;
    }

    /**
     * DISTINCT here spans name, subject, id and status together, and the id is unique, so every
     * topic row of the subject yields one object with its id, name and status.
     */
    public ArrayList<WordsConfigurationDataCls> getDistinctWordsTypesObjList(int subjectType) {

        ArrayList<WordsConfigurationDataCls> wordsConfigurationDataArrayListTemp = new ArrayList<>();
        String columns[] = {WordsTypeDBTblCls.Key_Topic_Details, WordsTypeDBTblCls.Key_Subject_Type, WordsTypeDBTblCls.Key_Words_Type_id, WordsTypeDBTblCls.Key_Word_Type_Status};
        String selection = "";
        selection += "Subject_Type=" + subjectType;
        Cursor cursor = mDb.query(true, Table_Name, columns,
                selection, null,
                null, null, WordsTypeDBTblCls.Key_Words_Type_id + " DESC", null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                WordsConfigurationDataCls objData = new WordsConfigurationDataCls();

                objData.setWordsTypeId(cursor.getInt(cursor.getColumnIndex(WordsTypeDBTblCls.Key_Words_Type_id)));
                objData.setTopicDetails(cursor.getString(cursor.getColumnIndex(WordsTypeDBTblCls.Key_Topic_Details)));
                objData.setWordTypeStatus(cursor.getInt(cursor.getColumnIndex(WordsTypeDBTblCls.Key_Word_Type_Status)));

                wordsConfigurationDataArrayListTemp.add(objData);
            }
        }

        cursor.close();
        return wordsConfigurationDataArrayListTemp;
    }

    /**
     * Returns the id of the topic with this subject and exact name, or -1 when none exists. If
     * several rows match, the first one the cursor yields is used.
     */
    public int getWordTypeId(int subjectype, String topicDetails) {
        ArrayList<String> wordsConfigurationDataArrayListTemp = new ArrayList<>();
        String columns[] = {WordsTypeDBTblCls.Key_Words_Type_id};
        String selection = "";
        selection += "Subject_Type=" + subjectype;
        selection += " and " + WordsTypeDBTblCls.Key_Topic_Details + "=?";

        Cursor cursor = mDb.query(true, Table_Name, columns,
                selection, new String[]{String.valueOf(topicDetails)},
                null, null, null, null);

        int typeId = -1;
        if (cursor != null) {
            if (cursor.moveToNext()) {

                typeId = cursor.getInt(cursor.getColumnIndex(WordsTypeDBTblCls.Key_Words_Type_id));
            }
            cursor.close();
        }
        return typeId;
    }

    /**
     * Leaves Word_Type_Status out, so the column default of 1 applies. Returns the new row id, or
     * -1 if the insert fails.
     */
    public long insertNewTopicDetails(int subjectType, String topicDetails) {
        ContentValues values = new ContentValues();
        values.put(Key_Subject_Type, subjectType);
        values.put(Key_Topic_Details, topicDetails);
        return mDb.insert(Table_Name, null, values);
    }

    public long insertNewTopicDetails(int subjectType, String topicDetails, int status) {
        ContentValues values = new ContentValues();
        values.put(Key_Subject_Type, subjectType);
        values.put(Key_Topic_Details, topicDetails);
        values.put(Key_Word_Type_Status, status);
        return mDb.insert(Table_Name, null, values);
    }

    /**
     * True when a topic with exactly this name already exists for the subject; the name is bound
     * and the subject code is concatenated.
     */
    public boolean checkForDuplication(int subjectType, String word) {
        String whereClause = " where " + Key_Topic_Details + "=?";
        whereClause += " and " + Key_Subject_Type + "=" + subjectType;

        String query = "select * from " + Table_Name + whereClause;
        System.out.println(query);
        Cursor cursor = mDb.rawQuery(query, new String[]{String.valueOf(word)});
        ArrayList versionDataArrayList = new ArrayList();
        boolean ret = false;

        if (cursor != null && cursor.moveToNext()) {
            ret = true;
        }
        cursor.close();
        return ret;
    }

    /**
     * Deletes a topic and what hangs off it, where word is the topic name. Returns the result of
     * the last step that ran, so 0 means the chain stopped early.
     */
    public long deleteWordType(int typeId, String word, int subject) {
        String whereClause = "";

        whereClause = Key_Words_Type_id + "=" + typeId;
        int selectClassIndex = MyEnums.ClassType.Class_First.getCode();
        long result = 0;

        ArrayList<String> allWordsUsedInTopicList = new ArrayList<>();
        allWordsUsedInTopicList.add(word);

        WordsConfigurationDBTblCls wordsConfigurationDBTblCls = new WordsConfigurationDBTblCls();
        // Word rows are collected before the type row is deleted, because this lookup inner-joins
        // on the type table and would find nothing afterwards. It matches by topic name only,
        // across all subjects.
        ArrayList<WordsConfigurationDataCls> allWordsconfigurationList = wordsConfigurationDBTblCls.getAllWordsConfigurationList(allWordsUsedInTopicList);

        // Nothing else is touched unless this delete removed at least one type row.
        result = mDb.delete(Table_Name, whereClause, null);

        if (result > 0) {
            TopicDetailsTblCls topicDetailsTblCls = new TopicDetailsTblCls();
            // Removes topic-details entries for this name and subject under the first class code.
            // Image files and word rows are deleted only when this call returns a positive result.
            result = topicDetailsTblCls.deleteByTopicDetails(word, subject, selectClassIndex);
            if (result > 0) {
                CommonAPI commonAPI = new CommonAPI();

                for (int index = 0; index < allWordsconfigurationList.size(); index++) {
                    WordsConfigurationDataCls data = allWordsconfigurationList.get(index);
                    // Each collected word's image name is passed to deleteFileInDirectory together
                    // with the shared context.
                    commonAPI.deleteFileInDirectory(CommonValues.mContext, data.getImageName());
                }

                // Word rows are removed by type id, which covers rows of every status under this
                // topic.
                wordsConfigurationDBTblCls.deleteAllWordsByWordTypeId(typeId);
            }

        }

        return result;
    }
}
