/*
 * Launcher screen that starts MainActivity and closes at once, so pressing Back on MainActivity
 * does not land here.
 */
package com.cydefen.rtoexam.drivinglicencetest.multilanguage.india;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Launcher activity: opens MainActivity.
 */
public class SplashScreen extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
