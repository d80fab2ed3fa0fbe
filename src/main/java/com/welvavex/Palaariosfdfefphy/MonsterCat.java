/*
 * A monster that walks, turns toward Mary and now and then drops an Urchin into the shared monster
 * list. Each frame, run calls Move, then HitMary, then deletes the cat once BGOFFSET passes the x
 * of the BAR entry at m_nMaxCursor. Move turns the cat on a countdown in m_nDelay and spawns
 * Urchins on a second countdown in m_nBulletTime. IfCanCreateBullet holds a spawn back while
 * another monster is close. Draw picks a sprite region from m_nState and mirrors it by the sign of
 * m_nXspeed.
 */
package com.welvavex.Palaariosfdfefphy;

import static com.welvavex.Palaariosfdfefphy.EveryThing.*;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Vector;

class MonsterCat extends Mushroom {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts at 0, so the first turn toward Mary happens on the second Move call, when the value
	 * has dropped to -1.
	 */
	int m_nDelay = 0;
	final int m_MaxBulletTime = 100;
	/**
	 * Counts down once per Move; a spawn is possible once it is negative.
	 */
	int m_nBulletTime;
	public MonsterCat(int appearx, int x, int y, int xspeed, int yspeed, int mincursor, int maxcursor,
			Vector<Object> monsterlist, int attribute) {
		super(appearx, x, y, xspeed, yspeed, 40, 45, mincursor, maxcursor, monsterlist, attribute);
		
		m_nShotHeight = 39;
		
		// With 80 here, the earliest spawn is on the 81st Move call; after each spawn the wait is
		// m_MaxBulletTime, so 101 calls.
		m_nBulletTime = 80;
	}
	
	public MonsterCat(MonsterCat n) {
		super(n);
		
		// m_nDelay is not copied, so a copy starts its turn countdown from 0.
		m_nBulletTime = n.m_nBulletTime;
	}
	
	public void Draw(Canvas canvas, Bitmap pic) {
		Matrix matrix = new Matrix();
		if (m_nXspeed < 0) {
			matrix.setValues(MaryView.m_Forword);
		} else {
			matrix.setValues(MaryView.m_Backwards);
		}
		Bitmap templatebit;
		switch (m_nState) {
		case 0:
		case 1:
		case 2:
		case 3:
			// States 0-3 cut a fixed 48-pixel-tall region even though m_nHeight is 45.
			templatebit = Bitmap.createBitmap(pic, 81, 444, m_nWidth, 48, matrix, true);
			MaryView.drawImage(canvas, templatebit, m_nX - BGOFFSET, m_nY);
			break;
		case 4:
		case 5:
		case 6:
		case 7:
			templatebit = Bitmap.createBitmap(pic, 123, 444, m_nWidth, m_nHeight, matrix, true);
			MaryView.drawImage(canvas, templatebit, m_nX - BGOFFSET, m_nY + 2);
			break;
		default:
			if (m_nState < 18) {
				templatebit = Bitmap.createBitmap(pic, 1, 497, 40, 39, matrix, true);
				MaryView.drawImage(canvas, templatebit, m_nX - BGOFFSET, m_nY + 6);
			} else {
				// setRotate replaces the mirror values set above, so the rotated frame looks the
				// same whichever way the cat was moving.
				matrix.setRotate(180);
				templatebit = Bitmap.createBitmap(pic, 123, 444, m_nWidth, m_nHeight, matrix, true);
				MaryView.drawImage(canvas, templatebit, m_nX - BGOFFSET, m_nY);
			}
			break;
		}

	}

	public void run(MaryAttribute Mary,Vector<Object> bricklist) {
		Move(Mary);
		HitMary(Mary);
		if (BGOFFSET > BAR[m_nMaxCursor].x) {
			Delete();
		}
	}
	
	public void Move(MaryAttribute Mary) {
		super.Move();
		// every 20 frames turn towards Mary
		if(m_nDelay < 0){
			// Mary's x is compared with the cat's on-screen x, which is the world x minus
			// BGOFFSET; the 40 shifts the point where the cat switches direction.
			if(Mary.m_nMaryX + 40 > m_nX - BGOFFSET){
				m_nXspeed = GetSpeed();
			}else{
				m_nXspeed = -GetSpeed();
			}
			// After this reset the check fires again 21 calls later, when the value is back at -1.
			m_nDelay = 20;
		}
		m_nDelay--;
		m_nX += m_nXspeed;
		m_nY += m_nYspeed;
		m_nBulletTime--;
		if(m_nBulletTime < 0 && IfCanCreateBullet()){
			m_Monster.addElement(new Urchin(0,m_nX,m_nY+m_nHeight+3,1,0,m_nMinCursor,m_nMaxCursor, m_Monster, MONSTER_ATT_MEET_PIT_DIE));
			// The timer is reset only when a spawn happens, so a spawn that IfCanCreateBullet
			// blocks is tried again on every following frame.
			m_nBulletTime = m_MaxBulletTime;
		}
	}

	// no bullet while another monster is within 100 pixels
	boolean IfCanCreateBullet(){
		for(int i = 0; i < m_Monster.size(); i++){
			Monster mons = (Monster) m_Monster.get(i);
			// Example with the cat at x=500 and width 40: a monster on the right at x=620 blocks a
			// spawn (620 < 640), but one at 650 does not. A monster on the left at x=380 with
			// width 30 blocks it (380+30+100 = 510 > 500). A monster at exactly the same x,
			// including this cat if it is in the list, matches neither test.
			if(mons.m_nX < m_nX && mons.m_nX + mons.m_nWidth + 100 > m_nX ||
					mons.m_nX > m_nX && mons.m_nX < m_nX + m_nWidth + 100){
				return false;
			}
		}
		return true;
	}

	public MonsterCat CreateMonster() {
		return new MonsterCat(this);
	}

	private int GetSpeed() {
		// Returns the size of the current speed, so turning keeps that size; if the speed is 0 the
		// cat never moves sideways.
		return m_nXspeed > 0 ? m_nXspeed : -m_nXspeed;
	}
}
