/*
 * Checks levels 2 to 6 in the running game. reach walks Mary through each pass gate in turn. Each
 * test then sets the scroll and Mary's position by hand, holds keys, and waits with until for the
 * state or screen pixels it expects. Many tests clear the monster list first, so that nothing else
 * touches Mary once she is placed. Bars are looked up in the game's shared list, either by kind or
 * by exact position.
 */
package com.welvavex.Palaariosfdfefphy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

/**
 * Levels 2 to 6 and the rules that come with them.
 */
public class LevelsTest extends PlayTestBase {
	static final int RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT, UP = KeyEvent.KEYCODE_DPAD_UP;

	/**
	 * Starts a new game and takes the pass gates up to the given level.
	 */
	void reach(int level) {
		newGame();
		// The level number is read fresh on every pass, since the game changes it from its own
		// timers and threads.
		while (date().m_nCurrentLevel < level) {
			int from = date().m_nCurrentLevel;
			// A scroll of 2960 plus screen x 280 puts Mary at map x 3240, standing on the floor
			// with no jump under way, so holding RIGHT walks her into the gate.
			scrollTo(2960);
			mary().m_nMaryX = 280;
			mary().m_nMaryY = EveryThing.FLAT_Y - mary().m_nMaryHeight;
			mary().m_nMaryUp = MaryAttribute.MARY_STATE_FLAT;
			keyDown(RIGHT);
			// A new level puts Mary back near the left edge, so an x under 100 shows that the
			// level has really started, not just that its number changed.
			assertTrue(until(() -> from + 1 == date().m_nCurrentLevel && mary().m_nMaryX < 100, 2000));
			keyUp(RIGHT);
		}
	}

	/**
	 * Matches subclasses too, through isInstance, and gives null when the list holds no bar of
	 * that kind.
	 */
	static Bar firstBar(Class<?> kind) {
		for (Bar bar : EveryThing.BAR)
			if (kind.isInstance(bar))
				return bar;
		return null;
	}

	/**
	 * The bar moves, and Mary standing on it with it.
	 */
	void assertCarriesMary(Bar bar) {
		// Both positions are taken before the half second of play, and the two deltas are compared
		// afterwards.
		int x = bar.x, maryX = mary().m_nMaryX;
		play(500);
		assertTrue(bar.x != x);
		// Mary moved exactly as many pixels as the bar did.
		assertEquals(bar.x - x, mary().m_nMaryX - maryX);
	}

	/**
	 * The background at the top of the screen and the floor under Mary's start.
	 */
	void assertLooks(int background, int floor) {
		assertEquals(background, pixel(240, 30));
		// Five pixels below FLAT_Y lies inside the floor, under where Mary starts.
		assertEquals(floor, pixel(10, EveryThing.FLAT_Y + 5));
	}

	@Test
	public void levelTwoIsAForestWithGreenBricksAndPlantsThatCannotBeHit() {
		reach(2);
		assertLooks(0xa8d8a0, 0x5a7d32);
		// Its first bricks are green.
		scrollTo(200);
		assertEquals(0x3a9a3a, pixel(130, 210));
		// Mary walks through a plant that can't be hit, at x 60.
		EveryThing.BGOFFSET = 0;
		mary().m_nMaryX = 20;
		hold(RIGHT, 600);
		assertTrue(mary().m_nMaryX > 80);
	}

	@Test
	public void levelThreeIsUnderWater() {
		reach(3);
		assertLooks(0x1c3c78, 0xc8b98a);
		assertTrue(mary().m_bInWarter);
	}

	@Test
	public void levelFourHasIronPlatformsThatFall() {
		reach(4);
		assertLooks(0xb08cc0, 0x8c8c8c);
		Bar bar = PlayTest.barAt(840, 220);
		assertTrue(bar instanceof BarIronFallDown);
	}

	@Test
	public void levelFiveIsADesertWhosePlatformsMoveAndCarryMary() {
		reach(5);
		assertLooks(0xf0d8a0, 0xe0c070);
		date().m_Monster.clear();
		Bar bar = firstBar(DesertBarMovesHori.class);
		// A scroll of bar.x - 200 with screen x 210 puts her at map x bar.x + 10, just inside the
		// bar's left end. She is set 29 px above its top, and a short jump lands her on it.
		place(bar.x - 200, 210);
		mary().m_nMaryY = bar.y - 29;
		hold(UP, 100);
		assertTrue(until(() -> MaryAttribute.MARY_STATE_BAR == mary().m_nMaryUp, 2000));
		assertCarriesMary(bar);
	}

	@Test
	public void levelSixIsACastleOverMagma() {
		reach(6);
		assertLooks(0x301818, 0x6e3a3a);
		// Its first pit, at x 640, is full of magma.
		scrollTo(500);
		int magma = pixel(160, EveryThing.FLAT_Y + 10);
		assertTrue(0xff2000 == magma || 0xff6000 == magma || 0xffa000 == magma);
	}

	@Test
	public void aFallingPlatformDropsWithMaryAndIsBackWhenTheLevelStartsAgain() {
		reach(6);
		date().m_Monster.clear();
		// The platform over the first pit: x 640 to 720, at y 200.
		Bar bar = PlayTest.barAt(660, 200);
		place(500, 160);
		mary().m_nMaryY = 120;
		hold(UP, 100);
		assertTrue(until(() -> bar.y > 210, 2000));
		// Her feet, y plus height, stay within a pixel of the bar's top while it falls.
		assertEquals(bar.y, mary().m_nMaryY + mary().m_nMaryHeight, 1);
		assertTrue(until(() -> !EveryThing.MARY_ALIVE, 4000));
		// Once she is alive again the level has started over, and the bar must be back at 660,
		// 200.
		assertTrue(until(() -> EveryThing.MARY_ALIVE, 8000));
		assertEquals(200, bar.y);
		assertEquals(660, bar.x);
	}

	@Test
	public void aSpringThrowsMaryUp() {
		reach(2);
		date().m_Monster.clear();
		// The spring at x 1000.
		BarSpring spring = (BarSpring) PlayTest.barAt(1000, 260);
		place(800, 200);
		mary().m_nMaryY = 200;
		hold(UP, 100);
		// The spring's state leaves 0 once she lands on it.
		assertTrue(until(() -> spring.m_nState > 0, 3000));
		// A jump from the spring's top reaches y 127; the spring throws her far higher.
		assertTrue(until(() -> mary().m_nMaryY < 60, 3000));
	}

	@Test
	public void inWaterMarySwimsUpAndSinksSlowlyAndAFishHurtsHer() {
		reach(3);
		date().m_Monster.clear();
		hold(UP, 100);
		play(200);
		// These are taken after one stroke has settled, so the second stroke is measured against
		// them.
		int y = mary().m_nMaryY, swim = mary().m_nMarySwimState;
		hold(UP, 100);
		play(100);
		assertTrue(mary().m_nMaryY < y);
		assertTrue(mary().IsInWater);
		assertTrue(swim != mary().m_nMarySwimState);
		// After the stroke her speed turns negative, meaning she falls, and within 200 ms it
		// levels off at the in-water fall limit.
		assertTrue(until(() -> mary().m_nMaryJumpSpeed < 0, 1000));
		play(200);
		assertEquals(MaryAttribute.MARY_JUMP_MAX_FALL_SPEED_IN_WARTER, mary().m_nMaryJumpSpeed);

		// The test waits for her to leave the MARY_STATE_FLY state before the fish test.
		assertTrue(until(() -> MaryAttribute.MARY_STATE_FLY != mary().m_nMaryUp, 5000));
		// Made big first, she survives the fish's touch. The test then expects MARY_STATE_FLAT in
		// m_nMaryState and m_nSuper above zero.
		mary().SetBigMaryAtt();
		// The fish starts 40 px right of Mary in map coordinates (scroll plus screen x), at her
		// height.
		FishTwo fish = new FishTwo(0, EveryThing.BGOFFSET + mary().m_nMaryX + 40, mary().m_nMaryY, -1, 0, 0, 400, date().m_Monster);
		fish.AddMonster(date());
		assertTrue(until(() -> MaryAttribute.MARY_STATE_FLAT == mary().m_nMaryState, 3000));
		assertTrue(mary().m_nSuper > 0);
	}

	@Test
	public void aFireColumnHurtsMary() {
		reach(6);
		// The fire hanging from x 440, y 180, reaches down to y 270.
		mary().SetBigMaryAtt();
		mary().m_nMaryX = 440;
		assertTrue(until(() -> MaryAttribute.MARY_STATE_FLAT == mary().m_nMaryState, 4000));
		assertTrue(mary().m_nSuper > 0);
	}

	@Test
	public void theStopFireBlockSlowsTheFire() {
		reach(6);
		// The block at x 360, y 200; the fire hangs from x 440.
		mary().m_nMaryX = 360;
		mary().m_nMaryY = 120;
		hold(UP, 100);
		assertTrue(until(() -> mary().m_bChangeFireTime, 2000));
		MonsterFire fire = monster(MonsterFire.class);
		// The block sets m_bChangeFireTime, and the fire then takes these delays.
		assertTrue(until(() -> 60 == fire.m_nUpDelay && 40 == fire.m_nDownDelay, 1000));
	}

	@Test
	public void maryJumpsUpThroughALedgeAndStandsOnIt() {
		reach(6);
		// The ledge at x 1280, y 220.
		place(1100, 180);
		hold(UP, 100);
		assertTrue(until(() -> MaryAttribute.MARY_STATE_BAR == mary().m_nMaryUp, 2000));
		assertEquals(220, mary().m_nMaryY + mary().m_nMaryHeight);
	}

	@Test
	public void aPlankDriftsWithTheWaterAndCarriesMary() {
		reach(3);
		Bar plank = firstBar(BarFlow.class);
		place(plank.x - 200, 200);
		date().m_Monster.clear();
		// Her screen x is the plank's map x less the scroll, so she stands on its left end at its
		// top, already in the bar state, with no jump.
		mary().m_nMaryX = plank.x - EveryThing.BGOFFSET;
		mary().m_nMaryY = plank.y - mary().m_nMaryHeight;
		mary().m_nMaryUp = MaryAttribute.MARY_STATE_BAR;
		assertCarriesMary(plank);
	}

	@Test
	public void theBossJumpsAndShoots() {
		reach(6);
		scrollTo(2600);
		MonsterBoss boss = monster(MonsterBoss.class);
		assertNotNull(boss);
		// The boss first stands on the floor, then rises more than 20 px above it in a jump.
		assertTrue(until(() -> boss.m_nY + boss.m_nHeight == EveryThing.FLAT_Y, 3000));
		assertTrue(until(() -> boss.m_nY + boss.m_nHeight < EveryThing.FLAT_Y - 20, 3000));
		assertTrue(until(() -> boss.m_Bullet[0].GetMonsterState(), 5000));
		int x = boss.m_Bullet[0].m_nX;
		play(FRAME * 5);
		// Five frames later its first bullet is further left.
		assertTrue(boss.m_Bullet[0].m_nX < x);
	}

	@Test
	public void afterLevelSixTheEndPictureShowsAndLevelOneFollows() {
		reach(6);
		place(2960, 280);
		keyDown(RIGHT);
		assertTrue(until(() -> EveryThing.SHOW_PASSGATE, 2000));
		keyUp(RIGHT);
		// The gate picture's colour shows at the screen centre.
		assertEquals(0xc8a000, pixel(240, 160));
		// These 310 draws pass no looper time and no real time. After them, within two seconds of
		// play, level 1 follows with three lives and the gate picture off.
		for (int i = 0; i < 310; i++)
			draw();
		assertTrue(until(() -> 1 == date().m_nCurrentLevel, 2000));
		assertFalse(EveryThing.SHOW_PASSGATE);
		assertEquals(3, mary().m_nLifeNum);
	}
}
