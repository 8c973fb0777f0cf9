package com.gardarex.servicediscovery.parser;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.Session;
import com.gardarex.servicediscovery.vo.TomcatServerVO;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.codehaus.plexus.util.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This parses the text of a Tomcat server.xml into one server value object: the HTTP and HTTPS
 * connector ports, the Host's name and appBase, and the server type. The caller adds the version
 * and the applications over SSH afterwards.
 * Server type rule: a Service with an AJP connector makes it an ApplicationServer, because Tomcat
 * then serves its applications behind a front web server; otherwise it answers browsers itself
 * and is a WebServer.
 */
public class TomcatParser {
	private static final Logger log = LoggerFactory.getLogger(TomcatParser.class);
	private ChannelSftp sftpChannel ;
	private Session sshSession ;
	private String servicePath ;

	public TomcatParser(ChannelSftp sftpChannel ,Session sshSession ,String servicePath){
		this.sftpChannel = sftpChannel ;
		this.sshSession=sshSession ;
		this.servicePath=servicePath ;
	}

	/**
	 * This parses server.xml text. When several Services, connectors or Hosts qualify, the first
	 * in document order is kept. A connector without a protocol attribute counts as HTTP/1.1, as
	 * Tomcat treats it.
	 */
	public TomcatServerVO processDocument(String xmlString) throws IOException, ParserConfigurationException, SAXException{

		Document serverDoc=createDocumentWithXmlString(xmlString);
		TomcatServerVO tomcatServerVo=new TomcatServerVO();
		String serverType=ParserConstants.TOMCAT_WEB_SERVER ;
		String protocol=null ;
		String port=null ;

		log.info(new StringBuilder("***********  Root element: ").append(serverDoc.getDocumentElement().getNodeName()).append("  **************").toString());
		NodeList serviceNodeList = serverDoc.getElementsByTagName(ParserConstants.TOMCAT_SERVICE_ELEMENT);
		for ( int i = 0; i < serviceNodeList.getLength(); i++ ) {
			Element serviceElement = (Element)serviceNodeList.item(i) ;

			// Collect connector ports
			NodeList connectorNodeList = serviceElement.getElementsByTagName(ParserConstants.TOMCAT_CONNECTOR_ELEMENT);
			for ( int j = 0; j < connectorNodeList.getLength(); j++ ) {
				Element connectorElement = (Element)connectorNodeList.item(j) ;
				protocol=connectorElement.getAttribute(ParserConstants.TOMCAT_PROTOCOL_NAME) ;
				port=connectorElement.getAttribute(ParserConstants.TOMCAT_PORT_NAME) ;

				if(ParserConstants.TOMCAT_SSL_TRUE.equals(connectorElement.getAttribute(ParserConstants.TOMCAT_SSL_ENABLED_NAME))){
					if(tomcatServerVo.getHttpsPort()==null)
						tomcatServerVo.setHttpsPort(port);
				}
				// "HTTP/1.1" or a handler class, such as "org.apache.coyote.http11.Http11NioProtocol".
				else if(StringUtils.isEmpty(protocol) || ParserConstants.TOMCAT_HTTP_PROTOCOL.equals(protocol)
						|| protocol.startsWith("org.apache.coyote.http11.Http11")){
					if(tomcatServerVo.getHttpPort()==null)
						tomcatServerVo.setHttpPort(port);
				}
				// For example, "AJP/1.3" or "org.apache.coyote.ajp.AjpNioProtocol".
				else if(protocol.toUpperCase().indexOf("AJP")!=-1){
					serverType=ParserConstants.TOMCAT_APP_SERVER ;
				}
			}

			// Collect the Host
			NodeList hostNodeList = serviceElement.getElementsByTagName(ParserConstants.TOMCAT_HOST_ELEMENT);
			if(hostNodeList.getLength()>0 && tomcatServerVo.getHostName()==null){
				Element hostElement = (Element)hostNodeList.item(0) ;
				tomcatServerVo.setHostName(hostElement.getAttribute(ParserConstants.TOMCAT_HOST_NAME));
				tomcatServerVo.setAppBase(hostElement.getAttribute(ParserConstants.TOMCAT_APPBASE_NAME));
			}
		}
		tomcatServerVo.setServerType(serverType);
		log.info(new StringBuilder("httpPort ::").append(tomcatServerVo.getHttpPort()).append(" httpsPort ::").append(tomcatServerVo.getHttpsPort())
				.append(" hostName ::").append(tomcatServerVo.getHostName()).append(" appBase ::").append(tomcatServerVo.getAppBase())
				.append(" serverType ::").append(serverType).toString());
		return tomcatServerVo;
	}

	// createDocumentWithXmlString
	private Document createDocumentWithXmlString(String xmlString) throws ParserConfigurationException, SAXException, IOException{

		InputSource inputSource = new InputSource(new StringReader(xmlString));
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		// Reject DOCTYPE declarations to prevent external entity resolution
		docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		docBuilderFactory.setXIncludeAware(false);
		docBuilderFactory.setExpandEntityReferences(false);
		DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
		// An empty or partial string throws SAXException here.
		Document doc = docBuilder.parse(inputSource);
		doc.getDocumentElement().normalize();
		return doc;
	}
}
