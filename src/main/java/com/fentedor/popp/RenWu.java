/*
 * Runs a popup that lists five delivery orders from GameInfo.task and lets the player deliver,
 * cancel or pay to complete the selected one. Each row is in one of three states. It can be open,
 * be cancelled and waiting 600 seconds for a replacement, or be delivered and waiting 20 seconds
 * before a new order replaces it. paint draws the rows, and its countdown helpers swap expired
 * orders for new ones from getTask. KeyDown moves a row/column cursor and changes GameInfo stock,
 * gold and ZhuanSi. Purchases go through Shop, and goShop then applies the result using the index
 * and tkindex still held from when the dialog opened.
 */
package com.fentedor.popp;

import com.fentedor.autio.Sound;
import com.fentedor.data.GameInfo;
import com.fentedor.data.SaveWork;
import com.fentedor.data.Task;
import com.fentedor.util.CallBack;
import com.fentedor.util.ImgText;
import com.fentedor.util.Mask;
import com.fentedor.util.Shop;
import com.fentedor.util.Utils;

import frame.ott.dao.IPopping;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

import java.util.Date;

public class RenWu extends IPopping{
	/**
	 * Counts Update calls; being static, it keeps counting across popup instances.
	 */
	public static int timejishi = 0;// 执行次数
	/**
	 * Points at the open popup from LoadLocal until the popup exits, when it is reset to null, so
	 * other code can reach it, for example to call goShop.
	 */
	public static RenWu rw = null;
	private Image bg1, dd, gou, fh, sc,wc, js, jl, qx, qd, t1, tou, tkbg;
	ImgText sumsp, sumsph;
	/**
	 * Selected column: 1 delivers, 2 cancels or refreshes, 3 opens the paid-completion dialog. xz
	 * below is the selected row, 1 to 5, used as task[xz-1].
	 */
	public int index = 1;
	public int xz = 1;
	Utils utils = new Utils();
	int xuanz = 0;
	/**
	 * Product icons indexed by product id; slots 4 to 7 are never loaded, and getzw only picks ids
	 * 0-2, 8-10 and 12-14.
	 */
	Image zw[] = new Image[24];
	int tkindex = 0;
	/**
	 * Diamond cost of a refresh, computed when the refresh dialog opens and subtracted by goShop.
	 */
	int jszs = 0;
	String msg = "";
	/**
	 * While true, left/right pick dialog button tkindex (0 confirm, 1 cancel) and confirm closes
	 * the dialog instead of acting on the row.
	 */
	boolean tankuang = false;
	boolean kongzhi = true;
	/**
	 * Reset at the start of every paint and set by getRwfDate while any delivered row is still
	 * counting down, so delivery and paid completion are refused until all returns end.
	 */
	boolean fhcg = false;
	public CallBack callBack;

	/**
	 * 装载窗口
	 */
	@Override
	public void LoadLocal() {
		bg1 = Image.createImage("assets/rw/1.png");
		sumsp = new ImgText(Image.createImage("assets/rw/9.png"),
				"0123456789/");
		sumsph = new ImgText(Image.createImage("assets/rw/91.png"),
				"0123456789/");
		tou = Image.createImage("assets/rw/10.png");
		dd = Image.createImage("assets/rw/2.png");
		gou = Image.createImage("assets/rw/3.png");
		fh = Image.createImage("assets/rw/5.png");
		sc = Image.createImage("assets/rw/6.png");
		wc = Image.createImage("assets/rw/7.png");
		js = Image.createImage("assets/rw/4.png");
		jl = Image.createImage("assets/rw/8.png");
		zw[0] = Image.createImage("assets/zz/2.png");
		zw[1] = Image.createImage("assets/zz/3.png");
		zw[2] = Image.createImage("assets/zz/4.png");
		zw[3] = Image.createImage("assets/zz/5.png");

		zw[8] = Image.createImage("assets/yz/9.png");
		zw[9] = Image.createImage("assets/yz/11.png");
		zw[10] = Image.createImage("assets/yz/12.png");
		zw[11] = Image.createImage("assets/yz/15.png");

		zw[12] = Image.createImage("assets/yJg/5.png");
		zw[13] = Image.createImage("assets/yJg/6.png");
		zw[14] = Image.createImage("assets/yJg/7.png");
		zw[15] = Image.createImage("assets/yJg/8.png");
		zw[16] = Image.createImage("assets/yJg/9.png");
		zw[17] = Image.createImage("assets/yJg/10.png");
		zw[18] = Image.createImage("assets/yJg/11.png");
		zw[19] = Image.createImage("assets/yJg/12.png");
		zw[20] = Image.createImage("assets/yJg/13.png");
		zw[21] = Image.createImage("assets/yJg/14.png");
		zw[22] = Image.createImage("assets/yJg/15.png");
		zw[23] = Image.createImage("assets/yJg/16.png");
		// Empty slots get fresh orders; filled slots keep their saved state.
		for (int i = 0; i < 5; i++) {
			if (GameInfo.task[i] == null)
				GameInfo.task[i] = getTask();
		}
		// The cursor starts on row 1, and a cancelled row only offers column 2, so start there.
		if (GameInfo.task[0].getImgid() == 0
				&& GameInfo.task[0].getDat() != null)
			index = 2;
		tkbg = Image.createImage("assets/tk/4.png");
		t1 = Image.createImage("assets/tk/1.png");
		qd = Image.createImage("assets/tk/2.png");
		qx = Image.createImage("assets/tk/3.png");
		this.add(new Mask());
		rw = this;
	}
	
	/**
	 * 绘制画面
	 */
	@Override
	public void paint(Graphics g) {
		g.drawImage(bg1, 25, 20);
		g.setFont(25);
		fhcg = false;
		for (int i = 0; i < 5; i++) {
			// Cancelled means imgid 0 with a date; a date with a nonzero imgid means delivered; no
			// date means open.
			if (GameInfo.task[i].getImgid() == 0
					&& GameInfo.task[i].getDat() != null) {
				// The minute call may replace an expired order; the second call then sees the new
				// order's null date and returns 0.
				g.drawString("订单被取消，下一个订单将在" + getRwDate(i, 1) + "分"
						+ getRwDate(i, 2) + "秒后出现!", 100, i * 107 + 170, 20);
				g.drawImage(js, 930, i * 107 + 160);

			} else if (GameInfo.task[i].getDat() != null) {
				g.drawString("订单已完成，飞机还有" + getRwfDate(i, 2) + "秒后返回!",
						300, i * 107 + 170, 20);
			} else {
				draw(g, GameInfo.task[i], i + 1);
			}
		}
		// Dialog cursor sits under confirm (x 700) or cancel (x 950).
		if (tankuang) {
			g.setFont(25);
			g.setColor(0, 0, 0);
			g.drawImage(tkbg, 125, 50);
			g.drawImage(t1, 75, 250);
			g.drawString(msg, 400, 200, 20);
			g.drawImage(qd, 650, 500);
			g.drawImage(qx, 900, 500);
			utils.draw(g, tkindex * 250 + 700, 550);
		} else {
			// Cursor x is 880, 1010 or 1140 for columns 1 to 3; y steps 107 per row.
			utils.draw(g, index * 130 + 750, (xz - 1) * 107 + 200);
		}
		Utils.msg(g);
	}
	
	/**
	 * 按键
	 */
	@Override
	public void KeyDown(int KeyValue) {
		switch (KeyValue) {
		case 10:
			// Closing saves and notifies the callback only once, because callBack is cleared after
			// use.
			rw = null;
			this.exitPopping();
			if (callBack != null) {
				SaveWork saveWork = new SaveWork();
				saveWork.start(2);
				callBack.callback();
				callBack = null;
			}
			break;
		case 11:
			Sound.Instance().qh();
			if(xz>1){
				xz--;
				// Landing on a cancelled row forces column 2, the only action it allows; otherwise
				// the column is kept.
				if(GameInfo.task[xz-1].getImgid()==0)
					index = 2;
			}
			break;
		case 12:
			Sound.Instance().qh();
			if(xz<5){
				xz++;
				if(GameInfo.task[xz-1].getImgid()==0)
					index = 2;
			}
			break;
		case 13:
			Sound.Instance().qh();
			if (tankuang) {
				tkindex = 0;
			} else {
				// Column changes are blocked on cancelled and delivered rows, keeping the cursor
				// on column 2 for cancelled ones.
				if(GameInfo.task[xz-1].getImgid()==0){
					break;
				}
				if(GameInfo.task[xz-1].getDat()!=null){
					break;
				}
				if (index > 1)
					index--;
			}
			break;
		case 14:
			Sound.Instance().qh();
			if (tankuang) {
				tkindex = 1;
			} else {
				if(GameInfo.task[xz-1].getImgid()==0){
					break;
				}
				if(GameInfo.task[xz-1].getDat()!=null){
					break;
				}
				if (index < 3)
					index++;
			}
			break;
		case 15: // 确定
			// Both dialogs buy the same Shop item 27; goShop tells them apart by index.
			if (tankuang) {
				if (tkindex == 0)
					new Shop().shop(27, 0);
				tankuang = false;
				break;
			}
			// Delivered rows are waiting on their return timer and accept no action.
			if (GameInfo.task[xz-1].getImgid() != 0
					&& GameInfo.task[xz-1].getDat() != null) {
				System.out.println("aaaaaaaaaaaa");
				break;
			}
			if (index == 1) {
				if(fhcg){
					Utils.msgs = "飞机还未返回，请稍候!";
					Utils.hdbool = true;
					break;
				}
				// Stock is deducted product by product; if a later product is short, earlier
				// deductions are added back, so a failed delivery leaves ZWNUM unchanged.
				if (GameInfo.ZWNUM[GameInfo.task[xz-1].getZw1()] >= GameInfo.task[xz-1]
						.getZw1num()) {
					GameInfo.ZWNUM[GameInfo.task[xz-1].getZw1()] -= GameInfo.task[xz-1]
							.getZw1num();
					if (GameInfo.task[xz-1].getZw2() > -1) {
						if (GameInfo.ZWNUM[GameInfo.task[xz-1].getZw2()] >= GameInfo.task[xz-1]
								.getZw2num()) {
							GameInfo.ZWNUM[GameInfo.task[xz-1].getZw2()] -= GameInfo.task[xz-1]
									.getZw2num();
							if (GameInfo.task[xz-1].getZw3() > -1) {
								if (GameInfo.ZWNUM[GameInfo.task[xz-1].getZw3()] >= GameInfo.task[xz-1]
										.getZw3num()) {
									GameInfo.ZWNUM[GameInfo.task[xz-1].getZw3()] -= GameInfo.task[xz-1]
											.getZw3num();
								} else {
									GameInfo.ZWNUM[GameInfo.task[xz-1].getZw2()] += GameInfo.task[xz-1]
											.getZw2num();
									GameInfo.ZWNUM[GameInfo.task[xz-1].getZw1()] += GameInfo.task[xz-1]
											.getZw1num();
									Utils.msgs = "产品不足，请去生产!";
									Utils.hdbool = true;
									break;
								}
								// Setting the date starts the 20-second return countdown shown by
								// paint; the GameInfo.fj* fields get the same values on every
								// completion path.
								GameInfo.Gold += GameInfo.task[xz-1].getGold();
								GameInfo.ZhuanSi += GameInfo.task[xz-1].getZs();
								GameInfo.task[xz-1].setDat(new Date());
								Sound.Instance().fj3();
								Sound.Instance().azs();
								GameInfo.fj = 1;
								GameInfo.fjind = 0;
								GameInfo.fjx = 1013;
								GameInfo.fjy = 115;
								this.exitPopping();
								rw = null;
								new SaveWork().start(2);
								callBack.callback();
								callBack = null;
								break;
							} else {
								GameInfo.Gold += GameInfo.task[xz-1].getGold();
								GameInfo.ZhuanSi += GameInfo.task[xz-1].getZs();
								GameInfo.task[xz-1].setDat(new Date());
								Sound.Instance().fj3();
								GameInfo.fj = 1;
								GameInfo.fjind = 0;
								GameInfo.fjx = 1013;
								GameInfo.fjy = 115;
								this.exitPopping();
								rw = null;
								new SaveWork().start(2);
								callBack.callback();
								callBack = null;
								break;
							}
						} else {
							GameInfo.ZWNUM[GameInfo.task[xz-1].getZw1()] += GameInfo.task[xz-1]
									.getZw1num();
							Utils.msgs = "产品不足，请去生产!";
							Utils.hdbool = true;
							break;
						}
					} else {
						GameInfo.Gold += GameInfo.task[xz-1].getGold();
						GameInfo.ZhuanSi += GameInfo.task[xz-1].getZs();
						GameInfo.task[xz-1].setDat(new Date());
						GameInfo.fj = 1;
						GameInfo.fjind = 0;
						GameInfo.fjx = 1013;
						GameInfo.fjy = 115;
						this.exitPopping();
						rw = null;
						new SaveWork().start(2);
						callBack.callback();
						callBack = null;
						Sound.Instance().fj3();
						break;
					}
				} else {
					Utils.msgs = "产品不足，请去生产!";
					Utils.hdbool = true;
					break;
				}

			} else if (index == 2) {
				if(GameInfo.task[xz-1].getImgid()==0
						&& GameInfo.task[xz-1].getDat() != null){
					// The refresh cost is remaining seconds / 100 + 1; for example, 475 seconds
					// left costs 5 diamonds.
					tankuang = true;
					long sjc = (new java.util.Date().getTime() - GameInfo.task[xz-1]
							.getDat().getTime()) / 1000;
					int js = (int) (600 - sjc);
					jszs = (js / 100) + 1;
					msg = "加速刷新需要钻石" + jszs + "个，是否确定？";
					break;
				}
				// Cancelling needs no confirmation: imgid 0 plus the current date starts the
				// 600-second wait.
				GameInfo.task[xz-1].setImgid(0);
				GameInfo.task[xz-1].setDat(new Date());
				break;
			} else {
				if(fhcg){
					Utils.msgs = "飞机还未返回，请稍候!";
					Utils.hdbool = true;
					break;
				}
				// Paid completion is also refused while a return countdown is running.
				tankuang = true;
				tkindex = 0;
				msg = "任务代劳需要2元，是否确定？";
			}
			break;
		}
	}
	
	/**
	 * 窗口刷新
	 */
	@Override
	public void Update() {
		timejishi++;
	}
	
	/**
	 * 接口赋值
	 * @param callBack1 接口参数
	 */
	public void setCallBack(CallBack callBack1) {
		callBack = callBack1;
	}

	/**
	 * 按数字位数调整坐标X
	 * 
	 * @param x
	 *            坐标X
	 * @param sum
	 *            数字
	 * @return 实际绘制坐标X
	 */
	public int getX(int x, int sum) {
		// Shifts x left 5 pixels per extra digit; for example, sum 123 gives x - 10.
		return x - (String.valueOf(sum).length() - 1) * 5;
	}

	/**
	 * 绘制画面
	 * 
	 * @param g
	 *            画笔
	 * @param task
	 *            任务数据
	 * @param x
	 *            第几个Y
	 */
	public void draw(Graphics g, Task task, int x) {
		// x is the 1-based row; each row is 107 pixels below the previous one.
		g.drawImage(dd, 80, (x - 1) * 107 + 220);
		// The order picture is loaded from imgid on every paint.
		g.drawImage(
				Image.createImage("assets/rw/" + task.getImgid() + ".png"), 75,
				(x - 1) * 107 + 140);
		g.drawImage(zw[task.getZw1()], 215, (x - 1) * 107 + 150);
		if (GameInfo.ZWNUM[task.getZw1()] >= task.getZw1num()) {
			sumsp.drawString(g, GameInfo.ZWNUM[task.getZw1()] + "/"
					+ task.getZw1num(), 215, (x - 1) * 107 + 210);
		} else {
			// When stock is short, the held count is redrawn over itself in the second digit font,
			// so only that number changes style.
			sumsp.drawString(g, GameInfo.ZWNUM[task.getZw1()] + "/"
					+ task.getZw1num(), 215, (x - 1) * 107 + 210);
			sumsph.drawString(g, GameInfo.ZWNUM[task.getZw1()] + "", 215,
					(x - 1) * 107 + 210);
		}
		if (GameInfo.ZWNUM[task.getZw1()] >= task.getZw1num())
			g.drawImage(gou, 240, (x - 1) * 107 + 160);
		if (task.getZw2() > -1) {
			g.drawImage(zw[task.getZw2()], 330, (x - 1) * 107 + 150);
			if (GameInfo.ZWNUM[task.getZw2()] >= task.getZw2num()) {
				sumsp.drawString(g, GameInfo.ZWNUM[task.getZw2()] + "/"
						+ task.getZw2num(), 330, (x - 1) * 107 + 210);
			} else {
				sumsp.drawString(g, GameInfo.ZWNUM[task.getZw2()] + "/"
						+ task.getZw2num(), 330, (x - 1) * 107 + 210);
				sumsph.drawString(g, GameInfo.ZWNUM[task.getZw2()] + "", 330,
						(x - 1) * 107 + 210);
			}
			if (GameInfo.ZWNUM[task.getZw2()] >= task.getZw2num())
				g.drawImage(gou, 355, (x - 1) * 107 + 160);
		}
		if (task.getZw3() > -1) {
			g.drawImage(zw[task.getZw3()], 445, (x - 1) * 107 + 150);
			if (GameInfo.ZWNUM[task.getZw3()] >= task.getZw3num()) {
				sumsp.drawString(g, GameInfo.ZWNUM[task.getZw3()] + "/"
						+ task.getZw3num(), 445, (x - 1) * 107 + 210);
			} else {
				sumsp.drawString(g, GameInfo.ZWNUM[task.getZw3()] + "/"
						+ task.getZw3num(), 445, (x - 1) * 107 + 210);
				sumsph.drawString(g, GameInfo.ZWNUM[task.getZw3()] + "", 445,
						(x - 1) * 107 + 210);
			}
			if (GameInfo.ZWNUM[task.getZw3()] >= task.getZw3num())
				g.drawImage(gou, 470, (x - 1) * 107 + 160);
		}
		g.drawImage(fh, 800, (x - 1) * 107 + 160);
		g.drawImage(sc, 930, (x - 1) * 107 + 160);
		g.drawImage(wc, 1060, (x - 1) * 107 + 160);
		g.drawImage(jl, 550, (x - 1) * 107 + 142);
		// Right-aligns around four digits: 12345 draws at 593, 123 at 607.
		sumsp.drawString(g, task.getGold() + "",
				600 - ((task.getGold() + "").length() - 4) * 7, (x - 1) * 107
						+ 200);
		sumsp.drawString(g, task.getZs() + "", 710, (x - 1) * 107 + 200);
	}

	/**
	 * 获得任务
	 * 
	 * @return 任务
	 */
	public Task getTask() {
		Task t = new Task();
		// Integer division groups levels by two ZZ steps; ZZ 8 or 9 gives lv 1, ZZ 13 gives lv 3.
		// zs is then 2 for lv 1-3, 4 for lv 4-6, 6 for lv 7-9.
		int lv = (GameInfo.ZZ - 8) / 2 + 1;// 任务等级
		int zs = ((lv - 1) / 3 + 1) * 2;
		t.setDat(null);
		// imgid falls in 10..49, never 0, so a new order can't look cancelled.
		t.setImgid((int) (Math.random() * 40 + 10));
		t.setZs(zs);
		getzw(lv, t);
		System.out.println("lv:" + lv + ",+zs:" + zs);
		return t;
	}

	/**
	 * Makes three draws and merges a product drawn again into its existing quantity. Gold is the
	 * sum of ZW[z1][1] * quantity * 1.5, truncated per draw. cont is the highest group drawn:
	 * group 1 joins from lv 4, group 2 from lv 6.
	 */
	public void getzw(int lv, Task t) {
		int n, z1, z2, cont = 0;
		int q1, q2, q3;
		if (lv > 3) {
			cont = 1;
		}
		if (lv >= 6) {
			cont = 2;
		}
		for (int i = 0; i < 3; i++) {
			// Picks a group from 0 to cont; quantities are 0-3 plus the group's base, so at least
			// 1 whenever the group is unlocked.
			n = (int) (Math.random() * (cont + 1));
			z1 = 0;
			z2 = 0;
			if (n == 0) {
				q1 = (lv - 1) / 2 + 1;// 1-2:1;3-4:2;5-6:3
				z1 = (int) (Math.random() * 3);
				z2 = (int) (Math.random() * 4 + q1);
			} else if (n == 1) {
				q2 = (lv - 4) / 2 + 1;
				z1 = (int) (Math.random() * 3 + 8);
				z2 = (int) (Math.random() * 4 + q2);
			} else if (n == 2) {
				q3 = (lv - 6) / 2 + 1;
				z1 = (int) (Math.random() * 3 + 12);
				z2 = (int) (Math.random() * 4 + q3);
			}
			if (i == 0) {
				t.setZw1(z1);
				t.setZw1num(z2);
				t.setGold((int) (GameInfo.ZW[z1][1] * z2 * 1.5));
			}
			if (i == 1) {
				if (z1 == t.getZw1()) {
					t.setZw1num(t.getZw1num() + z2);
					t.setGold(t.getGold()
							+ (int) (GameInfo.ZW[z1][1] * z2 * 1.5));
				} else {
					t.setZw2(z1);
					t.setZw2num(z2);
					t.setGold(t.getGold()
							+ (int) (GameInfo.ZW[z1][1] * z2 * 1.5));
				}
			}
			if (i == 2) {
				if (z1 == t.getZw1()) {
					t.setZw1num(t.getZw1num() + z2);
					t.setGold(t.getGold()
							+ (int) (GameInfo.ZW[z1][1] * z2 * 1.5));
				} else if (z1 == t.getZw2()) {
					t.setZw2num(t.getZw2num() + z2);
					t.setGold(t.getGold()
							+ (int) (GameInfo.ZW[z1][1] * z2 * 1.5));
				} else {
					// A zero quantity in slot 2 means the second draw was merged into slot 1, so
					// the third product takes slot 2.
					if (t.getZw2num() == 0) {
						t.setZw2(z1);
						t.setZw2num(z2);
						t.setGold(t.getGold()
								+ (int) (GameInfo.ZW[z1][1] * z2 * 1.5));
					} else {
						t.setZw3(z1);
						t.setZw3num(z2);
						t.setGold(t.getGold()
								+ (int) (GameInfo.ZW[z1][1] * z2 * 1.5));
					}
				}
			}
		}
	}

	public int getRwDate(int index, int si) {
		int i = 0;
		// The row may already hold its new order, put there by this paint's first call.
		if (GameInfo.task[index].getDat() == null) {
			return i;
		}
		// Seconds left in the 600-second wait; for example, 125 elapsed leaves 475, shown as 7
		// minutes 55 seconds.
		long sjc = (new java.util.Date().getTime() - GameInfo.task[index]
				.getDat().getTime()) / 1000;
		int js = (int) (600 - sjc);
		// Once the wait ends, a new order takes the row and a sound plays; the method returns 0.
		if (js <= 0) {
			GameInfo.task[index] = getTask();
			Sound.Instance().rw();
		} else {
			if (si == 1) {
				i = js / 60;
			} else if (si == 2) {
				i = js % 60;
			}
		}
		return i;
	}

	public int getRwfDate(int index, int si) {
		int i = 0;
		long sjc = (new java.util.Date().getTime() - GameInfo.task[index]
				.getDat().getTime()) / 1000;
		// Same countdown over 20 seconds; when it ends, the delivered row gets a new order.
		int js = (int) (20 - sjc);
		if (js <= 0) {
			GameInfo.task[index] = getTask();
		} else {
			if (si == 1) {
				i = js / 60;
			} else if (si == 2) {
				// Only the seconds call, the one paint makes, marks a return as still pending.
				fhcg = true;
				i = js % 60;
			}
		}
		return i;
	}

	public void goShop() {
		// Applies a completed purchase using the state left by KeyDown: column 3 grants the
		// order's rewards like a delivery but without spending stock; column 2 spends jszs ZhuanSi
		// and replaces the cancelled order at once.
		if (index == 3 && tkindex == 0) {
			GameInfo.Gold += GameInfo.task[xz-1].getGold();
			GameInfo.ZhuanSi += GameInfo.task[xz-1].getZs();
			GameInfo.task[xz-1].setDat(new Date());
			if (index == 3) {
				GameInfo.fj = 1;
				GameInfo.fjind = 0;
				GameInfo.fjx = 1013;
				GameInfo.fjy = 115;
				Sound.Instance().fj1();
				this.exitPopping();
				rw = null;
				new SaveWork().start(2);
				callBack.callback();
				callBack = null;
			}
		} else {
			if (index == 2 && tkindex == 0) {
				GameInfo.ZhuanSi -= jszs;
				GameInfo.task[xz-1] = getTask();
			}
		}
	}
}
