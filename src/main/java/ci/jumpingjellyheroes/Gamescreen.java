/*
 * Runs one screen of a stick-jump game: each frame draw() paints the scene and advances whatever
 * phase the static flags select, while ontouch() switches phases from touches. A press sets
 * isincrease so the stick grows and charges totalwidth, and the release sets ismovement, after
 * which updatecharacter() lifts ypos, waits a short hang, drops it and scrolls both blocks left. A
 * landing on the second block sets ismovement2, which settles ypos onto it and then calls
 * initialize2() to make that block the first and roll a new one. A fall past the screen sets
 * isgameover, and the game-over screen's touches come back through touched(), while initialize()
 * resets a whole run.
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

import com.google.android.gms.games.Games;

import java.util.Random;

import utility.Defaultdata;

public class Gamescreen {

	static Random r = new Random();
	public static float speed, xstick, ystick1, ystick2;
	static int score = 0, scoresub;

	public static boolean isberry;
	static int image;

	/**
	 * Captured once when the class loads, so GameCanvas must have set its screen size before
	 * Gamescreen is first used; blockw and x3 below are derived from these values too.
	 */
	static float sw = GameCanvas.screenWidth;
	static float sh = GameCanvas.screenHeight;

	public static int bgimg = r.nextInt(5);
	public static float x1, x2, xpos, y1, y2, ypos;
	public static float blockh1, blockh2, blockw = sw * 0.18f;
	public static float gap1;
	static int count, soundoff, framecount, cnt;
	public static float hangstarted;
	static long time1, time2;
	public static boolean isincrease, ismovement, ismovement2, ismovement3;

	/**
	 * totalwidth is the rise still owed to the current jump: it is charged while the stick grows
	 * and spent by updatecharacter, and totalwidth2 only accumulates until the next reset.
	 */
	public static float totalwidth, totalwidth2, berrycredit, releasecount, imgwidth, imgheight;
	public static float x3 = sw;
	static int c, ss1, berrysoundcount, growframes;
	public static float berryroll, berryframe;

	public static boolean isanimation;
	public static float bpos;
	static RectF dst, dst2;
	static Rect src, src2;
	public static float x, y;
	public static boolean isgameover, isplay = true;

	public static float cnt2;

	static Paint textPaint = new Paint(), whitePaint = new Paint(), dimPaint = new Paint();

	public Gamescreen() {

		initialize();
	}

	/**
	 * Resets a whole run: the first block sits at 0.05 * sw, the second is gap1 to its right, both
	 * are 0.2 * sh tall, the character stands on the first block's top and score is zero.
	 * Leaves.initialize_values adds to the leaf lists without clearing them.
	 */
	public static void initialize() {

		image = MainActivity.img;
		bgimg = r.nextInt(5);
		berrycredit = 0;
		blockh1 = sh * 0.2f;
		blockh2 = sh * 0.2f;

		isberry = false;
		isanimation = false;

		// For example, with sw = 1000 this is nextInt(200) + 200, a gap from 200 to 399.
		gap1 = r.nextInt((int) (sw * 0.2f)) + sw * 0.2f;

		y1 = sh - blockh1;
		y2 = sh - blockh2;
		x1 = sw * 0.05f;
		x2 = gap1 + blockw + x1;

		// xpos is the character's fixed horizontal reference at the first block's right edge; the
		// blocks scroll past it instead of the character moving.
		xpos = blockw + x1;
		ypos = y1;

		ystick1 = sh * 0.5f;
		ystick2 = sh * 0.5f;
		xstick = sw * 0.88f;

		count = 0;
		hangstarted = 0;
		totalwidth2 = 0;
		score = 0;

		isgameover = false;
		releasecount = 0;
		berrysoundcount = 0;
		growframes = 0;

		Leaves.initialize_values();

	}

	/**
	 * Draws one frame and advances the game: the paints are reconfigured on every call, the play
	 * layer is drawn only while isplay holds, and the settle, slide and game-over phases follow
	 * outside that check.
	 */
	public static void draw(Canvas canvas) {

		textPaint.setAntiAlias(true);
		textPaint.setFilterBitmap(true);
		textPaint.setTypeface(GameCanvas.type4);
		textPaint.setTextSize(sw * 0.07f);

		whitePaint.setAntiAlias(true);
		whitePaint.setFilterBitmap(true);
		whitePaint.setTypeface(GameCanvas.type2);
		whitePaint.setColor(Color.WHITE);
		whitePaint.setTextSize(sw * 0.07f);

		dimPaint.setColor(Color.BLACK);
		dimPaint.setAlpha(100);
		dimPaint.setTextSize(GameCanvas.screenWidth * 0.06f);
		dimPaint.setStrokeWidth(GameCanvas.screenWidth * 0.012f);
		dimPaint.setAntiAlias(true);
		dimPaint.setTypeface(GameCanvas.type1);

		// Indices 4..9 are single-frame images that use the whole bitmap width; every other index
		// is a 15-frame horizontal strip, so one cell is a fifteenth of the width.
		if (image >= 4 && image <= 9) {

			imgwidth = GameCanvas.character[image].getWidth();
			imgheight = GameCanvas.character[image].getHeight();

		} else {

			imgwidth = GameCanvas.character[image].getWidth() / 15;
			imgheight = GameCanvas.character[image].getHeight();

		}

		Draw_Bitmap(0, 0, sw, sh, canvas, GameCanvas.bg[bgimg], null);

		if (isplay) {

			// The help panel appears only before the first press of a run, while score is 0 and
			// count is still 0; help_content lines are separated by '@'.
			if (score < 1 && count == 0) {

				canvas.drawRoundRect(new RectF(sw * 0.10f, sh * 0.32f, sw * 0.90f, sh * 0.55f), 20, 20, dimPaint);

				String stringToDraw = GameCanvas.newContext.getString(R.string.help_content);
				String[] strLines = stringToDraw.split("@");

				float yoffset = GameCanvas.screenHeight * 0.375f;
				textPaint.setTextSize((float) (GameCanvas.screenWidth * 0.05));

				for (int i = 0; i < strLines.length; i++) {

					// Each line moves the baseline down by one line height (ascent is negative),
					// and the y that is drawn is scaled by 0.95, which slightly tightens the
					// spacing.
					yoffset += -textPaint.ascent() + textPaint.descent();
					textPaint.setColor(Color.WHITE);
					canvas.drawText(strLines[i], GameCanvas.screenWidth / 2f - (textPaint.measureText(strLines[i]) / 2),
							(float) (yoffset * 0.95), textPaint);
					textPaint.setColor(Color.BLACK);

				}

			}

			Draw_Bitmap(sw * 0.75f, sh * 0.002f, sw, sh * 0.055f, canvas, GameCanvas.score, textPaint);

			Draw_Bitmap(sw * 0.35f, sh * 0.10f, sw * 0.65f, sh * 0.21f, canvas, GameCanvas.scoreb, textPaint);

			Draw_Bitmap(0, 0, sw * 0.105f, sh * 0.07f, canvas, GameCanvas.volume[soundoff], null);

			canvas.drawText(String.valueOf(score), (sw * 0.5f) - (whitePaint.measureText(String.valueOf(score)) / 2),
					sh * 0.173f, whitePaint);

			canvas.drawText(String.valueOf((MainActivity.berrycounter)),
					(sw * 0.89f) - (whitePaint.measureText(String.valueOf(MainActivity.berrycounter)) / 2), sh * 0.045f,
					whitePaint);

			// Each block is drawn 0.0095 * sw wider on each side than blockw, as a cap 0.055 * sh
			// tall at its top edge y.
			Draw_Bitmap(x1 - sw * 0.0095f, y1, x1 + blockw + sw * 0.0095f, y1 + sh * 0.055f, canvas, GameCanvas.block,
					null);

			Draw_Bitmap(x2 - sw * 0.0095f, y2, x2 + blockw + sw * 0.0095f, y2 + sh * 0.055f, canvas, GameCanvas.block,
					null);

			// The berry is hidden while its pickup animation runs; berryframe cycles through frames
			// 0..13.
			if (isberry && (isanimation == false)) {

				src2 = new Rect((int) (berryframe * imgwidth2), 0, (int) (berryframe * imgwidth2 + imgwidth2), (int) imgheight2);
				berryframe = berryframe + 1;
				dst2 = new RectF(xpos - imgwidth2, bpos, xpos, bpos + imgheight2);
				canvas.drawBitmap(GameCanvas.fruit, src2, dst2, textPaint);

				if (berryframe >= 14) {

					berryframe = 0;

				}
			}

			// The source cell is cut from framecount before it advances, so this frame shows the
			// cell for the count it had on entry.
			src = new Rect((int) (framecount * imgwidth), 0, (int) ((framecount * imgwidth) + imgwidth),
					(int) imgheight);

			if (image >= 4 && image <= 9) {

				framecount = 0;

			} else if (image >= 10 && image <= 14) {

				// Images 10..14, the pose ontouch sets as img + 10 while the stick grows, advance
				// one cell every third frame; other strips advance every frame.
				if (cnt % 3 == 0) {

					framecount++;
				}

			} else {

				framecount++;

			}

			cnt++;

			// The character is centred on the first block's starting x, with ypos three quarters
			// of the way down the sprite, so its bottom quarter overlaps the block top.
			dst = new RectF(sw * 0.05f + (blockw / 2) - (imgwidth / 2), ypos - imgheight * 0.75f, (sw * 0.05f)
					+ (blockw / 2) + (imgwidth / 2), ypos + imgheight * 0.25f);

			canvas.drawBitmap(GameCanvas.character[image], src, dst, null);

			// Strips wrap after cell 13, but the growing pose restarts at cell 11, so after its
			// first pass it loops only cells 11 to 13.
			if (framecount >= 14) {

				if (image >= 10 && image <= 14) {

					framecount = 11;

				} else {

					framecount = 0;
				}
				cnt = 0;
			}

			if (isincrease) {

				// The stick grows 0.005 * sh per frame until its top passes 0.25 * sh; starting
				// from 0.5 * sh that takes about 51 frames, which caps totalwidth near 51 * 0.025
				// = 1.275 * sh.
				if (ystick2 >= sh * 0.25f) {

					ystick2 = ystick2 - sh * 0.005f;
					totalwidth = totalwidth + sh * 0.025f;
					totalwidth2 = totalwidth2 + sh * 0.025f;

				}

				Draw_Bitmap(xstick - sw * 0.03f, ystick2, xstick + sw * 0.03f, ystick1, canvas, GameCanvas.stick,
						textPaint);

				// Plays the growing sound every fifth frame; soundoff == 0 means sound is on.
				if (growframes % 5 == 0 && soundoff == 0) {

					SoundManager.playSound(3, 1);

				}

				growframes++;

			}

			if (ismovement) {

				updatecharacter();

			}

		}

		// After a landing, ypos sinks 0.0022 * sh per frame until it reaches the new block top y2,
		// and only then is the next pair of blocks set up.
		if (ismovement2) {

			if (ypos < y2) {

				ypos = ypos + sh * 0.0022f;

			} else {

				ismovement2 = false;

				initialize2();

			}
		}

		// Slides the second block left by 0.01 * sw per frame until it reaches 0.05 * sw, then
		// sets up the next pair; x3 is drawn only while it is at or right of the second block's
		// starting position.
		if (ismovement3) {

			if (x2 > sw * 0.05f) {

				x2 = x2 - sw * 0.01f;

			} else {

				x2 = sw * 0.05f;
				ismovement3 = false;

				initialize2();
			}

			if (x3 >= gap1 + blockw + x1) {
				Draw_Bitmap(x3, y2, x3 + blockw, sh, canvas, GameCanvas.block, textPaint);
			}

		}

		// Runs on every frame while isgameover holds: it pauses the music, clears the leaves,
		// submits the score when signed in and draws the results over bg[7]. Exceptions from the
		// music player or the games client are swallowed.
		if (isgameover) {

			try {
				GameCanvas.mp.pause();
			} catch (Exception e) {

			}

			scoresub = score;
			Leaves.remove_leaves();

			try {

				if (MainActivity.mainactivity.isSignedIn() == true) {

					Games.Leaderboards.submitScore(MainActivity.googleClient,
							MainActivity.mainactivity.getString(R.string.lead), scoresub);
				}

			} catch (Exception e) {

			}

			String top = GameCanvas.newContext.getString(R.string.top_text);
			String current = GameCanvas.newContext.getString(R.string.current);
			String rate = GameCanvas.newContext.getString(R.string.rate_text);

			Draw_Bitmap(0, 0, sw, sh, canvas, GameCanvas.bg[7], null);

			canvas.drawText(top, sw * 0.5f - textPaint.measureText(top) / 2, sh * 0.29f, textPaint);
			canvas.drawText(current, sw * 0.5f - textPaint.measureText(current) / 2, sh * 0.43f, textPaint);
			canvas.drawText(rate, sw * 0.5f - textPaint.measureText(rate) / 2, sh * 0.592f, textPaint);

			canvas.drawText(String.valueOf(score), sw * 0.5f - textPaint.measureText(String.valueOf(score)) / 2,
					sh * 0.48f, textPaint);
			canvas.drawText(String.valueOf(MainActivity.bestscr),
					sw * 0.5f - textPaint.measureText(String.valueOf(MainActivity.bestscr)) / 2, sh * 0.33f, textPaint);

		}

		// Checked on every frame, so bestscr follows the live score as soon as the score matches
		// or passes it.
		if (MainActivity.bestscr <= score) {

			MainActivity.bestscr = score;

		}

		if (isanimation) {

			Animation_Berry.draw(canvas);

		}

		if (!isgameover) {

			Leaves.draw(canvas);

		}

	}

	/**
	 * Advances one jump frame. The stick's top sets the speed: a ystick2 of 0.35 * sh or more (a
	 * short stick) gives 0.020 * sh per frame, down to 0.25 * sh gives 0.024 * sh, and anything
	 * higher gives 0.028 * sh. While totalwidth is positive the character rises; after that it
	 * hangs for 180 ms and then falls.
	 */
	private static void updatecharacter() {

		if (ystick2 >= sh * 0.35f) {

			speed = sh * 0.020f;

		} else if (ystick2 < sh * 0.35f && ystick2 >= sh * 0.25f) {

			speed = sh * 0.024f;

		} else {

			speed = sh * 0.028f;
		}

		if (totalwidth > 0) {

			// The berry is collected when ypos comes within imgheight + 0.1 * sw of it.
			// berrysoundcount limits the sound to once, and berrycredit credits the berry only if
			// the landing succeeds.
			if (isberry && ypos <= bpos + imgheight + sw * 0.1f) {

				isanimation = true;

				if (berrysoundcount == 0) {

					if (soundoff == 0) {
						SoundManager.playSound(1, 1);
					}

					berrysoundcount++;
				}

				berrycredit = 1;

			}

			// The last 0.095 * sh of the rise moves only 0.005 * sh per frame. For example, a
			// 10-frame press charges 0.25 * sh, and at 0.020 * sh spent per frame the rise lasts
			// 13 frames, the last 5 of them slow.
			if (totalwidth <= sh * 0.095) {

				ypos = ypos - sh * 0.005f;

			} else {

				ypos = ypos - speed;

			}

			totalwidth = totalwidth - sh * 0.020f;
		} else {

			// hangstarted marks the first falling frame, so the 180 ms hang time is measured once
			// per jump; initialize2 clears it.
			if (hangstarted == 0) {
				time1 = System.currentTimeMillis();
				hangstarted = hangstarted + 1;
			}
			time2 = System.currentTimeMillis();
			if ((time2 - time1) >= 180) {

				// The fall continues until ypos is one sprite height below the screen bottom; past
				// that the run ends and the pose returns to img.
				if (ypos <= sh + imgheight) {

					ypos = ypos + speed;

				} else {

					isgameover = true;
					ismovement = false;
					image = MainActivity.img;

					totalwidth = 0;

					if (soundoff == 0) {
						SoundManager.playSound(2, 1);
					}

				}

				// A landing counts only within 0.022 * sh, or one fall step if that is longer, above
				// the block top, while that block has scrolled under xpos.
				if (ypos >= y2 - Math.max(sh * 0.022f, speed) && ypos <= y2 && xpos >= x2 + sw * 0.055f
						&& xpos <= x2 + blockw + sw * 0.04f) {

					ismovement = false;
					image = MainActivity.img;
					ismovement2 = true;
					score++;

					if (berrycredit == 1) {

						MainActivity.berrycounter++;

					}

					if (soundoff == 0) {
						SoundManager.playSound(4, 1);
					}

				}
			}
		}

		// The blocks scroll on every call, whether the character is rising, hanging or falling,
		// and this scrolling is what carries the second block under xpos.
		x1 = x1 - sw * 0.015f;
		x2 = x2 - sw * 0.015f;

	}

	/**
	 * Prepares the next pair after a landing: the landed-on block becomes the first, keeping its
	 * height and x, and a new second block gets a height in [0.2, 0.45) * sh and a gap in [0.2,
	 * 0.5) * sw. The per-jump counters and the stick are reset so that ontouch accepts a new
	 * press.
	 */
	public static void initialize2() {

		isberry = false;
		isanimation = false;

		blockh1 = blockh2;
		blockh2 = r.nextInt((int) (sh * 0.25f)) + sh * 0.2f;
		gap1 = r.nextInt((int) (sw * 0.3f)) + sw * 0.2f;

		y1 = sh - blockh1;
		y2 = sh - blockh2;

		x1 = x2;
		x2 = gap1 + blockw + x1;

		count = 0;
		hangstarted = 0;
		totalwidth = 0;
		totalwidth2 = 0;

		ystick2 = sh * 0.5f;
		releasecount = 0;
		berrycredit = 0;
		berrysoundcount = 0;
		growframes = 0;

		// A berry can appear only once score exceeds 1, with a 1-in-4 chance (berryroll == 3).
		if (score > 1) {

			berryroll = r.nextInt(4);

			if (berryroll == 3) {

				// bpos falls in [0.1, 0.4) * sh, in the upper part of the screen that only a high
				// jump reaches.
				bpos = r.nextInt((int) (sh * 0.3f)) + sh * 0.1f;

				isberry = true;

			}
		}

	}

	/**
	 * A press starts stick growth only when no jump or slide is running, count is 0 for this jump,
	 * and the press is below the top 0.15 * sh where the sound button sits. The release then
	 * launches the jump, and every release goes to touched with the press coordinates.
	 */
	public static void ontouch(MotionEvent ev) {

		switch (ev.getAction()) {

		case MotionEvent.ACTION_DOWN:

			x = ev.getX();
			y = ev.getY();

			if (count == 0 && !isgameover && !ismovement2 && !ismovement3 && !ismovement && y > sh * 0.15f) {

				isincrease = true;
				// Pose indices are offsets from MainActivity.img: +10 while the stick grows, +5
				// while the character moves, and +0 otherwise.
				image = MainActivity.img + 10;
				count++;

			}
			break;

		case MotionEvent.ACTION_UP:

			// releasecount allows one release per jump. y still holds the press position, because UP
			// does not re-read it.
			if (isgameover == false && releasecount == 0 && !ismovement2 && !ismovement3 && !ismovement && y > sh * 0.15f) {

				isincrease = false;
				ismovement = true;

				image = MainActivity.img + 5;

				releasecount = releasecount + 1;
			}

			touched(x, y);
			break;

		case MotionEvent.ACTION_MOVE:

			break;

		}

	}

	/**
	 * Hit-tests a release. On the game-over screen the boxes are rate (opens Defaultdata.RateUrl
	 * and returns to the menu), leaderboards or sign-in, menu, and replay, which resets the run
	 * and restarts the music if sound is on. Otherwise the top-left corner toggles soundoff and
	 * the music player. The boxes do not overlap vertically, so a replay that clears isgameover
	 * cannot also hit the sound toggle checked below.
	 */
	private static void touched(float xx, float yy) {

		if (isgameover) {

			if (xx >= GameCanvas.screenWidth * 0.3f && xx <= GameCanvas.screenWidth * 0.72f
					&& yy >= GameCanvas.screenHeight * 0.53f && yy <= GameCanvas.screenHeight * 0.63f) {

				Intent l = new Intent(Intent.ACTION_VIEW, Uri.parse(Defaultdata.RateUrl));
				GameCanvas.newContext.startActivity(l);

				GameCanvas.gameplay = false;
				GameCanvas.menu = true;
				initialize();
			}

			if (xx >= GameCanvas.screenWidth * 0.11f && xx <= GameCanvas.screenWidth * 0.315f
					&& yy >= GameCanvas.screenHeight * 0.675f && yy <= GameCanvas.screenHeight * 0.770f) {

				try {

					if (MainActivity.mainactivity.isSignedIn() == true) {

						MainActivity.mainactivity.startActivityForResult(
								Games.Leaderboards.getAllLeaderboardsIntent(MainActivity.googleClient), 2);

					} else {

						MainActivity.mainactivity.beginUserInitiatedSignIn();

					}

				} catch (Exception e) {

				}

			}

			if (xx >= GameCanvas.screenWidth * 0.390f && xx <= GameCanvas.screenWidth * 0.595f
					&& yy >= GameCanvas.screenHeight * 0.675f && yy <= GameCanvas.screenHeight * 0.770f) {

				initialize();
				GameCanvas.gameplay = false;
				GameCanvas.menu = true;

			}

			if (xx >= GameCanvas.screenWidth * 0.670f && xx <= GameCanvas.screenWidth * 0.875f
					&& yy >= GameCanvas.screenHeight * 0.675f && yy <= GameCanvas.screenHeight * 0.770f) {

				initialize();

				try {
					if (soundoff == 0) {

						GameCanvas.mp.start();
						GameCanvas.mp.setLooping(true);
					}
				} catch (Exception e) {

				}

			}

			if (xx >= GameCanvas.screenWidth * 0.3f && xx <= GameCanvas.screenWidth * 0.72f
					&& yy >= GameCanvas.screenHeight * 0.785f) {

				if ((7 * GameCanvas.screenHeight * 0.0375f) >= (yy)) {

				}

			}
		}

		if (isgameover == false) {

			if (xx >= 0 && xx <= GameCanvas.screenWidth * 0.12f && yy >= GameCanvas.screenHeight * 0.0005f
					&& yy <= GameCanvas.screenHeight * 0.09f) {

				if (soundoff == 0) {
					try {

						GameCanvas.mp.pause();
						soundoff = 1;
					} catch (Exception e) {

					}
				} else {
					soundoff = 0;
					GameCanvas.mp.start();
					GameCanvas.mp.setLooping(true);

				}

			}
		}

	}

	/**
	 * Stretches the whole bitmap into the rectangle from (x1, y1) to (x2, y2); p may be null.
	 */
	public static void Draw_Bitmap(float x1, float y1, float x2, float y2, Canvas canvas, Bitmap image, Paint p) {

		Rect src = new Rect(0, 0, image.getWidth(), image.getHeight());
		RectF dst = new RectF(x1, y1, x2, y2);
		canvas.drawBitmap(image, src, dst, p);

	}

	static float scalevar = GameCanvas.screenWidth * 0.03f;
	// width of one frame in the 15-frame fruit strip
	static float imgwidth2 = GameCanvas.fruit.getWidth() / 15;
	static float imgheight2 = GameCanvas.fruit.getHeight();

}
