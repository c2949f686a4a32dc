/*
 * Static state shared between screens: Main2 fills imagelist for Four, and Four stores its picked
 * image, capture and saved URI; app_name names the save folder.
 */
package jn.app.browser.Saudiarabiabrowser;

import android.graphics.Bitmap;
import android.net.Uri;

public class Glob {
	public static String[] imagelist;
	public static Bitmap bmp,bmp1,bitmap;
	public static Boolean isfromcreation=false;
	public static String app_name="Mosaic Photo Collage";
	public static Uri uri;
	public static String pass_st,pass_st1,APP_URL="https://play.google.com/store/apps/details?id=com.example.app";

}
