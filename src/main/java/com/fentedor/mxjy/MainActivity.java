/*
 * Android activity that starts the game and receives payment results. Scene id 1 is the only id
 * turned into a scene: a LoadView wrapping a MainView. initData keeps the screen on, registers the
 * volume keys, starts a SaveWork with a network connection, and plays looping background music.
 * onActivityResult passes payment results to the callback held by the DangBeiPay singleton.
 */
package com.fentedor.mxjy;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.fentedor.autio.AudioManage;
import com.fentedor.data.NetConnection;
import com.fentedor.data.SaveWork;
import com.fentedor.pay.DangBeiPay;
import com.fentedor.util.CustomKey;
import com.fentedor.view.LoadView;
import com.fentedor.view.MainView;

import frame.ott.dao.IOttScene;
import frame.ott.game.KeyValue;
import frame.ott.game.OttActivity;

public class MainActivity extends OttActivity {
	@Override
	public int getDefaultId() {
		// Returns 1, the only id that getView turns into a scene.
		return 1;
	}

	@Override
	public IOttScene getView(int id) {
		// Any id other than 1 leaves this null.
		IOttScene scene = null;
		if (1 == id) {
			scene = new LoadView(new MainView());
		}
		return scene;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initView();
		showView();
		getWindow().setUiOptions(0);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Registers the hardware volume keys under the CustomKey values, alongside the framework's
		// own key mapping.
		KeyValue.addKey(CustomKey.v_up, KeyEvent.KEYCODE_VOLUME_UP);
		KeyValue.addKey(CustomKey.v_down, KeyEvent.KEYCODE_VOLUME_DOWN);
		NetConnection netc = new NetConnection(this);
		// This SaveWork gets the network connection and is started with 1; the warehouse popup
		// starts its own with 0.
		SaveWork sw = new SaveWork(netc);
		sw.start(1);
		AudioManage.Instance().play("mc/bg.mp3", true);
	}

	// 获取 AudioManager
	public AudioManager getAudioManager() {
		return (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	}

	// 获取当前媒体音量
	public int getMusicVolume() {
		return getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	// 回调函数，第一个参数为请求码，即 startActivityForResult 中传入的参数
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 根据上面发送过去的请求码来区别
		switch (requestCode) {

		// Request code 0 is the one DangBeiPay.pay passes to startActivityForResult.
		case 0:

			// A non-OK result, such as a cancelled payment, calls neither callback.
			if (resultCode == RESULT_OK) {
				
				Bundle extras = data.getExtras();
				int back = extras.getInt("back");
				String outTradeNo = extras.getString("Out_trade_no");
				Log.e("back:",String.valueOf(back));
				Log.e("Out_trade_no:",outTradeNo);
				// Only back == 1 counts as success; any other value goes to the failure handler.
				// dangBeiPay sets the singleton's callback to itself, so its own handlers run.
				if (back == 1) {
					DangBeiPay.getInstance().callback.sucessCallBack();
					// 支付成功
				} else {
					// 支付失败
					DangBeiPay.getInstance().callback.defeateCallBack();
				}

			}
			break;

		default:

			break;

		}

	}
}
