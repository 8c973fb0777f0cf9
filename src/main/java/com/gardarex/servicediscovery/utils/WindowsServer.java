package com.gardarex.servicediscovery.utils;

import com.gardarex.servicediscovery.entity.ServiceApplicationPool;
import com.gardarex.servicediscovery.entity.ServiceBinding;
import com.gardarex.servicediscovery.entity.ServiceDiscovery;
import com.gardarex.servicediscovery.entity.ServiceIISDataSource;
import com.gardarex.servicediscovery.entity.ServiceSite;
import com.gardarex.servicediscovery.exception.WindowsServerConnectionException;
import com.gardarex.servicediscovery.parser.ParserConstants;
import com.gardarex.servicediscovery.service.ServiceApplicationpoolService;
import com.gardarex.servicediscovery.service.ServiceDiscoveryService;
import com.gardarex.servicediscovery.vo.ServiceDiscoveryVO;
import com.xebialabs.overthere.ConnectionOptions;
import com.xebialabs.overthere.OperatingSystemFamily;
import com.xebialabs.overthere.Overthere;
import com.xebialabs.overthere.OverthereConnection;
import com.xebialabs.overthere.OverthereFile;
import com.xebialabs.overthere.cifs.CifsConnectionBuilder;
import com.xebialabs.overthere.cifs.CifsConnectionType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.codehaus.plexus.util.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This reads an IIS installation over Overthere's smb protocol: applicationHost.config gives the
 * application pools with their sites and bindings, and each site's Web.config its datasources.
 */
@Component
public class WindowsServer {

	private static final Logger log = LoggerFactory.getLogger(WindowsServer.class);

	private static final String ROOT_PATH = "/";
	private static final String SYSTEM_DRIVE = "(?i)%SystemDrive%";

	@Autowired
	ServiceDiscoveryService serviceDiscoveryService ;

	@Autowired
	ServiceApplicationpoolService serviceApplicationpoolService ;

	/**
	 * Opens an smb connection. Overthere wants a Windows connection type for it, but WinRM is not
	 * contacted for file reads; paths like "C:/..." are read from the share C$.
	 */
	public OverthereConnection getServerConnection(String ipAddress, String userName, String password) throws WindowsServerConnectionException {

		OverthereConnection connection = null;
		try {
			ConnectionOptions options = new ConnectionOptions();
			options.set(ConnectionOptions.ADDRESS, ipAddress);
			options.set(ConnectionOptions.USERNAME, userName);
			options.set(ConnectionOptions.PASSWORD, password);
			options.set(ConnectionOptions.OPERATING_SYSTEM, OperatingSystemFamily.WINDOWS);
			options.set(CifsConnectionBuilder.CONNECTION_TYPE, CifsConnectionType.WINRM_INTERNAL);
			log.info("Establishing Windows server connection...");
			connection = Overthere.getConnection(ParserConstants.SMB_PROTOCOL, options);
			log.info("Windows server connection established.");
		} catch (Exception ex) {
			throw new WindowsServerConnectionException("Unable to establish the Windows server connection. " + ex.getMessage());
		}
		return connection;
	}

	/**
	 * Reads applicationHost.config from the service path (the folder that holds it), replaces the
	 * record's application pools with the ones found and persists the record.
	 */
	public ServiceDiscovery processServiceDiscoveryRecord(ServiceDiscoveryVO serviceDiscoveryVo, ServiceDiscovery serviceDiscovery) {

		OverthereConnection connection = null;
		ServiceDiscovery persistedServiceDiscovery = null;
		try {
			log.info("started processing submitted ServiceDiscovery Record in the Windows server. ");
			connection = getServerConnection(serviceDiscoveryVo.getIpAddress(), serviceDiscoveryVo.getUserName(), serviceDiscoveryVo.getPassword());

			List<ServiceApplicationPool> applicationPoolList = parseApplicationHostConfig(connection, serviceDiscoveryVo.getServicePath(), serviceDiscovery);

			if (serviceDiscovery.getApplicationPools() != null && serviceDiscovery.getApplicationPools().size() > 0) {
				serviceApplicationpoolService.removeServiceApplicationPools(serviceDiscovery.getApplicationPools());
			}
			serviceDiscovery.setApplicationPools(applicationPoolList);
			persistedServiceDiscovery = this.serviceDiscoveryService.persistServiceDiscovery(serviceDiscovery);
			log.info("completed processing submitted ServiceDiscovery Record in the Windows server successfuly. ");
		} catch (Exception ex) {

			throw new WindowsServerConnectionException("processing ServiceDiscovery failed." + ex.getMessage());
		} finally {
			if (connection != null) {
				connection.close();
				log.info("windows server connection has been closed.");
			}
		}
		return persistedServiceDiscovery;
	}

	/**
	 * Pools come from applicationPools, with applicationPoolDefaults for what a pool leaves out.
	 * Each site goes under the pool its root application names (applicationDefaults when none);
	 * a site whose pool is not listed is left out.
	 */
	private List<ServiceApplicationPool> parseApplicationHostConfig(OverthereConnection connection, String servicePath, ServiceDiscovery serviceDiscovery)
			throws IOException, ParserConfigurationException, SAXException {

		Document appHostDoc = createDocument(connection.getFile(servicePath + ParserConstants.IIS_APPLICATION_HOST_FILE));
		log.info(new StringBuilder("***********  Root element: ").append(appHostDoc.getDocumentElement().getNodeName()).append("  **************").toString());
		Map<String, ServiceApplicationPool> applicationPoolMap = new LinkedHashMap<>();

		Element appPoolsElement = getFirstElement(appHostDoc, ParserConstants.IIS_APP_POOLS_ELEMENT);
		if (appPoolsElement != null) {
			Element poolDefaults = getChild(appPoolsElement, ParserConstants.IIS_APP_POOL_DEFAULT_ELEMENT);
			for (Element poolElement : getChildren(appPoolsElement, ParserConstants.IIS_ADD_ELEMENT)) {
				ServiceApplicationPool applicationPool = new ServiceApplicationPool();
				applicationPool.setApplicaitonpoolName(poolElement.getAttribute(ParserConstants.IIS_ADD_NAME));
				String clrVersion = getAttribute(poolElement, poolDefaults, ParserConstants.IIS_CLR_VERSION);
				applicationPool.setClrVersion(StringUtils.isEmpty(clrVersion) ? ParserConstants.IIS_CLR_VERSION_NO_MANAGED : clrVersion);
				String pipelineMode = getAttribute(poolElement, poolDefaults, ParserConstants.IIS_PIPELINE_MODE);
				applicationPool.setPipelineMode(StringUtils.isEmpty(pipelineMode) ? ParserConstants.IIS_PIPELINE_MODE_INTEGRATED : pipelineMode);
				applicationPool.setIdentityType(getAttribute(getChild(poolElement, ParserConstants.IIS_PROCESS_MODEL_ELEMENT),
						getChild(poolDefaults, ParserConstants.IIS_PROCESS_MODEL_ELEMENT), ParserConstants.IIS_IDENTITY_TYPE));
				applicationPool.setSites(new ArrayList<>());
				applicationPool.setServiceDiscovery(serviceDiscovery);
				applicationPoolMap.put(applicationPool.getApplicaitonpoolName(), applicationPool);
			}
		}
		log.info(new StringBuilder("applicationPools found: ").append(applicationPoolMap.keySet()).toString());

		Element sitesElement = getFirstElement(appHostDoc, ParserConstants.IIS_SITES_ELEMENT);
		if (sitesElement != null) {
			Element appDefaults = getChild(sitesElement, ParserConstants.IIS_APP_DEFAULT_ELEMENT);
			// %SystemDrive% in a physical path is the drive of the service path, e.g. "C:".
			String drive = servicePath.substring(0, servicePath.indexOf(ParserConstants.COLON) + 1);
			for (Element siteElement : getChildren(sitesElement, ParserConstants.IIS_SITE_ELEMENT)) {
				ServiceSite serviceSite = new ServiceSite();
				serviceSite.setSiteName(siteElement.getAttribute(ParserConstants.IIS_SITE_NAME));
				serviceSite.setSiteId(siteElement.getAttribute(ParserConstants.IIS_SITE_ID));

				Element rootApplication = getRootChild(siteElement, ParserConstants.IIS_APPLICATION_ELEMENT);
				String poolName = getAttribute(rootApplication, null, ParserConstants.IIS_APPLICATION_POOL);
				if (StringUtils.isEmpty(poolName)) {
					poolName = getAttribute(appDefaults, null, ParserConstants.IIS_APPLICATION_POOL);
				}
				ServiceApplicationPool applicationPool = applicationPoolMap.get(poolName);
				if (applicationPool == null) {
					log.info(new StringBuilder("site left out, its applicationPool is not listed: ").append(serviceSite.getSiteName()).toString());
					continue;
				}
				serviceSite.setPhysicalPath(getAttribute(getRootChild(rootApplication, ParserConstants.IIS_VIRTUAL_DIRECTORY_ELEMENT), null,
						ParserConstants.IIS_PHYSICAL_PATH));

				List<ServiceBinding> bindingList = new ArrayList<>();
				for (Element bindingElement : getChildren(getChild(siteElement, ParserConstants.IIS_BINDINGS_ELEMENT), ParserConstants.IIS_BINDING_ELEMENT)) {
					ServiceBinding serviceBinding = new ServiceBinding();
					serviceBinding.setProtocolType(bindingElement.getAttribute(ParserConstants.IIS_PROTOCOL));
					serviceBinding.setBindingInformation(bindingElement.getAttribute(ParserConstants.IIS_BINDING_INFO));
					serviceBinding.setServiceSite(serviceSite);
					bindingList.add(serviceBinding);
				}
				serviceSite.setBindings(bindingList);
				serviceSite.setDatasources(parseWebConfig(connection, serviceSite, drive));
				serviceSite.setServiceApplicationPool(applicationPool);
				applicationPool.getSites().add(serviceSite);
				log.info(new StringBuilder("site ").append(serviceSite.getSiteName()).append(" -> applicationPool ").append(poolName).toString());
			}
		}
		return new ArrayList<>(applicationPoolMap.values());
	}

	/**
	 * One datasource per connectionStrings add element of <physicalPath>\Web.config. A site
	 * without a readable Web.config keeps none.
	 */
	private List<ServiceIISDataSource> parseWebConfig(OverthereConnection connection, ServiceSite serviceSite, String drive) {

		List<ServiceIISDataSource> datasourceList = new ArrayList<>();
		if (StringUtils.isEmpty(serviceSite.getPhysicalPath())) {
			return datasourceList;
		}
		String webConfigPath = serviceSite.getPhysicalPath().replaceAll(SYSTEM_DRIVE, drive) + ParserConstants.IIS_WEB_CONFIG_PATH;
		try {
			Document webConfigDoc = createDocument(connection.getFile(webConfigPath));
			for (Element addElement : getChildren(getFirstElement(webConfigDoc, ParserConstants.IIS_CONNECTION_STRINGS), ParserConstants.IIS_ADD_ELEMENT)) {
				String connectionString = addElement.getAttribute(ParserConstants.IIS_CONNECTION_STRING);
				ServiceIISDataSource datasource = new ServiceIISDataSource();
				datasource.setDatasourceName(addElement.getAttribute(ParserConstants.IIS_ADD_NAME));
				datasource.setProviderName(addElement.getAttribute(ParserConstants.IIS_PROVIDER_NAME));
				datasource.setConnectionString(connectionString);
				datasource.setServerName(findValue(connectionString, ParserConstants.IIS_SERVER_FIND));
				datasource.setDatabaseName(findValue(connectionString, ParserConstants.IIS_DATABASE_FIND));
				datasource.setUserId(findValue(connectionString, ParserConstants.IIS_USERID_FIND));
				datasource.setPassword(findValue(connectionString, ParserConstants.IIS_PASSWORD_FIND));
				datasource.setTrustedConnection(findValue(connectionString, ParserConstants.IIS_TRUSTED_CONNECTION_FIND));
				datasource.setServiceSite(serviceSite);
				datasourceList.add(datasource);
			}
			log.info(new StringBuilder("datasources found in ").append(webConfigPath).append(": ").append(datasourceList.size()).toString());
		} catch (Exception ex) {
			log.info(new StringBuilder("no datasources, Web.config not readable: ").append(webConfigPath).append(" ").append(ex.getMessage()).toString());
		}
		return datasourceList;
	}

	// The value after key (matched ignoring case) up to the next ';', or null when key is absent.
	private String findValue(String connectionString, String key) {

		int keyIndex = connectionString.toUpperCase(Locale.ROOT).indexOf(key.toUpperCase(Locale.ROOT));
		if (keyIndex == -1) {
			return null;
		}
		int valueEnd = connectionString.indexOf(';', keyIndex);
		return connectionString.substring(keyIndex + key.length(), valueEnd == -1 ? connectionString.length() : valueEnd).trim();
	}

	// The element's attribute, else the defaults element's, else null.
	private String getAttribute(Element element, Element defaults, String name) {

		if (element != null && element.hasAttribute(name)) {
			return element.getAttribute(name);
		}
		return defaults != null && defaults.hasAttribute(name) ? defaults.getAttribute(name) : null;
	}

	private Element getFirstElement(Document doc, String name) {

		return (Element) doc.getElementsByTagName(name).item(0);
	}

	private Element getChild(Element parent, String name) {

		List<Element> children = getChildren(parent, name);
		return children.isEmpty() ? null : children.get(0);
	}

	// The child whose path is "/", as the root application of a site or the root virtualDirectory.
	private Element getRootChild(Element parent, String name) {

		for (Element child : getChildren(parent, name)) {
			if (ROOT_PATH.equals(child.getAttribute(ParserConstants.IIS_PATH))) {
				return child;
			}
		}
		return null;
	}

	private List<Element> getChildren(Element parent, String name) {

		List<Element> children = new ArrayList<>();
		if (parent != null) {
			NodeList nodeList = parent.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++) {
				if (nodeList.item(i).getNodeType() == Node.ELEMENT_NODE && name.equals(nodeList.item(i).getNodeName())) {
					children.add((Element) nodeList.item(i));
				}
			}
		}
		return children;
	}

	private Document createDocument(OverthereFile configFile) throws ParserConfigurationException, SAXException, IOException {

		log.info(new StringBuilder("***********  reading config file: ").append(configFile.getPath()).toString());
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		// Reject DOCTYPE declarations to prevent external entity resolution
		docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		docBuilderFactory.setXIncludeAware(false);
		docBuilderFactory.setExpandEntityReferences(false);
		try (InputStream configStream = configFile.getInputStream()) {
			Document doc = docBuilderFactory.newDocumentBuilder().parse(new InputSource(configStream));
			doc.getDocumentElement().normalize();
			return doc;
		}
	}
}
