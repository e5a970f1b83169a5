/*
 * Holds two shared integer key constants, 16 and 17.
 */
package com.fentedor.util;

public interface CustomKey
{	
	final static int v_up = 16;
	final static int v_down = 17;
}
