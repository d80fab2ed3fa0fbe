/*
 * Defines a 40x11 horizontal projectile that moves at a constant x speed and is deleted once it is
 * completely off screen. It kills Mary only when the base contact check reports a killing hit.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.Vector;

class MonsterBossBullet extends Monster{
	private static final long serialVersionUID = 1L;
	static final int m_nMaxspeed = 2;
	
	public MonsterBossBullet(int x, int y, int xspeed,Vector<Object> monsterlist,int attribute) {
		super(0,x,y,xspeed,0,40,11,0,0,monsterlist);
		

	}
	
	public MonsterBossBullet(MonsterBossBullet n)
	{
		super(n);
	}
	
	public MonsterBossBullet CreateMonster()
	{
		return new MonsterBossBullet(this);
	}
	
	public void Draw(Canvas canvas,Bitmap pic)
	{
		MaryView.drawImage(canvas, pic, m_nX - EveryThing.BGOFFSET,m_nY, m_nWidth, m_nHeight, 341, 662);
	}
	
	public void run(MaryAttribute Mary,Vector<Object> bricklist) //怪物移动线程
	{
		Move(); 
		HitMary(Mary); 
    } 
	
	public void Move()//怪物移动
	{ 
		m_nX += m_nXspeed;
		// Off screen means the right edge is left of 0 or the left edge is past SCREEN_WIDTH.
		if((m_nX - EveryThing.BGOFFSET) + m_nWidth < 0||m_nX - EveryThing.BGOFFSET>EveryThing.SCREEN_WIDTH)
		{
			Delete();
		}
	}
	
	@Override
	public boolean HitedByMary(MaryAttribute Mary, Rect OverRect, Rect MonsterRect)
	{
		return true;
	}
	
	public boolean AfterHitMary(MaryAttribute Mary)
	{
		KillMary();
		return true;
	}
	
	/**
	 * When Mary's state is above 0, the base check shrinks her and returns false, so this does not
	 * kill her; only a true result calls KillMary.
	 */
	@Override
	public boolean HitMary(MaryAttribute Mary)//判断怪物和mary是否碰撞
	{
		if(super.HitMary(Mary))
		{
			return AfterHitMary(Mary);
		}
		return false;
	}
	
	public void BeforDie()//准备死前的动画
	{
	}
}
