/*
 * Plays level 1 from a new game through the shared harness. Tests move Mary and the scroll
 * directly, send keys to the activity, and wait with until for the game's threads and timers to
 * reach the state they expect. Coordinates here are either screen x or map x, where map x is the
 * scroll plus screen x. barAt, defined here, is also used by LevelsTest.
 */
package com.welvavex.Palaariosfdfefphy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

/**
 * Play on level 1, through supermary's keys and timers: moving, jumping, blocks, items, monsters,
 * death, and the pass gate.
 */
public class PlayTest extends PlayTestBase {
	static final int LEFT = KeyEvent.KEYCODE_DPAD_LEFT, RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT,
			UP = KeyEvent.KEYCODE_DPAD_UP, FIRE = KeyEvent.KEYCODE_DPAD_CENTER;

	@Test
	public void walkingRightScrollsTheMap() {
		newGame();
		hold(RIGHT, 2000);
		assertTrue(EveryThing.BGOFFSET > 0);
		// While the map scrolls, Mary is held at (480 - 20) / 2, that is 230, on the 480 px
		// screen.
		assertEquals((480 - 20) / 2, mary().m_nMaryX);
	}

	@Test
	public void aRunningJumpLandsOnABar() {
		newGame();
		// The bricks at x 280 to 380 stand at y 200.
		mary().m_nMaryX = 230;
		keyDown(RIGHT);
		// RIGHT gets one frame before UP, so the jump starts with her already moving.
		play(FRAME);
		keyDown(UP);
		assertTrue(until(() -> MaryAttribute.MARY_STATE_BAR == mary().m_nMaryUp, 2000));
		keyUp(UP);
		keyUp(RIGHT);
		// Her feet, y plus height, rest on the bricks' top at 200.
		assertEquals(200, mary().m_nMaryY + mary().m_nMaryHeight);
	}

	@Test
	public void aHeadHitOnACoinBlockGivesACoin() {
		newGame();
		mary().m_nMaryX = 160;
		hold(UP, 600);
		assertEquals(1, mary().m_nCoinNum);
		// Once its coin is out, the block becomes a hard brick.
		assertEquals(EveryThing.MARY_BAR_TYPE_HARDBRICK, barAt(160, 200).type);
	}

	@Test
	public void fiftyCoinsGiveALife() {
		newGame();
		// 49 plus the block's coin reaches 50, which shows as coins back at 0 and lives going from
		// 3 to 4.
		mary().m_nCoinNum = 49;
		mary().m_nMaryX = 160;
		hold(UP, 600);
		assertEquals(0, mary().m_nCoinNum);
		assertEquals(4, mary().m_nLifeNum);
	}

	@Test
	public void aMushroomGrowsMaryTheNextBlockGivesAFlowerForFireAndABulletKillsAMonster() {
		newGame();
		// Out of the way: the monster that comes first.
		date().m_Monster.clear();
		mary().m_nMaryX = 340;
		hold(UP, 300);
		assertNotNull(eat(EatMushRoom.class));
		keyDown(RIGHT);
		assertTrue(until(() -> MaryAttribute.MARY_STATE_BAR == mary().m_nMaryState, 5000));
		keyUp(RIGHT);
		// A height of 40 is taken as the sign that she grew.
		assertEquals(40, mary().m_nMaryHeight);

		// Under the second mushroom block, at x 1100.
		play(500);
		place(900, 200);
		hold(UP, 300);
		assertNotNull(eat(EatFlower.class));
		// Up on the bricks beside it, and into it.
		play(1000);
		// She is set on the bricks at y 160 in the bar state, so walking right takes her into the
		// flower. The test treats MARY_STATE_FLY in m_nMaryState as the sign that she has it.
		mary().m_nMaryX = 160;
		mary().m_nMaryY = 160;
		mary().m_nMaryUp = MaryAttribute.MARY_STATE_BAR;
		keyDown(RIGHT);
		assertTrue(until(() -> MaryAttribute.MARY_STATE_FLY == mary().m_nMaryState, 2000));
		keyUp(RIGHT);

		// Past the stairs at x 1920, two mushrooms come from x 2000; Mary fires at the first.
		play(1000);
		place(1800, 140);
		mary().m_nMaryY = EveryThing.FLAT_Y - 40;
		mary().m_nMaryUp = MaryAttribute.MARY_STATE_FLAT;
		Mushroom target = monster(Mushroom.class);
		assertNotNull(target);
		keyDown(FIRE);
		play(FRAME);
		keyUp(FIRE);
		// A state above 17 is the bullet's kill, while the stomp test expects the state to stay
		// below 18.
		assertTrue(until(() -> target.m_nState > 17, 3000));
	}

	@Test
	public void aBulletFiredLeftWithNoBarToItsRightFliesOff() {
		newGame();
		// Past the stairs, whose last bar is at x 3160, and before the pass gate at x 3360.
		place(2960, 260);
		date().m_Monster.clear();
		mary().SetBigMaryAtt();
		mary().SetBulletMaryAtt();
		hold(LEFT, FRAME);
		hold(FIRE, FRAME);
		// The bullet list empties and BulletThreadAlive turns false once the bullet has flown off.
		assertTrue(until(() -> date().m_MaryBullet.isEmpty() && !EveryThing.BulletThreadAlive, 2000));
	}

	@Test
	public void stompingAMushroomSquashesIt() {
		newGame();
		Mushroom g = monster(Mushroom.class);
		g.m_nXspeed = 0;
		mary().m_nMaryX = g.m_nX - EveryThing.BGOFFSET;
		mary().m_nMaryY = 150;
		keyDown(UP);
		assertTrue(until(() -> g.m_nState > 7, 2000));
		keyUp(UP);
		assertTrue(g.m_nState < 18);
		assertTrue(EveryThing.MARY_ALIVE);
	}

	@Test
	public void aTerrapinIsStompedIntoAShellAndKicked() {
		newGame();
		scrollTo(1100);
		Terrapin t = monster(Terrapin.class);
		t.m_nXspeed = 0;
		// Four px right of the terrapin's map x, so her fall lands on it.
		mary().m_nMaryX = t.m_nX - EveryThing.BGOFFSET + 4;
		mary().m_nMaryY = 150;
		keyDown(UP);
		assertTrue(until(() -> t.m_nState > 7, 2000));
		keyUp(UP);
		assertTrue(until(() -> 0 != t.m_nXspeed, 2000));
		// The kicked shell moves at speed 8 in either direction.
		assertEquals(8, Math.abs(t.m_nXspeed));
		assertFalse(t.m_bCanHit);
		assertTrue(EveryThing.MARY_ALIVE);
	}

	@Test
	public void aMonsterKillsSmallMaryAndTheLevelStartsAgainWithALifeLess() {
		newGame();
		Mushroom g = monster(Mushroom.class);
		// 24 px left of the mushroom, which walks into her.
		mary().m_nMaryX = g.m_nX - EveryThing.BGOFFSET - 24;
		assertTrue(until(() -> !EveryThing.MARY_ALIVE, 2000));
		// The level's start puts Mary at x 40 after it has set the scroll and her life.
		assertTrue(until(() -> 2 == mary().m_nLifeNum && 40 == mary().m_nMaryX, 6000));
		assertTrue(EveryThing.MARY_ALIVE);
		assertEquals(0, EveryThing.BGOFFSET);
	}

	@Test
	public void fallingIntoAPitStartsTheLevelAgainWithALifeLess() {
		newGame();
		// The first pit is at x 920 to 960.
		place(700, 200);
		keyDown(RIGHT);
		assertTrue(until(() -> !EveryThing.MARY_ALIVE, 2000));
		keyUp(RIGHT);
		// Back on the floor at the start: a y of FLAT_Y - 28 is the standing height that this test
		// expects after the restart.
		assertTrue(until(() -> 2 == mary().m_nLifeNum && EveryThing.FLAT_Y - 28 == mary().m_nMaryY, 6000));
		assertEquals(0, EveryThing.BGOFFSET);
	}

	@Test
	public void theLastLifeEndsTheGameAndItStartsAgainAtLevelOneWithThreeLives() {
		newGame();
		date().m_nCurrentLevel = 2;
		// InitCurLevel loads level 2 without passing a gate.
		date().InitCurLevel();
		mary().m_nLifeNum = 1;
		mary().m_nCoinNum = 10;
		// Level 2's first pit is at x 880 to 940.
		place(700, 170);
		keyDown(RIGHT);
		assertTrue(until(() -> !EveryThing.MARY_ALIVE, 2000));
		keyUp(RIGHT);
		// The coins are the last thing that the replay sets.
		assertTrue(until(() -> 1 == date().m_nCurrentLevel && 0 == mary().m_nCoinNum, 6000));
		assertEquals(3, mary().m_nLifeNum);
		assertTrue(EveryThing.MARY_ALIVE);
	}

	@Test
	public void whenTheTimeRunsOutMaryDiesAndTheLevelStartsAgain() {
		newGame();
		// A time of 3 runs out within the two seconds waited below.
		date().m_nTime = 3;
		assertTrue(until(() -> !EveryThing.MARY_ALIVE, 2000));
		assertTrue(until(() -> 2 == mary().m_nLifeNum && EveryThing.MARY_ALIVE, 6000));
		// The restart sets the time back close to MAX_TIME_PER_LEVEL.
		assertTrue(date().m_nTime > EveryThing.MAX_TIME_PER_LEVEL - 50);
	}

	@Test
	public void theExtraLifeComesOnceALevel() {
		newGame();
		// The hidden extra life block at x 1280, y 200.
		place(1080, 200);
		hold(UP, 300);
		assertNotNull(eat(EatAddLife.class));
		// After a death its block is there again, hidden and without the life.
		date().m_nTime = 1;
		assertTrue(until(() -> !EveryThing.MARY_ALIVE, 2000));
		assertTrue(until(() -> EveryThing.MARY_ALIVE, 6000));
		assertEquals(EveryThing.MARY_BAR_TYPE_CANNOTSEE, barAt(1280, 200).type);
	}

	@Test
	public void withAStarMonstersDieOnTouch() {
		newGame();
		// The star block is at x 1200, a terrapin comes from x 1360.
		place(1000, 200);
		keyDown(UP);
		assertTrue(until(() -> null != eat(EatStar.class), 1000));
		keyUp(UP);
		// Mary waits where the star bounces by, then the terrapin walks into her.
		mary().m_nMaryX = 290;
		// m_nStarTime goes above 0 once the bouncing star reaches her.
		assertTrue(until(() -> mary().m_nStarTime > 0, 4000));
		Terrapin t = monster(Terrapin.class);
		// The terrapin either leaves the game or goes past state 200.
		assertTrue(until(() -> !t.GetMonsterState() || t.m_nState > 200, 4000));
		assertTrue(EveryThing.MARY_ALIVE);
	}

	@Test
	public void thePassGateLoadsLevelTwo() {
		newGame();
		place(2960, 280);
		keyDown(RIGHT);
		// Back near the start, where the held key walks her on from x 40, once the level has started.
		assertTrue(until(() -> 2 == date().m_nCurrentLevel && mary().m_nMaryX < 100, 2000));
		keyUp(RIGHT);
		assertEquals(0, EveryThing.BGOFFSET);
	}

	/**
	 * Matches a bar's top left corner exactly, and gives null if no bar stands there.
	 */
	static Bar barAt(int x, int y) {
		for (Bar bar : EveryThing.BAR)
			if (bar.x == x && bar.y == y)
				return bar;
		return null;
	}
}
