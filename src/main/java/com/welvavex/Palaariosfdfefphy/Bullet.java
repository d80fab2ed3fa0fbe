/*
 * Moves a projectile under gravity and tests it each tick against pits, bars and the ground,
 * marking it dead on a hit or when it leaves the screen. run fixes the order: Move first, then
 * HitPit, then HitBar. Bars live in the shared EveryThing.BAR array in world x, so every test
 * subtracts EveryThing.BGOFFSET to get screen x. Scans start at m_nCreateCursor, which FindCursor
 * sets from the view's map cursor. Draw and AddBullet do nothing here.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.Serializable;

public class Bullet implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Move lowers m_nYspeed by one each tick until it reaches this value, then holds it there.
	 */
	static final int BULLET_MAX_SPEED = -14;

	boolean m_bAlive = true;//子弹存在的状态
	MaryView m_View = null;//初始化的View
	int m_nX = 0;
	int m_nY = 0;
	int m_nXspeed = 0;
	int m_nYspeed = 0;//注意y轴向下为正
	int m_nState = 0;//状态
	int m_nWidth = 0;
	int m_nHeight = 0;
	int m_nCreateCursor = 0;//创建时在Bar的指针
	
	public Bullet()
	{
		m_nX = 0;
		m_nY = 0;
		m_nXspeed = 0;
		m_nYspeed = 0;
		m_nState = 0;
		m_nWidth = 0;
		m_nHeight = 0;
		m_nCreateCursor = 0;
	}
	
	public Bullet(int x,int y,
		int xspeed,int yspeed,int width,int height,MaryView view)
	{
		m_nX = x;
		m_nY = y;
		m_nXspeed = xspeed;
		m_nYspeed = yspeed;
		m_nState = 0;
		m_nWidth = width;
		m_nHeight = height;
		m_nCreateCursor = 0;
		m_View = view;
		FindCursor(m_nX);
	}
	
	
	/**
	 * Walks forward from the view's map cursor to the first bar whose screen x is right of x,
	 * ending at BAR.length if there is none. It needs m_View, so only the full constructor calls
	 * it.
	 */
	void FindCursor(int x)
	{
		int cursor=m_View.GetMapCursor();
		while(cursor < EveryThing.BAR.length)
		{
			if(EveryThing.BAR[cursor].x-EveryThing.BGOFFSET > x)
				break;
			cursor++;
		}
		m_nCreateCursor = cursor;
	}
	
	boolean GetState()
	{
		return (m_bAlive);
	}
	
	void Delete()
	{
		m_bAlive = false;
	}
	
	void Move()
	{
		m_nX += m_nXspeed;
		m_nY -= m_nYspeed;
		if(m_nYspeed > BULLET_MAX_SPEED)
			m_nYspeed--;
	}
	
	void HitOnX()
	{
		Delete();
	}
	
	void HitOnY(Bar[] bar,int barnum)
	{
		Delete();
	}
	
	boolean HitBar(int i,Bar[] bar,Rect NextRect)
	{
		boolean flag = false;
		
		 Rect BarRect = new Rect( bar[i].x-EveryThing.BGOFFSET,
				 bar[i].y, bar[i].x + 20 -EveryThing.BGOFFSET, bar[i].y + 20 );
		// NextRect is the next-step box. Rect.intersect shrinks NextRect only on success, and a
		// success always ends the caller's scan.
		if( NextRect.intersect( BarRect ))
		{
			Rect BulletRect = new Rect( m_nX, m_nY, m_nX + m_nWidth,
					m_nY + m_nHeight);
			// Move has already run, so bottom plus speed is the bottom before this tick; if that
			// was above the bar's top, the bullet landed on the bar from above.
			if(m_nYspeed < 0 && BulletRect.bottom+m_nYspeed < bar[i].y)
			{//对砖块上方垂直下落
				HitOnY(bar, i);//删除子弹
				flag = true;//碰撞已发碰生
			}
			else//对砖块水平碰撞
			{
				// Otherwise it compares the edge before this tick's x move with the bar's near
				// side; the hit counts as a collision whether or not HitOnX runs.
				if(m_nXspeed>0)
				{
					if( BulletRect.right - m_nXspeed <
							bar[i].x-EveryThing.BGOFFSET )
					{
						HitOnX();
					}
				}
				else
				{  
					if( BulletRect.left - m_nXspeed > 
					bar[i].x-EveryThing.BGOFFSET +20 )
					{
						HitOnX();
					}
				}
				
				flag = true;//碰撞已发碰生
			}
		}
		return flag;
	}
	
	boolean HitBar(Bar[] bar)
	{
		boolean flag = false;
		// Only bullets overlapping the screen horizontally are tested; any other bullet is
		// deleted.
		if(m_nX + m_nWidth >= 0 && m_nX <= EveryThing.SCREEN_WIDTH)
		{
			Rect NextRect = new Rect(m_nX + m_nXspeed,
					m_nY, m_nX + m_nXspeed + m_nWidth,
					m_nY + m_nHeight);
			if( m_nXspeed < 0 )
			{
				// With no bar to its right the cursor is BAR.length, so the scan starts at the last bar.
				int i = Math.min(m_nCreateCursor, bar.length - 1);//向左移动，指针减小
				// Bars that do not overlap the bullet vertically are skipped, and the leftward
				// scan ends at the first bar whose right edge lies left of the next x.
				while( i > 0 )
				{
					if( bar[i].y + 20 < m_nY || bar[i].y >
						m_nY + m_nHeight )
					{	//辅助判断是否碰撞
						i--;
						continue;
					}
					if( bar[i].x + 20 - EveryThing.BGOFFSET < 
							m_nX + m_nXspeed )//如果此砖块不可能碰撞
						break;
					if( HitBar( i, bar,NextRect ) )//如果砖块和子弹碰撞
						return true;
					i--;
				}
					
			}
			else
			{
				int i = m_nCreateCursor;
				while( i <  bar.length )
				{
					if( m_nX <= bar[i].x - EveryThing.BGOFFSET + 20 )
					{
						// Stops at the first bar beyond the bullet's right edge, except that a
						// moving bar does not end the scan.
						if( m_nX + m_nWidth < bar[i].x -
								EveryThing.BGOFFSET && bar[i].type != EveryThing.MARY_BAR_TYPE_CAN_MOVE )
							break;
						if( HitBar(i, bar,NextRect) )
							return true;
					}
					i++;
				}
			}
			// Reached only when no bar was hit; a bullet that has sunk below FLAT_Y is snapped so
			// its bottom sits on the ground.
			if(m_nY + m_nHeight > EveryThing.FLAT_Y)
			{//对平地砖块碰撞
				HitOnY(bar, -1);
				m_nY = EveryThing.FLAT_Y - m_nHeight;
				flag = true;
			}
		}
		else//子弹远离视角区了
		{
			Delete();
			flag = true;
		}
		return flag;
	}
	
	void HitPit()
	{
		Rect BulletRect = new Rect( m_nX, m_nY, m_nX + m_nWidth,
				m_nY + m_nHeight );
		// Pits are x positions scanned from PITCURSOR. Pits left of the bullet are skipped, and
		// the scan stops at the first pit right of it, so PIT must be in ascending x.
		for( int i = EveryThing.PITCURSOR; 
			i < EveryThing.PIT.length;i++ )
		{
			if(EveryThing.PIT[i] - EveryThing.BGOFFSET + 20
					< m_nX )
				continue;
			if(EveryThing.PIT[i] - EveryThing.BGOFFSET >
						m_nX + m_nWidth )
					break;
			// The pit box starts one pixel above FLAT_Y, so a bullet whose bottom rests on the
			// ground still overlaps it by one pixel.
			Rect PitRect = new Rect(EveryThing.PIT[i] 
				- EveryThing.BGOFFSET, EveryThing.FLAT_Y - 1, 
				EveryThing.PIT[i] + 20 - EveryThing.BGOFFSET,
						EveryThing.FLAT_Y + 20);
			if(BulletRect.intersect( PitRect ))
			{
				Delete();
				break;
			}
		}
	}
	
	void run()
	{
		Move();
		HitPit();
		HitBar(EveryThing.BAR);
	}
    
	public void Draw(Bitmap Pic,Canvas canvas)
    {
	
    }

	void AddBullet()
	{
        
	}
}
