/*
 * Builds an on-screen keyboard: each position becomes a key_layout cell whose button shows one
 * string from the list. Tapping the button appends that string to the TextView given to the
 * constructor. The closed view and the drop-down rows both go through getCustomView.
 */
package com.garvavex.graphics.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.garvavex.graphics.Common.CommonValues;
import com.garvavex.graphics.R;

import java.util.ArrayList;

public class KeyBoardGridAdapter extends ArrayAdapter<Object> {
    Context context;
    private ArrayList<String> dataList;
    private int textViewResourceId;
    private TextView textView;
    private int textSize = CommonValues.hindiFontSize - 3;
    private int englishTextSize = CommonValues.englishFontSize - 2;
    private int subjectType = 1;

    public KeyBoardGridAdapter(Context context, int textViewResourceId, int subjectType, ArrayList objects, TextView textView) {
        super(context, textViewResourceId, objects);
        this.dataList = objects;
        this.context = context;
        this.subjectType = subjectType;
        this.textViewResourceId = textViewResourceId ;
        this.textView = textView;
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
     * A new listener is set on every bind and reads the button's label at click time, so a
     * recycled cell appends the key it now shows; for example, text ab and key c give abc.
     */
    public View getCustomView(View convertView,  ViewGroup parent, int position) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.key_layout, parent, false);
        }
        final Button keyBtn = (Button)view.findViewById(R.id.button8);
        keyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textView.setText(textView.getText() + keyBtn.getText().toString());
            }
        });

        // Position must be within the list, and the label set here is what the click listener
        // appends.
        keyBtn.setText(dataList.get(position));
        return view;
    }

}
