/*
 * Tests the Home screen: its greeting in the action bar, the screen and extras each button and
 * menu item starts, the update dialogs driven by version codes kept in preferences, and the first
 * back press. Each test starts with AppHost.freshProcess; started intents are taken from the
 * application's shadow one at a time by next, so each click's intent must be read before the next
 * click. Version codes are written through CommonValues.mySharedPrefDataObj, then a fresh process
 * and launch make Home read them when it starts.
 */
package com.garvavex.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvavex.graphics.Common.CommonValues;
import com.garvavex.graphics.GUIActivities.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void fresh() {
        AppHost.freshProcess();
    }


    /**
     * Takes the oldest not-yet-read started intent from the application's shadow, or null when
     * nothing is left.
     */
    static Intent next() {
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    /**
     * Clicks a button on host.current and returns the class name of the activity that click
     * started; if nothing was started, next returns null and this throws.
     */
    static String started(AppHost host, int buttonId) throws Exception {
        host.click(buttonId);
        return next().getComponent().getClassName();
    }

    @Test
    public void titleGreetsAndEveryButtonAndMenuItemOpensItsScreen() throws Exception {
        AppHost host = new AppHost();
        Activity home = host.home(3);
        assertTrue(home instanceof HomeActivity);
        androidx.appcompat.app.ActionBar bar = ((AppCompatActivity) home).getSupportActionBar();
        assertTrue(bar.getTitle().toString().contains("Welcome") && bar.getTitle().toString().contains("Asha"));
        assertEquals("Class First", bar.getSubtitle());

        // The English, Maths and Hindi buttons all open Maths_WorkSheet_Generation and differ only
        // in SubjectType, 1, 2 and 3; the default of 0 makes a missing extra fail the check.
        host.click(R.id.englishButton);
        Intent i = next();
        assertEquals(Maths_WorkSheet_Generation.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("SubjectType", 0));
        host.click(R.id.mathsButton);
        assertEquals(2, next().getIntExtra("SubjectType", 0));
        host.click(R.id.hindiButton);
        assertEquals(3, next().getIntExtra("SubjectType", 0));
        // The keys differ between screens (Class_Type, Subject_Type, Mode), so each check reads
        // the key that screen is given.
        host.click(R.id.viewWorkSheetsBtn);
        i = next();
        assertEquals(ViewMyWorkSheets.class.getName(), i.getComponent().getClassName());
        assertEquals(4, i.getIntExtra("Class_Type", 0));
        host.click(R.id.eng_word_game);
        assertEquals(1, next().getIntExtra("Subject_Type", 0));
        host.click(R.id.vieHindiwWorkSheet);
        i = next();
        assertEquals(ViewResourceActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(3, i.getIntExtra("Subject_Type", 0));
        assertEquals(Eng_Alphabet_Dictation_Activity.class.getName(), started(host, R.id.eng_alphabet_dictation_Button));
        host.click(R.id.eng_learn_spelling_Button);
        assertEquals(3, next().getIntExtra("Mode", 0));
        assertEquals(Math_Dictation_Activity.class.getName(), started(host, R.id.maths_dict_Button));
        assertEquals(English_Word_Puzzle_Configuration.class.getName(), started(host, R.id.viewWorkSheet2));
        assertEquals(WordSelectionActivity.class.getName(), started(host, R.id.wordSelectionBtn));
        assertEquals(ManageWordsTopicDetails.class.getName(), started(host, R.id.topicSelectionBtn2));
        assertEquals(WordsFromStorage.class.getName(), started(host, R.id.wordFromStorageBtn));

        // Edit Profile reuses the launcher's MainActivity, told by Mode 1 to edit.
        shadowOf(home).clickMenuItem(R.id.editProfile);
        i = next();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("Mode", 0));
        shadowOf(home).clickMenuItem(R.id.upgrade);
        assertEquals(UpgradeActivity.class.getName(), next().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.app_setting);
        assertEquals(SettingsActivity.class.getName(), next().getComponent().getClassName());
        // about, share, feedback and notification settings: HomeMenuTest
    }

    @Test
    public void versionAbove17ShowsUpdateDialogsAndBackOnceAsksAgain() throws Exception {
        // A first run saves a profile, then mandatory version 18 is stored; the fresh process
        // makes Home read it at start, which gives the blocking update path.
        new AppHost().home(1);
        CommonValues.mySharedPrefDataObj.addMandatoryVersionCode(AppHost.app(), 18);

        AppHost.freshProcess();
        AppHost host = new AppHost();
        host.launch();
        Activity home = host.follow();
        assertTrue(home instanceof HomeActivity);
        assertEquals("Your have to update the app to further use", ShadowToast.getTextOfLatestToast());
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("Mandatory App update is available. Please  update the app to use further",
                ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        // Back does not close the mandatory dialog.
        update.onBackPressed();
        assertTrue(update.isShowing());
        ((androidx.appcompat.app.AlertDialog) update).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Runs queued main-looper work so the click's effects have happened before they are
        // checked.
        AppHost.idle();
        assertEquals("market://details?id=com.garvavex.graphics", next().getDataString());
        assertTrue(home.isFinishing());

        // an optional update (mandatory back at 17) is offered once and can be closed
        CommonValues.mySharedPrefDataObj.addMandatoryVersionCode(AppHost.app(), 17);
        CommonValues.mySharedPrefDataObj.addUpdatedVersionCode(AppHost.app(), 18);
        AppHost.freshProcess();
        host = new AppHost();
        host.launch();
        home = host.follow();
        Dialog optional = ShadowDialog.getLatestDialog();
        assertEquals("App update is available. Please update the app to use latest features",
                ((TextView) optional.findViewById(android.R.id.message)).getText().toString());
        ((androidx.appcompat.app.AlertDialog) optional).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        AppHost.idle();
        assertFalse(optional.isShowing());
        // Clearing recorded dialogs lets the next check show that starting Home again does not
        // repeat the optional offer.
        ShadowDialog.reset();
        host.start(new Intent(AppHost.app(), HomeActivity.class));
        assertNull(ShadowDialog.getLatestDialog());

        // back once: asks for a second press (a second one would end the process)
        host.current.onBackPressed();
        // The first press only shows this toast and Home stays open.
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(host.current.isFinishing());
    }
}
