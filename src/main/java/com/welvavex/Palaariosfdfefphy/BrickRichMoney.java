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
		// Avoids super.Delete so the bar does not become a brick. It turns the hard brick back into
		// rich money instead.
		m_bAlive = false;
		EveryThing.BAR[m_nBarNum].type = (EveryThing.BAR[m_nBarNum].type 
				& (~EveryThing.MARY_BAR_TYPE_HARDBRICK))| EveryThing.MARY_BAR_TYPE_RICH_MONEY;
	}
}
