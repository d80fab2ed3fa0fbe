/*
 * A Mushroom-based monster that adds its own size and sprite frames, plus a copy constructor for
 * CreateMonster. It has no movement or collision code of its own. Draw picks a frame from m_nState
 * and mirrors it by direction. States 0-3 and 4-7 are two alternating frames, states 8-16 show a
 * flat 40x16 frame, and higher states show the second frame turned upside down.
 */
package com.welvavex.Palaariosfdfefphy;

import static com.welvavex.Palaariosfdfefphy.EveryThing.*;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Vector;

class MonsterDog extends Mushroom {

	private static final long serialVersionUID = 1L;

	public MonsterDog(int appearx, int x, int y, int xspeed, int yspeed, int mincursor, int maxcursor,
			Vector<Object> monsterlist, int attribute) {
		// Width 41 and height 26 are used by Draw as the size of both walking frames.
		super(appearx, x, y, xspeed, yspeed, 41, 26, mincursor, maxcursor, monsterlist, attribute);

		m_nShotHeight = 14;
	}
	
	public MonsterDog(MonsterDog n) {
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
			templatebit = Bitmap.createBitmap(pic, 187,921, m_nWidth, m_nHeight, matrix,
					true);
			MaryView.drawImage(canvas, templatebit, m_nX - BGOFFSET, m_nY);
			break;
		case 4:
		case 5:
		case 6:
		case 7:
			templatebit = Bitmap.createBitmap(pic, 81, 417, m_nWidth, m_nHeight, matrix,
					true);
			MaryView.drawImage(canvas, templatebit, m_nX - BGOFFSET, m_nY);
			break;
		default: 
			if (m_nState < 17){
				templatebit = Bitmap.createBitmap(pic, 123, 417,40,16, matrix,
						true);
				MaryView.drawImage(canvas, templatebit, m_nX - BGOFFSET, m_nY);
				}else{
					// Rotating replaces the direction mirroring, so the upside-down frame ignores
					// which way the monster was moving.
					matrix.setRotate(180);
					templatebit = Bitmap.createBitmap(pic, 81, 417, m_nWidth, m_nHeight, matrix,
							true);
					MaryView.drawImage(canvas, templatebit, m_nX - BGOFFSET, m_nY);
				}
			break;
		}
	}

	/**
	 * Makes an independent instance through the copy constructor, which passes everything to
	 * Mushroom's copy constructor.
	 */
	public MonsterDog CreateMonster() {
		return new MonsterDog(this);
 	}
}
