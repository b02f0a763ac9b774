/*
 * Shows a full-screen, swipeable gallery of every image stored in the assets folder for one cancer
 * type, in the language chosen in the shared preferences. onCreate reads the type from the
 * CANCER_TYPE extra and picks the language folder. It then loads all images into imageDrawables
 * through createDrawables and getDrawable, and the inner adapter hands those prebuilt views to the
 * gallery.
 */
package com.mimelio.cancerfoundation;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ContentActivity extends Activity {
	ArrayList<ImageView> imageDrawables = new ArrayList<ImageView>();
	
	AssetManager am;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		
		String cancerType = "";
		
		Bundle extras = getIntent().getExtras();

		 // Without extras nothing below runs, so no layout is set and the screen stays empty.
		 if(extras !=null)
		 {
		     String datas = extras.getString("CANCER_TYPE");
		   
		     // A missing CANCER_TYPE becomes the empty string, so the later replace and
		     // toLowerCase calls never see null.
		     cancerType = datas==null?"":datas;
		 
		    setTitle(cancerType);
		 
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				                       WindowManager.LayoutParams.FLAG_FULLSCREEN);

			sharedpreferences = getApplicationContext().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);  
			
			am = getAssets();
		
		setContentView(R.layout.activity_content);
		
		Gallery contentGallery = (Gallery)findViewById(R.id.cancercontent);
		
		String language = "english";
		
		if(sharedpreferences.getBoolean("isKannada", false))
		{
			language = "kannada";
		}
		
		// Checked after Kannada, so Urdu wins if both flags are set.
		if(sharedpreferences.getBoolean("isUrdu", false))
		{
			language = "urdu";
		}
		// Type names map to folder names; for example, "Breast Cancer" in Kannada lists
		// "kannada/breast_cancer". am must be assigned before this call because getDrawable opens
		// files through it.
		createDrawables(language,cancerType.replace(" ", "_").toLowerCase());
		contentGallery.setAdapter(new ImageAdapter(this));
		 }
		
	}

	SharedPreferences sharedpreferences;
	public static final String MyPREFERENCES = "MyPrefs" ;

	SharedPreferences.Editor edit;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.content, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		
		if (id == R.id.action_settings) {
			return true;
		}
		

		return super.onOptionsItemSelected(item);
	}

	
	/**
	 * Does no view recycling: each position returns the same ImageView built in createDrawables,
	 * so the list must be filled before the adapter is set.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context context;
		private int itemBackground;

		public ImageAdapter(Context c) {
			context = c;
		}

		// returns the number of images
		public int getCount() {
			return imageDrawables.size();
		}

		// returns the position as the item
		public Object getItem(int position) {
			return position;
		}

		// returns the ID of an item
		public long getItemId(int position) {
			return position;
		}

		// returns an ImageView view
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			 return imageDrawables.get(position);
		}
	}
	
	public void createDrawables(String language, String cancer)
	{
		try 
		{
			// Files are loaded in the order list returns them; on an IOException the gallery keeps
			// whatever was added before the failure.
			String[] assetsList = getApplicationContext().getAssets().list(language+"/"+cancer);
			
			for(int i=0; i<assetsList.length; i++)
			{
				System.out.println("assetsList[i] "+assetsList[i]);
				imageDrawables.add(getDrawable(language+"/"+cancer+"/"+assetsList[i]));
				
			}
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}

	}

	public ImageView getDrawable(String fileName) {
		InputStream is;
		ImageView iv =  null;
		Bitmap bmp;
		try {
			iv = new ImageView(this);
			is = am.open(fileName);
			bmp = BitmapFactory.decodeStream(is);
			is.close();
			iv.setImageBitmap(bmp);
		} catch (IOException e1) {
			// A file that cannot be opened yields null instead of a view.
			iv = null;
		}
		return iv;
	}
}
