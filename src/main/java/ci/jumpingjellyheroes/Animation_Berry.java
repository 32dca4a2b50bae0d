/*
 * Plays a one-shot animation from GameCanvas.fsprite, treated as a strip of 15 equal frames, drawn
 * just left of Gamescreen.xpos. Each draw call advances one frame; frames 0 to 13 are shown, then
 * the Gamescreen flags are cleared and the counters reset.
 */
package ci.jumpingjellyheroes;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

public class Animation_Berry {
	static float sw = GameCanvas.screenWidth;
	static float sh = GameCanvas.screenHeight;
	static float iw = (GameCanvas.fsprite.getWidth()/15);
	static float ih = GameCanvas.fsprite.getHeight();
	static int framecount=0;
	static Rect src;
	static RectF dst;

	static int counter=0;
	public static void  draw(Canvas canvas){
		
		src = new Rect((int)(framecount*iw),0, (int)(framecount*iw+iw), (int)ih);
		if(counter%1==0){
			framecount++;
		}
		counter++;
		dst=new RectF(Gamescreen.xpos-iw,Gamescreen.bpos, Gamescreen.xpos, Gamescreen.bpos+ih);
		canvas.drawBitmap(GameCanvas.fsprite, src, dst, null);
		if(framecount>=14){
			Gamescreen.isanimation=false;
			framecount=0;
			counter=0;
			Gamescreen.isberry=false;
		}
	}
}
