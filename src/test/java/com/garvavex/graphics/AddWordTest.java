package com.garvavex.graphics;

import static com.garvavex.graphics.WordPicturesTest.colour;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import com.garvavex.graphics.Data.WordsConfigurationDataCls;
import com.garvavex.graphics.Database.WordsConfigurationDBTblCls;
import com.garvavex.graphics.GUIActivities.AddWordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Add a word with its picture. */
@RunWith(RobolectricTestRunner.class)
public class AddWordTest {
    @Before
    public void fresh() {
        // Runs before every test in this class.
        AppHost.freshProcess();
    }

    @Test
    public void pickedPictureAndSpellingAreStoredUnderTheType() throws Exception {
        AppHost host = new AppHost();
        // Row 2 on the word types screen is Animals, as the subtitle check below confirms.
        Activity add = openAddWord(host, 2);
        assertEquals("Word Type - Animals", ((AddWordActivity) add).getSupportActionBar().getSubtitle());
        File png = png(Color.MAGENTA);
        // Permissions are granted before the pick so the app can read the picture at once; the
        // second test skips this and gets a permission request instead.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pick(host, png);

        // The leading space and capital letter disappear: " Zebra" is stored as "zebra" and its
        // picture as images/zebra.png.
        addWord(add, " Zebra");
        assertEquals("Successfully Added", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        File copy = new File(AppHost.app().getExternalFilesDir(null), "images/zebra.png");
        // The copy must match the picked file byte for byte.
        assertArrayEquals(Files.readAllBytes(png.toPath()), Files.readAllBytes(copy.toPath()));
        WordsConfigurationDataCls zebra = find(animals(), "zebra");
        // Status 2 is the same status the backup import gives its words.
        assertEquals(2, zebra.getStatus());
        assertEquals("zebra.png", zebra.getImageName());
        // The drawable is loaded from the copied file, so its colour proves the right picture was
        // stored.
        assertEquals(Color.MAGENTA, colour(zebra.getDrawableImageForWord(add)));
    }

    @Test
    public void emptyOrDuplicateWordIsRefusedAndPickWaitsForPermission() throws Exception {
        AppHost host = new AppHost();
        Activity add = openAddWord(host, 2);
        // An empty spelling is refused with a toast, and nothing is added.
        addWord(add, "");
        assertTrue(ShadowToast.showedToast("Enter Valid Word Spelling "));
        // "Cat " becomes "cat", which Animals already holds. The toast names the lower-case word,
        // the screen stays open, and the count stays at the four words present at the start.
        addWord(add, "Cat ");
        assertTrue(ShadowToast.showedToast("cat is already added\n Enter word which is not added"));
        assertFalse(add.isFinishing());
        assertEquals(4, animals().size());

        // No permission was granted in this test, so the pick first asks for
        // READ_EXTERNAL_STORAGE.
        pick(host, png(Color.CYAN));
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(add).getLastRequestedPermission().requestedPermissions[0]);
        // The word is still added, but no yak.png appears under images.
        addWord(add, "yak");
        assertEquals("Successfully Added", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(AppHost.app().getExternalFilesDir(null), "images/yak.png").exists());
    }

    /** From Home through the word types screen: taps the type at row pos. */
    static Activity openAddWord(AppHost host, int pos) throws Exception {
        // Starts Home with argument 3 and opens the word types screen through topicSelectionBtn2.
        host.home(3);
        host.click(R.id.topicSelectionBtn2);
        ListView list = host.follow().findViewById(R.id.manageTopicDetailsListView);
        // Checking row pos opens AddWordActivity, which follow returns.
        WordPicturesTest.check(list, pos);
        Activity add = host.follow();
        assertTrue(add instanceof AddWordActivity);
        return add;
    }

    /** Plays the gallery: the user picks the given picture, which MediaStore then describes. */
    static void pick(AppHost host, File picture) throws Exception {
        Gallery.picture = picture;
        // Registered under MediaStore.AUTHORITY so the app's query for the picked Uri reaches
        // Gallery.
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        host.click(R.id.selectImage);
        // The app starts a chooser; the ACTION_PICK intent is the one wrapped inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(host.current).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Gallery ignores the Uri, so any image Uri works and the query always returns the
        // picture's path.
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        // Delivers the pick as if the user had chosen the image.
        shadowOf(host.current).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        AppHost.idle();
    }

    /** Types the spelling, taps Add Word and waits for the app's answer. */
    static void addWord(Activity add, String spelling) throws Exception {
        ((EditText) add.findViewById(R.id.editTextTextPersonName4)).setText(spelling);
        add.findViewById(R.id.addWord).performClick();
        // Waits for a new toast for up to 200 rounds of 20 ms, about 4 seconds, idling the main
        // looper each round so work posted by the app runs.
        int toasts = ShadowToast.shownToastCount();
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == toasts; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AppHost.idle();
    }

    static File png(int colour) throws Exception {
        // A 48 by 48 solid-colour bitmap, so colour can read the same value back from any drawable
        // made from it.
        Bitmap b = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        // Written to a temp file outside the app's storage, so finding it under images shows that
        // the app made a copy.
        File f = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    static List<WordsConfigurationDataCls> animals() {
        // Wrapped in an ArrayList because the query takes ArrayList; the list holds every stored
        // Animals word.
        return new WordsConfigurationDBTblCls().getAllWordsConfigurationList(new ArrayList<>(Arrays.asList("Animals")));
    }

    static WordsConfigurationDataCls find(List<WordsConfigurationDataCls> words, String spelling) {
        // The match is exact, so callers pass the stored lower-case spelling.
        for (WordsConfigurationDataCls w : words) if (w.getWords_Spelling().equals(spelling)) return w;
        throw new AssertionError(spelling + " not stored");
    }

    /** MediaStore's part: the picked image's row. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric builds the provider from its class; pick sets the file before
         * the provider is created.
         */
        static File picture;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
            // A single DATA row holding the file path is all the app is given for the picked
            // image.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{picture.getPath()});
            return c;
        }
        /**
         * The remaining operations do nothing; only query is used.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
