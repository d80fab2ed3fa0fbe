/*
 * Defines a star pickup that bounces across the level. Touching it plays sound 12 and gives the
 * player 300 ticks of star time. Each tick run clamps the speed, resolves bars, pits and the flat
 * floor, then checks the player. The bounce overrides flip the vertical speed and place the star
 * on the surface it hit.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import java.util.Vector;

/*
 * 星星
 */
class EatStar extends SomeThingEat{

	private static final long serialVersionUID = 1L;
	int m_nState = 0;
	public EatStar(int appearx, int appeary, int mincursor, int maxcursor,Vector<Object> Eatlist)
	{
		super(appearx,appeary,21,20,3,-8,mincursor,maxcursor,Eatlist);
	}
	@Override
	public boolean HitMary(MaryAttribute Mary)
	{
		if( super.HitMary(Mary))
		{
			Monster.MONSTER_MUSIC.PlayMusic(12);
			// 300 is a tick count; Fish.AfterHitMary checks m_nStarTime > 0 to decide who dies.
			Mary.m_nStarTime = 300;
			return true;
		}
		return false;
	}
	@Override
	public void Draw(Canvas canvas,Bitmap pic)
	{
		Log.d("MY_LOG","draw star state=" + m_nState);
		
		switch(m_nState)
		{
		case 0:
			MaryView.drawImage(canvas,pic, m_nX-EveryThing.BGOFFSET, m_nY, m_nWidth, m_nHeight, 171, 64);
			break;
		case 1:
			MaryView.drawImage(canvas,pic, m_nX-EveryThing.BGOFFSET, m_nY, m_nWidth, m_nHeight, 194, 64);
			break;
		case 2:
			MaryView.drawImage(canvas,pic, m_nX-EveryThing.BGOFFSET, m_nY, m_nWidth, m_nHeight, 217, 64);
			break;
		}
		
		// Frame cycle is 0, 1, 2, then back to 0.
		if( m_nState < 2 )
			m_nState++;
		else
			m_nState = 0;
	}
	
	@Override
	public void HitBarOnY(Bar[] bar,int i)
	{
		// Bounces by flipping the vertical speed, then places the star on top of bar i so it
		// doesn't sink into the bar.
		m_nYspeed = -m_nYspeed;
		m_nY = bar[i].y - m_nHeight;	
	}
	
	@Override 
	void FallOnFlat()
	{
		Log.d("MY_LOG","fall on flat");
		m_nYspeed = -m_nYspeed;
		// Places the star one pixel above the floor at FLAT_Y and moves it one step sideways.
		m_nY = EveryThing.FLAT_Y - m_nHeight - 1;
		m_nX += m_nXspeed;		
	}
	
	@Override
	public void Move()
	{	
		// Only clamps the vertical speed to ±8, for example -12 becomes -8. It doesn't change
		// position here.
		if( m_nYspeed > EatStar.STAR_MAX_SPEED )
			m_nYspeed = EatStar.STAR_MAX_SPEED;
		else if ( m_nYspeed < -EatStar.STAR_MAX_SPEED)
			m_nYspeed = -EatStar.STAR_MAX_SPEED;	
		
	}
	@Override
	public void run(MaryAttribute Mary,Vector<Object> bricklist)
	{
		// Speed is clamped before collisions, so the bounce handlers see a bounded speed.
		Move();
		HitBar(EveryThing.BAR);
		HitPit();
		HitMary(Mary);
	}	
	
	public static final int  STAR_MAX_SPEED  = 8 ;
	
}
