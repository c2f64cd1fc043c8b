/* Stand-in for the GDT ad SDK (an ad service that no registry serves). */
package com.qq.e.ads.cfg;

public class SDKSrcConfig {

	/** The stand-in serves every source alike, so the source tag changes nothing. */
	public static void setSdkSrc(String src) {
	}
}
