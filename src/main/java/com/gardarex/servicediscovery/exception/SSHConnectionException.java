package com.gardarex.servicediscovery.exception;

/**
 * Unchecked, so callers need not declare it; the handler maps it by type.
 */
public class SSHConnectionException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public SSHConnectionException(String message) {
		super(message);
	}
}
