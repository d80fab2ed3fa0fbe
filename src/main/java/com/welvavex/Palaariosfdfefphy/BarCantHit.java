/*
 * Describes a non-collidable sprite whose size comes from its type and which faces left or right.
 * The constructor stores the top edge by subtracting the height from the given Y. Draw picks the
 * sprite region from the type and the turn flag.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.Serializable;

class BarCantHit implements Serializable {

	private static final long serialVersionUID = 1L;

	int m_nX;
	int m_nY;
	int m_nType;
	int m_nWidth;
	int m_nHeight;
	boolean m_bTurn;

	public BarCantHit(int x, int y, int type) {
		m_nX = x;
		m_nType = type;
		// Types 0 and 1 are both 20x6, type 2 is 18x4, and any other type gets zero size.
		switch (type) {
		case 0:
			m_nWidth = 20;
			m_nHeight = 6;
			break;
		case 1:
			m_nWidth = 20;
			m_nHeight = 6;
			break;
		case 2:
			m_nWidth = 18;
			m_nHeight = 4;
			break;
		default:
			m_nWidth = 0;
			m_nHeight = 0;
			break;
		}
		// For example, type 2 built at y 100 is stored with m_nY 96.
		m_nY = y - m_nHeight;
		m_bTurn = false;
	}

	/**
	 * 初始化不可碰触物
	 * 
	 * @param x
	 *            不可碰触物左上角的 X坐标
	 * @param y
	 *            不可碰触物左上角的 Y坐标
	 * @param type
	 *            不可碰触物类型
	 * @param turn
	 *            方向(false: 向左  true: 向右)  
	 */
	public BarCantHit(int x, int y, int type, boolean turn) {
		this(x, y, type);
		m_bTurn = turn;
	}

	void Draw(Canvas canvas, Bitmap pic) {
		// Types outside 0–2 match no case and are not drawn.
		switch (m_nType) {
		case 0:
			if (m_bTurn) {
				MaryView.drawImage(canvas, pic, m_nX - EveryThing.BGOFFSET, m_nY, m_nWidth, m_nHeight, 237, 248);
			} else {
				MaryView.drawImage(canvas, pic, m_nX - EveryThing.BGOFFSET, m_nY, m_nWidth, m_nHeight, 216, 248);
			}
			break;
		case 1:
			if (m_bTurn) {
				MaryView.drawImage(canvas, pic, m_nX - EveryThing.BGOFFSET, m_nY, m_nWidth, m_nHeight, 237, 255);
			} else {
				MaryView.drawImage(canvas, pic, m_nX - EveryThing.BGOFFSET, m_nY, m_nWidth, m_nHeight, 216, 255);
			}
			break;
		case 2:
			if (m_bTurn) {
				MaryView.drawImage(canvas, pic, m_nX - EveryThing.BGOFFSET, m_nY, m_nWidth, m_nHeight, 283, 225);
			} else {
				MaryView.drawImage(canvas, pic, m_nX - EveryThing.BGOFFSET, m_nY, m_nWidth, m_nHeight, 262, 225);
			}
		}
	}

}
