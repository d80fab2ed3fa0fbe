/*
 * Gives a horizontally moving bar, whose minx and maxx are passed on to BarMovesHori, the same
 * desert drawing as the falling bar. It runs a BarMove step whenever m_bMoveing is set, then draws
 * one of four 20 by 19 regions chosen by m_nState, 3 pixels above y.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

class DesertBarMovesHori extends BarMovesHori
{

	private static final long serialVersionUID = 1L;

	DesertBarMovesHori(int x, int y, int group,
			int state,int minx,int maxx)
	{
		super(x, y, group, state,minx,maxx);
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
