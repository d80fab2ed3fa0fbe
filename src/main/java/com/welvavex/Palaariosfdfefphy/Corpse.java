/*
 * Draws a walking monster built on Mushroom with a 28 by 37 box and a shot height of 25. It
 * mirrors the sprite by direction and picks a frame from m_nState. CreateMonster returns a copy
 * made through the Mushroom copy constructor.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Vector;

class Corpse extends Mushroom
{
	private static final long serialVersionUID = 1L;

	public Corpse(int appearx,int x, int y, 
			int xspeed, int yspeed,int mincursor,
			int maxcursor, Vector<Object> monsterlist,
			int attribute)
	{
		super(appearx, x, y, xspeed, yspeed, 28, 37, mincursor,
				maxcursor, monsterlist, attribute);
		m_nShotHeight = 25;
	}
	
	public Corpse(Corpse n)
	{
		super(n);
	}
	
	@Override
	public void Draw(Canvas canvas,Bitmap pic)
	{
		Matrix Matrix1 = new Matrix();
		// A negative x speed uses the MaryView.m_Forword matrix values; zero or a positive speed
		// uses m_Backwards.
		if(m_nXspeed<0)
			Matrix1.setValues(MaryView.m_Forword);
		else
			Matrix1.setValues(MaryView.m_Backwards);
		Bitmap b;
		// States 0 to 3 and 4 to 7 alternate two walking frames, the second drawn 3 pixels higher,
		// and states 8 to 16 show a 30 by 25 frame. From 17 on, setRotate replaces the mirror
		// matrix and a region two pixels left of the first is drawn turned 180 degrees.
		switch(m_nState)
		{
		case 0:
		case 1:
		case 2:
		case 3:
			b = Bitmap.createBitmap(pic, 121,
					920, m_nWidth, m_nHeight, Matrix1, true);
			MaryView.drawImage(canvas, b, m_nX - EveryThing.BGOFFSET , m_nY);
			break;
		case 4:
		case 5:
		case 6:
		case 7:
			b = Bitmap.createBitmap(pic, 148,
					920, m_nWidth, m_nHeight, Matrix1, true);
			MaryView.drawImage(canvas,b, m_nX - EveryThing.BGOFFSET , 
					m_nY - 3);
			break;
		default:
			if(m_nState < 17)
			{
				b = Bitmap.createBitmap(pic, 270,
						896, 30, 25, Matrix1, true);
				MaryView.drawImage(canvas,b,m_nX - EveryThing.BGOFFSET, 
						m_nY);
				break;
			}
			else
			{
				Matrix1.setRotate(180);
				b = Bitmap.createBitmap(pic, 119,
						920, m_nWidth, m_nHeight, Matrix1, true);
				MaryView.drawImage(canvas,b, m_nX - EveryThing.BGOFFSET , m_nY);
			}
		}
	}
	@Override
	public Corpse CreateMonster()
	{
		return new Corpse(this);
	}
}
