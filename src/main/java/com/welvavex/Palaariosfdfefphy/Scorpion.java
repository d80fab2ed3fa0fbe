/*
 * Draws a scorpion enemy that otherwise behaves as a Mushroom, giving it a 40 by 24 size and its
 * own sprite frames. The copy constructor and CreateMonster let a new scorpion be cloned from an
 * existing one.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Vector;

/*
 * 蝎子
 */
class Scorpion extends Mushroom
{
	private static final long serialVersionUID = 1L;

	/*
	 * 构造函数
	 */
	public Scorpion(int appearx,int x, int y, int xspeed, int yspeed, int mincursor, int maxcursor, Vector<Object> monsterlist, int attribute)
	{
		super(appearx,x, y, xspeed, yspeed,40,24, mincursor, maxcursor, monsterlist, attribute);

		// Assigned after the super call, so it replaces whatever the base constructor left in
		// m_nShotHeight.
		m_nShotHeight = 17;
	}
	
	/*
	 * 构造函数
	 */
	public Scorpion(Scorpion n)
	{
		super(n);
	}

	/*
	 * 重绘蝎子
	 */
	@Override
	public void Draw(Canvas canvas, Bitmap pic)
	{
		Matrix matrix = new Matrix();

		// A negative x speed picks the m_Forword matrix and any other speed picks m_Backwards, so
		// the sprite faces its direction of travel.
		if (m_nXspeed < 0)
			matrix.setValues(MaryView.m_Forword);
		else
			matrix.setValues(MaryView.m_Backwards);

		Bitmap bitmap;
		switch (m_nState)
		{
			case 0:
			case 1:
			case 2:
			case 3:
				bitmap = Bitmap.createBitmap(pic, 202, 760, m_nWidth, m_nHeight, matrix, true);
				MaryView.drawImage(canvas, bitmap, m_nX - EveryThing.BGOFFSET, m_nY);
				break;
			case 4:
			case 5:
			case 6:
			case 7:
				// States 4 to 7 use a 27-pixel-tall frame drawn 3 pixels higher, so its bottom
				// lines up with the 24-pixel frame.
				bitmap = Bitmap.createBitmap(pic, 247, 757, m_nWidth, 27, matrix, true);
				MaryView.drawImage(canvas, bitmap, m_nX - EveryThing.BGOFFSET, m_nY - 3);
				break;
			default:
				if (m_nState < 17)
				{
					bitmap = Bitmap.createBitmap(pic, 361, 823, 39, 17, matrix, true);
					MaryView.drawImage(canvas, bitmap, m_nX - EveryThing.BGOFFSET, m_nY);
				} else
				{
					// setRotate replaces the mirror values, so states 17 and up draw the walking
					// frame upside down and without the facing flip.
					matrix.setRotate(180);
					bitmap = Bitmap.createBitmap(pic, 202, 760, m_nWidth, m_nHeight, matrix, true);
					MaryView.drawImage(canvas, bitmap, m_nX - EveryThing.BGOFFSET, m_nY);
				}
		}
	}

	/*
	 * 新建一个蝎子
	 */
	@Override
	public Scorpion CreateMonster()
	{
		return new Scorpion(this);
	}

}
