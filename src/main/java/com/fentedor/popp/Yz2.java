/*
 * Runs a screen of six timed slots whose state lives in the static GameInfo.YZ2 and
 * GameInfo.YZ2Date arrays: -1 is a locked slot offering an unlock dialog, 0 is empty, 1 is running
 * with its start time in milliseconds in YZ2Date, and 2 is ready to collect. LoadLocal turns
 * expired timers into ready slots and picks starting animation frames. paint draws the slots,
 * their countdowns and a cursor. KeyDown moves that cursor and feeds, collects, speeds up or
 * unlocks slots. Update animates collection and cycles frames. A timer lasts GameInfo.ZW[9][0]
 * seconds.
 */
package com.fentedor.popp;

import com.fentedor.autio.Sound;
import com.fentedor.data.GameInfo;
import com.fentedor.data.SaveWork;
import com.fentedor.util.CallBack;
import com.fentedor.util.ImgText;
import com.fentedor.util.Mask;
import com.fentedor.util.Shop;
import com.fentedor.util.StaticData;
import com.fentedor.util.Utils;

import frame.ott.dao.IPopping;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

import java.util.Date;

public class Yz2 extends IPopping
{
	/**
	 * Tick counter bumped once per Update; being static, it keeps counting across instances. It
	 * paces frame cycling every 4 ticks and the sound roll every 100 ticks.
	 */
	public static int timejishi = 0;

	private Image background, qd, qx, tkbg;
	private Image logo, s1, w1, w2, w3;
	private Image[] ji, jieshuo;
	public CallBack callBack;
	private Image t1;
	private Image xuanx1, xuanx2, xuanx3;
	/**
	 * index picks a bottom button from 1 to 3 (1 speed-up, 2 collect, 3 feed). shang is 0 while
	 * the cursor is on those buttons, or 1 to 3 to point at slot shang+2 in the locked row.
	 */
	public int index = 3, shang = 0, imgind = 0, xiu = 0, jieduan = 0;
	Utils utils = new Utils();
	int id = 1;
	private Image xu, sumbg;
	int zuansi = 0;// 宝石数
	ImgText sumsp;
	/**
	 * ind holds each slot's current frame into ji. dhy holds how far each ready slot's icon has
	 * risen during collection.
	 */
	int[] ind = new int[6];
	int[] dhy = new int[6];
	/**
	 * True while the collection animation runs; back and confirm are ignored until Update clears
	 * it.
	 */
	boolean shdh = false;
	Image bigTip, bigPanel, confirmButtonBig, cancelButtonBig;
	int tkindex = 0;
	String msg = "";
	boolean tankuang = false, kongzhi = true, tkb = false;

	public Yz2(int id)
	{
		this.id = id;
	}

	@Override
	public void LoadLocal()
	{
		background = Image.createImage("assets/yz/1.png");
		xuanx1 = Image.createImage("assets/yz/16.png");
		xuanx2 = Image.createImage("assets/yz/17.png");
		xuanx3 = Image.createImage("assets/yz/18.png");
		sumbg = Image.createImage("assets/yzjgc/sumbg.png");
		for (int i = 0; i < 6; i++) {
			if(GameInfo.YZ2Date[i]!=0){
				// Remaining seconds are the timer length minus elapsed seconds. With a 600 s timer
				// started 700 s ago, js is -100, so the slot becomes ready.
				long sjc = (new Date().getTime() - GameInfo.YZ2Date[i]) / 1000;
				int js = (int) (GameInfo.ZW[9][0] - sjc);
				if (js <= 0) {
					GameInfo.YZ2Date[i]=0;
					GameInfo.YZ2[i]=2;
					ind[i] = (int) (Math.random() * 4) + 13;
				}
			}
			// The date is cleared by now for expired slots, so this overwrites the pick above.
			// Ready slots start on frames 14 to 16 and running slots on frames 0 to 12.
			if (GameInfo.YZ2Date[i] == 0) {
				ind[i] = (int) (Math.random() * 3) + 14;
			} else {
				ind[i] = (int) (Math.random() * 13);
			}
		}
		// Slot images are loaded only for id 2, matching paint, which draws slots only for that
		// id.
		if (id == 2) {
			logo = Image.createImage("assets/yz/3.png");
			xu = Image.createImage("assets/yz/20.png");
			w1 = Image.createImage("assets/yz/10.png");
			s1 = Image.createImage("assets/yz/11.png");
			ji = new Image[18];
			for (int i = 0; i < 18; i++) {
				ji[i] = Image.createImage("assets/yz/j2/" + (i + 1) + ".png");
			}
		}
		jieshuo = new Image[3];
		jieshuo[0] = Image.createImage("assets/cl/13.png");
		jieshuo[1] = Image.createImage("assets/cl/14.png");
		jieshuo[2] = Image.createImage("assets/cl/15.png");
		tkbg = Image.createImage("assets/tk/4.png");
		t1 = Image.createImage("assets/tk/1.png");
		qd = Image.createImage("assets/tk/2.png");
		qx = Image.createImage("assets/tk/3.png");
		this.add(new Mask());
		Sound.Instance().nj1();
	}

	@Override
	public void paint(Graphics g)
	{
		g.drawImage(background, 45, 80);
		g.drawImage(xuanx1, 275, 575);
		g.drawImage(xuanx2, 545, 575);
		g.drawImage(xuanx3, 817, 575);
		g.drawImage(logo, 580, 100);
		if (id == 2) {
			for (int i = 0; i < 6; i++) {
				if (GameInfo.YZ2[i] > -1) {
					if(GameInfo.YZ2Date[i]==0){
						g.drawImage(ji[ind[i]], 100 + i * 180, 260);
						if(GameInfo.YZ2[i]==2){
							g.drawImage(s1, 170 + i * 180, 400 - dhy[i]);
						}
					}else{
						g.drawImage(StaticData.sj3, 140+i*180, 200);
						// Minutes and seconds come from djs, which can also switch an expired slot
						// to ready in the middle of drawing. getX shifts two-digit values left so
						// they stay centred.
						StaticData.sumsp2.drawString(g, djs(i,1)+"", getX(140+i * 180 + 22, djs(i,1)), 207);
						StaticData.sumsp2.drawString(g, djs(i,2)+"", getX(140+i * 180 + 55, djs(i,2)), 207);
						g.drawImage(ji[ind[i]], 100 + i * 180, 260);
						g.drawImage(w1, 130 + i * 180, 380);
					}
				} else {
					g.drawImage(xu, 130 + i * 180, 270);
					g.drawImage(jieshuo[i-3], 162 + i * 180, 400);
				}
			}
		}
		g.drawImage(sumbg, 970, 586);
		// The feed count is shifted 6 px left per digit. For example, 123 is drawn at x 962.
		StaticData.xsp.drawString(g, GameInfo.ZWNUM[5] + "", 980
				- (GameInfo.ZWNUM[5] + "").length() * 6, 600);
		// Only one cursor is drawn, in this priority: large dialog, small dialog, slot row, bottom
		// buttons. tkindex 0 is confirm and 1 is cancel.
		if(tkb){
			g.drawImage(bigPanel, 310, 110);
			g.drawImage(confirmButtonBig, 425, 475);
			g.drawImage(cancelButtonBig, 700, 475);
			g.drawImage(bigTip, 590, 340);
			utils.draw(g, tkindex * 275 + 500, 500);
		}else
		if (tankuang) {
			g.setFont(25);
			g.setColor(0, 0, 0);
			g.drawImage(tkbg, 125, 50);
			g.drawImage(t1, 75, 250);
			g.drawString(msg, 400, 200, 20);
			g.drawImage(qd, 650, 500);
			g.drawImage(qx, 900, 500);
			utils.draw(g, tkindex * 250 + 700, 550);
		}else if (shang > 0) {
			utils.draw(g, shang * 180 + 520, 420);
		} else {
			utils.draw(g, index * 270 + 110, 600);
		}
		Utils.msg(g);
	}

	@Override
	public void KeyDown(int KeyValue)
	{
		switch (KeyValue) {
			case 10:
				if (shdh) {
					break;
				}
				if (tankuang) {
					tankuang = false;
					break;
				}
				// Outside dialogs and animation, back saves, closes this screen and opens YzJg(1),
				// handing it the same callBack.
				new SaveWork().start(0);
				this.exitPopping();
				YzJg yzJg = new YzJg(1);
				yzJg.setCallBack(this.callBack);
				this.addPopping(yzJg);
				break;
			case 11:
				Sound.Instance().qh();
				// The cursor can enter the row of locked slots only when Xin is at least 100. An
				// open dialog keeps its row, so confirm acts on what the dialog offers.
				if (!tkb && !tankuang && GameInfo.Xin >= 100 && shang == 0) {
					shang = 1;
				}
				break;
			case 12:
				if (!tkb && !tankuang) {
					Sound.Instance().qh();
					shang = 0;
				}
				break;
			case 13:
				Sound.Instance().qh();
				// In a dialog, left and right only switch between confirm and cancel. Otherwise
				// they move along the slot row or the buttons, clamped to 1..3.
				if(tkb){
					tkindex = 0;
					break;
				}
				if(tankuang){
					tkindex = 0;
					break;
				}
				if (shang > 0) {
					shang--;
					break;
				}
				if (index > 1) {
					index--;
				}
				break;
			case 14:
				Sound.Instance().qh();
				if(tkb){
					tkindex = 1;
					break;
				}
				if(tankuang){
					tkindex = 1;
					break;
				}
				if (shang > 0) {
					if (shang < 3) {
						shang++;
					}
					break;
				}
				if (index < 3) {
					index++;
				}
				break;
			case 15:
				if (shdh) {
					break;
				}
				if(tkb){
					// Large dialog: confirm calls Shop.shop(17, 0), cancel shows a message. Either
					// way the dialog closes.
					if (tkindex == 0) {
						Shop s = new Shop();
						s.shop(17, 0);
					} else {
						Utils.msgs = "钻石不足，无法加速";
						Utils.hdbool = true;
					}
					tkb = false;
					break;
				}
				if(tankuang){
					if (shang > 0) {
						// Unlock dialog: confirm calls shop with 8, 9 or 10 for slots 3 to 5 and
						// then saves. Both choices fall through to the close at the end.
						if(tkindex==0){
							Shop s = new Shop();
							s.shop((shang+7), 2);
							new SaveWork().start(0);
						}else{
							tankuang =false;
						}
					}else{
						if(tkindex==0){//确认
							// If the speed-up costs more than the stored gems, the large dialog
							// replaces this one, with its images loaded on first use. Otherwise
							// the gems are taken and every running slot turns ready at once.
							if(zuansi>GameInfo.ZhuanSi){
								tankuang = false;
								bigPanel = Image.createImage("assets/dj/tk.png");
								bigTip = Image.createImage("assets/dj/1.png");
								confirmButtonBig = Image.createImage("assets/dj/qd.png");
								cancelButtonBig = Image.createImage("assets/dj/qx.png");
								tkb = true;
								break;
							}else{
								GameInfo.ZhuanSi-=zuansi;
								for (int i = 0; i < 6; i++) {
									if(GameInfo.YZ2Date[i]!=0){
										GameInfo.YZ2Date[i]=0;
										GameInfo.YZ2[i]=2;
										ind[i] = (int) (Math.random() * 3) + 14;
									}
								}
							}
						}
					}
					tankuang = false;
					break;
				}
				// Confirm on the slot row opens the unlock dialog only when the chosen slot is
				// still locked; the price message depends on the slot.
				if (shang > 0) {
					if(GameInfo.YZ2[shang+2]==-1){
						tankuang = true;
						tkindex = 0;
						if (shang == 1) {
							msg = "解锁需要3元!";
						} else if (shang == 2) {
							msg = "解锁需要5元!";
						} else if (shang == 3) {
							msg = "解锁需要10元!";
						}
					}
					break;
				}
				if (index == 1) {
					// The cost is the running total of remaining seconds divided by 100, plus one.
					// For 250 s and 130 s left, the total is 380, so the cost is 4 gems.
					int cont=0;
					zuansi=0;
					for (int i = 0; i < 6; i++) {
						if(GameInfo.YZ2Date[i]!=0){
							long sjc = (new Date().getTime() - GameInfo.YZ2Date[i]) / 1000;
							int js = (int) (GameInfo.ZW[9][0] - sjc);
							cont+=js;
							zuansi = (cont / 100) + 1;
							if (cont > 0) {
								tankuang = true;
								msg = "快速完成需要钻石" + zuansi + "个";
							}
						}
					}
					break;
				}
				if (index == 2) {
					// Only starts the animation; Update does the collecting.
					shdh = true;
					break;
				}
				if(index ==3){
					boolean qd = true;
					// One press feeds every empty slot, one feed each, while feed lasts, stamping
					// each slot's start time. qd stays true only when no slot was empty, which
					// shows the busy message.
					for (int i = 0; i < 6; i++) {
						if(GameInfo.YZ2[i]==0&&GameInfo.YZ2Date[i]==0){
							System.out.println("空位"+GameInfo.YZ2[i]);
							if (GameInfo.ZWNUM[5] >= 1) {
								Sound.Instance().wn();
								GameInfo.YZ2[i] = 1;
								GameInfo.ZWNUM[5]--;
								GameInfo.YZ2Date[i]= new Date().getTime();
								ind[i] = (int) (Math.random() * 13);
								System.out.println("饲料"+i);
								qd =false;
								Sound.Instance().nj2();
							}else{
								qd =false;
								Utils.hdbool = true;
								Utils.msgs = "饲料不足，请去生产！";
							}
						}
					}
					if(qd){
						Utils.hdbool = true;
						Utils.msgs = "别心急，奶牛都忙着呢！";
					}
					break;
				}
			default:
				break;
		}
	}

	@Override
	public void Update()
	{
		timejishi++;
		if (shdh) {
			int z =0;
			// Slots are handled in order. A ready slot below offset 20 rises 5 and returns, so the
			// next slot starts rising one tick after the one before it. At offset 50 a slot
			// empties and ZWNUM[9] grows; from 0 that takes 11 ticks.
			for (int i = 0; i < 6; i++) {
				if (GameInfo.YZ2[i]==2) {
					z=1;
					if (dhy[i] < 20) {
						dhy[i] += 5;
						return;
					}
					if (dhy[i] < 50) {
						dhy[i] += 5;
					} else {
						GameInfo.YZ2[i] = 0;
						GameInfo.ZWNUM[9]++;
						dhy[i] = 0;
					}
				}
			}
			// Once no slot is ready, progress is saved and the animation ends.
			if(z==0){
				SaveWork saveWork = new SaveWork();
				saveWork.start(0);
				shdh = false;
			}
			
		}
		// Ready slots loop over frames 14 to 17, running slots over 0 to 13.
		if (timejishi % 4 == 0) {
			for (int i = 0; i < 6; i++) {
				if(GameInfo.YZ2Date[i]==0){
					if (ind[i] < 17) {
						ind[i]++;
					} else {
						ind[i] = 14;
					}
				}else{
					if (ind[i] < 13) {
						ind[i]++;
					} else {
						ind[i] = 0;
					}
				}
			}
		}
		if(timejishi%100==0){
			// The draw gives 0 to 9 and only 8 or 9 pass, so the sound plays on about one roll in
			// five.
			if((int)(Math.random()*10)>7){
				Sound.Instance().nj1();
			}
		}
	}

	public void setCallBack(CallBack callBack)
	{
		this.callBack = callBack;
	}
	/**
	 * Moves x left by 5 px per extra digit; for example, getX(162, 125) returns 152.
	 */
	public int getX(int x, int sum) {
		return x - (String.valueOf(sum).length() - 1) * 5;
	}
	/**
	 * Returns slot ind's remaining minutes (index 1) or seconds (index 2); with 125 s left these
	 * are 2 and 5. An expired slot is marked ready, given a ready frame and saved, then 0 is
	 * returned; slots not running also give 0.
	 */
	public int djs(int ind ,int index) {
		int i=0;
		for (int i1 = 0; i1 < 6; i1++) {
			if(GameInfo.YZ2Date[i1]!=0){
				if(ind==i1){
					long sjc = (new Date().getTime() - GameInfo.YZ2Date[i1]) / 1000;
					int js = (int) (GameInfo.ZW[9][0] - sjc);
					if (js <= 0) {
						GameInfo.YZ2Date[i1]=0;
						GameInfo.YZ2[i1]=2;
						this.ind[i1] = (int) (Math.random() * 3) + 14;
						SaveWork saveWork = new SaveWork();
						saveWork.start(0);
					}else{
						if(index==1){
							return js / 60;
						}else if(index==2){
							return js % 60;
						}
					}
					
				}
			}
		}
		return i;
	}
}
