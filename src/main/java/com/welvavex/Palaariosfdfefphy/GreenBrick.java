/*
 * Keeps BrickRedBrick's behaviour but draws a fixed 20x20 tile from 285,365.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

class GreenBrick extends BrickRedBrick//继承自BrickRedBrick,重载砖块Draw函数
{
	private static final long serialVersionUID = 1L;//声明序列化ID

	GreenBrick(int x,int y,int type,int x_speed,int y_speed,int BarNum)
	{		
		super(x,y,type,x_speed,y_speed,BarNum);
	}
	
	GreenBrick()
	{
		super();		
	}
	
	public void Draw(Bitmap Pic,Canvas canvas)
	{
		 // Unlike the monsters, bricks are drawn at m_nX without subtracting EveryThing.BGOFFSET.
		 MaryView.drawImage(canvas, Pic, m_nX, m_nY, 20, 20, 285, 365);		 
	}
}
