/*
 * A game object that paints a translucent black rectangle to dim what lies beneath a popup, by
 * default over the whole screen at depth -1.
 */
package com.fentedor.util;

import frame.ott.game.GameObject;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.OttSystem;

public class Mask extends GameObject
{
	private int alpha = 150;
	private int w, h;

	public Mask(int width, int height, int depth)
	{
		this.w = width;
		this.h = height;
		setZ(depth);
	}

	public Mask()
	{
		this(OttSystem.MAX_SCREEN_WIDTH, OttSystem.MAX_SCREEN_HEIGHT, -1);
	}

	public void setPosition(int x, int y)
	{
		setX(x);
		setY(y);
	}

	public void setAlpha(int alpha)
	{
		this.alpha = alpha;
	}

	/**
	 * 设置大小
	 */
	public void setSize(int w, int h)
	{
		this.w = w;
		this.h = h;
	}

	@Override
	public void Update()
	{
		
	}

	@Override
	public void paint(Graphics g)
	{
		g.setColor(0, 0, 0, this.alpha);
		g.fillRect(getX(), getY(), this.w, this.h);
		// Restores opaque black so later drawing on the same Graphics is not left translucent.
		g.setColor(0, 0, 0, 255);
	}
}
