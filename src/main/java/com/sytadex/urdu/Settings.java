/*
 * Shows the reader's display settings as one list, where a row's index in settingItems decides
 * both how ListAdapter draws it and what the item click handler does. onCreate copies the current
 * values from Usmanic's static fields into the setting* working fields. Each dialog edits those
 * copies, and OK writes them back to Usmanic and sets Usmanic.isSettingsChanged. After every
 * change a new ListAdapter is set so the rows reread state. Choosing a translation checks for
 * files under SDCARD_PATH and may start a SyncedDownloader, whose result arrives in
 * downloadResponse. The static fields (dwn, transID, fixed, orientation, states, checkbox flags)
 * outlive a single activity instance.
 */
package com.sytadex.urdu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.eAlim.utils.ArabicUtilities;
import com.eAlim.utils.DownloadCallback;
import com.eAlim.utils.SyncedDownloader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class Settings extends Activity implements DownloadCallback{

    /**
     * Working sizes for the two size dialogs; the seek bars change them live, and they reach
     * Usmanic only when that dialog's OK button is pressed.
     */
    int sizeArb=0,sizeTrns=0;
    int screenHeight;
    int screenWidth;
    private String[] txtSize = { "12", "14","15","16","18", "20",  "25","30","35", "40","50"};
    /**
     * Display names for the color pickers; name i belongs to RGB row i of colorValues, so one
     * GetColorIndex result indexes both arrays.
     */
    private String[] colors = { "White", "Yellow", "Fuchsia", "Red", "Silver", "Gray",
                   "Olive", "Purple", "Maroon","Aqua", "Lime", "Teal", "Green", "Blue",
                   "Navy", "Black" };
    /**
     * Set to 1 before the Arabic size dialog opens and to 4 before the translation one; the Arabic
     * seek bar listener acts only while it is 1.
     */
    private int textsizeid=0;

    public String settingsRootPath;
    /**
     * Working copies of Usmanic's colors and sizes: a picker click writes here, OK copies the
     * value to Usmanic, and Cancel restores it from Usmanic.
     */
    public int settingarbTxtSize,settingarbTxtColor,settingtransTxtSize,settingtransTxtColor;
    public int settingbackgroundColor,settingselectedAyahColor,settingBookmarkColor;
    /**
     * Holds WindowManager.LayoutParams.FLAG_FULLSCREEN or FLAG_FORCE_NOT_FULLSCREEN; row 15 is
     * drawn checked only for FLAG_FULLSCREEN.
     */
    public int hideBar;
    /**
     * 0 or 1, flipped by row 16 and published to Usmanic.hideSurahSlider; row 16 is drawn checked
     * at 1.
     */
    public int surahSlider;
    /**
     * Row labels, where the index is the list position both getView and onItemClick switch on, so
     * inserting or moving an entry shifts every row's behaviour. Rows 0, 4, 7, 11, 14 and 19 are
     * drawn as section headers. onCreate reshapes these strings in place; the array is an instance
     * field, so each new activity starts from the plain text and is reshaped once.
     */
    public String[] settingItems = {"Arabic Font Settings ",
    		"Arabic Text Size ","Arabic Text Color ",
    		"Reshaper ON/OFF",
    		"Translation Font Settings","Translation Size ","Translation Color ",
    		"Background Settings","Background Color ",
    		"Selected Ayah Color ","Bookmark Bg Color ",
    		"Translation ON/OFF Settings","Translation " ,
    		"Show/Hide Translation ","Other Settings" ,
    		"Hide Notification Bar ","Hide Surah Slide Bar ",
    		"Hide Tool Bar ","Enable Screen Time Out ", "Orientation Settings","Fix Orientation", "Landscape"};
    /**
     * Same twenty-two positions as settingItems, with extra text on some rows; onCreate builds the
     * list from settingItems, not from this array.
     */
    public String[] settingItemsArabic = {"Arabic Font Settings ",
    		"Arabic Text Size / \u062d\u062c\u0645 \u0627\u0644\u0646\u0635 \u0639\u0631\u0628\u064A\u0629","Arabic Text Color / \u0644\u0648\u0646 \u0627\u0644\u0646\u0635 \u0639\u0631\u0628\u064A\u0629",
    		"Reshaper ON/OFF",
    		"Translation Font Settings","Translation Size / \u062d\u062c\u0645 \u0627\u0644\u0646\u0635 \u0644\u0644\u062a\u0631\u062c\u0645\u0629","Translation Color / \u0644\u0648\u0646 \u0627\u0644\u0646\u0635 \u0644\u0644\u062a\u0631\u062c\u0645\u0629",
    		"Background Settings","Background Color /  \u0644\u0648\u0646 \u0627\u0644\u062E\u0644\u0641\u064A\u0629",
    		"Selected Ayah Color / \u0644\u0648\u0646 \u0622\u064A\u062A \u0627\u0644\u0645\u062E\u062A\u0627\u0631\u0629","Bookmark Bg Color / \u0644\u0648\u0646 \u0627\u0644\u062E\u0644\u0641\u064A\u0629 \u0627\u0644\u0639\u0644\u0627\u0645\u0627\u062A",
    		"Translation ON/OFF Settings","Translation / \u0627\u0644\u062A\u0631\u062C\u0645\u0629",
    		"Show/Hide Translation /\u0639\u0631\u0636/\u0625\u062E\u0641\u0627\u0621/\u0627\u0644\u062A\u0631\u062C\u0645\u0629","Other Settings" ,
    		"Hide Notification Bar / \u0625\u062E\u0641\u0627\u0621 \u0634\u0631\u064A\u0637 \u0625\u0639\u0644\u0627\u0645","Hide Surah Slide Bar / \u0625\u062E\u0641\u0627\u0621 \u0634\u0631\u064A\u0637 \u0633\u0648\u0631\u0629 \u0627\u0644\u0634\u0631\u064A\u062D\u0629",
    		"Hide Tool Bar / \u0625\u062E\u0641\u0627\u0621 \u0634\u0631\u064A\u0637 \u0627\u0644\u0623\u062F\u0648\u0627\u062A","Enable Screen Time Out / \u062A\u0645\u0643\u064A\u0646 \u0645\u0647\u0644\u0629 \u0627\u0644\u0634\u0627\u0634\u0629", "Orientation Settings","Fix Orientation", "Landscape"};
	/**
	 * Index into arrTranslations of the translation being chosen or downloaded; it is static, so
	 * downloadResponse reads the same value even after the activity is recreated.
	 */
	static int transID;
	public static String rootPathName = "Ist Storage Card";
	/**
	 * Display names, paired by index with rootPaths on the next line.
	 */
	public String[] rootPathItems = {"Phone Memory", "1st Storage Card", "2nd Storage Card"};
	public String[] rootPaths = {Environment.getRootDirectory() + "/SampleReader/", "/sdcard/SampleReader/", "/sdcard/sdcard/SampleReader/"};
	/**
	 * Toggled by row 3, which is drawn checked while it is true.
	 */
	private TextView TitleTextveiw;	public static boolean reshaperflag= true;private TextView textTransView;
	/**
	 * The running download. It is static so that a new activity instance can reattach to it in
	 * onCreate. downloadResponse clears it on statuses 2, 3 and 4.
	 */
	private static SyncedDownloader dwn = null;	public static int arrtrans [];
	public static int backState =0;
	/**
	 * When true, onCreate scrolls the list to checkboxIndex once and then clears the flag; the
	 * checkbox rows set the pair before rebuilding the list.
	 */
	private static boolean bCheckboxEnabled = false;
	/**
	 * Sample translation text loaded by GetLangTextForSizeSettings for the size preview.
	 */
	public static String mLangText = "";
	private static int checkboxIndex = 0;
	
	public static int settingorientation;
	/**
	 * orientation is 0 for portrait and 1 for landscape, and is applied only while fixed is true.
	 * states holds the Arabic, Urdu and English checks of the show/hide dialog; getView rewrites
	 * it from Usmanic whenever row 13 is drawn.
	 */
	public static int orientation = 0; public static boolean fixed = false; public static boolean [] states = {true, true, true};
	
	private ListView listSettings;
	/**
	 * Ids passed to removeDialog and showDialog, and matched in onCreateDialog.
	 */
	static final int DIALOG_ARB_SIZE_ID = 1;
	static final int DIALOG_TRANS_SIZE_ID = 2;
	/**
	 * Opaque RGB triples in the same order as colors; for example index 3, {255, 0, 0}, becomes
	 * Color.argb(255, 255, 0, 0) and is shown as "Red".
	 */
	private int[][] colorValues = { { 255, 255, 255 }, { 255, 255, 0 },
            { 255, 0, 255 }, { 255, 0, 0 }, { 192, 192, 192 }, { 128, 128, 128 }, { 128, 128, 0 },
            { 128, 0, 128 }, { 128, 0, 0 }, { 0, 255, 255 }, { 0, 255, 0 }, { 0, 128, 128 },
            { 0, 128, 0 }, { 0, 0, 255 }, { 0, 0, 128 }, { 0, 0, 0 } };private int indexShowHide;
    
	/**
	 * Folder where the .jbk translation files and the .dat font files are looked for and
	 * downloaded.
	 */
	private static String SDCARD_PATH = "/sdcard/SampleReader/Translations/";
	/**
	 * arrTranslations holds file base names and transNames the labels shown, paired by index. The
	 * translation dialog appends " (Download)" to a transNames entry in place, and the label stays
	 * changed for the rest of this instance.
	 */
	private String[] arrTranslations ={"Urdu"};
	private String[] transNames = {"Urdu"};
	/**
	 * Destination paths in the same order as the download links built in DownloadDataFile.
	 */
	static String[] arrDesFiles;
    /**
     * Set to the CheckedTextView of whichever row getView inflated last, so it does not point to a
     * fixed row.
     */
    CheckedTextView chekedTV;
	public String listValue;static SparseBooleanArray CheCked;
	String lang;
	/**
	 * Created in onCreate; back and resume events are forwarded to it.
	 */
	private StartAppAd startAppAd = null;
	 @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad SDK is initialised before setContentView inflates the layout that holds the ad
        // view.
        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
        setContentView(R.layout.settings);
        AdView adView = (AdView)this.findViewById(R.id.adView);
		// The request registers the emulator as a test device before the banner loads.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("").build();
		adView.loadAd(adRequest); 
        hideBar = Usmanic.hidebarValue;
        surahSlider = Usmanic.hideSurahSlider;
        Window win = getWindow();
        // The value is passed as both flags and mask, so only that one flag changes on the window.
        win.setFlags(Usmanic.hidebarValue, Usmanic.hidebarValue);
		// The screen is kept on unless the user enabled screen time-out with row 18.
		if (Usmanic.bScreenTimeOut == false){
			 win.setFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					 	   android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
        // The copies below are what the pickers edit and what getView shows, so they must be set
        // before the adapter is built.
        settingarbTxtSize = Usmanic.arbTxtSize;
        settingarbTxtColor = Usmanic.arbTxtColor;
        settingtransTxtSize = Usmanic.transTxtSize;
        settingtransTxtColor = Usmanic.transTxtColor;
        settingbackgroundColor = Usmanic.backgroundColor;
        settingselectedAyahColor = Usmanic.selectedAyahColor;
        settingBookmarkColor = Usmanic.bookmarkColor;
        settingsRootPath = Usmanic.rootPath;
        startAppAd = new StartAppAd(this);
        // Reshaping rewrites the labels in place; getView and the checkbox rows show these
        // reshaped strings.
        for(int i=0;i<settingItems.length; i++)
        {
        	settingItems[i] = ArabicUtilities.reshape(settingItems[i]);
        }
        Typeface trnsFont = Typeface.createFromAsset(getAssets(),"Font/PDMS_IslamicFont.ttf");
        // Status 0 from getStatus reattaches a download started by an earlier instance to this
        // activity and shows its progress dialog again.
        if(dwn!=null){
			if(dwn.getStatus() == 0){
				dwn.setNewContext(this);
				dwn.showDialog();
			}
		}
        
        listSettings = (ListView)findViewById(R.id.listMenu);
        // Any exception while wiring the list is caught and ignored, which leaves the rest of the
        // setup undone.
        try{
        	ListAdapter mListAdapter = new ListAdapter(this, R.layout.menu, settingItems);
        	listSettings.setAdapter(mListAdapter);
        	// Set by a checkbox row before the list was rebuilt, so the user lands back on that
        	// row.
        	if(bCheckboxEnabled){
        		bCheckboxEnabled = false;
        		listSettings.setSelection(checkboxIndex);
        	}
            ImageView appicon = (ImageView) findViewById(R.id.icon);
            appicon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                      onBackPressed();
                }
            });  
            ImageView buttonRestore = (ImageView) findViewById(R.id.restore_btn);
            buttonRestore.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Confirms, then resets every reader setting to its default value.
                    AlertDialog dialogo = new AlertDialog.Builder(Settings.this).create();
                    dialogo.setTitle("Restore Settings");
                    dialogo.setMessage("Do you want to set default settings?");
                    dialogo.setButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    	   // Defaults: text sizes of 20, black Arabic text, navy translation text,
                    	   // white background, silver selected ayah, yellow bookmark, and state 2
                    	   // (both translation languages shown).
                    	   Usmanic.arbTxtSize =  20;
                    	   Usmanic.arbTxtColor =  Color.BLACK;
                    	   Usmanic.transTxtSize = 20;
                    	   Usmanic.transTxtColor = Color.argb(255, 0, 0, 128);
                    	   Usmanic.backgroundColor = Color.WHITE;
                    	   Usmanic.selectedAyahColor = Color.argb(255, 192, 192, 192);
                    	   Usmanic.bookmarkColor = Color.YELLOW;
 		        		   Usmanic.stateShowHideTanslationLang = 2;
                    	   
                    	   // Full screen is the default, which hideBar picks up two lines later so
                    	   // that row 15 is drawn checked.
                    	   Usmanic.hidebarValue = WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    	   surahSlider = 0;
                    	   Usmanic.bScreenTimeOut = false;
                    	   Usmanic.bHideQuranBar = false;
                    	   hideBar = Usmanic.hidebarValue;
                    	    
                    	   settingarbTxtSize = Usmanic.arbTxtSize;
                    	   settingarbTxtColor = Usmanic.arbTxtColor;
                    	   settingtransTxtSize = Usmanic.transTxtSize;
                    	   settingtransTxtColor = Usmanic.transTxtColor;
                    	   settingbackgroundColor = Usmanic.backgroundColor;
                    	   settingselectedAyahColor = Usmanic.selectedAyahColor;
                    	   settingBookmarkColor = Usmanic.bookmarkColor;
                    	   // The root path is copied back unchanged; the restore does not reset
                    	   // it.
                    	   settingsRootPath = Usmanic.rootPath;
                    	   Usmanic.hidebarValue = hideBar;
                    	   Usmanic.isSettingsChanged = true;
                    	   Usmanic.hideSurahSlider = surahSlider;
                    	   // A fresh adapter makes every row redraw its bracketed value from the
                    	   // restored fields.
                    	   ListAdapter mListAdapter = new ListAdapter(Settings.this, R.layout.menu, settingItems);
                           listSettings.setAdapter(mListAdapter);
                             }
                    });
                    dialogo.setButton2("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) { return;} });dialogo.show();
                }
            });  
        // Handles a row tap by its position. Header positions 0, 4, 7, 11, 14 and 19 have no
        // branch, so tapping them does nothing.
        listSettings.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            	// removeDialog comes before showDialog so that onCreateDialog runs again and reads
            	// the current Usmanic.arbTxtSize, instead of reopening a cached dialog with old
            	// values.
            	if(position==1){
            		 textsizeid = 1;
                     removeDialog(DIALOG_ARB_SIZE_ID);
                     showDialog(DIALOG_ARB_SIZE_ID);
            	}else if(position==2){
            		// Every color row uses the same pattern: the checked item comes from
            		// GetColorIndex of the working copy, each tap overwrites that copy, OK commits
            		// it to Usmanic, and Cancel restores it.
            		AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
                    builder.setTitle("Arabic Text Color Settings");

                    builder.setSingleChoiceItems(colors,GetColorIndex(settingarbTxtColor),
                            new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which) {
                                	settingarbTxtColor = Color.argb(255,
                                    		colorValues[which][0], colorValues[which][1],
                                    		colorValues[which][2]);
                                }
                            });

                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        	
                        	Usmanic.arbTxtColor = settingarbTxtColor;
                        	Usmanic.isSettingsChanged = true;
                    		ListAdapter mListAdapter = new ListAdapter(Settings.this, R.layout.menu, settingItems);
                            listSettings.setAdapter(mListAdapter);
                        } });
                     builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int which) {
                      settingarbTxtColor = Usmanic.arbTxtColor;
                      ListAdapter mListAdapter = new ListAdapter(Settings.this, R.layout.menu, settingItems);
                      listSettings.setAdapter(mListAdapter);
                      } });builder.show();
            	}else if(position==3){
            		// Flips reshaperflag; the rebuild then draws row 3's check from the new value.
            		if(reshaperflag==true)
            			reshaperflag=false;
            		else
            			reshaperflag=true;
            		ListAdapter mListAdapter = new ListAdapter(Settings.this, R.layout.menu, settingItems);
                    listSettings.setAdapter(mListAdapter);
            	}else if(position==5){
            		// The value 4 keeps the Arabic listener idle; the translation listener does
            		// not check it.
            		textsizeid = 4;
                    removeDialog(DIALOG_TRANS_SIZE_ID);
                    showDialog(DIALOG_TRANS_SIZE_ID);
            	}else if(position==6){
            		AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
                    builder.setTitle("Arabic Translation Color Settings");

                    builder.setSingleChoiceItems(colors,GetColorIndex(settingtransTxtColor),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which) {
                            	settingtransTxtColor = Color.argb(255,
                            		colorValues[which][0], colorValues[which][1],
                            		colorValues[which][2]);
                            }
                        });

                     builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int which) {
                     	Usmanic.transTxtColor = settingtransTxtColor;
                         Usmanic.isSettingsChanged = true;
                  		ListAdapter mListAdapter = new ListAdapter(Settings.this, R.layout.menu, settingItems);
                         listSettings.setAdapter(mListAdapter);
                         // The rebuild resets scrolling, so the edited row is selected again to
                         // keep it in view.
                         listSettings.setSelection(6);
                         } });
                     builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int which) {
                       settingtransTxtColor = Usmanic.transTxtColor;
                       ListAdapter mListAdapter = new ListAdapter(Settings.this, R.layout.menu, settingItems);
                       listSettings.setAdapter(mListAdapter);
                       } });builder.show();
            	}else if(position==8){
            		AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
                    builder.setTitle("Background Color Settings");
                    builder.setSingleChoiceItems(colors,GetColorIndex(settingbackgroundColor),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which) {
                            	settingbackgroundColor = Color.argb(255,
                        		    colorValues[which][0], colorValues[which][1],
                        		    colorValues[which][2]);
                            }
                        });
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        	Usmanic.backgroundColor = settingbackgroundColor;
                            Usmanic.isSettingsChanged = true;
                     		ListAdapter mListAdapter = new ListAdapter(Settings.this, R.layout.menu, settingItems);
                            listSettings.setAdapter(mListAdapter);
                            listSettings.setSelection(8);
                            } });
                         builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        	settingbackgroundColor = Usmanic.backgroundColor;
                          ListAdapter mListAdapter = new ListAdapter(Settings.this, R.layout.menu, settingItems);
                          listSettings.setAdapter(mListAdapter);
                          } });builder.show();
            	} else if(position==9){
            		AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
                    builder.setTitle("Selected Ayah Color Settings");
                    builder.setSingleChoiceItems(colors,GetColorIndex(settingselectedAyahColor),
                            new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which) {
                                	settingselectedAyahColor = Color.argb(255,
                            		colorValues[which][0], colorValues[which][1],
                            		colorValues[which][2]);
                                }
                            });
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            	Usmanic.selectedAyahColor = settingselectedAyahColor;
                                Usmanic.isSettingsChanged = true;
                         		ListAdapter mListAdapter = new ListAdapter(Settings.this, R.layout.menu, settingItems);
                                listSettings.setAdapter(mListAdapter);
                                listSettings.setSelection(9);
                                } });
                             builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            	settingselectedAyahColor = Usmanic.selectedAyahColor;
                              ListAdapter mListAdapter = new ListAdapter(Settings.this, R.layout.menu, settingItems);
                              listSettings.setAdapter(mListAdapter);
                              } });builder.show();
            	} else if(position==10){
            		AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
                    builder.setTitle("Bookmark Background Color Settings");
                    builder.setSingleChoiceItems(colors,GetColorIndex(settingBookmarkColor),
                            new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which) {
                                	settingBookmarkColor = Color.argb(255,
                            		colorValues[which][0], colorValues[which][1],
                            		colorValues[which][2]);
                                }
                            });
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            	
                            	Usmanic.bookmarkColor = settingBookmarkColor;
                            	Usmanic.isSettingsChanged = true;
                        		ListAdapter mListAdapter = new ListAdapter(Settings.this, R.layout.menu, settingItems);
                                listSettings.setAdapter(mListAdapter);
                                listSettings.setSelection(10);
                                } });
                             builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            	settingBookmarkColor = Usmanic.bookmarkColor;
                              ListAdapter mListAdapter = new ListAdapter(Settings.this, R.layout.menu, settingItems);
                              listSettings.setAdapter(mListAdapter);
                              } });builder.show();
            	}else if(position==12){
					// Before the chooser opens, each translation's label is rebuilt from the files
					// on the card.
					AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
					builder.setTitle("Select Translation");
					
					int idx = 0;
					// A label gets " (Download)" when its .jbk file is missing, or when a required
					// script font file is missing. For example, with arrTranslations {"Urdu"}, the
					// label stays "Urdu" if Urdu.jbk exists and becomes "Urdu (Download)" if it
					// does not.
					for(int i=0; i< transNames.length; i++)
					{
						File file = new File(SDCARD_PATH + arrTranslations[i] + ".jbk");		
						// Preselects the current language and sets transID to it, so pressing OK
						// without tapping an item keeps it.
						if(arrTranslations[i].equals(Usmanic.langName))
						{
						    idx = i;
						    transID = i;
						}
						// "English-DrMohsin" counts as present even without a .jbk file.
						if(file.exists() || arrTranslations[i].equals("English-DrMohsin")){
							// These languages also need a font file: Bangla.dat for Bengali,
							// akshar.dat for Hindi, Tamil and Malayalam, and eAlimTrans.dat for
							// the others listed.
							if(arrTranslations[i].equals("Bengali") ||
								arrTranslations[i].equals("Hindi") ||
								arrTranslations[i].equals("Tamil") ||
								arrTranslations[i].equals("Malayalam") ||
								arrTranslations[i].equals("Hausa") ||
								(arrTranslations[i].equals("Azerbaijani"))){
								File fontFile = null;
								if(arrTranslations[i].equals("Bengali")){
									fontFile = new File("/sdcard/SampleReader/Translations/Bangla.dat");
								}else if(arrTranslations[i].equals("Hindi") ||
										arrTranslations[i].equals("Tamil") ||
										arrTranslations[i].equals("Malayalam")){
									fontFile = new File("/sdcard/SampleReader/Translations/akshar.dat");
								}else if(arrTranslations[i].equals("Hausa") ||
										arrTranslations[i].equals("Azerbaijani") ||
										arrTranslations[i].equals("Portuguese")){
									fontFile = new File("/sdcard/SampleReader/Translations/eAlimTrans.dat");
								}
								if(!fontFile.exists()){
									transNames[i] = arrTranslations[i] + " (Download)";
								}
							}
						}else{
							transNames[i] = arrTranslations[i] + " (Download)";
						}
					}
					
	                    // Each tap only records the index; the files are checked again when OK is
	                    // pressed.
	                    builder.setSingleChoiceItems(transNames,idx,
	                        new DialogInterface.OnClickListener()
	                        {
	                            public void onClick(DialogInterface dialog, int which) {
	                            	transID = which;
	                            }
	
	                        });
	
	                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	                        public void onClick(DialogInterface dialog, int which) {
	                        	// On OK, the choice becomes Usmanic.langName only if its .jbk file
	                        	// and any needed font file are present; otherwise a download is
	                        	// offered.
	                        	File file = new File(SDCARD_PATH + arrTranslations[transID] + ".jbk");		
						    	if(file.exists() || arrTranslations[transID].equals("English-DrMohsin")){
						    		if(arrTranslations[transID].equals("Bengali") ||
										   arrTranslations[transID].equals("Hindi") ||
										   arrTranslations[transID].equals("Tamil") ||
										   arrTranslations[transID].equals("Malayalam")){
										File fontFile = null;
										if(arrTranslations[transID].equals("Bengali")){
											fontFile = new File("/sdcard/SampleReader/Translations/Bangla.dat");
										}else if(arrTranslations[transID].equals("Hindi") ||
												arrTranslations[transID].equals("Tamil") ||
												arrTranslations[transID].equals("Malayalam")){
											fontFile = new File("/sdcard/SampleReader/Translations/akshar.dat");
										}else if(arrTranslations[transID].equals("Hausa") ||
												arrTranslations[transID].equals("Azerbaijani") ||
												arrTranslations[transID].equals("Portuguese")){
											fontFile = new File("/sdcard/SampleReader/Translations/eAlimTrans.dat");
										}
										if(!fontFile.exists()){
											DownloadDataFile();
										}else{
											Usmanic.isSettingsChanged = true;
								        	Usmanic.langName = arrTranslations[transID];
								        	ListAdapter mListAdapter = new ListAdapter(Settings.this, R.layout.menu, settingItems);
						                    listSettings.setAdapter(mListAdapter);
						                    listSettings.setSelection(12);
										}
									}else{
						    			Usmanic.isSettingsChanged = true;
						        	Usmanic.langName = arrTranslations[transID];
						        	ListAdapter mListAdapter = new ListAdapter(Settings.this, R.layout.menu, settingItems);
				                    listSettings.setAdapter(mListAdapter);
									}
						    	}else{
						    		 // When the .jbk file is missing the choice is not applied
						    		 // here; downloadResponse applies it after a successful
						    		 // download.
						    		 DownloadDataFile();	
						    	}
				         } });	
	                     builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	                     public void onClick(DialogInterface dialog, int which) {} });
	                     builder.show();            			
            	}else if(position==13){
            		dialoge();
            	}else if(position==15){
            		// Switches between the two window flags; bCheckboxEnabled is set only when
            		// full screen is turned on. The window itself is not changed here; onCreate
            		// applies Usmanic.hidebarValue.
            		if(hideBar==WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            		{
            			hideBar = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            			Usmanic.isSettingsChanged = true;
            			bCheckboxEnabled = true;
            		}else{
            			hideBar = WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
            			Usmanic.isSettingsChanged = true;
            			bCheckboxEnabled = false;
            		}
            		Usmanic.hidebarValue = hideBar;            		
            		checkboxIndex = 15;
            		ListAdapter mListAdapter = new ListAdapter(Settings.this, R.layout.menu, settingItems);
                    listSettings.setAdapter(mListAdapter);
                    listSettings.setSelection(15);
            	}else if(position==16){
            		// Flips between 0 and 1 and publishes the value to Usmanic.
            		if(surahSlider == 0)
            		{
            			surahSlider = 1;
            		}else
            		{
            			surahSlider = 0;
            		}
            		Usmanic.hideSurahSlider = surahSlider;
                    Usmanic.isSettingsChanged = true;
            		bCheckboxEnabled = true;
            		checkboxIndex = 16;
            		ListAdapter mListAdapter = new ListAdapter(Settings.this, R.layout.menu, settingItems);
                    listSettings.setAdapter(mListAdapter);
                    listSettings.setSelection(16);

            	}else if(position==17){
            		chekedTV.setText("Hide Tool Bar");
            		// Flips the tool bar flag; the rebuilt list shows it as row 17's check.
            		if(Usmanic.bHideQuranBar )
            		{
            			Usmanic.bHideQuranBar = false;
            		}else{
            			Usmanic.bHideQuranBar = true;
            		}
            		bCheckboxEnabled = true;
            		checkboxIndex = 17;
            		ListAdapter mListAdapter = new ListAdapter(Settings.this, R.layout.menu, settingItems);
                    listSettings.setAdapter(mListAdapter);
                    listSettings.setSelection(17);
            	}else if(position==18){
            		// Flips the flag that onCreate reads to decide whether to keep the screen on.
            		if(Usmanic.bScreenTimeOut == false){
            			Usmanic.bScreenTimeOut = true;
            		}else{
            			Usmanic.bScreenTimeOut = false;
            		}
            		Usmanic.isSettingsChanged = true;
            		bCheckboxEnabled = true;
            		checkboxIndex = 18;
            		ListAdapter mListAdapter = new ListAdapter(Settings.this, R.layout.menu, settingItems);
                    listSettings.setAdapter(mListAdapter);
                    listSettings.setSelection(18);
            	}else if(position==20){
            		// Only records the lock; the orientation itself is applied by row 21 and by
            		// onResume.
            		if(fixed == false){
	                   	  fixed = true;
	                   }else{
	                  	  fixed = false;
	                   }
		                 ListAdapter mListAdapter = new ListAdapter(Settings.this, R.layout.menu, settingItems);
		                 listSettings.setAdapter(mListAdapter);
		                 listSettings.setSelection(20);
            	}else if(position==21){
		                 // Works only while locked, switching orientation and recording it for
		                 // onResume; for example, fixed with orientation 0 requests landscape and
		                 // stores 1.
		                 if(fixed){
		               	  if(orientation == 1){
		               		  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		               		  orientation = 0;
		               	  }else{
		               		  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		               		  orientation = 1;	
		               	  }
		                 }
		                 ListAdapter mListAdapter = new ListAdapter(Settings.this, R.layout.menu, settingItems);
		                 listSettings.setAdapter(mListAdapter);
		                 listSettings.setSelection(21);
            	}
		}});
           }catch(Exception e){
        	   
           }
    }
	 
	 		// customized dialog showing selective language
	public AlertDialog dialoge(){
		 
		     // Shows a multi-choice dialog over the static states array, where index 0 is Arabic,
		     // 1 is Urdu and 2 is English. Every tap updates Usmanic right away, so there is
		     // nothing to roll back.
		     final String[] language= new String[]{"Arabic","Urdu","English"};
		    
		     AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
	          builder.setTitle("Select Languages");
	          builder.setMultiChoiceItems(language, states,
	          new DialogInterface.OnMultiChoiceClickListener() {
	              public void onClick(DialogInterface dialogInterface, int item, boolean state) {
	            	  // 2 means both translations are shown
	            	  int showHideIndex = 2;
	           
	            	  if (state) {
	            		  states[item] = true;
				        }else{
				        	states[item] = false;
				        }
				        // Clearing all three boxes turns Arabic back on, so at least one language
				        // stays selected.
				        if(!states[0] && !states[1] && !states[2])
				        {
				        	states[0] = true;
				        }
				        // Arabic on sets stateShowHide to 0 and off sets it to 2. The translation
				        // index is 2 for both, 0 for Urdu only, 1 for English only, and 3 for
				        // none, which can only happen with Arabic on. For example, Arabic and
				        // English checked gives 0 and 1.
				        if(states[0])
				        {
				        	Usmanic.stateShowHide = 0;
				        	if(!states[1] || !states[2])
				        	{
				        		if(states[1] && !states[2])
				        			showHideIndex = 0;
				        		else if(!states[1] && states[2])
				        			showHideIndex = 1;
				        		else
				        			showHideIndex = 3;
				        	}
				        	
				        }
				        else
				        {
				        	Usmanic.stateShowHide = 2;
				        	// With Arabic off, at least one translation must be checked, so only
				        	// the results 0, 1 or 2 can occur here.
				        	if(!states[1] || !states[2])
				        	{
				        		if(states[1] && !states[2])
				        			showHideIndex = 0;
				        		else
				        			showHideIndex = 1;
				        	}
				        }
				        Usmanic.stateShowHideTanslationLang = showHideIndex;
	              }
	            });  
		    
	        // OK only rebuilds the list so that row 13 shows the languages already saved by the
	        // taps.
	        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	                @SuppressWarnings("deprecation")
	        
					public void onClick(DialogInterface dialog, int id) {
	            	      
	              ListAdapter mListAdapter = new ListAdapter(Settings.this, R.layout.menu, settingItems);
	              listSettings.setAdapter(mListAdapter);
	              listSettings.setSelection(13);
	              dialog.cancel(); 
	            }
	        });  
	        final AlertDialog alert = builder.create();
	        alert.show();
			return null;
	        
	        
	}
	/**
	 * Fills textTransView with sample translation text and a matching font, so textTransView must
	 * already be assigned. The English names use a fixed sentence. Other languages read their .jbk
	 * file through ClsBook. If loading fails, the stack trace is printed and mLangText keeps its
	 * previous value.
	 */
	private void GetLangTextForSizeSettings() {
		if(Usmanic.langName.equals("English-DrMohsin")
				|| Usmanic.langName.equals("English-Pickthall")
				|| Usmanic.langName
				.equals("English-Yousaf")) {
			mLangText = "All the praises and thanks be to Allah";
			textTransView.setText(mLangText);
		}else{
			ClsBook clsBook = new ClsBook();
			ArrayList<InputStream> aList1st = new ArrayList<InputStream>();

			try
			{	
				InputStream iStream = new FileInputStream("/sdcard/SampleReader/Translations/" + Usmanic.langName
				+ ".jbk");
				aList1st.add(iStream);
				clsBook.load_bookfromFiles(aList1st);					
				// Takes the second line of chapter 0; for a chapter whose data starts with a title
				// line and then "1. text", this picks "1. text".
				mLangText = clsBook.getChapterData(0).split("\n")[1];
				// Drops everything up to the first dot, so "1. text" becomes " text"; with no dot,
				// indexOf returns -1 and substring(0) keeps the whole line.
				mLangText = mLangText.substring(mLangText.indexOf(".") + 1);
			}  
			catch (Exception e) {
				e.printStackTrace();
			}
			
			// Script languages use font files from the card; if a font fails to load, the error is
			// ignored and the view keeps its current typeface.
			if(Usmanic.langName.equals("Tamil") ||
					Usmanic.langName.equals("Malayalam") ||
					Usmanic.langName.equals("Hindi")){
				try{
					Typeface trnsFont = Typeface.createFromFile("/sdcard/SampleReader/Translations/akshar.dat");
					textTransView.setTypeface(trnsFont);
				}catch(Exception e){

				}
			}else if(Usmanic.langName.equals("Bengali")){
				try{
					 Typeface trnsFont = Typeface.createFromFile("/sdcard/SampleReader/Translations/Bangla.dat");
					textTransView.setTypeface(trnsFont);
				}catch(Exception e){
				}
			}else if(Usmanic.langName.equals("Hausa") ||
					Usmanic.langName.equals("Azerbaijani") ||
					Usmanic.langName.equals("Portuguese")){
				try{
				 	 Typeface trnsFont = Typeface.createFromFile("/sdcard/SampleReader/Translations/eAlimTrans.dat");
					 textTransView.setTypeface(trnsFont);
				}catch(Exception e){
				}
			}else if(Usmanic.langName.equals("Urdu")){
				 Typeface trnsFont = Typeface.createFromAsset(getAssets(),"Font/PDMS_IslamicFont.ttf");
				 textTransView.setTypeface(trnsFont);
				 // Line breaks are removed before reshaping so the preview stays on one line.
				 mLangText = mLangText.replace("\r","");
				 mLangText = mLangText.replace("\n","");
				 mLangText = ArabicUtilities.reshape(mLangText);
			}
			textTransView.setText(mLangText);
		}
	}
	@Override
	public void  onBackPressed(){
		 // The back event is forwarded to the ad object before the activity finishes.
		 if(startAppAd != null){
			startAppAd.onBackPressed();
		 }
		super.onBackPressed();
		
	}
	@Override
	protected void onResume()
	{	
		super.onResume();
		 if(startAppAd != null){
				startAppAd.onResume();
			}
		// Each resume reapplies a locked orientation: 0 requests portrait and anything else
		// requests landscape.
		if(fixed){
		     if(orientation == 0){
		    	 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		     } else{
		    	 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);	
		     }
		 }
	}
 
	    @Override
	    protected Dialog onCreateDialog(int id){
	    	 // Runs on every showDialog call, because each caller removes the dialog first. If
	    	 // inflation fails, or the id is unknown, null is returned.
	    	 Dialog adb = null;
	    	switch (id){
	    	
	    	case DIALOG_ARB_SIZE_ID:
	    		try{
	    		// The Arabic dialog reuses the translation-size layout.
	    		LayoutInflater li =LayoutInflater.from(Settings.this);
	            View view_searchdialog = li.inflate(R.layout.custom_trans_size_dialog, null);
	            AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
	            builder.setTitle("Arabic Text Size");
	            builder.setView(view_searchdialog);
	            final AlertDialog adb1 = builder.create();	
	            
	            Typeface font = Typeface.createFromAsset(getAssets(),"Font/PDMS_IslamicFont.ttf");
	    		final SeekBar seekBararbSize = (SeekBar)view_searchdialog.findViewById(R.id.TransSizeSeekBar);
	    		final TextView textarbSize = (TextView) view_searchdialog.findViewById(R.id.txtTransSize);
	    		// textTransView must be assigned before GetLangTextForSizeSettings, which writes
	    		// into it.
	    		textTransView = (TextView) view_searchdialog.findViewById(R.id.txtTransView);
	    		
	    		sizeArb=Usmanic.arbTxtSize;
	    		textarbSize.setText("Size "+ sizeArb);
	    		// The loaded sample text is replaced a few lines below by a fixed reshaped string
	    		// in the Arabic font, so this dialog previews that string.
	    		GetLangTextForSizeSettings();
	    		// Sizes range from 0 to 50, and each value is applied as the preview's text size.
	    		seekBararbSize.setMax(50);
	    		textTransView.setTypeface(font);
	    		textTransView.setTextSize(sizeArb);
	    		String name=ArabicUtilities.reshape("\u0628\u0650\u0633\u06e1\u0645\u0650 \u0671\u0644\u0644\u0647\u0650 \u0671\u0644\u0631\u0651\u064e\u062d\u06e1\u0645\u064e\u0640\u0670\u0646\u0650 \u0671\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645");
	    		name=name.replace("\n","");
	    		textTransView.setText(name);
	    		textTransView.setTextColor(Color.BLACK);
	    		textTransView.setGravity(Gravity.CENTER);
	    		// The progress is set before the listener is attached, so setting the starting
	    		// value does not fire it.
	    		seekBararbSize.setProgress(sizeArb);
	    		seekBararbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){


	    			public void onProgressChanged(SeekBar seekBar, int size,
	    					boolean fromUser) {
	    				// Changes are ignored unless the Arabic dialog was opened last, as marked
	    				// by textsizeid.
	    				if(textsizeid==1){
	    					sizeArb=size;
	    					textarbSize.setText("Size "+ sizeArb);
		    				textTransView.setTextSize(sizeArb);
	    				}
		    		
	    			}
	    	
	    			public void onStartTrackingTouch(SeekBar seekBar) {
	    				
	    			}

	    			public void onStopTrackingTouch(SeekBar seekBar) {

	    			}
	    	
	    		});

	    		Button btOk = (Button) view_searchdialog.findViewById(R.id.ButtonOk);
	    		btOk.setOnClickListener(new View.OnClickListener() {
	    			public void onClick(View v) {
	    				// Commits the previewed size; Cancel just closes the dialog and leaves
	    				// Usmanic unchanged.
	    				Usmanic.arbTxtSize = sizeArb;
            	        Usmanic.isSettingsChanged = true;
                  		ListAdapter mListAdapter = new ListAdapter(Settings.this, R.layout.menu, settingItems);
                        listSettings.setAdapter(mListAdapter);
	    				adb1.cancel();
	    			}		
	    		});
	    		Button btCancel = (Button) view_searchdialog.findViewById(R.id.ButtonCancel);
	    		btCancel.setOnClickListener(new View.OnClickListener() {
	    			public void onClick(View v) {
	    				adb1.cancel();
	    			}	
	    		});
	    		return adb1;
	    		}catch(Exception e){
         	   e.printStackTrace();
            }
	    	break; 
	    	case DIALOG_TRANS_SIZE_ID:
	    		try{
	    		       LayoutInflater li =LayoutInflater.from(Settings.this);
			                 View view_searchdialog = li.inflate(R.layout.custom_trans_size_dialog, null);
			                 AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
			                 builder.setTitle("Translation Text Size");
			                 builder.setView(view_searchdialog);
			                 final AlertDialog adb1 = builder.create();				
				
	    		final SeekBar seekBarTransSize = (SeekBar)view_searchdialog.findViewById(R.id.TransSizeSeekBar);
	    		final TextView textTransSize = (TextView) view_searchdialog.findViewById(R.id.txtTransSize);
	    		// Unlike the Arabic dialog, this one keeps the language text and font chosen by
	    		// GetLangTextForSizeSettings.
	    		textTransView = (TextView) view_searchdialog.findViewById(R.id.txtTransView);
	    		sizeTrns=Usmanic.transTxtSize;
	    		textTransSize.setText("Size "+ sizeTrns);
	    		GetLangTextForSizeSettings();
	    		seekBarTransSize.setMax(50);
	    		textTransView.setTextColor(Color.BLACK);
	    		textTransView.setGravity(Gravity.CENTER);
	    		// The progress is set before the listener is attached, so the starting value does
	    		// not fire it.
	    		seekBarTransSize.setProgress(sizeTrns);
	    		seekBarTransSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){


	    			public void onProgressChanged(SeekBar seekBar, int size,
	    					boolean fromUser) {
	    				sizeTrns=size;
	    				textTransSize.setText("Size "+ sizeTrns);
	    				textTransView.setTextSize(sizeTrns);
	    			}
	    	
	    			public void onStartTrackingTouch(SeekBar seekBar) {
	    				
	    			}

	    			public void onStopTrackingTouch(SeekBar seekBar) {

	    			}
	    	
	    		});

	    		Button btOk = (Button) view_searchdialog.findViewById(R.id.ButtonOk);
	    		btOk.setOnClickListener(new View.OnClickListener() {
	    			public void onClick(View v) {
	    				// Commits the previewed size; Cancel discards sizeTrns.
	    				Usmanic.transTxtSize = sizeTrns;
	    				 Usmanic.isSettingsChanged = true;
	    		  		ListAdapter mListAdapter = new ListAdapter(Settings.this, R.layout.menu, settingItems);
	    		        listSettings.setAdapter(mListAdapter);
	    				adb1.cancel();
	    			}		
	    		});
	    		Button btCancel = (Button) view_searchdialog.findViewById(R.id.ButtonCancel);
	    		btCancel.setOnClickListener(new View.OnClickListener() {
	    			public void onClick(View v) {
	    				adb1.cancel();
	    			}		
	    		});
	    		return adb1;
	    	}catch(Exception e){
         	   e.printStackTrace();
            }	
	    		break;
		}
	    	
	    	return adb;
	    }
	    
	    private void DownloadDataFile(){
			// Builds comma-joined lists of URLs and destination paths for the selected
			// translation. For script languages, an existing .jbk file means only the font is
			// fetched; otherwise both are fetched unless the font is already on the card. For
			// example, Bengali with neither file present gives two links and two destinations.
			String strDes = SDCARD_PATH;
			
			String donwloadLink = "https://downloads.example/QuranDataNew/UthmanicQuran/Translation/";
			
			donwloadLink += arrTranslations[transID] + ".jbk";
			String destString = SDCARD_PATH + arrTranslations[transID] + ".jbk"; 
			
			if(arrTranslations[transID].equals("Tamil") ||
				arrTranslations[transID].equals("Malayalam") ||
				arrTranslations[transID].equals("Hindi")){
				File file = new File(destString);
				if(file.exists()){
					donwloadLink = "https://downloads.example/QuranDataNew/UthmanicQuran/Translation/akshar.dat";
					destString = SDCARD_PATH + "akshar.dat";
				}else{
					File file1 = new File(SDCARD_PATH + "akshar.dat");
					if(!file1.exists()){
						donwloadLink += ",https://downloads.example/QuranDataNew/UthmanicQuran/Translation/akshar.dat";
						destString += "," + SDCARD_PATH + "akshar.dat";
					}
				}
			}else if(arrTranslations[transID].equals("Bengali")){
				File file = new File(destString);
				if(file.exists()){
					donwloadLink = "https://downloads.example/QuranDataNew/UthmanicQuran/Translation/Bangla.dat";
					destString = SDCARD_PATH + "Bangla.dat";
				}else{
					File file1 = new File(SDCARD_PATH + "Bangla.dat");
					if(!file1.exists()){
						donwloadLink += ",https://downloads.example/QuranDataNew/UthmanicQuran/Translation/Bangla.dat";
						destString += "," + SDCARD_PATH + "Bangla.dat";
					}
				}
			}else if(arrTranslations[transID].equals("Hausa") ||
					(arrTranslations[transID].equals("Azerbaijani")) ||
					arrTranslations[transID].equals("Portuguese")){
				File file = new File(destString);
				if(file.exists()){
					donwloadLink = "https://downloads.example/QuranDataNew/UthmanicQuran/Translation/eAlimTrans.dat";
					destString = SDCARD_PATH + "eAlimTrans.dat";
				}else{
					File file1 = new File(SDCARD_PATH + "eAlimTrans.dat");
					if(!file1.exists()){
						donwloadLink += ",https://downloads.example/QuranDataNew/UthmanicQuran/Translation/eAlimTrans.dat";
						destString += "," + SDCARD_PATH + "eAlimTrans.dat";
					}
				}
			}
			
			// Splitting turns the joined strings into parallel arrays, one element per file.
			String[] arrDownloadLinks = donwloadLink.split(",");
			arrDesFiles = destString.split(",");
					
			// Nothing is downloaded until the user confirms.
			AlertDialog dialogo = new AlertDialog.Builder(this).create();
	        dialogo.setTitle("Data File Not Found");
	        dialogo.setMessage(arrTranslations[transID] + " Translation file not found" + "\n\nDo you want to download it?");
	        dialogo.setButton("Yes", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                // Makes the folder first; if mkdirs fails, an error is shown and no download
	                // starts.
	                File f = new File(strDes);
	                if(!f.exists()){
	                	boolean mkdirSuccess = f.mkdirs();  
	                	if(!mkdirSuccess){
	                		AlertDialog dialogo = new AlertDialog.Builder(Settings.this).create();
	         	            dialogo.setTitle("Directory Making Error");
	         	            dialogo.setMessage("Check your SD card properly inserted?");
	         	            dialogo.setButton("OK", new DialogInterface.OnClickListener() {
	         	            public void onClick(DialogInterface dialog, int which) { return;} });
	         	            dialogo.show();
	                	}else{
                    		// The downloader is kept in the static dwn so that a recreated
                    		// activity can reattach to it; downloadResponse below handles its
                    		// statuses 2, 3 and 4.
                    		dwn = new SyncedDownloader(Settings.this, strDes, "Downloading " + arrTranslations[transID] +  " Translation file");
		                	dwn.downloadfiles(arrDownloadLinks);
	                    }
	                }else{
                		dwn = new SyncedDownloader(Settings.this, strDes, "Downloading " + arrTranslations[transID] +  " Translation file");
	                	dwn.downloadfiles(arrDownloadLinks);
                }}});
	        dialogo.setButton2("No", new DialogInterface.OnClickListener() {
	          public void onClick(DialogInterface dialog, int which) { return;} });
	         dialogo.show();
		}
	/**
	 * Draws one settings row per position. Every call inflates a new row and ignores convertView,
	 * then styles it by index: headers get a brown bar, rows 3 and 15 to 21 become checkboxes, and
	 * the others show the current value in brackets.
	 */
	public class ListAdapter extends ArrayAdapter<String> {

		public ListAdapter(Context context, int textViewResourceId,
			 String[] quran_dataList) {
		super(context, textViewResourceId, quran_dataList);
		}

		public View getView(final int position, final View convertView,
				final ViewGroup parent) {
          
			View row = getLayoutInflater().inflate(
					R.layout.settings_content, parent, false); 
					TextView txtSettings = (TextView)row.findViewById(R.id.text);
					TextView txtSettingsDes = (TextView)row.findViewById(R.id.description);
					ImageView imgIcon = (ImageView)row.findViewById(R.id.icon);
					// The font asset is loaded again for every row that is drawn.
					Typeface trnsFont = Typeface.createFromAsset(getAssets(), "Font/PDMS_IslamicFont.ttf");
					txtSettings.setTypeface(trnsFont);
					txtSettings.setText(settingItems[position]);
					txtSettings.setTextColor(Color.BLACK);
					LinearLayout layout = (LinearLayout) 
							row.findViewById(R.id.Linearll);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams (
						    LinearLayout.LayoutParams.FILL_PARENT, 
						    LinearLayout.LayoutParams.WRAP_CONTENT
						);
					
					layout.setGravity(Gravity.CENTER_VERTICAL);
					txtSettingsDes.setTextSize(12);
					// The checkbox starts hidden; only the checkbox positions make it visible.
					chekedTV = (CheckedTextView)row.findViewById(R.id.chckdtext);
					chekedTV.setVisibility(View.GONE);
					if(position == 0){
						layout.setLayoutParams(lp);
						layout.setBackgroundColor(Color.parseColor("#503c30"));
						txtSettings.setTextColor(Color.parseColor("#FFFFFF"));
						txtSettings.setGravity(Gravity.CENTER_VERTICAL);
						txtSettings.setTypeface(Typeface.DEFAULT_BOLD);
						txtSettings.setTextSize(15);
						txtSettingsDes.setVisibility(View.GONE);
						imgIcon.setVisibility(View.GONE);
					}if(position == 1){
						txtSettingsDes.setText("[" + Usmanic.arbTxtSize + "]");
					}
					else if(position == 2){
						// A color missing from colorValues maps to index 0 and is shown as
						// "White"; Color.BLACK matches index 15 and is shown as "Black".
						txtSettingsDes.setText("[" + colors[GetColorIndex(settingarbTxtColor)] + "]");
					}
					else if(position == 3){
						layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
						txtSettings.setVisibility(View.GONE);
						txtSettingsDes.setVisibility(View.GONE);
						imgIcon.setVisibility(View.GONE);
						chekedTV.setVisibility(View.VISIBLE);
						chekedTV.setGravity(Gravity.CENTER_VERTICAL);
						chekedTV.setTypeface(trnsFont);
						chekedTV.setText(settingItems[3]); 
						if(reshaperflag){
							chekedTV.setChecked(true);
						}
					}if(position == 4){
						layout.setLayoutParams(lp);
						layout.setBackgroundColor(Color.parseColor("#503c30"));
						txtSettings.setTextColor(Color.parseColor("#FFFFFF"));
						txtSettings.setGravity(Gravity.CENTER_VERTICAL);
						txtSettings.setTypeface(Typeface.DEFAULT_BOLD);
						txtSettings.setTextSize(15);
						txtSettingsDes.setVisibility(View.GONE);
						imgIcon.setVisibility(View.GONE);
					}
					else if(position == 5){
						txtSettingsDes.setText("[" + Usmanic.transTxtSize + "]");
					}
					else if(position == 6){
						txtSettingsDes.setText("[" + colors[GetColorIndex(settingtransTxtColor)] + "]");
					}else if(position == 7){
						layout.setLayoutParams(lp);
						layout.setBackgroundColor(Color.parseColor("#503c30"));
						txtSettings.setTextColor(Color.parseColor("#FFFFFF"));
						txtSettings.setGravity(Gravity.CENTER_VERTICAL);
						txtSettings.setTypeface(Typeface.DEFAULT_BOLD);
						txtSettings.setTextSize(15);
						txtSettingsDes.setVisibility(View.GONE);
						imgIcon.setVisibility(View.GONE);
					}else if(position == 8){
						txtSettingsDes.setText("[" + colors[GetColorIndex(settingbackgroundColor)] + "]");
					}else if(position == 9){
						txtSettingsDes.setText("[" + colors[GetColorIndex(settingselectedAyahColor)] + "]");
					}else if(position == 10){
						txtSettingsDes.setText("[" + colors[GetColorIndex(settingBookmarkColor)] + "]");
					}else if(position == 11){
						layout.setLayoutParams(lp);
						layout.setBackgroundColor(Color.parseColor("#503c30"));
						txtSettings.setTextColor(Color.parseColor("#FFFFFF"));
						txtSettings.setGravity(Gravity.CENTER_VERTICAL);
						txtSettings.setTypeface(Typeface.DEFAULT_BOLD);
						txtSettings.setTextSize(15);
						txtSettingsDes.setVisibility(View.GONE);
						imgIcon.setVisibility(View.GONE);
					}else if(position == 12){
						txtSettingsDes.setText("[" + Usmanic.langName + "]");
					}else if(position == 13){
						lang = "";
						 // Rebuilds states from Usmanic: stateShowHide 0 or 1 means Arabic is on,
						 // and translation index 0 is Urdu, 1 is English, 2 is both, and 3 is
						 // none. For example, stateShowHide 0 with index 1 shows
						 // "[Arabic,English,]", trailing comma included.
						 states[0] = Usmanic.stateShowHide == 0 ? true : Usmanic.stateShowHide == 1 ? true : false;
						 states[1] = Usmanic.stateShowHideTanslationLang == 0 ? true : false;
						 states[2] = Usmanic.stateShowHideTanslationLang == 1 ? true : false;
						 if (Usmanic.stateShowHideTanslationLang == 2){
							 states[1] = true;
							 states[2] = true;
						 }
						if(states[0] == true)
						{
							 lang+="Arabic,";
							txtSettingsDes.setText("[" + lang + "]");
						}
							if(states[1] ==true)
							{
								lang+="Urdu,";
								txtSettingsDes.setText("[" + lang + "]");
							}
							if(states[2] == true)
							{
								lang+="English,";
								txtSettingsDes.setText("[" + lang + "]");
							}
					}else if(position == 14){
						layout.setLayoutParams(lp);
						layout.setBackgroundColor(Color.parseColor("#503c30"));
						txtSettings.setTextColor(Color.parseColor("#FFFFFF"));
						txtSettings.setGravity(Gravity.CENTER_VERTICAL);
						txtSettings.setTypeface(Typeface.DEFAULT_BOLD);
						txtSettings.setTextSize(15);
						txtSettingsDes.setVisibility(View.GONE);
						imgIcon.setVisibility(View.GONE);
					} else if(position > 14){
						layout.setBackgroundColor(Color.parseColor("#000000"));
						txtSettings.setVisibility(View.GONE);
						txtSettingsDes.setVisibility(View.GONE);
						imgIcon.setVisibility(View.GONE);
						chekedTV.setVisibility(View.VISIBLE);
						chekedTV.setTypeface(trnsFont);
               			if(position == 15){
               				chekedTV.setText(settingItems[15]);
               				// Checked only while full screen is the stored flag.
               				if(hideBar == WindowManager.LayoutParams.FLAG_FULLSCREEN){
               					chekedTV.setChecked(true);
               				}
               			} 
               			else if(position == 16){
               				chekedTV.setText(settingItems[16]);
	               			if(surahSlider == 1){
	           					chekedTV.setChecked(true);
	           				}
               			}
               			else if(position == 17){
               				chekedTV.setText(settingItems[17]);
	               			if(Usmanic.bHideQuranBar == true){
	               				chekedTV.setChecked(true);
	               			}
               			}
               			else if(position == 18){
               				chekedTV.setText(settingItems[18]);
	               			if(Usmanic.bScreenTimeOut){
	               				chekedTV.setChecked(true);
	               			}
               			}else if(position == 19){
               				layout.setLayoutParams(lp);
                            txtSettings.setVisibility(View.VISIBLE);
               				layout.setBackgroundColor(Color.parseColor("#503c30"));
               				txtSettings.setTextColor(Color.parseColor("#FFFFFF"));
               				txtSettings.setTypeface(Typeface.DEFAULT_BOLD);
               				txtSettings.setTextSize(15);
               				txtSettings.setGravity(Gravity.CENTER_VERTICAL);
               				txtSettingsDes.setVisibility(View.GONE);
               				chekedTV.setVisibility(View.GONE);
               				imgIcon.setVisibility(View.GONE);
               			}
	             	 
              		else if(position == 20){
              			chekedTV.setText(settingItems[20]);
              	 	   if(fixed){
              	 		   chekedTV.setChecked(true);
              	  		
                      }
                 }else if(position == 21){
                	 chekedTV.setText(settingItems[21]);
              	  if(fixed){
              		  chekedTV.setEnabled(true);
              		  if(orientation == 1){
              		   chekedTV.setChecked(true);
              		  }
              	  }else{
              		  chekedTV.setEnabled(false);
              	  }
              	  }
              	
               	 			}
				return row;
			}
		}
	    @Override
	    public void downloadResponse(int status) {
			Log.v("downloadResponse", "status" + status);
			if(status == 2){
				Usmanic.isSettingsChanged = true;
            	Usmanic.langName = arrTranslations[transID];
            	ListAdapter mListAdapter = new ListAdapter(Settings.this, R.layout.menu, settingItems);
                listSettings.setAdapter(mListAdapter);
                dwn = null;
			}else if(status == 4){
				dwn = null;
				Toast.makeText(Settings.this, "Error in Network Connection", Toast.LENGTH_LONG).show();
			}else if(status == 3){
				dwn = null;
			}
	    }
	    /**
	     * Linear search that compares whole ARGB ints, so only fully opaque colors can match;
	     * anything else, such as a half-transparent red, returns 0.
	     */
	    int GetColorIndex(int value)
	    {
		for (int i = 0; i < colorValues.length; i++)
		    if (value == Color.argb(255, colorValues[i][0], colorValues[i][1],
		    	    colorValues[i][2]))
		    	return i;
		return 0;
		}

}
