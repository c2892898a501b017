/*
 * Shows word types as rows, each with a label and a delete button, in both the list and its
 * dropdown, and lets the user remove a non-default type after confirming. getView and
 * getDropDownView both go through getCustomView, which binds one entry of dataList to a recycled
 * or newly inflated row. A confirmed delete calls deleteWordType with the entry's id, topic text
 * and the adapter's subjectType. Only a positive result removes the entry and refreshes the
 * adapter.
 */
package com.garvavex.graphics.Adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.garvavex.graphics.Common.CommonDrawingFunctions;
import com.garvavex.graphics.Common.CommonValues;
import com.garvavex.graphics.Data.WordsConfigurationDataCls;
import com.garvavex.graphics.Database.WordsTypeDBTblCls;
import com.garvavex.graphics.Enum.MyEnums;
import com.garvavex.graphics.R;

import java.util.ArrayList;

public class WordTopicSelectionListAdapter extends ArrayAdapter<Object> {

    private int textSize = CommonValues.hindiFontSize;
    private int englishTextSize = CommonValues.englishFontSize;
    private int subjectType = 1;
    Context context;
    private ArrayList<WordsConfigurationDataCls> dataList;
    private int textViewResourceId;

    public WordTopicSelectionListAdapter(Context context, final int textViewResourceId, ArrayList objects, int subjectType) {
        super(context, textViewResourceId, objects);
        // dataList is the same list handed to ArrayAdapter, so removing from it also changes the
        // count and items the base adapter reports.
        this.dataList = objects;
        this.context = context;
        this.subjectType = subjectType;
        this.textViewResourceId = textViewResourceId;

    }


    // get dropdown view
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(convertView, parent, position);
    }

    // get item view
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(convertView, parent, position);
    }

    // custom view method
    public View getCustomView(View convertView, ViewGroup parent, final int position) {
        // A recycled row is reused when one is given and a new one is inflated only otherwise, so
        // the listener, colour, visibility and text below are set again on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.word_topic_list_single, parent, false);
        }

        final WordsConfigurationDataCls wordsConfigurationDataCls = dataList.get(position);
        // variables
        TextView t1;
        ImageButton deleteWordBtn;


        // defining the variables
        t1 = convertView.findViewById(R.id.word_type_tv);
        deleteWordBtn = convertView.findViewById(R.id.deleteWordBtn1);

        // Setting a new listener replaces any left on a recycled row, so the button acts on the
        // position bound here.
        deleteWordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog.Builder(context)
                        .setTitle("Confirmation about deletion")
                        .setMessage("Do you really want to remove selected word type (" + wordsConfigurationDataCls.getTopicDetails() + ")\n" +
                                "All words of this word type will also be deleted\n" +
                                "This can not be  undone!")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int whichButton) {
                                WordsTypeDBTblCls wordsTypeDBTblCls;
                                long result;
                                wordsTypeDBTblCls = new WordsTypeDBTblCls();
                                // The entry is looked up in dataList again by position when the
                                // dialog is confirmed, and its id, topic text and subjectType are
                                // passed to the database call. A result above zero counts as
                                // success.
                                result = wordsTypeDBTblCls.deleteWordType(dataList.get(position).getWordsTypeId(), dataList.get(position).getTopicDetails(), subjectType);
                                if (result > 0) {
                                    // The entry leaves the list only after the database reports
                                    // success, and notifyDataSetChanged then rebinds the visible
                                    // rows.
                                    dataList.remove(position);
                                    notifyDataSetChanged();
                                    Toast.makeText(context, "Selected Word Type is successfully removed", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, "Selected Word Type is not removed", Toast.LENGTH_LONG).show();


                                }
                            }
                        })
                        .setNegativeButton(android.R.string.no, null).show();

            }
        });


        // A Hindi subject gets the Hindi typeface and hindiFontSize. Any other code only sets
        // englishFontSize and keeps the row's current typeface.
        if (subjectType == MyEnums.Subject.Hindi.getCode()) {
            t1.setTypeface(CommonDrawingFunctions.getHindiFont());
            t1.setTextSize(textSize);
        } else {
            t1.setTextSize(englishTextSize);
        }

        // Entries whose status equals default_word_type_status are drawn in red with the delete
        // button hidden, so they cannot be removed from this row. All other entries get the
        // primary dark colour and a visible button.
        if (wordsConfigurationDataCls.getWordTypeStatus() == CommonValues.default_word_type_status) {
            t1.setTextColor(context.getResources().getColor(R.color.spinner_holo_red_dark));
            deleteWordBtn.setVisibility(View.GONE);
        } else {
            t1.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            deleteWordBtn.setVisibility(View.VISIBLE);
        }


        // setting the text for every item in the list
        t1.setText(wordsConfigurationDataCls.getTopicDetails());

        // returning the view
        return convertView;
    }

}
