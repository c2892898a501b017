/*
 * Exercises the manage-word-types screen opened from Home. It adds a type through the fab1 dialog,
 * rejects empty or duplicate names, and deletes a type after a confirmation dialog. The first test
 * also spans screens: the new type's row opens AddWordActivity and a word with a picture is added.
 * Deleting the type must then remove the word's database entry and its image file. The helpers
 * read rows by building fresh views from the list's adapter.
 */
package com.garvavex.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.garvavex.graphics.Data.WordsConfigurationDataCls;
import com.garvavex.graphics.Database.WordsConfigurationDBTblCls;
import com.garvavex.graphics.GUIActivities.AddWordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Word types. */
@RunWith(RobolectricTestRunner.class)
public class WordTypesTest {
    @Before
    public void fresh() {
        AppHost.freshProcess();
    }

    @Test
    public void newTypeIsListedTakesWordsAndIsDeletedWithThem() throws Exception {
        AppHost host = new AppHost();
        Activity manage = open(host);
        ListView list = manage.findViewById(R.id.manageTopicDetailsListView);
        assertEquals(Arrays.asList("Basic Words", "Fruits", "Animals"), names(list));
        // Row 0 has its delete button hidden.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.deleteWordBtn1).getVisibility());

        addType(host, "Vehicles");
        assertEquals("Word Type Successfully Added", ShadowToast.getTextOfLatestToast());
        // The new type is listed first, ahead of the existing three.
        assertEquals(Arrays.asList("Vehicles", "Basic Words", "Fruits", "Animals"), names(list));

        // Clicking the new type's row opens the add-word screen for that type.
        WordPicturesTest.check(list, 0);
        Activity add = host.follow();
        assertTrue(add instanceof AddWordActivity);
        assertEquals("Vehicles", add.getIntent().getStringExtra("Word_Type"));
        // Storage permissions are granted before the picture is picked and the word saved.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddWordTest.pick(host, AddWordTest.png(Color.YELLOW));
        AddWordTest.addWord(add, "car");
        File car = new File(AppHost.app().getExternalFilesDir(null), "images/car.png");
        // Saving the word stored its picture as images/car.png under the external files folder.
        assertTrue(car.exists());

        host.current = manage;
        // Row 0 is now Vehicles. Its delete button is clicked, and the positive button of the
        // dialog that opens confirms the delete.
        row(list, 0).findViewById(R.id.deleteWordBtn1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertEquals("Selected Word Type is successfully removed", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Basic Words", "Fruits", "Animals"), names(list));
        // With the type gone, no word needs car.png any more, and the file itself has been
        // removed.
        assertFalse(new WordsConfigurationDBTblCls().checkWordImageFileIsRequired("car.png"));
        assertFalse(car.exists());
    }

    @Test
    public void emptyOrDuplicateTypeIsRefused() throws Exception {
        AppHost host = new AppHost();
        ListView list = open(host).findViewById(R.id.manageTopicDetailsListView);
        addType(host, "");
        assertEquals("Enter Valid Word Type", ShadowToast.getTextOfLatestToast());
        addType(host, "Fruits");
        assertEquals("Word Type already added", ShadowToast.getTextOfLatestToast());
        // Neither refused name reaches the list, which still has three types.
        assertEquals(3, list.getCount());
    }

    static Activity open(AppHost host) throws Exception {
        host.home(3);
        host.click(R.id.topicSelectionBtn2);
        return host.follow();
    }

    static void addType(AppHost host, String name) throws Exception {
        host.click(R.id.fab1);
        // The fab1 click shows the name dialog, so it is the latest dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.editTextTextPersonName5)).setText(name);
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so work posted by the positive button runs before the caller checks the toast and
        // the list.
        AppHost.idle();
    }

    static View row(ListView list, int pos) {
        // Builds a new row view on each call; callers look up buttons on this view.
        return list.getAdapter().getView(pos, null, list);
    }

    static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        // Each row's type name is read from getTopicDetails.
        for (int i = 0; i < list.getCount(); i++) out.add(((WordsConfigurationDataCls) list.getItemAtPosition(i)).getTopicDetails());
        return out;
    }
}
