/*
 * Draws a falling bar with desert sprites, and first calls BarMove while m_bMoveing is set, so
 * each draw also advances the movement. m_nState picks one of four 20 by 19 regions spaced 20
 * pixels apart, drawn 3 pixels above y; any other state draws nothing.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

class DesertBarFallDown extends BarFallDown
{
	private static final long serialVersionUID = 1L;

	public DesertBarFallDown(int x, int y, int group, int state)
	{
		super(x, y, group, state);
	}
	@Override
	public void Draw(Canvas canvas,Bitmap bitmap)
	{
		if( m_bMoveing )//如果砖块正在移动
			BarMove();
		switch(m_nState)
		{
		case 0:
			MaryView.drawImage(canvas,bitmap,
					x-EveryThing.BGOFFSET,y-3,20,19,123,895);
			break;
		case 1:
			MaryView.drawImage(canvas,bitmap,
					x-EveryThing.BGOFFSET,y-3,20,19,143,895);
			break;

		case 2:
			MaryView.drawImage(canvas,bitmap,
					x-EveryThing.BGOFFSET,y-3,20,19,163,895);
			break;
		case 3:
			MaryView.drawImage(canvas,bitmap,
					x-EveryThing.BGOFFSET,y-3,20,19,183,895);
			break;
		}
	}
}
