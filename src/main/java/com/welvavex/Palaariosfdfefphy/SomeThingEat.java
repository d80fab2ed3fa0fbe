/*
 * Base for items Mary can pick up. Each tick it collides with bars and pits, moves, then checks
 * overlap with Mary, and deletes itself when touched. AddEat queues it on a shared list, and the
 * first entry starts a thread. Move and Draw do nothing here.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.Vector;

/*
 * 能被Mary吃掉的东西
 */
public class SomeThingEat extends Monster
{
	private static final long serialVersionUID = 1L;

	/*
	 * 构造函数
	 */
	public SomeThingEat(int x, int y, int width, int height, int xspeed, int yspeed, int mincursor, int maxcursor, Vector<Object> eatlist)
	{
		// Appear x is fixed at 0, and the list passed on is the eat list rather than a monster
		// list.
		super(0, x, y, xspeed, yspeed, width, height, mincursor, maxcursor, eatlist);

		m_nAttribute = MONSTER_ATT_MOVE_DOWN_ADD_SPEED;
	}

	/*
	 * 定义移动自身
	 */
	@Override
	public void Move()
	{

	}

	/*
	 * 自身实现
	 */
	@Override
	public void Draw(Canvas canvas, Bitmap pic){}

	/*
	 * 运行变量
	 */
	@Override
	public void run(MaryAttribute Mary, Vector<Object> bricklist)
	{
		HitBar(EveryThing.BAR);
		HitPit();
		Move();	
		HitMary(Mary);
	}

	/*
	 * 碰撞到Mary的判断方法
	 */
	@Override
	public boolean HitMary(MaryAttribute Mary)
	{
		// A cheap horizontal test comes first, in screen coordinates (world x minus BGOFFSET),
		// before any rectangles are built.
		if ((Mary.m_nMaryX + Mary.m_nMaryWidth < m_nX - EveryThing.BGOFFSET) || ((m_nX + m_nWidth - EveryThing.BGOFFSET) < Mary.m_nMaryX))
			return false;
		
		Rect mary = new Rect(Mary.m_nMaryX, Mary.m_nMaryY, Mary.m_nMaryX + Mary.m_nMaryWidth, Mary.m_nMaryY + Mary.m_nMaryHeight);
		Rect mons = new Rect(m_nX - EveryThing.BGOFFSET, m_nY, m_nX + m_nWidth - EveryThing.BGOFFSET, m_nY + m_nHeight);

		if (mary.intersect(mons))
		{
			Delete();
			return true;
		}

		return false;
	}

	/*
	 * 将怪物加入吃怪物的链表
	 */
	public void AddEat(MaryDate date)
	{
		date.m_Eat.addElement(this);
		// Only the item that brings the list to size 1 starts the thread; later items just join
		// the list.
		if (1 == date.m_Eat.size())
			date.CreateEatThread();
	}

	/*
	 * 在X方向不碰的处理方法
	 */
	@Override
	public void NotHitOnX(int index)
	{
		m_nX += m_nXspeed;
	}
}
