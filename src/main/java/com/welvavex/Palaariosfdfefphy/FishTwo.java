/*
 * Renders a fish monster as a two-frame sprite facing its direction of travel; CreateMonster
 * clones it through the copy constructor.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Vector;

class FishTwo extends FishOne {

	private static final long serialVersionUID = 1L;//声明序列化ID
	public FishTwo(int appearx, int x, int y, int xspeed,int yspeed, int LeastY,int MaxY,Vector<Object> monsterlist) {
		super(appearx, x, y, xspeed, yspeed,LeastY,MaxY,monsterlist);
	}

	public FishTwo CreateMonster() {
		return (new FishTwo(this));
	}
	
	public FishTwo(FishTwo n)
	{
		super(n);
	}
	
	public void Draw(Canvas canvas,Bitmap pic)
	{
		Matrix Matrix1=new Matrix();
		// Zero or positive horizontal speed uses MaryView.m_Backwards, and negative speed uses
		// m_Forword.
		if(m_nXspeed>=0)
		{
			Matrix1.setValues(MaryView.m_Backwards);
		}
		else
		{
			Matrix1.setValues(MaryView.m_Forword);
		}
		
		Bitmap b;
		
		if(m_nState<4)
		{
			b = Bitmap.createBitmap(pic, 180, 471, m_nWidth, m_nHeight+2, Matrix1, true);
			MaryView.drawImage(canvas, b, m_nX - EveryThing.BGOFFSET, m_nY);
		}
		else
		{
			b = Bitmap.createBitmap(pic, 215, 471, m_nWidth, m_nHeight+2, Matrix1, true);
			MaryView.drawImage(canvas, b, m_nX - EveryThing.BGOFFSET, m_nY);
		}
		
		// The post-increment cycles m_nState through 0 to 8: when it reads 8 it is reset to 0, so
		// frame one shows for four ticks and frame two for five.
		if(8==m_nState++)
		{
			m_nState=0;
		}
	}
}
