/*
 * Checks StorageHelper against Robolectric's shadowed external storage. It covers the mount and
 * write states, handles to directories under Android/data that get created when missing, and
 * copies of packaged assets into those directories. setUp marks storage mounted and keeps the
 * application context, which the copy calls need to open assets.
 */
package bsp.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * StorageHelper.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageHelperTest
{
	protected Context context;
	
	@Before
	public void setUp()
	{
		// The handles and copies below rely on a mounted state; storageStates changes it per case.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		context = RuntimeEnvironment.getApplication();
	}
	
	/** Storage state, the directory handles made when missing, and an asset copied byte for byte. */
	@Test
	public void storageCalls() throws Exception
	{
		assertTrue(StorageHelper.isExternalStorageMounted());
		assertTrue(StorageHelper.isExternalStorageWritable());
		
		File data = new File(Environment.getExternalStorageDirectory(), "Android/data");
		// The data directory is Android/data under the storage root, and fetching its handle
		// creates it, as isDirectory shows.
		assertEquals(data, StorageHelper.getHandleToDataDirectory());
		assertTrue(data.isDirectory());
		assertTrue(StorageHelper.getHandleToMyDataDirectory("bsp").isDirectory());
		// The owner name, then the app name, nest as me/TLMar beneath the data directory, and both
		// levels are created.
		File app = StorageHelper.getHandleToAppDirectoryInMyDataDirectory("me", "TLMar");
		assertEquals(new File(data, "me/TLMar"), app);
		assertTrue(app.isDirectory());
		
		assertTrue(StorageHelper.copyFileFromAssetsToMyDataDirectory(context, "sounds/5.mp3", "bsp", "5.mp3"));
		InputStream asset = context.getAssets().open("sounds/5.mp3");
		// available() sizes the buffer, and the length check proves one read took the whole asset.
		byte[] expected = new byte[asset.available()];
		assertEquals(expected.length, asset.read(expected));
		assertArrayEquals(expected, Files.readAllBytes(new File(data, "bsp/5.mp3").toPath()));
	}
	
	/** Only a plain mount counts as mounted; only a read-only one counts as not writable. */
	@Test
	public void storageStates()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		assertFalse(StorageHelper.isExternalStorageMounted());
		assertFalse(StorageHelper.isExternalStorageWritable());
		// MEDIA_REMOVED is neither state, so mounted is false while writable stays true.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(StorageHelper.isExternalStorageMounted());
		assertTrue(StorageHelper.isExternalStorageWritable());
	}
	
	/** A missing asset or a missing application directory makes the copy false. */
	@Test
	public void copyFailures()
	{
		assertFalse(StorageHelper.copyFileFromAssetsToMyDataDirectory(context, "no/such.mp3", "bsp", "x.mp3"));
		// The copy fails while bsp/TLMar does not exist yet, so this call does not create the
		// application directory.
		assertFalse(StorageHelper.copyFileFromAssetsToApplicationDirectory(context, "beep_5.mp3", "bsp", "TLMar", "beep.mp3"));
		// Fetching the handle creates the directory as a side effect, and the same copy then
		// succeeds.
		StorageHelper.getHandleToAppDirectoryInMyDataDirectory("bsp", "TLMar");
		assertTrue(StorageHelper.copyFileFromAssetsToApplicationDirectory(context, "beep_5.mp3", "bsp", "TLMar", "beep.mp3"));
	}
}
