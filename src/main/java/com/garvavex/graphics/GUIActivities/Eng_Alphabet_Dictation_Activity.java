package com.garvavex.graphics.GUIActivities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.garvavex.graphics.Adapters.HindiListAdapter;
import com.garvavex.graphics.Adapters.WordSelectionListAdapter;
import com.garvavex.graphics.Common.CommonAPI;
import com.garvavex.graphics.Common.CommonDrawingFunctions;
import com.garvavex.graphics.Data.WordsConfigurationDataCls;
import com.garvavex.graphics.Database.WordsConfigurationDBTblCls;
import com.garvavex.graphics.Database.WordsTypeDBTblCls;
import com.garvavex.graphics.Enum.MyEnums;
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

public class Eng_Alphabet_Dictation_Activity extends AppCompatActivity implements TextToSpeech.OnInitListener {


    /**
     * Null until the voice data check passes. Every speak path assumes it is set.
     */
    private TextToSpeech myTTS;

    // Progress LV

    LinearLayout progressLV;

    // List to contain the words
    ArrayList wordBlockList;
    /**
     * Holds the same order as the rows of resourceListView.
     */
    ArrayList backUpwordObjectList;
    /**
     * In modes 2 and 3 this stays index-aligned with wordBlockList.
     */
    ArrayList wordObjectList;
    Runnable slideShowRunnableThread;
    Handler mHandler;
    TimerTask task = null;
    Timer timer = null;
    // Increase the count of the word by this much count
    int block_repeat_count = 1;
    /// 30 milliseconds Gap
    int gap_between_words = 30;
    // Time Gap between two blocks
    int gap_between_blocks = 2500;
    ImageView imageView;
    // Start position selected in the first spinner
    int startNumber;
    // Last position selected in the second spinner
    int lastNumber;
    // Current Block
    int currentBlock = 0;
    // Auto play running or not
    boolean isAutoPlaying = false;
    // Dictation Started or not
    boolean isStarted = false;
    // Ready for the next word
    boolean readyForNextWord = false;
    Intent checkTTSIntent;
    // Current Spelling Block
    TextView currentTextView;
    // Word list
    ListView resourceListView;
    ArrayList setOfPrefix = new ArrayList();
    // No of Questions to Read
    int nQuestionCount;
    // EditText for the data
    EditText dictationNumberEditText;
    Button speak_stop;
    Button auto_play;
    Context mContext;
    // Button up count of blocks
    Button blockTimeUp;
    // Button down count of blocks
    Button blockTimeDown;
    Button speak_next;
    Button speak_previous;
    // Seek bar step
    int seekBarStep = 1000;
    // Seek Bar min
    int seekBarMin = 1000;
    //// Dictation mode
    ////// Equals 1 for the alphabet dictation
    ////// Equals 2 for the words dictation
    ////// Equals 3 for learning the spelling of words
    int eng_dication_mode = 3;

    String joiningText = " Alphabet is ";
    // Visibility of Numbers
    boolean showDictationProgress = false;
    //// Show Images in View
    boolean showImage = false;
    String activityTitle = "String title";
    // Topic Wise
    int topicWise = 0;

    private InterstitialAd mInterstitialAd;

    boolean initialization = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eng_alphabet_dictation);
        // Check for the text to Speech Module
        checkTTSIntent = new Intent();
        checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        startActivityForResult(checkTTSIntent, TextToSpeechListener.MY_DATA_CHECK_CODE);

        wordBlockList = new ArrayList();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            eng_dication_mode = extras.getInt("Mode");
        } else {
            eng_dication_mode = 1;
        }

        //////////// Google Add Initialization //////////////


        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdListener(new GoogleFullScreenAdListener(this, mInterstitialAd));

        //// Banner ad listener
        final AdView mAdView = findViewById(R.id.eng_alpha_dict_adView);
        mAdView.setAdListener(new GoogleAdListener(this, mAdView));

        //////////// Google Add Initialization ends //////////////

        final Spinner endAlphabetSpinner = (Spinner) findViewById(R.id.spinner102);
        // Set the default value
        endAlphabetSpinner.setSelection(25);

        imageView = (ImageView) findViewById(R.id.eng_alpha_imageView);
        // Show Image switch

        final Switch showImageSwitch = (Switch) findViewById(R.id.switch41);
        showImageSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showImage = !showImage;
                showImageInView();
            }
        });

        // Block play buttons

        blockTimeUp = (Button) findViewById(R.id.button130);
        blockTimeDown = (Button) findViewById(R.id.button140);
        speak_stop = (Button) findViewById(R.id.eng_alpha_speak_stop);
        auto_play = (Button) findViewById(R.id.eng_alpha_play_pause);
        speak_next = (Button) findViewById(R.id.eng_alpha_speak_next);
        speak_previous = (Button) findViewById(R.id.eng_alpha_speak_previous);
        // Assign the TextView Variable
        currentTextView = (TextView) findViewById(R.id.textView370);
        // Hide the dictation EditBox by default
        dictationNumberEditText = (EditText) findViewById(R.id.eng_alpha_dictaiton_data);
        dictationNumberEditText.setAlpha((float) 0.05);

        TextView showDictationTextView = (TextView) findViewById(R.id.textView380);

        // Open DB Connection
        CommonDrawingFunctions.openDatabaseConnection(this.getApplicationContext());

        // This copies the step before the mode blocks change it. Mode 2 keeps a minimum of 1000
        // with a step of 2500, while mode 3 sets both to 65.
        seekBarMin = seekBarStep;
        // English alphabet dictation
        if (eng_dication_mode == 1) {

            // Set the value of the Image to false
            showImage = false;
            LinearLayout image_view = (LinearLayout) findViewById(R.id.eng_alpha_shoe_image_LinearLayout);
            image_view.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            seekBarStep = 1000;
            activityTitle = "English Alphabets Dictation";

        }

        // For DB words
        if (eng_dication_mode == 2) {
            showImageSwitch.setChecked(true);
            showImage = true;
            LinearLayout index_layout = (LinearLayout) findViewById(R.id.eng_alpha_seqence_LinearLayout);
            index_layout.setVisibility(View.GONE);
            seekBarStep = 2500;
            activityTitle = "English Words Dictation";
        }

        if (eng_dication_mode == 3) {
            gap_between_words = 65;
            block_repeat_count = 2;
            seekBarStep = 65;
            seekBarMin = 65;
            gap_between_blocks = 300;

            resourceListView = (ListView) findViewById(R.id.eng_dict_listview);
            TextView emptyText = (TextView) findViewById(R.id.emptyViewOfList);
            emptyText.setText("No Matching word found.\nConfigure the words with "
                    + "Manage Words Option on Home Screen");
            resourceListView.setEmptyView(emptyText);
            progressLV = (LinearLayout) findViewById(R.id.progressBarLV);

            dictationNumberEditText.setVisibility(View.GONE);
            showDictationTextView.setVisibility(View.GONE);
            findViewById(R.id.linearlayoutListView).setVisibility(View.VISIBLE);
            progressLV.setVisibility(View.GONE);
            findViewById(R.id.eng_alpha_seqence_LinearLayout).setVisibility(View.GONE);
            findViewById(R.id.eng_alpha_shoe_image_LinearLayout).setVisibility(View.GONE);
            showImageSwitch.setChecked(true);
            showImage = true;
            currentTextView.setVisibility(View.VISIBLE);
            activityTitle = "Learn English Words Spelling";
            topicWise = 0;
            ((TextView) findViewById(R.id.textView420)).setText("Word Repeat Count ");
            ((TextView) findViewById(R.id.textView400)).setText("Word Selection ");

            final Spinner wordSelectionTypeSpinner = (Spinner) findViewById(R.id.spinner101);
            ArrayList al = new ArrayList();
            al.add("Alphabet Wise");
            al.add("Topic Wise");
            CommonAPI disp = new CommonAPI();
            disp.loadSpinnerValuesInDefaultLayout(this.getApplicationContext(), wordSelectionTypeSpinner, al);
            wordSelectionTypeSpinner.setSelection(topicWise);
            wordSelectionTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    topicWise = i;
                    ArrayList list = new ArrayList<>();


                    if (topicWise == 1) {
                        WordsTypeDBTblCls typeTbl = new WordsTypeDBTblCls();
                        list = typeTbl.getDistinctWordsTypes(MyEnums.Subject.English.getCode());

                        ((TextView) findViewById(R.id.textView410)).setText("Topic Selection");
                    } else {
                        ((TextView) findViewById(R.id.textView410)).setText("Alphabet Selection");
                        String[] ls = getResources().getStringArray(R.array.eng_alphabets_list);
                        list.clear();
                        Collections.addAll(list, ls);
                    }
                    // The end spinner's listener starts a Task only while this flag is false. The
                    // flag is true just for the reload below.
                    initialization = true;
                    CommonAPI disp = new CommonAPI();
                    disp.loadSpinnerValuesInDefaultLayout(getApplicationContext(), endAlphabetSpinner, list);
                    initialization = false;

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


            endAlphabetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (!initialization) {
                        Task task = new Task();
                        task.execute();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }


        mContext = getApplicationContext();
        showDictationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The box stays in the layout at 0.05 alpha. The label toggles it around 0.5 and
                // tints its first non-null compound drawable to match.
                double index_alpha = dictationNumberEditText.getAlpha();
                if (index_alpha < 0.5) {

                    Drawable[] tempArray = showDictationTextView.getCompoundDrawables();

                    for (int i = 0; i < tempArray.length; i++) {
                        if (tempArray[i] != null) {
                            tempArray[i].setTint(getResources().getColor(R.color.colorPrimaryDark));
                            break;
                        }
                    }
                    dictationNumberEditText.setAlpha((float) 1);
                } else {

                    Drawable[] tempArray = showDictationTextView.getCompoundDrawables();

                    for (int i = 0; i < tempArray.length; i++) {
                        if (tempArray[i] != null) {
                            tempArray[i].setTint(getResources().getColor(R.color.disable_button_color));
                            break;
                        }
                    }
                    dictationNumberEditText.setAlpha((float) 0.05);

                }
            }
        });

        addSeekbarAction();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(activityTitle);


        }

        speak_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Increment current block and play

                boolean playButtonStatus = isAutoPlaying;

                if (isStarted && currentBlock < wordBlockList.size() - 1) {

                    // Disabled until speak_repeated_block re-enables it on the UI thread. A double
                    // tap cannot then skip two blocks.
                    speak_next.setEnabled(false);
                    CommonAPI disp = new CommonAPI();
                    disp.setButtonDrawable(speak_next, getResources().getColor(R.color.disable_button_color));
                    removeOldSpeechData();

                    // Once onDone has already advanced currentBlock (readyForNextWord true), it
                    // points at the block not yet spoken, so it is left as is.
                    if (!readyForNextWord)
                        currentBlock++;

                    speak_repeated_block(1, "Next");
                }
            }
        });

        // Previous button Working
        speak_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Decrement current block and play

                boolean playButtonStatus = isAutoPlaying;

                if (isStarted && currentBlock > 0) {
                    removeOldSpeechData();
                    // Once onDone has already advanced currentBlock (readyForNextWord true), the
                    // index is left as is. The bounds check covers an index that was advanced past
                    // the end.
                    if (!readyForNextWord)
                        currentBlock--;
                    if (currentBlock >= 0 && currentBlock <= (wordBlockList.size() - 1))
                        speak_repeated_block(1, "Previous");
                }
            }
        });


        auto_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!isStarted) {
                    wordBlockList = processTextToBlock();
                    if (wordBlockList.size() <= 0) {
                        Toast.makeText(getApplicationContext(), "Select the Words to be learned", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (myTTS == null) {
                        Toast.makeText(getApplicationContext(), "Text to Speech Service Not found. Dictation can not be started" +
                                "", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    currentTextView.setText("");
                    dictationNumberEditText.setText("");
                    isStarted = true;
                    // -1 means nothing spoken yet. The increment below brings it to 0 before the
                    // first tick.
                    currentBlock = -1;
                    readyForNextWord = false;
                    speak_stop.setEnabled(true);
                    speak_stop.setTextColor(getResources().getColor(R.color.spinner_holo_red_dark));
                }
                isAutoPlaying = !isAutoPlaying;

                if (isAutoPlaying) {
                    auto_play.setText("Pause");
                    // This increment runs on every switch into playing. A fresh start turns -1
                    // into 0, and a resume moves one block forward, unless onDone has already
                    // moved it past the finished block (readyForNextWord true).
                    if (isStarted && !readyForNextWord)
                        // Increment this -1 by 1 to get 0 position i.e 1st block in list
                        currentBlock++;

                    startAutoSlideShow();

                } else {
                    auto_play.setText("Resume");
                    Toast.makeText(getApplicationContext(), "Paused", Toast.LENGTH_SHORT).show();
                    removeOldSpeechData();
                    currentTextView.setText("");

                }
            }
        });


        speak_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (myTTS != null)
                    myTTS.stop();

                Toast.makeText(getApplicationContext(), "Dictation Stopped", Toast.LENGTH_SHORT).show();

                restoreButton();

            }
        });

        restoreButton();

    }

    public void addTelephoneStateListener() {
        // Pause Functionality when a call is received
        TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        PhoneStateListener phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Only the ringing state pauses playback. Ending a call does not resume it.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    //Incoming call: Pause Dictation
                    pauseDictation();
                }
            }
        };
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        new CommonAPI().showFullScreenAd(getApplicationContext(), mInterstitialAd);
        System.out.println("On BackPressed...");

    }


    /**
     * The image shows only while a dictation is started and currentBlock is inside wordObjectList.
     */
    public void showImageInView() {
        if (showImage && isStarted && currentBlock < wordObjectList.size()) {

            imageView.setVisibility(View.VISIBLE);
            WordsConfigurationDataCls singleWord = (WordsConfigurationDataCls) wordObjectList.get(currentBlock);
            String words_en_Name = singleWord.getWords_Spelling();
            Drawable img = singleWord.getDrawableImageForWord(getApplicationContext());

            imageView.setImageDrawable(img);
            if (isAutoPlaying)
                currentTextView.setText(words_en_Name.toUpperCase());


        } else
            imageView.setVisibility(View.GONE);
    }

    public void addSeekbarAction() {
        // Add action for seekbar

        final SeekBar valueSeekBar = (SeekBar) findViewById(R.id.seekBar20);

        valueSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                if (eng_dication_mode == 3) {
                    // In mode 3 the seek bar sets repeats, not speed. Progress 0 still speaks each
                    // word once.
                    block_repeat_count = seekBar.getProgress();
                    Toast.makeText(getApplicationContext(), "Word Repetition Count is Updated", Toast.LENGTH_SHORT).show();
                } else {
                    int progress = seekBar.getProgress();
                    // A higher progress gives a shorter gap. In mode 1, progress 4 gives 1000 +
                    // 1000 * 6 = 7000 ms. In mode 2, progress 10 gives 1000 ms.
                    gap_between_blocks = seekBarMin + seekBarStep * (10 - progress);
                    Toast.makeText(getApplicationContext(), "Dictation Speed is Updated ", Toast.LENGTH_SHORT).show();
                }
            }
        });


        if (eng_dication_mode == 3) {
            // This runs after the mode setup in onCreate. It replaces the mode 3 default repeat
            // count, or the gap for other modes, with the seek bar's current value.
            block_repeat_count = valueSeekBar.getProgress();
        } else
            gap_between_blocks = seekBarMin + seekBarStep * (10 - valueSeekBar.getProgress());

    }

    public void setListView() {

        resourceListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        // Set the values provided by the starting and the ending string

        Spinner firstAlphabetSpinner = (Spinner) findViewById(R.id.spinner102);

        final ArrayList list = new ArrayList();
        list.add(firstAlphabetSpinner.getSelectedItem().toString());
        CommonDrawingFunctions.openDatabaseConnection(getApplicationContext());

        if (topicWise == 1) {
            WordsConfigurationDBTblCls wco = new WordsConfigurationDBTblCls();
            backUpwordObjectList = wco.getWordsConfigurationList(list, 1);
        } else {
            WordsConfigurationDBTblCls wco = new WordsConfigurationDBTblCls();
            backUpwordObjectList = wco.getWordsConfigurationListByAlphabets(list, 1);
        }
        // The shuffled order becomes the list order. updateSelectedTopicDetails maps checked
        // positions back into this list by index.
        Collections.shuffle(backUpwordObjectList);
        list.clear();
        for (int i = 0; i < backUpwordObjectList.size(); i++) {
            WordsConfigurationDataCls singleWord = (WordsConfigurationDataCls) backUpwordObjectList.get(i);
            list.add(singleWord.getWords_Spelling());
        }


        if (resourceListView.getChoiceMode() == ListView.CHOICE_MODE_SINGLE) {
            final HindiListAdapter hindiListAdapter = new HindiListAdapter(this, android.R.layout.simple_list_item_single_choice, list.toArray(), MyEnums.Subject.English.getCode());

            // setListView runs from Task.doInBackground, off the UI thread, so the adapter is set
            // on the UI thread.
            this.runOnUiThread(new Runnable() {
                public void run() {
                    resourceListView.setAdapter(hindiListAdapter);
                }
            });
        } else {
            final HindiListAdapter hindiListAdapter = new HindiListAdapter(this, android.R.layout.simple_list_item_multiple_choice, list.toArray(), MyEnums.Subject.English.getCode());

            this.runOnUiThread(new Runnable() {
                public void run() {
                    resourceListView.setAdapter(hindiListAdapter);
                }
            });
        }

        resourceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SparseBooleanArray checked = resourceListView.getCheckedItemPositions();

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseDictation();
    }

    private void pauseDictation() {
        if (isStarted) {
            if (isAutoPlaying) {
                isAutoPlaying = false;
                auto_play.setText("Resume");
                Toast.makeText(getApplicationContext(), "Dictation Paused", Toast.LENGTH_SHORT).show();
                removeOldSpeechData();

                // This leaves currentBlock where it is. Resume continues from that point through
                // the increment in the auto play handler.
                if (task != null) {
                    if (mHandler != null && slideShowRunnableThread != null) {
                        mHandler.removeCallbacks(slideShowRunnableThread);
                    }
                    task.cancel();
                    timer.cancel();
                }
            }

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (myTTS != null)
            myTTS.stop();

    }

    private void setGridView() {
        if (eng_dication_mode == 3) {
            ArrayList list = new ArrayList();
            Spinner firstAlphabetSpinner = (Spinner) findViewById(R.id.spinner102);
            list.add(firstAlphabetSpinner.getSelectedItem().toString());

            CommonDrawingFunctions.openDatabaseConnection(getApplicationContext());
            WordsConfigurationDBTblCls wco = new WordsConfigurationDBTblCls();
            wordObjectList = wco.getAllWordsConfigurationList(list);

            // Now shuffle it
            Collections.shuffle(wordObjectList);

            list.clear();
            for (int i = 0; i < wordObjectList.size(); i++) {
                WordsConfigurationDataCls singleWord = (WordsConfigurationDataCls) wordObjectList.get(i);
                list.add(singleWord.getWords_Spelling());
            }
            WordSelectionListAdapter adapter = new WordSelectionListAdapter(this, android.R.layout.simple_list_item_single_choice, MyEnums.Subject.English.getCode(), wordObjectList);
            ListView gridview = (ListView) findViewById(R.id.eng_dict_listview);

            gridview.setAdapter(adapter);

        }

    }

    public void updateDictationNumberList() {
        // Show the blocks spoken so far

        if (eng_dication_mode == 3)
            return;
        // Now process the text
        String currentNumbers = "";
        // This joins blocks 0 through currentBlock. For blocks "C", "A", "Q" at currentBlock 1, it
        // gives "C A ". Once onDone has passed the last block, it stops at the list's end.
        for (int i = 0; i <= currentBlock && i < wordBlockList.size(); i++)
            currentNumbers = currentNumbers + wordBlockList.get(i) + " ";
        dictationNumberEditText.setText(currentNumbers);
        // The cursor is kept at the end, so the newest block stays in view.
        dictationNumberEditText.setSelection(dictationNumberEditText.getText().length());
    }

    public void removeOldSpeechData() {
        if (myTTS != null)
            myTTS.stop();

        updateDictationNumberList();
    }

    public ArrayList processTextToBlock() {


        ArrayList blockList = new ArrayList();

        if (eng_dication_mode == 1) {

            // Get all the English alphabets available


            String[] singleCharNumberList = getResources().getStringArray((R.array.eng_alphabets_list));

            // Set the values provided by the starting and the ending string
            Switch randomEntry = (Switch) findViewById(R.id.switch40);
            Spinner firstSpinner = (Spinner) findViewById(R.id.spinner101);
            Spinner secondSpinner = (Spinner) findViewById(R.id.spinner102);

            startNumber = firstSpinner.getSelectedItemPosition();
            lastNumber = secondSpinner.getSelectedItemPosition();
            nQuestionCount = lastNumber - startNumber;

            if (lastNumber - startNumber < nQuestionCount) {
                Toast.makeText(getApplicationContext(), "Difference between last and first " +
                        "number should be greater than no of questions selected", Toast
                        .LENGTH_LONG).show();
                return blockList;
            }

            // Both spinner positions are inclusive. Positions 0 to 25 give 26 entries. If the last
            // position is before the first, the list is empty, and auto play refuses to start.
            for (int i = startNumber; i <= lastNumber; i++)
                blockList.add(singleCharNumberList[i]);
            // Shuffle unless the sequence switch is on

            if (!randomEntry.isChecked())
                Collections.shuffle(blockList);

        } else if (eng_dication_mode == 2) {
            // Get the words from DB
            ArrayList list = new ArrayList();
            list.add("a");
            list.add("b");
            CommonDrawingFunctions.openDatabaseConnection(getApplicationContext());
            WordsConfigurationDBTblCls wco = new WordsConfigurationDBTblCls();
            wordObjectList = wco.getAllWordsConfigurationListByAlphabetsAndCount(list, 1);
            list.clear();
            for (int i = 0; i < wordObjectList.size(); i++) {
                WordsConfigurationDataCls singleWord = (WordsConfigurationDataCls) wordObjectList.get(i);
                list.add(singleWord.getWords_Spelling());
            }
            // The spellings match wordObjectList index for index. speak_repeated_block reads both
            // lists with currentBlock.
            blockList = list;


            joiningText = " Word is ";


        } else if (eng_dication_mode == 3) {
            blockList = updateSelectedTopicDetails((ListView) findViewById(R.id.eng_dict_listview));
            joiningText = " Word is ";

        }


        return blockList;
    }

    /**
     * This replaces both wordBlockList and wordObjectList, keeping them index-aligned, and returns
     * the new wordBlockList.
     */
    public ArrayList updateSelectedTopicDetails(ListView lv) {

        int count = lv.getCheckedItemCount();
        SparseBooleanArray checkedPositions = lv.getCheckedItemPositions();
        System.out.println("Checked Count" + count + "," + lv.getCheckedItemPositions());

        wordBlockList = new ArrayList();
        wordObjectList = new ArrayList();
        // The keys come in ascending position order. An entry can be false for a row that was
        // unchecked again, so each one is tested.
        for (int i = 0; i < checkedPositions.size(); i++) {
            int pos = checkedPositions.keyAt(i);


            if (checkedPositions.get(pos)) {
                // Positions index backUpwordObjectList because the adapter was built from it in
                // the same order.
                WordsConfigurationDataCls singleWord = (WordsConfigurationDataCls) backUpwordObjectList.get(pos);
                wordObjectList.add(singleWord);
                wordBlockList.add(singleWord.getWords_Spelling());

            }
        }

        return wordBlockList;
    }

    public void startAutoSlideShow() {
        // Create a timer Object for auto slide show

        mHandler = new Handler();
        // Setting this lets the first tick speak at once; speak_repeated_block clears it until the
        // block finishes.
        readyForNextWord = true;

        // The runnable runs on the UI thread through mHandler. It speaks only when
        // readyForNextWord is set, which onDone does once the current block's last silence ends.
        slideShowRunnableThread = new Runnable() {
            @Override
            public void run() {

                // currentBlock passes the last index only when onDone advances it after the final
                // block's closing silence, so this is where a finished dictation resets the
                // buttons.
                if (currentBlock > wordBlockList.size() - 1) {
                    Toast.makeText(getApplicationContext(), "Dictation Completed ", Toast.LENGTH_SHORT).show();

                    mHandler.removeCallbacks(slideShowRunnableThread);
                    restoreButton();

                }

                if (isAutoPlaying) {
                    // Speak the current Block number
                    if (currentBlock <= wordBlockList.size() - 1 && readyForNextWord)
                        speak_repeated_block(1, "Next");
                } else {
                    System.out.println("System is paused");
                }
            }
        };

        // Create a task to update the slide show at regular interval
        task = new TimerTask() {
            @Override
            public void run() {
                // The Timer fires every 1000 ms after a 10 ms delay. It stops itself once the list
                // is done or auto play is off, so each start schedules a new Timer and cancels
                // the one before.
                mHandler.post(slideShowRunnableThread);

                // Now check if the thread has finished its turn
                if (currentBlock > wordBlockList.size() - 1 || !isAutoPlaying) {
                    // Stop rotating
                    System.out.println("....... Task completed.......");
                    cancel();

                }
            }
        };

        // Create a timer object to execute this task after every one second
        // Also add a delay of 10 milliseconds
        // A Pause and Resume within one tick comes here before the old task has cancelled
        // itself, so the old timer (and its thread) is cancelled first.
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        timer.scheduleAtFixedRate(task, 10, 1000);

    }


    /**
     * Spells a word letter by letter and folds two equal neighbours into "double". For example,
     * "apple" gives "a double p l e ". Three in a row, "aaa", gives "double a a ". An empty word
     * gives "". The comparison is case sensitive.
     */
    public String get_spelling_of_word(String word) {

        //Word Details
        int nLength = word.length();
        String spoken_word = "";

        for (int i = 0; i < nLength; i++) {

            if (i < nLength - 1) {
                // Check for double entry of characters
                if (word.charAt(i) == word.charAt(i + 1)) {
                    // The pair is consumed whole, so the next check starts after the second
                    // letter.
                    spoken_word = spoken_word + "double " + word.charAt(i) + " ";
                    i++;
                } else
                    spoken_word = spoken_word + word.charAt(i) + " ";
            } else
                spoken_word = spoken_word + word.charAt(i) + " ";
        }

        return spoken_word;

    }

    public void speak_repeated_block(int playMode, String value) {
        // Speak the current block block_repeat_count + 1 times

        String spoken_word = wordBlockList.get(currentBlock).toString();// Set a default value

        if (eng_dication_mode == 2 || eng_dication_mode == 3) {
            WordsConfigurationDataCls singleWord = (WordsConfigurationDataCls) wordObjectList.get(currentBlock);
            spoken_word = singleWord.getWords_Spelling();
            showImageInView();
        }

        if (eng_dication_mode == 1 || eng_dication_mode == 2) {

            // This is reset on every block, so modes 1 and 2 both announce with " Alphabet is ",
            // and onStart and onDone match against this same text.
            joiningText = " Alphabet is ";

            readyForNextWord = false;


            // Create a single block as String and repeat block_length number of
            // times for repeating
            String playLocation = null;
            // Each block is heard block_repeat_count + 1 times. With count 1 at block 2 that is
            // "Next Alphabet is C", a silence, "C", then a silence with id "2".
            for (int m = 0; m < block_repeat_count + 1; m++) {
                // Code to speak the String blockwise one by one
                if (m == 0) {
                    // The first pass announces the block. The m == 10 argument is always false, so
                    // the announcement goes out whole, and its text becomes its utterance id.
                    if (currentBlock == 0)
                        speak_block("First " + joiningText + spoken_word, m == 10, playMode, "block" + " as Id");
                    else
                        speak_block(value + joiningText + spoken_word, m == 10, playMode, "block" + " as Id");
                } else
                    speak_block(spoken_word, m == 0, playMode, "");

                // Only the closing silence of the last pass gets the block number as its id.
                // onDone waits for that id, so the block plays all block_repeat_count + 1 times
                // before auto play moves on.
                if (m == block_repeat_count)
                    playLocation = currentBlock + "";


                //  Add Empty String
                myTTS.playSilentUtterance(gap_between_blocks, TextToSpeech.QUEUE_ADD, playLocation);

                // Check if the dictation is completed
                if (currentBlock == wordBlockList.size() - 1 && m == block_repeat_count) {
                    speak_block("Dictation Completed", false, TextToSpeech.QUEUE_ADD, "");

                }

            }
        } else if (eng_dication_mode == 3) {
            readyForNextWord = false;
            String joinString = "";
            // Create a single block as String and repeat block_length number of
            // times for repeating
            for (int m = 0; m < block_repeat_count + 1; m++) {

                // Code to speak the String blockwise one by one
                if (m == 0)
                    joinString = joiningText;
                else
                    joinString = "";

                // Mode 3 pass: the spelled letters, each followed by gap_between_words, then
                // gap_between_blocks of silence, then the whole word, then another silence.
                speak_block(get_spelling_of_word(spoken_word), true, TextToSpeech.QUEUE_ADD, "");
                //  Add Empty String
                myTTS.playSilentUtterance(gap_between_blocks, TextToSpeech.QUEUE_ADD, "");

                // joinString is non-empty only on the first pass, so only then does the word get
                // an utterance id (the word itself).
                speak_block(spoken_word, false, TextToSpeech.QUEUE_ADD, joinString);

                // This is set after the word is queued, so only the trailing silence of the last
                // pass carries the block number that onDone waits for.
                if (m == block_repeat_count)
                    joinString = currentBlock + "";


                //  Add Empty String
                myTTS.playSilentUtterance(gap_between_blocks, TextToSpeech.QUEUE_ADD, joinString);

                // Check if the dictation is completed
                if (currentBlock == wordBlockList.size() - 1 && m == block_repeat_count) {
                    speak_block("Dictation Completed", false, TextToSpeech.QUEUE_ADD, "");
                }
            }
        }
        // Update the status of the buttons
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                CommonAPI disp = new CommonAPI();
                // Next is disabled at the last block and Previous at the first. The else branches
                // restore their enabled colours.
                if (currentBlock >= wordBlockList.size() - 1) {
                    disp.setButtonDrawable(speak_next, getResources().getColor(R.color.disable_button_color));
                    speak_next.setEnabled(false);
                } else {
                    speak_next.setEnabled(true);
                    disp.setButtonDrawable(speak_next, getResources().getColor(R.color.spinner_holo_red_dark));
                    speak_next.setTextColor(getResources().getColor(R.color.spinner_holo_red_dark));
                }

                if (currentBlock <= 0) {
                    speak_previous.setEnabled(false);
                    disp.setButtonDrawable(speak_previous, getResources().getColor(R.color.disable_button_color));
                    speak_previous.setTextColor(getResources().getColor(R.color.disable_button_color));
                } else {
                    speak_previous.setEnabled(true);
                    disp.setButtonDrawable(speak_previous, getResources().getColor(R.color.spinner_holo_red_dark));
                    speak_previous.setTextColor(getResources().getColor(R.color.spinner_holo_red_dark));
                }

            }
        });
    }

    public void speak_block(String spoken_text, boolean word_by_word, int queueMode, String joinString) {

        // Each space-separated token is spoken separately, followed by a gap_between_words
        // silence. "double p" becomes two utterances.
        if (word_by_word) {

            // Present the words with Gap to present the double words
            StringTokenizer st = new StringTokenizer(spoken_text);
            while (st.hasMoreTokens()) {
                String current_words = st.nextToken();
                myTTS.speak(current_words, queueMode, null, null);
                //  Add Empty String
                myTTS.playSilentUtterance(gap_between_words, TextToSpeech.QUEUE_ADD, joinString);
            }
        } else {
            // queueMode is not used here; whole text is always added to the queue.
            String spoken_success_id = null;
            // Use the text as utterance id when a join string is given
            if (joinString != null & !joinString.isEmpty())
                spoken_success_id = spoken_text;
            myTTS.speak(spoken_text, TextToSpeech.QUEUE_ADD, null, spoken_success_id);
        }

    }


    @Override
    public void onInit(final int status) {
        if (status == TextToSpeech.SUCCESS) {
            myTTS.setOnUtteranceProgressListener(new UtteranceProgressListener() {

                @Override
                public void onDone(String utteranceId) {
                    // Now check for the next word to be spoken

                    if (utteranceId != null && !utteranceId.contains(joiningText)) {

                        try {
                            // Only the closing silence of a block's last pass carries the block
                            // number as its id. When it finishes and still matches currentBlock,
                            // the index moves on and the timer runnable may speak the next block.
                            // Ids that are not numbers, like spoken text or empty ids, fail to
                            // parse and are ignored. This runs on the engine's thread, so the
                            // match and the move are posted to the UI thread, where the buttons
                            // and the timer runnable use currentBlock.
                            final int finishedBlock = Integer.parseInt(utteranceId);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (finishedBlock == Eng_Alphabet_Dictation_Activity.this.currentBlock) {
                                        readyForNextWord = true;
                                        Eng_Alphabet_Dictation_Activity.this.currentBlock = finishedBlock + 1;

                                    }
                                }
                            });
                        } catch (Exception e) {

                        }
                    }


                }

                @Override
                public void onError(String utteranceId) {

                }

                @Override
                public void onStart(final String utteranceId) {


                    // In modes 1 and 2 the id containing joiningText is the "... Alphabet is X"
                    // announcement. In mode 3 it is the silence after the first pass's word.
                    // Either way, the display catches up as that utterance starts. This runs on
                    // the engine's thread, so the views are changed on the UI thread.
                    if (utteranceId != null && utteranceId.contains(joiningText)) {
                        System.out.println("Utterance Started " + utteranceId);

                        System.out.println("------ Updating the TextView");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (eng_dication_mode == 3)
                                    currentTextView.setText("" + wordBlockList.get(currentBlock));

                                updateDictationNumberList();
                            }
                        });
                        System.out.println("-------------Updated View");

                    }

                }
            });

            // An installed country voice reports LANG_COUNTRY_AVAILABLE or more. Indian English
            // is taken when its voice is there, else British English when any English is. If
            // neither check matches, the engine keeps its current language.
            if (myTTS.isLanguageAvailable(new Locale("en", "IN")) >= TextToSpeech.LANG_COUNTRY_AVAILABLE)
                myTTS.setLanguage(new Locale("en", "IN"));
            else if (myTTS.isLanguageAvailable(Locale.UK) >= TextToSpeech.LANG_AVAILABLE)
                myTTS.setLanguage(Locale.UK);
        } else if (status == TextToSpeech.ERROR) {
            Toast.makeText(this, "Sorry! Text To Speech failed...", Toast.LENGTH_LONG).show();
        }
    }

    public void restoreButton() {
        // Update the status of the buttons
        runOnUiThread(new Runnable() {

            public void run() {

                // This does not reset currentBlock. The auto play handler sets it to -1 on the
                // next start.
                isAutoPlaying = false;
                isStarted = false;
                currentTextView.setText("");

                auto_play.setText("Start");
                speak_stop.setEnabled(false);
                speak_stop.setTextColor(getResources().getColor(R.color.disable_button_color));
                speak_previous.setEnabled(false);
                speak_previous.setTextColor(getResources().getColor(R.color.disable_button_color));
                CommonAPI disp = new CommonAPI();
                disp.setButtonDrawable(speak_previous, getResources().getColor(R.color.disable_button_color));

                speak_next.setEnabled(false);
                speak_next.setTextColor(getResources().getColor(R.color.disable_button_color));
                disp.setButtonDrawable(speak_next, getResources().getColor(R.color.disable_button_color));
                if (eng_dication_mode == 3)
                    imageView.setImageDrawable(null);

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("On Activity Result TTS");
        if (requestCode == TextToSpeechListener.MY_DATA_CHECK_CODE) {
            // myTTS is created only when the voice data check passes. Otherwise the installer
            // opens, myTTS stays null, and auto play refuses to start.
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                //the user has the necessary data (files) - so we can go ahead
                if (myTTS == null)
                    myTTS = new TextToSpeech(this, this);
            } else {
                //the user has not done the necessary data installations - so we need to have it done
                Intent installIntent = new Intent();
                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);
            }

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myTTS != null) {
            myTTS.stop();
            myTTS.shutdown();
        }
        // Timer callbacks are cancelled only if auto play is still running. pauseDictation has
        // already cancelled them otherwise.
        if (isAutoPlaying && task != null) {
            if (mHandler != null && slideShowRunnableThread != null) {
                mHandler.removeCallbacks(slideShowRunnableThread);
            }
            task.cancel();
            timer.cancel();

        }
        System.out.println("On Destroy...");

    }

    // Class to load data on Separate Thread
    class Task extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            progressLV.setVisibility(View.VISIBLE);
            resourceListView.setVisibility(View.GONE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean isExecuted) {
            progressLV.setVisibility(View.GONE);
            resourceListView.setVisibility(View.VISIBLE);

            super.onPostExecute(isExecuted);
        }

        @Override
        protected Boolean doInBackground(final String... params) {
            try {


                setListView();
                // Task's progress view is shown before this and hidden afterwards, whether or not
                // setListView throws.
                Thread.sleep(100);

                return (true);
            } catch (Exception ex) {
                ex.printStackTrace();

            }
            return (false);
        }
    }
}
