/* Stand-in for the GDT ad SDK (an ad service that no registry serves). */
package com.qq.e.ads.banner;

public enum ADSize {
	BANNER
}
