/*
 * Runs a six-slot sheep screen. Each slot's state is kept in GameInfo.YZ3, where the values used
 * here are -1 locked, 0 idle, 1 timed and 2 wool ready, and its timer start in milliseconds is
 * kept in GameInfo.YZ3Date, which is 0 when no timer runs. LoadLocal settles timers that ran out
 * while the screen was closed. Update drives sheep frames and the shearing animation from a shared
 * tick counter, paint draws slots, countdowns and the cursor, and KeyDown moves through a bottom
 * action row, an upper unlock row and two dialogs. Timers last GameInfo.ZW[10][0] seconds, and
 * changes are persisted by starting SaveWork.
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

public class Yz3 extends IPopping {
	/**
	 * Tick counter raised once per Update and static, so all instances share it; sprites step
	 * every 4 ticks and a sound may play every 100.
	 */
	public static int timejishi;
	private Image background;
	public CallBack callBack;
	private Image[] sheepFrames;
	private Image[] explainIcons;
	private Image logo;
	private Image confirmIcon;//确认按钮
	Image confirmIcon2;//弹框按钮
	private Image cancelIcon;//取消按钮
	Image cancelIcon2;//弹框按钮
	private Image wool;
	private Image sumbg;//数字底
	ImgText sumsp;
	private Image dialogTitle;//确认标题
	Image diamondIcon;//钻石
	Image dialogImage;//弹框框
	private Image dialogBackground;//提示框
	private Image waitIcon;
	private Image waitIconAlt;
	private Image waitIconThird;
	private Image sleepIcon;
	private Image choiceIcon1;//选择框1
	private Image choiceIcon2;//选择框2
	private Image choiceIcon3;//选择框3
	/**
	 * Bottom-row cursor from 1 to 3: 1 speeds up timers with diamonds, 2 shears, 3 feeds idle
	 * sheep.
	 */
	public int index = 3;
	/**
	 * Upper-row cursor; 0 means the bottom row is active, and 1 to 3 select slots 3 to 5 (slot =
	 * shang + 2).
	 */
	public int shang = 0;
	public int imgind = 0;
	public int xiu = 0; 
	public int jieduan = 0;
	Utils utils = new Utils(); 
	int id = 1;
	/**
	 * Diamond cost set when the speed-up action is chosen, then checked against GameInfo.ZhuanSi
	 * on confirm.
	 */
	int zuansi = 0;
	/**
	 * Per-slot index into sheepFrames: 0 to 13 while a timer runs, 14 to 17 otherwise.
	 */
	int[] frameIndexes;
	/**
	 * Per-slot upward shift in pixels of the wool sprite while shearing, from 0 to 50.
	 */
	int[] exchangeOffsets;
	/**
	 * While true, Update runs the shearing animation and the confirm and back keys do nothing.
	 */
	boolean shdh = false;
	/**
	 * Dialog choice shared by both dialogs: 0 confirm, 1 cancel.
	 */
	int tkindex = 0;
	String msg = "";
	/**
	 * Price or speed-up confirm dialog.
	 */
	boolean tankuang = false;
	boolean kongzhi = true;
	/**
	 * Diamond-shortage dialog; paint and KeyDown check it before tankuang.
	 */
	boolean tkb = false;
	/**
	 * Only id 3 loads sheep images in LoadLocal and paints the slots.
	 */
	public Yz3(int id){
		frameIndexes = new int[6];
		exchangeOffsets = new int[6];
		this.id = id;
	}
	@Override
	public void LoadLocal() {
		background = Image.createImage("assets/yz/1.png");//背景
		choiceIcon1 = Image.createImage("assets/yz/16.png");//选择框1
		choiceIcon2 = Image.createImage("assets/yz/17.png");//选择框2
		choiceIcon3 = Image.createImage("assets/yz/18.png");//选择框3
		
		sumbg = Image.createImage("assets/yzjgc/sumbg.png");//数字底
		
		for(int i=0;i<6;i++){
			if(GameInfo.YZ3Date[i]!=0){
				// Remaining seconds = duration minus elapsed; e.g. duration 300 and start 320 s
				// ago gives -20, so the slot turns wool ready.
				long sjc = (new Date().getTime()- GameInfo.YZ3Date[i]) / 1000;
				int js = (int) (GameInfo.ZW[10][0] - sjc);
				if(js<=0){
					GameInfo.YZ3Date[i] = 0;
					GameInfo.YZ3[i] = 2;
					frameIndexes[i] =(int)(Math.random()*3.0d)+14;
				}
			}
			 
			// Slots without a timer, including those just settled, start at a random frame 14 to
			// 16; running timers start at 0 to 12.
			if (GameInfo.YZ3Date[i] == 0) {//剪羊毛
				frameIndexes[i] = (int) (Math.random() * 3.0d) + 14;//羊不同

			} else {
				frameIndexes[i] = (int) (Math.random() * 13);
			}
		}
		if(id == 3) {
			logo = Image.createImage("assets/yz/4.png");
			sleepIcon = Image.createImage("assets/yz/21.png");
			waitIcon = Image.createImage("assets/yz/10.png");
			wool = Image.createImage("assets/yz/12.png");
			sheepFrames = new Image[18];
			for (int i = 0; i < 18; i++) {
				sheepFrames[i] = Image.createImage("assets/yz/j3/" + (i + 1) + ".png");
			}
		}
		explainIcons = new Image[3];
		explainIcons[0] = Image.createImage("assets/cl/13.png");
		explainIcons[1] = Image.createImage("assets/cl/14.png");
		explainIcons[2] = Image.createImage("assets/cl/15.png");
		dialogBackground = Image.createImage("assets/tk/4.png");
		dialogTitle = Image.createImage("assets/tk/1.png");
		confirmIcon = Image.createImage("assets/tk/2.png");
		cancelIcon = Image.createImage("assets/tk/3.png");
		add(new Mask());
		Sound.Instance().yj1();
	}
	@Override
	public void paint(Graphics g) {
		g.drawImage(background, 45, 80);
		g.drawImage(choiceIcon1, 275, 575);//选择框1
		g.drawImage(choiceIcon2, 545, 575);//选择框2
		g.drawImage(choiceIcon3, 817, 575);//选择框3
		
		g.drawImage(logo, 580, 100);
		if(id == 3){
			for (int i = 0; i < 6; i++) {
				if(GameInfo.YZ3[i]>-1){
					if (GameInfo.YZ3Date[i] == 0) {//剪羊毛
						// Slots are 180 px apart.
						g.drawImage(sheepFrames[frameIndexes[i]], (i*180) + 130, 300);
						if (GameInfo.YZ3[i] == 2) {
							g.drawImage(wool, (i*180) + 140, 400 - exchangeOffsets[i]);
						}
					}
					else {//沉睡
						// 剩余时间：分、秒
						StaticData.sumsp2.drawString(g, djs(i, 1)+"", getX((i*180) + 140 + 22,djs(i, 1)), 207);
						StaticData.sumsp2.drawString(g, djs(i, 2)+"", getX((i*180) + 140 + 55,djs(i, 2)), 207);
						g.drawImage(sheepFrames[frameIndexes[i]], (i*180) + 120, 300);
						g.drawImage(waitIcon, (i*180) + 120, 390);
					}
				}else{
					g.drawImage(sleepIcon, (i*180) + 125, 250);
					// explainIcons has three entries indexed i - 3, so this relies on only slots 3
					// to 5 being locked, as the unlock row assumes.
					g.drawImage(explainIcons[i-3], (i*180) + 162, 390);
					
				}
			}
		}
		g.drawImage(sumbg, 970, 586);//数字底
		// Feed count, shifted left 6 px per digit.
		StaticData.xsp.drawString(g, GameInfo.ZWNUM[6]+"", 980-(GameInfo.ZWNUM[6]+"").length()*6, 600);
		
		// One cursor is drawn, with the same precedence as KeyDown: shortage dialog, confirm
		// dialog, upper row, bottom row.
		if(tkb){
			g.drawImage(dialogImage, 310, 110);
			//确认取消
			g.drawImage(confirmIcon2, 425, 475);
			g.drawImage(cancelIcon2, 700, 475);
			g.drawImage(diamondIcon, 590, 340);
			utils.draw(g, tkindex * 275 + 500, 500 );
		}else if(tankuang){
			g.setFont(25);
			g.setColor(0, 0, 0);
			g.drawImage(dialogBackground, 125, 50);
			g.drawImage(dialogTitle, 75, 250);
			g.drawString(msg,400,200,20);
			g.drawImage(confirmIcon, 650, 500);
			g.drawImage(cancelIcon, 900, 500);
			utils.draw(g, tkindex * 250 + 700, 550 );
		}
		else if (shang > 0) {
			utils.draw(g, shang * 180 + 520, 420 );
		} 
		else {
			utils.draw(g, index * 270 + 110, 600 );
		}
		Utils.msg(g);
	}
	@Override
	public void KeyDown(int KeyValue) {
		switch (KeyValue) {
		case 11:
			// An open dialog keeps its row, so confirm acts on what the dialog offers.
			if(!tkb && !tankuang){
				Sound.Instance().qh();
				// The upper row opens only when GameInfo.Xin is at least 100.
				if (GameInfo.Xin >= 100 && shang == 0) {
					shang = 1;
				}
			}
			break;
		case 12:
			if(!tkb && !tankuang){
				Sound.Instance().qh();
				shang = 0;
			}
			break;
		case 13:
			Sound.Instance().qh();
			if(tkb){
				tkindex = 0;
			}else if(tankuang){
				tkindex = 0;
			}
			else if (shang > 0) {
				shang--;
			}else{
				if (index > 1) {
					index--;
				}
			}
			break;
		case 14:
			Sound.Instance().qh();
			if(tkb){
				tkindex = 1;
			}else if(tankuang){
				tkindex = 1;
			}else if (shang > 0) {
				if (shang < 3) {
					shang++;
				}
			} else if (index < 3) {
				index++;
			}
			break;
		case 15:
			// While shearing, confirm is ignored entirely.
			if(!shdh){
				if(tkb){
						if(tkindex==0)
						{
							// Confirm calls Shop.shop(17, 0), cancel shows a shortage message;
							// either way the dialog closes.
							Shop s = new Shop();
							s.shop(17,0);
						}else{
							Utils.msgs = "钻石不足，无法加速";
							Utils.hdbool = true;
						}
					tkb = false;
				}
				else if(tankuang){
					if (shang > 0) {
						if (tkindex == 0) {
							Shop s = new Shop();
							// Shop code shang + 7 gives 8 to 10 for rows 1 to 3; the dialog closes
							// below whichever choice is made.
							s.shop(shang + 7,  3);
							SaveWork sw = new SaveWork();
							sw.start(0);
						} else {
							tankuang = false;
						}
					}else{
						if (tkindex == 0) {
							// Too few diamonds switches to the shortage dialog, loading its images
							// now, and returns before the shared close.
							if(zuansi>GameInfo.ZhuanSi){
								tankuang = false;
								dialogImage = Image.createImage("assets/dj/tk.png");
								diamondIcon = Image.createImage("assets/dj/1.png");
								confirmIcon2 = Image.createImage("assets/dj/qd.png");
								cancelIcon2 = Image.createImage("assets/dj/qx.png");
								tkb = true;
								return;
							}else{
								// Paying ends every running timer at once and marks its slot wool
								// ready.
								GameInfo.ZhuanSi -= zuansi;
								for (int i = 0; i < 6; i++) {
									if (GameInfo.YZ3Date[i] != 0) {
										GameInfo.YZ3Date[i] = 0;
										GameInfo.YZ3[i] = 2;
										frameIndexes[i] =(int)(Math.random()*3.0d)+14;
									}
								}
							}
						}
					}
					tankuang = false;
				}
				else if (shang > 0) {
					// Only a locked slot opens the price dialog; an unlocked one ignores confirm.
					if (GameInfo.YZ3[shang + 2] == -1) {
						tankuang = true;
						tkindex = 0;
						if (shang == 1) {
							msg = "解锁需要3元!";
						}else if (shang == 2) {
							msg = "解锁需要5元!";
						}else if (shang == 3) {
							msg = "解锁需要10元!";
						}
					
					}
				}
				else {
					if (index == 1) {
						int cont = 0;
						zuansi = 0;
						// Sums the remaining seconds of running timers; cost is total/100 + 1,
						// e.g. 150 s and 90 s give 240 and 3 diamonds. Expired timers add negative
						// seconds.
						for (int i = 0; i < 6; i++) {
							if (GameInfo.YZ3Date[i] != 0) {
								 long sjc = (new Date().getTime()- GameInfo.YZ3Date[i]) / 1000;
								 int js = (int) (GameInfo.ZW[10][0] - sjc);
								 cont+=js;
								 zuansi=cont/100+1;
								 if(cont>0){
									 tankuang = true;
									 msg = "快速完成需要钻石"+zuansi+"个";
								 }
							}
						}
					}
					else if (index == 2) {
						// Update then lifts the wool from each ready slot.
						shdh=true;
					}
					else if (index == 3) {
						// Stays true only when no slot is idle, which produces the busy message.
						boolean fals = true;
						for (int i = 0; i < 6; i++) {
							if (GameInfo.YZ3[i] == 0) {
							// Each idle slot uses one unit of GameInfo.ZWNUM[6] and starts its
							// timer now; when feed runs out, the remaining idle slots set the
							// shortage message.
							if(GameInfo.ZWNUM[6]>=1){
								Sound.Instance().wy();
								GameInfo.ZWNUM[6] = GameInfo.ZWNUM[6]-1;
								GameInfo.YZ3[i] = 1;
								GameInfo.YZ3Date[i] = new Date().getTime();
								frameIndexes[i] =(int)(Math.random()*13.0d);
								fals = false;
								Sound.Instance().yj2();
							}else{
								fals = false;
								Utils.hdbool = true;
								Utils.msgs = "饲料不足，请去生产！";
							}
								
							}
						}
						if (fals) {
							Utils.hdbool = true;
							Utils.msgs = "别心急，羊都忙着呢！";
						}
					}
				}
			}
			break;
		case 10:
			if(!shdh){
				if(tankuang){
					tankuang = false;
				}else{
					// Outside a dialog, back saves, closes this popup and opens YzJg(1) with the
					// same callback.
					new SaveWork().start(0);
					exitPopping();
					YzJg yzJg = new YzJg(1);
					yzJg.setCallBack(callBack);
					addPopping(yzJg);
				}
			}
				
			break;
		}

	}
	@Override
	public void Update() {
    	timejishi++;
		if(shdh)
		{
			int z = 0;
			for (int i = 0; i < 6; i++) {
				if (GameInfo.YZ3[i] == 2) {
					z=1;
					// Below 20 only this slot rises and Update returns, which skips frame stepping
					// that tick. A slot takes 4 ticks to reach 20, then 6 more to reach 50, and
					// the next tick makes it idle and adds one to GameInfo.ZWNUM[10].
					if (exchangeOffsets[i] < 20) {
						exchangeOffsets[i] += 5;
						return;
					} else {
						if (exchangeOffsets[i] < 50) {
							exchangeOffsets[i] += 5;
						} else {
							GameInfo.YZ3[i] = 0;
							GameInfo.ZWNUM[10] = GameInfo.ZWNUM[10]+1;
							exchangeOffsets[i] = 0;
						}
					}
				}
			}
			// With no ready slot left, save and end the animation so input resumes.
			if(z==0){
				SaveWork sw = new SaveWork();
				sw.start(0);
				shdh=false;
			}
		}
		// Every 4 ticks, frames loop 14 to 17 for slots without a timer and 0 to 13 for timed
		// ones.
		if (timejishi % 4 == 0) {
			for (int i = 0; i < 6; i++) {
				if (GameInfo.YZ3Date[i] == 0) {
					if (frameIndexes[i] < 17) {
						frameIndexes[i] = frameIndexes[i] + 1;
					} else {
						frameIndexes[i] = 14;
					}
				} else {
					if (frameIndexes[i] < 13) {
						frameIndexes[i] = frameIndexes[i] + 1;
					} else {
						frameIndexes[i] = 0 ;
					}
				}

			}
		}
		if (timejishi%100==0) {
			// ran is 0 to 9, so only 8 or 9 replay the sound, a 2 in 10 chance.
			int ran =(int)(Math.random()*10.0);
			if(ran>7){
				Sound.Instance().yj1();
			}
		}
	}
	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}
	public int getX(int x,int sum)
	{
		// Moves left 5 px for each digit after the first, e.g. 125 moves x left 10.
		int start=x;
		start -=((sum+"").length()-1)*5;
		return start;
	}
	/**
	 * 剩余时间
	 * @param ind 栏位
	 * @param index 1为分钟，2为秒
	 * @return 剩余的分钟或秒，已完成时为0
	 */
	public int djs(int ind,int index)
	{
		// Only slot ind is acted on. A slot without a timer returns 0, and an expired one is
		// settled, saved and returns 0. For example, 135 s left gives 2 minutes and 15 seconds.
		int i = 0;
		for (int i1 = 0; i1 < 6; i1++) {
			 
			if(GameInfo.YZ3Date[i1]!=0)
			{
				if(ind==i1)
				{
					long sjc = (new Date().getTime()- GameInfo.YZ3Date[i1]) / 1000;
					int js = (int) (GameInfo.ZW[10][0] - sjc);
					if(js<=0){
						GameInfo.YZ3Date[i1] = 0;
						GameInfo.YZ3[i1] = 2;
						SaveWork sw = new SaveWork();
						sw.start(0);
					}else{
						return index==1 ? js/60:index==2 ? js%60:0;
					}
				}
				 
			}
			 
		}
		return i;
	}
 
}
