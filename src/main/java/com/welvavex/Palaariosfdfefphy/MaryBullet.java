/*
 * A thrown bullet that hops along bars and explodes on walls or monsters. While m_nState is 0–3,
 * Draw cycles four spin frames and Move applies speed, decrementing Y speed each step, and checks
 * monsters. A hit sets the state to 7. Move then counts it down to 4 and deletes the bullet, so
 * the explosion shows states 7, 6 and 5, which Draw maps by m_nState % 3 to its three explosion
 * crops.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

class MaryBullet extends Bullet {
	private static final long serialVersionUID = 1L;
	int m_nYinitSpeed;
	MaryBullet(int x, int y, int xspeed,MaryView view) {
		super(x, y, xspeed,-3,9,9,view);
		m_nYinitSpeed=5;
	}

	/**
	 * Setting Y speed to 4 makes the next Move go up, because Move subtracts the speed from m_nY.
	 * A valid bar index also snaps the bottom onto that bar's top.
	 */
	@Override
	void HitOnY(Bar[] bar, int nBar) {
		m_nYspeed=4;
		if(-1!=nBar)
			m_nY=bar[nBar].y-m_nHeight;

	}

	/**
	 * Only a bullet in a normal state starts its explosion; the sound plays either way.
	 */
	@Override
	void HitOnX() {
		if(m_nState<4)
			m_nState=7;
		Monster.MONSTER_MUSIC.PlayMusic(7);
	}

	/**
	 * The bullet thread is created only when this add makes the list size exactly 1.
	 */
	@Override
	void AddBullet() {
		m_View.m_Date.m_MaryBullet.addElement(this);
		if(1==m_View.m_Date.m_MaryBullet.size())
			m_View.m_Date.CreateMaryBulletThread();
	}

	@Override
	public void Draw(Bitmap Pic, Canvas canvas) {
		switch(m_nState)
		{
		case 0:
			MaryView.drawImage(canvas, Pic, m_nX, m_nY,8,8,262,234);
			break;
		case 1:
			MaryView.drawImage(canvas, Pic, m_nX, m_nY,8,8,274,234);
			break;
		case 2:
			MaryView.drawImage(canvas, Pic, m_nX, m_nY,8,8,260,251);
			break;
		case 3:
			MaryView.drawImage(canvas, Pic, m_nX, m_nY,8,8,275,251);
			break;
		default:
			 int nTemp=m_nState%3;
			 if(0==nTemp)
				 MaryView.drawImage(canvas, Pic, m_nX, m_nY,8,8,293,234);
			 else if(1==nTemp)
				 MaryView.drawImage(canvas, Pic, m_nX, m_nY,12,14,138,86);
			 else
				 MaryView.drawImage(canvas, Pic, m_nX, m_nY,16,16,290,247);
			 break;
		}
		// Advances the spin frame 0→1→2→3→0. Exploding states are counted down in Move instead.
		if(m_nState<4)
		{
			if(3==m_nState)
				m_nState=0;
			else
				m_nState++;
		}

	}
	/**
	 * Every intersecting monster is hit in a single pass; the loop does not stop at the first one.
	 */
	void HitMonster()
	{
		Rect BulletRect=new Rect(m_nX,m_nY,m_nX+m_nWidth,m_nY+m_nHeight);
		for (int i = 0; i < m_View.m_Date.m_Monster.size(); i++) {

			Monster mons = (Monster) m_View.m_Date.m_Monster.get(i);
			// Monster x is shifted by BGOFFSET to match the bullet's screen coordinates.
			Rect MonsterRect= new Rect(mons.m_nX-EveryThing.BGOFFSET, mons.m_nY, mons.m_nX+ mons.m_nWidth-EveryThing.BGOFFSET,
					mons.m_nY + mons.m_nHeight);
			if(Rect.intersects(BulletRect, MonsterRect))
			{
				mons.HitedByBullet();
				if(m_nState<4)
					m_nState=7;
				Monster.MONSTER_MUSIC.PlayMusic(7);
			}
		}
	}
	@Override
	void Move() {
		if(m_nX<0||m_nX>EveryThing.SCREEN_WIDTH)
			Delete();
		else
		{
			// States 5–7 only count down, with no movement or hit checks.
			if(m_nState>4)
			{
				m_nState--;
				if(4==m_nState)
				{
					this.Delete();
				}
				
			}
			else
			{
				m_nX+=m_nXspeed;
				m_nY-=m_nYspeed;
				m_nYspeed--;
				HitMonster();
			}

		}
	}
	@Override
	boolean HitBar(Bar[] bar)
	{
		// Exploding bullets skip bar collision entirely.
		if(m_nState<4) //如果为正常状态
			return super.HitBar(bar);
		return false;
	}

}
