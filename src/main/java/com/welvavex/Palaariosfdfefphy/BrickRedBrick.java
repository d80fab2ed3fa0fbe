package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

class BrickRedBrick extends BrickHardBrick
{
	private static final long serialVersionUID = 1L;
	int m_nBarNum = 0;//指明砖块来源,注意对砖块的操作应该在砖块中
					//对砖块删除后
					//应该对砖块指明的砖作出相应的处理
	BrickRedBrick()
	{
		super();
	}
	BrickRedBrick(int x, int y, int type,
			int x_speed, int y_speed,int BarNum)
	{
		super(x, y, type, x_speed, y_speed);
		m_nBarNum=BarNum;
	}
	@Override
	public void Delete()
	{
		super.Delete();
		// Turns the bar this brick came from back from a hard brick into a brick. m_nBarNum must
		// therefore index EveryThing.BAR.
		EveryThing.BAR[m_nBarNum].type = (EveryThing.BAR[m_nBarNum].type 
				& (~EveryThing.MARY_BAR_TYPE_HARDBRICK))| EveryThing.MARY_BAR_TYPE_BRICK;
	}
	@Override
	public void Move()
	{
		// Unlike the parent, this brick deletes itself once its speed reaches -4, which also
		// updates its source bar.
		if(-m_nYspeed < 4)
		{
			m_nY-=m_nYspeed;
			m_nYspeed--;
		}
		else
			Delete();
	}
	@Override
	public void Draw(Bitmap Pic,Canvas canvas)
	{
		MaryView.drawImage(canvas,Pic ,m_nX,m_nY,
				20,20,110,20);
	}
}
