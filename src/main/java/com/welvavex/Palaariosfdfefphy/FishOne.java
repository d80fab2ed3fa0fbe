/*
 * Defines a fish that swims diagonally, reverses its vertical speed outside a Y band, and turns
 * back at the screen edges. Draw picks a mirror matrix from the swim direction and alternates two
 * frames. HitMary sends contact to Fish.AfterHitMary.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Vector;

// 红色鱼 
class FishOne extends Fish{
	private static final long serialVersionUID = 1L;
	/**
	 * Vertical band in world pixels; Move reverses the Y speed outside it.
	 */
	int m_nLeastY,m_nMaxY;
	@Override
	public FishOne CreateMonster()
	{
		return new FishOne(this);
	}
	
	public FishOne(int appearx, int x, int y,int xspeed,int yspeed,int LeastY,int MaxY,Vector<Object> monsterlist)
	{
		super(appearx, x, y, xspeed, yspeed, FishOne.FISH_WIDTH, FishOne.FISH_HEIGHT, 0, 0, monsterlist);
		m_nLeastY = LeastY;
		m_nMaxY = MaxY;
		m_nState = 0;
	}
	
	public FishOne(FishOne n)
	{
		super(n.m_nAppearX,n.m_nX,n.m_nY,n.m_nXspeed,n.m_nYspeed,n.m_nWidth,n.m_nHeight,n.m_nMinCursor,n.m_nMaxCursor,n.m_Monster);
		m_nAttribute= n.m_nAttribute;
		m_nState = n.m_nState;
		m_nLeastY = n.m_nLeastY;
		m_nMaxY = n.m_nMaxY;
	}
	
	@Override
	public void Draw(Canvas canvas,Bitmap pic)
	{
		Bitmap b = null;
		Matrix Matrix1 = new Matrix();
		// The X speed sign chooses between the two matrices from MaryView, so the sprite faces its
		// swim direction.
		if( m_nXspeed >= 0 )
			Matrix1.setValues(MaryView.m_Backwards);
		else
			Matrix1.setValues(MaryView.m_Forword);
		if (m_nState < 4)
		{
			// Crops a new bitmap two pixels taller than the fish on every draw.
			b = Bitmap.createBitmap(pic, 180, 443, m_nWidth, m_nHeight+2, Matrix1, true);
			MaryView.drawImage(canvas, b, m_nX-EveryThing.BGOFFSET , m_nY);
		}
		else
		{
			b = Bitmap.createBitmap(pic, 180+35, 443, m_nWidth, m_nHeight+2, Matrix1, true);
			MaryView.drawImage(canvas, b, m_nX-EveryThing.BGOFFSET, m_nY );
		}
			
		// Cycle of nine ticks: states 0–3 use the first frame and 4–8 the second, and state 8
		// wraps to 0.
		if( 8 == m_nState++ )
			m_nState = 0;
	}

	@Override
	public void Move()
	{
		m_nX += m_nXspeed;
		m_nY += m_nYspeed;
		// With a screen width of 480 the fish is deleted left of -120, and it turns around left of
		// -96 or right of 640.
		if( m_nX -EveryThing.BGOFFSET < -EveryThing.SCREEN_WIDTH/4  )	//move out of screen
		{
			Delete();
		}
		else if( m_nX -EveryThing.BGOFFSET < -EveryThing.SCREEN_WIDTH/5 || m_nX-EveryThing.BGOFFSET > (EveryThing.SCREEN_WIDTH*4)/3)
		{
			m_nXspeed = -m_nXspeed;
		}
		// The speed flips only after the fish passes a limit. With band 100–150 and speed 3, y 151
		// flips the speed and the fish comes back next tick.
		if( m_nY < m_nLeastY  || m_nY > m_nMaxY)
		{
			m_nYspeed = -m_nYspeed;
		}
	}
	
	@Override
	public boolean HitMary(MaryAttribute Mary)
	{
		if( super.HitMary(Mary))
			return AfterHitMary(Mary);
		return false;
	}
	private static final int FISH_WIDTH = 31;
	private static final int FISH_HEIGHT = 22;
	
	
}
