/*
 * Tests the profile form shown at launch: submitting without a first name shows a message and
 * starts nothing, a filled form is saved and opens Home, a new process then skips the form, and
 * Edit Profile reopens it filled with the saved values. findText, used here and by
 * PushMessageTest, searches a view tree for a TextView showing given text.
 */
package com.garvavex.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvavex.graphics.GUIActivities.HomeActivity;
import com.garvavex.graphics.GUIActivities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The child profile from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Before
    public void fresh() {
        AppHost.freshProcess();
    }

    @Test
    public void profileIsSavedThenSkippedThenEdited() throws Exception {
        AppHost host = new AppHost();
        Activity main = host.launch();
        assertTrue(main instanceof MainActivity);
        host.click(R.id.button4);
        // The message is shown in the window's own views, so it is found by searching the view
        // tree rather than as a toast.
        assertNotNull(findText(main.getWindow().getDecorView(), "Please provide Student First Name"));
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());

        ((EditText) main.findViewById(R.id.editTextTextPersonName)).setText("Asha");
        ((EditText) main.findViewById(R.id.editTextTextPersonName2)).setText("Rao");
        ((Spinner) main.findViewById(R.id.spinner6)).setSelection(1);
        host.click(R.id.button4);
        Activity home = host.follow();
        assertTrue(home instanceof HomeActivity);

        // the next start goes straight to the home screen
        AppHost.freshProcess();
        AppHost again = new AppHost();
        again.launch();
        assertTrue(again.follow() instanceof HomeActivity);

        shadowOf(again.current).clickMenuItem(R.id.editProfile);
        Activity edit = again.follow();
        assertTrue(edit instanceof MainActivity);
        // The reopened form must show exactly what was saved: both names and spinner position 1.
        assertEquals("Asha", ((EditText) edit.findViewById(R.id.editTextTextPersonName)).getText().toString());
        assertEquals("Rao", ((EditText) edit.findViewById(R.id.editTextTextPersonName2)).getText().toString());
        assertEquals(1, ((Spinner) edit.findViewById(R.id.spinner6)).getSelectedItemPosition());
    }

    /**
     * Depth-first: returns v itself when its text equals the given text exactly, otherwise the
     * first match among its children in order, or null when none matches.
     */
    static TextView findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
