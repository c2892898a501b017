/*
 * Robolectric tests drive the Home screen's options menu and check where each item leads: the
 * upgrade dialog with its code checks and e-mail request, the about page in a web view, and the
 * share, store-feedback and notification-settings intents. Each test starts with
 * AppHost.freshProcess in fresh and reaches Home through the shared host field. Outcomes are read
 * from Robolectric shadows: the latest dialog, the latest toast, started intents, and preferences
 * read back through SharedPrefDataCls. Started intents are taken one at a time with
 * getNextStartedActivity, so each check must take the intent its own click produced before the
 * next click adds another.
 */
package com.garvavex.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.garvavex.graphics.Data.SharedPrefDataCls;
import com.garvavex.graphics.GUIActivities.UpgradeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Upgrade and about, share, feedback and notification settings, from the Home menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    /**
     * Shared by the helper and the tests; menu clicks go to its current activity, which home,
     * launch and follow update.
     */
    AppHost host = new AppHost();

    @Before
    public void fresh() {
        AppHost.freshProcess();
    }


    /**
     * Opens Upgrade from Home's menu, checks that UpgradeActivity follows and shows an alert
     * dialog, and returns that dialog's root view so callers can reach its heading, code field and
     * buttons; host.current must be Home when it is called.
     */
    View upgradeDialogView() throws Exception {
        shadowOf(host.current).clickMenuItem(R.id.upgrade);
        assertTrue(host.follow() instanceof UpgradeActivity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // user_heading is looked up only to reach the root of the dialog's content.
        return dialog.findViewById(R.id.user_heading).getRootView();
    }

    @Test
    public void upgradeRefusesEmptyAndWrongCodes() throws Exception {
        host.home(0);
        View view = upgradeDialogView();
        assertEquals("Your are base User access level", ((TextView) view.findViewById(R.id.user_heading)).getText());
        // Clicking apply with the field untouched gives the empty-code toast, and a made-up code
        // then gives the invalid-code toast.
        view.findViewById(R.id.applyActivationCode).performClick();
        assertEquals("Please enter valid access code to upgrade", ShadowToast.getTextOfLatestToast());
        ((EditText) view.findViewById(R.id.editTextTextPersonName3)).setText("12-34-56");
        view.findViewById(R.id.applyActivationCode).performClick();
        assertEquals("Access code is not valid", ShadowToast.getTextOfLatestToast());
        // Reading the stored profile back shows that the refused codes left the access type at 1.
        SharedPrefDataCls stored = new SharedPrefDataCls();
        stored.readSharedPreferences(AppHost.app());
        assertEquals(1, stored.getAccessType());

        // The request mail is wrapped in a chooser, so the ACTION_SEND intent is the chooser's
        // EXTRA_INTENT, and its body carries the profile's first name.
        view.findViewById(R.id.radioButton4).performClick();
        view.findViewById(R.id.sendEmailRequest).performClick();
        Intent chooser = shadowOf(AppHost.app()).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("First Name :-Asha"));
    }

    @Test
    public void upgradedProfileShowsItsAccessLevel() throws Exception {
        host.home(0);
        // behind the access check: a profile that was upgraded before
        SharedPrefDataCls stored = new SharedPrefDataCls();
        stored.readSharedPreferences(AppHost.app());
        stored.setAccessType(2);
        stored.saveToSharedPreferences(AppHost.app());
        AppHost.freshProcess();
        // Starts from the launcher again and follows on to Home, since the profile is already
        // saved.
        host.launch();
        host.follow();
        View view = upgradeDialogView();
        assertEquals("Congratulations! Your have upgraded access level", ((TextView) view.findViewById(R.id.user_heading)).getText());
        // For an upgraded profile the apply button is hidden rather than disabled.
        assertEquals(View.GONE, view.findViewById(R.id.applyActivationCode).getVisibility());
    }

    @Test
    public void aboutShareFeedbackAndNotificationSettings() throws Exception {
        host.home(0);
        Activity home = host.current;
        shadowOf(home).clickMenuItem(R.id.about);
        // The latest alert dialog is the loading indicator; the web view sits in another shown
        // dialog, so the shown dialogs are searched for the first one that holds R.id.webview.
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        WebView web = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (web == null) web = d.findViewById(R.id.webview);
        assertEquals("file:///android_asset/about.html", shadowOf(web).getLastLoadedUrl());
        // the web engine's part: the page has loaded
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // Once the page reports finished, the loading dialog is dismissed.
        assertFalse(loading.isShowing());

        shadowOf(home).clickMenuItem(R.id.share);
        // Share also goes through a chooser; the shared text holds the store link with the app's
        // package id.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.garvavex.graphics"));

        shadowOf(home).clickMenuItem(R.id.feedback_Suggestions);
        assertEquals("market://details?id=com.garvavex.graphics",
                shadowOf(home).getNextStartedActivity().getData().toString());

        shadowOf(home).clickMenuItem(R.id.notification_Setting);
        Intent settings = shadowOf(home).getNextStartedActivity();
        // On this API level the channel settings screen opens, and the channel id it names must
        // already be registered with the NotificationManager.
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, settings.getAction());
        String channel = settings.getStringExtra(Settings.EXTRA_CHANNEL_ID);
        assertNotNull(home.getSystemService(NotificationManager.class).getNotificationChannel(channel));

        // a phone below API 26 has no channel settings screen: the app's settings page opens
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to N_MR1 (API 25) only for this one click and restored in finally, so
        // later tests never run at the faked level even if the click throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            shadowOf(home).clickMenuItem(R.id.notification_Setting);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The fallback intent was started during the click, so it can be read after SDK_INT is
        // restored.
        settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.garvavex.graphics", settings.getData().toString());
    }
}
