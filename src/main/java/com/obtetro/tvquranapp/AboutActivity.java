package com.obtetro.tvquranapp;

import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import com.obtetro.tvquranapp.helper.UtiliShare;

/**
 * The About screen opened from BaseActivity's menu, in the chosen language.
 */
public class AboutActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		TextView text = (TextView) findViewById(R.id.aboutText);
		text.setTypeface(UtiliShare.getTf());
		text.setText(res.getString(R.string.about_text));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No About item on the About screen itself.
		return false;
	}
}
