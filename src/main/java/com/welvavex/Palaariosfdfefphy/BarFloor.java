/*
 * Draws one fixed floor tile per call. Draw turns the tile's column m_nNum into a screen x and
 * dispatches on the level number to a per-level method. That method picks a sprite region by
 * m_nType and passes it to MaryView.drawImage. Most tiles are 20×20, but some levels draw taller
 * or narrower pieces, offset so they line up with the 20-pixel grid. An unknown level or type
 * draws nothing, and the only state that changes is m_nState, used by one animated level-six tile.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.io.Serializable;

/*
 * 一个不会掉下去的地板砖
 * 按关卡和类型显示对应的砖样
 * 
 */
class BarFloor implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Bobbing offset used only by level-six type 39; it starts at 4 and cycles 4, 3, 2, 1, 0, then
	 * back to 4.
	 */
	int m_nState = 4;
	/**
	 * Chooses the sprite inside the current level's draw method; the valid range depends on the
	 * level, for example 1–10 in level one and 1–39 in level six.
	 */
	int m_nType;
	int m_nNum;// 第几块砖（横向位置）

	/**
	 * Keeps only the type and the column; the pixel x is recomputed from the column on every Draw,
	 * so scrolling needs no update here.
	 */
	public BarFloor(int type,int num)
	{
		m_nType = type;
		m_nNum = num;
	}

	/**
	 * Level one has ten 20×20 types, all drawn at (x, y) unshifted; any other type falls to the
	 * default and draws nothing.
	 */
	private void DrawLevelOneFloor(Canvas canvas, Bitmap pic, int x, int y)
	{
		switch (m_nType)
		{
		case 1:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 137, 1);
			break;
		case 2:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 137, 22);
			break;
		case 3:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 158, 1);
			break;
		case 4:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 158, 22);
			break;
		case 5:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 179, 1);
			break;
		case 6:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 179, 22);
			break;
		case 7:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 200, 1);
			break;
		case 8:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 200, 22);
			break;
		case 9:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 222, 1);
			break;
		case 10:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 222, 22);
			break;
		default:
			break;
		}// end of switch
	}// end of DrawLevelOneFloor

	/**
	 * Level two accepts types 1–13, all 20×20 except type 12; types outside that range draw
	 * nothing.
	 */
	private void DrawLevelTwoFloor(Canvas canvas, Bitmap pic, int x, int y)
	{
		switch (m_nType)
		{
		case 1:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 151, 287);
			break;
		case 2:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 172, 287);
			break;
		case 3:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 193, 287);
			break;
		case 4:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 214, 287);
			break;
		case 5:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 235, 287);
			break;
		case 6:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 259, 287);
			break;
		case 7:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 283, 287);
			break;
		case 8:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 304, 287);
			break;
		case 9:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 325, 287);
			break;
		case 10:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 346, 287);
			break;
		case 11:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 222, 413);
			break;
		case 12:
			// Shifted down by 3 so the 17-tall piece ends at y + 20, the same bottom edge as the
			// 20×20 tiles.
			MaryView.drawImage(canvas, pic, x, y + 3, 20, 17, 243, 416);
			break;
		case 13:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 264, 413);
			break;
		default:
			break;
		}// end of switch
	}// end of DrawLevelTwoFloor

	/**
	 * Level five pieces are taller than one tile, and each is offset so its bottom lands at y +
	 * 40. For example, type 1 is 44 tall at y − 4 (−4 + 44 = 40) and type 4 is 25 tall at y + 15.
	 */
	private void DrawLevelFiveFloor(Canvas canvas, Bitmap pic, int x, int y)
	{
		switch (m_nType)
		{
		case 1:
			MaryView.drawImage(canvas, pic, x, y - 4, 20, 44, 180, 745);
			break;
		case 2:
			MaryView.drawImage(canvas, pic, x, y - 3, 20, 43, 360, 772);
			break;
		case 3:
			MaryView.drawImage(canvas, pic, x, y - 2, 20, 42, 380, 773);
			break;
		case 4:
			MaryView.drawImage(canvas, pic, x, y + 15, 20, 25, 2, 950);
			break;
		case 5:
			MaryView.drawImage(canvas, pic, x, y - 3, 20, 43, 22, 932);
			break;
		case 6:
		{
			// Type 6 crops the same 20×44 region at 180,745 that type 1 draws, passing it through
			// the MaryView.m_Backwards matrix, then draws it whole at y − 4 so it keeps type 1's
			// placement.
			Matrix matrix = new Matrix();
			matrix.setValues(MaryView.m_Backwards);
			Bitmap TempPic = Bitmap.createBitmap(pic, 180, 745, 20, 44, matrix, true);
			MaryView.drawImage(canvas, TempPic, x, y - 4);
		}
			break;
		default:
			break;
		}// end of switch
	}// end of DrawLevelFiveFloor

	/**
	 * Level three has 18 types. Types 1–16 are 20×20, while 17 and 18 are 57 tall and drawn from
	 * y, so they reach 37 pixels below the tile row.
	 */
	private void DrawLevelThreeFloor(Canvas canvas, Bitmap pic, int x, int y)
	{
		switch (m_nType)
		{
		case 1:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 295, 387);
			break;
		case 2:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 295, 408);
			break;
		case 3:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 316, 387);
			break;
		case 4:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 316, 408);
			break;
		case 5:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 337, 387);
			break;
		case 6:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 337, 408);
			break;
		case 7:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 358, 387);
			break;
		case 8:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 358, 408);
			break;
		case 9:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 379, 387);
			break;
		case 10:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 379, 408);
			break;
		case 11:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 253, 387);
			break;
		case 12:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 274, 387);
			break;
		case 13:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 295, 429);
			break;
		case 14:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 180, 420);
			break;
		case 15:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 201, 420);
			break;
		case 16:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 379, 540);
			break;
		case 17:
			MaryView.drawImage(canvas, pic, x, y, 20, 57, 360, 465);
			break;
		case 18:
			MaryView.drawImage(canvas, pic, x, y, 20, 57, 380, 465);
			break;
		default:
			break;
		}// end of switch
	}// end of DrawLevelThreeFloor

	/**
	 * Level four draws types 1–8 and 13–18 as 20×20; types 9–12 are taller and start higher so
	 * they still end at y + 20.
	 */
	private void DrawLevelFourFloor(Canvas canvas, Bitmap pic, int x, int y)
	{
		switch (m_nType)
		{
		case 1:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 240, 990);
			break;
		case 2:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 260, 990);
			break;
		case 3:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 280, 990);
			break;
		case 4:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 300, 990);
			break;
		case 5:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 320, 990);
			break;
		case 6:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 340, 990);
			break;
		case 7:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 360, 990);
			break;
		case 8:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 380, 990);
			break;
		case 9:
			// 36 tall starting 16 above y, so the bottom is y − 16 + 36 = y + 20.
			MaryView.drawImage(canvas, pic, x, y - 16, 20, 36, 320, 924);
			break;
		case 10:
			MaryView.drawImage(canvas, pic, x, y - 16, 20, 36, 340, 924);
			break;
		case 11:
			// 50 tall starting 30 above y, again ending at y + 20.
			MaryView.drawImage(canvas, pic, x, y - 30, 20, 50, 360, 910);
			break;
		case 12:
			MaryView.drawImage(canvas, pic, x, y - 30, 20, 50, 380, 910);
			break;
		case 13:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 120, 990);
			break;
		case 14:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 140, 990);
			break;
		case 15:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 160, 990);
			break;
		case 16:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 180, 990);
			break;
		case 17:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 200, 990);
			break;
		case 18:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 220, 990);
			break;
		default:
			break;
		}// end of switch
	}// end of DrawLevelFourFloor

	/**
	 * Level six has 39 types, mostly 20×20 at (x, y); types 12 and 14 are 17 wide, and type 39 is
	 * animated through m_nState.
	 */
	private void DrawLevelSixFloor(Canvas canvas, Bitmap pic, int x, int y)
	{
		switch (m_nType)
		{
		case 1:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 1, 603);
			break;
		case 2:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 1, 623);
			break;
		case 3:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 21, 603);
			break;
		case 4:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 21, 623);
			break;
		case 5:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 41, 603);
			break;
		case 6:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 41, 623);
			break;
		case 7:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 61, 603);
			break;
		case 8:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 61, 623);
			break;
		case 9:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 81, 603);
			break;
		case 10:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 81, 623);
			break;
		case 11:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 103, 603);
			break;
		case 12:
			// Moved right by 3 so the 17-wide piece ends at x + 20; type 14 is also 17 wide but
			// keeps its left edge at x.
			MaryView.drawImage(canvas, pic, x + 3, y, 17, 20, 103, 623);
			break;
		case 13:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 177, 671);
			break;
		case 14:
			MaryView.drawImage(canvas, pic, x, y, 17, 20, 202, 671);
			break;
		case 15:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 2, 665);
			break;
		case 16:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 2, 686);
			break;
		case 17:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 23, 665);
			break;
		case 18:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 23, 686);
			break;
		case 19:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 44, 686);
			break;
		case 20:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 44, 707);
			break;
		case 21:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 65, 686);
			break;
		case 22:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 65, 707);
			break;
		case 23:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 86, 694);
			break;
		case 24:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 86, 715);
			break;
		case 25:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 175, 628);
			break;
		case 26:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 175, 649);
			break;
		case 27:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 196, 628);
			break;
		case 28:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 196, 649);
			break;
		case 29:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 217, 628);
			break;
		case 30:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 217, 649);
			break;
		case 31:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 238, 628);
			break;
		case 32:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 238, 649);
			break;
		case 33:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 259, 628);
			break;
		case 34:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 259, 649);
			break;
		case 35:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 280, 628);
			break;
		case 36:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 280, 649);
			break;
		case 37:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 301, 628);
			break;
		case 38:
			MaryView.drawImage(canvas, pic, x, y, 20, 20, 301, 649);
			break;
		case 39:
			// Drawn 8 + m_nState below y, so it sits between y + 8 and y + 12 depending on the bob
			// step.
			MaryView.drawImage(canvas, pic, x, y + 8 + m_nState, 19, 32, 157, 746);

			// Math.random() * 10 truncates to 0–9, so this holds on about one draw in ten and the
			// bob advances slowly and irregularly.
			if (2 == (int) (Math.random() * 10))
			{
				// Post-decrement tests the old value: at 0 the field drops to −1 and is reset to 4
				// at once, so −1 is never drawn.
				if (m_nState-- == 0)
					m_nState = 4;
			}
			break;
		default:
			break;
		}// end of switch
	}// end of DrawLevelSixFloor

	/**
	 * Only x is derived here, while y comes from the caller. Example: column 10 with BGOFFSET 150
	 * gives 10 × 20 − 150 = 50, so each column is 20 pixels wide and the floor slides left as
	 * BGOFFSET grows.
	 */
	public void Draw(Canvas canvas, Bitmap pic, int y,int level)
	{
		// 计算这块砖的屏幕坐标
		int x = m_nNum * 20 - EveryThing.BGOFFSET;

		// 根据关卡将对应的砖块显示出来
		switch (level)
		{
		case 1:
			DrawLevelOneFloor(canvas, pic, x, y);
			break;
		case 2:
			DrawLevelTwoFloor(canvas, pic, x, y);
			break;
		case 3:
			DrawLevelThreeFloor(canvas, pic, x, y);
			break;
		case 4:
			DrawLevelFourFloor(canvas, pic, x, y);
			break;
		case 5:
			DrawLevelFiveFloor(canvas, pic, x, y);
			break;
		case 6:
			DrawLevelSixFloor(canvas, pic, x, y);
			break;
		default:
			break;
		}// end of switch
	}// end of Draw()
}// end of class BarFloor
