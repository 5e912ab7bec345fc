/*
 * Exercises two static MainApplication calls. The stroke reader skips blank and '#' lines, takes
 * the first data line as a saved centre and shifts each later segment relative to the current font
 * view centre. loadSoundFromExternalStorage prepares the given MediaPlayer only when storage is
 * mounted and the numbered sound file exists; otherwise it returns false.
 */
package bsp.eclair.tl.mar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Environment;

import bsp.android.StorageHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/**
 * MainApplication's storage calls.
 */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest
{
	/** Blank and '#' lines are skipped; points move by the saved centre less the current one. */
	@Test
	public void strokeReader()
	{
		// The current centre must be set before reading, because every point is shifted by it.
		MainApplication.gFontViewCenterX = 360;
		MainApplication.gFontViewCenterY = 600;
		String file = "# saved centre\n\n240,400\n\n# one segment\n100,100,110,120\n";
		// Traced: with a saved centre of 240,400 and a current one of 360,600, x gains 120 and y
		// gains 200. So 100,100 becomes 220,300 and 110,120 becomes 230,320.
		Vector<PaintElement> data = MainApplication.loadStrokeDataUsingBufferedReader(new BufferedReader(new StringReader(file)));
		assertEquals(1, data.size());
		assertEquals(220, data.get(0).startX);
		assertEquals(300, data.get(0).startY);
		assertEquals(230, data.get(0).endX);
		assertEquals(320, data.get(0).endY);
	}
	
	/** The sound file is prepared when it exists on mounted storage, and false comes back otherwise. */
	@Test
	public void soundFromExternalStorage() throws Exception
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MediaPlayer player = new MediaPlayer();
		// No file yet: false, and the player is never given a source, so it stays IDLE.
		assertFalse(MainApplication.loadSoundFromExternalStorage("bsp", "TLMar", "app", "sounds", 3, player, null));
		assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(player).getState());
		
		// The index 3 and the path parts give bsp/TLMar/app/sounds/3.mp3.
		File sounds = new File(StorageHelper.getHandleToAppDirectoryInMyDataDirectory("bsp", "TLMar"), "app/sounds");
		sounds.mkdirs();
		File sound = new File(sounds, "3.mp3");
		Files.write(sound.toPath(), new byte[] {1, 2, 3});
		// Registers media info for that path so that the shadow player is able to prepare it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound.getAbsolutePath()), new MediaInfo(500, 0));
		
		// The file exists, yet a removed storage state still gives false, so the mount state is
		// checked first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(MainApplication.loadSoundFromExternalStorage("bsp", "TLMar", "app", "sounds", 3, player, null));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(MainApplication.loadSoundFromExternalStorage("bsp", "TLMar", "app", "sounds", 3, player, null));
		assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(player).getState());
	}
}
