/*
 * Robolectric tests that play the game through taps at screen coordinates, key presses and menu
 * clicks, then check the static EveryThing state, the drawn pixels and the files the game writes.
 * Every test starts on the intro, and tapping (400, 305) leaves it for the main menu in
 * PREPARE_GAME. The settings, exit and resume tests call start() again after the game has
 * finished, so what they check there must have come back from the SAVE or SETTINGS file.
 */
package com.welvavex.Palaariosfdfefphy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The screens around play: the intro, the main menu, settings, help, exit, save and resume.
 */
public class ScreensTest extends PlayTestBase {
	// The menu's rows on a 480x320 screen, as MaryView lays them out.
	static final int MENU_X = 240, ROW1 = 64, ROW2 = 104, ROW3 = 144, ROW4 = 184, ROW5 = 224;

	@Test
	public void launchShowsTheIntro() {
		assertTrue(EveryThing.SHOW_TEXT);
		assertEquals(EveryThing.GAME_STATE.NONE, EveryThing.gameState);
		// The text box covers the middle of the screen.
		assertEquals(0x102848, pixel(45, 35));
	}

	@Test
	public void skipOpensTheMenuWithResumeOnlyWhenASaveExists() throws Exception {
		// Skips the intro, as every other test does first.
		tap(400, 305);
		assertEquals(EveryThing.GAME_STATE.PREPARE_GAME, EveryThing.gameState);
		// With no save the menu has four rows; the fifth, Resume, appears only once a save file
		// exists.
		assertEquals(4, supermary.menuItemCount);

		// An empty file is enough, but the menu is already showing, so draw() runs before the
		// count is checked.
		SAVE.createNewFile();
		draw();
		assertEquals(5, supermary.menuItemCount);
	}

	@Test
	public void settingsSetMusicAndVolumeAndTheyStayAfterARestart() {
		tap(400, 305);
		// ROW2 of the main menu opens settings, and ROW1 of settings opens the music and volume
		// page.
		tap(MENU_X, ROW2);
		assertEquals(EveryThing.GAME_STATE.GAMESET, EveryThing.gameState);
		tap(MENU_X, ROW1);
		assertEquals(EveryThing.GAME_STATE.VOICE_RESIZE, EveryThing.gameState);
		Music music = date().m_Music;

		// (285, 98) turns the music off and (193, 98) turns it back on.
		tap(285, 98);
		assertFalse(music.GetMusicState());
		tap(193, 98);
		assertTrue(music.GetMusicState());

		// Taps at x 198 and 279 give volume 1 and 5. Tapping 168 at 1, or 311 at 5, leaves the
		// value unchanged, so it stays within 1..5. At 5, 168 lowers it by one, to 4.
		tap(198, 226);
		assertEquals(1, music.GetGameVoice());
		tap(168, 225);
		assertEquals(1, music.GetGameVoice());
		tap(279, 226);
		assertEquals(5, music.GetGameVoice());
		tap(311, 225);
		assertEquals(5, music.GetGameVoice());
		tap(168, 225);
		assertEquals(4, music.GetGameVoice());
		// Music is left off, so the check after the restart can tell a restored value from a fresh
		// one.
		tap(285, 98);

		tap(172, 297);
		assertEquals(EveryThing.GAME_STATE.PREPARE_GAME, EveryThing.gameState);

		// Exit saves the settings with the game.
		tap(MENU_X, ROW4);
		confirm(R.id.left);
		// The settings file is written asynchronously after Exit, so start() must wait for it.
		waitFor(SETTINGS);
		start();
		assertFalse(date().m_Music.GetMusicState());
		assertEquals(4, date().m_Music.GetGameVoice());
	}

	@Test
	public void helpOpensAndItsBackClosesIt() {
		tap(400, 305);
		tap(MENU_X, ROW3);
		assertEquals(EveryThing.GAME_STATE.HELP, EveryThing.gameState);
		assertTrue(view.m_bShowHelp);

		// (400, 255) is the help screen's back button.
		tap(400, 255);
		assertEquals(EveryThing.GAME_STATE.PREPARE_GAME, EveryThing.gameState);
		assertFalse(view.m_bShowHelp);
	}

	@Test
	public void exitNoStaysYesSavesAndFinishes() {
		tap(400, 305);
		tap(MENU_X, ROW4);
		// The right button is No: the activity keeps running and no save is written.
		confirm(R.id.right);
		assertFalse(activity.isFinishing());
		assertFalse(SAVE.exists());

		tap(MENU_X, ROW4);
		confirm(R.id.left);
		assertTrue(activity.isFinishing());
		waitFor(SAVE);

		start();
		tap(400, 305);
		// The save written by Yes makes the next start offer Resume.
		assertEquals(5, supermary.menuItemCount);
	}

	@Test
	public void optionsMenuRetryResumesAndExitSavesAndFinishes() {
		newGame();
		activity.onCreateOptionsMenu(new RoboMenu(activity));
		assertFalse(EveryThing.PAUSE);
		// Item 0 is expected to pause play, and item 1 to finish the activity and write the save.
		shadowOf(activity).clickMenuItem(0);
		assertTrue(EveryThing.PAUSE);

		shadowOf(activity).clickMenuItem(1);
		assertTrue(activity.isFinishing());
		waitFor(SAVE);
	}

	@Test
	public void resumeRestoresLevelLivesCoinsAndScroll() {
		newGame();
		// Under the first coin block.
		hold(android.view.KeyEvent.KEYCODE_DPAD_RIGHT, 700);
		play(200);
		keyDown(android.view.KeyEvent.KEYCODE_DPAD_UP);
		play(FRAME * 20);
		// Lives are set to a value that only the save can carry across the restart.
		mary().m_nLifeNum = 5;
		int coins = mary().m_nCoinNum, scroll = EveryThing.BGOFFSET;
		assertEquals(1, coins);
		shadowOf(activity).clickMenuItem(1);
		waitFor(SAVE);

		start();
		tap(400, 305);
		// ROW1 is Resume now that a save exists.
		tap(MENU_X, ROW1);
		// Waits at most 50 frames while the wait dialog for the load shows.
		for (int i = 0; i < 50 && null != date().m_WaitDialog; i++)
			play(FRAME);
		assertEquals(1, date().m_nCurrentLevel);
		assertEquals(5, mary().m_nLifeNum);
		assertEquals(coins, mary().m_nCoinNum);
		assertEquals(scroll, EveryThing.BGOFFSET);
		assertTrue(EveryThing.PAUSE);
	}

	@Test
	public void newGameShowsLevelOneWithMaryOnItsFloorAndPlaysItsMusic() throws Exception {
		newGame();
		assertFalse(EveryThing.SHOW_TEXT);
		assertEquals(1, date().m_nCurrentLevel);
		// Mary's bottom edge lies on FLAT_Y, so she stands on the floor.
		assertEquals(EveryThing.FLAT_Y, mary().m_nMaryY + mary().m_nMaryHeight);
		// Mary, the floor and the HUD's coin.
		assertEquals(0xe02020, pixel(mary().m_nMaryX + 10, mary().m_nMaryY + 10));
		assertEquals(0xc87533, pixel(10, EveryThing.FLAT_Y + 5));
		assertEquals(0xffd700, pixel(206, 12));

		// m_BackMusic is read by reflection because Music does not expose it.
		Field field = Music.class.getDeclaredField("m_BackMusic");
		field.setAccessible(true);
		MediaPlayer player = (MediaPlayer) field.get(date().m_Music);
		assertNotNull(player);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
		assertEquals(R.raw.music0, shadowOf(player).getSourceResId());
	}

	/**
	 * Lifts a finger from one of the exit dialog's buttons.
	 */
	private void confirm(int button) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View v = dialog.findViewById(button);
		// The up event at (1, 1) is in the button's own coordinates and goes straight to the view,
		// so no down event or window hit test is involved.
		MotionEvent up = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0);
		v.dispatchTouchEvent(up);
		play(FRAME);
	}
}
