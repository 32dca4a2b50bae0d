/*
 * Draws the about page: a full-screen background, a centred heading with a thin bar beneath it,
 * and the info text split at newlines with each line centred. Both paints are static and are set
 * up again on every draw call, so their sizes follow GameCanvas.screenWidth.
 */
package ci.jumpingjellyheroes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

public class About_screen {
	static Paint abtpaint = new Paint();
	static Paint infoPaint = new Paint();
	static String infotext = "Jumping Jelly Heroes\n Powered by \n Example Games \n Copyright\u00a9 2014-2015 ";

	public static void draw(Canvas canvas){
		// Text sizes are fractions of screen width: on a 1080-pixel-wide screen the heading is 162
		// px and the info text 86.4 px.
		abtpaint.setTextSize(GameCanvas.screenWidth  * 0.15f);
		abtpaint.setARGB(255, 0, 0, 0);
		abtpaint.setTypeface(GameCanvas.type3);
		abtpaint.setFilterBitmap(true);
		abtpaint.setSubpixelText(true);

		infoPaint.setTextSize(GameCanvas.screenWidth  * 0.08f);
		infoPaint.setARGB(255, 0, 0, 0);
		infoPaint.setTypeface(GameCanvas.type3);
		infoPaint.setFilterBitmap(true);
		infoPaint.setSubpixelText(true);
		infoPaint.setAntiAlias(true);
		infoPaint.setStrokeWidth(GameCanvas.screenWidth * 0.005f);

		Draw_Bitmap(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight, canvas, GameCanvas.bg[5],null);
		canvas.drawRect(0.33f * GameCanvas.screenWidth, .23f * GameCanvas.screenHeight,.67f * GameCanvas.screenWidth, .24f * GameCanvas.screenHeight, infoPaint); 
		canvas.drawText("About ", (GameCanvas.screenWidth * 0.5f) - abtpaint.measureText("About") / 2, GameCanvas.screenHeight * 0.22f, abtpaint);
		String[] lines = infotext.split("\n");  

		for(int i  = 0; i <lines.length; i++){
			canvas.drawText(lines[i],  GameCanvas.screenWidth/2 - infoPaint.measureText(lines[i]) / 2, GameCanvas.screenHeight* 0.32f + ((GameCanvas.screenWidth * 0.12f)*i), infoPaint);
		}
	}   

	/**
	 * scalax and scalay are the right and bottom edges, not a width and height; the whole bitmap
	 * is stretched into that box.
	 */
	public static void Draw_Bitmap(float x, float y, float scalax, float scalay, Canvas canvas, Bitmap bitmap_name,Paint p){

		Rect  src = new  Rect(0, 0, bitmap_name.getWidth(), bitmap_name.getHeight());
		RectF dst = new RectF(x,y,scalax,scalay);
		canvas.drawBitmap(bitmap_name, src, dst, p);	
	}


	public static void ontouch(MotionEvent event){	

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			float x= event.getX();
			float y= event.getY();
			break;
		default:
			break;
		}

	}
}
