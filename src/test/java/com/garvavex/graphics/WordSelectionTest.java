/*
 * Tests the word selection screen. Topics are picked in its spinners and the grid is read back
 * with the WordPicturesTest helpers. A word is switched off and the database is queried for it,
 * and the add button's intent extras are checked. A second test builds ImageAdapter directly on an
 * opened database to check that a recycled cell is fully rebound.
 */
package com.garvavex.graphics;

import static com.garvavex.graphics.WordPicturesTest.asset;
import static com.garvavex.graphics.WordPicturesTest.cell;
import static com.garvavex.graphics.WordPicturesTest.colour;
import static com.garvavex.graphics.WordPicturesTest.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvavex.graphics.Adapters.ImageAdapter;
import com.garvavex.graphics.Common.CommonDrawingFunctions;
import com.garvavex.graphics.Data.WordsConfigurationDataCls;
import com.garvavex.graphics.Database.WordsConfigurationDBTblCls;
import com.garvavex.graphics.Enum.MyEnums;
import com.garvavex.graphics.GUIActivities.AddWordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Word selection. */
@RunWith(RobolectricTestRunner.class)
public class WordSelectionTest {
    @Before
    public void fresh() {
        AppHost.freshProcess();
    }

    @Test
    public void wordsOfATypeOrLetterAreChosenAndAddOpensForTheType() throws Exception {
        AppHost host = new AppHost();
        host.home(3);
        host.click(R.id.wordSelectionBtn);
        Activity sel = host.follow();
        chooseTopic(sel, "Animals");
        GridView grid = sel.findViewById(R.id.gridview);
        assertEquals(set("cat", "dog", "cow", "hen"), WordPicturesTest.words(grid));
        // textView6 reports how many words the grid shows.
        assertEquals("No of Words (4)", ((TextView) sel.findViewById(R.id.textView6)).getText().toString());
        assertEquals(colour(asset("hen.png")), colour(((ImageView) cell(grid, "hen").findViewById(R.id.grid_image)).getDrawable()));

        cell(grid, "dog").findViewById(R.id.switch2).performClick();
        // After dog's switch is clicked, the query with -1 for Animals returns only dog.
        List<WordsConfigurationDataCls> off = new WordsConfigurationDBTblCls().getWordsConfigurationList(new ArrayList<>(Arrays.asList("Animals")), -1);
        assertEquals(1, off.size());
        assertEquals("dog", off.get(0).getWords_Spelling());

        host.click(R.id.fab);
        Activity add = host.follow();
        assertTrue(add instanceof AddWordActivity);
        // The add screen receives the current type and subject code 1 as extras.
        assertEquals("Animals", add.getIntent().getStringExtra("Word_Type"));
        assertEquals(1, add.getIntent().getIntExtra("Subject_Type", 0));

        ((Spinner) sel.findViewById(R.id.subjetTopicSpinner)).setSelection(0);
        AppHost.idle();
        chooseTopic(sel, "c");
        assertEquals(set("cat", "cow", "cup"), WordPicturesTest.words(grid));
        ((Spinner) sel.findViewById(R.id.subjetSpinner)).setSelection(1);
        AppHost.idle();
        assertEquals(View.GONE, sel.findViewById(R.id.fab).getVisibility());
        assertEquals(set("Hkjks", "ns[kks", "fy[kks"), WordPicturesTest.words(grid));
    }

    @Test
    public void recycledPictureCellShowsItsOwnWord() throws Exception {
        // Opens the database directly, because no Home screen runs in this test.
        CommonDrawingFunctions.openDatabaseConnection(AppHost.app());
        ArrayList<WordsConfigurationDataCls> words = new WordsConfigurationDBTblCls().getAllWordsConfigurationList(new ArrayList<>(Arrays.asList("Animals")));
        ImageAdapter adapter = new ImageAdapter(AppHost.app(), R.id.gridview, words, MyEnums.Subject.English.getCode());
        GridView grid = new GridView(AppHost.app());
        // The view made for position 0 is passed back as the convertView for position 1, as a
        // scrolling grid would do. Both the text and the picture must then belong to word 1.
        View cell = adapter.getView(1, adapter.getView(0, null, grid), grid);
        assertEquals(words.get(1).getWords_Spelling(), ((TextView) cell.findViewById(R.id.grid_text)).getText().toString());
        assertEquals(colour(asset(words.get(1).getImageName())), colour(((ImageView) cell.findViewById(R.id.grid_image)).getDrawable()));
    }

    /** Picks a word type or letter in the topic spinner and waits for the grid to load. */
    static void chooseTopic(Activity sel, String topic) throws Exception {
        Spinner s = sel.findViewById(R.id.topicDetails);
        for (int i = 0; i < s.getCount(); i++) {
            // Every matching entry is selected, so if names repeat, the last match wins.
            if (s.getItemAtPosition(i).toString().equals(topic)) s.setSelection(i);
        }
        AppHost.idle();
        // Fails if the topic was never offered.
        assertEquals(topic, s.getSelectedItem().toString());
    }
}
