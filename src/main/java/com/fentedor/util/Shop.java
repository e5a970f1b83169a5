/*
 * Applies shop purchases, sign-in rewards and slot unlocks to the static fields of GameInfo, then
 * hands off to a shared SaveWork through start(0). shop starts a DangBeiPay payment for a prop
 * from GameInfo.props, while shopPay and gosShop grant the goods. gosShop's codes 1 to 10 give the
 * same rewards as shopPay's codes 17 to 26. Purchases that show a popup put its text in Utils.msgs
 * and raise Utils.hdbool. Train upgrades fill empty (-1) car slots with a value chosen by getjs,
 * and qd reads its reward from the table qdjl.
 */
package com.fentedor.util;

import com.fentedor.autio.Sound;
import com.fentedor.data.GameInfo;
import com.fentedor.data.SaveWork;
import com.fentedor.pay.DangBeiPay;
import com.fentedor.popp.RenWu;

import frame.ott.game.core.OttSystem;

import java.util.Date;

public class Shop {
	/**
	 * Static, so the static helpers (ShopRw, ShopCL, JG, JSDJ, ShopYz) and the instance methods
	 * all use one SaveWork.
	 */
	static SaveWork save = new SaveWork();

	Utils utils = new Utils();

	public void gosShop(int s) {
		Sound.Instance().xiaofei();
		switch (s) {
		case 1:
			GameInfo.ZhuanSi += 500;
			Sound.Instance().azs();
			Utils.msgs = "购买一袋钻石成功！";
			Utils.hdbool = true;
			break;
		case 2:
			GameInfo.ZhuanSi += 1200;
			Sound.Instance().azs();
			Utils.msgs = "购买一盒钻石成功！";
			Utils.hdbool = true;
			break;
		case 3:
			GameInfo.ZhuanSi += 2800;
			Sound.Instance().azs();
			Utils.msgs = "购买一箱钻石成功！";
			Utils.hdbool = true;
			break;
		case 4:
			GameInfo.Gold += 1000000;
			Sound.Instance().agold();
			Utils.msgs = "购买金币礼包成功！";
			Utils.hdbool = true;
			break;
		case 5:
			GameInfo.MuCai += 360;
			Utils.msgs = "购买木材礼包成功！";
			Utils.hdbool = true;
			break;
		case 6:
			GameInfo.Gold += 500000;
			GameInfo.MuCai += 150;
			GameInfo.ZhuanSi += 800;
			Sound.Instance().azs();
			Utils.msgs = "购买发展基金成功！";
			Utils.hdbool = true;
			break;
		case 7: {
			// Fills the first of the seven HC1 slots that is still -1 and returns at once, so the
			// trailing save.start(0) is not reached on this path. The failure message shows only
			// when no slot is empty.
			for (int i = 0; i < 7; i++) {
				if (GameInfo.HC1[i] == -1) {
					GameInfo.HC1CF++;
					// Math.random() * 12, truncated, gives 0 to 11, and getjs turns that roll into
					// the value stored.
					GameInfo.HC1[i] = getjs((int) (Math.random() * 12));
					Utils.msgs = "火车升级成功！";
					Utils.hdbool = true;
					return;
				}
			}
			Utils.msgs = "升级失败，火车已到达顶级！";
			Utils.hdbool = true;
			break;
		}
		case 8:
			// While the second train is still locked (-1), the purchase only unlocks it by setting
			// HC2St to 0, with no message. Later purchases upgrade its slots the way case 7 does.
			if (GameInfo.HC2St == -1) {
				GameInfo.HC2St = 0;
			} else {
				for (int i = 0; i < 7; i++) {
					if (GameInfo.HC2[i] == -1) {
						GameInfo.HC2CF++;
						GameInfo.HC2[i] = getjs((int) (Math.random() * 12));
						Utils.msgs = "火车升级成功！";
						Utils.hdbool = true;
						return;
					}
				}
				Utils.msgs = "升级失败，火车已到达顶级！";
				Utils.hdbool = true;
			}
			break;
		case 9:
			if (GameInfo.HC3St == -1) {
				GameInfo.HC3St = 0;
			} else {
				for (int i = 0; i < 7; i++) {
					if (GameInfo.HC3[i] == -1) {
						GameInfo.HC3CF++;
						GameInfo.HC3[i] = getjs((int) (Math.random() * 12));
						Utils.msgs = "火车升级成功！";
						Utils.hdbool = true;
						return;
					}
				}
				Utils.msgs = "升级失败，火车已到达顶级！";
				Utils.hdbool = true;
			}
			break;
		case 10:
			// Yue 0 means no month card is active. Buying one stores the purchase time in
			// milliseconds in YueDate, and buying again while Yue is 1 adds nothing.
			if (GameInfo.Yue == 0) {
				GameInfo.ZhuanSi += 1400;
				GameInfo.Yue = 1;
				GameInfo.YueDate = new Date().getTime();
				Utils.msgs = "购买月卡成功！";
				Utils.hdbool = true;
			} else {
				Utils.msgs = "月卡还在生效中！";
				Utils.hdbool = true;
			}
			break;
		}
		save.start(0);
	}

	/**
	 * Runs RenWu.rw.goShop first, then plays the sounds and saves. shopPay code 27 runs only
	 * goShop, followed by its own sound and save.
	 */
	public static void ShopRw() {
		RenWu.rw.goShop();
		Sound.Instance().xiaofei();
		save.start(0);
		Sound.Instance().agold();
	}

	/**
	 * 开启下一个空闲的 CLDL 栏位
	 */
	public static void ShopCL() {
		// Slots 0 and 1 are never touched here. When slots 2, 3 and 4 are all open, nothing
		// changes, but the sound and save still run.
		if (GameInfo.CLDL[2] == -1) {
			GameInfo.CLDL[2] = 0;
		} else if (GameInfo.CLDL[3] == -1) {
			GameInfo.CLDL[3] = 0;
		} else if (GameInfo.CLDL[4] == -1) {
			GameInfo.CLDL[4] = 0;
		}
		Sound.Instance().xiaofei();
		save.start(0);
	}

	/**
	 * 开启第 s 组 JG 的下一个空闲栏位
	 */
	public static void JG(int s) {
		Sound.Instance().xiaofei();
		if (s == 1) {
			if (GameInfo.JG1DL[2] == -1) {
				GameInfo.JG1DL[2] = 0;
			} else if (GameInfo.JG1DL[3] == -1) {
				GameInfo.JG1DL[3] = 0;
			} else if (GameInfo.JG1DL[4] == -1) {
				GameInfo.JG1DL[4] = 0;
			}
		} else if (s == 2) {
			if (GameInfo.JG2DL[2] == -1) {
				GameInfo.JG2DL[2] = 0;
			} else if (GameInfo.JG2DL[3] == -1) {
				GameInfo.JG2DL[3] = 0;
			} else if (GameInfo.JG2DL[4] == -1) {
				GameInfo.JG2DL[4] = 0;
			}
		} else if (s == 3) {
			if (GameInfo.JG3DL[2] == -1) {
				GameInfo.JG3DL[2] = 0;
			} else if (GameInfo.JG3DL[3] == -1) {
				GameInfo.JG3DL[3] = 0;
			} else if (GameInfo.JG3DL[4] == -1) {
				GameInfo.JG3DL[4] = 0;
			}
		} else if (s == 4) {
			if (GameInfo.JG4DL[2] == -1) {
				GameInfo.JG4DL[2] = 0;
			} else if (GameInfo.JG4DL[3] == -1) {
				GameInfo.JG4DL[3] = 0;
			} else if (GameInfo.JG4DL[4] == -1) {
				GameInfo.JG4DL[4] = 0;
			}
		}
		save.start(0);
	}

	/**
	 * Unlocks entry j directly, with no sound, and j must be a valid index into JSDJ.
	 */
	public static void JSDJ(int j) {
		GameInfo.JSDJ[j] = 1;
		save.start(0);
	}

	public static void ShopYz(int s, int ind) {
		Sound.Instance().xiaofei();
		if (s == 1) {
			// ind is offset by 2, so ind 0 opens YZ slot 2. shopPay uses ind - 5 on the same
			// arrays, so its codes 8 to 10 open slots 3 to 5.
			GameInfo.YZ1[ind + 2] = 0;
		} else if (s == 2) {
			GameInfo.YZ2[ind + 2] = 0;
		} else if (s == 3) {
			GameInfo.YZ3[ind + 2] = 0;
		} else if (s == 4) {
			GameInfo.YZ4[ind + 2] = 0;
		}
		save.start(0);
	}

	public static void ShopHc() {

	}

	/**
	 * Maps a roll of 0 to 11 to a stored value. Rolls 1, 2, 4, 5, 7, 8, 10 and 11 keep their own
	 * value only when the matching JSDJ entry (0 to 7, in that order) is 1. Otherwise the roll
	 * falls back by RenNum: a roll of at least 9 with RenNum 500 gives 9, at least 6 with 200
	 * gives 6, and at least 3 with 80 gives 3; anything else gives 0. For example, roll 10 with
	 * JSDJ[6] at 0 and RenNum 250 gives 6.
	 */
	public int getjs(int j) {
		System.out.println(j);
		int kj = 0;
		if (j == 1 && GameInfo.JSDJ[0] == 1) {
			kj = 1;
		} else if (j == 2 && GameInfo.JSDJ[1] == 1) {
			kj = 2;
		} else if (j == 4 && GameInfo.JSDJ[2] == 1) {
			kj = 4;
		} else if (j == 5 && GameInfo.JSDJ[3] == 1) {
			kj = 5;
		} else if (j == 7 && GameInfo.JSDJ[4] == 1) {
			kj = 7;
		} else if (j == 8 && GameInfo.JSDJ[5] == 1) {
			kj = 8;
		} else if (j == 10 && GameInfo.JSDJ[6] == 1) {
			kj = 10;
		} else if (j == 11 && GameInfo.JSDJ[7] == 1) {
			kj = 11;
		} else if (j >= 9 && GameInfo.RenNum >= 500) {
			kj = 9;
		} else if (j >= 6 && GameInfo.RenNum >= 200) {
			kj = 6;
		} else if (j >= 3 && GameInfo.RenNum >= 80) {
			kj = 3;
		} else if (j >= 0) {
			kj = 0;
		}
		return kj;
	}

	public void shop(int ind, int s) {
		// When the second or third train is already unlocked, payment is taken for prop 23
		// instead, and HuoCheNum records which train (24 or 25) the purchase is for. While that
		// train is still locked, the prop at index 24 or 25 itself is charged.
		if (ind == 24) {
			if (GameInfo.HC2St != -1) {
				ind = 23;
				GameInfo.HuoCheNum = 24;
			}
		} else if (ind == 25) {
			if (GameInfo.HC3St != -1) {
				ind = 23;
				GameInfo.HuoCheNum = 25;
			}
		}
		// The price is sent as a string, and ind (after the remap) and s are passed along with the
		// prop's id, name and content.
		DangBeiPay.getInstance().dangBeiPay(OttSystem.screenActivity,
				GameInfo.props[ind].getId(), GameInfo.props[ind].getName(),
				String.valueOf(GameInfo.props[ind].getPrice()),
				GameInfo.props[ind].getContent(), ind, s);
	}

	public void shopPay(int ind, int s) {
		Sound.Instance().xiaofei();
		switch (ind) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			// For codes 0 to 7, s chooses which entry is unlocked, not ind.
			GameInfo.JSDJ[s] = 1;
			break;
		case 8:
		case 9:
		case 10:
			if (s == 1) {
				GameInfo.YZ1[ind - 5] = 0;
			} else if (s == 2) {
				GameInfo.YZ2[ind - 5] = 0;
			} else if (s == 3) {
				GameInfo.YZ3[ind - 5] = 0;
			} else if (s == 4) {
				GameInfo.YZ4[ind - 5] = 0;
			}
			break;
		case 11:
		case 12:
		case 13:
			// JG and ShopCL also play the spend sound and save on their own, so these paths play
			// the sound twice and save twice.
			JG(s);
			break;
		case 14:
		case 15:
		case 16:
			// s is ignored here, and the next free CLDL slot opens.
			ShopCL();
			break;
		case 17:
			GameInfo.ZhuanSi += 500;
			Sound.Instance().azs();
			Utils.msgs = "购买一袋钻石成功！";
			Utils.hdbool = true;
			break;
		case 18:
			GameInfo.ZhuanSi += 1200;
			Sound.Instance().azs();
			Utils.msgs = "购买一盒钻石成功！";
			Utils.hdbool = true;
			break;
		case 19:
			GameInfo.ZhuanSi += 2800;
			Sound.Instance().azs();
			Utils.msgs = "购买一箱钻石成功！";
			Utils.hdbool = true;
			break;
		case 20:
			GameInfo.Gold += 1000000;
			Sound.Instance().agold();
			Utils.msgs = "购买金币礼包成功！";
			Utils.hdbool = true;
			break;
		case 21:
			GameInfo.MuCai += 360;
			Utils.msgs = "购买木材礼包成功！";
			Utils.hdbool = true;
			break;
		case 22:
			GameInfo.Gold += 500000;
			GameInfo.MuCai += 150;
			GameInfo.ZhuanSi += 800;
			Sound.Instance().azs();
			Utils.msgs = "购买发展基金成功！";
			Utils.hdbool = true;
			break;
		case 23: {
			for (int i = 0; i < 7; i++) {
				if (GameInfo.HC1[i] == -1) {
					GameInfo.HC1CF++;
					GameInfo.HC1[i] = getjs((int) (Math.random() * 12));
					Utils.msgs = "火车升级成功！";
					Utils.hdbool = true;
					return;
				}
			}
			Utils.msgs = "升级失败，火车已到达顶级！";
			Utils.hdbool = true;
			break;
		}
		case 24:
			if (GameInfo.HC2St == -1) {
				GameInfo.HC2St = 0;
			} else {
				for (int i = 0; i < 7; i++) {
					if (GameInfo.HC2[i] == -1) {
						GameInfo.HC2CF++;
						GameInfo.HC2[i] = getjs((int) (Math.random() * 12));
						Utils.msgs = "火车升级成功！";
						Utils.hdbool = true;
						return;
					}
				}
				Utils.msgs = "升级失败，火车已到达顶级！";
				Utils.hdbool = true;
			}
			break;
		case 25:
			if (GameInfo.HC3St == -1) {
				GameInfo.HC3St = 0;
			} else {
				for (int i = 0; i < 7; i++) {
					if (GameInfo.HC3[i] == -1) {
						GameInfo.HC3CF++;
						GameInfo.HC3[i] = getjs((int) (Math.random() * 12));
						Utils.msgs = "火车升级成功！";
						Utils.hdbool = true;
						return;
					}
				}
				Utils.msgs = "升级失败，火车已到达顶级！";
				Utils.hdbool = true;
			}
			break;
		case 26:
			if (GameInfo.Yue == 0) {
				GameInfo.ZhuanSi += 1400;
				GameInfo.Yue = 1;
				GameInfo.YueDate = new Date().getTime();
				Utils.msgs = "购买月卡成功！";
				Utils.hdbool = true;
			} else {
				Utils.msgs = "月卡还在生效中！";
				Utils.hdbool = true;
			}
			break;
		case 27:
			RenWu.rw.goShop();
			break;
		case 28:
			qd(s);
			break;
		case 29:
			// qd[30] counts boxes, and qd's reward type 4 adds to it as well.
			GameInfo.qd[30]++;
			break;
		}
		save.start(0);
	}

	/**
	 * 签到奖励
	 */
	public void qd(int s) {
		// Marks day s as signed in before granting the reward. qdjl[s][0] picks the reward kind (1
		// diamonds, 2 gold, 3 wood, 4 boxes added to qd[30]) and qdjl[s][1] gives the amount. Any
		// other kind only sets the mark and shows nothing. qd does not save; on the shopPay path,
		// its trailing save.start(0) covers this.
		GameInfo.qd[s] = 1;
		if (GameInfo.qdjl[s][0] == 1) {
			Utils.hdbool = true;
			Utils.msgs = "签到成功，获得钻石" + GameInfo.qdjl[s][1] + "个！";
			GameInfo.ZhuanSi += GameInfo.qdjl[s][1];
		} else if (GameInfo.qdjl[s][0] == 2) {
			Utils.hdbool = true;
			Utils.msgs = "签到成功，获得金币" + GameInfo.qdjl[s][1] + "！";
			GameInfo.Gold += GameInfo.qdjl[s][1];
		} else if (GameInfo.qdjl[s][0] == 3) {
			Utils.hdbool = true;
			Utils.msgs = "签到成功，获得木材" + GameInfo.qdjl[s][1] + "个！";
			GameInfo.MuCai += GameInfo.qdjl[s][1];
		} else if (GameInfo.qdjl[s][0] == 4) {
			GameInfo.qd[30] += GameInfo.qdjl[s][1];
			Utils.hdbool = true;
			Utils.msgs = "签到成功，获得宝箱" + GameInfo.qdjl[s][1] + "个！";
		}
	}
}
