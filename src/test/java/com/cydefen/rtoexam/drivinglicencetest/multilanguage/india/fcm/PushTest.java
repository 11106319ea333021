/*
 * Calls the app's messaging and instance-ID services directly after Robolectric sets them up. It
 * checks their effects on shared preferences, the notification manager and local broadcasts. Each
 * delivery clears all notifications first, so exactly one new notification must be posted per
 * message.
 */
package com.cydefen.rtoexam.drivinglicencetest.multilanguage.india.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.cydefen.rtoexam.drivinglicencetest.multilanguage.india.R;
import com.cydefen.rtoexam.drivinglicencetest.multilanguage.india.SplashScreen;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs 12 to 14: the push service's calls into the app's services. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Reads the arguments as key, value pairs: ("a", "1", "b", "2") gives {a=1, b=2}. An odd count
     * throws at i + 1.
     */
    private static Map<String, String> data(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return data;
    }

    /** Delivers the message and gives the one notification it posted. */
    private Notification deliver(Map<String, String> data) {
        // Clears earlier notifications so the count below covers only this message.
        notifications.cancelAll();
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    @Test
    public void tokenRefreshStoresTheToken() {
        // The refreshed token must land in MY_PREFS under the FCM_TOKEN string resource, equal to
        // the token the instance reports.
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        String stored = context.getSharedPreferences(MyFirebaseInstanceIDService.MY_PREFS, Context.MODE_PRIVATE)
                .getString(context.getString(R.string.FCM_TOKEN), null);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), stored);
    }

    @Test
    public void messageBecomesANotification() {
        // With title, icon and pack keys, the notification uses that title, the download_icon
        // small icon and a view Intent for the market page of the given package.
        Notification full = deliver(data("message", "New questions", "title", "Update", "icon", "4",
                "pack", "com.example.quiz"));
        assertEquals("Update", full.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New questions", full.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.download_icon, full.getSmallIcon().getResId());
        Intent market = shadowOf(full.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.quiz", market.getDataString());

        // With only a message, the title falls back to app_name and the icon to ic_launcher, and a
        // tap opens SplashScreen.
        Notification plain = deliver(data("message", "Practice today"));
        assertEquals(context.getString(R.string.app_name), plain.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.drawable.ic_launcher, plain.getSmallIcon().getResId());
        assertEquals(SplashScreen.class.getName(),
                shadowOf(plain.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void imageGivesABigPictureElseBigText() throws Exception {
        // Serves a bundled drawable's bytes from a local HTTP server on a free port (port 0), so
        // the image download succeeds.
        byte[] png;
        try (InputStream in = context.getResources().openRawResource(R.drawable.casio)) {
            png = in.readAllBytes();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/casio.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        server.start();
        String address = "http://127.0.0.1:" + server.getAddress().getPort() + "/casio.png";
        try {
            // While the server runs, the image can be fetched and the notification uses the
            // big-picture style.
            Notification picture = deliver(data("message", "Signs", "image", address));
            assertTrue(picture.extras.getString(Notification.EXTRA_TEMPLATE).endsWith("BigPictureStyle"));
        } finally {
            // The server stops even if the assertion fails, so the second delivery below cannot
            // fetch the image.
            server.stop(0);
        }
        // With the image unreachable, the notification falls back to the big-text style, with the
        // message as its big text.
        Notification text = deliver(data("message", "Signs", "image", address));
        assertTrue(text.extras.getString(Notification.EXTRA_TEMPLATE).endsWith("BigTextStyle"));
        assertEquals("Signs", text.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }

    @Test
    public void dataWithoutMessageIsBroadcastLocally() {
        Intent[] received = new Intent[1];
        // Records any local broadcast with the PUSH_NOTIFICATION action.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received[0] = intent;
            }
        }, new IntentFilter("PUSH_NOTIFICATION"));

        // Data with no "message" key must be broadcast locally and must post no notification.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data("update", "1")));
        // Local broadcasts are delivered through the main looper, so it must run before the
        // receiver has been called.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PUSH_NOTIFICATION", received[0].getAction());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
