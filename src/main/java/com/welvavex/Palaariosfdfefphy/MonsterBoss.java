/*
 * Defines a boss that paces between two x limits, jumps on a fixed period and fires from a pool of
 * four bullets. It reuses the base collision pipeline and then runs its active bullets. m_nState
 * cycles from 0 to 15 and drives both the animation frames and the ticks on which contact with
 * Mary is checked. Draw is always called because IfDraw returns true, so bullets are drawn even
 * when the boss is off screen.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import java.util.Vector;

class MonsterBoss extends Monster{

	private static final long serialVersionUID = 1L;
	/**
	 * A fixed pool of four bullets; BossShot reuses the first one whose state is false.
	 */
	BossBullet m_Bullet[] = new BossBullet[]{(new BossBullet()),(new BossBullet()),
			(new BossBullet()),(new BossBullet())};
	final int m_nMinX = 2880,m_nMaxX = 3020;
	final int m_nMaxJumpTime = 50;
	final int m_nMaxJumpSpeed = -9;
	final int m_nMaxShotTime = 70;
	int m_nShotTime = 20,m_nJumpTime = 0,m_nState = 0;

	/**
	 * Assigns the array reference, so a copy shares its bullets with the original.
	 */
	public MonsterBoss(MonsterBoss n)
	{
		super(n);
		m_nAttribute = n.m_nAttribute;
		m_nState = n.m_nState;
		m_Bullet = n.m_Bullet;
	}
	
	public MonsterBoss(Vector<Object> monsterlist) 
	{
		super(2480,2880 + 50,170,1,0,120,70,149,175,monsterlist);
		
		m_nAttribute = Mushroom.MONSTER_ATT_MEET_PIT_DIE | Mushroom.MONSTER_ATT_MOVE_DOWN_ADD_SPEED;
	}
	
	public MonsterBoss CreateMonster()
	{
		return new MonsterBoss(this);
	}
	
	public boolean IfDraw()
	{
		return true;
	}
	
	/**
	 * If all four bullets are active, no shot is fired on this tick.
	 */
	private void BossShot()
	{
		Log.d("MY_LOG", "boss shot");
		int i;
		for(i = 0;i<m_Bullet.length;i++)
		{
			if(!m_Bullet[i].GetMonsterState())
			{
				m_Bullet[i].InitBullet(m_nX - 43,m_nY+35, -2);
				break;
			}
		}
	}
	
	public void run(MaryAttribute Mary,Vector<Object> bricklist) //怪物移动线程
	{
		super.run(Mary, bricklist);
		RunBullet(Mary);
		
    }  
	
	private void RunBullet(MaryAttribute Mary)
	{
		int i;
		for(i = 0;i<m_Bullet.length;i++)
		{
			if(m_Bullet[i].GetMonsterState())
				m_Bullet[i].run(Mary);
		}
	}
	
	public void Draw(Canvas canvas,Bitmap pic)
	{
		if(m_nX - EveryThing.BGOFFSET + m_nWidth > 0&&m_nX - EveryThing.BGOFFSET<EveryThing.SCREEN_WIDTH)
		{
			if(m_nState<4)
				MaryView.drawImage(canvas, pic, 
						m_nX - EveryThing.BGOFFSET, m_nY, 
						120, 70, 
						1, 788);
			else if(m_nState<8)
				MaryView.drawImage(canvas, pic, 
						m_nX - EveryThing.BGOFFSET, m_nY + 9, 
						118, 63, 
						123, 788);
			else if(m_nState<12)
				MaryView.drawImage(canvas, pic, 
						m_nX - EveryThing.BGOFFSET, m_nY, 
						120, 70, 
						1, 859);
			else if(m_nState<16)
				MaryView.drawImage(canvas, pic, 
						m_nX - EveryThing.BGOFFSET, m_nY + 9, 
						118, 63, 
						242, 788);
		}
		int i;
		for(i = 0;i<m_Bullet.length;i++)
		{
			if(m_Bullet[i].GetMonsterState())
				m_Bullet[i].Draw(canvas,pic);
		}
	}
	
	public void Move()//怪物移动
	{ 
		if(m_nX<m_nMinX||m_nX>m_nMaxX)
			m_nXspeed = -m_nXspeed;
		// The counter starts at 0, so the first tick jumps; after that, a jump at speed -9 happens
		// every 51 ticks.
		if(m_nJumpTime-- == 0)
		{
			m_nJumpTime = m_nMaxJumpTime;
			m_nYspeed = m_nMaxJumpSpeed;
		}
		// The post-decrement fires once the counter has gone below zero. Starting from 20, the
		// first shot comes on the 22nd tick, and each later shot comes 72 ticks after the one
		// before.
		if(m_nShotTime-->=0)
		{}
		else
		{
			m_nShotTime = m_nMaxShotTime;
			BossShot();
		}
		// Four frames of four states each are used in Draw; states of 16 or more draw no body.
		if(m_nState<15)
			m_nState++;
		else
			m_nState = 0;
	}
	
	@Override
	public boolean HitedByMary(MaryAttribute Mary, Rect OverRect, Rect MonsterRect)
	{
		return true;
	}
	
	@Override
	void FallOnFlat()//落到平面上
	{
		// A state above 17, such as the 28 set by BeforDie, lets the boss keep moving by its
		// vertical speed instead of being snapped onto the ground.
		if(m_nState>17)
		{
			m_nY += m_nYspeed;
		}
		else
		{
			m_nYspeed = 0;
			m_nY = EveryThing.FLAT_Y - m_nHeight;
		}
		m_nX += m_nXspeed;
	}
	
	@Override
	public boolean HitMary(MaryAttribute Mary)//判断怪物和mary是否碰撞
	{
		Rect MonsterRect;
		Rect MaryRect;
		// Unlike the base check, Mary's super timer and star time are not consulted, and any
		// overlap kills her.
		if (1<m_nState)//只在状态0和1时检测碰撞
		{
			return false;
		}
		
		if(!EveryThing.MARY_CHECKHIT)return false;
		
		if ((Mary.m_nMaryX + Mary.m_nMaryWidth < m_nX - EveryThing.BGOFFSET) || (m_nX + m_nWidth - EveryThing.BGOFFSET < Mary.m_nMaryX))
		{//x方向没有重叠
			return false;
		}
     
		MaryRect = new Rect(Mary.m_nMaryX, Mary.m_nMaryY, Mary.m_nMaryX + Mary.m_nMaryWidth, Mary.m_nMaryY + Mary.m_nMaryHeight);
		MonsterRect = new Rect(m_nX - EveryThing.BGOFFSET, m_nY, m_nX + m_nWidth - EveryThing.BGOFFSET, m_nY + m_nHeight);
		if (MaryRect.intersect(MonsterRect))
		{//出现碰撞
			KillMary();
			return true;
		}
		return false;
	}
	
	public void BeforDie()//准备死前的动画
	{
		m_nYspeed = -7;
		m_nState = 28;
	}
	
	public void HitedByBullet()
	{}
}
