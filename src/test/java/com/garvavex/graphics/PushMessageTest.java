/*
 * Tests MyFireBaseGCMService by calling its FCM callbacks directly on a Robolectric-built service.
 * A message with a title and a Mandatory_Version_Code posts one notification and stores that code,
 * so the next Home start shows the mandatory update dialog. onNewToken writes the token to app.txt
 * in the external files directory.
 */
package com.garvavex.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.garvavex.graphics.Services.MyFireBaseGCMService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/** Messages and tokens that FCM hands to MyFireBaseGCMService. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    @Before
    public void fresh() {
        AppHost.freshProcess();
    }

    @Test
    public void messagePostsNotificationAndStoresVersionCodes() throws Exception {
        AppHost host = new AppHost();
        // Saves a profile first, so the relaunch below reaches Home.
        host.home(0);

        MyFireBaseGCMService service = Robolectric.buildService(MyFireBaseGCMService.class).create().get();
        // The data map carries Mandatory_Version_Code 18 and the notification title is News.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("Mandatory_Version_Code", "18"), "News", "Version 18"));
        List<Notification> posted = shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("News", shadowOf(posted.get(0)).getContentTitle().toString());

        // the next start of Home asks for the mandatory update
        AppHost.freshProcess();
        host.launch();
        host.follow();
        // The dialog is found by its title text, searched through its window's views.
        assertNotNull(ProfileTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Mandatory App Update"));
    }

    @Test
    public void newTokenIsSavedToAppTxt() throws Exception {
        MyFireBaseGCMService service = Robolectric.buildService(MyFireBaseGCMService.class).create().get();
        // After two tokens the file holds only the second, so each write replaces the file rather
        // than appending.
        service.onNewToken("token-1");
        service.onNewToken("token-2");
        File saved = new File(service.getExternalFilesDir(null), "app.txt");
        assertEquals("token-2", new String(Files.readAllBytes(saved.toPath())));
    }
}
