/*
 * A boss projectile. InitBullet places it and marks it alive, run moves it by m_nXspeed and then
 * tests overlap with Mary, and GetMonsterState reports whether it is still alive. It dies once it
 * leaves the screen after BGOFFSET is subtracted.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.Serializable;

/*
 * BossBullet类
 * 描述Boss发的子弹类
 * 
 */
class BossBullet implements Serializable
{
	private static final long serialVersionUID = 1L;
	int m_nX = 0;
	int m_nY = 0;
	int m_nXspeed = 0;
	int m_nWidth = 0;
	int m_nHeight = 0;
	private boolean m_bAlive = false;
	
	public BossBullet()
	{	
	}
	
	/*
	 * 初始化子弹信息
	 * */
	public void InitBullet(int x,int y,int xspeed)
	{
		m_nX = x;
		m_nY = y;
		m_nXspeed = xspeed;
		m_nWidth = 40;
		m_nHeight = 11;
		m_bAlive = true;
	}
	
	public void Draw(Canvas canvas, Bitmap Pic)
	{
		MaryView.drawImage(canvas, Pic, m_nX - EveryThing.BGOFFSET, m_nY, m_nWidth, m_nHeight, 341, 662);
	}
	
	//子弹消失
	private void Delete()
	{
		m_bAlive = false;
	}
	
	void Move()
	{
		m_nX += m_nXspeed;
		// 如果判断到子弹已经顺出屏幕了，就要把它删掉！
		if(m_nX + m_nWidth - EveryThing.BGOFFSET < 0 ||  m_nX - EveryThing.BGOFFSET > EveryThing.SCREEN_WIDTH)
		{
			Delete();
		}
	}
	
	// 移动子弹并判断有没有打着人家
	public void run(MaryAttribute mary)
	{
		Move();
		HitMary(mary);
	}

	void HitMary(MaryAttribute mary)
	{
		// Subtracting BGOFFSET puts the bullet in the same frame as Mary's rectangle, which is
		// used unshifted.
		Rect monsrect = new Rect(m_nX - EveryThing.BGOFFSET, m_nY, m_nX - EveryThing.BGOFFSET + m_nWidth, m_nY + m_nHeight);
		Rect maryrect = new Rect(mary.m_nMaryX, mary.m_nMaryY, mary.m_nMaryX + mary.m_nMaryWidth,
				mary.m_nMaryY + mary.m_nMaryHeight);
		if (monsrect.intersect(maryrect))
		{
			// While m_nSuper is positive a hit has no effect. A big Mary (state > 0) shrinks and
			// gets MARY_SUPER_TIME, while a small one dies and loses control.
			if(mary.m_nSuper <= 0)
			{
				// 如果还是大玛丽，被打中就变小并暂时无敌
				if(mary.m_nMaryState > 0)
				{
					mary.m_nSuper = MaryAttribute.MARY_SUPER_TIME;
					mary.SetSmallMaryAtt();	// 变回小玛丽
				}
				else
				{
					EveryThing.MARY_ALIVE = false;
			        EveryThing.MARY_HIT_MONSTER = true;
			        EveryThing.MARY_CHECKHIT = false;
					EveryThing.MARY_CAN_CONTROL = false;
				}
			}
		} // if
	} // HitMary(MaryAttribute mary)
	
	//BossBullet是否还活着
	public boolean GetMonsterState()
	{
		return m_bAlive;
	}
}
