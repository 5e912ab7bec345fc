package bsp.eclair.tl.mar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's jobs through ActivityMain as the host starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest
{
	/** Job 1: the main screen with its letter buttons, font spinner and sound box. */
	@Test
	public void start()
	{
		ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
		assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutMain).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.layoutAlphabet).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.layoutQuiz).getVisibility());
		
		TableLayout table = (TableLayout)activity.findViewById(R.id.layoutMainTableAlphabet);
		assertEquals(13, table.getChildCount());
		for(int i = 0; i < Constants.gCharacterSet.length; i++)
		{
			TableRow row = (TableRow)table.getChildAt(i / 4);
			assertEquals(4, row.getChildCount());
			Button btn = (Button)row.getChildAt(i % 4);
			assertEquals(1000 + i, btn.getId());
			assertEquals(Constants.gCharacterSet[i], btn.getText().toString());
		}
		
		Spinner spinner = (Spinner)activity.findViewById(R.id.spinnerFont);
		assertEquals(3, spinner.getCount());
		for(int i = 0; i < 3; i++)
			assertEquals(Constants.STR_FONT_NAME[i], spinner.getItemAtPosition(i));
		assertTrue(((CheckBox)activity.findViewById(R.id.cbEnableSound)).isChecked());
	}
}
