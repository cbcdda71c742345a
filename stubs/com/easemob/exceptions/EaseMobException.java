// Stand-in for the Easemob chat SDK EaseMobException: a chat server error with its code
// (-1015 the user exists, -1025 an illegal user name, as the callers read them).
package com.easemob.exceptions;

public class EaseMobException extends Exception {

	private static final long serialVersionUID = 1L;

	private int errorCode;

	public EaseMobException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
