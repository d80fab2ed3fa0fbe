/*
 * Defines the base enemy that the game's per-tick loop drives through run: Move (empty here,
 * overridden by subclasses), then HitMonster, then HitBar, then HitPit unless the MEET_NO_PIT flag
 * is set, and finally HitMary. HitBar also applies the monster's own movement: it tests the next
 * position against 20-pixel bars and the flat ground level in EveryThing. Position fields are
 * world coordinates, and BGOFFSET is subtracted wherever screen space is needed. Monsters share
 * one list for mutual collisions. Delete only clears m_bRun, which callers read through
 * GetMonsterState.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import java.io.Serializable;
import java.util.Vector;

public class Monster implements MonsterCheckHit,Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Cleared by Delete, for example when HitPit finds the monster fully over pits; nothing in
	 * this class sets it back to true.
	 */
	private boolean m_bRun = true;//是否继续线程
	/**
	 * Read by another monster's AfterHitMonster: when this is false, the other monster dies
	 * instead of both turning around.
	 */
	public boolean m_bCanHit = true;//是否能被大力攻击后踢
	public static Music MONSTER_MUSIC = null;
	/**
	 * The same list object is shared with every copy made by CreateMonster and with the list in
	 * AddMonster; HitMonster scans it for other monsters.
	 */
	Vector<Object> m_Monster = null;
	/**
	 * These values are bit flags tested against m_nAttribute. MEET_NO_PIT skips the pit check,
	 * PIT_BACK makes pits reverse the monster, and 8 and 16 decide how HitBarOnY lands it on a
	 * bar.
	 */
	public static int MONSTER_ATT_MEET_PIT_DIE = 0;
	public static int MONSTER_ATT_MEET_NO_PIT = 1;
	public static int MONSTER_ATT_MEET_PIT_BACK = 2;
	public static int MONSTER_ATT_MOVE_DOWN_MEET_BAR_BACK = 8;
	public static int MONSTER_ATT_MOVE_DOWN_ADD_SPEED = 16;
	/**
	 * HitBar caps accelerated falling at three times this value, so the vertical speed grows by 1
	 * per tick up to 15.
	 */
	public static final int KILL_MONSTER_INIT_YSPEED = 5;
	int m_nAttribute; 
	int m_nX;//坐标
	int m_nY;
	int m_nXspeed,m_nYspeed;//速度
	int m_nWidth,m_nHeight;//宽度和高度
	/**
	 * HitBar searches bar indexes from m_nMinCursor to m_nMaxCursor inclusive.
	 */
	int m_nMinCursor,m_nMaxCursor,m_nAppearX;//管理移动的索引
	
	public Monster(int appearx,int x, int y, int xspeed, int yspeed, int picwidth,int picheight, int mincursor, int maxcursor,Vector<Object> monsterlist)//初始化其值
	{
		m_nX = x;
		m_nY = y;
		m_nXspeed = xspeed;
		m_nYspeed = yspeed; 
		m_nWidth = picwidth;
		m_nHeight = picheight;
		m_nMinCursor = mincursor;
        m_nMaxCursor = maxcursor;
        m_nAppearX = appearx;
        m_Monster = monsterlist;
	}
	
	/**
	 * Copies position, speed, size, cursors and the list reference, but not m_nAttribute, m_bRun
	 * or m_bCanHit, which take their field defaults; subclasses copy the attribute themselves.
	 */
	public Monster(Monster mon)
	{
		m_nX = mon.m_nX; 
		m_nY = mon.m_nY;
		m_nXspeed = mon.m_nXspeed;
		m_nYspeed = mon.m_nYspeed; 
		m_nWidth = mon.m_nWidth;
		m_nHeight = mon.m_nHeight;
		m_nMinCursor = mon.m_nMinCursor;
        m_nMaxCursor = mon.m_nMaxCursor;
        m_nAppearX = mon.m_nAppearX;
        m_Monster = mon.m_Monster;
	} 
	
	public Monster CreateMonster()
	{ 
		return new Monster(this); 
	} 
	
	public void Delete()
	{  
		m_bRun = false;
	}
	
	public boolean GetMonsterState()
	{  
		return m_bRun;
	}
	
	/**
	 * Visible when any column overlaps the screen. With BGOFFSET 100, x 90 and width 20, the right
	 * edge is at screen x 10, which is greater than 0, so it is drawn.
	 */
	public boolean IfDraw()//判断敌人是否需要显示 
	{  
		return (m_nX - EveryThing.BGOFFSET) + m_nWidth > 0 && m_nX - EveryThing.BGOFFSET < EveryThing.SCREEN_WIDTH; 
	}  
	          
    public void run(MaryAttribute Mary,Vector<Object> bricklist) //怪物移动线程
    {  
    	Move(); 
		HitMonster();
		HitBar(EveryThing.BAR);
		if((m_nAttribute & MONSTER_ATT_MEET_NO_PIT) == 0)
		{
	    	HitPit();
		} 
		HitMary(Mary); 
    } 
    
	public void Move()//怪物移动
	{
		
	}
	
	public void Draw(Canvas canvas, Bitmap pic)//画怪物
	{
		
	}
	
	public boolean HitedByMary(MaryAttribute Mary, Rect OverRect, Rect MonsterRect)
	{
		return false;
	}
	
	public void HitBarOnX()
	{
		m_nXspeed = -m_nXspeed; 
	}
	
	public void KillMary() //杀死mary函数
	{
		EveryThing.MARY_ALIVE = false;
		EveryThing.MARY_HIT_MONSTER = true;
		EveryThing.MARY_CHECKHIT = false;
		EveryThing.MARY_CAN_CONTROL = false;
		if(EveryThing.MARY_CURENT_lIFE_NUM > 1)
		{
			MONSTER_MUSIC.PlayMusic(14);
		}
		
		Log.d("MY_LOG", "monster kill mary");
	}
	
	/**
	 * With flag 8 the monster bounces back up; with flag 16 the vertical speed restarts at 1. In
	 * both cases it is snapped so that its bottom sits on the bar's top.
	 */
	public void HitBarOnY(Bar[] bar,int i)
	{
		if((m_nAttribute & MONSTER_ATT_MOVE_DOWN_MEET_BAR_BACK) != 0)
		{
			m_nYspeed = -m_nYspeed;
			m_nY = bar[i].y-m_nHeight;
		}
		if((m_nAttribute & MONSTER_ATT_MOVE_DOWN_ADD_SPEED) != 0)
		{
			m_nY = bar[i].y-m_nHeight;
			m_nYspeed = 1;
		}
	}
	
	public void HitedByBullet()//被子弹打到后的函数
	{
		BeforDie();
	}
	
	/**
	 * A negative vertical speed makes HitBar move the monster upward, and later ticks add gravity
	 * when the speed flag is set.
	 */
	public void BeforDie()//准备死前的动画
	{
		m_nYspeed = -6;
	}
	
	/**
	 * A bar with the left-empty flag turns a left-moving monster back once its x passes the bar's
	 * x; for example, with bar x 200, monster x 198 and speed -2, the speed becomes 2 and x
	 * becomes 200. In every case x then advances by the speed.
	 */
	public void NotHitOnX(int i)
	{
		if((EveryThing.BAR[i].type & EveryThing.MONSTER_ATT_MEED_LEFT_NULL_BACK)!=0)
		{
			if(m_nXspeed<0&&m_nX<EveryThing.BAR[i].x)
			{
				m_nXspeed = -m_nXspeed;
			}
		}
		else if((EveryThing.BAR[i].type & EveryThing.MONSTER_ATT_MEED_RIGHT_NULL_BACK)!=0)
		{
			if(m_nYspeed>0&&m_nX+m_nWidth>(EveryThing.BAR[i].x+20))
			{
				m_nXspeed = -m_nXspeed;
			}
		} 
		m_nX += m_nXspeed;
	}
	
	/**
	 * Returns true when any bar in the cursor range overlaps the predicted position. In that case
	 * the bar handlers decide the movement, and the fall or flat logic below is skipped.
	 */
	@Override
	public boolean HitBar(Bar bar[])//判断怪物和障碍物是否碰撞   true-已碰撞
	{ 
		boolean NotHit = true;
		int SaveX = m_nX;
		int SaveY = m_nY;
		int maxcursor;
		int tempx;
		int SaveXspeed = m_nXspeed;
		int SaveYspeed = m_nYspeed;
		Rect MonsterRect;
		Rect OverRect;
		// The rectangle for where the monster would be after this tick's full move.
		MonsterRect = new Rect(m_nX + m_nXspeed, m_nY + m_nYspeed, m_nX + m_nXspeed + m_nWidth, m_nY + m_nYspeed + m_nHeight);
		maxcursor = m_nMaxCursor + 1;
		for (int i = m_nMinCursor; i < maxcursor; i++)
		{
			tempx = bar[i].x;
			// Skips bars with no horizontal overlap, bars of type 0, bars lying at FLAT_Y, and
			// hidden bars.
			if (tempx + 20 < m_nX || m_nX + m_nWidth < tempx || bar[i].type == 0 || bar[i].y == EveryThing.FLAT_Y 
					|| (EveryThing.BAR[i].type & EveryThing.MARY_BAR_TYPE_CANNOTSEE)!=0)
			{ 
				continue;
			}
			if (tempx > m_nX + m_nWidth)
			{
				break;
			}

			
			OverRect = new Rect(tempx, bar[i].y, tempx + 20, bar[i].y + 20);
			if (MonsterRect.intersect(OverRect))//判断怪物是否是落在砖上,y轴速度 != 0
			{
				if(SaveYspeed != 0)
				{
					// A vertical-only move. It counts as landing only when the monster's bottom
					// was above the bar's top before the move.
					MonsterRect = new Rect(SaveX, SaveY + SaveYspeed, SaveX + m_nWidth, SaveY + m_nHeight + SaveYspeed);
					if ((MonsterRect.intersect(OverRect)) && SaveY + m_nHeight < bar[i].y)
					{
						HitBarOnY(bar,i);
					}

				}
				// A horizontal-only move at the current y. If that alone overlaps, the bar is a
				// side wall, and the speed is reversed instead of advancing x.
				MonsterRect = new Rect(SaveX + SaveXspeed, m_nY, SaveX + SaveXspeed + m_nWidth, m_nY + m_nHeight);
				if (MonsterRect.intersect(OverRect))
				{//判断怪物是否是碰撞到砖
					HitBarOnX();
				} 
				else 
				{
					NotHitOnX(i);
				}
				NotHit = false;
			}

		}
		if (!NotHit)
		{
			return true;
		}

		m_nY += m_nYspeed;
		// Still above ground level; with the speed flag set, gravity adds 1 per tick until the
		// speed reaches 15.
		if(m_nY<EveryThing.FLAT_Y - m_nHeight) //是否在平面上
		{
			if((m_nAttribute & MONSTER_ATT_MOVE_DOWN_ADD_SPEED) != 0 && m_nYspeed<KILL_MONSTER_INIT_YSPEED*3)
			{
				m_nYspeed++;
			}
			m_nX += m_nXspeed;
		}
		else
		{
			FallOnFlat();
		}
		return false;
	}
	
	/**
	 * Lands on the ground level. The speed flag is cleared unless the bounce flag is set, so
	 * monsters without the bounce flag fall without acceleration next time.
	 */
	void FallOnFlat()//落到平面上
	{
		m_nYspeed = 0;
		m_nY = EveryThing.FLAT_Y - m_nHeight;
		if((MONSTER_ATT_MOVE_DOWN_MEET_BAR_BACK  & m_nAttribute)==0) 
			m_nAttribute &= ~MONSTER_ATT_MOVE_DOWN_ADD_SPEED;
		m_nX += m_nXspeed;
	}
	
	/**
	 * Returns true only when Mary is vulnerable, hit checks are on, Mary's up state is not 2, her
	 * speed is 0, the rectangles overlap, she has no star time, and her state is 0 or less. A
	 * larger state only shrinks her and starts her super timer.
	 */
	@Override
	public boolean HitMary(MaryAttribute Mary)//判断怪物和mary是否碰撞
	{
		Rect MonsterRect;
		Rect MaryRect;
		if (Mary.m_nSuper > 0)//marry为无敌状态，直接返回
		{
			return false;
		}
		
		if(!EveryThing.MARY_CHECKHIT)return false;
		
		if (Mary.m_nMaryUp == 2 || Mary.m_nMarySpeed !=0)//marry死了返回
		{   
			return false; 
		} 
		
		if ((Mary.m_nMaryX + Mary.m_nMaryWidth < m_nX - EveryThing.BGOFFSET) || (m_nX + m_nWidth - EveryThing.BGOFFSET < Mary.m_nMaryX))
		{//x方向没有重叠
			return false;
		}
     
		MaryRect = new Rect(Mary.m_nMaryX, Mary.m_nMaryY, Mary.m_nMaryX + Mary.m_nMaryWidth, Mary.m_nMaryY + Mary.m_nMaryHeight);
		// Converted to screen space, because Mary's coordinates are compared without BGOFFSET.
		MonsterRect = new Rect(m_nX - EveryThing.BGOFFSET, m_nY, m_nX + m_nWidth - EveryThing.BGOFFSET, m_nY + m_nHeight);
		if (MaryRect.intersect(MonsterRect))
		{//出现碰撞
			if (Mary.m_nStarTime > 0)
			{//超级状态，怪物被消灭
				BeforDie(); 
			} 
			else if (Mary.m_nMaryState <= 0)
			{//Mary被杀死
				return true; 
			}
			else 
			{//变回小人弱态，但紧接着进入无敌状态，可由星星接过
				Mary.SetSmallMaryAtt();
				Mary.m_nSuper = MaryAttribute.MARY_SUPER_TIME;
			}
		}
		return false;
	}
	
	/**
	 * Called by the monster that comes earlier in the list, so a single call handles both sides of
	 * the pair.
	 */
	public void AfterHitMonster(Monster mons)//与其他怪物碰撞后
	{
		if(!mons.m_bCanHit)
		{
			BeforDie();
		}
		else
		{
			m_nXspeed = -m_nXspeed;
			mons.m_nXspeed = -mons.m_nXspeed; 
		}
	}
	
	@Override
	public boolean HitMonster()//和怪物碰撞
	{
		Rect MonsterRect = new Rect(m_nX,m_nY,m_nX + m_nWidth, m_nY + m_nHeight);
		Rect OverRect;
		Monster mons;
		// Starts after this monster's own index, so each pair is tested once per tick by the
		// earlier monster.
		int j = m_Monster.indexOf(this);
		for(j = j+1;j<m_Monster.size();j++)
		{
			mons = (Monster)m_Monster.get(j);
    		if(m_nX - mons.m_nX> mons.m_nWidth||mons.m_nX - m_nX> m_nWidth)
    			continue;
    		
			OverRect = new Rect(mons.m_nX, mons.m_nY,mons.m_nX + mons.m_nWidth, mons.m_nY + mons.m_nHeight);
			if (Rect.intersects(MonsterRect, OverRect))//判断怪物是否是碰撞到另一个怪物
			{
				AfterHitMonster(mons);
			} 
		}
		return false;
	}
	
	public boolean AfterHitPit()//怪物与陷阱碰撞后
	{
		m_nXspeed = -m_nXspeed;
		m_nYspeed = -m_nYspeed;
		return true;
	}
	
	/**
	 * Only applies on the ground. Pits are 20 wide and are scanned from PITCURSOR until one lies
	 * past the monster's right edge.
	 */
	@Override//怪物与陷阱碰撞
	public boolean HitPit() 
	{ 
		int totalwidth = 0;
		Rect MonsterRect;
		Rect OverRect;
		if (m_nY >= EveryThing.FLAT_Y - m_nHeight)
		{//只有在平面上才会和陷阱碰撞
			int len = EveryThing.PIT.length,i;
			MonsterRect = new Rect(m_nX, m_nY, m_nX + m_nWidth, m_nY + m_nHeight);
			for (i = EveryThing.PITCURSOR; i < len; i++)
			{
				if (EveryThing.PIT[i] + 20 < m_nX)//怪物左方的陷阱
				{
					continue; 
				}	
				
				if (EveryThing.PIT[i] > m_nX + m_nWidth)//怪物右方的陷阱
				{ 
					break;
				} 
			
				OverRect = new Rect(EveryThing.PIT[i], EveryThing.FLAT_Y - 4, EveryThing.PIT[i] + 20,EveryThing.FLAT_Y - 4 + 20); 
				if (MonsterRect.intersect(OverRect))
				{
					// Rect.intersect shrank MonsterRect to the overlap, so this adds the overlap
					// width. For a 30-wide monster, an overlap of 29 is greater than 28, so the
					// monster is deleted.
					totalwidth += MonsterRect.right - MonsterRect.left;
					if (totalwidth > m_nWidth - 2)
					{
						Delete();
						return true;
					} 
					else 
					{
						if((m_nAttribute & MONSTER_ATT_MEET_PIT_BACK)!=0)
						{
							if(AfterHitPit())
								break;
						}
						else
						{
							// Rebuilt because the intersect call above shrank the rectangle.
							MonsterRect = new Rect(m_nX, m_nY, m_nX + m_nWidth, m_nY + m_nHeight);
						}
					}
				} 
			}
		}
		return false;
	}
	
	/**
	 * Appends this monster to the date's list and calls CreateMonsterThread only when it is the
	 * first element in the list.
	 */
	public void AddMonster(MaryDate date)
	{//添加一个怪物
		date.m_Monster.addElement(this);
		if(1 == date.m_Monster.size())
		{
			date.CreateMonsterThread();
		}
	}
}
