/*
 * Serializable coin that stores where it appears separately from its x,y position.
 */
package com.welvavex.Palaariosfdfefphy;

import java.io.Serializable;

class MoneyCoin implements Serializable{
	private static final long serialVersionUID = 1L;
	int m_nApearX;
	int m_nX;//金币的真正位置。
	int m_nY;
	public MoneyCoin(int apearx,int x,int y)
	{
		m_nApearX=apearx;
		m_nX=x;
		m_nY= y;
	}

}
