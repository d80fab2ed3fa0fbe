/*
 * Keeps BrickHardBrick's behaviour but draws a fixed 20x20 tile from 238,226, placed at m_nX, m_nY
 * with no EveryThing.BGOFFSET shift, whichever constructor built it.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

class GreenHardBrick extends BrickHardBrick //继承BrickHardBrick，改写Draw函数
{
	private static final long serialVersionUID = 1L;//声明序列化ID	
	GreenHardBrick(int x,int y,int type,int x_speed,int y_speed,int state)
	{
		super(x,y,type,x_speed,y_speed,state);
	}
	
	GreenHardBrick(int x,int y,int type,int x_speed,int y_speed)
	{
		super(x,y,type,x_speed,y_speed);
	}
	
	GreenHardBrick()
	{
		super();
	}

	public void Draw(Bitmap Pic,Canvas canvas)
	{
		MaryView.drawImage(canvas, Pic, m_nX, m_nY, 20, 20, 238, 226);
	}
}
