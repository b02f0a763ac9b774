/*
 * Tests ContentActivity's Gallery of page images for a cancer type. The private start method
 * writes the language flags through MimelioMainActivityTest.setLanguage, then launches the
 * activity with a CANCER_TYPE extra. Pages are matched by the colour of pixel (0, 0) in the asset
 * and in the bitmap the gallery view shows. The colour helpers are static so that
 * ScreenSlideActivityTest can reuse them.
 */
package com.mimelio.cancerfoundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void galleryHoldsOneImagePerFileOfTheTypesFolder() throws Exception {
		Gallery gallery = (Gallery) start(false, false, "Breast Cancer").findViewById(R.id.cancercontent);
		String[] pages = app.getAssets().list("english/breast_cancer");
		// The english/breast_cancer asset folder must hold exactly two files.
		assertEquals(2, gallery.getAdapter().getCount());
		for (int i = 0; i < pages.length; i++) {
			assertEquals(colour("english/breast_cancer/" + pages[i]), colour((ImageView) gallery.getAdapter().getView(i, null, gallery)));
		}
		// Checks that the two pages differ at pixel (0, 0), so the comparisons above can tell
		// pages apart.
		assertNotEquals(colour("english/breast_cancer/" + pages[0]), colour("english/breast_cancer/" + pages[1]));
	}

	@Test
	public void urduWinsOverKannada() throws Exception {
		// With both flags set, this screen is expected to show the Urdu folder.
		// MimelioMainActivity and ScreenSlideActivity instead prefer Kannada.
		Gallery gallery = (Gallery) start(true, true, "Lung Cancer").findViewById(R.id.cancercontent);
		assertEquals(colour("urdu/lung_cancer/page1.png"), colour((ImageView) gallery.getAdapter().getView(0, null, gallery)));
		assertNotEquals(colour("kannada/lung_cancer/page1.png"), colour("urdu/lung_cancer/page1.png"));
	}

	@Test
	public void withoutExtrasNothingIsSetUp() {
		// Without a CANCER_TYPE extra, the cancercontent view must not exist, meaning that no
		// gallery layout was set.
		assertNull(Robolectric.setupActivity(ContentActivity.class).findViewById(R.id.cancercontent));
	}

	static int colour(String asset) throws Exception {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
			return BitmapFactory.decodeStream(in).getPixel(0, 0);
		}
	}

	/**
	 * Assumes that the view holds a BitmapDrawable. An ImageView without a drawable makes
	 * getBitmap throw a NullPointerException.
	 */
	static int colour(ImageView view) {
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		return bitmap.getPixel(0, 0);
	}

	private ContentActivity start(boolean kannada, boolean urdu, String type) {
		MimelioMainActivityTest.setLanguage(kannada, urdu);
		Intent intent = new Intent(app, ContentActivity.class).putExtra("CANCER_TYPE", type);
		return Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
	}
}
