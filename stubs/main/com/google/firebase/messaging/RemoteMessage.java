// Stand-in for Firebase Cloud Messaging's RemoteMessage: no network here; a test playing FCM builds one.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;
    /**
     * Built straight from a data map, with an optional title and body, unlike the real class,
     * which is built from a Bundle or its Builder.
     */
    public RemoteMessage(Map<String, String> data) { this.data = data; this.notification = null; }
    public RemoteMessage(Map<String, String> data, String title, String body) { this.data = data; this.notification = new Notification(title, body); }
    public Map<String, String> getData() { return data; }
    public Notification getNotification() { return notification; }

    public static class Notification {
        private final String title, body;
        Notification(String title, String body) { this.title = title; this.body = body; }
        public String getTitle() { return title; }
        public String getBody() { return body; }
    }
}
