/*
 * Tests the planting popup (ZhongZhi): choosing a crop, paying diamonds to ripen it at once,
 * harvesting into the warehouse, and refusing a locked crop, too few diamonds and a full
 * warehouse. ZzType is the planted crop (-1 for none), ZZCZ the plot count and ZzState the growth
 * stage, where 3 is ripe.
 */
package com.fentedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentedor.data.GameInfo;
import com.fentedor.popp.ZhongZhi;

import org.junit.Test;

public class FieldTest extends GameTest {
	@Test
	public void plantRipenForDiamondsAndHarvestIntoTheWarehouse() {
		// Population 80 unlocks crop 1, which the second test shows is locked at the starting
		// population.
		GameInfo.RenNum = 80;
		Game game = Game.afterGuide();
		game.open(0, ZhongZhi.class);
		game.press(Game.RIGHT, Game.OK);
		assertEquals(1, GameInfo.ZzType);
		assertEquals(8, GameInfo.ZZCZ);
		game.frames(30);

		int diamonds = GameInfo.ZhuanSi;
		game.press(Game.OK);
		assertEquals(3, GameInfo.ZzState);
		// 8 plots with about 300 s left cost 8 * 300 / 100 diamonds.
		assertTrue(GameInfo.ZhuanSi >= diamonds - 24 && GameInfo.ZhuanSi < diamonds - 20);

		game.press(Game.OK);
		assertEquals(8, GameInfo.ZWNUM[1]);
		game.until(() -> GameInfo.ZzType == -1, 5000);
	}

	@Test
	public void lockedCropsShortDiamondsAndAFullWarehouseAreRefused() {
		Game game = Game.afterGuide();
		game.open(0, ZhongZhi.class);
		game.press(Game.RIGHT, Game.OK);
		assertEquals(-1, GameInfo.ZzType);

		game.press(Game.LEFT, Game.OK);
		game.frames(30);
		GameInfo.ZhuanSi = 0;
		// With 0 diamonds the speed-up sends a pay request instead; unpaid, the crop stays unripe.
		game.press(Game.OK, Game.OK);
		assertEquals("18", game.lastPayment.getStringExtra("PID"));
		assertTrue(GameInfo.ZzState < 3);

		GameInfo.ZhuanSi = 100;
		// 50 of ZWNUM[5] fills the warehouse, so the harvest is refused: the crop stays ripe and
		// ZWNUM[0] gets nothing.
		GameInfo.ZWNUM[5] = 50;
		game.press(Game.OK, Game.OK);
		assertEquals(3, GameInfo.ZzState);
		assertEquals(0, GameInfo.ZWNUM[0]);
	}
}
