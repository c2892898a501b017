/*
 * Lets the user import extra topic and word packs from Firebase Storage. On creation it clears the
 * local status table, and refreshList then downloads a data-list file on a background thread; its
 * success listener parses each "::"-separated line into that table and rebuilds the single-choice
 * list from it. The download button takes the first entry returned by
 * CommonAPI.getSelectedTopicDetails, fetches "<fileName>.zip" into the app's external files folder
 * and passes it to CommonAPI.loadBackup. The returned code picks a toast, and a positive code
 * marks the row installed. Both flows require internet and checkRunTimePermission first, and they
 * share the progress dialog and the remoteFileFromStorage and downloadStatus fields.
 */
package com.garvavex.graphics.GUIActivities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.garvavex.graphics.Adapters.LoadAdditionalWordsListAdapter;
import com.garvavex.graphics.Common.CommonAPI;
import com.garvavex.graphics.Common.CommonDrawingFunctions;
import com.garvavex.graphics.Data.AddlWordFromStorageDataCls;
import com.garvavex.graphics.Database.NewWordFromStorageStatusDBTblCls;
import com.garvavex.graphics.Enum.MyEnums;
import com.garvavex.graphics.Listeners.GoogleAdListener;
import com.garvavex.graphics.R;

import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class WordsFromStorage extends AppCompatActivity {

    Button downloadBtn;
    ProgressDialog progress;
    Button refershDataBtn;

    ListView resourceListView;
    ArrayList<AddlWordFromStorageDataCls> wordsFromStorageDataList;

    /**
     * Holds the result of loadBackup, or 300 set by a failure listener; the UI runnable maps 0,
     * 200, 300, negative and positive values to different toasts.
     */
    int downloadStatus = -1;
    /**
     * Written by the background download methods and by their listeners, and reset to null when a
     * download fails.
     */
    File remoteFileFromStorage = null;

    /**
     * The row chosen when download was pressed; the success path updates its installation status
     * in memory so the list redraws without reloading the table.
     */
    AddlWordFromStorageDataCls addlWordFromStorageDataCls;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    final int STORAGE_PERMISSION_REQUEST = 333;
    boolean storagePermissonGranted = false;

    ArrayList<String> fileNameList;
    /**
     * Overwritten in onCreate before any download or parse uses it.
     */
    String dataListFileName = "dataList.txt";
    /**
     * Subfolder of getExternalFilesDir(null) where both the data list and the zip packs are saved.
     */
    String storageFolderName = "FilesFromStorage";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_words_from_storage);

        downloadBtn = (Button) findViewById(R.id.button14);
        refershDataBtn = (Button) findViewById(R.id.button13);
        resourceListView = (ListView) findViewById(R.id.additionalWordsListView);
        TextView emtyTxtView = (TextView) findViewById(R.id.textView37);
        // Shows textView37 in place of the list whenever the adapter has no rows.
        resourceListView.setEmptyView(emtyTxtView);

        AdView adView = (AdView) findViewById(R.id.adView21);
        adView.setAdListener(new GoogleAdListener(WordsFromStorage.this, adView));

        // Switches to the newer list file name, then wipes the status table, so every opening of
        // the screen starts from an empty table that only the freshly downloaded list refills.
        dataListFileName = "16_Onwards_dataList.txt";

        (new NewWordFromStorageStatusDBTblCls()).deleteAll();
        // Adds " 2.0" to the label inflated by setContentView; because each creation inflates a
        // fresh button, the suffix is added once per creation.
        String oldTxt = refershDataBtn.getText().toString();
        oldTxt = oldTxt + " 2.0";
        refershDataBtn.setText(oldTxt);
        // Shows the just-emptied table right away, before the asynchronous refresh fills it.
        setListView();

        refershDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshList();
            }
        });

        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks internet before permission; checkRunTimePermission may open the system
                // dialog and return false, in which case the user must press the button again
                // after granting.
                if(CommonAPI.isInternetAvailable(WordsFromStorage.this)) {
                    storagePermissonGranted = checkRunTimePermission();
                    if (storagePermissonGranted) {
                        // Only the first returned entry is downloaded, matching the single-choice
                        // mode set in setListView.
                        ArrayList<AddlWordFromStorageDataCls> selectedTopicDetailsList = new CommonAPI().getSelectedTopicDetails(resourceListView,wordsFromStorageDataList);
                        if(selectedTopicDetailsList.size() > 0){
                            addlWordFromStorageDataCls = selectedTopicDetailsList.get(0);
                            loadAdditionalWordFromStorage(addlWordFromStorageDataCls.getFileName());
                        }else{
                            Toast.makeText(getApplicationContext(), "Select any resource to add words", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(getApplicationContext(), "Grant the Storage Permission to load Addl Words", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getApplicationContext(), "You are not connected to Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Import New Topics/Words");
        }
        // Fetches the data list as soon as the screen opens, so the user does not need to press
        // refresh first.
        refreshList();
    }

    /**
     * A null argument falls back to the local copy in the storage folder. Each line is read as
     * subject, file name and optional display name; StringTokenizer treats every ':' as a
     * delimiter and skips empty tokens, so "Maths::algebra01::Algebra Basics" yields Maths,
     * algebra01 and "Algebra Basics", while "Maths::algebra01" uses algebra01 as the display name.
     * A line with fewer than two tokens makes nextToken throw NoSuchElementException.
     */
    public void readingDataListValuesFromFile(File dataListFileFromServer) {

        if(dataListFileFromServer == null) {
            File directory = new File(getApplicationContext().getExternalFilesDir(null), storageFolderName);
            directory.mkdirs();
            dataListFileFromServer = new File(directory, dataListFileName);
        }
        if(dataListFileFromServer.exists()) {
            fileNameList = CommonDrawingFunctions.readTextFile(dataListFileFromServer);
            for (int i = 0; i < fileNameList.size(); i++) {
                String lineStr = fileNameList.get(i);
                StringTokenizer stringTokenizer = new StringTokenizer(lineStr, "::");
                String subjectName = stringTokenizer.nextToken();
                String fileName = stringTokenizer.nextToken();
                String displayName = fileName;
                if (stringTokenizer.hasMoreTokens())
                    displayName = stringTokenizer.nextToken();

                // Maps the subject text to its enum so the numeric code, not the text, is stored
                // with the row.
                MyEnums.Subject subject = MyEnums.Subject.getFromDisplayString(subjectName);
                int subjectCode = subject.getCode();
                NewWordFromStorageStatusDBTblCls newWordFromStorage = new NewWordFromStorageStatusDBTblCls();
                newWordFromStorage.insertNewTopicDetails(subjectCode, fileName, displayName);
            }
            // Download is only enabled when a list file exists, so the user cannot select from a
            // list that failed to load.
            downloadBtn.setEnabled(true);
        }else{
            fileNameList = new ArrayList<>();
            downloadBtn.setEnabled(false);
        }

        // Rebuilds the list from the table in both branches, so a missing file still shows the
        // current table contents.
        setListView();
    }

    /**
     * Entry point for both the refresh button and onCreate; it starts the list download only when
     * internet and storage permission are both available.
     */
    public void refreshList(){
        if (CommonAPI.isInternetAvailable(WordsFromStorage.this)) {
            storagePermissonGranted = checkRunTimePermission();
            if (storagePermissonGranted) {
                loadDataListFromStorage(dataListFileName);
            } else {
                Toast.makeText(getApplicationContext(), "Grant the Storage Permission to load Additional Word List", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "You are not connected to Internet", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Reloads rows from the status table and attaches a new adapter on each call, so
     * wordsFromStorageDataList always matches what is shown and is the list the download button
     * selects from.
     */
    public void setListView() {
        wordsFromStorageDataList = (new NewWordFromStorageStatusDBTblCls()).getDistinctWordsTypesObjList();
        LoadAdditionalWordsListAdapter listAdapter;
        int resourceId;
        resourceId = android.R.layout.simple_list_item_single_choice;
        // Single choice means at most one row is checked, which the download button relies on when
        // it takes the first selected entry.
        resourceListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        listAdapter = new LoadAdditionalWordsListAdapter(WordsFromStorage.this, resourceId,wordsFromStorageDataList);

        resourceListView.setAdapter(listAdapter);
        resourceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
    }


    /**
     * Shows a non-cancelable, indeterminate dialog; it is closed only by the Firebase listeners,
     * not by this thread.
     */
    public void loadAdditionalWordFromStorage(String dynamicFileName){
        progress = ProgressDialog.show(WordsFromStorage.this,  "Loading Additional Words" , "Please wait..." , true , false);

        new Thread(new Runnable()
        {
            @Override
            public void run(){
                // The thread only starts the Firebase request, which returns immediately; the File
                // assigned here is the same object downloadFileFromStorage has already stored in
                // the field.
                remoteFileFromStorage = downloadFileFromStorage(dynamicFileName);
            }
        }).start();
    }

    /**
     * Same pattern as loadAdditionalWordFromStorage, but for the plain data-list file, whose name
     * has no ".zip" suffix added.
     */
    public void loadDataListFromStorage(String dynamicFileName){
        progress = ProgressDialog.show(WordsFromStorage.this,  "Getting Additional Topic/Words Details" , "Please wait..." , true , false);

        new Thread(new Runnable()
        {
            @Override
            public void run(){
                remoteFileFromStorage = downloadDataListFileFromStorage(dynamicFileName);
            }
        }).start();
    }

    /**
     * Appends ".zip" to both the remote path and the local file name, and allows Firebase to retry
     * the download for up to 10000 ms.
     */
    public File downloadFileFromStorage(String dynamicFileName) {
        FirebaseStorage storage = FirebaseStorage.getInstance();
        long milliSec=10000;
        storage.setMaxDownloadRetryTimeMillis(milliSec);
        StorageReference storageReference = storage.getReference();
        StorageReference fileRef = storageReference.child(dynamicFileName+".zip");

        File directory = new File(getApplicationContext().getExternalFilesDir(null), storageFolderName);
        directory.mkdirs();

        // The local target is overwritten on each download of the same pack.
        remoteFileFromStorage = new File(directory, dynamicFileName+".zip");

        fileRef.getFile(remoteFileFromStorage).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                // Local temp file has been created
                System.out.println("....downloaded the file");

                if(remoteFileFromStorage != null) {
                    // loadBackup runs inside the success listener before the UI runnable, and its
                    // return value drives which toast appears.
                    downloadStatus = new CommonAPI().loadBackup(remoteFileFromStorage, getApplicationContext());
                    WordsFromStorage.this.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run(){
                            progress.cancel();
                            if(downloadStatus == 0)
                                Toast.makeText(getApplicationContext(), "Downloaded  File found Tempered\nBackup cannot loaded", Toast.LENGTH_SHORT).show();
                            else if(downloadStatus == 200)
                                Toast.makeText(getApplicationContext(), "Downloaded File not found\nBackup cannot loaded", Toast.LENGTH_SHORT).show();
                            else if(downloadStatus == 300)
                                Toast.makeText(getApplicationContext(), "Request Resource could not be downloaded...", Toast.LENGTH_SHORT).show();
                            else if(downloadStatus < 0)
                                Toast.makeText(getApplicationContext(), "Error occurred during loading Downloaded File", Toast.LENGTH_SHORT).show();
                            else if(downloadStatus > 0){
                                NewWordFromStorageStatusDBTblCls newWordFromStorageStatusDBTblCls = new NewWordFromStorageStatusDBTblCls();
                                int installationStatus = 1;
                                // Marks the pack installed by file name; the in-memory row and the
                                // list view change only if at least one table row was updated.
                                long updatedCount = newWordFromStorageStatusDBTblCls.updateInstallationStatus(dynamicFileName,installationStatus);
                                if(updatedCount>0){
                                    addlWordFromStorageDataCls.setInstallationStatus(installationStatus);
                                    resourceListView.invalidateViews();
                                }

                                Toast.makeText(getApplicationContext(), "Additional Words added Successfully", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                }else{
                    WordsFromStorage.this.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run(){
                            progress.cancel();
                            Toast.makeText(getApplicationContext(), "Requested file could not be downloaded....", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                // Handle any errors
                remoteFileFromStorage = null;
                // 300 is the same code the status branch reports as a resource that could not be
                // downloaded.
                downloadStatus = 300;
                WordsFromStorage.this.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run(){
                        progress.cancel();
                        Toast.makeText(getApplicationContext(), "Requested file could not be downloaded....", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
        // Returns before the download finishes, so the File may exist as a path without its
        // content being written yet.
        return remoteFileFromStorage;
    }

    /**
     * Uses much shorter retry windows than the zip download, with 1000 ms for download and
     * operations, so a missing list fails quickly; the upload limit does not affect this fetch.
     */
    public File downloadDataListFileFromStorage(String dynamicFileName) {
        FirebaseStorage storage = FirebaseStorage.getInstance();
        storage.setMaxUploadRetryTimeMillis(4000);
        storage.setMaxDownloadRetryTimeMillis(1000);
        storage.setMaxOperationRetryTimeMillis(1000);
        StorageReference storageReference = storage.getReference();
        StorageReference fileRef = storageReference.child(dynamicFileName);

        File directory = new File(getApplicationContext().getExternalFilesDir(null), storageFolderName);
        directory.mkdirs();

        remoteFileFromStorage = new File(directory, dynamicFileName);

        fileRef.getFile(remoteFileFromStorage).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                // Local temp file has been created
                System.out.println("....downloaded the file");

                // Listeners added without an executor run on the main thread, so touching views
                // and the dialog directly here is allowed; passing the non-null file skips the
                // fallback path.
                readingDataListValuesFromFile(remoteFileFromStorage);
                progress.cancel();
            }

        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                // Handle any errors
                remoteFileFromStorage = null;
                downloadStatus = 300;
                WordsFromStorage.this.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run(){
                        progress.cancel();
                        Toast.makeText(getApplicationContext(), "Additional Words/Topics details could not be updated.Please try after some time", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
        return remoteFileFromStorage;
    }

    /**
     * Returns true when the context or array is null, or when every permission is granted; it
     * stops at the first one not granted.
     */
    private boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean checkRunTimePermission(){
        boolean hasPermissions = true;
        // On API 23 to 32 the request is asynchronous, so false is returned at once and the grant
        // arrives later in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            String [] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if(!hasPermissions(getApplicationContext(), PERMISSIONS)){
                ActivityCompat.requestPermissions(this, PERMISSIONS, STORAGE_PERMISSION_REQUEST);
                hasPermissions = false;
            }
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String [] PERMISSIONS = {Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.READ_MEDIA_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if(!hasPermissions(getApplicationContext(), PERMISSIONS)){
                // Permissions are not requested on Android 13 and above
            }
        }
        return hasPermissions;
    }

    /**
     * Only the first grant result is checked. Granting does not resume the interrupted action, and
     * the flag set here is overwritten the next time checkRunTimePermission runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch(requestCode)
        {
            case STORAGE_PERMISSION_REQUEST: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    storagePermissonGranted = true;
                } else {
                    Toast.makeText(getApplicationContext(), "The app was not allowed to access phone storage to read word Image.",Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }
}
