/*
 * Renders a spinner-style list from an array of objects, writing each item's toString() into the
 * android.R.id.text1 view of a layout chosen by the caller. The closed view and the drop-down rows
 * inflate that same layout, reusing convertView when the list hands one back. Both choose font and
 * size from the subject type fixed at construction: the Hindi code gets the shared Hindi typeface
 * at the Hindi font size, and any other code gets only the English size. Drop-down rows are blue,
 * while the closed view takes a colour resource.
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
import com.garvavex.graphics.Enum.MyEnums;
import com.garvavex.graphics.R;

public class HindiListAdapter extends ArrayAdapter<Object> {
    Context context;
    Object[] items = new String[]{};
    private int textViewResourceId;
    private int textSize = CommonValues.hindiFontSize;
    private int englishTextSize = CommonValues.englishFontSize;
    /**
     * Both view methods compare this against the Hindi subject code, and the constructor always
     * overwrites the default of 1.
     */
    private int subjectType = 1;

    public HindiListAdapter(Context context, int textViewResourceId, Object[] objects, int subjectType) {
        super(context, textViewResourceId, objects);
        this.items = objects;
        this.context = context;
        this.subjectType = subjectType;
        this.textViewResourceId = textViewResourceId ;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(textViewResourceId, parent, false);
        }

        // The layout passed to the constructor must contain a TextView with id android.R.id.text1,
        // or the cast and the calls after it fail.
        TextView tv = (TextView) view.findViewById(android.R.id.text1);
        if(subjectType == MyEnums.Subject.Hindi.getCode()) {
            Typeface hindiFont = CommonDrawingFunctions.getHindiFont();
            tv.setTypeface(hindiFont);
            tv.setTextSize(textSize);
        }
        else{
            tv.setTextSize(englishTextSize);
        }
        tv.setText(items[position].toString());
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
        tv.setText(items[position].toString());

        if(subjectType == MyEnums.Subject.Hindi.getCode()) {
            Typeface hindiFont = CommonDrawingFunctions.getHindiFont();
            tv.setTypeface(hindiFont);
            tv.setTextSize(textSize);
        }
        else{
            tv.setTextSize(englishTextSize);
        }
        tv.setTextColor(context.getResources().getColor(R.color.spinner_holo_red_dark));
        return view;
    }

}
