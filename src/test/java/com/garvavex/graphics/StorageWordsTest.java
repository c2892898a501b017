/*
 * Drives the words-from-storage screen end to end under Robolectric. Each test starts a fresh
 * AppHost process, opens the screen from Home, selects a topic row and presses download. It then
 * checks the toast, the row's status suffix, the words stored in the database and the image file.
 * After every action the helpers call waitDone, which polls until the app's progress dialog
 * closes. missingTopicFileIsReported points the storage.bucket system property at its own folder,
 * and the @After method clears that property so later tests are not affected.
 */
package com.garvavex.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavex.graphics.Data.WordsConfigurationDataCls;
import com.garvavex.graphics.Database.NewWordFromStorageStatusDBTblCls;
import com.garvavex.graphics.Database.WordsConfigurationDBTblCls;
import com.garvavex.graphics.Database.WordsTypeDBTblCls;
import com.garvavex.graphics.Enum.MyEnums;
import com.garvavex.graphics.GUIActivities.WordsFromStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Topic files from storage (stand-in bucket) listed, downloaded and imported. */
@RunWith(RobolectricTestRunner.class)
public class StorageWordsTest {
    @Before
    public void fresh() {
        AppHost.freshProcess();
    }

    @After
    public void bucket() {
        System.clearProperty("storage.bucket");
    }

    @Test
    public void downloadedTopicImportsItsWords() throws Exception {
        AppHost host = new AppHost();
        Activity home = host.home(3);
        ListView list = openStorage(host);
        assertEquals("Sample Colours -(New)", row(list, 0));
        // The drop-down view of the same row shows the bare topic name, without the status suffix
        // the list row carries.
        assertEquals("Sample Colours", ((TextView) ((ArrayAdapter<?>) list.getAdapter()).getDropDownView(0, null, list).findViewById(android.R.id.text1)).getText().toString());
        host.click(R.id.button13);
        // Once button13's work has finished, the list still holds the same two rows.
        waitDone();
        assertEquals(2, list.getAdapter().getCount());

        download(host, list, 0);
        assertEquals("Additional Words added Successfully", ShadowToast.getTextOfLatestToast());
        // A successful download turns the row's suffix from (New) to (Added).
        assertEquals("Sample Colours -(Added)", row(list, 0));
        assertEquals(List.of("blue", "green", "red"), words("Sample Colours"));
        assertTrue(new File(AppHost.app().getExternalFilesDir(null), "images/colour_red.png").exists());

        // the installed mark stays when the screen is opened again
        host.current.finish();
        // follow left host.current on the storage screen, so it is pointed back at Home before
        // Home's button is clicked again.
        host.current = home;
        ListView again = openStorage(host);
        // On reopening, the added topic is read from row 1, not row 0.
        assertEquals("Sample Colours -(Added)", row(again, 1));

        // deleting the downloaded type drops its list entry and its words
        int english = MyEnums.Subject.English.getCode();
        int typeId = new WordsTypeDBTblCls().getWordTypeId(english, "Sample Colours");
        // deleteWordType returns a count above zero when it removed something. Afterwards the
        // distinct type list holds one entry and none of the topic's words remain.
        assertTrue(new NewWordFromStorageStatusDBTblCls().deleteWordType(typeId, "Sample Colours", english) > 0);
        assertEquals(1, new NewWordFromStorageStatusDBTblCls().getDistinctWordsTypesObjList().size());
        assertTrue(words("Sample Colours").isEmpty());
    }

    @Test
    public void missingTopicFileIsReported() throws Exception {
        File bucket = Files.createTempDirectory("bucket").toFile();
        // Only the topic list and one other archive are copied. The Sample Colours row is still
        // listed, but its file is not in the folder.
        for (String f : new String[]{"16_Onwards_dataList.txt", "16_Hindi_Sample_Fruits.zip"})
            Files.copy(new File("stubs/bucket", f).toPath(), new File(bucket, f).toPath());
        System.setProperty("storage.bucket", bucket.getPath());
        AppHost host = new AppHost();
        host.home(3);
        ListView list = openStorage(host);
        download(host, list, 0);
        assertEquals("Requested file could not be downloaded....", ShadowToast.getTextOfLatestToast());
        assertEquals("Sample Colours -(New)", row(list, 0));
        assertTrue(words("Sample Colours").isEmpty());
    }

    /** Home's "words from storage" button; the screen fetches the topic list as it opens. */
    static ListView openStorage(AppHost host) throws Exception {
        host.click(R.id.wordFromStorageBtn);
        assertTrue(host.follow() instanceof WordsFromStorage);
        waitDone();
        ListView list = host.current.findViewById(R.id.additionalWordsListView);
        // Every test here expects exactly two topics in the list.
        assertEquals(2, list.getAdapter().getCount());
        return list;
    }

    static void download(AppHost host, ListView list, int pos) throws Exception {
        // Clearing toasts first means getTextOfLatestToast reports only what this download showed.
        ShadowToast.reset();
        // Selects the row through the list's click path, passing pos as both position and id,
        // before pressing button14.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        host.click(R.id.button14);
        waitDone();
    }

    static String row(ListView list, int pos) {
        // Builds a fresh row view for pos and reads its text1, so the text reflects the adapter's
        // current data.
        return ((TextView) list.getAdapter().getView(pos, null, list).findViewById(android.R.id.text1)).getText().toString();
    }

    static List<String> words(String type) {
        List<String> out = new ArrayList<>();
        for (Object w : new WordsConfigurationDBTblCls().getAllWordsConfigurationList(new ArrayList<>(List.of(type))))
            out.add(((WordsConfigurationDataCls) w).getWords_Spelling());
        // Sorting makes the comparison independent of the order in which the database returns the
        // words.
        Collections.sort(out);
        return out;
    }

    /** Until the app's progress dialog closes. */
    static void waitDone() throws Exception {
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The app works in its own threads and Task listeners: idles until the condition holds. */
    static void waitFor(BooleanSupplier done) throws Exception {
        // Runs at most 200 rounds of 50 ms, about 10 seconds. Each round sleeps so worker threads
        // can progress, then runs AppHost.idle so their posted work reaches the screen.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            AppHost.idle();
        }
        // Checking once more after the loop turns a timeout into a test failure instead of a
        // silent return.
        assertTrue(done.getAsBoolean());
    }
}
