/*
 * Holds the data for one task. SaveWork turns the GameInfo.task array into JSON with Gson and
 * stores it in the slot "rw". Gson matches the private fields by name, so renaming a field means
 * earlier saves no longer fill it.
 */
package com.fentedor.data;

import java.util.Date;

public class Task {
	private int imgid=0;
	/**
	 * zw1 to zw3 start at -1. Values missing from the stored JSON keep these starting values,
	 * because Gson creates each Task with its no-argument constructor.
	 */
	private int zw1=-1;
	private int zw2=-1;
	private int zw3=-1;
	private int zw1num=0;
	private int zw2num=0;
	private int zw3num=0;
	private int gold=0;
	private int zs=0;
	private Date dat =null;
	public int getImgid() {
		return imgid;
	}
	public void setImgid(int imgid) {
		this.imgid = imgid;
	}
	public int getZw1() {
		return zw1;
	}
	public void setZw1(int zw1) {
		this.zw1 = zw1;
	}
	public int getZw2() {
		return zw2;
	}
	public void setZw2(int zw2) {
		this.zw2 = zw2;
	}
	public int getZw3() {
		return zw3;
	}
	public void setZw3(int zw3) {
		this.zw3 = zw3;
	}
	public int getGold() {
		return gold;
	}
	public void setGold(int gold) {
		this.gold = gold;
	}
	public int getZs() {
		return zs;
	}
	public void setZs(int zs) {
		this.zs = zs;
	}
	public Date getDat() {
		return dat;
	}
	public void setDat(Date dat) {
		this.dat = dat;
	}
	public int getZw1num() {
		return zw1num;
	}
	public void setZw1num(int zw1num) {
		this.zw1num = zw1num;
	}
	public int getZw2num() {
		return zw2num;
	}
	public void setZw2num(int zw2num) {
		this.zw2num = zw2num;
	}
	public int getZw3num() {
		return zw3num;
	}
	public void setZw3num(int zw3num) {
		this.zw3num = zw3num;
	}
}
