/*
 * Holds the player character's state: position, size, form, animation frame, speeds, power-up
 * timers, coins and lives. The form setters change m_nMaryState, height and Y together, so the
 * feet stay put when height changes. DrawMary reads m_nMaryMoveState, m_nStarTime, m_nSuper,
 * IsInWater and the swim state to pick a rectangle on the sprite sheet, mirrors it by facing, and
 * draws it. The class is Serializable but its Paint is transient, so after deserialization m_paint
 * is null until CreatePaint runs again.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import java.io.Serializable;

class MaryAttribute implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Move-state codes for m_nMaryMoveState: 1–6 are small frames and jump, 7–12 big ones, 13–18
	 * the bullet form, 19 and 20 crouch frames. Each code has its own case in DrawMary, and any
	 * other value falls through to its default frames.
	 */
	public static final int MARYSTATE_ONE=1;
	public static final int MARYSTATE_TWO=2;
	public static final int MARYSTATE_THREE=3;
	public static final int MARYSTATE_FOUR=4;
	public static final int MARYSTATE_FIVE=5;
	public static final int MARYSTATE_JUMP=6;
	public static final int MARYSTATE_BIG_ONE=7;
	public static final int MARYSTATE_BIG_TWO=8;
	public static final int MARYSTATE_BIG_THREE=9;
	public static final int MARYSTATE_BIG_FOUR=10;
	public static final int MARYSTATE_BIG_FIVE=11;
	public static final int MARYSTATE_BIG_JUMP=12;
	
	public static final int MARYSTATE_BULLET_ONE=13;
	public static final int MARYSTATE_BULLET_TWO=14;
	public static final int MARYSTATE_BULLET_THREE=15;
	public static final int MARYSTATE_BULLET_FOUR=16;
	public static final int MARYSTATE_BULLET_FIVE=17;
	public static final int MARYSTATE_BULLET_JUMP=18;
	public static final int MARYSTATE_BULLET_DOWN=19;
	public static final int MARYSTATE_BIG_DOWN=20;
	
	/**
	 * Swim codes come in four groups of four. DrawMary treats every code in a group alike, so the
	 * group picks the frame and the 2–4 suffixes reuse it.
	 */
	public static final int MARYSWIM_ONE=21;
	public static final int MARYSWIM_ONE2=22;
	public static final int MARYSWIM_ONE3=23;
	public static final int MARYSWIM_ONE4=24;
	
	public static final int MARYSWIM_TWO=25;
	public static final int MARYSWIM_TWO2=26;
	public static final int MARYSWIM_TWO3=27;
	public static final int MARYSWIM_TWO4=28;
	
	public static final int MARYSWIM_THREE=29;
	public static final int MARYSWIM_THREE2=30;
	public static final int MARYSWIM_THREE3=31;
	public static final int MARYSWIM_THREE4=32;
	
	public static final int MARYSWIM_FOUR=33;
	public static final int MARYSWIM_FOUR2=34;
	public static final int MARYSWIM_FOUR3=35;
	public static final int MARYSWIM_FOUR4=36;
	
	
	/**
	 * The form codes are ordered. SetSmall treats any value above MARY_STATE_FLAT as a taller
	 * form.
	 */
	public static final int MARY_STATE_FLAT=0;
	public static final int MARY_STATE_BAR=1;
	public static final int MARY_STATE_FLY=2;
	
	public static final int MARY_WIDTH=20;
	public static final int MARY_MAX_SPEED=6;
	public static final int MARY_MAX_SPEED_FLY=6;
	public static final int MARY_MAX_SPEED_IN_WATER=5;
	public static final int MARY_ADDSPEED_MAX_SPEED=9;
	public static final int MARY_SUPER_TIME = 100;
	
	
	/**
	 * Jump speeds are positive and fall limits negative. The water values are separate and smaller
	 * than the ones on land.
	 */
	public static final int MARY_JUMP_UP_INIT_SPEED=14;
	public static final int MARY_JUMP_UP_INIT_BIG_SPEED=13;
	public static final int MARY_JUMP_DOWN_INIT_SPEED=-3;
	
	public static final int MARY_JUMP_MAX_FALL_SPEED_IN_AIR=-15;
	
	public static final int MARY_JUMP_UP_INIT_SPEED_IN_WATER=7;
	public static final int MARY_JUMP_UP_INIT_BIG_SPEED_IN_WATER=8;
	public static final int MARY_JUMP_DOWN_INIT_SPEED_IN_WATER=-2;
	public static final int MARY_JUMP_MAX_FALL_SPEED_IN_WARTER=-2;
	
	/**
	 * The Y grow/shrink adjustments below keep m_nMaryY + m_nMaryHeight fixed, so Y is the top
	 * edge.
	 */
	int m_nMaryX;//小马里奥的坐标
	int m_nMaryY;
	int m_nMaryWidth;
	int m_nMaryHeight;
	/**
	 * m_nMaryMoveState holds a MARYSTATE_* code and m_nMarySwimState a MARYSWIM_* code. DrawMary
	 * reads the swim code only while a jump state is drawn with IsInWater set.
	 */
	int m_nMaryMoveState;
	int m_nMarySwimState;
	int m_nMarySpeed;
	int m_nMaryJumpSpeed;
	/**
	 * m_nMaryState holds one of the MARY_STATE_* form codes.
	 */
	int m_nMaryState;
	boolean m_bMaryStateForword;
	public int m_nCurMaxSpeed;  
	public boolean m_nInertia;
	int m_nCurMaxYspeed;
	/**
	 * m_nSuper and m_nStarTime are countdowns that DrawMary lowers by one per call, down to 0.
	 * DrawMary also uses the parity of m_nStarTime to alternate sprite rows.
	 */
	public int m_nSuper ;
	public int m_nMaryUp;
	public int m_nStarTime;
	boolean m_bChangeFireTime;
	boolean m_bInWarter;
	boolean m_bRun;
	boolean m_bWentDown;
	/**
	 * IsInWater, not m_bInWarter, selects the swim frames in DrawMary.
	 */
	boolean IsInWater;
	/**
	 * GetCoin updates the coin count and turns coins into lives.
	 */
	int m_nCoinNum;
	int m_nLifeNum;
	/**
	 * Transient, so it is not restored with the rest of the object.
	 */
	transient Paint m_paint ;
	/**
	 * Starts small (28 tall, MARY_WIDTH wide), facing forward, at rest, with no timers running.
	 * The life count comes from EveryThing and is written back to EveryThing.MARY_CURENT_lIFE_NUM.
	 */
	public MaryAttribute(int x,int y)
	{
		m_nMaryX=x;
		m_nMaryY=y;
		m_nMaryWidth=MARY_WIDTH;
		m_nMaryHeight=28;
		m_nMaryMoveState=MARYSTATE_ONE;
		m_bMaryStateForword=true;
		m_nMarySwimState=MARYSWIM_ONE;
		m_nMarySpeed=0;
		m_nMaryJumpSpeed=0;
		m_nMaryState=MARY_STATE_FLAT;
		m_bInWarter=false;
		m_nInertia = false;
		m_bRun=false;
		m_nCurMaxSpeed=MARY_MAX_SPEED;
		m_nSuper=0;
		m_nMaryUp=0;
		m_nStarTime=0;
		m_bChangeFireTime=false;
		m_bWentDown=false;
		IsInWater=false;
		CreatePaint();
		m_nCoinNum=0;
		m_nLifeNum=EveryThing.INIT_LIFE_COUNT;
		EveryThing.MARY_CURENT_lIFE_NUM=m_nLifeNum;
	}

	void CreatePaint()
	{
		m_paint = new Paint();
		// Text size 16 applies to whatever this paint later draws.
		m_paint.setARGB(255, Color.red(16777215),Color.green(16777215), Color.blue(16777215));
		m_paint.setTextSize(16.0F);
	}
	
	/**
	 * Returns to the small form without playing a sound. SetSmallMaryAtt adds the sound.
	 */
	public void SetSmall()
	{
		// Moves the top down by the lost height so the bottom stays put. For example, at height 40
		// and Y 100 the bottom is 140; Y becomes 112, and 112 + 28 is still 140.
		if(m_nMaryState>MARY_STATE_FLAT)
			m_nMaryY=m_nMaryY+m_nMaryHeight-28;
		m_nMaryHeight=28;
		m_nMaryState=MaryAttribute.MARY_STATE_FLAT;
		m_nMaryMoveState=MaryAttribute.MARYSTATE_ONE;
		m_nMarySwimState=MaryAttribute.MARYSWIM_ONE;
		m_nMaryWidth=MARY_WIDTH;
		m_bWentDown=false;
		
	}
	
	public void SetSmallMaryAtt()
	{
		SetSmall();
		Monster.MONSTER_MUSIC.PlayMusic(8);
	}
	
	/**
	 * Sets the big form and plays sound 11. From the flat form, Y moves up by 12 so the bottom
	 * stays put: Y 200 with height 28 becomes Y 188 with height 40, and the bottom stays at 228.
	 * From the fly form, Y is left alone and the form drops to MARY_STATE_BAR.
	 */
	public void SetBigMaryAtt()
	{
		if(MARY_STATE_FLAT==m_nMaryState)
			m_nMaryY=m_nMaryY-12;
		m_nMaryHeight=40;
		m_nMaryState=MARY_STATE_BAR;
		m_nMaryMoveState=MARYSTATE_BIG_ONE;
		m_nMarySwimState=MARYSWIM_ONE;
		m_nMaryWidth=MARY_WIDTH;
		Monster.MONSTER_MUSIC.PlayMusic(11);
	}
	/**
	 * The check is for equality, so once the counter reaches EveryThing.ADD_LIFE_COIN_COUNT it
	 * adds a life, resets to 0 and publishes the new life count.
	 */
	public void GetCoin()
	{
		m_nCoinNum++;
		if(EveryThing.ADD_LIFE_COIN_COUNT==m_nCoinNum)
		{
			m_nLifeNum++;
			m_nCoinNum=0;
			EveryThing.MARY_CURENT_lIFE_NUM=m_nLifeNum;
		}
	}
	/**
	 * Raises the form one step. Bar goes to fly without a height change; fly stays as it is but
	 * still plays sound 11. Any other form becomes big through SetBigMaryAtt, which plays its own
	 * sound, and the return skips a second one.
	 */
	public void SetBulletMaryAtt()
	{
		switch(m_nMaryState)
		{
		case MARY_STATE_BAR:
			m_nMaryState=MARY_STATE_FLY;
			m_nMaryMoveState=MARYSTATE_BULLET_ONE;
			m_nMarySwimState=MARYSWIM_ONE;
			break;
		case MARY_STATE_FLY:
			break;
		default:
			SetBigMaryAtt();
			return;
		}
		Monster.MONSTER_MUSIC.PlayMusic(11);
	}
	/**
	 * A null sheet returns at once, before the timers are lowered.
	 */
	void DrawMary(Canvas canvas,Bitmap pic)
	{
		if(null==pic)
			return;
		
		// The two countdowns tick only while EveryThing.PAUSE is set, once per draw call.
		if(EveryThing.PAUSE)
		{
			if(m_nSuper>0)
				m_nSuper--;
			if(m_nStarTime>0)
				m_nStarTime--;
		}
			
		Bitmap TempMary=null;
		// The matrix values come from MaryView's forward and backward arrays, picked by
		// m_bMaryStateForword.
		Matrix matrix = new Matrix();
		if(m_bMaryStateForword)
			matrix.setValues(MaryView.m_Forword);
		else
			matrix.setValues( MaryView.m_Backwards);
		// Each sprite is cropped from pic and turned by matrix (facing direction) in one step.
		// Bitmap.createBitmap throws if the crop rectangle lies outside pic, so every offset plus
		// width and height must fit the sheet.
		switch(m_nMaryMoveState )
		{
		case MARYSTATE_ONE:
			// With m_nSuper running and no star time left, a frame from column 96 is used.
			// Otherwise the parity of m_nStarTime picks the row: 4 gives row 232 and 5 gives row
			// 294, so a running star timer switches rows on every tick.
			if(m_nSuper>0&&m_nStarTime<1)
				TempMary=Bitmap.createBitmap(pic, 96,203,m_nMaryWidth,m_nMaryHeight,matrix, true);
			else
			{
				if(m_nStarTime%2==0)
					TempMary=Bitmap.createBitmap(pic, 2,232,m_nMaryWidth,m_nMaryHeight,matrix, true);
				else
					TempMary=Bitmap.createBitmap(pic, 2,294,m_nMaryWidth,m_nMaryHeight,matrix, true);
			}
			break;
		case MARYSTATE_TWO:
			if(m_nSuper>0&&m_nStarTime<1)
				TempMary=Bitmap.createBitmap(pic,96,233,m_nMaryWidth,m_nMaryHeight,matrix, true);
			else
			{
				if(m_nStarTime%2==0)
					TempMary=Bitmap.createBitmap(pic,25,232,m_nMaryWidth,m_nMaryHeight,matrix, true);
				else
					TempMary=Bitmap.createBitmap(pic,25,294,m_nMaryWidth,m_nMaryHeight,matrix, true);
			}
			break;
		case MARYSTATE_THREE:
			if(m_nSuper>0&&m_nStarTime<1)
				TempMary=Bitmap.createBitmap(pic,96,263,m_nMaryWidth,m_nMaryHeight,matrix, true);
			else
			{
				if(m_nStarTime%2==0)
					TempMary=Bitmap.createBitmap(pic,48,232,m_nMaryWidth,m_nMaryHeight,matrix, true);
				else
					TempMary=Bitmap.createBitmap(pic,48,294,m_nMaryWidth,m_nMaryHeight,matrix, true);
			}
			break;
		case MARYSTATE_FOUR:
			if(m_nSuper>0&&m_nStarTime<1)
				TempMary=Bitmap.createBitmap(pic, 96,203,m_nMaryWidth,m_nMaryHeight,matrix, true);
			else
			{
				if(m_nStarTime%2==0)
					TempMary=Bitmap.createBitmap(pic, 70,232,m_nMaryWidth,m_nMaryHeight,matrix, true);
				else
					TempMary=Bitmap.createBitmap(pic, 70,294,m_nMaryWidth,m_nMaryHeight,matrix, true);
			}
			break;
		// Uses a fixed 30×25 crop that ignores m_nMaryWidth and m_nMaryHeight.
		case MARYSTATE_FIVE:
			if(m_nStarTime%2==0)
				TempMary=Bitmap.createBitmap(pic, 91,236,30,25,matrix, true);
			else
				TempMary=Bitmap.createBitmap(pic, 91,294,30,25,matrix, true);
			break;
		case MARYSTATE_JUMP:
			// In water the frame depends on the swim group, and m_nSuper picks between two rows;
			// star time is not used here.
			if(IsInWater)
			{
				switch(m_nMarySwimState)
				{
				case MARYSWIM_ONE:
				case MARYSWIM_ONE2:
				case MARYSWIM_ONE3:
				case MARYSWIM_ONE4:
					if(this.m_nSuper>0)
						TempMary=Bitmap.createBitmap(pic, 1,81,32,25,matrix, true);
					else
						TempMary=Bitmap.createBitmap(pic, 2,388,35,25,matrix, true);

					break;
				case MARYSWIM_TWO:
				case MARYSWIM_TWO2:
				case MARYSWIM_TWO3:
				case MARYSWIM_TWO4:
					if(this.m_nSuper>0)
						TempMary=Bitmap.createBitmap(pic, 38,80,35,25,matrix, true);
					else
						TempMary=Bitmap.createBitmap(pic, 48,388,35,25,matrix, true);
					break;
				case MARYSWIM_THREE:
				case MARYSWIM_THREE2:
				case MARYSWIM_THREE3:
				case MARYSWIM_THREE4:
					if(this.m_nSuper>0)
						TempMary=Bitmap.createBitmap(pic, 43,497,35,25,matrix, true);
					else
						TempMary=Bitmap.createBitmap(pic, 92,388,35,25,matrix, true);
					break;
				case MARYSWIM_FOUR:
				case MARYSWIM_FOUR2:
				case MARYSWIM_FOUR3:
				case MARYSWIM_FOUR4:
					if(this.m_nSuper>0)
						TempMary=Bitmap.createBitmap(pic, 79,497,35,25,matrix, true);
					else
						TempMary=Bitmap.createBitmap(pic,137,388,35,25,matrix, true);
					break;
				default:
					// An unmatched swim code only logs a message, and TempMary stays null.
					Log.d("MY_LOG","small mary state exit");
					break;
				}
			}
			else
			{
				if(m_nSuper>0&&m_nStarTime<1)
					TempMary=Bitmap.createBitmap(pic,96,172,m_nMaryWidth,m_nMaryHeight,matrix, true);
				else
				{
					if(m_nStarTime%2==0)
						TempMary=Bitmap.createBitmap(pic,123,233,m_nMaryWidth,m_nMaryHeight,matrix, true);
					else
						TempMary=Bitmap.createBitmap(pic,123,294,m_nMaryWidth,m_nMaryHeight,matrix, true);
				}
			}
			break;
		// The big frames ignore m_nSuper. Only the parity of m_nStarTime picks row 107 or 190.
		case MARYSTATE_BIG_FOUR:
			if(m_nStarTime%2==0)
				TempMary=Bitmap.createBitmap(pic, 70,107,m_nMaryWidth,m_nMaryHeight,matrix, true);
			else
				TempMary=Bitmap.createBitmap(pic, 70,190,m_nMaryWidth,m_nMaryHeight,matrix, true);
			break;
		case MARYSTATE_BIG_THREE:
			if(m_nStarTime%2==0)
				TempMary=Bitmap.createBitmap(pic, 48,107,m_nMaryWidth,m_nMaryHeight,matrix, true);
			else
				TempMary=Bitmap.createBitmap(pic, 48,190,m_nMaryWidth,m_nMaryHeight,matrix, true);
			break;
		case MARYSTATE_BIG_TWO:
			if(m_nStarTime%2==0)
				TempMary=Bitmap.createBitmap(pic, 25,107,m_nMaryWidth,m_nMaryHeight,matrix, true);
			else
				TempMary=Bitmap.createBitmap(pic,25,190,m_nMaryWidth,m_nMaryHeight,matrix, true);
			break;
		case MARYSTATE_BIG_ONE:
			if(m_nStarTime%2==0)
				TempMary=Bitmap.createBitmap(pic, 2,107,m_nMaryWidth,m_nMaryHeight,matrix, true);
			else
				TempMary=Bitmap.createBitmap(pic,2,190,m_nMaryWidth,m_nMaryHeight,matrix, true);
			break;
		case MARYSTATE_BIG_FIVE:
			if(m_nStarTime%2==0)
				TempMary=Bitmap.createBitmap(pic,90,117,38 ,30,matrix, true);
			else
				TempMary=Bitmap.createBitmap(pic, 90,190,38,30,matrix, true);
			break;
		// Big swim frames are fixed 44×31 crops. The FOUR group has no break, but its fall into
		// the default break changes nothing.
		case MARYSTATE_BIG_JUMP:
			if(IsInWater)
			{
				switch(m_nMarySwimState)
				{
				case MARYSWIM_ONE:
				case MARYSWIM_ONE2:
				case MARYSWIM_ONE3:
				case MARYSWIM_ONE4:
					TempMary=Bitmap.createBitmap(pic, 2,324,44,31,matrix, true);
					break;
				case MARYSWIM_TWO:
				case MARYSWIM_TWO2:
				case MARYSWIM_TWO3:
				case MARYSWIM_TWO4:
					TempMary=Bitmap.createBitmap(pic, 48,324,44,31,matrix, true);
					break;
				case MARYSWIM_THREE:
				case MARYSWIM_THREE2:
				case MARYSWIM_THREE3:
				case MARYSWIM_THREE4:
					TempMary=Bitmap.createBitmap(pic, 92,324,44,31,matrix, true);
					break;
				case MARYSWIM_FOUR:
				case MARYSWIM_FOUR2:
				case MARYSWIM_FOUR3:
				case MARYSWIM_FOUR4:
					TempMary=Bitmap.createBitmap(pic,135,324,44,31,matrix, true);
				default:
					break;
				}
			}
			else
			{
				if(0==m_nStarTime%2)
					TempMary=Bitmap.createBitmap(pic,131,107,23  ,m_nMaryHeight,matrix, true);
				else
					TempMary=Bitmap.createBitmap(pic,131,190,23,m_nMaryHeight,matrix, true);
			}
			break;
		// On even star time the bullet form uses row 150. On odd star time most of these cases
		// crop at or near the big form's row 190.
		case MARYSTATE_BULLET_FOUR:
			if(m_nStarTime%2==0)
				TempMary=Bitmap.createBitmap(pic, 68,150,m_nMaryWidth,m_nMaryHeight,matrix, true);
			else
				TempMary=Bitmap.createBitmap(pic, 70,190,m_nMaryWidth,m_nMaryHeight,matrix, true);
			break;
		case MARYSTATE_BULLET_THREE:
			if(m_nStarTime%2==0)
				TempMary=Bitmap.createBitmap(pic, 46,150,m_nMaryWidth,m_nMaryHeight,matrix, true);
			else
				TempMary=Bitmap.createBitmap(pic, 48,190,m_nMaryWidth,m_nMaryHeight,matrix, true);
			break;
		case MARYSTATE_BULLET_TWO:
			if(m_nStarTime%2==0)
				TempMary=Bitmap.createBitmap(pic, 23,150,m_nMaryWidth,m_nMaryHeight,matrix, true);
			else
				TempMary=Bitmap.createBitmap(pic,25,190,m_nMaryWidth,m_nMaryHeight,matrix, true);
			break;
		case MARYSTATE_BULLET_ONE:
			if(m_nStarTime%2==0)
				TempMary=Bitmap.createBitmap(pic, 1,150,m_nMaryWidth,m_nMaryHeight,matrix, true);
			else
				TempMary=Bitmap.createBitmap(pic,2,190,m_nMaryWidth,m_nMaryHeight,matrix, true);
			break;
		case MARYSTATE_BULLET_FIVE:
			if(m_nStarTime%2==0)
				TempMary=Bitmap.createBitmap(pic,90,150 ,38 ,30,matrix, true);
			else
				TempMary=Bitmap.createBitmap(pic, 90,190,38,30,matrix, true);
			break;
		case MARYSTATE_BULLET_JUMP:
			if(IsInWater)
			{
				switch(m_nMarySwimState)
				{
				case MARYSWIM_ONE:
				case MARYSWIM_ONE2:
				case MARYSWIM_ONE3:
				case MARYSWIM_ONE4:
					TempMary=Bitmap.createBitmap(pic, 2,356,44,31,matrix, true);
					break;
				case MARYSWIM_TWO:
				case MARYSWIM_TWO2:
				case MARYSWIM_TWO3:
				case MARYSWIM_TWO4:
					TempMary=Bitmap.createBitmap(pic, 47,356,44,31,matrix, true);
					break;
				case MARYSWIM_THREE:
				case MARYSWIM_THREE2:
				case MARYSWIM_THREE3:
				case MARYSWIM_THREE4:
					TempMary=Bitmap.createBitmap(pic, 93,356,44,31,matrix, true);
					break;
				case MARYSWIM_FOUR:
				case MARYSWIM_FOUR2:
				case MARYSWIM_FOUR3:
				case MARYSWIM_FOUR4:
					TempMary=Bitmap.createBitmap(pic, 136,356,44,31,matrix, true);
				default:
					break;
				}
			}
			else
			{
				// The even-tick crop starts at column 134, and the odd-tick one at 131.
				if(0==m_nStarTime%2)
					TempMary=Bitmap.createBitmap(pic,134,150,23  ,m_nMaryHeight,matrix, true);
				else
					TempMary=Bitmap.createBitmap(pic,131,190,23,m_nMaryHeight,matrix, true);
			}
			break;
		// The crouch frames for the bullet and big forms share the odd-tick crop at 96,144.
		case MARYSTATE_BULLET_DOWN: 
			if(0==m_nStarTime%2)
				TempMary=Bitmap.createBitmap(pic,96,115,m_nMaryWidth,m_nMaryHeight,matrix, true);
			else
				TempMary=Bitmap.createBitmap(pic,96,144,m_nMaryWidth,m_nMaryHeight,matrix, true);
			break;
		case MARYSTATE_BIG_DOWN: 
			if(0==m_nStarTime%2)
				TempMary=Bitmap.createBitmap(pic,96,86,m_nMaryWidth,m_nMaryHeight,matrix, true);
			else
				TempMary=Bitmap.createBitmap(pic,96,144,m_nMaryWidth,m_nMaryHeight,matrix, true);
			break;
		default:
			// Any other move state uses its value mod 8 to pick between two fixed crops. For
			// example, 21 mod 8 is 5, which gives the 350,105 crop; 24 mod 8 is 0, which gives
			// 324,105.
			if(m_nMaryMoveState%8<4)
				TempMary=Bitmap.createBitmap(pic,324,105,23,30,matrix, true);
			else
				TempMary=Bitmap.createBitmap(pic,350,105,26,29,matrix, true);
			break;
		}
		// The sprite is drawn one pixel left of m_nMaryX.
		MaryView.drawImage(canvas, TempMary,m_nMaryX-1,m_nMaryY);
	}

	
	
}
