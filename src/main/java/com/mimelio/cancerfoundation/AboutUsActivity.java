/*
 * Lets the user pick the display language from a spinner and relabels this screen, its title and
 * two menu entries at once. The choice is stored as two boolean flags in the shared "MyPrefs"
 * preferences, which other screens read when they start. onCreate builds the spinner and the
 * preferences editor, and onCreateOptionsMenu keeps the menu so the listener can retitle it. The
 * menu entries open the About or Contact screens, and startMain, a view click handler, opens the
 * cancer type grid.
 */
package com.mimelio.cancerfoundation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

public class AboutUsActivity extends Activity {
	
	/**
	 * Set only once onCreateOptionsMenu runs, so it can still be null when the spinner first
	 * reports a selection; the listener checks for that.
	 */
	Menu main_menu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_about_us);
		
		Spinner spinner = (Spinner) findViewById(R.id.LanguageSpinner);
		// Create an ArrayAdapter using the string array and a default spinner layout
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
		        R.array.language_array, android.R.layout.simple_spinner_item);
		// Specify the layout to use when the list of choices appears
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Apply the adapter to the spinner
		spinner.setAdapter(adapter);
		
		
		// The editor is kept in a field because the listener stages values in it and
		// onOptionsItemSelected commits it again.
		sharedpreferences = getApplicationContext().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE); 
		edit = sharedpreferences.edit();
		
		final Context activity  = this;
		
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			// These lookups run when the listener object is built, which is after setContentView,
			// so the views already exist; placed before it they would return null.
			TextView content = (TextView)findViewById(R.id.about_content);
			Button btn = (Button)findViewById(R.id.btnLearn);
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				
				// Item 0 is treated as Contact Us and item 1 as About Us, matching the titles set
				// below, so this depends on the item order in the main menu resource.
				MenuItem item_cs = null;
				MenuItem item_ab = null;
				if(main_menu != null)
				{
					 item_cs = main_menu.getItem(0);
					 item_ab = main_menu.getItem(1);
				}
				
				
				// Position 0 is English, 1 is Kannada and anything else is Urdu. Both flags are
				// written in every branch, so at most one is true; for example, choosing position
				// 2 after position 1 clears isKannada.
				if(position == 0)
				{
					edit.putBoolean("isKannada", false);
					edit.putBoolean("isUrdu", false);
					
					content.setText(R.string.about_us_content);
					btn.setText(R.string.learn_cancer);
					
					// English gets medium text, while the other two languages get small text.
					content.setTextAppearance(activity, android.R.style.TextAppearance_Medium);
					setTitle(R.string.app_name_english);
					
					if(main_menu != null)
					{
						item_cs.setTitle(R.string.contact_us);
						item_ab.setTitle(R.string.about_us);
					}
					
					
				}
				else if(position == 1)
				{
					edit.putBoolean("isKannada", true);
					edit.putBoolean("isUrdu", false);
					
					content.setText(R.string.about_us_content_kn);
					btn.setText(R.string.learn_cancer_kn);
					
					setTitle(R.string.app_name_kn);
					content.setTextAppearance(activity, android.R.style.TextAppearance_Small);
					if(main_menu != null)
					{
						item_cs.setTitle(R.string.contact_us_kn);
						item_ab.setTitle(R.string.about_us_kn);
					}
					
				}
				else
				{
					edit.putBoolean("isUrdu", true);
					edit.putBoolean("isKannada", false);
					
					content.setText(R.string.about_us_content_ur);
					btn.setText(R.string.learn_cancer_ur);
					
					setTitle(R.string.app_name_ur);
					content.setTextAppearance(activity, android.R.style.TextAppearance_Small);
					
					if(main_menu != null)
					{
						item_cs.setTitle(R.string.contact_us_ur);
						item_ab.setTitle(R.string.about_us_ur);
					}
					
				}
				
				// commit writes synchronously; without it the flags would stay staged and other
				// screens would still see the old language.
				edit.commit();
			
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
		
	}

	
	@Override 
	public boolean onCreateOptionsMenu(Menu menu) {
	   
		this.getMenuInflater().inflate(R.menu.main, menu);
		main_menu = menu;
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) { 
		// Handle item selection
		
		 if (R.id.action_about == item.getItemId() ) {
	            
	            Intent intent = new Intent(this, AboutUsActivity.class);
	            startActivity(intent);
	            
	        }
	    else if (R.id.action_contact == item.getItemId() ) {
            
            Intent intent = new Intent(this, ContactUsActivity.class);
            startActivity(intent);
        }
			
		edit.commit();

		return super.onOptionsItemSelected(item);
	}
	
	
	
	SharedPreferences sharedpreferences;
	public static final String MyPREFERENCES = "MyPrefs" ;
	
	SharedPreferences.Editor edit;
	
	String language = "english";
	
	public void startMain(View view)
	{
		Intent intent = new Intent(this,MimelioMainActivity.class);
        startActivity(intent);
		
	}
	
	
}
