/*
 * Static helpers that compute a hex MD5 digest of a string, look up Base64-decoded strings by
 * fixed keys, compress a bitmap to PNG bytes or Base64 text, write a string to a private app file,
 * and reduce a bitmap to its average color. The methods are independent except that getBytes
 * builds on convertLogo and Decoding on Decoding64, and PubAdmob uses MD5 for device IDs.
 */
package tv.dordelix.tvremote.functions;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class Encoding {
    
    public static String MD5(String text){
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the digest depends on it for
            // non-ASCII text.
            byte[] array = md.digest(text.getBytes());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < array.length; ++i) {
              // OR-ing 0x100 forces three hex digits so substring(1,3) keeps a leading zero: byte
              // 0x0A becomes 0x10A, "10a", then "0a".
              sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1,3));
           }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        // Reached only when the MD5 algorithm is unavailable.
        return null;
    }
   
    public static String Decoding(String type){
    	
    	// The map is rebuilt on every call, and a key not listed below makes map.get return null.
    	HashMap<String,String> map = new HashMap<String,String>();
    	map.put("gosurvey1", Decoding64("Y2EtYXBwLXB1Yi0xNDY3ODM0MTQ3MzcyNDc2LzQ0NDIyMjQ5NjUK"));
    	map.put("fbsurvey2", Decoding64("MTA1MDYzMjc3NTI3Njc3M18xMDUwNjMzOTcxOTQzMzIwCg=="));
    	map.put("fbsurvey3",Decoding64("MTA1MDYzMjc3NTI3Njc3M18xMDUwNjM3MTU1Mjc2MzM1"));
    	map.put("fbsurvey4", Decoding64("MTA1MDYzMjc3NTI3Njc3M18xMDUwNjM3ODM1Mjc2MjY3"));
    	map.put("fbsurvey5", Decoding64("MTA1MDYzMjc3NTI3Njc3M18xMDUwNjM4MzM4NjA5NTUw"));
    	map.put("gomain", Decoding64("Y2EtYXBwLXB1Yi0xNDY3ODM0MTQ3MzcyNDc2LzQ0NDIyMjQ5NjUK"));
    	map.put("goshare", Decoding64("Y2EtYXBwLXB1Yi0xNDY3ODM0MTQ3MzcyNDc2LzQ0NDIyMjQ5NjUK"));
    	map.put("gosuggestion", Decoding64("Y2EtYXBwLXB1Yi0xNDY3ODM0MTQ3MzcyNDc2LzQ0NDIyMjQ5NjUK"));
    	map.put("fbsettings", Decoding64("MTA1MDYzMjc3NTI3Njc3M18xMDUwNjM4OTkxOTQyODE4"));
    	map.put("settings-nat", Decoding64("MTA1MDYzMjc3NTI3Njc3M18xMDUwNjM5NjgxOTQyNzQ5"));
    	map.put("gomodel", Decoding64("Y2EtYXBwLXB1Yi0xNDY3ODM0MTQ3MzcyNDc2LzQ0NDIyMjQ5NjUK"));
    	map.put("goinstruc", Decoding64("Y2EtYXBwLXB1Yi0xNDY3ODM0MTQ3MzcyNDc2LzQ0NDIyMjQ5NjUK"));

    	return map.get(type);
   }
    
    private static String Decoding64(String value){
    	byte[] data = Base64.decode(value, Base64.DEFAULT);
    	// Decoded bytes are turned into text with the platform default charset.
    	return new String(data);
    }
    
    public static byte[] convertLogo(Bitmap logo){
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 70 is ignored by this format.
		logo.compress(Bitmap.CompressFormat.PNG, 70, stream);
		return stream.toByteArray();
}
	
	public static String getBytes(Bitmap logo){
		
		// NO_WRAP keeps the Base64 output on one line with no line breaks.
		return Base64.encodeToString(convertLogo(logo), Base64.NO_WRAP);
	}

	
	public static void writeToFile(String data, Context context) {
	    try {
	        // MODE_PRIVATE replaces any existing config.txt rather than appending, and a write
	        // failure is only logged.
	        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput("config.txt", Context.MODE_PRIVATE));
	        outputStreamWriter.write(data);
	        outputStreamWriter.close();
	    }
	    catch (IOException e) {
	        Log.e("Exception", "File write failed: " + e.toString());
	    } 
	}
	
    public static int getDominantColor(Bitmap bitmap) {
    	// Scaling down to a single pixel averages the colors
    	Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, 1, 1, true);
        // The one-pixel result comes from filtered scaling, which approximates the average of the
        // source colors.
        final int color = newBitmap.getPixel(0, 0);
        newBitmap.recycle();
        return color;
    }

    /**
     * Returns true for every input; neither argument is read.
     */
    public static boolean SecurityTest(Activity context, int activity){
    	return true;
    }
}
