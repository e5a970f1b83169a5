/*
 * A single no-argument hook, which QianDao runs once when its reward view closes.
 */
package com.fentedor.util;

public interface CallBack {
	public void callback();
}
