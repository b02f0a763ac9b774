/*
 * Shows the grid of cancer types in the language stored in the shared "MyPrefs" flags. When a cell
 * is tapped, it copies that type's PDF from the assets into private storage and hands it to
 * MuPDFActivity. onCreate reads the flags into isKannada, isUrdu and language, which then drive
 * the title, the menu titles and the asset folder. The grid's adapter supplies each cell's English
 * name as its content description, and startPDFActivity derives the file name from it.
 */
package com.mimelio.cancerfoundation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.artifex.mupdf.MuPDFActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MimelioMainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		sharedpreferences = getApplicationContext().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE); 
		 
		// Kannada is checked before Urdu below, so it wins if both flags are set.
		isKannada = sharedpreferences.getBoolean("isKannada", false);
		
		isUrdu = sharedpreferences.getBoolean("isUrdu", false);
		
		System.out.println("isKannada fff: "+isKannada);
		System.out.println("isUrdu fff: "+isUrdu);
		
		edit = sharedpreferences.edit();
		
		// The title is set before setContentView; language also names the asset folder that
		// startPDFActivity uses later.
		if(isKannada)
		{
			language = "kannada";
			setTitle(R.string.app_name_kn);
		}
		else if(isUrdu)
		{
			language = "urdu";
			setTitle(R.string.app_name_ur);
		}
		else
		{
			language = "english";
			setTitle(R.string.app_name_english);
		}
		
		setContentView(R.layout.activity_mimelio_main);
		
		GridView cancerTypes = (GridView) findViewById(R.id.cancertypes);
		cancerTypes.setVerticalSpacing(15);
		cancerTypes.setHorizontalSpacing(15);
		
		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentlayout);
		cancerTypes.setAdapter(new ImageAdapter(this,contentLayout,getLayoutInflater()));
		
		cancerTypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// The cell's content description is its English name; for example, "Lung Cancer"
				// becomes "lung_cancer", which is read from "<language>/lung_cancer.pdf".
				startPDFActivity(v.getContentDescription().toString().replace(" ", "_").toLowerCase());
				
			}

			
		});
		
	}

	boolean isKannada;
	boolean isUrdu;
	
	/**
	 * Copies the stream into a file at the given path and returns it, or returns null on an
	 * IOException; the loop stops as soon as read returns zero or -1.
	 */
	private File createFileFromInputStream(InputStream inputStream,
			String my_file_name) {

		try {
			File file = new File(my_file_name);

			OutputStream outputStream = new FileOutputStream(file);
			byte buffer[] = new byte[1024];
			int length = 0;

			while ((length = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, length);
			}

			outputStream.close();
			inputStream.close();

			return file;
		} 
		catch (IOException e) 
		{
		}

		
		return null;
	}

	
	SharedPreferences sharedpreferences;
	public static final String MyPREFERENCES = "MyPrefs" ;
	
	SharedPreferences.Editor edit;
	
	String language = "english";
	
	@Override 
	public boolean onCreateOptionsMenu(Menu menu) {
	   
		this.getMenuInflater().inflate(R.menu.main, menu);
		main_menu = menu;
		
		// Item 0 is retitled as Contact Us and item 1 as About Us, so these positions must match
		// the main menu resource.
		MenuItem item_cs = main_menu.getItem(0);
		MenuItem item_ab = main_menu.getItem(1);
		
		if(isKannada)
		{
			 item_cs.setTitle(R.string.contact_us_kn);
			 item_ab.setTitle(R.string.about_us_kn);
		}
		else if(isUrdu)
		{
			 item_cs.setTitle(R.string.contact_us_ur);
			 item_ab.setTitle(R.string.about_us_ur);
		}
		else
		{
			 item_cs.setTitle(R.string.contact_us);
			 item_ab.setTitle(R.string.about_us);
		}
		
		return true;
	}
	
	Menu main_menu;
	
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

	public void startPDFActivity(String cancer)
	{
		AssetManager assetManager = getAssets();
		System.out.println("cancer "+cancer);
		// The copy is named after the type alone, so every language writes to the same file, for
		// example breast_cancer.pdf.
		File outputFile = new File(getFilesDir(), cancer +".pdf");

		try 
		{
			InputStream in = assetManager.open(language+"/"+cancer +".pdf");
			// Copy the asset PDF into the app's files directory
			OutputStream out = openFileOutput(outputFile.getName(), MODE_WORLD_READABLE);
			
			copyFile(in, out);
			
			in.close();
			
			out.flush();
			out.close();
		
		} 
		catch (Exception e) 
		{
			// Any failure, such as a type with no PDF in the asset folder, is logged and the
			// method returns before the viewer starts.
			System.out.println("MimelioException "+e.getMessage());
			e.printStackTrace();
			return;
		}
	
		String path = outputFile.getPath();
		
		// The data is a plain file path without a scheme.
		Uri uri = Uri.parse(path);
		Intent intent = new Intent(this, MuPDFActivity.class);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(uri);
		startActivity(intent);
	}
	
	private void copyFile(InputStream in, OutputStream out) throws IOException 
	{
		byte[] buffer = new byte[1024];
		int read;
		// Reads until the end of the stream (-1) and writes only the bytes filled by each read.
		while((read = in.read(buffer)) != -1){
			out.write(buffer, 0, read);
		}
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
	}
	
}
