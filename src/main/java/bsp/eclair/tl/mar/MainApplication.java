/*
 * Keeps the app's shared state in static fields (display and view sizes, typeface settings,
 * selected indices, the character being shown and the user's traced segments) and provides helpers
 * for fonts, stroke files, sound files and screen size. initialize must run before other code uses
 * this state, since it creates the stroke list and the font map that getFontPath reads. Stroke
 * files are text: a first line with the view centre at save time, then one "x1,y1,x2,y2" segment
 * per line. Loading shifts every point by the gap between that saved centre and the current
 * gFontViewCenterX/Y, so a trace saved on one view size lines up on another.
 */
package bsp.eclair.tl.mar;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.MediaPlayer;

import bsp.android.StorageHelper;
import bsp.helper.StringHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Vector;

public class MainApplication extends Application
{	
	public static int gDisplayCenterY;
	public static int gDisplayCenterX;
	public static int gDisplayHeight;
	public static int gDisplayWidth;
	
	public static int gTypefaceSize;
	public static Typeface gTypeface;
	public static int gTypefaceColor;
	public static int gMenuState;
	
	public static int gSelectedAlphabetIndex;
	public static int gQuizAlphabetIndex;
	public static int gCurrentFontIndex;					//The index of the currently selected font
	public static int gNumColumnsPerRow;
	public static int gAlphabetButtonSize;
	public static int gAlphabetTypefaceSize;
	
	/**
	 * The character string FontView draws; set to a single space by initialize.
	 */
	public static String gData;
	public static Vector<PaintElement> gUserRecordedStrokes;
	/**
	 * Kept equal to gUserRecordedStrokes.size() by FontView, whose draw loop relies on it.
	 */
	public static int gUserRecordedStrokeCount;
	/**
	 * Written by FontView.onDraw; the centre values are read when stroke files are loaded and
	 * saved.
	 */
	public static int gFontViewWidth;
	public static int gFontViewHeight;
	public static int gFontViewCenterX;
	public static int gFontViewCenterY;
	
	public static int gAlphabetViewWidth;
	public static int gAlphabetViewHeight;
	public static int gAlphabetViewCenterX;
	public static int gAlphabetViewCenterY;
	
	public static HashMap<String, String> gFontMap;
	
	public static boolean gSoundLoadedFlag;
	
	/**
	 * Codes returned by getScreenSize; SCREEN_SIZE_NOT_SET is only its starting value and is never
	 * returned.
	 */
	public static final int SCREEN_SIZE_NOT_SET = 0;
	public static final int SCREEN_SIZE_CANNOT_DETERMINE = 1;
	public static final int SCREEN_SIZE_SMALL = 2;
	public static final int SCREEN_SIZE_NORMAL = 3;
	public static final int SCREEN_SIZE_LARGE = 4;
	public static final int SCREEN_SIZE_EXTRA_LARGE = 5;
	
    /* Initializers and some useful functions*/	
    public static void initialize()
    {
    	gData = " ";
    	gTypeface = null;
    	
    	gDisplayCenterY = 0;
    	gDisplayCenterX = 0;
    	gDisplayHeight = 0;
    	gDisplayWidth = 0;
    	
    	gTypefaceSize = Constants.DEFAULT_SIZE_TYPEFACE;
    	gAlphabetButtonSize = Constants.DEFAULT_SIZE_ALPHABET_BUTTON;
    	gNumColumnsPerRow = Constants.DEFAULT_NUM_COLUMNS_PER_ROW;
    	gTypefaceColor = Constants.DEFAULT_COLOR_TYPEFACE;
    	
    	gSelectedAlphabetIndex = 0;
    	gQuizAlphabetIndex = 0;
    	gCurrentFontIndex = 0;
    	gAlphabetTypefaceSize = Constants.DEFAULT_SIZE_ALPHABET_TYPEFACE;
    	
    	// A new list replaces any earlier strokes; FontView's touch handling and clearAll would
    	// fail on a null list, so this must run first.
    	gUserRecordedStrokes = new Vector<PaintElement>();
    	gUserRecordedStrokeCount = 0;
    	
    	// Set up the Font-Name map
    	MainApplication.createFontMap();
    }    
    
    /**
     * Maps each display name to "fonts/" plus the file name at the same index; calling it again
     * replaces the whole map.
     */
    public static void createFontMap()
    {
    	gFontMap = new HashMap<String, String>();
    	for(int i=0; i<Constants.STR_FONT_NAME.length; i++)
    	{
    		gFontMap.put(Constants.STR_FONT_NAME[i], 
    					 Constants.STR_FONT_PATH_PREFIX + Constants.STR_FONT_PATH[i]);
    	}
    }
    
    /**
     * Needs createFontMap to have run. "KF Kiran" gives "fonts/KF-Kiran.ttf"; any name not in the
     * map gives null.
     */
    public static String getFontPath(String fontName)
    {
    	if(gFontMap.containsKey(fontName))
    	{
    		return gFontMap.get(fontName);
    	}
    	else
    	{
    		return null;
    	}
    }
    
    /**
     * Reads stroke text from br and returns its segments translated to the current view centre.
     * Blank lines and lines starting with '#' are skipped; the first remaining line holds the
     * saved centre, and each later line holds four comma-separated coordinates.
     */
    public static Vector<PaintElement> loadStrokeDataUsingBufferedReader(BufferedReader br)
    {
    	boolean bFirstLine = true;
		String str = "";
		int offsetX = 0;
		int offsetY = 0;
		Vector<PaintElement> data = new Vector<PaintElement>(); 
		String[] tok = null;
		int centerX = 0;
		int centerY = 0;
		
		try 
		{    			
			while((str = br.readLine()) != null)
			{
				if(str != null && !("".equals(str)) && str.charAt(0) != '#')
				{
					tok = StringHelper.tokenize2StringArray(str, ",");
					
					if(bFirstLine == true)
					{
						bFirstLine = false;
						
						centerX = StringHelper.strToInt(tok[0], 0);
						centerY = StringHelper.strToInt(tok[1], 0);
					}
					else
					{
						// Example: saved centre (240, 400) and current centre (360, 600) give
						// offset (-120, -200), so a saved point (250, 410) becomes (370, 610),
						// keeping its place relative to the centre.
						offsetX = centerX - MainApplication.gFontViewCenterX;
						offsetY = centerY - MainApplication.gFontViewCenterY;
						
						int x1 = StringHelper.strToInt(tok[0], 1) - offsetX;
	    				int y1 = StringHelper.strToInt(tok[1], 1) - offsetY;
	    				int x2 = StringHelper.strToInt(tok[2], 1) - offsetX;
	    				int y2 = StringHelper.strToInt(tok[3], 1) - offsetY;
	    				PaintElement pe = new PaintElement(x1, y1, x2, y2);
	    				
	    				data.add(pe);						
					}					
				}  					            			
			} 
			
			// On IOException the stack trace is printed and the segments read so far are returned,
			// so the result is never null; br is left open for the caller to close.
			return data;
		} 
		catch (IOException ex) 
		{
		    ex.printStackTrace();
		}
		
		return data;
    }
    
    /**
     * Reads the stroke file for the current font and the given index from strokeDir under dataDir
     * in the app's external storage directory, e.g. font index 1 and index 5 give "KF
     * Amruta-5.st". Returns null when storage is not mounted and writable or the file cannot be
     * opened; points are shifted to the current gFontViewCenterX/Y, so those must be set first.
     */
    protected static Vector<PaintElement> loadStrokeDataFromExternalStorage(String dirName, String appName, String dataDir, String strokeDir, int index)
	{
    	Vector<PaintElement> data = null;
    	
		if(StorageHelper.isExternalStorageMounted() && StorageHelper.isExternalStorageWritable())
		{
			BufferedReader br = null;
			
			try
			{
				// Directory of the app in my data directory
				File path = StorageHelper.getHandleToAppDirectoryInMyDataDirectory(dirName, appName);
	        
	        	// Data directory of the app
	        	File dataDirPath = new File(path, dataDir);
	        	
	        	// Stroke directory inside the data directory
	        	File strokeDirPath = new File(dataDirPath, strokeDir);
	        
	        	// Open File
	        	String filename = Constants.STR_FONT_NAME[MainApplication.gCurrentFontIndex] + "-" + String.valueOf(index) + Constants.STR_STROKE_DATA_EXTENSION;
	        	br = new BufferedReader(new FileReader(new File(strokeDirPath, filename)));
	        	
	        	// Do the stuff
	        	data = MainApplication.loadStrokeDataUsingBufferedReader(br);
	        	
	        	// Close the input stream
	        	br.close();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}
		
		return data;
	}
    
    /**
     * Writes strokeData to the same file name that loadStrokeDataFromExternalStorage reads,
     * creating the data and stroke directories one level each with mkdir when they are missing.
     * Returns false when storage is unavailable or an IOException occurs, such as the file failing
     * to open.
     */
    protected static boolean saveStrokeDataToExternalStorage(String dirName, 
    															String appName,
    															String dataDir,
    															String strokeDir, 
    															Vector<PaintElement> strokeData, 
    															int index)
    {
    	boolean retVal = false;
    	
    	if(StorageHelper.isExternalStorageMounted() && StorageHelper.isExternalStorageWritable())
		{
    		PrintWriter os = null;
			
			try
			{
				// Directory of the app in my data directory
				File path = StorageHelper.getHandleToAppDirectoryInMyDataDirectory(dirName, appName);
	        
				// Create the data directory if it does not exist
		        File dataDirPath = new File(path, dataDir);
		        if(!dataDirPath.exists())
		        {
		        	dataDirPath.mkdir();
		        }
		        
		        // Create the stroke directory if it does not exist
		        File strokeDirPath = new File(dataDirPath, strokeDir);
		        if(!strokeDirPath.exists())
		        {
		        	strokeDirPath.mkdir();
		        }
		        
		     // Open File
	        	String filename = Constants.STR_FONT_NAME[MainApplication.gCurrentFontIndex] + "-" + String.valueOf(index) + Constants.STR_STROKE_DATA_EXTENSION;
	        	File file = new File(strokeDirPath, filename);
		        
		     // Open stream
		        os = new PrintWriter(file);
		        
		        // Write the center of the view
		     	os.println(String.valueOf(MainApplication.gFontViewCenterX) + "," + String.valueOf(MainApplication.gFontViewCenterY));
		        
		        // Write the file
		        int i = 0;
		        
		        for(i=0; i<strokeData.size(); i++)
		        {
		        	PaintElement pe = strokeData.get(i);
		        	// One segment per line as "x1,y1,x2,y2", the form loading expects after the
		        	// first line.
		        	os.println(String.valueOf(pe.startX) + "," + String.valueOf(pe.startY) + "," + String.valueOf(pe.endX) + "," + String.valueOf(pe.endY));
		        }
		        
		        // Close the stream		        
		        os.close();
				
		     // Set retVal		        
		        retVal = true;    
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}
    	
    	return retVal;
    }
    
    /**
     * Looks for "<index>.mp3" in soundDir under dataDir; when the file is absent it returns false
     * and leaves the player untouched. Otherwise it sets the data source and listener and calls
     * the blocking prepare, returning true; the player must be in its idle state for setDataSource
     * to succeed.
     */
    protected static boolean loadSoundFromExternalStorage(String dirName, 
													    	String appName, 
													    	String dataDir, 
													    	String soundDir, 
													    	int index, 
													    	MediaPlayer player,
													    	MediaPlayer.OnPreparedListener listener)
	{
    	boolean retVal = false;
    	
    	// Check that external storage is mounted and writable
		if(StorageHelper.isExternalStorageMounted() && StorageHelper.isExternalStorageWritable())
		{
			try
			{
				// Directory of the app in my data directory
				File path = StorageHelper.getHandleToAppDirectoryInMyDataDirectory(dirName, appName);
	        
				// Data directory of the app
		        File dataDirPath = new File(path, dataDir);
		        
		        // Sound directory inside the data directory
		        File soundDirPath = new File(dataDirPath, soundDir);
		        
		        // Open file
		        String filename = String.valueOf(index) + Constants.STR_SOUND_DATA_EXTENSION;
		        
		        File temp = new File(soundDirPath, filename);
		        
		        // If the file exists, set the data source
		        if(temp.exists())
		        {
		        	player.setDataSource(temp.getAbsolutePath());
		        	player.setOnPreparedListener(listener);
	        		player.prepare();
	        			
     	    		retVal = true;
		        }
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}			
		}
		
		return retVal;
	}
    
    /**
     * Masks screenLayout to its size bits and maps the platform bucket to a local code, e.g.
     * SCREENLAYOUT_SIZE_LARGE gives SCREEN_SIZE_LARGE (4); an undefined bucket gives
     * SCREEN_SIZE_CANNOT_DETERMINE.
     */
    public static int getScreenSize(Context context, Configuration config)
	{
    	int screenSize = MainApplication.SCREEN_SIZE_NOT_SET;
    	
    	if((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
		{
			screenSize = MainApplication.SCREEN_SIZE_EXTRA_LARGE;
		}
		else if((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
		{
			screenSize = MainApplication.SCREEN_SIZE_LARGE;
		}
		else if((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
		{
			screenSize = MainApplication.SCREEN_SIZE_NORMAL;
		}
		else if((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
		{
			screenSize = MainApplication.SCREEN_SIZE_SMALL;
		}
		else
		{
			screenSize = MainApplication.SCREEN_SIZE_CANNOT_DETERMINE;
		}
    	
    	return screenSize;
	}
    
    /**
     * Each of these tests compares getScreenSize with one code, so an undetermined size makes all
     * four false.
     */
    public static boolean isScreenSizeSmall(Context context, Configuration config)
	{
    	return getScreenSize(context, config) == SCREEN_SIZE_SMALL;
	}
    
    public static boolean isScreenSizeNormal(Context context, Configuration config)
    {
    	return getScreenSize(context, config) == SCREEN_SIZE_NORMAL;
    }
    public static boolean isScreenSizeLarge(Context context, Configuration config)
    {
    	return getScreenSize(context, config) == SCREEN_SIZE_LARGE;
    }
    
    public static boolean isScreenSizeExtraLarge(Context context, Configuration config)
    {
    	return getScreenSize(context, config) == SCREEN_SIZE_EXTRA_LARGE;
    }
}
