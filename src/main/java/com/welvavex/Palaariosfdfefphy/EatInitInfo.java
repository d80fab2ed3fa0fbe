/*
 * Holds where a spawn entry applies (a min and max cursor) and which bar it belongs to. GetEat
 * fills one instance from a table by matching the bar number.
 */
package com.welvavex.Palaariosfdfefphy;

import java.io.Serializable;

class EatInitInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	int m_mMincursor,m_nMaxcursor,m_nNum;
	public EatInitInfo()
	{
		m_mMincursor = 0;
		m_nMaxcursor = 0;
		// A number of -1 marks an entry that no lookup has filled.
		m_nNum = -1;
	}
	public EatInitInfo(int mincursor,int maxcursor,int num)
	{
		m_mMincursor = mincursor ;
		m_nMaxcursor = maxcursor ;
		m_nNum = num;
	}
	
	public void GetEat(EatInitInfo[] eat_info,int cur_bar)
	{
		// Makes the bar number relative to the level. Bar 15 with PRE_LEVEL_BAR_COUNT 10 looks up
		// entry 5; if nothing matches, the fields keep their old values.
		int num = cur_bar - EveryThing.PRE_LEVEL_BAR_COUNT;
		for(int ii = 0;ii < eat_info.length;ii ++)
		{
			if(eat_info[ii].m_nNum == num )
			{
				m_mMincursor = eat_info[ii].m_mMincursor;
				m_nMaxcursor = eat_info[ii].m_nMaxcursor;
				m_nNum = eat_info[ii].m_nNum;
				break;
			}
		}
	}
}
