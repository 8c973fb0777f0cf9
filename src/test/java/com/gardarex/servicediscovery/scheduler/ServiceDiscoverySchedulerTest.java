/*
 * Runs whole discoveries inside the Spring context. Each test submits a record through
 * ServiceDiscoveryService, calls the scheduler once by hand, then reads the results, summary and
 * topology back. The timed trigger is a mock, so only the explicit scheduleDiscovery call
 * processes records, and it finishes before the results are fetched. Successful cases check status
 * Completed, the reported version and the parsed structure for each server type; failing cases
 * check status Failed and the text of the reason.
 */
package com.gardarex.servicediscovery.scheduler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gardarex.servicediscovery.model.ServiceDiscoveryModel;
import com.gardarex.servicediscovery.repository.ServiceDiscoveryRepository;
import com.gardarex.servicediscovery.service.ServiceDiscoveryService;
import com.gardarex.servicediscovery.vo.ServiceApplicationVO;
import com.gardarex.servicediscovery.vo.ServiceApplicationpoolVO;
import com.gardarex.servicediscovery.vo.ServiceDiscoveryVO;
import com.gardarex.servicediscovery.vo.ServiceDomainVO;
import com.gardarex.servicediscovery.vo.ServiceServerVO;
import com.gardarex.servicediscovery.vo.ServiceSiteVO;
import com.gardarex.servicediscovery.vo.ServiceTomcatDomainVO;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.Answers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.scheduling.TaskScheduler;

/**
 * WebLogic, JBoss, Tomcat and IIS discovery, and records that fail: records processed by the real
 * scheduler against the host stand-ins of stubs/, which must be running (stubs/linux-host.sh and
 * stubs/windows-host.sh). The stand-in holds an older WebLogic registry and a copy of Tomcat's
 * configuration, so discovery must take one file among several.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/servicediscovery_test?createDatabaseIfNotExist=true")
public class ServiceDiscoverySchedulerTest {

	/**
	 * Mocking the scheduler bean stops timed runs from touching records during the tests;
	 * RETURNS_MOCKS hands back mocks rather than null to anything that schedules work.
	 */
	@MockBean(answer = Answers.RETURNS_MOCKS)
	TaskScheduler taskScheduler;

	@Autowired
	ServiceDiscoveryScheduler scheduler;

	@Autowired
	ServiceDiscoveryService service;

	@Autowired
	ServiceDiscoveryRepository serviceDiscoveryRepository;

	@BeforeEach
	void clean() {
		// Leaves only the record each test creates for the scheduler run to pick up.
		serviceDiscoveryRepository.deleteAll();
	}

	/** Submits a record, lets the scheduler process it and answers its results. */
	ServiceDiscoveryVO discover(String type, String path, String ipAddress, String password) {
		ServiceDiscoveryModel model = new ServiceDiscoveryModel();
		// The record is named after its type in lower case, for example Weblogic gives weblogic.
		model.setServiceDiscoveryName(type.toLowerCase());
		model.setServicePath(path);
		model.setIpAddress(ipAddress);
		model.setUserName("discovery");
		model.setPassword(password);
		model.setServiceType(type);
		// A new record starts out Submitted, which is the state the scheduler processes.
		Long id = service.createServiceDiscoveryRecord(model).getServiceDiscoveryId();
		// Runs on the test thread, so when it returns the record has ended Completed or Failed, as
		// each test asserts straight after.
		scheduler.scheduleDiscovery();
		return service.findServiceDiscoveryResultsById(id);
	}

	static ServiceServerVO server(ServiceDomainVO domain, String name) {
		// get() throws NoSuchElementException when no server has that name, which fails the test.
		return domain.getServers().stream().filter(s -> s.getServerName().equals(name)).findFirst().get();
	}

	@Test
	void weblogicDomainWithItsLinks() {
		ServiceDiscoveryVO result = discover("Weblogic", "/home/discovery/weblogic/domain-registry.xml", "127.0.0.1", "discovery");
		// The reason is given as the assertion message, so a failed discovery shows why it failed.
		assertEquals("Completed", result.getStatusType(), result.getReason());
		assertEquals("12.2.1.4.0", result.getServiceVersion());
		ServiceDomainVO domain = result.getDomains().get(0);
		assertEquals("base_domain", domain.getDomainName());
		// AdminServer, ms1 and ms2 are the three servers looked up by name below.
		assertEquals(3, domain.getServers().size());
		assertEquals("True", server(domain, "ms1").getSslState());
		assertEquals("shop_cluster", server(domain, "ms2").getServerCluter());
		// No application is targeted to AdminServer, so its list stays null rather than empty.
		assertEquals(null, server(domain, "AdminServer").getServerApplications());
		assertEquals("shop", server(domain, "ms2").getServerApplications().get(0).getApplicationName());
		assertEquals(2, domain.getClusters().get(0).getClusterServers().size());
		// The data source and the JMS module, with its queue and topic, are hung directly beneath
		// the shop application.
		ServiceApplicationVO shop = domain.getApplications().get(0);
		assertEquals("ShopDS", shop.getApplicationDatasources().get(0).getDatasourceName());
		assertEquals("OrderQueue", shop.getApplicationJmsresources().get(0).getJmsQueues().get(0).getJmsqueueName());
		assertEquals("PriceTopic", shop.getApplicationJmsresources().get(0).getJmsTopics().get(0).getJmstopicName());

		String summary = service.findServiceDiscoverySummaryById(result.getServiceDiscoveryId());
		// The summary counts 3 servers. The target-server value joins ms1 and ms2 with a comma,
		// and either order is accepted because the order is not fixed.
		assertTrue(summary.contains("{\"name\":\"servers\",\"value\":3"), summary);
		assertTrue(summary.contains("\"target-server\":\"ms1,ms2\"") || summary.contains("\"target-server\":\"ms2,ms1\""), summary);
		String topology = service.getServiceDiscoveryTopologyById(result.getServiceDiscoveryId());
		// Topology puts each queue name as a leaf child under a JMS Queues node.
		assertTrue(topology.contains("{\"name\":\"JMS Queues\",\"children\":[{\"name\":\"OrderQueue\"}]}"), topology);
	}

	@Test
	void jbossProfileServersAndDeployments() {
		ServiceDiscoveryVO result = discover("Jboss", "/home/discovery/jboss/domain/configuration/domain.xml", "127.0.0.1", "discovery");
		assertEquals("Completed", result.getStatusType(), result.getReason());
		assertEquals("7.2.0.GA", result.getServiceVersion());
		ServiceDomainVO profile = result.getDomains().get(0);
		// For JBoss each profile becomes a domain entry, so domainName holds the profile name
		// full.
		assertEquals("full", profile.getDomainName());
		// The listen port has the server's port offset applied, the rule JbossParserTest checks on
		// its own.
		assertEquals("8230", server(profile, "server-two").getListenPort());
		// The server group name fills serverCluter.
		assertEquals("main-server-group", server(profile, "server-one").getServerCluter());
		assertEquals(2, profile.getApplications().size());
		ServiceApplicationVO orders = profile.getApplications().stream()
				.filter(a -> a.getApplicationName().equals("orders.war")).findFirst().get();
		assertEquals("OrdersDS", orders.getApplicationDatasources().get(0).getDatasourceName());
		assertEquals(1, orders.getApplicationJmsresources().size());

		String summary = service.findServiceDiscoverySummaryById(result.getServiceDiscoveryId());
		// For JBoss the summary counts profiles rather than domains.
		assertTrue(summary.contains("{\"name\":\"profiles\",\"value\":1"), summary);
	}

	@Test
	void tomcatServerAndItsOwnApplications() {
		ServiceDiscoveryVO result = discover("Tomcat", "/home/discovery/tomcat/conf/server.xml", "127.0.0.1", "discovery");
		assertEquals("Completed", result.getStatusType(), result.getReason());
		// The version is the full product string reported by the installation.
		assertEquals("Apache Tomcat/9.0.124", result.getServiceVersion());
		ServiceTomcatDomainVO tomcat = result.getServiceTomcatDomains().get(0);
		assertEquals("8080", tomcat.getHttpPort());
		assertEquals("8443", tomcat.getHttpsPort());
		assertEquals("webapps", tomcat.getAppBase());
		// Ports, app base and the WebServer type follow the connector rules pinned in
		// TomcatParserTest.
		assertEquals("WebServer", tomcat.getTomcatServerType());
		assertEquals(2, tomcat.getTomcatApplications().size());

		String topology = service.getServiceDiscoveryTopologyById(result.getServiceDiscoveryId());
		assertTrue(topology.contains("\"name\":\"Tomcat Applications\""), topology);
		// Both application names, shop and billing, must appear as leaves under the Tomcat
		// Applications node.
		assertTrue(topology.contains("{\"name\":\"shop\"}") && topology.contains("{\"name\":\"billing\"}"), topology);
	}

	@Test
	void unknownHostFailedLoginAndMissingConfigurationEndFailed() {
		ServiceDiscoveryVO unknownHost = discover("Tomcat", "/home/discovery/tomcat/", "localhost", "discovery");
		assertEquals("Failed", unknownHost.getStatusType());
		assertTrue(unknownHost.getReason().contains("HostKey"), unknownHost.getReason());

		// A wrong password fails at SSH login, and the reason starts with the connection message.
		ServiceDiscoveryVO wrongPassword = discover("Tomcat", "/home/discovery/tomcat/", "127.0.0.1", "wrong");
		assertEquals("Failed", wrongPassword.getStatusType());
		assertTrue(wrongPassword.getReason().startsWith("Unable to establish the SSH Connection."), wrongPassword.getReason());

		// A path that holds no WebLogic configuration ends Failed with a reason saying the path
		// could not be identified.
		ServiceDiscoveryVO noConfiguration = discover("Weblogic", "/srv/nothing/", "127.0.0.1", "discovery");
		assertEquals("Failed", noConfiguration.getStatusType());
		assertTrue(noConfiguration.getReason().contains("path not able to be identified"), noConfiguration.getReason());
	}

	@Test
	void iisPoolsSitesBindingsAndDatasources() {
		ServiceDiscoveryVO result = discover("IIS", "C:/inetpub/wwwroot/Web.config", "127.0.0.1", "discovery");
		assertEquals("Completed", result.getStatusType(), result.getReason());
		// Two pools are found; each is picked by name because their order is not asserted.
		assertEquals(2, result.getApplicationPools().size());
		ServiceApplicationpoolVO orders = result.getApplicationPools().stream()
				.filter(p -> p.getApplicaitonpoolName().equals("OrdersAppPool")).findFirst().get();
		// OrdersAppPool runs without managed code, reported as No Managed Code.
		assertEquals("No Managed Code", orders.getClrVersion());
		ServiceApplicationpoolVO defaults = result.getApplicationPools().stream()
				.filter(p -> p.getApplicaitonpoolName().equals("DefaultAppPool")).findFirst().get();
		assertEquals("Integrated", defaults.getPipelineMode());
		ServiceSiteVO site = defaults.getSites().get(0);
		assertEquals("Default Web Site", site.getSiteName());
		// Default Web Site has two bindings, while the summary below counts 4 across all sites.
		assertEquals(2, site.getBindings().size());
		assertEquals("CatalogDb", site.getDatasources().get(0).getDatasourceName());
		// CatalogDb reports catalog_app as its user id, while the data source of the OrdersAppPool
		// site reports a trusted connection as True.
		assertEquals("catalog_app", site.getDatasources().get(0).getUserId());
		assertEquals("True", orders.getSites().get(0).getDatasources().get(0).getTrustedConnection());

		String summary = service.findServiceDiscoverySummaryById(result.getServiceDiscoveryId());
		assertTrue(summary.contains("{\"name\":\"bindings\",\"value\":4"), summary);
		String topology = service.getServiceDiscoveryTopologyById(result.getServiceDiscoveryId());
		// Topology shows OrdersDb as the only leaf of a Data Sources node.
		assertTrue(topology.contains("{\"name\":\"Data Sources\",\"children\":[{\"name\":\"OrdersDb\"}]}"), topology);
	}

	@Test
	void iisWrongPasswordEndsFailed() {
		// IIS goes through a Windows connection rather than SSH, so a wrong password gives that
		// connection's message.
		ServiceDiscoveryVO result = discover("IIS", "C:/inetpub/wwwroot", "127.0.0.1", "wrong");
		assertEquals("Failed", result.getStatusType());
		assertTrue(result.getReason().startsWith("Unable to establish the Windows server connection."), result.getReason());
	}
}
