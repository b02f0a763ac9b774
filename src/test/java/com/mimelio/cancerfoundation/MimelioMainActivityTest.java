/*
 * Tests the home grid, MimelioMainActivity. The grid is reached either from About Us or by writing
 * the language flags directly. The tests check the translated title and menu, the grid's 20 tiles
 * and their names, which language wins when both flags are set, and bold names outside Kannada.
 * They also check that tapping a tile copies that type's PDF asset into the files dir and starts
 * MuPDFActivity on the copy. setLanguage is shared with the other test classes and writes both
 * flags before any activity is built.
 */
package com.mimelio.cancerfoundation;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.artifex.mupdf.MuPDFActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MimelioMainActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void choosingKannadaThenLearnShowsTheKannadaGrid() {
		AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
		((Spinner) about.findViewById(R.id.LanguageSpinner)).setSelection(1);
		shadowOf(getMainLooper()).idle();
		about.findViewById(R.id.btnLearn).performClick();
		Intent started = AboutUsActivityTest.assertStarted(about, MimelioMainActivity.class);

		// Home is built from the intent that About Us actually started, so the language must reach
		// it through prefs or that intent.
		MimelioMainActivity home = Robolectric.buildActivity(MimelioMainActivity.class, started).setup().get();
		Menu menu = new RoboMenu(home);
		home.onCreateOptionsMenu(menu);

		assertEquals(app.getString(R.string.app_name_kn), home.getTitle().toString());
		assertEquals(app.getString(R.string.contact_us_kn), menu.getItem(0).getTitle().toString());
		assertEquals(app.getString(R.string.about_us_kn), menu.getItem(1).getTitle().toString());
		String[] kannada = app.getResources().getStringArray(R.array.cancer_array_kannada);
		GridView grid = (GridView) home.findViewById(R.id.cancertypes);
		// The grid always has 20 tiles, and index 19 is the last one.
		assertEquals(20, grid.getAdapter().getCount());
		View tile = grid.getAdapter().getView(19, null, grid);
		assertEquals(kannada[19], name(tile).getText().toString());
		// The content description stays in English while the visible name is in Kannada.
		assertEquals("Cancer Screening", tile.getContentDescription());
		// Passes when the typeface is null or not bold.
		assertFalse(name(tile).getTypeface() != null && name(tile).getTypeface().isBold());
	}

	@Test
	public void kannadaWinsOverUrduAndNamesAreBoldOtherwise() {
		// With both flags true, the home grid shows Kannada names. ContentActivity under the same
		// flags shows Urdu.
		setLanguage(true, true);
		View tile = firstTile(Robolectric.setupActivity(MimelioMainActivity.class));
		assertEquals(app.getResources().getStringArray(R.array.cancer_array_kannada)[0], name(tile).getText().toString());

		setLanguage(false, true);
		MimelioMainActivity home = Robolectric.setupActivity(MimelioMainActivity.class);
		assertEquals(app.getString(R.string.app_name_ur), home.getTitle().toString());
		tile = firstTile(home);
		assertEquals(app.getResources().getStringArray(R.array.cancer_array_urdu)[0], name(tile).getText().toString());
		assertEquals(Typeface.BOLD, name(tile).getTypeface().getStyle());

		setLanguage(false, false);
		tile = firstTile(Robolectric.setupActivity(MimelioMainActivity.class));
		assertEquals("Breast Cancer", name(tile).getText().toString());
		assertEquals(Typeface.BOLD, name(tile).getTypeface().getStyle());
	}

	@Test
	public void tappingATileCopiesItsPdfAndOpensIt() throws Exception {
		setLanguage(false, true);
		MimelioMainActivity home = Robolectric.setupActivity(MimelioMainActivity.class);
		GridView grid = (GridView) home.findViewById(R.id.cancertypes);
		// In Urdu, tile 4 is expected to be lung cancer. The tile's view, position 4 and id 0 are
		// passed as the click's arguments.
		grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 0);

		File copy = new File(home.getFilesDir(), "lung_cancer.pdf");
		try (InputStream asset = home.getAssets().open("urdu/lung_cancer.pdf")) {
			// The copy must match the asset byte for byte.
			assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copy.toPath()));
		}
		Intent started = AboutUsActivityTest.assertStarted(home, MuPDFActivity.class);
		// MuPDFActivity must receive the copy's path as its intent data, not the asset path.
		assertEquals(copy.getPath(), started.getData().getPath());
	}

	@Test
	public void menuOpensContactUsAndAboutUs() {
		AboutUsActivityTest.assertMenuOpensContactUsAndAboutUs(Robolectric.setupActivity(MimelioMainActivity.class));
	}

	static void setLanguage(boolean kannada, boolean urdu) {
		// commit writes synchronously, so the next activity built in the same test reads the new
		// flags.
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
				.putBoolean("isKannada", kannada).putBoolean("isUrdu", urdu).commit();
	}

	private static View firstTile(MimelioMainActivity home) {
		GridView grid = (GridView) home.findViewById(R.id.cancertypes);
		return grid.getAdapter().getView(0, null, grid);
	}

	private static TextView name(View tile) {
		return (TextView) tile.findViewById(R.id.cancer_name);
	}
}
