/*
 * TextView that applies fonts/title.ttf from the app assets as soon as it is constructed; if that
 * asset is missing, createFromAsset throws during inflation.
 */
package com.fendario.game.puzzle.picture1;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTitleTextview extends TextView {
	
	private String fontFile;
	private Context context;
	
	public CustomTitleTextview(Context context, AttributeSet attribute) {
		super(context,attribute);
		this.context = context;
		this.fontFile = "title.ttf";
		applyFont();
	}
	
	private void applyFont() {
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFile);
		setTypeface(typeface);
	}
	
	@Override
	public void setTypeface(Typeface tf) {
		super.setTypeface(tf);
	}
}
