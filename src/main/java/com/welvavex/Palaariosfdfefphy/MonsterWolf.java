/*
 * A Mushroom-based monster that provides its size, its sprite frames and a copy constructor used
 * by CreateMonster. Draw picks the frame from m_nState and flips it by the sign of m_nXspeed.
 * States 0-3 show a 28-pixel-wide frame, states 4-7 a full-width one, states 8-16 a 20-pixel-tall
 * flat frame, and higher states the first frame rotated.
 */
package com.welvavex.Palaariosfdfefphy;

import static com.welvavex.Palaariosfdfefphy.EveryThing.*;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Vector;

class MonsterWolf extends Mushroom {

	private static final long serialVersionUID = 1L;

	public MonsterWolf(int appearx, int x, int y, int xspeed, int yspeed, int mincursor, int maxcursor,
			Vector<Object> monsterlist, int attribute) {
		// Width 30 and height 37. Only the 4-7 and 8-16 frames use the full width.
		super(appearx, x, y, xspeed, yspeed, 30, 37, mincursor, maxcursor, monsterlist, attribute);

		m_nShotHeight = 20;
	}

	public MonsterWolf(MonsterWolf n){
		super(n);
	}
	
	public void Draw(Canvas canvas, Bitmap pic) {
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
		case 3:
			// The width is fixed at 28 here instead of m_nWidth.
			templatebit = Bitmap.createBitmap(pic, 300, 33, 28, m_nHeight, matrix, true);
			MaryView.drawImage(canvas, templatebit, m_nX - BGOFFSET, m_nY);
			break;
		case 4:
		case 5:
		case 6:
		case 7:
			templatebit = Bitmap.createBitmap(pic, 329, 33, m_nWidth, m_nHeight, matrix, true);
			MaryView.drawImage(canvas, templatebit, m_nX - BGOFFSET, m_nY);
			break;
		default:
			if (m_nState < 17) {
				templatebit = Bitmap.createBitmap(pic, 369, 50, m_nWidth, 20, matrix, true);
				MaryView.drawImage(canvas, templatebit, m_nX - BGOFFSET, m_nY);
			} else {
				// setRotate overwrites the flip values, so this frame does not depend on
				// direction.
				matrix.setRotate(180);
				templatebit = Bitmap.createBitmap(pic, 300, 33, 28, m_nHeight, matrix, true);
				MaryView.drawImage(canvas, templatebit, m_nX - BGOFFSET, m_nY);
			}
			break;
		}
	}

	/**
	 * Builds a new instance through the copy constructor, which only calls Mushroom's copy
	 * constructor.
	 */
	public MonsterWolf CreateMonster() {
		return new MonsterWolf(this);
	}
}
