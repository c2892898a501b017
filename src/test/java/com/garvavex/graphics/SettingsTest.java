/*
 * Tests that Puzzle_Count_Pref, edited on the settings screen, limits the number of evaluation
 * quizzes per day. The preference is changed through its edit dialog, then EvaluationTest.quiz
 * runs two quizzes from Home, and a third attempt is refused with a toast and starts no screen.
 */
package com.garvavex.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.garvavex.graphics.GUIActivities.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The daily quiz limit set on the settings screen is the one the evaluation quiz obeys. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before
    public void fresh() {
        AppHost.freshProcess();
    }

    @Test
    public void dailyQuizLimitIsSetOnTheSettingsScreen() throws Exception {
        AppHost host = new AppHost();
        Activity home = host.home(3);
        shadowOf(home).clickMenuItem(R.id.app_setting);
        Activity settings = host.follow();
        assertTrue(settings instanceof SettingsActivity);
        // The preference fragment is placed in android.R.id.content, so it is looked up by that
        // id.
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) ((AppCompatActivity) settings)
                .getSupportFragmentManager().findFragmentById(android.R.id.content);
        EditTextPreference limit = screen.findPreference("Puzzle_Count_Pref");
        // Before any edit the summary shows a limit of 1.
        assertEquals("1", limit.getSummary().toString());

        limit.performClick();
        // Clicking the preference opens its edit dialog only after the looper runs.
        AppHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("2");
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        // Confirming with the positive button saves 2, which the summary then shows.
        assertEquals("2", limit.getSummary().toString());

        // Two quizzes use up the new limit of 2.
        EvaluationTest.quiz(host, home, "Animals", EvaluationTest.MCQ, EvaluationTest.ANIMALS, -1);
        EvaluationTest.quiz(host, home, "Animals", EvaluationTest.MCQ, EvaluationTest.ANIMALS, -1);
        // The quizzes moved host.current, so it is set back to Home before the third attempt.
        host.current = home;
        host.click(R.id.viewWorkSheet2);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Max Limit of Evaluation Allowed Per day Reached"));
        // The refused attempt started no screen.
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }
}
