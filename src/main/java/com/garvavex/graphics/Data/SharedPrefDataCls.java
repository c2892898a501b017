/*
 * Keeps a student's profile and app settings in memory and mirrors them to a private
 * SharedPreferences file. Each add method sets one or two fields and then calls
 * saveToSharedPreferences, which writes every field as a string; readSharedPreferences parses them
 * back. upgradeAccessLevel checks an activation code built from the stored names and class, and on
 * a match raises accessType to 2 and saves. A fresh instance has null names, so reading the
 * preferences must come before code that uses them.
 */
package com.garvavex.graphics.Data;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.Map;

public class SharedPrefDataCls {

    /**
     * Both save and read open the file by this name, so changing it loses previously saved values.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;

    String studentFirstName;
    String studentLastName;
    int classType;

    int accessType = 1;// 1: default, 2: upgraded by activation code

    /**
     * Defaults that stay in effect until readSharedPreferences finds stored values for them.
     */
    int Mandatory_Version_Code = 15 ;
    int Updated_Version_Code = 0 ;
    boolean full_Screen_Ad_Enabled = true;
    int no_Puzzle_per_day = 1 ;
    int puzzleCount = 0 ;
    String puzzleDate = "" ;

    public String getPuzzleDate() {
        return puzzleDate;
    }

    public void setPuzzleDate(String puzzleDate) {
        this.puzzleDate = puzzleDate;
    }

    public int getPuzzleCount() {
        return puzzleCount;
    }

    public void setPuzzleCount(int puzzleCount) {
        this.puzzleCount = puzzleCount;
    }

    public boolean isFull_Screen_Ad_Enabled() {
        return full_Screen_Ad_Enabled;
    }

    public void setFull_Screen_Ad_Enabled(boolean full_Screen_Ad_Enabled) {
        this.full_Screen_Ad_Enabled = full_Screen_Ad_Enabled;
    }

    public int getNo_Puzzle_per_day() {
        return no_Puzzle_per_day;
    }

    public void setNo_Puzzle_per_day(int no_Puzzle_per_day) {
        this.no_Puzzle_per_day = no_Puzzle_per_day;
    }

    public int getUpdated_Version_Code() {
        return Updated_Version_Code;
    }

    public void setUpdated_Version_Code(int updated_Version_Code) {
        this.Updated_Version_Code = updated_Version_Code;
    }

    public int getMandatory_Version_Code() {
        return Mandatory_Version_Code;
    }

    public void setMandatory_Version_Code(int mandatory_Version_Code) {
        this.Mandatory_Version_Code = mandatory_Version_Code;
    }

    public String getStudentFirstName() {
        return studentFirstName;
    }

    public void setStudentFirstName(String studentFirstName) {
        this.studentFirstName = studentFirstName;
    }

    public String getStudentLastName() {
        return studentLastName;
    }

    public void setStudentLastName(String studentLastName) {
        this.studentLastName = studentLastName;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public int getAccessType() {
        return accessType;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    /**
     * Two codes are derived from the name lengths and class: a 4-letter first name, a 5-letter
     * last name and class 3 give 24-05-143 and 24-05-173, and a 12-letter first name makes code1
     * start with 212. A fixed third code is also accepted, and case is ignored. Both names must be
     * non-null, since their lengths are read first. A mismatch shows a toast and leaves accessType
     * unchanged.
     */
    public boolean upgradeAccessLevel(Context context, String activationCode) {
        String code1 = "2"+studentFirstName.length()+"-0"+studentLastName.length()+"-14"+classType  ;
        String code2 = "2"+studentFirstName.length()+"-0"+studentLastName.length()+"-17"+classType  ;

        if(activationCode.equalsIgnoreCase(code1) ||
           activationCode.equalsIgnoreCase(code2) ||
           activationCode.equalsIgnoreCase("00-00-00-00")){
            accessType = 2 ;
            saveToSharedPreferences(context);
            return true;
        }
        Toast.makeText(context,"Activation Code is not valid", Toast.LENGTH_SHORT).show();
        return false ;
    }

    public void addMandatoryVersionCode(Context context,int mandatoryVersionCode) {
        this.setMandatory_Version_Code(mandatoryVersionCode);
        this.saveToSharedPreferences(context);
    }

    public void addPuzzleCount(Context context, int puzzleCount) {
        this.setPuzzleCount(puzzleCount);
        this.saveToSharedPreferences(context);
    }

    public void addPuzzleDate(Context context, String puzzleDate) {
        this.setPuzzleDate(puzzleDate);
        this.saveToSharedPreferences(context);
    }

    /**
     * Sets both puzzle fields before a single save, so they are written together in one commit.
     */
    public void addPuzzleData(Context context, String puzzleDate, int puzzleCount) {
        this.setPuzzleCount(puzzleCount);
        this.setPuzzleDate(puzzleDate);
        this.saveToSharedPreferences(context);
    }

    public void addUpdatedVersionCode(Context context,int updatedVersionCode) {
        this.setUpdated_Version_Code(updatedVersionCode);
        this.saveToSharedPreferences(context);
    }

    public void addEnableDisableFullScreenCode(Context context,boolean fullScreenStatus) {
        this.setFull_Screen_Ad_Enabled(fullScreenStatus);
        this.saveToSharedPreferences(context);
    }
    /**
     * Every value is stored as a string, ints and the boolean included, so readSharedPreferences
     * must parse them; getPuzzleDate()+"" turns a null date into the text null. Putting a null
     * name removes its key, and commit's result is ignored.
     */
    public void saveToSharedPreferences(Context context){
        SharedPreferences sharedpreferences = context.getSharedPreferences(SharedPrefDataCls.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();

        editor.putString("First_Name", this.getStudentFirstName()) ;
        editor.putString("Last_Name", this.getStudentLastName()) ;
        editor.putString("Class_Type", this.getClassType()+"") ;
        editor.putString("Access_Type", this.getAccessType()+"") ;
        editor.putString("Mandatory_Version_Code", this.getMandatory_Version_Code()+"") ;
        editor.putString("Updated_Version_Code", this.getUpdated_Version_Code() +"") ;
        editor.putString("Full_Screen_Ad_Status", this.isFull_Screen_Ad_Enabled()+"") ;
        editor.putString("No_Of_Puzzle_Per_Day", this.getNo_Puzzle_per_day()+"") ;
        editor.putString("Puzzle_Count", this.getPuzzleCount()+"") ;
        editor.putString("Puzzle_Date", this.getPuzzleDate()+"") ;

        editor.commit();
    }

    /**
     * Returns false and changes nothing when First_Name is absent, such as on first run. Otherwise
     * each key that is present overwrites its field and absent keys keep their current values;
     * non-numeric text under a numeric key makes parseInt throw NumberFormatException.
     */
    public boolean readSharedPreferences(Context context){
        SharedPreferences sharedpreferences = context.getSharedPreferences(SharedPrefDataCls.MyPREFERENCES,Context.MODE_PRIVATE);
        Map myMap = sharedpreferences.getAll();

        if(myMap.containsKey("First_Name")){
            this.setStudentFirstName(myMap.get("First_Name").toString());
            if(myMap.containsKey("Last_Name")){
                this.setStudentLastName(myMap.get("Last_Name").toString());
            }
            if(myMap.containsKey("Class_Type")){
                this.setClassType(Integer.parseInt(myMap.get("Class_Type").toString().trim()));
            }
            if(myMap.containsKey("Access_Type")){
                this.setAccessType(Integer.parseInt(myMap.get("Access_Type").toString().trim()));
            }
            if(myMap.containsKey("Mandatory_Version_Code")){
                this.setMandatory_Version_Code(Integer.parseInt(myMap.get("Mandatory_Version_Code").toString().trim()));
            }
            if(myMap.containsKey("Updated_Version_Code")){
                this.setUpdated_Version_Code(Integer.parseInt(myMap.get("Updated_Version_Code").toString().trim()));
            }
            if(myMap.containsKey("Full_Screen_Ad_Status")){
                // parseBoolean gives false for anything other than true ignoring case, so an
                // unreadable value turns the flag off rather than throwing.
                this.setFull_Screen_Ad_Enabled((Boolean.parseBoolean(myMap.get("Full_Screen_Ad_Status").toString().trim())));
            }
            if(myMap.containsKey("No_Of_Puzzle_Per_Day")){
                this.setNo_Puzzle_per_day(Integer.parseInt(myMap.get("No_Of_Puzzle_Per_Day").toString().trim()));
            }
            if(myMap.containsKey("Puzzle_Count")){
                this.setPuzzleCount(Integer.parseInt(myMap.get("Puzzle_Count").toString().trim()));
            }
            if(myMap.containsKey("Puzzle_Date")){
                // The date is not trimmed, unlike the numeric values, so it keeps any spaces it
                // was saved with.
                this.setPuzzleDate(myMap.get("Puzzle_Date").toString());
            }
            return true ;
        }
        return false ;
    }

}
