/*
 * Exercises the HTTP endpoints end to end with TestRestTemplate on a random port, reading each
 * body as a Jackson tree. Every test starts from an empty discovery table and posts records
 * through the create helper, which also asserts 201 Created. The tests then check listing,
 * counting, lookup, patch, delete and the error bodies. Status codes matter as much as bodies: an
 * empty list or count answers 204, an unknown type 404 and a blank field 400.
 */
package com.gardarex.servicediscovery.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.gardarex.servicediscovery.repository.ServiceDiscoveryRepository;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.mockito.Answers;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.scheduling.TaskScheduler;

/**
 * The REST API of both controllers through the real services, repositories and MariaDB. The
 * scheduler is kept from running by itself so that records stay Submitted.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/servicediscovery_test?createDatabaseIfNotExist=true")
public class ServiceDiscoveryControllerTest {

	private static final String BASE = "/matilda/servicediscovery";

	/**
	 * RETURNS_MOCKS makes every call on this mock return a mock instead of null, so code that
	 * schedules work still gets a usable handle back.
	 */
	@MockBean(answer = Answers.RETURNS_MOCKS)
	TaskScheduler taskScheduler;

	@Autowired
	TestRestTemplate rest;

	@Autowired
	ServiceDiscoveryRepository serviceDiscoveryRepository;

	/**
	 * Only parses response bodies into trees; nothing is bound to classes, so a default mapper is
	 * enough.
	 */
	private final ObjectMapper mapper = new ObjectMapper();

	@BeforeEach
	void clean() {
		// Counts, list sizes and the 204 answers all assume that no records from earlier tests
		// remain.
		serviceDiscoveryRepository.deleteAll();
	}

	/**
	 * Builds the JSON request body; ipAddress, userName and password are the same for every
	 * record, and only name, path and type vary.
	 */
	static Map<String, Object> record(String name, String path, String type) {
		Map<String, Object> body = new HashMap<>();
		body.put("serviceDiscoveryName", name);
		body.put("servicePath", path);
		body.put("ipAddress", "127.0.0.1");
		body.put("userName", "discovery");
		body.put("password", "secret");
		body.put("serviceType", type);
		return body;
	}

	/**
	 * Called only on responses expected to carry a JSON body.
	 */
	JsonNode json(ResponseEntity<String> response) throws Exception {
		return mapper.readTree(response.getBody());
	}

	JsonNode create(Map<String, Object> body) throws Exception {
		// Because 201 is asserted here, any test that calls create fails at once if a record is
		// rejected.
		ResponseEntity<String> response = rest.postForEntity(BASE, body, String.class);
		assertEquals(HttpStatus.CREATED, response.getStatusCode());
		return json(response);
	}

	@Test
	void createAnswersTheSubmittedRecordWithoutCredentials() throws Exception {
		JsonNode created = create(record("web", "/opt/tomcat/conf/server.xml", "Tomcat"));
		assertEquals("Submitted", created.get("statusType").asText());
		// Create trims the path per type: Tomcat drops conf/server.xml and keeps /opt/tomcat/,
		// Weblogic drops the file name and keeps the slash, and IIS drops /Web.config with no
		// trailing slash.
		assertEquals("/opt/tomcat/", created.get("servicePath").asText());
		// A record posted without a source is labelled ServiceDiscovery.
		assertEquals("ServiceDiscovery", created.get("source").asText());
		// Credentials are accepted on create but are not echoed back in the response.
		assertFalse(created.has("userName"));
		assertFalse(created.has("password"));

		assertEquals("/u01/dom/", create(record("wl", "/u01/dom/domain-registry.xml", "Weblogic")).get("servicePath").asText());
		assertEquals("C:/inetpub/wwwroot", create(record("iis", "C:/inetpub/wwwroot/Web.config", "IIS")).get("servicePath").asText());
	}

	@Test
	void createRejectsUnknownTypeAndEmptyField() throws Exception {
		// An unsupported service type is answered 404 with errorCode Object Not Found, not with a
		// validation error.
		ResponseEntity<String> unknown = rest.postForEntity(BASE, record("x", "/opt", "Glassfish"), String.class);
		assertEquals(HttpStatus.NOT_FOUND, unknown.getStatusCode());
		assertEquals("Object Not Found", json(unknown).get("errorCode").asText());

		// A blank servicePath fails validation with 400 and errorCode Validation Error.
		ResponseEntity<String> empty = rest.postForEntity(BASE, record("x", "", "Tomcat"), String.class);
		assertEquals(HttpStatus.BAD_REQUEST, empty.getStatusCode());
		assertEquals("Validation Error", json(empty).get("errorCode").asText());
		// Neither rejected request left a row behind.
		assertEquals(0, serviceDiscoveryRepository.count());
	}

	@Test
	void listKeepsServiceDiscoverySourceNewestFirst() throws Exception {
		// With no records, the list answers 204 with no body.
		assertEquals(HttpStatus.NO_CONTENT, rest.getForEntity(BASE + "/list", String.class).getStatusCode());
		create(record("first", "/opt/a", "Tomcat"));
		// Keeps the two creation times more than a second apart, so the newest-first order cannot
		// hinge on a tie.
		Thread.sleep(1100);
		create(record("second", "/opt/b", "Jboss"));
		Map<String, Object> other = record("other", "/opt/c", "Tomcat");
		// A record with another source and a sourceId stays out of /list; it is reached through
		// that sourceId at /42/appsummary instead.
		other.put("source", "Planner");
		other.put("sourceId", 42);
		create(other);

		JsonNode list = json(rest.getForEntity(BASE + "/list", String.class));
		// Only first and second are listed, newest first, so second comes before first.
		assertEquals(2, list.size());
		assertEquals("second", list.get(0).get("serviceDiscoveryName").asText());
		assertEquals("first", list.get(1).get("serviceDiscoveryName").asText());

		JsonNode bySource = json(rest.getForEntity(BASE + "/42/appsummary", String.class));
		assertEquals(1, bySource.size());
		assertEquals("other", bySource.get(0).get("serviceDiscoveryName").asText());
	}

	@Test
	void countByStatusAndFindByName() throws Exception {
		// countbystatus also answers 204 while the table is empty.
		assertEquals(HttpStatus.NO_CONTENT, rest.getForEntity(BASE + "/countbystatus", String.class).getStatusCode());
		create(record("same", "/opt/a", "Tomcat"));
		// Duplicate names are allowed; the lookup by name at /same returns both records.
		create(record("same", "/opt/b", "Tomcat"));
		create(record("else", "/opt/c", "Tomcat"));
		JsonNode count = json(rest.getForEntity(BASE + "/countbystatus", String.class));
		// All three records are still Submitted because the scheduler never runs, so
		// submittedCount and totalTaskCount are both 3.
		assertEquals(3, count.get("submittedCount").asLong());
		assertEquals(3, count.get("totalTaskCount").asLong());
		assertEquals(2, json(rest.getForEntity(BASE + "/same", String.class)).size());
	}

	@Test
	void findByIdResultsSummaryAndTopology() throws Exception {
		long id = create(record("web", "/opt/tomcat/", "Tomcat")).get("serviceDiscoveryId").asLong();
		assertEquals("web", json(rest.getForEntity(BASE + "/id/" + id, String.class)).get("serviceDiscoveryName").asText());
		// The results view already carries serviceType before any discovery has run.
		assertEquals("Tomcat", json(rest.getForEntity(BASE + "/id/" + id + "/results", String.class)).get("serviceType").asText());

		JsonNode summary = json(rest.getForEntity(BASE + "/id/" + id + "/summary", String.class));
		// Before discovery ends, summary and topology still answer: summary gives this message
		// with an empty summaryDetails array, and the topology root takes the service type as its
		// name.
		assertEquals("Discovery is not yet finished.", summary.get("message").asText());
		assertEquals(0, summary.get("summaryDetails").size());

		JsonNode topology = json(rest.getForEntity(BASE + "/id/" + id + "/topology", String.class));
		assertEquals("Tomcat", topology.get("name").asText());
		assertEquals("Discovery is not yet finished.", topology.get("message").asText());

		// An id 1000 past a fresh one is absent because the table was just emptied. A missing id
		// gives 404 with errorCode Resource Not Found, unlike the Object Not Found of an unknown
		// type.
		ResponseEntity<String> missing = rest.getForEntity(BASE + "/id/" + (id + 1000), String.class);
		assertEquals(HttpStatus.NOT_FOUND, missing.getStatusCode());
		assertEquals("Resource Not Found", json(missing).get("errorCode").asText());
	}

	@Test
	void patchResubmitsWithTheNewPathAndDeleteRemoves() throws Exception {
		// The default JDK-based request factory cannot send PATCH, so Apache HttpComponents is
		// plugged in for this test.
		rest.getRestTemplate().setRequestFactory(new HttpComponentsClientHttpRequestFactory());
		long id = create(record("web", "/opt/tomcat/", "Tomcat")).get("serviceDiscoveryId").asLong();
		Map<String, String> path = new HashMap<>();
		path.put("servicePath", "/srv/tomcat");
		// A PATCH carrying only servicePath stores the path as sent, /srv/tomcat, and leaves the
		// record Submitted.
		ResponseEntity<String> patched = rest.exchange(BASE + "/" + id, HttpMethod.PATCH, new HttpEntity<>(path), String.class);
		assertEquals(HttpStatus.OK, patched.getStatusCode());
		assertEquals("/srv/tomcat", json(patched).get("servicePath").asText());
		assertEquals("Submitted", json(patched).get("statusType").asText());

		// A blank path is rejected on PATCH just as it is on create.
		path.put("servicePath", "");
		assertEquals(HttpStatus.BAD_REQUEST,
				rest.exchange(BASE + "/" + id, HttpMethod.PATCH, new HttpEntity<>(path), String.class).getStatusCode());

		// delete returns nothing, so its effect is checked through the repository.
		rest.delete(BASE + "/" + id);
		assertFalse(serviceDiscoveryRepository.existsById(id));
	}

	@Test
	void serviceTypesAreListed() throws Exception {
		// Service types are served by their own controller path and number four, Weblogic among
		// them.
		JsonNode types = json(rest.getForEntity("/matilda/servicetype/list", String.class));
		assertEquals(4, types.size());
		assertTrue(types.toString().contains("\"serviceTypeDesc\":\"Weblogic\""));
	}
}
