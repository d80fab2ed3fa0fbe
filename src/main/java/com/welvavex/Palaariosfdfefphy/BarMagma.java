/*
 * Draws an 80×40 magma pool and skips it once it scrolls fully off screen. Pools built with
 * changestate true advance a frame counter on each draw, cycling through three images.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.Serializable;

/*
 * BarMagma 岩浆类
 * 地上可能有一些坑，走着走着无边的岩浆就会冲出来
 * 
 */
class BarMagma implements Serializable
{
	private static final long serialVersionUID = 1L;
	int m_nX;
	int m_nY;
	/**
	 * Static, so every BarMagma shares one counter: each visible changing pool advances it once
	 * per draw, and a non-changing pool shows whatever frame the shared value selects.
	 */
	static int m_nState = 0;	// 岩浆的状态类型
	boolean m_bChangeState;		// 是否会明灭的岩浆流

	public BarMagma(int x,int y)
	{
		m_nX = x;
		m_nY = y;
		m_bChangeState = false;
	}

	//这里可以更改岩浆的明灭状态
	public BarMagma(int x,int y,boolean changestate)
	{
		m_nX = x;
		m_nY = y;
		m_bChangeState = changestate;
	}
	
	public void Draw(Canvas canvas, Bitmap pic)
	{
		// 如果当前岩浆不在屏幕内，就没必要绘制了，美玉根本看不见
		/* 如果岩浆的x坐标在这个范围里面
		 * 就在屏幕上绘制它
		 * */
		if(m_nX - EveryThing.BGOFFSET + 80 >= 0 && m_nX - EveryThing.BGOFFSET <= EveryThing.SCREEN_WIDTH)
		{
			// 根据岩浆的冷热状态不同显示不同的形象
			if(m_nState < 5)
			{
				MaryView.drawImage(canvas, pic, m_nX - EveryThing.BGOFFSET, m_nY, 80, 40, 123, 853);
			}
			// 当冷却度在第5-10之间
			else if(m_nState < 10)
			{
				MaryView.drawImage(canvas, pic, m_nX - EveryThing.BGOFFSET, m_nY, 80, 40, 204, 853);
			}
			// 第10-16之间
			else if(m_nState < 16)
			{
				MaryView.drawImage(canvas, pic, m_nX - EveryThing.BGOFFSET, m_nY, 80, 40, 285, 853);

				// 如果会变化状态，到最后一帧就从头开始
				if(m_bChangeState && 15 == m_nState)
				{
					// The increment below follows this reset, so after the first pass the cycle
					// runs 1–15: the first image for 1–4, the second for 5–9 and the third for
					// 10–15.
					m_nState = 0;
				}
			}
			
			// 如果会变化状态更改其状态值
			if(m_bChangeState)
			{
				m_nState++;
			}			
		}// end of if
	}// end of Draw()	
}// end of BarMagma
