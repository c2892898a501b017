/*
 * Reads and writes the words table, where each row holds a spelling, an image name, an optional
 * fill-in-the-blank form and a status, and is tied by Topic_Details_Id to a row of the words-type
 * table. Every list query inner-joins the two tables on that id and filters on columns from either
 * side, such as topic name, subject, spelling prefix or status. Each matching cursor row is copied
 * into a WordsConfigurationDataCls the same way. Topic names, spellings and prefixes are bound as
 * ? arguments, while ids, status and subject codes are concatenated into the SQL text.
 */
package com.garvavex.graphics.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvavex.graphics.Common.CommonValues;
import com.garvavex.graphics.Data.WordsConfigurationDataCls;
import com.garvavex.graphics.Enum.MyEnums;

import java.util.ArrayList;
import java.util.HashMap;

public class WordsConfigurationDBTblCls {
    private static final String Table_Name = "Words_Configuration_DB_Tbl";
    public static final String Key_Word_configuration_Id = "Words_id";
    public static final String Key_Topic_Details_Id = "Topic_Details_Id";
    public static final String Key_Words_Spelling = "Words_Spelling";
    public static final String Key_Image_Name = "Image_Name";
    public static final String Key_Words_Spelling_Fill_In_Blank = "Words_Spelling_Fill_In_Blank";
    public static final String Key_Words_Status = "Status";
    /**
     * Copied from CommonValues.mDb when the instance is constructed, so the shared handle must
     * already be set by then; a later reassignment of CommonValues.mDb does not reach instances
     * that already exist.
     */
    private SQLiteDatabase mDb = CommonValues.mDb;

    /**
     * Builds the DDL for the words table. Words_id is assigned by SQLite, and every join in this
     * class treats Topic_Details_Id as a Words_type_id of the words-type table. Status and the
     * fill-in-the-blank text may be left null.
     */
    public static String getTableCreateString() {
        String str = "";
        str = str + "create table " + Table_Name + " ";
        str = str + "( ";
        str = str + Key_Word_configuration_Id + " integer primary key autoincrement, ";
        str = str + Key_Topic_Details_Id + " integer,  ";
        str = str + Key_Words_Spelling + " text not null,  ";
        str = str + Key_Image_Name + " text not null,  ";
        str = str + Key_Words_Spelling_Fill_In_Blank + " text, ";
        str = str + Key_Words_Status + " integer ";
        str = str + ")";

        return str;
    }

    /**
     * Returns words with Status above zero whose topic name, the Topic_Details column of the
     * joined type table, equals any list entry. For ["Fruits","Animals"] the clause becomes "
     * where Status>0 and (Topic_Details=? OR Topic_Details=?)" with both names bound in that
     * order. An empty list leaves "()" in the SQL, which SQLite rejects, so callers need at least
     * one name.
     */
    public ArrayList getWordsConfigurationList(ArrayList<String> topicdetailsList) {
        String whereClause = " where Status>0 and (";
        ArrayList<String> selectionArgs = new ArrayList<>();

        for (int index = 0; index < topicdetailsList.size(); index++) {
            whereClause += "Topic_Details=?";
            selectionArgs.add(String.valueOf(topicdetailsList.get(index)));
            // OR is placed between terms only, so none follows the last one.
            if (index < topicdetailsList.size() - 1) {
                whereClause += " OR ";
            }
        }
        whereClause += ")";

        String query = "select * from " + Table_Name + " inner join " +
                WordsTypeDBTblCls.Table_Name + " on " + Key_Topic_Details_Id + "=" + WordsTypeDBTblCls.Key_Words_Type_id + whereClause;

        System.out.println(query);
        // The values are bound in the same order in which the ? marks were appended.
        Cursor cursor = mDb.rawQuery(query, selectionArgs.toArray(new String[0]));
        ArrayList wordsConfigurationDataObjList = new ArrayList();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                WordsConfigurationDataCls wordsConfigurationDataCls = new WordsConfigurationDataCls();
                wordsConfigurationDataCls.setWordsId(cursor.getInt(cursor.getColumnIndex(Key_Word_configuration_Id)));
                wordsConfigurationDataCls.setTopicDetailsId(cursor.getInt(cursor.getColumnIndex(Key_Topic_Details_Id)));
                // The topic name is read from the joined type table's columns; every other field
                // comes from the words table itself.
                wordsConfigurationDataCls.setTopicDetails(cursor.getString(cursor.getColumnIndex(WordsTypeDBTblCls.Key_Topic_Details)));
                wordsConfigurationDataCls.setStatus(cursor.getInt(cursor.getColumnIndex(Key_Words_Status)));
                wordsConfigurationDataCls.setWords_Spelling(cursor.getString(cursor.getColumnIndex(Key_Words_Spelling)));
                wordsConfigurationDataCls.setImageName(cursor.getString(cursor.getColumnIndex(Key_Image_Name)));
                wordsConfigurationDataCls.setWordsSpellingFillInTheBlank(cursor.getString(cursor.getColumnIndex(Key_Words_Spelling_Fill_In_Blank)));

                wordsConfigurationDataObjList.add(wordsConfigurationDataCls);
            }
        }

        cursor.close();
        return wordsConfigurationDataObjList;
    }

    /**
     * Runs the same join and topic filter as the one-argument getWordsConfigurationList but
     * without the Status test. Rows of any status for the named topics are returned, including
     * zero or null.
     */
    public ArrayList getAllWordsConfigurationList(ArrayList<String> topicdetailsList) {
        String whereClause = " where  (";
        ArrayList<String> selectionArgs = new ArrayList<>();

        for (int index = 0; index < topicdetailsList.size(); index++) {
            whereClause += "Topic_Details=?";
            selectionArgs.add(String.valueOf(topicdetailsList.get(index)));
            if (index < topicdetailsList.size() - 1) {
                whereClause += " OR ";
            }
        }
        whereClause += ")";

        String query = "select * from " + Table_Name + " inner join " +
                WordsTypeDBTblCls.Table_Name + " on " + Key_Topic_Details_Id + "=" + WordsTypeDBTblCls.Key_Words_Type_id + whereClause;

        System.out.println(query);
        Cursor cursor = mDb.rawQuery(query, selectionArgs.toArray(new String[0]));
        ArrayList wordsConfigurationDataObjList = new ArrayList();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                WordsConfigurationDataCls wordsConfigurationDataCls = new WordsConfigurationDataCls();
                wordsConfigurationDataCls.setWordsId(cursor.getInt(cursor.getColumnIndex(Key_Word_configuration_Id)));
                wordsConfigurationDataCls.setTopicDetailsId(cursor.getInt(cursor.getColumnIndex(Key_Topic_Details_Id)));
                wordsConfigurationDataCls.setTopicDetails(cursor.getString(cursor.getColumnIndex(WordsTypeDBTblCls.Key_Topic_Details)));
                wordsConfigurationDataCls.setStatus(cursor.getInt(cursor.getColumnIndex(Key_Words_Status)));
                wordsConfigurationDataCls.setWords_Spelling(cursor.getString(cursor.getColumnIndex(Key_Words_Spelling)));
                wordsConfigurationDataCls.setImageName(cursor.getString(cursor.getColumnIndex(Key_Image_Name)));
                wordsConfigurationDataCls.setWordsSpellingFillInTheBlank(cursor.getString(cursor.getColumnIndex(Key_Words_Spelling_Fill_In_Blank)));

                wordsConfigurationDataObjList.add(wordsConfigurationDataCls);
            }
        }

        cursor.close();
        return wordsConfigurationDataObjList;
    }

    /**
     * Matches on the sign of Status rather than on an exact value. A status of zero or more
     * selects rows with Status>0, and a negative one selects rows with Status<0. Passing 0 or 2
     * therefore gives the same positive set, and -2 gives every negatively marked row. Rows whose
     * Status is zero or null match neither branch.
     */
    public ArrayList getWordsConfigurationList(ArrayList<String> topicdetailsList, int status) {
        String whereClause = "";
        if (status >= 0) {
            whereClause = " where  Status>0 and (";
        } else {
            whereClause = " where  Status<0 and (";
        }
        ArrayList<String> selectionArgs = new ArrayList<>();

        for (int index = 0; index < topicdetailsList.size(); index++) {
            whereClause += "Topic_Details=?";
            selectionArgs.add(String.valueOf(topicdetailsList.get(index)));
            if (index < topicdetailsList.size() - 1) {
                whereClause += " OR ";
            }
        }
        whereClause += ")";

        String query = "select * from " + Table_Name + " inner join " +
                WordsTypeDBTblCls.Table_Name + " on " + Key_Topic_Details_Id + "=" + WordsTypeDBTblCls.Key_Words_Type_id + whereClause;

        System.out.println(query);
        Cursor cursor = mDb.rawQuery(query, selectionArgs.toArray(new String[0]));
        ArrayList wordsConfigurationDataObjList = new ArrayList();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                WordsConfigurationDataCls wordsConfigurationDataCls = new WordsConfigurationDataCls();
                wordsConfigurationDataCls.setWordsId(cursor.getInt(cursor.getColumnIndex(Key_Word_configuration_Id)));
                wordsConfigurationDataCls.setTopicDetailsId(cursor.getInt(cursor.getColumnIndex(Key_Topic_Details_Id)));
                wordsConfigurationDataCls.setTopicDetails(cursor.getString(cursor.getColumnIndex(WordsTypeDBTblCls.Key_Topic_Details)));
                wordsConfigurationDataCls.setStatus(cursor.getInt(cursor.getColumnIndex(Key_Words_Status)));
                wordsConfigurationDataCls.setWords_Spelling(cursor.getString(cursor.getColumnIndex(Key_Words_Spelling)));
                wordsConfigurationDataCls.setImageName(cursor.getString(cursor.getColumnIndex(Key_Image_Name)));
                wordsConfigurationDataCls.setWordsSpellingFillInTheBlank(cursor.getString(cursor.getColumnIndex(Key_Words_Spelling_Fill_In_Blank)));

                wordsConfigurationDataObjList.add(wordsConfigurationDataCls);
            }
        }

        cursor.close();
        return wordsConfigurationDataObjList;
    }

    /**
     * Returns English-subject words of any status whose spelling starts with any of the given
     * prefixes. Each entry becomes a LIKE pattern with % appended, so ["a","ch"] binds "a%" and
     * "ch%". Subject_Type is a column of the joined type table.
     */
    public ArrayList getAllWordsConfigurationListByAlphabets(ArrayList<String> alphabets) {
        String whereClause = " where Subject_Type=" + MyEnums.Subject.English.getCode();
        whereClause += " and (";
        ArrayList<String> selectionArgs = new ArrayList<>();

        for (int index = 0; index < alphabets.size(); index++) {
            whereClause += "Words_Spelling like ?";
            selectionArgs.add(alphabets.get(index) + "%");
            if (index < alphabets.size() - 1) {
                whereClause += " OR ";
            }
        }
        whereClause += ")";

        String query = "select * from " + Table_Name + " inner join " +
                WordsTypeDBTblCls.Table_Name + " on " + Key_Topic_Details_Id + "=" + WordsTypeDBTblCls.Key_Words_Type_id + whereClause;

        System.out.println(query);
        Cursor cursor = mDb.rawQuery(query, selectionArgs.toArray(new String[0]));
        ArrayList wordsConfigurationDataObjList = new ArrayList();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                WordsConfigurationDataCls wordsConfigurationDataCls = new WordsConfigurationDataCls();
                wordsConfigurationDataCls.setWordsId(cursor.getInt(cursor.getColumnIndex(Key_Word_configuration_Id)));
                wordsConfigurationDataCls.setTopicDetailsId(cursor.getInt(cursor.getColumnIndex(Key_Topic_Details_Id)));
                wordsConfigurationDataCls.setTopicDetails(cursor.getString(cursor.getColumnIndex(WordsTypeDBTblCls.Key_Topic_Details)));
                wordsConfigurationDataCls.setStatus(cursor.getInt(cursor.getColumnIndex(Key_Words_Status)));
                wordsConfigurationDataCls.setWords_Spelling(cursor.getString(cursor.getColumnIndex(Key_Words_Spelling)));
                wordsConfigurationDataCls.setImageName(cursor.getString(cursor.getColumnIndex(Key_Image_Name)));
                wordsConfigurationDataCls.setWordsSpellingFillInTheBlank(cursor.getString(cursor.getColumnIndex(Key_Words_Spelling_Fill_In_Blank)));

                wordsConfigurationDataObjList.add(wordsConfigurationDataCls);
            }
        }

        cursor.close();
        return wordsConfigurationDataObjList;
    }

    public ArrayList getWordsConfigurationListByAlphabets(ArrayList<String> alphabets, int status) {
        String whereClause = " where Subject_Type=" + MyEnums.Subject.English.getCode();
        // SQLite treats == the same as =, so this keeps only rows whose Status equals the argument
        // exactly: 1 keeps status-1 rows and -2 keeps status -2 rows.
        whereClause += " and Status==" + status;
        whereClause += " and (";
        ArrayList<String> selectionArgs = new ArrayList<>();

        for (int index = 0; index < alphabets.size(); index++) {
            whereClause += "Words_Spelling like ?";
            selectionArgs.add(alphabets.get(index) + "%");
            if (index < alphabets.size() - 1) {
                whereClause += " OR ";
            }
        }
        whereClause += ")";

        String query = "select * from " + Table_Name + " inner join " +
                WordsTypeDBTblCls.Table_Name + " on " + Key_Topic_Details_Id + "=" + WordsTypeDBTblCls.Key_Words_Type_id + whereClause;

        System.out.println(query);
        Cursor cursor = mDb.rawQuery(query, selectionArgs.toArray(new String[0]));
        ArrayList wordsConfigurationDataObjList = new ArrayList();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                WordsConfigurationDataCls wordsConfigurationDataCls = new WordsConfigurationDataCls();
                wordsConfigurationDataCls.setWordsId(cursor.getInt(cursor.getColumnIndex(Key_Word_configuration_Id)));
                wordsConfigurationDataCls.setTopicDetailsId(cursor.getInt(cursor.getColumnIndex(Key_Topic_Details_Id)));
                wordsConfigurationDataCls.setTopicDetails(cursor.getString(cursor.getColumnIndex(WordsTypeDBTblCls.Key_Topic_Details)));
                wordsConfigurationDataCls.setStatus(cursor.getInt(cursor.getColumnIndex(Key_Words_Status)));
                wordsConfigurationDataCls.setWords_Spelling(cursor.getString(cursor.getColumnIndex(Key_Words_Spelling)));
                wordsConfigurationDataCls.setImageName(cursor.getString(cursor.getColumnIndex(Key_Image_Name)));
                wordsConfigurationDataCls.setWordsSpellingFillInTheBlank(cursor.getString(cursor.getColumnIndex(Key_Words_Spelling_Fill_In_Blank)));

                wordsConfigurationDataObjList.add(wordsConfigurationDataCls);
            }
        }

        cursor.close();
        return wordsConfigurationDataObjList;
    }

    /**
     * Runs one query per entry, each picking up to count random English words that start with that
     * entry, and appends the results in entry order. With ["a","b"] and count 3 the list holds at
     * most three a-words followed by at most three b-words. A repeated entry is queried again and
     * may add the same words twice. An empty list returns an empty list without querying.
     */
    public ArrayList getAllWordsConfigurationListByAlphabetsAndCount(ArrayList<String> alphabets, int count) {
        String whereClause = " where Subject_Type=" + MyEnums.Subject.English.getCode();
        whereClause += " and  ";

        ArrayList wordsConfigurationDataObjList = new ArrayList();
        for (int index = 0; index < alphabets.size(); index++) {
            // The random order and the limit must apply to one prefix at a time, so the query is
            // rebuilt on each pass instead of OR-ing the prefixes together.
            String whereClauseTemp = whereClause + "Words_Spelling like ? Order by random()";
            whereClauseTemp += " limit " + count;

            String query = "select * from " + Table_Name + " inner join " +
                    WordsTypeDBTblCls.Table_Name + " on " + Key_Topic_Details_Id + "=" + WordsTypeDBTblCls.Key_Words_Type_id + whereClauseTemp;

            System.out.println(query);
            // Each prefix is bound on its own, lower-cased and with % appended.
            Cursor cursor = mDb.rawQuery(query, new String[]{alphabets.get(index).toLowerCase() + "%"});

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    WordsConfigurationDataCls wordsConfigurationDataCls = new WordsConfigurationDataCls();
                    wordsConfigurationDataCls.setWordsId(cursor.getInt(cursor.getColumnIndex(Key_Word_configuration_Id)));
                    wordsConfigurationDataCls.setTopicDetailsId(cursor.getInt(cursor.getColumnIndex(Key_Topic_Details_Id)));
                    wordsConfigurationDataCls.setTopicDetails(cursor.getString(cursor.getColumnIndex(WordsTypeDBTblCls.Key_Topic_Details)));
                    wordsConfigurationDataCls.setStatus(cursor.getInt(cursor.getColumnIndex(Key_Words_Status)));
                    wordsConfigurationDataCls.setWords_Spelling(cursor.getString(cursor.getColumnIndex(Key_Words_Spelling)));
                    wordsConfigurationDataCls.setImageName(cursor.getString(cursor.getColumnIndex(Key_Image_Name)));
                    wordsConfigurationDataCls.setWordsSpellingFillInTheBlank(cursor.getString(cursor.getColumnIndex(Key_Words_Spelling_Fill_In_Blank)));

                    wordsConfigurationDataObjList.add(wordsConfigurationDataCls);
                }
                // Each per-prefix cursor is closed before the next query is issued.
                cursor.close();
            }
        }

        return wordsConfigurationDataObjList;
    }

    /**
     * Groups the words whose Status is 2 or -2 by topic and subject. Each key is the topic name,
     * then "::", then the subject's display string. Each value lists entries of the form
     * spelling(imageName), so a row with spelling cat and image cat1 adds "cat(cat1)" to its key's
     * list. The HashMap keeps no key order.
     */
    public HashMap<String, ArrayList> getAllOwnWordsConfigurationList() {
        String whereClause = " where Status=" + 2;
        whereClause += " or Status=" + -2;

        // Descending type id brings rows of the most recently added topics first, and words within
        // each list keep that cursor order.
        whereClause += " order by " + WordsTypeDBTblCls.Key_Words_Type_id + " DESC";

        String query = "select * from " + Table_Name + " inner join " +
                WordsTypeDBTblCls.Table_Name + " on " + Key_Topic_Details_Id + "=" + WordsTypeDBTblCls.Key_Words_Type_id + whereClause;

        System.out.println(query);
        Cursor cursor = mDb.rawQuery(query, null);
        ArrayList wordsConfigurationDataObjList = new ArrayList();

        HashMap<String, ArrayList> hashMap = new HashMap<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String wordsTypeName = cursor.getString(cursor.getColumnIndex(WordsTypeDBTblCls.Key_Topic_Details));
                int subjectType = cursor.getInt(cursor.getColumnIndex(WordsTypeDBTblCls.Key_Subject_Type));
                // The stored Subject_Type code is mapped back to its enum, and that enum's display
                // string becomes part of the key.
                String subjectString = MyEnums.Subject.getFromValue(subjectType).getDisplayString();

                String wordsSpellingString = cursor.getString(cursor.getColumnIndex(Key_Words_Spelling));
                String imageName = cursor.getString(cursor.getColumnIndex(Key_Image_Name));
                String value = wordsSpellingString + "(" + imageName + ")";

                String key = wordsTypeName + "::" + subjectString;
                ArrayList wordsArrayList = null;
                // The first row seen for a key creates and stores its list; later rows with the
                // same key append to that same list object.
                if (hashMap.containsKey(key)) {
                    wordsArrayList = hashMap.get(key);
                } else {
                    wordsArrayList = new ArrayList();
                    hashMap.put(key, wordsArrayList);
                }
                wordsArrayList.add(value);
            }
        }

        cursor.close();
        return hashMap;
    }

    /**
     * Sets Status on the row with the given Words_id and returns the number of rows changed, which
     * is 0 when no row has that id.
     */
    public long udpateStatus(int id, int status) {
        ContentValues values = new ContentValues();
        values.put(Key_Words_Status, status);
        String whereClause = "";
        whereClause += Key_Word_configuration_Id + "=" + id;

        return mDb.update(Table_Name, values, whereClause, null);
    }

    /**
     * Inserts one word from the data object and leaves Words_id for SQLite to assign.
     * SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, such as a null
     * spelling or image name hitting a not null column.
     */
    public long insertWords(WordsConfigurationDataCls wordsConfigurationDataCls) {
        ContentValues values = new ContentValues();
        values.put(Key_Topic_Details_Id, wordsConfigurationDataCls.getTopicDetailsId());
        values.put(Key_Words_Spelling, wordsConfigurationDataCls.getWords_Spelling());
        values.put(Key_Words_Spelling_Fill_In_Blank, wordsConfigurationDataCls.getWordsSpellingFillInTheBlank());
        values.put(Key_Image_Name, wordsConfigurationDataCls.getImageName());
        values.put(Key_Words_Status, wordsConfigurationDataCls.getStatus());

        return mDb.insert(Table_Name, null, values);
    }

    /**
     * Deletes only a row where both the spelling and the Words_id match the data object, so a
     * spelling that differs from the stored one removes nothing. Returns the number of rows
     * deleted.
     */
    public long deleteWords(WordsConfigurationDataCls wordsConfigurationDataCls) {
        String whereClause = "";
        whereClause += Key_Words_Spelling + "=?";
        whereClause += " and " + Key_Word_configuration_Id + "=" + wordsConfigurationDataCls.getWordsId();

        return mDb.delete(Table_Name, whereClause, new String[]{String.valueOf(wordsConfigurationDataCls.getWords_Spelling())});
    }

    /**
     * Returns true when at least one word row names this image file. Returns false when no row
     * does, or when the database handle is null. The name is bound, so it is compared exactly as
     * given.
     */
    public boolean checkWordImageFileIsRequired(String name) {
        String whereClause = "";
        whereClause += Key_Image_Name + "=?";

        String query = "Select * from " + Table_Name + " where " + whereClause;
        boolean ret = false;

        if (mDb != null) {
            Cursor cursor = mDb.rawQuery(query, new String[]{String.valueOf(name)});

            if (cursor != null && cursor.moveToNext()) {
                cursor.getString(cursor.getColumnIndex(Key_Words_Spelling));
                ret = true;
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }

    /**
     * Removes every row with this spelling under the given type id and returns how many rows were
     * removed.
     */
    public long deleteWords(String word, int topic_Details_Id) {
        String whereClause = "";
        whereClause += Key_Words_Spelling + "=?";
        whereClause += " and " + Key_Topic_Details_Id + "=" + topic_Details_Id;

        return mDb.delete(Table_Name, whereClause, new String[]{String.valueOf(word)});
    }

    /**
     * Removes all words of one type id whatever their status; WordsTypeDBTblCls.deleteWordType
     * calls this as the last step of its cascade.
     */
    public long deleteAllWordsByWordTypeId(int typeId) {
        String whereClause = "";
        whereClause += Key_Topic_Details_Id + "=" + typeId;

        return mDb.delete(Table_Name, whereClause, null);
    }

    /**
     * Reports whether this spelling already exists under the given type id. The spelling is placed
     * inside a quoted SQL literal, so each single quote is doubled first: "don't" becomes
     * 'don''t'.
     */
    public boolean checkForDuplication(String word, int topic_Details_Id) {
        String appedFilter = "";
        if (word.contains("'")) {
            appedFilter = word.replace("'", "''");
        } else {
            appedFilter = word;
        }
        String whereClause = " where " + Key_Words_Spelling + "='" + appedFilter + "'";
        whereClause += " and " + Key_Topic_Details_Id + "=" + topic_Details_Id;

        String query = "select * from " + Table_Name + whereClause;
        System.out.println(query);
        // A failed lookup is reported as a duplicate
        boolean ret = true;
        try {
            Cursor cursor = mDb.rawQuery(query, null);
            ArrayList versionDataArrayList = new ArrayList();
            boolean found = false;
            // One row is enough to count as found, so the cursor is not read any further.
            if (cursor != null && cursor.moveToNext()) {
                found = true;
            }
            cursor.close();
            ret = found;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}
