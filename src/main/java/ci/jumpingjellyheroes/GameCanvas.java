/*
 * Hosts the game's drawing surface. The constructor records the display size, builds the splash
 * screen, prepares sounds and music, and decodes bitmaps and typefaces into static fields that the
 * screen classes read. Creating the surface starts a GameThread, and destroying it stops that
 * thread and waits for it to end. onDraw and onTouchEvent both choose a single screen by testing
 * static boolean flags in a fixed order, and onDraw also sets the visibility of the top and bottom
 * ads for that screen.
 */
package ci.jumpingjellyheroes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import utility.GameThread;
import utility.SplashScreen;

/**
 * Jumping Jelly Heroes
 * Game surface: loads the resources and hands drawing and touches to the current screen.
 */
public class GameCanvas extends SurfaceView implements SurfaceHolder.Callback{
	/**
	 * These are static so screen classes can reach them without an instance; a class that reads
	 * them in its own static initialisers, as Animation_Berry does, needs this constructor to have
	 * run first.
	 */
	public static Bitmap fsprite,fruit,block, blockg,blockr, stick, panelnew,glow,dull,cs,topadd,scorebtn;
	 public GameThread thread;
	 
	 public static Typeface type1,type2,type3,type4;
     public static Bitmap[] character = new Bitmap[20];
	 public static Bitmap[] stand = new Bitmap[5];
	 public static Bitmap[] bg = new Bitmap [8];
	 public static Bitmap[] schar = new Bitmap [10];
	 public static Bitmap[] schar2 = new Bitmap [10];
     public static Bitmap[] volume = new Bitmap[2];
     public static Bitmap[] leaf = new Bitmap[2];
     public static Bitmap sphere,score,scoreb,gameover;
     /**
      * onDraw and onTouchEvent test these in a fixed order, so if more than one is true only the
      * first one checked takes effect; splash comes first in onDraw.
      */
     public  static boolean issplashscreen = true,menu= false,aboutpage = false,helppage=false,MoregamesPage=false,ScorePage=false, pausepage=false;
     public  static boolean gameplay=false;
     public static MediaPlayer mp;
     public static Gamescreen  gamescreen;
     public static boolean gamefinish = false;
     /**
      * Filled in once by the constructor, in pixels; the screen classes size and place everything
      * as fractions of these two values.
      */
     public static  float screenHeight, screenWidth;
     private SplashScreen splashobj;

     public GameCanvas (Context context, AttributeSet attrs) {
    	 super(context, attrs);
    	 getHolder().addCallback(this);
		 getHolder().setFormat(PixelFormat.RGBA_8888);
    	 setFocusable(true);
		 newContext = context;
		 
		 
		 // The display size is read before the splash screen is built, because SplashScreen
		 // receives both values in its constructor.
		 DisplayMetrics dm = context.getResources().getDisplayMetrics();
		 screenHeight = dm.heightPixels;
		 screenWidth = dm.widthPixels;
		 splashobj = new SplashScreen(context, screenWidth, screenHeight); 

	     // initSounds gets the context before loadSounds runs, and that order is kept here.
	     SoundManager.getInstance();
		 SoundManager.initSounds(context);
		 SoundManager.loadSounds();
			 
		 // MediaPlayer.create returns null if the player cannot be created, so mp can be null.
		 mp = MediaPlayer.create(context, R.raw.backgroundsound);
		 block = BitmapFactory.decodeResource(getResources(), R.drawable.stump);
		 blockg = BitmapFactory.decodeResource(getResources(), R.drawable.green);
		 blockr = BitmapFactory.decodeResource(getResources(), R.drawable.red);
		 stick = BitmapFactory.decodeResource(getResources(), R.drawable.stick);
		 fruit = BitmapFactory.decodeResource(getResources(), R.drawable.star);
		 fsprite = BitmapFactory.decodeResource(getResources(), R.drawable.starcollect);
	
	     // bg[1] and bg[4] decode the same resource into two separate bitmaps; the about page
	     // draws bg[5].
	     bg[0] = BitmapFactory.decodeResource(getResources(), R.drawable.bg1);
		 bg[1] = BitmapFactory.decodeResource(getResources(), R.drawable.bg2);
		 bg[2] = BitmapFactory.decodeResource(getResources(), R.drawable.bg3);
		 bg[3] = BitmapFactory.decodeResource(getResources(), R.drawable.bg4);
		 bg[4] = BitmapFactory.decodeResource(getResources(), R.drawable.bg2);
		 bg[5] = BitmapFactory.decodeResource(getResources(), R.drawable.bg6);
		 bg[6]= BitmapFactory.decodeResource(getResources(), R.drawable.mainpage);
		 bg[7]= BitmapFactory.decodeResource(getResources(), R.drawable.gameover);

	

		 // Slots 15 to 19 are never filled and stay null.
		 character[0] = BitmapFactory.decodeResource(getResources(), R.drawable.char1);
		 character[1] = BitmapFactory.decodeResource(getResources(), R.drawable.char2);
		 character[2] = BitmapFactory.decodeResource(getResources(), R.drawable.char3);
		 character[3] = BitmapFactory.decodeResource(getResources(), R.drawable.char4);
		 character[4] = BitmapFactory.decodeResource(getResources(), R.drawable.char5);
		 character[5] = BitmapFactory.decodeResource(getResources(), R.drawable.char6);
		 character[6] = BitmapFactory.decodeResource(getResources(), R.drawable.char7);
		 character[7] = BitmapFactory.decodeResource(getResources(), R.drawable.char8);
		 character[8] = BitmapFactory.decodeResource(getResources(), R.drawable.char9);
		 character[9] = BitmapFactory.decodeResource(getResources(), R.drawable.char10);
		 character[10] = BitmapFactory.decodeResource(getResources(), R.drawable.char11);
		 character[11] = BitmapFactory.decodeResource(getResources(), R.drawable.char12);
		 character[12] = BitmapFactory.decodeResource(getResources(), R.drawable.char13);
		 character[13] = BitmapFactory.decodeResource(getResources(), R.drawable.char14);
		 character[14] = BitmapFactory.decodeResource(getResources(), R.drawable.char16);



		 scoreb = BitmapFactory.decodeResource(getResources(), R.drawable.score3);
		 score = BitmapFactory.decodeResource(getResources(), R.drawable.score2);
		 volume[0] = BitmapFactory.decodeResource(getResources(), R.drawable.volume);
		 volume[1] = BitmapFactory.decodeResource(getResources(), R.drawable.mute);

		 leaf[0] = BitmapFactory.decodeResource(getResources(), R.drawable.leaf1);
		 leaf[1] = BitmapFactory.decodeResource(getResources(), R.drawable.leaf2);

		 // Only indices 0 to 4 of schar are filled, and indices 5 to 9 stay null.
		 schar[0] = BitmapFactory.decodeResource(getResources(), R.drawable.s1);
		 schar[1] = BitmapFactory.decodeResource(getResources(), R.drawable.s2);
		 schar[2] = BitmapFactory.decodeResource(getResources(), R.drawable.s3);
		 schar[3] = BitmapFactory.decodeResource(getResources(), R.drawable.s4);
		 schar[4] = BitmapFactory.decodeResource(getResources(), R.drawable.s5);
		 
		 // Indices 4 to 8 each decode stump1 on their own, giving five separate bitmaps, and index
		 // 9 stays null.
		 schar2[0] = BitmapFactory.decodeResource(getResources(), R.drawable.ss1);
		 schar2[1] = BitmapFactory.decodeResource(getResources(), R.drawable.ss2);
		 schar2[2] = BitmapFactory.decodeResource(getResources(), R.drawable.ss3);
		 schar2[3] = BitmapFactory.decodeResource(getResources(), R.drawable.ss4);
		 schar2[4] = BitmapFactory.decodeResource(getResources(), R.drawable.stump1);
		 schar2[5] = BitmapFactory.decodeResource(getResources(), R.drawable.stump1);
		 schar2[6] = BitmapFactory.decodeResource(getResources(), R.drawable.stump1);
		 schar2[7] = BitmapFactory.decodeResource(getResources(), R.drawable.stump1);
		 schar2[8] = BitmapFactory.decodeResource(getResources(), R.drawable.stump1);
		 
		 panelnew = BitmapFactory.decodeResource(getResources(), R.drawable.panelnew);
		 glow = BitmapFactory.decodeResource(getResources(), R.drawable.glow);
		 dull =  BitmapFactory.decodeResource(getResources(), R.drawable.noglow);

		 cs =BitmapFactory.decodeResource(getResources(), R.drawable.comingsoon);
		 topadd = BitmapFactory.decodeResource(getResources(), R.drawable.topadd);
		 scorebtn = BitmapFactory.decodeResource(getResources(), R.drawable.test);


		// Typeface.createFromAsset throws a RuntimeException when the asset cannot be found, which
		// would abort construction of the view.
		type3 = Typeface.createFromAsset(context.getAssets(),"CevicheOneRegular.otf");
		type1 = Typeface.createFromAsset(context.getAssets(),"BackIssuesBB_reg.otf");
		type2 = Typeface.createFromAsset(context.getAssets(),"ALHAMBRA.TTF");
		type4=  Typeface.createFromAsset(context.getAssets(),"Chunq.ttf");
		// Gamescreen is created after every bitmap, typeface and screen size has been set, so
		// anything its constructor reads from these statics is already loaded.
		gamescreen = new Gamescreen();
    }
	public static Context newContext;
	
     
     /**
      * Size changes are ignored, so screenWidth and screenHeight keep the values read in the
      * constructor.
      */
     public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
     }

     public void surfaceCreated(SurfaceHolder holder) {
        // A new thread is made on each surface creation because a Java Thread cannot be started a
        // second time after it has finished.
        thread = new GameThread(getHolder(), this);
        thread.setRunning(true);  
        thread.start();          
     }

     public void surfaceDestroyed(SurfaceHolder holder) {
        // join is retried after an interruption, so this method returns only once the thread has
        // ended and it can no longer draw to the surface being released.
        boolean retry = true;
        thread.setRunning(false);                // tell thread to stop
        while (retry) {
           try {
              thread.join();           // wait for thread to finish
              retry = false;
           } catch (InterruptedException e) {
           }
        }
     }
    

     /*
     * Handling all draw functions here.
     */
     
     public void onDraw(Canvas canvas) {
    	 super.onDraw(canvas);
    	 // Any exception thrown while drawing a screen is caught and discarded, so that frame
    	 // simply ends early with nothing reported.
    	 try{
    		//Handling all the  type of the form Main,about,help,gameplay
    		if(issplashscreen)
    		{
    			// While issplashscreen is true no other screen is drawn and both ads are hidden;
    			// each later branch hides the top ad and shows the bottom ad.
    			splashobj.SplashCanvas(canvas, screenWidth, screenHeight);
    			MainActivity.adService.isTopAdVisible(false);
        		MainActivity.adService.isBottomAdVisible(false);
    		}
    		else if(menu){
        		// If no flag is true, nothing is drawn and the ad visibility keeps its last
        		// setting.
        		Menu_Screen.draw(canvas);
        		MainActivity.adService.isTopAdVisible(false);
        		MainActivity.adService.isBottomAdVisible(true);
        	 }else if(aboutpage){
        		About_screen.draw(canvas);
        		MainActivity.adService.isTopAdVisible(false);
        		MainActivity.adService.isBottomAdVisible(true);
        	 }else if(helppage){
        		 Help_screen.draw(canvas);
        		 MainActivity.adService.isTopAdVisible(false);
        		 MainActivity.adService.isBottomAdVisible(true);
        	 }else if(gameplay){

       		 	 Gamescreen.draw(canvas);
       		 	 MainActivity.adService.isTopAdVisible(false);
				 MainActivity.adService.isBottomAdVisible(true);

        	 }
    	 }catch(Exception e){}
    	}
 
     /**
      * Synchronized on this view; touches during the splash screen, or with no flag set, are
      * ignored but still consumed.
      */
     @Override
     public synchronized boolean onTouchEvent(MotionEvent event) {
    	 if(menu)
    	 {
    		 // While the menu's panel is open, touches go to Panel instead of Menu_Screen.
    		 if(Menu_Screen.ispanel)
        	 {
        		 Panel.ontouch(event);
        	 }
        	 else
        	 {
        		 Menu_Screen.ontouch(event);
        	 }
    	 }
    	 else if(helppage){
    		 Help_screen.ontouch(event);
    	 }
    	 else if (aboutpage){
    		 About_screen. ontouch(event);
    	 }
    	 else if(gameplay)
    	 {
        	Gamescreen.ontouch(event);
    	 }
        // Returning true claims the whole gesture, so the view keeps getting the move and up
        // events that follow a down.
        return true;
  	}
}
