/*
 * Passes server.xml text straight to TomcatParser, with null in place of any channel, to pin down
 * how connectors map to ports and to the server type.
 */
package com.gardarex.servicediscovery.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.gardarex.servicediscovery.vo.TomcatServerVO;

import org.junit.jupiter.api.Test;

/**
 * The connector rules of server.xml that the stand-in installation does not take.
 */
public class TomcatParserTest {

	@Test
	void connectorWithoutProtocolIsHttpAndAjpMakesAnApplicationServer() throws Exception {
		TomcatServerVO server = new TomcatParser(null, null, "/opt/tomcat/").processDocument("<Server><Service>"
				+ "<Connector port=\"8009\" protocol=\"AJP/1.3\"/><Connector port=\"8443\" protocol=\"HTTP/1.1\" SSLEnabled=\"true\"/>"
				+ "<Connector port=\"8081\"/><Engine><Host name=\"web\" appBase=\"apps\"/></Engine></Service></Server>");
		// The connector without a protocol attribute counts as HTTP and gives 8081. SSLEnabled
		// makes 8443 the HTTPS port. The AJP connector on 8009 is what turns the type into
		// ApplicationServer.
		assertEquals("8081", server.getHttpPort());
		assertEquals("8443", server.getHttpsPort());
		assertEquals("apps", server.getAppBase());
		assertEquals("ApplicationServer", server.getServerType());

		TomcatServerVO nio = new TomcatParser(null, null, "/opt/tomcat/").processDocument("<Server><Service><Connector port=\"8181\" "
				+ "protocol=\"org.apache.coyote.http11.Http11NioProtocol\" connectionTimeout=\"20000\"/></Service></Server>");
		// A protocol given as the NIO HTTP class name still counts as HTTP, and with no AJP
		// connector the type is WebServer.
		assertEquals("8181", nio.getHttpPort());
		assertEquals("WebServer", nio.getServerType());
	}
}
