/*
 * Global static state shared by the game: screen size and scroll offset, game-flow flags, the
 * current level's data tables, and the game's constants. Sprites read BGOFFSET to turn world X
 * into screen X. Pickups set flags such as MARY_PASSGATE for the game loop to read. The bar-type
 * constants are single bits, so types can be combined and tested with masks.
 */
package com.welvavex.Palaariosfdfefphy;

class EveryThing {
	public static final int MAX_LEVEL = 6;
	public static int MARY_CURENT_lIFE_NUM = 1;
	
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	/**
	 * Horizontal scroll offset; every Draw computes screen X as m_nX - BGOFFSET.
	 */
	public static int BGOFFSET;
	
	public static boolean PLAY_MUSIC = true;
	
	public static boolean SHOW_TEXT = false;
	public static boolean SHOW_PASSGATE = false;
	public static boolean PAUSE = true;
	public static boolean MARY_HIT_MONSTER = false;
	
	//mary 可控时间
	public static boolean MARY_CAN_CONTROL = true;
	//阻档可能碰到mary
	public static boolean MARY_CHECKHIT = true;
	
	//能否重新开始游戏,重新开始的时候为true,每次完全开始游戏后为true
	public static boolean MARY_REPLAY = false;
	
	//是否过关
	public static boolean MARY_PASSGATE = false;
	
	//实时数据
	public static Object[] MONS = null;
	/**
	 * Spawn table that EatInitInfo.GetEat searches by bar number.
	 */
	public static EatInitInfo[] EATINFO = null; 
	public static Bar[] BAR = null;
	public static int[] PIT = null;
	public static MoneyCoin[] COIN = null;
	public static BarFloor[] FLOOR = null;
	
	public static int PITCURSOR=0;
	
	/**
	 * Width of the level map in world pixels.
	 */
	public static final int MAP_WIDTH = 3440;  
	/*
	 * 正在使用的变量
	 */
	public static int PRE_LEVEL_BAR_COUNT = 0; 
	
	public static boolean DATE_SAVING = false;
	public static boolean MARY_ALIVE = true;
	
	/**
	 * Ground line: EatStar bounces off it and FishOctopus starts rising within 30 pixels of it.
	 */
	public static int FLAT_Y = 280;
	
	/**
	 * One liveness flag per worker loop (pickup, monster, bullet, brick).
	 */
	public static boolean EatThreadAlive = false;
	public static boolean MonsterThreadAlive = false;
	public static boolean BulletThreadAlive = false;
	public static boolean BrickThreadAlive = false;
	
	public static GAME_STATE gameState = GAME_STATE.NONE; 
	public static GAME_STATE gameStateRecord = GAME_STATE.NONE;
	
	public static DIALOG_CONFIRM dialogconfirm = DIALOG_CONFIRM.NONE;
	
	public enum GAME_STATE{PREPARE_GAME,PLAYING,GAMESET,HELP,VOICE_RESIZE,NONE};

	public enum DIALOG_CONFIRM{EXIT_CONFIRM,MUSICSET_CONFIRM,NONE};
		
	 public static final int  SMALL_MARY_WIDTH  = 20 ;
	 public static final int  SMALL_MARY_HEIGHT  = 20 ;
	 public static final int  BIG_MARY_HEIGHT  = 31 ;
	 public static final int  BIG_MARY_WIDTH  = 31 ;
	 public static final int  MARY_BAR_SIZE  = 20 ;
	 
	 public static final int MONSTER_MUSHROOM_SPEED = 1;
	 public static final int MONSTER_FAST_SPEED = 2;	
	 /**
	  * Single bits (0x0100, 0x0200) kept apart from the bar-type bits below.
	  */
	 public static final int MONSTER_ATT_MEED_LEFT_NULL_BACK = 0x0100; //杀死后留下空背景
	 public static final int MONSTER_ATT_MEED_RIGHT_NULL_BACK = 0x0200;
	 
	 /**
	  * Each type is one bit, so a bar can carry several types at once; NULL (0) has no bit set.
	  */
	 public static final int MARY_BAR_TYPE_MONEY = 0x0001; 
	 public static final int MARY_BAR_TYPE_BRICK = 0x0002;
	 public static final int MARY_BAR_TYPE_CONDUIT = 0x0004;
	 public static final int MARY_BAR_TYPE_HARDBRICK = 0x0008;
	 public static final int MARY_BAR_TYPE_BIGERMUSHROOM = 0x0010;
	 public static final int MARY_BAR_TYPE_QUES_MARK = 0x0020;
	 public static final int MARY_BAR_TYPE_STAR = 0x0040;
	 public static final int MARY_BAR_TYPE_MONEY_COIN = 0x0080;  //硬币类型
	 public static final int MARY_BAR_TYPE_CANNOTSEE = 0x4000;
	 public static final int MARY_BAR_TYPE_ADD_LIFE = 0x8000;
	 public static final int MARY_BAR_TYPE_NULL = 0x0000;
	 public static final int MARY_BAR_TYPE_FLOW_BRICK = 0x0400;
	 public static final int MARY_BAR_TYPE_HARDBRICK_CREATE = 0x0800;
	 
	public static final int MARY_BAR_TYPE_CAN_MOVE = 0x020000;
	public static final int MARY_BAR_TYPE_STOP_FIRE = 0x10000;
	public static final int MARY_BAR_TYPE_RICH_MONEY = 0x1000;
	public static final int MARY_BAR_TYPE_SPRING = 0x2000;
	
	
	/**
	 * Coin count named for awarding an extra life.
	 */
	public static final int  ADD_LIFE_COIN_COUNT = 50;
	
	public static final int MAX_TIME_PER_LEVEL = 6900;
	public static final int COIN_BRICK_MAX_TIME = 85;
	public static final int INIT_LIFE_COUNT = 3;
	
	
	//field_bar
	public static final int NPC_HARDSTRICK_MAX_MOVE_SPEED = 3;
	public static final int NPC_BREAKSTRICK_MAX_XSPEED = 2;
	public static final int NPC_BREAKSTRICK_INIT_YSPEED = 4;
	public static final int NPC_BREAKSTRICK_SIZE = 12;
	//npc_money
	public static final int NPC_MONEY_MAX_MOVE_SPEED = 10;
	public static final int NPC_MONEY_WIDTH = 18;
	/**
	 * Coin sprite is square.
	 */
	public static final int NPC_MONEY_HEIGHT = NPC_MONEY_WIDTH;
	
	public static final int MONSTER_TYPE_MUSHROOM_RED = 1;
	public static final int MONSTER_TYPE_FLOWER_GREEN = 2;
}
