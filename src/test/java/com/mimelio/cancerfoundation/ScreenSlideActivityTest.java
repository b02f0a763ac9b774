/*
 * Tests ScreenSlideActivity's ViewPager of asset pages and its menu. The Previous item is disabled
 * on the first page, and the Next item becomes Finish on the last page and then opens home. Up
 * also goes home, Kannada wins when both flags are set, and an unknown type has no pages. The
 * start helper writes the flags, passes CANCER_TYPE and idles the main looper. The menu helper
 * builds a fresh RoboMenu each time so that it reflects the current page.
 */
package com.mimelio.cancerfoundation;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class ScreenSlideActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void pagesMoveWithNextAndFinishGoesHome() throws Exception {
		ScreenSlideActivity slides = start(false, false, "Breast Cancer");
		ViewPager pager = (ViewPager) slides.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		// The first page shown must be page1.png.
		assertEquals(ContentActivityTest.colour("english/breast_cancer/page1.png"), shownColour(pager));

		Menu menu = menu(slides);
		// On page 0 Previous is disabled, and the next item is still titled Next.
		assertFalse(menu.findItem(R.id.action_previous).isEnabled());
		assertEquals("Next", menu.findItem(R.id.action_next).getTitle().toString());
		slides.onOptionsItemSelected(menu.findItem(R.id.action_next));
		shadowOf(getMainLooper()).idle();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(ContentActivityTest.colour("english/breast_cancer/page2.png"), shownColour(pager));
		// Moving from page 0 to page 1 must not start any activity.
		assertEquals(null, shadowOf(slides).getNextStartedActivity());

		menu = menu(slides);
		assertTrue(menu.findItem(R.id.action_previous).isEnabled());
		// On the last page the next item shows the action_finish string, and selecting it starts
		// home.
		assertEquals(app.getString(R.string.action_finish), menu.findItem(R.id.action_next).getTitle().toString());
		slides.onOptionsItemSelected(menu.findItem(R.id.action_next));
		AboutUsActivityTest.assertStarted(slides, MimelioMainActivity.class);
	}

	@Test
	public void upGoesHome() {
		ScreenSlideActivity slides = start(false, false, "Breast Cancer");
		shadowOf(slides).clickMenuItem(android.R.id.home);
		AboutUsActivityTest.assertStarted(slides, MimelioMainActivity.class);
	}

	@Test
	public void kannadaWinsOverUrdu() throws Exception {
		ViewPager pager = (ViewPager) start(true, true, "Lung Cancer").findViewById(R.id.pager);
		assertEquals(ContentActivityTest.colour("kannada/lung_cancer/page1.png"), shownColour(pager));
	}

	@Test
	public void aTypeWithNoFolderHasNoPages() {
		// No asset folder is expected for "Skin Cancer", so the adapter reports 0 pages and the
		// pager gets no children.
		ViewPager pager = (ViewPager) start(false, false, "Skin Cancer").findViewById(R.id.pager);
		assertEquals(0, pager.getAdapter().getCount());
		assertEquals(0, pager.getChildCount());
	}

	private ScreenSlideActivity start(boolean kannada, boolean urdu, String type) {
		MimelioMainActivityTest.setLanguage(kannada, urdu);
		Intent intent = new Intent(app, ScreenSlideActivity.class).putExtra("CANCER_TYPE", type);
		ScreenSlideActivity slides = Robolectric.buildActivity(ScreenSlideActivity.class, intent).setup().get();
		// Idled so that work posted during setup, such as the pager's first fragment adds, has run
		// before children are read.
		shadowOf(getMainLooper()).idle();
		return slides;
	}

	private static Menu menu(ScreenSlideActivity slides) {
		Menu menu = new RoboMenu(slides);
		slides.onCreateOptionsMenu(menu);
		return menu;
	}

	/** The colour of the page at the pager's current item. */
	private static int shownColour(ViewPager pager) {
		// The pager also keeps neighbouring pages as children, so the shown page is the child
		// whose left edge is the current item times the pager width. For example, with a width of
		// 320, item 1 is the child at left 320.
		for (int i = 0; i < pager.getChildCount(); i++) {
			ImageView page = (ImageView) pager.getChildAt(i);
			if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
				return ContentActivityTest.colour(page);
			}
		}
		// Reached when no child lines up with the current item.
		throw new AssertionError("no page shown");
	}
}
