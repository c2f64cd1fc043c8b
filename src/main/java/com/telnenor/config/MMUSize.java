/*
 * Read by banner adapters; the interstitial and native hosts in the tests pass null instead.
 */
package com.telnenor.config;

/**
 * The banner sizes a host may ask for.
 */
public enum MMUSize {
	MMUAutomaticScreen, MMUBanner, MMULargerBanner, MMUMediumBanner
}
