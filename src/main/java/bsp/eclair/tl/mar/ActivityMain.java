package bsp.eclair.tl.mar;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import bsp.android.AndroidHelper;

import java.io.IOException;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Single activity that switches between three screens by layout visibility. mApplicationState (0
 * main, 1 alphabet, 2 quiz) decides how the shared click listener and the back key act.
 */
public class ActivityMain extends Activity implements OnClickListener, OnItemSelectedListener
	{
	/** State Flag for holding state information of main (0), alphabet (1) and quiz (2) screen. */
	protected int mApplicationState;
		
	/** main screen layout which holds all views for main screen of this application. */
	protected LinearLayout layoutMain;
	/** alphabet screen layout which holds all views for alphabet screen of this application. */
	protected LinearLayout layoutAlphabet;
	/** quiz screen layout which holds all views for quiz screen of this application. */
	protected LinearLayout layoutQuiz;
	
    /** Display metrics object used for setting size of the widgets in the main screen of this application. */
    protected DisplayMetrics mDisplayMetrics;

    /** Table layout holding alphabet buttons in main screen. */
	protected TableLayout tableLayoutMain;
	/** Table row for holding alphabet buttons in main screen. */
	protected TableRow tableRowMain;
	/** Check box widget for enabling and disabling audio in this application. */
	protected CheckBox cbEnableSound;
	/** Spinner widget for selecting fonts in this application. */
	protected Spinner spinnerFont;
	/** Vector for managing alphabet buttons in main screen of this application. */
	protected Vector<Button> btnMainAlphabets;
	/** Button widget for launching quiz screen from the main screen. */
	protected ImageButton btnMainQuiz;
	/** Flag for holding state information of enabling and disabling audio in this application. */
	protected boolean bEnableSound;
	
	/** Media player object used to play audio. */
	protected MediaPlayer mMediaPlayer;
	protected AssetFileDescriptor mAFD;
	
	/** Menu layout for alphabet screen which holds all menu buttons displayed in this screen. */	
	protected LinearLayout layoutAlphabetMenu;
	/** Button widget for speaking out text in alphabet screen. */
	protected ImageButton btnAlphabetSpeak;
	/** Image button for saving the strokes and closing the alphabet screen. */
	protected ImageButton btnAlphabetClose;
	/** Button widget for clearing the current user strokes in the alphabet screen. */
	protected ImageButton btnAlphabetClear;
	/** FontView object used to display character set and to fetch user strokes in this application. */
	protected FontView fontViewAlphabet;
	
	/** Holds information whether the quiz screen is activated for the first time. */
	protected boolean bQuizScreenFirstTime;
	/** Table layout holding alphabet buttons in quiz screen. */
	protected TableLayout tableLayoutQuiz;
	/** Table row for holding alphabet buttons in quiz screen. */
	protected TableRow tableRowQuiz;
	/** Text View for displaying the score in quiz screen. */
	protected TextView tvQuizScore;
	/** Button widget which plays the spoken word in quiz screen. */
	protected Button btnQuizSpokenWord;
	/** Array of button widget which holds alphabets displayed in quiz screen. */
	protected Button[] btnQuizOptions;
	/** Flag for holding state information of whether options have been shuffled in this application. */
	protected boolean bQuizShuffled;
	/** Contains the number of questions asked so far. */
	protected int mQuizAskedQuestionCount;
	/** Contains the number of questions answered correctly so far. */
	protected int mQuizCorrectAnswerCount;

	
	/** Called upon activity creation. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
		{
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.main);
        
        // State Flag for holding state information of main screen.
        mApplicationState = Constants.APPLICATION_STATE_MAIN;

        // Initialize workspace global variables.
        MainApplication.initialize();
        
        // All three screen layouts live in one content view. The enable*Screen methods keep
        // exactly one of them VISIBLE.
        layoutMain = (LinearLayout)findViewById(R.id.layoutMain);
        layoutAlphabet = (LinearLayout)findViewById(R.id.layoutAlphabet);
        layoutQuiz = (LinearLayout)findViewById(R.id.layoutQuiz);
        
        // Get HW display metrics to size the widgets
        mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        MainApplication.gDisplayWidth = mDisplayMetrics.widthPixels;
        MainApplication.gDisplayHeight = mDisplayMetrics.heightPixels;
        MainApplication.gDisplayCenterX = (int)(mDisplayMetrics.widthPixels*0.5f);
        // Centers are half the pixel size, truncated: a 480x800 display gives 240, 400.
        MainApplication.gDisplayCenterY = (int)(mDisplayMetrics.heightPixels*0.5f);
        
        // Compute column width and alphabet button text typefaceSize
        int columnWidth = mDisplayMetrics.widthPixels/Constants.DEFAULT_NUM_COLUMNS_PER_ROW;
        // Four columns across the width. At width 480 the column is 120 px and the text size is
        // 120 - 40 = 80. setTextSize reads this value as scaled pixels, not px.
        int buttonTypefaceSize = columnWidth - (int)(columnWidth/3f);
        
        // Get screen configuration
        Configuration config = getResources().getConfiguration();
	    
	    // Set typeface size depending on screen size.
	    if(MainApplication.isScreenSizeNormal(this, config))
	    	MainApplication.gTypefaceSize = Constants.TYPEFACE_SIZE_NORMAL;
	    else if(MainApplication.isScreenSizeLarge(this, config))
	    	MainApplication.gTypefaceSize = Constants.TYPEFACE_SIZE_LARGE;
	    else if(MainApplication.isScreenSizeExtraLarge(this, config))
	    	MainApplication.gTypefaceSize = Constants.TYPEFACE_SIZE_EXTRA_LARGE;
	    else
	    	MainApplication.gTypefaceSize = Constants.TYPEFACE_SIZE_SMALL;
	    
	    // One player is reused for every sound; playSound resets it before each new source.
	    mMediaPlayer = new MediaPlayer();
	    // Set media volume control to media.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

	    // Load the currently selected font.
	    MainApplication.gTypeface = Typeface.createFromAsset(getAssets(), MainApplication.getFontPath(Constants.STR_FONT_NAME[MainApplication.gCurrentFontIndex]));
	    
	    // ---------------------- MAIN SCREEN ITEM'S INITIALIZATION -------------------------------------------------------
	    // --- ALPHABET BUTTONS INITIALIZATION AND FONT SPINNER INITIALIZATION ------------------------------------
	    
	    // Enable table layout to hold alphabet buttons in the main screen.
	    tableLayoutMain = (TableLayout)findViewById(R.id.layoutMainTableAlphabet);

        // Assign event handler class for quiz button
	    btnMainQuiz = (ImageButton)findViewById(R.id.btnMainQuiz);
	    // This activity handles clicks for all three screens. onClick routes each click by
	    // mApplicationState, not by the view alone.
	    btnMainQuiz.setOnClickListener(this);
	    // Regarding check box initialization.
	    {
	    cbEnableSound = (CheckBox)findViewById(R.id.cbEnableSound);
	    cbEnableSound.setOnClickListener(this);
		// The check box and bEnableSound start in agreement; handleMainOnClick keeps them in step
		// after that.
		cbEnableSound.setChecked(true);
		bEnableSound = true;
	    }
	    
	    // REGARDING SPINNER FOR FONT SELECTION INITIALIZATION.
	    {
	    // The adapter is filled in STR_FONT_NAME order, so a spinner position is also an index
	    // into that array.
	    spinnerFont = createSpinner(R.id.spinnerFont, android.R.layout.simple_spinner_item, android.R.layout.simple_spinner_dropdown_item, 
	    					Constants.STR_FONT_NAME, null, this);
	    }
	    
	    // Prepare alphabet buttons to be displayed 
	    btnMainAlphabets = new Vector<Button>();
	    // Alphabet buttons get IDs 1000 + character index. handleMainOnClick subtracts the same
	    // 1000 to get the index back.
	    int buttonID = Constants.BUTTON_ID_START;
	    for(int i = 0; i< Constants.gCharacterSet.length; i++)
	    	{
	    	// A new row starts at indices 0, 4, 8 and so on, so 10 characters give rows of 4, 4
	    	// and 2. Later buttons go into whichever row tableRowMain last pointed to.
	    	if(i % Constants.DEFAULT_NUM_COLUMNS_PER_ROW == 0) 
	    		{	// For every 4 buttons prepare a new table row in the table layout.
	    		tableRowMain = new TableRow(this);
	    		TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
	    		tableRowMain.setLayoutParams(tableRowParams);
	    		tableRowMain.setGravity(Gravity.CENTER_HORIZONTAL);
	    		// Now add the new row to the table layout in main screen.
	    		tableLayoutMain.addView(tableRowMain); }

	    	Button btn = new Button(this);
	        // Set the ID
	        btn.setId(buttonID);
	        // Set the text
	        btn.setText(Constants.gCharacterSet[i]);
	        // Set the fonttype
	        btn.setTypeface(MainApplication.gTypeface);
	        // Set text typefaceSize
	        btn.setTextSize(buttonTypefaceSize);
	        // Set button width to the column width.
	        btn.setWidth(columnWidth);  
	        // Set the layout params of the button
	        TableRow.LayoutParams buttonParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
	        btn.setLayoutParams(buttonParams);
	        // Assign event handler class
	        btn.setOnClickListener(this);
	        // Now add the button to the current table row.
	        tableRowMain.addView(btn);
	        // add the button to the vector
	        btnMainAlphabets.add(btn);
	        // increment button ID
	        buttonID++;
        	}
	    // we have initialized all Alphabet buttons and tablerows  
	    
	    // change the inital scrollview height to 60% of screen height
	    	{
		    // Height is H - 0.40H, which is 60% of the display: 800 px gives 480 px.
		    ScrollView scrollView = (ScrollView)findViewById(R.id.viewMainScrollAlphabet);
		    ViewGroup.LayoutParams svparam = scrollView.getLayoutParams();
		    svparam.height = (int)(MainApplication.gDisplayHeight - (MainApplication.gDisplayHeight * 0.40));
		    scrollView.setLayoutParams(svparam);
	    	}
	    	
	    // Quiz option buttons are built lazily on the first quiz visit; this flag guards that.
	    bQuizScreenFirstTime = true;
        }

	/** Called upon activity resuming. */
	@Override
	public void onResume()
		{
		super.onResume();
		}
    
	/** Called upon activity suspending.*/
	@Override
   public void onPause() 
		{
        super.onPause();
		}
	
	/** Called when the activity is destroyed: the sound player is let go. */
	@Override
	public void onDestroy()
		{
		mMediaPlayer.release();
		super.onDestroy();
		}
	
	/** Called when the back button is pressed. */
	@Override
	public void onBackPressed() 
		{
    	// From the alphabet or quiz screen, back returns to the main screen. Leaving the alphabet
    	// screen this way does not call saveStrokeDataToExternalStorage; only the close button
    	// does.
    	if(mApplicationState == Constants.APPLICATION_STATE_MAIN)
    		finish();
    	else if(mApplicationState == Constants.APPLICATION_STATE_QUIZ)
    		enableMainScreen();
    	else if(mApplicationState == Constants.APPLICATION_STATE_ALPHABET)
    		enableMainScreen();
		}

	// ------------------------------------- EVENT HANDLER -------------------------------------------------------------------------
	@Override
	public void onClick(View view)
		{
		// The same click means different things per screen. A state outside 0 to 2 ignores the
		// click.
		if(mApplicationState == Constants.APPLICATION_STATE_MAIN)
			handleMainOnClick(view);
		else if(mApplicationState == Constants.APPLICATION_STATE_ALPHABET)
			handleAlphabetOnClick(view);
		else if(mApplicationState == Constants.APPLICATION_STATE_QUIZ)
			handleQuizOnClick(view);
		}
	
	/**
	 * Handles main screen clicks. Any view other than the quiz button and the check box is taken
	 * to be an alphabet button.
	 */
	protected void handleMainOnClick(View view)
		{
		int id = view.getId();
		
		if(id == btnMainQuiz.getId())
			enableQuizScreen();
		else if(id == cbEnableSound.getId())
			{
			CheckBox cb = (CheckBox)view;
			if(cb.isChecked())
				bEnableSound = true;
			else
				bEnableSound = false;
			}
		else
			{ // alphabet button has been clicked
			// Valid only for IDs from the onCreate loop, which range from 1000 to 1000 + length -
			// 1.
			MainApplication.gSelectedAlphabetIndex = id - Constants.BUTTON_ID_START;	//setting current data
			MainApplication.gData = Constants.gCharacterSet[MainApplication.gSelectedAlphabetIndex];
			enableAlphabetScreen();
			}
		}

	/** This method handles all events in Alphabet Screen
	 * @param view View object for which the event is raised.
	 */
	protected void handleAlphabetOnClick(View view)
    	{
		// Only ImageButtons may reach this handler; any other view type would throw
		// ClassCastException here.
		ImageButton btn = (ImageButton)view;
        // activateAlphabetScreen sets menu state 0; while gMenuState holds any other value, clicks
        // here do nothing.
        if(MainApplication.gMenuState == Constants.STATE_MENU_TOP_LEVEL)
        	{// In main menu.
        	if(btn == btnAlphabetSpeak)
        		{
        		// Asset named by index, so index 5 plays "sounds/5.mp3". This plays whatever the
        		// sound check box says.
        		playSound(Constants.STR_SOUND_DIR+"/"+MainApplication.gSelectedAlphabetIndex+Constants.STR_SOUND_DATA_EXTENSION);
        		}
        	else if(btn == btnAlphabetClear)
        		{
        		// List and count are reset together, then the view is invalidated so the strokes
        		// disappear from the screen.
        		MainApplication.gUserRecordedStrokes.clear();
        		MainApplication.gUserRecordedStrokeCount = 0;
        		fontViewAlphabet.invalidate();
        		}
        	else if(btn == btnAlphabetClose)
        		{
        		// Saving must come before the clears below, because it reads the same shared
        		// stroke list.
        		MainApplication.saveStrokeDataToExternalStorage(Constants.STR_MY_DATA_DIR_NAME, Constants.STR_APP_DIR_NAME, Constants.STR_USER_DATA_DIR, 
        				Constants.STR_STROKE_DIR, MainApplication.gUserRecordedStrokes, MainApplication.gSelectedAlphabetIndex);
        		MainApplication.gUserRecordedStrokeCount = 0;
        		MainApplication.gUserRecordedStrokes.clear();
        		fontViewAlphabet.invalidate();
        		MainApplication.gUserRecordedStrokeCount = 0;
        		MainApplication.gUserRecordedStrokes.clear();
        		enableMainScreen();
        		}
	        }
		}
    
	/** This method handles all events in Quiz Screen
	 * @param view View object for which the event is raised.
	 */
	protected void handleQuizOnClick(View view)
    	{
		int id = view.getId();
        // The speak button is disabled until an option is picked, so each press asks exactly one
        // question.
        if(id == btnQuizSpokenWord.getId())
        	{	/* User has clicked Spoken Word button, so pick a new random
        		* alphabet, shuffle the options and speak it out.
        		*/
        	btnQuizSpokenWord.setEnabled(false);
        	// Math.random() is in [0, 1), so the index spans 0 to length - 1. A length of 12 gives
        	// 0 to 11.
        	MainApplication.gQuizAlphabetIndex = (int)(Math.random()*Constants.gCharacterSet.length);
        	// shuffle reads gQuizAlphabetIndex, so the index must be chosen before this call.
        	shuffle();	// fetch alphabets for button options
        	playSound(Constants.STR_SOUND_DIR+"/"+MainApplication.gQuizAlphabetIndex+Constants.STR_SOUND_DATA_EXTENSION);
        	}
        else if(bQuizShuffled == true)
        	{	// We have shuffled. User can now select one of the button options.
        	// re-enable Spoken Word button.
        	btnQuizSpokenWord.setEnabled(true);
        	
        	// shuffle gave each option the ID index + 1000, so a matching ID is the correct
        	// answer.
        	if(id == MainApplication.gQuizAlphabetIndex + Constants.BUTTON_ID_START)
        		{	// User has selected the correct button. So notify "Correct Answer".
        		if(bEnableSound)
            		playSound(Constants.SOUND_APPLAUSE);
        		AndroidHelper.showShortToast(this, "Correct Answer!!!");
        		mQuizCorrectAnswerCount++;
        		}
        	else
        		{	// User has selected a wrong button. So notify "Incorrect Answer".
        		if(bEnableSound)
            		playSound(Constants.SOUND_WRONG_ANSWER);
        		AndroidHelper.showShortToast(this, "Oops!! Incorrect answer");
        		}
        	// Disable all alphabet buttons and display ?.
        	disableQuizButtons();
        	// update the score text view
        	updateScore();
        	}
    	}
    
	/**
	 * reset() returns the player to its idle state, which setDataSource requires. Offset and
	 * length pick the asset out of the package file, and the player keeps its own copy of the
	 * descriptor, so the asset's is closed. If the asset cannot be opened, the stack
	 * trace is printed and nothing plays.
	 */
	protected void playSound(String filename)
		{
		mMediaPlayer.reset();
		try {
			 AssetFileDescriptor afd = getAssets().openFd(filename);
			 mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			 afd.close();
			 mMediaPlayer.prepare();
			 mMediaPlayer.start();
			} 
		catch (IOException e) 
			{
			e.printStackTrace();
			}
		}
	// ------------------------------------- MENU HANDLING ----------------------------------------------------------------------------
    /** Called when Context Menu is being built (prepared for the first time). */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    	{
    	// Item ID 2 is the value onOptionsItemSelected matches for Quit.
    	menu.add(0, Constants.MENU_QUIT, 0, "Quit").setIcon(android.R.drawable.ic_menu_close_clear_cancel);

    	return super.onCreateOptionsMenu(menu);
    	}
    
    /**
     * Menu handler: user selected a menu option, handle it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    	{
    	switch (item.getItemId())
    		{
    	case Constants.MENU_QUIT:	// Quit
    		finish();
    		break;
    		};

    	return super.onOptionsItemSelected(item);
    	}
    
    // --------------------- regarding spinner font selection -------------------------------------------
    /** Called when spinner object is clicked. */
    @Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
		{
		// pos indexes STR_FONT_NAME directly, since the adapter was filled in that order.
		fontChanged(pos);
		}

    /** Called when no item is selected in the spinner object. */
    @Override
	public void onNothingSelected(AdapterView<?> parent)
    	{
    	}
    
    /** 
     * Called when a different font is selected.
     * 
     * @param pos integer value indicating the position of the selected font item in the spinner object.
     */
	 public void fontChanged(int pos)
		 {
		 // load new font and invalidate alphabet and remember it
		 MainApplication.gCurrentFontIndex = pos;
		 // Only the main alphabet buttons get the new typeface here. AlphabetView reads gTypeface
		 // each time it draws.
		 MainApplication.gTypeface = Typeface.createFromAsset(getAssets(), MainApplication.getFontPath(Constants.STR_FONT_NAME[MainApplication.gCurrentFontIndex]));

		 // invalidate tablerow
		 int size = btnMainAlphabets.size();
		 for(int i = 0; i< size; i++)
	    	{
			Button btn = btnMainAlphabets.get(i);
			btn.setTypeface(MainApplication.gTypeface);
	    	}
		 tableLayoutMain.invalidate();
		 }
	    
	    
	//-------------------------------------Common methods required by this screen------------------------------------
	/**
	 * Enable main screen.
	 */
	protected void enableMainScreen()
		{
		// Screen switches keep exactly one layout visible and set the state that onClick and
		// onBackPressed route on.
		layoutMain.setVisibility(LinearLayout.VISIBLE);
        layoutAlphabet.setVisibility(LinearLayout.GONE);
        layoutQuiz.setVisibility(LinearLayout.GONE);
        mApplicationState = Constants.APPLICATION_STATE_MAIN;
		}

	/** Creates the spinner which will contain font names and manages them.
	 * @param id The resource identifier for the spinner in the layout.
	 * @param initialSelection initial selection. This may be null.
	 * @param listener OnItemSelectedListener object to handle events on this spinner.
	 * @return the spinner, or null if it is not found in the layout.
	 */
    protected Spinner createSpinner(int id, int spinnerItemID, int spinnerDropdownItemID, Object[] data, String initialSelection, OnItemSelectedListener listener)
		{
    	// initialize spinner.
    	Spinner spinner = (Spinner)findViewById(id);
    	
    	// The spinner stays null if the ID is absent from the layout; no data or listener is
    	// attached then.
    	if (spinner != null)
    		{
    		changeSpinnerData(spinner, spinnerItemID, spinnerDropdownItemID, data, initialSelection);
			spinner.setOnItemSelectedListener(listener);
	        }
    	return spinner;
    	}
    
    /**
     * Replace the data of the given spinner; disables it when there is no data.
     * @param spinner to be filled
     */
    protected void changeSpinnerData(Spinner spinner, int spinnerItemID, int spinnerDropdownItemID, Object[] data, String initialSelection)
    	{
    	// With null or empty data, the spinner gets a single blank entry and is disabled, so it
    	// still has an adapter to show.
    	if(data == null || data.length == 0)
    		{
    		spinner.setEnabled(false);
    		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, spinnerItemID);
    		adapter.add(" ");
    		spinner.setAdapter(adapter);
    		adapter.setDropDownViewResource(spinnerDropdownItemID);
    		return;
    		}
    	spinner.setEnabled(true);
    	ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, spinnerItemID);
    	for(int i = 0; i< data.length; i++)
    		{
    		// Every element must be a String; any other type throws ClassCastException.
    		String st = (String)data[i];
    		adapter.add(st);
    		}
    	spinner.setAdapter(adapter);
    	adapter.setDropDownViewResource(spinnerDropdownItemID);
    	}
    // ------------------------------------------------------------------------------------------------------------------------------
    
    /** Enable quiz screen and activate it.
     */
    protected void enableQuizScreen()
		{
		// Views are looked up on every entry; registering the listener again only replaces the
		// earlier one.
		layoutMain.setVisibility(LinearLayout.GONE);
        layoutAlphabet.setVisibility(LinearLayout.GONE);
        layoutQuiz.setVisibility(LinearLayout.VISIBLE);
        mApplicationState = Constants.APPLICATION_STATE_QUIZ;
        
        // initialize alphabet table
        tableLayoutQuiz = (TableLayout)findViewById(R.id.layoutTableQuizAlphabet);
        tvQuizScore = (TextView)findViewById(R.id.viewQuizScore);

        btnQuizSpokenWord = (Button)findViewById(R.id.viewQuizSpeakOut);
        btnQuizSpokenWord.setOnClickListener(this);
                
        activateQuizScreen();
		}

    /** Activate quiz screen.
     */
    protected void activateQuizScreen()
		{
		// enable speak button
    	btnQuizSpokenWord.setEnabled(true);
    	// Score and question count restart on every quiz visit.
    	bQuizShuffled = false;
    	mQuizCorrectAnswerCount = 0;
    	mQuizAskedQuestionCount = 0;
    	
    	// The option buttons are added to the table only once; rebuilding them on a later visit
    	// would add a second set of rows.
    	if(bQuizScreenFirstTime == true)
    		{
    		// Two columns: at width 480 a column is 240 px and the text size is 240 - 80 = 160.
    		int columnWidth = MainApplication.gDisplayWidth/Constants.DEFAULT_NUM_COLUMNS_PER_QUIZROW;
    		int buttonTypefaceSize = columnWidth - (int)(columnWidth/3f);

    		btnQuizOptions = new Button[Constants.NUM_ALPHABETS_IN_QUIZ];
    		
    		for(int i = 0; i< Constants.NUM_ALPHABETS_IN_QUIZ; i++)
    			{
    			// New rows start at i = 0 and i = 2, which gives a 2x2 grid.
    			if(i%Constants.DEFAULT_NUM_COLUMNS_PER_QUIZROW == 0)
    				{	// create a new tablerow for each 2 buttons.
            		tableRowQuiz = new TableRow(this);
            		TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
            		tableRowQuiz.setLayoutParams(tableRowParams);
            		tableRowQuiz.setGravity(Gravity.CENTER_HORIZONTAL);
            		tableLayoutQuiz.addView(tableRowQuiz); }
    			
    			// add the button to the row
				TableRow.LayoutParams btnRowParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
    			// setup the button
            	Button btn = new Button(this);
                // ID -1 is never index + 1000, so no option can match before the first shuffle.
                btn.setId(View.NO_ID);
                btn.setText("?");
                btn.setTypeface(MainApplication.gTypeface);
                btn.setTextSize(buttonTypefaceSize);
                btn.setWidth(columnWidth);
                btn.setLayoutParams(btnRowParams);
                
                btn.setOnClickListener(this);
                // Options stay unclickable until shuffle enables them.
                btn.setClickable(false);
                tableRowQuiz.addView(btn);
                
                btnQuizOptions[i] = btn;    			
    			}// we have created all the layouts and views required for this screen
    		
    		bQuizScreenFirstTime = false;
    		}
    	else
    		{
    		for(int i = 0; i< Constants.NUM_ALPHABETS_IN_QUIZ; i++)
    			{
    			btnQuizOptions[i].setText("?");
	            }
    		}

    	mAFD = null;
		}
    
    /**
     * Selects 4 random alphabets and also puts the spoken alphabet randomly into four buttons for display.
     */
    protected void shuffle()
		{
    	// Picks 4 distinct character indices. This needs at least 4 characters, or the loop can
    	// never find 4 distinct values and does not end.
    	int alphabetIndex = 0;
    	final int SIZE = Constants.NUM_ALPHABETS_IN_QUIZ;
    	// choose 4 distinct random alphabets
		boolean exists = true;
		int[] alphabetIDArray = new int[SIZE];	// holds temporary IDs
		TreeSet<Integer> generatedIndex = new TreeSet<Integer>();
		int i = 0;
		while(exists == true)
			{
			if(i == SIZE)
				{
				exists = false;
				break;
				}
			// Repeats are thrown away and drawn again, so the loop runs until it holds 4 unique
			// values.
			alphabetIndex = (int)(Math.random()*Constants.gCharacterSet.length);	// generate the random number
			if(generatedIndex.contains(alphabetIndex) == true)
				continue;	// we already have this number
			alphabetIDArray[i] = alphabetIndex;	// insert it into the generatedIDArray
			generatedIndex.add(alphabetIndex);
			i++;
			continue;
			}
		
		// chose the index where the alphabet ID must be inserted
		int newIndex = (int)(Math.random()*SIZE);
		// if the spoken alphabet is already among the options, swap it so no option appears twice
		int replacedIndex = alphabetIDArray[newIndex];
		// Example with [3,7,1,9], spoken 1 and slot 0: the saved 3 goes to position 2, then slot 0
		// gets 1, which gives [1,7,3,9].
		for(int j = 0; j< SIZE; j++)
			{
			if(alphabetIDArray[j] == MainApplication.gQuizAlphabetIndex)
				alphabetIDArray[j] = replacedIndex;
			}
		// now goto the random location and insert the current Question ID
		alphabetIDArray[newIndex] = MainApplication.gQuizAlphabetIndex;
		
		// set these IDs as the new IDs of all 4 buttons and set available new texts
    	for(i = 0; i< SIZE; i++)
    		{	// set the alphabet text and alpha
    		// IDs must follow index + 1000 to match the check in handleQuizOnClick.
    		btnQuizOptions[i].setId(alphabetIDArray[i] + Constants.BUTTON_ID_START);
    		btnQuizOptions[i].setText(Constants.gCharacterSet[alphabetIDArray[i]]);
    		}
    	
    	// set shuffle flag to true
    	bQuizShuffled = true;
    	// A question is counted when it is asked, not when it is answered.
    	mQuizAskedQuestionCount++;
    	enableQuizButtons();
		}

    /** Enable or disable buttons based on flag's value.
     * @param flag boolean value of Clickability of the button.
     */
    protected void setQuizButtonClickability(boolean flag)
    	{
    	for(int i = 0; i< Constants.NUM_ALPHABETS_IN_QUIZ; i++)
    		{
    		btnQuizOptions[i].setClickable(flag);
    		}
    	}

    /**
     * Enable all the quiz buttons to be clickable.
     */
    protected void enableQuizButtons()
    	{
    	for(int i = 0; i< Constants.NUM_ALPHABETS_IN_QUIZ; i++)
			{
			btnQuizOptions[i].setClickable(true);
			}
    	}
    
    /**
     * Disable all the quiz buttons to be clickable.
     */
    protected void disableQuizButtons()
    	{
    	// Setting the text back to "?" hides the options until the next question.
    	for(int i = 0; i< Constants.NUM_ALPHABETS_IN_QUIZ; i++)
			{
			btnQuizOptions[i].setClickable(false);
			btnQuizOptions[i].setText("?");
			}
    	}

    /** Update the Score textview
     */
    protected void updateScore()
    	{
    	// Shows, for example, "Score - 3 / 5".
    	tvQuizScore.setText("Score - "+mQuizCorrectAnswerCount+" / "+mQuizAskedQuestionCount);
    	}

    // -------------------------------------------------------------------------------------------------------------------------------
	/** Enable alphabet screen. 
	 */
	protected void enableAlphabetScreen()
		{
		layoutMain.setVisibility(LinearLayout.GONE);
        layoutAlphabet.setVisibility(LinearLayout.VISIBLE);
        layoutQuiz.setVisibility(LinearLayout.GONE);
        mApplicationState = Constants.APPLICATION_STATE_ALPHABET;
        
        // ---------------------------- enabling 3 views in Alphabet screen.-----------------------------
        // 1. Menu View
        layoutAlphabetMenu = (LinearLayout)findViewById(R.id.layoutAlphabetMenu);
        // 2. Content View
        fontViewAlphabet = (FontView)findViewById(R.id.fontViewAlphabet);
        // 3. Tools View
        	    btnAlphabetSpeak = (ImageButton)findViewById(R.id.btnAlphabetSpeak);
        	    btnAlphabetSpeak.setOnClickListener(this);
        	    
        	    btnAlphabetClose = (ImageButton)findViewById(R.id.btnAlphabetClose);
        	    btnAlphabetClose.setOnClickListener(this);
          	
        	    btnAlphabetClear = (ImageButton)findViewById(R.id.btnAlphabetClear);
        	    btnAlphabetClear.setOnClickListener(this);
        	    // The clear button is made visible on every entry; the hide and show methods below
        	    // leave it as it is.
        	    btnAlphabetClear.setVisibility(LinearLayout.VISIBLE);
        
    	activateAlphabetScreen();
		}
	
	/**
	 * Activate alphabet screen and load the user's recorded strokes for the selected alphabet.
	 */
	protected void activateAlphabetScreen()
		{
		// Menu state 0 is the only state in which handleAlphabetOnClick acts.
		MainApplication.gMenuState = Constants.STATE_MENU_TOP_LEVEL;
		MainApplication.gUserRecordedStrokeCount = 0;
		MainApplication.gUserRecordedStrokes.clear();
		
		// change the font view height to 70% of screen height
	    	{
	    	ViewGroup.LayoutParams fvparam = fontViewAlphabet.getLayoutParams();
		    // Height is H - 0.30H, which is 70% of the display: 800 px gives 560 px.
		    fvparam.height = (int)(MainApplication.gDisplayHeight - (MainApplication.gDisplayHeight * 0.30));
		    fontViewAlphabet.setLayoutParams(fvparam);
		    // The loader re-centres on the view's centre: it is full width and this tall.
		    MainApplication.gFontViewCenterX = (int)(0.5f*MainApplication.gDisplayWidth);
		    MainApplication.gFontViewCenterY = (int)(0.5f*fvparam.height);
	    	}

		MainApplication.gUserRecordedStrokeCount = 0;
		MainApplication.gUserRecordedStrokes.clear();
		// Loading replaces the list object. A null result is swapped for an empty vector so later
		// clear() calls always have a list to work on.
		MainApplication.gUserRecordedStrokes = MainApplication.loadStrokeDataFromExternalStorage(Constants.STR_MY_DATA_DIR_NAME, 
				Constants.STR_APP_DIR_NAME, Constants.STR_USER_DATA_DIR, Constants.STR_STROKE_DIR, MainApplication.gSelectedAlphabetIndex);
		if(MainApplication.gUserRecordedStrokes != null)
			MainApplication.gUserRecordedStrokeCount = MainApplication.gUserRecordedStrokes.size();
		else
			{
			MainApplication.gUserRecordedStrokeCount = 0;
			MainApplication.gUserRecordedStrokes = new Vector<>();
			}
		fontViewAlphabet.invalidate();
		}

	protected void hideAlphabetAllTopMenuButtons()
		{
		btnAlphabetSpeak.setVisibility(LinearLayout.GONE);
		btnAlphabetClose.setVisibility(LinearLayout.GONE);
		}

	protected void showAlphabetAllTopMenuButtons()
		{
		btnAlphabetSpeak.setVisibility(LinearLayout.VISIBLE);
		btnAlphabetClose.setVisibility(LinearLayout.VISIBLE);
		}
}
