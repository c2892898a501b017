/*
 * Lets the user build a PDF worksheet for one class and subject by choosing a topic, sub-topic and
 * sheet type from three linked spinners filled by TopicDetailsTblCls queries, and ticking rows in
 * a list. Choosing a topic reloads the sub-topic spinner, and choosing a sub-topic rebuilds the
 * list and the sheet-type spinner; the chosen display strings are kept in fields and mapped back
 * to enum codes in generatePDF. Pressing the button collects the ticked rows and checks storage
 * permission, which also sets the static CommonValues.pdfDirectory. It then builds the PDF on a
 * worker thread and hands the resulting path to afterPdfGenration on the UI thread, which opens it
 * in an external viewer. State is shared through instance fields and the static CommonValues,
 * including the cached shared-preference profile.
 */
package com.garvavex.graphics.GUIActivities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.garvavex.graphics.Adapters.HindiListAdapter;
import com.garvavex.graphics.Adapters.SpinnerAdapter;
import com.garvavex.graphics.Common.CommonAPI;
import com.garvavex.graphics.Common.CommonDrawingFunctions;
import com.garvavex.graphics.Common.CommonValues;
import com.garvavex.graphics.Data.ConfigurationDataCls;
import com.garvavex.graphics.Data.SharedPrefDataCls;
import com.garvavex.graphics.Database.TopicDetailsTblCls;
import com.garvavex.graphics.Enum.MyEnums;
import com.garvavex.graphics.Listeners.GoogleAdListener;
import com.garvavex.graphics.Listeners.GoogleFullScreenAdListener;
import com.garvavex.graphics.Notebooks.WorksheetPDF;
import com.garvavex.graphics.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Maths_WorkSheet_Generation extends AppCompatActivity  implements AdapterView.OnItemSelectedListener {

    View myView;
    /**
     * Path returned by generatePDF; an empty string means no file was produced, and
     * afterPdfGenration branches on that.
     */
    String filePath="";
    /**
     * Set by checkRunTimePermission on each click and by onRequestPermissionsResult after the
     * system dialog.
     */
    boolean storagePermissonGranted =false;
    /**
     * Trimmed text of every ticked list row, rebuilt from scratch by getSelectedTopicDetails and
     * passed as-is to the WorksheetPDF generators.
     */
    ArrayList selectedTopicDetails;
    /**
     * Rows shown in the list; a list position indexes straight into this list, so it must stay in
     * step with the adapter built in setListView.
     */
    ArrayList topicDetailsList;
    /**
     * Display strings of the current spinner choices; generatePDF and onItemSelected turn them
     * back into codes with getFromDisplayString.
     */
    String selectedTopic;
    String selectedSubTopic;
    String selectedSheetType;
    Spinner topicSpinner;
    Spinner subTopicSpinner;
    Spinner sheetTypeSpinner;
    ListView list;
    private InterstitialAd mInterstitialAd;
    private ProgressBar progressBar;

    /**
     * Defaults used when the activity starts without extras or without a readable profile.
     */
    private int classType = MyEnums.ClassType.Class_First.getCode();
    private int subjectType = MyEnums.Subject.English.getCode();
    /**
     * Request code that onRequestPermissionsResult matches to recognise the storage permission
     * answer.
     */
    private static final int REQUEST = 112;

    /**
     * Configuration rows for the current class and subject, loaded once at the end of onCreate.
     */
    ArrayList<ConfigurationDataCls> configurationDataClsArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maths__work_sheet__generation);
        CommonValues.mContext =  getApplicationContext();
        // The database must be open before the TopicDetailsTblCls queries at the end of onCreate
        // and in the spinner callbacks.
        CommonDrawingFunctions.openDatabaseConnection(Maths_WorkSheet_Generation.this);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The interstitial is only shown later in afterPdfGenration, and only if it reports itself
        // loaded by then.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdListener(new GoogleFullScreenAdListener(this,mInterstitialAd));
        AdView mAdView = findViewById(R.id.adView1);
        mAdView.setAdListener(new GoogleAdListener(this,mAdView));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // The profile is cached globally only when readSharedPreferences reports success, so a
            // failed read leaves it null and classType keeps its default.
            if(CommonValues.mySharedPrefDataObj == null)
            {
                SharedPrefDataCls  sharedPrefDataCls = new SharedPrefDataCls();
                if(sharedPrefDataCls.readSharedPreferences(getApplicationContext()))
                    CommonValues.mySharedPrefDataObj = sharedPrefDataCls;
            }

            // Class comes from shared preferences and subject from the intent extra. Without
            // extras, or without a readable profile for the class, the field defaults above stay in use.
            if(CommonValues.mySharedPrefDataObj != null)
                classType = CommonValues.mySharedPrefDataObj.getClassType();
            subjectType = extras.getInt(HomeActivity.SubjectExtraMessage);

            ActionBar actionBar =  getSupportActionBar ();
            if (actionBar != null) {
                // Title and subtitle use the enums' display strings, while getWorkingDirectory
                // uses the constant names instead.
                actionBar.setTitle("Design "+MyEnums.Subject.getFromValue(subjectType).getDisplayString() +" Worksheet");
                actionBar.setSubtitle(MyEnums.ClassType.getFromValue(classType).getDisplayString());
            }
        }

        // Application context captured as final so the click listener below can show toasts with
        // it.
        final Context context = getApplicationContext();

        Button buttonGenerate=findViewById(R.id.button);
        buttonGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myView = v;
                // Cleared so that a path from an earlier run is never opened if this run fails or
                // is skipped.
                filePath = "";

                getSelectedTopicDetails();
                if(selectedTopicDetails.size() > 0) {
                    // When permission is missing the system dialog is only requested here; the
                    // user has to press the button again after granting, as the toast says.
                    storagePermissonGranted = checkRunTimePermission();
                    if (storagePermissonGranted) {

                        // Indeterminate and not cancelable, so the user cannot interact until the
                        // worker posts back and cancels it.
                        final ProgressDialog progress = ProgressDialog.show(Maths_WorkSheet_Generation.this, "Worksheet Generation", "Please wait...", true, false);

                        // The PDF is built off the UI thread; toasts and startActivity in
                        // afterPdfGenration must run on the UI thread, hence the runOnUiThread
                        // hop.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                filePath = generatePDF();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progress.cancel();
                                        afterPdfGenration();
                                    }
                                });
                            }
                        }).start();

                    }else
                    {
                        Toast.makeText(context,"Press Generate Pdf Button after giving Storage Access Permission",Toast.LENGTH_SHORT).show();
                    }
                }else
                {
                    Toast.makeText(context,"Select at least one topic details",Toast.LENGTH_SHORT).show();
                }
            }
        });

        //set spinners values
        selectedTopicDetails = new ArrayList<>();
        topicDetailsList =new ArrayList();
        topicSpinner = findViewById(R.id.spinner4);
        subTopicSpinner = findViewById(R.id.spinner2);
        sheetTypeSpinner = findViewById(R.id.spinner5);
        list = findViewById(R.id.listView1);
        //set listener for spinners
        topicSpinner.setOnItemSelectedListener(this);
        subTopicSpinner.setOnItemSelectedListener(this);
        sheetTypeSpinner.setOnItemSelectedListener(this);

        TopicDetailsTblCls topicDetailsTblCls =  new TopicDetailsTblCls();
        configurationDataClsArrayList =   topicDetailsTblCls.getConfigurationByClassAndSubject(classType,subjectType);
        loadSpinner(topicSpinner,getDistinctTopicTypes());
    }

    /**
     * Runs on the UI thread after generation. For access type 1 it shows the interstitial if
     * loaded, then always shows a toast and opens the file; an empty path only shows a failure
     * toast.
     */
    public void afterPdfGenration(){
        Context context = getApplicationContext();

        if(!filePath.isEmpty())
        {
            if(CommonValues.mySharedPrefDataObj == null)
            {
                // The null check that follows covers the case where the profile is still missing
                // after this call, in which case no ad is shown.
                new CommonAPI().getSharedPref(getApplicationContext());
            }

            if(CommonValues.mySharedPrefDataObj != null) {
                if (CommonValues.mySharedPrefDataObj.getAccessType() == 1) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }
                }
            }

            Toast.makeText(context,"Worksheet generated ",Toast.LENGTH_LONG).show();
            openPDFPreviewInApp(context,filePath);
        }
        else
        {
            Toast.makeText(context,"Worksheet not generated ",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Topic display strings for the current class and subject, used to fill the first spinner.
     */
    public ArrayList getDistinctTopicTypes() {
        TopicDetailsTblCls topicDetailsTblCls =  new TopicDetailsTblCls();
        return topicDetailsTblCls.getTopicByClassAndSubject(classType,subjectType);
    }

    /**
     * Does nothing when the file does not exist. Otherwise it wraps the file in a content URI
     * through the FileProvider authority and lets any installed PDF viewer open it; with no viewer
     * installed the user gets a toast.
     */
    public void openPDFPreviewInApp(Context context, String filePath){

        File file = new File(filePath);

        System.out.println("file Path"+filePath);

        if (file.exists()) {
            try {

                // The authority string has to match the provider declared for the app, or
                // getUriForFile throws IllegalArgumentException, which is not caught here.
                final Uri fileUri = FileProvider.getUriForFile(getApplicationContext(), "com.garvavex.graphics.fileprovider", file);
                Intent target = new Intent(Intent.ACTION_VIEW);
                target.setDataAndType(fileUri,"application/pdf");
                // setFlags replaces all flags, so the URI grant flags have to be added after it,
                // as the next two lines do.
                target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                target.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                startActivity(target);

            }
            catch (ActivityNotFoundException e) {
                Toast.makeText(context, "No Application available to view PDF worksheet", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Builds the list adapter with a single-choice or multiple-choice row layout to match the
     * mode. The click listener limits access-type-1 users: after each tap it recounts the ticks
     * and unticks the tapped row if the count exceeds CommonValues.maxSelectionCount, so with a
     * limit of 3 the fourth tick gives size 4 and is undone.
     */
    public  void setListView(boolean allowMultipleSelection){

        if(allowMultipleSelection)
            list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        else
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        HindiListAdapter adapter;
        if (list.getChoiceMode() == ListView.CHOICE_MODE_SINGLE) {
            adapter = new HindiListAdapter(this, android.R.layout.simple_list_item_single_choice, topicDetailsList.toArray(),subjectType);
        } else {
            adapter = new HindiListAdapter(this, android.R.layout.simple_list_item_multiple_choice, topicDetailsList.toArray(),subjectType);
        }
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                list.getCheckedItemPositions();
                if(CommonValues.mySharedPrefDataObj == null)
                {
                    new CommonAPI().getSharedPref(getApplicationContext());
                }

                if(CommonValues.mySharedPrefDataObj != null) {
                    if (CommonValues.mySharedPrefDataObj.getAccessType() == 1) {
                        getSelectedTopicDetails();
                        if(selectedTopicDetails.size() > CommonValues.maxSelectionCount){
                            Toast.makeText(getApplicationContext(),"Upgrade to premium to select more than  "+CommonValues.maxSelectionCount+" types types of words",Toast.LENGTH_LONG).show();
                            list.setItemChecked(position,false);
                        }
                    }
                }
            }
        });
    }

    /**
     * The SparseBooleanArray keeps every position that was ever toggled, including ones now
     * unticked, so only entries whose value is true are copied. For example, ticking rows 0 and 2
     * and then unticking 2 leaves {0:true, 2:false}, and only row 0's text is added.
     */
    public void getSelectedTopicDetails(){

        final int count = list.getCheckedItemCount();

        System.out.println("Checked Count"+count);

        selectedTopicDetails.clear();
        final SparseBooleanArray checked = list.getCheckedItemPositions();


        for(int i = 0 ; i < checked.size(); i++) {
            final int key = checked.keyAt(i);
            if(checked.get(key)){
                selectedTopicDetails.add(topicDetailsList.get(key).toString().trim());
                System.out.println("Key="+key+"Value ="+topicDetailsList.get(key));
            }
        }
    }

    /**
     * Sub-topic display strings for the given topic code within the current class and subject.
     */
    public ArrayList getDistinctSubTopicTypesForTopic(int topicType) {
        TopicDetailsTblCls topicDetailsTblCls =  new TopicDetailsTblCls();
        ArrayList list = new ArrayList();
        return topicDetailsTblCls.getSubTopicByClassAndSubjectAndTopicId(classType,subjectType,topicType);
    }

    /**
     * Rows for the list, queried by topic and sub-topic codes.
     */
    public ArrayList getDistinctTopicDetailsForSubTopic(int topic,int subTopic) {
        TopicDetailsTblCls topicDetailsTblCls =  new TopicDetailsTblCls();
        ArrayList list = new ArrayList();
        return topicDetailsTblCls.getTopicDetailsByClassAndSubjectAndTopicIdAndSubTopicId(classType,subjectType,topic,subTopic);
    }

    /**
     * Sheet-type display strings available for the given topic and sub-topic codes.
     */
    public ArrayList getDistinctSheetTypesForTopicDetails(int topic,int subTopic) {

        TopicDetailsTblCls topicDetailsTblCls =  new TopicDetailsTblCls();
        ArrayList list = new ArrayList();
        return topicDetailsTblCls.getSheetTypesByClassAndSubjectAndTopicIdAndSubTopicId(classType,subjectType,topic,subTopic);
    }

    /**
     * An empty list gets a single "Select" entry so the spinner always has an item to show. The
     * caller's list is modified in place.
     */
    public void loadSpinner(Spinner spinner, List<String> list)
    {
        if(list.size() <= 0)
        {
            list.add("Select");
        }
        // Creating adapter for spinner
        SpinnerAdapter dataAdapter = new SpinnerAdapter(this, android.R.layout.simple_spinner_item, list.toArray(),subjectType);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);

    }

    /**
     * For example, Class_First and English give <app external files
     * dir>/Worksheets/Class_First/English, built from enum constant names rather than display
     * strings.
     */
    public String getWorkingDirectory(){
        String relativePath = "Worksheets"+"/"+MyEnums.ClassType.getFromValue(classType).name()+"/"+MyEnums.Subject.getFromValue(subjectType).name();
        String directoryToSave = new File( getApplicationContext().getExternalFilesDir(null), relativePath).toString();
        return  directoryToSave;
    }

    /**
     * On API 23 to 32 both storage permissions are needed. If either is missing it requests them
     * and returns false without touching pdfDirectory; otherwise, and on every other API level, it
     * points pdfDirectory at the app-specific working directory and returns true.
     */
    public boolean checkRunTimePermission(){       // check runtime permission

        boolean triggerPDFGeneration = false;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){

            String[] PERMISSIONS = {
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            if(!hasPermissions(getApplicationContext(), PERMISSIONS)){
                ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST );
            }else {
                triggerPDFGeneration = true;
                CommonValues.pdfDirectory =  getWorkingDirectory();
            }
        }else
        {
            CommonValues.pdfDirectory =  getWorkingDirectory();
            triggerPDFGeneration = true;
        }

        return triggerPDFGeneration;
    }

    //call when user click on generate button
    public String generatePDF() {
        // Called on the worker thread. It returns the generator's path, or "" when pdfDirectory is
        // empty or the subject is not English, Maths or Hindi.
        System.out.println("Selected Topic"+topicSpinner.getSelectedItem().toString());
        WorksheetPDF wpdf = new WorksheetPDF(getApplicationContext());

        if (!CommonValues.pdfDirectory.isEmpty()) {

            // Spinner display strings are converted back to the numeric codes that the
            // WorksheetPDF generators take.
            int TopicTypeNumber = MyEnums.TopicType.getFromDisplayString(selectedTopic).getCode();
            int SubTopicTypeNumber = MyEnums.SubTopicType.getFromDisplayString(selectedSubTopic).getCode();
            int sheetTypeNumber = MyEnums.SheetType.getFromDisplayString(selectedSheetType).getCode();

            // For line tracing only the text inside the parentheses of the first selected row is
            // passed on, and it overwrites entry 0 in place.
            if(TopicTypeNumber == MyEnums.TopicType.Line_Tracing.getCode()){
                selectedTopicDetails.set(0,getTopicDetailsWithInBracket(selectedTopicDetails.get(0).toString()));
            }

            if(subjectType == MyEnums.Subject.English.getCode()){
                return wpdf.generateEnglishWorkSheet(TopicTypeNumber, SubTopicTypeNumber, selectedTopicDetails,sheetTypeNumber);
            }else if(subjectType ==  MyEnums.Subject.Maths.getCode()){
                return wpdf.generateMathsWorkSheet(TopicTypeNumber, SubTopicTypeNumber, selectedTopicDetails,sheetTypeNumber);
            }else if(subjectType == MyEnums.Subject.Hindi.getCode()){
                return wpdf.generateHindiWorkSheet(TopicTypeNumber, SubTopicTypeNumber, selectedTopicDetails,sheetTypeNumber);
            }

        }
        return "";
    }

    /**
     * Returns true below API 23 or when the context or array is null. Otherwise it stops at the
     * first permission that is not granted and returns false.
     */
    private boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request issued by checkRunTimePermission is handled; other request
        // codes fall through silently.
        switch (requestCode) {
            case REQUEST: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Only the first result is inspected. A grant points pdfDirectory at the
                    // public Downloads folder until the next click, when checkRunTimePermission
                    // resets it to the working directory.
                    CommonValues.pdfDirectory = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();


                    storagePermissonGranted = true;

                } else {

                    // A refusal leaves generation blocked; the next click calls
                    // checkRunTimePermission, which asks again.
                    storagePermissonGranted = false;
                    Toast.makeText(getApplicationContext(),"The app was not allowed to read phone storage.",Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Topic, then sub-topic, then sheet type: each earlier choice reloads the spinner after
        // it, and the sub-topic choice also rebuilds the list.
        if(parent == topicSpinner){
            selectedTopic=topicSpinner.getSelectedItem().toString();
            System.out.println("Selected Topic::"+selectedTopic);

            int selectedItemTopicEnum = MyEnums.TopicType.getFromDisplayString(selectedTopic).getCode();
            loadSpinner(subTopicSpinner,getDistinctSubTopicTypesForTopic(selectedItemTopicEnum));

        }else if(parent == subTopicSpinner){
            selectedSubTopic=subTopicSpinner.getSelectedItem().toString();
            System.out.println("Selected Sub Topic::"+selectedTopic);

            int selectedItemSubTopicEnum = MyEnums.SubTopicType.getFromDisplayString(selectedSubTopic).getCode();
            int selectedItemTopicEnum = MyEnums.TopicType.getFromDisplayString(selectedTopic).getCode();

            // Name-spelling sub-topics replace the list with the student's name from the cached
            // profile, which must be non-null here. Capital_Alphabet upper-cases the name; any
            // other topic lower-cases it.
            if(selectedItemSubTopicEnum == MyEnums.SubTopicType.First_Name_Spelling.getCode())
            {
                topicDetailsList.clear();
                if(selectedItemTopicEnum == MyEnums.TopicType.Capital_Alphabet.getCode())

                    topicDetailsList.add(CommonValues.mySharedPrefDataObj.getStudentFirstName().toUpperCase());
                else
                    topicDetailsList.add(CommonValues.mySharedPrefDataObj.getStudentFirstName().toLowerCase());
            }else if(selectedItemSubTopicEnum == MyEnums.SubTopicType.Full_Name_Spelling.getCode()) {
                topicDetailsList.clear();

                // For full names only the capital branch changes case; the other branch keeps the
                // stored case of both parts.
                if(selectedItemTopicEnum == MyEnums.TopicType.Capital_Alphabet.getCode())
                    topicDetailsList.add(CommonValues.mySharedPrefDataObj.getStudentFirstName().toUpperCase() +" "+ CommonValues.mySharedPrefDataObj.getStudentLastName().toUpperCase());
                else
                    topicDetailsList.add(CommonValues.mySharedPrefDataObj.getStudentFirstName() +" "+ CommonValues.mySharedPrefDataObj.getStudentLastName());

            }else{
                // Replaces the list reference with a fresh query result instead of filling the old
                // list, so the adapter must be rebuilt right after, which setListView does.
                topicDetailsList = getDistinctTopicDetailsForSubTopic(selectedItemTopicEnum,selectedItemSubTopicEnum);
            }

            // Multiple ticks are allowed only when the sub-topic text equals the topic text
            // ignoring case; otherwise the list is single-choice.
            setListView(selectedSubTopic.equalsIgnoreCase(selectedTopic));
            loadSpinner(sheetTypeSpinner,getDistinctSheetTypesForTopicDetails(selectedItemTopicEnum,selectedItemSubTopicEnum));

        }else if(parent == sheetTypeSpinner){
            selectedSheetType=sheetTypeSpinner.getSelectedItem().toString();
            System.out.println("Selected-Sheet Type Details::"+selectedSheetType);

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Returns the text between the first "(" and the first ")", so "Lines (abc)" gives "abc".
     * Input without "(" comes back unchanged.
     */
    public String getTopicDetailsWithInBracket(String str){
        String  selectedData = str;
        if (str.contains("(")) {
            int startIndex = str.indexOf("(");
            int endIndex = str.indexOf(")");
            selectedData = str.substring(startIndex+1, endIndex);
        }
        return selectedData;
    }

}
