/*
 * Holds the whole running game: Mary's state, the level built from a character map, and four live
 * lists of monsters, items, brick pieces and Mary's bullets. InitCurLevel must run first. It
 * builds the level into EveryThing's static arrays (floor, bars sorted by x, pits, coins, and
 * monsters sorted by appear x), then resets the cursors and Mary. After that the game thread calls
 * CreateMonster, CreateCoin and CreatePassGate as the scroll grows, and moves Mary with MoveMary
 * and MaryJump. Each list is run by its own ListThread, which steps every entry once a tick and
 * drops the dead ones. That thread and DrawList both lock the Vector itself, so drawing never sees
 * a list mid-change. Fields marked transient are not saved; ResetMaryDate copies a saved game into
 * a live instance.
 */
package com.welvavex.Palaariosfdfefphy;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

/**
 * The game's model: Mary, the current level and the lists of monsters, items, bricks and
 * bullets, each run by its own thread. The level itself lives in EveryThing's statics.
 * Mary's x is a screen x; everything in the level has a world x, which BGOFFSET turns into a
 * screen x.
 */
class MaryDate implements Serializable {
	/**
	 * Fixed, so a saved game stays readable while the serialized fields keep their shapes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Each level's map. A string is a 20-pixel row, a character a 20-pixel column; the last string
	 * is the floor, '.' a pit in it, and the row above it stands on FLAT_Y. Shorter strings go on
	 * as empty, and floor as ground.
	 * Bars: ? coin block, C brick with a coin, B brick, H hard brick, P pipe, M mushroom block,
	 * S star block, L hidden extra life, h hidden coin, R coins in a row, T spring, W stops fire,
	 * c ledge, w plank drifting with the water; a run of =, I or D falls once Mary lands on it,
	 * a run of ~ or d moves to and fro.
	 * Others: o coin, G pass gate (from here down to the floor), , ; : can't be hit, and the
	 * monsters g Mushroom, t Terrapin, e ForestMushRoom, u Urchin, x Corpse, b Bandit, s Scorpion,
	 * a MonsterCat, k MonsterDog, n MonsterSnake, v MonsterWolf, 1 2 3 fish, O octopus, and
	 * f RedFlower, F GreenFlower, y MonsterFlower (each over the left half of a pipe), ^ fire,
	 * ! small fire, @ ball (each hanging down from its cell), &lt; a boss bullet flying left,
	 * K the boss.
	 */
	private static final String[][] LEVEL_MAP = {
		{ // 1
			"........................................................................................................................................................................G",
			"",
			"",
			"",
			"................?............................................................................................................................................HH",
			"............................................................................................................................................................HHH",
			"........................................................................................................................................oooo...............HHHH",
			"........................................................................ooooo.............................................................................HHHHH",
			"........?.....B?BMB...............f.................BRBMBB..S...L...............h........H..H...............CB?.........................BBBB.............HHHHHH",
			"..................................PP....................................................HH..HH....................f.....................................HHHHHHH",
			"..........................PP......PP...................................................HHH..HHH...................PP...................................HHHHHHHH",
			"......................g...PP......PP....g.g.........................t.................HHHH..HHHH....g..g..........PP............t...g............g....HHHHHHHHH",
			"##############################################..##########################################..############################..." },
		{ // 2
			"........................................................................................................................................................................G",
			"........................................................................................................oooo",
			"..................................................oooooo",
			"",
			"..................?..................................HHHHHH...............................................HHHH",
			"",
			"......................................................................................ooo..................................................................HH",
			"............................................................:.................................................................:...........................HHH",
			"..........?.....BMB?B.........F...............................SBB.................BRB...............L................H..H...........C?B..................HHHH",
			"..............................PP........................................F...........................................HH..HH................F.............HHHHH",
			"..............................PP........................................PP.........................................HHH..HHH...............PP...........HHHHHH",
			"...,......;......,......e.....PP.....e;.e.........T.;......,......;t....PP......;......,....e.;e.....,..T...;.....HHHH..HHHH....e,......;.PP...,......HHHHHHH,......;",
			"############################################...###############################..###############################...####.." },
		{ // 3
			"........................................................................................................................................................................G",
			"",
			"",
			"",
			"....................................ooo.........................................ooo",
			"..........................................3.............................................3.................................3",
			"..................................ww............................1.....................................................ww",
			"........................1.......................................................www.....................1.............................................H.....2",
			"..........?.....B?M?B.............................y.....~~........BSB.......2...............L...................C?B..................................HH",
			"..............................2...................PP........................................................2.......................................HHH",
			"..............................................O...PP....................O.......................O.............................O....................HHHH",
			"..................................................PP..............................................................................g...............HHHHH",
			"########################################################...#########################################.." },
		{ // 4
			"........................................................................................................................................................................G",
			"",
			"....................................................a...............................................a",
			"",
			"........................................................................................oooo",
			"",
			".......................................................................................................................................................HH",
			"..................................................................................II..................................................................HHH",
			"..........?.....BMB?B...................................BSB...................III.........L...............y.........C?B..............................HHHH",
			"..............................y...........IIIII...........................................................PP..............IIII......................HHHHH",
			"..............................PP..........................................................................PP.......................................HHHHHH",
			"........................k.....PP....n.........................v.....k...n.......................v.........PP....n.................k...v...........HHHHHHH",
			"##########################################.....###############################......######################################...." },
		{ // 5
			"........................................................................................................................................................................G",
			"",
			"",
			"",
			"",
			"......................................................................ooo",
			"",
			"......................................................................................................................................................H",
			"..........?.....BMB?B...................................BSB..........dd.................L.......................C?B..........dd......................HH",
			"...........................................DDD.....................................................DDD..............................................HHH",
			"..............................PP...................................................................................................................HHHH",
			"........................s.....PP....x...............u.........b.................s...x.......u...............b.........s...............x...........HHHHH",
			"##########################################.....#####################.......#######################.....#####################......" },
		{ // 6
			".................................................HHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHH",
			"................................................................................................................ooo.....................................................G",
			"........................................H...............................................................H",
			"........................................@.............................ooo...............................@",
			"..................................................................................................................HHH",
			".....................................................................ccc",
			"......................H.....................................................H...............................................................H",
			"......................^.....H.....................................cc........^...H...........................<...............................^",
			"........?B?.......W.........!...====........BMB...<....~~.......................!.....BSB...L..........................~~.......C?B",
			"................................................................c...............................====....................................HHH",
			".......................................................................................................................................HHHH",
			"..............g.....................................................................g...........................T.....................HHHHH...K",
			"################################....##################........##################################....##################........" },
	};
	/** Each level's floor tiles: the top row, then the row under it where the floor is double. */
	private static final int[][] FLOOR_TYPE = { { 1, 2 }, { 1 }, { 1, 2 }, { 1 }, { 1 }, { 1, 2 } };
	/**
	 * Indexed by level minus one, in the same order as LEVEL_MAP; BuildLevel loads the entry into
	 * m_Bgpic.
	 */
	private static final int[] BG_PIC = { R.drawable.bg01, R.drawable.bg02, R.drawable.bg03,
			R.drawable.bg04, R.drawable.bg05, R.drawable.bg06 };
	/**
	 * A 1-based level number; on that level InitCurLevel sets m_bInWarter, which caps Mary's run
	 * speed and her fall speed.
	 */
	private static final int WATER_LEVEL = 3;
	/**
	 * A screen x; InitCurLevel resets BGOFFSET to 0, so at a level start it is also her world x.
	 */
	private static final int MARY_START_X = 40;
	/** A spring throws Mary up at this speed. */
	private static final int SPRING_SPEED = 20;
	/** One tick of the game in milliseconds: MaryView's loop sleeps it, and the lists' threads too. */
	static final int TICK = 42;

	/**
	 * ResetMaryDate replaces this object wholesale, so other code must read it through this field
	 * instead of keeping its own reference.
	 */
	MaryAttribute m_MaryAtt;
	/**
	 * Not saved; InitCurLevel plays the level's music only when this has been set.
	 */
	transient Music m_Music;
	/**
	 * Each list is both the data and the lock: its ListThread, DrawList and HitMonsters
	 * synchronize on the Vector. RunOne and DrawList handle an entry as a Monster or a Brick, and
	 * anything else as a Bullet.
	 */
	Vector<Object> m_Monster = new Vector<Object>();
	Vector<Object> m_Eat = new Vector<Object>();
	Vector<Object> m_Brick = new Vector<Object>();
	// Bullets hold the view, so they stay out of the save.
	transient Vector<Object> m_MaryBullet = new Vector<Object>();
	// 按键是否已经放开
	boolean m_bCanShot = true, m_bCanLeft = true, m_bCanRight = true, m_bCanUp = true;
	/**
	 * 1-based, from 1 to EveryThing.MAX_LEVEL; the per-level tables are indexed with it minus one.
	 */
	int m_nCurrentLevel;
	/**
	 * Counted in ticks: ShowText shows m_nTime * TICK / 1000 seconds. InitCurLevel starts it at
	 * MAX_TIME_PER_LEVEL.
	 */
	int m_nTime;
	/**
	 * Copied from a save by ResetMaryDate.
	 */
	int m_nMusicCursor;
	/**
	 * ResetMaryDate scrolls the map to the saved value of this field.
	 */
	int m_nBgpicOffset;
	/**
	 * The level whose hidden extra life has been taken; 0 stands for none, since levels start at
	 * 1.
	 */
	int m_nLifeMushroomCursor;
	/**
	 * Index of the first bar that has not wholly scrolled off to the left. Only ScrollMap moves it
	 * forward; InitCurLevel puts it back to 0.
	 */
	int m_nMapCursor;
	transient TextUtil m_TextUtil;
	String m_GameText;
	transient Bitmap m_TextBg;
	transient ProgressDialog m_WaitDialog;
	boolean m_bDirExist;
	transient Bitmap m_MonsAndBar;
	transient Bitmap m_MenuButton;
	transient Bitmap m_Bgpic;
	/**
	 * Set together with m_Bgpic in BuildLevel; replaying the same level keeps the earlier value.
	 */
	int m_nPicHeight;
	transient Bitmap m_PassGatePic;
	/**
	 * Holds magma only on level six, one piece per 80 pixels of pit; on other levels it is empty.
	 */
	BarMagma[] m_Magma;

	/**
	 * The only source of pictures for GetPic. Being transient, it is gone in a deserialized copy,
	 * so loaded data goes through ResetMaryDate on a live instance.
	 */
	private transient Resources m_Resources;
	/**
	 * Read by every ListThread's loop on its own thread, hence volatile. Nothing here sets it back
	 * to true, so once StopGame runs, this instance cannot run its lists again.
	 */
	private volatile boolean m_bRunGame = true;
	/**
	 * 0 means nothing has been built yet. When it equals the current level, InitCurLevel reuses
	 * EveryThing's arrays instead of parsing the map again.
	 */
	private int m_nBuiltLevel = 0;
	/**
	 * Cursors into EveryThing.MONS and EveryThing.COIN, which are ordered by appear x, so each
	 * cursor only moves forward within a level.
	 */
	private int m_nMonsterCursor, m_nCoinCursor;
	/**
	 * Made from the map's 'G' cell in BuildLevel. InitCurLevel and CreatePassGate use it, so every
	 * map needs a 'G'.
	 */
	private BarPassGate m_PassGate;
	/**
	 * Made from the ',', ';' and ':' cells; they are only drawn and are not in EveryThing.BAR, so
	 * nothing collides with them.
	 */
	private BarCantHit[] m_CantHit;
	private DrawNumber m_Number = new DrawNumber();

	/**
	 * Only sets the level number and puts a new small Mary (28 pixels high) on the floor at the
	 * start x. The level is not built until InitCurLevel is called.
	 */
	public MaryDate(Resources res, int level) {
		m_Resources = res;
		m_nCurrentLevel = level;
		m_MaryAtt = new MaryAttribute(MARY_START_X, EveryThing.FLAT_Y - 28);
	}

	public boolean GetGameRunState() {
		return m_bRunGame;
	}

	/**
	 * Ends the game loop and the list threads.
	 */
	public void StopGame() {
		m_bRunGame = false;
	}

	/**
	 * Vector's own methods lock the list, so a ListThread finishes its current step first. On its
	 * next tick it finds the list empty, clears its alive flag and ends; new entries then need
	 * StartThread again.
	 */
	public void DeleteAll() {
		m_Monster.removeAllElements();
		m_Eat.removeAllElements();
		m_Brick.removeAllElements();
		m_MaryBullet.removeAllElements();
	}

	/**
	 * Resumes a saved game: its level, Mary as she was (lives, coins, size and place), its time
	 * and its scroll.
	 */
	public void ResetMaryDate(MaryDate date) {
		// The order matters. The level and the taken-life cursor are set before InitCurLevel, so
		// the right level is built and its taken life stays gone. Mary is replaced after it, so
		// InitCurLevel's reset of her place does not overwrite the saved one.
		DeleteAll();
		m_nCurrentLevel = date.m_nCurrentLevel;
		m_nLifeMushroomCursor = date.m_nLifeMushroomCursor;
		InitCurLevel();
		m_MaryAtt = date.m_MaryAtt;
		m_MaryAtt.CreatePaint();
		// Keeps the shared life count in step with the saved Mary.
		EveryThing.MARY_CURENT_lIFE_NUM = m_MaryAtt.m_nLifeNum;
		m_nTime = date.m_nTime;
		m_nMusicCursor = date.m_nMusicCursor;
		// InitCurLevel left BGOFFSET at 0, so this scrolls forward the whole saved distance and
		// moves the map and pit cursors with it. CreateMonster later skips monsters already left
		// of the screen.
		ScrollMap(date.m_nBgpicOffset);
	}

	/**
	 * Any nonzero loop means the text loops; m_TextUtil is transient and must be set before this
	 * is called.
	 */
	public void InitText(String text, int x, int y, int w, int h, int offset, int color, int alpha, int size, int loop) {
		m_TextUtil.InitText(text, x, y, w, h, offset, color, alpha, size, 0 != loop);
	}

	/**
	 * Builds the current level into EveryThing, or, when it is the level already built, puts its
	 * bars back as they were; then sets Mary at its start.
	 */
	public void InitCurLevel() {
		// The screen goes on drawing while the level is built: from the start, every level's
		// floor is there.
		EveryThing.BGOFFSET = 0;
		// Replaying the same level: ResetInfo puts each bar back as built (used blocks, broken
		// bricks) without parsing the map again.
		if (m_nBuiltLevel == m_nCurrentLevel) {
			for (Bar bar : EveryThing.BAR)
				bar.ResetInfo();
		} else {
			BuildLevel();
			m_nBuiltLevel = m_nCurrentLevel;
		}
		// The extra life is taken once a level.
		if (m_nLifeMushroomCursor == m_nCurrentLevel)
			for (Bar bar : EveryThing.BAR)
				bar.type &= ~EveryThing.MARY_BAR_TYPE_ADD_LIFE;

		// Again: a key held while the level was built may have scrolled it on.
		EveryThing.BGOFFSET = 0;
		// Monsters, coins and the gate come out again from scroll 0, because their cursors and the
		// gate's flag start over.
		EveryThing.PITCURSOR = 0;
		m_nMapCursor = 0;
		m_nMonsterCursor = 0;
		m_nCoinCursor = 0;
		m_PassGate.m_bCreated = false;
		// Moving platforms move from the start; the first bar of each group leads it.
		for (int i = 0; i < EveryThing.BAR.length; i++)
			if (EveryThing.BAR[i] instanceof BarMovesHori && !((BarMovesHori) EveryThing.BAR[i]).m_bMoveing)
				((BarMovesHori) EveryThing.BAR[i]).StartMove(this, i);
		// Every try gets the full time, including a retry after a death.
		m_nTime = EveryThing.MAX_TIME_PER_LEVEL;

		// Mary is alive, can be hit and answers the keys again; the flags a death or the gate left
		// set are cleared.
		EveryThing.MARY_ALIVE = true;
		EveryThing.MARY_CHECKHIT = true;
		EveryThing.MARY_CAN_CONTROL = true;
		EveryThing.MARY_HIT_MONSTER = false;
		EveryThing.MARY_PASSGATE = false;
		m_bCanShot = m_bCanLeft = m_bCanRight = m_bCanUp = true;

		MaryAttribute m = m_MaryAtt;
		m.m_bWentDown = false;
		// m_nMaryState uses the up-state constants as sizes (FLAT is small, above FLAT is big or
		// fire; see PoseOf), so big forms stand 40 pixels high and small Mary 28.
		m.m_nMaryHeight = m.m_nMaryState > MaryAttribute.MARY_STATE_FLAT ? 40 : 28;
		m.m_nMaryX = MARY_START_X;
		// Her feet on the floor line: with height 28 her top is at FLAT_Y - 28.
		m.m_nMaryY = EveryThing.FLAT_Y - m.m_nMaryHeight;
		m.m_nMarySpeed = 0;
		m.m_nMaryJumpSpeed = 0;
		m.m_nMaryUp = MaryAttribute.MARY_STATE_FLAT;
		m.m_nInertia = false;
		m.m_bRun = false;
		m.m_nSuper = 0;
		m.m_nStarTime = 0;
		m.m_bChangeFireTime = false;
		// Water is decided by the level alone and is never carried over from a save.
		m.m_bInWarter = WATER_LEVEL == m_nCurrentLevel;
		m.IsInWater = false;
		// Faces right in the standing pose of her size.
		SetMaryStateOnFlow(true);

		// Music tracks are indexed from 0, so level one plays track 0.
		if (null != m_Music)
			m_Music.PlayMusic(m_nCurrentLevel - 1);
	}

	private void BuildLevel() {
		// The last string is the floor, so rows counts only the cells above it.
		String[] map = LEVEL_MAP[m_nCurrentLevel - 1];
		int rows = map.length - 1;
		// Columns come from the map width, not from the strings: longer strings are cut, and
		// shorter ones read as '.' above and '#' on the floor through Cell.
		int cols = EveryThing.MAP_WIDTH / 20;
		int[] floorType = FLOOR_TYPE[m_nCurrentLevel - 1];
		Vector<Bar> bars = new Vector<Bar>();
		Vector<Monster> mons = new Vector<Monster>();
		Vector<MoneyCoin> coins = new Vector<MoneyCoin>();
		Vector<BarCantHit> canthit = new Vector<BarCantHit>();
		Vector<BarMagma> magma = new Vector<BarMagma>();
		Vector<Integer> pits = new Vector<Integer>();
		// floorType.length tiles per column, stored column after column: column c, layer i sits at
		// c * floorType.length + i.
		BarFloor[] floor = new BarFloor[cols * floorType.length];
		// Taken before any of this level's bars are made; EATINFO later gets each item bar's num
		// minus this value.
		EveryThing.PRE_LEVEL_BAR_COUNT = Bar.number;
		// The group id of the run now open in each row. group counts across all rows, so no two
		// runs share an id.
		int[] rowGroup = new int[rows];
		int group = 0;

		for (int col = 0; col < cols; col++) {
			int x = col * 20;
			// Past the end of the floor string the default '#' gives ground, so only a written '.'
			// is a pit.
			boolean pit = '.' == Cell(map[rows], col, '#');
			if (pit) {
				pits.add(x);
				// Level six's pits are full of magma, one piece every 80 pixels.
				if (6 == m_nCurrentLevel && (magma.isEmpty() || x - magma.lastElement().m_nX >= 80))
					magma.add(new BarMagma(x, EveryThing.FLAT_Y, 0 == magma.size() % 2));
			}
			// A pit column gets type 0 in every layer, so no floor tile is drawn there.
			for (int i = 0; i < floorType.length; i++)
				floor[col * floorType.length + i] = new BarFloor(pit ? 0 : floorType[i], col);

			for (int row = 0; row < rows; row++) {
				char c = Cell(map[row], col, '.');
				// The bottom row stands on the floor: with 12 rows, row 11 is at FLAT_Y - 20 and
				// row 0 is at FLAT_Y - 240.
				int y = EveryThing.FLAT_Y - 20 * (rows - row);
				// A monster comes out when BGOFFSET reaches this: the screen's right edge is then
				// at x + 20, so its whole cell is in view. Cells within the first screen give 0
				// and come out at once.
				int appear = Math.max(0, x - EveryThing.SCREEN_WIDTH + 20);
				// A run of the same platform is one group.
				if (c != Cell(map[row], col - 1, '.'))
					rowGroup[row] = ++group;
				switch (c) {
				case '?': bars.add(new Bar(x, y, EveryThing.MARY_BAR_TYPE_MONEY | EveryThing.MARY_BAR_TYPE_QUES_MARK)); break;
				case 'C': bars.add(new Bar(x, y, EveryThing.MARY_BAR_TYPE_MONEY | EveryThing.MARY_BAR_TYPE_BRICK)); break;
				case 'B': bars.add(new Bar(x, y, EveryThing.MARY_BAR_TYPE_BRICK)); break;
				case 'H': bars.add(new Bar(x, y, EveryThing.MARY_BAR_TYPE_HARDBRICK)); break;
				case 'P': bars.add(new Bar(x, y, EveryThing.MARY_BAR_TYPE_CONDUIT)); break;
				case 'M': bars.add(new Bar(x, y, EveryThing.MARY_BAR_TYPE_BIGERMUSHROOM | EveryThing.MARY_BAR_TYPE_QUES_MARK)); break;
				case 'S': bars.add(new Bar(x, y, EveryThing.MARY_BAR_TYPE_STAR | EveryThing.MARY_BAR_TYPE_QUES_MARK)); break;
				case 'L': bars.add(new Bar(x, y, EveryThing.MARY_BAR_TYPE_ADD_LIFE | EveryThing.MARY_BAR_TYPE_CANNOTSEE)); break;
				case 'h': bars.add(new Bar(x, y, EveryThing.MARY_BAR_TYPE_MONEY | EveryThing.MARY_BAR_TYPE_CANNOTSEE)); break;
				case 'R': bars.add(new BarRichMoney(x, y)); break;
				case 'T': bars.add(new BarSpring(x, y, EveryThing.MARY_BAR_TYPE_SPRING)); break;
				case 'W': bars.add(new BarStopFire(x, y)); break;
				case 'c': bars.add(new BarCanMove(x, y, EveryThing.MARY_BAR_TYPE_HARDBRICK, 0)); break;
				case 'w': bars.add(new BarFlow(x, y, EveryThing.MARY_BAR_TYPE_FLOW_BRICK, 0)); break;
				// Every bar of a falling or moving run carries the run's id, so the run acts as
				// one platform (see StandOnBar and InitCurLevel).
				case '=': bars.add(new BarFallDown(x, y, rowGroup[row], 1)); break;
				case 'I': bars.add(new BarIronFallDown(x, y, rowGroup[row], 0)); break;
				case 'D': bars.add(new DesertBarFallDown(x, y, rowGroup[row], 0)); break;
				// Each moving bar travels between 80 pixels left and 80 pixels right of its own
				// cell.
				case '~': bars.add(new BarMovesHori(x, y, rowGroup[row], 0, x - 80, x + 80)); break;
				case 'd': bars.add(new DesertBarMovesHori(x, y, rowGroup[row], 0, x - 80, x + 80)); break;
				// A coin's appear x has no +20, so it comes out as its left edge reaches the
				// screen's right edge.
				case 'o': coins.add(new MoneyCoin(Math.max(0, x - EveryThing.SCREEN_WIDTH), x, y)); break;
				// The gate reaches from its row down to the floor, FLAT_Y - y pixels high.
				case 'G': m_PassGate = new BarPassGate(x, y, 20, EveryThing.FLAT_Y - y, m_nCurrentLevel); break;
				// Alternate columns get the other flag, so neighbouring cells of one kind differ.
				case ',': canthit.add(new BarCantHit(x, y + 20, 0, 0 == col % 2)); break;
				case ';': canthit.add(new BarCantHit(x, y + 20, 1, 0 == col % 2)); break;
				case ':': canthit.add(new BarCantHit(x + 1, y + 20, 2, 0 == col % 2)); break;
				case 'g': mons.add(new Mushroom(appear, x, y, -EveryThing.MONSTER_MUSHROOM_SPEED, 0, 0, 0, m_Monster, Monster.MONSTER_ATT_MEET_PIT_DIE)); break;
				case 't': mons.add(new Terrapin(appear, x, y, -EveryThing.MONSTER_MUSHROOM_SPEED, 0, 0, 0, m_Monster, Monster.MONSTER_ATT_MEET_PIT_BACK)); break;
				case 'e': mons.add(new ForestMushRoom(appear, x, y, -EveryThing.MONSTER_MUSHROOM_SPEED, 0, 0, 0, m_Monster, Monster.MONSTER_ATT_MEET_PIT_DIE)); break;
				case 'u': mons.add(new Urchin(appear, x, y, -EveryThing.MONSTER_MUSHROOM_SPEED, 0, 0, 0, m_Monster, Monster.MONSTER_ATT_MEET_PIT_DIE)); break;
				case 'x': mons.add(new Corpse(appear, x, y, -EveryThing.MONSTER_MUSHROOM_SPEED, 0, 0, 0, m_Monster, Monster.MONSTER_ATT_MEET_PIT_BACK)); break;
				case 'b': mons.add(new Bandit(appear, x, y, -EveryThing.MONSTER_FAST_SPEED, 0, 0, 0, m_Monster, Monster.MONSTER_ATT_MEET_PIT_BACK)); break;
				case 's': mons.add(new Scorpion(appear, x, y, -EveryThing.MONSTER_MUSHROOM_SPEED, 0, 0, 0, m_Monster, Monster.MONSTER_ATT_MEET_PIT_DIE)); break;
				case 'a': mons.add(new MonsterCat(appear, x, y, -EveryThing.MONSTER_MUSHROOM_SPEED, 0, 0, 0, m_Monster, Monster.MONSTER_ATT_MEET_PIT_DIE)); break;
				case 'k': mons.add(new MonsterDog(appear, x, y, -EveryThing.MONSTER_FAST_SPEED, 0, 0, 0, m_Monster, Monster.MONSTER_ATT_MEET_PIT_DIE)); break;
				case 'n': mons.add(new MonsterSnake(appear, x, y, -EveryThing.MONSTER_MUSHROOM_SPEED, 0, 0, 0, m_Monster, Monster.MONSTER_ATT_MEET_PIT_BACK)); break;
				case 'v': mons.add(new MonsterWolf(appear, x, y, -EveryThing.MONSTER_FAST_SPEED, 0, 0, 0, m_Monster, Monster.MONSTER_ATT_MEET_PIT_DIE)); break;
				// Fish swim up and down 30 pixels either side of their row.
				case '1': mons.add(new FishOne(appear, x, y, -1, 1, y - 30, y + 30, m_Monster)); break;
				case '2': mons.add(new FishTwo(appear, x, y, -1, 1, y - 30, y + 30, m_Monster)); break;
				case '3': mons.add(new FishThree(appear, x, y, -2, 1, y - 30, y + 30, m_Monster)); break;
				case 'O': mons.add(new FishOctopus(appear, x, y, 1, m_Monster)); break;
				// Flowers sit 7 pixels in and one cell lower, so they start inside the top of the
				// pipe below them.
				case 'f': mons.add(new RedFlower(appear, x + 7, y + 20, 0, m_Monster)); break;
				case 'F': mons.add(new GreenFlower(appear, x + 7, y + 20, 0, m_Monster)); break;
				case 'y': mons.add(new MonsterFlower(appear, x + 7, y + 20, 0, m_Monster)); break;
				case '^': mons.add(new MonsterFire(appear, x, y, 20, 20, 0, m_Monster)); break;
				case '!': mons.add(new MonsterSmallFire(appear, x + 2, y, 20, 20, 0, m_Monster)); break;
				case '@': mons.add(new MonsterBall(appear, x - 6, y, 20, 20, 0, m_Monster)); break;
				// The bullet is made with its world x and no appear x; its appear x is set just
				// below.
				case '<': mons.add(new MonsterBossBullet(x, y + 5, -MonsterBossBullet.m_nMaxspeed, m_Monster, 0)); break;
				case 'K': mons.add(new MonsterBoss(m_Monster)); break;
				default: break;
				}
				// The walking monsters: their y is moved so their feet rest on the bottom of their
				// cell. A 28-high walker at y = 100 goes to 92.
				if ("gteuxbsknv".indexOf(c) >= 0) {
					// Walkers stand on the bottom of their cell.
					Monster walker = mons.lastElement();
					walker.m_nY = y + 20 - walker.m_nHeight;
				} else if ('<' == c)
					mons.lastElement().m_nAppearX = appear + 20;
			}
		}

		// The screen draws the level meanwhile, so each part is put in place whole.
		EveryThing.FLOOR = floor;
		// Bars were added column by column, so BAR is ordered by x; BarRange, ScrollMap's cursor
		// and BarRange's callers all rely on that. It must be set before BarRange is first called.
		EveryThing.BAR = bars.toArray(new Bar[bars.size()]);
		int[] pit = new int[pits.size()];
		for (int i = 0; i < pit.length; i++)
			pit[i] = pits.get(i);
		// Pit x values are ascending for the same reason, which ScrollMap's pit cursor relies on.
		EveryThing.PIT = pit;
		EveryThing.COIN = coins.toArray(new MoneyCoin[coins.size()]);
		m_CantHit = canthit.toArray(new BarCantHit[canthit.size()]);
		m_Magma = magma.toArray(new BarMagma[magma.size()]);

		// Each monster looks at the bars from 480 pixels behind it to 240 ahead; the boss keeps
		// its own.
		for (Monster mon : mons)
			if (0 == mon.m_nMinCursor && 0 == mon.m_nMaxCursor) {
				int[] range = BarRange(mon.m_nX - 480, mon.m_nX + 240);
				mon.m_nMinCursor = range[0];
				mon.m_nMaxCursor = range[1];
			}
		Monster[] sorted = mons.toArray(new Monster[mons.size()]);
		// Arrays.sort on objects is stable, so monsters with the same appear x keep their map
		// order: by column, then top to bottom.
		Arrays.sort(sorted, new Comparator<Monster>() {
			@Override
			public int compare(Monster a, Monster b) {
				return a.m_nAppearX - b.m_nAppearX;
			}
		});
		// CreateMonster walks this array with m_nMonsterCursor and stops at the first monster
		// whose appear x is still ahead.
		EveryThing.MONS = sorted;

		// What comes out of a block runs on the bars from 100 pixels behind it to 400 ahead.
		Vector<EatInitInfo> eat = new Vector<EatInitInfo>();
		// Only bars holding a mushroom, a star or an extra life get an entry; coin blocks do not.
		for (Bar bar : EveryThing.BAR)
			if ((bar.type & (EveryThing.MARY_BAR_TYPE_BIGERMUSHROOM | EveryThing.MARY_BAR_TYPE_STAR | EveryThing.MARY_BAR_TYPE_ADD_LIFE)) != 0) {
				int[] range = BarRange(bar.x - 100, bar.x + 400);
				eat.add(new EatInitInfo(range[0], range[1], bar.num - EveryThing.PRE_LEVEL_BAR_COUNT));
			}
		EveryThing.EATINFO = eat.toArray(new EatInitInfo[eat.size()]);

		// Replaying the same level skips BuildLevel, so the background stays the one loaded the
		// first time.
		m_Bgpic = GetPic(BG_PIC[m_nCurrentLevel - 1]);
		m_nPicHeight = m_Bgpic.getHeight();
	}

	/**
	 * Any column outside the string, including -1, reads as the given default.
	 */
	private static char Cell(String row, int col, char empty) {
		return col >= 0 && col < row.length() ? row.charAt(col) : empty;
	}

	/**
	 * The first and last index of the bars from x1 to x2, the last at least the first bar past
	 * x1, so that a monster is kept until that bar scrolls away.
	 */
	private static int[] BarRange(int x1, int x2) {
		// For bar x values 0, 0, 100, 200, 300 with x1 = 50 and x2 = 150, min stops at index 2 (x
		// = 100) and max stays 2, since 200 > 150. Neither index passes the last bar, and an empty
		// array gives 0 and 0.
		Bar[] bar = EveryThing.BAR;
		int min = 0;
		while (min < bar.length - 1 && bar[min].x < x1)
			min++;
		int max = min;
		while (max < bar.length - 1 && bar[max + 1].x <= x2)
			max++;
		return new int[] { min, max };
	}

	private Bitmap GetPic(int id) {
		// The drawable must be a BitmapDrawable, or the cast throws.
		return ((BitmapDrawable) m_Resources.getDrawable(id)).getBitmap();
	}

	public Bar GetBar(int i) {
		return EveryThing.BAR[i];
	}

	/**
	 * After a death: a life less and the level again. With no life left the game is over and
	 * MaryView replays it from level one.
	 */
	public void ReTryCurLevel() {
		// The life is taken before the test, so a death with one life left ends the game.
		m_MaryAtt.m_nLifeNum--;
		EveryThing.MARY_CURENT_lIFE_NUM = m_MaryAtt.m_nLifeNum;
		if (m_MaryAtt.m_nLifeNum > 0) {
			// Made small before InitCurLevel, which then uses the 28-pixel height for her start.
			m_MaryAtt.SetSmall();
			InitCurLevel();
		} else
			EveryThing.MARY_REPLAY = true;
	}

	/**
	 * Called each tick while Mary is at the pass gate: the next level, or after the last one the
	 * end picture, after which MaryView replays the game.
	 */
	public void BeforEntryNextLevel() {
		// Cleared first, so the switch happens once; DeleteAll drops what was left on the old
		// level.
		EveryThing.MARY_PASSGATE = false;
		DeleteAll();
		if (m_nCurrentLevel < EveryThing.MAX_LEVEL) {
			m_nCurrentLevel++;
			InitCurLevel();
		} else {
			EveryThing.MARY_CAN_CONTROL = false;
			// The end picture is only loaded after the last level.
			m_PassGatePic = GetPic(R.drawable.last);
			EveryThing.SHOW_PASSGATE = true;
			m_Music.PlayMusic(17);
		}
	}

	/**
	 * The level's monsters come out once the scroll reaches their appear x; one already left of
	 * the screen stays out.
	 */
	public void CreateMonster() {
		// MONS is ordered by appear x, so the loop takes every monster that is due and leaves the
		// cursor on the first one that is not.
		while (m_nMonsterCursor < EveryThing.MONS.length
				&& ((Monster) EveryThing.MONS[m_nMonsterCursor]).m_nAppearX <= EveryThing.BGOFFSET) {
			Monster mons = (Monster) EveryThing.MONS[m_nMonsterCursor++];
			// A monster due but already wholly left of the screen is skipped for good. For a
			// 20-wide monster at x = 200 and a scroll of 400, 220 is not past 400, so it never
			// comes out.
			if (mons.m_nX + mons.m_nWidth > EveryThing.BGOFFSET)
				mons.CreateMonster().AddMonster(this);
		}
	}

	public void CreateCoin() {
		// The coins go the same way as the monsters, in column order.
		while (m_nCoinCursor < EveryThing.COIN.length && EveryThing.COIN[m_nCoinCursor].m_nApearX <= EveryThing.BGOFFSET) {
			MoneyCoin coin = EveryThing.COIN[m_nCoinCursor++];
			if (coin.m_nX + EveryThing.NPC_MONEY_WIDTH > EveryThing.BGOFFSET)
				new EatCoin(coin.m_nX, coin.m_nY, m_Eat).AddEat(this);
		}
	}

	public void CreatePassGate() {
		// Made once per level, when the gate's x comes within a screen width of the scroll;
		// InitCurLevel clears the flag.
		if (!m_PassGate.m_bCreated && m_PassGate.m_nX - EveryThing.BGOFFSET < EveryThing.SCREEN_WIDTH) {
			m_PassGate.m_bCreated = true;
			new EatPassGate(m_PassGate.m_nX, m_PassGate.m_nY, m_PassGate.m_nWidth, m_PassGate.m_nHeight,
					m_PassGate.m_nLevel, m_Eat).AddEat(this);
		}
	}

	/**
	 * True when Mary, at floor height, stands wholly over pits.
	 */
	public boolean FallInPit(int x, int y, int w, int h) {
		// Above the floor line nothing can fall in: a jump over a pit gives false.
		if (y + h < EveryThing.FLAT_Y)
			return false;
		// x is a screen x; adding BGOFFSET makes it a world x to compare with the pits.
		int left = x + EveryThing.BGOFFSET, total = 0;
		for (int pit : EveryThing.PIT)
			total += Math.max(0, Math.min(left + w, pit + 20) - Math.max(left, pit));
		return total >= w;
	}

	/**
	 * Mary drops into the pit; MaryView lets her fall and then starts the level again.
	 */
	public void AfterFallInPit() {
		EveryThing.MARY_ALIVE = false;
		EveryThing.MARY_HIT_MONSTER = false;
		EveryThing.MARY_CHECKHIT = false;
		EveryThing.MARY_CAN_CONTROL = false;
		m_Music.PlayMusic(14);
	}

	public void MoveLeft() {
		MoveMary(-1);
	}

	public void MoveRight() {
		MoveMary(1);
	}

	/**
	 * One step sideways: speeds up to the top speed (or slows down while coasting), stops at
	 * bars, and scrolls the map once Mary passes the middle of the screen. On the floor she
	 * drops into a pit that she stands wholly over.
	 */
	private void MoveMary(int nDir) {
		MaryAttribute m = m_MaryAtt;
		// In water the top speed is the lower of her own limit and the water limit.
		int max = m.m_bInWarter ? Math.min(m.m_nCurMaxSpeed, MaryAttribute.MARY_MAX_SPEED_IN_WATER) : m.m_nCurMaxSpeed;
		// Coasting lowers the speed by one a call down to 0. Otherwise it rises by one a call, and
		// a speed above the limit, as when she enters water, drops straight to it.
		if (m.m_nInertia) {
			if (m.m_nMarySpeed > 0)
				m.m_nMarySpeed--;
		} else if (m.m_nMarySpeed < max)
			m.m_nMarySpeed++;
		else
			m.m_nMarySpeed = max;

		int left = m.m_nMaryX + EveryThing.BGOFFSET;
		int dx = nDir * m.m_nMarySpeed;
		// Only bars that overlap her height are tested, and only those she reaches from outside
		// during this step. For left 100, width 16, a bar at 120 and dx 5: 116 ≤ 120 and 121 >
		// 120, so dx becomes 4 and she stops against it.
		for (Bar bar : EveryThing.BAR) {
			if (!IsWall(bar) || bar.y >= m.m_nMaryY + m.m_nMaryHeight || bar.y + 20 <= m.m_nMaryY)
				continue;
			if (nDir > 0 && left + m.m_nMaryWidth <= bar.x && left + m.m_nMaryWidth + dx > bar.x)
				dx = bar.x - left - m.m_nMaryWidth;
			else if (nDir < 0 && left >= bar.x + 20 && left + dx < bar.x + 20)
				dx = bar.x + 20 - left;
		}

		int x = m.m_nMaryX + dx;
		// The screen x at which Mary is centred; passing it scrolls the map instead of moving her.
		int middle = (EveryThing.SCREEN_WIDTH - m.m_nMaryWidth) / 2;
		if (x > middle) {
			// The scroll never goes past MAP_WIDTH - SCREEN_WIDTH. Beyond that she walks on toward
			// the right edge, and nothing here scrolls back left.
			int scroll = Math.min(x - middle, EveryThing.MAP_WIDTH - EveryThing.SCREEN_WIDTH - EveryThing.BGOFFSET);
			if (scroll > 0) {
				ScrollMap(EveryThing.BGOFFSET + scroll);
				x -= scroll;
			}
		}
		// Kept on screen: x never goes below 0 or past SCREEN_WIDTH minus her width.
		m.m_nMaryX = Math.max(0, Math.min(x, EveryThing.SCREEN_WIDTH - m.m_nMaryWidth));

		HitMonsters();
		// Only when standing on the floor; in the air MaryJump makes the pit test.
		if (MaryAttribute.MARY_STATE_FLAT == m.m_nMaryUp && FallInPit(m.m_nMaryX, m.m_nMaryY, m.m_nMaryWidth, m.m_nMaryHeight))
			AfterFallInPit();
	}

	/**
	 * Scrolls to the given offset: the bricks, drawn on screen, move with it, and the cursors
	 * follow it.
	 */
	private void ScrollMap(int offset) {
		// The difference from the old offset; bricks drawn at screen x need exactly that shift.
		int width = offset - EveryThing.BGOFFSET;
		EveryThing.BGOFFSET = offset;
		synchronized (m_Brick) {
			for (Object brick : m_Brick)
				((Brick) brick).MoveWithBg(width);
		}
		Bar[] bars = EveryThing.BAR;
		int[] pits = EveryThing.PIT;
		// The map cursor passes bars whose right edge is at or left of the new offset.
		while (m_nMapCursor < bars.length - 1 && bars[m_nMapCursor].x + 20 <= offset)
			m_nMapCursor++;
		// The pit cursor uses a strict < instead: a pit whose right edge equals the offset is
		// kept. Both cursors stop at the last index, so an empty array leaves them at 0.
		while (EveryThing.PITCURSOR < pits.length - 1 && pits[EveryThing.PITCURSOR] + 20 < offset)
			EveryThing.PITCURSOR++;
	}

	/**
	 * Bars that stop Mary from the side and from below: not broken or hidden ones, and not the
	 * ledges, which she moves through and stands on.
	 */
	private static boolean IsWall(Bar bar) {
		// A type of 0 marks a broken or used-up bar, which no longer stops anything.
		return 0 != bar.type && 0 == (bar.type & EveryThing.MARY_BAR_TYPE_CANNOTSEE) && !(bar instanceof BarCanMove);
	}

	/**
	 * Mary's contact with the monsters after she moved: with a star they die, otherwise each
	 * monster's HitedByMary decides between a stomp or kick and a hit, which makes big Mary small
	 * and kills small Mary.
	 */
	private void HitMonsters() {
		MaryAttribute m = m_MaryAtt;
		// Nothing touches her while hits are off or while she blinks after being hurt (m_nSuper
		// above 0).
		if (!EveryThing.MARY_CHECKHIT || m.m_nSuper > 0)
			return;
		// Both rectangles are in screen space: the monster's world x has the scroll taken off.
		Rect mary = new Rect(m.m_nMaryX, m.m_nMaryY, m.m_nMaryX + m.m_nMaryWidth, m.m_nMaryY + m.m_nMaryHeight);
		synchronized (m_Monster) {
			for (int i = 0; i < m_Monster.size(); i++) {
				Monster mons = (Monster) m_Monster.get(i);
				Rect rect = new Rect(mons.m_nX - EveryThing.BGOFFSET, mons.m_nY,
						mons.m_nX - EveryThing.BGOFFSET + mons.m_nWidth, mons.m_nY + mons.m_nHeight);
				// Rect.intersect changes its receiver, so a copy is cut down to the overlap and
				// handed to HitedByMary.
				Rect over = new Rect(mary);
				if (!over.intersect(rect))
					continue;
				// With a star, every monster she touches dies, and the loop goes on to the rest.
				if (m.m_nStarTime > 0)
					mons.BeforDie();
				else if (mons.HitedByMary(m, over, rect)) {
					// Big or fire Mary turns small and gets MARY_SUPER_TIME without hits.
					// Returning here means one hit per call, and m_nSuper keeps later calls out.
					if (m.m_nMaryState > MaryAttribute.MARY_STATE_FLAT) {
						m.SetSmallMaryAtt();
						m.m_nSuper = MaryAttribute.MARY_SUPER_TIME;
					} else if (mons instanceof Mushroom)
						((Mushroom) mons).AfterHitMary(m);
					else
						mons.KillMary();
					return;
				}
			}
		}
	}

	/**
	 * One vertical step of a jump or fall, every 24 ms: the bar her head hits gives its index;
	 * -1 while she is in the air; -2 once she stands on a bar or the floor, or died.
	 */
	public int MaryJump() {
		MaryAttribute m = m_MaryAtt;
		if (!EveryThing.MARY_ALIVE)
			return -2;
		// v above 0 moves her up: her new top is her old top minus v.
		int v = m.m_nMaryJumpSpeed;
		int left = m.m_nMaryX + EveryThing.BGOFFSET;
		int y = m.m_nMaryY - v;
		// The level may change meanwhile on the game's thread, so its bars are read once.
		Bar[] bars = EveryThing.BAR;
		int head = -1, land = -1, headOver = 0;
		for (int i = 0; i < bars.length; i++) {
			Bar bar = bars[i];
			// Horizontal overlap of Mary and the 20-wide bar; 0 or less means no contact.
			int over = Math.min(left + m.m_nMaryWidth, bar.x + 20) - Math.max(left, bar.x);
			if (0 == bar.type || over <= 0)
				continue;
			if (v > 0) {
				// Hidden blocks are found by the head, ledges are jumped through.
				if (!(bar instanceof BarCanMove) && bar.y + 20 <= m.m_nMaryY && bar.y + 20 > y && over > headOver) {
					head = i;
					headOver = over;
				}
			} else if (0 == (bar.type & EveryThing.MARY_BAR_TYPE_CANNOTSEE) && bar.y >= m.m_nMaryY + m.m_nMaryHeight
					&& bar.y < y + m.m_nMaryHeight && (-1 == land || bar.y < bars[land].y))
				land = i;
		}
		if (-1 != head) {
			// Pinned just under the bar with speed 0, so she starts falling on the next step.
			y = bars[head].y + 20;
			v = 0;
		} else if (y < 0) {
			// The top of the screen stops her as a bar would, swimming up too.
			y = 0;
			v = 0;
		}
		int up = MaryAttribute.MARY_STATE_FLY;
		if (-1 != land) {
			y = bars[land].y - m.m_nMaryHeight;
			up = MaryAttribute.MARY_STATE_BAR;
		} else if (v <= 0 && y + m.m_nMaryHeight >= EveryThing.FLAT_Y) {
			if (FallInPit(m.m_nMaryX, y, m.m_nMaryWidth, m.m_nMaryHeight)) {
				// Her y is kept where she crossed the floor line, so the fall into the pit starts
				// from there.
				m.m_nMaryY = y;
				AfterFallInPit();
				return -2;
			}
			y = EveryThing.FLAT_Y - m.m_nMaryHeight;
			up = MaryAttribute.MARY_STATE_FLAT;
		}
		m.m_nMaryY = y;
		m.m_nMaryJumpSpeed = v;
		HitMonsters();
		// HitMonsters changed her speed only through a stomp or kick, so a changed value means a
		// bounce. The landing found in this step is then ignored.
		if (m.m_nMaryJumpSpeed != v) {
			// She stomped or kicked a monster and bounces off it.
			m.m_nMaryUp = MaryAttribute.MARY_STATE_FLY;
			return head;
		}
		if (MaryAttribute.MARY_STATE_BAR == up && bars[land] instanceof BarSpring) {
			((BarSpring) bars[land]).m_nState = 6;
			m.m_nMaryJumpSpeed = SPRING_SPEED;
			m.m_nMaryUp = MaryAttribute.MARY_STATE_FLY;
			SetMaryStateJump();
			return -1;
		}
		if (MaryAttribute.MARY_STATE_FLY != up) {
			m.m_nMaryUp = up;
			m.m_nMaryJumpSpeed = 0;
			if (MaryAttribute.MARY_STATE_BAR == up)
				StandOnBar(bars, land);
			SetMaryStateOnFlow(m.m_bMaryStateForword);
			return -2;
		}
		m.m_nMaryUp = up;
		int maxFall = m.m_bInWarter ? MaryAttribute.MARY_JUMP_MAX_FALL_SPEED_IN_WARTER : MaryAttribute.MARY_JUMP_MAX_FALL_SPEED_IN_AIR;
		// Gravity: the speed drops by one each step until it reaches the level's maximum fall
		// speed (negative), then stays there. From v = 2 it goes 1, 0, -1 and so on.
		if (v > maxFall)
			m.m_nMaryJumpSpeed = v - 1;
		return head;
	}

	/**
	 * What a bar does to Mary landing on it: a falling platform starts to fall with her, a moving
	 * one carries her, and the stop-fire block slows the fire.
	 */
	private void StandOnBar(Bar[] bars, int i) {
		Bar bar = bars[i];
		// A falling bar already moving is started again through the bar at its m_nI; one at rest
		// is started with its own index.
		if (bar instanceof BarMovesHori)
			((BarMovesHori) bar).MakeMaryCanMove();
		else if (bar instanceof BarFallDown) {
			BarFallDown fall = (BarFallDown) bar;
			if (fall.m_bMoveing)
				((BarFallDown) bars[fall.m_nI]).StartMove(this, fall.m_nI);
			else
				fall.StartMove(this, i);
		} else if (bar instanceof BarStopFire)
			m_MaryAtt.m_bChangeFireTime = true;
	}

	public int GetMaryUpState() {
		return m_MaryAtt.m_nMaryUp;
	}

	public void SetMaryUpState(int state) {
		m_MaryAtt.m_nMaryUp = state;
	}

	/**
	 * Sets the vertical speed: up while above 0.
	 */
	public void SetMarySpeed(int speed) {
		m_MaryAtt.m_nMaryJumpSpeed = speed;
	}

	public void SetMaryStateJump() {
		// While crouching, the crouch pose is kept.
		if (!m_MaryAtt.m_bWentDown)
			m_MaryAtt.m_nMaryMoveState = PoseOf(MaryAttribute.MARYSTATE_JUMP, MaryAttribute.MARYSTATE_BIG_JUMP,
					MaryAttribute.MARYSTATE_BULLET_JUMP);
	}

	/**
	 * The standing pose, facing right when bForword is set.
	 */
	public void SetMaryStateOnFlow(boolean bForword) {
		m_MaryAtt.m_bMaryStateForword = bForword;
		if (!m_MaryAtt.m_bWentDown)
			m_MaryAtt.m_nMaryMoveState = PoseOf(MaryAttribute.MARYSTATE_ONE, MaryAttribute.MARYSTATE_BIG_ONE,
					MaryAttribute.MARYSTATE_BULLET_ONE);
	}

	public void ChangeMaryWayLeft() {
		m_MaryAtt.m_bMaryStateForword = false;
		NextWalkPose();
	}

	public void ChangeMaryWayRight() {
		m_MaryAtt.m_bMaryStateForword = true;
		NextWalkPose();
	}

	/**
	 * The walking poses ONE to FOUR of her size, in turn; in the air the pose is kept.
	 */
	private void NextWalkPose() {
		MaryAttribute m = m_MaryAtt;
		// Crouching or in the air, the pose is left alone.
		if (m.m_bWentDown || MaryAttribute.MARY_STATE_FLY == m.m_nMaryUp)
			return;
		int first = PoseOf(MaryAttribute.MARYSTATE_ONE, MaryAttribute.MARYSTATE_BIG_ONE, MaryAttribute.MARYSTATE_BULLET_ONE);
		int step = m.m_nMaryMoveState - first;
		// Poses are taken as first plus 0 to 3: after step 3 it wraps to first. A pose from
		// another size or a jump also restarts at first.
		m.m_nMaryMoveState = first + (step >= 0 && step < 3 ? step + 1 : 0);
	}

	private int PoseOf(int small, int big, int bullet) {
		// m_nMaryState reuses the up-state constants as sizes: BAR picks the big pose, FLY the
		// fire pose, anything else the small one.
		switch (m_MaryAtt.m_nMaryState) {
		case MaryAttribute.MARY_STATE_BAR:
			return big;
		case MaryAttribute.MARY_STATE_FLY:
			return bullet;
		default:
			return small;
		}
	}

	/**
	 * The next swimming frame.
	 */
	public void ChangeMaryState() {
		MaryAttribute m = m_MaryAtt;
		// Runs through the swim frames up to MARYSWIM_FOUR4 and then starts again at MARYSWIM_ONE.
		m.m_nMarySwimState = m.m_nMarySwimState < MaryAttribute.MARYSWIM_FOUR4 ? m.m_nMarySwimState + 1 : MaryAttribute.MARYSWIM_ONE;
	}

	/**
	 * Big Mary crouches on the down key, 12 pixels lower; other keys released while she crouches
	 * keep the crouching pose.
	 */
	public void WentDown(boolean bKeyDown) {
		MaryAttribute m = m_MaryAtt;
		// Small Mary cannot crouch.
		if (MaryAttribute.MARY_STATE_FLAT == m.m_nMaryState)
			return;
		// The top drops by 12 as the height goes from 40 to 28, so her feet stay where they were:
		// a top at 200 with feet at 240 becomes a top at 212, feet still at 240.
		if (bKeyDown && !m.m_bWentDown) {
			m.m_bWentDown = true;
			m.m_nMaryY += 12;
			m.m_nMaryHeight = 28;
		}
		if (m.m_bWentDown)
			m.m_nMaryMoveState = MaryAttribute.MARY_STATE_BAR == m.m_nMaryState ? MaryAttribute.MARYSTATE_BIG_DOWN
					: MaryAttribute.MARYSTATE_BULLET_DOWN;
	}

	/**
	 * She stands up again, whether the down key was released or another key pressed.
	 */
	public void WentUp(boolean bKeyUp) {
		MaryAttribute m = m_MaryAtt;
		// Does nothing unless she crouches, so repeated calls do not raise her twice.
		if (!m.m_bWentDown)
			return;
		m.m_bWentDown = false;
		// The opposite of WentDown: the top goes back up 12 and the height back to 40.
		m.m_nMaryY -= 12;
		m.m_nMaryHeight = 40;
		SetMaryStateOnFlow(m.m_bMaryStateForword);
	}

	public void CreateMonsterThread() {
		StartThread(m_Monster);
	}

	public void CreateEatThread() {
		StartThread(m_Eat);
	}

	public void CreateBrickThread() {
		StartThread(m_Brick);
	}

	public void CreateMaryBulletThread() {
		StartThread(m_MaryBullet);
	}

	private void StartThread(Vector<Object> list) {
		// The list's lock makes the test and the start one step. A ListThread clears its flag
		// under the same lock as it ends, so a list that empties and fills again always gets a new
		// thread, never two.
		synchronized (list) {
			if (!IsThreadAlive(list)) {
				SetThreadAlive(list, true);
				new ListThread(list).start();
			}
		}
	}

	/**
	 * The alive flags live in EveryThing's statics, shared by every MaryDate. Any list other than
	 * the first three is taken as the bullet list.
	 */
	private boolean IsThreadAlive(Vector<Object> list) {
		if (list == m_Monster)
			return EveryThing.MonsterThreadAlive;
		if (list == m_Eat)
			return EveryThing.EatThreadAlive;
		if (list == m_Brick)
			return EveryThing.BrickThreadAlive;
		return EveryThing.BulletThreadAlive;
	}

	private void SetThreadAlive(Vector<Object> list, boolean alive) {
		if (list == m_Monster)
			EveryThing.MonsterThreadAlive = alive;
		else if (list == m_Eat)
			EveryThing.EatThreadAlive = alive;
		else if (list == m_Brick)
			EveryThing.BrickThreadAlive = alive;
		else
			EveryThing.BulletThreadAlive = alive;
	}

	/**
	 * Runs one list while the game runs and the list has entries, a step every tick while the game
	 * is not paused, and drops what has died.
	 */
	private class ListThread extends Thread {
		private final Vector<Object> m_List;

		ListThread(Vector<Object> list) {
			m_List = list;
		}

		@Override
		public void run() {
			while (m_bRunGame) {
				// Bullets look through the monsters while they move.
				synchronized (m_List == m_MaryBullet ? m_Monster : m_List) {
					synchronized (m_List) {
						// The flag is cleared while the lock is still held, so StartThread cannot
						// see a dying thread as alive.
						if (m_List.isEmpty()) {
							SetThreadAlive(m_List, false);
							return;
						}
						// Entries step only while EveryThing.PAUSE is set; otherwise the thread
						// just sleeps through the tick.
						if (EveryThing.PAUSE)
							for (int i = 0; i < m_List.size(); i++)
								if (!RunOne(m_List.get(i)))
									m_List.remove(i--);
					}
				}
				try {
					// The sleep is outside both locks, so drawing and the other threads get the
					// lists between steps.
					Thread.sleep(TICK);
				} catch (InterruptedException e) {
					// An interrupt ends the thread like the end of the game does: the flag is
					// cleared below.
					break;
				}
			}
			SetThreadAlive(m_List, false);
		}
	}

	/**
	 * One step of a monster or item, brick or bullet; false once it is gone.
	 */
	private boolean RunOne(Object o) {
		// Monsters get the brick list with Mary's state. Anything that is neither a Monster nor a
		// Brick must be a Bullet, or the cast throws.
		if (o instanceof Monster) {
			((Monster) o).run(m_MaryAtt, m_Brick);
			return ((Monster) o).GetMonsterState();
		}
		if (o instanceof Brick) {
			((Brick) o).Move();
			return ((Brick) o).GetBrickState();
		}
		((Bullet) o).run();
		return ((Bullet) o).GetState();
	}

	/**
	 * Draws the bars on screen. Platforms are drawn wherever they are, since they move while they
	 * are drawn; springs spring back and planks drift with the water here too.
	 */
	public void DrawBgBar(Canvas canvas) {
		boolean carried = false;
		for (Bar bar : EveryThing.BAR) {
			// Falling platforms draw themselves and skip the screen and type tests below.
			if (bar instanceof BarFallDown) {
				((BarFallDown) bar).Draw(canvas, m_MonsAndBar);
				continue;
			}
			if (bar instanceof BarFlow && EveryThing.PAUSE)
				carried = Drift((BarFlow) bar, !carried) || carried;
			int x = bar.x - EveryThing.BGOFFSET;
			int t = bar.type;
			// Bars off screen, broken (type 0) and still hidden are not drawn.
			if (x <= -20 || x >= EveryThing.SCREEN_WIDTH || 0 == t || 0 != (t & EveryThing.MARY_BAR_TYPE_CANNOTSEE))
				continue;
			if (bar instanceof BarStopFire)
				((BarStopFire) bar).Draw(canvas, m_MonsAndBar);
			else if (bar instanceof BarCanMove)
				((BarCanMove) bar).Draw(canvas, m_MonsAndBar);
			else if (0 != (t & EveryThing.MARY_BAR_TYPE_QUES_MARK))
				MaryView.drawImage(canvas, m_MonsAndBar, x, bar.y, 20, 20, 420, 0);
			else if (0 != (t & (EveryThing.MARY_BAR_TYPE_BRICK | EveryThing.MARY_BAR_TYPE_RICH_MONEY)))
				MaryView.drawImage(canvas, m_MonsAndBar, x, bar.y, 20, 20, LevelPic(110, 285, 378), LevelPic(20, 365, 73));
			else if (0 != (t & EveryThing.MARY_BAR_TYPE_HARDBRICK))
				MaryView.drawImage(canvas, m_MonsAndBar, x, bar.y, 20, 20, LevelPic(86, 238, 312), LevelPic(42, 226, 244));
			else if (0 != (t & EveryThing.MARY_BAR_TYPE_CONDUIT))
				MaryView.drawImage(canvas, m_MonsAndBar, x, bar.y, 20, 20, 440, 0);
			else if (bar instanceof BarSpring) {
				BarSpring spring = (BarSpring) bar;
				MaryView.drawImage(canvas, m_MonsAndBar, x, bar.y, 20, 20, 460, spring.m_nState > 0 ? 20 : 0);
				if (spring.m_nState > 0)
					spring.m_nState--;
			} else if (bar instanceof BarFlow)
				MaryView.drawImage(canvas, m_MonsAndBar, x, bar.y, 20, 20, 420, 20);
			else
				MaryView.drawImage(canvas, m_MonsAndBar, x, bar.y, 20, 20, 420, 0);
		}
	}

	/**
	 * Bricks look as the brick pieces of the level do: green on level two, red on six.
	 */
	private int LevelPic(int other, int two, int six) {
		// Only levels two and six have their own brick pictures; all others share one.
		return 2 == m_nCurrentLevel ? two : 6 == m_nCurrentLevel ? six : other;
	}

	/**
	 * A plank drifts 80 pixels right and back with the water, and Mary standing on it with it,
	 * once a frame however many planks she stands on; gives whether it carried her.
	 */
	private boolean Drift(BarFlow bar, boolean carry) {
		// m_nState runs 0 to 159: for the first 80 frames the plank moves right, for the next 80
		// it moves left, so after 160 frames it is back where it began.
		int dx = bar.m_nState < 80 ? 1 : -1;
		bar.m_nState = (bar.m_nState + 1) % 160;
		MaryAttribute m = m_MaryAtt;
		int left = m.m_nMaryX + EveryThing.BGOFFSET;
		bar.x += dx;
		// Tested after the plank moved: standing state, feet exactly on the plank's top, and some
		// horizontal overlap. She is moved on screen by the same dx.
		if (carry && MaryAttribute.MARY_STATE_BAR == m.m_nMaryUp && m.m_nMaryY + m.m_nMaryHeight == bar.y
				&& left < bar.x + 20 && left + m.m_nMaryWidth > bar.x) {
			m.m_nMaryX += dx;
			return true;
		}
		return false;
	}

	public void DrawBrick(Canvas canvas) {
		DrawList(m_Brick, canvas);
	}

	public void DrawMonster(Canvas canvas) {
		DrawList(m_Monster, canvas);
	}

	public void DrawEat(Canvas canvas) {
		DrawList(m_Eat, canvas);
	}

	public void DrawMaryBullet(Canvas canvas) {
		DrawList(m_MaryBullet, canvas);
	}

	private void DrawList(Vector<Object> list, Canvas canvas) {
		// Locked so no ListThread adds or removes entries while the Vector is iterated, which
		// would throw ConcurrentModificationException.
		synchronized (list) {
			for (Object o : list) {
				if (o instanceof Monster) {
					// A monster may hold back its own drawing through IfDraw.
					if (((Monster) o).IfDraw())
						((Monster) o).Draw(canvas, m_MonsAndBar);
				} else if (o instanceof Brick)
					((Brick) o).Draw(m_MonsAndBar, canvas);
				else
					((Bullet) o).Draw(m_MonsAndBar, canvas);
			}
		}
	}

	public void DrawCantHit(Canvas canvas) {
		// Not locked: BuildLevel replaces the array whole and never changes it in place.
		for (BarCantHit bar : m_CantHit)
			bar.Draw(canvas, m_MonsAndBar);
	}

	/**
	 * The lives, the coins and the time left in seconds, from x on across the top.
	 */
	public void ShowText(Canvas canvas, int x) {
		canvas.drawText("生命", x - 36, 20, m_MaryAtt.m_paint);
		m_Number.Draw(canvas, m_MonsAndBar, m_MaryAtt.m_nLifeNum, x, 8, false);
		m_Number.Draw(canvas, m_MonsAndBar, m_MaryAtt.m_nCoinNum, x + 100, 8, true);
		canvas.drawText("时间", x + 164, 20, m_MaryAtt.m_paint);
		// Ticks become whole seconds, rounded down: 300 ticks * 42 / 1000 shows 12.
		m_Number.Draw(canvas, m_MonsAndBar, m_nTime * TICK / 1000, x + 200, 8, false);
	}
}
