package com.fentedor.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * Both save strings and the task list share the private SharedPreferences file "data". Each is
 * stored under "data" plus its name, for example "datajichu".
 */
public class NetHander {
	private Context activity = null;

	public NetHander(Context c) {
		activity = c;
	}

	/**
	 * 保存数据
	 */
	public boolean saveGameData(String saveStrings, String num) {

		SharedPreferences sp = activity.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("data" + num, saveStrings);
		// commit writes synchronously and returns false if the write fails.
		boolean isSucess = editor.commit();

		return isSucess;

	}

	/**
	 * 
	 * 获取数据
	 */
	public String getGameData(String num) throws PackageManager.NameNotFoundException {

		SharedPreferences sharedPreferences = activity.getSharedPreferences(
				"data", Context.MODE_PRIVATE);
		// This returns "" rather than null when the key is absent.
		String result = sharedPreferences.getString("data" + num, "");
		return result;
	}
}
