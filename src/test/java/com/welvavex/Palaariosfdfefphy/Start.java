/*
 * Plays one scripted session from the command line. It parses each ';'-separated step into
 * whitespace-separated words and dispatches on the first word to the same input helpers the tests
 * use. After each step it saves a numbered PNG and prints a state line. The PNGs are numbered from
 * 00 for the state before any step, and clearDevice is left empty so the previous run's save and
 * settings stay in place.
 */
package com.welvavex.Palaariosfdfefphy;

import android.app.Dialog;
import android.graphics.Point;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import java.io.File;

import org.junit.Test;

/**
 * The start command's runner (not one of the tests): starts the game as the launcher does, on the
 * device folder as the last start left it, then plays the steps in -Dsteps, separated by ';':
 *   key down NAME | key up NAME     (NAME as in KEYCODE_NAME, e.g. DPAD_RIGHT)
 *   touch down|move|up X Y
 *   dialog left|right               (a finger on that button of the showing dialog)
 *   menu N                          (the menu key, then item N: 0 retry, 1 exit)
 *   wait MS
 * While a dialog shows, keys and touches go to it. After each step it writes
 * target/screens/step-NN.png and prints a line of the game's state. Once the game has finished,
 * the runner waits for its save to be written.
 */
public class Start extends PlayTestBase {
	@Test
	public void run() throws Exception {
		// With no -Dsteps the run only waits a second.
		String steps = System.getProperty("steps", "wait 1000");
		// The path is relative to the working directory.
		File dir = new File("../screens");
		int n = 0;
		report(dir, n++, "start");
		// split drops trailing empty strings, so a final ';' is harmless. An empty step between
		// two ';' reaches the unknown-step exception.
		for (String step : steps.split(";")) {
			String[] w = step.trim().split("\\s+");
			if (w[0].equals("key")) {
				int code = KeyEvent.keyCodeFromString("KEYCODE_" + w[2]);
				// Any word other than "down" sends a key up.
				if (w[1].equals("down"))
					keyDown(code);
				else
					keyUp(code);
				play(FRAME);
			} else if (w[0].equals("touch")) {
				// Any word other than "down" or "move" is treated as up.
				int action = w[1].equals("down") ? MotionEvent.ACTION_DOWN
						: w[1].equals("move") ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
				touch(action, Integer.parseInt(w[2]), Integer.parseInt(w[3]));
				play(FRAME);
			} else if (w[0].equals("dialog")) {
				Dialog dialog = dialog();
				if (dialog == null)
					throw new IllegalStateException("no dialog shows: " + step);
				// Any word other than "left" picks the right button.
				View button = dialog.findViewById(w[1].equals("left") ? R.id.left : R.id.right);
				int[] at = new int[2];
				button.getLocationInWindow(at);
				Point window = origin(dialog);
				// Taps the button's centre: the window origin plus the button's place in the
				// window plus half its size. A 100x40 button at (20, 10) in a window at (90, 140)
				// is tapped at (160, 170).
				tap(window.x + at[0] + button.getWidth() / 2, window.y + at[1] + button.getHeight() / 2);
			} else if (w[0].equals("menu")) {
				// As the device's menu key: the window opens its options panel, then the finger
				// picks the item, which closes it.
				View decor = activity.getWindow().getDecorView();
				decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
				decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
				play(FRAME);
				// N is passed as the options item's id.
				activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, Integer.parseInt(w[1]), 0);
				play(FRAME);
			} else if (w[0].equals("wait"))
				play(Integer.parseInt(w[1]));
			else
				throw new IllegalArgumentException("unknown step: " + step);
			report(dir, n++, step.trim());
		}
		// The save thread ends the game once it has written the save.
		if (activity.isFinishing())
			until(() -> !date().GetGameRunState(), 5000);
	}

	/**
	 * A device keeps its folder from one start to the next.
	 */
	@Override
	void clearDevice() {
	}

	private void report(File dir, int n, String step) throws Exception {
		// Two-digit numbering keeps names in order up to step-99.
		File png = new File(dir, String.format("step-%02d.png", n));
		writeScreen(png);
		MaryAttribute m = mary();
		// The step text is padded to 28 columns so the state fields line up.
		System.out.println(String.format("[%02d] %-28s finished=%s gameState=%s level=%d lives=%d coins=%d time=%d x=%d y=%d BGOFFSET=%d save=%s  %s",
				n, step, activity.isFinishing(), EveryThing.gameState, date().m_nCurrentLevel, m.m_nLifeNum, m.m_nCoinNum, date().m_nTime,
				m.m_nMaryX, m.m_nMaryY, EveryThing.BGOFFSET, SAVE.exists(), png.getCanonicalPath()));
	}
}
