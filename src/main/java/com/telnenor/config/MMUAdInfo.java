/*
 * Carries one native ad's content as a key-to-object map that adapters fill with putContentValue
 * and hosts read with getContentValue, along with the reporter set for that ad.
 */
package com.telnenor.config;

import com.telnenor.listener.MMUAdInfoStateReporter;
import com.telnenor.mobile.sdk.config.system.MMLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One native ad as the host gets it: its content by key, its model type, and the reporter the
 * host calls when the ad's view is attached or clicked.
 */
public class MMUAdInfo {

	public int rtid;
	/**
	 * Starts empty, so putContentValue works before setContent. setContent keeps the given map
	 * itself, so later puts write into the caller's map.
	 */
	private Map<String, Object> content = new HashMap<String, Object>();
	private MMUAdInfoStateReporter stateReporter;

	public void setContent(Map<String, Object> content) {
		this.content = content;
	}

	public Object getContentValue(String key) {
		// Returns null both for an absent key and for a key mapped to null.
		return content.get(key);
	}

	public void putContentValue(String key, Object value) {
		content.put(key, value);
	}

	/**
	 * Replaces the content's "ration_netset" JSON text with its parsed node; text that is no JSON
	 * object stays as it is.
	 */
	public void buildNetsetNode() {
		try {
			// A missing key becomes the text "null", which is not a JSON object, so the catch runs
			// and the content is left unchanged. Calling this twice reparses the node's own text
			// and stores an equal node.
			content.put("ration_netset", new JSONObject(String.valueOf(content.get("ration_netset"))));
		} catch (JSONException e) {
			MMLog.e(MMLog.ALIMM_TAG, "netset is no JSON object: " + e.getMessage());
		}
	}

	public void setStateReporter(MMUAdInfoStateReporter stateReporter) {
		this.stateReporter = stateReporter;
	}

	public MMUAdInfoStateReporter getStateReporter() {
		return stateReporter;
	}
}
