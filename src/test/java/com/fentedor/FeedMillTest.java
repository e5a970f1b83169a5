/*
 * Tests the feed mill popup (CiLiao): queuing batches that consume ZWNUM[0], finishing them by
 * time or for diamonds, collecting the output into ZWNUM[4], and buying a queue slot. Time is
 * skipped by moving the stamp CLDate back by a batch's duration, ZW[4][0] seconds, instead of
 * waiting.
 */
package com.fentedor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.fentedor.data.GameInfo;
import com.fentedor.popp.CiLiao;

import org.junit.Test;

public class FeedMillTest extends GameTest {
	@Test
	public void queueFeedFinishByTimeSpeedUpCollectAndBuyASlot() {
		GameInfo.ZWNUM[0] = 9;
		Game game = Game.afterGuide();
		game.open(1, CiLiao.class);
		// Two OKs queue two batches: ZWNUM[0] drops from 9 to 3, so each batch takes 3. In CLDL,
		// -1 is a locked slot, 0 an empty one and 1 a filled one.
		game.press(Game.OK, Game.OK);
		assertEquals(3, GameInfo.ZWNUM[0]);
		assertArrayEquals(new int[] { 1, 1, -1, -1, -1 }, GameInfo.CLDL);

		// The first batch's time runs out: it moves to the output and the next one starts.
		GameInfo.CLDate -= GameInfo.ZW[4][0] * 1000L;
		game.frames(2);
		assertEquals(1, GameInfo.CLCK[0]);
		// The queue has shifted down, so the second batch now sits in slot 0 and slot 1 is empty.
		assertArrayEquals(new int[] { 1, 0, -1, -1, -1 }, GameInfo.CLDL);

		int diamonds = GameInfo.ZhuanSi;
		game.press(Game.UP, Game.OK, Game.OK);
		// One diamond per started 100 s of the 300 s left.
		assertTrue(GameInfo.ZhuanSi == diamonds - 4 || GameInfo.ZhuanSi == diamonds - 3);
		assertEquals(1, GameInfo.CLCK[1]);
		assertEquals(0, GameInfo.CLDL[0]);

		game.press(Game.UP, Game.OK);
		// Collecting both outputs leaves 6 in ZWNUM[4].
		game.until(() -> GameInfo.CLCK[0] == 0 && GameInfo.CLCK[1] == 0, 5000);
		assertEquals(6, GameInfo.ZWNUM[4]);

		DangBeiPayActivity.answerPaidForTest(true);
		game.frames(20);
		game.press(Game.RIGHT, Game.OK, Game.OK);
		assertEquals("15", game.lastPayment.getStringExtra("PID"));
		// The paid slot turns from -1 (locked) to 0 (empty).
		assertEquals(0, GameInfo.CLDL[2]);
	}

	@Test
	public void aBatchThatFinishesWhileItsSpeedUpIsOfferedCostsNothing() {
		GameInfo.ZWNUM[0] = 3;
		Game game = Game.afterGuide();
		game.open(1, CiLiao.class);
		game.press(Game.OK, Game.UP, Game.OK);
		// tankuang being true shows that the speed-up dialog is open.
		assertTrue((Boolean) Game.field(CiLiao.class, "tankuang", game.top()));
		// The batch finishes while the dialog is still showing, so confirming it afterwards must
		// not take diamonds.
		GameInfo.CLDate -= GameInfo.ZW[4][0] * 1000L;
		game.frames(2);
		assertEquals(1, GameInfo.CLCK[0]);
		int diamonds = GameInfo.ZhuanSi;
		game.press(Game.OK);
		assertEquals(diamonds, GameInfo.ZhuanSi);
	}
}
