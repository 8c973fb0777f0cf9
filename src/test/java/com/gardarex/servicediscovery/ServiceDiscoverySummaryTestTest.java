/*
 * Runs ServiceDiscoverySummaryTest.main with standard output redirected into memory, then parses
 * what was printed and counts its summaryDetails entries.
 */
package com.gardarex.servicediscovery;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/**
 * ServiceDiscoverySummaryTest's main prints the sample summary as one JSON object.
 */
public class ServiceDiscoverySummaryTestTest {

	@Test
	void mainPrintsTheSampleSummary() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is swapped before main runs and restored in finally, so a main that throws still
		// leaves System.out intact for later tests.
		System.setOut(new PrintStream(printed));
		try {
			ServiceDiscoverySummaryTest.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The whole capture must parse as a single JSON object, so any extra text printed by main
		// makes this line fail.
		JsonObject summary = JsonParser.parseString(printed.toString()).getAsJsonObject();
		assertEquals(3, summary.getAsJsonArray("summaryDetails").size());
	}
}
