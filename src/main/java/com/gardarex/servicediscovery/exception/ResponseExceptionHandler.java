/*
 * Turns exceptions thrown from Spring MVC controllers into HTTP responses, most of them an
 * ExceptionResponse that carries a short error code and the exception's message. Spring chooses
 * the handler whose declared type is closest to the thrown exception, so the Exception handler
 * only catches what no other handler here matches. Not-found cases map to 404. Validation,
 * illegal-argument, SSH and Windows connection failures map to 400, data access failures to 503,
 * access denial to 403, and everything else to 500. The resource, object, validation and
 * access-denied handlers return without logging, while the rest log the exception with its stack
 * trace.
 */
package com.gardarex.servicediscovery.exception;

import com.gardarex.servicediscovery.utils.ValidationUtil;

import java.nio.file.AccessDeniedException;
import java.util.NoSuchElementException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.context.request.WebRequest;

@ControllerAdvice
public class ResponseExceptionHandler {

	private static final Logger logger = LoggerFactory.getLogger(ResponseExceptionHandler.class);

	@ExceptionHandler(ResourceNotFoundException.class)
	public ResponseEntity<ExceptionResponse> resourceNotFound(ResourceNotFoundException ex) {
		ExceptionResponse response = new ExceptionResponse();
		response.setErrorCode("Resource Not Found");
		response.setErrorMessage(ex.getMessage());
		return new ResponseEntity<>(response, HttpStatus.NOT_FOUND);
	}

	@ExceptionHandler(ObjectNotFoundException.class)
	public ResponseEntity<ExceptionResponse> objectNotFound(ObjectNotFoundException ex) {
		ExceptionResponse response = new ExceptionResponse();
		response.setErrorCode("Object Not Found");
		response.setErrorMessage(ex.getMessage());
		return new ResponseEntity<>(response, HttpStatus.NOT_FOUND);
	}

	/**
	 * ValidationUtil folds the field errors from the failed request-body validation into one
	 * message; the exception's own message is not passed on.
	 */
	@ExceptionHandler(MethodArgumentNotValidException.class)
	public ResponseEntity<ExceptionResponse> invalidInput(MethodArgumentNotValidException ex) {
		BindingResult result = ex.getBindingResult();
		ExceptionResponse response = new ExceptionResponse();
		response.setErrorCode("Validation Error");
		response.setErrorMessage(ValidationUtil.fromBindingErrors(result));
		return new ResponseEntity<>(response, HttpStatus.BAD_REQUEST);
	}

	/**
	 * Handles java.nio.file.AccessDeniedException and returns a bare string body with empty
	 * headers instead of an ExceptionResponse.
	 */
	@ExceptionHandler(AccessDeniedException.class)
	public ResponseEntity<Object> handleAccessDeniedException(Exception ex, WebRequest request) {
		return new ResponseEntity<>("Access denied.", new HttpHeaders(), HttpStatus.FORBIDDEN);
	}

	/**
	 * Catch-all for anything that no closer handler matches. The message sent to the client is
	 * null if the exception was created without one.
	 */
	@ExceptionHandler({ Exception.class })
	public ResponseEntity<ExceptionResponse> handleDefaultException(Exception ex) {
		logger.error("Handle exception", ex);
		ExceptionResponse response = new ExceptionResponse();
		response.setErrorCode("Internal Error");
		response.setErrorMessage(ex.getMessage());
		return new ResponseEntity<>(response, HttpStatus.INTERNAL_SERVER_ERROR);
	}

	/**
	 * SSH failures get 400 rather than 500, and so do the Windows connection failures below.
	 */
	@ExceptionHandler({ SSHConnectionException.class })
	public ResponseEntity<ExceptionResponse> handleLinuxServerAccessDenied(Exception ex) {
		logger.error("SSH Connection exception", ex);
		ExceptionResponse response = new ExceptionResponse();
		response.setErrorCode("SSH connection Error");
		response.setErrorMessage(ex.getMessage());
		return new ResponseEntity<>(response, HttpStatus.BAD_REQUEST);
	}

	@ExceptionHandler({ WindowsServerConnectionException.class })
	public ResponseEntity<ExceptionResponse> handleWindowsServerAccessDenied(Exception ex) {
		logger.error("Window Server Connection exception", ex);
		ExceptionResponse response = new ExceptionResponse();
		response.setErrorCode("Window Server connection Error");
		response.setErrorMessage(ex.getMessage());
		return new ResponseEntity<>(response, HttpStatus.BAD_REQUEST);
	}

	/**
	 * Every Spring DataAccessException subtype ends up here with 503 rather than in the generic
	 * 500 handler, because this type is a closer match than Exception.
	 */
	@ExceptionHandler({ DataAccessException.class })
	public ResponseEntity<ExceptionResponse> databaseNotPresent(Exception ex) {
		logger.error("Database exception", ex);
		ExceptionResponse response = new ExceptionResponse();
		response.setErrorCode("Database Error");
		response.setErrorMessage(ex.getMessage());
		return new ResponseEntity<>(response, HttpStatus.SERVICE_UNAVAILABLE);
	}

	@ExceptionHandler(IllegalArgumentException.class)
	ResponseEntity<ExceptionResponse> acceptIllegalArgumentException(final IllegalArgumentException ex) {
		logger.error("Illegal argument exception:", ex);
		ExceptionResponse response = new ExceptionResponse();
		response.setErrorCode("Illegal argument Error");
		response.setErrorMessage(ex.getMessage());
		return new ResponseEntity<>(response, HttpStatus.BAD_REQUEST);
	}

	/**
	 * A NoSuchElementException, such as the one Optional.get throws on an empty Optional, is
	 * treated as a missing resource and answered with 404.
	 */
	@ExceptionHandler(NoSuchElementException.class)
	ResponseEntity<ExceptionResponse> acceptNoSuchElementException(final NoSuchElementException ex) {
		logger.error("No such element exception:", ex);
		ExceptionResponse response = new ExceptionResponse();
		response.setErrorCode("No such element Error");
		response.setErrorMessage(ex.getMessage());
		return new ResponseEntity<>(response, HttpStatus.NOT_FOUND);
	}
}
