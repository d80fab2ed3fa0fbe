/*
 * A Bar with a spring state counter that ResetInfo returns to 0 after the base reset.
 */
package com.welvavex.Palaariosfdfefphy;

/*
 * 会弹跳的bar方块
 * 
 */
class BarSpring extends Bar
{
	private static final long serialVersionUID = 1L;
	int m_nState = 0;	// 弹簧的状态

	public BarSpring(int x, int y, int type)
	{
		super(x, y, type);
	}
	
	@Override
	public void ResetInfo()
	{
		super.ResetInfo();
		m_nState = 0;
	}
}
