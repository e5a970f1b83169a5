/*
 * Tests the shop popup (Props), whose purchases go through the fake pay activity. An item is
 * granted only when the answer is paid, a carriage goes to the right train, and the monthly card
 * and a full train are refused before any request is sent. shopAt opens the shop, dismisses the
 * monthly-card offer it shows, and walks LEFT from item 10 to the wanted item.
 */
package com.fentedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.fentedor.data.GameInfo;
import com.fentedor.popp.Props;

import org.junit.Test;

public class PaymentTest extends GameTest {
	/** Opens the shop, closes its monthly-card offer (on item 10) and moves to the item. */
	private static Game shopAt(int item) {
		Game game = Game.afterGuide();
		game.open(6, Props.class);
		game.press(Game.BACK);
		// For example, item 8 takes two LEFTs and item 10 takes none.
		for (int i = 10; i > item; i--) {
			game.press(Game.LEFT);
		}
		return game;
	}

	@Test
	public void aShopItemIsGrantedOnlyWhenPaid() {
		Game game = shopAt(1);
		int diamonds = GameInfo.ZhuanSi;
		game.press(Game.OK, Game.OK);
		assertEquals(1, game.payments);
		assertEquals("18", game.lastPayment.getStringExtra("PID"));
		// Unpaid, one request goes out and diamonds stay unchanged.
		assertEquals(diamonds, GameInfo.ZhuanSi);

		DangBeiPayActivity.answerPaidForTest(true);
		game.press(Game.OK, Game.OK);
		assertEquals(2, game.payments);
		// Paid, item 1 adds 500 diamonds.
		assertEquals(diamonds + 500, GameInfo.ZhuanSi);
	}

	@Test
	public void anOwnedSecondTrainIsBilledAsACarriageForThatTrainOnly() {
		GameInfo.HC2St = 0;
		Game game = shopAt(8);
		game.press(Game.OK, Game.OK);
		assertEquals("24", game.lastPayment.getStringExtra("PID"));
		assertEquals(3, GameInfo.HC2CF);

		// After that unpaid purchase, a paid carriage for train 1 goes to train 1.
		DangBeiPayActivity.answerPaidForTest(true);
		game.press(Game.LEFT, Game.OK, Game.OK);
		// Train 1 goes from 3 to 4 carriages, and train 2 stays at 3.
		assertEquals(4, GameInfo.HC1CF);
		assertEquals(3, GameInfo.HC2CF);

		game.press(Game.RIGHT, Game.OK, Game.OK);
		assertEquals("24", game.lastPayment.getStringExtra("PID"));
		assertEquals(4, GameInfo.HC2CF);
		// The new fourth carriage's slot HC2[3] is no longer negative.
		assertTrue(GameInfo.HC2[3] >= 0);
	}

	@Test
	public void theMonthlyCardIsSoldOnceAndAFullTrainIsRejectedBeforePaying() {
		DangBeiPayActivity.answerPaidForTest(true);
		Game game = shopAt(10);
		int diamonds = GameInfo.ZhuanSi;
		game.press(Game.OK, Game.OK);
		assertEquals(1, GameInfo.Yue);
		// The paid card sets Yue and adds 1400 diamonds. Buying it again sends no further request.
		assertEquals(diamonds + 1400, GameInfo.ZhuanSi);
		game.press(Game.OK, Game.OK);
		assertEquals(1, game.payments);

		// Seven filled slots make train 1 full. Buying a carriage for it sends no request, and
		// HC1CF stays 3.
		GameInfo.HC1 = new int[] { 1, 1, 1, 1, 1, 1, 1 };
		game.press(Game.LEFT, Game.LEFT, Game.LEFT, Game.OK, Game.OK);
		assertEquals(1, game.payments);
		assertEquals(3, GameInfo.HC1CF);
	}
}
