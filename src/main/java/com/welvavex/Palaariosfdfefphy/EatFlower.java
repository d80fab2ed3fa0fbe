/*
 * Defines a flower pickup that grows out of a block and, when it touches the player, calls
 * SetBulletMaryAtt on the player. Each tick, run grows the flower by moving its top edge up, then
 * checks for a hit. Draw shows one of three sprite frames in turn.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Vector;

/*
 * 花朵
 */
class EatFlower extends SomeThingEat{
	private static final long serialVersionUID = 1L;
	int m_nState = 0;
	/**
	 * Y of the block the flower grows from; it stays fixed while m_nY moves up.
	 */
	int m_nBarY;
	public EatFlower(int initx, int inity, int mincursor, int maxcursor,Vector<Object> eatlist)
	{
		super(initx,inity,EatFlower.FLOWER_WIDTH,0,0,EatFlower.FLOWER_SPEED,mincursor,maxcursor,eatlist);
		m_nBarY = inity;
	}
	@Override
	public void Move()
	{		
		// Grows one pixel per call until the top reaches 28 above the block, and height is the
		// distance to the block. With inity 100, m_nY stops at 72 and the height at 28.
		if( m_nY > (m_nBarY - 28 ))
			m_nY--;		
		m_nHeight = m_nBarY - m_nY;
	}
	
	@Override
	public boolean HitMary(MaryAttribute Mary)
	{
		if( super.HitMary(Mary))
		{
			Mary.SetBulletMaryAtt();
			return true;
		}
		return false;
	}
	@Override
	public void run(MaryAttribute Mary,Vector<Object> bricklist)
	{
		Move();
		HitMary(Mary);
	}
	
	@Override
	public void Draw(Canvas canvas,Bitmap pic)
	{
		switch(m_nState)
		{
		case 0:
			MaryView.drawImage(canvas,pic, m_nX-EveryThing.BGOFFSET, m_nY, m_nWidth, m_nHeight, 306, 1);
			break;
		case 1:
			MaryView.drawImage(canvas,pic, m_nX-EveryThing.BGOFFSET, m_nY, m_nWidth, m_nHeight, 43, 44);
			break;
		case 2:
			MaryView.drawImage(canvas,pic, m_nX-EveryThing.BGOFFSET, m_nY, m_nWidth, m_nHeight, 65, 44);
			break;
		}
			
		// Post-increment gives the frame order 0, 1, 2: at 2 the test 2 > 1 passes and the state
		// resets to 0.
		if( m_nState++ > 1)
			m_nState = 0;
			
	}	
	
	public static final int  FLOWER_SPEED  = 2 ;
	public static final int  FLOWER_WIDTH  = 18 ;
}
