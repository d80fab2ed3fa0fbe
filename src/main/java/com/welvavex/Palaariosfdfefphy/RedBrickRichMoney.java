/*
 * Red variant of BrickRichMoney, drawn from the same 20 by 20 sprite at 378,73 as RedBrick.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

class RedBrickRichMoney extends BrickRichMoney
{
	private static final long serialVersionUID = 1L;
	public RedBrickRichMoney(int x, int y, int type, int x_speed,
			int y_speed,int BarNum) 
	{
		super(x, y, type, x_speed, y_speed,BarNum);
	}
	
	@Override
	public void Draw(Bitmap Pic,Canvas canvas)
	{
		// Position is used as is, with no scroll offset.
		MaryView.drawImage(canvas, Pic, m_nX, m_nY,20,20,378,73);
	}
}
