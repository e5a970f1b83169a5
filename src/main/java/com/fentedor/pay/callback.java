package com.fentedor.pay;

public interface callback {

	// 支付之后的回调方法
	public void sucessCallBack();// 支付成功
	public void defeateCallBack();// 支付失败
	
}
