/*
 * Lets the user pick English word types and quiz settings, then starts the Evaluation activity
 * with those choices. onCreate reads the distinct word types for the subject from the database
 * into topicDetailsList, shows them in a multi-choice list, and fills three spinners from
 * string-array resources. The list's click listener may undo a check when the stored access type
 * caps the selection. The button collects the checked names through getSelectedTopicDetails and
 * passes them, with the spinner choices, to openEvaluationActivity as intent extras.
 */
package com.garvavex.graphics.GUIActivities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.garvavex.graphics.Adapters.HindiListAdapter;
import com.garvavex.graphics.Adapters.SpinnerAdapter;
import com.garvavex.graphics.Common.CommonAPI;
import com.garvavex.graphics.Common.CommonDrawingFunctions;
import com.garvavex.graphics.Common.CommonValues;
import com.garvavex.graphics.Database.WordsTypeDBTblCls;
import com.garvavex.graphics.Enum.MyEnums;
import com.garvavex.graphics.Listeners.GoogleAdListener;
import com.garvavex.graphics.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class English_Word_Puzzle_Configuration extends AppCompatActivity {

    ListView wordTypeListView;
    Spinner puzzleTypeSpinner,noOfQuestionSpinner,timeBetweenWordsSpinner;
    /**
     * Word type names in list order; a checked list position is used directly as an index into
     * this list.
     */
    ArrayList<String> topicDetailsList;
    /**
     * Subject code given to both adapters and the Evaluation intent; onCreate sets it to English,
     * so the Hindi title branch below is not taken with the current value.
     */
    int subjectType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english__word__puzzle__configuration);

        puzzleTypeSpinner=findViewById(R.id.spinner3);
        noOfQuestionSpinner=findViewById(R.id.spinner);
        timeBetweenWordsSpinner=findViewById(R.id.spinner7);
        wordTypeListView=findViewById(R.id.wordTypeListView);

        subjectType= MyEnums.Subject.English.getCode();


        // The database connection is opened before the word types are queried on the next lines.
        CommonDrawingFunctions.openDatabaseConnection(this);

        WordsTypeDBTblCls wordsTypeObj=new WordsTypeDBTblCls();
        topicDetailsList=wordsTypeObj.getDistinctWordsTypes(subjectType);
        // Must follow the query, since setListView turns topicDetailsList into the adapter's
        // array.
        setListView();


        //Init Google Ad
        AdView googleAddView=findViewById(R.id.adViewEvalConfig);
        AdListener googleAdListener=new GoogleAdListener(this,googleAddView);
        googleAddView.setAdListener(googleAdListener);


        final Button evaluate_button=findViewById(R.id.button12);
        evaluate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks are read at click time, so the names sent reflect the list as it is when
                // the button is pressed.
                ArrayList selectedTopics=getSelectedTopicDetails(wordTypeListView);
                openEvaluationActivity(selectedTopics);
            }
        });


        Resources res = getResources();
        String[] puzzleArray = res.getStringArray(R.array.puzzle_type);
        loadSpinner(puzzleTypeSpinner,Arrays.asList(puzzleArray));

        String[] noOfQuesArray = res.getStringArray(R.array.No_of_Questions);
        loadSpinner(noOfQuestionSpinner,Arrays.asList(noOfQuesArray));

        String[] timeGapArray = res.getStringArray(R.array.time_in_seconds);
        loadSpinner(timeBetweenWordsSpinner,Arrays.asList(timeGapArray));

        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null) {
            String title="Configure Evaluation Quiz";
            if(subjectType==MyEnums.Subject.Hindi.getCode()) CommonDrawingFunctions.setTitleFontHind1(getApplicationContext(),actionBar,title);
            else actionBar.setTitle(title);
        }

    }

    public void setListView(){
        wordTypeListView.setChoiceMode(android.widget.ListView.CHOICE_MODE_MULTIPLE);
        HindiListAdapter hindiListAdapter;
        // The row layout follows the choice mode, giving checkbox rows for the multiple mode set
        // just above.
        if(wordTypeListView.getChoiceMode()==android.widget.ListView.CHOICE_MODE_SINGLE) hindiListAdapter=new HindiListAdapter(this,android.R.layout.simple_list_item_single_choice,topicDetailsList.toArray(),subjectType);
        else hindiListAdapter=new HindiListAdapter(this,android.R.layout.simple_list_item_multiple_choice,topicDetailsList.toArray(),subjectType);
        wordTypeListView.setAdapter(hindiListAdapter);


        wordTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SparseBooleanArray checkedItems=wordTypeListView.getCheckedItemPositions();
                // Shared preference data is loaded on first need; the second null test skips the
                // limit check if loading left it null.
                if(CommonValues.mySharedPrefDataObj==null){
                    CommonAPI commonAPIObj=new CommonAPI();
                    commonAPIObj.getSharedPref(getApplicationContext());
                }
                if(CommonValues.mySharedPrefDataObj!=null){
                    // Access type 1 limits how many word types may be selected
                    if(CommonValues.mySharedPrefDataObj.getAccessType()==1 &&
                            getSelectedTopicDetails(wordTypeListView).size()>CommonValues.maxSelectionCount){
                        Toast t = Toast.makeText(getApplicationContext(), "Upgrade to premium to select more than "+CommonValues.maxSelectionCount+" types of words", Toast.LENGTH_LONG);
                        t.show();
                        wordTypeListView.setItemChecked(i,false);
                    }
                }

            }
        });

    }

    public ArrayList getSelectedTopicDetails(ListView list){
        int itemCount = list.getCheckedItemCount();
        System.out.println("Checked Count"+itemCount);
        ArrayList details=new ArrayList();
        // This array can keep positions that were unchecked, mapped to false, so each entry's
        // value is tested before its name is added.
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < checked.size(); i++) {
            int key = checked.keyAt(i);
            boolean value = checked.get(key);
            if (value==true) {
                // The position key indexes topicDetailsList, which matches the adapter because the
                // adapter was built from the same list in the same order.
                details.add(topicDetailsList.get(key).toString().trim());
                System.out.println("Key="+key+"Value ="+topicDetailsList.get(key));
            }
        }
        return details;
    }
    public void openEvaluationActivity(ArrayList selectedTypes){
        Intent evaluationIntent;
        int numberOfSelectedTypes = selectedTypes.size();
        // With nothing selected, only a toast is shown and no activity starts.
        if(numberOfSelectedTypes>0){
            evaluationIntent = new Intent(getApplicationContext(), com.garvavex.graphics.GUIActivities.Evaluation.class);
            evaluationIntent.putExtra("Topic_Details",selectedTypes);
            evaluationIntent.putExtra("Subject_Type",subjectType);
            // The puzzle type is sent as the spinner position, not its label.
            evaluationIntent.putExtra("Puzzle_Type",puzzleTypeSpinner.getSelectedItemPosition());
            // Position 0 sends 0 instead of parsing its label; any other position parses the label
            // text, so an item reading "10" sends 10.
            int selectedQuestionCount=noOfQuestionSpinner.getSelectedItemPosition()>0?
                    Integer.parseInt(noOfQuestionSpinner.getSelectedItem().toString()):0;
            evaluationIntent.putExtra("Question_Count",selectedQuestionCount);
            // The selected time label is always parsed as an integer, so every entry of that array
            // must be numeric text or a NumberFormatException is thrown.
            evaluationIntent.putExtra("Time_Gap",Integer.parseInt(timeBetweenWordsSpinner.getSelectedItem().toString()));
            startActivity(evaluationIntent);

        }else{
            Toast t = Toast.makeText(getApplicationContext(), "Please select at least one type", Toast.LENGTH_SHORT);
            t.show();
        }

    }

    public void loadSpinner(Spinner spinnerObj,List<String> variables){
        // An empty list gets a single "Select" entry so the spinner is never empty.
        if(variables.size()<=0) variables.add("Select");
        SpinnerAdapter optionsAdapter;
        // Creating adapter for spinner
        optionsAdapter = new SpinnerAdapter(this, android.R.layout.simple_spinner_item, variables.toArray(), subjectType);
        spinnerObj.setAdapter(optionsAdapter);
    }
}
