/*
 * Tests the monthly card: Yue is 1 while the card is held, YueDate is when it was bought and
 * getYueDate is the midnight of the last daily grant. A new day grants 300 diamonds once, and the
 * card ends 30 days after purchase. Times are set relative to now and to today's local midnight
 * from todayMidnight().
 */
package com.fentedor;

import static org.junit.Assert.assertEquals;

import com.fentedor.data.GameInfo;

import java.util.Calendar;

import org.junit.Test;

public class MonthlyCardTest extends GameTest {
	private static final long DAY = 24 * 60 * 60 * 1000L;

	private static long todayMidnight() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	@Test
	public void eachNewDayGrantsThreeHundredDiamondsOnce() throws Exception {
		GameInfo.Xin = 100;
		GameInfo.Yue = 1;
		GameInfo.YueDate = System.currentTimeMillis() - 3 * DAY;
		GameInfo.getYueDate = todayMidnight() - DAY;
		Game game = Game.start();
		// 500 starting diamonds plus today's 300. getYueDate moves to today's midnight, so a later
		// start on the same day grants nothing.
		assertEquals(800, GameInfo.ZhuanSi);
		assertEquals(todayMidnight(), GameInfo.getYueDate);
		game.controller.pause().stop().destroy();

		// newProcess resets GameInfo, so the second start's 800 diamonds and Yue 1 come from the
		// save of the first run.
		Game.newProcess();
		game = Game.start();
		assertEquals(800, GameInfo.ZhuanSi);
		assertEquals(1, GameInfo.Yue);
	}

	@Test
	public void theCardEndsThirtyDaysAfterItWasBought() {
		GameInfo.Yue = 1;
		// Bought exactly 30 days ago: the card ends, no diamonds are granted and getYueDate is
		// cleared.
		GameInfo.YueDate = System.currentTimeMillis() - 30 * DAY;
		GameInfo.getYueDate = todayMidnight() - DAY;
		Game.start();
		assertEquals(0, GameInfo.Yue);
		assertEquals(500, GameInfo.ZhuanSi);
		assertEquals(0, GameInfo.getYueDate);
	}
}
