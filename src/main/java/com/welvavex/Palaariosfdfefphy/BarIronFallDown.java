/*
 * Draws an iron falling platform. If m_bMoveing is set it first advances its position through the
 * inherited BarMove, then picks one of five 20×20 frames by m_nState, drawn at x minus the scroll
 * offset BGOFFSET.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/*
 * BarIronFallDown类
 * 铁质的可下坠的板块
 * 
 */
class BarIronFallDown extends BarFallDown
{
	private static final long serialVersionUID = 1L;

	public BarIronFallDown(int x,int y,int group,int state)
	{
		super(x,y,group,state);
	}
	
	@Override
	public void Draw(Canvas canvas,Bitmap bitmap)
	{
		if(m_bMoveing)
			BarMove();	// 正在移动时先更新位置
		// A state outside 0–4 draws nothing.
		switch(m_nState)
		{
		case 0:
			MaryView.drawImage(canvas,bitmap,x-EveryThing.BGOFFSET,y,20,20,0,990);
			break;
		case 1:
			MaryView.drawImage(canvas,bitmap,x-EveryThing.BGOFFSET,y,20,20,20,990);
			break;
		case 2:
			MaryView.drawImage(canvas,bitmap,x-EveryThing.BGOFFSET,y,20,20,40,990);
			break;
		case 3:
			MaryView.drawImage(canvas,bitmap,x-EveryThing.BGOFFSET,y,20,20,60,990);
			break;
		case 4:
			MaryView.drawImage(canvas,bitmap,x-EveryThing.BGOFFSET,y,20,20,80,990);
			break;
		default:
			break;
		}
	}
}
