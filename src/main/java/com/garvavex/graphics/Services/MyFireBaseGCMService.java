package com.garvavex.graphics.Services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garvavex.graphics.Common.CommonAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyFireBaseGCMService extends FirebaseMessagingService {

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // Data-only messages get a notification with fixed text. A message that also carries a
            // notification payload shows only that one, below, which applies the same data.
            if (remoteMessage.getNotification() == null)
                new CommonAPI().sendNotification(MyFireBaseGCMService.this," Custom Message","Custom Title",remoteMessage.getData());
            scheduleJob();
        }
        if (remoteMessage.getNotification() != null) {
            System.out.println("Message Received");
            new CommonAPI().sendNotification(MyFireBaseGCMService.this, remoteMessage.getNotification().getBody(),remoteMessage.getNotification().getTitle(),remoteMessage.getData());
        }
    }

    /**
     * Called when a new token is generated.
     */
    @Override
    public void onNewToken(String token){
         sendRegistrationToServer(token);
    }

    /**
     * Saves the token to app.txt in the app's external files directory.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
             // Only the latest token is kept, because any earlier file is removed before writing.
             File f = new File(getApplicationContext().getExternalFilesDir(null),"app.txt");
             if(f.exists()){ f.delete(); }
               if(!f.exists())      {
                  try {  f.createNewFile(); } catch (IOException e) {  e.printStackTrace();   }
               }

               FileOutputStream fos = null;
               try
               {
                   fos = new FileOutputStream(f);
                   // getBytes uses the platform default charset. Write errors are printed and
                   // swallowed, so a failed save can leave the file empty or missing.
                   fos.write(token.getBytes());
                  System.out.println( "Token Saved....");
               } catch (Exception e) {  e.printStackTrace();  }
              finally {
                  // The stream is null if opening failed, so it is closed only when it was
                  // created.
                  if (fos != null)
                      {  try  { fos.close();  }catch (IOException e) {  e.printStackTrace();}  }
              }
    }



    private void scheduleJob() {
    }

    private void handleNow() {
    }
}
