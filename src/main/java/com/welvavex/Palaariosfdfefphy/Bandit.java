/*
 * Defines an enemy drawn from one of two sprite frames chosen by state and direction. Any hit from
 * Mary returns true, and touching her ends in KillMary. CreateMonster copies it through the copy
 * constructor.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.Vector;

class Bandit extends Mushroom {

	private static final long serialVersionUID = 1L;

	public Bandit(int appearx, int x, int y, int xspeed, int yspeed,
			int mincursor, int maxcursor, Vector<Object> monsterlist,
			int attribute) {
		super(appearx, x, y, xspeed, yspeed, 29, 40,
				mincursor, maxcursor, monsterlist,attribute );
	}

	public Bandit(Bandit n) {
		super(n);
	}

	@Override
	public void Draw(Canvas canvas, Bitmap pic) {
		Matrix matrix = new Matrix();
		// A negative X speed picks m_Forword, and a zero or positive speed picks m_Backwards, so
		// the frame flips with the direction of travel.
		if (m_nXspeed < 0)
			matrix.setValues(MaryView.m_Forword);
		else
			matrix.setValues(MaryView.m_Backwards);

		Bitmap b;
		// States 0–3 crop a fixed 27-pixel width and states 4–7 use m_nWidth; any other state
		// draws nothing.
		switch (m_nState) {
		case 0:
		case 1:
		case 2:
		case 3:
			b = Bitmap.createBitmap(pic, 241, 922, 27, m_nHeight,
					matrix, true);
			MaryView.drawImage(canvas, b, m_nX - EveryThing.BGOFFSET, m_nY);
			break;

		case 4:
		case 5:
		case 6:
		case 7:
			b = Bitmap.createBitmap(pic, 271, 922,
					m_nWidth, m_nHeight, matrix, true);
			MaryView.drawImage(canvas, b, m_nX - EveryThing.BGOFFSET, m_nY);
			break;

		}
	}
	
	@Override
	public Bandit CreateMonster() {
		return new Bandit(this);
	}

	@Override
	public boolean HitedByMary(MaryAttribute Mary, Rect OverRect, Rect MonsterRect) {
		return true;
	}
	
	@Override
	public boolean AfterHitMary(MaryAttribute Mary) {
		KillMary();
		return true;
	}

}
