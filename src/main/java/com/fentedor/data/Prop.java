/*
 * Holds a purchasable item: its id, price, pay code, name and content text. All values are fixed
 * at construction and read through getters.
 */
package com.fentedor.data;

import frame.ott.game.utils.NumberUtils;

public class Prop {
	private int id;
	private int price;
	private String payCode;
	private String name;
	private String content;

	public Prop(int id, int price, String name, String content) {
		// The short constructor builds the pay code from a fixed prefix followed by
		// NumberUtils.addZeros(price, 3).
		this(id, price, "yqwzlmdj" + NumberUtils.addZeros(price, 3), name,
				content);
	}

	public Prop(int id, int price, String payCode, String name, String content) {
		this.id = id;
		this.price = price;
		this.payCode = payCode;
		this.name = name;
		this.content = content;
	}

	public int getId() {
		return id;
	}

	public int getPrice() {
		return price;
	}

	public String getPayCode() {
		return payCode;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}
}
