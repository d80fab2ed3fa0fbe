/*
 * A Bar of type MARY_BAR_TYPE_STOP_FIRE that Draw animates by alternating two images.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/*
 * 按状态交替显示两种形象的Bar
 */
class BarStopFire extends Bar
{
	private static final long serialVersionUID = 1L;
	int m_nState = 0;
	
	public BarStopFire(int x,int y)
	{
		super(x,y,EveryThing.MARY_BAR_TYPE_STOP_FIRE);
	}
	
	public void Draw(Canvas canvas,Bitmap bitmap)
	{
		// 根据状态画图
		if(m_nState<4)
			MaryView.drawImage(canvas,bitmap,x-EveryThing.BGOFFSET,y,20,15,303,587);
		else
			MaryView.drawImage(canvas,bitmap,x-EveryThing.BGOFFSET,y,20,20,296,562);
		
		// 如果到最后了就改成0
		if(7 == m_nState++)
			m_nState = 0;
	}
	
	@Override
	public void ResetInfo()
	{
		super.ResetInfo();
		m_nState = 0;
	}
}
