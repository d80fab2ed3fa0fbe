/*
 * A walking mushroom enemy whose single counter m_nState drives its animation, squashing and
 * death. Move cycles states 0–7 as a walk, counts down from 17 after a stomp or from 28 after a
 * star kill, and calls Delete when the count reaches 8 or 18. Draw and FallOnFlat pick the sprite
 * and the vertical motion from the same state ranges. HitedByMary decides between a stomp and
 * plain contact, and HitMary with AfterHitMary settles what that contact does.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.Vector;

class Mushroom extends Monster
{
	/**
	 * Height the mushroom shrinks to when stomped; it becomes m_nHeight and so sets how high the
	 * flat body sits on the ground.
	 */
	int m_nShotHeight;
	private static final long serialVersionUID = 1L;
	
	/**
	 * 0–7 walking, 8–17 squashed countdown, 18 and above upside-down fall.
	 */
	int m_nState;

	public Mushroom(int appearx,int x, int y, int xspeed, int yspeed,
			int width, int height, int mincursor, int maxcursor,
			Vector<Object> monsterlist,int attribute) 
	{
		super(appearx,x, y, xspeed, yspeed, width, height, mincursor, maxcursor
				, monsterlist);
		m_nState = 0;
		// The move-down flag is always added to whatever attribute the caller passes.
		m_nAttribute = MONSTER_ATT_MOVE_DOWN_ADD_SPEED | attribute;
		m_nShotHeight = 11;
	}
	
	public Mushroom(int appearx,int x, int y, int xspeed, int yspeed,
			int mincursor, int maxcursor,
			Vector<Object> monsterlist,int attribute) 
	{
		// Default size is 22 by 18.
		super(appearx,x, y, xspeed, yspeed, 22, 18, mincursor, maxcursor
				, monsterlist);
		m_nState = 0;
		m_nAttribute = MONSTER_ATT_MOVE_DOWN_ADD_SPEED | attribute;
		m_nShotHeight = 11;
	} 
	public Mushroom(Mushroom n)
	{
		// m_nState is not copied, so the copy starts at the int default of 0, walking.
		super(n.m_nAppearX,n.m_nX,n.m_nY,n.m_nXspeed,n.m_nYspeed, n.m_nWidth, n.m_nHeight, n.m_nMinCursor, n.m_nMaxCursor, n.m_Monster);
		m_nAttribute = n.m_nAttribute;
		m_nShotHeight = n.m_nShotHeight;
	}
	
	@Override
	public  void Draw(Canvas canvas,Bitmap pic)
	{	
		switch(m_nState)
		{
		case 0:
		case 1:
		case 2:
		case 3:
		{
			// Screen x is world x minus the scroll offset; states 0–3 use the frame at 329,1 and
			// states 4–7 the one at 354,1, so the walk switches frame every four ticks.
			MaryView.drawImage(canvas, pic, m_nX - EveryThing.BGOFFSET,
					m_nY,m_nWidth,m_nHeight,329, 1);
			break;
		}
		case 4:
		case 5:
		case 6:
		case 7:
		{
			MaryView.drawImage(canvas, pic, m_nX - EveryThing.BGOFFSET,
					m_nY,m_nWidth,m_nHeight,354, 1);
			break;
		}
		default:
		{
			// States 8–17 draw the flat sprite, 11 pixels high. States 18 and up draw the body
			// upside down.
			if(m_nState < 18)
			{
				MaryView.drawImage(canvas, pic, m_nX - EveryThing.BGOFFSET,
					m_nY,m_nWidth,11,262, 66);
			}
			else
			{	
				// Builds a 180-degree rotated copy of the 329,1 walking frame on every draw.
				Matrix matrix = new  Matrix();     
		         matrix.setRotate(180);
		        Bitmap CreepRev = Bitmap.createBitmap(pic,329, 1,m_nWidth,m_nHeight,matrix,
		                  true);
		        MaryView.drawImage(canvas,CreepRev, m_nX - EveryThing.BGOFFSET,
		    					m_nY);
			}
			break;
		}
		}
	}
	
	@Override
	public  void Move()
	{
		// Once the scroll offset passes the x of BAR[m_nMaxCursor], the mushroom is removed
		// whatever its state.
		if(EveryThing.BGOFFSET > EveryThing.BAR[m_nMaxCursor].x)	
			Delete();
		else
		{
			// Above 7 the counter runs down: a stomp at 17 is removed after 9 ticks, when it
			// reaches 8, and a star kill at 28 after 10 ticks, when it reaches 18.
			if(m_nState > 7 )
			{
				m_nState --;
				if( 8 == m_nState || 18 == m_nState)
					Delete();
			}
			else if(m_nState < 7)
			{
				m_nState ++;
			}
			else
			{
				// At 7 the counter wraps to 0, giving an 8-tick walk loop.
				m_nState = 0;
			}
		}
	}
	@Override
	public  boolean HitedByMary(MaryAttribute Mary,Rect OverRect,Rect MonsterRect)
	{
		// While walking, contact counts as a side hit unless Mary's jump speed is negative and
		// OverRect.bottom plus that speed is at most m_nY; only then does the squash below run.
		if(m_nState <= 7 && (Mary.m_nMaryJumpSpeed >= 0 || OverRect.bottom +Mary. m_nMaryJumpSpeed > m_nY))
			return true;
		// Mary lands on top of the mushroom: squash it
		if(8 >m_nState)
		{
			// 17 starts the squash countdown, and zero x speed keeps the flat body in place.
			m_nState = 17;
			m_nXspeed =0;
			m_nYspeed = 5;
			Mary.m_nMaryJumpSpeed = 5;
			// Uses the height before the next step shrinks it: at the default 18, Mary's bottom
			// ends 3 pixels (18/5) below the mushroom's top.
			Mary.m_nMaryY = m_nY -Mary.m_nMaryHeight +m_nHeight/5;
			m_nHeight = m_nShotHeight;
			MONSTER_MUSIC.PlayMusic(10);
		}					
		return false;
	}
	
	public boolean AfterHitMary(MaryAttribute Mary)
	{
		
		if(m_nState < 8)
		{
			// Contact while Mary's star time is running kills the mushroom instead of Mary.
			if(Mary.m_nStarTime > 0)
			{
				BeforDie();
				return false;
			}
			else
			{
				KillMary();				
				return true;
			}			
		}
		else
		{
			// Squashed or dying mushrooms never hurt Mary.
			return false;
		}
	}
	
	@Override
	void FallOnFlat()
	{
		// In the dying states it moves by m_nYspeed and is not held to the ground.
		if(m_nState > 17)
		{
			m_nY += m_nYspeed;
		}
		else
		{
			m_nYspeed = 0;
			// Otherwise its bottom edge sits on FLAT_Y; after a stomp this uses the shrunken
			// height, e.g. 11.
			m_nY = EveryThing.FLAT_Y - m_nHeight;
		}
		m_nX += m_nXspeed;
	}
	
	public boolean JudgeState()
	{
		// True only for states 1 and below, so HitMary checks contact on two of the eight walking
		// ticks.
		return 1  >= m_nState;
	}
	@Override
	public boolean HitMary(MaryAttribute Mary)
	{
		if( !JudgeState())
			return false;
		if(super.HitMary(Mary))
			return AfterHitMary(Mary);
		else 
			return false;	
	}
	
	@Override
	public void BeforDie()
	{
		// Starts the upside-down countdown at 28 with an upward speed of -7.
		m_nYspeed = -7;
		m_nState = 28;
	}
	
	@Override
	public Mushroom CreateMonster()
	{
		return new Mushroom(this);
	}
}
