/*
 * Stand-in for MuPDF's viewer activity: the PDF renderer is not served, and nothing is rendered.
 * It opens the file named by the intent's data and shows its name and size, or says that it
 * cannot open it.
 */
package com.artifex.mupdf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MuPDFActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File file = new File(getIntent().getData().getPath());
		TextView text = new TextView(this);
		try {
			new FileInputStream(file).close();
			text.setText(file.getName() + ": " + file.length() + " bytes");
		} catch (IOException e) {
			text.setText("Cannot open " + file.getPath());
		}
		setContentView(text);
	}
}
