/*
 * Tests backup and restore through Home's menu. One test downloads a sample word type, makes a
 * backup zip, checks the share intent and the row FileProvider returns for it, then deletes the
 * database and every external file to act as a fresh install and loads the kept zip back. The
 * other checks the messages when there is nothing to back up and when the picked file is not a
 * zip, is a zip without the expected contents, or does not exist. The load helper plays the system
 * file picker by inserting a Downloads row through MediaStore and handing its URI back as the
 * chooser's result.
 */
package com.garvavex.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.garvavex.graphics.Common.CommonValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The user's own words and pictures zipped by Home's backup menu and loaded into a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    @Before
    public void fresh() {
        // Resetting the app's statics and FileProvider's cache makes each test start as a new
        // process, whatever an earlier test in the same run left behind.
        AppHost.freshProcess();
    }

    @Test
    public void ownWordsComeBackFromTheirBackup() throws Exception {
        AppHost host = new AppHost();
        Activity home = host.home(3);
        // Downloading the first storage item adds the user's own words the backup must carry; the
        // assertion pins them before backing up.
        StorageWordsTest.download(host, StorageWordsTest.openStorage(host), 0);
        assertEquals(List.of("blue", "green", "red"), StorageWordsTest.words("Sample Colours"));

        // The download opened other screens, so the host is pointed back at Home before its menu
        // is used.
        host.current = home;
        shadowOf(home).clickMenuItem(R.id.backup);
        // Waits for the menu's work to finish before the toast and the share intent are read.
        StorageWordsTest.waitDone();
        assertEquals("Backup Created Successfully", ShadowToast.getTextOfLatestToast());
        // The share goes to another app, so it is read from the application's started activities
        // instead of being followed.
        Intent send = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/zip", send.getType());
        Uri zip = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.garvavex.graphics.fileprovider/files/Smart_worksheet_backup.zip", zip.toString());
        // Querying the content URI goes through FileProvider, so the display name a receiving app
        // would see is checked.
        try (Cursor shared = AppHost.app().getContentResolver().query(zip, null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            assertEquals("Smart_worksheet_backup.zip", shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
        // The zip is copied outside the external files directory because the wipe below deletes
        // everything in it.
        File kept = File.createTempFile("backup", ".zip");
        Files.copy(new File(AppHost.app().getExternalFilesDir(null), "Smart_worksheet_backup.zip").toPath(), kept.toPath(), StandardCopyOption.REPLACE_EXISTING);

        // a fresh install: no database, no pictures
        CommonValues.mDb.close();
        AppHost.app().deleteDatabase("Advanced_Smart_WorkSheet_Database_9");
        // Reverse order puts children before their parent directories, so each directory is
        // already empty when File.delete reaches it.
        try (Stream<Path> files = Files.walk(AppHost.app().getExternalFilesDir(null).toPath())) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
        // Without this reset the statics would still point at the deleted database; the new host
        // also has no screens below.
        AppHost.freshProcess();
        host = new AppHost();
        host.launch();
        // The launcher passes on to the next screen, which the test uses as Home.
        home = host.follow();
        // An empty word list shows the wipe removed the downloaded words before the load.
        assertTrue(StorageWordsTest.words("Sample Colours").isEmpty());

        load(home, "Smart_worksheet_backup.zip", kept);
        assertEquals("Backup loaded Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("blue", "green", "red"), StorageWordsTest.words("Sample Colours"));
        // The restore brings back the picture files under images as well as the word rows.
        assertTrue(new File(AppHost.app().getExternalFilesDir(null), "images/colour_red.png").exists());
    }

    @Test
    public void onlyOwnWordsAreBackedUpAndOnlyBackupsLoaded() throws Exception {
        AppHost host = new AppHost();
        Activity home = host.home(3);
        shadowOf(home).clickMenuItem(R.id.backup);
        StorageWordsTest.waitDone();
        // With no words added by the user the menu only shows this message.
        assertEquals("No New Word or Word Type is added by user\nNo Backup is required", ShadowToast.getTextOfLatestToast());

        // An empty text file is rejected as not a backup.
        load(home, "notes.txt", File.createTempFile("notes", ".txt"));
        assertEquals("Not a valid Backup File", ShadowToast.getTextOfLatestToast());
        File other = File.createTempFile("photos", ".zip");
        // A real zip with one empty entry of an unexpected name is reported as tampered instead of
        // invalid.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(other))) {
            out.putNextEntry(new ZipEntry("notes.txt"));
        }
        load(home, "photos.zip", other);
        assertEquals("Backup File found Tempered\nBackup cannot loaded", ShadowToast.getTextOfLatestToast());
        // With no content the Downloads row exists but no file is written, so the picked URI
        // points at a missing file.
        load(home, "gone.zip", null);
        assertEquals("Backup File not found\nBackup cannot loaded", ShadowToast.getTextOfLatestToast());
    }

    /** Home's load-backup menu; the test plays the file picker, which hands back the file saved in Downloads. */
    static void load(Activity home, String name, File content) throws Exception {
        shadowOf(home).clickMenuItem(R.id.load_backup);
        // The chooser intent is kept because receiveResult must be given the very intent that was
        // started.
        Intent chooser = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        ContentResolver media = AppHost.app().getContentResolver();
        ContentValues download = new ContentValues();
        download.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // Inserting a Downloads row gives a content URI like the one a picker returns; its DATA
        // column gives the file path behind it.
        Uri picked = media.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, download);
        try (Cursor row = media.query(picked, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            row.moveToFirst();
            File saved = new File(row.getString(0));
            // The Downloads directory may not exist yet in the test's file system.
            saved.getParentFile().mkdirs();
            if (content != null) Files.copy(content.toPath(), saved.toPath());
        }
        // Without the reset an earlier toast would end the wait below at once.
        ShadowToast.reset();
        // Returning RESULT_OK with the URI as data runs the activity's result handling as if the
        // user had picked the file.
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        StorageWordsTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }
}
