/*
 * Tests the maths dictation screen reached from Home: range checks, speaking numbers through
 * TextToSpeech, stepping with next and previous, pausing, resuming and stopping. Speech is
 * shadowed: engine answers the voice-data check and runs the init listener, said reads every
 * spoken string in order, and tests call onDone themselves to play the engine finishing an
 * utterance. The screen acts on a one-second timer in real time, so until sleeps and idles the
 * looper until a condition holds. Each number is spoken as two items, an announcement then the
 * number, so spoken-list sizes step by two.
 */
package com.garvavex.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.garvavex.graphics.GUIActivities.Math_Dictation_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Maths dictation from Home. */
@RunWith(RobolectricTestRunner.class)
public class MathDictationTest {
    AppHost host = new AppHost();

    @Before
    public void fresh() {
        AppHost.freshProcess();
    }

    @Test
    public void numbersAreSpokenInOrderWithNextAndPrevious() throws Exception {
        // Play is clicked before the engine exists, which gives the not-found toast; engine then
        // answers the check so the second click starts.
        Activity a = open();
        set(a, "11", "100", true);
        host.click(R.id.math_play_pause);
        assertEquals("Text to Speech Service Not found. Dictation can not be started", ShadowToast.getTextOfLatestToast());

        TextToSpeech tts = engine(a);
        host.click(R.id.math_play_pause);
        // Range 11 to 100 in sequence: the first tick speaks the announcement and then 11, two
        // items.
        until(() -> said(tts).size() == 2);
        assertEquals(Arrays.asList("First Number is 11", "11"), said(tts));
        // Marking utterance 0 done lets the next tick move on to 12, and the text area collects
        // each spoken number followed by a space.
        shadowOf(tts).getUtteranceProgressListener().onDone("0");
        until(() -> said(tts).size() == 4);
        assertEquals(Arrays.asList("Next Number is 12", "12"), said(tts).subList(2, 4));
        assertEquals("11 12 ", text(a, R.id.math_editTextTextMultiLine));

        // Next speaks 13 at once as items 4 and 5, so Previous's announcement and 12 land at 6 and
        // 7.
        host.click(R.id.math_speak_next);
        assertEquals("13", shadowOf(tts).getLastSpokenText());
        host.click(R.id.math_speak_previous);
        assertEquals(Arrays.asList("Previous Number is 12", "12"), said(tts).subList(6, 8));
        // Three more clicks reach 15, the fifth number from 11, after which Next is disabled.
        for (int i = 0; i < 3; i++) host.click(R.id.math_speak_next);
        assertEquals("15", shadowOf(tts).getLastSpokenText());
        assertFalse(a.findViewById(R.id.math_speak_next).isEnabled());
        // Finishing the last utterance lets the timer end the dictation: the label returns to
        // Start and the completed toast shows.
        shadowOf(tts).getUtteranceProgressListener().onDone("4");
        until(() -> "Start".equals(text(a, R.id.math_play_pause)));
        assertEquals("Dictation Completed ", ShadowToast.getTextOfLatestToast());
    }

    /** Ends stopped inside the list, so the screen's timers leave nothing behind for later tests. */
    @Test
    public void rangeIsCheckedAndPausedDictationStepsResumesAndStops() throws Exception {
        Activity a = open();
        TextToSpeech tts = engine(a);
        set(a, "", "4", true);
        host.click(R.id.math_play_pause);
        assertEquals("Enter the first and last number", ShadowToast.getTextOfLatestToast());
        assertEquals("Start", text(a, R.id.math_play_pause));
        set(a, "0", "3", true);
        host.click(R.id.math_play_pause);
        assertEquals("Difference between last and first number should be greater than no of questions selected",
                ShadowToast.getTextOfLatestToast());
        assertEquals("Start", text(a, R.id.math_play_pause));

        set(a, "0", "4", true);
        host.click(R.id.math_play_pause);
        until(() -> said(tts).size() == 2);
        // A second click while playing pauses: the label becomes Resume and the engine is stopped.
        host.click(R.id.math_play_pause);
        assertEquals("Resume", text(a, R.id.math_play_pause));
        assertTrue(shadowOf(tts).isStopped());
        // Next and Previous still speak while paused, so from 0 the numbers go 1, 2, 3, 4, back to
        // 3, and Resume speaks 4 again: seven numbers, fourteen items.
        for (int i = 0; i < 4; i++) host.click(R.id.math_speak_next);
        host.click(R.id.math_speak_previous);
        host.click(R.id.math_play_pause);
        until(() -> said(tts).size() == 14);
        List<String> numbers = new ArrayList<>();
        // Odd indices hold the numbers, even ones the announcements.
        for (int i = 1; i < said(tts).size(); i += 2) numbers.add(said(tts).get(i));
        assertEquals(Arrays.asList("0", "1", "2", "3", "4", "3", "4"), numbers);

        // Stop resets the label to Start and disables Stop itself.
        host.click(R.id.math_speak_stop);
        assertEquals("Dictation Stopped", ShadowToast.getTextOfLatestToast());
        assertEquals("Start", text(a, R.id.math_play_pause));
        assertFalse(a.findViewById(R.id.math_speak_stop).isEnabled());
    }

    /** onDone has moved to the next number before the timer's tick: Resume and Previous come then. */
    @Test
    public void numberDoneBeforeTheTickIsNeitherSkippedNorReadPast() throws Exception {
        Activity a = open();
        TextToSpeech tts = engine(a);
        UtteranceProgressListener done = shadowOf(tts).getUtteranceProgressListener();
        set(a, "11", "100", true);
        host.click(R.id.math_play_pause);
        until(() -> said(tts).size() == 2);
        // Utterance 0 is done before the timer's tick; pausing and resuming right away must go on
        // with 12 once, not skip to 13 or repeat 11.
        done.onDone("0");
        host.click(R.id.math_play_pause);
        host.click(R.id.math_play_pause);
        until(() -> said(tts).size() == 4);
        assertEquals(Arrays.asList("Next Number is 12", "12"), said(tts).subList(2, 4));

        for (int i = 0; i < 3; i++) host.click(R.id.math_speak_next);
        // The last number is done before Previous is clicked; the text still holds 11 to 15 once
        // each and the dictation ends.
        done.onDone("4");
        host.click(R.id.math_speak_previous);
        assertEquals("11 12 13 14 15 ", text(a, R.id.math_editTextTextMultiLine));
        until(() -> "Start".equals(text(a, R.id.math_play_pause)));
    }

    /**
     * Opens the dictation screen through Home's button and leaves host.current on it.
     */
    Activity open() throws Exception {
        host.home(1);
        host.click(R.id.maths_dict_Button);
        Activity a = host.follow();
        assertTrue(a instanceof Math_Dictation_Activity);
        return a;
    }

    /**
     * Fills both range fields, picks spinner position 0 and sets the in-sequence switch.
     */
    static void set(Activity a, String first, String last, boolean inSequence) {
        ((EditText) a.findViewById(R.id.editTextNumberSigned)).setText(first);
        ((EditText) a.findViewById(R.id.editTextNumberSigned2)).setText(last);
        ((Spinner) a.findViewById(R.id.spinner10)).setSelection(0);
        ((Switch) a.findViewById(R.id.switch4)).setChecked(inSequence);
    }


    /** Plays the engine: voice data present, then initialised. */
    static TextToSpeech engine(Activity a) throws Exception {
        // The screen asks for ACTION_CHECK_TTS_DATA with a result on start; answering
        // CHECK_VOICE_DATA_PASS makes it create a TextToSpeech, whose init listener is then told
        // SUCCESS. Call it once per screen, before any other result-intent is read.
        Intent check = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
        shadowOf(a).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    /**
     * The shadow's full list of everything spoken so far, oldest first.
     */
    static List<String> said(TextToSpeech tts) {
        return shadowOf(tts).getSpokenTextList();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the screen's one-second timer to act. */
    static void until(BooleanSupplier done) throws Exception {
        // Up to 100 rounds of 50 ms, about five seconds, which covers several ticks of the timer;
        // the final assert fails the test if the condition never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            AppHost.idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
