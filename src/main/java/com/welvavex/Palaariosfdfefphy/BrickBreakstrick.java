package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

class BrickBreakstrick extends Brick
{
	private static final long serialVersionUID = 1L;

	BrickBreakstrick(int x, int y, int type, int x_speed,
			int y_speed, int state)
	{
		super(x, y, type, x_speed, y_speed, state);
	}
	BrickBreakstrick(int x, int y, int type, int x_speed,int y_speed)
	{
		super(x,y,type,x_speed,y_speed);
	}
	BrickBreakstrick()
	{
		super();
	}
	@Override
	public void Move()
	{
		// Gravity: the y speed drops by one each tick, and positive speed moves up because it is
		// subtracted from m_nY. A nonzero x speed is pushed away from zero until its size reaches
		// NPC_BREAKSTRICK_MAX_XSPEED; a zero x speed stays zero.
		m_nYspeed--;
		m_nY-=m_nYspeed;
		if(m_nXspeed < 0)
		{
			if((-m_nXspeed)<EveryThing.NPC_BREAKSTRICK_MAX_XSPEED)
				m_nXspeed--;
		}
		else if(m_nXspeed > 0)
		{
			if(m_nXspeed<EveryThing.NPC_BREAKSTRICK_MAX_XSPEED)
				m_nXspeed++;
		}
		m_nX += m_nXspeed;
		if(m_nY > EveryThing.FLAT_Y)
			Delete();
	}
	@Override
	public void Draw(Bitmap Pic,Canvas canvas)
	{
		Matrix mat = new Matrix();
        
    	int yspeed=m_nYspeed;
    	if(yspeed<0)
    		yspeed=-yspeed;
    	mat.reset();
    	// Both terms are non-negative, so the case is 0 to 3. For example, state 1 with y speed -6
    	// gives 7 % 4 = 3, which is 270°.
    	switch((m_nState+yspeed)%4)
    	{
    	case 0:
    		mat.setRotate(0);
    		break;
    	case 1:
    		mat.setRotate(90);
    		break;
    	case 2:
    		mat.setRotate(180);
    		break;
    	case 3:
    		mat.setRotate(270);
    		break;
    	}
    	
		Bitmap TempBitmap=Bitmap.createBitmap(Pic, 156, 688, EveryThing.NPC_BREAKSTRICK_SIZE,
				EveryThing.NPC_BREAKSTRICK_SIZE, mat, true);
		MaryView.drawImage(canvas,TempBitmap,m_nX,m_nY);
	}	
}
