/*
 * Base class for fish monsters. Each tick, run moves the fish and then checks contact with the
 * player. On contact, AfterHitMary kills the fish if the player has star time and otherwise kills
 * the player. A bullet deletes the fish at once.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Rect;

import java.util.Vector;

class Fish extends Monster{
	private static final long serialVersionUID = 1L;
	public int m_nState;
	public Fish(int appearx, int x, int y, int xspeed, int yspeed, int picwidth,int picheight, int mincursor, int maxcursor,Vector<Object> monsterlist)
	{
		super(appearx, x, y, xspeed, yspeed, picwidth, picheight, mincursor, maxcursor, monsterlist);
	}
	
	@Override
	public void run(MaryAttribute Mary,Vector<Object> bricklist)
	{
		Move();
		HitMary(Mary);
	}
	
	/**
	 * Returns true only when the player was killed, so callers can tell the two outcomes apart.
	 */
	public boolean AfterHitMary(MaryAttribute Mary)
	{
		if( Mary.m_nStarTime > 0 )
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
	
	@Override
	public boolean HitedByMary(MaryAttribute Mary,Rect OverRect,Rect MonsterRect)
	{
		// Returns true whatever the overlap rectangles are.
		return true;
	}
	@Override
	public void HitedByBullet()
	{
		Delete();
	}
}
