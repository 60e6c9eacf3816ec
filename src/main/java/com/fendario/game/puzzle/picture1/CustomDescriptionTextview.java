/*
 * TextView that loads fonts/description.ttf from the app assets at construction; a missing asset
 * makes createFromAsset throw while the layout inflates.
 */
package com.fendario.game.puzzle.picture1;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomDescriptionTextview extends TextView {
	
	private String fontFile;
	private Context context;
	
	/**
	 * The one constructor takes the two-argument form that layout inflation calls.
	 */
	public CustomDescriptionTextview(Context context, AttributeSet attribute) {
		super(context,attribute);
		this.context = context;
		this.fontFile = "description.ttf";
		applyFont();
	}
	
	private void applyFont() {
		Typeface typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/" + fontFile);
		setTypeface(typeface);
	}
	
	@Override
	public void setTypeface(Typeface tf) {
		super.setTypeface(tf);
	}
}
