/*
 * Defines a mushroom pickup that calls SetBigMaryAtt on the player when the two touch. Movement
 * and collision come from the base class. This class only passes in its size and speed values,
 * reacts to the hit, and draws its sprite.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Vector;

/*
 * 蘑菇食物
 */
class EatMushRoom extends SomeThingEat{

	private static final long serialVersionUID = 1L;
	public EatMushRoom(int appearx, int appeary, int mincursor, int maxcursor,Vector<Object> eatlist)
	{
		// Passes width 19, height 18 and speeds 2 and 1 to the base constructor.
		super(appearx,appeary,19,EatMushRoom.MUSHROOM_MAX_HEIGHT,EatMushRoom.MUSHROOM_MAX_MOVE_SPEED,
			  EatMushRoom.MUSHROOM_INIT_MOVE_SPEED, mincursor, maxcursor, eatlist);
	}
	
	@Override
	public boolean HitMary(MaryAttribute Mary)
	{
		if( super.HitMary(Mary) )
		{
			Mary.SetBigMaryAtt();
			return true;
		}
		return false;
	}
	
	@Override
	public void Draw(Canvas canvas,Bitmap pic)
	{
		// Draws at a fixed width of 21 but with the current m_nHeight from the base state. The
		// screen X is the world X minus the scroll offset.
		MaryView.drawImage(canvas,pic, m_nX-EveryThing.BGOFFSET, m_nY, EatMushRoom.MUSHROOM_WIDTH, m_nHeight, 83, 1);
	}	
	
	public static final int  MUSHROOM_MAX_MOVE_SPEED  = 2 ;
	public static final int  MUSHROOM_INIT_MOVE_SPEED  = 1 ;
	public static final int  MUSHROOM_MAX_HEIGHT  = 18 ;
	public static final int  MUSHROOM_WIDTH  = 21 ;
}
