package com.gardarex.servicediscovery.exception;

/**
 * Unchecked, so callers need not declare it.
 */
public class DateParsingException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public DateParsingException(String message) {
		super(message);
	}
}
