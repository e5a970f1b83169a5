/*
 * Stores and reads save strings in the app-private SharedPreferences file "data". Each slot name
 * gets a "data" prefix, so the slot "jichu" lives under the key "datajichu".
 */
package com.fentedor.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public class NetHander {
	private Context context = null;

	public NetHander(Context context) {
		this.context = context;
	}

	/**
	 * 保存数据
	 */
	public boolean saveGameData(String saveStrings, String num) {

		SharedPreferences sp = context.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("data" + num, saveStrings);
		// commit writes synchronously and returns false if the write fails.
		return editor.commit();

	}

	/**
	 * 
	 * 获取数据
	 */
	public String getGameData(String num) throws PackageManager.NameNotFoundException {

		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"data", Context.MODE_PRIVATE);
		// A slot that was never written returns "", which callers treat as a first run.
		return sharedPreferences.getString("data" + num, "");
	}
}
