/*
 * Defines an octopus that sinks slowly, then darts up in bursts and steers sideways toward the
 * player. m_nState is a shared counter. It counts down from MAX_MOVE_TIME during a burst and goes
 * negative while sinking. HitMary uses it to steer and to trigger a burst, and Draw uses it to
 * pick a frame. CreateMonster clones the current state through the copy constructor.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Vector;

//章鱼
class FishOctopus extends Fish{

	private static final long serialVersionUID = 1L;
	public FishOctopus(int appearx, int x, int y,int yspeed,int width, int height,Vector<Object> monsterlist)
	{
		super(appearx,x,y,0,yspeed,width,height,0,0,monsterlist);
	}
	public FishOctopus(int appearx, int x, int y,int yspeed,Vector<Object> monsterlist)
	{
		super(appearx,x,y,0,yspeed,15,15,0,0,monsterlist);
	}
	/**
	 * Copies position, speeds, size, attribute, state and burst flag, so a clone goes on from the
	 * same point.
	 */
	public FishOctopus(FishOctopus n)
	{
		super(n.m_nAppearX,n.m_nX,n.m_nY,n.m_nXspeed,n.m_nYspeed,n.m_nWidth,n.m_nHeight,n.m_nMinCursor,n.m_nMaxCursor,n.m_Monster);
		m_nAttribute= n.m_nAttribute;
		m_nState = n.m_nState;
		m_bMove = n.m_bMove;
	}
	
	@Override
	public FishOctopus CreateMonster()
	{
		return new FishOctopus(this);
	}
	
	/**
	 * Starts a burst; the counter begins at 8.
	 */
	public void BeginMove()
	{
		m_bMove = true;
		m_nState = FishOctopus.MAX_MOVE_TIME; 
	}
	
	@Override
	public boolean HitMary(MaryAttribute  Mary)
	{
		if( super.HitMary(Mary) && AfterHitMary(Mary))
		{
			return true;
		}
		else
		{
			// Steers only while sinking. It compares screen X with the player's X and sets a speed
			// of ±4.
			if( m_nState < 0 )
			{ 
				if(m_nX-EveryThing.BGOFFSET < Mary.m_nMaryX )
					m_nXspeed = FishOctopus.MOVE_SPEED;
				else
					m_nXspeed = -FishOctopus.MOVE_SPEED;
				// Starts a burst after sinking more than 20 ticks (8 × 2.5), and only when the
				// octopus is below the player's bottom edge.
				if( m_nState < (-FishOctopus.MAX_MOVE_TIME * 2.5) && m_nY > Mary.m_nMaryY + Mary.m_nMaryHeight)
					BeginMove();
			}
		}
		return false;
	}
	
	@Override
	public void Move(){
		if( m_bMove)
		{
			// Rises 4 per tick but never moves above y 0.
			if( m_nY - FishOctopus.MOVE_SPEED > 0 )
				m_nY -= FishOctopus.MOVE_SPEED;
			m_nX += m_nXspeed;
			// Post-decrement: the counter runs 8 down to -1, then stops at -2 and resets to 0, so
			// a burst lasts ten ticks.
			if( m_nState-- < 0 )
			{
				m_bMove = false;
				m_nState = 0;
			}
		}
		else
		{
			m_nY += m_nYspeed;
			m_nState--;
		}
		
		// Screen-relative bounds. With a width of 480 it is deleted left of -120, and it turns
		// back left of -96 or right of 640.
		if( m_nX-EveryThing.BGOFFSET < -EveryThing.SCREEN_WIDTH/4  )	//move out of screen
		{
			Delete();
		}
		else if( m_nX-EveryThing.BGOFFSET < -EveryThing.SCREEN_WIDTH/5 || m_nX-EveryThing.BGOFFSET > EveryThing.SCREEN_WIDTH*4/3)
		{
			m_nXspeed = -m_nXspeed;
		}
		
		// Bursts upward when its bottom comes within 30 pixels of the ground.
		if( m_nY + m_nHeight  > EveryThing.FLAT_Y - 30 )
		{
			BeginMove();
		}
	}
	@Override	
	public void Draw(Canvas canvas,Bitmap pic)
	{
		// The burst sprite shows only at counter values -3 to -8, just after a burst ends; all
		// other values use the normal sprite.
		if( m_nState < -2 && m_nState > -9  )
			MaryView.drawImage(canvas,pic, m_nX-EveryThing.BGOFFSET, m_nY, FishOctopus.MOVE_WIDTH, FishOctopus.MOVE_HEIGHT, 269, 670);
		else
			MaryView.drawImage(canvas,pic, m_nX-EveryThing.BGOFFSET, m_nY, FishOctopus.NORMAL_WIDTH, FishOctopus.NORMAL_HEIGHT, 240, 670);
	}
	
	boolean m_bMove = false;

	public static final int  MAX_MOVE_TIME  = 8 ;
	public static final int  MOVE_SPEED  = 4 ;
	public static final int  MOVE_WIDTH  = 34 ;
	public static final int  MOVE_HEIGHT  = 30 ;
	public static final int  NORMAL_WIDTH  = 29 ;
	public static final int  NORMAL_HEIGHT  = 40 ;
}
