/*
 * Holds a platform's position and type, plus a static counter that numbers bars as they are built;
 * ResetInfo puts back the type recorded at construction.
 */
package com.welvavex.Palaariosfdfefphy;

import java.io.Serializable;

class Bar implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared across all bars; each parameterised constructor copies it into num and then
	 * increments it, while the no-argument constructor leaves both untouched.
	 */
	public static int number = 0;
	public int num;
	public int x, y;
	public int type;
	public int m_nRightNum = 0;
	public int m_nChangeType;
	public boolean m_bBarOnRight;

	public Bar() {
		x = 0;
		y = 0;
		type = 0;
		m_nChangeType = 0;
		m_bBarOnRight = false;
	}

	public Bar(int x, int y, int type) {
		this.x = x;
		this.y = y;
		this.type = type;
		m_nChangeType = type;
		num = number;
		m_bBarOnRight = false;
		number++;
	}

	public Bar(int x, int y, int type, int rightnum) {
		this.x = x;
		this.y = y;
		this.type = type;
		m_nChangeType = type;
		num = number;
		m_nRightNum = rightnum;
		m_bBarOnRight = false;
		number++;
	}

	public Bar(int x, int y, int type, boolean baronright) {
		this.x = x;
		this.y = y;
		this.type = type;
		m_nChangeType = type;
		num = number;
		m_bBarOnRight = baronright;
		number++;
	}

	public void ResetInfo() {
		type = m_nChangeType;
	}
}
