/*
 * Runs the app under Robolectric as one JUnit test: the app's data directory is first filled from
 * a folder kept by an earlier run, then AppHost launches the launcher activity and the shown
 * screen is printed and saved as a picture. When the class is run through main, a system property
 * turns on a loop that reads one command per line, applies it to a view looked up by resource name
 * on the current screen, lets background work and the main looper settle, and shows the screen
 * again. When the loop ends, the data directory is copied back so the next run starts from the
 * same state.
 */
package com.garvavex.graphics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * Starts the app as a phone would: the manifest's launcher activity, then every screen it opens.
 * Prints the texts on screen and saves target/screen.png. The app's data stays in target/app-data
 * between starts, as it stays on a phone (delete it for a first start). Run through main, it then
 * takes the person's touches from standard input, one a line: "type <id> <text>", "click <id>",
 * "select <id> <position>", "menu <id>" or "back".
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    static final File KEPT = new File("target/app-data");

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // The test loop reads commands only while this property is true, so a plain JUnit run
        // shows the first screen and finishes without waiting on standard input.
        System.setProperty("appstart.touches", "true");
        // The exit status is 0 only when every test in the class passed.
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        File data = AppHost.app().getDataDir();
        // copy returns at once when the kept folder does not exist, which gives a first start with
        // empty app data.
        copy(KEPT.toPath(), data.toPath());
        AppHost host = new AppHost();
        host.launch();
        show(host);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // The property is checked before each read, so readLine blocks only in the main run; the
        // loop ends at the end of input.
        for (String line; Boolean.getBoolean("appstart.touches") && (line = in.readLine()) != null; ) {
            // Splitting into at most three parts keeps spaces inside typed text: "type title two
            // words" gives the command, the id name and "two words".
            String[] w = line.trim().split(" ", 3);
            // The id name is resolved in the app's package; "back" has no second word, so no view
            // is looked up for it.
            View v = w.length > 1 ? host.current.findViewById(
                    host.current.getResources().getIdentifier(w[1], "id", host.current.getPackageName())) : null;
            // "type" with no text after the id clears the field.
            if (w[0].equals("type")) ((TextView) v).setText(w.length > 2 ? w[2] : "");
            else if (w[0].equals("click")) v.performClick();
            else if (w[0].equals("select")) ((AdapterView<?>) v).setSelection(Integer.parseInt(w[2]));
            else if (w[0].equals("menu")) shadowOf(host.current).clickMenuItem(
                    host.current.getResources().getIdentifier(w[1], "id", host.current.getPackageName()));
            else if (w[0].equals("back")) host.current.onBackPressed();
            // Each command is followed by idle so background tasks and posted messages finish
            // before the screen is read.
            AppHost.idle();
            show(host);
        }
        // Reached only after input ends without an exception, so a failed run does not overwrite
        // the kept data.
        copy(data.toPath(), KEPT.toPath());
    }

    static void show(AppHost host) throws Exception {
        // follow first moves to any screen the command started, or back to the screen below a
        // finished one, so the printout is of what a phone would show.
        Activity shown = host.follow();
        System.out.println("Screen: " + shown.getClass().getSimpleName() + " \"" + shown.getTitle() + "\"");
        View root = shown.getWindow().getDecorView();
        print(root);
        // The bitmap takes the decor view's laid-out size, so the PNG holds the whole window; each
        // show overwrites the previous file.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void print(View v) {
        // Returning here also skips every child of a hidden group, so nothing under an invisible
        // or gone view is printed.
        if (v.getVisibility() != View.VISIBLE) return;
        // Buttons and edit fields are TextViews too, so their labels and typed text are printed;
        // empty texts are left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }

    static void copy(Path from, Path to) throws Exception {
        if (!Files.isDirectory(from)) return;
        // Files.walk yields a directory before its contents, so each target directory is created
        // before files are copied into it.
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                // Resolving the relative path as a string lets source and target sit on different
                // file systems.
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
