/*
 * Checks the picture screens reached from Home. Rows of word types are ticked (or, after the
 * spinner change, rows from a 26-row list), button5 opens ResourceDetailsActivity, and its grid is
 * read back as a set of spellings plus one cell's caption and picture. A picture is compared by
 * the centre pixel of the shown drawable against the same asset drawn the same way. Every
 * navigation relies on host.follow moving host.current to the new screen, so tests reset
 * host.current before clicking on an earlier screen again. WordSelectionTest and WordTypesTest
 * reuse these static helpers.
 */
package com.garvavex.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.garvavex.graphics.Data.WordsConfigurationDataCls;
import com.garvavex.graphics.GUIActivities.ResourceDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** English and Hindi word pictures. */
@RunWith(RobolectricTestRunner.class)
public class WordPicturesTest {
    @Before
    public void fresh() {
        AppHost.freshProcess();
    }

    @Test
    public void englishTypesAndLettersShowTheirWordsWithPictures() throws Exception {
        AppHost host = new AppHost();
        host.home(3);
        host.click(R.id.eng_word_game);
        Activity res = host.follow();
        ListView list = res.findViewById(R.id.rscListView);
        assertEquals(Arrays.asList("Basic Words", "Fruits", "Animals"), rows(list));
        // Row 2 is Animals, which gives its four words.
        check(list, 2);
        host.click(R.id.button5);
        GridView grid = shown(host);
        assertEquals(set("cat", "dog", "cow", "hen"), words(grid));
        View cell = cell(grid, "cat");
        assertEquals("cat", ((TextView) cell.findViewById(R.id.grid_text)).getText().toString());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.grid_text).getVisibility());
        assertEquals(colour(asset("cat.png")), colour(((ImageView) cell.findViewById(R.id.grid_image)).getDrawable()));

        host.current = res;
        // With switch1 clicked, the next grid shows dog with its caption GONE.
        host.click(R.id.switch1);
        host.click(R.id.button5);
        assertEquals(View.GONE, cell(shown(host), "dog").findViewById(R.id.grid_text).getVisibility());

        host.current = res;
        ((Spinner) res.findViewById(R.id.spinner9)).setSelection(1);
        AppHost.idle();
        Switch all = res.findViewById(R.id.switch3);
        assertTrue(all.isChecked());
        assertFalse(all.isEnabled());
        assertEquals(26, list.getCount());
        // Rows 0 to 2 are accepted and the fourth click is refused with the premium toast, leaving
        // three rows checked.
        for (int i = 0; i < 4; i++) check(list, i);
        assertEquals("Upgrade to premium to select more than 3 types of words", ShadowToast.getTextOfLatestToast());
        assertEquals(3, list.getCheckedItemCount());
        // Clicking rows 0 and 1 again unchecks them, so only row 2 feeds the grid: cat, cow and
        // cup.
        check(list, 0);
        check(list, 1);
        host.click(R.id.button5);
        assertEquals(set("cat", "cow", "cup"), words(shown(host)));
    }

    @Test
    public void allWordsSwitchBringsBackWordsSwitchedOff() throws Exception {
        AppHost host = new AppHost();
        Activity home = host.home(3);
        host.click(R.id.wordSelectionBtn);
        Activity sel = host.follow();
        WordSelectionTest.chooseTopic(sel, "Animals");
        GridView selGrid = sel.findViewById(R.id.gridview);
        // Switching dog off on the selection screen is what the all-words switch must undo.
        cell(selGrid, "dog").findViewById(R.id.switch2).performClick();

        host.current = home;
        host.click(R.id.eng_word_game);
        Activity res = host.follow();
        ListView list = res.findViewById(R.id.rscListView);
        // Rows 1 and 2 are Fruits and Animals; with dog switched off, the grid lacks it.
        check(list, 1);
        check(list, 2);
        host.click(R.id.button5);
        assertEquals(set("apple", "mango", "banana", "grapes", "cat", "cow", "hen"), words(shown(host)));
        host.current = res;
        // Turning switch3 on brings dog back into the grid.
        host.click(R.id.switch3);
        host.click(R.id.button5);
        assertTrue(words(shown(host)).contains("dog"));
    }

    @Test
    public void hindiTypesShowTheirWordsWithPictures() throws Exception {
        AppHost host = new AppHost();
        host.home(3);
        host.click(R.id.vieHindiwWorkSheet);
        Activity res = host.follow();
        // The Hindi screen hides the caption switch and the spinner, leaving only the two-row
        // list.
        assertEquals(View.GONE, res.findViewById(R.id.switch1).getVisibility());
        assertEquals(View.GONE, res.findViewById(R.id.spinner9).getVisibility());
        ListView list = res.findViewById(R.id.rscListView);
        assertEquals(2, list.getCount());
        check(list, 0);
        check(list, 1);
        host.click(R.id.button5);
        GridView grid = shown(host);
        // Both rows together give six words, compared exactly as stored.
        assertEquals(set("fgUnh", "Loj", "lfEefyr", "ns[kks", "fy[kks", "Hkjks"), words(grid));
        View cell = cell(grid, "Hkjks");
        assertEquals(View.VISIBLE, cell.findViewById(R.id.grid_text).getVisibility());
        assertEquals(colour(asset("hindi_word_6.png")), colour(((ImageView) cell.findViewById(R.id.grid_image)).getDrawable()));
    }


    static void check(ListView list, int pos) throws Exception {
        // Clicks through performItemClick with a freshly built row view, then idles so any work
        // the listener posts runs before the next assertion.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        AppHost.idle();
    }

    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) out.add(list.getItemAtPosition(i).toString());
        return out;
    }

    static GridView shown(AppHost host) throws Exception {
        Activity det = host.follow();
        // Fails here if the click opened any other screen.
        assertTrue(det instanceof ResourceDetailsActivity);
        return det.findViewById(R.id.resourceGridView);
    }

    static Set<String> words(GridView grid) {
        // Using a set makes the comparison ignore grid order.
        Set<String> out = new HashSet<>();
        for (int i = 0; i < grid.getCount(); i++) out.add(((WordsConfigurationDataCls) grid.getItemAtPosition(i)).getWords_Spelling());
        return out;
    }

    static View cell(GridView grid, String word) {
        for (int i = 0; i < grid.getCount(); i++) {
            // Returns a new view for the first matching position. A word that is not in the grid
            // fails the test.
            if (((WordsConfigurationDataCls) grid.getItemAtPosition(i)).getWords_Spelling().equals(word)) return grid.getAdapter().getView(i, null, grid);
        }
        throw new AssertionError(word + " not shown");
    }

    static Set<String> set(String... s) {
        return new HashSet<>(Arrays.asList(s));
    }

    static Drawable asset(String name) throws Exception {
        // Reads the named picture from the ImagesAsset folder in the app's assets.
        return Drawable.createFromStream(AppHost.app().getAssets().open("ImagesAsset/" + name), null);
    }

    /** The colour in the middle of a picture. */
    static int colour(Drawable d) {
        // Drawing both pictures at 48 by 48 and sampling pixel (24, 24) compares an asset and a
        // shown image at the same size, whatever their source dimensions.
        Bitmap b = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 48, 48);
        d.draw(new Canvas(b));
        return b.getPixel(24, 24);
    }
}
