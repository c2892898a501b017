package com.garvavex.graphics.Listeners;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class TextToSpeechListener implements TextToSpeech.OnInitListener{

    public static int MY_DATA_CHECK_CODE = 0;
    private TextToSpeech myTTS;

    // Creates the engine with this listener, so onInit has the engine whose language it sets.
    public TextToSpeech createTextToSpeech(Context context) {
        myTTS = new TextToSpeech(context, this);
        return myTTS;
    }

    @Override
    public void onInit(int status) {
        // The language is set only after the engine reports successful initialisation.
        if (status == TextToSpeech.SUCCESS) {

            myTTS.setLanguage(Locale.US);
        }

    }

    //Check for the presence of TTS
    public Intent getTextToSpeechIntent() {
        Intent checkTTSIntent = new Intent();
        // Started for a result, this intent reports whether the engine's voice data is installed.
        checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        return checkTTSIntent;
    }
}
