package com.gardarex.servicediscovery.utils;

import com.google.common.base.Strings;
import com.gardarex.servicediscovery.exception.DateParsingException;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.xml.datatype.Duration;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Interval;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Contains date related utility functions.
 */
public final class MatildaDateUtil {

  /**
   * Static helpers only; the private constructor stops anyone creating an instance.
   */
  private MatildaDateUtil() {}

  /**
   * Offsets into the HHmm text that getDateTime reads. Hours are characters 0-1 and minutes are
   * 2-3, so "0130" gives 1 and 30.
   */
  public static final int MM_START_IDX = 2;

  public static final int MM_SIZE = 2;

  public static final int HH_START_IDX = 0;

  public static final int HH_SIZE = 2;

  public static final String TIMEZONE_UTC = "UTC";

  /**
   * 24 * 60 = 1440. getMinutesFromDuration subtracts a negative duration's minutes from this.
   */
  public static final int NUM_MINUTES_IN_DAY = 24 * 60;

  /**
   * Will add delta time to date.
   *
   * @param date
   * @param field
   * @param amount
   * @return
   */
  public static Date add(final Date date, final int field, final int amount) {
    // A null date stays null instead of throwing.
    if (date == null) {
      return null;
    }
    // Zero returns the same mutable Date instance, not a copy, so changing the result also changes
    // the caller's input.
    if (amount == 0) {
      return date;
    }

    // Uses the JVM default time zone, so day and month arithmetic follows its daylight-saving
    // rules.
    GregorianCalendar cal = new GregorianCalendar();
    cal.setTime(date);
    cal.add(field, amount);

    return cal.getTime();
  }

  /**
   * Will add days to date.
   *
   * @param date
   * @param numDays
   * @return
   */
  public static Date addDays(final Date date, final int numDays) {
    return add(date, Calendar.DATE, numDays);
  }

  /**
   * Will add hours to date.
   *
   * @param date
   * @param numHours
   * @return
   */
  public static Date addHours(final Date date, final int numHours) {
    // With add(), Calendar.HOUR shifts by whole hours, the same as HOUR_OF_DAY.
    return add(date, Calendar.HOUR, numHours);
  }

  /**
   * Will add months to date.
   *
   * @param date
   * @param numMonths
   * @return
   */
  public static Date addMonths(final Date date, final int numMonths) {
    return add(date, Calendar.MONTH, numMonths);
  }

  /**
   * Formats date to specified format.
   *
   * @param date
   * @param format
   * @return
   */
  public static String formatDate(final Date date, final String format) {
    if (date == null || Strings.isNullOrEmpty(format)) {
      return null;
    }
    // A new formatter on every call, because SimpleDateFormat is not thread-safe.
    SimpleDateFormat formatter = new SimpleDateFormat(format);
    return formatter.format(date);
  }

  public static Timestamp formatTimeZoneLocalToUTC(final Timestamp timestamp) {
    Timestamp formattedTimestamp = null;
    if (timestamp != null) {
      // Formats the instant as UTC wall-clock text, then parses that text in the default zone, so
      // the result moves by the local offset. In UTC+2, a timestamp at 12:00 local comes back as
      // 10:00 local. Null gives null.
      SimpleDateFormat dateFormatUTC = new SimpleDateFormat(MatildaDateFormat.FORMAT_DATE_TIME_MILLI.getDateFormat());
      dateFormatUTC.setTimeZone(TimeZone.getTimeZone(TIMEZONE_UTC));
      SimpleDateFormat dateFormatLocal = new SimpleDateFormat(MatildaDateFormat.FORMAT_DATE_TIME_MILLI.getDateFormat());
      try {
    	  Date expectedDate = dateFormatLocal.parse(dateFormatUTC.format(new Date(timestamp.getTime())));
    	  formattedTimestamp = new Timestamp(expectedDate.getTime());
      }catch(ParseException e) {
    	  throw new DateParsingException("Parsing exception " + e.getMessage());
      }
    }
    return formattedTimestamp;
  }
  
  /**
   * Returns current year.
   *
   * @return int
   */
  public static int getCurrentYear() {
    Calendar calendar = Calendar.getInstance();
    return calendar.get(Calendar.YEAR);
  }

  /**
   * Builds date from year, month and day.
   *
   * @param iYear
   * @param iMonth
   * @param iDay
   * @return Date
   */
  public static Date getDate(final int iYear, final int iMonth, final int iDay) {
    // iMonth counts from 0 (Calendar.JANUARY), so 11 means December. The time is local midnight,
    // and out-of-range values roll over because the calendar is lenient.
    return (new GregorianCalendar(iYear, iMonth, iDay)).getTime();
  }

  /**
   * Will get java date from timestamp.
   *
   * @param timestamp
   * @return
   */
  public static Date getDate(final Timestamp timestamp) {
    Date date = null;
    if (timestamp != null) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(timestamp.getTime());
      date = calendar.getTime();
    }
    return date;
  }

  /**
   * Returns the date portion of date representation.
   *
   * @param date
   * @return
   */
  public static Date getDateOnly(final Date date) {
    Date dateOnly = null;
    if (date != null) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      // Clears the time fields in the default zone, giving local midnight.
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);
      dateOnly = calendar.getTime();
    }
    return dateOnly;
  }

  /**
   * Parses the date string, adds the hours and minutes given as HHmm and the given seconds, and
   * formats the result.
   *
   * @param pDate
   * @param pWTFTTime
   * @param pDWNTMTime
   * @param sDateFormat
   * @return String
   */
  public static String getDateTime(
      final String pDate,
      final String pWTFTTime,
      final String pDWNTMTime,
      final String sDateFormat) {
    String dateString = null;
    if (pDate != null && !"".equals(pDate)) {

      Calendar cal = null;
      // The format is guessed from the text, and a string no format recognises throws
      // DateParsingException.
      Date newDate = parseDate(pDate);
      if (newDate != null) {
        cal = new GregorianCalendar();
        cal.setTime(newDate);
      }
      String hours = null;
      String minutes = null;
      if (cal != null) {
        if (pWTFTTime != null && !"".equals(pWTFTTime)) {
          // pWTFTTime needs at least four HHmm characters. Shorter text throws
          // StringIndexOutOfBoundsException and non-digits throw NumberFormatException. "0130"
          // adds 1 hour 30 minutes.
          hours = pWTFTTime.substring(HH_START_IDX, HH_SIZE).trim();
          minutes =
              pWTFTTime.substring(MM_START_IDX, MM_START_IDX + MM_SIZE).trim();
          cal.add(Calendar.HOUR_OF_DAY, Integer.parseInt(hours));
          cal.add(Calendar.MINUTE, Integer.parseInt(minutes));
        }
        if (pDWNTMTime != null && !"".equals(pDWNTMTime)) {
          // pDWNTMTime is a count of seconds, so "90" adds 1 minute 30 seconds.
          cal.add(Calendar.SECOND, Integer.valueOf(pDWNTMTime));
        }
        dateString = getString(cal.getTime(), sDateFormat);
      }
    }
    return dateString;
  }

  /**
   * Builds date that represents UTC date in the correct format.
   *
   * @param inDate
   * @return Date
   */
  public static Date getDateUtc(final Date inDate, final String format) {
    // Formats in UTC, then parses in the default zone. In UTC+2, a Date at 10:00 local comes back
    // reading 08:00 local.
    return parseDate(getUtcDateAsString(inDate, format), format);
  }

  /**
   * Method to get number of minutes from duration.
   *
   * @param duration
   * @return Long
   */
  public static Long getMinutesFromDuration(final Duration duration) {
    Long minutes = null;
    if (duration != null) {
      minutes = 0L;
      // Zero and positive durations convert directly: PT1H30M gives 90.
      if (duration.getSign() > -1) {
        Period period = new Period(duration.toString());
        // Joda throws here if the period holds years or months, because those have no fixed length
        // in minutes.
        minutes = (long) period.toStandardMinutes().getMinutes();
      } else {
        // A negative duration counts back from the end of a day: -PT30M gives 1440 - 30 = 1410.
        Period period = new Period(duration.toString().replace("-", ""));
        Long negMinutes = (long) period.toStandardMinutes().getMinutes();
        minutes = NUM_MINUTES_IN_DAY - negMinutes;
      }
    }
    return minutes;
  }

  /**
   * Will convert from java date to sql date.
   *
   * @param date
   * @return
   */
  public static java.sql.Date getSqlDate(final Date date) {
    if (date == null) {
      return null;
    }
    return new java.sql.Date(date.getTime());
  }

  /**
   * Will get string representation of java date as sql date.
   *
   * @param date
   * @return
   */
  public static String getSqlDateString(final Date date) {
    if (date == null) {
      return null;
    }
    return getSqlDate(date).toString();
  }

  /**
   * Will convert from java date to sql timestamp.
   *
   * @param date
   * @return
   */
  public static Timestamp getSqlTimestamp(final Date date) {
    if (date == null) {
      return null;
    }
    return new Timestamp(date.getTime());
  }

  /**
   * Returns the date string in the correct format.
   *
   * @param date
   * @param format
   * @return
   */
  public static String getString(final Date date, final MatildaDateFormat format) {
    if (date == null || format == null) {
      return null;
    }
    return getString(date, format.getDateFormat());
  }

  /**
   * Returns the date string in the correct format.
   *
   * @param date
   * @param format
   * @return
   */
  public static String getString(final Date date, final SimpleDateFormat format) {
    if (date == null || format == null) {
      return null;
    }
    // Uses the caller's formatter as given, including its time zone, so that formatter must not be
    // shared across threads.
    return format.format(date);
  }

  /**
   * Converts a String date to a epoch/long date.
   *
   * @param strDate
   * @return long
   */
  public static long dateTimeToEpoch(String strDate){
	  // Null or empty text returns 0, the epoch itself, rather than an error.
	  if(Strings.isNullOrEmpty(strDate))
		  return 0;
	  // The format is guessed from the text, and unrecognised input throws DateParsingException.
	  return parseDate(strDate).getTime();
  }
  
  /**
   * Returns the date string in the correct format.
   *
   * @param date
   * @param format
   * @return
   */
  public static String getString(final Date date, final String format) {
    if (date == null || Strings.isNullOrEmpty(format)) {
      return null;
    }
    SimpleDateFormat dateFormat = new SimpleDateFormat(format);
    return getString(date, dateFormat);
  }

  /**
   * Returns string date in new format.
   *
   * @param date
   * @param inFormat
   * @param outFormat
   * @return
   */
  public static String getString(
      final String date, final MatildaDateFormat inFormat, final MatildaDateFormat outFormat) {
    if (date == null || inFormat == null || outFormat == null) {
      return null;
    }
    return reformatDate(date, inFormat.getDateFormat(), outFormat.getDateFormat());
  }

  /**
   * Returns string date in new format.
   *
   * @param date
   * @param inFormat
   * @param outFormat
   * @return
   */
  public static String getString(final String date, final String inFormat, final String outFormat) {
    return reformatDate(date, inFormat, outFormat);
  }

  /**
   * Will try to determine date format using regex matching.
   *
   * @param dateString
   * @return
   */
  public static MatildaDateFormat getStringDateFormat(final String dateString) {
    if (Strings.isNullOrEmpty(dateString)) {
      return null;
    }
    // Formats are tried in declaration order and the first whole-string match wins. Reordering
    // MatildaDateFormat therefore changes the result for text that fits several patterns.
    for (MatildaDateFormat fmt : MatildaDateFormat.values()) {
      if (fmt.getDatePattern().matcher(dateString).matches()) {
        return fmt;
      }
    }
    throw new DateParsingException("Unable to parse date format for: " + dateString);
  }

  /**
   * Builds date that represents UTC date in target date pattern.
   *
   * @param inDate
   * @param targetPattern
   * @return String
   */
  public static String getUtcDateAsString(final Date inDate, final String targetPattern) {
    String dateString = null;
    if (inDate != null) {
      SimpleDateFormat sdf = new SimpleDateFormat(targetPattern);
      // Only the formatter's zone changes. The Date is an instant and is not shifted.
      sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
      dateString = sdf.format(inDate);
    }
    return dateString;
  }

  /**
   * Parses date string using java date format patterns.
   *
   * @param dateString
   * @return
   */
  public static Date parseDate(final String dateString) {
    // Null or empty text finds no format and gives null.
    return parseDate(dateString, getStringDateFormat(dateString));
  }

  /**
   * Parses date string using enum date format.
   *
   * @param dateString
   * @param format
   * @return
   */
  public static Date parseDate(final String dateString, final MatildaDateFormat format) {
    if (!Strings.isNullOrEmpty(dateString) && format != null) {
      return parseDate(dateString, format.getDateFormat());
    }
    return null;
  }

  /**
   * Parses date using date format.
   *
   * @param dateString
   * @param format
   * @return
   */
  public static Date parseDate(final String dateString, final String format) {
    Date date = null;
    if (!Strings.isNullOrEmpty(dateString) && !Strings.isNullOrEmpty(format)) {
      SimpleDateFormat formatter = new SimpleDateFormat(format);
      try {
        // SimpleDateFormat is lenient by default and parses from the start of the text.
        // Out-of-range fields roll over and trailing text is ignored.
        date = formatter.parse(dateString);
      } catch (ParseException e) {
        throw new DateParsingException("Parsing exception " + e.getMessage());
      }
    }
    return date;
  }

  /**
   * Returns date in new format.
   *
   * @param date
   * @param format
   * @return
   */
  public static Date reformatDate(final Date date, final MatildaDateFormat format) {
    return parseDate(formatDate(date, format.getDateFormat()));
  }

  /**
   * Returns date in new format.
   *
   * @param date
   * @param format
   * @return
   */
  public static Date reformatDate(final Date date, final String format) {
    if (date == null || Strings.isNullOrEmpty(format)) {
      return null;
    }
    // The round trip keeps only the fields in the format, so "yyyy-MM-dd" zeroes the time. The
    // text is then parsed by guessing, so the format must match some MatildaDateFormat pattern or
    // DateParsingException follows.
    return parseDate(formatDate(date, format));
  }

  /**
   * Takes a date string and converts it to another format.
   *
   * @param dateString
   * @param inputFormat
   * @param targetFormat
   * @return
   */
  public static String reformatDate(
      final String dateString, final String inputFormat, final String targetFormat) {
    Date date = parseDate(dateString, inputFormat);
    // A null or empty dateString or format gives null rather than throwing.
    return formatDate(date, targetFormat);
  }

  /**
   * Takes a date string and converts it to another format.
   *
   * @param dateString
   * @param inputFormat
   * @param targetFormat
   * @return
   */
  public static String reformatDate(
      final String dateString, final MatildaDateFormat inputFormat,  final MatildaDateFormat targetFormat) {
	  MatildaDateFormat dateFormat = getStringDateFormat(dateString);
	  // The format detected from the text must have exactly the same pattern string as
	  // inputFormat.
	  if(!dateFormat.getDateFormat().equals(inputFormat.getDateFormat()))
		  throw new DateParsingException("dateString format do not match with inputFormat");
    return reformatDate(dateString, inputFormat.getDateFormat(), targetFormat.getDateFormat());
  }


  /**
   * Returns today's date without time.
   *
   * @return
   */
  public static Date today() {
    return getDateOnly(new Date());
  }

  /**
   * Returns tomorrow's date.
   *
   * @return
   */
  public static Date tomorrow() {
	  // Adds a calendar day, not 24 hours, so the result is next local midnight even across
	  // daylight-saving changes.
	  return add(getDateOnly(new Date()), Calendar.DATE, 1);
  }

  public static String utcToLocalTime(
      final String utcDate,
      final int utcOffsetHour,
      final MatildaDateFormat localDateFormat) {
    return utcToLocalTime(utcDate, utcOffsetHour, 0, localDateFormat.getDateFormat());
  }

  public static String utcToLocalTime(
      final String utcDate,
      final int utcOffsetHour,
      final int utcOffsetMin,
      final MatildaDateFormat localDateFormat) {
    return utcToLocalTime(utcDate, utcOffsetHour, utcOffsetMin, localDateFormat.getDateFormat());
  }

  public static String utcToLocalTime(
      final Date utcDate, final String timeZone, final MatildaDateFormat dateFormat) {
    TimeZone targetTimeZone = TimeZone.getTimeZone(timeZone);
    // The offset is taken at this instant, so daylight saving applies. An unknown zone id falls
    // back to GMT with offset 0.
    int offSet = targetTimeZone.getOffset(utcDate.getTime());
    // The shifted Date shows target wall-clock time only when the JVM default zone is UTC, because
    // getString formats in the default zone.
    Date dateInTarget = MatildaDateUtil.add(utcDate, Calendar.MILLISECOND, offSet);
    return getString(dateInTarget, dateFormat);
  }

  public static String utcToLocalTime(
      final String utcDate,
      final int utcOffsetHour,
      final int utcOffsetMin,
      final String localDateFormat) {
    String formatString = localDateFormat;
    // utcDate must be ISO-8601 text, and it is read as UTC.
    DateTime utcDateTime = new DateTime(utcDate, DateTimeZone.UTC);
    // Joda throws IllegalArgumentException for out-of-range offset hours or minutes.
    DateTime localDateTime =
        utcDateTime.toDateTime(DateTimeZone.forOffsetHoursMinutes(utcOffsetHour, utcOffsetMin));
    // Joda-Time patterns have no X letter, so when XXX appears, every X becomes Z for the offset.
    if (localDateFormat.contains("XXX")) {
      formatString = localDateFormat.replace("X", "Z");
    }
    DateTimeFormatter fmt = DateTimeFormat.forPattern(formatString);
    return localDateTime.toString(fmt);
  }

  
  /**
   * Method to return the previous day i.e. today's date - 1.
   *
   * @return Date
   */
  public static Date yesterday() {
    // Subtracts a calendar day from local midnight, so the result stays at midnight across
    // daylight-saving changes.
    return add(getDateOnly(new Date()), Calendar.DATE, -1);
  }

  /**
   * Checks if two intervals overlap.
   *
   * @param parentFrom
   * @param parentTo
   * @param childFrom
   * @param childTo
   * @return
   */
  public static Boolean isOverlap(final Date parentFrom, final Date parentTo, final Date childFrom, final Date childTo) {
	  // A null Date becomes the current instant when wrapped in a Joda DateTime.
	  return isOverlap(new DateTime(parentFrom), new DateTime(parentTo), new DateTime(childFrom), new DateTime(childTo));
  }
  
  /**
   * Checks if two intervals overlap.
   *
   * @param parentFrom
   * @param parentTo
   * @param childFrom
   * @param childTo
   * @return
   */
  public static Boolean isOverlap(final DateTime parentFrom, final DateTime parentTo, final DateTime childFrom, final DateTime childTo) {
    // Interval throws IllegalArgumentException when the end is before the start.
    Interval parentInterval = new Interval(parentFrom, parentTo);
    Interval childInterval = new Interval(childFrom, childTo);
    // Joda intervals are half-open, so two intervals that only touch at an end point do not
    // overlap.
    return parentInterval.overlaps(childInterval);
  }
}
