/*
 * Implements a turtle that walks like a Mushroom and can be stomped into a shell, kicked, and
 * later recover. m_nState drives everything: 0 to 7 cycle the walking frames, 8 to 200 mark a
 * shell that counts down only while standing still, and values above 200 mark a death fall that
 * counts down to deletion. HitedByMary sets these states, Move advances them and Draw picks frames
 * from them. m_bCanHit marks a kicked shell that kills other monsters.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.Vector;

/*
 * 乌龟实现类
 * 蘑菇版本
 * 可以重负到硬壳
 */
class Terrapin extends Mushroom
{
	private static final int TERRAPIN_MAX_STATE = 200;
	private static final int TERRAPIN_MAX_SPEED = 8;
	private static final long serialVersionUID = 1L;

	/*
	 * 构造函数
	 */
	public Terrapin(int appearx,int x, int y, int xspeed, int yspeed, int mincursor, int maxcursor, Vector<Object> monsterlist, int attribute)
	{
		super(appearx, x, y, xspeed, yspeed, mincursor, maxcursor, monsterlist, attribute);

		m_nWidth = 36;
		m_nHeight = 22;
	}

	/*
	 * 不碰时运行方法
	 */
	@Override
	public void NotHitOnX(int index)
	{
		// Only a walking turtle uses the Mushroom edge handling; a shell just keeps sliding.
		if (super.m_nState < 8)
			super.NotHitOnX(index);
		else
			m_nX += m_nXspeed;
	}
	
	/*
	 * 重写碰撞到Mary后，Mary的处理方法
	 */
	@Override
	public boolean AfterHitMary(MaryAttribute Mary)
	{
		// Only a moving turtle hurts. With star time it dies, otherwise Mary is killed, and a
		// still shell does nothing.
		if (m_nXspeed != 0)
		{
			if (Mary.m_nStarTime > 0)
				BeforDie();
			else
				KillMary();
			return false;
		}

		return false;
	}

	/*
	 * 与Bar碰撞后方法
	 */
	@Override
	public void HitBarOnX()
	{
		m_nXspeed = -m_nXspeed;
	}

	/*
	 * 构造函数
	 */
	public Terrapin(Terrapin n)
	{
		super(n);
	}

	/*
	 * 新建一个乌龟
	 */
	@Override
	public Terrapin CreateMonster()
	{
		return new Terrapin(this);
	}

	/*
	 * 被打死的方法
	 */
	@Override
	public void BeforDie()
	{
		m_nYspeed = -7;
		// State 215 lies above TERRAPIN_MAX_STATE. Move counts it down and deletes the turtle on
		// reaching 201, after 14 ticks.
		super.m_nState = TERRAPIN_MAX_STATE+10+5;
	}

	/*
	 * 自身实现
	 */
	@Override
	public boolean AfterHitPit()
	{
		// Only states up to 8 bounce off a pit by reversing both speeds; shells and dying turtles
		// report false.
		if (super.m_nState > 8)
			return false;

		m_nXspeed = -m_nXspeed;
		m_nYspeed = -m_nYspeed;

		return true;
	}

	/*
	 * 自身实现
	 */
	@Override
	public void Draw(Canvas canvas, Bitmap pic)
	{
		Matrix matrix = new Matrix();

		if (m_nXspeed >= 0)
			matrix.setValues(MaryView.m_Backwards);
		else
			matrix.setValues(MaryView.m_Forword);
		Bitmap bitmap;
		if (m_nState < 4)
		{
			bitmap = Bitmap.createBitmap(pic, 222, 333, m_nWidth - 3, m_nHeight, matrix, true);
			MaryView.drawImage(canvas, bitmap, m_nX - EveryThing.BGOFFSET, m_nY);
		} else if (m_nState < 8)
		{
			bitmap = Bitmap.createBitmap(pic, 259, 333, m_nWidth, m_nHeight, matrix, true);
			MaryView.drawImage(canvas, bitmap, m_nX - EveryThing.BGOFFSET, m_nY);
		} else if (m_nState > 66 && m_nState <= TERRAPIN_MAX_STATE)
			MaryView.drawImage(canvas, pic, m_nX - EveryThing.BGOFFSET, m_nY, 26, 14, 308, 182);
		else if (m_nState < TERRAPIN_MAX_STATE)
		{
			if (m_nState % 2 == 0)
				MaryView.drawImage(canvas, pic, m_nX - EveryThing.BGOFFSET, m_nY, 26, 14, 308, 182);
			else
				MaryView.drawImage(canvas, pic, m_nX - EveryThing.BGOFFSET, m_nY, 26, 16, 308, 203);
		} else
		{
			matrix.setRotate(180);
			bitmap = Bitmap.createBitmap(pic, 308, 182, m_nWidth, 13, matrix, true);
			MaryView.drawImage(canvas, bitmap, m_nX - EveryThing.BGOFFSET, m_nY);
		}
	}

	/*
	 * 自身实现
	 */
	@Override
	public void Move()
	{
		if (m_nState < 7)
			m_nState++;
		else if (7 == m_nState)
			m_nState = 0;

		if (EveryThing.BGOFFSET > EveryThing.BAR[m_nMaxCursor].x)
			Delete();
		else if (m_nState > 7 && m_nState < TERRAPIN_MAX_STATE)
		{
			if (m_nXspeed == 0)
				m_nState--;
			// Reached after a still shell counts down from 199. The turtle walks again at height
			// 22, and y rises by 8 so its bottom stays in place.
			if (8 == m_nState)
			{
				m_nState = 1;
				m_nXspeed = 1;
				m_nHeight = 22;
				m_nY = m_nY + 14 - 22;
				m_nYspeed = 1;
			}
		} else if (m_nState > TERRAPIN_MAX_STATE)
		{
			m_nState--;

			if (m_nState == TERRAPIN_MAX_STATE+1)
				Delete();
		}
	}

	/*
	 * 自身实现
	 */
	@Override
	void FallOnFlat()
	{
		if (m_nYspeed < 0)
			m_nY += m_nYspeed;
		else
		{
			m_nY = EveryThing.FLAT_Y - m_nHeight;
			m_nYspeed = 0;
		}

		m_nX += m_nXspeed;
	}

	/*
	 * 与敌人碰撞后的处理方法
	 */
	@Override
	public void AfterHitMonster(Monster mons)
	{
		// A kicked shell (m_bCanHit false) makes the other monster die; otherwise the Mushroom
		// handling applies.
		if (false == super.m_bCanHit)
			mons.BeforDie();
		else
			super.AfterHitMonster(mons);
	}

	/*
	 * Mary碰撞方法
	 */
	@Override
	public boolean HitedByMary(MaryAttribute Mary, Rect OverRect, Rect MonsterRect)
	{
		boolean shell = false;
		boolean hit = false;

		if (m_nState > TERRAPIN_MAX_STATE)
			return false;
		else if (m_nState > 7)
			shell = true;

		// A stomp needs Mary falling (negative jump speed), with the overlap bottom moved back by
		// that speed sitting at or above the turtle's top.
		if (Mary.m_nMaryJumpSpeed < 0 && OverRect.bottom + Mary.m_nMaryJumpSpeed <= m_nY)
			hit = true;
		if (shell || hit)
		{
			if (!shell)
			{ // 碰到乌龟没压扁
				// 199 puts the turtle in the still-shell range. Height drops to 14 only after Mary
				// is placed using the old height of 22, so the offset is 4.
				m_nState = TERRAPIN_MAX_STATE-6+5;
				m_nXspeed = 0; // 乌龟不动
				m_nYspeed = 2;
				Mary.m_nMaryY = m_nY - Mary.m_nMaryHeight;
				Mary.m_nMaryJumpSpeed = 5;
				Mary.m_nMaryY = m_nY - Mary.m_nMaryHeight + m_nHeight / 5;
				m_nHeight = 14;
				MONSTER_MUSIC.PlayMusic(10);
			} else if (hit)
			{ // 已经压扁的乌龟没动
				if (m_nXspeed == 0)
				{ // 按照方向运动
					// Contact right of centre sends the shell left. Example: a shell from 100 to
					// 136 has centre 118, so OverRect.left 120 gives a speed of -8.
					if (OverRect.left > (MonsterRect.left + MonsterRect.right) / 2)
						m_nXspeed = -TERRAPIN_MAX_SPEED;
					else
						m_nXspeed = TERRAPIN_MAX_SPEED;
					m_bCanHit = false;
				} else
				{
					m_nXspeed = 0;
					m_nState = TERRAPIN_MAX_STATE-6+5;
					m_bCanHit = true;
				}
				Mary.m_nMaryJumpSpeed = 5;
				Mary.m_nMaryY = m_nY - Mary.m_nMaryHeight + m_nHeight / 2;
				MONSTER_MUSIC.PlayMusic(10);
			} else
			{
				if (m_nXspeed != 0)
					return true;
				if (OverRect.left > (MonsterRect.left + MonsterRect.right) / 2)
					m_nXspeed = -TERRAPIN_MAX_SPEED;
				else
					m_nXspeed = TERRAPIN_MAX_SPEED;
				m_bCanHit = false;
			}

			m_nX += m_nXspeed;
		} else
			return true;

		return false;
	}

	/*
	 * 判断状态的方法
	 */
	@Override
	public boolean JudgeState()
	{
		if (super.m_nState <= TERRAPIN_MAX_STATE)
			return true;

		return false;
	}

}
