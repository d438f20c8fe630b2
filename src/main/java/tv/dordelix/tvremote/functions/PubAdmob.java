/*
 * Loads banner and interstitial ads through the mobile ads library and shows a one-time rating
 * prompt. Each ad method builds an AdRequest that, on devices isEmulator flags, also registers the
 * uppercase MD5 of the device's ANDROID_ID as a test device. AdIntertitial keeps the ad in a
 * static field and shows it from its load listener. GiveMeFiveStars reads a flag from the
 * activity's preferences, and the positive button saves it as 1 before opening the store page, so
 * later calls skip the dialog.
 */
package tv.dordelix.tvremote.functions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class PubAdmob{

	/**
	 * Shared static state: each AdIntertitial call replaces this ad, and displayInterstitial reads
	 * it.
	 */
	private static InterstitialAd interstitial;
	/**
	 * Stored rating flag: 0 by default, 1 once the positive button has been pressed.
	 */
	private static int statea;
	private static AlertDialog alerta;
	
	public static void Adbanner(Activity context, int adViewId){
		AdView mAdView = context.findViewById(adViewId);
		AdRequest request;
		if(isEmulator()){
				request = new AdRequest.Builder()
				// Add a test device to show Test Ads
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				// All emulators are test devices
				.addTestDevice(getIDDevice(context)).build();
		}else{
				// On real devices this request still carries the fixed test ID but not the
				// device's own hashed ID.
				request = new AdRequest.Builder()
				// Add a test device to show Test Ads
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
}
		// Start loading the ad in the background
		mAdView.loadAd(request);
}
	
	
	public static void AdbannerView(View channel, int adViewId, Activity context){
		AdView mAdView = channel.findViewById(adViewId);
		Log.e("is Emulator",""+isEmulator());
		AdRequest request;
		if(isEmulator()){
				request = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				// All emulators are test devices
				.addTestDevice(getIDDevice(context)).build();
		}else
			request = new AdRequest.Builder().build();
		mAdView.loadAd(request);
	}
	
	public static void AdIntertitial(final Activity context, String adUnitId){
		
		// Create the interstitial.
		interstitial = new InterstitialAd(context);
		AdRequest request;

   	    if(isEmulator()){
   	    	request = new AdRequest.Builder()
   				// Add a test device to show Test Ads
   				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
   				// All emulators are test devices
   				.addTestDevice(getIDDevice(context)).build();
   	    }else{
   	    	request = new AdRequest.Builder()
			// Add a test device to show Test Ads
			.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
   			}
   	    interstitial.setAdUnitId(adUnitId);
   	    // Begin loading your interstitial.
   	    interstitial.loadAd(request);
   	    
   	 // The ad is shown as soon as loading finishes, through displayInterstitial.
   	 interstitial.setAdListener(new AdListener() {
   	     @Override
   	     public void onAdLoaded() {
   	    	 displayInterstitial();
   	     }
   	   });

}

   	private static void displayInterstitial() {
   	  // Guards show() so it is only called on an ad that has finished loading.
   	  if (interstitial.isLoaded()) {
   	    interstitial.show();
   	  }
   	}
   	
   	public static void GiveMeFiveStars(final Activity context, 
			int message, int button1, int button2) {
		statea = 0;
				
		// Overwrites the 0 set just above with the stored value, so statea reflects earlier
		// sessions.
		LoadPreferences(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(context.getString(message))
		.setCancelable(false)
		.setPositiveButton(context.getString(button1),new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {

			statea = 1;

			// Persists under "MEM2", the same key LoadPreferences reads, so the dialog is
			// suppressed on later calls.
			SavePreferences(context, "MEM2",statea);
			
			dialog.cancel();
			Intent goMarket = new Intent(Intent.ACTION_VIEW);
			// Opens the store listing for this app's own package name.
			goMarket.setData(Uri.parse("market://details?id="+ context.getPackageName()));
			context.startActivity(goMarket);
			}
				})
				.setNegativeButton(context.getString(button2), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
						}
					});
		alerta = builder.create();
			
		// Uses the value loaded above; button clicks happen after this check and only affect later
		// calls.
		if (statea != 1){
				alerta.show();
		}
			
	}
	
	private static void LoadPreferences(Activity context) {
		// getPreferences is scoped to the activity's class, so each activity passed in keeps its
		// own flag.
		SharedPreferences settings = context.getPreferences(Context.MODE_PRIVATE);
		statea = settings.getInt("MEM2", 0); // 0 is default 

	}
	
	private static void SavePreferences(Activity context, String key, Integer value) {
		SharedPreferences settings = context.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, value);
		// commit writes synchronously before returning.
		editor.commit();
	}
	
	private static String getIDDevice(Activity context){
		// Produces an uppercase 32-character hex digest, the same form as the fixed test ID above.
		return Encoding.MD5(
				  Settings.Secure.getString(context.getContentResolver(),
				          Settings.Secure.ANDROID_ID)).toUpperCase();
	}

	public static boolean isEmulator() {
	    // Heuristic: returns true if any one build property matches, for example a FINGERPRINT
	    // starting with "generic".
	    return Build.FINGERPRINT.startsWith("generic")
	        || Build.FINGERPRINT.startsWith("unknown")
	        || Build.MODEL.contains("google_sdk")
	        || Build.MODEL.contains("Emulator")
	        || Build.MODEL.contains("Android SDK built for x86")
	        || Build.MANUFACTURER.contains("Genymotion")
	        || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
	        || "google_sdk".equals(Build.PRODUCT);
	}
}
