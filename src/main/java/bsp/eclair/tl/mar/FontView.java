/*
 * Shows the character in MainApplication.gData centred in a bordered box, using the shared
 * typeface and size, and records the user's finger trace over it. Each touch movement becomes one
 * short line segment appended to the shared gUserRecordedStrokes list, with
 * gUserRecordedStrokeCount raised in step, and each touch event triggers a redraw of the character
 * and all recorded segments. onDraw also publishes the view's width, height and centre into
 * MainApplication, where stroke loading and saving read the centre.
 */
package bsp.eclair.tl.mar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

public class FontView extends View implements SurfaceHolder.Callback
{
	/**
	 * Previous touch point starts the next segment; current and previous are both zero between
	 * gestures.
	 */
	protected int mCurrX;
	
	protected int mPrevX;
	
	protected int mCurrY;
	
	protected int mPrevY;
	
	protected int mColourPreRecordedStroke;
	
	protected int mColourUserRecordedStroke;
	
	protected Context mContext;
	
	protected Paint mPaintPreRecordedStroke;
	
	protected Paint mPaintUserRecordedStroke;
	
	protected Paint mPaintBorder;
	
	protected Paint mPaintTypeface;
	
	/**
	 * Segment most recently built from a touch event; null once the finger lifts.
	 */
	protected PaintElement mCurrentStroke;
	
	protected Rect rectBorder;
		
	/* Constructor */
	public FontView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
		requestFocus();
		setFocusable(true);		
		
		// The shared view size and centre stay 0 until onDraw sets them. Stroke loading shifts
		// points by gFontViewCenterX/Y, which activateAlphabetScreen sets before each load.
		MainApplication.gFontViewHeight = 0;
		MainApplication.gFontViewWidth = 0;
		MainApplication.gFontViewCenterY = 0;
		MainApplication.gFontViewCenterX = 0;
		
		mCurrentStroke = null;
				
		mCurrY = 0;
		
		mCurrX = 0;
		
		mPrevY = 0;
		
		mPrevX = 0;
		
		mColourPreRecordedStroke = Color.YELLOW;
		
		mPaintPreRecordedStroke = createLineObject(mColourPreRecordedStroke,  Constants.TRACE_LINE_THICKNESS);
		
		mColourUserRecordedStroke = Color.WHITE;
		
		mPaintUserRecordedStroke = createLineObject(mColourUserRecordedStroke,  Constants.TRACE_LINE_THICKNESS);
		
		mPaintBorder = new Paint();
		
		mPaintTypeface = new Paint();
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) 
	{}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) 
	{}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) 
	{}
	
	/*
	 * Called when a redraw request (via invalidation) is made
	 */
	@Override
	public void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		
		// Nothing beyond the base view is drawn while gData is null or empty; initialize sets it
		// to a single space, which passes this check.
		if(canvas != null && MainApplication.gData != null && MainApplication.gData.length() != 0)
		{
			// Clear the canvas completely
			canvas.drawColor(Color.BLACK);
	          	           
			// Obtain required data
			MainApplication.gFontViewWidth = getWidth();
			// Recomputed on every draw so the shared values follow size changes; the centre is
			// truncated, e.g. width 481 gives centre 240.
			MainApplication.gFontViewHeight = getHeight();
			MainApplication.gFontViewCenterX = (int)(0.5f*MainApplication.gFontViewWidth);
			MainApplication.gFontViewCenterY = (int)(0.5f*MainApplication.gFontViewHeight);
			
			// Set the various drawing paraphernalia
			mPaintBorder.setColor(Color.rgb(0, 0, 205));
			mPaintBorder.setStrokeWidth(2);
			mPaintBorder.setStyle(Paint.Style.STROKE);
			
			mPaintTypeface.setColor(Constants.DEFAULT_COLOR_TYPEFACE);
			mPaintTypeface.setTextSize(MainApplication.gTypefaceSize);
			mPaintTypeface.setTypeface(MainApplication.gTypeface);
			
			//Create the box in which the alphabet is displayed
			rectBorder = new Rect(0, 0, MainApplication.gFontViewWidth, MainApplication.gFontViewHeight);
			canvas.drawRect(rectBorder, mPaintBorder);
			
			// Compute the width of the string, for the given paint
			Rect textBounds = new Rect();
			mPaintTypeface.getTextBounds(MainApplication.gData, 0, MainApplication.gData.length(), textBounds);
			int charWidthBy2 = (int) ((textBounds.right - textBounds.left)/2.0f);
			int charHeightBy2 = (int)	((textBounds.bottom - textBounds.top)/2.0f);
			// An eighth of the glyph height, used to lift the baseline so the glyph sits nearer
			// the vertical centre.
			int heightFactor = (int) ((textBounds.bottom - textBounds.top)/8.0f);
			
			//Write the text in the box
			int xpos = MainApplication.gFontViewCenterX - charWidthBy2;
			// drawText takes the baseline as y. Example: centre (240, 400) and bounds 100 wide,
			// 160 high give charWidthBy2 50, charHeightBy2 80, heightFactor 20, so xpos 190 and
			// ypos 400 + 80 - 20 = 460.
			int ypos = MainApplication.gFontViewCenterY + charHeightBy2 - heightFactor;
			canvas.drawText(MainApplication.gData, xpos, ypos, mPaintTypeface);
					
			//Draw the strokes recorded by the user
			for(int i=0; i<MainApplication.gUserRecordedStrokeCount; i++)
			{
				PaintElement sp = MainApplication.gUserRecordedStrokes.get(i);
				canvas.drawLine(sp.startX,
    					sp.startY, 
    					sp.endX, 
    					sp.endY, 
    					mPaintUserRecordedStroke);
			}					
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		// True for down, move and up; any other action returns false, though the view is still
		// invalidated.
		boolean retVal = false;
		
		int action = event.getAction();
		
		int x = (int) event.getX();
		int y = (int) event.getY();
    	
		// Down stores only the start point; no segment is added until the finger moves or lifts.
		if(action == MotionEvent.ACTION_DOWN)								// touchdown
		{
			mCurrX = x;
			mPrevX = x;
		    
			mCurrY = y;
			mPrevY = y;
			
			retVal = true;			
		}	    
		else if(action == MotionEvent.ACTION_MOVE)							// move touch
		{
			mCurrX = x;
			mCurrY = y;
			
			// Each move adds one segment from the previous point, e.g. touches at (10,10),
			// (14,12), (20,15) record (10,10)-(14,12) and (14,12)-(20,15).
			mCurrentStroke = new PaintElement(mPrevX, mPrevY, mCurrX, mCurrY);
      
			MainApplication.gUserRecordedStrokes.add(mCurrentStroke);
			MainApplication.gUserRecordedStrokeCount++;
      
			mPrevX = mCurrX;
			mPrevY = mCurrY;
			
			retVal = true;			
		}
		else if(action == MotionEvent.ACTION_UP)						// touchup
		{			
			mCurrX = x;
			mCurrY = y;
      
			// Lifting adds a final segment to the up point, so a tap without movement still
			// records one segment, possibly of zero length.
			mCurrentStroke = new PaintElement(mPrevX, mPrevY, mCurrX, mCurrY);
			MainApplication.gUserRecordedStrokes.add(mCurrentStroke);
			MainApplication.gUserRecordedStrokeCount++;
      
			mCurrX = 0;
			mPrevX = 0;
      
			mCurrY = 0;
			mPrevY = 0;
			
			mCurrentStroke = null;			
			
			retVal = true;
		}	  
					
		invalidate();
      
		return retVal;
	}
  
	/**
	 * Round caps and joins let the many short segments of a trace meet without visible gaps or
	 * corners.
	 */
	protected Paint createLineObject(int colour, int width) 
	{
		/* Create Paint object */
  		Paint line = new Paint();
  		line.setColor(colour);
  		line.setStrokeWidth(width);
  		line.setStrokeJoin(Paint.Join.ROUND);
  		line.setStyle(Paint.Style.STROKE);
  		line.setStrokeCap(Paint.Cap.ROUND);
  		return line;
	}
	
	/* Change the current drawing colour */
	public void changeCurrentColour(int colour)
	{
		mColourPreRecordedStroke = colour;
		mPaintPreRecordedStroke = createLineObject(mColourPreRecordedStroke, Constants.TRACE_LINE_THICKNESS);
	}
	
	/* Clear all the recorded data */
	public void clearAll()
	{
		// List and count are reset together to keep onDraw's loop within the list.
		MainApplication.gUserRecordedStrokes.clear();
		MainApplication.gUserRecordedStrokeCount = 0;
		this.invalidate();
	}
}
