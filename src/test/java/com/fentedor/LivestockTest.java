/*
 * Tests the animal pens reached through the YzJg chooser. Population decides which kinds open. In
 * Yz1 the test feeds, ripens by time, collects, speeds up for diamonds and buys a place; Yz2 and
 * Yz4 check that DOWN keeps an open unlock offer on the unlock, and Yz4 checks its own timer. In
 * YZ1 and YZ4, -1 is a locked place, 0 an empty one, 1 a growing one and 2 a ready one; the
 * matching Date arrays hold start times, which the tests move back to skip time.
 */
package com.fentedor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.fentedor.data.GameInfo;
import com.fentedor.popp.Yz1;
import com.fentedor.popp.Yz2;
import com.fentedor.popp.Yz4;
import com.fentedor.popp.YzJg;

import org.junit.Test;

public class LivestockTest extends GameTest {
	@Test
	public void feedHensCollectEggsSpeedUpAndBuyAPen() {
		GameInfo.RenNum = 80;
		GameInfo.ZWNUM[4] = 6;
		Game game = Game.afterGuide();
		game.open(2, YzJg.class);
		// Population 80 unlocks the second kind only.
		game.press(Game.RIGHT, Game.RIGHT);
		assertEquals(2, ((YzJg) game.top()).index);
		game.press(Game.LEFT);
		game.pressUntil(Game.OK, Yz1.class);

		game.press(Game.OK);
		// One OK feeds three places and takes 3 of ZWNUM[4] (6 to 3).
		assertArrayEquals(new int[] { 1, 1, 1, -1, -1, -1 }, GameInfo.YZ1);
		assertEquals(3, GameInfo.ZWNUM[4]);
		for (int i = 0; i < 3; i++) {
			// Moving each start back by ZW[8][0] seconds, the duration for product 8, makes all
			// three places ready.
			GameInfo.YZ1Date[i] -= GameInfo.ZW[8][0] * 1000L;
		}
		game.frames(2);
		assertArrayEquals(new int[] { 2, 2, 2, -1, -1, -1 }, GameInfo.YZ1);
		game.press(Game.LEFT, Game.OK);
		// Collecting the three places yields 3 of product 8.
		game.until(() -> GameInfo.ZWNUM[8] == 3, 5000);
		assertEquals(0, GameInfo.YZ1[0]);

		game.press(Game.RIGHT, Game.OK);
		int diamonds = GameInfo.ZhuanSi;
		// Up while the speed-up dialog is open leaves the dialog's action in place.
		game.press(Game.LEFT, Game.LEFT, Game.OK, Game.UP, Game.OK);
		// The speed-up is paid in diamonds, so no pay request goes out, and place 0 turns ready at
		// once.
		assertEquals(0, game.payments);
		assertEquals(2, GameInfo.YZ1[0]);
		assertTrue(GameInfo.ZhuanSi < diamonds);

		DangBeiPayActivity.answerPaidForTest(true);
		// UP, OK, OK buys the locked fourth place; the paid answer turns YZ1[3] from -1 to 0.
		game.press(Game.UP, Game.OK, Game.OK);
		assertEquals("9", game.lastPayment.getStringExtra("PID"));
		assertEquals(0, GameInfo.YZ1[3]);
	}

	@Test
	public void downInAnOpenUnlockOfferLeavesItOnTheUnlock() {
		GameInfo.RenNum = 500;
		GameInfo.ZWNUM[5] = 1;
		GameInfo.ZWNUM[7] = 1;
		Game game = Game.afterGuide();
		game.open(2, YzJg.class);
		game.press(Game.RIGHT);
		game.pressUntil(Game.OK, Yz2.class);
		// OK, UP, OK opens the unlock offer. DOWN must leave its action on the unlock, so the last
		// OK sends exactly one pay request.
		game.press(Game.OK, Game.UP, Game.OK, Game.DOWN, Game.OK);
		assertEquals(1, game.payments);
		assertEquals(1, GameInfo.YZ2[0]);

		game.pressUntil(Game.BACK, YzJg.class);
		game.press(Game.RIGHT, Game.RIGHT, Game.RIGHT);
		game.pressUntil(Game.OK, Yz4.class);
		game.press(Game.OK, Game.UP, Game.OK, Game.DOWN, Game.OK);
		assertEquals(2, game.payments);
		assertEquals(1, GameInfo.YZ4[0]);
	}

	@Test
	public void thePigPenTimesAndPricesWithItsOwnTwentyMinutes() {
		GameInfo.RenNum = 500;
		GameInfo.ZWNUM[7] = 1;
		Game game = Game.afterGuide();
		game.open(2, YzJg.class);
		game.press(Game.RIGHT, Game.RIGHT, Game.RIGHT);
		game.pressUntil(Game.OK, Yz4.class);
		game.press(Game.OK);
		assertArrayEquals(new int[] { 1, 0, 0, -1, -1, -1 }, GameInfo.YZ4);

		game.press(Game.LEFT, Game.LEFT, Game.OK);
		int cost = (Integer) Game.field(Yz4.class, "diamondCost", game.top());
		// Twenty minutes are 1200 s, which at one diamond per 100 s gives 12; the test also
		// accepts 13.
		assertTrue(cost == 12 || cost == 13);
		// RIGHT, OK declines the speed-up, so the place keeps running on time.
		game.press(Game.RIGHT, Game.OK);

		// Moving the start 700 s back stays under 1200 s, so the place is still 1. Another 500 s
		// makes 1200 s, and it turns 2.
		GameInfo.YZ4Date[0] -= 700 * 1000L;
		game.frames(2);
		assertEquals(1, GameInfo.YZ4[0]);
		GameInfo.YZ4Date[0] -= 500 * 1000L;
		game.frames(2);
		assertEquals(2, GameInfo.YZ4[0]);
	}
}
