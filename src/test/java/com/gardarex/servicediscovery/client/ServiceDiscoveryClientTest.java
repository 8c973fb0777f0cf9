/*
 * Starts the full application on a random port and drives ServiceDiscoveryClient against it over
 * HTTP. It creates a record, looks it up by the id taken from the create response, then lists all
 * records.
 */
package com.gardarex.servicediscovery.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.mockito.Answers;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.scheduling.TaskScheduler;

/**
 * ServiceDiscoveryClient's findAll, getServiceDiscoveryById and createServiceDiscovery against the
 * running service, pointed at its port.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/servicediscovery_test?createDatabaseIfNotExist=true")
public class ServiceDiscoveryClientTest {

	@MockBean(answer = Answers.RETURNS_MOCKS)
	TaskScheduler taskScheduler;

	@LocalServerPort
	int port;

	@Test
	void createsFindsAndLists() {
		ServiceDiscoveryClient client = new ServiceDiscoveryClient();
		// The URL field is assigned directly, which is possible because the test shares the
		// client's package.
		client.serviceDiscoveryUrl = "http://localhost:" + port + "/matilda/servicediscovery";

		// The body comes back as JSON or XML, whichever the service chose for the request.
		String created = client.createServiceDiscovery("client", "/opt/tomcat/conf/server.xml", "127.0.0.1", "discovery",
				"secret", "Tomcat");
		assertTrue(created.contains("Submitted"), created);
		// \D+ skips whatever separates key from value, so both "serviceDiscoveryId":17 and
		// <serviceDiscoveryId>17 give group 1 = "17".
		Matcher id = Pattern.compile("serviceDiscoveryId\\D+(\\d+)").matcher(created);
		assertTrue(id.find(), created);

		// The stored path is cut back to the installation directory, so
		// /opt/tomcat/conf/server.xml is found as /opt/tomcat/.
		assertTrue(client.getServiceDiscoveryById(Long.valueOf(id.group(1))).contains("/opt/tomcat/"));
		assertTrue(client.findAll().contains("client"));
	}
}
