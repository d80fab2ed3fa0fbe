/*
 * A narrower, shorter fire column that reuses MonsterFire's movement, pauses and collision
 * unchanged. It is 16 wide, starts at height 0, grows to at most 59, and draws from its own sprite
 * regions with the same eight-frame cycle.
 */
package com.welvavex.Palaariosfdfefphy;

import static com.welvavex.Palaariosfdfefphy.EveryThing.*;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Vector;

class MonsterSmallFire extends MonsterFire {

	private static final long serialVersionUID = 1L;

	public MonsterSmallFire(int appearx, int x, int y,int updelay, int downdelay, int maxcursor, Vector<Object> monsterlist) {
		super(appearx, x, y, 16, 0, updelay, downdelay, maxcursor, monsterlist);
		// Set after the parent constructor, so Move clamps the growth to 59 instead of 90.
		m_MaxHeight = 59;
	}
	
	public MonsterSmallFire(MonsterSmallFire n) {
		super(n);
	}

	public MonsterSmallFire CreateMonster() {
		return new MonsterSmallFire(this);
	}
	
	public void Draw(Canvas canvas, Bitmap pic) {
		if (m_nHeight > 1) {
			if (m_nState < 4) {
				MaryView.drawImage(canvas,
					pic, 
					m_nX - BGOFFSET, m_nY,
					m_nWidth, m_nHeight, 382, 675 + m_MaxHeight - m_nHeight);

			} else {
				// The offset is 52 minus the height, but never below 0: height 30 gives 22, and
				// height 52 or more gives 0.
				int height = 0;
				if ((52 - m_nHeight) > 0){
					height = 52 - m_nHeight;
				}
				MaryView.drawImage(canvas,
					pic,
					m_nX - BGOFFSET, m_nY,
					m_nWidth, m_nHeight, 363, 675 + height);
			}
		}
		// Post-increment: the old value is compared, so states 0-7 repeat.
		if (7 == (m_nState++)) {
			m_nState = 0;
		}
	}
}
