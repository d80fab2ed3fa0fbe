/*
 * A Mushroom-based monster that only supplies its size, its sprite frames and a copy constructor
 * for CreateMonster. Draw mirrors the frame by the sign of m_nXspeed and picks it from m_nState.
 * States 0-3 and 4-7 are two walking frames, states 8-16 a 15-pixel-tall flat frame, and higher
 * states the first frame upside down.
 */
package com.welvavex.Palaariosfdfefphy;

import static com.welvavex.Palaariosfdfefphy.EveryThing.*;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Vector;

class MonsterSnake extends Mushroom {

	private static final long serialVersionUID = 1L;

	public MonsterSnake(int appearx, int x, int y, int xspeed, int yspeed, int mincursor, int maxcursor,
			Vector<Object> monsterlist, int attribute) {
		// Size 44x30. Draw cuts the frames 4 pixels wider or narrower than this, and the flat
		// frame is 40 wide.
		super(appearx, x, y, xspeed, yspeed, 44, 30, mincursor, maxcursor, monsterlist, attribute);

		m_nShotHeight = 15;
	}
	
	public MonsterSnake(MonsterSnake  n) {
		super(n);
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
			// This frame is cut 48 pixels wide, but it is drawn at the same x as the narrower
			// ones.
			templatebit = Bitmap.createBitmap(pic, 297, 332, m_nWidth + 4, m_nHeight, matrix, true);
			MaryView.drawImage(canvas, templatebit, m_nX - BGOFFSET, m_nY);
			break;
		case 4:
		case 5:
		case 6:
		case 7:
			templatebit = Bitmap.createBitmap(pic, 351, 332, m_nWidth - 4, m_nHeight + 1, matrix, true);
			MaryView.drawImage(canvas, templatebit, m_nX - BGOFFSET, m_nY);
			break;
		default:
			if (m_nState < 17) {
				templatebit = Bitmap.createBitmap(pic, 359, 365, m_nWidth - 4, 15, matrix, true);
				MaryView.drawImage(canvas, templatebit, m_nX - BGOFFSET, m_nY);
			} else {
				// Rotating drops the mirroring set above, so this frame looks the same for either
				// direction.
				matrix.setRotate(180);
				templatebit = Bitmap.createBitmap(pic, 297, 332, m_nWidth, m_nHeight, matrix, true);
				MaryView.drawImage(canvas, templatebit, m_nX - BGOFFSET, m_nY);
			}
			break;
		}
	}

	/**
	 * Returns a separate instance built by the copy constructor, which only calls Mushroom's copy
	 * constructor.
	 */
	public MonsterSnake CreateMonster() {
		return new MonsterSnake(this);
	}
}
