/*
 * Runs a six-nest hen coop screen, with nests drawn only when id is 1. Each nest's state lives in
 * the shared GameInfo.YZ1 (-1 locked, 0 idle, 1 fed and producing, 2 egg ready), and
 * GameInfo.YZ1Date holds each nest's start time in milliseconds. KeyDown moves a cursor over the
 * bottom options (index 1 speed up, 2 collect, 3 feed) or the locked-nest row (shang), and opens a
 * hint/confirm dialog (tankuang) or a diamond-shortage dialog (tkb). GameInfo.Xin values 14 to 21
 * drive a fixed sequence of guided steps. Update advances the hen frames and the egg-collect
 * animation.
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

public class Yz1 extends IPopping {
	 /**
	  * Frame counter shared by every instance because it is static; Update uses it to advance hen
	  * frames every second tick and to roll a random cluck every 100 ticks.
	  */
	 public static int timejishi=0;
	private Image background;
	public CallBack callBack;//事件回调接口
	private Image[] chickenFrames; // 小鸡动画帧
	private Image[] tipImages;     // 提示图片数组
	private Image logo;            // Logo图片
	private Image confirmButton;
	Image diamondConfirmButton;      // 确认按钮
	private Image cancelButton;
	Image diamondCancelButton;      // 取消按钮
	private Image eggImage;        // 鸡蛋图
	private Image sumbg;        // 数量BG
	ImgText sumsp;

	private Image titleImage;      // 标题图片
	
	Image diamondImage;      // 钻石图片


	private Image bigDialogBackground;   // 大对话框背景

	Image diamondDialog;
	private Image dialogBackground;      // 对话框背景
	private Image nestBack;              // 鸡窝背景
	private Image nestFront;             // 鸡窝前景
	private Image nestProgress;          // 鸡窝进度
	private Image lockImage;             // 锁定图片
	private Image optionImage1;
	private Image optionImage2;     
	private Image optionImage3;
	int id=1;
	public int index=3;
	public int shang=0;
	public int imgind=0;
	public int xiu=0;
	public int jieduan=0;
	
	Utils utils=new Utils();
	int zuansi=0;
	/**
	 * Current animation frame per nest into chickenFrames: 17 to 22 while the nest has no timer, 0
	 * to 17 while it is producing.
	 */
	int[]ind=new int[6];
	/**
	 * Selected dialog button: 0 is the left (confirm) button, 1 is the right one.
	 */
	int tkindex=0;
	String msg="";
	boolean tankuang=false;
	boolean kongzhi=true;
	/**
	 * Upward offset of each nest's egg during the collect animation, rising 5 per tick up to 50.
	 */
	int[]dhy=new int[6];
	boolean shdh=false;//收获动画进行中
	int[]xiuxi=new int[6];//休息
	boolean tkb=false; //钻石不足弹框
	public Yz1(int id){
	 this.id=id;
	}

	@Override
	public void LoadLocal() {
		background = Image.createImage("assets/yz/1.png");

		optionImage1 = Image.createImage("assets/yz/16.png");  // 加速 画左边
		optionImage2 = Image.createImage("assets/yz/17.png");   // 收获 画中间
		optionImage3 = Image.createImage("assets/yz/18.png");     // 喂食 画右边
				
		sumbg= Image.createImage("assets/yzjgc/sumbg.png");

			
		if (id == 1) {                   
		
			logo = Image.createImage("assets/yz/2.png");
			
			lockImage = Image.createImage("assets/yz/19.png");
			// Load nest images
			nestBack = Image.createImage("assets/yz/6.png");
			nestFront = Image.createImage("assets/yz/7.png");
			nestProgress = Image.createImage("assets/yz/8.png");
			// Load egg image
			eggImage = Image.createImage("assets/yz/9.png");
			// Load chicken animation frames
			chickenFrames = new Image[23];
			for (int i = 0; i < 23; i++) {
				chickenFrames[i] = Image.createImage("assets/yz/j1/"+(i+1)+".png");
			}
		}
			
			tipImages = new Image[3];
			tipImages[0] = Image.createImage("assets/cl/13.png");
			tipImages[1] = Image.createImage("assets/cl/14.png");
			tipImages[2] = Image.createImage("assets/cl/15.png");
			dialogBackground = Image.createImage("assets/tk/bg.png");

			titleImage = Image.createImage("assets/tk/1.png");
			
		
			confirmButton = Image.createImage("assets/tk/2.png");
			cancelButton = Image.createImage("assets/tk/3.png");
		
			bigDialogBackground = Image.createImage("assets/tk/4.png");

			// Timers that ran out while the screen was closed become egg-ready here, before the
			// first paint. ZW[8][0] is compared with elapsed seconds, so it is the production time
			// in seconds.
			for(int i=0;i<6;i++){		
				if( GameInfo.YZ1Date[i] !=0){
					long sjc = (new Date().getTime() - GameInfo.YZ1Date[i]) / 1000;
					int js = (int) (GameInfo.ZW[8][0] - sjc);
					
					if (js <= 0){
						GameInfo.YZ1Date[i]=0L;
						GameInfo.YZ1[i]=2;
					}
				}
				
				if ( GameInfo.YZ1Date[i] ==0){
					// Idle and egg-ready hens start on a random frame from 17 to 21, producing
					// hens on one from 0 to 17, so the six nests are out of step.
					ind[i]=(int) (Math.random()*5)+17;
				}else{
					ind[i]=(int) (Math.random()*18)+0;
				}
			}
			add(new Mask());
			
			// Xin 14 opens the first guided hint as soon as the screen loads.
			if(GameInfo.Xin==14){
				tankuang=true;
				msg="母鸡吃饱了就会产出鸡蛋啦，给它喂食吧！";
			}
			Sound.Instance().jj1();
	}

	@Override
	public void paint(Graphics g) {
		
		//背景图
		g.drawImage(background, 45, 80);
		// 加速 画左边
		g.drawImage(optionImage1, 275, 575);
		// 收获 画中间
		g.drawImage(optionImage2, 545, 575);
		// 喂食 画右边
    	g.drawImage(optionImage3, 817, 575);
    	//logo
    	g.drawImage(logo, 580, 100);
    	
    	if (id == 1){
    		for (int i = 0; i < 6; i++) {
    			
        		if(GameInfo.YZ1[i]>-1){
        			g.drawImage(nestBack, 130 +i*180, 360);    // 小鸡下面那个小窝
        	   	if(GameInfo.YZ1Date[i] == 0L){				
        				// Display chicken animation
        				g.drawImage(chickenFrames[ind[i]], 135 + 180*i, 250);
        				
        				if(GameInfo.YZ1[i]==2) // 已产蛋，显示鸡蛋
        					g.drawImage(eggImage, 160 + 180*i,- dhy[i] + 385);
        					
        			}else{
        				// State 2: Show production progress
        				g.drawImage(StaticData.sj3, 140 + 180*i, 200);
        				// djs is called from paint and can itself flip an expired nest to
        				// egg-ready and save. Example: 125 seconds left gives 2 minutes and 5
        				// seconds.
        				StaticData.sumsp2.drawString(g,""+djs(i,1),getX(162+180*i, djs(i,1)), 207);
        				StaticData.sumsp2.drawString(g,""+djs(i,2),getX(195+180*i, djs(i,2)), 207); 

        				// Display chicken animation
        				g.drawImage(chickenFrames[ind[i]], 135 + 180*i, 250);
        				// Display nest progress
        				g.drawImage(nestProgress, 130 + 180*i, 360);
        			
        			}
        		
    			g.drawImage(nestFront, 130 +i*180, 360);
        			
        			
        			}else{
        				 g.drawImage(lockImage, 130 + 180*i, 230);
        				 // tipImages holds three entries, so this relies on locked nests being
        				 // indices 3 to 5, the same nests that shang 1 to 3 selects in KeyDown.
        				 g.drawImage(tipImages[i-3], 162 + 180*i, 400);
        			}	

        	}
		}
		g.drawImage(sumbg, 970, 586);
		// Right-aligns the feed count: each digit shifts x left by 6, so "12" starts at 968.
		StaticData.xsp.drawString(g,""+GameInfo.ZWNUM[4], 980-(""+GameInfo.ZWNUM[4]).length()*6,600);
		
		if(tkb){
			
			g.drawImage(diamondDialog, 310, 110);
			// These dialog images are loaded only in KeyDown just before tkb is set, so this
			// branch needs that order.
			g.drawImage(diamondConfirmButton, 425, 475);
			g.drawImage(diamondCancelButton, 700, 475);
			
			g.drawImage(diamondImage, 590, 340);
			utils.draw(g, tkindex*275+500, 500);
		}else{
		if(tankuang){
			if(GameInfo.Xin<100){
				
			
			// Setup font and color
			g.setFont(20+5);
			g.setColor(0, 0, 0);
			// Draw dialog background
			g.drawImage(dialogBackground, 125, 50);
			if(msg.length()>28){
				// Draw message text
				g.drawString(msg.substring(0, 28), 300, 100, 20);
				g.drawString(msg.substring(28), 300, 130, 20);
			}else{
				// Draw message text
				g.drawString(msg, 300, 100, 20);
			}
			// Draw confirm button
			g.drawImage(confirmButton, 850, 225);
		
				// The small hint dialog (Xin below 100) has only a confirm button. The big one
				// below has confirm and cancel, with tkindex picking between them.
				utils.drawtk(g, tkindex*250+900, 260);
			}else{
				// Setup font and color
				g.setFont(20+5);
				g.setColor(0, 0, 0);
				// Draw dialog background
				g.drawImage(bigDialogBackground, 125, 50);

				g.drawImage(titleImage, 75, 250);
				g.drawString(msg, 400, 200, 20);
				// Draw confirm button
				g.drawImage(confirmButton, 650, 500);
				// Draw cancel button
				g.drawImage(cancelButton, 900, 500);
				utils.draw(g, tkindex*250+700, 550);
			}
			
		}else{
			if (shang>0){
				// shang 1 puts the cursor at x 700, over nest 3, which is drawn at 670. index 1 to
				// 3 gives 380, 650 and 920, over the three option images.
				utils.draw(g, shang*180+520, 420);
			}else{
				utils.draw(g, index*270+110, 600);
			}
				
			
		}
		}
    	Utils.msg(g);
	}

	@Override
	public void KeyDown(int KeyValue) {

		switch (KeyValue) {
        case 11:// 上
          // An open dialog keeps its row, so confirm acts on what the dialog offers.
          if(!tkb&&!tankuang){
				Sound.Instance().qh();
          // The upper row opens only once Xin reaches 100, and only from the bottom row.
          if(GameInfo.Xin>=100&&shang==0)
          	shang=1;}
            break;
        case 12:// 下
        	if(!tkb&&!tankuang){
        	Sound.Instance().qh();
         shang=0;}
            break;
       case 13:// 左
    	   // Left does nothing before guided step 16, which keeps the cursor on the feed option.
    	   // Right has no such check.
    	   if(GameInfo.Xin>15){
    		   
    			Sound.Instance().qh();
    		if(tkb){
    			tkindex=0;
    		}else{
    			if(tankuang){
    				tkindex=0;
    			}else{
    				if(shang>0){
    					shang--;
    				}else{
    					if(index>1)index--;
    			}
    			}
    		}
    	   }
            break;

        case 14:// 右
       	  Sound.Instance().qh();
    		if(tkb){
    			tkindex=1;
    		}else{
    			if(tankuang){
    				tkindex=1;
    			}else{
    				if(shang>0){
    					if(shang<3)shang++;
    				}else{
    					if(index<3)index++;
    				}
    			}
    		}
            break;
        case 10:// 返回
        	// Back is ignored during the guided steps (Xin below 30) and during the collect
        	// animation. An open dialog is closed first, before any exit.
        	if(GameInfo.Xin<30||shdh)break;
        	if(tankuang){
        		tankuang=false;
        		break;
        	}
        	SaveWork save = new SaveWork();
        	save.start(0);
        	// Saves, closes this screen and opens YzJg with the same callback, so the callback
        	// carries over.
        	exitPopping();
			YzJg yzJg = new YzJg(1);
			yzJg.setCallBack(callBack);
			addPopping(yzJg);
            break;
        case 15:// 确认
        	if(shdh)break;
        	// In the shortage dialog, confirm opens shop item 17 and cancel shows a message.
        	// Either way the dialog closes.
        	if(tkb){
        		if(tkindex==0){
        			new Shop().shop(17, 0);
        		}else{
        			Utils.msgs="钻石不足，无法加速";
        			Utils.hdbool=true;
        		}
        		
        		tkb=false;
        		break;
        	}

        	
     		if(tankuang){
     			// Each guided step moves Xin forward by one on confirm and places the cursor on
     			// the option the next step needs. Step 20 leaves for Jg1.
     			if(GameInfo.Xin==14){
     				tankuang=false;
     				GameInfo.Xin=15;
     				
     				
     			}else if(GameInfo.Xin==16){
     				GameInfo.Xin=17;
     				index=1;
     				tankuang=false;
     			}else if(GameInfo.Xin==18){
     				GameInfo.Xin=19;
     				index=2;
     				tankuang=false;
     			}else if(GameInfo.Xin==20){
     				GameInfo.Xin=21;
     				exitPopping(this);
     				Jg1 jg1=new Jg1();
     				jg1.setCallBack(callBack);
     				tankuang=false;
     				addPopping(jg1);
     				tankuang=false;
     				}else{
     					if (shang>0){
     						if(tkindex==0){

              					Shop s=new Shop();
              					// shang 1 to 3 maps to shop items 8 to 10 for unlocking nests 3 to
              					// 5, followed by a save.
              					s.shop(shang+7,1);

         								SaveWork sa = new SaveWork();
         								sa.start(0);
              		
     						}else{
     								tankuang=false;
        								 

     						}
     						
                  			
     					}else{
     						if(tkindex==0){

      							// zuansi was computed when the speed-up dialog opened. If there
      							// are too few diamonds, the shortage dialog images are loaded and
      							// tkb takes over the screen.
      							if(zuansi>GameInfo.ZhuanSi){
          							
         								tankuang=false;
              							diamondDialog = Image.createImage("assets/dj/tk.png");
              							diamondImage = Image.createImage("assets/dj/1.png");
              							diamondConfirmButton = Image.createImage("assets/dj/qd.png");
              							diamondCancelButton = Image.createImage("assets/dj/qx.png");
              							
              							tkb=true;
      								break;
      						}else{
      							// Paying finishes every producing nest at once and switches its
      							// hen to the idle frames.
      							GameInfo.ZhuanSi-=zuansi;
      							
	      						for(int i=0;i<6;i++){
					    			if( GameInfo.YZ1Date[i] !=0){
					    				GameInfo.YZ1Date[i]=0L;
					    				GameInfo.YZ1[i]=2;
					    				   				
					    				ind[i]=(int) (Math.random()*5)+17;
					    				
					    			}
					    		}
      							
      						}

     						
     						}
     				} 
     				
     				// Every remaining confirm or cancel path closes the dialog here.
     				tankuang=false;
     				
     			
     			}
     		}else{
     			if(shang>0){
     				// Only a locked nest in the selected upper slot opens the unlock prompt;
     				// otherwise the key does nothing.
     				if(GameInfo.YZ1[shang+2]==-1){
     					tankuang=true;
     					tkindex=0;
     					if(shang==1){
     						msg="解锁需要3元!";
     					}else if(shang==2){
     						msg="解锁需要5元!";
     					}else if(shang==3){
     						msg="解锁需要10元!";
     					}	
     				}

     				break;
     			}
     			
     			if(index==1){
     				if(GameInfo.Xin==17){
     					// The guided speed-up is free and finishes every producing nest without
     					// any diamond check.
     					for(int i=0;i<6;i++){
    		    			if( GameInfo.YZ1Date[i] !=0){
    		    				GameInfo.YZ1Date[i]=0L;
    		    				GameInfo.YZ1[i]=2;
    		    				ind[i]=(int) (Math.random()*5)+17;
    		    				
    		    			}
    		    		}
    
    		    		tankuang=true;
    					msg="把产出的鸡蛋收进仓库吧！";
    					
    					GameInfo.Xin=18;
     					break;
     				}
     				
        					int cont=0;
        					zuansi=0;
        					
        					// Diamonds cost is based on the total seconds left across all
        					// producing nests: 250 seconds gives 250/100+1 = 3. The dialog opens
        					// only if that total is positive.
        					for(int i=0;i<6;i++){
        		    			
        						if( GameInfo.YZ1Date[i] !=0){
        		    			
                					long sjc = (new Date().getTime() - GameInfo.YZ1Date[i]) / 1000;
                					int js = (int) (GameInfo.ZW[8][0] - sjc);
                					cont+=js;
                					zuansi=cont/100+1;
                					if(cont>0){
                						tankuang=true;
                	    				msg="快速完成需要钻石"+zuansi+"个";
                					}
        		    			} 
        				
         				}
        					break;
        				}
     				if(index==2){
     					if(GameInfo.Xin==19){
     						for(int i=0;i<6;i++){
        		    			// The guided collect stores eggs at once. The normal path below
        		    			// sets shdh and lets Update animate and store them.
        		    			if( GameInfo.YZ1[i] ==2){
        		    				GameInfo.YZ1[i]=0;
        		    				GameInfo.ZWNUM[8]++;
        		    				
        		    			}
        		    		}

        					tankuang=true;
        					msg="鸡蛋可以在加工厂生产为面包、披萨或饼干，去试试吧！";
        					
        					GameInfo.Xin=20;
         					break;
         				}
					shdh=true;
             		break;
   					}
     				if(index==3){
     					if(GameInfo.Xin==15){
     						// The guided feed sets every idle nest producing and takes feed for
     						// each without checking the feed count.
     						for(int i=0;i<6;i++){
        		    			if( GameInfo.YZ1[i] ==0){
        		    				
        	      					GameInfo.YZ1[i]=1;
        	      				
        	      					GameInfo.ZWNUM[4]--; //这边扣饲料
        	      					GameInfo.YZ1Date[i] = new Date().getTime();

        	      					ind[i]=(int) (Math.random()*13)+0;
        	      					
        		    			}
        		    		}
        				GameInfo.Xin=16;
        			
						
        				Sound.Instance().wj();
        				tankuang=true;
        				msg="试试使用钻石来快速完成产蛋！";
        			
        				
        				break;
        				
     					}
     					// qd stays true only when no nest was idle. If feed runs out partway, each
     					// remaining idle nest sets the shortage message instead.
     					boolean qd=true;
     					for(int i=0;i<6;i++){
     		    			if( GameInfo.YZ1[i] ==0){
     		    				if( GameInfo.ZWNUM[4] >=1){
     	      					Sound.Instance().wj();// 声音
     	      					GameInfo.YZ1[i]=1;//标记为已喂食
     	      					GameInfo.ZWNUM[4]-=1;; //这边扣饲料
     	      					GameInfo.YZ1Date[i] = new Date().getTime();//获得小鸡的开始产蛋时间
     	      					ind[i]=(int) (Math.random()*13);// 显示小鸡动画用
     	      					Sound.Instance().jj2();
     	      					System.out.println("饲料"+i);
     	      					qd=false;
     	      					
     	      					
     		    				}else{
     		    					qd=false;
									Utils.hdbool=true;
									Utils.msgs="饲料不足，请去生产！";
     		    				}
     	      					
     		    			}
     		    		}
     					if(qd){
     						Utils.hdbool=true;
							Utils.msgs="别心急，鸡妈妈都忙着呢！";
     					}
     				break;
     				}
     			
     			
     		}
     		
        default:
			
            break;
        }
    
	}

	@Override
	public void Update() {
		timejishi++;
		// The collect animation raises one egg by 5 per tick. While that egg's offset is below 20,
		// the early return also skips the hen animation. From 20 to 45 the loop goes on to the
		// next egg. At 50 the egg is stored in ZWNUM[8].
		if(shdh){
			int z=0;
			for(int i=0;i<6;i++){
    			if( GameInfo.YZ1[i] ==2){
    				z=1;
    				if(dhy[i]<20){
    					dhy[i]+=5;
    					return;
    				}else if(dhy[i]<50){
    					dhy[i]+=5;
    				}else{
    					GameInfo.YZ1[i]=0;
    					GameInfo.ZWNUM[8]++;
    					dhy[i]=0; 
    				}
    				
    			}
			}
			// Once no nest is egg-ready, progress is saved and the animation flag is cleared,
			// which unblocks back and confirm.
			if(z==0){
				SaveWork sa = new SaveWork();
				sa.start(0);
				shdh=false;
			}
		}
		//小鸡动画
		if(timejishi%2==0){
			for (int i = 0; i < 6; i++) {
				// Hens without a timer loop frames 18 to 22. Producing hens run 0 to 17, then wait
				// on frame 0 until xiuxi passes 10, which is about 22 Update calls.
				if( GameInfo.YZ1Date[i] ==0){
						if(ind[i]<22){ 
							ind[i]++;
						}else{ 
							ind[i]=18;
						}
				}else{
					if(ind[i]==0){
						xiuxi[i]++;
					
						if(xiuxi[i]>10)ind[i]++;
					}else{
						if(ind[i]<17){
							ind[i]++;
						}else{
							ind[i]=0;
							xiuxi[i]=0;
						}
					}
				}
			}
		}
		
				if(timejishi%100==0){
					int im= (int) (Math.random()*10);
					if(im>7)
						Sound.Instance().jj1();				
				}
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}
	
	/**
	 * Shifts x left 5 pixels per extra digit, so the number stays centred: a value of 125 starts
	 * at x-10.
	 */
	public int getX(int x,int sum){
		return x-((""+sum).length()-1)*5;
	
	
	}
	//获取倒计时：index 1取分钟，2取秒
		public int djs(int ind,int index) {
			for (int i = 0; i < 6; i++) {
				
				if( GameInfo.YZ1Date[i] !=0 && ind == i){ 

					long sjc = (new Date().getTime() - GameInfo.YZ1Date[i]) / 1000;
					int js = (int) (GameInfo.ZW[8][0] - sjc);
					if (js <= 0){
						GameInfo.YZ1Date[i]=0L;
						GameInfo.YZ1[i]=2;
						this.ind[i]=(int) (Math.random()*5)+17;
						SaveWork sa = new SaveWork();
						 sa.start(0);
         				return 0;
					}
					if(index==1){
						return js/60;
					}else if(index==2){
						return js%60;
					}
				}
			}
			return 0;
		}
}
