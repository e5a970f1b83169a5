/*
 * Drives the production popups through the Game harness by pressing keys and running frames, then
 * checks the queue, storage and balance arrays that GameInfo keeps as static fields. Each test
 * first seeds GameInfo and then calls Game.afterGuide. To make a job due, a test moves its start
 * time, such as JG1Date, back by its duration of ZW[n][0] seconds, then runs a couple of frames so
 * the game notices. Purchases are checked through the PID extra of game.lastPayment, and
 * DangBeiPayActivity.answerPaidForTest(true) makes the purchases after it report paid.
 */
package com.fentedor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.fentedor.data.GameInfo;
import com.fentedor.popp.Jg1;
import com.fentedor.popp.Jg3;
import com.fentedor.popp.Jg4;
import com.fentedor.popp.YzJg;
import com.fentedor.view.MainView;

import org.junit.Test;

public class ProcessingTest extends GameTest {
	/** Runs frames until the popup's intro animation hands the keys back. */
	private static void ready(Game game, Class<?> popup, String lock) {
		// The lock field is read by name from game.top() through the given popup class, so its
		// value must be a Boolean for the cast to succeed.
		game.until(() -> (Boolean) Game.field(popup, lock, game.top()), 5000);
	}

	@Test
	public void queueBreadFinishByTimeSpeedUpCollectAndBuySlotAndProduct() {
		// Four units of product 8 before the start: after the two queued jobs 2 are left, so each
		// job here used one.
		GameInfo.ZWNUM[8] = 4;
		Game game = Game.afterGuide();
		game.open(3, YzJg.class);
		game.pressUntil(Game.OK, Jg1.class);
		game.press(Game.OK);
		ready(game, Jg1.class, "kongzhi");
		game.press(Game.OK);
		ready(game, Jg1.class, "kongzhi");
		assertArrayEquals(new int[] { 1, 1, -1, -1, -1 }, GameInfo.JG1DL);
		assertEquals(2, GameInfo.ZWNUM[8]);

		// Moving JG1Date back by ZW[12][0] seconds makes the head job due. Two frames later it
		// sits in JG1CK[0], and the second queue entry changes from 1 to 0.
		GameInfo.JG1Date -= GameInfo.ZW[12][0] * 1000L;
		game.frames(2);
		assertEquals(1, GameInfo.JG1CK[0]);
		assertArrayEquals(new int[] { 1, 0, -1, -1, -1 }, GameInfo.JG1DL);
		ready(game, Jg1.class, "kongzhi");

		// The next presses spend diamonds (ZhuanSi) on the speed-up, so the balance must drop and
		// the second job must land in JG1CK[1].
		int diamonds = GameInfo.ZhuanSi;
		game.press(Game.UP, Game.OK, Game.OK);
		assertTrue(GameInfo.ZhuanSi < diamonds);
		assertEquals(1, GameInfo.JG1CK[1]);
		// The collected count is polled, not asserted at the press, because it reaches 2 only
		// after some frames.
		game.press(Game.UP, Game.OK);
		game.until(() -> GameInfo.ZWNUM[12] == 2, 5000);

		// From here on every purchase answers paid.
		DangBeiPayActivity.answerPaidForTest(true);
		game.frames(20);
		game.press(Game.RIGHT, Game.OK, Game.OK);
		// The third queue slot, bought with PID 12, changes JG1DL[2] from -1 to 0.
		assertEquals("12", game.lastPayment.getStringExtra("PID"));
		assertEquals(0, GameInfo.JG1DL[2]);
		game.press(Game.DOWN, Game.RIGHT, Game.OK, Game.OK);
		// The second purchase goes out with PID 1 and leaves JSDJ[0] at 1.
		assertEquals("1", game.lastPayment.getStringExtra("PID"));
		assertEquals(1, GameInfo.JSDJ[0]);
	}

	@Test
	public void aJobThatFinishesWhileItsSpeedUpIsOfferedCostsNothing() {
		GameInfo.ZWNUM[8] = 1;
		Game game = Game.afterGuide();
		game.open(3, YzJg.class);
		game.pressUntil(Game.OK, Jg1.class);
		game.press(Game.OK);
		ready(game, Jg1.class, "kongzhi");
		// UP then OK puts up the speed-up offer, which Jg1 flags in tankuang.
		game.press(Game.UP, Game.OK);
		assertTrue((Boolean) Game.field(Jg1.class, "tankuang", game.top()));
		// The job finishes while the offer is still shown, so confirming the offer afterwards must
		// leave ZhuanSi unchanged.
		GameInfo.JG1Date -= GameInfo.ZW[12][0] * 1000L;
		game.frames(2);
		assertEquals(1, GameInfo.JG1CK[0]);
		int diamonds = GameInfo.ZhuanSi;
		game.press(Game.OK);
		assertEquals(diamonds, GameInfo.ZhuanSi);
	}

	@Test
	public void theVillageMovesAllFiveQueuedItemsOfALineToStorage() {
		long now = System.currentTimeMillis();
		GameInfo.CLDL = new int[] { 1, 1, 1, 1, 1 };
		// Each of the five jobs takes ZW[4][0] seconds. Starting the queue five durations plus 5
		// seconds ago makes all five due by the refresh.
		GameInfo.CLDate = now - 5 * GameInfo.ZW[4][0] * 1000L - 5000;
		GameInfo.JG2DL = new int[] { 1, 1, 1, 1, 1 };
		GameInfo.JG2Date = now - 5 * GameInfo.ZW[13][0] * 1000L - 5000;
		Game game = Game.afterGuide();
		// The village refreshes the lines every 1000 frames: the next refresh is two frames away.
		Game.set(MainView.class, "timejishi", game.scene(), 998);
		game.frames(3);
		assertArrayEquals(new int[] { 1, 1, 1, 1, 1, 0 }, GameInfo.CLCK);
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0 }, GameInfo.CLDL);
		// Once its queue is empty, the line's timer CLDate is reset to 0.
		assertEquals(0, GameInfo.CLDate);
		assertArrayEquals(new int[] { 1, 1, 1, 1, 1, 0 }, GameInfo.JG2CK);
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0 }, GameInfo.JG2DL);
	}

	@Test
	public void aFinishedHeadWaitsInItsQueueWhileStorageIsFull() {
		long now = System.currentTimeMillis();
		// Every CLCK and JG1CK slot already holds 1, so no finished job has anywhere to go.
		GameInfo.CLCK = new int[] { 1, 1, 1, 1, 1, 1 };
		GameInfo.CLDL = new int[] { 1, 1, -1, -1, -1 };
		GameInfo.CLDate = now - GameInfo.ZW[4][0] * 1000L - 5000;
		GameInfo.JG1CK = new int[] { 1, 1, 1, 1, 1, 1 };
		GameInfo.JG1DL = new int[] { 1, 1, -1, -1, -1 };
		GameInfo.JG1Date = now - GameInfo.ZW[12][0] * 1000L - 5000;
		Game game = Game.afterGuide();
		Game.set(MainView.class, "timejishi", game.scene(), 998);
		game.frames(3);
		assertArrayEquals(new int[] { 1, 1, -1, -1, -1 }, GameInfo.CLDL);
		assertArrayEquals(new int[] { 1, 1, -1, -1, -1 }, GameInfo.JG1DL);
		// The finished head stays queued and its timer is kept rather than cleared.
		assertTrue(GameInfo.CLDate != 0 && GameInfo.JG1Date != 0);

		// A collected slot takes the waiting head at the next refresh.
		GameInfo.CLCK[0] = 0;
		GameInfo.JG1CK[0] = 0;
		// The counter is set back to 998 so that a second refresh happens within the next three
		// frames.
		Game.set(MainView.class, "timejishi", game.scene(), 998);
		game.frames(3);
		assertArrayEquals(new int[] { 1, 0, -1, -1, -1 }, GameInfo.CLDL);
		assertArrayEquals(new int[] { 1, 0, -1, -1, -1 }, GameInfo.JG1DL);
		assertEquals(1, GameInfo.CLCK[0]);
		assertEquals(1, GameInfo.JG1CK[0]);
	}

	@Test
	public void theShopDialogClosesForGoodAndTheLastQueueSlotCanBeBought() {
		// With RenNum at 500 and no diamonds, the confirmations end in a payment request with PID
		// 18.
		GameInfo.RenNum = 500;
		GameInfo.ZhuanSi = 0;
		// A Jg3 job that has just started, so it cannot be finished by time during the test.
		GameInfo.JG3DL[0] = 1;
		GameInfo.JG3Date = System.currentTimeMillis();
		// The first four JG4 slots hold 0 and the last holds -1; the purchase must change JG4DL[4]
		// to 0.
		GameInfo.JG4DL = new int[] { 0, 0, 0, 0, -1 };
		Game game = Game.afterGuide();
		game.open(3, YzJg.class);
		game.press(Game.RIGHT, Game.RIGHT);
		game.pressUntil(Game.OK, Jg3.class);
		ready(game, Jg3.class, "controlEnabled");
		game.press(Game.UP, Game.OK, Game.OK, Game.OK);
		assertEquals("18", game.lastPayment.getStringExtra("PID"));
		// tipOpen must be false right after the payment, meaning the dialog did not come back.
		assertFalse((Boolean) Game.field(Jg3.class, "tipOpen", game.top()));

		// BACK is pressed until YzJg is on top again; then three RIGHT presses select the fourth
		// line.
		game.pressUntil(Game.BACK, YzJg.class);
		game.press(Game.RIGHT, Game.RIGHT, Game.RIGHT);
		game.pressUntil(Game.OK, Jg4.class);
		DangBeiPayActivity.answerPaidForTest(true);
		game.press(Game.UP, Game.RIGHT, Game.OK, Game.OK);
		assertEquals("14", game.lastPayment.getStringExtra("PID"));
		assertEquals(0, GameInfo.JG4DL[4]);
	}
}
