/*
 * Holds the position, speed, type and animation frame of a serializable brick-like object; Move
 * and Draw do nothing here and are overridden by subclasses. MoveWithBg shifts a brick left as the
 * background scrolls and marks it dead once it is off screen. AddBrick appends the brick to the
 * shared list in MaryDate and starts that object's brick thread when the list goes from empty to
 * one entry.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.Serializable;

class Brick implements Serializable
{ 
	private static final long serialVersionUID = 1L;
	public static final int NPC_BG = 0;
	public static final int NPC_MONEY = 1;
	public static final int NPC_HARDSTRICK = 2;
	public static final int NPC_BREAKSTRICK = 3;
	public static final int NPC_STRICK1 = 4;
	
	public int m_nX = 0;					//砖块的横坐标
	public int m_nY = 0;						//砖块的纵坐标
	public int m_nType = 0;							//砖块类型
	public int m_nXspeed = 0;
	public int m_nYspeed = 0;
	public int m_nState = 0;						//砖块动画的帧数
	boolean m_bAlive = true;

	public Brick()
	{
		m_nX = 0;
		m_nY = 0;
		m_nType = 0;
		m_nXspeed = 0;
		m_nYspeed = 0;
		m_nState = 0;
	}
	
	public Brick(int x, int y, int type, int x_speed, int y_speed)
	{
		m_nX = x;
		m_nY = y;
		m_nType = type;
		m_nXspeed = x_speed;
		m_nYspeed = y_speed;
		m_nState = 0;
	}
	
	public Brick(int x, int y, int type, int x_speed, int y_speed, int state)
	{
		m_nX = x;
		m_nY = y;
		m_nType = type;
		m_nXspeed = x_speed;
		m_nYspeed = y_speed;
		m_nState = state;
		
	}
	
	public void Delete()
	{
		m_bAlive = false;
	}
	
	/**
	 * The copy starts alive whatever the source's state, since m_bAlive is not copied.
	 */
	public Brick(Brick n)
    {
            m_nX = n.m_nX;
            m_nY = n.m_nY;
            m_nType = n.m_nType;
            m_nXspeed = n.m_nXspeed;
            m_nYspeed = n.m_nYspeed;
            m_nState = n.m_nState;
    }
	
	public boolean GetBrickState()
	{
		return(m_bAlive);
	}
	
	public void Move(){}
	
	public void MoveWithBg(int width)
	{
		m_nX -= width;
		// The brick is treated as 20 wide: with m_nX = 5 and width 30, m_nX becomes -25, and since
		// -25 + 20 = -5 < 0 the brick is deleted.
		if((m_nX + 20) < 0)
			Delete();
	}
	
	public void Draw(Bitmap Pic,Canvas canvas){}
	
	void AddBrick(MaryDate date)
	{
		date.m_Brick.addElement(this);//第一个砖块
		// Only the first brick added starts the thread; later additions only append.
		if(1 == date.m_Brick.size())
			date.CreateBrickThread();
	}
}
