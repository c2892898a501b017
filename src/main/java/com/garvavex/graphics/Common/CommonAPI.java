/*
 * Groups helpers that the app's screens call: loading the stored profile into the shared
 * CommonValues.mySharedPrefDataObj, building store, share and zip-share intents, managing files in
 * the app's external "images" folder, checking connectivity, and setting up lists, spinners and
 * buttons. The shared profile drives both the full-screen ad check and the push-notification
 * handler, and each of them reloads it before use, so no caller has to load it first. Backup
 * import runs in one direction: loadBackup extracts the zip into the images folder and parses
 * word_data_backup.txt line by line. For each line it finds or creates the word type, then passes
 * each word to addNewWordFromBackupWithFillInBlank, which skips spellings already stored and
 * inserts the rest.
 */
package com.garvavex.graphics.Common;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.InterstitialAd;
import com.garvavex.graphics.Adapters.SpinnerAdapter;
import com.garvavex.graphics.BuildConfig;
import com.garvavex.graphics.Data.AddlWordFromStorageDataCls;
import com.garvavex.graphics.Data.SharedPrefDataCls;
import com.garvavex.graphics.Data.WordsConfigurationDataCls;
import com.garvavex.graphics.Database.TopicDetailsTblCls;
import com.garvavex.graphics.Database.WordsConfigurationDBTblCls;
import com.garvavex.graphics.Database.WordsTypeDBTblCls;
import com.garvavex.graphics.Enum.MyEnums;
import com.garvavex.graphics.GUIActivities.HomeActivity;
import com.garvavex.graphics.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class CommonAPI {

    /**
     * Fills CommonValues.mySharedPrefDataObj only when the stored profile could be read.
     */
    public void getSharedPref(Context context) {
        SharedPrefDataCls sharedPrefDataObj = new SharedPrefDataCls();
        if (sharedPrefDataObj.readSharedPreferences(context)) {
            CommonValues.mySharedPrefDataObj = sharedPrefDataObj;
        }
    }

    public void showFullScreenAd(Context context, InterstitialAd interstitialAd) {
        // The profile is loaded lazily here. If reading fails, the field stays null and no ad is
        // shown.
        if (CommonValues.mySharedPrefDataObj == null) {
            getSharedPref(context);
        }
        SharedPrefDataCls pref = CommonValues.mySharedPrefDataObj;
        // All four conditions must hold: a profile exists, access type is 1, the full-screen flag
        // is on, and the interstitial has finished loading. The ad is never forced to load at this
        // point.
        if (pref != null && pref.getAccessType() == 1 && pref.isFull_Screen_Ad_Enabled() && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public Intent getRatingInPlayStoreIntent() {
        // The market: scheme opens the store app on this app's own page, using the build's
        // application id.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID));
    }

    public Intent getShareAppLinkIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // A plain web link is sent so that any receiving app can show it, even where the store app
        // is not installed.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID);
        return intent;
    }

    /**
     * Returns null when the file lies outside the provider's paths.
     */
    public Intent getZipFileIntent(Context context, File zipFile) {
        try {
            Uri uri = FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID + ".fileprovider", zipFile);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/zip");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // The receiving app gets temporary read access to the content URI, because it cannot
            // open the private file path itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return intent;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Deletes the picture from the "images" folder. Returns 1 when deleted, 0 when there was no
     * such file and -1 when it could not be deleted.
     */
    public long deleteFileInDirectory(Context context, String imageName) {
        File file = new File(new File(context.getExternalFilesDir(null), "images"), imageName);
        if (!file.exists()) {
            return 0;
        }
        // This returns -1 when the file existed but File.delete returned false, for example when
        // the path is a non-empty directory.
        return file.delete() ? 1 : -1;
    }

    /**
     * Returns 1 once the whole source is copied.
     */
    public int copyFile(File sourceFile, File destinationFile) throws IOException {
        // Try-with-resources closes both channels even when the transfer throws. In that case the
        // IOException reaches the caller and 1 is not returned.
        try (FileChannel source = new FileInputStream(sourceFile).getChannel();
             FileChannel destination = new FileOutputStream(destinationFile).getChannel()) {
            destination.transferFrom(source, 0, source.size());
        }
        return 1;
    }

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that case counts as
        // offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public ArrayList<AddlWordFromStorageDataCls> getSelectedTopicDetails(ListView lv, ArrayList<AddlWordFromStorageDataCls> dataList) {
        ArrayList<AddlWordFromStorageDataCls> selected = new ArrayList<>();
        // The ListView must use a choice mode: with no choice mode this array is null. Positions
        // the user has unchecked stay in the array with false values, so they are filtered out
        // below.
        SparseBooleanArray checked = lv.getCheckedItemPositions();
        for (int i = 0; i < checked.size(); i++) {
            if (checked.valueAt(i)) {
                // keyAt gives the list position, so dataList must be in the same order as the
                // adapter's rows. For example, checked positions {0:true, 2:false, 3:true} select
                // items 0 and 3.
                selected.add(dataList.get(checked.keyAt(i)));
            }
        }
        return selected;
    }

    public void loadSpinnerValuesInDefaultLayout(Context context, Spinner spinner, List<String> values) {
        // An empty list gets a "Select" entry so the spinner is not blank.
        if (values.size() <= 0) {
            // The caller's own list is changed, so the placeholder stays in it after this call.
            values.add("Select");
        }
        // The English subject code is always passed to the adapter, whatever the values are.
        SpinnerAdapter adapter = new SpinnerAdapter(context, android.R.layout.simple_spinner_item, values.toArray(), MyEnums.Subject.English.getCode());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Outlines the button in the given colour value; callers set the text to the same colour.
     */
    public void setButtonDrawable(Button button, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // GradientDrawable takes these sizes in pixels, so the corner radius of 12 and stroke
        // width of 3 do not scale with screen density.
        drawable.setCornerRadius(12);
        drawable.setStroke(3, color);
        button.setBackground(drawable);
    }

    /**
     * Stores the version codes and the full-screen ad flag sent in the data, then posts a
     * notification that opens HomeActivity. Each call gets its own notification id.
     */
    public void sendNotification(Context context, String messageBody, String title, Map<String, String> data) {
        // The profile is re-read on every message so the version codes below are added to the
        // latest stored values. If the read fails, a fresh object is still used to save the new
        // values.
        getSharedPref(context);
        SharedPrefDataCls pref = CommonValues.mySharedPrefDataObj != null ? CommonValues.mySharedPrefDataObj : new SharedPrefDataCls();
        if (data.containsKey("Mandatory_Version_Code")) {
            // parseInt throws on a non-numeric value, which ends the call before the notification
            // is posted.
            pref.addMandatoryVersionCode(context, Integer.parseInt(data.get("Mandatory_Version_Code").trim()));
        }
        if (data.containsKey("Updated_Version_Code")) {
            pref.addUpdatedVersionCode(context, Integer.parseInt(data.get("Updated_Version_Code").trim()));
        }
        if (data.containsKey("Full_Screen_Ad_Status")) {
            // parseBoolean treats any value other than "true", ignoring case, as false, so an
            // unexpected value turns the ad flag off.
            pref.addEnableDisableFullScreenCode(context, Boolean.parseBoolean(data.get("Full_Screen_Ad_Status").trim()));
        }
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 means every notification shares one PendingIntent. UPDATE_CURRENT
        // refreshes its intent, and FLAG_IMMUTABLE is required on newer Android versions.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.mipmap.app_icon)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }
    /**
     * Imports a backup zip into the word tables. Returns 200 when the file does not exist and 0
     * when the zip lacks word_data_backup.txt or a header names an unknown subject, and -1 when
     * the zip cannot be extracted. Otherwise it returns the number of lines processed.
     */
    public int loadBackup(File f, Context context)
    {
        if(!f.exists())
        {
            return 200;
        }
        int reslt=0;
        String rootDir =  "images";
        File root = new File(context.getExternalFilesDir(null), rootDir);
        ZipManager zm= new ZipManager();
        // This makes sure the images folder exists before extraction. deleteFileInDirectory reads
        // from the same folder.
        zm.dirChecker(root.toString());
        if(zm.checkForSpecificFile(f,"word_data_backup.txt"))
        {
            ZipManager zpn= new ZipManager();
            if(!zpn.unzip(f,root))
            {
                return -1;
            }
            File backWordsFile=new File(root,"word_data_backup.txt");
            if(backWordsFile.exists())
            {
                // Each element is one line of the backup, and it is cast to String below.
                ArrayList wordBackList=CommonDrawingFunctions.readTextFile(backWordsFile);
                int savedFileCount=0;
                for(int i=0;i<wordBackList.size();i++)
                {
                    String wordLine=(String)wordBackList.get(i);
                    // StringTokenizer treats each ':' character as a delimiter and skips empty
                    // tokens. A line therefore reads as topic, subject and fill symbol, followed
                    // by one or more word tokens.
                    StringTokenizer st=new StringTokenizer(wordLine, "::");
                    int wordTypeId=-1;
                    String topicDetails="";
                    String fillSymbol="";
                    int subjectCode=-1;
                    // These values are reset for every line, so each line carries its own header
                    // and word type.
                    boolean headerNotRead=true;
                    while (st.hasMoreTokens())
                    {
                        if(headerNotRead)
                        {
                            // The first pass through the loop reads the three header tokens before
                            // it reads the first word. A line with fewer than four tokens makes
                            // nextToken throw.
                            topicDetails=st.nextToken();
                            String subjectStr=st.nextToken();
                            fillSymbol=st.nextToken();
                            headerNotRead=false;
                            WordsTypeDBTblCls wordTypeTbl=new WordsTypeDBTblCls();
                            subjectCode=MyEnums.Subject.getFromDisplayString(subjectStr).getCode();
                            // Returning here leaves in place the words already inserted from
                            // earlier lines and the extracted text file.
                            if(subjectCode<1)
                            {
                                //Wrong Headers
                                return 0;
                            }
                            wordTypeId=wordTypeTbl.getWordTypeId(subjectCode,topicDetails);
                            if(wordTypeId<0)
                            {
                                long insertedStatus=wordTypeTbl.insertNewTopicDetails(subjectCode,topicDetails,CommonValues.user_defined_word_type_status);
                                // The id is read again after the insert attempt, whether or not
                                // the insert reported success.
                                wordTypeId=wordTypeTbl.getWordTypeId(subjectCode,topicDetails);
                                if(insertedStatus>0)
                                {
                                    TopicDetailsTblCls tpcTbl=new TopicDetailsTblCls();
                                    // A topic configuration is added only for a newly inserted
                                    // topic, and it is always filed under the first class.
                                    tpcTbl.insertWordTopicConfiguration(subjectCode,MyEnums.ClassType.Class_First.getCode(),topicDetails);
                                }
                            }
                        }
                        String  fillInBlank = st.nextToken();
                        if(fillInBlank.isEmpty()||topicDetails.isEmpty())
                        {
                            if(subjectCode==MyEnums.Subject.English.getCode())
                            {
                                fillInBlank=fillInBlank.toLowerCase();
                                addNewWordFromBackup(fillInBlank,topicDetails,wordTypeId,fillInBlank+".png");
                            }
                            else
                            {
                                String spellingFilled=fillInBlank.replace(fillSymbol,"");
                                addNewWordFromBackupWithFillInBlank(fillInBlank,spellingFilled,topicDetails,wordTypeId,fillInBlank+".png");
                            }
                        }
                        else
                        {
                            // Word tokens have the form spelling(image). For example,
                            // "cat(cat_1.png)" gives subLnght 3, image "cat_1.png" and spelling
                            // "cat". A token without both parentheses makes substring throw.
                            int subLnght=fillInBlank.indexOf("(");
                            String imageName=fillInBlank.substring((subLnght+1),fillInBlank.indexOf(")"));
                            String spellingWord=fillInBlank.substring(0,subLnght);
                            if(subjectCode==MyEnums.Subject.English.getCode())
                            {
                                // English spellings are stored in lower case with an empty
                                // fill-in-the-blank form.
                                addNewWordFromBackup(spellingWord.toLowerCase(),topicDetails,wordTypeId,imageName);
                            }
                            else
                            {
                                // For other subjects, the spelling keeps the fill symbol, and
                                // every occurrence of the symbol is removed for the second form.
                                // For example, with symbol "*", "ca*t" is stored alongside "cat".
                                String spellingFilled=spellingWord.replace(fillSymbol,"");
                                addNewWordFromBackupWithFillInBlank(spellingWord,spellingFilled,topicDetails,wordTypeId,imageName);
                            }
                        }
                    }
                    // The count grows once per line, not once per word, so a line holding three
                    // words adds 1.
                    savedFileCount ++;
                }
                System.out.println("Total Count Saved from File Name"+savedFileCount);
                // The text file is deleted only after every line has been processed. Other
                // extracted entries remain in the images folder.
                backWordsFile.delete();
                reslt=savedFileCount;
            }
        }
        return reslt;
    }
    /**
     * Inserts one word with its fill-in-the-blank form unless the spelling already exists for this
     * word type. Returns the inserted object, or null for a duplicate. The word
     * type id serves as both type and topic id.
     */
    public WordsConfigurationDataCls addNewWordFromBackupWithFillInBlank(String wordSpelling,String fillInBlankWord,String topicDetails,int currentWordTypeId,String imageName)
    {
        WordsConfigurationDBTblCls wordConfigDB=new WordsConfigurationDBTblCls();
        WordsConfigurationDataCls wordDataObj=null;
        // A duplicate is matched by spelling and word type together, so the same spelling can
        // exist under different topics.
        if(!wordConfigDB.checkForDuplication(wordSpelling,currentWordTypeId))
        {
            wordDataObj=new WordsConfigurationDataCls();
            wordDataObj.setStatus(2);
            wordDataObj.setImageName(imageName);
            wordDataObj.setTopicDetails(topicDetails);
            wordDataObj.setTopicDetailsId(currentWordTypeId);
            wordDataObj.setWords_Spelling(wordSpelling);
            wordDataObj.setWordsSpellingFillInTheBlank(fillInBlankWord);
            wordDataObj.setWordsTypeId(currentWordTypeId);
            new WordsConfigurationDBTblCls().insertWords(wordDataObj);
        }
        return wordDataObj;
    }
    public WordsConfigurationDataCls addNewWordFromBackup(String wordSpelling,String topicDetails,int currentWordTypeId,String imageName)
    {
        // The empty fill-in-the-blank form lets English words share the same insert path.
        return addNewWordFromBackupWithFillInBlank(wordSpelling,"",topicDetails,currentWordTypeId,imageName);
    }
}
