/*
 * Drives the HuoChe popup: loading cars from ZWNUM stock, the trip state in HC1St and HC1Date,
 * unloading, and buying the second train. loadTrainOne computes the expected pay from ZW and HC1,
 * so the expected gold stays in step with those tables.
 */
package com.fentedor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.fentedor.data.GameInfo;
import com.fentedor.popp.HuoChe;

import java.util.Arrays;

import org.junit.Test;

public class TrainTest extends GameTest {
	/** Loads the three cars of train 1 from the first car on, two units of goods each. */
	private static int loadTrainOne(Game game) {
		int pay = 0;
		for (int car = 0; car < 3; car++) {
			// Car n asks for product 12 + HC1[n], and loading two units pays ZW of that product at
			// index 1 per unit; for example, HC1 = {0, 0, 0} with ZW[12][1] = 5 gives 3 * 5 * 2 =
			// 30.
			pay += GameInfo.ZW[12 + GameInfo.HC1[car]][1] * 2;
			game.press(Game.OK);
			game.frames(12);
			game.press(Game.RIGHT);
		}
		return pay;
	}

	@Test
	public void loadTheTrainItLeavesForGoldReturnsWithWoodAndIsUnloaded() {
		GameInfo.ZWNUM[12] = 6;
		Game game = Game.afterGuide();
		game.open(4, HuoChe.class);
		int gold = GameInfo.Gold;
		int pay = loadTrainOne(game);
		// Six units in stock fill the three cars with none left over.
		assertEquals(0, GameInfo.ZWNUM[12]);
		assertEquals(gold + pay, GameInfo.Gold);
		game.until(() -> GameInfo.HC1St == 1, 5000);

		// Moving HC1Date back by 1800 seconds ends the trip, and HC1St becomes 2 within two
		// frames.
		GameInfo.HC1Date -= 1800 * 1000L;
		game.frames(2);
		assertEquals(2, GameInfo.HC1St);
		int wood = GameInfo.MuCai;
		// Unloads from the third car back to the first, moving left; the three cars together give
		// 6 wood.
		for (int car = 3; car >= 1; car--) {
			game.press(Game.OK);
			game.frames(12);
			game.press(Game.LEFT);
		}
		assertEquals(wood + 6, GameInfo.MuCai);
		assertArrayEquals(new int[] { -1, -1, -1 }, Arrays.copyOf(GameInfo.HCY1, 3));
		game.until(() -> GameInfo.HC1St == 0, 5000);

		// The second trip comes back at once for diamonds.
		GameInfo.ZWNUM[12] = 6;
		loadTrainOne(game);
		game.until(() -> GameInfo.HC1St == 1, 5000);
		int diamonds = GameInfo.ZhuanSi;
		// Two OK presses during the trip bring the train back at once. The assertion accepts a
		// charge of either 18 or 19 diamonds.
		game.press(Game.OK, Game.OK);
		assertEquals(2, GameInfo.HC1St);
		assertTrue(GameInfo.ZhuanSi == diamonds - 19 || GameInfo.ZhuanSi == diamonds - 18);
	}

	@Test
	public void aCarTakesOnlyTheGoodsItAsksForAndOnlyOnce() {
		Game game = Game.afterGuide();
		game.open(4, HuoChe.class);
		// other is a product the car did not ask for: 23, unless wanted is 23, in which case it is
		// 22.
		int wanted = 12 + GameInfo.HC1[0], other = wanted == 23 ? 22 : 23;
		GameInfo.ZWNUM[wanted] = 1;
		GameInfo.ZWNUM[other] = 2;
		GameInfo.ZWNUM[0] = 2;
		game.press(Game.OK);
		game.frames(12);
		// A car takes two units, so a single unit leaves it at -1, and neither the other product
		// nor ZWNUM[0] is touched.
		assertEquals(-1, GameInfo.HCY1[0]);
		assertEquals(2, GameInfo.ZWNUM[other]);
		assertEquals(2, GameInfo.ZWNUM[0]);

		GameInfo.ZWNUM[wanted] = 4;
		game.press(Game.OK);
		game.frames(12);
		assertEquals(GameInfo.HC1[0], GameInfo.HCY1[0]);
		// A second OK on the loaded car takes nothing more, so 4 - 2 leaves 2.
		game.press(Game.OK);
		game.frames(12);
		assertEquals(2, GameInfo.ZWNUM[wanted]);
	}

	@Test
	public void theSecondTrainIsBoughtAndReachedWithDown() {
		Game game = Game.afterGuide();
		game.open(4, HuoChe.class);
		// No paid answer has been set, so the purchase with PID 25 leaves HC2St at -1.
		game.press(Game.DOWN, Game.OK, Game.OK);
		assertEquals("25", game.lastPayment.getStringExtra("PID"));
		assertEquals(-1, GameInfo.HC2St);

		DangBeiPayActivity.answerPaidForTest(true);
		game.press(Game.OK, Game.OK);
		assertEquals(0, GameInfo.HC2St);
		// After the paid purchase xz is 2, and UP moves it back to 1.
		assertEquals(2, (int) (Integer) Game.field(HuoChe.class, "xz", game.top()));
		game.press(Game.UP);
		assertEquals(1, (int) (Integer) Game.field(HuoChe.class, "xz", game.top()));
	}
}
