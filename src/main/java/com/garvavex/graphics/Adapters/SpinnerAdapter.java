/*
 * Adapts an object array to a spinner, inflating the platform simple_spinner_item for the closed
 * view and simple_spinner_dropdown_item for the list, while the layout id passed in goes only to
 * the superclass. Each row gets the item's toString() in text1. The subject type given at
 * construction picks the Hindi typeface at the Hindi size, or only the English size for any other
 * code. Drop-down rows are blue, and the closed view uses a colour resource.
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

public class SpinnerAdapter extends ArrayAdapter<Object> {
    Context context;
    Object[] items = new String[]{};
    private int textSize = CommonValues.hindiFontSize;
    private int englishSize = CommonValues.englishFontSize;
    /**
     * Fixed for the adapter's lifetime, so every row gets the same font choice.
     */
    private int subjectType = 1;

    public SpinnerAdapter(Context context, int textViewResourceId, Object[] objects,int subjectType) {
        super(context, textViewResourceId, objects);
        this.items = objects;
        this.context = context;
        this.subjectType = subjectType;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Recycled views come from this same platform layout, so text1 is present on each
            // path.
            view = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }

        TextView tv = (TextView) view.findViewById(android.R.id.text1);
        if(subjectType == MyEnums.Subject.Hindi.getCode()) {
                Typeface hindiFont = CommonDrawingFunctions.getHindiFont();
                tv.setTypeface(hindiFont);
                tv.setTextSize(textSize);
        }else{
            tv.setTextSize(englishSize);
        }
        // Each element must be non-null, since toString() is called on it directly.
        tv.setText(items[position].toString());
        tv.setTextColor(Color.BLUE);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
        }
        TextView tv = (TextView) view.findViewById(android.R.id.text1);
        tv.setText(items[position].toString());
        if(subjectType == MyEnums.Subject.Hindi.getCode()){
            Typeface hindiFont = CommonDrawingFunctions.getHindiFont();
            tv.setTypeface(hindiFont);
            tv.setTextSize(textSize);
        }else{
            tv.setTextSize(englishSize);
        }
        // Resources.getColor(int) resolves the colour without a theme.
        tv.setTextColor(context.getResources().getColor(R.color.spinner_holo_red_dark));
        return view;
    }

}
