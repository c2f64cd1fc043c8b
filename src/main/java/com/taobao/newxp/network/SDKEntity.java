/*
 * Wraps the per-network Ration entry; netset stays raw text until a reader parses it.
 */
package com.taobao.newxp.network;

public class SDKEntity {

	/**
	 * One ad network's entry in the mediation list; netset holds that network's settings as a
	 * JSON string ("appid", "pid").
	 */
	public static class Ration {

		public String netset;

		public Ration(String netset) {
			this.netset = netset;
		}
	}
}
