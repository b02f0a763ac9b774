package com.mimelio.cancerfoundation;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NavUtils;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import java.io.IOException;

/**
 * Pages through the files in the assets folder "language/type" for one cancer type, one page per
 * file.
 */
public class ScreenSlideActivity extends FragmentActivity {
  
	private ViewPager mPager;
	
	private PagerAdapter mPagerAdapter;
	
	/**
	 * Stays 5 only if listing the assets folder throws.
	 */
	private int NUM_PAGES = 5;
	
	String cancerType;
	
	/**
	 * Static so that ScreenSlidePageFragment.create receives it. It is reassigned on every
	 * onCreate.
	 */
	static AssetManager am;
	
	String language;
	
	private SharedPreferences sharedpreferences;
	public static final String MyPREFERENCES = "MyPrefs" ;
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		sharedpreferences = getApplicationContext().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		
		Bundle extras = getIntent().getExtras();

		 if(extras !=null)
		 {
		     String datas = extras.getString("CANCER_TYPE");
		   
		     // cancerType is set only when the extra is present.
		     if(datas != null)
		     {
		         cancerType = datas;
		     }
		}
		
	  	setTitle(cancerType);
		 
	ScreenSlideActivity.am = getAssets();
	language = "english";
	
	// Kannada is checked first and wins over Urdu.
	if(sharedpreferences.getBoolean("isKannada", false))
	{
		language = "kannada";
	}
	
	else if(sharedpreferences.getBoolean("isUrdu", false))
	{
		language = "urdu";
	}
	
	setContentView(R.layout.activity_screen_slide);
	
	try 
	{
		
		// For example, "Lung Cancer" in Kannada lists "kannada/lung_cancer". An empty folder gives
		// zero pages.
		String[] assetsList = am.list(language+"/"+cancerType.replace(" ", "_").toLowerCase());
		
		NUM_PAGES = assetsList.length;
		
	} 
	catch (IOException e) 
	{
		e.printStackTrace();
	}

		// Instantiate a ViewPager and a PagerAdapter.
		mPager = (ViewPager) findViewById(R.id.pager);
		
		mPager.setDrawingCacheQuality(ViewPager.DRAWING_CACHE_QUALITY_HIGH);
		
		mPagerAdapter = new ScreenSlidePagerAdapter(getFragmentManager());
		mPager.setAdapter(mPagerAdapter);
		// Rebuilding the menu on each page change keeps the Previous state and the Next/Finish
		// label in step with the page.
		mPager.setOnPageChangeListener(
				new ViewPager.SimpleOnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						// When changing pages, reset the action bar actions since they are dependent
						// on which page is currently active.
						invalidateOptionsMenu();
					}
				});

	} 
	
	  @Override
      public boolean onCreateOptionsMenu(Menu menu) {
          super.onCreateOptionsMenu(menu);
          getMenuInflater().inflate(R.menu.activity_screen_slide, menu);
  
          // Previous is disabled on the first page.
          menu.findItem(R.id.action_previous).setEnabled(mPager.getCurrentItem() > 0);
  
          // Add either a "next" or "finish" button to the action bar, depending on which page
          // is currently selected.
          MenuItem item = menu.add(Menu.NONE, R.id.action_next, Menu.NONE,
                  (mPager.getCurrentItem() == mPagerAdapter.getCount() - 1)
                          ? R.string.action_finish
                          : R.string.action_next);
          item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
          return true;
      }

	  
	  @Override
	  public boolean onOptionsItemSelected(MenuItem item) {
	      int itemId = item.getItemId();
	      if (itemId == android.R.id.home) {
	          // This is called when the Home (Up) button is pressed in the action bar.
	          // Navigate up to the main activity using NavUtils from the Support Package.
	          Intent upIntent = new Intent(this, MimelioMainActivity.class);
	          NavUtils.navigateUpTo(this, upIntent);  
	          return true;
	      } 
	      else if (itemId == R.id.action_previous) {
	          // Go to the previous step in the wizard. If there is no previous step,
	          // setCurrentItem will do nothing.
	          mPager.setCurrentItem(mPager.getCurrentItem() - 1);
	          return true;
	      } else if (itemId == R.id.action_next) {
	          // Advance to the next step in the wizard. If there is no next step, setCurrentItem
	          // will do nothing.
	          mPager.setCurrentItem(mPager.getCurrentItem() + 1);
	          
	          System.out.println("item.getTitle(): "+item.getTitle());
	          
	          // Matches the label text, so it depends on R.string.action_finish reading "Finish"
	          // in any letter case. The title comes from the menu built for the page that was
	          // shown when the item was tapped, so on the last page the pager stays put and
	          // navigation goes up.
	          if("Finish".equalsIgnoreCase(item.getTitle().toString()))
	          {
	    	  
	        	  Intent upIntent = new Intent(this, MimelioMainActivity.class);
		          NavUtils.navigateUpTo(this, upIntent);
	          }
	          return true;
	      }
	      return super.onOptionsItemSelected(item);
	  }
	  
	  
	  
	  /**
	   * Offscreen fragments are destroyed and only their saved state is kept, so getItem may be
	   * called again for the same position.
	   */
	  private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
		  
			public ScreenSlidePagerAdapter(FragmentManager fm) {
				super(fm);
			}

			@Override
			public Fragment getItem(int position) {
				
				// Creates a new fragment each time it is called, built from the current language,
				// asset manager and cancer type.
				return ScreenSlidePageFragment.create(position,language,am,cancerType,getApplicationContext());
				
			}

			@Override
			public int getCount() {
				return NUM_PAGES;
			}
	  }
	  
	  
	  
}
