/*
 * Grants an extra life on contact: after a hit from the SomeThingEat check, it raises Mary's life
 * count, copies that count into EveryThing.MARY_CURENT_lIFE_NUM and plays sound 12.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Vector;

class EatAddLife extends SomeThingEat
{
	private static final long serialVersionUID = 1L;

	public EatAddLife(int x, int y,int mincursor,
			int maxcursor,Vector<Object> eatlist )
	{
		super(x, y, 19, 18, 2, 1, mincursor, maxcursor, eatlist);
	}
	
	@Override
	public void Draw(Canvas canvas,Bitmap pic)
	{
		// The sprite is drawn 21 pixels wide, though the box passed to the base class is 19.
		MaryView.drawImage(canvas,pic, m_nX - EveryThing.BGOFFSET, 
				m_nY, 21, m_nHeight, 110, 1);
	}
	

	@Override
	public boolean HitMary(MaryAttribute Mary)
	{
		boolean flag = false;
		if(super.HitMary(Mary))
    	{
    		Mary.m_nLifeNum++;
    		//这里生命加一
    		EveryThing.MARY_CURENT_lIFE_NUM = Mary.m_nLifeNum;
    		//更新总生命
    		Monster.MONSTER_MUSIC.PlayMusic(12);
    		flag = true;
    	}
    	return flag;
	}   
}
