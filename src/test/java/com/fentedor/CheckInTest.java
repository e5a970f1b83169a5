/*
 * Tests the daily check-in popup (QianDao): signing today's cell once, buying a missed day and a
 * chest, opening a chest, and the reset when a new month starts. The game reads the local date, so
 * each test first calls today() to pick a default time zone whose day of the month suits it, and
 * restoreZone puts the original zone back after every test. Goods are compared as four-slot
 * snapshots of diamonds, gold, wood and chests, and rewarded() predicts the snapshot after a qdjl
 * reward.
 */
package com.fentedor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.fentedor.data.GameInfo;
import com.fentedor.util.QianDao;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.function.IntPredicate;

import org.junit.After;
import org.junit.Test;

public class CheckInTest extends GameTest {
	/**
	 * Captured when the test instance is built, before today() changes the default, so restoreZone
	 * can put it back.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	/** The check-in follows the local date: picks a time zone whose day of the month fits. */
	private static int today(IntPredicate fits) {
		// Tries the 27 whole-hour offsets from GMT-12 to GMT+14. These span 26 hours, so at any
		// moment they cover at least two calendar days. A predicate can still fail for every zone,
		// as day >= 8 does on the first days of a month, and then the AssertionError is thrown.
		for (int hours = -12; hours <= 14; hours++) {
			// With %+03d the sign counts in the width, so hours 5 gives "GMT+05:00" and -12 gives
			// "GMT-12:00".
			TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", hours)));
			int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
			if (fits.test(day)) {
				return day;
			}
		}
		throw new AssertionError("no zone fits");
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	private static int[] goods() {
		// Slot 30 of qd holds the chest count, not a day; the tests below read and set it that
		// way.
		return new int[] { GameInfo.ZhuanSi, GameInfo.Gold, GameInfo.MuCai, GameInfo.qd[30] };
	}

	/** The goods after a reward of qdjl kind (1 diamonds, 2 gold, 3 wood, 4 chests). */
	private static int[] rewarded(int[] before, int[] reward) {
		int[] after = before.clone();
		// Kind 1 goes to slot 0, 2 to slot 1, 3 to slot 2 and any other kind to slot 3; for
		// example a reward {2, 500} adds 500 to the gold slot.
		after[reward[0] == 1 ? 0 : reward[0] == 2 ? 1 : reward[0] == 3 ? 2 : 3] += reward[1];
		return after;
	}

	@Test
	public void okOnTodaysCellSignsItForItsRewardOnce() {
		// The day must be at most 30 so that today's cell, qd[today - 1], is not the chest slot
		// qd[30].
		int today = today(day -> day <= 30);
		Game game = Game.start();
		assertTrue(game.top() instanceof QianDao);
		int[] before = goods();
		game.press(Game.OK);
		// Day d lives in cell d - 1, and 1 marks it signed.
		assertEquals(1, GameInfo.qd[today - 1]);
		int[] after = rewarded(before, GameInfo.qdjl[today - 1]);
		assertArrayEquals(after, goods());
		// A second OK on a signed cell must leave every good unchanged.
		game.press(Game.OK);
		assertArrayEquals(after, goods());
	}

	@Test
	public void aMissedDayAndAChestArePaidForAndAChestOpens() {
		int today = today(day -> day >= 8);
		Game game = Game.start();
		// LEFT moves to yesterday's cell, index today - 2, and OK, OK send one pay request. The
		// default unpaid answer leaves that cell at 0.
		game.press(Game.LEFT, Game.OK, Game.OK);
		assertEquals(1, game.payments);
		assertEquals(0, GameInfo.qd[today - 2]);

		DangBeiPayActivity.answerPaidForTest(true);
		int[] before = goods();
		// Up and down while the dialog is open keep the cursor on the day it offers.
		game.press(Game.OK, Game.UP, Game.DOWN, Game.UP, Game.OK);
		assertEquals("29", game.lastPayment.getStringExtra("PID"));
		assertEquals(1, GameInfo.qd[today - 2]);
		assertArrayEquals(rewarded(before, GameInfo.qdjl[today - 2]), goods());

		// Clears the chest count so the bought chest is the only one.
		GameInfo.qd[30] = 0;
		game.press(Game.RIGHT, Game.RIGHT, Game.OK, Game.OK);
		assertEquals("30", game.lastPayment.getStringExtra("PID"));
		assertEquals(1, GameInfo.qd[30]);
		// The three goods are summed because the test does not fix which good a chest gives.
		int wealth = GameInfo.Gold + GameInfo.ZhuanSi + GameInfo.MuCai;
		game.press(Game.OK);
		assertEquals(0, GameInfo.qd[30]);
		assertTrue(GameInfo.Gold + GameInfo.ZhuanSi + GameInfo.MuCai > wealth);
	}

	@Test
	public void aNewMonthClearsTheCardAndClosingAfterTheGuideOffersTheFund() {
		today(day -> true);
		Calendar now = Calendar.getInstance();
		// Xin 100 marks the guide as done.
		GameInfo.Xin = 100;
		GameInfo.year = now.get(Calendar.YEAR);
		// Sets the saved month one behind the current one so the start sees a new month. In
		// January this gives -1, which still differs from 0.
		GameInfo.month = now.get(Calendar.MONTH) - 1;
		GameInfo.qd[0] = 1;
		GameInfo.qd[30] = 2;
		Game game = Game.start();
		assertEquals(0, GameInfo.qd[0]);
		assertEquals(0, GameInfo.qd[30]);
		assertEquals(now.get(Calendar.MONTH), GameInfo.month);

		DangBeiPayActivity.answerPaidForTest(true);
		int gold = GameInfo.Gold;
		// BACK on the check-in brings up the fund offer, which is still a QianDao popup; paying
		// for it adds 500000 gold and closes it.
		game.press(Game.BACK);
		assertTrue(game.top() instanceof QianDao);
		game.press(Game.OK);
		assertEquals("23", game.lastPayment.getStringExtra("PID"));
		assertEquals(gold + 500000, GameInfo.Gold);
		assertNull(game.top());
	}
}
