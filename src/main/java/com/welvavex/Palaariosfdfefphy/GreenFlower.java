/*
 * Draws a flower monster in two frames facing its horizontal direction; both constructors set or
 * copy m_nState, m_nMoveUp and m_nMaxY.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Vector;

class GreenFlower extends MonsterFlower {

	private static final long serialVersionUID = 1L;// 声明序列化ID

	public GreenFlower(int appearx, int x,int y,int maxcursor,Vector<Object> monsterlist) {
		super(appearx, x,y, maxcursor, monsterlist);
		m_nState=0;
		m_nMoveUp=true;
		m_nMaxY=y;
	}

	/**
	 * Accepts any MonsterFlower and keeps those three fields.
	 */
	public GreenFlower(MonsterFlower n) {
		super(n);
		m_nState=n.m_nState;
		m_nMoveUp=n.m_nMoveUp;
		m_nMaxY=n.m_nMaxY;
	}

	public GreenFlower CreateMonster() {
		return (new GreenFlower(this));
	}

	public void Draw(Canvas canvas,Bitmap pic) {
		// Skipping heights of 1 or less keeps createBitmap from being asked for an empty region,
		// which it rejects; heights above m_MaxHeight are skipped too.
		if(m_nHeight<=1||m_nHeight>m_MaxHeight)
		{
			return;
		}
			
		Matrix Matrix1 = new Matrix();
		if (m_nXspeed < 0) {
			Matrix1.setValues(MaryView.m_Forword);
		} else {
			Matrix1.setValues(MaryView.m_Backwards);
		}
		Bitmap b;
		
		// States 0-2 and 3-5 use the regions at 328,562 and 329,594; any other state draws
		// nothing.
		switch(m_nState)
		{
		case 0:
		case 1:
		case 2: b = Bitmap.createBitmap(pic, 328, 562, m_nWidth, m_nHeight, Matrix1, true);
				if(null!=b)
				{
					MaryView.drawImage(canvas, b, m_nX - EveryThing.BGOFFSET, m_nY);
				}	
				break;
		case 3:
		case 4:
		case 5:
				b = Bitmap.createBitmap(pic, 329, 594, m_nWidth, m_nHeight, Matrix1, true);
				if(null!=b)
				{
					MaryView.drawImage(canvas, b, m_nX - EveryThing.BGOFFSET, m_nY);
				}	
				break;
		}
	}

}
