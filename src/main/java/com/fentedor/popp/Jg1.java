/*
 * Runs a processing-machine popup. The player picks one of three recipes; each consumes that many
 * units of a raw material (GameInfo.ZWNUM[id+7]) and queues a product type 1-3 in GameInfo.JG1DL.
 * Slot 0 of that queue is the running job, timed from GameInfo.JG1Date. Finished jobs move into
 * the six output bins GameInfo.JG1CK, and collecting the bins credits products to GameInfo.ZWNUM.
 * LoadLocal catches up on jobs that finished while the screen was closed; KeyDown moves focus,
 * starts jobs, buys speed-ups and advances the tutorial step GameInfo.Xin; Update drives the
 * animations; paint also completes jobs through djs.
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

public class Jg1 extends IPopping {

	/**
	 * Frame counter shared by all instances; the slide and machine-frame phases in Update advance
	 * only on even values, i.e. every second tick.
	 */
	public static int timejishi=0;
	private Image bg1,bg2,bg3,logo,zw1,zw2,zw3,xz1,xz2,xz3,yjsh,hswc,tbg,qd,qx,xx,nzw1,sj,tkbg,t1,hzw2,hzw3;
	Image tb,qd2,qx2,tk;
	private Image[] jqs,jieshuo,men;
	ImgText sumsp,kcsum;
	/**
	 * index is the selected recipe 1-3, which is both the input count it consumes and the product
	 * type it queues. shang is the focused row: 0 recipes, 1 a locked queue slot, 2 the speed-up
	 * button, 3 the collect button.
	 */
	public int id=1,index=1,shang=0;
	Utils utils=new Utils();
	/**
	 * jieduan is the animation phase: 1 door, 2 queue slide, 3 machine running, 4 machine winding
	 * down. hdx is the queue's slide offset (0 to -200), dhy holds each bin's rise during
	 * collection, and zhuans is the quoted diamond price.
	 */
	int xuanz=0,jqsindex=0,menindex=7,jieduan=0,hdx=0,zhuans,dhy[]=new int[6],tkindex=0;
	long zhuansDate;
	/**
	 * kongzhi gates all key input and is set back to true by phase 3 in Update. shdh marks a
	 * collection in progress. tkb (the not-enough-diamonds dialog) takes precedence over tankuang
	 * (the message dialog) in both paint and KeyDown.
	 */
	boolean hdb=false,menb=true,shdh=false,tankuang=false,kongzhi=true,tisi=false,tkb=false;
	public CallBack callBack;
	String msg="";
	Shop shop=new Shop();

	@Override
	public void LoadLocal() {
		logo=Image.createImage("assets/yJg/4.png");
		nzw1=Image.createImage("assets/yJg/17.png");
		zw1=Image.createImage("assets/yJg/5.png");
		zw2=Image.createImage("assets/yJg/6.png");
		zw3=Image.createImage("assets/yJg/7.png");
		// Greyed icons are loaded only for recipes 2 and 3 while they are locked (JSDJ entry 0);
		// paint draws them under the same condition.
		if(GameInfo.JSDJ[0]==0){
			hzw2=Image.createImage("assets/yJg/h6.png");
		}
		if(GameInfo.JSDJ[1]==0){
			hzw3=Image.createImage("assets/yJg/h7.png");
		}
		bg1=Image.createImage("assets/cl/22.png");
		bg2=Image.createImage("assets/cl/23.png");
		bg3=Image.createImage("assets/zz/1.png");
		xz1=Image.createImage("assets/cl/16.png");
		xz2=Image.createImage("assets/cl/17.png");
		xz3=Image.createImage("assets/cl/12.png");
		yjsh=Image.createImage("assets/cl/6.png");
		hswc=Image.createImage("assets/cl/7.png");
		xx=Image.createImage("assets/zz/12.png");
		sj=Image.createImage("assets/cl/19.png");
		sumsp=new ImgText(Image.createImage("assets/cl/20.png"),"0123456789");
		kcsum=new ImgText(Image.createImage("assets/cl/21.png"),"0123456789/");
		add(new Mask());
		
		tkbg=Image.createImage("assets/tk/bg.png");
		tbg=Image.createImage("assets/tk/4.png");
		qd=Image.createImage("assets/tk/2.png");
		t1=Image.createImage("assets/tk/1.png");
		qx=Image.createImage("assets/tk/3.png");
		// jqsindex indexes these 23 machine frames (range 0-22) and menindex the 9 door frames
		// (range 0-8).
		jqs=new Image[23];
		for(int i=0;i<jqs.length;i++){
			jqs[i]=Image.createImage("assets/cl/gif1/"+(i+1)+".png");
		}
		men=new Image[9];
		for(int i=0;i<men.length;i++){
			men[i]=Image.createImage("assets/cl/gif2/"+(i+1)+".png");
		}
		jieshuo=new Image[3];
		jieshuo[0]=Image.createImage("assets/cl/13.png");
		jieshuo[1]=Image.createImage("assets/cl/14.png");
		jieshuo[2]=Image.createImage("assets/cl/15.png");
		// Offline catch-up. Each pass completes at most one job, so looping over the queue length
		// can finish several queued jobs. Example: a type-1 job needs ZW[12][0] seconds. If at
		// least that many have passed, it moves to a free bin and JG1Date advances by exactly that
		// duration, so the next job's time counts from when the previous one ended.
		for(int i=0;i<GameInfo.JG1DL.length;i++){
			if(GameInfo.JG1Date!=0){
				long sjc=(new Date().getTime()-GameInfo.JG1Date)/1000;
				if(GameInfo.JG1DL[0]>0&&sjc>=GameInfo.ZW[GameInfo.JG1DL[0]*4+8][0]){
					for(int t=0;t<6;t++){

						// Only one bin is filled, because the first match clears JG1DL[0]; with no
						// free bin the head job stays.
						if(GameInfo.JG1CK[t]==0&&GameInfo.JG1DL[0]>0){
							GameInfo.JG1CK[t]=GameInfo.JG1DL[0];
							GameInfo.JG1Date=new Date(GameInfo.JG1Date+(GameInfo.ZW[GameInfo.JG1DL[0]*4+8][0])*1000).getTime();
							GameInfo.JG1DL[0]=0;
						}
					}
					boolean te=false;
					// One left-to-right pass shifts the whole run of queued jobs one slot toward
					// slot 0; locked slots (-1) never move, since only positive values are
					// shifted.
					for(int z=1;z<5;z++){
						if(GameInfo.JG1DL[z]>0&&GameInfo.JG1DL[z-1]==0){
							GameInfo.JG1DL[z-1]=GameInfo.JG1DL[z];
							GameInfo.JG1DL[z]=0;
							te=true;
						}
					}
					// Queue is empty: clearing the timer makes djs report 0 and stop completing
					// jobs.
					if(!te&&GameInfo.JG1DL[0]==0){
						hdx=0;
						jieduan=0;
						GameInfo.JG1Date=0;
					}
				}
			}
		}
		// A job still running when the screen opens resumes straight in phase 3 with the queue
		// already slid out; the first Update then re-enables input.
		if(GameInfo.JG1DL[0]>0){
			kongzhi=false;
			hdx=-200;
			menb=true;
			jieduan=3;
		}
		// Tutorial step 21 opens the introductory dialog.
		if(GameInfo.Xin==21){
			tankuang=true;
			msg="加工好面包就可以用火车拉去卖啦，试试吧！";
		}
		Utils.sd=10;
	}
	@Override
	public void paint(Graphics g) {
		g.drawImage(bg1, 70,150);
		g.drawImage(men[menindex], 260,255);
		// Open slots are drawn shifted by hdx while sliding, and the translate is undone each time
		// so later drawing is unaffected. A locked slot uses jieshuo[i-2], so only slots 2-4 may
		// hold -1.
		for(int i=0;i<5;i++){
			if(GameInfo.JG1DL[i]>-1){
				g.translate(hdx, 0);
				g.drawImage(xz1, i*160+320, 330);
				g.drawImage(xz2, i*160+320, 330);
				if(GameInfo.JG1DL[i]==1){
					g.drawImage(zw1, i*160+350,360);
				}else if(GameInfo.JG1DL[i]==2){
					g.drawImage(zw2, i*160+350,360);
				}else if(GameInfo.JG1DL[i]==3){
					g.drawImage(zw3, i*160+350,360);
				}
				g.translate(-hdx, 0);
			}else{
				g.drawImage(xz3, i*160+350,330);
				g.drawImage(jieshuo[i-2], i*160+380,390);
			}
		}
		g.drawImage(jqs[jqsindex], 135,255);
		// In phase 3 the running job's product is shown inside the machine.
		if(jieduan==3){
			g.drawImage(xz2, 120,330);
			if(GameInfo.JG1DL[0]==1){
				g.drawImage(zw1, 150,360);
			}else if(GameInfo.JG1DL[0]==2){
				g.drawImage(zw2, 150,360);
			}else if(GameInfo.JG1DL[0]==3){
				g.drawImage(zw3, 150,360);
			}
		}
		g.drawImage(bg2, 70,150);
		g.drawImage(bg3, 400,600);
		g.drawImage(zw1, 440,620);
		if(GameInfo.JSDJ[0]==0){
			g.drawImage(hzw2, 605,620);
		}else{
			g.drawImage(zw2, 605,620);
		}
		if(GameInfo.JSDJ[1]==0){
			g.drawImage(hzw3, 770,620);
		}else{
			g.drawImage(zw3, 770,620);
		}
		
		g.drawImage(yjsh, 75,130);
		g.drawImage(sj, 130,245);
		// djs runs on every frame here, so painting also completes finished jobs; the countdown is
		// shown as minutes and seconds.
		sumsp.drawString(g, djs(1)+"",getX(142, djs(1)),247);
		sumsp.drawString(g, djs(2)+"",getX(183, djs(2)),247);
		g.drawImage(hswc, 75,465);
		// During collection each bin's icon is raised by dhy[i].
		for(int i=0;i<6;i++){
			if(GameInfo.JG1CK[i]==1){
				g.drawImage(zw1, i*100+355,100-dhy[i]);
			}else if(GameInfo.JG1CK[i]==2){
				g.drawImage(zw2, i*100+355,100-dhy[i]);
			}else if(GameInfo.JG1CK[i]==3){
				g.drawImage(zw3, i*100+355,100-dhy[i]);
			}
		}
		g.drawImage(logo, 585, 210);
		if(tkb){
			g.drawImage(tk, 310,110);
			g.drawImage(qd2,425,475);
			g.drawImage(qx2, 700,475);
			g.drawImage(tb, 590,340);
			utils.draw(g, 500+tkindex*275, 500);
		}else if(tankuang){
			// Tutorial steps (Xin below 100) use a dialog with only a confirm button; later
			// messages get a confirm/cancel pair.
			if(GameInfo.Xin<100){
				g.setFont(25);
				g.setColor(0,0,0);
				g.drawImage(tkbg, 125, 50);
				if(msg.length()>28){
					g.drawString(msg.substring(0, 28),300,100,20);
					g.drawString(msg.substring(28),300,130,20);
				}else{
					g.drawString(msg,300,100,20);
				}
				g.drawImage(qd, 850, 225);
				utils.drawtk(g, 900+tkindex*250, 260);
			}else{
				g.setFont(25);
				g.setColor(0,0,0);
				g.drawImage(tbg,125,50);
				g.drawImage(t1, 75,250);
				g.drawString(msg,400,200,20);
				g.drawImage(qd, 650, 500);
				g.drawImage(qx, 900, 500);
				utils.draw(g, 700+tkindex*250, 550);
			}
			
		}else{
			if(shang==3){
				utils.draw(g, 150, 145);
			}else if(shang==2){
				utils.draw(g, 150, 480);
			}else if(shang==1){
				// The cursor goes to the first locked slot. If none is left, focus falls back to
				// the speed-up row.
				if(GameInfo.JG1DL[2]==-1){
					utils.draw(g, 720, 390);
				}else if(GameInfo.JG1DL[3]==-1){
					utils.draw(g, 920, 390);
				}else if(GameInfo.JG1DL[4]==-1){
					utils.draw(g, 1050, 390);
				}else{
					shang=2;
				}
			}else{
				// With id=1 the durations read ZW[12], ZW[16] and ZW[20], the same rows the queue
				// reads as ZW[type*4+8]. A 125-second recipe shows as 2 and 5.
				switch (index) {
				case 1:
					g.drawImage(xx, 420, 500);
					g.drawImage(StaticData.sj, 430, 505);
					StaticData.sumsp.drawString(g, GameInfo.ZW[id+11][0]/60+"", getX(452, GameInfo.ZW[id+11][0]/60),512);
					StaticData.sumsp.drawString(g, GameInfo.ZW[id+11][0]%60+"", getX(485, GameInfo.ZW[id+11][0]%60),512);
					g.drawImage(nzw1, 430,530);
					kcsum.drawString(g, "/", 470,535);
					StaticData.sumsp.drawString(g,"1",getX(480, 3),535);
					// The have/need stock is drawn with sumsp digits when it covers the recipe's
					// need, and with kcsum digits when it is short.
					if(GameInfo.ZWNUM[id+7]>=1){
						StaticData.sumsp.drawString(g,GameInfo.ZWNUM[id+7]+"",getX(460,GameInfo.ZWNUM[id+7]),535);
					}else{
						kcsum.drawString(g,GameInfo.ZWNUM[id+7]+"",460,535);
					}
					
					StaticData.sumsp.drawString(g,GameInfo.ZWNUM[id+11]+"",getX(510,GameInfo.ZWNUM[id+11]),566);
					break;
				case 2:
					g.drawImage(xx, 585, 500);
					g.drawImage(StaticData.sj, 595, 505);
					StaticData.sumsp.drawString(g, GameInfo.ZW[id+15][0]/60+"", getX(617, GameInfo.ZW[id+15][0]/60),512);
					StaticData.sumsp.drawString(g, GameInfo.ZW[id+15][0]%60+"", getX(650, GameInfo.ZW[id+15][0]%60),512);
					g.drawImage(nzw1, 595,530);
					kcsum.drawString(g, "/", 635,535);
					StaticData.sumsp.drawString(g,"2",getX(645, 3),535);
					if(GameInfo.ZWNUM[id+7]>=2){
						StaticData.sumsp.drawString(g,GameInfo.ZWNUM[id+7]+"",getX(625,GameInfo.ZWNUM[id+7]),535);
					}else{
						kcsum.drawString(g,GameInfo.ZWNUM[id+7]+"",625,535);
					}
					StaticData.sumsp.drawString(g,GameInfo.ZWNUM[id+12]+"",getX(675,GameInfo.ZWNUM[id+12]),566);
					break;
				case 3:
					g.drawImage(xx, 750, 500);
					g.drawImage(StaticData.sj, 760, 505);
					StaticData.sumsp.drawString(g, GameInfo.ZW[id+19][0]/60+"", getX(782, GameInfo.ZW[id+19][0]/60),512);
					StaticData.sumsp.drawString(g, GameInfo.ZW[id+19][0]%60+"", getX(815, GameInfo.ZW[id+19][0]%60),512);
					g.drawImage(nzw1, 760,530);
					kcsum.drawString(g, "/", 800,535);
					StaticData.sumsp.drawString(g,"3",getX(810, 3),535);
					if(GameInfo.ZWNUM[id+7]>=3){
						StaticData.sumsp.drawString(g,GameInfo.ZWNUM[id+7]+"",getX(790,GameInfo.ZWNUM[id+7]),535);
					}else{
						kcsum.drawString(g,GameInfo.ZWNUM[id+7]+"",790,535);
					}
					StaticData.sumsp.drawString(g,GameInfo.ZWNUM[id+13]+"",getX(840,GameInfo.ZWNUM[id+13]),566);
					break;
				}
				// The cursor sits at x 485, 650 or 815 for recipes 1-3.
				utils.draw(g, 320+index*165, 650);
			}
		}
		Utils.msg(g);
	}
	@Override
	public void KeyDown(int KeyValue) {
		// All keys are ignored while kongzhi is false, which is during the door and slide
		// animation.
		if(kongzhi){
		switch (KeyValue) {
		// Works only from tutorial step 40 on and not mid-collection. The first press closes an
		// open dialog; otherwise the screen saves, closes and opens YzJg(2), handing over the
		// callback.
		case 10:
			if(!shdh&&GameInfo.Xin>=40){
				if(tankuang){
					tankuang=false;
				}else{
					new SaveWork().start(0);
					exitPopping();
					YzJg yzJg=new YzJg(2);
					yzJg.setCallBack(callBack);
					addPopping(yzJg);
				}
			}
			break;
		// Focus steps up 0 to 2 to 3; key 12 steps down 3 to 2 to 0, and 1 back to 0.
		case 11:
			if(!tkb){
				Sound.Instance().qh();
				if(!tankuang){
					if(shang==0){
						shang=2;
					}else if(shang==2){
						shang=3;
					}
				}
			}
			break;
		case 12:
			if(!tkb){
				Sound.Instance().qh();
				if(!tankuang){
					if(shang==3){
						shang=2;
					}else if(shang==2){
						shang=0;
					}else if(shang==1){
						shang=0;
					}
				}
			}
			break;
		// Moves a dialog cursor to confirm, the recipe selection left, or focus from a locked slot
		// to speed-up.
		case 13:
			Sound.Instance().qh();
			if(tkb){
				tkindex=0;
			}else if(tankuang){
				tkindex=0;
			}else{
				if(shang==0){
					if(index>1){
						index--;
					}
				}else if(shang==1){
					shang=2;
				}
			}
			
			break;
		case 14:
			Sound.Instance().qh();
			// Ignored before tutorial step 30, so during steps 21-27 only a dialog's confirm
			// choice can be picked and recipe 1 stays selected.
			if(GameInfo.Xin>=30){
				if(tkb){
					tkindex=1;
				}else if(tankuang){
					tkindex=1;
				}else{
					if(shang==0){
						if(index<3){
							index++;
						}
					}else if(GameInfo.JG1DL[4]==-1){
						shang=1;
					}
				}
			}
			break;
		case 15:
			// The not-enough-diamonds dialog closes on either choice; confirm hands over to Shop
			// with code 17.
			if(tkb){
				if(tkindex==0){
					new Shop().shop(17,0);
				}else{
					Utils.msgs="钻石不足，无法加速";
					Utils.hdbool=true;
				}
				tkb=false;
			}else  if(tankuang){
				// Tutorial confirms advance Xin 21 to 22, 23 to 24 (focus on speed-up) and 25 to
				// 26 (focus on collect); at 27 the callback runs once and the popup closes.
				if(GameInfo.Xin==21){
					tankuang=false;
					GameInfo.Xin=22;
				}else if(GameInfo.Xin==23){
					tankuang=false;
					shang=2;
					GameInfo.Xin=24;
				}else if(GameInfo.Xin==25){
					tankuang=false;
					shang=3;
					GameInfo.Xin=26;
				}else if(GameInfo.Xin==27){
					if(callBack!=null){
			    		callBack.callback();
			    		callBack=null;
			    	}
					exitPopping(this);
				}else if(tkindex==0){
					// zhuans was priced when the dialog opened, for the job started at zhuansDate; a
					// job that finished meanwhile is not charged.
					if(shang==2&&GameInfo.JG1Date==zhuansDate){
						// After paying, the head job goes straight to a free bin and, as in djs,
						// the next queued job starts now; with none left the machine winds down in
						// phase 4.
						if(GameInfo.ZhuanSi>=zhuans){
							GameInfo.ZhuanSi-=zhuans;
							for(int i=0;i<6;i++){
								if(GameInfo.JG1CK[i]==0&&GameInfo.JG1DL[0]>0){
									GameInfo.JG1CK[i]=GameInfo.JG1DL[0];
									GameInfo.JG1DL[0]=0;
								}
							}
							boolean te=false;
							for(int i=1;i<5;i++){
								if(GameInfo.JG1DL[i]>0&&GameInfo.JG1DL[i-1]==0){
									GameInfo.JG1DL[i-1]=GameInfo.JG1DL[i];
									GameInfo.JG1DL[i]=0;
									te=true;
								}
							}
							if(te){
								hdb=false;
								menb=true;
								menindex=7;
								hdx=0;
								jieduan=1;
								Sound.Instance().jgks();
								GameInfo.JG1Date=new Date().getTime();
								kongzhi=false;
							}else{
								hdx=0;
								jieduan=4;
								jqsindex=8;
								Sound.Instance().jgwc();
								GameInfo.JG1Date=0;
							}
							new SaveWork().start(0);
						}else{
							tk=Image.createImage("assets/dj/tk.png");
							tb=Image.createImage("assets/dj/1.png");
							qd2=Image.createImage("assets/dj/qd.png");
							qx2=Image.createImage("assets/dj/qx.png");
							tkb=true;
						}
					}else if(shang==1){
						// Shop codes 11-13 unlock queue slots 2-4, always the first locked one.
						if(GameInfo.JG1DL[2]==-1){
							shop.shop(11, 1);
						}else if(GameInfo.JG1DL[3]==-1){
							shop.shop(12, 1);
						}else if(GameInfo.JG1DL[4]==-1){
							shop.shop(13, 1);
						}
					}else if(shang==0){
						// Recipes 2 and 3 are unlocked through Shop codes 0 and 1.
						if(index-2==0){
							shop.shop(0, 0);
						}else if(index-2==1){
							shop.shop(1, 1);
						}
					}
					tankuang=false;
				}else{
					// tisi is set when a start was refused because the queue was full.
					if(tisi){
						tankuang=false;
						Utils.msgs="生产队列已满，请稍等！";
						Utils.hdbool=true;
					}else{
						tankuang=false;
					}
				}
			}else if(shang>0){
				if(shang==3){
					// Collection starts only while the sum of all 24 ZWNUM counts is below the
					// warehouse capacity CK[CKLV-1][0].
					int xznum=0;
					for(int i=0;i<24;i++){
						xznum+=GameInfo.ZWNUM[i];
					}
					if(xznum>=GameInfo.CK[GameInfo.CKLV-1][0]){
						Utils.msgs="仓库已满，请升级仓库！";
						Utils.hdbool=true;
					}else{
						shdh=true;
						if(GameInfo.Xin==26){
							msg="用火车把产品拉到别的地方卖掉更划算！并且火车会拉来增加人口的建筑木材。试试看吧！";
							tankuang=true;
							GameInfo.Xin=27;
						}
					}
				}else if(shang==2){
					// Tutorial step 24 is a free speed-up: the same steps as the paid path, with
					// no charge and no sound.
					if(GameInfo.Xin==24){
						for(int i=0;i<6;i++){
							if(GameInfo.JG1CK[i]==0&&GameInfo.JG1DL[0]>0){
								GameInfo.JG1CK[i]=GameInfo.JG1DL[0];
								GameInfo.JG1DL[0]=0;
							}
						}
						boolean te=false;
						for(int i=1;i<5;i++){
							if(GameInfo.JG1DL[i]>0&&GameInfo.JG1DL[i-1]==0){
								GameInfo.JG1DL[i-1]=GameInfo.JG1DL[i];
								GameInfo.JG1DL[i]=0;
								te=true;
							}
						}
						if(te){
							hdb=false;
							menb=true;
							menindex=7;
							hdx=0;
							jieduan=1;
							GameInfo.JG1Date=new Date().getTime();
							kongzhi=false;
						}else{
							hdx=0;
							jieduan=4;
							jqsindex=8;
							GameInfo.JG1Date=0;
						}
						menindex=7;
						new SaveWork().start(0);
						msg="把加工好的面包收进仓库吧！";
						tankuang=true;
						GameInfo.Xin=25;
					}else{
						tisi=false;
						// A price is quoted only while a job runs.
						if(GameInfo.JG1Date!=0){
							tankuang=true;
							long sjc=(new Date().getTime()-GameInfo.JG1Date)/1000;
							// remaining seconds of the current job, same duration table entry as djs()
							int js=(int)(GameInfo.ZW[GameInfo.JG1DL[0]*4+8][0]-sjc);
							// Price is one diamond per started 100 seconds: 250 seconds left costs
							// 250/100+1 = 3, and 0-99 seconds costs 1.
							zhuans=js/100+1;
							zhuansDate=GameInfo.JG1Date;
							msg="加速完成需要钻石"+zhuans+"个!";
						}
					}
				}else if(shang==1){
					tisi=false;
					tankuang=true;
					tkindex=0;
					if(GameInfo.JG1DL[2]==-1){
						msg="解锁需要3元!";
					}else if(GameInfo.JG1DL[3]==-1){
						msg="解锁需要5元!";
					}else if(GameInfo.JG1DL[4]==-1){
						msg="解锁需要10元!";
					}
				}
			}else{
				// Locked recipes show an unlock prompt instead of starting.
				if(index==2&&GameInfo.JSDJ[0]==0){
					tankuang=true;
					tkindex=0;
					msg="解锁需要3元!";
				}else if(index==3&&GameInfo.JSDJ[1]==0){
					tankuang=true;
					tkindex=0;
					msg="解锁需要5元!";
				}else{
					// A start is refused unless the free bins outnumber the jobs in slots 0-3.
					// Example: 2 free bins and 2 queued jobs is refused.
					int ckb=0,dlb=0;
					for(int i=0;i<6;i++){
						if(GameInfo.JG1CK[i]==0){
							ckb++;
						}
					}
					for(int i=0;i<4;i++){
						if(GameInfo.JG1DL[i]>0){
							dlb++;
						} 
					}
					if(ckb<=dlb){
						Utils.msgs="工厂仓库不足，请收到仓库！";
						Utils.hdbool=true;
					}else{
						// Recipe n needs n input units; recipe 3 consumes 3.
						if(GameInfo.ZWNUM[id+7]>=index){
							kongzhi=false;
							// Only a job placed in slot 0 starts the timer and door animation;
							// later slots wait for the queue shift.
							if(GameInfo.JG1DL[0]==0){
								GameInfo.ZWNUM[id+7]-=index;
								GameInfo.JG1DL[0]=index;
								GameInfo.JG1Date=new Date().getTime();
								jieduan=1;
							}else if(GameInfo.JG1DL[1]==0){
								GameInfo.ZWNUM[id+7]-=index;
								GameInfo.JG1DL[1]=index;
							}else if(GameInfo.JG1DL[2]==0){
								GameInfo.ZWNUM[id+7]-=index;
								GameInfo.JG1DL[2]=index;
							}else if(GameInfo.JG1DL[3]==0){
								GameInfo.ZWNUM[id+7]-=index;
								GameInfo.JG1DL[3]=index;
							}else if(GameInfo.JG1DL[4]==0){
								GameInfo.ZWNUM[id+7]-=index;
								GameInfo.JG1DL[4]=index;
							}else{
								// If slot 4 is unlocked, the queue is truly full; otherwise the
								// player is offered unlocking the first locked slot.
								tisi=true;
								if(GameInfo.JG1DL[4]>=0){
									Utils.msgs="生产队列已满，请稍等！";
									Utils.hdbool=true;
								}else{
									shang=1;tankuang=true;
									tkindex=0;
									if(GameInfo.JG1DL[2]==-1){
										msg="解锁需要3元!";
									}else if(GameInfo.JG1DL[3]==-1){
										msg="解锁需要5元!";
									}else if(GameInfo.JG1DL[4]==-1){
										msg="解锁需要10元!";
									}
								}
							}
							// Tutorial step 22 moves to 23 after the first start attempt with
							// enough input.
							if(GameInfo.Xin==22){
								msg="试试使用钻石来快速完成面包加工！";
								tankuang=true;
								GameInfo.Xin=23;
							}
						}else{
							Utils.msgs="材料不够，快去养殖吧！";
							Utils.hdbool=true;
						}
					}
				}
			}
			break;
		}
		}
	}
	@Override
	public void Update()
	{
		timejishi++;
		// Bins are handled in order, and Update returns after raising any bin still below 20,
		// which also skips the phase animation that tick. A bin rises 5 per tick and at 50 credits
		// one product to ZWNUM[type+11]. From 0 that takes 11 ticks.
		if(shdh){
			boolean z=false;
			for(int i=0;i<6;i++){
				if(GameInfo.JG1CK[i]>0){
					z=true;
					if(dhy[i]<20){
						dhy[i]+=5;
						return;
					}
					if(dhy[i]<50){dhy[i]+=5;}else{
						GameInfo.ZWNUM[GameInfo.JG1CK[i]+11]++;
						GameInfo.JG1CK[i]=0;
						dhy[i]=0;
					}
				}
			}
			// When no bin holds anything, the state is saved and the collection ends.
			if(!z){
				SaveWork saveWork=new SaveWork();
				saveWork.start(0);
				shdh=false;
			}
		}
		// The door closes (menindex down to 0), then phase 2 slides the queue. Back here with menb
		// false, the door reopens to frame 8 and the machine enters phase 3.
		if(jieduan==1){
			if(menb){
				if(menindex>0){
					menindex--;
				}else{
					menb=false;
					Sound.Instance().jg1();
					jieduan=2;
				}
			}else{
				if(menindex<8){
					menindex++;
				}else{
					menb=true;
					Sound.Instance().jg2();
					jieduan=3;
				}
			}
		}else if(jieduan==2){
			// The queue slides 20 px every second tick until -200 (10 steps), then phase 1 reopens
			// the door.
			if(timejishi%2==0){
				if(hdx>-200){
					hdx-=20;
				}else{
					 jieduan=1;
				}
			}
		}else if(jieduan==3){
			kongzhi=true;
			if(timejishi%2==0){
				// After the first run through frames 0-22, the machine loops frames 11-22, playing
				// a sound per loop.
				if(jqsindex<22){
					jqsindex++;
				}else{
					jqsindex=11;
					Sound.Instance().jg4();
				}
			}
		}else if(jieduan==4){
			if(timejishi%2==0){
				// Frames run back to 0 and hold there.
				if(jqsindex>0){
					jqsindex--;
				}else{
					jqsindex=0;
				}
			}
		}
	}
	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}
	public int getX(int x,int sum){
		// Shifts x left 6 px per digit beyond the first: 42 gives x-6, and 5 gives x.
		return x-(sum+"").length()*6+6;
	}
	/**
	 * Returns the head job's remaining minutes (ind 1) or seconds (ind 2), or 0 when idle. When
	 * time is up, it completes the job as LoadLocal does but restarts the timer at the current
	 * time, saves, and returns 0. If no bin is free, the job stays and this repeats on each call.
	 */
	public int djs(int ind){
		int i=0;
		if(GameInfo.JG1Date!=0){
			long sjc=(new Date().getTime()-GameInfo.JG1Date)/1000;
			// Example: a type-2 job reads ZW[16][0] seconds minus the elapsed seconds.
			int js=(int)(GameInfo.ZW[GameInfo.JG1DL[0]*4+8][0]-sjc);
			if(js<=0){
				for(int t=0;t<6;t++){
					if(GameInfo.JG1CK[t]==0&&GameInfo.JG1DL[0]>0){
						GameInfo.JG1CK[t]=GameInfo.JG1DL[0];
						GameInfo.JG1DL[0]=0;
					}
				}
				boolean te=false;
				for(int z=1;z<5;z++){
					if(GameInfo.JG1DL[z]>0&&GameInfo.JG1DL[z-1]==0){
						GameInfo.JG1DL[z-1]=GameInfo.JG1DL[z];
						GameInfo.JG1DL[z]=0;
						te=true;
					}
				}
				if(te){
					hdx=0;
					jieduan=1;
					Sound.Instance().jgks();
					GameInfo.JG1Date=new Date().getTime();
				}else if(GameInfo.JG1DL[0]==0){
					hdx=0;
					jieduan=4;
					Sound.Instance().jgwc();
					jqsindex=8;
					GameInfo.JG1Date=0;
				}
				SaveWork saveWork=new SaveWork();
				saveWork.start(0);
				return i;
			}
			if(ind==1){
				i=js/60;
			}else if(ind==2){
				i=js%60;
			}
		}
		return i;
	}

}
