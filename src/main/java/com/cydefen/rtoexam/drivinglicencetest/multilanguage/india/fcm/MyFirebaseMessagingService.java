/*
 * Turns Firebase data messages into system notifications. onMessageReceived hands the data map to
 * parsing. A map with a "message" key gets its optional "image" URL downloaded on the calling
 * thread and becomes a notification through sendNotification. Any other map is only rebroadcast
 * locally as "PUSH_NOTIFICATION". Tapping the notification opens the Play Store page for the
 * "pack" value when one is given, and otherwise opens SplashScreen. The bitmap field keeps the
 * image from the last message.
 */
package com.cydefen.rtoexam.drivinglicencetest.multilanguage.india.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cydefen.rtoexam.drivinglicencetest.multilanguage.india.R;
import com.cydefen.rtoexam.drivinglicencetest.multilanguage.india.SplashScreen;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    Bitmap bitmap;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> params = remoteMessage.getData();
        parsing(params);
    }
    private void parsing(Map<String, String> params) {
        // optString returns "" and optInt returns 0 for missing keys. So a message with no icon
        // gets the launcher icon, no pack opens SplashScreen, and no title falls back to the app
        // name.
        JSONObject object = new JSONObject(params);
        if (object.has("message")) {
            // With no "image" key the URL is "", so new URL throws, getBitmapfromUrl returns null,
            // and the notification uses BigTextStyle instead of a picture.
            bitmap = getBitmapfromUrl(object.optString("image"));
            sendNotification(object.optString("message"),object.optString("title"),object.optString("pack"),object.optInt("icon"),object.optInt("activity"),bitmap);
        }else {
            Intent pushNotification = new Intent("PUSH_NOTIFICATION");
            LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
        }
    }

    /**
     * logo must be 0 to 4. 0 picks the launcher icon, and 1 to 4 pick logos[0] to logos[3].
     */
    private void sendNotification(String message, String title, String packagename, int logo, int activity, Bitmap bigPicture) {

        int image;

        int logos[] = {
                R.drawable.videomaker,
                R.drawable.videoeditor,
                R.drawable.casio,
                R.drawable.download_icon};


        // Example: an "icon" of 3 gives logos[2]. Values below 0 or above 4 index outside the
        // array and throw.
        if (logo != 0) { image =logos[logo - 1];} else {
            image =R.drawable.ic_launcher; }



        String link = "market://details?id=" + packagename;

        if (title.isEmpty()) {
            title = getString(R.string.app_name);
        }
        NotificationCompat.Builder notificationBuilder;

        Intent intent;
        if (!packagename.isEmpty()) {

            Uri uri = Uri.parse(link);
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else {
            intent = new Intent(getApplicationContext(),SplashScreen.class);
        }


        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the tap intent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // There are three paths. Android O and later posts through a channel. Versions 16 to 25
        // set the sound, large icon and expanded style on the builder itself. Older versions get
        // no expanded style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                String CHANNEL_ID = "default_channel_id";

                // The channel is created only on first use, and its visible name is the title of
                // that first message. Later titles and settings do not change an existing channel.
                if (notificationManager.getNotificationChannel(CHANNEL_ID) == null)
                {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, title, importance);
                    mChannel.enableVibration(true);
                    mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    notificationManager.createNotificationChannel(mChannel);
                }
                notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);

                notificationBuilder.setContentTitle(title)
                        .setSmallIcon(image)
                        .setContentText(message)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setTicker(title).setStyle(bigPicture == null ? new NotificationCompat.BigTextStyle().bigText(message) : new NotificationCompat.BigPictureStyle().bigPicture(bigPicture));

            } else {

                notificationBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(image)
                        .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), image))
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent).setStyle(bigPicture == null ? new NotificationCompat.BigTextStyle().bigText(message) : new NotificationCompat.BigPictureStyle().bigPicture(bigPicture));
            }

        } else {

            notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(image)
                    .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), image))
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);
        }


        Random random = new Random();
        // Gives an id from 65 to 79. A repeated id replaces the notification already shown under
        // it, so at most 15 stay visible at once.
        int notify_id = random.nextInt(15) + 65;
        Notification notification = notificationBuilder.build();
        notificationManager.notify(notify_id, notification);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on. The 6000 ms timeout
        // releases the lock by itself, since it is never released explicitly.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
        wl.acquire(6000);
    }

    /**
     * Fetches the image synchronously. Returns null on any failure, including a malformed URL, a
     * network error, or data that BitmapFactory cannot decode.
     */
    public Bitmap getBitmapfromUrl(String imageUrl)
    {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }
}
