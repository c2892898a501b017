/*
 * Runs a timed picture-spelling quiz: onCreate loads the word records for the chosen topics,
 * shuffles them and trims them to the requested question count. Each question shows a word's image
 * with either four spelling choices or a letter keyboard for typing. Starting from the options
 * menu resets the score and launches a java.util.Timer that posts a Runnable to a main-thread
 * Handler once a second; the Runnable counts timeInSecond down and moves to the next question when
 * it reaches zero. The lock button scores the current answer, counting a bonus when it comes
 * within the first half of the time, and then advances. The flags isStarted, isQuizStopped and
 * isCompleted are shared by the buttons, the Timer thread and the Runnable, and decide whether a
 * tick counts down, swaps to the tips layout, or ends the quiz by opening EvaluationResult with
 * the totals.
 */
package com.garvavex.graphics.GUIActivities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.garvavex.graphics.Adapters.KeyBoardGridAdapter;
import com.garvavex.graphics.Common.CommonAPI;
import com.garvavex.graphics.Common.CommonDrawingFunctions;
import com.garvavex.graphics.Data.WordsConfigurationDataCls;
import com.garvavex.graphics.Database.WordsConfigurationDBTblCls;
import com.garvavex.graphics.Enum.MyEnums;
import com.garvavex.graphics.Listeners.GoogleAdListener;
import com.garvavex.graphics.Listeners.GoogleFullScreenAdListener;
import com.garvavex.graphics.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds all quiz state in fields, so the click listeners, the Timer thread's task and the
 * Handler's Runnable all read and write the same counters and flags.
 */
public class Evaluation extends AppCompatActivity {

    LinearLayout mainLV, showTipLV;
    RadioButton optionA, optionB, optionC, optionD;
    ImageView imageView;
    TextView timerTV, textView, questionTV;
    ArrayList<String> selectedTopicDetailList;
    ArrayList<WordsConfigurationDataCls> wordsConfigurationDataClsArrayList;
    int subjectType;
    Button lockAnswerBtn, backBtn;
    int currentImagePosition = 0;
    /**
     * correctChoiceIndex is the 0-based option (A to D) that holds the right spelling;
     * generateMCQOptions sets it, and it is -1 before any MCQ question. totalKeyCount is the
     * number of keys updateKeyboard pads the typing keyboard up to.
     */
    int correctChoiceIndex = -1, totalKeyCount = 12;
    private InterstitialAd mInterstitialAd;
    int questionCount = 0, timeGap = 0;
    TextView questionNoTV;
    TimerTask task = null;  //main task
    Timer timer = null;  //runs task
    /**
     * Timer start delay and tick period in milliseconds: the first tick comes 10 ms after start,
     * then one follows each second.
     */
    int delay = 10;
    int period = 1000;
    /**
     * timeInSecond is the seconds left for the current question, counting down from maxTime; the
     * Time_Gap extra replaces maxTime.
     */
    int timeInSecond = 1, maxTime = 30;
    Button startQuiz, stopQuiz;
    /**
     * Run-state flags read by the Timer task and the Runnable: a tick counts down only while
     * isStarted holds; otherwise isQuizStopped leads to stopPuzzle and isCompleted leads to
     * onQuizCompletion.
     */
    boolean isQuizStopped = false, isStarted = false, isCompleted = false;
    /**
     * Collects the seconds still left on the clock each time an answer is locked.
     */
    ArrayList timeTakenInSolving = new ArrayList();
    /**
     * puzzleType is the Puzzle_Type extra plus one and is compared with the MyEnums.QuizType
     * codes; the two counters feed the result screen.
     */
    int puzzleType = 1, puzzleStatus = -1, rightAnswerCount = 0, bounsPointCount = 0;
    RadioGroup optionRadioGroup;
    Handler mHandler;
    Runnable slideShowRunnableThread;
    MenuItem startPuzzleMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);

        mainLV = (LinearLayout) findViewById(R.id.mainLV);
        showTipLV = (LinearLayout) findViewById(R.id.ShowPuzzleTips);

        AdView mAdView = findViewById(R.id.adViewEval);
        mAdView.setAdListener(new GoogleAdListener(this, mAdView));

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdListener(new GoogleFullScreenAdListener(this, mInterstitialAd));


        ActionBar actionBar = getSupportActionBar();
        // The title below needs the subject before the other extras are read.
        subjectType = getIntent().getIntExtra("Subject_Type", subjectType);

        if (actionBar != null) {

            if (subjectType == MyEnums.Subject.Hindi.getCode()) {
                CommonDrawingFunctions.setTitleFontHind1(getApplicationContext(), actionBar, "Evaluation Quiz");
            } else {
                actionBar.setTitle("Evaluation Quiz");

            }

        }

        optionA = (RadioButton) findViewById(R.id.optionA);
        optionB = (RadioButton) findViewById(R.id.optionB);
        optionC = (RadioButton) findViewById(R.id.optionC);
        optionD = (RadioButton) findViewById(R.id.optionD);
        questionNoTV = (TextView) findViewById(R.id.questionNoTV);
        questionTV = (TextView) findViewById(R.id.textView24);
        timerTV = (TextView) findViewById(R.id.textView23);

        imageView = (ImageView) findViewById(R.id.imageView4);
        lockAnswerBtn = (Button) findViewById(R.id.button7);
        backBtn = (Button) findViewById(R.id.button9);
        startQuiz = (Button) findViewById(R.id.statQuiz);
        stopQuiz = (Button) findViewById(R.id.stopQuiz);
        LinearLayout textViewLayout = (LinearLayout) findViewById(R.id.correctAnswerLayout);
        GridView gridView = (GridView) findViewById(R.id.lowerGridView);

        optionRadioGroup = (RadioGroup) findViewById(R.id.optionRadioGroup);

        startQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        stopQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isQuizStopped = true;
                isStarted = false;
                isCompleted = false;

            }
        });


        // Without extras the word list stays null and questionCount stays 0.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            selectedTopicDetailList = extras.getStringArrayList("Topic_Details");
            subjectType = extras.getInt("Subject_Type");
            // Shifted by one so the index from the caller lines up with the QuizType codes.
            puzzleType = extras.getInt("Puzzle_Type") + 1;
            questionCount = extras.getInt("Question_Count");
            // The Time_Gap extra becomes the per-question countdown length in seconds.
            maxTime = extras.getInt("Time_Gap");


            WordsConfigurationDBTblCls wordsConfigurationDBTblCls = new WordsConfigurationDBTblCls();
            wordsConfigurationDataClsArrayList = wordsConfigurationDBTblCls.getAllWordsConfigurationList(selectedTopicDetailList);
            // Shuffled once here so each run asks the words in a fresh order; all later indexing
            // uses this order.
            Collections.shuffle(wordsConfigurationDataClsArrayList);

            // A count of 0 means every loaded word, and a larger count is capped at the list size;
            // for example, asking for 20 from 12 words gives 12.
            if (questionCount != 0) {
                questionCount = Math.min(questionCount, wordsConfigurationDataClsArrayList.size());
            } else {
                questionCount = wordsConfigurationDataClsArrayList.size();
            }

        }


        lockAnswerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // checkAnswer returns -1 for no answer, 0 for a wrong answer and 1 for a right
                // one.
                int ans = checkAnswer();

                // An empty answer leaves the question, the clock and the score unchanged.
                if (ans < 0) {
                    Toast.makeText(getApplicationContext(), "No Answer is entered for the Question", Toast.LENGTH_SHORT).show();
                    return;
                }


                if (ans == 0) {
                    Toast.makeText(getApplicationContext(), "Wrong Answer", Toast.LENGTH_SHORT).show();
                }

                if (ans > 0) {
                    rightAnswerCount++;
                    // maxTime minus timeInSecond is the seconds already used. With maxTime 30,
                    // locking with 18 left means 12 used, which is at most 15, so a bonus; with 10
                    // left, 20 are used, so the toast reports 20 Sec.
                    if ((maxTime - timeInSecond) <= (maxTime * 0.5)) {
                        bounsPointCount++;
                        Toast.makeText(getApplicationContext(), "Bonus Point", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Correct Answer in " + (maxTime - timeInSecond) + " Sec", Toast.LENGTH_SHORT).show();
                    }

                }


                // Stores the remaining seconds on the word for a right answer and 0 for a wrong
                // one.
                wordsConfigurationDataClsArrayList.get(currentImagePosition).setWordTypeStatus(ans * timeInSecond);
                timeTakenInSolving.add(timeInSecond);

                // Moves on until the last of the questionCount questions; locking the last one
                // only sets the completed flags, and the next tick's Runnable then runs
                // onQuizCompletion.
                if (currentImagePosition < questionCount - 1) {
                    currentImagePosition++;
                    showQuestion();
                } else {


                    isCompleted = true;
                    isStarted = false;
                    isQuizStopped = false;
                    Toast.makeText(getApplicationContext(), " Quiz Completed", Toast.LENGTH_SHORT).show();


                }
                // Restarts the countdown after showQuestion, so the new question gets the full
                // maxTime.
                timeInSecond = maxTime;


            }
        });


        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deletes the last typed letter; textView is assigned only in the typed-answer
                // branch at the end of onCreate.
                String currStr = textView.getText().toString();
                if (currStr.length() > 0) {
                    currStr = currStr.substring(0, currStr.length() - 1);
                    textView.setText(currStr);
                }

            }
        });


        // MCQ mode shows the radio group; the typed mode shows the answer text and the letter grid
        // instead.
        if (puzzleType == MyEnums.QuizType.MCQ.getCode()) {
            textViewLayout.setVisibility(View.GONE);
            optionRadioGroup.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);

        } else {
            textViewLayout.setVisibility(View.VISIBLE);
            optionRadioGroup.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);


            textView = (TextView) findViewById(R.id.textView22);
            // An empty answer gives a keyboard of padding letters only, until the first question
            // replaces it.
            updateKeyboard("");


        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_puzzle, menu);
        return true;
    }


    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("On Start...");

    }

    @Override
    protected void onStop() {
        super.onStop();
        System.out.println("On Stop...");
    }

    @Override
    protected void onPause() {
        super.onPause();
        System.out.println("On Pause...");
        // Raises the stop flag so the next tick of a running quiz cancels the timer.
        isQuizStopped = true;

    }

    @Override
    protected void onResume() {

        super.onResume();
        System.out.println("On Resume...");
        // Sets the same flag on every resume, including the first one after onCreate; startPuzzle
        // clears it when a quiz begins.
        isQuizStopped = true;

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("On Restart...");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs only while isStarted holds; the other paths that end a quiz cancel the
        // timer in the Timer task or in onQuizCompletion.
        if (isStarted) {
            if (task != null) {

                if (mHandler != null) {
                    if (slideShowRunnableThread != null) {
                        mHandler.removeCallbacks(slideShowRunnableThread);
                    }
                }


                task.cancel();
                timer.cancel();
            }
        }
        System.out.println("On Destroy...");


    }


    /**
     * Toggles the quiz. A running quiz switches back to the tips layout and is flagged stopped, so
     * the next tick cancels the timer. Otherwise the scores and position reset, the first question
     * shows with a full clock, and a fresh timer starts.
     */
    public void startPuzzle() {

        if (isStarted) {
            mainLV.setVisibility(View.GONE);
            showTipLV.setVisibility(View.VISIBLE);
            lockAnswerBtn.setVisibility(View.INVISIBLE);
            timerTV.setVisibility(View.INVISIBLE);
            isQuizStopped = true;
            isStarted = false;
            isCompleted = false;
            Toast.makeText(getApplicationContext(), "Quit Stopped by User", Toast.LENGTH_SHORT).show();
            startQuiz.setText("Start Quiz");

        } else {
            mainLV.setVisibility(View.VISIBLE);
            showTipLV.setVisibility(View.GONE);
            lockAnswerBtn.setVisibility(View.VISIBLE);
            timerTV.setVisibility(View.VISIBLE);
            timerTV.setText("" + maxTime);
            startQuiz.setText("Stop Quiz");
            currentImagePosition = 0;
            isStarted = true;
            isQuizStopped = false;
            isCompleted = false;
            puzzleStatus = 0;
            rightAnswerCount = 0;
            bounsPointCount = 0;
            // The clock must be full before the first tick of startAutoSlideShow, 10 ms later,
            // begins counting it down.
            timeInSecond = maxTime;
            showQuestion();
            startAutoSlideShow();
        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.startPuzzleMenu:
                startPuzzle();
                // Kept for onQuizCompletion, which swaps the icon to a star; until then the icon
                // shows pause while a quiz runs and play once it is stopped.
                startPuzzleMenuItem = item;
                if (isStarted) {
                    startPuzzleMenuItem.setIcon(android.R.drawable.ic_media_pause);
                } else {
                    startPuzzleMenuItem.setIcon(android.R.drawable.ic_media_play);
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);


        }


    }

    /**
     * Returns -1 when there is no answer to judge (nothing chosen or typed, or the position is
     * past the last question), 1 for a right answer and 0 for a wrong one.
     */
    public int checkAnswer() {

        int ansResult = -1;

        if (currentImagePosition < questionCount) {
            String correctAns = wordsConfigurationDataClsArrayList.get(currentImagePosition).getWords_Spelling();

            if (puzzleType == MyEnums.QuizType.MCQ.getCode()) {  //MCQ Type

                // getCheckedRadioButtonId is -1 when nothing is checked, so any negative id means
                // no choice was made.
                int selectedRadioBtnId = optionRadioGroup.getCheckedRadioButtonId();
                if (selectedRadioBtnId < 0) {

                    return -1;
                } else if (optionA.isChecked() && correctChoiceIndex == 0) {

                    return 1;
                } else if (optionB.isChecked() && correctChoiceIndex == 1) {

                    return 1;
                } else if (optionC.isChecked() && correctChoiceIndex == 2) {

                    return 1;
                } else if (optionD.isChecked() && correctChoiceIndex == 3) {

                    return 1;
                } else {

                    return 0;
                }


            } else { //Input Type

                //Check Spelling with Current Text View
                String inputAns = textView.getText().toString();
                if (inputAns.isEmpty()) {
                    return -1;
                }

                // Typed letters match the stored spelling regardless of case; for example, CAT
                // equals cat.
                if (inputAns.equalsIgnoreCase(correctAns)) {
                    return 1;
                }

                return 0;

            }


        }


        return ansResult;
    }

    /**
     * Builds the typing keyboard from each distinct letter of the answer, padded with vowels first
     * and then consonants up to totalKeyCount keys, then sorted. For cat the keys are c, a, t plus
     * e, i, o, u, b, d, f, g, h, giving a b c d e f g h i o t u. An answer with more distinct
     * letters than totalKeyCount gets no padding and more keys.
     */
    public void updateKeyboard(String correctAns) {


        // Clears the previous answer so each new question starts with empty input.
        textView.setText("");
        ArrayList<String> keyList = new ArrayList<String>();


        //List alphabets of keyboard keys
        for (int k = 0; k < correctAns.length(); k++) {

            String alphabet = "" + (correctAns.charAt(k));

            //Check if current alphabet already exists in added list
            boolean isAdded = false;
            for (int j = 0; j < keyList.size(); j++) {
                String thisKey = keyList.get(j);
                // Letters are compared case-insensitively after trimming, so a word with repeated
                // letters yields one key for each letter.
                if (alphabet.trim().equalsIgnoreCase(thisKey)) {
                    isAdded = true;
                    break;
                }
            }

            if (!isAdded) {


                keyList.add(alphabet.trim());
            }
        }


        //Fill up with further letters until the keyboard has totalKeyCount keys
        String alphabets = "aeioubcdfghjklmnopqrstvwxyz";
        int alphaLen = alphabets.length();

        for (int r = 0; r < alphaLen; r++) {

            // Stops padding as soon as the target count is reached.
            if (keyList.size() >= totalKeyCount) {
                break;
            }

            String currLetter = "" + (alphabets.charAt(r));
            //First check if this letter does not already exists

            boolean isExists = false;
            for (int z = 0; z < keyList.size(); z++) {
                String savedVal = keyList.get(z);
                if (currLetter.trim().equalsIgnoreCase(savedVal)) {
                    isExists = true;
                    break;
                }
            }
            if (!isExists) {
                keyList.add(currLetter.trim());
            }


        }

        //Now Sort the Array
        Collections.sort(keyList);

        // The natural String sort just above mixes the answer's letters in alphabetically among
        // the padding keys.
        showKeyboardLayout(keyList);


    }

    /**
     * Six columns, so the default 12 keys sit in two rows; the adapter receives the answer
     * TextView along with the keys.
     */
    public void showKeyboardLayout(ArrayList<String> keyList) {

        GridView toolGrid = (GridView) findViewById(R.id.lowerGridView);
        int COL_NUM = 6;
        toolGrid.setNumColumns(COL_NUM);
        toolGrid.setAdapter(new KeyBoardGridAdapter(getApplicationContext(), 1, 1, keyList, textView));

    }


    /**
     * Shows the question at currentImagePosition: counter text, image, and either a fresh keyboard
     * or new options. Called with a position equal to questionCount, it only sets the completion
     * flags, which the next tick's Runnable turns into onQuizCompletion.
     */
    public void showQuestion() {


        if (currentImagePosition < questionCount) {

            // Displayed 1-based; for example, position 0 of 10 shows 1 / 10.
            questionNoTV.setText((currentImagePosition + 1) + " / " + questionCount);


            if (currentImagePosition < questionCount && currentImagePosition >= 0) {

                WordsConfigurationDataCls wordsConfigurationDataCls = wordsConfigurationDataClsArrayList.get(currentImagePosition);
                String correctAns = wordsConfigurationDataCls.getWords_Spelling();
                Drawable d = wordsConfigurationDataCls.getDrawableImageForWord(getApplicationContext());
                imageView.setImageDrawable(d);
            }

            if (puzzleType != MyEnums.QuizType.MCQ.getCode()) {
                updateKeyboard(wordsConfigurationDataClsArrayList.get(currentImagePosition).getWords_Spelling());

                questionTV.setText("Enter the Spelling of Image shown below");

            } else {
                //Generate Multiple Option Answer
                questionTV.setText("Select the Correct Spelling of Image shown below");
                // Clears the previous pick so an earlier selection does not carry into the new
                // question.
                optionRadioGroup.clearCheck();

                generateMCQOptions();


            }


        } else {  //Quiz Test Completed

            isCompleted = true;
            isStarted = false;
            isQuizStopped = false;

        }


    }

    /**
     * Fills the four radio buttons. With more than 10 words loaded, about 30 percent of questions
     * (Math.random above 0.7) use three other words' spellings as distractors; the rest use
     * vowel-swapped variants from getMultipleOptions.
     */
    public void generateMCQOptions() {

        String correctAns = wordsConfigurationDataClsArrayList.get(currentImagePosition).getWords_Spelling();
        double cProb = Math.random();
        ArrayList<String> multipleOptions;


        if (cProb <= 0.7 || wordsConfigurationDataClsArrayList.size() <= 10) {
            multipleOptions = getMultipleOptions(correctAns);
        } else {
            multipleOptions = new ArrayList<String>();
            multipleOptions.add(wordsConfigurationDataClsArrayList.get(currentImagePosition).getWords_Spelling()); //Add Correct Spelling

            // Distractors are drawn from the whole loaded list, not just the first questionCount
            // words. Each draw is retried until it differs from the current index, so the while
            // loop ends once Math.random picks another index.
            for (int t = 0; t < 3; t++) {

                double random = Math.random();
                int listCount = wordsConfigurationDataClsArrayList.size();
                int rand = (int) (random * listCount);

                while (true) {
                    if (rand != currentImagePosition) {
                        break;
                    } else {
                        random = Math.random();
                        listCount = wordsConfigurationDataClsArrayList.size();
                        rand = (int) (random * listCount);

                    }
                }

                if (rand != currentImagePosition) {
                    multipleOptions.add(wordsConfigurationDataClsArrayList.get(rand).getWords_Spelling());
                }


            }


        }


        // Shuffling places the correct spelling at a random button.
        Collections.shuffle(multipleOptions);


        int optionCount = multipleOptions.size();


        // Options are shown in upper case, and buttons beyond the list size are blanked; for
        // example, a word with no vowels gives one option, so only A has text.
        if (optionCount > 0) {
            optionA.setText(multipleOptions.get(0).toString().toUpperCase());
            optionB.setText(optionCount > 1 ? multipleOptions.get(1).toString().toUpperCase() : "");
            optionC.setText(optionCount > 2 ? multipleOptions.get(2).toString().toUpperCase() : "");
            optionD.setText(optionCount > 3 ? multipleOptions.get(3).toString().toUpperCase() : "");
        }


        // Finds where the shuffle put the correct spelling, with the first case-insensitive match
        // winning; checkAnswer compares the checked button against this index.
        for (int i = 0; i < multipleOptions.size(); i++) {
            String option = multipleOptions.get(i).toString();
            if (option.equalsIgnoreCase(correctAns)) {
                correctChoiceIndex = i;
                break;
            }
        }


    }

    /**
     * Returns e when the letter is a (in any case) and a for every other input, since the sorted
     * list starts with a, e.
     */
    public String getAlternateVowels(String letter) {

        ArrayList<String> vowelList = new ArrayList<String>();
        vowelList.add("a");
        vowelList.add("e");
        vowelList.add("i");
        vowelList.add("o");
        vowelList.add("u");
        Collections.sort(vowelList);

        if (vowelList.get(0).equalsIgnoreCase(letter)) {
            return vowelList.get(1);
        } else {
            return vowelList.get(0);
        }
    }

    /**
     * Counts lower-case vowels only; a whitespace character trims to an empty string, which
     * contains accepts, so it is counted as well.
     */
    public int countVowels(String detectStr) {

        int vowelCount = 0;
        for (int a = 0; a < detectStr.length(); a++) {

            String currChar = "" + detectStr.charAt(a);
            if ("aeiou".contains(currChar.trim())) {
                vowelCount++;
            }
        }

        return vowelCount;
    }

    /**
     * Returns spelling variants with the correct spelling as the last entry; generateMCQOptions
     * shuffles them afterwards.
     */
    public ArrayList<String> getMultipleOptions(String correctAns) {

        ArrayList<String> optionList = new ArrayList<String>();
        int cVowelCount = countVowels(correctAns);

        // Words with fewer than three vowels get variants from their first vowel alone; other
        // words get one variant per vowel from the else branch.
        if (cVowelCount < 3) {
            ArrayList<String> vowelList = new ArrayList<String>();
            vowelList.add("a");
            vowelList.add("e");
            vowelList.add("i");
            vowelList.add("o");
            vowelList.add("u");

            // The last character is never examined, so a word whose only vowel is last, such as
            // be, returns just itself.
            for (int t = 0; t < correctAns.length() - 1; t++) {

                if (optionList.size() > 3) {
                    break;
                }
                String alphabet = "" + correctAns.charAt(t);


                Collections.sort(vowelList);

                // Matches lower-case vowels only, without trimming.
                if ("aeiou".contains(alphabet)) {

                    //Replace this vowel with three other vowels
                    vowelList.remove(alphabet.trim());

                    // After this vowel is removed, the sorted list holds four, and the first three
                    // replace it: cat gives cet, cit and cot, which makes four options with the
                    // original.
                    for (int i = 0; i < 3; i++) {


                        String newAlphabet = vowelList.get(i);

                        String tempAns = correctAns.substring(0, t) + newAlphabet + correctAns.substring((t + 1), correctAns.length());
                        optionList.add(tempAns);

                    }
                    // Only the first vowel found is varied.
                    break;


                }


            }

        } else {

            //Replace each vowel with an alternate vowel

            for (int t = 0; t < correctAns.length(); t++) {
                // With 3 or more vowels, each vowel is swapped for "a", or for "e" if it was "a".
                // The loop stops once three variants exist, so the returned list holds the four
                // shown options. For example, "banana" gives benana, banena, banane and banana.
                if (optionList.size() > 2) {
                    break;
                }

                String alphabet = "" + correctAns.charAt(t);
                if ("aeiou".contains(alphabet.trim())) {


                    String newAlphabet = getAlternateVowels("" + (correctAns.charAt(t)));
                    String tempAns = correctAns.substring(0, t) + newAlphabet + correctAns.substring((t + 1), correctAns.length());
                    optionList.add(tempAns);


                }
            }

        }

        //ADD Original Answer
        optionList.add(correctAns);

        return optionList;
    }





    /*------------------------------------------------------------------------------------------*/

    public void startAutoSlideShow() {


        // A Handler built here binds to the calling thread's Looper, which is the main thread when
        // the quiz is started from the menu, so the Runnable it runs may update views.
        mHandler = new Handler();
        // The position restarts at 0 here as well, matching startPuzzle.
        currentImagePosition = 0;
        // A quiz started again before the next tick saw its stop still has the old task ticking.
        if (task != null) {
            task.cancel();
            timer.cancel();
        }

//Create a runnable that counts down the timer and moves to the next question
        slideShowRunnableThread = new Runnable() {
            @Override
            public void run() {

                // Counts down only while the quiz runs; at 0 the clock resets to maxTime and the
                // next question shows. For example, with maxTime 30, thirty ticks without a locked
                // answer skip to the next question.
                if (timeInSecond >= 1 && isStarted) {

                    timeInSecond--;
                    if (timeInSecond == 0) { //Time is up


                        timeInSecond = maxTime;
                        // Advancing to questionCount makes showQuestion set the completion flags,
                        // and a later tick then runs onQuizCompletion.
                        if (currentImagePosition < questionCount) {
                            currentImagePosition++;
                            showQuestion();
                            timerTV.setText("" + timeInSecond);


                        } else {

                            isCompleted = true;
                            isStarted = false;
                            isQuizStopped = false;


                        }
                    } else {
                        timerTV.setText("" + timeInSecond);
                    }


                } else {


                    // Once the quiz is not started, a stop swaps to the tips layout, while a
                    // completed quiz ends with onQuizCompletion.
                    if (isQuizStopped) {
                        stopPuzzle();
                        System.out.println("Quiz Stopped in Handle Thread");
                    } else {
                        if (isCompleted) {
                            onQuizCompletion();

                        }
                    }
                }

            }
        };

/* Create a TimerTask for one sec */
        final Timer taskTimer = new Timer();
        timer = taskTimer;
        // Runs on the Timer's own thread, which may not touch views, so each tick only posts the
        // Runnable to the Handler and updates the flags.
        task = new TimerTask() {

            @Override
            public void run() {

                mHandler.post(slideShowRunnableThread);
                // A stop request cancels both this task and its Timer, and drops pending Runnable
                // posts.
                if (isQuizStopped) {
                    isStarted = false;
                    isCompleted = true;
                    mHandler.removeCallbacks(slideShowRunnableThread);
                    cancel();
                    taskTimer.cancel();

                }

                // After completion, the next posted Runnable sees isStarted false and takes the
                // completion path.
                if (isCompleted) {
                    isStarted = false;
                }


            }
        };

/* Schedule a timer for one second */
        taskTimer.scheduleAtFixedRate(task, delay, period);

    }

    /**
     * Ends a completed quiz: it stops further ticks and posted Runnables, swaps the menu icon to a
     * star, shows the interstitial ad through CommonAPI and opens EvaluationResult with the
     * totals.
     */
    private void onQuizCompletion() {
        //Show Final Performance
        mHandler.removeCallbacks(slideShowRunnableThread);
        lockAnswerBtn.setVisibility(View.INVISIBLE);
        // startPuzzleMenuItem is set when the menu starts the quiz, and the menu is the only
        // caller of startPuzzle.
        startPuzzleMenuItem.setIcon(android.R.drawable.star_big_on);
        // Cancelling here keeps later ticks from posting the Runnable, which would otherwise call
        // this method again.
        task.cancel();
        timer.cancel();

        //Show FULL SCREEN
        CommonAPI commonAPI = new CommonAPI();
        commonAPI.showFullScreenAd(getApplicationContext(), mInterstitialAd);

        lockAnswerBtn.setVisibility(View.INVISIBLE);
        timerTV.setVisibility(View.INVISIBLE);

        Intent intent = new Intent(getApplicationContext(), EvaluationResult.class);
        intent.putExtra("TotalCount", questionCount);
        intent.putExtra("RightAnswerCount", rightAnswerCount);
        intent.putExtra("BonusCount", bounsPointCount);
        // Half of maxTime, truncated: 30 gives 15 and 25 gives 12.
        intent.putExtra("BonusMaxTime", (int) (maxTime * 0.5));
        startActivity(intent);
    }

    /*Stop Game
     * ------------------------------------------------------*/
    public void stopPuzzle() {
        // Only swaps back to the tips layout; cancelling the timer is left to the Timer task,
        // which checks the same stop flag.
        mainLV.setVisibility(View.GONE);
        showTipLV.setVisibility(View.VISIBLE);


    }



}
