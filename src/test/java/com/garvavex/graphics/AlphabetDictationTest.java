/*
 * Robolectric tests of Eng_Alphabet_Dictation_Activity, opened from Home, using helpers from
 * MathDictationTest: engine gets the activity's TextToSpeech, said lists what it has spoken, text
 * reads a view and until polls for a condition. Each test sets spinners and switches, presses
 * Start, then plays the speech engine by calling onStart or onDone on the activity's
 * UtteranceProgressListener with an utterance id. It then checks the spoken list, the shown text,
 * the toasts and the pictures.
 */
package com.garvavex.graphics;

import static com.garvavex.graphics.MathDictationTest.engine;
import static com.garvavex.graphics.MathDictationTest.said;
import static com.garvavex.graphics.MathDictationTest.text;
import static com.garvavex.graphics.MathDictationTest.until;
import static com.garvavex.graphics.WordPicturesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.garvavex.graphics.GUIActivities.Eng_Alphabet_Dictation_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Alphabet dictation and learn spelling, from Home. */
@RunWith(RobolectricTestRunner.class)
public class AlphabetDictationTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own AppHost.
     */
    AppHost host = new AppHost();

    @Before
    public void fresh() {
        AppHost.freshProcess();
    }

    @Test
    public void chosenLettersAreSpokenInOrder() throws Exception {
        Activity a = open(R.id.eng_alphabet_dictation_Button);
        TextToSpeech tts = engine(a);
        UtteranceProgressListener done = shadowOf(tts).getUtteranceProgressListener();
        ((Spinner) a.findViewById(R.id.spinner101)).setSelection(4);
        ((Spinner) a.findViewById(R.id.spinner102)).setSelection(2);
        // With this spinner pair, Start speaks nothing and the button stays at Start.
        host.click(R.id.eng_alpha_play_pause);
        assertTrue(said(tts).isEmpty());
        assertEquals("Start", text(a, R.id.eng_alpha_play_pause));

        // The sequence run below speaks two texts per letter.
        startCToEInSequence(a, tts);
        until(() -> said(tts).size() == 4);
        // After onDone for "0" the second letter is spoken, raising the count to 4. onDone for "1"
        // brings the third letter and the closing line, 7 in all; note the double space in the
        // first announcement.
        done.onDone("1");
        until(() -> said(tts).size() == 7);
        assertEquals(Arrays.asList("First  Alphabet is c", "c", "Next Alphabet is d", "d",
                "Next Alphabet is e", "e", "Dictation Completed"), said(tts));
        // Each letter is shown followed by one space.
        assertEquals("c d e ", text(a, R.id.eng_alpha_dictaiton_data));
        // Finishing utterance "2", the closing line, resets the button to Start and shows a toast
        // ending in a space.
        done.onDone("2");
        until(() -> "Start".equals(text(a, R.id.eng_alpha_play_pause)));
        assertEquals("Dictation Completed ", ShadowToast.getTextOfLatestToast());
    }

    /** onDone has moved to the next letter before the timer's tick: Resume and Previous come then. */
    @Test
    public void letterDoneBeforeTheTickIsNeitherSkippedNorReadPast() throws Exception {
        // With UK made available, the engine ends up set to Locale.UK, as the next assertion
        // checks.
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK);
        Activity a = open(R.id.eng_alphabet_dictation_Button);
        TextToSpeech tts = engine(a);
        assertEquals(Locale.UK, shadowOf(tts).getCurrentLanguage());
        UtteranceProgressListener done = shadowOf(tts).getUtteranceProgressListener();
        startCToEInSequence(a, tts);
        // Two presses: pause, then resume, before the tick that moves to the next letter.
        host.click(R.id.eng_alpha_play_pause);
        host.click(R.id.eng_alpha_play_pause);
        until(() -> said(tts).size() == 4);
        // "d" appears once, at positions 2 and 3, so the pause and resume neither skipped it nor
        // read it twice.
        assertEquals(Arrays.asList("Next Alphabet is d", "d"), said(tts).subList(2, 4));

        // Next, then the end of utterance "2", then Previous; the shown letters stay "c d e " and
        // the dictation still returns to Start.
        host.click(R.id.eng_alpha_speak_next);
        done.onDone("2");
        host.click(R.id.eng_alpha_speak_previous);
        assertEquals("c d e ", text(a, R.id.eng_alpha_dictaiton_data));
        until(() -> "Start".equals(text(a, R.id.eng_alpha_play_pause)));
    }

    /** Word dictation (mode 2): its Show Image switch starts on, and can be turned before a start. */
    @Test
    public void wordPicturesFollowTheShowImageSwitch() throws Exception {
        host.home(1);
        // The Mode extra 2 opens word dictation directly.
        Activity a = host.start(new Intent(AppHost.app(), Eng_Alphabet_Dictation_Activity.class).putExtra("Mode", 2));
        TextToSpeech tts = engine(a);
        Switch show = a.findViewById(R.id.switch41);
        // Two clicks turn the switch off and on again, leaving it checked.
        show.performClick();
        show.performClick();
        assertTrue(show.isChecked());
        host.click(R.id.eng_alpha_play_pause);
        until(() -> !said(tts).isEmpty());
        ImageView image = a.findViewById(R.id.eng_alpha_imageView);
        // The picture is shown as soon as the first word is spoken.
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(image.getDrawable());
        // Stops the dictation at the end of the test.
        host.click(R.id.eng_alpha_speak_stop);
    }

    @Test
    public void chosenWordsAreShownAndSpelled() throws Exception {
        Activity a = open(R.id.eng_learn_spelling_Button);
        assertEquals("Learn English Words Spelling", ((AppCompatActivity) a).getSupportActionBar().getTitle());
        TextToSpeech tts = engine(a);
        UtteranceProgressListener done = shadowOf(tts).getUtteranceProgressListener();
        ((Spinner) a.findViewById(R.id.spinner102)).setSelection(1);
        AppHost.idle();
        ListView list = a.findViewById(R.id.eng_dict_listview);
        List<String> words = rows(list);
        assertEquals(3, words.size());
        assertTrue(words.containsAll(Arrays.asList("ball", "bat", "banana")));
        host.click(R.id.eng_alpha_play_pause);
        // Start with no word checked only shows this toast.
        assertEquals("Select the Words to be learned", ShadowToast.getTextOfLatestToast());

        int ball = words.indexOf("ball"), bat = words.indexOf("bat");
        // Row order is not fixed, so the rows are clicked by index, and first and second are taken
        // from those indexes.
        for (int p : new int[]{ball, bat}) list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
        String first = ball < bat ? "ball" : "bat", second = ball < bat ? "bat" : "ball";
        host.click(R.id.eng_alpha_play_pause);
        until(() -> !said(tts).isEmpty());
        ImageView image = a.findViewById(R.id.eng_alpha_imageView);
        assertNotNull(image.getDrawable());
        // Before " Word is " starts, the word is shown in upper case; onStart switches it to lower
        // case.
        assertEquals(first.toUpperCase(), text(a, R.id.textView370));
        done.onStart(" Word is ");
        assertEquals(first, text(a, R.id.textView370));
        // Each word is spoken as its spelling tokens and then the word, three times over. For ball
        // that is "b", "a", "double", "l", "ball", repeated for 15 entries.
        List<String> once = new ArrayList<>(Arrays.asList(spelling(first).split(" ")));
        once.add(first);
        List<String> thrice = new ArrayList<>();
        for (int i = 0; i < 3; i++) thrice.addAll(once);
        assertEquals(thrice, said(tts));

        // Ending utterance "0" moves to the second word, whose first spelling token comes right
        // after the first word's entries.
        done.onDone("0");
        until(() -> said(tts).contains(second));
        assertEquals(second.toUpperCase(), text(a, R.id.textView370));
        assertEquals(spelling(second).split(" ")[0], said(tts).get(thrice.size()));
        assertEquals("Dictation Completed", shadowOf(tts).getLastSpokenText());
        // Ending utterance "1" finishes the dictation and clears the picture.
        done.onDone("1");
        until(() -> "Start".equals(text(a, R.id.eng_alpha_play_pause)));
        assertEquals("Dictation Completed ", ShadowToast.getTextOfLatestToast());
        assertNull(image.getDrawable());
    }

    @Test
    public void wordsCanBeChosenByTopic() throws Exception {
        Activity a = open(R.id.eng_learn_spelling_Button);
        ((Spinner) a.findViewById(R.id.spinner101)).setSelection(1);
        AppHost.idle();
        Spinner topics = a.findViewById(R.id.spinner102);
        assertEquals("Topic Selection", text(a, R.id.textView410));
        for (int i = 0; i < topics.getCount(); i++)
            if (topics.getItemAtPosition(i).toString().equals("Fruits")) topics.setSelection(i);
        AppHost.idle();
        ListView list = a.findViewById(R.id.eng_dict_listview);
        List<String> words = rows(list);
        assertEquals(4, words.size());
        assertTrue(words.containsAll(Arrays.asList("apple", "mango", "banana", "grapes")));
    }

    static String spelling(String word) {
        // Only ball and bat are passed, so any word other than ball gets bat's spelling.
        return word.equals("ball") ? "b a double l" : "b a t";
    }

    /** Dictates c to e in sequence and lets the first letter finish speaking. */
    void startCToEInSequence(Activity a, TextToSpeech tts) throws Exception {
        ((Spinner) a.findViewById(R.id.spinner101)).setSelection(2);
        ((Spinner) a.findViewById(R.id.spinner102)).setSelection(4);
        ((Switch) a.findViewById(R.id.switch40)).setChecked(true);
        host.click(R.id.eng_alpha_play_pause);
        until(() -> said(tts).size() == 2);
        // Ends the first letter's utterance so the dictation moves on.
        shadowOf(tts).getUtteranceProgressListener().onDone("0");
    }

    /**
     * Starts Home with argument 1, taps the given button and returns the activity it opens.
     */
    Activity open(int button) throws Exception {
        host.home(1);
        host.click(button);
        Activity a = host.follow();
        assertTrue(a instanceof Eng_Alphabet_Dictation_Activity);
        return a;
    }
}
