/*
 * Draws a whole number left to right from digit sprites, optionally after a coin icon. GetCount
 * stores the digit count in m_nCount. Draw then takes off the leading digit each step, dividing by
 * a power of ten from GetPower.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.Serializable;

public class DrawNumber implements Serializable
{
	private static final long serialVersionUID = 1L;
	int m_nCount = 0;

	public void Draw(Canvas canvas,Bitmap pic,int num,int x,int y,boolean Coin)
	{
		 // Starts 2 pixels in; the coin icon, when drawn, takes 11 more.
		 x += 2;
		 if( Coin )//如果绘出金币
		 {
			 //前端金币图标
			 MaryView.drawImage(canvas, pic, x, y + 2, 9, 8, 128, 590);
			 x += 11;
		 }
		 GetCount( num );//求出位数
		 int i = m_nCount;
		 int power;
		 while( i > 0 )
		 {
			 // For 305 the count is 3, and powers 100, 10 and 1 give the digits 3, 0 and 5 with
			 // remainders 5, 5 and 0.
			 power = GetPower( i - 1 );
			 int digit = num / power;
			 num %= power;
			 switch( digit )
			 {
			 case 0:
				 MaryView.drawImage(canvas, pic, x, y, 12, 11, 2, 590);
				 x += 13;
				 break;
			 case 1:
				 // The digit 1 is narrower, so it advances x by 6 instead of 13.
				 MaryView.drawImage(canvas, pic, x, y, 5, 11, 15, 590);
				 x += 6;
				 break;
			 case 2:
				 MaryView.drawImage(canvas,pic ,x,y, 12, 11, 21, 590);
				 x += 13;
				 break;
			 case 3:
				 MaryView.drawImage(canvas,pic ,x,y, 12, 11, 35, 590);
				 x += 13;
				 break;
			 case 4:
				 MaryView.drawImage(canvas, pic, x, y,12, 11, 48, 590);
				 x += 13;
				 break;
			 case 5:
				 MaryView.drawImage(canvas, pic,x,y, 12, 11, 62, 590);
				 x += 13;
				 break;
			 case 6:
				 MaryView.drawImage(canvas, pic,x,y, 12, 11, 76, 590);
				 x += 13;
				 break;
			 case 7:
				 MaryView.drawImage(canvas,pic ,x,y, 12, 11, 88, 590);
				 x += 13;
				 break;
			 case 8:
				 MaryView.drawImage(canvas,pic ,x,y, 12, 11, 101, 590);
				 x += 13;
				 break;
			 case 9:
				 MaryView.drawImage(canvas,pic , x,y,12, 11, 114, 590);
				 x += 13;
				 break;
			 }
			 i--;
		 }
	}
	private void GetCount(int num)
	{
		 int i = 1;
		 m_nCount = i;
		 // Zero counts as one digit; otherwise it divides by 10 until zero, so 305 becomes 30,
		 // then 3, then 0, for a count of 3.
		 if(0 != num)
		 {
			 do
			 {
				 num /= 10;
				 if(num == 0)
					 break;
				 i++;
			 }while(true);
		 }
		 m_nCount = i;
	 }
	/**
	 * Returns 10 to the power x, or 1 when x is 0 or less.
	 */
	private int GetPower(int x)
	 {
		 int i = 1;
		 if( i <= x ){
		 int total = 1;
			 while( i <= x )
			 {
				 total *= 10;
						i++;
					}
		 
		 	i = total;
		 }
		 return i;
	 }
}
