/*
 * Reuses FishOne's movement, band bouncing and hit handling, and only changes the sprite frames.
 * Its two frames are stacked vertically in the sheet, at rows 444 and 471 of the same column. It
 * uses the same nine-tick cycle and the same direction-based mirroring.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Vector;

//鱼类图片3 
class FishThree extends FishOne{
	private static final long serialVersionUID = 1L;
	public FishThree(int appearx, int x, int y,int xspeed,int yspeed,int LeastY,int MaxY,Vector<Object> monsterlist)
	{
		super(appearx, x, y, xspeed, yspeed, LeastY, MaxY, monsterlist);
	}
	@Override
	public FishThree CreateMonster()
	{
		return new FishThree(this);
	}
	
	/**
	 * Delegates to FishOne's copy constructor, which also copies the Y band.
	 */
	public FishThree(FishThree n){
		super(n);
	}
	
	@Override
	public void Draw(Canvas canvas,Bitmap pic)
	{
		Bitmap b = null;
		Matrix Matrix1 = new Matrix();
		if( m_nXspeed >= 0 )
			Matrix1.setValues(MaryView.m_Backwards);
		else
			Matrix1.setValues(MaryView.m_Forword);
		// Ticks 0–3 show the upper frame and 4–8 the lower one.
		if( m_nState < 4 )
		{	
			b = Bitmap.createBitmap(pic, 69+183, 444, m_nWidth,m_nHeight+2, Matrix1,  true);
			MaryView.drawImage(canvas,b, m_nX-EveryThing.BGOFFSET, m_nY);
		}
		else
		{
			b = Bitmap.createBitmap(pic, 69+183, 471, m_nWidth, m_nHeight+2, Matrix1, true);
			MaryView.drawImage(canvas,b, m_nX-EveryThing.BGOFFSET , m_nY );
		}
		// Wraps after state 8, so the cycle lasts nine ticks.
		if( 8 == m_nState++ )
			m_nState = 0;
	}
}
