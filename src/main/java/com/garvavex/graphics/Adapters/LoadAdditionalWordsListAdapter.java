/*
 * Lists additional word sets, each a record with file text, a subject type and an installation
 * status. The closed row is styled per record rather than per adapter: the record's subject picks
 * either the Hindi typeface and size or a sans-serif typeface and the English size. Installation
 * status 0 shows the set in red with a new suffix, and any other value shows it in the dark
 * primary colour with an added suffix; the Hindi branch has its own fixed suffix strings.
 * Drop-down rows show only the plain file text in blue.
 */
package com.garvavex.graphics.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garvavex.graphics.Common.CommonDrawingFunctions;
import com.garvavex.graphics.Common.CommonValues;
import com.garvavex.graphics.Data.AddlWordFromStorageDataCls;
import com.garvavex.graphics.Enum.MyEnums;
import com.garvavex.graphics.R;

import java.util.ArrayList;

public class LoadAdditionalWordsListAdapter extends ArrayAdapter<Object> {
    private int textSize = CommonValues.hindiFontSize;
    private int englishTextSize = CommonValues.englishFontSize;
    Context context;
    Object[] items = new String[]{};
    Typeface englishFont;
    ArrayList<AddlWordFromStorageDataCls>distinctWordsTypesObjList;
    private int textViewResourceId;
    int subject ;

    public LoadAdditionalWordsListAdapter(Context context, int textViewResourceId, ArrayList objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.textViewResourceId = textViewResourceId ;
        this.distinctWordsTypesObjList = objects;
        // Created once here so each English row can set the typeface back; otherwise a recycled
        // row that last showed a Hindi record would keep the Hindi font.
        this.englishFont = (Typeface.create(Typeface.SANS_SERIF,Typeface.NORMAL));
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(textViewResourceId, parent, false);
        }

        // The layout passed to the constructor must hold a TextView with id android.R.id.text1.
        TextView tv = (TextView) view.findViewById(android.R.id.text1);
        tv.setText(this.distinctWordsTypesObjList.get(position).getFileText());
        tv.setTextColor(Color.BLUE);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(textViewResourceId, parent, false);
        }
        TextView tv = (TextView) view.findViewById(android.R.id.text1);
        String text = this.distinctWordsTypesObjList.get(position).getFileText();
        if(this.distinctWordsTypesObjList.get(position).getSubjectType() == MyEnums.Subject.Hindi.getCode()) {
            Typeface hindiFont = CommonDrawingFunctions.getHindiFont();
            tv.setTypeface(hindiFont);
            tv.setTextSize(textSize);
            // Only a status of exactly 0 counts as not installed; any other value, negatives
            // included, takes the added branch.
            if(this.distinctWordsTypesObjList.get(position).getInstallationStatus() == 0) {
                tv.setTextColor(context.getResources().getColor(R.color.spinner_holo_red_dark));
                tv.setText(text+" & u;s");
            }else{
                tv.setText(text+" & lfEefyr");
                tv.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            }
        }
        else{
            tv.setTypeface(englishFont);
            tv.setTextSize(englishTextSize);
            if(this.distinctWordsTypesObjList.get(position).getInstallationStatus() == 0) {
                tv.setTextColor(context.getResources().getColor(R.color.spinner_holo_red_dark));
                // For example, file text Animals with status 0 shows as Animals -(New) in red.
                tv.setText(text+" -(New)");
            }else{
                tv.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                tv.setText(text+" -(Added)");
            }
        }
        return view;
    }

}
