/*
 * Supplies the cells of the cancer type grid: each cell is a content_layout row showing a
 * localized cancer name and a picture, tagged with an English name. The constructor reads the
 * language once from the shared "MyPrefs" flags and picks the string array that sets the cell
 * count. getView then indexes that array, mThumbIds and mCancerTypes by the same position.
 */
package com.mimelio.cancerfoundation;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ImageAdapter extends BaseAdapter {

	private Context mContext;
	private LinearLayout mContentLayout;
	private LayoutInflater mInflater;

	public ImageAdapter(Context c, LinearLayout content,LayoutInflater inflater) {

		mContext = c;
		mContentLayout = content;
		mInflater = inflater;

		sharedpreferences = mContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE); 
		// Read only here, so a language change made after the adapter is built shows up only in a
		// new adapter.
		isKannada = sharedpreferences.getBoolean("isKannada", false);
		isUrdu = sharedpreferences.getBoolean("isUrdu", false);
		
		if(isKannada)
		{
			cancer_array = mContext.getResources().getStringArray(R.array.cancer_array_kannada);
		}
		else if(isUrdu)
		{
			cancer_array = mContext.getResources().getStringArray(R.array.cancer_array_urdu);
		}
		else
		{
			cancer_array = mContext.getResources().getStringArray(R.array.cancer_array_english);
		}
		
	}

	public int getCount() {
		// mThumbIds and mCancerTypes are indexed by the same positions, so each must hold at least
		// as many entries as the chosen array or getView throws.
		return cancer_array.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The bold style is set only when a cell is inflated. A recycled cell keeps the style it
		// got then, which matches because isKannada does not change for this adapter.
		if (convertView == null) { // if it's not recycled, initialize some
									// attributes
			mContentLayout = (LinearLayout)mInflater.inflate(R.layout.content_layout,null);
			
			// names are bold except in Kannada
			
			TextView cancername =(TextView)mContentLayout.findViewById(R.id.cancer_name);
			
			 ImageView imageView =(ImageView)mContentLayout.findViewById(R.id.cancer_image);
		   
			if(!isKannada)
			{
				cancername.setTypeface(null, Typeface.BOLD);
			}
		

		} else {
			// mContentLayout is reused to hold the current cell, so the layout passed to the
			// constructor is replaced on the first call.
			mContentLayout = (LinearLayout) convertView;
		}

		TextView cancerTitle =(TextView)mContentLayout.findViewById(R.id.cancer_name);
		cancerTitle.setText(cancer_array[position]);
		
		 ImageView cancerImage =(ImageView)mContentLayout.findViewById(R.id.cancer_image);
		 cancerImage.setImageResource(mThumbIds[position]);

		// The click handler in MimelioMainActivity turns this English name into an asset file
		// stem, so it stays English in every language.
		mContentLayout.setContentDescription(mCancerTypes[position]);
		
		return mContentLayout;
	}

	// references to our images
	 private Integer[] mThumbIds = {
			 R.drawable.breast_cancer, R.drawable.cervical_cancer,
			 R.drawable.ovarian_cancer,R.drawable.headneck_cancer,R.drawable.lung_cancer,
			 R.drawable.esophagal_cancer,R.drawable.stomach_cancer, 
			 R.drawable.colon_cancer,R.drawable.liver_cancer, R.drawable.pancreatic_cancer,
			 R.drawable.adrenal_cancer, R.drawable.urinary_bladder_cancer, R.drawable.testicular_cancer,
			 R.drawable.prostate_cancer,R.drawable.thyroid_cancer, R.drawable.brain_tumor, R.drawable.blood_cancer
			 ,R.drawable.lymphoma,R.drawable.bone_cancer,R.drawable.cancer_screening
			 };

	 private String[] mCancerTypes = {"Breast Cancer","Cervical Cancer","Ovarian Cancer","Head&Neck Cancer","Lung Cancer","Esophagal Cancer","Stomach Cancer","Colon Cancer"
			 ,"Liver Cancer", "Pancreatic Cancer","Kidney Cancer","Urinary Bladder Cancer","Testicular Cancer",
			 "Prostate Cancer","Thyroid Cancer","Brain Tumor","Blood Cancer","Lymphoma","Bone Cancer","Cancer Screening"
	  };
	 
	 boolean isKannada;
	 boolean isUrdu;
	 SharedPreferences sharedpreferences;
	 public static final String MyPREFERENCES = "MyPrefs" ;
	 String language = "english";

	String[] cancer_array ;
}
