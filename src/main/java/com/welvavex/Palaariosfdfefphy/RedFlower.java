/*
 * A red flower monster that keeps MonsterFlower's behaviour and draws one of two frames, mirrored
 * by its direction and cut to its current height. States 0–2 show the first frame and 3–5 the
 * second; any other state draws nothing.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;

import java.util.Vector;

class RedFlower extends MonsterFlower
{
	private  static final long serialVersionUID = 1L;
	
	public RedFlower(int appearx,int x, int y, int maxcursor,
			Vector<Object> monsterlist)
	{
		super(appearx, x, y, maxcursor, monsterlist);
		m_nState = 0;
		m_nMoveUp = true;
		// The spawn y is kept as m_nMaxY.
		m_nMaxY = y;
	}
	public RedFlower(RedFlower n)
	{
		super(n);
		m_nState = n.m_nState;
		m_nMoveUp = n.m_nMoveUp;
		m_nMaxY = n.m_nMaxY;
	}
	@Override
	public RedFlower CreateMonster()
	{
		return new RedFlower(this);
	}
	
	@Override
	public void Draw(Canvas canvas,Bitmap pic)
	{
		// Nothing is drawn while the flower is at most 1 pixel high or taller than m_MaxHeight.
		if(m_nHeight <= 1 || m_nHeight > m_MaxHeight)
			return;
		Bitmap bitmap;
		Matrix matrix = new  Matrix();
		// A negative x speed uses MaryView.m_Forword, any other speed m_Backwards.
		if(m_nXspeed < 0)
		{
	         matrix.setValues(MaryView.m_Forword);
		}
		else
		{
			matrix.setValues(MaryView.m_Backwards);
		}
        switch(m_nState)
        {
        	case 0:
        	case 1:
        	case 2:
        	{
        		if(null == pic)
        		{
        			Log.d("MY_LOG", "flower pic is null!!!!!!!!");
        		}
        		// Takes m_nWidth by m_nHeight from 251,1, so a partly grown flower shows only the
        		// top rows of the frame; screen x subtracts the scroll offset.
        		bitmap = Bitmap.createBitmap(pic,251, 1,m_nWidth,m_nHeight,matrix,true);
        		        		
        		if(null != bitmap)
        		{
        			
        			MaryView.drawImage(canvas, bitmap,
        					m_nX-EveryThing.BGOFFSET, m_nY);
        		}
        		break;
        	}
        	case 3:
        	case 4:
        	case 5:
        	{
        		// Second frame, cut the same way from 277,1.
        		bitmap = Bitmap.createBitmap(pic,277, 1,m_nWidth,m_nHeight,matrix,true);
        		        		
        		if(null != bitmap)
        		{
        			MaryView.drawImage(canvas, bitmap, m_nX-EveryThing.BGOFFSET, m_nY);
        		}
        		break;
        	}
        }
		
	}
}
