/*
 * Draws and drives a shop popup that offers ten items in two rows of five, tracks the selected
 * item in `index`, and uses a confirm dialog (`tkb`, with `tind` choosing confirm or cancel)
 * before a purchase. `KeyDown` moves the selection or the dialog choice, and `paint` redraws
 * prices, item states and the cursor from that state and from `GameInfo`. Confirming sends a
 * request to `Shop` keyed by `16+index` and starts a `SaveWork`. `goShop` applies the reward for
 * the current `index` directly to `GameInfo`, and `getjs` picks the value placed in a new carriage
 * slot.
 */
package com.fentedor.popp;

import com.fentedor.autio.Sound;
import com.fentedor.data.GameInfo;
import com.fentedor.data.SaveWork;
import com.fentedor.util.CallBack;
import com.fentedor.util.ImgText;
import com.fentedor.util.Mask;
import com.fentedor.util.Shop;
import com.fentedor.util.Utils;

import frame.ott.dao.IPopping;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

public class Props extends IPopping {
	private Image bg,gm,qd,qx,tk,sm,ygm,ymj;
	private Image t1,t2,t3,t4,t5,t6,t7,t8,t9,t10,sj;
	/**
	 * Selected item, 1 to 10: items 1 to 5 are the top row and 6 to 10 the bottom row. `KeyDown`
	 * keeps it within that range.
	 */
	public int index = 1;
	public int xz = 1;
	/**
	 * Starts at 1 and is cleared the first time the confirm dialog is cancelled. That first cancel
	 * also sends the selection back to item 1.
	 */
	public int yueka = 1;
	Utils utils = new Utils();
	/**
	 * Static, so the count from `Update` is shared across every instance and keeps running after
	 * this popup closes.
	 */
	public static int timejishi = 0;
	/**
	 * Dialog choice: 0 is the confirm button and 1 is the cancel button.
	 */
	int tind = 0;
	Image tb[] = new Image[10];
	/**
	 * True while the confirm dialog is shown. While it is up, the arrow keys move `tind` instead
	 * of `index`.
	 */
	boolean tkb = false;
	Shop shop = new Shop();
	public void LoadLocal(){
		bg = Image.createImage("assets/dj/bg.png");
		 gm = Image.createImage("assets/dj/gm.png");
		 sumsp = new ImgText(Image.createImage("assets/renko/20.png"), "0123456789+");
		 tk = Image.createImage("assets/dj/tjk.png");
		 qd = Image.createImage("assets/dj/qd.png");
		 qx = Image.createImage("assets/dj/qx.png");
		 sm = Image.createImage("assets/dj/sm.png");
		 sj = Image.createImage("assets/dj/sj.png");
		 for(int i=0; i<10; i++){
				tb[i] = Image.createImage("assets/dj/"+ (i + 1) +".png");
			}
		 t10= Image.createImage("assets/dj/z.png");
		 ymj = Image.createImage("assets/dj/ymj.png");
		 ygm = Image.createImage("assets/dj/ygm.png");
		 add(new Mask());
		 
		 // Without an active month card, the popup opens with the month-card item (10) already
		 // selected and its confirm dialog showing.
		 if(GameInfo.Yue == 0){
			 tkb = true;
			 index = 10;
		 }
	}
	
	ImgText sumsp;
	public void paint(Graphics g){
		g.setFont(15);
		g.setColor(255, 255, 255);
		g.drawImage(bg, 0,0);
		 
		 // Fixed price labels, one per column; column x positions step by about 193 pixels.
		 sumsp.drawString(g, "5", 277, 340);
		 sumsp.drawString(g, "10", 460, 340);
		 sumsp.drawString(g, "20", 655, 340);
		 sumsp.drawString(g, "18", 845, 340);
		 sumsp.drawString(g, "18", 1037, 340);

		 
		 sumsp.drawString(g, "18", 265, 600);
		 	 
			// For each train, a filled seventh slot means it is at the top level, so an image
			// replaces the "3" price. While train 2 or 3 is not bought (`St == -1`), its purchase
			// price of 20 is shown instead.
			if(GameInfo.HC1[6]>-1){
				g.drawImage(ymj, 368, 594);
			}else{
				g.drawImage(sj, 368, 594);
				sumsp.drawString(g, "3", 465, 600);
			}
			if(GameInfo.HC2St==-1){
				sumsp.drawString(g, "20", 655, 600);
			}else{
				if(GameInfo.HC2[6]>-1){
					g.drawImage(ymj, 561, 594);
				}else{
				g.drawImage(sj, 561, 594);
				sumsp.drawString(g, "3", 655, 600);
				}
			}
			if(GameInfo.HC3St==-1){
				sumsp.drawString(g, "20", 845, 600);
			}else{
				if(GameInfo.HC3[6]>-1){
					g.drawImage(ymj, 754, 594);
				}else{
					g.drawImage(sj, 754, 594);
					sumsp.drawString(g, "3", 845, 600);
				}
			}
			
			if(GameInfo.Yue != 0){
				g.drawImage(ygm, 947, 594);
			}else{
				sumsp.drawString(g, "20", 1037, 600);
			}
		
		
		// Draws the description panel above the selected item's column, with the text picked for
		// that item. Items 8 and 9 say "buy train" until that train exists.
		switch (index) {
		case 1:
			g.drawImage(sm, 175, 240);
			g.drawString("一次性获得500",190,250,20);
			g.drawString(" 个钻石!",190,275,20);
			break;
		case 2:
			g.drawImage(sm, 368, 240);
			g.drawString("一次性获得1200",383,250,20);
			g.drawString(" 个钻石!",383,275,20);
			break;
		case 3:
			g.drawImage(sm, 561, 240);
			g.drawString("一次性获得2800",576,250,20);
			g.drawString(" 个钻石!",576,275,20);
			break;
		case 4:
			g.drawImage(sm, 754, 240);
			g.drawString("包含100万金币!",769,260,20);
			break;
		case 5:
			g.drawImage(sm, 947, 240);
			g.drawString("包含360个木材!",962,260,20);
			break;
			
		case 6:
			g.drawImage(sm, 175, 500);
			g.drawString("包含金币50万、",190,510,20);
			g.drawString("木材150、钻石800.",190,530,20);
			break;
		case 7:
			g.drawImage(sm, 368, 500);
			g.drawString("增加一节火车厢!",383,520,20);
			break;
		case 8:
			g.drawImage(sm, 561, 500);
			if(GameInfo.HC2St == -1){
			g.drawString("购买第二列火车!",576,520,20);
			}else{
			g.drawString("增加一节火车厢!",576,520,20);
			}
			break;
		case 9:
			g.drawImage(sm, 754, 500);
			if(GameInfo.HC3St == -1){
			g.drawString("购买第三列火车!",769,520,20);
			}else{
			g.drawString("增加一节火车厢!",769,520,20);
			}
			break;
		case 10:
			g.drawImage(sm, 947, 500);
			g.drawImage(t10, 957, 510);
			break;
		}
		
	

		// In the dialog, the cursor sits over confirm (x=500) or cancel (x=775). In the grid, it
		// sits under the selected item.
		if(tkb==true){
			g.drawImage(tk, 310, 110);
			g.drawImage(qd, 425, 475);
			g.drawImage(qx, 700, 475);
			g.drawImage(tb[index-1], 590, 340);
			utils.draw(g, tind * 275 + 500, 500);
		}else{
			// Example: index 3 gives x = 3*195+60 = 645 at y=340, and index 8 gives (8-5)*195+60 =
			// 645 at y=600.
			if(index<6){
			utils.draw(g, index * 195 + 60, 340);
			}else{
			utils.draw(g, (index-5) * 195+60, 600);
			}
		}
		utils.msg(g);
	}
	
	
	
	/**
	 * Codes 11 and 12 change rows and codes 13 and 14 move left or right, or pick confirm or
	 * cancel while the dialog is up. Code 10 goes back, and code 15 opens or answers the dialog.
	 * Row moves are skipped at the edge: for example, 12 on index 7 does nothing.
	 */
	public void KeyDown(int KeyValue){
		switch(KeyValue){
			case 11:
				Sound.Instance().qh();
				if(tkb==false){
				if(index > 5){
					index -= 5;
				}
				}
				break;
			case 12:
				Sound.Instance().qh();
				if(tkb==false){
				if(index < 6){
					index += 5;
				}
				}
				break;

			case 13:
				Sound.Instance().qh();
				if(tkb==true){
					tind = 0;
				}else{
					if(index > 1){
					index --;
					}
				}
				break;
				
			case 14:
				Sound.Instance().qh();
				if(tkb==true){
					tind = 1;
				}else{
					if(index < 10){
					index ++;
					}
				}
				break;
				
				
			case 10:
				if(tkb==true){
					tkb = false;
				}else{
				exitPopping();
				// The callback is cleared after it runs, so a later exit does not fire it a second
				// time.
				if(callBack != null){
					callBack.callback();
					callBack = null;
				}
				}
				break;

				
			case 15:
				 // The first press only opens the dialog; a second press with confirm chosen makes
				 // the purchase.
				 if(tkb==false){
	                	tk= Image.createImage("assets/dj/tk.png");
	                    tkb = true;
	             }else{
	            	 if(tind==0){
	            	 //shop
	            		 
	            	 if(index==7){
	            		 // A train at the top level or an active month card aborts the purchase
	            		 // with a message. The `break` leaves the switch before the dialog image
	            		 // is reloaded below.
	            		 if(GameInfo.HC1[6]>-1){
	                			Utils.msgs =  "升级失败，火车已到达顶级！";
	                			Utils.hdbool = true;
	                			 tkb = false;
	                			 break;
	                		}
	            	 }else if(index==8){
	            		 if(GameInfo.HC2[6]>-1){
	                			Utils.msgs =  "升级失败，火车已到达顶级！";
	                			Utils.hdbool = true;
	                			 tkb = false;
	                			 break;
	                		}
	            	 }else if(index==9){
	            		 if(GameInfo.HC3[6]>-1){
	                			Utils.msgs =  "升级失败，火车已到达顶级！";
	                			Utils.hdbool = true;
	                			 tkb = false;
	                			 break;
	                		}
	            	 }else if(index==10){
	            		 if(GameInfo.Yue==1){
	                			Utils.msgs =  "月卡已开通！";
	                			Utils.hdbool = true;
	                			 tkb = false;
	                			 break;
	                		}
	            	 }
	            	 
	            	 
	            	 // Shop item ids follow the grid order: index 3 sends 19 and index 10 sends
	            	 // 26.
	            	 shop.shop(16+index, 0);
	            	 SaveWork s=new SaveWork();
	            	 s.start(0);
							
							}else{
							tind = 0;
							// Cancel always resets the choice to confirm. Only the first cancel
							// also returns the selection to item 1.
							if(yueka==1){
								yueka = 0;
								index = 1;
							}
							//exit
							
							}
						    
	        				 tk= Image.createImage("assets/dj/tk.png");
	        				 tkb = false;
	               }
				 break;
			
		}
	}

	/**
	 * Advances the shared counter by one on each call.
	 */
	public void Update(){
		timejishi++;
	}
	public CallBack callBack ;
public void setCallBack(CallBack callback){
	this.callBack = callback;
}
/**
 * Shifts x left by 5 pixels for each digit after the first: sum=1200 has four digits, so the
 * result is x-15.
 */
public int getX(int x,int sum){
	return  x-(String.valueOf(sum).length()-1)*5;
}

/**
 * Adds the reward for the current `index` to the `GameInfo` totals. Items 7 to 9 fill a carriage
 * slot, and items 8 and 9 first buy the train if it is not owned yet.
 */
public void goShop(){
	 switch (index) {
        case 1: 
		GameInfo.ZhuanSi=GameInfo.ZhuanSi+500;
		break;
        case 2:
		GameInfo.ZhuanSi=GameInfo.ZhuanSi+1200;
		break;
        case 3:
		GameInfo.ZhuanSi=GameInfo.ZhuanSi+2800;
	    break;
        case 4:	
		GameInfo.Gold =GameInfo.Gold +1000000;
		break;
        case 5:
		GameInfo.MuCai =GameInfo.MuCai +360;
	    break;
        case 6:
		GameInfo.Gold=GameInfo.Gold+500000;
		GameInfo.MuCai=GameInfo.MuCai+150;
		GameInfo.ZhuanSi = GameInfo.ZhuanSi+800;
		break;
        case 7:
        	int z=0;
			// Fills the first empty (-1) of the seven slots, counts the carriage, and returns at
			// once, so no message is shown on success.
			for(int i=0;i<7;i++){
				if(GameInfo.HC1[i]==-1){
					GameInfo.HC1CF = GameInfo.HC1CF+1;
					GameInfo.HC1[i]=getjs((int)(Math.random()*12));
					return;
				}
			}
			// This is reached only when all seven slots are taken.
			if(z==0){
				Utils.msgs =  "升级失败，火车已到达顶级！";
				Utils.hdbool = true;
			}else{
				Utils.msgs =  "升级成功！";
				Utils.hdbool = true;
			}
        break;
        case 8:
        		// When the train has not been bought, this purchase only sets its state to 0 and
        		// adds no carriage.
        		if(GameInfo.HC2St==-1){
		GameInfo.HC2St =0;
		
		}else{
		int z1=0;
		for(int i=0;i<7;i++){
			if(GameInfo.HC2[i]==-1){
				z1=z1+1;
				GameInfo.HC2CF = GameInfo.HC2CF+1;
				GameInfo.HC2[i]=getjs((int)(Math.random()*12));
				return;
			}
		}
		if(z1==0){
			Utils.msgs =  "升级失败，火车已到达顶级！";
			Utils.hdbool = true;
		}else{
			Utils.msgs =  "升级成功！";
			Utils.hdbool = true;
		}
		}
        break;
			
	case 9:
			if(GameInfo.HC3St==-1){
				GameInfo.HC3St =0;
				
				}else{
				int z2=0;
				for(int i=0;i<7;i++){
					if(GameInfo.HC3[i]==-1){
						GameInfo.HC3CF = GameInfo.HC3CF+1;
						GameInfo.HC3[i]=getjs((int)(Math.random()*12));
						return;
					}
				}
				if(z2==0){
					Utils.msgs =  "升级失败，火车已到达顶级！";
					Utils.hdbool = true;
				}else{
					Utils.msgs =  "升级成功！";
					Utils.hdbool = true;
				}
				}
		break;
	case 10:
		// Activating the month card grants 1400 diamonds and records the start time in epoch
		// milliseconds.
		if(GameInfo.Yue==0){
		GameInfo.ZhuanSi = GameInfo.ZhuanSi+1400;
		GameInfo.Yue =1;
		GameInfo.YueDate=new java.util.Date().getTime();
		}else{
			Utils.msgs =  "月卡还在生效中！";
			Utils.hdbool = true;
		}
		break;
	default:
		break;
	
}

	
	
}

/**
 * Maps a random 0 to 11 to a slot value. Values 1, 2, 4, 5, 7, 8, 10 and 11 are kept when their
 * `JSDJ` flag is set. Otherwise the result falls back to 9, 6, 3 or 0 according to `RenNum`.
 */
public int getjs(int i){
	    System.out.println(i);
		if(i==1&&GameInfo.JSDJ[0]==1){
			i=1;
		}else if(i==2&&GameInfo.JSDJ[1]==1){
			i=2;
		}else if(i==4&&GameInfo.JSDJ[2]==1){
			i=4;
		}else if(i==5&&GameInfo.JSDJ[3]==1){
			i=5;
		}else if(i==7&&GameInfo.JSDJ[4]==1){
			i=7;
		}else if(i==8&&GameInfo.JSDJ[5]==1){
			i=8;
		}else if(i==10&&GameInfo.JSDJ[6]==1){
			i=10;
		}else if(i==11&&GameInfo.JSDJ[7]==1){
			i=11;
		}else if(i>=9&&GameInfo.RenNum>=500){
			i=9;
		}else if(i>=6&&GameInfo.RenNum>=200){
			i=6;
		}else if(i>=3&&GameInfo.RenNum>=80){
			i=3;
		}else{
			i=0;
		}
		
		return i;
	}
}
