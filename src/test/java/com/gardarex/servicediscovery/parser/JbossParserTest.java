/*
 * Feeds JbossParser a minimal domain.xml as text, while host.xml comes from a mocked SFTP channel.
 * It checks that a server's port offset is added to the http socket binding of the profile its
 * group uses.
 */
package com.gardarex.servicediscovery.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.gardarex.servicediscovery.vo.ServiceDomainVO;
import com.jcraft.jsch.ChannelSftp;

import org.junit.jupiter.api.Test;

/**
 * An http socket binding written as a plain port, which the stand-in installation does not hold;
 * host.xml comes from a mocked SFTP channel.
 */
public class JbossParserTest {

	@Test
	void plainHttpPortIsTakenWholeAndOffsetByTheServer() throws Exception {
		ChannelSftp sftp = mock(ChannelSftp.class);
		// The path is the base directory "/j/" given to the parser plus host.xml; any other path
		// gets null from the unstubbed mock.
		when(sftp.get("/j/host.xml")).thenReturn(WeblogicParserTest.stream("<host><servers>"
				+ "<server name=\"s\" group=\"g\"><socket-bindings port-offset=\"100\"/></server></servers></host>"));

		ServiceDomainVO profile = new JbossParser(sftp, null, "/j/").processDocument("<domain xmlns=\"urn:jboss:domain:8.0\">"
				+ "<profiles><profile name=\"full\"/></profiles><socket-binding-groups><socket-binding-group name=\"full-sockets\">"
				+ "<socket-binding name=\"http\" port=\"8080\"/></socket-binding-group></socket-binding-groups>"
				+ "<server-groups><server-group name=\"g\" profile=\"full\"/></server-groups></domain>").get(0);
		// 8080 from the http binding plus the port-offset 100 of server s gives 8180.
		assertEquals("8180", profile.getServers().get(0).getListenPort());
	}
}
