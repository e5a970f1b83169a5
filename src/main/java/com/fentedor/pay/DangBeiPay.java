/*
 * Lazily created singleton that launches the payment activity and grants goods when payment
 * succeeds. dangBeiPay stores the context, category and index, registers itself as the callback,
 * then calls pay. pay starts the payment screen for a result with request code 0, and MainActivity
 * routes that result back here. On success the category and index go to Shop.shopPay, with
 * category 23 remapped by GameInfo.HuoCheNum.
 */
package com.fentedor.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.fentedor.data.GameInfo;
import com.fentedor.util.Shop;

public class DangBeiPay implements callback {

	public Context context;
	private static DangBeiPay instance;
	public callback callback;
	int category;
	int index;

	/**
	 * Created on first use without synchronisation.
	 */
	public static DangBeiPay getInstance() {
		if (instance == null) {
			instance = new DangBeiPay(); 
		}
		return instance;
	}
    /**
     * context must be an Activity, because pay casts it to start the activity for a result.
     */
    public void dangBeiPay(Context context,int PID ,String Pname,String Pprice,String Pdesc,int category,int index)
    {
    	this.context=context;
    	this.callback=this;
    	this.category=category;
    	this.index=index;
    	pay(PID,Pname,Pprice,Pdesc);
    	
    }
	// 启该支付方式
	public void pay(int PID, String Pname, String Pprice, String Pdesc) {
		Intent intent = new Intent();
		intent.setClass(context, DangBeiPayActivity.class);
		// The numeric product id is sent as a string extra.
		intent.putExtra("PID", String.valueOf(PID));
		intent.putExtra("Pname", Pname);
		intent.putExtra("Pprice", Pprice);
		intent.putExtra("Pdesc", Pdesc);
		intent.putExtra("Pchannel", "DB_znds_pay");
		((Activity) context).startActivityForResult(intent, 0);
	}

	// 支付成功，发放商品
	Shop shop = new Shop();
	@Override
	public void sucessCallBack() {
		// Example: category 23 with HuoCheNum 24 calls shopPay(24, index) and resets HuoCheNum to
		// 0. Category 23 with any other HuoCheNum is passed through unchanged and HuoCheNum is
		// left as it is.
		if (category == 23) {
			if (GameInfo.HuoCheNum == 24) {
				shop.shopPay(24, index);
				GameInfo.HuoCheNum = 0;
			} else if (GameInfo.HuoCheNum == 25) {
				shop.shopPay(25, index);
				GameInfo.HuoCheNum = 0;
			} else {
				shop.shopPay(category, index);
			}
		} else {
			shop.shopPay(category, index);
		}

	}

	@Override
	public void defeateCallBack() {
		// An unpaid train purchase must not send the next carriage to train 2 or 3.
		GameInfo.HuoCheNum = 0;
	}

}
