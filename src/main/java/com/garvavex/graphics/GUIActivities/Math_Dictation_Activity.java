/*
 * Runs a spoken number dictation: processTextToBlock builds a list of numbers from a first number,
 * a last number and a question count, and a TextToSpeech engine reads them aloud one block at a
 * time. Start creates the list and a Timer that posts a Runnable to the main thread every second;
 * the Runnable speaks the block at currentBlock only while readyForNextWord is set. Each spoken
 * block ends in a silent utterance whose id is the block index, and onDone uses it to set
 * readyForNextWord and advance currentBlock. Next, Previous, Pause, Stop and the lifecycle methods
 * stop the engine and adjust currentBlock, isStarted and isAutoPlaying.
 */
package com.garvavex.graphics.GUIActivities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.garvavex.graphics.Common.CommonAPI;
import com.garvavex.graphics.Listeners.GoogleAdListener;
import com.garvavex.graphics.Listeners.GoogleFullScreenAdListener;
import com.garvavex.graphics.Listeners.TextToSpeechListener;
import com.garvavex.graphics.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements OnInitListener so the TextToSpeech created in onActivityResult reports back through
 * onInit on this activity.
 */
public class Math_Dictation_Activity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    Button blockTimeUp, blockTimeDown, speak_stop,auto_play,speak_next,speak_previous;
    TextView currentTextView;
    EditText dictationNumberEditText;
    TimerTask task = null;
    Timer timer = null;
    /**
     * The announcing phrase is followed by block_repeat_count bare repetitions of the number, so
     * the value 1 makes each block speak twice.
     */
    int block_repeat_count = 1;
    /**
     * Milliseconds of silence between words; only used on the word-by-word path of speak_block.
     */
    int gap_between_words = 30;
    /**
     * Milliseconds of silence queued after each phrase of a block; the seek bar overwrites it with
     * a value from 500 to 5500 in steps of 500.
     */
    int gap_between_blocks = 2500;
    /**
     * Holds the Integer numbers to dictate; currentBlock indexes into it.
     */
    ArrayList wordBlockList;
    private TextToSpeech myTTS;
    private Intent checkTTSIntent;
    /**
     * Index of the block being spoken or about to be spoken; -1 before the first block, and equal
     * to the list size once the last block has finished.
     */
    int currentBlock =0;
    boolean isAutoPlaying=false;
    /**
     * isStarted means a dictation list exists, while isAutoPlaying means the timer should keep
     * speaking blocks; a paused dictation is started but not auto playing.
     */
    boolean isStarted = false;
    int startNumber, nQuestionCount, lastNumber;
    /**
     * Set by onDone and startAutoSlideShow when the current block has finished and currentBlock
     * already points past it; cleared as soon as a block is queued.
     */
    boolean readyForNextWord = false;
    private InterstitialAd mInterstitialAd;
    Context mContext;
    Handler mHandler;
    Runnable slideShowRunnableThread;
    ArrayList setOfPrefix=new ArrayList();
    boolean showDictationProgress = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_dictation);

        checkTTSIntent = new Intent();
        checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        // The TTS engine is only created in onActivityResult when this data check passes, so myTTS
        // stays null until then.
        startActivityForResult(checkTTSIntent, TextToSpeechListener.MY_DATA_CHECK_CODE);

        wordBlockList=new ArrayList();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdListener(new GoogleFullScreenAdListener(Math_Dictation_Activity.this,mInterstitialAd));

        //Handle Banner
        AdView adView = (AdView) findViewById(R.id.math_dict_adView);
        adView.setAdListener(new GoogleAdListener(Math_Dictation_Activity.this,adView));

        blockTimeUp = (Button)findViewById(R.id.button13);
        blockTimeDown = (Button)findViewById(R.id.button14);
        speak_stop = (Button)findViewById(R.id.math_speak_stop);
        auto_play = (Button)findViewById(R.id.math_play_pause);
        speak_next = (Button)findViewById(R.id.math_speak_next);
        speak_previous = (Button)findViewById(R.id.math_speak_previous);

        currentTextView = (TextView)findViewById(R.id.textView37);
        dictationNumberEditText = (EditText)findViewById(R.id.math_editTextTextMultiLine);
        // Nearly transparent, so the dictated numbers stay hidden until the user taps the show
        // text view.
        dictationNumberEditText.setAlpha((float) 0.05);


        mContext = getApplicationContext();

        final TextView showDictationTextView = (TextView)findViewById(R.id.textView38);
        showDictationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Alpha is either 0.05 or 1.0 here, so 0.5 splits the hidden state from the shown
                // state.
                if (dictationNumberEditText.getAlpha() < 0.50){
                    Drawable[] drawables = showDictationTextView.getCompoundDrawables();

                    // Tints only the first non-null compound drawable, checked in left, top,
                    // right, bottom order.
                    for (int i = 0; i < drawables.length; i++) {
                        if (drawables[i] != null) {
                            drawables[i].setTint(getResources().getColor(R.color.colorPrimaryDark));
                            break;
                        }
                    }
                    dictationNumberEditText.setAlpha((float) 1.00);

                }else {
                    Drawable[] drawables = showDictationTextView.getCompoundDrawables();

                    for (int i = 0; i < drawables.length; i++) {
                        if (drawables[i] != null) {
                            drawables[i].setTint(getResources().getColor(R.color.disable_button_color));
                            break;
                        }
                    }
                    dictationNumberEditText.setAlpha((float) 0.05);
                }

            }
        });


        addSeekbarAction();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setTitle("Numbers  Dictation");
        }

        speak_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean tem= isAutoPlaying;

                if (isStarted){
                    // Only moves forward when at least one block follows; at the last index the
                    // button does nothing.
                    if (currentBlock < wordBlockList.size()-1){
                        // Disabled while the block is being queued; speak_repeated_block
                        // re-enables it when another block follows.
                        speak_next.setEnabled(false);
                        removeOldSpeechData();
                        // While readyForNextWord is true, onDone has already advanced currentBlock
                        // to the block not yet spoken, so it is left as is.
                        if (!readyForNextWord)
                            currentBlock++;
                    speak_repeated_block(wordBlockList.get(currentBlock).toString(),TextToSpeech.QUEUE_ADD,"Next");}
                }
            }
        });

        speak_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean temp = isAutoPlaying;
                // Requires currentBlock above 0; for example at index 2 with readyForNextWord
                // false it goes back to index 1.
                if (isStarted && currentBlock>0){

                    removeOldSpeechData();
                    if (!readyForNextWord) {
                        currentBlock--;
                    }
                    if(currentBlock>=0 && currentBlock<=wordBlockList.size()-1)
                    speak_repeated_block(wordBlockList.get(currentBlock).toString(),TextToSpeech.QUEUE_ADD,"Previous");

                }
            }
        });

        auto_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!isStarted){
                    // Returns an empty list for bad input, in which case the dictation is not
                    // started and no state changes.
                    wordBlockList = processTextToBlock();
                    if (wordBlockList.size()<=0)
                        return;
                    // If the engine is not created yet, the list built above stays in the edit
                    // text and nothing starts.
                    if (myTTS==null){
                        Toast.makeText(getApplicationContext(),"Text to Speech Service Not found. Dictation can not be started",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    currentTextView.setText("");
                    dictationNumberEditText.setText("");
                    isStarted=true;
                    // Set to -1 so the increment below makes the first spoken block index 0.
                    currentBlock=-1;
                    readyForNextWord=false;
                    speak_stop.setEnabled(true);
                    speak_stop.setTextColor(getResources().getColor(R.color.spinner_holo_red_dark));
                }
                // The same button starts, pauses and resumes; on the first press this toggle turns
                // false into true.
                isAutoPlaying=!isAutoPlaying;
                if (isAutoPlaying){
                    auto_play.setText("Pause");
                    // On resume this also advances, so playback continues with the following block
                    // instead of repeating the interrupted one. While readyForNextWord is true,
                    // onDone has already advanced it past the finished block.
                    if (isStarted && !readyForNextWord)
                        currentBlock++;

                    startAutoSlideShow();
                }
                else {
                    auto_play.setText("Resume");
                    Toast.makeText(getApplicationContext(),"Paused",Toast.LENGTH_SHORT).show();
                    // Stopping the engine and clearing isAutoPlaying also makes the timer task
                    // cancel itself on its next tick.
                    removeOldSpeechData();
                    currentTextView.setText("");

                }


            }
        });

        speak_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myTTS!=null){
                    // Stops the speech at once; restoreButton clears isAutoPlaying, so the timer
                    // task ends on its next tick.
                    myTTS.stop();
                }
                Toast.makeText(getApplicationContext(),"Dictation Stopped",Toast.LENGTH_SHORT).show();
                // Resets the flags and buttons, so the next Start builds a new list.
                restoreButton();
            }
        });

        // Puts the buttons in their idle state, with Start as the only playback action.
        restoreButton();

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses an auto playing dictation so it can be resumed.
        pauseDictation();
    }

    public void addSeekbarAction(){
        SeekBar seekBar = (SeekBar)findViewById(R.id.seekBar2);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Inverts the progress so a higher setting means a shorter gap: progress 0 gives
                // (10-0+1)*500 = 5500 ms and progress 10 gives 500 ms.
                int updatedProgress = (10-progress+1)*500;
                gap_between_blocks = updatedProgress;
                Toast.makeText(getApplicationContext(),"Dictation Speed is Updated "+gap_between_blocks,Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        (new CommonAPI()).showFullScreenAd(getApplicationContext(),mInterstitialAd);
        System.out.println("On BackPressed...");

    }


    public void updateDictationNumberList(){
        String wordsToBeShown="";

        // Joins blocks 0..currentBlock with a trailing space. With blocks [7, 3] and currentBlock
        // 1 (or 2, once onDone has passed the last block) this gives "7 3 ". With currentBlock -1
        // it gives "". It is called from TTS callback threads, so setText is posted to the UI thread.
        for(int i=0;i<=currentBlock && i<wordBlockList.size();i++){
            wordsToBeShown+=wordBlockList.get(i)+" ";
        }

        final String updatedWords=wordsToBeShown;
        // Posted because this runs on the TTS callback thread as well as the UI thread.
        Math_Dictation_Activity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                dictationNumberEditText.setText(updatedWords);

            }
        });


    }

    public void removeOldSpeechData(){
        if (myTTS!=null)
            myTTS.stop();
        // Refreshes the edit text so it shows the blocks up to currentBlock at the moment speech
        // stops.
        updateDictationNumberList();
    }


    public ArrayList processTextToBlock(){

        EditText firstNumberEditText = (EditText)findViewById(R.id.editTextNumberSigned);
        EditText lastNumberEditText = (EditText)findViewById(R.id.editTextNumberSigned2);
        Spinner noOfQuestionSpinner = (Spinner)findViewById(R.id.spinner10);
        Switch randomSwitch = (Switch)findViewById(R.id.switch4);

        // Read before the number fields so the range check below can use it.
        nQuestionCount = Integer.parseInt(noOfQuestionSpinner.getSelectedItem().toString());
        try {
            startNumber = Integer.parseInt(firstNumberEditText.getText().toString());
            lastNumber = Integer.parseInt(lastNumberEditText.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(),"Enter the first and last number",Toast.LENGTH_LONG).show();
            return new ArrayList();
        }
        ArrayList tempList=new ArrayList();


        // The range must hold at least nQuestionCount numbers. For example 1..10 allows up to 10.
        // Failing this, or an empty or non-numeric field above, returns an empty list, which the
        // caller treats as "do not start".
        if ((lastNumber-startNumber+1) < nQuestionCount)
        {
            // For example first 1, last 5 and 10 questions gives 5 < 10, so nothing is dictated.
            Toast.makeText(getApplicationContext(),"Difference between last and first number should be greater than no of questions selected",Toast.LENGTH_LONG).show();
            return tempList;
        }

        // With the switch off the order is random: the whole range is shuffled and its first
        // nQuestionCount values are taken, so no number repeats.
        if (!randomSwitch.isChecked()){
            ArrayList originalNumberList=new ArrayList();

            for(int i=startNumber;i<=lastNumber;i++){
                originalNumberList.add(i);
            }
            //Shuffle the number list
            Collections.shuffle(originalNumberList);

            //Add only the elements required from the shuffled list
            for(int i=0;i<nQuestionCount;i++){
                // The range check above guarantees the shuffled list has at least nQuestionCount
                // entries.
                tempList.add(originalNumberList.get(i));
            }
            originalNumberList.clear();

        }
        else{
            // With the switch on the numbers are consecutive from startNumber, e.g. 1..10 and 3
            // questions gives [1, 2, 3].
            for(int i=startNumber;i<startNumber+nQuestionCount;i++){
                tempList.add(i);
            }
        }

        // Shows the list in bracket form; the Start handler clears this text right after a
        // successful start.
        dictationNumberEditText.setText(tempList.toString());

        return tempList;
    }

    public void startAutoSlideShow(){

        // Use a handler to start the auto-advance after some interval.
        mHandler = new Handler();
        // Set so the first tick speaks the block at currentBlock without waiting for an onDone.
        readyForNextWord = true;
        slideShowRunnableThread = new Runnable() {
            public void run() {

                // currentBlock passes the last index only after onDone has finished the last
                // block, which ends the dictation.
                if (currentBlock > wordBlockList.size()-1) {
                    Toast.makeText(getApplicationContext(),"Dictation Completed ",Toast.LENGTH_SHORT).show();
                    mHandler.removeCallbacks(slideShowRunnableThread);

                    restoreButton();
                }

                if (isAutoPlaying) {
                    // Nothing to speak once the list is done; the completion branch above has
                    // already handled it.
                    if (currentBlock>wordBlockList.size()-1){}
                    else if (readyForNextWord){
                        // Speaks the block and clears readyForNextWord, so later ticks skip until
                        // onDone sets it again.
                        speak_repeated_block(wordBlockList.get(currentBlock).toString(),TextToSpeech.QUEUE_ADD,"Next");

                    }
                }
                else{
                    System.out.println("System is paused");
                }


            }
        };

        task=new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, so the work is posted to mHandler, which was created
                // on the main thread by the click handler.
                mHandler.post(slideShowRunnableThread);
                // Checked after posting, so the tick that sees completion or a pause still posts
                // the Runnable once before the task cancels.
                if (currentBlock>wordBlockList.size()-1 || !isAutoPlaying){
                    System.out.println("....... Task completed.......");
                    cancel();
                }

            }
        };

        // A Pause and Resume within one tick starts this again before the old task has cancelled
        // itself, so the old timer (and its thread) is cancelled here.
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        // First tick after 10 ms, then every second; a block therefore starts up to one second
        // after the previous one finishes.
        timer.scheduleAtFixedRate(task, 10, 1000);
    }

    public void speak_repeated_block(final String word, int queueMode, String text){

        int i;
        // Cleared first, so the auto-advance Runnable cannot queue the same block again while this
        // one is playing.
        readyForNextWord=false;
        String utteranceId = null;
        // With block_repeat_count 1 the loop runs for i = 0 and 1, and both wordByWord arguments
        // evaluate to false, so each text is queued whole.
        for(i=0;i<block_repeat_count+1;i++){
            if (i==0){

                // The first block gets a fixed announcement; other blocks use the caller's label,
                // e.g. "Next Number is 7" or "Previous Number is 7".
                if (currentBlock==0){
                    speak_block("First Number is "+word,i==10,queueMode);
                }
                else
                 speak_block(text+" Number is "+word,i==10,queueMode);

            }
            else {
                // Repeats the bare number; its text has no "Number", so speak_block gives it no
                // utterance id and onStart ignores it.
                speak_block(word, i == 0, queueMode);
            }



            // Only the last silence carries the block index as its id, so onDone fires once per
            // block, after the whole block has been spoken.
            if (i==block_repeat_count)
                utteranceId=""+currentBlock;


            // QUEUE_ADD keeps the silence after the phrase just queued instead of flushing it.
            myTTS.playSilentUtterance(gap_between_blocks,TextToSpeech.QUEUE_ADD,utteranceId);

        }

        Math_Dictation_Activity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonAPI commonAPI = new CommonAPI();

                // Disables Next on the last block, since the click handler would not move past it
                // anyway.
                if (currentBlock >= wordBlockList.size()-1){
                    commonAPI.setButtonDrawable(speak_next,getResources().getColor(R.color.disable_button_color));
                    speak_next.setEnabled(false);
                }
                else{
                    speak_next.setEnabled(true);
                    commonAPI.setButtonDrawable(speak_next,getResources().getColor(R.color.spinner_holo_red_dark));
                    speak_next.setTextColor(getResources().getColor(R.color.spinner_holo_red_dark));
                }

                // Disables Previous on the first block, matching the currentBlock>0 check in its
                // click handler.
                if (currentBlock <= 0){
                    speak_previous.setEnabled(false);
                    commonAPI.setButtonDrawable(speak_previous,getResources().getColor(R.color.disable_button_color));
                    speak_previous.setTextColor(getResources().getColor(R.color.disable_button_color));
                }
                else{
                    speak_previous.setEnabled(true);
                    commonAPI.setButtonDrawable(speak_previous,getResources().getColor(R.color.spinner_holo_red_dark));
                    speak_previous.setTextColor(getResources().getColor(R.color.spinner_holo_red_dark));
                }

            }
        });



    }

    public void speak_block(String block,boolean wordByWord,int queueMode){

        StringTokenizer tokenizer = new StringTokenizer(block);


        // Runs only when wordByWord is true, speaking each space-separated token with a short
        // silence after it.
        while (tokenizer.hasMoreTokens() && wordByWord){

            String num = tokenizer.nextToken();

            myTTS.speak(num,queueMode,null,null);

                myTTS.playSilentUtterance(gap_between_words, TextToSpeech.QUEUE_ADD, null);

        }
        if (!wordByWord){
            // QUEUE_ADD waits behind earlier utterances. The announcing text doubles as the
            // utterance id that onStart inspects.
            myTTS.speak(block, TextToSpeech.QUEUE_ADD, null,block.contains("Number") ? block : null);
        }



    }

    @Override
    public void onInit(int initStatus) {


        // The progress listener and language are set only after a successful init; on failure no
        // speech is configured.
        if (initStatus == TextToSpeech.SUCCESS) {

            myTTS.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String s) {

                    // Only the announcing phrase carries an id with "Number", so the edit text is
                    // refreshed once per block, when that block starts speaking.
                    if (s != null && s.contains("Number")){
                        System.out.println("Utterance Started "+s);
                        System.out.println("------ Updating the TextView");
                        updateDictationNumberList();
                        System.out.println("-------------Updated View");
                    }


                }

                @Override
                public void onDone(String s) {

                    // Any id without "Number" is parsed as an int, so every utterance id reaching
                    // here must be numeric. Only the id equal to currentBlock sets
                    // readyForNextWord and moves to the next block. This runs on the engine's
                    // thread, so the check and the advance are posted to the UI thread, where
                    // the buttons and the timer's runnable use currentBlock.
                    if (s!=null && !s.contains("Number")){
                        final int i = Integer.parseInt(s);
                        Math_Dictation_Activity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Ignores ids from a block that is no longer current, e.g. one
                                // replaced by a Next or Previous press.
                                if (i==currentBlock){
                                    readyForNextWord=true;
                                    currentBlock++;

                                }
                            }
                        });
                    }


                }

                @Override
                public void onError(String s) {

                }
            });


            // Prefers Indian English when its voice is installed (LANG_COUNTRY_AVAILABLE or more)
            // and otherwise falls back to British English when any English is. If neither branch
            // matches, the engine's default language stays.
            if(myTTS.isLanguageAvailable(new Locale("en","IN"))
                    >= TextToSpeech.LANG_COUNTRY_AVAILABLE)

                myTTS.setLanguage(new Locale("en","IN"));

            else if(myTTS.isLanguageAvailable(Locale.UK)>= TextToSpeech.LANG_AVAILABLE)

                myTTS.setLanguage(Locale.UK);

        }
        else if (initStatus == TextToSpeech.ERROR) {

            // On error myTTS stays non-null, so the Start check for a missing engine does not
            // catch this case.
            Toast.makeText(this, "Sorry! Text To Speech failed...", Toast.LENGTH_LONG).show();
        }
    }


    public void restoreButton(){
        Math_Dictation_Activity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // These run after the post, so code that calls restoreButton still sees the old
                // flag values until the UI thread runs this.
                isAutoPlaying=false;
                isStarted=false;
                auto_play.setText("Start");
                speak_stop.setEnabled(false);
                speak_stop.setTextColor(getResources().getColor(R.color.disable_button_color));

                speak_previous.setEnabled(false);
                speak_previous.setTextColor(getResources().getColor(R.color.disable_button_color));
                (new CommonAPI()).setButtonDrawable(speak_previous,getResources().getColor(R.color.disable_button_color));

                speak_next.setEnabled(false);
                speak_next.setTextColor(getResources().getColor(R.color.disable_button_color));
                (new CommonAPI()).setButtonDrawable(speak_next,getResources().getColor(R.color.disable_button_color));

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        System.out.println("On Activity Result TTS");
        if (requestCode == TextToSpeechListener.MY_DATA_CHECK_CODE) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {

                // The null check keeps a second check result from creating another engine.
                if (myTTS == null) {
                myTTS = new TextToSpeech(this, this);
                }

            } else {
                // Any result other than a pass opens the system screen that installs voice data;
                // the engine is not created here.
                Intent installTTSIntent = new Intent();
                installTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installTTSIntent);

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("On Resume...");
        // Clears auto play so a timer still running stops at its next tick; isStarted is kept, so
        // the button resumes the same list.
        isAutoPlaying=false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // Shuts down the engine so its callbacks stop before the activity is gone.
        if (myTTS!=null){
            myTTS.stop();
            myTTS.shutdown();
        }
        //Stop the Slideshow if still running
        if (isAutoPlaying){
            // Cancels the task and its timer only when auto playing, since a paused task has
            // already cancelled itself.
            if (task!=null){
                if (mHandler != null && slideShowRunnableThread != null) {

                    mHandler.removeCallbacks(slideShowRunnableThread);
                }
                task.cancel();
                timer.cancel();
            }

        }

        System.out.println("On Destroy...");

    }


    private void pauseDictation() {
        // Does nothing unless a dictation is auto playing; a paused or idle dictation is left as
        // it is.
        if (isStarted){
            if (isAutoPlaying){
                isAutoPlaying=false;
                auto_play.setText("Resume");
                Toast.makeText(getApplicationContext(),"Dictation Paused",Toast.LENGTH_SHORT).show();
                removeOldSpeechData();

                //Stop the Slideshow if still running

                if (task!=null){
                    if (mHandler != null && slideShowRunnableThread != null) {
                        mHandler.removeCallbacks(slideShowRunnableThread);
                    }
                    task.cancel();
                    timer.cancel();
                }
            }
        }
    }


    public void addTelephoneStateListener(){
        TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);

        PhoneStateListener phoneStateListener = new PhoneStateListener(){
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                // Pauses only on a ringing call; other call states are ignored.
                if (state == TelephonyManager.CALL_STATE_RINGING){
                    pauseDictation();
                }

            }
        };

        // The listener is registered only when this method is called, and only for call state
        // changes.
        telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);


    }
}
