/*
 * Hosts the game as a full-screen Android activity and keeps its progress in static fields that
 * the menu, panel and game screens read and change directly. onCreate attaches the ad view, calls
 * Defaultdata.store and then loads saved progress with getState. saveState writes progress back on
 * pause, on leaving gameplay with the back key, and before exit. The back key steps from a
 * sub-screen to the menu by flipping GameCanvas flags, closes the character panel, or asks to
 * quit. Ads and music are started in onResume and stopped in onPause.
 */
package ci.jumpingjellyheroes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.common.api.GoogleApiClient;

import tg.basegame.BaseGameActivity;

import utility.AdService;
import utility.Defaultdata;

public class MainActivity extends BaseGameActivity{
 	
	private String UserAgent ;
	RelativeLayout rl;
	/**
	 * Set to the running instance in every onCreate, so static code can reach the activity.
	 */
	static MainActivity mainactivity;
	public static AdService adService;
	AudioManager audio;
	public static long bestscr=0;
	/**
	 * Lock flag per character slot: 0 means unlocked and anything else locked, so only slot 0
	 * starts unlocked. It is saved under the openlevel key as a comma string.
	 */
	public static int []open={0,1,1,1,1,1,1,1,1,1};
	public static int bestlvl=0;
	/**
	 * Index of the chosen character, copied into Gamescreen.image when play starts.
	 */
	public static int img=0;
	/**
	 * Berries available to spend; Panel subtracts target[slot] from this when a character is
	 * bought.
	 */
	public static int berrycounter = 0;
	/**
	 * Stays null until a sign-in succeeds.
	 */
	static GoogleApiClient googleClient;
	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			mainactivity = this;
			// Full-screen and keep-screen-on flags are set before setContentView, so the layout is
			// created without the status bar.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
			                          WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			setContentView(R.layout.activity_main);
			audio = (AudioManager)getSystemService(AUDIO_SERVICE);
			rl = findViewById(R.id.rl);
			adService=new AdService();
			// The ad view goes into the rl container, so setContentView must run first or
			// findViewById would not find it.
			adService.addView(this, rl,true,true,Defaultdata.cid,172,true);
			Defaultdata.store(getApplicationContext());
			// getState only overwrites fields whose keys exist, so on a first run the static
			// defaults above stay in place.
			getState();
			
			
		}
	public void getState(){
		// Preferences are private to this activity. Every value is stored as a String and parsed
		// back, so a non-numeric stored value throws NumberFormatException.
		SharedPreferences pref = getPreferences(MODE_PRIVATE);	
	    if(pref.contains("bestscore"))
	            bestscr = Integer.parseInt(pref.getString("bestscore", null));
	    if(pref.contains("bestlevel"))
            bestlvl = Integer.parseInt(pref.getString("bestlevel", null));
	    if(pref.contains("img"))
            img = Integer.parseInt(pref.getString("img", null));
	    if(pref.contains("bcnt"))
            berrycounter = Integer.parseInt(pref.getString("bcnt", null));
	    if(pref.contains("openlevel")){
	        // The parsed array replaces the whole array, so its length follows what was saved.
	        open = new Savearray().getIntArray(pref.getString("openlevel", null));
	    }
	}
	
	public void saveState()
	{
        SharedPreferences pref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("bestscore", String.valueOf(bestscr));
        edit.putString("bestlevel", String.valueOf(bestlvl));
        edit.putString("img", String.valueOf(img));
        edit.putString("bcnt", String.valueOf(berrycounter));
        // The four scalars are committed first; the lock array, for example "0,1,1,1,1,1,1,1,1,1"
        // for the defaults, is added and committed in a second write.
        edit.commit();
        edit.putString("openlevel", new Savearray().saveStateArray(open));
        edit.commit();     
     
	}
	
	
	@Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) 
	    {  
	        // Only the first down event of a back press is handled, so holding the key does not
	        // step back through several screens.
	        if(keyCode == KeyEvent.KEYCODE_BACK                                           
	             && event.getRepeatCount() == 0) 
	        {        
	        		           	
	        	    // The flags are tested in this order and only the first raised one is cleared,
	        	    // so at most one screen is left per press.
	        	    if(GameCanvas.aboutpage)
	        	    {
	        	    	GameCanvas.aboutpage = false;
	        	    	GameCanvas.menu = true;
	        	    } 
	        	    
	        	    else if(GameCanvas.helppage)
	        	    {
	        	    	GameCanvas.helppage = false;
	        	    	GameCanvas.menu = true;
	        	    }
	        	    else if(GameCanvas.gameplay)
	        	    {
	        	    	GameCanvas.gameplay= false;
	        	    	GameCanvas.menu = true;
	        	    	// Leaving gameplay is the only back-key branch that also saves progress.
	        	    	saveState();
	        	    }
	        	   
	        	    
	        	    else if(GameCanvas.ScorePage)
	    		    {
	        	    	GameCanvas.ScorePage= false;
	        	    	GameCanvas.menu = true; 
	    		    }	
	    		    
	    		
			        else if(GameCanvas.menu) 	{
			        	
			        	// With the character panel open, back only closes it; the exit dialog
			        	// waits for the next press.
			        	if(Menu_Screen.ispanel){
			        		Menu_Screen.ispanel = false;
			        	}
			        	else{

			        	AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
			        	alertbox.setTitle("Jumpin Jelly Heroes");
			        	alertbox.setIcon(R.drawable.icon2);
			        	// Not cancelable, so back or a tap outside cannot dismiss it and one of
			        	// the three buttons must be chosen.
			        	alertbox.setCancelable(false);
			        	alertbox.setMessage(GameCanvas.newContext.getString(R.string.exit_text));
			        	
			        	alertbox.setPositiveButton(GameCanvas.newContext.getString(R.string.yes_text), new DialogInterface.OnClickListener() 
			        	{
			    	        public void onClick(DialogInterface arg0, int arg1) 
			    	        {
			    	        	 exit();
			    	        	
			    	        }
			    	    });
			    		
			        	alertbox.setNeutralButton(GameCanvas.newContext.getString(R.string.rate_text), new DialogInterface.OnClickListener() 
			        	{
			        	        public void onClick(DialogInterface arg0, int arg1) 
			        	        {
			        	        	// Opens Defaultdata.RateUrl with whatever app handles the view
			        	        	// intent, then quits the game.
			        	        	Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Defaultdata.RateUrl));
		        	        		startActivity(marketIntent);
		        	        		exit();
			        	        	
			        	        }
			        	    }); 
			        	
			    		// No has an empty handler, so the dialog just closes and the menu stays.
			    		alertbox.setNegativeButton(GameCanvas.newContext.getString(R.string.no_text), new DialogInterface.OnClickListener() 
			    		{
			    	        public void onClick(DialogInterface arg0, int arg1) 
			    	        {
			    	        	
			    	        }
			    	    });
			    		
			    		alertbox.show();
			        }
			        }	
	        	
	        } 
	        
	        else if(keyCode==KeyEvent.KEYCODE_VOLUME_UP) {
				// This method returns true for every key, so the system's own volume handling is
				// skipped. Both volume keys therefore adjust the music stream here and show the
				// volume UI.
				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			}
			 else if(keyCode==KeyEvent.KEYCODE_VOLUME_DOWN) {
				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			}
	        	
	    	return true;
	    }
	
	public void exit(){
		// Progress is saved before finish, because System.exit then ends the whole process and no
		// later lifecycle callback can be counted on.
		saveState();
		finish();
	    System.exit(0);
	}

	
	@Override
	protected void onResume() {
	  	
		super.onResume();
		
		// Ads restart on each resume, pairing with StopAdService in onPause.
		adService.StartAdService();
		// Music restarts only when Gamescreen.soundoff is 0.
		if(Gamescreen.soundoff == 0){
			GameCanvas.mp.start();
			GameCanvas.mp.setLooping(true);
		}
	}

	
	@Override
	protected void onPause() {
	  	
		super.onPause();
		adService.StopAdService();
		try{
			// Any exception from pausing the player is swallowed, so saveState below still runs.
			GameCanvas.mp.pause();
			}catch (Exception e) {
			}
		saveState();
	}

	@Override
	protected void onStart() {
	  
		super.onStart();
	}
	 
	@Override
	protected void onStop() {
	  
		super.onStop();
		
	}

	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
		// Keeps the client from getApiClient in the static googleClient; a failed sign-in leaves
		// it unchanged.
		googleClient = getApiClient();
	}
	
}
