/*
 * Exit-confirmation popup: LoadLocal loads the dialog images and adds a full-screen Mask, paint
 * draws the prompt, two buttons and a cursor, and KeyDown picks a choice and applies it. Each path
 * that closes the popup also clears GameInfo.tc.
 */
package com.fentedor.util;

import com.fentedor.data.GameInfo;
import com.fentedor.data.SaveWork;

import frame.ott.dao.IPopping;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

public class BackView extends IPopping
{
	Utils utils = new Utils();
	private Image dialogBg;
	private Image dialogText; 
	private Image confirmButton;
	private Image cancelButton;
	int tkindex = 0;
	@Override
	public void LoadLocal()
	{
		dialogBg = Image.createImage("assets/tk/4.png");
		dialogText = Image.createImage("assets/tk/1.png");
		confirmButton = Image.createImage("assets/tk/2.png");
		cancelButton = Image.createImage("assets/tk/3.png");
		add(new Mask());
	}

	@Override
	public void paint(Graphics g)
	{
		g.setFont(40);
		g.drawImage(this.dialogBg, 125, 50);
		g.drawImage(this.dialogText, 75, 250);
		g.drawString("是否退出游戏?", 520, 220, 20);
		g.drawImage(this.confirmButton, 650, 500);
		g.drawImage(this.cancelButton, 900, 500);
		// The cursor sits at x 700 or 950, 50 pixels right of the chosen button.
		utils.draw(g,tkindex*250+700,530);
	}
	@Override
	public void KeyDown(int KeyValue)
	{
		switch (KeyValue) 
		{
		case 13:
			tkindex=0;
			break;
		case 14:
			tkindex=1;
			break;
		case 15:
			// Progress is saved on either choice, before the popup quits or closes.
			SaveWork saveWork = new SaveWork();
			saveWork.start(0);
			if(tkindex==0)
			{
				exitApp();
			}
			else
			{
				exitPopping();
				GameInfo.tc = false;
			}
			break;
		// Key 10 closes without saving.
		case 10:
			exitPopping();
			GameInfo.tc = false;
			break;
		default:
			break;
		}
	}
}
