/*
 * A coin Bar with a bounce flag and counter that other code sets and reads through the accessors.
 * ResetInfo clears both after the base Bar reset, so a reset coin is idle with a count of 0.
 */
package com.welvavex.Palaariosfdfefphy;

/*
 * 显示跳动的金币的类 
 * 
 */
class BarRichMoney extends Bar
{
	private static final long serialVersionUID = 1L;
	private int m_nTime;			// 金币一共会动几下
	boolean m_bStart = false;		// 当前是否在跳动
	
	/**
	 * Every constructor fixes the type to MARY_BAR_TYPE_RICH_MONEY.
	 */
	public BarRichMoney(int x,int y)
	{
		super(x,y,EveryThing.MARY_BAR_TYPE_RICH_MONEY);
	}
	
	public BarRichMoney(int x,int y,int rightnum)
	{
		super(x,y,EveryThing.MARY_BAR_TYPE_RICH_MONEY,rightnum);
	}
	
	public BarRichMoney(int x,int y,boolean baronright)
	{
		super(x,y,EveryThing.MARY_BAR_TYPE_RICH_MONEY,baronright);
	}
	
	public boolean IsStart()
	{
		return m_bStart;
	}
	
	public void SetStart(boolean s)
	{
		m_bStart = s;
	}
	
	public void SetTime(int time)
	{
		m_nTime = time;
	}
	
	public int GetTime()
	{
		return m_nTime;
	}
	
	@Override
	public void ResetInfo()
	{
		super.ResetInfo();
		m_nTime = 0;
		m_bStart = false;
	}
}
