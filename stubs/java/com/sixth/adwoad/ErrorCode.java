/* Stand-in for the Adwo ad SDK (an ad service that no registry serves). */
package com.sixth.adwoad;

public class ErrorCode {

	private final String errorString;

	public ErrorCode(String errorString) {
		this.errorString = errorString;
	}

	public String getErrorString() {
		return errorString;
	}
}
