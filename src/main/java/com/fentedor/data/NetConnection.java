/*
 * Copies the shared static GameInfo state to and from two JSON strings kept through NetHander.
 * Command 1 covers the base resources and timers in the slot "jichu". Command 2 covers the
 * per-building arrays and the check-in calendar in the slot "jianzhu". doSave builds a JSONObject
 * key by key and passes its text to NetHander.saveGameData. doGet reads the same slot back and
 * writes each key into GameInfo. When a slot is empty, doGet saves the current GameInfo values
 * instead, so the first load fills storage with the in-memory defaults.
 */
package com.fentedor.data;

import android.content.pm.PackageManager;

import com.fentedor.mxjy.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class NetConnection {
	public long firsttime;
	/**
	 * Public so SaveWork can use the same storage for its task-list slot "rw".
	 */
	public NetHander netHander = null;

	/**
	 * The activity is passed to NetHander as the Context whose SharedPreferences hold every slot.
	 */
	public NetConnection(MainActivity ac) {
		netHander = new NetHander(ac);
	}

	// save =1:save data care =2:save the data of building
	public void doSave(int command) {
		// Commands other than 1 or 2 store nothing. A JSONException thrown while building the
		// object is only printed, and nothing is saved for that call.
		System.out.println("save -----------------------command:" + command);
		try {
			if (command == 1) {
				JSONObject jo = new JSONObject();
				jo.put("RenNum", GameInfo.RenNum);
				jo.put("Gold", GameInfo.Gold);
				jo.put("MuCai", GameInfo.MuCai);
				jo.put("ZhuanSi", GameInfo.ZhuanSi);
				jo.put("Xin", GameInfo.Xin);
				jo.put("Yue", GameInfo.Yue);
				jo.put("YueDate", GameInfo.YueDate);
				jo.put("getYueDate", GameInfo.getYueDate);
				jo.put("ZZ", GameInfo.ZZ);
				jo.put("ZZCZ", GameInfo.ZZCZ);
				jo.put("ZzType", GameInfo.ZzType);
				jo.put("ZzState", GameInfo.ZzState);
				jo.put("ZzDate", GameInfo.ZzDate);
				jo.put("CKLV", GameInfo.CKLV);
				jo.put("CKState", GameInfo.CKState);
				jo.put("ckDate", GameInfo.ckDate);
				jo.put("CLDate", GameInfo.CLDate);
				jo.put("JG1Date", GameInfo.JG1Date);
				jo.put("JG2Date", GameInfo.JG2Date);
				jo.put("JG3Date", GameInfo.JG3Date);
				jo.put("JG4Date", GameInfo.JG4Date);
				jo.put("HC1St", GameInfo.HC1St);
				jo.put("HC1CF", GameInfo.HC1CF);
				jo.put("HC1Date", GameInfo.HC1Date);
				jo.put("HC2St", GameInfo.HC2St);
				jo.put("HC2CF", GameInfo.HC2CF);
				jo.put("HC2Date", GameInfo.HC2Date);
				jo.put("HC3St", GameInfo.HC3St);
				jo.put("HC3CF", GameInfo.HC3CF);
				jo.put("HC3Date", GameInfo.HC3Date);
				// The commit result is only logged. A failed write is not retried or reported to
				// the caller.
				boolean saved = netHander.saveGameData(jo.toString(), "jichu");
				System.gc();
				System.out.println("netHander:" + saved);
			} else if (command == 2) {// 保存建筑数据
				JSONObject jo = new JSONObject();
				// Array elements become numbered keys, so FZL[3] is stored as "FZL3". Each loop
				// bound here must match the bound of the matching loop in doGet, or loading fails
				// on a missing key.
				for (int i = 0; i < 10; i++) {
					jo.put("FZL" + i, GameInfo.FZL[i]);
					jo.put("FZSta" + i, GameInfo.FZSta[i]);
					jo.put("FZDate" + i, GameInfo.FZDate[i]);
					jo.put("ZFLE" + i, GameInfo.ZFLE[i]);
					jo.put("ZFLEDate" + i, GameInfo.ZFLEDate[i]);
				}
				for (int i = 0; i < 24; i++) {
					jo.put("ZWNUM" + i, GameInfo.ZWNUM[i]);
				}
				for (int i = 0; i < 6; i++) {
					jo.put("CLCK" + i, GameInfo.CLCK[i]);
					jo.put("JG1CK" + i, GameInfo.JG1CK[i]);
					jo.put("JG2CK" + i, GameInfo.JG2CK[i]);
					jo.put("JG3CK" + i, GameInfo.JG3CK[i]);
					jo.put("JG4CK" + i, GameInfo.JG4CK[i]);
				}
				for (int i = 0; i < 8; i++) {
					jo.put("JSDJ" + i, GameInfo.JSDJ[i]);
				}
				for (int i = 0; i < 5; i++) {
					jo.put("CLDL" + i, GameInfo.CLDL[i]);
					jo.put("JG1DL" + i, GameInfo.JG1DL[i]);
					jo.put("JG2DL" + i, GameInfo.JG2DL[i]);
					jo.put("JG3DL" + i, GameInfo.JG3DL[i]);
					jo.put("JG4DL" + i, GameInfo.JG4DL[i]);
				}
				for (int i = 0; i < 6; i++) {
					jo.put("YZ1" + i, GameInfo.YZ1[i]);
					jo.put("YZ1Date" + i, GameInfo.YZ1Date[i]);
					jo.put("YZ2" + i, GameInfo.YZ2[i]);
					jo.put("YZ2Date" + i, GameInfo.YZ2Date[i]);
					jo.put("YZ3" + i, GameInfo.YZ3[i]);
					jo.put("YZ3Date" + i, GameInfo.YZ3Date[i]);
					jo.put("YZ4" + i, GameInfo.YZ4[i]);
					jo.put("YZ4Date" + i, GameInfo.YZ4Date[i]);
				}
				for (int i = 0; i < 7; i++) {
					// "HC1" + 3 gives "HC13". This key does not clash with "HC1St" or "HC1Date",
					// because those belong to the "jichu" object.
					jo.put("HC1" + i, GameInfo.HC1[i]);
					jo.put("HCY1" + i, GameInfo.HCY1[i]);
					jo.put("HC2" + i, GameInfo.HC2[i]);
					jo.put("HCY2" + i, GameInfo.HCY2[i]);
					jo.put("HC3" + i, GameInfo.HC3[i]);
					jo.put("HCY3" + i, GameInfo.HCY3[i]);
				}
				// Year and month are stored next to the 31 daily qd entries, which use the keys
				// "qdr0" through "qdr30".
				jo.put("qdy", GameInfo.year);
				jo.put("qdm", GameInfo.month);

				for (int i = 0; i < 31; i++) {
					jo.put("qdr" + i, GameInfo.qd[i]);
				}
				boolean saved = netHander.saveGameData(jo.toString(), "jianzhu");
				System.gc();
				System.out.println("netHander2:" + saved);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// get=1:get data care =2:get the data of building
	public void doGet(int command) {
		// A missing key makes getInt or getString throw, which stops the load partway through.
		// Fields read before that key hold the stored values, and later fields keep whatever
		// GameInfo already had.
		System.out.println(" get--------------------command=" + command);
		if (command == 1) {
			try {
				String json = netHander.getGameData("jichu");
				// NetHander returns an empty string for a slot that was never written, so this
				// branch is skipped on the first run.
				if (json != null && !json.equals("")) {
					JSONObject jo = new JSONObject(json);
					GameInfo.Xin = jo.getInt("Xin");
					GameInfo.Gold = jo.getInt("Gold");
					GameInfo.MuCai = jo.getInt("MuCai");
					GameInfo.ZhuanSi = jo.getInt("ZhuanSi");
					GameInfo.RenNum = jo.getInt("RenNum");
					GameInfo.Yue = jo.getInt("Yue");
					// A date is copied only when its text form is not the word "null". Otherwise
					// GameInfo keeps its current value. A stored number such as 12345 reads as
					// "12345" and passes the check.
					if (!jo.getString("YueDate").equals("null")) {
						GameInfo.YueDate = jo.getLong("YueDate");
					}
					if (!jo.getString("getYueDate").equals("null")) {
						GameInfo.getYueDate = jo.getLong("getYueDate");
					}
					GameInfo.ZZ = jo.getInt("ZZ");
					GameInfo.ZZCZ = jo.getInt("ZZCZ");
					GameInfo.ZzType = jo.getInt("ZzType");
					GameInfo.ZzState = jo.getInt("ZzState");
					if (!jo.getString("ZzDate").equals("null")) {
						GameInfo.ZzDate = jo.getLong("ZzDate");
					}
					GameInfo.CKLV = jo.getInt("CKLV");
					GameInfo.CKState = jo.getInt("CKState");
					if (!jo.getString("ckDate").equals("null")) {
						GameInfo.ckDate = jo.getLong("ckDate");
					}
					if (!jo.getString("CLDate").equals("null")) {
						GameInfo.CLDate = jo.getLong("CLDate");
					}
					if (!jo.getString("JG1Date").equals("null")) {
						GameInfo.JG1Date = jo.getLong("JG1Date");
					}
					if (!jo.getString("JG2Date").equals("null")) {
						GameInfo.JG2Date = jo.getLong("JG2Date");
					}
					if (!jo.getString("JG3Date").equals("null")) {
						GameInfo.JG3Date = jo.getLong("JG3Date");
					}
					if (!jo.getString("JG4Date").equals("null")) {
						GameInfo.JG4Date = jo.getLong("JG4Date");
					}
					GameInfo.HC1St = jo.getInt("HC1St");
					GameInfo.HC1CF = jo.getInt("HC1CF");
					if (!jo.getString("HC1Date").equals("null")) {
						GameInfo.HC1Date = jo.getLong("HC1Date");
					}
					GameInfo.HC2St = jo.getInt("HC2St");
					GameInfo.HC2CF = jo.getInt("HC2CF");
					if (!jo.getString("HC2Date").equals("null")) {
						GameInfo.HC2Date = jo.getLong("HC2Date");
					}
					GameInfo.HC3St = jo.getInt("HC3St");
					GameInfo.HC3CF = jo.getInt("HC3CF");
					if (!jo.getString("HC3Date").equals("null")) {
						GameInfo.HC3Date = jo.getLong("HC3Date");
					}
				} else {// 第1次进入游戏
					// Writes the current in-memory values to "jichu", so the next doGet(1) finds
					// data.
					doSave(1);
				}
				System.gc();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} else if (command == 2) {
			try {
				String json = netHander.getGameData("jianzhu");
				if (json != null && !json.equals("")) {
					JSONObject jo = new JSONObject(json);
					for (int i = 0; i < 10; i++) {
						GameInfo.FZL[i] = jo.getInt("FZL" + i);
						GameInfo.FZSta[i] = jo.getInt("FZSta" + i);
						// The same "null" check is applied to each indexed date key, for example
						// "FZDate0".
						if (!jo.getString("FZDate" + i).equals("null")) {
							GameInfo.FZDate[i] = jo.getLong("FZDate" + i);
						}
						GameInfo.ZFLE[i] = jo.getInt("ZFLE" + i);
						if (!jo.getString("ZFLEDate" + i).equals("null")) {
							GameInfo.ZFLEDate[i] = jo.getLong("ZFLEDate" + i);
						}
					}
					for (int i = 0; i < 24; i++) {
						GameInfo.ZWNUM[i] = jo.getInt("ZWNUM" + i);
					}
					for (int i = 0; i < 6; i++) {
						GameInfo.CLCK[i] = jo.getInt("CLCK" + i);
						GameInfo.JG1CK[i] = jo.getInt("JG1CK" + i);
						GameInfo.JG2CK[i] = jo.getInt("JG2CK" + i);
						GameInfo.JG3CK[i] = jo.getInt("JG3CK" + i);
						GameInfo.JG4CK[i] = jo.getInt("JG4CK" + i);
					}
					for (int i = 0; i < 5; i++) {
						GameInfo.CLDL[i] = jo.getInt("CLDL" + i);
						GameInfo.JG1DL[i] = jo.getInt("JG1DL" + i);
						GameInfo.JG2DL[i] = jo.getInt("JG2DL" + i);
						GameInfo.JG3DL[i] = jo.getInt("JG3DL" + i);
						GameInfo.JG4DL[i] = jo.getInt("JG4DL" + i);
					}
					for (int i = 0; i < 8; i++) {
						GameInfo.JSDJ[i] = jo.getInt("JSDJ" + i);
					}
					for (int i = 0; i < 6; i++) {
						GameInfo.YZ1[i] = jo.getInt("YZ1" + i);
						if (!jo.getString("YZ1Date" + i).equals("null")) {
							GameInfo.YZ1Date[i] = jo.getLong("YZ1Date" + i);
						}
						GameInfo.YZ2[i] = jo.getInt("YZ2" + i);
						if (!jo.getString("YZ2Date" + i).equals("null")) {
							GameInfo.YZ2Date[i] = jo.getLong("YZ2Date" + i);
						}
						GameInfo.YZ3[i] = jo.getInt("YZ3" + i);
						if (!jo.getString("YZ3Date" + i).equals("null")) {
							GameInfo.YZ3Date[i] = jo.getLong("YZ3Date" + i);
						}
						GameInfo.YZ4[i] = jo.getInt("YZ4" + i);
						if (!jo.getString("YZ4Date" + i).equals("null")) {
							GameInfo.YZ4Date[i] = jo.getLong("YZ4Date" + i);
						}
					}
					for (int i = 0; i < 7; i++) {
						GameInfo.HC1[i] = jo.getInt("HC1" + i);
						GameInfo.HCY1[i] = jo.getInt("HCY1" + i);
						GameInfo.HC2[i] = jo.getInt("HC2" + i);
						GameInfo.HCY2[i] = jo.getInt("HCY2" + i);
						GameInfo.HC3[i] = jo.getInt("HC3" + i);
						GameInfo.HCY3[i] = jo.getInt("HCY3" + i);
					}
					GameInfo.year = jo.getInt("qdy");
					GameInfo.month = jo.getInt("qdm");
					// Only entries 0 to 30 are restored, so qd must hold at least 31 elements.
					for (int i = 0; i < 31; i++) {
						GameInfo.qd[i] = jo.getInt("qdr" + i);
					}
				} else {// 第1次进入游戏
					// Writes the current building arrays to "jianzhu" so later loads find them.
					doSave(2);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		System.gc();
	}

}
