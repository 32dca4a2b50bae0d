/*
 * Keeps falling leaf sprites in four parallel lists that share one index. initialize_values adds
 * up to five leaves above the screen, draw paints each leaf and moves it down, and a leaf that
 * passes 1.1 * sh is removed, with a refill when fewer than four remain; remove_leaves empties the
 * lists.
 */
package ci.jumpingjellyheroes;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Random;

public class Leaves {

	static Random r = new Random();
	public static ArrayList<Float> X_Pos = new ArrayList<Float>();
	public static ArrayList<Float> Y_Pos = new ArrayList<Float>();
	public static ArrayList<Float> Speed = new ArrayList<Float>();
	public static ArrayList<Integer> BitmapValue = new ArrayList<Integer>();
	static int framecount;
	static Rect src;
	static RectF dst;
	static float sw = GameCanvas.screenWidth;
	static float sh = GameCanvas.screenHeight;
	static int i;
	// width of one frame in the 15-frame leaf strip
	static float iw = GameCanvas.leaf[0].getWidth() / 15;
	static float ih = GameCanvas.leaf[0].getHeight();
	static int cnt;

	public static void initialize_values() {

		float SpeedRan, xRan, yran;
		int BitRan;

		int r1 = r.nextInt(6);

		for (int i = 0; i < r1; i++) {

			SpeedRan = r.nextInt(5) + 1;
			BitRan = r.nextInt(2);
			xRan = r.nextInt((int) (sw * 0.8f)) + sw * 0.05f;
			// y lies in [-0.8, 0) * sh, so new leaves start above the visible area and drift in.
			yran = (r.nextInt((int) (sh * 0.8f))) - (sh * 0.8f);

			BitmapValue.add(BitRan);
			X_Pos.add(xRan);
			Y_Pos.add(yran);
			Speed.add(SpeedRan);
		}

	}

	public static void draw(Canvas canvas) {

		// framecount and cnt are shared by all leaves, so the strip advances about once every ten
		// leaf draws rather than once per screen frame, and every leaf shows the same cell.
		for (i = 0; i < X_Pos.size(); i++) {

			try {

				src = new Rect((int) (framecount * iw), 0, (int) ((framecount * iw) + iw), (int) ih);

				if (cnt % 10 == 0) {

					framecount++;

				}

				cnt++;

				dst = new RectF(X_Pos.get(i), Y_Pos.get(i), X_Pos.get(i) + iw, Y_Pos.get(i) + ih);

				canvas.drawBitmap(GameCanvas.leaf[BitmapValue.get(i)], src, dst, null);

				update_leaves(i);

				if (framecount >= 14) {

					framecount = 0;
					cnt = 0;

				}
			} catch (Exception e) {

			}
		}
	}

	private static void update_leaves(int index) {

		float tempy = Y_Pos.get(index);
		// Each leaf falls by its own 1 to 5 pixels plus 0.004 * sh per frame.
		tempy = tempy + Speed.get(index) + sh * 0.004f;
		Y_Pos.set(index, tempy);

		if (Y_Pos.get(index) >= sh + sh * 0.1f) {

			Y_Pos.remove(index);
			X_Pos.remove(index);
			BitmapValue.remove(index);
			Speed.remove(index);
			// Refills happen only here, after a removal, so once the lists are empty nothing is
			// added until initialize_values runs again.
			if (X_Pos.size() < 4) {

				initialize_values();
			}

		}

	}

	public static void remove_leaves() {

		X_Pos.clear();
		Y_Pos.clear();
		BitmapValue.clear();
		Speed.clear();
	}

}
