/*
 * Drives the evaluation quiz end to end: from a saved profile on Home, through the configuration
 * screen (word type, puzzle kind, time per question), the quiz answered question by question, to
 * the result screen. Each question is answered by matching the shown picture against the asset
 * images of the candidate words, then either checking a radio option or tapping letters on a key
 * grid. Tests check the score line, the achievement title and certificate image, the sticker
 * dialog, the daily count kept in shared preferences that refuses another quiz the same day, word
 * types the user added, a restart in mid-quiz and the Hindi title. The static helpers build on
 * each other: quiz calls begin, answer for each word, then result.
 */
package com.garvavex.graphics;

import static com.garvavex.graphics.MathDictationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvavex.graphics.Common.CommonAPI;
import com.garvavex.graphics.Common.CommonValues;
import com.garvavex.graphics.Database.WordsTypeDBTblCls;
import com.garvavex.graphics.Enum.MyEnums;
import com.garvavex.graphics.GUIActivities.English_Word_Puzzle_Configuration;
import com.garvavex.graphics.GUIActivities.Evaluation;
import com.garvavex.graphics.GUIActivities.EvaluationResult;

import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Evaluation quiz from Home, MCQ and typed, to its result with certificate and stickers. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {
    /**
     * Words of the built-in Animals type; answer finds each question's word by its picture, so the
     * order here does not matter.
     */
    static final List<String> ANIMALS = List.of("cat", "dog", "cow", "hen");
    /**
     * Positions in the puzzle kind spinner on the configuration screen.
     */
    static final int MCQ = 0, ENTER_WORD = 2;

    @Before
    public void fresh() {
        AppHost.freshProcess();
    }

    @Test
    public void mcqQuizEndsInCertificateAndStickersOncePerDay() throws Exception {
        AppHost host = new AppHost();
        Activity home = host.home(3);
        // The wrong answer at index 2 leaves 3 of the 4 questions right.
        Activity result = quiz(host, home, "Animals", MCQ, ANIMALS, 2);
        // Each question is worth 10 marks here: 30 of 40 gives 75.0%, rated Excellence with the
        // silver certificate.
        assertTrue(text(result, R.id.textView25).contains("scored 75.0% (30 out of 40)"));
        assertEquals("Excellence", text(result, R.id.textView28));
        assertTrue(picture(result.findViewById(R.id.imageView7)).sameAs(asset("Certificates/silver.png")));

        // silver gives 2 stickers, 3 quick answers of 3 right give 4 more
        host.click(R.id.button10);
        // The dialog stays open across Next Reward clicks, each showing another sticker; the sixth
        // click's button reads Close and dismisses it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button next = dialog.findViewById(R.id.button11);
        Set<String> stickers = new HashSet<>();
        for (int i = 0; i < 6; i++) {
            stickers.add(sticker(picture(dialog.findViewById(R.id.imageView6))));
            assertEquals(i == 5 ? "Close" : "Next Reward", next.getText().toString());
            next.performClick();
        }
        // Six different file names show no sticker repeated in one run of rewards.
        assertEquals(6, stickers.size());
        assertFalse(dialog.isShowing());

        SharedPreferences prefs = AppHost.app().getSharedPreferences("MyPrefs", 0);
        // One finished quiz is counted for today, with today's date stored in yyyy-MM-dd form.
        assertEquals("1", prefs.getString("Puzzle_Count", ""));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()), prefs.getString("Puzzle_Date", ""));
        host.current = home;
        // Pressing the evaluation button again the same day only shows the limit toast; no
        // activity is started.
        host.click(R.id.viewWorkSheet2);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Max Limit of Evaluation Allowed Per day Reached"));
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void typedQuizIsSpelledOnTheKeys() throws Exception {
        AppHost host = new AppHost();
        // -1 matches no question index, so every typed answer is right.
        Activity result = quiz(host, host.home(3), "Animals", ENTER_WORD, ANIMALS, -1);
        assertTrue(text(result, R.id.textView25).contains("scored 100.0% (40 out of 40)"));
        // 100% is rated Outstanding Achievement with the platinum certificate.
        assertEquals("Outstanding Achievement", text(result, R.id.textView28));
        assertTrue(picture(result.findViewById(R.id.imageView7)).sameAs(asset("Certificates/platinum.png")));
    }

    @Test
    public void ownWordTypesWithoutVowelsOrWordsStillGiveAResult() throws Exception {
        AppHost host = new AppHost();
        Activity home = host.home(3);
        PreferenceManager.getDefaultSharedPreferences(AppHost.app()).edit().putString("Puzzle_Count_Pref", "2").commit();
        WordsTypeDBTblCls types = new WordsTypeDBTblCls();
        // Both types are added with the user-defined status; Sky gets one word with its picture
        // file name and Empty gets none.
        types.insertNewTopicDetails(1, "Sky", CommonValues.user_defined_word_type_status);
        types.insertNewTopicDetails(1, "Empty", CommonValues.user_defined_word_type_status);
        new CommonAPI().addNewWordFromBackup("sky", "Sky", types.getWordTypeId(1, "Sky"), "sky.png");

        // no vowel before the last letter: no vowel-swapped options
        Activity result = quiz(host, home, "Sky", MCQ, List.of("sky"), -1);
        // The single word is taken without matching its picture, since no asset image for it is
        // needed; one question gives 10 of 10.
        assertTrue(text(result, R.id.textView25).contains("scored 100.0% (10 out of 10)"));
        // a word type with no words
        result = quiz(host, home, "Empty", MCQ, List.of(), -1);
        // A word type with no words still reaches the result screen, rated Participation.
        assertEquals("Participation", text(result, R.id.textView28));
    }


    @Test
    public void mcqQuizStartedAgainOffersFourOptionsAndCountsOnlyItsOwnAnswers() throws Exception {
        AppHost host = new AppHost();
        // The profile is filled in here instead of through home so a surname is set, which the
        // certificate text shows after the first name.
        host.launch();
        ((EditText) host.current.findViewById(R.id.editTextTextPersonName)).setText("Asha");
        ((EditText) host.current.findViewById(R.id.editTextTextPersonName2)).setText("Rao");
        ((Spinner) host.current.findViewById(R.id.spinner6)).setSelection(3);
        host.click(R.id.button4);
        Evaluation quiz = begin(host, host.follow(), "Animals", MCQ);
        // a word of four vowels: three swapped spellings and the word, all shown
        assertEquals(List.of("evocado", "avacado", "avocedo", "avocado"), quiz.getMultipleOptions("avocado"));

        // Only the first question is answered before the checks below.
        answer(host, quiz, MCQ, ANIMALS, 0, true);
        // Locking with no option chosen is refused with a toast and the counter stays at question
        // 2.
        host.click(R.id.button7);
        assertEquals("No Answer is entered for the Question", ShadowToast.getTextOfLatestToast());
        assertEquals("2 / 4", text(quiz, R.id.questionNoTV));
        // Starting twice in a row must leave one fresh run at question 1; the score below counts
        // only the four answers given after it, 40 out of 40.
        shadowOf(quiz).clickMenuItem(R.id.startPuzzleMenu);
        shadowOf(quiz).clickMenuItem(R.id.startPuzzleMenu);
        AppHost.idle();
        for (int q = 0; q < ANIMALS.size(); q++) answer(host, quiz, MCQ, ANIMALS, q, true);
        Activity result = result(host);
        assertTrue(text(result, R.id.textView25).contains("Asha Rao student of"));
        assertTrue(text(result, R.id.textView25).contains("scored 100.0% (40 out of 40)"));
    }

    @Test
    public void hindiQuizTitleIsSetInTheHindiFont() throws Exception {
        AppHost host = new AppHost();
        host.home(3);
        // Opened straight with a topic list and the Hindi subject code, skipping the configuration
        // screen.
        Intent intent = new Intent(AppHost.app(), Evaluation.class);
        intent.putExtra("Topic_Details", new ArrayList<>(List.of("Animals")));
        intent.putExtra("Subject_Type", MyEnums.Subject.Hindi.getCode());
        Evaluation quiz = (Evaluation) host.start(intent);
        // The title is a TextView set as the action bar's custom view, so its text is read from
        // there.
        assertEquals("Evaluation Quiz", ((TextView) quiz.getSupportActionBar().getCustomView()).getText().toString());
    }


    /** Home's evaluation button, configure (20 s a question), start from the menu, answer each question
     *  from its picture (MCQ: wrongly at question wrongAt); returns the result screen. */
    static Activity quiz(AppHost host, Activity home, String type, int puzzle, List<String> words, int wrongAt) throws Exception {
        Activity quiz = begin(host, home, type, puzzle);
        for (int q = 0; q < words.size(); q++) answer(host, quiz, puzzle, words, q, q != wrongAt);
        return result(host);
    }

    /** Home's evaluation button, configure (20 s a question) and start from the menu; returns the quiz. */
    static Evaluation begin(AppHost host, Activity home, String type, int puzzle) throws Exception {
        host.current = home;
        // viewWorkSheet2 is Home's evaluation button.
        host.click(R.id.viewWorkSheet2);
        Activity conf = host.follow();
        assertTrue(conf instanceof English_Word_Puzzle_Configuration);
        ListView types = conf.findViewById(R.id.wordTypeListView);
        // The search has no bound, so the type must be listed in the adapter.
        int pos = 0;
        while (!types.getAdapter().getItem(pos).equals(type)) pos++;
        // performItemClick with the adapter's own row view fires the list's item listener as a tap
        // would.
        types.performItemClick(types.getAdapter().getView(pos, null, types), pos, pos);
        ((Spinner) conf.findViewById(R.id.spinner3)).setSelection(puzzle);
        ((Spinner) conf.findViewById(R.id.spinner7)).setSelection(3);
        // Idling lets the spinners' selection callbacks run on the main looper before the start
        // button reads them.
        AppHost.idle();
        host.click(R.id.button12);
        Activity quiz = host.follow();
        assertTrue(quiz instanceof Evaluation);
        // Questions appear only after the start menu item; idling lets the first one load.
        shadowOf(quiz).clickMenuItem(R.id.startPuzzleMenu);
        AppHost.idle();
        return (Evaluation) quiz;
    }

    /** Answers question q from its picture (MCQ: rightly or not) and locks it. */
    static void answer(AppHost host, Activity quiz, int puzzle, List<String> words, int q, boolean right) throws Exception {
        // The counter must read "q+1 / total" first, so a skipped or repeated question fails here.
        assertEquals((q + 1) + " / " + words.size(), text(quiz, R.id.questionNoTV));
        Bitmap shown = picture(quiz.findViewById(R.id.imageView4));
        // A single word is used as is; otherwise the shown picture is compared pixel by pixel with
        // each word's asset through sameAs, and word stays null when none matches.
        String word = words.size() == 1 ? words.get(0) : null;
        if (word == null) for (String w : words) if (asset("ImagesAsset/" + w + ".png").sameAs(shown)) word = w;
        if (puzzle == MCQ) choose(quiz, word, right);
        else type(host, quiz, word);
        // button7 locks the answer and moves the quiz on.
        host.click(R.id.button7);
    }

    /** Waits for the quiz to open its result screen and returns it. */
    static Activity result(AppHost host) throws Exception {
        // The result screen is started after the last answer, possibly later; peeking leaves the
        // intent in place so follow can still start it.
        StorageWordsTest.waitFor(() -> shadowOf(AppHost.app()).peekNextStartedActivity() != null);
        assertTrue(host.follow() instanceof EvaluationResult);
        return host.current;
    }

    /** Checks the option showing the word (or, when not right, another one). */
    static void choose(Activity quiz, String word, boolean right) {
        for (int id : new int[]{R.id.optionA, R.id.optionB, R.id.optionC, R.id.optionD}) {
            RadioButton option = quiz.findViewById(id);
            // Comparing the match with right picks the first option showing the word when right,
            // or the first option not showing it when wrong; case is ignored.
            if (option.getText().toString().equalsIgnoreCase(word) == right) {
                option.performClick();
                return;
            }
        }
    }

    /** Types on the key grid (scrolled to each key), with one slip taken back by Delete. */
    static void type(AppHost host, Activity quiz, String word) throws Exception {
        GridView keys = quiz.findViewById(R.id.lowerGridView);
        // The first letter is doubled, so "cat" gives "ccat"; after the first tap Delete removes
        // the extra c and the field must end up reading "cat".
        String letters = word.charAt(0) + word;
        for (int c = 0; c < letters.length(); c++) {
            int p = 0;
            while (!keys.getAdapter().getItem(p).equals("" + letters.charAt(c))) p++;
            keys.setSelection(p);
            AppHost.idle();
            // The grid holds views only for visible cells, so it is scrolled and idled first, and
            // the key's child index is its position minus the first visible one: a key at 20 with
            // 16 first visible is child 4.
            keys.getChildAt(p - keys.getFirstVisiblePosition()).findViewById(R.id.button8).performClick();
            if (c == 0) host.click(R.id.button9);
        }
        assertEquals(word, text(quiz, R.id.textView22));
    }

    static Bitmap picture(ImageView v) {
        // The ImageView must hold a BitmapDrawable, or the cast throws.
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    static Bitmap asset(String path) throws Exception {
        return BitmapFactory.decodeStream(AppHost.app().getAssets().open(path));
    }

    /** Which reward sticker the picture is. */
    static String sticker(Bitmap shown) throws Exception {
        // Each reward asset is decoded and compared with sameAs; the first match's file name
        // identifies the sticker.
        for (String f : AppHost.app().getAssets().list("rewards"))
            if (asset("rewards/" + f).sameAs(shown)) return f;
        throw new AssertionError("not a reward sticker");
    }
}
