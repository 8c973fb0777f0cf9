/*
 * A plain mutable bean pairing an error code with a message; both fields stay null until their
 * setters are called.
 */
package com.gardarex.servicediscovery.exception;

/**
 * The error body that ResponseExceptionHandler returns.
 */
public class ExceptionResponse {

	private String errorCode;
	private String errorMessage;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
