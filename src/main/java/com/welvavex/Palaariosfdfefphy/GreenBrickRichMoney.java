/*
 * Keeps BrickRichMoney's behaviour but draws the same fixed 20x20 tile at 285,365 as GreenBrick.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

class GreenBrickRichMoney extends BrickRichMoney//继承自BrickRichMoney,重载砖块Draw函数
{
	private static final long serialVersionUID = 1L;//声明序列化ID
	public GreenBrickRichMoney(int x,int y,int type,int x_speed,int y_speed,int BarNum)
	{		
		super(x,y,type,x_speed,y_speed,BarNum);
	}

	public void Draw(Bitmap Pic,Canvas canvas)
	{
		 // The position is used as is, with no EveryThing.BGOFFSET shift.
		 MaryView.drawImage(canvas, Pic, m_nX, m_nY, 20, 20, 285, 365);		 
	}	
}
