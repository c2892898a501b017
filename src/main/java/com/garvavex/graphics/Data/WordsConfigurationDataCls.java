/*
 * Holds one word's record (ids, spelling, fill-in-the-blank spelling, image name and status codes)
 * and loads the drawable for it. getDrawableImageForWord chooses the source from the absolute
 * value of status: 1 reads the ImagesAsset folder in the app assets, 2 reads an images folder
 * under the external app files, and failures fall back to a not_found.png asset.
 */
package com.garvavex.graphics.Data;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class WordsConfigurationDataCls {
    private int wordsId ;
    private int wordsTypeId ;
    private int topicDetailsId ;
    private String topicDetails ;
    private String words_Spelling ;
    private String wordsSpellingFillInTheBlank ;

    public int getWordTypeStatus() {
        return wordTypeStatus;
    }

    public void setWordTypeStatus(int wordTypeStatus) {
        this.wordTypeStatus = wordTypeStatus;
    }

    private int wordTypeStatus;
    private String imageName;

    public int getWordsTypeId(){
        return wordsTypeId;
    }

    public void setWordsTypeId(int wordsTypeId) {
        this.wordsTypeId = wordsTypeId;
    }
    private int status ;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTopicDetailsId() {
        return topicDetailsId;
    }

    public void setTopicDetailsId(int topicId) {
        this.topicDetailsId = topicId;
    }

    public String getTopicDetails() {
        return topicDetails;
    }

    public void setTopicDetails(String topicDetails) {
        this.topicDetails = topicDetails;
    }

    public String getWords_Spelling() {
        return words_Spelling;
    }

    public void setWords_Spelling(String words_Spelling) {
        this.words_Spelling = words_Spelling;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getWordsSpellingFillInTheBlank() {
        return wordsSpellingFillInTheBlank;
    }

    public void setWordsSpellingFillInTheBlank(String wordsSpellingFillInTheBlank) {
        this.wordsSpellingFillInTheBlank = wordsSpellingFillInTheBlank;
    }

    public int getWordsId() {
        return wordsId;
    }

    public void setWordsId(int wordsId) {
        this.wordsId = wordsId;
    }

    /**
     * With no image name the spelling plus .png is used, so spelling must then be non-null:
     * spelling cat and status 1 open ImagesAsset/cat.png. Status -1 and -2 act like 1 and 2; any
     * other status returns null.
     */
    public Drawable getDrawableImageForWord(Context context) {
        Drawable d = null;
        String imgName = this.getImageName();
        if(imgName == null || imgName.isEmpty()){
            imgName = this.getWords_Spelling().toString()+".png";
        }
        try {
            InputStream ims;
            if(Math.abs(this.getStatus()) == 1) {
                ims = context.getAssets().open("ImagesAsset/" + imgName);
                d = Drawable.createFromStream(ims, null);
                ims.close();
            }else if(Math.abs(this.getStatus()) == 2) {
                File file = new File(context.getExternalFilesDir(null), "images");
                String filePathStr = new File(file, imgName).getAbsolutePath();
                // createFromPath returns null rather than throwing for a missing or undecodable
                // file, so this branch tests for null instead of relying on the catch.
                d = Drawable.createFromPath(filePathStr);
                if(d != null) {
                    return d;
                }
                try {
                    ims = context.getAssets().open("not_found.png");
                    d = Drawable.createFromStream(ims, null);
                    ims.close();
                }catch (Exception e) {
                    System.out.println("Not Found Image not available");
                    return null;
                }
            }
        } catch (IOException ex) {
            // A status 1 asset that cannot be opened lands here and gets the same placeholder; if
            // that also fails, null is returned.
            d = null;
            try {
                InputStream ims = context.getAssets().open("not_found.png");
                d = Drawable.createFromStream(ims, null);
                ims.close();
            }catch (Exception e) {
                d = null;
                System.out.println("Not Found Image not available");
            }
        }
        return d;
    }
}
