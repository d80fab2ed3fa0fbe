/*
 * Collision checks that a monster answers: against Mary, other monsters, bars and pits.
 */
package com.welvavex.Palaariosfdfefphy;

interface MonsterCheckHit {
	 boolean HitMary(MaryAttribute Mary);

	 boolean HitMonster();

	 boolean HitBar(Bar[] bar);

	 boolean HitPit();
}
