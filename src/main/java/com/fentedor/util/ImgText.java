/*
 * Draws text from one image strip of equal-width glyphs, whose order matches the string given to
 * the constructor.
 */
package com.fentedor.util;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

import java.util.HashMap;

public class ImgText
{
	int halfChars;
	HashMap sprChar;
	Image image;
	int width, height;
	String string;

	public void drawString(Graphics g, String s, int x, int y)
	{
		int end = s.length();
		for (int i = 0; i < end; i++) 
		{
			String s1 = s.substring(i, i + 1);
			int index = this.string.indexOf(s1);
			x += this.width;
			g.drawRegion(this.image, index * this.width, 0, this.width, this.height, 0, x, y, 20);
		}
	}

	public ImgText(Image image, String str)
	{
		this.image = image;
		// Each glyph gets an equal share, so a 300-pixel strip for ten characters gives 30-pixel
		// cells.
		this.width = image.getWidth() / str.length();
		this.height = image.getHeight();
		this.string = str;
	}
}
