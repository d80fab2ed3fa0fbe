/*
 * A fire column that stays at a fixed top y while its height shrinks and grows, with a pause at
 * each end. Each frame, run calls Move and then HitMary. If Mary's m_bChangeFireTime is set, run
 * also fixes the pause lengths at 60 and 40 frames. Move changes m_nHeight by FIRE_SPEED, clamps
 * it to m_MinHeight and m_MaxHeight, and counts the pause in m_nNum. Draw cycles m_nState through
 * eight animation frames.
 */
package com.welvavex.Palaariosfdfefphy;

import static com.welvavex.Palaariosfdfefphy.EveryThing.*;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import java.util.Vector;

class MonsterFire extends Monster {
	int m_nState;

	/**
	 * With 50 and m_MaxHeight 90, the height goes 90, 40, 0 (clamped from -10) while shrinking,
	 * and 0, 50, 90 (clamped from 100) while growing.
	 */
	int FIRE_SPEED = 50;
	int m_MaxHeight = 90;
	int m_MinHeight = 0;
	boolean m_nMoveUp;
	/**
	 * m_nNum counts pause frames and is reset to 0 every time the direction flips.
	 */
	int m_nMaxY, m_nNum;
	int m_nUpDelay, m_nDownDelay;

	private static final long serialVersionUID = 1L;

	public MonsterFire(int appearx, int x, int y, int width, int height, int updelay, int downdelay, int maxcursor,
			Vector<Object> monsterlist) {
		super(appearx, x, y, 0, -2, width, height, 0, maxcursor, monsterlist);
		m_nState = 0;
		m_nMoveUp = true;
		m_nMaxY = y;
		m_nNum = 0;
		m_nUpDelay = updelay;
		m_nDownDelay = downdelay;
	}

	public MonsterFire(int appearx, int x, int y, int updelay, int downdelay, int maxcursor, Vector<Object> monsterlist) {
		// Width 20 and height 0: with m_nMoveUp true, the fire first waits m_nUpDelay frames at
		// height 0 before growing.
		super(appearx, x, y, 0, -2, 20, 0, 0, maxcursor,monsterlist);
		m_nState = 0;
		m_nMoveUp = true;
		m_nMaxY = y;
		m_nNum = 0;
		m_nUpDelay = updelay;
		m_nDownDelay = downdelay;
	}

	public MonsterFire(MonsterFire n) {
		super(n);

		m_nState = n.m_nState;
		m_nMoveUp = n.m_nMoveUp;
		m_nMaxY = n.m_nMaxY;
		m_nNum = n.m_nNum;
		m_nUpDelay = n.m_nUpDelay;
		m_nDownDelay = n.m_nDownDelay;
		// The height limits are copied too, so a copy of a subclass keeps the m_MaxHeight that the
		// subclass set.
		m_MaxHeight = n.m_MaxHeight;
		m_MinHeight = n.m_MinHeight;
	}

	public void Draw(Canvas canvas, Bitmap pic) {
		// Nothing is drawn at a height of 0 or 1, but the animation counter below still advances.
		if (m_nHeight > 1) {
			if (m_nState < 4) {
				// The last argument grows by as much as the height shrinks: with m_MaxHeight 90
				// and height 40 it is 640.
				MaryView.drawImage(canvas, pic, m_nX - BGOFFSET, m_nY, m_nWidth, m_nHeight, 138, 590 + m_MaxHeight - m_nHeight);
			} else {
				int height = 0;
				if ((97 - m_nHeight) > 0) {
					// Clamped at 0: height 90 gives 7, height 40 gives 57, and any height of 97 or
					// more gives 0.
					height = 97 - m_nHeight;
				}
				MaryView.drawImage(canvas, pic, m_nX - BGOFFSET, m_nY, m_nWidth, m_nHeight, 341, 675 + height);
			}
		}
		// The post-increment compares the old value, so m_nState runs 0 to 7 and then wraps. That
		// gives four frames from each of the two regions.
		if (7 == (m_nState++)) {
			m_nState = 0;
		}
	}

	public MonsterFire CreateMonster() {
		return new MonsterFire(this);
	}

	public void Move(MaryAttribute Mary) {
		// While m_nMoveUp is true the height shrinks; while it is false the height grows.
		if (m_nMoveUp) {
			if (m_nHeight > m_MinHeight) {
				m_nHeight -= FIRE_SPEED;
				if (m_nHeight < m_MinHeight)
					m_nHeight = m_MinHeight;
			} else if (m_nNum < m_nUpDelay) {
				m_nNum++;
			} else {
				m_nNum = 0;
				m_nMoveUp = false;
			}
		} else {
			if (m_nHeight < m_MaxHeight) {
				m_nHeight += FIRE_SPEED;
				if (m_nHeight > m_MaxHeight)
					m_nHeight = m_MaxHeight;
			} else if (m_nNum < m_nDownDelay) {
				m_nNum++;
			} else {
				m_nNum = 0;
				m_nMoveUp = true;
			}
		}
		// The fire is removed once its right edge has scrolled past the left edge of the screen.
		if (m_nX - BGOFFSET + m_nWidth < 0) {
			Delete();
		}
	}

	public void run(MaryAttribute Mary,Vector<Object> bricklist) {
		Move(Mary);
		HitMary(Mary);
		if(Mary.m_bChangeFireTime){
			m_nUpDelay = 60;
			m_nDownDelay = 40;
		}
	}

	public boolean HitMary(MaryAttribute Mary) {
		boolean KilledMary = false;
		// This cheap horizontal overlap test comes first, so the rectangles are built only when
		// Mary is level with the column.
		if (Mary.m_nMaryX + Mary.m_nMaryWidth >= m_nX - BGOFFSET && m_nX + m_nWidth - BGOFFSET >= Mary.m_nMaryX) {
			// A positive m_nSuper skips all damage. A hit sets it to MARY_SUPER_TIME, so a shrunk
			// Mary cannot be hit again right away.
			if (Mary.m_nSuper <= 0 && MARY_CHECKHIT) {
				Rect mary = new Rect(Mary.m_nMaryX, Mary.m_nMaryY, Mary.m_nMaryX + Mary.m_nMaryWidth, Mary.m_nMaryY + Mary.m_nMaryHeight);
				Rect mons = new Rect(m_nX - BGOFFSET, m_nY, m_nX + m_nWidth - BGOFFSET, m_nY + m_nHeight);
				if (mary.intersect(mons)) {
					Log.d("MY_LOG", "mary hit fire state=" + Mary.m_nMaryState);
					if (Mary.m_nMaryState > 0) {
						Mary.SetSmallMaryAtt();
						Mary.m_nSuper = MaryAttribute.MARY_SUPER_TIME;
					} else {
						KillMary();
						KilledMary = true;
					}
				}
			}
		}
		// True only when KillMary was called. A hit that only shrinks Mary returns false.
		return KilledMary;
	}

	/**
	 * Empty body: calling this leaves the fire unchanged.
	 */
	public void BeforDie() {
		
	}

	/**
	 * Empty body: a bullet hit leaves the fire unchanged.
	 */
	public void HitedByBullet() {
	}

}
