/*
 * Defines a rising-stem enemy whose per-tick update only moves (with a Mary argument) and checks
 * Mary. It skips bar, pit and monster collisions. Its height varies, so Draw builds it from a
 * fixed head plus stem pieces.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Vector;

class MonsterBall extends MonsterFire{
	private static final long serialVersionUID = 1L;

	public MonsterBall(int appearx,int x, int y,int updelay,int downdelay,int maxcursor,Vector<Object> monsterlist) 
	{
		super(appearx,x, y,33, 31,updelay,downdelay,maxcursor,monsterlist);
		m_nState = 0;
		m_nMoveUp = true;
		m_nMaxY = y;
		m_nNum = 0;
		m_nUpDelay = updelay;
		m_nDownDelay = downdelay;
		m_MinHeight = 31;
		m_MaxHeight = 170;
		FIRE_SPEED = 20;
	}
	
	public MonsterBall(MonsterBall n)
	{
	    super(n);
	    m_MinHeight = n.m_MinHeight;
	    m_MaxHeight = n.m_MaxHeight;
		FIRE_SPEED = 20;
	}
	
	public void run(MaryAttribute Mary,Vector<Object> bricklist) //怪物移动线程
	{
		Move(Mary); 
		HitMary(Mary);
    }
	
	public MonsterBall CreateMonster()
	{
		return new MonsterBall(this);
	}
	
	/**
	 * Draws the 33x31 head at the bottom, then 20-pixel stem pieces downward from the top, then
	 * any remainder. For a height of 75, 44 pixels split into two full pieces and a 4-pixel piece
	 * taken from source y 686.
	 */
	public void Draw(Canvas canvas,Bitmap pic)
	{
		MaryView.drawImage(canvas, pic, 
				m_nX - EveryThing.BGOFFSET, m_nY + m_nHeight - 31, 
				33, 31, 
				329, 630);
		int i,total;
		total = (m_nHeight - 31)/20;
		for(i = 0;i<total;i++)
		{
			MaryView.drawImage(canvas, pic, 
					m_nX - EveryThing.BGOFFSET +12, m_nY + i*20,
					7, 20, 
					222, 670);
		}
		total = (m_nHeight - 31)%20;
		if(total > 0)
		{
			MaryView.drawImage(canvas, pic, 
					m_nX - EveryThing.BGOFFSET +12, m_nY + i*20, 
					7, total, 
					222, 690 - total);
		}
	}
	
	
}
