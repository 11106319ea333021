/*
 * Copies the bundled question database and opens it, then waits for one of two buttons. A click
 * reads the language radio button and which button was pressed. It then has the helper load that
 * language's question set and starts PracticeTestActivity. The mode, the language and the loaded
 * lists sit in static fields, so PracticeTestActivity reads whatever the latest click left there.
 */
package com.cydefen.rtoexam.drivinglicencetest.multilanguage.india;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Home screen: the user picks the language ("1" English, "2" Gujarati) and practice or exam mode.
 * The 15 questions of a test are left in the static lists below for PracticeTestActivity.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Stays "1" (English) until the first click sets it.
	 */
	static String LAUNGUAGE = "1";
	static boolean EXAMECLICK;
	static ArrayList<String> QUE, OP1, OP2, OP3, ANS, IMG;
	SqlLiteDbHelper dbHelper;
	RadioButton gujarati;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		dbHelper = new SqlLiteDbHelper(this);
		// The database must be copied before openDataBase runs; an IOException is only printed,
		// and the screen still comes up.
		try {
			dbHelper.CopyDataBaseFromAsset();
			dbHelper.openDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		gujarati = findViewById(R.id.radioGujarati);
		findViewById(R.id.btn_practice).setOnClickListener(this);
		findViewById(R.id.btn_exam).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the Gujarati button is read, so any other state gives "1".
		LAUNGUAGE = gujarati.isChecked() ? "2" : "1";
		EXAMECLICK = v.getId() == R.id.btn_exam;
		// getAllArray fills the helper's static lists, and the assignments below read them
		// afterwards, so this call must come first.
		dbHelper.getAllArray(LAUNGUAGE);
		// These fields refer to the helper's list objects themselves, so any later change to those
		// objects also shows here.
		QUE = SqlLiteDbHelper.QueList;
		OP1 = SqlLiteDbHelper.Op1List;
		OP2 = SqlLiteDbHelper.Op2List;
		OP3 = SqlLiteDbHelper.Op3List;
		ANS = SqlLiteDbHelper.AnsList;
		IMG = SqlLiteDbHelper.ImageList;
		startActivity(new Intent(this, PracticeTestActivity.class));
	}
}
