/*
 * Defines the level-end sign. It never moves: run only checks for contact with the player. On
 * contact it raises the global pass flag and plays sound 12. Draw picks a two-frame sprite pair
 * for the current level (1–6) and animates through a six-tick cycle.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Vector;

/*
 * 过关牌子
 */

class EatPassGate extends SomeThingEat{

	private static final long serialVersionUID = 1L;
	/**
	 * Level number, 1 to 6, that chooses which sprite pair Draw uses; other values draw nothing.
	 */
	private int m_nCurLevel;
	int m_nState = 0;
	public EatPassGate(int initx, int inity, int width, int height,int curlevel,Vector<Object> eatlist)
	{
		// Min and max cursor are both 0 for this pickup.
		super(initx,inity,width,height,3,-8,0,0,eatlist);
		m_nCurLevel = curlevel;	
	}
	@Override
	public boolean HitMary(MaryAttribute Mary)
	{
		if( super.HitMary(Mary))
		{
			// Sets the shared flag that the game reads to finish the level.
			EveryThing.MARY_PASSGATE = true;
			Monster.MONSTER_MUSIC.PlayMusic(12);
			return true;
		}
		return false;
	}
	@Override
	public void run(MaryAttribute Mary,Vector<Object> bricklist)
	{
		HitMary(Mary);
	}
	
	@Override
	public void Draw(Canvas canvas,Bitmap pic)
	{
		// States 0–3 show the first frame and states 4–5 show the second, so each cycle has four
		// ticks of one frame and two of the other.
		if( m_nState < 4 )
		{
			switch(m_nCurLevel)
			{
			case 1:
				MaryView.drawImage(canvas,pic, m_nX-EveryThing.BGOFFSET, m_nY, 20, 19, 242, 734);
				break;
			case 2:
				MaryView.drawImage(canvas,pic, m_nX-EveryThing.BGOFFSET, m_nY, 20, 27, 270, 702);
				break;
			case 3:
				MaryView.drawImage(canvas,pic, m_nX-EveryThing.BGOFFSET, m_nY, 20, 24, 293, 723);
				break;
			case 4:
				MaryView.drawImage(canvas,pic, m_nX-EveryThing.BGOFFSET, m_nY, 20, 20, 315, 702);
				break;
			case 5:
				MaryView.drawImage(canvas,pic, m_nX-EveryThing.BGOFFSET, m_nY, 37, 21, 320, 140);
				break;
			case 6:
				MaryView.drawImage(canvas,pic, m_nX-EveryThing.BGOFFSET, m_nY, 23, 37, 46, 931);
				break;
			}
			
		}
		else if( m_nState < 6 )
		{
			switch(m_nCurLevel)
			{
			case 1:
				MaryView.drawImage(canvas,pic, m_nX-EveryThing.BGOFFSET, m_nY, 20, 21, 244, 711);
				break;
			case 2:
				MaryView.drawImage(canvas,pic, m_nX-EveryThing.BGOFFSET, m_nY, 20, 29, 312, 670);
				break;
			case 3:
				MaryView.drawImage(canvas,pic, m_nX-EveryThing.BGOFFSET, m_nY, 20, 25, 381, 737);
				break;
			case 4:
				MaryView.drawImage(canvas,pic, m_nX-EveryThing.BGOFFSET, m_nY, 20, 14, 293, 703);
				break;
			case 5:
				// The level 5 second frame is 30 tall and is drawn 5 pixels higher.
				MaryView.drawImage(canvas,pic, m_nX-EveryThing.BGOFFSET, m_nY - 5, 37, 30, 361, 136);
				break;
			case 6:
				MaryView.drawImage(canvas,pic, m_nX-EveryThing.BGOFFSET, m_nY, 23, 37, 46, 931);
				break;
			}
			
			// At state 5 the cycle wraps to 0 and returns early, so the state never reaches 6.
			if( 5 == m_nState )
			{
				m_nState = 0;
				return;
			}
		}
		
		m_nState++;		
	}
}
