/*
 * Handles Firebase registration-token refreshes by reading the new token, saving it to the private
 * "MY_PREFS" preferences under the key held in the FCM_TOKEN string resource, and then passing it
 * on to sendRegistrationToServer.
 */
package com.cydefen.rtoexam.drivinglicencetest.multilanguage.india.fcm;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.cydefen.rtoexam.drivinglicencetest.multilanguage.india.R;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    public static String MY_PREFS = "MY_PREFS" ;
    private SharedPreferences mySharedPreferences;
    int prefMode = MODE_PRIVATE;

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        mySharedPreferences = getSharedPreferences(MY_PREFS, prefMode);
        Log.d(TAG, "Refreshed token");
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(getString(R.string.FCM_TOKEN), refreshedToken);
        // commit writes synchronously, so the token is already on disk before the following call
        // runs.
        editor.commit();

        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        //You can implement this method to store the token on your server
    }
}
