/*
 * Red variant of BrickHardBrick that draws one fixed 20 by 20 sprite from 312,244 at its position.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

class RedHardBrick extends BrickHardBrick
{
	private static final long serialVersionUID = 1L;
	RedHardBrick(int x,int y,int type,int x_speed,int y_speed,
			int state)
	{
		super(x,y,type,x_speed,y_speed,state);
		
	}

	RedHardBrick(int x,int y,int type,int x_speed,int y_speed)
	{
		super(x,y,type,x_speed,y_speed);
	}	
	RedHardBrick()
	{
		
	}	
	
	public  void Draw(Bitmap Pic,Canvas canvas)
	{
		// Drawn at m_nX, m_nY with no scroll offset subtracted.
		MaryView.drawImage(canvas, Pic, m_nX, m_nY,20,20,312,244); //静止画面
	}
}
