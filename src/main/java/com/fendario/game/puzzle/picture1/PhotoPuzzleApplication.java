/*
 * App-wide setup that runs once when the process starts. onCreate stores the application context,
 * copies the bundled SQLite database into the app's databases folder, sets adsEnabled from whether
 * the device is a tablet, and builds the share URL from the package name. Other classes read the
 * static fields, so those fields hold their values only after onCreate has run.
 */
package com.fendario.game.puzzle.picture1;

import android.app.Application;
import android.content.Context;

import com.fendario.game.puzzle.picture1.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoPuzzleApplication extends Application {

	private static String shareUrl;
	private static Context appContext;
	
	public static boolean adsEnabled;
	
	public static String getShareUrl() {
		return shareUrl;
	}
	
	private static void setAppContext(Context context) {
		appContext = context;
	}
	
	// Copies the bundled database into the databases folder when that folder does not exist yet.
	private void copyDatabase() {
		 final String destPath = "/data/data/"+ getPackageName() +"/databases";
		 final File destFolder = new File(destPath);
		 final File newDBFile = new File(destFolder +"/photopuzzle.db");
		 try {
			   if(!destFolder.exists()) {
				   destFolder.mkdir();
				   if(!newDBFile.exists()) {
					   newDBFile.createNewFile();				   
				   }
				   
				   final InputStream is = getResources().getAssets().open("photopuzzle.sqlite");
				   final String outFileName = newDBFile.getAbsolutePath();
				   final OutputStream os = new FileOutputStream(outFileName);
		
				   // Copies in 1 KB chunks; read returns -1 at the end of the stream, which ends
				   // the loop.
				   byte[] buffer = new byte[1024];
				   int length;
				   while ((length = is.read(buffer)) > 0){
					   os.write(buffer, 0, length);
				   }
				   is.close();
				   os.close();
			   }
		  } catch(Exception e) {
			  // A failed copy leaves no empty or partial file, nor the folder it made, so the next
			  // start copies again.
			  newDBFile.delete();
			  destFolder.delete();
		  }
	}
	
	@Override
    public void onCreate() {
		super.onCreate();
		setAppContext(this.getApplicationContext());
		copyDatabase();
		// BaseActivity reads this flag to decide whether to lock screens to portrait.
		adsEnabled = AppUtils.isTablet(this.getApplicationContext());
		// Uses appContext, which setAppContext sets above, so that call must come first.
		shareUrl = "https://play.google.com/store/apps/details?id=" + appContext.getPackageName();
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
