package com.gardarex.servicediscovery.exception;

/**
 * Unchecked, so callers need not declare it; the handler maps it by type.
 */
public class ResourceNotFoundException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ResourceNotFoundException(String message) {
		super(message);
	}
}
