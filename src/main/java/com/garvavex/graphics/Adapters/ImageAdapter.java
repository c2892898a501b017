/*
 * Shows one grid cell per word record: the word's image loaded from the app's assets, its spelling
 * below, and a green or red label background for a positive or non-positive status. Count, items
 * and ids come straight from the wrapped list. To change a status, callers use updateDataSet and
 * then call notifyDataSetChanged so the grid rebinds and recolours the cell.
 */
package com.garvavex.graphics.Adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavex.graphics.Common.CommonDrawingFunctions;
import com.garvavex.graphics.Data.WordsConfigurationDataCls;
import com.garvavex.graphics.Enum.MyEnums;
import com.garvavex.graphics.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ImageAdapter extends ArrayAdapter<Object> {
    int subjectType ;
    private Context mContext;
    private ArrayList<WordsConfigurationDataCls>dataList;
    // Constructor
    public ImageAdapter(Context c,int textViewResourceId, ArrayList wordsList,int subjectType) {
        super(c,textViewResourceId,wordsList);
        mContext = c;
        this.subjectType = subjectType;
        dataList = wordsList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the record's own words id, so item ids follow the records rather than their
        // positions.
        return dataList.get(position).getWordsId();
    }

    /***
     * Update only Status
     * @param position
     */
    public void updateDataSet(int position ,int status){
        WordsConfigurationDataCls obj = dataList.get(position);
        obj.setStatus(status);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView;
        ImageView imageView;
        View gridView;

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            gridView = new View(mContext);
            gridView = inflater.inflate(R.layout.grid_single, null);
        } else {
            // A recycled cell is bound again below to the current position.
            gridView = convertView;
        }
        textView = (TextView) gridView.findViewById(R.id.grid_text);
        imageView = (ImageView) gridView.findViewById(R.id.grid_image);
        WordsConfigurationDataCls dataObj = dataList.get(position);

        String fileNameOfImage = dataObj.getImageName();

        String fileExtn = ".png";
        // With no image name, the file name falls back to the spelling plus .png; for example, a
        // null or empty name with spelling cat opens ImagesAsset/cat.png.
        fileNameOfImage = fileNameOfImage == null || fileNameOfImage.isEmpty()? dataObj.getWords_Spelling()+fileExtn: fileNameOfImage;
        // set image based on selected text
        AssetManager mngr = mContext.getAssets();

        Drawable imageDrawable = null;
        // Only the image is read inside this try, so if the asset cannot be opened the cell still
        // gets its label, font and colour, with no image.
        try {
            InputStream is = mngr.open("ImagesAsset/" + fileNameOfImage);
            imageDrawable = Drawable.createFromStream(is, null);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A null drawable here clears whatever image a recycled cell showed before.
        imageView.setImageDrawable(imageDrawable);

        // setTextSize(float) takes scaled pixels: 24 for the Hindi subject and 18 for any other.
        if(subjectType == MyEnums.Subject.Hindi.getCode()) {
            Typeface hindiFont = CommonDrawingFunctions.getHindiFont();
            textView.setTypeface(hindiFont);
            textView.setTextSize(24);
        }
        else{
            textView.setTextSize(18);
        }
        textView.setText(dataObj.getWords_Spelling());

        // Any positive status counts as selected and turns green, while zero and negative values
        // are red.
        if(dataObj.getStatus() > 0){
            textView.setBackgroundColor(Color.GREEN);
        }else{
            textView.setBackgroundColor(Color.RED);
        }
        return gridView;
    }
}
