/*
 * Draws a hard brick from a fixed 20 by 20 sprite region and gives it a short bounce.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

class BrickHardBrick extends Brick
{
private static final long serialVersionUID = 1L;
	BrickHardBrick(int x, int y, int type, int x_speed,
			int y_speed, int state)
	{
		super(x, y, type, x_speed, y_speed, state);
	}
	BrickHardBrick(int x, int y, int type, int x_speed,int y_speed)
	{
		super(x,y,type,x_speed,y_speed);
	}
	BrickHardBrick()
	{
		super();
	}
	@Override
	public void Move()
	{
		// Moves while the y speed is above -4; a start speed of 3 rises 3, 2, 1, 0, falls 1, 2, 3,
		// and then stops at speed -4.
		if((-m_nYspeed)<4)
		{
			m_nY -= m_nYspeed;
			m_nYspeed--;
		}
		
	}
	@Override
	public void Draw(Bitmap Pic,Canvas canvas)
	{
		MaryView.drawImage(canvas,Pic ,m_nX,m_nY,
				20,20,86,42);
	}
}
