/*
 * Runs a side-scrolling game screen on Android as one View that both draws every frame and drives
 * the game loop on its own thread. The constructor loads bitmaps and saved sound settings, lays
 * out button hit areas, and shows a wait dialog if any worker-thread-alive flag on EveryThing is
 * still set or music is not loaded. It then starts run(), which ticks every MaryDate.TICK ms,
 * advances replay, level-change, death and timer logic through static flags on EveryThing, and
 * calls postInvalidate. onDraw picks the intro text, pass-gate picture or game scene, then
 * overlays menus chosen by EveryThing.gameState. Menu hit rectangles are rebuilt during drawing
 * whenever supermary.isMenuTouch is set, using the supermary.menuItemCount that DrawMenu writes
 * just before.
 */
package com.welvavex.Palaariosfdfefphy;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * Implements Runnable so this same object is the body of the loop thread started in the
 * constructor; that thread and the UI thread share m_Date and the static flags through plain
 * fields.
 */
public class MaryView extends View implements Runnable {
	/**
	 * Holds level state, bitmaps, music and the wait dialog; it is built for level 1 in the
	 * constructor and read by nearly every method.
	 */
	MaryDate m_Date = null;

	private Paint m_Paint = null;// 按键画笔
	/**
	 * Top-left corners in screen pixels of the jump, fire, skip and menu-book buttons, set in
	 * initButtonPosition; fire and book are measured from the right edge through SCREEN_WIDTH.
	 */
	private int jump_left;
	private int jump_top;
	private int fire_left;
	private int fire_top;
	private int explain_left;
	private int explain_top;
	private int mainmenu_left;
	private int mainmenu_top;

	/**
	 * Circle-shaped hit areas clipped to each button's square, so touches in the square's corners
	 * miss.
	 */
	private Region region_fire;
	private Region region_jump;
	private Rect pass_explain;
	private Rect mainmenu_touch;

	private Paint menu_Paint = null;// 菜单画笔
	/**
	 * Menu background and menu row sizes in pixels; they are both the cut size in m_MenuButton and
	 * the drawn size.
	 */
	private int w_menubg, h_menubg, w_menuitem, h_menuitem;// 像素
	/**
	 * Top-left of the centred text background, computed once in InitExplainText and shared by the
	 * intro and pass-gate pictures.
	 */
	private int m_nTextBgX, m_nTextBgY;
	private int menubg_left, menubg_top, menu_left, menu_top;
	/**
	 * Menu hit rectangles stay null until initMenuTouchPosition or initGameSoundTouch runs in the
	 * matching game state.
	 */
	private Rect newgame_touch, resumegame_touch, help_touch, exit_touch,
			gameset_touch, musicset_touch, other_touch,
			open_music_touch, close_music_touch, increase_gamesound_touch,
			decrease_gamesound_touch,gamesound_confirm_touch;
	
	/**
	 * Package-private, unlike the other rectangles; this class only hands it out through
	 * GetExitHelpRect.
	 */
	Rect exit_help_touch;
	/**
	 * Five adjacent volume cells covering menubg_left+48 to +150, the same 102-pixel span as the
	 * volume bar drawn in DrawVoiceResize.
	 */
	private Rect sound1_touch,sound2_touch,sound3_touch,sound4_touch,sound5_touch;

	/**
	 * Nine values forming a 3x3 row-major matrix with diagonal 1, -1, -1; m_Forword below is the
	 * identity.
	 */
	public final static float[] m_Backwards = { 1f, 0, 0, 0, -1f, 0, 0, 0,
			-1f };

	public final static float[] m_Forword = { 1f, 0, 0, 0, 1f, 0, 0, 0, 1f };

	/**
	 * These sizes are used three ways: sprite cut size in DrawButton, hit square, and circle
	 * diameter (75 / 2 = 37 radius).
	 */
	private final int m_nFireWidth = 75;
	private final int m_nFireHeight = 75;
	private final int m_nJumpWidth = 75;
	private final int m_nJumpHeight = 75;

	private final int m_nBookWidth = 38;
	private final int m_nBookHeight = 23;

	/**
	 * Counted in onDraw calls, not loop ticks: starting from 300, the 302nd draw sees an old value
	 * of -1, resets it, and raises MARY_REPLAY.
	 */
	private int m_nShowPassGateTime = 300;
	String m_HelpText = null;
	/**
	 * Blink counters for the skip and help-back buttons: with the post-increment test, old values
	 * 9, 10 and 11 draw the button and the step to 12 resets to 0, so it shows 3 frames out of
	 * every 12.
	 */
	private int m_nSkipNum = 0, m_nHelpNum = 0;
	Bitmap m_HelpPic = null;
	TextUtil m_TextUtil = null;
	/**
	 * When true, onDraw skips the intro text and DrawMenu draws the help page instead of a menu.
	 */
	boolean m_bShowHelp = false;
	Bitmap m_SkipButton = null, m_HelpButton = null;

	/**
	 * Becomes true once no worker-alive flag is set; until then run() neither creates level
	 * objects nor dismisses the wait dialog.
	 */
	private boolean m_bThreadCleanOver;

	/**
	 * Whether this file exists decides if the start menu has five rows with a resume item or four
	 * without it.
	 */
	File m_File = null;

	/**
	 * Order matters: m_Music must exist and m_bDirExist must be set before GetSeting, which reads
	 * both, and the thread starts last so run() finds every field built.
	 */
	public MaryView(Context context) {
		super(context);

		// PAUSE false stops run() from decrementing m_nTime; SHOW_TEXT true makes onDraw start on
		// the intro screen.
		EveryThing.PAUSE = false;
		EveryThing.SHOW_TEXT = true;

		m_Date = new MaryDate(getResources(), 1);
		// The result of mkdir is recorded so GetSeting can skip reading when the folder could not
		// be created.
		File dir1 = new File("sdcard/", "mtMario");
		if (!dir1.exists()) {
			m_Date.m_bDirExist = dir1.mkdir();
		} else
			m_Date.m_bDirExist = true;
		
		m_File = new File("sdcard/mtMario/MaryDate.mt");

		m_Date.m_Music = new Music(context);
		// Shared statically so code without a reference to m_Date, such as MaryBeforHitMonsterDie,
		// can play sounds through Monster.MONSTER_MUSIC.
		Monster.MONSTER_MUSIC = m_Date.m_Music;
		m_Date.InitCurLevel();
		GetSeting();
		m_Date.m_MonsAndBar = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.newmap)).getBitmap();
		m_Date.m_MenuButton = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.menubutton)).getBitmap();

		m_SkipButton = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.skip)).getBitmap();

		InitExplainText();
		
		initMenuButton();
		initButtonPosition();
		// If any of the four worker flags is set, object creation is postponed until run() finds
		// them all clear.
		m_bThreadCleanOver = JudgeGameCanStart();

		m_Date.m_WaitDialog = new ProgressDialog(getContext());
		m_Date.m_WaitDialog.setMessage(getResources().getString(
				R.string.waiting));
		m_Date.m_WaitDialog.setIndeterminate(true);
		m_Date.m_WaitDialog.setCancelable(false);

		// The dialog is shown only when a wait is needed; run() dismisses it after the first
		// CreateEveryThing, and dismiss on a dialog that was never shown is harmless.
		if ((!m_bThreadCleanOver) || (!m_Date.m_Music.m_bLoadSourceOver))
			m_Date.m_WaitDialog.show();

		new Thread(this).start();

	}

	/**
	 * Returns true only when all four worker-thread-alive flags are false; any one set blocks the
	 * start.
	 */
	private boolean JudgeGameCanStart() {
		boolean bCanStart = true;

		if (EveryThing.EatThreadAlive)
			bCanStart = false;

		if (EveryThing.MonsterThreadAlive)
			bCanStart = false;

		if (EveryThing.BulletThreadAlive)
			bCanStart = false;

		if (EveryThing.BrickThreadAlive)
			bCanStart = false;

		return bCanStart;
	}

	public int GetMapCursor() {
		return m_Date.m_nMapCursor;
	}

	/**
	 * Writes straight into the static BAR array; an nIndex outside its length throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void SetBarType(int nIndex, int nType) {
		EveryThing.BAR[nIndex].type = nType;
	}

	/**
	 * Repaints only Mary's bounds padded by 15 pixels: Mary at (100,200) sized 20x30 invalidates
	 * (85,185)-(135,245).
	 */
	public void ReFreshMary() {
		postInvalidate(
				m_Date.m_MaryAtt.m_nMaryX - 15,
				m_Date.m_MaryAtt.m_nMaryY - 15,
				m_Date.m_MaryAtt.m_nMaryX + m_Date.m_MaryAtt.m_nMaryWidth + 15,
				m_Date.m_MaryAtt.m_nMaryY + m_Date.m_MaryAtt.m_nMaryHeight + 15);
	}

	/**
	 * Runs on the loop thread. MARY_REPLAY is cleared first so the next tick does not reset again;
	 * PAUSE true lets the timer run and SHOW_TEXT false moves onDraw to the game scene.
	 */
	void RePlay() {

		EveryThing.MARY_REPLAY = false;

		EveryThing.PAUSE = true;
		EveryThing.SHOW_TEXT = false;// 设置游戏文字标志

		m_Date.m_MaryAtt.m_nLifeNum = EveryThing.INIT_LIFE_COUNT;
		EveryThing.MARY_CURENT_lIFE_NUM = m_Date.m_MaryAtt.m_nLifeNum;
		m_Date.m_MaryAtt.SetSmall();
		m_Date.m_nCurrentLevel = 1;
		// The level must be re-initialised before DeleteAll and the coin reset, so level 1 starts
		// with no leftover objects.
		m_Date.InitCurLevel();
		m_Date.m_nLifeMushroomCursor = 0;
		m_Date.DeleteAll();

		m_Date.m_MaryAtt.m_nCoinNum = 0;
	}

	/**
	 * Centres text_bg and pins it to 0 when it is larger than the screen; a 480-pixel screen and a
	 * 400-pixel background give x = 40.
	 */
	void InitExplainText() {
		m_Date.m_TextBg = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.text_bg)).getBitmap();

		m_nTextBgX = EveryThing.SCREEN_WIDTH - m_Date.m_TextBg.getWidth() > 0 ? (EveryThing.SCREEN_WIDTH - m_Date.m_TextBg
				.getWidth()) / 2
				: 0;
		m_nTextBgY = EveryThing.SCREEN_HEIGHT - m_Date.m_TextBg.getHeight() > 0 ? (EveryThing.SCREEN_HEIGHT - m_Date.m_TextBg
				.getHeight()) / 2
				: 0;

		m_Date.m_GameText = getResources().getString(R.string.intro);
		// m_GameText is set just above because CreateTextUtil lays out whatever string that field
		// holds.
		CreateTextUtil();
	}

	/**
	 * Bitmaps, the help string and TextUtil load only on the first call, but the text layout is
	 * redone on every call.
	 */
	void InitHelpText() {
		if (null == m_HelpPic)
			m_HelpPic = ((BitmapDrawable) getResources().getDrawable(
					R.drawable.help_bg)).getBitmap();

		if (null == m_HelpButton)
			m_HelpButton = ((BitmapDrawable) getResources().getDrawable(
					R.drawable.help_back)).getBitmap();

		if (null == m_HelpText)
			m_HelpText = getResources().getString(R.string.help);

		if (null == m_TextUtil)
			m_TextUtil = new TextUtil();

		m_TextUtil.InitText(m_HelpText, 46, 40, 394, 175, 0, 0xffffff, 255,
				16, true);

	}

	/**
	 * Replaces m_Date.m_TextUtil with a fresh instance before laying out m_GameText, so any
	 * earlier layout is dropped.
	 */
	public void CreateTextUtil() {
		m_Date.m_TextUtil = new TextUtil();
		m_Date.InitText(m_Date.m_GameText, 56, 100,
				374, 175, 0, 0xffffff, 255, 16,0);
	}

	/**
	 * With SCREEN_WIDTH 480, fire_left = 480 - 75 - 1 = 404, so the fire circle centre is (441,
	 * 90) with radius 37.
	 */
	private void initButtonPosition() {// 设置按钮的起始位置
		m_Paint = new Paint();
		m_Paint.setAlpha(120);
		jump_left = 2;
		jump_top = 53;
		fire_left = EveryThing.SCREEN_WIDTH - m_nFireWidth - 1;
		fire_top = 53;
		explain_left = 372;
		explain_top = 294;
		mainmenu_left = EveryThing.SCREEN_WIDTH - m_nBookWidth - 2;
		mainmenu_top = 5;

		region_fire = new Region();
		Path path_fire = new Path();
		path_fire.addCircle(fire_left + m_nFireWidth / 2, fire_top
				+ m_nFireHeight / 2, m_nFireWidth / 2, Path.Direction.CW);
		// Region.setPath keeps only the part of the circle inside the clip square, which yields
		// the circular hit area.
		region_fire.setPath(path_fire, new Region(fire_left, fire_top,
				fire_left + m_nFireWidth, fire_top + m_nFireHeight));

		region_jump = new Region();
		Path path_jump = new Path();
		path_jump.addCircle(jump_left + m_nJumpWidth / 2, jump_top
				+ m_nJumpHeight / 2, m_nJumpWidth / 2, Path.Direction.CW);
		region_jump.setPath(path_jump, new Region(jump_left, jump_top,
				jump_left + m_nJumpWidth, jump_top + m_nJumpHeight));

		// The skip-text rectangle uses fixed coordinates, not screen-relative ones, matching where
		// onDraw draws the skip button at (380, 293).
		pass_explain = new Rect(explain_left, explain_top, explain_left + 69,
				explain_top + 26);
		mainmenu_touch = new Rect(mainmenu_left, mainmenu_top, mainmenu_left
				+ m_nBookWidth, mainmenu_top + m_nBookHeight);
	}

	/**
	 * Centres the menu horizontally: a 480-pixel screen gives menubg_left = menu_left = 140, and
	 * rows start at menu_top = 44.
	 */
	private void initMenuButton() {

		menu_Paint = new Paint();
		menu_Paint.setAlpha(255);

		w_menubg = 199;
		h_menubg = 290;
		w_menuitem = 199;
		h_menuitem = 40;
		menubg_left = (EveryThing.SCREEN_WIDTH - w_menubg) / 2;
		menubg_top = 20;
		menu_left = (EveryThing.SCREEN_WIDTH - w_menuitem) / 2;
		menu_top = menubg_top + 24;
	}

	/**
	 * Each item is a 40-pixel row from menu_top; bottom equals menu_top so row k spans menu_top +
	 * 40k to menu_top + 40(k+1). DrawMenu sets menuItemCount just before calling this, so rows
	 * match the drawn ones.
	 */
	private void initMenuTouchPosition() {
		int offset = 40;
		int menuhighlight_right = menu_left + w_menuitem;
		int menuhighlight_bottom = menu_top;

		if (EveryThing.gameState == EveryThing.GAME_STATE.GAMESET) {

			musicset_touch = new Rect(menu_left,
					menu_top, menuhighlight_right, menuhighlight_bottom + offset
							* 1);
			other_touch = new Rect(menu_left,
					menu_top + offset * 1, menuhighlight_right,
					menuhighlight_bottom + offset * 2);

		} else if (EveryThing.gameState == EveryThing.GAME_STATE.PREPARE_GAME) {
			// With a save file, menuItemCount is 5: resume is row 0 (44 to 84), new game row 1,
			// and exit row 4 (204 to 244). Without one, the count is 4 and new game is row 0,
			// while resumegame_touch keeps whatever value it had before.
			if (m_File.exists()) {
				resumegame_touch = new Rect(menu_left, menu_top
						+ offset * (supermary.menuItemCount - 5),
						menuhighlight_right, menuhighlight_bottom + offset
								* (supermary.menuItemCount - 4));
				newgame_touch = new Rect(menu_left, menu_top + offset
						* (supermary.menuItemCount - 4), menuhighlight_right,
						menuhighlight_bottom
								+ offset * (supermary.menuItemCount - 3));
				Log.d("initionmenuButton1", "PREPARE_GAMEnewgame_touch"
						+ newgame_touch);
			} else {
				newgame_touch = new Rect(menu_left, menu_top + offset
						* (supermary.menuItemCount - 4), menuhighlight_right,
						menuhighlight_bottom
								+ offset * (supermary.menuItemCount - 3));
				Log.d("isFirstGame", "PREPARE_GAMEnewgame_touch"
						+ newgame_touch);
			}

			gameset_touch = new Rect(menu_left, menu_top + offset
					* (supermary.menuItemCount - 3), menuhighlight_right,
					menuhighlight_bottom + offset
							* (supermary.menuItemCount - 2));
			help_touch = new Rect(menu_left, menu_top + offset
					* (supermary.menuItemCount - 2), menuhighlight_right,
					menuhighlight_bottom + offset
							* (supermary.menuItemCount - 1));
			exit_touch = new Rect(menu_left, menu_top + offset
					* (supermary.menuItemCount - 1), menuhighlight_right,
					menuhighlight_bottom + offset * supermary.menuItemCount);
		} else {
			// Menus drawn during play have four fixed rows; the first row's height uses
			// h_menuitem, which equals the 40-pixel offset.
			resumegame_touch = new Rect(menu_left, menu_top,
					menuhighlight_right, menuhighlight_bottom + h_menuitem * 1);
			gameset_touch = new Rect(menu_left, menu_top + offset * 1,
					menuhighlight_right, menuhighlight_bottom + offset * 2);
			help_touch = new Rect(menu_left, menu_top + offset * 2,
					menuhighlight_right, menuhighlight_bottom + offset * 3);
			exit_touch = new Rect(menu_left, menu_top + offset * 3,
					menuhighlight_right, menuhighlight_bottom + offset * 4);
		}
	}

	/**
	 * Builds hit areas only in VOICE_RESIZE, using the same menubg-relative offsets
	 * DrawVoiceResize draws at, so drawing and touch stay aligned.
	 */
	public void initGameSoundTouch() {
		if (EveryThing.gameState == EveryThing.GAME_STATE.VOICE_RESIZE) {
			open_music_touch = new Rect(menubg_left + 13, menubg_top + 63,
					menubg_left + 13 + 80, menubg_top + 63 + 31);

			close_music_touch = new Rect(menubg_left + 105, menubg_top + 63,
					menubg_left + 105 + 80, menubg_top + 63 + 31);
			
			decrease_gamesound_touch = new Rect(menubg_left + 13, menubg_top
					+ 193,
					menubg_left + 13 + 30, menubg_top + 193+25);
			increase_gamesound_touch = new Rect(menubg_left + 156,
					menubg_top + 193, menubg_left + 156 + 30, menubg_top + 193
							+ 25);
			gamesound_confirm_touch = new Rect(menubg_left , menubg_top+265
					,menubg_left + 65, menubg_top+265 + 25);
			
			// The cells are contiguous: 48-69, 69-89, 89-109, 109-129 and 129-150.
			sound1_touch = new Rect(menubg_left + 48, menubg_top
					+ 195,
					menubg_left + 48+21, menubg_top + 195 + 23);
			sound2_touch = new Rect(menubg_left + 69, menubg_top
					+ 195,
					menubg_left + 69+20, menubg_top + 195 + 23);
			sound3_touch = new Rect(menubg_left + 89, menubg_top
					+ 195,
					menubg_left + 89+20, menubg_top + 195 + 23);
			sound4_touch = new Rect(menubg_left + 109, menubg_top
					+ 195,
					menubg_left + 109 + 20, menubg_top + 195 + 23);
			sound5_touch = new Rect(menubg_left + 129, menubg_top
					+ 195,
					menubg_left + 129 + 21, menubg_top + 195 + 23);

		}
	}

	/**
	 * Set once in the constructor, so this and the jump region are never null.
	 */
	public Region getFireTouchRegion() {
		return region_fire;
	}

	public Region getJumpTouchRegion() {
		return region_jump;
	}

	public Rect GetExplainRect() {
		return pass_explain;
	}

	public Rect GetMainMenuRect() {
		return mainmenu_touch;
	}

	/**
	 * This and the following rectangle getters return the shared field itself and can return null
	 * before the matching init method has run.
	 */
	public Rect GetNewGameRect() {
		return newgame_touch;
	}

	public Rect GetResumeGameRect() {
		return resumegame_touch;
	}

	public Rect GetGameSetRect() {
		return gameset_touch;
	}

	public Rect GetHelpRect() {
		return help_touch;
	}

	public Rect GetExitRect() {
		return exit_touch;
	}

	public Rect GetMusicSetRect() {
		return musicset_touch;
	}

	public Rect GetOtherRect() {
		return other_touch;
	}

	public Rect GetExitHelpRect() {
		return exit_help_touch;
	}

	public Rect GetOpenMusicRegion() {
		return open_music_touch;
	}

	public Rect GetCloseMusicRegion() {
		return close_music_touch;
	}
	public Rect GetIncreaseGameSoundRegion() {
		return increase_gamesound_touch;
	}

	public Rect GetDecreaseGameSoundRegion() {
		return decrease_gamesound_touch;
	}
	public Rect GetGameSoundConfirmRect() {
		return gamesound_confirm_touch;
	}

	public Rect GetGameSound1Rect() {
		return sound1_touch;
	}

	public Rect GetGameSound2Rect() {
		return sound2_touch;
	}

	public Rect GetGameSound3Rect() {
		return sound3_touch;
	}
	public Rect GetGameSound4Rect() {
		return sound4_touch;
	}

	public Rect GetGameSound5Rect() {
		return sound5_touch;
	}
	
	
	/**
	 * Any move state below 19 is replaced by 120 on the first call; later ticks count down, and on
	 * reaching 22 the level restarts. That is 98 ticks after the first call. The sound plays only
	 * when fewer than two lives remain.
	 */
	void MaryBeforHitMonsterDie() {// 碰到怪物后的死亡过程
		if (m_Date.m_MaryAtt.m_nMaryMoveState < 19) {
			m_Date.m_MaryAtt.m_nMaryMoveState = 120;// 设置玛丽状态为死亡
			if (m_Date.m_MaryAtt.m_nLifeNum < 2) {
				Monster.MONSTER_MUSIC.PlayMusic(18);
				Log.d("MY_LOG", "mary replay music");
			}

		} else {
			m_Date.m_MaryAtt.m_nMaryMoveState--;

			if (m_Date.m_MaryAtt.m_nMaryMoveState == 22) {
				m_Date.ReTryCurLevel();// 从当前关卡重新开始
				m_Date.DeleteAll();

				EveryThing.MARY_HIT_MONSTER = false;
			}
		}
	}

	/**
	 * Drops Mary 4 pixels per tick with controls off; with screen height 320 and Y = 300, Y passes
	 * 640 after 86 ticks and the level restarts.
	 */
	void MaryFallInPit() {// 掉沟里的死亡判断
		m_Date.m_MaryAtt.m_nMaryY += 4;
		EveryThing.MARY_CAN_CONTROL = false;

		if (m_Date.m_MaryAtt.m_nMaryY > EveryThing.SCREEN_HEIGHT * 2) {
			m_Date.ReTryCurLevel();// 从当前关卡重新开始
			m_Date.DeleteAll();

		}

	}

	/**
	 * The background repeats every 1.5 screen widths and i is the scroll inside that period.
	 * Screen 480 and BGOFFSET 1000 give i = 280: 440 pixels are drawn from source x 280, then 40
	 * pixels from source x 0 at screen x 440.
	 */
	private void DrawBgPic(Canvas c) {
		int nSavedCursor = EveryThing.SCREEN_WIDTH + EveryThing.SCREEN_WIDTH
				/ 2;
		int i = EveryThing.BGOFFSET % nSavedCursor;
		nSavedCursor -= i;
		if (nSavedCursor > EveryThing.SCREEN_WIDTH)
			nSavedCursor = EveryThing.SCREEN_WIDTH;
		else {
			nSavedCursor = 720 - i;
		}

		drawImage(c, m_Date.m_Bgpic, 0, 0, nSavedCursor, m_Date.m_nPicHeight,
				i, 0);
		if (nSavedCursor < EveryThing.SCREEN_WIDTH)
			drawImage(c, m_Date.m_Bgpic, nSavedCursor, 0,
					EveryThing.SCREEN_WIDTH - nSavedCursor,
					m_Date.m_nPicHeight, 0, 0);

		// The floor is drawn after the background so it appears on top.
		DrawFloor(c);
	}

	/**
	 * Two tiles per 20-pixel column: even indexes sit at FLAT_Y and odd ones 20 pixels lower.
	 * BGOFFSET 105 on a 480 screen draws indexes 10 up to 59, clamped to FLOOR.length.
	 */
	private void DrawDoubleFloor(Canvas c) {

		int nMinVisibleCursor = EveryThing.BGOFFSET / 20 * 2;
		int nMaxVisibleCursor = nMinVisibleCursor + (EveryThing.SCREEN_WIDTH
				/ 20 + 1) * 2;
		if (nMaxVisibleCursor >= EveryThing.FLOOR.length)
			nMaxVisibleCursor = EveryThing.FLOOR.length;

		for (int i = nMinVisibleCursor; i < nMaxVisibleCursor; i++) {
			if (i % 2 == 0) {
				EveryThing.FLOOR[i].Draw(c, m_Date.m_MonsAndBar,
						EveryThing.FLAT_Y, m_Date.m_nCurrentLevel);
			} else {
				EveryThing.FLOOR[i].Draw(c, m_Date.m_MonsAndBar,
						EveryThing.FLAT_Y + 20, m_Date.m_nCurrentLevel);
			}

		}
	}

	/**
	 * One tile per 20-pixel column; BGOFFSET 105 on a 480 screen draws indexes 5 up to 29.
	 */
	private void DrawSingleFloor(Canvas c) {
		int nMinVisibleCursor = EveryThing.BGOFFSET / 20;
		int nMaxVisibleCursor = nMinVisibleCursor
				+ (EveryThing.SCREEN_WIDTH / 20 + 1);
		if (nMaxVisibleCursor >= EveryThing.FLOOR.length)
			nMaxVisibleCursor = EveryThing.FLOOR.length;

		for (int i = nMinVisibleCursor; i < nMaxVisibleCursor; i++) {

			EveryThing.FLOOR[i].Draw(c, m_Date.m_MonsAndBar, EveryThing.FLAT_Y,
					m_Date.m_nCurrentLevel);
		}
	}

	/**
	 * Levels outside 1 to 6 draw no floor at all.
	 */
	private void DrawFloor(Canvas c) {
		switch (m_Date.m_nCurrentLevel) {
		case 1:
		case 3:
			DrawDoubleFloor(c);
			break;

		case 2:
		case 4:
		case 5:
			DrawSingleFloor(c);

			break;

		case 6:// 第六关先画岩浆，再画上下砖块
			for (int i = 0; i < m_Date.m_Magma.length; i++)
				m_Date.m_Magma[i].Draw(c, m_Date.m_MonsAndBar);
			DrawDoubleFloor(c);
			break;

		default:
			break;
		}
	}

	/**
	 * The three branches below are exclusive; the menu check at the end runs in every case, so in
	 * GAMESET or VOICE_RESIZE with SHOW_TEXT set, DrawMenu runs twice in one frame.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		DrawBgPic(canvas);

		if (EveryThing.SHOW_TEXT) {// 是否满足显示背景文字的条件
			drawImage(canvas, m_Date.m_TextBg, m_nTextBgX, m_nTextBgY);
			// Blinks the skip button as described at m_nSkipNum.
			if (m_nSkipNum++ > 8) {
				drawImage(canvas, m_SkipButton, 380, 293);
				if (12 == m_nSkipNum)
					m_nSkipNum = 0;
			}
			if (!m_bShowHelp) {
				Paint p = new Paint();
				p.setTextSize(18);
				p.setColor(Color.WHITE);
				canvas.drawText(getResources().getString(R.string.intro_title),
						205, 80, p);

				m_Date.m_TextUtil.DrawText(canvas);

			}
			if (EveryThing.gameState == EveryThing.GAME_STATE.PREPARE_GAME
					|| EveryThing.gameState == EveryThing.GAME_STATE.GAMESET
			|| EveryThing.gameState == EveryThing.GAME_STATE.VOICE_RESIZE) {
				DrawMenu(canvas);// 画菜单
				supermary.isMenuTouch = false;
			}
		} else if (EveryThing.SHOW_PASSGATE) {// 是否满足显示过关背景文字的条件
			// Counts down once per draw; on expiry the next loop tick sees MARY_REPLAY and calls
			// RePlay.
			if (m_nShowPassGateTime-- < 0) {
				m_nShowPassGateTime = 300;
				EveryThing.SHOW_PASSGATE = false;
				EveryThing.MARY_REPLAY = true;
			}

			if (null != m_Date.m_PassGatePic) {
				drawImage(canvas, m_Date.m_PassGatePic, m_nTextBgX, m_nTextBgY);
			}
		} else {
			// Painted back to front: bars, bricks, monsters, Mary, items, bullets, then level-2
			// extras, text, and buttons last, on top.
			m_Date.DrawBgBar(canvas);
			m_Date.DrawBrick(canvas);
			m_Date.DrawMonster(canvas);
			m_Date.m_MaryAtt.DrawMary(canvas, m_Date.m_MonsAndBar);
			m_Date.DrawEat(canvas);
			m_Date.DrawMaryBullet(canvas);
			if (2 == m_Date.m_nCurrentLevel)
				m_Date.DrawCantHit(canvas);
			m_Date.ShowText(canvas, 100);
			DrawButton(canvas);// 画按钮

		}
		// DrawMenu sets PAUSE false, so any frame in these states stops run() from counting down
		// m_nTime.
		if (EveryThing.gameState == EveryThing.GAME_STATE.PLAYING
				|| EveryThing.gameState == EveryThing.GAME_STATE.GAMESET
				|| EveryThing.gameState == EveryThing.GAME_STATE.HELP
				|| EveryThing.gameState == EveryThing.GAME_STATE.VOICE_RESIZE) {
			DrawMenu(canvas);// 画菜单
			// Cleared after drawing so the touch rectangles are rebuilt only once per touch.
			supermary.isMenuTouch = false;
		}
	}

	private void CreateEveryThing() {
		m_Date.CreateMonster();
		m_Date.CreateCoin();
		m_Date.CreatePassGate();
	}

	/**
	 * Stops on interrupt or when GetGameRunState is false. Replay has priority over level change,
	 * which has priority over death and timer handling. When the timer reaches 0, Mary dies
	 * without MARY_HIT_MONSTER, so later ticks take the MaryFallInPit path.
	 */
	public void run() {
		boolean CloseDlg = true;

		while (!Thread.currentThread().isInterrupted()) {// 游戏停止运行则退出线程
			if (true != m_Date.GetGameRunState())
				break;

			if (EveryThing.MARY_REPLAY) {// 是否满足重新游戏的条件
				RePlay();

			} else if (EveryThing.MARY_PASSGATE) {// 是否满足进入下个关卡的条件
				m_Date.BeforEntryNextLevel();
			} else {
				if (!EveryThing.MARY_ALIVE) {// 是否活着
					if (EveryThing.MARY_HIT_MONSTER) {
						MaryBeforHitMonsterDie();
					} else {
						MaryFallInPit();
					}
				} else if (m_Date.m_nTime > 0) {
					if (EveryThing.PAUSE)
						m_Date.m_nTime--;

				} else {
					EveryThing.MARY_ALIVE = false;
					EveryThing.MARY_CHECKHIT = false;
					EveryThing.MARY_CAN_CONTROL = false;
				}

				// CreateEveryThing runs on every tick once the workers are clear, not just once;
				// only the dialog dismissal is guarded to happen once.
				if (m_bThreadCleanOver) {
					CreateEveryThing();
					if (CloseDlg) {
						CloseDlg = false;
						m_Date.m_WaitDialog.dismiss();
					}

				} else {
					// Once the workers are clear, PAUSE true starts the timer, and object creation
					// begins on the next tick.
					if (JudgeGameCanStart()) {
						EveryThing.PAUSE = true;
						m_bThreadCleanOver = true;
					}
				}
			}

			// An interrupt during sleep skips postInvalidate and restores the interrupt flag, so
			// the while test ends the loop.
			try {
				Thread.sleep(MaryDate.TICK);
				postInvalidate();// 重新绘制界面
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * Copies a w-by-h block from (bx, by) to (x, y) at the same size, so nothing is scaled; w =
	 * 75, h = 75, bx = 160, by = 165 copies that square from the sprite sheet.
	 */
	public static void drawImage(Canvas c, Bitmap blt, int x, int y, int w,
			int h, int bx, int by) {// 截取位图的一块画到指定位置
		Rect src = new Rect();
		Rect dst = new Rect();

		src.left = bx;
		src.top = by;
		src.right = bx + w;
		src.bottom = by + h;

		dst.left = x;
		dst.top = y;
		dst.right = x + w;
		dst.bottom = y + h;
		c.drawBitmap(blt, src, dst, null);
	}

	/**
	 * Each button's sprite source is chosen by supermary.touchPress: the pressed cut while held,
	 * otherwise the normal one.
	 */
	private void DrawButton(Canvas canvas) {

		drawImage(canvas, m_Date.m_MonsAndBar, mainmenu_left, mainmenu_top,
				m_nBookWidth, m_nBookHeight, 180, 310);// 菜单按钮

		if (supermary.touchPress == supermary.TouchPress.FIRE_PRESS) {
			drawImage(canvas, m_Date.m_MonsAndBar, fire_left, fire_top,
					m_nFireWidth, m_nFireHeight, 2, 416);
		} else {
			drawImage(canvas, m_Date.m_MonsAndBar, fire_left, fire_top,
					m_nFireWidth, m_nFireHeight, 160, 165);
		}

		if (supermary.touchPress == supermary.TouchPress.JUMP_PRESS) {
			drawImage(canvas, m_Date.m_MonsAndBar, jump_left, jump_top,
					m_nJumpWidth, m_nJumpHeight, 241, 85);
		} else {
			drawImage(canvas, m_Date.m_MonsAndBar, jump_left, jump_top,
					m_nJumpWidth, m_nJumpHeight, 160, 87);
		}
	}

	/**
	 * Draws the panel, volume bar, minus, plus and confirm buttons, then the music on/off pair
	 * chosen by GetMusicState. The volume knob and pressed-button variants are drawn last, over
	 * the normal ones.
	 */
	private void DrawVoiceResize(Canvas c) {
		drawImage(c, m_Date.m_MenuButton, menubg_left, menubg_top, w_menubg,
				h_menubg, 606, 2);
		drawImage(c, m_Date.m_MenuButton, menubg_left + 48, menubg_top + 204,
				102, 3, 606, 325);
		
		drawImage(c, m_Date.m_MenuButton, menubg_left + 13,
				menubg_top + 193, 30, 25, 33, 327);// 音量减
		drawImage(c, m_Date.m_MenuButton, menubg_left + 156,
				menubg_top + 193, 30, 25, 64, 327);// 音量加
		
		drawImage(c, m_Date.m_MenuButton, menubg_left,
				menubg_top + 265, 65, 25, 606, 329);// 确认
			
		if (m_Date.m_Music.GetMusicState()) {
			drawImage(c, m_Date.m_MenuButton, menubg_left + 13,
					menubg_top + 63, 80, 31, 606, 293);// 音乐开
			drawImage(c, m_Date.m_MenuButton, menubg_left + 105,
					menubg_top + 63, 80, 31, 84, 294);// 音乐关
		} else {
			drawImage(c, m_Date.m_MenuButton, menubg_left + 13,
					menubg_top + 63, 80, 31, 2, 294);// 音乐开
			drawImage(c, m_Date.m_MenuButton, menubg_left + 105,
					menubg_top + 63, 80, 31, 689, 293);// 音乐关
		}
		
		// Knob x = menubg_left + 48 + 23 * (volume - 1), so volume 3 sits at +94; values outside 1
		// to 5 draw no knob and only log.
		switch(m_Date.m_Music.GetGameVoice()){
		case 1:
			drawImage(c, m_Date.m_MenuButton, menubg_left + 48,
					menubg_top + 195, 10, 22, 771, 294);// 音量在第1格
			break;
		case 2:
			drawImage(c, m_Date.m_MenuButton, menubg_left + 48+23,
					menubg_top + 195, 10, 22, 771, 294);// 音量在第2格
			break;
		case 3:
			drawImage(c, m_Date.m_MenuButton, menubg_left + 48+23+23,
					menubg_top + 195, 10, 22, 771, 294);// 音量在第3格
			break;
		case 4:
			drawImage(c, m_Date.m_MenuButton, menubg_left + 48+23+23+23,
					menubg_top + 195, 10, 22, 771, 294);// 音量在第4格
			break;
		case 5:
			drawImage(c, m_Date.m_MenuButton, menubg_left + 48+23+23+23+23,
					menubg_top + 195, 10, 22, 771, 294);// 音量在第5格
			break;
		default:
			Log.d("Amei_log","no voice");
			break;
		
		}
		
		if (supermary.touchPress == supermary.TouchPress.SOUND_INCREASE) {// 音量加按钮
			drawImage(c, m_Date.m_MenuButton, menubg_left + 156,
					menubg_top + 193, 30, 25, 95, 327);
		
		} else if (supermary.touchPress == supermary.TouchPress.SOUND_DECREASE) {// 音量减按钮
			drawImage(c, m_Date.m_MenuButton, menubg_left + 13,
					menubg_top + 193, 30, 25, 2, 327);
		
		}else if (supermary.touchPress == supermary.TouchPress.SOUND_CONFIRM) {// 确认按钮
			drawImage(c, m_Date.m_MenuButton, menubg_left,
					menubg_top + 265, 65, 25, 673, 329);
			
		}
		

	}

	/**
	 * Dims the screen and then shows the help page, the sound panel or a menu list. menuItemCount
	 * is assigned before initMenuTouchPosition runs, so the hit rows follow the drawn rows.
	 */
	private void DrawMenu(Canvas canvas) {

		EveryThing.PAUSE = false;
		int offset = 40;
		// Black at alpha 140 of 255 dims the scene behind the menu.
		canvas.drawARGB(140, 0, 0, 0);// 菜单半透明背景

		if (m_bShowHelp) {
			drawImage(canvas, m_HelpPic, 0, 0);
			if (m_nHelpNum++ > 8) {
				drawImage(canvas, m_HelpButton, 366, 238);
				if (12 == m_nHelpNum)
					m_nHelpNum = 0;
			}
			m_TextUtil.DrawText(canvas);

		}
		else if(EveryThing.gameState == EveryThing.GAME_STATE.VOICE_RESIZE){
			DrawVoiceResize(canvas);
		}else {
			drawImage(canvas, m_Date.m_MenuButton, menubg_left, menubg_top,
					w_menubg, h_menubg, 2, 2);

			if (EveryThing.gameState == EveryThing.GAME_STATE.GAMESET) {
				// The settings menu has two rows: music at row 0 and other at row 1.
				supermary.menuItemCount = 2;
				drawImage(canvas, m_Date.m_MenuButton, menu_left, menu_top
						+ (supermary.menuItemCount - 2) * offset, w_menuitem,
						h_menuitem, 406, 248);// 画音乐设置
				drawImage(canvas, m_Date.m_MenuButton, menu_left, menu_top
						+ (supermary.menuItemCount - 1) * offset, w_menuitem,
						h_menuitem, 406, 289);// 画其他
				if (supermary.isMenuTouch) {
					initMenuTouchPosition();
				}

				if (supermary.touchPress == supermary.TouchPress.MUSICSET_PRESS) {
					drawImage(canvas, m_Date.m_MenuButton, menu_left, menu_top
							+ (supermary.menuItemCount - 2) * offset,
							w_menuitem, h_menuitem, 204, 248);// 画音乐设置高亮
				} else if (supermary.touchPress == supermary.TouchPress.ORTHER_PRESS) {
					drawImage(canvas, m_Date.m_MenuButton, menu_left, menu_top
							+ (supermary.menuItemCount - 1) * offset,
							w_menuitem, h_menuitem, 204, 289);// 画其他高亮
				}

			} else {
				// In the start menu a save file gives five rows with resume at row 0; otherwise
				// four rows start with new game. In-game menus have four rows with a different
				// resume sprite at row 0.
				if (EveryThing.gameState == EveryThing.GAME_STATE.PREPARE_GAME) {
					if (m_File.exists()) {
						supermary.menuItemCount = 5;
						drawImage(canvas, m_Date.m_MenuButton, menu_left,
								menu_top + (supermary.menuItemCount - 5)
										* offset, w_menuitem, h_menuitem, 406,
								43);// 继续游戏
						drawImage(canvas, m_Date.m_MenuButton, menu_left,
								menu_top + (supermary.menuItemCount - 4)
										* offset, w_menuitem, h_menuitem, 406,
								2);// 新游戏
					} else {
						supermary.menuItemCount = 4;
						drawImage(canvas, m_Date.m_MenuButton, menu_left,
								menu_top + (supermary.menuItemCount - 4)
										* offset, w_menuitem, h_menuitem, 406,
								2);// 新游戏
					}

				} else {
					supermary.menuItemCount = 4;
					drawImage(canvas, m_Date.m_MenuButton, menu_left, menu_top
							+ (supermary.menuItemCount - 4) * offset,
							w_menuitem, h_menuitem, 406, 84);// 继续游戏
				}

				drawImage(canvas, m_Date.m_MenuButton, menu_left, menu_top
						+ (supermary.menuItemCount - 3) * offset, w_menuitem,
						h_menuitem, 406, 125);// 游戏设置
				drawImage(canvas, m_Date.m_MenuButton, menu_left, menu_top
						+ (supermary.menuItemCount - 2) * offset, w_menuitem,
						h_menuitem, 406, 166);// 帮助
				drawImage(canvas, m_Date.m_MenuButton, menu_left, menu_top
						+ (supermary.menuItemCount - 1) * offset, w_menuitem,
						h_menuitem, 406, 207);// 退出
				if (supermary.isMenuTouch) {
					initMenuTouchPosition();
				}

				// Highlights are drawn over the already drawn normal row, at the same row index
				// the normal item used.
				if (supermary.touchPress == supermary.TouchPress.NEWGAME_PRESS) {
					if (m_File.exists())
						drawImage(canvas, m_Date.m_MenuButton, menu_left,
								menu_top + (supermary.menuItemCount - 4)
										* offset, w_menuitem, h_menuitem, 204,
								2);// 新游戏高亮
					else
						drawImage(canvas, m_Date.m_MenuButton, menu_left,
								menu_top + (supermary.menuItemCount - 4)
										* offset, w_menuitem, h_menuitem, 204,
								2);// 新游戏高亮

				}
				if (supermary.touchPress == supermary.TouchPress.RESUME_PRESS) {

					// In the start menu, the resume highlight appears only when the save file
					// exists, since only then is a resume row drawn.
					if (EveryThing.gameState == EveryThing.GAME_STATE.PREPARE_GAME) {
						if (m_File.exists())
							drawImage(canvas, m_Date.m_MenuButton,
									menu_left, menu_top + (supermary.menuItemCount - 5)
											* offset, w_menuitem, h_menuitem, 204,
									43);// 继续游戏高亮
					} else
						drawImage(canvas, m_Date.m_MenuButton, menu_left,
								menu_top + (supermary.menuItemCount - 4)
										* offset, w_menuitem, h_menuitem, 204,
								84);// 继续游戏高亮

				} else if (supermary.touchPress == supermary.TouchPress.GAMESET_PRESS) {
					drawImage(canvas, m_Date.m_MenuButton, menu_left, menu_top
							+ (supermary.menuItemCount - 3) * offset,
							w_menuitem, h_menuitem, 204, 125);// 游戏设置高亮
				} else if (supermary.touchPress == supermary.TouchPress.HELP_PRESS) {
					drawImage(canvas, m_Date.m_MenuButton, menu_left, menu_top
							+ (supermary.menuItemCount - 2) * offset,
							w_menuitem, h_menuitem, 204, 166);// 帮助高亮
				} else if (supermary.touchPress == supermary.TouchPress.EXIT_PRESS) {
					drawImage(canvas, m_Date.m_MenuButton, menu_left, menu_top
							+ (supermary.menuItemCount - 1) * offset,
							w_menuitem, h_menuitem, 204, 207);// 退出高亮
				}

			}
		}
	}

	/**
	 * Draws the whole bitmap unscaled with its top-left corner at (x, y).
	 */
	public static void drawImage(Canvas canvas, Bitmap bitmap, int x, int y) {
		canvas.drawBitmap(bitmap, x, y, null);
	}

	/**
	 * Writes two bracketed lines such as "[true]" and "[2]" that GetSeting parses back. It returns
	 * false only when the folder cannot be created; a write failure is logged but still returns
	 * true.
	 */
	public boolean SaveSeting() {
		boolean bOK = true;
		File dir = new File("sdcard/", "mtMario");
		if (!dir.exists()) {
			bOK = dir.mkdir();
		}

		if (bOK) {

			try {
				FileWriter f = new FileWriter("sdcard/mtMario/MTMary.ini");

				f.write("[" + m_Date.m_Music.GetMusicState() + "]"+"\n" 
						+"[" + m_Date.m_Music.GetGameVoice() +"]");
				f.close();
				Log.d("MY_LOG", "write log success!!");
			} catch (Exception ex) {
				Log.d("MY_LOG", "write log error!!");
				ex.printStackTrace();
			}
		}
		return bOK;
	}

	/**
	 * Reads line by line and matches whole lines exactly; other lines are ignored, and a later
	 * match overrides an earlier one. Any exception, such as a missing file, falls back to music
	 * on and volume 2. When the folder flag is false, nothing is set here.
	 */
	public void GetSeting() {
		boolean bOK = m_Date.m_bDirExist;
		if (bOK) {
			String strture = "[true]";
			String strfalse = "[false]";
			String strvoice1 = "[1]";
			String strvoice2 = "[2]";
			String strvoice3 = "[3]";
			String strvoice4 = "[4]";
			String strvoice5 = "[5]";
			String strRead = null;
			try {
				FileReader f = new FileReader("sdcard/mtMario/MTMary.ini");
				BufferedReader in = new BufferedReader(f);

				do {
					strRead = in.readLine();
					if (null != strRead) {
						if (strture.compareTo(strRead) == 0) {
							m_Date.m_Music.SetMusicState(true);
						} else if (strfalse.compareTo(strRead) == 0) {
							m_Date.m_Music.SetMusicState(false);
						} else if (strvoice1.compareTo(strRead) == 0) {
							m_Date.m_Music.SetGameVoice(1);
						} else if (strvoice2.compareTo(strRead) == 0) {
							m_Date.m_Music.SetGameVoice(2);
						} else if (strvoice3.compareTo(strRead) == 0) {
							m_Date.m_Music.SetGameVoice(3);
						} else if (strvoice4.compareTo(strRead) == 0) {
							m_Date.m_Music.SetGameVoice(4);
						} else if (strvoice5.compareTo(strRead) == 0) {
							m_Date.m_Music.SetGameVoice(5);
						}
					}

				} while (null != strRead);

				in.close();
				f.close();
				Log.d("MY_LOG", "read log success!!" + strRead);
			} catch (Exception ex) {
				m_Date.m_Music.SetMusicState(true);
				m_Date.m_Music.SetGameVoice(2);
				Log.d("MY_LOG", "read log error!!");
				ex.printStackTrace();
			}

		}
	}

}
