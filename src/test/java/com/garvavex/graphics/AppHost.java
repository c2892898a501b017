package com.garvavex.graphics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.content.FileProvider;

import com.garvavex.graphics.Common.CommonValues;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Plays the phone's part: starts the launcher activity and each activity the app starts. */
public class AppHost {
    public Activity current;
    /** The screens below the current one, to which a finished screen goes back. */
    final ArrayDeque<Activity> below = new ArrayDeque<>();

    /** A new process: the app's statics start from their initial values. */
    public static void freshProcess() {
        CommonValues.mContext = null;
        CommonValues.isUpdateDlgShown = false;
        CommonValues.puzzleCount = 0;
        CommonValues.puzzleDateString = "";
        CommonValues.pdfDirectory = "";
        CommonValues.mDb = null;
        CommonValues.databaseClsObj = null;
        CommonValues.myLetter = null;
        CommonValues.mySharedPrefDataObj = null;
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public Activity launch() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    /** A first start: saves the child's profile (Asha, class at that spinner position) and opens Home. */
    public Activity home(int classPosition) throws Exception {
        launch();
        ((EditText) current.findViewById(R.id.editTextTextPersonName)).setText("Asha");
        ((Spinner) current.findViewById(R.id.spinner6)).setSelection(classPosition);
        click(R.id.button4);
        return follow();
    }

    /**
     * Starts what the app asked for last, if it is one of the app's screens, and makes it the
     * current screen. What goes to another app (the speech engine's check, a share) stays there.
     * When the current screen has finished, the screen below it is current again.
     */
    public Activity follow() throws Exception {
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null && current != null) next = shadowOf(current).getNextStartedActivity();
        if (next != null && next.getComponent() != null) return start(next);
        while (current != null && current.isFinishing() && !below.isEmpty()) current = below.pop();
        return current;
    }

    public Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (current != null && !current.isFinishing()) below.push(current);
        current = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return current;
    }

    public void click(int id) throws Exception {
        View v = current.findViewById(id);
        v.performClick();
        idle();
    }

    /** Lets the app's background tasks finish, then the main looper. */
    public static void idle() throws Exception {
        for (int i = 0; i < 3; i++) {
            FutureTask<Void> marker = new FutureTask<>(() -> null);
            AsyncTask.SERIAL_EXECUTOR.execute(marker);
            marker.get(60, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
