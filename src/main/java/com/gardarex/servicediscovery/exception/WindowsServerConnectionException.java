/*
 * Unchecked exception for Windows server connection failures; ResponseExceptionHandler answers it
 * with 400 and its message.
 */
package com.gardarex.servicediscovery.exception;

public class WindowsServerConnectionException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public WindowsServerConnectionException() {
		super();
	}

	public WindowsServerConnectionException(String message) {
		super(message);
	}

	public WindowsServerConnectionException(String message, Throwable cause) {
		super(message, cause);
	}
}
