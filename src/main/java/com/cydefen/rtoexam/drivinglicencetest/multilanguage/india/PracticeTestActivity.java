/*
 * Runs a timed test of 15 three-option questions read from MainActivity's static lists, counting
 * down from 15 minutes and allowing up to four skips. onClick drives the flow: in exam mode each
 * Next grades and advances, while in practice mode Next alternates between revealing the graded
 * answer and advancing. Each graded answer is appended to five static parallel lists. Reaching 11
 * correct, finishing the last question or running out of time leads to showfinish, whose OK opens
 * SolutionActivity. initcontent must run first, since it binds the views, starts CounterClass and
 * clears the lists left by an earlier run.
 */
package com.cydefen.rtoexam.drivinglicencetest.multilanguage.india;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PracticeTestActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Question and option views. In practice mode Answer shows the correct option's text after a
	 * wrong pick, and RemainTime carries the countdown text.
	 */
	TextView Quetion, Option1, Option2, Option3, Answer, TotalTime, RemainTime, TotalTimed, RemainTimed, textView1_queno;
	/**
	 * Five parallel result lists. Each graded answer appends one entry to each list when its
	 * stored key is 1, 2 or 3, so index i in every list describes the same question. They are
	 * static, so they stay readable after this activity finishes, and initcontent clears them when
	 * a run starts.
	 */
	static ArrayList<String> QUESTION = new ArrayList<String>();
	static ArrayList<String> ANSWER = new ArrayList<String>();
	static ArrayList<String> YOURANSWER = new ArrayList<String>();
	static ArrayList<String> TRUEFALSE = new ArrayList<String>();
	static ArrayList<String> IMAGE = new ArrayList<String>();
	/**
	 * TIME holds the remaining milliseconds as text and is written by CounterClass on each tick.
	 * NEWTIME is the elapsed time formatted from TIME when the test ends, and s_fnish is the
	 * remaining-time text captured when the cnt countdown ends.
	 */
	static String TIME, NEWTIME, s_fnish;
	/**
	 * FORCE marks that the last question has been reached, so the next Next press finishes the
	 * test instead of grading. It is static, so initcontent resets it. istimefinish is set only
	 * when the cnt countdown runs out.
	 */
	static boolean istimefinish, FORCE;
	/**
	 * A value of 0 means no option is selected. It is reset to 0 after each Next or Skip press, so
	 * every question needs a fresh selection.
	 */
	int selectedOption; // The selected option (1,2,3)
	ImageView img_ICON;
	Button clickA, clickB, clickC, next, skip, currect;
	/**
	 * Schedules updateTimerThread; cnt's onFinish removes it again.
	 */
	private Handler customHandler = new Handler();
	long timeSwapBuff_new = 0L;
	Typeface blockFonts, GujFonts;
	/**
	 * clickCount is the zero-based index of the current question into MainActivity's lists, from 0
	 * to 14. TRUEANS counts correct answers, and SkipCount counts skip presses, refused ones
	 * included.
	 */
	int clickCount = 0, TRUEANS = 0, SkipCount;
	/**
	 * Text of the chosen option. In practice mode it is overwritten with the correct option's text
	 * after a wrong pick, so the Answer view can show it.
	 */
	String sAnswer;
	private InterstitialAd interstitial;
	CountDownTimer cnt;
	long timeInMilliseconds = 0L;
	long duration_left;
	long timeSwapBuff = 0L;
	private long startTime = 0L;
	long duration = 0L;
	long updatedTime = 0L;
	/**
	 * checking is practice mode's toggle: false means the next Next press grades, true means it
	 * advances. isfromdone tells cnt's onFinish that a button has already ended the test.
	 */
	boolean blink, LastAns, isfromdone, checking;
	CounterClass timer;
	/**
	 * One-based number shown in the question label. It moves in step with clickCount, except when
	 * the last question sets FORCE.
	 */
	int Que_no = 1;
	/**
	 * Built once and reused for every interstitial and for the banner.
	 */
	AdRequest adRequest = new AdRequest.Builder().build();

	// Keeps track of the elapsed time
	private Runnable updateTimerThread = new Runnable() {
		@Override
		public void run() {
			// Elapsed uptime since startTime plus any earlier duration; updatedTime then adds what
			// was banked in timeSwapBuff.
			timeInMilliseconds = SystemClock.uptimeMillis() - startTime + duration;
			updatedTime = timeSwapBuff + timeInMilliseconds;
			// Reposting with zero delay makes the runnable run again on each pass of the handler's
			// queue, until cnt's onFinish calls removeCallbacks.
			customHandler.postDelayed(this, 0);
		}
	};

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_practice_test);
		initcontent();
	}

	/* Set Language text */
	public void setLangu() {
		// The same asset font is loaded again in setupFont; here it styles only the language-2
		// labels.
		GujFonts = Typeface.createFromAsset(this.getAssets(), "shruti.ttf");
		// Language codes are strings taken from MainActivity.LAUNGUAGE. matches treats its
		// argument as a regular expression, which for a single digit is an exact whole-string
		// match. Any code other than 1 or 2 leaves both the layout texts and the question label as
		// they are.
		if (MainActivity.LAUNGUAGE.matches("1")) {
			// For language 1 only the question number changes; every other label keeps its layout
			// text.
			textView1_queno.setText("Que " + Que_no + ":");
		} else if (MainActivity.LAUNGUAGE.matches("2")) {
			// For language 2, every label and button is switched to Gujarati-script text drawn in
			// the shruti font.
			TotalTimed.setTypeface(GujFonts);
			TotalTimed.setText("ટોટલ સમય");

			RemainTimed.setTypeface(GujFonts);
			RemainTimed.setText("બાકી સમય");

			clickA.setTypeface(GujFonts);
			clickA.setText("અ");

			clickB.setTypeface(GujFonts);
			clickB.setText("બ");

			clickC.setTypeface(GujFonts);
			clickC.setText("ક");

			skip.setTypeface(GujFonts);
			skip.setText("અવગણો");

			next.setTypeface(GujFonts);
			next.setText("આગળ");
			textView1_queno.setTypeface(GujFonts);
			textView1_queno.setText("સવાલ " + Que_no + ":");

		}

	}

	// init..content
	public void initcontent() {
		Quetion = findViewById(R.id.txtQue);
		Option1 = findViewById(R.id.txtView2);
		Option2 = findViewById(R.id.txtView3);
		Option3 = findViewById(R.id.txtView4);
		Answer = findViewById(R.id.txtView5);
		TotalTime = findViewById(R.id.txtTotaltime);
		RemainTime = findViewById(R.id.txtRemaintime);
		TotalTimed = findViewById(R.id.textView2);
		RemainTimed = findViewById(R.id.textView1);
		textView1_queno = findViewById(R.id.textView1_queno);
		clickA = findViewById(R.id.button1);
		clickB = findViewById(R.id.button2);
		clickC = findViewById(R.id.button3);
		currect = findViewById(R.id.btn_currect);
		skip = findViewById(R.id.btn_skip);
		img_ICON = findViewById(R.id.imgQueImage);

		next = findViewById(R.id.btn_next);

		// Must follow the findViewById calls, because setLangu writes to these views.
		setLangu();

		clickA.setOnClickListener(this);
		clickB.setOnClickListener(this);
		clickC.setOnClickListener(this);
		next.setOnClickListener(this);
		skip.setOnClickListener(this);
		// The test length is parsed from this label text, so changing the duration means changing
		// this string. "15:00" becomes 900000 ms, the constant used elsewhere to compute elapsed
		// time.
		TotalTime.setText("15:00");
		setupFont();
		setFirstQue();
		String time = TotalTime.getText().toString();
		String[] units = time.split(":"); // will break the string up into an
											// array
		int minutes = Integer.parseInt(units[0]); // first element
		Log.e("minutes!!!!!!!!!!!", minutes + "minutes");
		int seconds = Integer.parseInt(units[1]); // second element
		// For "15:00" this gives 15 * 60 * 1000 + 0 * 1000 = 900000 ms.
		duration_left = (minutes * 60 * 1000) + (seconds * 1000);

		// Ticks once a second; each tick refreshes RemainTime and TIME.
		timer = new CounterClass(duration_left, 1000);
		timer.start();
		clickA.setBackgroundResource(R.drawable.gray);
		clickB.setBackgroundResource(R.drawable.gray);
		clickC.setBackgroundResource(R.drawable.gray);

		// Static state survives from an earlier run of this screen, so FORCE and the result lists
		// are reset here. Clicks are handled later on the same thread, so the lists are empty
		// before any answer can be recorded.
		FORCE = false;
		QUESTION.clear();
		ANSWER.clear();
		YOURANSWER.clear();
		TRUEFALSE.clear();
		IMAGE.clear();
	}

	// Set Font
	public void setupFont() {
		blockFonts = Typeface.createFromAsset(this.getAssets(), "shruti.ttf");
		Quetion.setTypeface(blockFonts);
		Option1.setTypeface(blockFonts);
		Option2.setTypeface(blockFonts);
		Option3.setTypeface(blockFonts);
		Answer.setTypeface(blockFonts);
	}

	// Set first question
	public void setFirstQue() {
		// Always shows index 0; onClick loads later questions by clickCount. MainActivity's lists
		// need at least one entry here, and 15 for a full run.
		Quetion.setText(MainActivity.QUE.get(0));
		Option1.setText(MainActivity.OP1.get(0));
		Option2.setText(MainActivity.OP2.get(0));
		Option3.setText(MainActivity.OP3.get(0));
		// An empty image name hides the picture. Any other name is looked up as a drawable in this
		// package, and getIdentifier returns 0 for an unknown name.
		if (MainActivity.IMG.get(0).matches("")) {
			img_ICON.setVisibility(View.GONE);
		} else {
			img_ICON.setVisibility(View.VISIBLE);
			String imageName = MainActivity.IMG.get(0);
			int identifierOfImage = this.getResources().getIdentifier(imageName, "drawable", this.getPackageName());

			img_ICON.setBackgroundResource(identifierOfImage);
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// The option buttons only highlight and remember a choice. All grading, recording and
		// moving on happens in the Next and Skip cases.
		switch (v.getId()) {
		case R.id.button1: // to select value in option 1

			clickA.setBackgroundResource(R.drawable.green);
			clickB.setBackgroundResource(R.drawable.gray);
			clickC.setBackgroundResource(R.drawable.gray);

			// Option numbers 1 to 3 are compared directly with the integer stored in
			// MainActivity.ANS.
			selectedOption = 1;
			sAnswer = Option1.getText().toString();
			break;

		case R.id.button2: // to select value in option 2

			clickA.setBackgroundResource(R.drawable.gray);
			clickB.setBackgroundResource(R.drawable.green);
			clickC.setBackgroundResource(R.drawable.gray);

			selectedOption = 2;
			sAnswer = Option2.getText().toString();
			break;
		case R.id.button3: // to select value in option 3

			clickA.setBackgroundResource(R.drawable.gray);
			clickB.setBackgroundResource(R.drawable.gray);
			clickC.setBackgroundResource(R.drawable.green);

			selectedOption = 3;
			sAnswer = Option3.getText().toString();
			break;
		case R.id.btn_next:
			// MainActivity.EXAMECLICK picks the mode. Exam mode grades silently on every Next,
			// while practice mode, in the else branch, reveals right and wrong first.
			if (MainActivity.EXAMECLICK) {
				// Exam mode: record the answer and load the next question

				clickA.setEnabled(true);
				clickB.setEnabled(true);
				clickC.setEnabled(true);

				// Once FORCE is set no selection is needed, so the Done press can always finish
				// the test.
				if (selectedOption == 1 || selectedOption == 2 || selectedOption == 3 || FORCE) {
					clickA.setBackgroundResource(R.drawable.gray);
					clickB.setBackgroundResource(R.drawable.gray);
					clickC.setBackgroundResource(R.drawable.gray);

					Option1.setTextColor(Color.BLACK);
					Option2.setTextColor(Color.BLACK);
					Option3.setTextColor(Color.BLACK);
					System.out.println("Que--" + clickCount);
					// With FORCE set, this press goes to the finish branch below and nothing is
					// graded again.
					if (clickCount < 15 && !FORCE) {

						// The key is parsed on each use, so every ANS entry must be a plain
						// integer or parseInt throws. For example, key "2" and a press on button2
						// give selectedOption 2, which is a match.
						if (selectedOption == Integer.parseInt(MainActivity.ANS.get(clickCount))) { // correct
																									// value
							TRUEANS += 1;
							currect.setText("" + TRUEANS);
							// For a correct answer, the option's text is stored as both the right
							// answer and the user's answer.
							if (Integer.parseInt(MainActivity.ANS.get(clickCount)) == 1) {
								TRUEFALSE.add("true");
								QUESTION.add(MainActivity.QUE.get(clickCount));
								ANSWER.add(Option1.getText().toString());

								YOURANSWER.add(Option1.getText().toString());
								IMAGE.add(MainActivity.IMG.get(clickCount));
							} else if (Integer.parseInt(MainActivity.ANS.get(clickCount)) == 2) {
								TRUEFALSE.add("true");
								QUESTION.add(MainActivity.QUE.get(clickCount));
								ANSWER.add(Option2.getText().toString());
								YOURANSWER.add(Option2.getText().toString());
								IMAGE.add(MainActivity.IMG.get(clickCount));
							} else if (Integer.parseInt(MainActivity.ANS.get(clickCount)) == 3) {
								TRUEFALSE.add("true");
								QUESTION.add(MainActivity.QUE.get(clickCount));
								ANSWER.add(Option3.getText().toString());
								YOURANSWER.add(Option3.getText().toString());
								IMAGE.add(MainActivity.IMG.get(clickCount));
							}

							Log.v("Correct--" + TRUEANS, "OK");
							// Pass mark: the eleventh correct answer ends the test at once. The
							// check is an equality, so it fires only when the count first reaches
							// 11.
							if (TRUEANS == 11) {
								// Elapsed time comes from the last tick's remaining milliseconds.
								// For example, TIME "600000" gives 900000 - 600000 = 300000 ms,
								// shown as "05:00".
								NEWTIME = milliSecondsToTimer(900000L - (Long.parseLong(TIME)));
								timer.cancel();

								if (MainActivity.LAUNGUAGE.equals("1")) {
									showfinish(PracticeTestActivity.this, "Congratulations !!", "You passed the Exam...", false);
								} else if (MainActivity.LAUNGUAGE.equals("2")) {
									showfinish(PracticeTestActivity.this, "અભિનંદન !!", "તમે પરીક્ષા પાસ કરી લીધી છે...", false);

								}
							}
						} else {
							Log.v("Wrong--", "OK");
							// For a wrong pick, the right option's text goes to ANSWER and the
							// chosen option's text to YOURANSWER, which keeps the lists aligned.
							if (Integer.parseInt(MainActivity.ANS.get(clickCount)) == 1) {
								ANSWER.add(Option1.getText().toString());

							} else if (Integer.parseInt(MainActivity.ANS.get(clickCount)) == 2) {
								ANSWER.add(Option2.getText().toString());
							} else if (Integer.parseInt(MainActivity.ANS.get(clickCount)) == 3) {
								ANSWER.add(Option3.getText().toString());

							}

							if (selectedOption == 1) {
								TRUEFALSE.add("false");
								QUESTION.add(MainActivity.QUE.get(clickCount));
								YOURANSWER.add(Option1.getText().toString());
								IMAGE.add(MainActivity.IMG.get(clickCount));
							} else if (selectedOption == 2) {
								TRUEFALSE.add("false");
								QUESTION.add(MainActivity.QUE.get(clickCount));
								YOURANSWER.add(Option2.getText().toString());
								IMAGE.add(MainActivity.IMG.get(clickCount));
							} else if (selectedOption == 3) {
								TRUEFALSE.add("false");
								QUESTION.add(MainActivity.QUE.get(clickCount));
								YOURANSWER.add(Option3.getText().toString());
								IMAGE.add(MainActivity.IMG.get(clickCount));
							}
						}

						// At index 14, the last question, the index does not advance. FORCE and
						// the Done label make the next press finish the test, and the lines below
						// show the same question again.
						if (clickCount < 14) {
							clickCount += 1;
							Que_no += 1;
						} else {
							FORCE = true;
							next.setText("Done");
						}

						// load the next question

						Quetion.setText(MainActivity.QUE.get(clickCount));
						Option1.setText(MainActivity.OP1.get(clickCount));
						Option2.setText(MainActivity.OP2.get(clickCount));
						Option3.setText(MainActivity.OP3.get(clickCount));

						if (MainActivity.LAUNGUAGE.equals("1")) {
							textView1_queno.setText("Que " + Que_no + ":");
						} else if (MainActivity.LAUNGUAGE.equals("2")) {
							textView1_queno.setTypeface(GujFonts);
							textView1_queno.setText("સવાલ " + Que_no + ":");

						}

						// The same image rule as in setFirstQue, applied to the new index.
						if (MainActivity.IMG.get(clickCount).matches("")) {
							img_ICON.setVisibility(View.GONE);
						} else {
							img_ICON.setVisibility(View.VISIBLE);

							String imageName = MainActivity.IMG.get(clickCount);
							int identifierOfImage = this.getResources().getIdentifier(imageName, "drawable",
									this.getPackageName());

							img_ICON.setBackgroundResource(identifierOfImage);
						}

					} else {
						// Reached once FORCE is set: stop the countdown, show the finish dialog,
						// and record in isfromdone that a button ended the test.
						NEWTIME = milliSecondsToTimer(900000L - (Long.parseLong(TIME)));
						timer.cancel();
						if (MainActivity.LAUNGUAGE.equals("1")) {
							showfinish(PracticeTestActivity.this, "Finish Exam", "The test is finished !!", false);
						} else if (MainActivity.LAUNGUAGE.equals("2")) {
							showfinish(PracticeTestActivity.this, "પરીક્ષા સમાપ્ત", "આ પરીક્ષા સમાપ્ત થઇ !!", false);

						}
						isfromdone = true;
					}
				} else {
					// Toast message to select any
					// one option
					showToast("First Select Option");
				}
				selectedOption = 0;

				break;
			} else {
				// Practice mode: the first click checks the answer, the next
				// one moves on to the next question

				if (checking) {
					// Second press in practice mode: clear the reveal state, re-enable the buttons
					// and move to the next index.
					clickA.setEnabled(true);
					clickB.setEnabled(true);
					clickC.setEnabled(true);
					clickA.setBackgroundResource(R.drawable.gray);
					clickB.setBackgroundResource(R.drawable.gray);
					clickC.setBackgroundResource(R.drawable.gray);

					Option1.setTextColor(Color.BLACK);
					Option2.setTextColor(Color.BLACK);
					Option3.setTextColor(Color.BLACK);

					next.setText("Next");
					Answer.setText("");
					// Unlike exam mode, the index advances before the bounds check. After question
					// index 14 has been checked, this press makes it 15 and takes the finish
					// branch.
					clickCount += 1;
					Que_no += 1;
					System.out.println("Que--" + clickCount);
					if (clickCount < 15 && !FORCE) {
						Quetion.setText(MainActivity.QUE.get(clickCount));
						Option1.setText(MainActivity.OP1.get(clickCount));
						Option2.setText(MainActivity.OP2.get(clickCount));
						Option3.setText(MainActivity.OP3.get(clickCount));
						if (MainActivity.LAUNGUAGE.equals("1")) {
							textView1_queno.setText("Que " + Que_no + ":");
						} else if (MainActivity.LAUNGUAGE.equals("2")) {
							textView1_queno.setTypeface(GujFonts);
							textView1_queno.setText("સવાલ " + Que_no + ":");

						}

						if (MainActivity.IMG.get(clickCount).matches("")) {
							img_ICON.setVisibility(View.GONE);
						} else {
							img_ICON.setVisibility(View.VISIBLE);

							String imageName = MainActivity.IMG.get(clickCount);
							int identifierOfImage = this.getResources().getIdentifier(imageName, "drawable",
									this.getPackageName());

							img_ICON.setBackgroundResource(identifierOfImage);
						}

						if (clickCount >= 15) {
							FORCE = true;

							next.setText("Done");
						}

					} else {
						NEWTIME = milliSecondsToTimer(900000L - (Long.parseLong(TIME)));
						timer.cancel();
						if (MainActivity.LAUNGUAGE.equals("1")) {
							showfinish(PracticeTestActivity.this, "Finish Exam", "The test is finished !!", false);
						} else if (MainActivity.LAUNGUAGE.equals("2")) {
							showfinish(PracticeTestActivity.this, "પરીક્ષા સમાપ્ત", "આ પરીક્ષા સમાપ્ત થઇ !!", false);

						}

						// LastAns is only written here in this class.
						LastAns = true;
						isfromdone = true;
					}
					selectedOption = 0;
					checking = false;

				} else if (selectedOption == 1 || selectedOption == 2 || selectedOption == 3 || FORCE) {
					if (clickCount < 15 && !FORCE) {
						if (selectedOption == Integer.parseInt(MainActivity.ANS.get(clickCount))) { // Right
																									// Answer
							TRUEANS += 1;
							currect.setText("" + TRUEANS);

							// if true value then mark
							// the array value by true
							if (Integer.parseInt(MainActivity.ANS.get(clickCount)) == 1) {
								// rgb(104, 159, 56) is the green used for the correct option's
								// text.
								Option1.setTextColor(Color.rgb(104, 159, 56));

								TRUEFALSE.add("true");
								QUESTION.add(MainActivity.QUE.get(clickCount));
								ANSWER.add(Option1.getText().toString());

								YOURANSWER.add(Option1.getText().toString());

								IMAGE.add(MainActivity.IMG.get(clickCount));
							} else if (Integer.parseInt(MainActivity.ANS.get(clickCount)) == 2) {
								Option2.setTextColor(Color.rgb(104, 159, 56));
								TRUEFALSE.add("true");
								QUESTION.add(MainActivity.QUE.get(clickCount));
								ANSWER.add(Option2.getText().toString());

								YOURANSWER.add(Option2.getText().toString());

								IMAGE.add(MainActivity.IMG.get(clickCount));
							} else if (Integer.parseInt(MainActivity.ANS.get(clickCount)) == 3) {
								Option3.setTextColor(Color.rgb(104, 159, 56));
								TRUEFALSE.add("true");
								QUESTION.add(MainActivity.QUE.get(clickCount));
								ANSWER.add(Option3.getText().toString());

								YOURANSWER.add(Option3.getText().toString());

								IMAGE.add(MainActivity.IMG.get(clickCount));
							}

							// A correct answer locks all three buttons until the next press
							// advances.
							clickA.setEnabled(false);
							clickB.setEnabled(false);
							clickC.setEnabled(false);
							if (TRUEANS == 11) {

								NEWTIME = milliSecondsToTimer(900000L - (Long.parseLong(TIME)));
								timer.cancel();

								if (MainActivity.LAUNGUAGE.equals("1")) {
									showfinish(PracticeTestActivity.this, "Congratulations !!", "You passed the Exam...", false);
								} else if (MainActivity.LAUNGUAGE.equals("2")) {
									showfinish(PracticeTestActivity.this, "અભિનંદન !!", "તમે પરીક્ષા પાસ કરી લીધી છે...", false);

								}

							}

						} else {// else
								// wrong
								// Answer
							Log.v("Wrong--", "OK");

							// find which optin is correct
							if (Integer.parseInt(MainActivity.ANS.get(clickCount)) == 1) {
								// sAnswer is replaced with the correct option's text for the
								// Answer view below.
								sAnswer = Option1.getText().toString();
								Option1.setTextColor(Color.rgb(104, 159, 56));
								clickA.setBackgroundResource(R.drawable.green);
								clickA.setEnabled(false);
								ANSWER.add(Option1.getText().toString());
							} else if (Integer.parseInt(MainActivity.ANS.get(clickCount)) == 2) {
								sAnswer = Option2.getText().toString();
								Option2.setTextColor(Color.rgb(104, 159, 56));
								clickB.setBackgroundResource(R.drawable.green);
								clickB.setEnabled(false);
								ANSWER.add(Option2.getText().toString());
							} else if (Integer.parseInt(MainActivity.ANS.get(clickCount)) == 3) {
								sAnswer = Option3.getText().toString();
								Option3.setTextColor(Color.rgb(104, 159, 56));
								clickC.setBackgroundResource(R.drawable.green);
								clickC.setEnabled(false);
								ANSWER.add(Option3.getText().toString());
							}

							// The chosen option is then marked red. The correct one was already
							// marked green above, so both stay visible.
							if (selectedOption == 1) {
								// now make the
								// color of
								// selected option to
								// RED

								Option1.setTextColor(Color.RED);
								clickA.setBackgroundResource(R.drawable.red);
								clickA.setEnabled(false);
								TRUEFALSE.add("false");
								QUESTION.add(MainActivity.QUE.get(clickCount));

								YOURANSWER.add(Option1.getText().toString());

								IMAGE.add(MainActivity.IMG.get(clickCount));
							} else if (selectedOption == 2) {

								Option2.setTextColor(Color.RED);
								clickB.setBackgroundResource(R.drawable.red);
								clickB.setEnabled(false);
								TRUEFALSE.add("false");
								QUESTION.add(MainActivity.QUE.get(clickCount));

								YOURANSWER.add(Option2.getText().toString());

								IMAGE.add(MainActivity.IMG.get(clickCount));
							} else if (selectedOption == 3) {
								Option3.setTextColor(Color.RED);
								clickC.setBackgroundResource(R.drawable.red);
								clickC.setEnabled(false);
								TRUEFALSE.add("false");
								QUESTION.add(MainActivity.QUE.get(clickCount));
								YOURANSWER.add(Option3.getText().toString());
								IMAGE.add(MainActivity.IMG.get(clickCount));
							}
							// All buttons are locked, so the choice cannot change before
							// advancing.
							clickA.setEnabled(false);
							clickB.setEnabled(false);
							clickC.setEnabled(false);

							// show the right answer
							Answer.setText("Ans - " + sAnswer);
							// After a wrong answer the button reads Done; the next press sets it
							// back to Next.
							next.setText("Done");
						}
					}
					// Set even when nothing was graded because FORCE was on, so the following Next
					// press always advances or finishes.
					checking = true;

				} else {

					// Toast message to select any
					// one option

					if (MainActivity.LAUNGUAGE.equals("1")) {
						showToast("you have select atleast one option");
					} else if (MainActivity.LAUNGUAGE.equals("2")) {
						showToast("તમે ઓછામાં ઓછા એક વિકલ્પ પસંદ કરો");
					}

				}
				break;
			}
		case R.id.btn_skip:
			// An interstitial load starts on every Skip press, even one that is refused below.
			interstitial();
			// In practice mode, a question that has already been graded cannot be skipped.
			if (checking) {
				showToast("you have already attempt ! this will be not skip");
			} else {
				// The counter grows before the check, so refused presses keep it above 4 and every
				// later skip is refused too. Skips record nothing, so the result lists hold only
				// graded questions.
				SkipCount = SkipCount + 1;
				if (SkipCount > 4) {
					if (MainActivity.LAUNGUAGE.equals("1")) {
						showToast("Sorry!! You have only 4 que skip");
					} else if (MainActivity.LAUNGUAGE.equals("2")) {
						showToast("માફ કરશો!! 4 થી વધારે સવાલ તમે અવગણી ના શકો");

					}
				} else {
					// As with Next, the last question (index 14) is not passed: FORCE is set and the
					// next press finishes the test.
					if (clickCount < 14) {
						clickCount += 1;
						Que_no += 1;
					} else {
						FORCE = true;
						next.setText("Done");
					}
					// Any choice made on the skipped question is dropped.
					selectedOption = 0;
					if (MainActivity.LAUNGUAGE.equals("1")) {
						textView1_queno.setText("Que " + Que_no + ":");
					} else if (MainActivity.LAUNGUAGE.equals("2")) {
						textView1_queno.setTypeface(GujFonts);
						textView1_queno.setText("સવાલ " + Que_no + ":");

					}
					clickA.setEnabled(true);
					clickB.setEnabled(true);
					clickC.setEnabled(true);
					clickA.setBackgroundResource(R.drawable.gray);
					clickB.setBackgroundResource(R.drawable.gray);
					clickC.setBackgroundResource(R.drawable.gray);
					Option1.setTextColor(Color.BLACK);
					Option2.setTextColor(Color.BLACK);
					Option3.setTextColor(Color.BLACK);
					Quetion.setText(MainActivity.QUE.get(clickCount));
					Option1.setText(MainActivity.OP1.get(clickCount));
					Option2.setText(MainActivity.OP2.get(clickCount));
					Option3.setText(MainActivity.OP3.get(clickCount));

					if (MainActivity.IMG.get(clickCount).matches("")) {
						img_ICON.setVisibility(View.GONE);
					} else {
						img_ICON.setVisibility(View.VISIBLE);

						String imageName = MainActivity.IMG.get(clickCount);
						int identifierOfImage = this.getResources().getIdentifier(imageName, "drawable",
								this.getPackageName());

						img_ICON.setBackgroundResource(identifierOfImage);
					}
				}
			}

		}
	}

	// To start timer
	public void timer() {
		// for the first time timer will start as total time which is auser
		// define
		String time = TotalTime.getText().toString();
		// Parses the label the same way initcontent does, giving 900000 ms for "15:00".
		String[] units = time.split(":"); // will break the string up into an
											// array
		int minutes = Integer.parseInt(units[0]); // first element
		Log.e("minutes!!!!!!!!!!!", minutes + "minutes");
		int seconds = Integer.parseInt(units[1]); // second element
		duration_left = (minutes * 60 * 1000) + (seconds * 1000);
		// Cleared so that running out of time shows the time-finish dialog, unless a button ends
		// the test first.
		isfromdone = false;

		// A second countdown, separate from CounterClass, which writes RemainTime as unpadded
		// minutes:seconds.
		cnt = new CountDownTimer(duration_left, 1000) {

			public void onTick(long millisUntilFinished) {
				// For example, 125000 ms gives 2 minutes and 5 seconds, displayed unpadded as "2:5".
				long minutesLeft = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
				long secondsLeft = millisUntilFinished - TimeUnit.MINUTES.toMillis(minutesLeft);

				// Leftover milliseconds are truncated to whole seconds.
				secondsLeft = TimeUnit.MILLISECONDS.toSeconds(secondsLeft);

				RemainTime.setText(minutesLeft + ":" + secondsLeft);

			}

			public void onFinish() {
				// If a button already ended the test, this only banks the elapsed time and stops
				// updateTimerThread. Otherwise it also marks the time as over and shows the
				// time-finish dialog.
				if (isfromdone) {
					cnt.cancel();

					s_fnish = RemainTime.getText().toString();
					// Banks the elapsed time before the runnable is removed.
					timeSwapBuff += timeInMilliseconds;
					customHandler.removeCallbacks(updateTimerThread);
				} else {
					RemainTime.setText("00:00");

					s_fnish = RemainTime.getText().toString();
					istimefinish = true;

					timeSwapBuff += timeInMilliseconds;
					customHandler.removeCallbacks(updateTimerThread);
					showfinish(PracticeTestActivity.this, "Time finish", "To know your result click ok...!!!", false);
				}
			}
		}.start();
	}

	// Show the finish dialog and open the solutions on OK
	public void showfinish(Context context, String title, String message, Boolean status) {
		// Passing status false makes the dialog ignore Back and outside taps, so OK is the only
		// way out.
		final AlertDialog alertDialog_finish = new AlertDialog.Builder(context).create();
		// An interstitial load starts alongside every finish dialog.
		interstitial();
		alertDialog_finish.setTitle(title);
		alertDialog_finish.setMessage(message);
		alertDialog_finish.setIcon(R.drawable.ic_launcher);
		alertDialog_finish.setCancelable(status);
		// setButton2 places OK in the dialog's negative-button slot.
		alertDialog_finish.setButton2("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.e("alert dialog click", "alertdialog clicked");
				alertDialog_finish.dismiss();
				Intent myIntent = new Intent(getApplicationContext(), SolutionActivity.class);
				startActivity(myIntent);
				// Because this screen is finished, Back from the solutions screen does not return
				// to the ended test.
				finish();
			}
		});

		alertDialog_finish.show();
	}

	@Override
	public void onBackPressed() {
		// Back leaves the test without any dialog: it starts MainActivity and finishes this
		// screen, and onDestroy then stops the countdown.
		interstitial();
		startActivity(new Intent(this, MainActivity.class));
		finish();

	}

	// The countdown would otherwise outlive this screen and open its dialog on a closed window.
	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	private void showToast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	// to calculate the millisecond into minutes
	public static String milliSecondsToTimer(long milliseconds) {
		String finalTimerString = "";
		String secondsString = "";
		String minutesString = "";
		String hoursString = "";
		// Convert total duration into time
		int hours = (int) (milliseconds / (1000 * 60 * 60));
		// The cast applies to the remainder, which is then divided as an int.
		int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
		int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

		if (hours > 0) {
			hoursString = hours + ":";
		}

		// Minutes and seconds are padded to two digits, but hours are not, and hours appear only
		// when nonzero.
		if (minutes < 10)
			minutesString = "0" + minutes;
		else
			minutesString = "" + minutes;

		if (seconds < 10)
			secondsString = "0" + seconds;
		else
			secondsString = "" + seconds;
		finalTimerString = hoursString + minutesString + ":" + secondsString;

		// return timer string
		return finalTimerString;
	}

	// Toggle the remaining time visibility every 300 ms
	private void blink() {
		// Created on the calling thread, which is the main thread, since CounterClass's onTick and
		// the posted runnable both run there. The worker thread posts each visibility change back
		// to it.
		final Handler handler = new Handler();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The sleep sets the 300 ms toggle period; an interrupt only shortens one
					// interval.
					Thread.sleep(300);
				} catch (Exception e) {
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (RemainTime.getVisibility() == View.VISIBLE) {
							RemainTime.setVisibility(View.INVISIBLE);
						} else {
							RemainTime.setVisibility(View.VISIBLE);
						}
						// The blinking stops once the screen is finishing or being recreated.
						if (!isFinishing() && !isChangingConfigurations()) {
							// Each toggle schedules the next one through a new worker thread, so
							// the visibility keeps alternating until the condition above stops it.
							blink();
						}
					}
				});
			}
		}).start();
	}

	// Inetrstitial ads
	public void interstitial() {
		// Creates a new ad object on each call, replacing the previous reference; the listener
		// shows the ad as soon as it loads.
		this.interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial));
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				displayInterstitial();
			}
		});
	}

	public void displayInterstitial() {
		// Shows the ad only if it has loaded; otherwise does nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	// Show banner
	@Override
	protected void onResume() {
		super.onResume();
		// The banner is made visible and loaded only when Google Play services report SUCCESS;
		// otherwise it keeps its layout visibility.
		int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
		if (errorCode == ConnectionResult.SUCCESS) {
			AdView adView = this.findViewById(R.id.test_adView);
			adView.setVisibility(View.VISIBLE);
			adView.loadAd(adRequest);
		}
	}

	// for caluculating total time of examination using countdowntimer
	public class CounterClass extends CountDownTimer {
		/**
		 * The test's main countdown, started from initcontent with 900000 ms and a one-second
		 * interval, and cancelled from the finish paths and from onDestroy.
		 */
		public CounterClass(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Running out of time ends the test through the same dialog as the buttons, with
			// NEWTIME taken from the last tick's TIME.
			RemainTime.setText("Time up!.");
			NEWTIME = milliSecondsToTimer(900000L - (Long.parseLong(TIME)));
			interstitial();
			if (MainActivity.LAUNGUAGE.equals("1")) {
				showfinish(PracticeTestActivity.this, "Time Up !!", "This Exam Will be Finish !!", false);
			} else if (MainActivity.LAUNGUAGE.equals("2")) {
				showfinish(PracticeTestActivity.this, "સમય પૂરો", "આ પરીક્ષા સમાપ્ત થઇ !!", false);

			}
		}

		@Override
		public void onTick(long millisUntilFinished) {

			// Formats the remaining time with zero padding; for example, 30000 ms left gives
			// "00:30".
			String hms = milliSecondsToTimer(millisUntilFinished);

			System.out.println(hms);
			RemainTime.setText(hms);
			// Blinking starts when the display reads 00:30. The flag is cleared in the same tick,
			// so blink() is launched once and then keeps itself going.
			if (hms.matches("00:30")) {
				blink = true;
			}

			if (blink) {
				blink = false;
				blink();
			}
			// Saved as text every second, so each finish path can compute elapsed time as 900000
			// minus this value.
			TIME = String.valueOf(millisUntilFinished);
		}

	}

}
