/*
 * Implements platforms that fall together by group. StartMove scans EveryThing.BAR from Mary's map
 * cursor, records the first and last index of bars in the same group, and marks them as moving. A
 * moving bar's Draw then calls BarMove, which lowers the whole group and may carry Mary. Once the
 * bar is below the screen height, the recorded range is set to type 0; ResetInfo restores the
 * start position, the type and the unset range.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 跌落的平台
 */
class BarFallDown extends Bar {

	private static final long serialVersionUID = 1L;

	public static final int BAR_FALL_DOWN_SPEED = 1;

	int m_nGroup; // 平台组别

	int m_nState; // 平台状态
	// ---------------- 0:shine  1:stone  2:special  3:gold----------------

	int m_nMinCursor; // 同组平台在 BAR 中的最小下标
	int m_nMaxCursor; // 同组平台在 BAR 中的最大下标

	boolean m_bMoveing; // 平台是否下落
	MaryDate m_MaryDate = null;
	boolean m_bMoveMary = false;

	int m_nIniX; // 初始X坐标
	int m_nIniY; // 初始Y坐标

	int m_nI; // 主循环中第几圈
	boolean m_bFallDown;
	
	/**
	 * 初始化跌落平台
	 * 
	 * @param x  跌落平台左上角的 X坐标
	 * @param y  跌落平台左上角的 Y坐标
	 * @param group  平台组别(用来标识, 一同跌落的平台)
	 * @param state  平台状态 --> 0: 黄色问号  1: 石头  2: 特殊  3: 金币
	 */
	public BarFallDown(int x, int y, int group, int state) {
		// MARY_BAR_TYPE_CAN_MOVE marks a falling bar. BarMove and StartMove cast BAR entries to
		// BarFallDown only on this type.
		super(x, y, EveryThing.MARY_BAR_TYPE_CAN_MOVE);
		m_nGroup = group;
		m_nState = state;
		m_nMinCursor = -1;
		m_nMaxCursor = -1;
		m_bMoveing = false;
		m_nIniX = x;
		m_nIniY = y;
		m_bFallDown = true;
	}

	public void Draw(Canvas canvas, Bitmap pic) {
		// Falling is driven by drawing, so the group moves one step for each Draw call on the bar
		// that holds the range.
		if (m_bMoveing)
			BarMove();

		switch (m_nState) {
		case 0:// 亮块
			MaryView.drawImage(canvas, pic, x - EveryThing.BGOFFSET, y - 3, 20, 19, 1, 708);
			break;
		case 1:// 石头块
			MaryView.drawImage(canvas, pic, x - EveryThing.BGOFFSET, y - 3, 20, 19, 23, 708);
			break;
		case 2:// 特殊块
			MaryView.drawImage(canvas, pic, x - EveryThing.BGOFFSET, y - 3, 20, 19, 65, 729);
			break;
		case 3:
			MaryView.drawImage(canvas, pic, x - EveryThing.BGOFFSET, y, 20, 20, 312, 222);
		}
	}

	public void BarMove() {

		// Only the bar StartMove was called on gets a range, so other group members return here
		// and the group is not moved once per member.
		if (-1 == m_nMinCursor || -1 == m_nMaxCursor || (EveryThing.PAUSE == false))
			return;

		int EndCursor = m_nMaxCursor + 1;
		if (y <= EveryThing.SCREEN_HEIGHT) {// 不超出屏幕
			for (int i = m_nMinCursor; i < EndCursor; i++) {
				if (EveryThing.MARY_BAR_TYPE_CAN_MOVE == EveryThing.BAR[i].type
						&& ((BarFallDown) EveryThing.BAR[i]).m_nGroup == m_nGroup)// 相同分组
					EveryThing.BAR[i].y += BAR_FALL_DOWN_SPEED;
			}

			// Mary is carried only while m_nMaryUp is 1. If her bottom passes FLAT_Y, she either
			// falls into a pit or is placed on FLAT_Y and released.
			if (m_bMoveMary && 1 == m_MaryDate.m_MaryAtt.m_nMaryUp) {
				m_MaryDate.m_MaryAtt.m_nMaryY += BAR_FALL_DOWN_SPEED;
				if ((m_MaryDate.m_MaryAtt.m_nMaryY + m_MaryDate.m_MaryAtt.m_nMaryHeight) > EveryThing.FLAT_Y) {// 穿万丈深渊
					if (m_MaryDate.FallInPit(m_MaryDate.m_MaryAtt.m_nMaryX,
							m_MaryDate.m_MaryAtt.m_nMaryY, m_MaryDate.m_MaryAtt.m_nMaryWidth, m_MaryDate.m_MaryAtt.m_nMaryHeight))
						m_MaryDate.AfterFallInPit();
					else {
						m_MaryDate.m_MaryAtt.m_nMaryY = EveryThing.FLAT_Y
								- m_MaryDate.m_MaryAtt.m_nMaryHeight;
						m_bMoveMary = false;
					}
				}
			} else
				m_bMoveMary = false;
		} else {
			// Once the bar is off screen, each index in the recorded range is set to type 0;
			// ResetInfo later restores the type from m_nChangeType.
			for (int i = m_nMinCursor; i < EndCursor; i++) {
				EveryThing.BAR[i].type = 0;
			}
		}
	}

	public void StartMove(MaryDate mary, int CurI) {
		// A repeat call only re-enables carrying Mary; the range and m_MaryDate from the first
		// call are kept.
		if (m_bMoveing) {
			if (!m_bMoveMary)
				m_bMoveMary = true;
		} else {
			m_bMoveMary = true;
			m_MaryDate = mary;
			for (int i = m_MaryDate.m_nMapCursor; i < EveryThing.BAR.length; i++) {
				if (EveryThing.MARY_BAR_TYPE_CAN_MOVE == EveryThing.BAR[i].type
						&& ((BarFallDown) EveryThing.BAR[i]).m_nGroup == m_nGroup) {
					if (-1 == m_nMinCursor) {
						m_nMinCursor = i;
					}
					m_nMaxCursor = i;
					((BarFallDown) EveryThing.BAR[i]).m_bMoveing = true;
					((BarFallDown) EveryThing.BAR[i]).m_nI = CurI;
				}
			}
		}
	}

	@Override
	public void ResetInfo() {
		super.ResetInfo();
		m_bMoveing = false;
		m_nMinCursor = -1;
		m_nMaxCursor = -1;
		x = m_nIniX;
		y = m_nIniY;
		m_MaryDate = null;
	}

}
