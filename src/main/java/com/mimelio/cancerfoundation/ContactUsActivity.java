package com.mimelio.cancerfoundation;

import android.app.Activity;
import android.os.Bundle;

/**
 * Contact Us screen, opened from the options menu of the About Us and home screens.
 */
public class ContactUsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_us);
	}
}
