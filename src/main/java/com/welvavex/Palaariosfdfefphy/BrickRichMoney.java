package com.welvavex.Palaariosfdfefphy;

class BrickRichMoney extends BrickRedBrick
{
private static final long serialVersionUID = 1L;
	public BrickRichMoney(int x, int y, int type,
			int x_speed, int y_speed, int BarNum)
	{
		super(x, y, type, x_speed, y_speed, BarNum);
	}
	@Override
	public void Delete()
	{
		// Avoids super.Delete so bit 2 is not set. It clears bit 8 and sets 0x1000 instead.
		m_bAlive = false;
		EveryThing.BAR[m_nBarNum].type = (EveryThing.BAR[m_nBarNum].type 
				& (~8))| 0x1000;
	}
}
