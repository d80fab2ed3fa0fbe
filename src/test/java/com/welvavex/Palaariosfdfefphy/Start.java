package com.welvavex.Palaariosfdfefphy;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.File;

import org.junit.Test;

/**
 * The start command's runner (not one of the tests): starts the game as the launcher does, then
 * plays the steps in -Dsteps, separated by ';':
 *   key down NAME | key up NAME     (NAME as in KEYCODE_NAME, e.g. DPAD_RIGHT)
 *   touch down|move|up X Y
 *   wait MS
 * After each step it writes target/screens/step-NN.png and prints a line of the game's state.
 */
public class Start extends PlayTestBase {
	@Test
	public void run() throws Exception {
		String steps = System.getProperty("steps", "wait 1000");
		File dir = new File("../screens");
		int n = 0;
		report(dir, n++, "start");
		for (String step : steps.split(";")) {
			String[] w = step.trim().split("\\s+");
			if (w[0].equals("key")) {
				int code = KeyEvent.keyCodeFromString("KEYCODE_" + w[2]);
				if (w[1].equals("down"))
					keyDown(code);
				else
					keyUp(code);
				play(FRAME);
			} else if (w[0].equals("touch")) {
				int action = w[1].equals("down") ? MotionEvent.ACTION_DOWN
						: w[1].equals("move") ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
				touch(action, Integer.parseInt(w[2]), Integer.parseInt(w[3]));
				play(FRAME);
			} else if (w[0].equals("wait"))
				play(Integer.parseInt(w[1]));
			else
				throw new IllegalArgumentException("unknown step: " + step);
			report(dir, n++, step.trim());
		}
	}

	private void report(File dir, int n, String step) throws Exception {
		File png = new File(dir, String.format("step-%02d.png", n));
		writeScreen(png);
		MaryAttribute m = mary();
		System.out.println(String.format("[%02d] %-28s gameState=%s level=%d lives=%d coins=%d time=%d x=%d y=%d BGOFFSET=%d save=%s  %s",
				n, step, EveryThing.gameState, date().m_nCurrentLevel, m.m_nLifeNum, m.m_nCoinNum, date().m_nTime,
				m.m_nMaryX, m.m_nMaryY, EveryThing.BGOFFSET, SAVE.exists(), png.getCanonicalPath()));
	}
}
