/*
 * Lists the word-topic types stored for the selected subject and lets the user add new English
 * types. The radio buttons switch subjectType between English and Hindi and rebuild the list, and
 * the add button is shown only for English. Tapping an English row opens AddWordActivity for that
 * topic, and onResume rebuilds the list so changes show on return. The add dialog rejects empty or
 * duplicate names. It inserts the type row first, and only if that insert returns a positive id
 * does it add a topic configuration row.
 */
package com.garvavex.graphics.GUIActivities;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garvavex.graphics.Adapters.HindiListAdapter;
import com.garvavex.graphics.Adapters.WordTopicSelectionListAdapter;
import com.garvavex.graphics.Common.CommonDrawingFunctions;
import com.garvavex.graphics.Common.CommonValues;
import com.garvavex.graphics.Data.WordsConfigurationDataCls;
import com.garvavex.graphics.Database.TopicDetailsTblCls;
import com.garvavex.graphics.Database.WordsTypeDBTblCls;
import com.garvavex.graphics.Enum.MyEnums;
import com.garvavex.graphics.Listeners.GoogleAdListener;
import com.garvavex.graphics.R;

import java.util.ArrayList;

public class ManageWordsTopicDetails extends AppCompatActivity {
    RadioButton hindiRB, englishRB;
    ListView listView;
    /**
     * Holds WordsConfigurationDataCls rows for the current subject; the item click handler indexes
     * it by list position.
     */
    ArrayList topicDetailsList;
    /**
     * Starts as English, which matches the add button being usable before any radio button is
     * tapped.
     */
    int subjectType = MyEnums.Subject.English.getCode();

    FloatingActionButton floatingActionButton;
    HindiListAdapter hindiListAdapter;

    /**
     * Holds the last text entered in the add dialog.
     */
    String m_Text = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_words_topic_details);
        // The database connection is opened in onCreate, so it is ready before the first
        // setListView query, which runs from onResume.
        listView = (ListView) findViewById(R.id.manageTopicDetailsListView);

        //Establish Database Connection
        CommonDrawingFunctions.openDatabaseConnection(this);

        //Get AdView Object
        AdView adView = (AdView) findViewById(R.id.adView9);
        //Set Google Ad Listener on AdView
        adView.setAdListener(new GoogleAdListener(this, adView));

        floatingActionButton = (FloatingActionButton) findViewById(R.id.fab1);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LayoutInflater inflater = getLayoutInflater();
                // A fresh dialog view is inflated on each tap, so each dialog gets its own input
                // box.
                View viewGroup = inflater.inflate(R.layout.add_new_word_topic_details_dialog, null, false);
                showInputDialogBox(getApplicationContext(), viewGroup);
            }
        });

        hindiRB = (RadioButton) findViewById(R.id.hindiRB);
        englishRB = (RadioButton) findViewById(R.id.englishRB);

        hindiRB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hindiRB.isChecked()) {
                    subjectType = MyEnums.Subject.Hindi.getCode();
                    // The add button is hidden for Hindi because new types are added here only for
                    // English.
                    floatingActionButton.setVisibility(View.GONE);
                } else {
                    subjectType = MyEnums.Subject.English.getCode();
                    floatingActionButton.setVisibility(View.VISIBLE);
                }
                // The list is rebuilt at once for the newly chosen subject.
                setListView();
            }
        });
        englishRB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (englishRB.isChecked()) {
                    subjectType = MyEnums.Subject.English.getCode();
                    floatingActionButton.setVisibility(View.VISIBLE);
                } else {
                    subjectType = MyEnums.Subject.Hindi.getCode();
                    floatingActionButton.setVisibility(View.GONE);
                }
                setListView();
            }
        });

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            System.out.println("Action Bar Found");

            String strTitle = "Manage Words Types";
            actionBar.setTitle(strTitle);

        } else {
            String strTitle = "Manage Words Types";
            getSupportActionBar().setTitle(strTitle);
        }


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only English rows open the word editor; taps on Hindi rows do nothing.
                if (subjectType == MyEnums.Subject.English.getCode()) {
                    String topicDetails = ((WordsConfigurationDataCls) topicDetailsList.get(position)).getTopicDetails();
                    Intent AddWordsPage = new Intent(getApplicationContext(), AddWordActivity.class);
                    AddWordsPage.putExtra("Subject_Type", MyEnums.Subject.English.getCode());
                    // AddWordActivity receives the subject code and the topic name as
                    // "Subject_Type" and "Word_Type".
                    AddWordsPage.putExtra("Word_Type", topicDetails);
                    startActivity(AddWordsPage);
                } }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume also fills the list the first time and refreshes it after AddWordActivity
        // closes.
        setListView();
    }

    private void setListView() {
        WordsTypeDBTblCls wordsTypeDBTblCls = new WordsTypeDBTblCls();
        // Queries the distinct topic types for the current subjectType; the adapter gets a new
        // list object on each call.
        topicDetailsList = wordsTypeDBTblCls.getDistinctWordsTypesObjList(subjectType);

        WordTopicSelectionListAdapter adapter = new WordTopicSelectionListAdapter(this,
                android.R.layout.simple_list_item_single_choice, topicDetailsList, subjectType);

        listView.setAdapter(adapter);
    }


    /**
     * Function to pop up  Alert Dialog Box having an input box
     */
    public void showInputDialogBox(Context context, View viewGroup) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("New Word Type Addition");

        EditText input = (EditText) viewGroup.findViewById(R.id.editTextTextPersonName5);

        builder.setView(viewGroup);

        // Set up the buttons
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The text is used as typed, without trimming.
                m_Text = input.getText().toString();

                if (!m_Text.isEmpty()) {
                    WordsTypeDBTblCls wordsTypeDBTblCls = new WordsTypeDBTblCls();
                    // checkForDuplication returns true when the name already exists for this
                    // subject; in that case nothing is inserted.
                    if (!wordsTypeDBTblCls.checkForDuplication(subjectType, m_Text)) {
                        // A positive record id means the type row was inserted; it is marked with
                        // the user-defined status from CommonValues.
                        long recordID = wordsTypeDBTblCls.insertNewTopicDetails(subjectType, m_Text, CommonValues.user_defined_word_type_status);
                        if (recordID > 0) {
                            TopicDetailsTblCls topicDetailsTblCls = new TopicDetailsTblCls();
                            // The configuration row always uses English and Class_First; this
                            // matches subjectType because the add button shows only in English
                            // mode.
                            recordID = topicDetailsTblCls.insertWordTopicConfiguration(MyEnums.Subject.English.getCode(),
                                    MyEnums.ClassType.Class_First.getCode(), m_Text);
                            if (recordID > 0) {
                                Toast.makeText(context, "Word Type Successfully Added", Toast.LENGTH_SHORT).show();
                            }
                        }
                        dialog.dismiss();
                        // The list is rebuilt so the new type appears without leaving the screen.
                        setListView();
                    } else {
                        Toast.makeText(getApplicationContext(), "Word Type already added", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, "Enter Valid Word Type", Toast.LENGTH_SHORT).show();
                }

            }
        });

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();


    }

}
