/*
 * Animates a coin that pops up with an upward speed, falls under gravity, and is deleted once it
 * falls fast enough, choosing its frame from the speed.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

class BrickMoney extends Brick
{
private static final long serialVersionUID = 1L;
	BrickMoney(int x, int y, int type,
			int x_speed, int y_speed, int state)
	{
		super(x, y, type, x_speed, y_speed, state);
	}
	BrickMoney(int x, int y, int type, int x_speed,int y_speed)
	{
		super(x,y,type,x_speed,y_speed);
	}
	BrickMoney()
	{
		super();
	}
	@Override
	public void Move()
	{
		m_nYspeed--;
		m_nY-=m_nYspeed;
		// The speed drops before each move, so the coin is deleted on the tick its speed reaches
		// -9, after that tick's move.
		if(-m_nYspeed>8)
			Delete();
	}
	@Override
	public void Draw(Bitmap Pic,Canvas canvas)
	{
		int TempSpeed=m_nYspeed;
			if(TempSpeed<0)
				TempSpeed=-m_nYspeed;
			// The frame follows the speed's size modulo 4, so each tick shows the next of four
			// regions; the narrower ones are drawn 1 or 4 pixels to the right.
			switch(TempSpeed%4)
			{
			case 0:
				MaryView.drawImage(canvas,Pic, m_nX + 4, m_nY,
						4,18,133,64);
				break;
			case 1:
				MaryView.drawImage(canvas,Pic, m_nX + 4, m_nY,
						5,19,157,64);
				break;
			case 2:
				MaryView.drawImage(canvas,Pic, m_nX , m_nY,
						13,18,113,64);
				break;
			case 3:
				MaryView.drawImage(canvas,Pic, m_nX + 1, m_nY,
						11,19,140,64);
				break;		
			}
	}
}
