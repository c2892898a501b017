/*
 * Sets activity_english_options as the activity's content when it is created. It also holds three
 * HTML strings, for English, maths and Hindi, each listing that subject's features as lines
 * separated by br tags.
 */
package com.garvavex.graphics;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class NewHome extends AppCompatActivity  {

    String englishText  = "<html>" +
            "   Alphabet Tracing Worksheets<br>" +
            "   Audio-Visual Dictation<br>" +
            "   Audio-Visual based Spelling Learning<br>" +
            "   Audio-Visual based Evaluation<br>" +
            "</html>";

    String mathText  = "<html>" +
            "   Number Tracing Worksheets<br>" +
            "   Counting Dictations<br>" +
            "   Worksheets for Number Ordering<br>" +
            "   Addition, Subtraction Worksheets<br>" +
            "</html>";


    String hindiText  = "<html>" +
            "   Hindi Swar Tracing<br>" +
            "   Hindi Vyanzan Tracing<br>" +
            "   Visual Word Dictation<br>" +
            "</html>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AppCompatActivity needs super.onCreate to run before setContentView.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_english_options);
    }
}
