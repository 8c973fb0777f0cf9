package com.gardarex.servicediscovery.utils;

import java.util.regex.Pattern;

/**
 * The date formats that MatildaDateUtil prints and parses; each pattern matches whole what its
 * format prints, so that parseDate can tell the format from the text.
 */
public enum MatildaDateFormat {

	USA_DATE_TIME_FORMAT("yyyy/MM/dd HH:mm:ss", "\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}"),
	FORMAT_DATE_TIME_MILLI("yyyy-MM-dd HH:mm:ss.SSS", "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\.\\d{3}");

	private final String dateFormat;
	private final Pattern datePattern;

	MatildaDateFormat(String dateFormat, String datePattern) {
		this.dateFormat = dateFormat;
		this.datePattern = Pattern.compile(datePattern);
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public Pattern getDatePattern() {
		return datePattern;
	}
}
