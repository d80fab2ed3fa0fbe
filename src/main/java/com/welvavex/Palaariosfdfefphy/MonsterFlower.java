/*
 * A plant that rises out of and sinks below the line y = m_nMaxY, one pixel per frame. Its height
 * is the part above that line, clamped to 0 through m_MaxHeight. Each frame, run calls Move and
 * then HitMary. Move also sets m_nXspeed to -1 or 1 toward Mary, but only to choose the facing in
 * Draw; the plant's x never changes. Touching the plant shrinks or kills Mary, unless her star
 * time is running, in which case the plant is deleted. A bullet deletes the plant when more than 3
 * pixels of it show.
 */
package com.welvavex.Palaariosfdfefphy;

import static com.welvavex.Palaariosfdfefphy.EveryThing.*;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.Vector;

class MonsterFlower extends Monster {
	int m_nState;

	final int m_MaxHeight = 32;
	boolean m_nMoveUp;
	/**
	 * The baseline y passed to the constructor. The plant's top moves between this minus
	 * m_MaxHeight and this plus 20.
	 */
	int m_nMaxY;

	private static final long serialVersionUID = 1L;

	public MonsterFlower(int appearx, int x, int y, int maxcursor, Vector<Object> monsterlist) {
		// Starts with height 0 and speed 0. A zero speed is not negative, so Draw uses m_Backwards
		// until Move first sets a direction.
		super(appearx, x, y, 0, -2, 26, 0, 0, maxcursor,monsterlist);
		m_nState = 0;
		m_nMoveUp = true;
		m_nMaxY = y;
	}
	
	public MonsterFlower(MonsterFlower n) {
		super(n);
		
		m_nState = n.m_nState;
		m_nMoveUp = n.m_nMoveUp;
		m_nMaxY = n.m_nMaxY;
	}

	public void Draw(Canvas canvas, Bitmap pic) {
		// States 6 and above fall to the empty default, but Move wraps m_nState after 5, so the
		// switch only sees 0-5.
		if (m_nHeight > 1 && m_nHeight <= m_MaxHeight) {
			Matrix matrix = new Matrix();
			if (m_nXspeed < 0)
				matrix.setValues(MaryView.m_Forword);
			else
				matrix.setValues(MaryView.m_Backwards);
			Bitmap templatebit;
			switch (m_nState) {
			case 0:
			case 1:
			case 2:
				templatebit = Bitmap.createBitmap(pic, 49, 2, m_nWidth, m_nHeight, matrix, true);
				MaryView.drawImage(canvas, templatebit, m_nX - BGOFFSET, m_nY);
				break;
			case 3:
			case 4:
			case 5:
				templatebit = Bitmap.createBitmap(pic, 228, 357, m_nWidth, m_nHeight, matrix, true);
				MaryView.drawImage(canvas, templatebit, m_nX - BGOFFSET, m_nY);
				break;
			default:
				break;
			}
		}
	}

	public MonsterFlower CreateMonster() {
		return new MonsterFlower(this);
	}
	public void Move(MaryAttribute Mary) {
		if (Mary.m_nMaryX + Mary.m_nMaryWidth < m_nX - BGOFFSET) {
			m_nXspeed = -1;
		} else if (m_nX + m_nWidth - BGOFFSET < Mary.m_nMaryX) {
			m_nXspeed = 1;
		}
		if (m_nMoveUp) {
			if (m_nY > m_nMaxY - m_MaxHeight) {
				m_nY--;
			} else {
				m_nMoveUp = false;
			}
		} else {
			// Example with m_nMaxY 300: the top rises to 268, where the height is 32, then sinks
			// to 320. The height is 0 from y 300 down to 320, so each cycle includes 20 frames
			// fully hidden.
			if (m_nY < m_nMaxY + 20) {
				m_nY++;
			} else {
				m_nMoveUp = true;
			}
		}
		m_nHeight = m_nMaxY - m_nY;
		if (m_nHeight < 0)
			m_nHeight = 0;
		else if (m_nHeight > m_MaxHeight) {
			m_nHeight = m_MaxHeight;
		}
		if (m_nX - BGOFFSET + m_nWidth < 0) {
			Delete();
		}
		// Counts 0 to 5 and wraps, giving three frames from each sprite region in Draw.
		if (m_nState < 5) {
			m_nState++;
		} else {
			m_nState = 0;
		}
	}

	public void run(MaryAttribute Mary,Vector<Object> bricklist) {
		Move(Mary);
		HitMary(Mary);
	}

	public boolean HitMary(MaryAttribute Mary) {
		boolean KilledMary = false;
		if (Mary.m_nSuper <= 0 && MARY_CHECKHIT) {
			if (Mary.m_nMaryX + Mary.m_nMaryWidth >= m_nX - BGOFFSET && m_nX + m_nWidth - BGOFFSET >= Mary.m_nMaryX) {
				Rect mary = new Rect(Mary.m_nMaryX, Mary.m_nMaryY,
										Mary.m_nMaryX + Mary.m_nMaryWidth, Mary.m_nMaryY + Mary.m_nMaryHeight);  
		        Rect mons = new Rect(m_nX - BGOFFSET, m_nY, m_nX + m_nWidth - BGOFFSET, m_nY + m_nHeight);  
				if (mary.intersect(mons)) {
					// With star time running, touching the plant deletes it without harming Mary,
					// and false is returned.
					if(Mary.m_nStarTime <= 0){
						if (Mary.m_nMaryState > 0) {
							Mary.SetSmallMaryAtt();
							Mary.m_nSuper = MaryAttribute.MARY_SUPER_TIME;
						} else {
							KillMary();
							KilledMary = true;
						}
					}else{
						BeforDie();
					}
				}
			}
		}
		return KilledMary;
	}

	public void BeforDie() {
		Delete();
	}

	public void HitedByBullet() {
		// A plant showing 3 pixels or less ignores bullets.
		if(m_nHeight > 3){
		BeforDie();
		}
	}

}
