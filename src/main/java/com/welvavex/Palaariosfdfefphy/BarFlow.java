/*
 * A Bar that also keeps an integer state given at construction.
 */
package com.welvavex.Palaariosfdfefphy;

/*
 * 会随着水流动的板块BarFlow
 * 
 */
class BarFlow extends Bar
{
	private static final long serialVersionUID = 1L;
	int m_nState;
	public BarFlow(int x,int y,int type,int state)
	{
		super(x,y,type);
		m_nState = state;
	}
}
