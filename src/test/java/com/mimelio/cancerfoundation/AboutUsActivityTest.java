/*
 * Robolectric tests of the launcher screen, AboutUsActivity. Setup checks that the manifest's
 * launch intent names this activity, builds it with that intent, and fills a RoboMenu through
 * onCreateOptionsMenu so that menu titles can be read. The tests cover the default English texts
 * and three spinner entries, the prefs flags and titles each spinner choice sets, the Learn button
 * and the menu. The static helpers assertStarted and assertMenuOpensContactUsAndAboutUs are also
 * called by the other test classes.
 */
package com.mimelio.cancerfoundation;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

	private Application app;
	private AboutUsActivity activity;
	private Menu menu;

	@Before
	public void startLauncher() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Setup fails here if the manifest's launcher is any activity other than AboutUsActivity.
		assertEquals(AboutUsActivity.class.getName(), launch.getComponent().getClassName());
		activity = Robolectric.buildActivity(AboutUsActivity.class, launch).setup().get();
		// The menu is kept in a field so that assertScreen can read items 0 and 1 after each
		// language change without building the menu again.
		menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// Runs any work posted to the main looper during setup, so each test starts from a settled
		// screen.
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void launcherShowsAboutTextButtonAndMenu() {
		assertScreen(R.string.app_name_english, R.string.about_us_content, R.string.learn_cancer,
				R.string.contact_us, R.string.about_us);
		assertEquals(3, ((Spinner) activity.findViewById(R.id.LanguageSpinner)).getCount());
	}

	@Test
	public void choosingALanguageStoresBothFlagsAndRetitles() {
		// This is the same prefs file that MimelioMainActivityTest.setLanguage writes.
		SharedPreferences prefs = app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

		// Position 1 is Kannada, 2 is Urdu and 0 is English. Each getBoolean default is the
		// opposite of the expected value, so a missing key also fails. For example,
		// getBoolean("isUrdu", true) passes only when false was stored.
		choose(1);
		assertTrue(prefs.getBoolean("isKannada", false));
		assertFalse(prefs.getBoolean("isUrdu", true));
		assertScreen(R.string.app_name_kn, R.string.about_us_content_kn, R.string.learn_cancer_kn,
				R.string.contact_us_kn, R.string.about_us_kn);

		choose(2);
		assertFalse(prefs.getBoolean("isKannada", true));
		assertTrue(prefs.getBoolean("isUrdu", false));
		assertScreen(R.string.app_name_ur, R.string.about_us_content_ur, R.string.learn_cancer_ur,
				R.string.contact_us_ur, R.string.about_us_ur);

		choose(0);
		assertFalse(prefs.getBoolean("isKannada", true));
		assertFalse(prefs.getBoolean("isUrdu", true));
		// Back on English, the same menu object must show English titles again, so a language
		// choice retitles existing menu items.
		assertScreen(R.string.app_name_english, R.string.about_us_content, R.string.learn_cancer,
				R.string.contact_us, R.string.about_us);
	}

	@Test
	public void learnButtonOpensTheHomeGrid() {
		activity.findViewById(R.id.btnLearn).performClick();
		assertStarted(activity, MimelioMainActivity.class);
	}

	@Test
	public void menuOpensContactUsAndAboutUs() {
		assertMenuOpensContactUsAndAboutUs(activity);
	}

	/**
	 * Both clicks go to one activity, and each assertStarted takes the next started intent in
	 * order. Contact Us must therefore be checked before About Us.
	 */
	static void assertMenuOpensContactUsAndAboutUs(Activity activity) {
		shadowOf(activity).clickMenuItem(R.id.action_contact);
		assertStarted(activity, ContactUsActivity.class);
		shadowOf(activity).clickMenuItem(R.id.action_about);
		assertStarted(activity, AboutUsActivity.class);
	}

	/**
	 * getNextStartedActivity removes the intent from the queue. The intent is returned so that a
	 * caller can launch the next screen with it. If nothing was started, the call on started
	 * throws a NullPointerException.
	 */
	static Intent assertStarted(Activity activity, Class<?> screen) {
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return started;
	}

	private void choose(int position) {
		((Spinner) activity.findViewById(R.id.LanguageSpinner)).setSelection(position);
		// Idled so that any selection callback posted by setSelection runs before prefs and texts
		// are checked.
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Takes resource ids and compares each resolved string with what is on screen. Menu item 0
	 * must be Contact Us and item 1 must be About Us.
	 */
	private void assertScreen(int title, int content, int button, int contact, int about) {
		assertEquals(activity.getString(title), activity.getTitle().toString());
		assertEquals(activity.getString(content), ((TextView) activity.findViewById(R.id.about_content)).getText().toString());
		assertEquals(activity.getString(button), ((TextView) activity.findViewById(R.id.btnLearn)).getText().toString());
		assertEquals(activity.getString(contact), menu.getItem(0).getTitle().toString());
		assertEquals(activity.getString(about), menu.getItem(1).getTitle().toString());
	}
}
