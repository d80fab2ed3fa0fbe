/*
 * Holds a gate's rectangle (position, width, height) and its level number, plus an m_bCreated flag
 * that starts false.
 */
package com.welvavex.Palaariosfdfefphy;

import java.io.Serializable;

/*
 * 一个类似传送门的类
 * 
 */
class BarPassGate implements Serializable
{
	private static final long serialVersionUID = 1L;
	boolean m_bCreated = false;
	int m_nX;
	int m_nY;
	int m_nWidth;	// bar的宽
	int m_nHeight;	// bar的高
	int m_nLevel;	// 当前是第几关

	public BarPassGate(int x,int y,int width,int height,int level)
	{
		m_nX = x;
		m_nY = y;
		m_nWidth = width;
		m_nHeight = height;
		m_nLevel = level;
	}
}
