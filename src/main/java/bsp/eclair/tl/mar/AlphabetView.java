package bsp.eclair.tl.mar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;

/** View which draws the currently selected alphabet centered on a black background.
 */
public class AlphabetView extends View implements SurfaceHolder.Callback
	{
	/** Paint object for setting pen attributes for the alphabet display. */
	protected Paint mPaintTypeface;
	
	/** Parametrized constructor. */
	public AlphabetView(Context context, AttributeSet attrs)
		{
		// Size and center globals read 0 until the first draw that has text fills them in.
		super(context, attrs);
		requestFocus();
		setFocusable(true);
		
		MainApplication.gAlphabetViewHeight = 0;
		MainApplication.gAlphabetViewWidth = 0;
		MainApplication.gAlphabetViewCenterY = 0;
		MainApplication.gAlphabetViewCenterX = 0;
		}

	/** Call back method. */
	@Override
	public void surfaceCreated(SurfaceHolder holder)
		{
        // Empty method.
		}
    
    /** Call back method. */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height)
		{
        // Empty method.
		}
    
	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
		{
		// Empty method.
		}	
	
	/** Default onDraw override method. */
	@Override
	public void onDraw(Canvas canvas)
		{
		super.onDraw(canvas);
		
		// Nothing is drawn, not even the background, while gData is null or empty.
		if(canvas == null || MainApplication.gData == null || MainApplication.gData.length() == 0)
			return;
		
		// Size and center are stored again on each draw so they follow the current layout.
		MainApplication.gAlphabetViewWidth = getWidth();
		MainApplication.gAlphabetViewHeight = getHeight();
		MainApplication.gAlphabetViewCenterX = (int)(MainApplication.gAlphabetViewWidth * 0.5f);
		MainApplication.gAlphabetViewCenterY = (int)(MainApplication.gAlphabetViewHeight * 0.5f);
		
		canvas.drawColor(Color.BLACK);
		
        // draw the main character
        mPaintTypeface = new Paint();
        mPaintTypeface.setColor(Color.GREEN);
        mPaintTypeface.setTextSize(MainApplication.gAlphabetTypefaceSize);
		mPaintTypeface.setTypeface(MainApplication.gTypeface);

		Rect textBounds = new Rect();
		mPaintTypeface.getTextBounds(MainApplication.gData, 0, MainApplication.gData.length(), textBounds);
		
		// compute display position
		int charWidthBy2 = (textBounds.right - textBounds.left)/2;
		int charHeightBy2 = (textBounds.bottom - textBounds.top)/2;
		
		int xpos = MainApplication.gAlphabetViewCenterX - charWidthBy2;
		int ypos = MainApplication.gAlphabetViewCenterY + charHeightBy2;
		
		canvas.drawText(MainApplication.gData, xpos, ypos, mPaintTypeface);
		}
	}
