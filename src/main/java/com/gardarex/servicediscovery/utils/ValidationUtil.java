/*
 * Joins the default messages of all Spring binding errors into one string with no separator,
 * returning an empty string when there are none.
 */
package com.gardarex.servicediscovery.utils;

import org.springframework.validation.Errors;
import org.springframework.validation.ObjectError;

public class ValidationUtil {

	public static String fromBindingErrors(Errors errors) {
		StringBuilder validErrors = new StringBuilder();
		for (ObjectError objectError : errors.getAllErrors()) {
			validErrors.append( objectError.getDefaultMessage() );
		}
		return validErrors.toString();
	}
	
}
