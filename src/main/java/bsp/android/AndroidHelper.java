package bsp.android;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

/**
 * Just a few wrappers
 * @warning this based on experience and/or research on the web and can be wrong!
 */
public class AndroidHelper
{
	/**
	 * Sleep for specific amount of milliseconds. MUST be used in background task /background thread
	 * @param ms The number of milliseconds to sleep.
	 * @throws InterruptedException
	 */
	public static void sleepSomeTime(int ms) throws InterruptedException
	{
		// Catching and rethrowing changes nothing: the interrupt reaches the caller unchanged. A
		// negative ms makes Thread.sleep throw IllegalArgumentException.
		try
		{
			Thread.sleep(ms);
		}
		catch(InterruptedException ex) 
		{ 
			throw ex; 
		}
	}

	/**
	 * Sleep for specific amount of milliseconds. MUST be used in background task /background thread
	 * An InterruptedException is swallowed.
	 * @param ms The number of milliseconds to sleep.
	 */
	public static void sleepSomeTimeConsumeInterruptedException(int ms) 
	{
		// Thread.sleep clears the interrupt status when it throws, and it is not set again here,
		// so callers cannot tell the sleep was cut short.
		try
		{
			Thread.sleep(ms);
		}
		catch(InterruptedException ex) { }
	}

	/**
	 * A toast is a view containing a quick little message for the user. The toast class 
	 * helps you create and show those.
	 * When the view is shown to the user, appears as a floating view over the application. 
	 * It will never receive focus. The user will probably be in the middle of typing something 
	 * else. The idea here is to be as non-intrusive as possible, yet still show the user 
	 * the information you want them to see. Two examples are the volume control, and the 
	 * brief message saying that your settings have been saved.
	 * @param context The context to use. Usually your Application or Activity object.
	 * @param text The text to show. Can be formatted text.
	 * @param duration How long to display the message. Either Toast.LENGTH_SHORT or Toast.LENGTH_LONG
	 */
	public static void showToast(Context context, String text, int duration)
	{
		// Toast.makeText needs a thread with a Looper, which in practice means calling this from
		// the UI thread.
		Toast toast = Toast.makeText(context, text, duration);
		toast.show();
	}
	
	/**
	 * Wrapper
	 * @param context The context to use. Usually your Application or Activity object.
	 * @param text The text to show. Can be formatted text.
	 */
	public static void showShortToast(Context context, String text)
	{
		showToast(context, text, android.widget.Toast.LENGTH_SHORT);
	}

	/**
	 * Wrapper
	 * @param context The context to use. Usually your Application or Activity object.
	 * @param text The text to show. Can be formatted text.
	 */
	public static void showLongToast(Context context, String text)
	{
		showToast(context, text, android.widget.Toast.LENGTH_LONG);
	}

	/**
	 * Calculate the height of the Status bar for a view 
	 * @param view The desired view.
	 * @return the top of the window visible display frame
	 */
    public static int getStatusBarHeight(View view) 
    {
        Rect rect = new Rect();
        // The view must be attached to a window for the frame to mean anything.
        view.getWindowVisibleDisplayFrame(rect);
        // The top of the visible frame equals the status bar height only when the window's visible
        // area starts right below the status bar.
        return rect.top;
    }
    
	/**
	 * Get the visible display frame of the window the view is attached to
	 * @param view The desired view.
	 * @return the desired screen size : height = rect.bottom; width = rect.right
	 */
    public static Rect getVisibleDisplayFrameSize(View view) 
    {
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        return rect;
    }
    
    /**
     * get the id of a defined resource.
     * @param activity the context
     * @param strName the name of the desired resource
     * @param type the type of the desired resource
     * @return int  >0 if successful, 0 if failed
     */
    public static int getResourceID(Activity activity, String strName, String type) 
    {
        // getIdentifier returns 0 when no resource matches name, type and package.
        int retVal = activity.getResources().getIdentifier(strName, type, activity.getPackageName());
        return retVal;
    }	

    /**
     * get current android api version
     * @return int  >0 if successful
     */
    public static int getSDKVersion() 
    {
    	// Build.VERSION.SDK is a String, so this parses it. A non-numeric value
    	// throws NumberFormatException.
    	int retVal = Integer.parseInt(Build.VERSION.SDK);
        return retVal;
    }	

    /**
     * get current android release version : e.g. 2.3.3
     * @return String release version
     */
    public static String getReleaseVersion() 
    {
       	String retVal = Build.VERSION.RELEASE;
        return retVal;
    }	

    /**
     * get current android build version details
     * @return String build details
     */
    public static String getBuildDetails() 
    {
    	StringBuffer buf = new StringBuffer();
    	// Gives comma-separated key:value pairs, e.g.
    	// "VERSION.RELEASE:2.3.3,VERSION.INCREMENTAL:...,...,ID:...".
    	buf.append("VERSION.RELEASE:"+Build.VERSION.RELEASE);
    	buf.append(",VERSION.INCREMENTAL:"+Build.VERSION.INCREMENTAL);
    	buf.append(",VERSION.SDK:"+Build.VERSION.SDK);
    	buf.append(",BOARD:"+Build.BOARD);
    	buf.append(",BRAND:"+Build.BRAND);
    	buf.append(",DEVICE:"+Build.DEVICE);
    	buf.append(",FINGERPRINT:"+Build.FINGERPRINT);
    	buf.append(",HOST:"+Build.HOST);
    	buf.append(",ID:"+Build.ID);
        return buf.toString();
    }	
    
    
 // DETERMINING THE SCREENSIZE PROGRAMMATICALLY
    // Screen sizes
    public static final int SCREEN_SIZE_NOT_SET = 0;
	/**
	 * These are this class's own scale, one higher than the Configuration size values 1..4 they
	 * are mapped from. getScreenSize never returns SCREEN_SIZE_NOT_SET.
	 */
	public static final int SCREEN_SIZE_CANNOT_DETERMINE = 1;
	public static final int SCREEN_SIZE_SMALL = 2;
	public static final int SCREEN_SIZE_NORMAL = 3;
	public static final int SCREEN_SIZE_LARGE = 4;
	public static final int SCREEN_SIZE_EXTRA_LARGE = 5;

	/**
	 * The isXxxDevice checks compare against raw Configuration values (1 small, 2 normal, 3 large,
	 * 4 xlarge), not against the SCREEN_SIZE_ constants above.
	 */
	public static boolean isSmallDevice(Context context)
	{
		return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL);
	}
	
	public static boolean isNormalDevice(Context context)
	{
		return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL);
	}

	public static boolean isLargeDevice(Context context)
	{
		return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	}

	public static boolean isXLargeDevice(Context context)
	{
		return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	}
	
	public static int getScreenSize(Configuration config)
	{
		int screenSize = SCREEN_SIZE_NOT_SET;  

		// Maps the Configuration size to this class's scale, e.g. 3 (large) gives 4
		// (SCREEN_SIZE_LARGE). An undefined size (0) falls through to
		// SCREEN_SIZE_CANNOT_DETERMINE.
		if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) 
		{
			screenSize = SCREEN_SIZE_EXTRA_LARGE;
		}
		else if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) 
		{
			screenSize = SCREEN_SIZE_LARGE;
		}
		else if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) 
		{
			screenSize = SCREEN_SIZE_NORMAL;
		}
		else if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) 
		{
			screenSize = SCREEN_SIZE_SMALL;
		}
		else
		{
			screenSize = SCREEN_SIZE_CANNOT_DETERMINE;
		}

		return screenSize;
	}
	
	public static boolean isTabletDevice(Context activityContext) 
	{
		// Verifies if the Generalized Size of the device is XLARGE to be considered a Tablet
		boolean xlarge = ((activityContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		// If XLarge, checks if the density is one of the accepted values
		if (xlarge) 
		{
			DisplayMetrics metrics = new DisplayMetrics();
			// Only reached for xlarge screens, but then the context must be an Activity or the
			// cast throws ClassCastException. An xlarge screen whose density is not in the list
			// below counts as not a tablet.
			Activity activity = (Activity) activityContext;
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// MDPI=160, DEFAULT=160, DENSITY_HIGH=240, DENSITY_MEDIUM=160,
			// DENSITY_TV=213, DENSITY_XHIGH=320
			if (metrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT || metrics.densityDpi == DisplayMetrics.DENSITY_HIGH
					|| metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM || metrics.densityDpi == DisplayMetrics.DENSITY_TV
					|| metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) 
			{
				// Yes, this is a tablet!
				return true;
			}
		}
		// No, this is not a tablet!
		return false;
	}
	
	public static final int DENSITY_NOT_SET = 0;
	public static final int DENSITY_NOT_DETERMINED = 1;
	public static final int DENSITY_LOW = 2;
	public static final int DENSITY_MEDIUM = 3;
	public static final int DENSITY_HIGH = 4;
	
	public static int getDisplayDensity(Resources res)
	{
		DisplayMetrics metrics = res.getDisplayMetrics();
		// Densities other than high, medium or low (e.g. xhigh) stay DENSITY_NOT_DETERMINED.
		// DENSITY_NOT_SET is never returned.
		int retVal = DENSITY_NOT_DETERMINED;
		
		if (metrics.densityDpi == DisplayMetrics.DENSITY_HIGH)
			retVal = DENSITY_HIGH;
		else if (metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM)
			retVal = DENSITY_MEDIUM;
		else if (metrics.densityDpi == DisplayMetrics.DENSITY_LOW)
			retVal = DENSITY_LOW;
		
		return retVal;
	}

  public static float convertDpToPixel(float dp, Context context)
  {
      Resources resources = context.getResources();
      DisplayMetrics metrics = resources.getDisplayMetrics();
      // 160 dpi is the baseline density, so at 240 dpi 10 dp gives 10 * 1.5 = 15 px. The 160f
      // keeps the division in float.
      float px = dp * (metrics.densityDpi / 160f);
      return px;
  }

  public static float convertPixelsToDp(float px, Context context)
  {
      Resources resources = context.getResources();
      DisplayMetrics metrics = resources.getDisplayMetrics();
      // Inverse of convertDpToPixel: at 240 dpi, 15 px gives 15 / 1.5 = 10 dp.
      float dp = px / (metrics.densityDpi / 160f);
      return dp;
  }  
  
	protected AndroidHelper() {}
}
