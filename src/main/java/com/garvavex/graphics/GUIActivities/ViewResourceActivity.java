/*
 * Shows word categories or letters for the subject and topic given in the intent, lets the user
 * check several, and opens ResourceDetailsActivity with the checked entries and switch settings.
 * For Hindi the list is filled from the database at once, and the spinner and spelling switch are
 * hidden. For other subjects the spinner fills the list: its first entry loads the database word
 * types, and any other entry lists the letters a to z and forces the all-words switch on.
 * topicDetailsList backs the adapter, and checked positions are read back by index into it, so the
 * two must always hold the same entries. Users on free access (access type 1) cannot check more
 * than a set number of entries.
 */
package com.garvavex.graphics.GUIActivities;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.garvavex.graphics.Adapters.HindiListAdapter;
import com.garvavex.graphics.Adapters.SpinnerAdapter;
import com.garvavex.graphics.Common.CommonAPI;
import com.garvavex.graphics.Common.CommonDrawingFunctions;
import com.garvavex.graphics.Common.CommonValues;
import com.garvavex.graphics.Database.WordsTypeDBTblCls;
import com.garvavex.graphics.Enum.MyEnums;
import com.garvavex.graphics.Listeners.GoogleAdListener;
import com.garvavex.graphics.Listeners.GoogleFullScreenAdListener;
import com.garvavex.graphics.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewResourceActivity extends AppCompatActivity {
    int subjectType,topicType;
    ListView resourceListView;
    ArrayList<String> topicDetailsList=new ArrayList<>();
    /**
     * Toggled by each switch click, but overwritten from the switch's checked state just before
     * launching, so the switch decides what is sent.
     */
    boolean showSpelling=false;
    Switch myChoice,allWordsChoice;
    private InterstitialAd mInterstitialAd;
    Spinner wordTypeSpinner;
    /**
     * Passed on as Word_Type_Position; it stays 0 for Hindi, where the spinner is hidden.
     */
    int wordTypePosition=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_resource);
        CommonDrawingFunctions.openDatabaseConnection(ViewResourceActivity.this);
        final AdView mAdView1 = (AdView) findViewById(R.id.adView3);
        mAdView1.setAdListener(new GoogleAdListener(ViewResourceActivity.this,mAdView1));

        resourceListView =(ListView)findViewById(R.id.rscListView);
        myChoice=(Switch)findViewById(R.id.switch1);

        Bundle extras = getIntent().getExtras();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdListener(new GoogleFullScreenAdListener(this,mInterstitialAd));
        wordTypeSpinner=(Spinner)findViewById(R.id.spinner9);

        myChoice.setChecked(true);
        myChoice.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                showSpelling=!showSpelling;
            }
        });

        if (extras != null) {
            // Missing keys read as 0 from a non-null bundle.
            subjectType = extras.getInt("Subject_Type");
            topicType =extras.getInt("Topic_Type");
            ActionBar actionBar=getSupportActionBar();
            if(actionBar!=null)
            {
                String title= MyEnums.TopicType.getFromValue(topicType).getDisplayString();
                if(subjectType==MyEnums.Subject.Hindi.getCode())
                {
                    CommonDrawingFunctions.setTitleFontHind1(getApplicationContext(),actionBar,title);
                    myChoice.setVisibility(View.GONE);
                    wordTypePosition=0;
                    wordTypeSpinner.setVisibility(View.GONE);
                    TextView textView36=(TextView)findViewById(R.id.textView36);
                    textView36.setVisibility(View.GONE);
                    WordsTypeDBTblCls obj= new WordsTypeDBTblCls();
                    // Hindi has no spinner selection to fill the list, so the database word types
                    // are loaded and shown here.
                    topicDetailsList=obj.getDistinctWordsTypes(subjectType);
                    setListView();


                }
                else
                {
                    String[] arraySpinner=getResources().getStringArray(R.array.Word_Type_Selection);
                    // For other subjects the list stays empty until the spinner reports a
                    // selection, which then fills and shows it.
                    loadSpinner(wordTypeSpinner, Arrays.asList(arraySpinner));
                    actionBar.setTitle(title);


                }

            }


        }

        wordTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 reloads the database word types and unlocks the all-words switch. Any
                // other position, such as 2, fills the list with the 26 single letters "a" to "z".
                wordTypePosition=position;
                if(position==0)
                {
                    topicDetailsList.clear();
                    WordsTypeDBTblCls obj= new WordsTypeDBTblCls();
                    topicDetailsList=obj.getDistinctWordsTypes(subjectType);
                    // allWordsChoice is looked up later in onCreate; this callback relies on it
                    // having been found by the time a selection is delivered.
                    allWordsChoice.setEnabled(true);
                }
                else
                {
                    topicDetailsList.clear();
                    String letters ="abcdefghijklmnopqrstuvwxyz";

                    for (int i= 0; i < 26; i++)
                    {
                        topicDetailsList.add(""+letters.charAt(i));
                    }
                    allWordsChoice.setEnabled(false);
                    // In letter mode the all-words switch is forced on and locked, so the detail
                    // screen always gets All_Words true.
                    allWordsChoice.setChecked(true);
                }
                setListView();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        allWordsChoice=(Switch)findViewById(R.id.switch3);
        allWordsChoice.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){

            }
        });

        // Reads the same extras again and reapplies the title; for Hindi it hides the spelling
        // switch again.
        if (extras != null) {
            subjectType = extras.getInt("Subject_Type");
            topicType =extras.getInt("Topic_Type");
            ActionBar actionBar=getSupportActionBar();
            if(actionBar!=null)
            {
                String title= MyEnums.TopicType.getFromValue(topicType).getDisplayString();
                if(subjectType==MyEnums.Subject.Hindi.getCode())
                {
                    CommonDrawingFunctions.setTitleFontHind1(getApplicationContext(),actionBar,title);
                    myChoice.setVisibility(View.GONE);
                }
                else
                {
                    actionBar.setTitle(title);
                }


            }


        }

        Button deatilButton =(Button)findViewById(R.id.button5);
        deatilButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen opens first, then the interstitial ad is offered; with
                // nothing checked only a toast is shown.
                ArrayList<String> topicDetails=getSelectedTopicDetails(resourceListView);
                if(topicDetails.size()>0)
                {
                    openResoureDetailActivity(topicDetails);
                    new CommonAPI().showFullScreenAd(getApplicationContext() ,mInterstitialAd);
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Please select atleast one type",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Builds the trimmed text of each checked row by using the checked positions as indexes into
     * topicDetailsList. The SparseBooleanArray can also keep positions that were unchecked as
     * false, so each value is tested: with {0:true, 3:false, 5:true}, entries 0 and 5 are
     * returned. The count is only printed.
     */
    public ArrayList getSelectedTopicDetails(ListView lv)
    {
        int count=lv.getCheckedItemCount();

        System.out.println("Checked Count"+count);

        ArrayList selected = new ArrayList<String>();
        SparseBooleanArray checked = lv.getCheckedItemPositions();
        for(int i = 0 ; i < checked.size() ; i++)
        {
            int key = checked.keyAt(i);
            if(checked.get(key))
            {
                selected.add(topicDetailsList.get(key).toString().trim());
                System.out.println("Key="+key+"Value ="+topicDetailsList.get(key));
            }
        }

        return selected;
    }

    public void loadSpinner(Spinner spinner, List<String> sampleList){
        if(sampleList.size() <= 0)
            sampleList.add("Select");

        // The adapter gets this activity's subjectType, so it matches the subject read from the
        // intent.
        SpinnerAdapter aa = new SpinnerAdapter(this, android.R.layout.simple_spinner_item, sampleList.toArray(),subjectType);

        spinner.setAdapter(aa);
    }

    public void openResoureDetailActivity(ArrayList topicList)
    {
        if(topicList.size()>0)
        {
            // The switch state at the moment of launch decides the spelling flag.
            showSpelling=myChoice.isChecked();


            Intent intent = new Intent(getApplicationContext(), ResourceDetailsActivity.class);
            intent.putExtra("Topic_Details", topicList);
            intent.putExtra("Subject_Type", subjectType);
            intent.putExtra("Show_Spelling",showSpelling);
            intent.putExtra("All_Words",allWordsChoice.isChecked());
            intent.putExtra("Word_Type_Position",wordTypePosition);

            startActivity(intent);
        }
        else
        {
            Toast.makeText(getApplicationContext(),"Please select atleast one type",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sends only the checked topics and the subject; the switch settings are not passed to
     * Evaluation.
     */
    public void openEvaluationActivity(ArrayList topicList)
    {
        if(topicList.size()>0)
        {
            showSpelling=myChoice.isChecked();

            Intent intent = new Intent(getApplicationContext(), Evaluation.class);
            intent.putExtra("Topic_Details", topicList);
            intent.putExtra("Subject_Type", subjectType);

            startActivity(intent);
        }
        else
        {
            Toast.makeText(getApplicationContext(),"Please select atleast one type",Toast.LENGTH_SHORT).show();
        }

    }



    public void setListView()
    {
        // The mode is set to multiple just above, so the multiple-choice row layout is always the
        // one used.
        resourceListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        HindiListAdapter adapter;

        if(resourceListView.getChoiceMode() == ListView.CHOICE_MODE_SINGLE)
            adapter = new HindiListAdapter(this, android.R.layout.simple_list_item_single_choice, topicDetailsList.toArray(),subjectType);
        else
            adapter = new HindiListAdapter(this, android.R.layout.simple_list_item_multiple_choice, topicDetailsList.toArray(),subjectType);

        resourceListView.setAdapter(adapter);
        resourceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                resourceListView.getCheckedItemPositions();

                if(CommonValues.mySharedPrefDataObj==null)
                {
                    // Loads the shared preferences when they have not been read yet, so the access
                    // type below can be checked.
                    new CommonAPI().getSharedPref(getApplicationContext());
                }
                // Free access limits how many word types can be selected
                if(CommonValues.mySharedPrefDataObj!=null &&  CommonValues.mySharedPrefDataObj.getAccessType()==1)
                {
                    // The check comes after the tap has already been applied: if maxSelectionCount
                    // were 3, a fourth checked entry gives a count of 4, so that row is unchecked
                    // again.
                    if(getSelectedTopicDetails(resourceListView).size()>CommonValues.maxSelectionCount)
                    {
                        Toast.makeText(getApplicationContext(),"Upgrade to premium to select more than "+CommonValues.maxSelectionCount+" types of words",Toast.LENGTH_LONG).show();
                        resourceListView.setItemChecked(position,false);
                    }
                }


            }
        });
    }

}
