/*
 * Draws the character chooser on two side-by-side pages and lets the player swipe between them or
 * pick a character. draw lays out a two-by-two grid on each page and picks each slot's image from
 * MainActivity.open. While issliding is set, draw also moves pos one step per frame until the
 * other page is at rest. ontouch records the down point and starts a slide once a drag covers 0.15
 * of the screen width toward the hidden page. On release, when no slide is running, it passes the
 * down point to clicked2, which starts play with an unlocked character or spends berries to unlock
 * it.
 */
package ci.jumpingjellyheroes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * Two-page character chooser. pos shifts both pages left, page two sits one screen width to the
 * right, and page is the one at rest (0 or 1).
 */
public class Panel {
	/**
	 * Static loop variables; k numbers the slots across both pages within one draw call.
	 */
	static float i,j,ii,jj;
	static int k,page;
	static float x,y;
	static Paint paint = new Paint();
	static float finalpos=200;
	static float pos;
	static float ypos;
	/**
	 * Added to the top edge of every slot, shifting both grids vertically.
	 */
	static float ypos1 = 0;
	static float movex,movey;
	static int count;
	/**
	 * Berry price per slot, indexed like MainActivity.open; for example, slot 2 costs 100.
	 */
	public static int[] target = { 0, 50, 100, 300, 250, 300, 50, 100, 200, 300 };
	/**
	 * True while pos animates between pages; releases select nothing during that time.
	 */
	public static boolean issliding = false;

	
	public static void draw(Canvas canvas){
		// k restarts each frame, so numbering begins at 0 on page one and continues from 4 on page
		// two.
		k= 0;
		
		paint.setColor(Color.WHITE);
		paint.setTextSize(GameCanvas.screenWidth*0.05f);
	    paint.setTypeface(GameCanvas.type3);
	    paint.setSubpixelText(true);
	    paint.setAntiAlias(true);
	    
	    Draw_Bitmap(GameCanvas.screenWidth*0.05f-pos, GameCanvas.screenHeight*0.1f, GameCanvas.screenWidth*0.95f-pos, GameCanvas.screenHeight*0.90f, canvas, GameCanvas.panelnew,paint);

		// Rows start at 0.22H and step 0.30H (0.22, then 0.52; 0.82 is past 0.7), and columns
		// start at 0.13W and step 0.42W (0.13, then 0.55). That gives four slots per page in row
		// order.
		for(i=GameCanvas.screenHeight*0.22f;i<=GameCanvas.screenHeight*0.7f;i+=GameCanvas.screenHeight*0.30f){
			   for(j=GameCanvas.screenWidth*0.13f;j<=GameCanvas.screenWidth*0.60f;j+=GameCanvas.screenWidth*0.42f){
			    // k stays at 3 or below for all four slots here; k still increments, so page two
			    // starts at 4.
			    if(k<=3)
			    {
			    	// A value of 0 picks the schar image; any other value picks schar2.
			    	if(MainActivity.open[k]==0){
			    		Draw_Bitmap(j-pos, i+ypos1, j+GameCanvas.screenWidth*0.30f-pos, i+ypos1+GameCanvas.screenHeight*0.25f, canvas, GameCanvas.schar[k],paint);	
			    	}
			    	else{
			    		Draw_Bitmap(j-pos, i+ypos1, j+GameCanvas.screenWidth*0.30f-pos, i+ypos1+GameCanvas.screenHeight*0.25f, canvas, GameCanvas.schar2[k],paint);
			    	}


			   }
			   k++;
		   }
		  }
		
		// Page dots: on page one the first dot is glow and the second dull, and page two swaps
		// them.
		Draw_Bitmap(GameCanvas.screenWidth*0.38f-pos, GameCanvas.screenHeight*0.80f, GameCanvas.screenWidth*0.38f+GameCanvas.screenWidth*0.06f-pos, GameCanvas.screenHeight*0.80f+GameCanvas.screenWidth*0.06f, canvas, GameCanvas.glow,paint);

		Draw_Bitmap(GameCanvas.screenWidth*0.60f-pos, GameCanvas.screenHeight*0.80f, GameCanvas.screenWidth*0.60f+GameCanvas.screenWidth*0.06f-pos, GameCanvas.screenHeight*0.80f+GameCanvas.screenWidth*0.06f, canvas, GameCanvas.dull,paint);
		
		
		
		
		/** second page of the sliding panel **/
		Draw_Bitmap(GameCanvas.screenWidth*0.05f-pos+GameCanvas.screenWidth, GameCanvas.screenHeight*0.1f, GameCanvas.screenWidth*0.95f-pos+GameCanvas.screenWidth, GameCanvas.screenHeight*0.90f, canvas, GameCanvas.panelnew,paint);
		
		// Same grid shifted right by one screen width, so at pos = W it sits where page one
		// rested; its slots are drawn 0.17H tall instead of 0.25H.
		for(ii=GameCanvas.screenHeight*0.22f;ii<=GameCanvas.screenHeight*0.7f;ii+=GameCanvas.screenHeight*0.30f){
			   for(jj=GameCanvas.screenWidth*0.13f;jj<=GameCanvas.screenWidth*0.60f;jj+=GameCanvas.screenWidth*0.42f){
			    if(k<=7)
			    {
			    	if(MainActivity.open[k]==0){
			    		Draw_Bitmap(jj+GameCanvas.screenWidth-pos, ii+ypos1, jj+GameCanvas.screenWidth*0.30f+GameCanvas.screenWidth-pos, ii+ypos1+GameCanvas.screenHeight*0.17f, canvas, GameCanvas.schar[k],paint);	
			    	}
			    	else{
			    		Draw_Bitmap(jj+GameCanvas.screenWidth-pos, ii+ypos1, jj+GameCanvas.screenWidth*0.30f+GameCanvas.screenWidth-pos, ii+ypos1+GameCanvas.screenHeight*0.17f, canvas, GameCanvas.schar2[k],paint);
			    	}

			   }
			   k++;
		   }
		  }

		// Draws the cs image across the middle of page two, between the grid and the page dots.
		Draw_Bitmap(GameCanvas.screenWidth*0.25f+GameCanvas.screenWidth-pos, GameCanvas.screenHeight*0.65f, GameCanvas.screenWidth*0.75f+GameCanvas.screenWidth-pos, GameCanvas.screenHeight*0.75f, canvas, GameCanvas.cs,paint);
		
		Draw_Bitmap(GameCanvas.screenWidth*0.38f+GameCanvas.screenWidth-pos, GameCanvas.screenHeight*0.80f, GameCanvas.screenWidth*0.38f+GameCanvas.screenWidth*0.06f+GameCanvas.screenWidth-pos, GameCanvas.screenHeight*0.80f+GameCanvas.screenWidth*0.06f, canvas, GameCanvas.dull,paint);

		Draw_Bitmap(GameCanvas.screenWidth*0.60f+GameCanvas.screenWidth-pos, GameCanvas.screenHeight*0.80f, GameCanvas.screenWidth*0.60f+GameCanvas.screenWidth*0.06f+GameCanvas.screenWidth-pos, GameCanvas.screenHeight*0.80f+GameCanvas.screenWidth*0.06f, canvas, GameCanvas.glow,paint);
		
		if(issliding){
			if(page==0){
			 // Each frame moves 0.08W until past the edge, then flips page. For example, with W=1000,
			 // pos stops at 960 after 12 steps. Going back, it returns to 0, which is within 50,
			 // and stops there.
			 if(pos < GameCanvas.screenWidth-GameCanvas.screenWidth*0.05f){
				 pos += GameCanvas.screenWidth*0.08f;
				 
			 }
			 else{
				 // Clearing issliding at rest lets the next release reach clicked2 again.
				 issliding = false;
				 page = 1;	
			 }
			}
			else if(page==1){
			 if(pos > 0 +GameCanvas.screenWidth*0.05f){
				 pos -= GameCanvas.screenWidth*0.08f;
				 
			 }
			 else{
				 issliding = false;
				 page = 0;
			 }
		   }
		}

	}
	
	
	
	
	public static void ontouch(MotionEvent motionEvent){
		switch(motionEvent.getAction()){
	
		  case MotionEvent.ACTION_DOWN : 
			                         x = motionEvent.getX();
			                         y = motionEvent.getY();
			                         break;
		   
		  case MotionEvent.ACTION_UP : 
			                       // Releases during a slide are ignored, so the swipe that
			                       // started the slide cannot also pick a slot.
			                       if(!issliding){
			                       clicked2(x,y);
			                       }
			                       break;

		  case MotionEvent.ACTION_MOVE : 
			  // Swipes are counted only while the menu's panel flag is set.
			  if(Menu_Screen.ispanel){
                 movex = motionEvent.getX();
                 movey = motionEvent.getY();

                 if(page==0){
                   // On page one the finger must move left at least 0.15W from the down point;
                   // with W=1000, a drag from x=800 to 650 or further starts the slide.
                   if((x - movex) >= GameCanvas.screenWidth*0.15f){
                     issliding = true;
                   }
                 }

                 else{
                   // On page two the drag must go right by the same amount.
                   if((movex - x) >= GameCanvas.screenWidth*0.15f){
                     issliding = true;
                   }
                 }

             }
             break;
			   
			   			       		       
		       
			}
		
	}
	
	
	
	/**
	 * Boxes ignore pos because selection only happens at rest. slot = page*4 is the first slot of the
	 * visible page and advances in the same row order as draw.
	 */
	private static void clicked2(float x, float y){
		if(Menu_Screen.ispanel){
			int slot = page*4;
		for(float i=GameCanvas.screenHeight*0.22f;i<=GameCanvas.screenHeight*0.7f;i+=GameCanvas.screenHeight*0.30f){
			for(float j=GameCanvas.screenWidth*0.13f;j<=GameCanvas.screenWidth*0.60f;j+=GameCanvas.screenWidth*0.42f){
				// The hit box is 0.30W wide and 0.25H tall from each slot's top-left corner; its
				// left and top edges are excluded.
				if(x > j && x<=(j+GameCanvas.screenWidth*0.30f) && (y > i && y <= ( i+GameCanvas.screenHeight*0.25f))){
					// An open value of 0 means the slot is already unlocked, so play starts with
					// it directly.
					if( slot <= 4 && MainActivity.open[slot] == 0){
						MainActivity.img = slot;
						GameCanvas.menu = false;
						GameCanvas.gameplay = true;
						Menu_Screen.ispanel = false;
						Gamescreen.image = MainActivity.img;
					}
					else if( slot <= 4 && target[slot] <= MainActivity.berrycounter){
						// Otherwise the price is paid if affordable. With target[2]=100 and 130
						// berries, 30 remain, slot 2 becomes unlocked, and play starts with it.
						MainActivity.berrycounter -= target[slot];
						MainActivity.open[slot] = 0;
						MainActivity.img = slot;
						GameCanvas.menu = false;
						GameCanvas.gameplay = true;
						Menu_Screen.ispanel = false;
						Gamescreen.image = MainActivity.img;
						
					}
				}
				// slot advances for every grid cell, hit or not, so it stays in step with the
				// order used by draw.
				slot++;
			}
		}
	}
}
	

	public static void Draw_Bitmap(float left,float top,float right, float bottom,Canvas canvas,Bitmap object, Paint paint){
		Rect src;
		RectF dst;
		// Scales the full bitmap into the given box, as Menu_Screen.Draw_Bitmap does.
		src = new Rect(0,0,object.getWidth(),object.getHeight());
		dst = new RectF(left, top, right,bottom);
		canvas.drawBitmap(object,src,dst,paint);
		}
}
