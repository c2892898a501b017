/*
 * Lets the user choose which words are in use: each grid_single row shows a word's image and
 * spelling, a switch for its selection and, for some words, a delete button. A word's status
 * carries two facts: its sign marks it selected when positive, and an absolute value of 2 allows
 * deletion. The switch flips the sign in the database and, on success, in the record in memory.
 * Delete removes the database row, then the image file, then the list entry, and then refreshes
 * the list.
 */
package com.garvavex.graphics.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.garvavex.graphics.Common.CommonAPI;
import com.garvavex.graphics.Common.CommonDrawingFunctions;
import com.garvavex.graphics.Common.CommonValues;
import com.garvavex.graphics.Data.WordsConfigurationDataCls;
import com.garvavex.graphics.Database.WordsConfigurationDBTblCls;
import com.garvavex.graphics.Enum.MyEnums;
import com.garvavex.graphics.R;

import java.util.ArrayList;

public class WordSelectionListAdapter extends ArrayAdapter<Object> {
    Context context;
    private ArrayList<WordsConfigurationDataCls> dataList;
    private int textViewResourceId;
    private int textSize = CommonValues.hindiFontSize - 3;
    private int englishTextSize = CommonValues.englishFontSize - 2;
    private int subjectType = 1;

    public WordSelectionListAdapter(Context context, int textViewResourceId, int subjectType, ArrayList objects) {
        super(context, textViewResourceId, objects);
        this.dataList = objects;
        this.context = context;
        this.subjectType = subjectType;
        this.textViewResourceId = textViewResourceId ;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        return getCustomView(convertView, parent,position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(convertView, parent, position);
    }


    /**
     * Listeners are set again on every bind and capture this call's position, so a recycled row
     * acts on the word it now shows.
     */
    public View getCustomView(View convertView, ViewGroup parent, final int position) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.grid_single,parent , false);
        }
        final TextView tv = (TextView) view.findViewById(R.id.grid_text);
        ImageView imageView = (ImageView) view.findViewById(R.id.grid_image);
        final Switch switchConfig = (Switch)view.findViewById(R.id.switch2);
        final ImageButton deleteBtn = (ImageButton)view.findViewById(R.id.deleteWordBtn);

        switchConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int prevStatus = dataList.get(position).getStatus();
                // Flipping the sign keeps the magnitude, so 1 becomes -1 and -2 becomes 2; a
                // status of 0 stays 0 and cannot be toggled.
                int status = prevStatus * (-1); //  Changing status from +ve to -ve represents seleected to not selected

                WordsConfigurationDBTblCls dbObj = new WordsConfigurationDBTblCls();
                long result  = dbObj.udpateStatus(dataList.get(position).getWordsId(), status);
                // The record and the label colour change only when the update returns a positive
                // result; otherwise the record in memory is left as it was.
                if(result > 0){
                    dataList.get(position).setStatus(status);
                    if(status>0){
                        tv.setTextColor(Color.GREEN);
                    }else{
                        tv.setTextColor(Color.RED);
                    }
                }
            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WordsConfigurationDataCls obj = dataList.get(position);
                WordsConfigurationDBTblCls dbObj = new WordsConfigurationDBTblCls();
                // Each step runs only if the one before it succeeded: the database delete must
                // return a positive value, and the file delete zero or more, before the word
                // leaves the list.
                long result  = dbObj.deleteWords(obj);
                if(result > 0){
                    //delete file
                    CommonAPI apiObj = new CommonAPI();
                    long res  = apiObj.deleteFileInDirectory(context,obj.getImageName() );
                    if(res >= 0){
                        dataList.remove(position);
                        Toast.makeText(context,"Word Removed",Toast.LENGTH_SHORT).show();
                        // Refreshes the list so the rows after the removed position rebind with
                        // their new positions.
                        notifyDataSetChanged();
                    }
                }
            }
        });

        WordsConfigurationDataCls obj = dataList.get(position);

        // The switch is set from the stored status on every bind, so a recycled row never keeps
        // the previous word's state.
        if(obj.getStatus() > 0){
            switchConfig.setChecked(true);
            tv.setTextColor(Color.BLUE);
        }else{
            switchConfig.setChecked(false);
            tv.setTextColor(Color.RED);
        }

        //Display Delete Button only for words with status 2 or -2
        if(Math.abs(obj.getStatus()) == 2){
            deleteBtn.setVisibility(View.VISIBLE);
        }else{
            deleteBtn.setVisibility(View.GONE);
        }

        // The image is looked up once per bind and may be null.
        Drawable img = obj.getDrawableImageForWord(context);

        if(subjectType == MyEnums.Subject.Hindi.getCode()) {
            Typeface hindiFont = CommonDrawingFunctions.getHindiFont();
            tv.setTypeface(hindiFont);
            tv.setTextSize(textSize);
            tv.setText(obj.getWords_Spelling());
        }
        else{
            tv.setTextSize(englishTextSize);
            // English spellings are lowercased for display only, and the record keeps its spelling
            // as stored.
            tv.setText(obj.getWords_Spelling().toLowerCase());
        }

        // With no image, a recycled row is cleared rather than keeping the image it had before.
        if(img != null){
            imageView.setImageDrawable(img);
        }else{
            imageView.setImageDrawable(null);
        }

        return view;
    }

}
