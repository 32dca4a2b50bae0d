/*
 * Draws the main menu and turns taps on it into screen changes by setting GameCanvas flags. draw
 * stretches one background image over the screen and, while ispanel is set, draws Panel on top of
 * it. ontouch remembers where a touch went down. On release, clicked hit-tests that down point
 * against areas given as fractions of the screen size: play, more games, about, help and the
 * character panel. clicked ignores taps while the panel is open.
 */
package ci.jumpingjellyheroes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;

import utility.Defaultdata;

public class Menu_Screen {

	static int framecount;
	static RectF dst;
	static Rect src;
	static Paint paint = new Paint();
	
	static int angle1 = 0;
	public static boolean ispanel = false;
	
	/**
	 * Touch-down position. clicked uses this rather than the release point, so a drag that ends
	 * elsewhere still counts where it started.
	 */
	static float x,y;
	
	public static void draw(Canvas canvas){

		paint.setColor(Color.WHITE);
		paint.setTextSize(GameCanvas.screenWidth*0.05f);
	    paint.setTypeface(GameCanvas.type3);
	    paint.setSubpixelText(true);
	    paint.setAntiAlias(true);
	    
		// Background bg[6] is scaled to fill the whole screen; a null paint draws it with default
		// settings.
		Draw_Bitmap(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight, canvas, GameCanvas.bg[6],null);

		// Panel is drawn after the background, so it overlays the menu.
		if(ispanel){
			Panel.draw(canvas);
		}
			
	}
	
	public static void ontouch(MotionEvent motionEvent){
		switch(motionEvent.getAction()){
		
		
		  case MotionEvent.ACTION_DOWN : 
			                         x = motionEvent.getX();
			                         y = motionEvent.getY();
			                         
			                         break;
			                        
		   
		  case MotionEvent.ACTION_UP : 
			                       clicked(x,y);
			                       break;
		       
			}
		
	}
	
	private static void clicked(float x, float y){
		
		// Buttons react only while the panel is closed.
		if(!ispanel){
//		play
		if((x>=GameCanvas.screenWidth*.33f && x<=GameCanvas.screenWidth*.63f)&&
			(y>=GameCanvas.screenHeight*.70f && y<=GameCanvas.screenHeight*.87f)){
			// On a 1000×2000 screen the play area spans x 330–630 and y 1400–1740. A tap there
			// leaves the menu and starts play with the saved character.
			GameCanvas.menu = false;
			GameCanvas.gameplay = true;
			Gamescreen.image = MainActivity.img;
		}
		
//		more games
		if((x>=GameCanvas.screenWidth*.82f && x<=GameCanvas.screenWidth*.97f)&&
				(y>=GameCanvas.screenHeight*.61f && y<=GameCanvas.screenHeight*.70f)){
			Intent it = new Intent(Intent.ACTION_VIEW,Uri.parse(Defaultdata.defaultUrl));
			GameCanvas.newContext.startActivity(it);		
		}
//		about		
		
		if((x>=GameCanvas.screenWidth*.82f && x<=GameCanvas.screenWidth*.97f)&&
			(y>=GameCanvas.screenHeight*.51f && y<=GameCanvas.screenHeight*.605f)){
				// About, more games, help and panel are stacked top to bottom in one right-hand
				// column from 0.82W to 0.97W; about covers y 0.51–0.605.
				GameCanvas.menu = false;
				GameCanvas.aboutpage = true;
		}		
		
//		help
		if((x>=GameCanvas.screenWidth*.82f && x<=GameCanvas.screenWidth*.97f)&&
				(y>=GameCanvas.screenHeight*.71f && y<=GameCanvas.screenHeight*.80f)){
					GameCanvas.menu = false;
					GameCanvas.helppage = true;
			}
			
//		character panel
		if((x>=GameCanvas.screenWidth*.82f && x<=GameCanvas.screenWidth*.97f)&&
				(y>=GameCanvas.screenHeight*.81f && y<=GameCanvas.screenHeight*.90f)){
					// Opening the panel keeps the menu flag set; Menu_Screen.draw then draws Panel
					// each frame.
					ispanel = true;
			}
		
		// Music is started on every tap outside the panel while Gamescreen.soundoff is 0.
		if(Gamescreen.soundoff==0){
			GameCanvas.mp.start();
			GameCanvas.mp.setLooping(true);
		}
	}
	}
	
	
	public static void Draw_Bitmap(float left,float top,float right, float bottom,Canvas canvas,Bitmap object,Paint paint){
		// The whole bitmap is scaled into the destination box, so its aspect ratio follows the
		// box, not the image.
		Rect src = new Rect(0,0,object.getWidth(),object.getHeight());
		RectF dst = new RectF(left, top, right,bottom);
		canvas.drawBitmap(object,src,dst,paint);
		}
	
	
}
