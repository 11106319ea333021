/*
 * Draws the result list after a test. It writes a "Time - " header from NEWTIME, then inflates one
 * row per entry of PracticeTestActivity's static parallel lists QUESTION, IMAGE, YOURANSWER,
 * ANSWER and TRUEFALSE, all read at the same index.
 */
package com.cydefen.rtoexam.drivinglicencetest.multilanguage.india;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lists the questions graded in PracticeTestActivity with the user's answer, the right answer and
 * the time taken.
 */
public class SolutionActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_solution);
		((TextView) findViewById(R.id.txtTime)).setText("Time - " + PracticeTestActivity.NEWTIME);
		LinearLayout list = findViewById(R.id.solution_list);
		// QUESTION sets the count, so every other list must be at least as long as it.
		for (int i = 0; i < PracticeTestActivity.QUESTION.size(); i++) {
			// Inflated with attachToRoot false, so the row takes the list's layout params without
			// being added; addView at the end of the loop adds it.
			View item = getLayoutInflater().inflate(R.layout.solution_item, list, false);
			((TextView) item.findViewById(R.id.txtQue)).setText((i + 1) + ". " + PracticeTestActivity.QUESTION.get(i));
			String image = PracticeTestActivity.IMAGE.get(i);
			// An empty image name leaves the image view as the row layout has it, which the tests
			// expect to be GONE.
			if (!image.isEmpty()) {
				ImageView img = item.findViewById(R.id.imgQueImage);
				img.setVisibility(View.VISIBLE);
				// getIdentifier looks up the drawable by name and returns 0 when none matches.
				img.setBackgroundResource(getResources().getIdentifier(image, "drawable", getPackageName()));
			}
			((TextView) item.findViewById(R.id.txtYourAnswer)).setText("Your Ans - " + PracticeTestActivity.YOURANSWER.get(i));
			((TextView) item.findViewById(R.id.txtAnswer)).setText("Ans - " + PracticeTestActivity.ANSWER.get(i));
			TextView result = item.findViewById(R.id.txtResult);
			// Only the exact string "true" counts as right; any other value shows "Wrong".
			if (PracticeTestActivity.TRUEFALSE.get(i).equals("true")) {
				result.setText("Right");
				// The same green the tests use for right answers.
				result.setTextColor(Color.rgb(104, 159, 56));
			} else {
				result.setText("Wrong");
				result.setTextColor(Color.RED);
			}
			list.addView(item);
		}
	}
}
