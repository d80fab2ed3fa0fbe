/*
 * Red variant of BrickRedBrick that draws one fixed 20 by 20 sprite from 378,73 at its position.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

class RedBrick extends BrickRedBrick
{
	private static final long serialVersionUID = 1L;
	RedBrick(int x,int y,int type,int x_speed,int y_speed,
			int BarNum)
	{
		super (x,y,type,x_speed,y_speed,BarNum);		
	}	
	RedBrick()
	{
	}
	
	public  void Draw(Bitmap Pic,Canvas canvas)
	{
		// m_nX is used as is, with no scroll offset.
		MaryView.drawImage(canvas, Pic, m_nX, m_nY, 20,20,378, 73);
	}	
}
