/*
 * Lists saved worksheets whose entries are strings of the form timestamp_filename. The closed row
 * splits each entry at its first underscore, showing the file name in text1 and the timestamp as a
 * day-month-year date in text2. Drop-down rows show the raw string in blue.
 */
package com.garvavex.graphics.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garvavex.graphics.Common.CommonValues;
import com.garvavex.graphics.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ViewWorksheetsListAdapter extends ArrayAdapter<Object> {
    Context context;
    Object[] items = new String[]{};
    private int textSize = CommonValues.hindiFontSize;
    private int textViewResourceId;
    private int englishTextSize = CommonValues.englishFontSize;
    DateFormat simple;

    public ViewWorksheetsListAdapter(Context context, int textViewResourceId, Object[] objects) {
        super(context, textViewResourceId, objects);
        this.items = objects;
        this.context = context;
        this.textViewResourceId = textViewResourceId ;
        // Uses the device's default locale and time zone, so the date shown depends on the device
        // settings.
        simple = new SimpleDateFormat("dd MMM yyyy");
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(textViewResourceId, parent, false);
        }

        TextView tv = (TextView) view.findViewById(android.R.id.text1);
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
        TextView tvFileName = (TextView) view.findViewById(android.R.id.text1);
        // The layout passed to the constructor must hold both android.R.id.text1 and
        // android.R.id.text2.
        TextView tvAddlDetails = (TextView) view.findViewById(android.R.id.text2);

        String timeStampAndFileNameStr = items[position].toString();

        // Splitting at the first underscore keeps any underscores in the file name; for example,
        // 123_my_sheet gives a time of 123 ms and the file name my_sheet. An entry with no
        // underscore or a non-numeric prefix makes substring or parseLong throw.
        int indexOfUnderscore = timeStampAndFileNameStr.indexOf("_");
        long createdTime = Long.parseLong(timeStampAndFileNameStr.substring(0,indexOfUnderscore));
        // The timestamp is read as milliseconds since the epoch.
        Date resultdate = new Date(createdTime);
        String fileName = timeStampAndFileNameStr.substring(indexOfUnderscore+1);
        tvFileName.setText(fileName);
        tvFileName.setTextColor(context.getResources().getColor(R.color.spinner_holo_red_dark));

        tvAddlDetails.setText(simple.format(resultdate));
        tvAddlDetails.setTextColor(Color.LTGRAY);

        return view;
    }

}
