package com.welvavex.Palaariosfdfefphy;

public final class R {
	public static final class attr {
	}

	public static final class drawable {
		public static final int back = 2130837504;
		public static final int bg01 = 2130837505;
		public static final int bg02 = 2130837506;
		public static final int bg03 = 2130837507;
		public static final int bg04 = 2130837508;
		public static final int bg05 = 2130837509;
		public static final int bg06 = 2130837510;
		public static final int confirm = 2130837511;
		public static final int confirm_bg = 2130837512;
		public static final int help_back = 2130837513;
		public static final int help_bg = 2130837514;
		public static final int icon = 2130837515;
		public static final int last = 2130837516;
		public static final int menubutton = 2130837517;
		public static final int newmap = 2130837518;
		public static final int no = 2130837519;
		public static final int skip = 2130837520;
		public static final int text_bg = 2130837521;
		public static final int yes = 2130837522;
	}

	public static final class id {
		public static final int Button01 = 2131165187;
		public static final int Button02 = 2131165188;
		public static final int confirmtext = 2131165184;
		public static final int continue_button = 2131165191;
		public static final int exit = 2131165196;
		public static final int exit_button = 2131165195;
		public static final int help_Button = 2131165194;
		public static final int left = 2131165185;
		public static final int mainmenu = 2131165190;
		public static final int menu_layout = 2131165189;
		public static final int new_button = 2131165192;
		public static final int right = 2131165186;
		public static final int set_button = 2131165193;
	}

	public static final class layout {
		public static final int confirm_dialog = 2130903040;
		public static final int main = 2130903041;
		public static final int menu = 2130903042;
	}

	public static final class menu {
		public static final int menu = 2131099648;
	}

	public static final class raw {
		public static final int bigger = 2130968576;
		public static final int brockbreak = 2130968577;
		public static final int bullet_hit = 2130968578;
		public static final int change_small = 2130968579;
		public static final int dead = 2130968580;
		public static final int hit_coin = 2130968581;
		public static final int hitbreak = 2130968582;
		public static final int jump = 2130968583;
		public static final int music0 = 2130968584;
		public static final int music1 = 2130968585;
		public static final int musicgameover = 2130968586;
		public static final int musiclevelend = 2130968587;
		public static final int shot = 2130968588;
		public static final int star_flower = 2130968589;
		public static final int tread = 2130968590;
	}

	public static final class string {
		public static final int app_name = 2131034112;
		public static final int exit = 2131034115;
		public static final int help = 2131034120;
		public static final int intro = 2131034117;
		public static final int intro_title = 2131034118;
		public static final int palam = 2131034116;
		public static final int retry = 2131034114;
		public static final int start = 2131034113;
		public static final int waiting = 2131034119;
	}
}
