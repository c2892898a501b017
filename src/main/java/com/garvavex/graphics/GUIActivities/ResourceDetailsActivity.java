/*
 * Reads the launch extras, opens the database connection, picks one of four
 * WordsConfigurationDBTblCls queries from two flags, and hands the result to a GridView through an
 * anonymous ArrayAdapter that builds every cell from grid_single. Each cell shows the word's
 * picture and its spelling, styled by subject.
 */
package com.garvavex.graphics.GUIActivities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvavex.graphics.Common.CommonDrawingFunctions;
import com.garvavex.graphics.Data.WordsConfigurationDataCls;
import com.garvavex.graphics.Database.WordsConfigurationDBTblCls;
import com.garvavex.graphics.Enum.MyEnums;
import com.garvavex.graphics.R;

import java.util.ArrayList;

/**
 * Shows the pictures of the words chosen in ViewResourceActivity, with their spellings when
 * Show_Spelling is set. Word types (Word_Type_Position 0) or first letters select the words, all
 * of them or only the selected ones.
 */
public class ResourceDetailsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_details);
        // The launching intent must carry extras, because getExtras returns null when it has none
        // and every read below uses the bundle.
        Bundle extras = getIntent().getExtras();
        ArrayList<String> topicDetails = extras.getStringArrayList("Topic_Details");
        // Both flags are final because the anonymous adapter's getView reads them long after
        // onCreate returns.
        final int subjectType = extras.getInt("Subject_Type");
        final boolean showSpelling = extras.getBoolean("Show_Spelling");
        boolean allWords = extras.getBoolean("All_Words");

        // Opened before the table object is created and queried below.
        CommonDrawingFunctions.openDatabaseConnection(getApplicationContext());
        WordsConfigurationDBTblCls wco = new WordsConfigurationDBTblCls();
        // Raw list: each element must be a WordsConfigurationDataCls, or the implicit cast in
        // getItem throws ClassCastException when a cell is drawn.
        ArrayList wordsList;
        if (extras.getInt("Word_Type_Position") == 0) {
            // Without All_Words the list methods get the extra argument 1, which narrows the
            // result; with it, every word for the given topics is returned.
            wordsList = allWords ? wco.getAllWordsConfigurationList(topicDetails) : wco.getWordsConfigurationList(topicDetails, 1);
        } else {
            wordsList = allWords ? wco.getAllWordsConfigurationListByAlphabets(topicDetails) : wco.getWordsConfigurationListByAlphabets(topicDetails, 1);
        }

        GridView gridView = (GridView) findViewById(R.id.resourceGridView);
        gridView.setAdapter(new ArrayAdapter<WordsConfigurationDataCls>(this, R.layout.grid_single, wordsList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // GridView passes back recycled cells, so one is inflated only when none is
                // offered; attachToRoot is false because the grid adds the view itself.
                View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.grid_single, parent, false);
                WordsConfigurationDataCls word = getItem(position);
                ((ImageView) view.findViewById(R.id.grid_image)).setImageDrawable(word.getDrawableImageForWord(getContext()));
                TextView textView = (TextView) view.findViewById(R.id.grid_text);
                // The cell may be recycled from an earlier position, so font size and visibility
                // are set in every branch. A Hindi word gets the Hindi font at 24 sp; anything
                // else gets 18 sp.
                if (subjectType == MyEnums.Subject.Hindi.getCode()) {
                    textView.setTypeface(CommonDrawingFunctions.getHindiFont());
                    textView.setTextSize(24);
                } else {
                    textView.setTextSize(18);
                }
                textView.setText(word.getWords_Spelling());
                // The spelling is set even when hidden, so a later cell that shows spelling has no
                // stale text.
                textView.setVisibility(showSpelling ? View.VISIBLE : View.GONE);
                // grid_single also carries the word selection controls, which are not used here.
                view.findViewById(R.id.switch2).setVisibility(View.GONE);
                view.findViewById(R.id.deleteWordBtn).setVisibility(View.GONE);
                return view;
            }
        });
    }
}
