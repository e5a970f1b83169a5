/*
 * Tests the order board (RenWu) over GameInfo.task: shipping an order for its gold and diamonds,
 * refusing one whose goods fall short, and replacing a shipped or cancelled order once its stamp
 * dat is old enough or at once after payment. stock() adds exactly the goods an order asks for, so
 * shipping it can succeed.
 */
package com.fentedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.fentedor.data.GameInfo;
import com.fentedor.data.Task;
import com.fentedor.popp.RenWu;

import java.util.Date;

import org.junit.Test;

public class OrdersTest extends GameTest {
	private static void stock(Task order) {
		GameInfo.ZWNUM[order.getZw1()] += order.getZw1num();
		// A product index of -1 means the order asks for fewer than three products.
		if (order.getZw2() > -1) {
			GameInfo.ZWNUM[order.getZw2()] += order.getZw2num();
		}
		if (order.getZw3() > -1) {
			GameInfo.ZWNUM[order.getZw3()] += order.getZw3num();
		}
	}

	@Test
	public void shipAnOrderTheOrderRowTakesANewOneAfterThePlane() {
		Game game = Game.afterGuide();
		game.open(5, RenWu.class);
		for (Task order : GameInfo.task) {
			assertNotNull(order);
		}
		Task order = GameInfo.task[0];
		game.press(Game.OK);
		// Without the goods, OK only shows the shortage message held in Utils.msgs, and dat stays
		// null.
		assertEquals("产品不足，请去生产!", com.fentedor.util.Utils.msgs);
		assertNull(order.getDat());

		stock(order);
		int gold = GameInfo.Gold, diamonds = GameInfo.ZhuanSi;
		game.press(Game.OK);
		assertNull(game.top());
		assertEquals(gold + order.getGold(), GameInfo.Gold);
		assertEquals(diamonds + order.getZs(), GameInfo.ZhuanSi);
		assertEquals(1, GameInfo.fj);
		assertEquals(0, GameInfo.ZWNUM[order.getZw1()]);
		game.until(() -> Game.saved("rw").contains("\"dat\""), 5000);

		// A shipment dated 21 s ago is old enough for the board to replace the order when it
		// reopens.
		order.setDat(new Date(System.currentTimeMillis() - 21000));
		game.open(5, RenWu.class);
		game.frames(2);
		assertTrue(GameInfo.task[0] != order && GameInfo.task[0].getDat() == null);
	}

	@Test
	public void aShortThirdProductGivesBackTheFirstTwo() {
		Game game = Game.afterGuide();
		game.open(5, RenWu.class);
		Task order = GameInfo.task[0];
		// The order asks for 1, 1 and 5 of products 0, 1 and 2, with only the first two in stock.
		// The refused order must leave both counts at 1.
		order.setZw1(0);
		order.setZw1num(1);
		order.setZw2(1);
		order.setZw2num(1);
		order.setZw3(2);
		order.setZw3num(5);
		GameInfo.ZWNUM[0] = 1;
		GameInfo.ZWNUM[1] = 1;
		game.press(Game.OK);
		assertEquals(1, GameInfo.ZWNUM[0]);
		assertEquals(1, GameInfo.ZWNUM[1]);
		assertNull(order.getDat());
	}

	@Test
	public void aCancelledOrderIsReplacedAfterTenMinutesOrAtOnceWhenPaid() {
		Game game = Game.afterGuide();
		game.open(5, RenWu.class);
		Task first = GameInfo.task[0];
		// RIGHT, OK cancels the first order, shown by imgid 0. Dating it 601 s back, past ten
		// minutes, gets it replaced by an order whose imgid is above 0.
		game.press(Game.RIGHT, Game.OK);
		assertEquals(0, first.getImgid());
		first.setDat(new Date(System.currentTimeMillis() - 601000));
		game.frames(2);
		assertTrue(GameInfo.task[0] != first && GameInfo.task[0].getImgid() > 0);

		DangBeiPayActivity.answerPaidForTest(true);
		game.press(Game.DOWN, Game.OK);
		Task second = GameInfo.task[1];
		assertEquals(0, second.getImgid());
		int diamonds = GameInfo.ZhuanSi;
		// On a cancelled order, OK, OK pays for an immediate replacement; the request carries PID
		// 28 and diamonds drop as well.
		game.press(Game.OK, Game.OK);
		assertEquals("28", game.lastPayment.getStringExtra("PID"));
		assertTrue(GameInfo.task[1] != second && GameInfo.task[1].getImgid() > 0);
		assertTrue(GameInfo.ZhuanSi < diamonds);

		// Delegation ships the order without its goods.
		Task third = GameInfo.task[2];
		int gold = GameInfo.Gold;
		// DOWN, RIGHT reaches the third order's delegate action. Gold is paid and dat is set
		// although no goods were stocked.
		game.press(Game.DOWN, Game.RIGHT, Game.OK, Game.OK);
		assertEquals(gold + third.getGold(), GameInfo.Gold);
		assertNotNull(third.getDat());
		assertNull(game.top());
		game.until(() -> Game.saved("rw").contains("\"dat\""), 5000);
	}
}
