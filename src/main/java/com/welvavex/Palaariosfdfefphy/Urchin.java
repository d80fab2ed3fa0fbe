/*
 * Implements an urchin enemy that moves like a Mushroom but always harms Mary on contact, and is
 * removed once it passes the screen's left edge. It starts small at 16 by 15. On its first landing
 * on a bar or the flat floor, it grows to 29 by 23. m_bBigUrchin chooses the sprite frames and
 * keeps that growth to a single time.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.Vector;

/*
 * 海胆
 * 蘑菇版本
 */
class Urchin extends Mushroom
{
	private static final long serialVersionUID = 1L;
	/**
	 * Set true after the first landing; the copy constructor carries it over, so clones keep their
	 * size.
	 */
	boolean m_bBigUrchin;

	/*
	 * 构造函数
	 */
	public Urchin(int appearx,int x, int y, int xspeed, int yspeed, int mincursor, int maxcursor, Vector<Object> monsterlist, int attribute)
	{
		super(appearx,x, y, xspeed, yspeed,16,15, mincursor, maxcursor, monsterlist, attribute);

		m_bBigUrchin = false;
	}

	/*
	 * 构造函数
	 */
	public Urchin()
	{
		// Every value is zero and the monster list is null.
		super(0,0,0,0,0,0,0,0,0,null,0);
	}

	/*
	 * 构造函数
	 */
	public Urchin(Urchin n)
	{
		super(n);

		m_bBigUrchin = n.m_bBigUrchin;
	}

	/*
	 * 不碰时运行方法
	 */
	@Override
	public void NotHitOnX(int index)
	{
		m_nX += m_nXspeed;
	}

	/*
	 * 自身实现
	 */
	@Override
	public void Draw(Canvas canvas, Bitmap pic)
	{
		Matrix matrix = new Matrix();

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
				// States 0 to 7 pick the big or small frame by m_bBigUrchin. Later states always
				// use the big frame, rotated 180 degrees from state 17 up.
				if (m_bBigUrchin)
					bitmap = Bitmap.createBitmap(pic, 208, 895, m_nWidth, m_nHeight, matrix, true);
				else
					bitmap = Bitmap.createBitmap(pic, 323, 745, m_nWidth, m_nHeight, matrix, true);
				MaryView.drawImage(canvas, bitmap, m_nX - EveryThing.BGOFFSET, m_nY);
				break;
			case 4:
			case 5:
			case 6:
			case 7:
				if (m_bBigUrchin)
					bitmap = Bitmap.createBitmap(pic, 239, 895, m_nWidth, m_nHeight, matrix, true);
				else
					bitmap = Bitmap.createBitmap(pic, 323, 766, m_nWidth, m_nHeight, matrix, true);
				MaryView.drawImage(canvas, bitmap, m_nX - EveryThing.BGOFFSET, m_nY);
				break;
			default:
				if (m_nState < 17)
				{
					bitmap = Bitmap.createBitmap(pic, 208, 895, m_nWidth, m_nHeight, matrix, true);
					MaryView.drawImage(canvas, bitmap, m_nX - EveryThing.BGOFFSET, m_nY);
				} else
				{
					matrix.setRotate(180);
					bitmap = Bitmap.createBitmap(pic, 208, 895, m_nWidth, m_nHeight, matrix, true);
					MaryView.drawImage(canvas, bitmap, m_nX - EveryThing.BGOFFSET, m_nY);
				}
		}
	}

	/*
	 * 新建一个海胆
	 */
	@Override
	public Urchin CreateMonster()
	{
		return new Urchin(this);
	}

	/*
	 * 碰撞检测
	 */
	@Override
	public boolean HitedByMary(MaryAttribute Mary, Rect OverRect, Rect MonsterRect)
	{
		// Any touch from Mary gets the same result, with no stomp case.
		return true;
	}

	/*
	 * 碰撞后方法
	 */
	@Override
	public boolean AfterHitMary(MaryAttribute Mary)
	{ // Mary撤底死
		KillMary();
		return true;
	}

	/*
	 * 自身实现
	 */
	@Override
	public void Move()
	{
		super.Move();
		// Deletes the urchin when its screen x (world x minus BGOFFSET) drops below 0.
		if (m_nX - EveryThing.BGOFFSET < 0)
			Delete();
	}

	/*
	 * 自身实现
	 */
	@Override
	public void HitBarOnY(Bar[] bar, int index)
	{
		super.HitBarOnY(bar, index);

		if (!m_bBigUrchin)
		{
			m_nWidth = 29;
			// Raises y by the height gained, so the bottom stays on the surface: from height 15, y
			// moves up by 8.
			m_nY = m_nY + m_nHeight - 23;
			m_nHeight = 23;
			m_bBigUrchin = true;
		}
	}

	/*
	 * 自身实现
	 */
	@Override
	void FallOnFlat()
	{
		super.FallOnFlat();
		if (!m_bBigUrchin)
		{
			m_nWidth = 29;
			m_nY = m_nY + m_nHeight - 23;
			m_nHeight = 23;
			m_bBigUrchin = true;
		}
	}
}
