/*
 * Shows the words stored for worksheets and lets the user filter them by subject, by selection
 * mode and by topic or letter. The subject spinner (English or Hindi) and the option spinner
 * decide what the topic spinner holds: database topics, or for English in alphabet mode the
 * alphabet array. Picking a topic starts a Task, whose background step runs setGridView to query
 * the word configuration table and hand a WordSelectionListAdapter to the grid on the UI thread.
 * The initialization flag holds back topic events while spinners are refilled, and isTaksRunning
 * keeps one listener-started Task at a time. The floating button opens AddWordActivity with the
 * current subject code and topic text.
 */
package com.garvavex.graphics.GUIActivities;

import android.app.ActionBar;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garvavex.graphics.Adapters.ImageAdapter;
import com.garvavex.graphics.Adapters.SpinnerAdapter;
import com.garvavex.graphics.Adapters.WordSelectionListAdapter;
import com.garvavex.graphics.Common.CommonDrawingFunctions;
import com.garvavex.graphics.Data.WordsConfigurationDataCls;
import com.garvavex.graphics.Database.WordsConfigurationDBTblCls;
import com.garvavex.graphics.Database.WordsTypeDBTblCls;
import com.garvavex.graphics.Enum.MyEnums;
import com.garvavex.graphics.Enum.MyEnums.Subject;
import com.garvavex.graphics.Listeners.GoogleAdListener;
import com.garvavex.graphics.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WordSelectionActivity extends AppCompatActivity {

    Spinner subjectTypeSpinner;
    Spinner topicDetailsSpinner;
    Spinner wordSelectionOptionSpn;
    TextView listWordsTV;
    GridView gridview;
    WordSelectionListAdapter hindiListAdapter;
    ArrayList<String> topicDetailsList;
    ArrayList<String> selectedTopicDetailList;
    ImageAdapter imageAdapter;
    /**
     * Starts as the English code; the listeners recompute it from the subject spinner's display
     * string, and it is passed to the adapters and to AddWordActivity.
     */
    int subjectType = MyEnums.Subject.English.getCode();
    /**
     * While true, the subject and topic listeners ignore selection events; the listeners set it
     * around each topic reload, and onCreate clears it before the first load.
     */
    boolean initialization = true;
    /**
     * Set when the topic listener starts a Task and cleared in onPostExecute, so a topic picked
     * while a load runs starts no second load.
     */
    boolean isTaksRunning = false;
    Task myTask;
    /**
     * Option spinner position; 1 means query by topic, any other value means query by first
     * letter.
     */
    int word_selection_option = 0;
    /**
     * Filled by setGridView on the background thread and read by updateGridAdapter.
     */
    ArrayList<WordsConfigurationDataCls> wordsConfigurationDataClsArrayList;
    LinearLayout progressBar;
    FloatingActionButton floatingActionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_words);

        // Opened before any of the WordsTypeDBTblCls or WordsConfigurationDBTblCls queries below.
        CommonDrawingFunctions.openDatabaseConnection(this);

        selectedTopicDetailList = new ArrayList<>();
        // Only a seed; setGridView clears it and puts in the current topic before each query.
        selectedTopicDetailList.add("a Sound");

        gridview = (GridView) findViewById(R.id.gridview);
        progressBar = findViewById(R.id.progressBarLV);


        floatingActionButton = findViewById(R.id.fab);

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), AddWordActivity.class);

                myIntent.putExtra("Subject_Type", subjectType);
                // Sends the spinner's current text, which is "Select" when loadSpinner got an
                // empty list.
                myIntent.putExtra("Word_Type", topicDetailsSpinner.getSelectedItem().toString());
                startActivity(myIntent);
            }
        });

        AdView mAdView = findViewById(R.id.adView2);
        mAdView.setAdListener(new GoogleAdListener(this, mAdView));


        subjectTypeSpinner = (Spinner) findViewById(R.id.subjetSpinner);
        topicDetailsSpinner = (Spinner) findViewById(R.id.topicDetails);
        listWordsTV = (TextView) findViewById(R.id.textView6);
        ArrayList<String> subjectTypeList = new ArrayList<String>();
        subjectTypeList.add(Subject.English.getDisplayString());
        subjectTypeList.add(Subject.Hindi.getDisplayString());

        loadSpinner(this.subjectTypeSpinner, subjectTypeList, Subject.English.getCode());


        wordSelectionOptionSpn = (Spinner) findViewById(R.id.subjetTopicSpinner);
        String[] values = getResources().getStringArray(R.array.word_selection_options);
        ArrayList<String> options = new ArrayList<>();
        Collections.addAll(options, values);
        // The option spinner always gets the English code, since only English uses it.
        loadSpinner(this.wordSelectionOptionSpn, options, Subject.English.getCode());

        this.subjectTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                if (initialization == false) {
                    subjectType = Subject.getFromDisplayString(subjectTypeSpinner.getSelectedItem().toString()).getCode();
                    // Hindi has no alphabet mode, so the option spinner and add button are hidden
                    // and the mode is forced to topic (1) before the Hindi topics are loaded.
                    if (subjectType == Subject.Hindi.getCode()) {
                        floatingActionButton.setVisibility(View.GONE);
                        wordSelectionOptionSpn.setVisibility(View.GONE);
                        findViewById(R.id.textView90).setVisibility(View.GONE);
                        word_selection_option = 1;
                        TextView selectionTv = findViewById(R.id.textView17);
                        selectionTv.setText("Topic Selection");
                        // Guards the reload so that refilling the topic spinner does not fire a
                        // load from within this handler.
                        initialization = true;
                        topicDetailsList = new WordsTypeDBTblCls().getDistinctWordsTypes(subjectType);
                        loadSpinner(topicDetailsSpinner, topicDetailsList, subjectType);
                        initialization = false;
                    } else {
                        wordSelectionOptionSpn.setVisibility(View.VISIBLE);
                        findViewById(R.id.textView90).setVisibility(View.VISIBLE);
                        floatingActionButton.setVisibility(View.VISIBLE);
                        word_selection_option = 1;
                        // Switches English back to topic mode. The option listener reloads the
                        // topics; it is called here when the position is already selected, since
                        // setSelection then fires no event.
                        if (wordSelectionOptionSpn.getSelectedItemPosition() == word_selection_option)
                            wordSelectionOptionSpn.getOnItemSelectedListener().onItemSelected(wordSelectionOptionSpn, null, word_selection_option, 0);
                        wordSelectionOptionSpn.setSelection(word_selection_option);

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        this.wordSelectionOptionSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {
                // Rechecks the subject because the spinner fires on first layout; for Hindi the
                // event is ignored and the mode stays as the subject listener set it.
                subjectType = Subject.getFromDisplayString(subjectTypeSpinner.getSelectedItem().toString()).getCode();
                if (subjectType == Subject.English.getCode()) {
                    word_selection_option = position;

                    ArrayList<String> topics = new ArrayList<>();

                    // Example: position 1 loads topic names from the database and sets the label
                    // to "Topic Selection"; position 0 loads the eng_alphabets_list array and sets
                    // "Alphabet Selection".
                    if (word_selection_option == 1) {
                        topics = new WordsTypeDBTblCls().getDistinctWordsTypes(Subject.English.getCode());

                        TextView selectionTv = findViewById(R.id.textView17);
                        selectionTv.setText("Topic Selection");
                    } else {
                        TextView selectionTv = findViewById(R.id.textView17);
                        selectionTv.setText("Alphabet Selection");

                        String[] values = getResources().getStringArray(R.array.eng_alphabets_list);
                        topics.clear();
                        Collections.addAll(topics, values);
                    }
                    initialization = true;
                    loadSpinner(topicDetailsSpinner, topics, subjectType);
                    initialization = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        this.topicDetailsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // A topic chosen while a Task is running is dropped, not queued.
                if (initialization == false && isTaksRunning == false) {
                    isTaksRunning = true;
                    myTask = new Task();
                    myTask.execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // The framework action bar is normally null in an AppCompatActivity, so the title usually
        // goes to the support action bar.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            System.out.println("Action Bar Found");
            actionBar.setTitle("Manage Words for Worksheets");
        } else {
            getSupportActionBar().setTitle("Manage Words for Worksheets");
        }
        // Cleared before the first topic load, so the topic spinner's first selection event starts
        // the first Task.
        initialization = false;
        topicDetailsList = new WordsTypeDBTblCls().getDistinctWordsTypes(subjectType);
        loadSpinner(topicDetailsSpinner, topicDetailsList, subjectType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the grid each time the activity comes back to the foreground, so words added in
        // AddWordActivity show on return; this Task is held only in a local variable, not in
        // myTask.
        Task myTask = new Task();
        myTask.execute();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the Task kept in myTask, which the topic listener starts, can be cancelled here.
        if (isTaksRunning == true) {
            if (myTask != null)
                myTask.cancel(true);
        }
    }

    /**
     * Runs on the background thread: it reads the selected topic or letter, queries by topic when
     * word_selection_option is 1 and by alphabet otherwise, and builds the adapter before
     * switching threads.
     */
    private void setGridView() {
        // The list holds exactly one entry, the current selection, when the query runs.
        selectedTopicDetailList.clear();
        selectedTopicDetailList.add(topicDetailsSpinner.getSelectedItem().toString());
        if (word_selection_option == 1) {
            wordsConfigurationDataClsArrayList = new WordsConfigurationDBTblCls().getAllWordsConfigurationList(selectedTopicDetailList);
        } else {
            wordsConfigurationDataClsArrayList = new WordsConfigurationDBTblCls().getAllWordsConfigurationListByAlphabets(selectedTopicDetailList);
        }
        WordSelectionListAdapter hindiListAdapter = new WordSelectionListAdapter(this, android.R.layout.simple_list_item_single_choice, subjectType, wordsConfigurationDataClsArrayList);
        // setGridView is called from doInBackground, so the word count and the adapter are handed
        // to the views on the UI thread.
        runOnUiThread(new Runnable() {
            public void run() {
                // Shows the size of the loaded list, for example "No of Words (12)" when the query
                // returns twelve rows.
                listWordsTV.setText("No of Words (" + hindiListAdapter.getCount() + ")");
                gridview.setAdapter(hindiListAdapter);
            }
        });
    }

    // Async Task to load the grid asynchronously
    class Task extends AsyncTask<String, Integer, Boolean> {
        /*
         * When the task execute this method get called first before DoinBackground();
         */
        protected void onPreExecute() {
            /*
             * make visible the progress bar, hide the grid and disable the spinners on Pre Execute.
             */
            progressBar.setVisibility(View.VISIBLE);
            // The grid stays hidden and all three spinners stay disabled until onPostExecute, so
            // the selection cannot change while setGridView reads it.
            gridview.setVisibility(View.GONE);
            subjectTypeSpinner.setEnabled(false);
            wordSelectionOptionSpn.setEnabled(false);

            topicDetailsSpinner.setEnabled(false);
            super.onPreExecute();
        }

        /*
         * When the DoInBackground() finished it execute onPostExecute();
         */
        protected void onPostExecute(Boolean result) {
            /*
             * make gone the progress bar and make visible the grid on Post Execute.
             */
            progressBar.setVisibility(View.GONE);
            gridview.setVisibility(View.VISIBLE);
            subjectTypeSpinner.setEnabled(true);
            wordSelectionOptionSpn.setEnabled(true);
            topicDetailsSpinner.setEnabled(true);
            // Cleared on success and on failure alike, so the next topic selection can start a new
            // Task.
            isTaksRunning = false;
            if (!result)
                Toast.makeText(getApplicationContext(), "Words could not be loaded", Toast.LENGTH_SHORT).show();
            super.onPostExecute(result);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Any failure is printed and reported as false; onPostExecute restores the controls
            // either way and tells the user on false.
            try {

                setGridView();
                // Short pause after the UI update is posted, before onPostExecute shows the grid
                // again.
                Thread.sleep(100);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }


    /**
     * Puts an ImageAdapter over the last list loaded by setGridView in place of the grid's current
     * adapter.
     */
    private void updateGridAdapter() {
        imageAdapter = new ImageAdapter(this, R.id.gridview, wordsConfigurationDataClsArrayList, subjectType);
        gridview.setAdapter(imageAdapter);
    }


    public void loadSpinner(Spinner spinner, List<String> dataList,
                            int subjectType) {
        // An empty list gets a single "Select" entry; this changes the caller's list, and
        // setGridView would then query for "Select".
        if (dataList.size() <= 0) {
            dataList.add("Select");
        }
        // The list is passed as an Object array together with the subject code.
        SpinnerAdapter adapter = new SpinnerAdapter(this,
                android.R.layout.simple_spinner_item, dataList.toArray(), subjectType);
        spinner.setAdapter(adapter);
    }

}
