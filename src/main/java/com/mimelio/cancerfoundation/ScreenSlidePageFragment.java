/*
 * Builds one slide page as a bare ImageView. The static create method stores the page index,
 * language folder, cancer type, AssetManager and Context in fields, and onCreateView later uses
 * them to list the type's asset folder and decode its position-th entry into that view. No layout
 * is inflated and no arguments Bundle is used, so the fields hold everything the page needs.
 */
package com.mimelio.cancerfoundation;

import android.app.Fragment;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * One page of ScreenSlideActivity: the image of the position-th file, in listing order, of the
 * assets folder "language/type".
 */
public class ScreenSlidePageFragment extends Fragment {

	private int mPageNumber;
	private String mLanguage;
	private AssetManager mAssets;
	private String mCancerType;
	private Context mContext;

	public static ScreenSlidePageFragment create(int pageNumber, String language, AssetManager am,
			String cancerType, Context context) {
		ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
		fragment.mPageNumber = pageNumber;
		fragment.mLanguage = language;
		fragment.mAssets = am;
		fragment.mCancerType = cancerType;
		fragment.mContext = context;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView imageView = new ImageView(mContext);
		// The folder is formed as ScreenSlideActivity forms it, for example "english/lung_cancer".
		String folder = mLanguage + "/" + mCancerType.replace(" ", "_").toLowerCase();
		try {
			// The position must be below the number of entries listed here. The catch below
			// handles only IOException.
			String[] assetsList = mAssets.list(folder);
			try (InputStream in = mAssets.open(folder + "/" + assetsList[mPageNumber])) {
				imageView.setImageBitmap(BitmapFactory.decodeStream(in));
			}
		} catch (IOException e) {
			// If listing or opening fails, the ImageView is still returned, with no image in it.
			e.printStackTrace();
		}
		return imageView;
	}
}
