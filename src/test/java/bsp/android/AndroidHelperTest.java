/*
 * Runs AndroidHelper's calls under Robolectric against ActivityMain, which is built with chosen
 * device qualifiers. The calls covered are toasts read back through ShadowToast, sleeping with and
 * without a pending interrupt, the visible display frame, resource lookup by name and build
 * details. It also checks how size and density qualifiers map onto AndroidHelper's screen classes
 * and onto dp/px conversion. Each activity comes from activity(), so every screen class needs its
 * own build.
 */
package bsp.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import bsp.eclair.tl.mar.ActivityMain;
import bsp.eclair.tl.mar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * AndroidHelper.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidHelperTest
{
	/**
	 * Sets the qualifiers before building, so that the new activity's Configuration and
	 * DisplayMetrics reflect them. setup() runs the lifecycle far enough for findViewById to find
	 * the content view.
	 */
	protected static Activity activity(String qualifiers)
	{
		RuntimeEnvironment.setQualifiers(qualifiers);
		return Robolectric.buildActivity(ActivityMain.class).setup().get();
	}
	
	/** Toasts, sleeping, display frame, resource ids, build details, screen size and dp/px. */
	@Test
	public void androidCalls() throws InterruptedException
	{
		// mdpi is one pixel per dp, so 10 dp converts to 10 px further down.
		Activity activity = activity("normal-mdpi");
		AndroidHelper.showShortToast(activity, "short");
		assertEquals("short", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		AndroidHelper.showLongToast(activity, "long");
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		AndroidHelper.sleepSomeTime(1);
		
		View content = activity.findViewById(android.R.id.content);
		Rect frame = AndroidHelper.getVisibleDisplayFrameSize(content);
		// The normal-mdpi screen is 320 px wide, so the frame's right edge is 320, and the status
		// bar height must equal the frame's top.
		assertEquals(320, frame.right);
		assertEquals(frame.top, AndroidHelper.getStatusBarHeight(content));
		
		// The lookup by name and type must give the same id as the generated R class.
		assertEquals(R.string.app_name, AndroidHelper.getResourceID(activity, "app_name", "string"));
		assertEquals(Build.VERSION.SDK_INT, AndroidHelper.getSDKVersion());
		assertEquals(Build.VERSION.RELEASE, AndroidHelper.getReleaseVersion());
		// Only the prefix is fixed: the release value, then a comma, then the incremental key.
		assertTrue(AndroidHelper.getBuildDetails().startsWith("VERSION.RELEASE:" + Build.VERSION.RELEASE + ",VERSION.INCREMENTAL:"));
		
		assertEquals(AndroidHelper.SCREEN_SIZE_NORMAL, AndroidHelper.getScreenSize(activity.getResources().getConfiguration()));
		assertTrue(AndroidHelper.isNormalDevice(activity));
		assertEquals(AndroidHelper.DENSITY_MEDIUM, AndroidHelper.getDisplayDensity(activity.getResources()));
		assertEquals(10f, AndroidHelper.convertDpToPixel(10f, activity), 0f);
		assertFalse(AndroidHelper.isTabletDevice(activity));
	}
	
	@Test
	public void failures()
	{
		// An unknown resource name gives 0 rather than throwing.
		assertEquals(0, AndroidHelper.getResourceID(activity("normal"), "no_such_name", "string"));
		// With the interrupt flag already set, sleepSomeTime throws instead of waiting;
		// assertTrue(false) fails the test if it returns.
		Thread.currentThread().interrupt();
		try
		{
			AndroidHelper.sleepSomeTime(1000);
			assertTrue(false);
		}
		catch(InterruptedException expected)
		{
		}
		// The flag is set again so that the consuming variant also meets a pending interrupt; it
		// must leave the flag clear, which Thread.interrupted() confirms.
		Thread.currentThread().interrupt();
		AndroidHelper.sleepSomeTimeConsumeInterruptedException(1000);
		assertFalse(Thread.interrupted());
	}
	
	/** Each size class, the tablet rule, each density class and dp/px at other densities. */
	@Test
	public void screenClasses()
	{
		// xhdpi is two pixels per dp: 10 dp gives 20 px and 20 px gives back 10 dp, while
		// getDisplayDensity still reports DENSITY_NOT_DETERMINED for it.
		Activity activity = activity("xlarge-xhdpi");
		assertEquals(AndroidHelper.SCREEN_SIZE_EXTRA_LARGE, AndroidHelper.getScreenSize(activity.getResources().getConfiguration()));
		assertTrue(AndroidHelper.isXLargeDevice(activity));
		assertTrue(AndroidHelper.isTabletDevice(activity));
		assertEquals(AndroidHelper.DENSITY_NOT_DETERMINED, AndroidHelper.getDisplayDensity(activity.getResources()));
		assertEquals(20f, AndroidHelper.convertDpToPixel(10f, activity), 0f);
		assertEquals(10f, AndroidHelper.convertPixelsToDp(20f, activity), 0f);
		
		// The same xlarge size at ldpi is not a tablet, so the tablet rule depends on density as
		// well as size.
		activity = activity("xlarge-ldpi");
		assertFalse(AndroidHelper.isTabletDevice(activity));
		assertEquals(AndroidHelper.DENSITY_LOW, AndroidHelper.getDisplayDensity(activity.getResources()));
		
		activity = activity("large-hdpi");
		assertEquals(AndroidHelper.SCREEN_SIZE_LARGE, AndroidHelper.getScreenSize(activity.getResources().getConfiguration()));
		assertTrue(AndroidHelper.isLargeDevice(activity));
		assertEquals(AndroidHelper.DENSITY_HIGH, AndroidHelper.getDisplayDensity(activity.getResources()));
		
		activity = activity("small");
		assertEquals(AndroidHelper.SCREEN_SIZE_SMALL, AndroidHelper.getScreenSize(activity.getResources().getConfiguration()));
		assertTrue(AndroidHelper.isSmallDevice(activity));
	}
}
