/*
 * Draws the help page: a title, the '@'-separated help_content lines centred one per row, and a
 * short bar under the title; touches have no effect, and resizetext fits a paint's text size to a
 * width.
 */
package ci.jumpingjellyheroes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class Help_screen {

	static Paint abtpaint = new Paint();
	static Paint rectpaint = new Paint();

	public static void draw(Canvas canvas) {

		Menu_Screen.Draw_Bitmap(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight, canvas, GameCanvas.bg[5], null);

		abtpaint.setTextSize((GameCanvas.screenWidth * 0.15f));
		abtpaint.setARGB(255, 0, 0, 0);
		abtpaint.setTypeface(GameCanvas.type3);
		abtpaint.setFilterBitmap(true);
		abtpaint.setSubpixelText(true);
		abtpaint.setAntiAlias(true);

		rectpaint.setColor(Color.BLACK);
		rectpaint.setSubpixelText(true);
		rectpaint.setAntiAlias(true);

		canvas.drawText(GameCanvas.newContext.getString(R.string.help_text),
				(GameCanvas.screenWidth / 2f) - abtpaint.measureText(GameCanvas.newContext.getString(R.string.help_text))
						/ 2, (float) (GameCanvas.screenHeight * 0.2), abtpaint);

		String stringToDraw = GameCanvas.newContext.getString(R.string.help_content);
		String[] strLines = stringToDraw.split("@");

		// Each row adds one line height to yoffset and is drawn at 0.85 of it, so starting from
		// 0.32 * sh the first baseline sits near 0.272 * sh plus 0.85 of a line height.
		float yoffset = (float) (GameCanvas.screenHeight * 0.32);

		abtpaint.setTextSize((float) (GameCanvas.screenWidth * 0.07));

		for (int i = 0; i < strLines.length; i++) {

			yoffset += -abtpaint.ascent() + abtpaint.descent();
			canvas.drawText(strLines[i], GameCanvas.screenWidth / 2f - (abtpaint.measureText(strLines[i]) / 2),
					(float) (yoffset * 0.85), abtpaint);

		}

		// The bar spans 0.35 to 0.65 of the width, just under the title's baseline at 0.2 * sh.
		canvas.drawRect(0.35f * GameCanvas.screenWidth, 0.220f * GameCanvas.screenHeight, 0.65f * GameCanvas.screenWidth, 0.230f
				* GameCanvas.screenHeight, rectpaint);

	}

	public static void ontouch(MotionEvent ev) {

		switch (ev.getAction()) {

		case MotionEvent.ACTION_DOWN:

			ev.getX();
			ev.getY();

			break;

		case MotionEvent.ACTION_UP:

			break;

		case MotionEvent.ACTION_MOVE:

			break;

		}

	}

	/**
	 * Steps p's text size by 0.1 until s measures at most 0.9 * width when it is too wide, or at
	 * least 0.8 * width when it is too narrow, and returns the new size, which p keeps. t_size
	 * should be p's current size, because the first step sets p to t_size plus or minus 0.1.
	 */
	public static float resizetext(float t_size, float width, Paint p, String s) {

		if (p.measureText(s) > width * 0.9) {

			while (p.measureText(s) > width * 0.9) {
				t_size = (float) (t_size - 0.1);
				p.setTextSize(t_size);
			}

			return t_size;

		} else if (p.measureText(s) < width * 0.8) {

			while (p.measureText(s) < width * 0.8) {
				t_size = (float) (t_size + 0.1);
				p.setTextSize(t_size);
			}
		}

		return t_size;

	}

}
