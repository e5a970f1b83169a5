/*
 * Drives the ChangKu popup: selling one unit, then raising CKLV twice, first by a timed upgrade
 * paid in gold and wood from CK[1], then with diamonds.
 */
package com.fentedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentedor.data.GameInfo;
import com.fentedor.popp.ChangKu;

import org.junit.Test;

public class WarehouseTest extends GameTest {
	@Test
	public void sellGoodsAndUpgradeTheCapacityByTimeThenForDiamonds() {
		GameInfo.ZWNUM[1] = 2;
		Game game = Game.afterGuide();
		game.open(8, ChangKu.class);
		int gold = GameInfo.Gold;
		game.press(Game.RIGHT, Game.OK);
		assertEquals(1, GameInfo.ZWNUM[1]);
		// Selling one unit of product 1 pays ZW[1][1] gold.
		assertEquals(gold + GameInfo.ZW[1][1], GameInfo.Gold);

		gold = GameInfo.Gold;
		int wood = GameInfo.MuCai;
		// The timed upgrade costs CK[1][2] gold and CK[1][1] wood. Moving ckDate back by CK[1][3]
		// seconds lets it finish, which raises CKLV to 2 and sets CKState back to 0.
		game.press(Game.DOWN, Game.DOWN, Game.DOWN, Game.OK, Game.OK);
		assertEquals(2, GameInfo.CKState);
		assertEquals(gold - GameInfo.CK[1][2], GameInfo.Gold);
		assertEquals(wood - GameInfo.CK[1][1], GameInfo.MuCai);
		GameInfo.ckDate -= GameInfo.CK[1][3] * 1000L;
		game.until(() -> GameInfo.CKLV == 2, 5000);
		assertEquals(0, GameInfo.CKState);

		// Enough wood for the next upgrade. The presses reach CKState 3, and two more OK presses
		// then buy the level with diamonds.
		GameInfo.MuCai = 500;
		game.press(Game.OK, Game.OK);
		assertEquals(3, GameInfo.CKState);
		int diamonds = GameInfo.ZhuanSi;
		game.press(Game.OK, Game.OK);
		assertEquals(3, GameInfo.CKLV);
		assertTrue(GameInfo.ZhuanSi < diamonds);
	}
}
