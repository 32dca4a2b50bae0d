package utility;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import ci.jumpingjellyheroes.GameCanvas;

/**
 * Game loop: draws one frame of the GameCanvas on the surface, then waits out the rest of the
 * frame so the game keeps a steady frame rate.
 */
public class GameThread extends Thread {

	/** Frames a second; the game moves a fixed step each frame. */
	public static final int FPS = 30;
	private static final long FRAME_TIME = 1000 / FPS;

	private final SurfaceHolder surfaceHolder;
	private final GameCanvas gameCanvas;
	private volatile boolean running;

	public GameThread(SurfaceHolder surfaceHolder, GameCanvas gameCanvas) {
		this.surfaceHolder = surfaceHolder;
		this.gameCanvas = gameCanvas;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		while (running) {
			long start = System.currentTimeMillis();
			Canvas canvas = null;
			try {
				canvas = surfaceHolder.lockCanvas();
				if (canvas != null) {
					synchronized (surfaceHolder) {
						gameCanvas.onDraw(canvas);
					}
				}
			} finally {
				if (canvas != null) {
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
			long wait = FRAME_TIME - (System.currentTimeMillis() - start);
			if (wait > 0) {
				try {
					sleep(wait);
				} catch (InterruptedException e) {
				}
			}
		}
	}
}
