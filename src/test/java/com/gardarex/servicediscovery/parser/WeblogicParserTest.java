/*
 * Builds a WebLogic domain from a registry text whose single domain location is /d/; config.xml
 * and one JMS module descriptor come from a mocked SFTP channel. It then checks the default SSL
 * state of a server and how distributed queues and topics are typed and named.
 */
package com.gardarex.servicediscovery.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.gardarex.servicediscovery.vo.ServiceDomainVO;
import com.gardarex.servicediscovery.vo.ServiceJmsresourceVO;
import com.jcraft.jsch.ChannelSftp;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * Distributed queues and topics and the local-jndi-name fallback of a JMS module, which the
 * stand-in installation does not hold; the files come from a mocked SFTP channel.
 */
public class WeblogicParserTest {

	@Test
	void uniformDistributedDestinationsFallBackToTheLocalJndiName() throws Exception {
		ChannelSftp sftp = mock(ChannelSftp.class);
		// config.xml is read from the registry location plus config/config.xml.
		when(sftp.get("/d/config/config.xml")).thenReturn(stream("<domain><name>d</name><domain-version>14.1</domain-version>"
				+ "<server><name>s</name><listen-port>7001</listen-port></server>"
				+ "<jms-system-resource><name>m</name><descriptor-file-name>jms/m.xml</descriptor-file-name></jms-system-resource></domain>"));
		// The descriptor-file-name jms/m.xml is resolved against /d/config/.
		when(sftp.get("/d/config/jms/m.xml")).thenReturn(stream("<weblogic-jms>"
				+ "<uniform-distributed-queue name=\"q\"><local-jndi-name>jms/q</local-jndi-name></uniform-distributed-queue>"
				+ "<uniform-distributed-topic name=\"t\"><jndi-name>jms/t</jndi-name></uniform-distributed-topic></weblogic-jms>"));

		ServiceDomainVO domain = new WeblogicParser(sftp, null)
				.processDocument("<domain-registry><domain location=\"/d/\"/></domain-registry>").get(0);
		// Server s declares no SSL settings, so its state reads False.
		assertEquals("False", domain.getServers().get(0).getSslState());
		ServiceJmsresourceVO module = domain.getJmsresources().get(0);
		assertEquals("Distributed", module.getJmsQueues().get(0).getQueueType());
		// Queue q has no jndi-name, so its local-jndi-name jms/q is used instead; topic t carries
		// a plain jndi-name.
		assertEquals("jms/q", module.getJmsQueues().get(0).getJmsqueueJndiName());
		assertEquals("Distributed", module.getJmsTopics().get(0).getTopicType());
	}

	/**
	 * Package-private and static so that JbossParserTest can reuse it. The XML is encoded as
	 * UTF-8, and each call builds a new stream that can be read once.
	 */
	static ByteArrayInputStream stream(String xml) {
		return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
	}
}
