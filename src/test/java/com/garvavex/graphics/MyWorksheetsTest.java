/*
 * Tests the saved-worksheets screen: a maths sheet is made with WorksheetTest's helpers, the list
 * is filtered by subject, a row opens the PDF through the file provider, and the context menu's
 * Delete removes file and row. A second test starts the screen with a bare intent and expects a
 * toast and the screen to finish.
 */
package com.garvavex.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavex.graphics.GUIActivities.ViewMyWorkSheets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/** My worksheets, listed per subject, opened and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MyWorksheetsTest {
    @Before
    public void fresh() {
        AppHost.freshProcess();
    }

    @Test
    public void listsOpensAndDeletesSavedWorksheets() throws Exception {
        AppHost host = WorksheetTest.classFirst();
        Activity home = host.current;
        File pdf = WorksheetTest.makeSheet(host, R.id.mathsButton, "Maths", "Addition", "One Digit", "1-10",
                "Fill in the blank");

        // Making the sheet moved host.current away, so it is set back to Home before the next
        // click.
        host.current = home;
        host.click(R.id.viewWorkSheetsBtn);
        Activity my = host.follow();
        assertTrue(my instanceof ViewMyWorkSheets);
        ListView list = my.findViewById(R.id.viewWorkSheetsListView);
        assertEquals(0, list.getAdapter().getCount()); // English first: none made
        assertEquals(View.VISIBLE, my.findViewById(R.id.emptyListView).getVisibility());

        // Choosing Maths reloads the list behind a progress indicator, so the count is read only
        // after awaitProgress.
        WorksheetTest.choose(my, R.id.subjetSpinner2, "Maths");
        WorksheetTest.awaitProgress();
        assertEquals(1, list.getAdapter().getCount());
        // Lays out the adapter's rows so getChildAt(0) returns a row view.
        shadowOf(list).populateItems();
        View row = list.getChildAt(0);
        assertEquals("Addition_One_Digit.pdf", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        // The file name begins with its creation time in milliseconds before the first underscore;
        // the row's second line is that time formatted as dd MMM yyyy.
        String made = new SimpleDateFormat("dd MMM yyyy").format(new Date(Long.parseLong(pdf.getName().split("_")[0])));
        assertEquals(made, ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

        // A row click opens the PDF with ACTION_VIEW through a content URI under the app's
        // fileprovider authority, ending in the file's name.
        list.performItemClick(row, 0, 0);
        Intent view = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.garvavex.graphics.fileprovider", view.getData().getAuthority());
        assertEquals(pdf.getName(), view.getData().getLastPathSegment());

        // long press: the context menu's Delete removes the file and the row
        assertTrue(list.showContextMenuForChild(row));
        AppHost.idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete", menu.getListView().getAdapter().getItem(0).toString());
        shadowOf(menu).clickOnItem(0);
        AppHost.idle();
        assertEquals("Worksheet Deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(pdf.exists());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void withoutAClassTheScreenSaysSoAndCloses() throws Exception {
        AppHost host = WorksheetTest.classFirst();
        // No Class_Type extra is given, which makes the screen report the missing class and
        // finish.
        Activity my = host.start(new Intent(AppHost.app(), ViewMyWorkSheets.class));
        assertEquals("Class Type Not Found", ShadowToast.getTextOfLatestToast());
        assertTrue(my.isFinishing());
    }
}
