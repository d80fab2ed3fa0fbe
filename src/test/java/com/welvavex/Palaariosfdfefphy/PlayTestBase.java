/*
 * Gives each test a freshly launched game: launch resets the game's statics, deletes the save and
 * settings files, and starts the activity. play is the clock. It advances the main looper and real
 * time together, frame by frame, so the game's timers and threads move in step, and it draws each
 * frame. until, scrollTo and place build on play. Key and touch helpers send input to a showing
 * dialog first. The accessors read game state directly.
 */
package com.welvavex.Palaariosfdfefphy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts supermary as the launcher does and drives it: keys and touches go to the activity's own
 * handlers, or to the dialog showing over it, the main looper (the game's timers) advances in
 * step with real time, in which the game's threads run, and each frame is drawn as the screen
 * would draw it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class PlayTestBase {
	/**
	 * Milliseconds per step. Every wait is played in whole frames, so it rounds up to a multiple
	 * of 42.
	 */
	static final int FRAME = 42;
	static final File SAVE = new File("sdcard/mtMario/MaryDate.mt");
	static final File SETTINGS = new File("sdcard/mtMario/MTMary.ini");

	ActivityController<supermary> controller;
	supermary activity;
	MaryView view;
	/**
	 * Every draw goes into this one 480 by 320 bitmap, so the tests' screen coordinates match it.
	 */
	Bitmap screen = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);

	@Before
	public void launch() {
		// The host's media info, so that MediaPlayer.create gives a player. Its tracks last an
		// hour: the shadow player doubles its events each time a looping track starts over.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600 * 1000, 0));
		// A new process: the game's statics as they start.
		EveryThing.gameState = EveryThing.GAME_STATE.NONE;
		EveryThing.gameStateRecord = EveryThing.GAME_STATE.NONE;
		EveryThing.dialogconfirm = EveryThing.DIALOG_CONFIRM.NONE;
		EveryThing.SHOW_PASSGATE = false;
		EveryThing.MARY_REPLAY = false;
		supermary.touchPress = supermary.TouchPress.NONE;
		supermary.isMenuTouch = false;
		// The files are deleted before start, so the activity finds no save.
		clearDevice();
		start();
	}

	/**
	 * Each test starts on a device with no save and no settings.
	 */
	void clearDevice() {
		SAVE.delete();
		SETTINGS.delete();
	}

	void start() {
		controller = Robolectric.buildActivity(supermary.class).setup();
		activity = controller.get();
		view = activity.m_View;
		// A device's media volume, turned up from the host's 0. The game multiplies its volume
		// setting (1 to 5 fifths) by it, so at 1 its sounds play at the fifths its Settings give.
		((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
		// The wait dialog shows until the sounds are loaded.
		for (int i = 0; i < 100 && !view.m_Date.m_Music.m_bLoadSourceOver; i++)
			play(FRAME);
		play(FRAME * 3);
	}

	@After
	public void stop() throws InterruptedException {
		view.m_Date.StopGame();
		// Four frames of real time let the game's threads see the stop before the next test.
		Thread.sleep(FRAME * 4);
	}

	/**
	 * Skips the intro and starts a new game.
	 */
	void newGame() {
		// Two taps in screen coordinates. The second lands once the first has been played for a
		// frame.
		tap(400, 305);
		tap(240, 64);
	}

	/**
	 * Waits for a file that a background thread writes.
	 */
	void waitFor(File file) {
		// At most 50 frames, 2.1 s, before the assert.
		for (int i = 0; i < 50 && !file.exists(); i++)
			play(FRAME);
		assertTrue(file.exists());
	}

	/**
	 * Plays until the condition holds, at most ms milliseconds; gives whether it came to hold.
	 */
	boolean until(BooleanSupplier condition, int ms) {
		// The condition is checked before each frame, so no time passes when it already holds. For
		// example, ms 100 plays at most 3 frames (t at 0, 42 and 84), and the final check gives
		// the answer.
		for (int t = 0; t < ms && !condition.getAsBoolean(); t += FRAME)
			play(FRAME);
		return condition.getAsBoolean();
	}

	/**
	 * Scrolls the map as if Mary had walked there, and lets the game bring out what appears.
	 */
	void scrollTo(int offset) {
		// BGOFFSET is the map x at the screen's left edge. The two frames let the game bring in
		// what the new view shows.
		EveryThing.BGOFFSET = offset;
		play(FRAME * 2);
	}

	/**
	 * Scrolls the map and puts Mary at the given screen x, as if she had walked there.
	 */
	void place(int offset, int x) {
		// x is set before the scroll, so the frames played there already have her in place.
		mary().m_nMaryX = x;
		scrollTo(offset);
	}

	/**
	 * The first monster, or item, of a kind now in the game.
	 */
	<T> T monster(Class<T> kind) {
		return first(date().m_Monster, kind);
	}

	<T> T eat(Class<T> kind) {
		return first(date().m_Eat, kind);
	}

	/**
	 * Only an exact class matches here, unlike firstBar. The game's threads change these lists, so
	 * they are read while holding each list's lock.
	 */
	private static <T> T first(Vector<Object> list, Class<T> kind) {
		synchronized (list) {
			for (Object o : list)
				if (kind == o.getClass())
					return kind.cast(o);
		}
		return null;
	}

	MaryDate date() {
		return view.m_Date;
	}

	MaryAttribute mary() {
		return view.m_Date.m_MaryAtt;
	}

	/**
	 * Plays ms milliseconds: the timers run, the threads get the time, and the frames are drawn.
	 */
	void play(int ms) {
		for (int t = 0; t < ms; t += FRAME) {
			// idleFor runs the looper tasks due in the next 42 ms of the test clock, and the sleep
			// gives the game's own threads the same span of real time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
			try {
				Thread.sleep(FRAME);
			} catch (InterruptedException e) {
				// The interrupt flag is set again, so the interruption is not lost.
				Thread.currentThread().interrupt();
			}
			draw();
		}
	}

	Bitmap draw() {
		// Each draw overwrites the shared bitmap with the view's current frame.
		view.draw(new Canvas(screen));
		return screen;
	}

	void keyDown(int code) {
		KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, code);
		if (dialog() != null)
			dialog().dispatchKeyEvent(event);
		else
			activity.onKeyDown(code, event);
	}

	void keyUp(int code) {
		KeyEvent event = new KeyEvent(KeyEvent.ACTION_UP, code);
		if (dialog() != null)
			dialog().dispatchKeyEvent(event);
		else
			activity.onKeyUp(code, event);
	}

	/**
	 * Presses a key, plays ms milliseconds and releases it.
	 */
	void hold(int code, int ms) {
		keyDown(code);
		play(ms);
		keyUp(code);
	}

	/**
	 * A touch at a point of the screen: a showing dialog's window takes it, in its own
	 * coordinates, as the screen gives it.
	 */
	void touch(int action, int x, int y) {
		Dialog dialog = dialog();
		Point at = dialog == null ? new Point() : origin(dialog);
		// The point is moved into the dialog's coordinates by its origin, or left as it is when no
		// dialog shows.
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x - at.x, y - at.y, 0);
		if (dialog != null)
			dialog.dispatchTouchEvent(event);
		else
			activity.onTouchEvent(event);
		// The event goes back to MotionEvent's pool after dispatch, and a frame is drawn to show
		// the touch's effect.
		event.recycle();
		draw();
	}

	/**
	 * A tap: down and up at one place, a frame apart.
	 */
	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		play(FRAME);
		touch(MotionEvent.ACTION_UP, x, y);
		play(FRAME);
	}

	int pixel(int x, int y) {
		// Alpha is masked off, so colours compare as 0xRRGGBB.
		return draw().getPixel(x, y) & 0xffffff;
	}

	/**
	 * The dialog now showing over the game, or null.
	 */
	static Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Searches from the end of the list, so the newest dialog still showing wins.
		for (int i = shown.size() - 1; i >= 0; i--)
			if (shown.get(i).isShowing())
				return shown.get(i);
		return null;
	}

	/**
	 * Where a dialog's window stands on the screen: in its middle, as its gravity puts it.
	 */
	Point origin(Dialog dialog) {
		View window = dialog.getWindow().getDecorView();
		// For example, a 300 by 200 window on the 480 by 320 screen gives (90, 60).
		return new Point((screen.getWidth() - window.getWidth()) / 2, (screen.getHeight() - window.getHeight()) / 2);
	}

	/**
	 * Writes the screen as a PNG: the game, and over it a showing dialog with the dim behind it.
	 */
	void writeScreen(File file) throws IOException {
		file.getParentFile().mkdirs();
		draw();
		Dialog dialog = dialog();
		if (dialog != null) {
			Canvas canvas = new Canvas(screen);
			WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
			if ((attrs.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0)
				canvas.drawColor(Color.argb((int) (attrs.dimAmount * 255), 0, 0, 0));
			Point at = origin(dialog);
			canvas.translate(at.x, at.y);
			dialog.getWindow().getDecorView().draw(canvas);
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect on it.
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
