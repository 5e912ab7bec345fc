package bsp.eclair.tl.mar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The app's screens through ActivityMain as the host starts it, by clicks, touches and keys.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest
{
	protected ActivityMain activity;
	
	@Before
	public void setUp()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Every sound decodes; an asset is known by its offset in the package.
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(500, 0));
		activity = launch();
	}
	
	protected ActivityMain launch()
	{
		return Robolectric.buildActivity(ActivityMain.class).setup().get();
	}
	
	protected void click(int id)
	{
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	protected void pressBack()
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
	
	protected void assertScreen(int visibleLayout)
	{
		for(int id : new int[] {R.id.layoutMain, R.id.layoutAlphabet, R.id.layoutQuiz})
			assertEquals(id == visibleLayout ? View.VISIBLE : View.GONE, activity.findViewById(id).getVisibility());
	}
	
	protected void assertPlaying(String asset) throws IOException
	{
		long offset = activity.getAssets().openFd(asset).getStartOffset();
		assertEquals(DataSource.toDataSource("asset@" + offset), shadowOf(activity.mMediaPlayer).getDataSource());
		assertTrue(activity.mMediaPlayer.isPlaying());
	}
	
	/** Draws the view as the screen would, after its layout. */
	protected static void draw(View view)
	{
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
	}
	
	protected FontView fontView()
	{
		return (FontView)activity.findViewById(R.id.fontViewAlphabet);
	}
	
	/** Touch down at the first point, move through the middle ones, up at the last. */
	protected void trace(int... xy)
	{
		for(int i = 0; i < xy.length; i += 2)
		{
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			fontView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xy[i], xy[i + 1], 0));
		}
	}
	
	protected static String strokes()
	{
		StringBuilder sb = new StringBuilder();
		for(PaintElement pe : MainApplication.gUserRecordedStrokes)
			sb.append(pe.startX).append(',').append(pe.startY).append(',').append(pe.endX).append(',').append(pe.endY).append(' ');
		return sb.toString().trim();
	}
	
	protected static File strokeFile(String fontName, int index)
	{
		return new File(Environment.getExternalStorageDirectory(), "Android/data/bsp/TLMar/user/stroke/" + fontName + "-" + index + ".st");
	}
	
	/** The text as the view shows it, after its transformation method, if it has one. */
	protected static String shown(TextView view)
	{
		if(view.getTransformationMethod() == null)
			return view.getText().toString();
		return view.getTransformationMethod().getTransformation(view.getText(), view).toString();
	}
	
	protected List<Button> quizOptions()
	{
		TableLayout table = (TableLayout)activity.findViewById(R.id.layoutTableQuizAlphabet);
		assertEquals(2, table.getChildCount());
		TableRow row0 = (TableRow)table.getChildAt(0);
		TableRow row1 = (TableRow)table.getChildAt(1);
		assertEquals(2, row0.getChildCount());
		assertEquals(2, row1.getChildCount());
		return Arrays.asList((Button)row0.getChildAt(0), (Button)row0.getChildAt(1), (Button)row1.getChildAt(0), (Button)row1.getChildAt(1));
	}
	
	/** Asks a question and picks the right option or a wrong one. */
	protected void answer(boolean right)
	{
		click(R.id.viewQuizSpeakOut);
		for(Button option : quizOptions())
			if((option.getId() == MainApplication.gQuizAlphabetIndex + 1000) == right)
			{
				click(option.getId());
				return;
			}
	}
	
	protected void assertOptionsHidden()
	{
		for(Button option : quizOptions())
		{
			assertEquals("?", option.getText().toString());
			assertFalse(option.isClickable());
		}
		assertTrue(activity.findViewById(R.id.viewQuizSpeakOut).isEnabled());
	}
	
	/** The main screen with its letter buttons, font spinner and sound box. */
	@Test
	public void start()
	{
		assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
		assertScreen(R.id.layoutMain);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btnMainQuiz).getVisibility());
		// 60% and 70% of Robolectric's 470 px display, and the "normal" screen's typeface size.
		assertEquals(282, activity.findViewById(R.id.viewMainScrollAlphabet).getLayoutParams().height);
		assertEquals(200, MainApplication.gTypefaceSize);
		
		TableLayout table = (TableLayout)activity.findViewById(R.id.layoutMainTableAlphabet);
		assertEquals(13, table.getChildCount());
		for(int i = 0; i < Constants.gCharacterSet.length; i++)
		{
			TableRow row = (TableRow)table.getChildAt(i / 4);
			assertEquals(4, row.getChildCount());
			Button btn = (Button)row.getChildAt(i % 4);
			assertEquals(1000 + i, btn.getId());
			assertEquals(Constants.gCharacterSet[i], shown(btn));
			assertSame(MainApplication.gTypeface, btn.getTypeface());
		}
		
		Spinner spinner = (Spinner)activity.findViewById(R.id.spinnerFont);
		assertEquals(3, spinner.getCount());
		for(int i = 0; i < 3; i++)
			assertEquals(Constants.STR_FONT_NAME[i], spinner.getItemAtPosition(i));
		assertTrue(((CheckBox)activity.findViewById(R.id.cbEnableSound)).isChecked());
	}
	
	/** Screen size classes: small and extra large give the ends of the typeface sizes. */
	@Test
	public void typefaceSizeFollowsScreenSize()
	{
		RuntimeEnvironment.setQualifiers("small");
		launch();
		assertEquals(150, MainApplication.gTypefaceSize);
		RuntimeEnvironment.setQualifiers("xlarge");
		launch();
		assertEquals(400, MainApplication.gTypefaceSize);
	}
	
	/** A font picked in the spinner goes on every letter button; strokes are kept per font. */
	@Test
	public void fontChange()
	{
		Typeface before = MainApplication.gTypeface;
		((Spinner)activity.findViewById(R.id.spinnerFont)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, MainApplication.gCurrentFontIndex);
		assertNotSame(before, MainApplication.gTypeface);
		for(int i = 0; i < Constants.gCharacterSet.length; i++)
			assertSame(MainApplication.gTypeface, ((Button)activity.findViewById(1000 + i)).getTypeface());
		
		click(1000);
		click(R.id.btnAlphabetClose);
		assertTrue(strokeFile("KF Amruta", 0).exists());
		assertFalse(strokeFile("KF Aarti", 0).exists());
	}
	
	/** The Sound box silences the quiz answer sounds and brings them back. */
	@Test
	public void soundBox() throws IOException
	{
		click(R.id.cbEnableSound);
		click(R.id.btnMainQuiz);
		answer(true);
		assertEquals("Correct Answer!!!", ShadowToast.getTextOfLatestToast());
		assertPlaying("sounds/" + MainApplication.gQuizAlphabetIndex + ".mp3");
		
		pressBack();
		click(R.id.cbEnableSound);
		click(R.id.btnMainQuiz);
		answer(true);
		assertPlaying("applause_1.mp3");
	}
	
	/** A letter button opens the letter screen with that letter. */
	@Test
	public void letterScreen()
	{
		click(1005);
		assertScreen(R.id.layoutAlphabet);
		assertEquals(Constants.gCharacterSet[5], MainApplication.gData);
		assertEquals(329, fontView().getLayoutParams().height);
		assertEquals(329, fontView().getHeight());
	}
	
	/** Each move and the lift add one segment. */
	@Test
	public void trace()
	{
		click(1005);
		trace(10, 20, 30, 40, 50, 60, 70, 80);
		assertEquals("10,20,30,40 30,40,50,60 50,60,70,80", strokes());
		assertEquals(3, MainApplication.gUserRecordedStrokeCount);
	}
	
	/** The speak button plays the open letter's sound. */
	@Test
	public void speak() throws IOException
	{
		click(1005);
		click(R.id.btnAlphabetSpeak);
		assertPlaying("sounds/5.mp3");
	}
	
	/** The clear button empties the strokes. */
	@Test
	public void clear()
	{
		click(1005);
		trace(10, 20, 30, 40);
		click(R.id.btnAlphabetClear);
		assertEquals("", strokes());
		assertEquals(0, MainApplication.gUserRecordedStrokeCount);
	}
	
	/** Close saves the strokes, returns to the main screen, and the letter shows them again. */
	@Test
	public void close() throws IOException
	{
		click(1005);
		draw(fontView());
		trace(10, 20, 30, 40, 50, 60);
		click(R.id.btnAlphabetClose);
		assertScreen(R.id.layoutMain);
		assertEquals("", strokes());
		assertEquals(Arrays.asList("160,164", "10,20,30,40", "30,40,50,60"), Files.readAllLines(strokeFile("KF Aarti", 5).toPath()));
		
		click(1005);
		assertEquals("10,20,30,40 30,40,50,60", strokes());
		assertEquals(2, MainApplication.gUserRecordedStrokeCount);
	}
	
	/** Close without external storage: nothing is saved or loaded, close still returns. */
	@Test
	public void closeWithoutStorage()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		click(1005);
		trace(10, 20, 30, 40);
		click(R.id.btnAlphabetClose);
		assertScreen(R.id.layoutMain);
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Android").exists());
		click(1005);
		assertEquals("", strokes());
	}
	
	/** Close and a restart: the strokes come back where they were drawn. */
	@Test
	public void strokesAfterRestart()
	{
		click(1005);
		draw(fontView());
		trace(10, 20, 30, 40);
		click(R.id.btnAlphabetClose);
		
		activity = launch();
		click(1005);
		assertEquals("10,20,30,40", strokes());
	}
	
	/** The quiz screen with four hidden options in a 2x2 grid, made once. */
	@Test
	public void quizScreen()
	{
		click(R.id.btnMainQuiz);
		assertScreen(R.id.layoutQuiz);
		assertOptionsHidden();
		assertEquals(0, activity.mQuizAskedQuestionCount);
		assertEquals(0, activity.mQuizCorrectAnswerCount);
		
		pressBack();
		click(R.id.btnMainQuiz);
		quizOptions();
	}
	
	/** Speak-out asks a letter among four distinct options and plays it. */
	@Test
	public void quizQuestion() throws IOException
	{
		click(R.id.btnMainQuiz);
		click(R.id.viewQuizSpeakOut);
		assertFalse(activity.findViewById(R.id.viewQuizSpeakOut).isEnabled());
		Set<Integer> ids = new HashSet<Integer>();
		for(Button option : quizOptions())
		{
			int index = option.getId() - 1000;
			ids.add(index);
			assertEquals(Constants.gCharacterSet[index], shown(option));
			assertTrue(option.isClickable());
		}
		assertEquals(4, ids.size());
		assertTrue(ids.contains(MainApplication.gQuizAlphabetIndex));
		assertPlaying("sounds/" + MainApplication.gQuizAlphabetIndex + ".mp3");
	}
	
	/** A right and a wrong answer, each toasted, sounded and scored. */
	@Test
	public void quizAnswer() throws IOException
	{
		click(R.id.btnMainQuiz);
		answer(true);
		assertEquals("Correct Answer!!!", ShadowToast.getTextOfLatestToast());
		assertPlaying("applause_1.mp3");
		assertEquals("Score - 1 / 1", ((TextView)activity.findViewById(R.id.viewQuizScore)).getText().toString());
		assertOptionsHidden();
		
		answer(false);
		assertEquals("Oops!! Incorrect answer", ShadowToast.getTextOfLatestToast());
		assertPlaying("beep_5.mp3");
		assertEquals("Score - 1 / 2", ((TextView)activity.findViewById(R.id.viewQuizScore)).getText().toString());
		assertOptionsHidden();
	}
	
	/** Back returns from the letter and quiz screens and finishes on the main screen. */
	@Test
	public void back()
	{
		click(1005);
		pressBack();
		assertScreen(R.id.layoutMain);
		click(R.id.btnMainQuiz);
		pressBack();
		assertScreen(R.id.layoutMain);
		assertFalse(activity.isFinishing());
		pressBack();
		assertTrue(activity.isFinishing());
	}
	
	/** The options menu's Quit finishes the activity. */
	@Test
	public void menuQuit()
	{
		assertEquals("Quit", shadowOf(activity).getOptionsMenu().findItem(2).getTitle().toString());
		shadowOf(activity).clickMenuItem(2);
		assertTrue(activity.isFinishing());
	}
	
	/** AlphabetView records its size and centre when drawn with a letter, and not without. */
	@Test
	public void alphabetView()
	{
		FrameLayout parent = new FrameLayout(activity);
		AlphabetView view = new AlphabetView(activity, null);
		parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		parent.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		parent.layout(0, 0, 200, 100);
		
		MainApplication.gData = "";
		draw(view);
		assertEquals(0, MainApplication.gAlphabetViewWidth);
		
		MainApplication.gData = Constants.gCharacterSet[3];
		draw(view);
		assertEquals(200, MainApplication.gAlphabetViewWidth);
		assertEquals(100, MainApplication.gAlphabetViewHeight);
		assertEquals(100, MainApplication.gAlphabetViewCenterX);
		assertEquals(50, MainApplication.gAlphabetViewCenterY);
	}
}
