/*
 * Draws a piece of breaking brick, turning its square sprite by a quarter turn chosen from its
 * state and speed.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

class RedBreakstrick extends BrickBreakstrick
{
	private static final long serialVersionUID = 1L;
	
	RedBreakstrick(int x,int y,int type,int x_speed,int y_speed,
			int state)
	{
		super(x,y,type,x_speed,y_speed,state);
		
	}

	RedBreakstrick(int x,int y,int type,int x_speed,int y_speed)
	{
		super(x,y,type,x_speed,y_speed);
	}	
	RedBreakstrick()
	{
		
	}	
	public  void Draw(Bitmap Pic,Canvas canvas)
	{
		Matrix mat = new Matrix();
		int yspeed = m_nYspeed;
		
		if(m_nYspeed < 0)
		{
			yspeed = -m_nYspeed;
		}
		
		mat.reset();
		// (m_nState + |m_nYspeed|) % 4 picks 0, 90, 180 or 270 degrees: state 3 with speed -6
		// gives 9 % 4 = 1, so 90; a negative sum gives a negative remainder, matches no case and
		// leaves the reset identity.
		switch((m_nState + yspeed) % 4)
		{
		case 0:
		{
			mat.setRotate(0);
			break;
		}
		case 1:
		{
			mat.setRotate(90);
			break;
		}
		case 2:
		{
			mat.setRotate(180);
			break;
		}
		case 3:
		{
			mat.setRotate(270);
			break;
		}
		}
		// Cuts the NPC_BREAKSTRICK_SIZE square at 127,688 into a new rotated bitmap on each draw,
		// placed at m_nX, m_nY with no scroll offset subtracted.
		Bitmap TempBitmap = Bitmap.createBitmap(Pic,127,688,EveryThing.NPC_BREAKSTRICK_SIZE,EveryThing.NPC_BREAKSTRICK_SIZE,mat, true);
		
		MaryView.drawImage(canvas,TempBitmap, m_nX, m_nY);	
	}
	
}
