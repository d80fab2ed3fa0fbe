/*
 * Moves a platform group sideways. BarMove shifts each bar in EveryThing.BAR from m_nMinCursor to
 * m_nMaxCursor that has the can-move type and this m_nGroup by m_nSpeed. It does so only while
 * both cursors differ from −1 and EveryThing.PAUSE is true.
 */
package com.welvavex.Palaariosfdfefphy;

/*
 * 水平移动的平台
 * 
 */
class BarMovesHori extends BarFallDown
{
	public static final int MOVE_SPEED = 1;	// 水平移动的方块的移动速度为每帧1像素
	private static final long serialVersionUID = 1L;
	
	/*
	 * 存储的是跟改方块相联的方块的移动范围
	 * 所以旁边的方块在两个m_nMinX和m_nMaxX之间移动
	 * */
	int m_nMinX;
	int m_nMaxX;
	int m_nSpeed;	// 平移速度
	
	public BarMovesHori(int x,int y,int group,int state,int minx,int maxx)
	{
		super(x,y,group,state);
		
		// 先预置不下落
		m_bFallDown = false;
		m_nMinX = minx;
		m_nMaxX = maxx;
		m_nSpeed = MOVE_SPEED;
		m_nI = 0;
	}
	
	// 使哈美玉可以移动
	public void MakeMaryCanMove()
	{
		((BarFallDown)EveryThing.BAR[m_nI]).m_bMoveMary = true;
	}
	
	@Override
	public void BarMove() 
	{
		if(-1 != m_nMinCursor && -1 != m_nMaxCursor	&& EveryThing.PAUSE)
		{
			// 如果当前在移动，就需要使方块一直移动
			int max = m_nMaxCursor + 1;
			// The test uses the bar at m_nMinCursor and flips only after a bound is passed: with
			// m_nMinX 100, x 99 switches the speed to +1.
			if(EveryThing.BAR[m_nMinCursor].x < m_nMinX)
				m_nSpeed = MOVE_SPEED;
			else if(EveryThing.BAR[m_nMinCursor].x > m_nMaxX)
				m_nSpeed = -MOVE_SPEED;
		
			for(int i = m_nMinCursor; i < max; i++)
			{
				/* 
				 * 如果是当前判断到的方块为水平移动类型
				 * 并且跟当前方块是同一组的，则移动当前的方块
				 */
				if(EveryThing.MARY_BAR_TYPE_CAN_MOVE == EveryThing.BAR[i].type && ((BarFallDown)EveryThing.BAR[i]).m_nGroup == m_nGroup)
				{
					EveryThing.BAR[i].x += m_nSpeed;
				}
			}
			// Mary rides along only while m_bMoveMary is set and m_nMaryUp is 1; otherwise the
			// flag is cleared.
			if(m_bMoveMary && 1 == m_MaryDate.m_MaryAtt.m_nMaryUp)
				m_MaryDate.m_MaryAtt.m_nMaryX += m_nSpeed;
			else
				m_bMoveMary = false;
		}
	}

	@Override
	public void StartMove(MaryDate mary,int CurI)
	{
		super.StartMove(mary,CurI);
		m_bMoveMary = false;
	}	
}
