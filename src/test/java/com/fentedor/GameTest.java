package com.fentedor;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each test starts as a new process would, with nothing saved yet. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	@Before
	public void newProcess() throws Exception {
		Game.newProcess();
	}
}
