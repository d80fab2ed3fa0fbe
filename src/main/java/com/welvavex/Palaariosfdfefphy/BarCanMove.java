/*
 * Platform whose Draw ignores m_nState: the default branch draws one fixed sprite region for every
 * state, offset horizontally by EveryThing.BGOFFSET.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

class BarCanMove extends Bar {

	private static final long serialVersionUID = 1L;
	
	int m_nState;
	int m_nDrawState;

	public BarCanMove(int x, int y, int type, int state) {
		super(x, y, type);
		m_nState = state;
	}

	public void Draw(Canvas canvas, Bitmap pic) {
		switch (m_nState) {
		default:
			MaryView.drawImage(canvas, pic, x - EveryThing.BGOFFSET, y, 20, 15, 303, 587);
		}
	}

}
