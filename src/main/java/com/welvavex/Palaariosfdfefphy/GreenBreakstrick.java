/*
 * Draws a brick fragment as one square tile turned in quarter steps, so rotation serves as the
 * animation frames.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

class GreenBreakstrick extends BrickBreakstrick //继承BrickBreakstrick，改写Draw函数
{
	private static final long serialVersionUID = 1L;//声明序列化ID

	GreenBreakstrick(int x,int y,int type,int x_speed,int y_speed,int state)
	{
		super(x,y,type,x_speed,y_speed,state);
	}
	
	GreenBreakstrick(int x,int y,int type,int x_speed,int y_speed)
	{
		super(x,y,type,x_speed,y_speed);
	}
	
	GreenBreakstrick()
	{
		super();
	}

	public void Draw(Bitmap Pic,Canvas canvas)
	{	
		int tempstate;
		Matrix mat=new Matrix();  
		tempstate=m_nYspeed;
		if(tempstate<0)
		{
			tempstate=-tempstate;
		}

		 mat.reset();                  
		 // The turn is (m_nState + |m_nYspeed|) % 4. For example, state 1 with speed -2 gives 3, a
		 // 270-degree turn. A negative sum matches no case and leaves the reset identity matrix.
		 switch((m_nState+tempstate)%4)
    	 {
    	 case 0: mat.setRotate(0);break;
    	 case 1: mat.setRotate(90);break;
    	 case 2: mat.setRotate(180);break;
    	 case 3: mat.setRotate(270);break;
    	 }
		 
    	 Bitmap TempBitmap = Bitmap.createBitmap(Pic, 142, 688, EveryThing.NPC_BREAKSTRICK_SIZE, EveryThing.NPC_BREAKSTRICK_SIZE, mat, true);
    	 MaryView.drawImage(canvas, TempBitmap, m_nX, m_nY);
	}
}
