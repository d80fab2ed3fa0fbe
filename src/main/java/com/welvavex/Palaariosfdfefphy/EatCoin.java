/*
 * Gives Mary a coin on contact. Each tick, run checks whether the coin has scrolled off the left
 * edge, then tests the hit. Draw cycles through three sprite regions using its own frame counter.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Vector;

class EatCoin extends SomeThingEat
{
	private static final long serialVersionUID = 1L;
	int m_nState = 0;

	public EatCoin(int x, int y,Vector<Object> eatlist)
	{
		super(x, y, 19, 18, 3, -8, 0, 0, eatlist);
		m_nState = 0;
	}
	@Override
	public boolean HitMary(MaryAttribute Mary)
    {
    	boolean flag = false;
    	if(super.HitMary(Mary))
    	{
    		Mary.GetCoin();
    		Monster.MONSTER_MUSIC.PlayMusic(9);
    		flag = true;
    	}
    	return flag;
    }

	@Override
	public void run(MaryAttribute Mary, Vector<Object> bricklist)
	{
		Move();
		HitMary(Mary);
		
	}
	
	@Override
	public void Move()
	{
		// The coin itself never moves; it is deleted once its right edge scrolls past the left
		// side of the screen.
		if(m_nX - EveryThing.BGOFFSET + m_nWidth < 0)
			Delete();
	}
	@Override
	public void Draw(Canvas canvas,Bitmap pic)
	{
		// m_nState counts draws: 10 of the first frame, then 3 of the second, then 1 of the third,
		// which resets the count to 0 for a 14-draw cycle.
		if(m_nState < 10)
			MaryView.drawImage(canvas,
					pic, m_nX -EveryThing.BGOFFSET, 
					m_nY, m_nWidth, m_nHeight, 148, 244);
		else if(m_nState < 13)
			MaryView.drawImage(canvas,
					pic, m_nX - EveryThing.BGOFFSET, 
					m_nY, m_nWidth, m_nHeight, 172, 244);
		else if(m_nState <  15)
		{
			MaryView.drawImage(canvas,
					pic, m_nX - EveryThing.BGOFFSET, 
					m_nY, m_nWidth, m_nHeight, 194, 244);
			m_nState = 0;
			return;
		}
		m_nState++;
	}
}
