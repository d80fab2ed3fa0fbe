/*
 * Draws a forest mushroom from the sprite sheet according to m_nState and clones it through the
 * copy constructor; Draw only reads the state and never changes it.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Vector;

class ForestMushRoom extends Mushroom {

	private static final long serialVersionUID = 1L;//声明序列化ID
	public ForestMushRoom(int appearx, int x, int y, int xspeed, int yspeed,int mincursor,int maxcursor,Vector<Object> monsterlist,int attribute) {
		super(appearx, x, y, xspeed, yspeed,mincursor,maxcursor,monsterlist,attribute);
	}
	
	public ForestMushRoom(ForestMushRoom n)
	{
		super(n);
	}
	
	public ForestMushRoom CreateMonster() {
		return (new ForestMushRoom(this));
	}
	public void Draw(Canvas canvas,Bitmap pic)
	{
		// States 0-3 and 4-7 show the regions at 308,365 and 333,365; every other value, including
		// negatives, falls to default.
		switch(m_nState)
		{
		case 0:
		case 1:
		case 2:
		case 3:
				MaryView.drawImage(canvas, pic, m_nX - EveryThing.BGOFFSET, m_nY, m_nWidth, m_nHeight, 308, 365);	
				break;
		case 4:
		case 5:
		case 6:
		case 7:
				MaryView.drawImage(canvas, pic, m_nX - EveryThing.BGOFFSET, m_nY, m_nWidth, m_nHeight, 333, 365);	
				break;
		default:
		
		// From 8 to 16 an 11-pixel-high strip at 240,66 is drawn; from 17 on, the 308,365 region
		// is drawn rotated 180 degrees.
		if(m_nState<17)
		{
			MaryView.drawImage(canvas, pic, m_nX - EveryThing.BGOFFSET, m_nY, m_nWidth, 11, 240, 66);	
		}
		else
		{			
			Matrix Matrix1=new Matrix();
			
			 Matrix1.setRotate(180);
			 Bitmap b = Bitmap.createBitmap(pic, 308, 365, m_nWidth, m_nHeight, Matrix1, true);
			 MaryView.drawImage(canvas, b, m_nX - EveryThing.BGOFFSET, m_nY);
		}		
		}		
	}
}
