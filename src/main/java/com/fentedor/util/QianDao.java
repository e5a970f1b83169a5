/*
 * Monthly sign-in popup in which 30 day cells, an open-box button and a close button share one
 * cursor, index: 0–29 are days, 30 is the box button and 31 is close. LoadLocal loads the art and
 * clears GameInfo.qd when the year or month has advanced. paint draws either the grid or the
 * reward view, and KeyDown moves the cursor and acts through two overlays, a confirm dialog
 * (tankuang) and the reward view (rewardMode). Slot qd[30] holds the count of unopened boxes.
 */
package com.fentedor.util;

import com.fentedor.data.GameInfo;
import com.fentedor.data.SaveWork;

import frame.ott.dao.IPopping;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

import java.util.Calendar;

public class QianDao extends IPopping
{
	private Image background;
	private Image closeButton;
	private Image boxImage;
	private Image openBoxButton;
	private Image boxFrames[];
	private Image signedMark;
	private Image boxCountBg;
	private Image dialogBg;
	private Image dialogText;
	private Image confirmButton;
	private Image cancelButton;
	private Image purchaseBg;
	private Image purchaseConfirm;
	private Image purchaseCancel;
	public CallBack callBack;
	// 闪烁帧
	int boxFrame, time = 0, index = 0, today, year, month;
	Utils utils;
	/**
	 * A twenty-step animation sequence over the 12 box frames; Update advances boxFrame every 5
	 * ticks, so one pass takes 100 Update calls.
	 */
	int boxIndexMap[] = 
		{ 0, 1, 2, 3, 0, 1, 4, 5, 0, 1, 6, 7, 0, 1, 8,
			9, 0, 1, 10, 11 };
	/**
	 * Tells the confirm dialog whether it is offering a box purchase (true) or a make-up sign-in
	 * (false).
	 */
	boolean buyBox = false;
	int tkindex = 0;
	String msg = "";
	boolean tankuang = false;
	boolean kongzhi = true;
	SaveWork saveWork = new SaveWork();
	boolean rewardMode = false;
	Shop shop = new Shop();

	@Override
	public void LoadLocal()
	{
		utils = new Utils();
		background = Image.createImage("assets/qd/bg.png");
		closeButton = Image.createImage("assets/qd/tc.png");
		boxImage = Image.createImage("assets/qd/bq.png");
		openBoxButton = Image.createImage("assets/qd/kxz.png");
		signedMark = Image.createImage("assets/qd/qd.png");
		boxCountBg = Image.createImage("assets/yzjgc/sumbg.png");
		boxFrames = new Image[12];
		for (int i = 0; i < 12; i++)
		{
			boxFrames[i] = Image.createImage("assets/qd/bx" + i + ".png");
		}

		dialogBg = Image.createImage("assets/tk/4.png");
		dialogText = Image.createImage("assets/tk/1.png");
		confirmButton = Image.createImage("assets/tk/2.png");
		cancelButton = Image.createImage("assets/tk/3.png");
		purchaseBg = Image.createImage("assets/dj/tjk1.png");
		purchaseConfirm = Image.createImage("assets/dj/qd.png");
		purchaseCancel = Image.createImage("assets/dj/qx.png");

		add(new Mask());
		Calendar cal = Calendar.getInstance();
		year = cal.get(Calendar.YEAR);
		// The month is 0-based.
		month = cal.get(Calendar.MONTH);
		if (year > GameInfo.year)
		{
			GameInfo.year = year;
			GameInfo.month = month;
			// The loop also clears qd[30], so the stored box count resets along with the month.
			for (int i = 0; i < 31; i++)
			{
				GameInfo.qd[i] = 0;
			}
			saveWork.start(0);
		}
		else if (month > GameInfo.month)
		{
			GameInfo.month = month;
			for (int i = 0; i < 31; i++)
			{
				GameInfo.qd[i] = 0;
			}
			saveWork.start(0);
		}
		today = cal.get(Calendar.DAY_OF_MONTH);
		// The cursor starts on today's cell, so day 10 maps to index 9.
		index = today - 1;
		Utils.sd = 5;
		GameInfo.tc = true;
	}

	@Override
	public void paint(Graphics g)
	{
		g.setFont(40);
		if (!rewardMode)
		{
			g.drawImage(background, 0, 0);
			g.drawImage(closeButton, 1150, 30);
			// Cells are laid out six per row over five rows; for i 8, column 2 and row 1 put the
			// box at (396, 246).
			for (int i = 0; i < 30; i++)
			{
				// Only past days left unsigned show the box image, and today and later days stay
				// blank until signed.
				if (GameInfo.qd[i] == 0 && i < (today - 1))
				{
					if (i % 6 == 0)
					{
						g.drawImage(this.boxImage, 89, (i / 6) * 104 + 142);
					}
					else if (i % 6 == 1)
					{
						g.drawImage(this.boxImage, (i % 6) * 153 + 88, (i / 6) * 104 + 142);
					}
					else if (i % 6 == 2)
					{
						g.drawImage(this.boxImage, (i % 6) * 153 + 90, (i / 6) * 104 + 142);
					}
					else if (i % 6 == 3)
					{
						g.drawImage(this.boxImage, (i % 6) * 153 + 90, (i / 6) * 104 + 142);
					}
					else if (i % 6 == 4)
					{
						g.drawImage(this.boxImage, (i % 6) * 153 + 91, (i / 6) * 104 + 142);
					}
					else if (i % 6 == 5)
					{
						g.drawImage(boxImage, (i % 6) * 153 + 92, (i / 6) * 104 + 142);
					}
				}
				else if (GameInfo.qd[i] == 1)
				{
					g.drawImage(this.signedMark, (i % 6) * 154 + 120, (i / 6) * 104 + 150);
				}
			}
			g.drawImage(this.openBoxButton, 1060, 580);
			g.drawImage(this.boxFrames[boxIndexMap[boxFrame]], 1020, 380);
			g.drawImage(this.boxCountBg, 1077, 597);
			StaticData.xsp.drawString(g, GameInfo.qd[30] + "", 1080, 609);
			if (tankuang)
			{
				g.setFont(25);
				g.setColor(0, 0, 0);
				g.drawImage(this.dialogBg, 125, 50);
				g.drawImage(this.dialogText, 75, 250);
				g.drawString(msg, 400, 200, 20);
				g.drawImage(this.confirmButton, 650, 520);
				g.drawImage(this.cancelButton, 900, 520);
				utils.draw(g, tkindex * 250 + 700, 550);
			}
			else if (index == 30)
			{
				utils.draw(g, 1170, 610);
			}
			else if (index == 31)
			{
				utils.draw(g, 1170, 60);
			}
			else
			{
				// The cursor for day cells steps 150 by 100 pixels from (125, 180).
				utils.draw(g, (index % 6) * 150 + 125, (index / 6) * 100 + 180);
			}
		}
		else
		{
			g.setFont(25);
			g.setColor(0, 0, 0);
			g.drawImage(this.purchaseBg, 0, 0);
			g.drawImage(this.purchaseConfirm, 435, 430);
			g.drawImage(this.purchaseCancel, 710, 430);
			utils.draw(g, tkindex * 275 + 510, 460);
		}
		Utils.msg(g);
	}

	@Override
	public void KeyDown(int KeyValue)
	{
		switch (KeyValue)
		{
			// With GameInfo.Xin at 100 or more, the first press opens the reward view and the next
			// one closes the popup; below 100 it closes at once.
			case 10:
				if (GameInfo.Xin < 100)
				{
					GameInfo.tc = false;
					exitPopping();
				}
				else if (!rewardMode)
				{
					tkindex = 0;
					rewardMode = true;
				}
				else
				{
					GameInfo.tc = false;
					exitPopping();
				}
				break;
			case 11:
				// Up goes from the open-box button to close. Otherwise it moves one row up unless
				// the cursor is already in the top row. An open dialog keeps the cursor.
				if (tankuang || rewardMode)
				{
					break;
				}
				if (index == 30)
				{
					index = 31;
				}
				else if (index > 5)
				{
					index = index - 6;
				}
				break;
			case 12:
				if (tankuang || rewardMode)
				{
					break;
				}
				if (index == 31)
				{
					index = 30;
				}
				else if (index < 24)
				{
					// Down only moves while the target stays at or before today: with today 10,
					// index 3 goes to 9 but index 4 stays.
					if (index <= today - 7)
					{
						index = index + 6;
					}
				}
				break;
			case 13:
				if (!tankuang && !rewardMode)
				{
					// From the buttons (30 or 31) the cursor is first clamped to today and then
					// stepped back one, so with today 10 it lands on index 9.
					if (index > (today - 1))
					{
						index = today;
					}
					if (index > 0)
					{
						index = index - 1;
					}
				}
				else
				{
					tkindex = 0;
				}
				break;
			case 14:
				if (!tankuang && !rewardMode)
				{
					// Right stops at today's cell and then jumps to the open-box button.
					if (index < (today - 1))
					{
						index = index + 1;
					}
					else
					{
						index = 30;
					}
				}
				else
				{
					tkindex = 1;
				}
				break;
			case 15:
				if (rewardMode)
				{
					// Confirm buys through shop item 22; either choice closes the popup and runs
					// the callback once, clearing it so it cannot fire again.
					if (tkindex == 0)
					{
						shop.shop(22, 0);
						new SaveWork().start(0);
					}
					GameInfo.tc = false;
					exitPopping();
					if (callBack != null)
					{
						callBack.callback();
						callBack = null;
					}
					break;
				}
				else if (tankuang)
				{
					if (tkindex == 0)
					{
						// Confirm buys a box through shop item 29, or a make-up sign-in for the
						// selected day through item 28.
						if (buyBox)
						{
							shop.shop(29, 0);
							new SaveWork().start(0);
						}
						else
						{
							shop.shop(28, index);
							new SaveWork().start(0);
						}
					}
					else
					{
						if (buyBox)
						{
							Utils.hdbool = true;
							Utils.msgs = "宝箱不足,请明天在来！";
						}
					}
					// Either choice closes the dialog, and this path breaks before the shared save
					// below.
					tankuang = false;
					break;
				}
				else
				{
					if (index == 30)
					{
						if (GameInfo.qd[30] > 0)
						{
							// A box is opened only when the count in qd[30] is above zero, and the
							// count is decremented afterwards.
							kaixiang();
							GameInfo.qd[30] = GameInfo.qd[30] - 1;
						}
						else
						{
							tankuang = true;
							msg = "宝箱不足，购买一个宝箱仅需10元！";
							tkindex = 0;
							buyBox = true;
						}
					}
					else if (index == 31)
					{
						if (GameInfo.Xin < 100)
						{
							GameInfo.tc = false;
							exitPopping();
							break;
						}
						else if (!rewardMode)
						{
							tkindex = 0;
							rewardMode = true;
						}
						else
						{
							this.exitPopping();
						}
					}
					else if (GameInfo.qd[index] == 0 && index < today - 1)
					{
						// Past unsigned days need the paid make-up dialog.
						buyBox = false;
						tankuang = true;
						msg = "补签需要3元,是否继续？";
						tkindex = 0;
					}
					else if (index < 30 && GameInfo.qd[index] == 0)
					{
						// Beyond those, the only unsigned day cell the cursor can reach is today,
						// which signs directly.
						qd();
					}
				}
				saveWork.start(0);
				break;
			default:
				break;
		}
	}

	@Override
	public void Update()
	{
		super.Update();
		time++;
		// Every fifth tick steps boxFrame through 0..19 and then wraps back to 0.
		if ((time % 5) == 0)
		{
			if (this.boxFrame < 19)
			{
				this.boxFrame++;
			}
			else
			{
				this.boxFrame = 0;
			}
		}
	}

	/**
	 * Marks the selected day signed and grants its reward from GameInfo.qdjl[index]: column 0
	 * picks the kind (1 to 4, with 4 adding boxes to qd[30]) and column 1 gives the amount, which
	 * is shown through Utils.msgs.
	 */
	public void qd()
	{
		GameInfo.qd[index] = 1;
		if (GameInfo.qdjl[index][0] == 1)
		{
			Utils.hdbool = true;
			Utils.msgs = "签到成功，获得钻石" + GameInfo.qdjl[index][1] + "个！";
			GameInfo.ZhuanSi += GameInfo.qdjl[index][1];
		}
		else if (GameInfo.qdjl[index][0] == 2)
		{
			Utils.hdbool = true;
			Utils.msgs = "签到成功，获得金币" + GameInfo.qdjl[index][1] + "！";
			GameInfo.Gold += GameInfo.qdjl[index][1];
		}
		else if (GameInfo.qdjl[index][0] == 3)
		{
			Utils.hdbool = true;
			Utils.msgs = "签到成功，获得木材" + GameInfo.qdjl[index][1] + "个！";
			GameInfo.MuCai += GameInfo.qdjl[index][1];
		}
		else if (GameInfo.qdjl[index][0] == 4)
		{
			GameInfo.qd[30] += GameInfo.qdjl[index][1];
			Utils.hdbool = true;
			Utils.msgs = "签到成功，获得宝箱" + GameInfo.qdjl[index][1] + "个！";
		}
	}

	public void kaixiang()
	{
		// i runs 0..9: 0–3 (40%) gives 50000..499999 Gold, 4–6 (30%) gives 50..199 ZhuanSi, and
		// 7–9 (30%) gives 20..49 MuCai.
		int i = (int) (Math.random() * 10);
		if (i <= 3)
		{
			int amount = (int) (Math.random() * 450000) + 50000;
			GameInfo.Gold += amount;
			Utils.hdbool = true;
			Utils.msgs = "恭喜开箱获得金币" + amount + "个！";
		}
		else if (i <= 6)
		{
			int amount = (int) (Math.random() * 150) + 50;
			GameInfo.ZhuanSi += amount;
			Utils.hdbool = true;
			Utils.msgs = "恭喜开箱获得钻石" + amount + "个！";
		}
		else
		{
			int amount = (int) (Math.random() * 30) + 20;
			GameInfo.MuCai += amount;
			Utils.hdbool = true;
			Utils.msgs = "恭喜开箱获得木材" + amount + "个！";
		}
	}

	public void setCallBack(CallBack callBack)
	{
		this.callBack = callBack;
	}
}
