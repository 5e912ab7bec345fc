/*
 * Holds fixed values shared across the app: directory and file names for stroke and sound data,
 * font display names with their asset file names, typeface, button and grid sizes, menu and screen
 * state codes, and options-menu ids. The font name and font path arrays are read together by
 * index, and stroke file names are built from the font name at MainApplication.gCurrentFontIndex.
 */
package bsp.eclair.tl.mar;

import android.graphics.Color;
import android.view.Menu;

public class Constants
{
	public static final String STR_APP_DIR_NAME = "TLMar";
	
	public static final String STR_MY_DATA_DIR_NAME = "bsp";
	
	public static final int TRACE_LINE_THICKNESS = 5;
	
	public static final int DEFAULT_NUM_COLUMNS_PER_ROW = 4;
	
	public static final int DEFAULT_NUM_COLUMNS_PER_QUIZROW = 2;
	
	public static final int DEFAULT_SIZE_TYPEFACE = 150;
	
	public static final int DEFAULT_SIZE_ALPHABET_TYPEFACE = 16;
	
	public static final int DEFAULT_SIZE_ALPHABET_BUTTON = 64;
	
	public static final int TYPEFACE_SIZE_SMALL = 150;
	
	public static final int TYPEFACE_SIZE_NORMAL = 200;
	
	public static final int TYPEFACE_SIZE_LARGE = 300;
	
	public static final int TYPEFACE_SIZE_EXTRA_LARGE = 400;
	
	public static final int DEFAULT_COLOR_TYPEFACE = Color.GREEN;
	
	public static final String STR_FONT_PATH_PREFIX = "fonts/";
	
	/**
	 * Paired by index with STR_FONT_PATH, so both arrays must keep the same length and order;
	 * createFontMap maps "KF Amruta" to "fonts/KF-Amruta.ttf".
	 */
	public static final String[] STR_FONT_NAME = {"KF Aarti", 
													"KF Amruta", 
													"KF Kiran"};
	
	public static final String[] STR_FONT_PATH = {"KF-Aarti.ttf", 
        											 "KF-Amruta.ttf", 
        											 "KF-Kiran.ttf"};
	
	public static final String STR_SOUND_DIR = "sounds";
	
	public static final String SOUND_WRONG_ANSWER = "beep_5.mp3";
	
	public static final String SOUND_APPLAUSE = "applause_1.mp3";
	
	public static final String STR_APP_DATA_DIR = "app";
	
	public static final String STR_USER_DATA_DIR = "user";
	
	public static final String STR_STROKE_DIR = "stroke";
	
	/**
	 * Stroke files are named font name, hyphen, index, then this extension, e.g. font index 0 and
	 * index 3 give "KF Aarti-3.st".
	 */
	public static final String STR_STROKE_DATA_EXTENSION = ".st";
	
	/**
	 * Sound files are named by index alone, e.g. index 7 gives "7.mp3".
	 */
	public static final String STR_SOUND_DATA_EXTENSION = ".mp3";
	
	public static final int NUM_ALPHABETS_IN_QUIZ = 4;
	
	public static final int STATE_MENU_TOP_LEVEL = 0;
	
	public static final int STATE_MENU_SPEAK = 1;
	
	public static final int STATE_MENU_RECORD = 2;
	
	public static final int STATE_MENU_QUIZ = 3;
	
	public static final int APPLICATION_STATE_MAIN = 0;
	
	public static final int APPLICATION_STATE_ALPHABET = 1;
	
	public static final int APPLICATION_STATE_QUIZ = 2;
	
	public static final int BUTTON_ID_START = 1000;
	
	/**
	 * Menu item ids begin at the framework's Menu.FIRST, giving options and quit consecutive ids.
	 */
	public static final int MENU_OPTIONS = Menu.FIRST;
	
	public static final int MENU_QUIT = Menu.FIRST + 1;
	
	/**
	 * Not final, so the array and its entries can be replaced at run time.
	 */
	public static String gCharacterSet[] = {"A", "Aa", "[", "[_", "{", "{]", "e", "eo", "Aao", "AaO", "AM", "A:",
		"kx", "Ka", "ga", "Ga", "\u00c8", "ca", "C", "ja", "Ja", "\u00c9a", "T", "z", "D", "Z", "Na", "ta", "qa", "d", "Qa", "na", "pa", "fx", "ba", "Ba", "ma", "ya", "r", "la",
		"va", "Sa", "Ya", "sa", "h", "L", "Xa", "&a", "P", "*", "Ea`I", "~a"};	
	
	public static final String SOUND_APPLAUSE_1 = "applause_1.mp3";
	
	public static final String	SOUND_WRONG_ANSWER_1 = "beep_5.mp3";		
}
