/*
 * Turns the WebLogic domain registry of a remote host into value objects, then links persisted
 * domain entities to one another. processDocument parses the registry text, reads each domain's
 * config.xml and its JDBC and JMS descriptors through the shared SFTP channel, and fills one
 * ServiceDomainVO per domain by running the collect methods in a set order. The three mapping
 * methods work afterwards on ServiceDomain entities. Two of them run zipgrep on the remote host
 * through exec channels opened from the shared SSH session, and the third matches target names.
 * This class never connects or closes the SFTP channel or the session, so the caller owns both.
 */
package com.gardarex.servicediscovery.parser;

import static com.gardarex.servicediscovery.parser.ParserConstants.*;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;
import com.gardarex.servicediscovery.entity.ServiceApplication;
import com.gardarex.servicediscovery.entity.ServiceDatasource;
import com.gardarex.servicediscovery.entity.ServiceDomain;
import com.gardarex.servicediscovery.entity.ServiceJmsQueue;
import com.gardarex.servicediscovery.entity.ServiceJmsTopic;
import com.gardarex.servicediscovery.entity.ServiceJmsresource;
import com.gardarex.servicediscovery.entity.ServiceServer;
import com.gardarex.servicediscovery.vo.ServiceApplicationVO;
import com.gardarex.servicediscovery.vo.ServiceClusterVO;
import com.gardarex.servicediscovery.vo.ServiceDatasourceVO;
import com.gardarex.servicediscovery.vo.ServiceDomainVO;
import com.gardarex.servicediscovery.vo.ServiceJmsQueueVO;
import com.gardarex.servicediscovery.vo.ServiceJmsTopicVO;
import com.gardarex.servicediscovery.vo.ServiceJmsresourceVO;
import com.gardarex.servicediscovery.vo.ServiceServerVO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.collections.CollectionUtils;
import org.codehaus.plexus.util.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This reads WebLogic domains over SFTP and SSH. domain-registry.xml names each domain directory;
 * its config/config.xml and the JDBC and JMS descriptors under config/ are parsed into value
 * objects. Applications are then linked to datasources and JMS resources by searching the deployed
 * archives on the remote host, and to the servers they target.
 */
public class WeblogicParser {
	private static final Logger log = LoggerFactory.getLogger(WeblogicParser.class);
	/**
	 * readRemoteDocument uses this channel for every XML file it reads; nothing here connects it,
	 * so it must arrive connected.
	 */
	private ChannelSftp sftpChannel ;
	/**
	 * archiveMentions opens one exec channel from this session for each zipgrep search.
	 */
	private Session sshSession ;

	/**
	 * Only stores the two references; no remote I/O happens until a method is called.
	 */
	public WeblogicParser(ChannelSftp sftpChannel ,Session sshSession){
		this.sftpChannel = sftpChannel ;
		this.sshSession=sshSession ;
	}

	/**
	 * This parses domain-registry.xml text and returns one entry per domain element, read from
	 * config/config.xml under the domain's location. A domain whose config.xml or descriptor
	 * cannot be read makes the whole call throw.
	 */
	public List<ServiceDomainVO> processDocument(String xmlString)throws IOException, ParserConfigurationException, SAXException{

		// The registry text is passed in by the caller rather than read over SFTP; a DOCTYPE in it
		// makes this parse throw SAXException.
		Document domainRegDoc=createDocument(new InputSource(new StringReader(xmlString)));
		List<ServiceDomainVO> serviceDomainVoList=new ArrayList<ServiceDomainVO>() ;
		ServiceDomainVO serviceDomainVo=null ;
		String domainLocation=null ;
		Element configElement=null ;

		log.info(new StringBuilder("***********  Root element: ").append(domainRegDoc.getDocumentElement().getNodeName()).append("  **************").toString( ));
		// Only direct domain children of the root element count, and they are read in document
		// order.
		for(Element domainElement : childElements(domainRegDoc.getDocumentElement(), WEBLOGIC_DOMAIN_ELEMENT)){
			// getAttribute returns "" when the attribute is absent, so such domains fall to the
			// isEmpty check and are skipped.
			domainLocation=domainElement.getAttribute("location");
			if(StringUtils.isEmpty(domainLocation))
				continue ;
			// A trailing slash is dropped, because the config paths start with one.
			if(domainLocation.endsWith("/"))
				domainLocation=domainLocation.substring(0, domainLocation.length()-1);
			log.info(new StringBuilder("domainLocation ::").append(domainLocation).toString());

			// For example, location "/u01/domains/base" is read as "/u01/domains/base" followed by
			// WEBLOGIC_CONFIG_FILE_PATH. A failed read throws out of processDocument, so domains
			// collected before it are lost with the list.
			configElement=readRemoteDocument(new StringBuilder(domainLocation).append(WEBLOGIC_CONFIG_FILE_PATH).toString()).getDocumentElement();
			serviceDomainVo=new ServiceDomainVO();
			// childText returns null when the element is missing or blank, so the name and version
			// may be null.
			serviceDomainVo.setDomainName(childText(configElement, WEBLOGIC_DOMAIN_NAME));
			serviceDomainVo.setDomainVersion(childText(configElement, WEBLOGIC_DOMAIN_VERSION));
			// The trimmed location is stored and also serves as the base for application,
			// datasource and JMS descriptor paths.
			serviceDomainVo.setDomainConfigLocation(domainLocation);
			log.info(new StringBuilder("serviceDomainVo.getDomainName() ::").append(serviceDomainVo.getDomainName()).toString());

			// This must run before collectApplicationsInfo, which reads the cluster list set here
			// to choose each application's cluster name.
			collectServerInfo(configElement, serviceDomainVo) ;
			collectApplicationsInfo(configElement, serviceDomainVo, domainLocation) ;
			// The datasource and JMS steps read descriptor files over SFTP and may throw, while
			// the server and application steps read only config.xml.
			collectDataSources(configElement, serviceDomainVo, domainLocation) ;
			collectJmsResources(configElement, serviceDomainVo, domainLocation) ;
			// A domain is added only after all four steps have finished without an exception.
			serviceDomainVoList.add(serviceDomainVo);
		}
		log.info(new StringBuilder("serviceDomainVoList.size() ").append(serviceDomainVoList.size()).toString());
		return serviceDomainVoList;
	}

	// Servers and clusters of the domain. The SSL state comes from the server's ssl element, whose
	// enabled child is true or false.
	private void collectServerInfo(Element configElement, ServiceDomainVO serviceDomainVo){

		List<ServiceServerVO> serviceServerVoList=new ArrayList<ServiceServerVO>() ;
		List<ServiceClusterVO> serviceClusterVoList=new ArrayList<ServiceClusterVO>() ;
		ServiceServerVO serviceServerVo=null ;
		ServiceClusterVO serviceClusterVo=null ;

		// Each server becomes one value object; a missing child element leaves that field null.
		for(Element serverElement : childElements(configElement, WEBLOGIC_SERVER_ELEMENT)){
			serviceServerVo=new ServiceServerVO() ;
			serviceServerVo.setServerName(childText(serverElement, WEBLOGIC_SERVER_NAME));
			serviceServerVo.setListenPort(childText(serverElement, WEBLOGIC_SERVER_LISTEN_PORT));
			serviceServerVo.setListenAddress(childText(serverElement, WEBLOGIC_SERVER_LISTEN_ADDRESS));
			serviceServerVo.setServerCluter(childText(serverElement, WEBLOGIC_SERVER_CLUSTER));
			// Only the exact trimmed text "true" selects WEBLOGIC_SERVER_SSL_TRUE. A missing ssl
			// element makes firstChild return null and childText then return null, so the state
			// falls to WEBLOGIC_SERVER_SSL_FALSE, as it also does for a missing enabled child.
			serviceServerVo.setSslState("true".equals(childText(firstChild(serverElement, WEBLOGIC_SERVER_SSL), "enabled")) ? WEBLOGIC_SERVER_SSL_TRUE : WEBLOGIC_SERVER_SSL_FALSE);
			log.info(new StringBuilder("server :").append(serviceServerVo.getServerName()).append(" cluster :").append(serviceServerVo.getServerCluter()).toString());
			serviceServerVoList.add(serviceServerVo);
		}
		// Only top-level cluster elements are read, not the cluster child inside each server.
		for(Element clusterElement : childElements(configElement, WEBLOGIC_CLUSTER_ELEMENT)){
			serviceClusterVo=new ServiceClusterVO() ;
			serviceClusterVo.setClusterName(childText(clusterElement, WEBLOGIC_CLUSTER_NAME));
			log.info(new StringBuilder("cluster :").append(serviceClusterVo.getClusterName()).toString());
			serviceClusterVoList.add(serviceClusterVo);
		}
		// Both lists are always set, even when empty, so later steps can iterate them.
		serviceDomainVo.setServers(serviceServerVoList);
		serviceDomainVo.setClusters(serviceClusterVoList);
	}

	// Applications with their comma-separated targets. The cluster name is the first target that
	// names a cluster of the domain.
	private void collectApplicationsInfo(Element configElement, ServiceDomainVO serviceDomainVo, String domainLocation){

		List<ServiceApplicationVO> serviceApplicationVoList=new ArrayList<ServiceApplicationVO>() ;
		ServiceApplicationVO serviceApplicationVo=null ;
		String applicationPath=null ;
		String targets=null ;

		for(Element applicationElement : childElements(configElement, WEBLOGIC_APPLICATION_ELEMENT)){
			serviceApplicationVo=new ServiceApplicationVO() ;
			serviceApplicationVo.setApplicationName(childText(applicationElement, WEBLOGIC_APPLICATION_NAME));
			serviceApplicationVo.setModuleType(childText(applicationElement, WEBLOGIC_APPLICATION_MODULE_TYPE));
			// Absolute paths are kept as they are, and a null path stays null.
			applicationPath=childText(applicationElement, WEBLOGIC_APPLICATION_PATH);
			// A relative source-path, such as "servers/AdminServer/upload/shop.war", is relative to
			// the domain directory.
			if(applicationPath!=null && !applicationPath.startsWith("/"))
				applicationPath=new StringBuilder(domainLocation).append("/").append(applicationPath).toString();
			serviceApplicationVo.setApplicationPath(applicationPath);
			targets=childText(applicationElement, WEBLOGIC_APPLICATION_TARGET_SERVER);
			// With no target element, targetServers is not set and no cluster name is chosen;
			// mappingApplicationsWithServers then skips the application.
			if(targets!=null){
				// The split strips spaces around commas, and childText has already trimmed the
				// ends: "AdminServer, cluster1" gives ["AdminServer", "cluster1"].
				serviceApplicationVo.setTargetServers(targets.split("\\s*,\\s*"));
				for(ServiceClusterVO serviceClusterVo : serviceDomainVo.getClusters()){
					// The null check keeps the first match in the domain's cluster order, not in
					// target order: with clusters c1 then c2 and targets "c2,c1", c1 is chosen.
					if(serviceApplicationVo.getClusterName()==null && Arrays.asList(serviceApplicationVo.getTargetServers()).contains(serviceClusterVo.getClusterName()))
						serviceApplicationVo.setClusterName(serviceClusterVo.getClusterName());
				}
			}
			log.info(new StringBuilder("application :").append(serviceApplicationVo.getApplicationName()).append(" target :").append(targets).toString());
			serviceApplicationVoList.add(serviceApplicationVo);
		}
		serviceDomainVo.setApplications(serviceApplicationVoList);
	}

	// Datasources; url, driver-name and jndi-name come from the descriptor under config/.
	private void collectDataSources(Element configElement, ServiceDomainVO serviceDomainVo, String domainLocation) throws IOException, ParserConfigurationException, SAXException{

		List<ServiceDatasourceVO> serviceDatasourceVoList=new ArrayList<ServiceDatasourceVO>() ;
		ServiceDatasourceVO serviceDatasourceVo=null ;
		Element jdbcElement=null ;

		for(Element datasourceElement : childElements(configElement, WEBLOGIC_DATASOURCE_ELEMENT)){
			serviceDatasourceVo=new ServiceDatasourceVO() ;
			serviceDatasourceVo.setDatasourceName(childText(datasourceElement, WEBLOGIC_DATASOURCE_NAME));
			serviceDatasourceVo.setTargetServer(childText(datasourceElement, WEBLOGIC_DATASOURCE_TARGET_SERVER));
			serviceDatasourceVo.setDatasourceLocation(childText(datasourceElement, WEBLOGIC_DATASOURCE_LOCATION));
			// A datasource with no descriptor location is still listed, with only its name and
			// target filled in.
			if(serviceDatasourceVo.getDatasourceLocation()!=null){
				// The path joins the domain location, WEBLOGIC_CONFIG_FOLDER_PATH and the
				// descriptor location. A failed read or parse throws out of the whole
				// processDocument call.
				jdbcElement=readRemoteDocument(new StringBuilder(domainLocation).append(WEBLOGIC_CONFIG_FOLDER_PATH).append(serviceDatasourceVo.getDatasourceLocation()).toString()).getDocumentElement();
				// If the params element is missing, firstChild gives null and childText(null, ...)
				// gives null, so the field stays null and nothing throws.
				serviceDatasourceVo.setJdbcUrl(childText(firstChild(jdbcElement, WEBLOGIC_JDBC_PARAMS), WEBLOGIC_JDBC_URL));
				serviceDatasourceVo.setDriverName(childText(firstChild(jdbcElement, WEBLOGIC_JDBC_PARAMS), WEBLOGIC_JDBC_DRIVER_NAME));
				serviceDatasourceVo.setDatasourceJndiName(childText(firstChild(jdbcElement, WEBLOGIC_JDBC_SOURCE_PARAMS), WEBLOGIC_JDBC_JNDI_NAME));
			}
			log.info(new StringBuilder("datasource :").append(serviceDatasourceVo.getDatasourceName()).append(" jndi :").append(serviceDatasourceVo.getDatasourceJndiName()).toString());
			serviceDatasourceVoList.add(serviceDatasourceVo);
		}
		serviceDomainVo.setDatasources(serviceDatasourceVoList);
	}

	// JMS modules; the first sub-deployment gives the sub-deployment name and target, and the
	// module descriptor under config/ gives the queues and topics.
	private void collectJmsResources(Element configElement, ServiceDomainVO serviceDomainVo, String domainLocation) throws IOException, ParserConfigurationException, SAXException{

		List<ServiceJmsresourceVO> serviceJmsresourceVoList=new ArrayList<ServiceJmsresourceVO>() ;
		ServiceJmsresourceVO serviceJmsresourceVo=null ;
		List<ServiceJmsQueueVO> serviceJmsQueueVoList=null ;
		List<ServiceJmsTopicVO> serviceJmsTopicVoList=null ;
		Element subDeploymentElement=null ;
		Element jmsElement=null ;

		for(Element jmsresourceElement : childElements(configElement, WEBLOGIC_JMSRESOURCE_ELEMENT)){
			serviceJmsresourceVo=new ServiceJmsresourceVO() ;
			serviceJmsresourceVo.setJmsresourceName(childText(jmsresourceElement, WEBLOGIC_JMSRESOURCE_NAME));
			serviceJmsresourceVo.setTargetServer(childText(jmsresourceElement, WEBLOGIC_JMSRESOURCE_TARGET_SERVER));
			// May be null when the module has no sub-deployment; childText then returns null for
			// both sub-deployment fields.
			subDeploymentElement=firstChild(jmsresourceElement, WEBLOGIC_JMSRESOURCE_SUB_DEPLOYMENT_ELEMENT);
			serviceJmsresourceVo.setSubDeployName(childText(subDeploymentElement, WEBLOGIC_JMSRESOURCE_SUB_DEPLOYMENT_NAME));
			serviceJmsresourceVo.setSubDeployTarget(childText(subDeploymentElement, WEBLOGIC_JMSRESOURCE_SUB_DEPLOYMENT_TARGET_SERVER));
			serviceJmsresourceVo.setJmsresourceLocation(childText(jmsresourceElement, WEBLOGIC_JMSRESOURCE_DESCRIPTOR));
			// New lists are made for each resource, so every resource gets its own lists, and they
			// stay empty when there is no descriptor.
			serviceJmsQueueVoList=new ArrayList<ServiceJmsQueueVO>() ;
			serviceJmsTopicVoList=new ArrayList<ServiceJmsTopicVO>() ;
			if(serviceJmsresourceVo.getJmsresourceLocation()!=null){
				jmsElement=readRemoteDocument(new StringBuilder(domainLocation).append(WEBLOGIC_CONFIG_FOLDER_PATH).append(serviceJmsresourceVo.getJmsresourceLocation()).toString()).getDocumentElement();
				// Standard queues are added first and uniform distributed ones after them in the
				// same list; the type tag tells them apart, and the two topic calls work the same
				// way.
				collectJmsQueues(jmsElement, WEBLOGIC_JMSQUEUE_ELEMENT, QUEUE_STANDARD, serviceJmsQueueVoList);
				collectJmsQueues(jmsElement, WEBLOGIC_JMS_UNIFORM_QUEUE_ELEMENT, QUEUE_DISTRIBUTED, serviceJmsQueueVoList);
				collectJmsTopics(jmsElement, WEBLOGIC_JMSTOPIC_ELEMENT, TOPIC_STANDARD, serviceJmsTopicVoList);
				collectJmsTopics(jmsElement, WEBLOGIC_JMS_UNIFORM_TOPIC_ELEMENT, TOPIC_DISTRIBUTED, serviceJmsTopicVoList);
			}
			log.info(new StringBuilder("jmsresource :").append(serviceJmsresourceVo.getJmsresourceName()).append(" queues :").append(serviceJmsQueueVoList.size()).append(" topics :").append(serviceJmsTopicVoList.size()).toString());
			serviceJmsresourceVo.setJmsQueues(serviceJmsQueueVoList);
			serviceJmsresourceVo.setJmsTopicVoList(serviceJmsTopicVoList);
			serviceJmsresourceVoList.add(serviceJmsresourceVo);
		}
		serviceDomainVo.setJmsresources(serviceJmsresourceVoList);
	}

	// Queues of one element kind; local-jndi-name is used when there is no jndi-name.
	private void collectJmsQueues(Element jmsElement, String queueElementName, String queueType, List<ServiceJmsQueueVO> serviceJmsQueueVoList){
		ServiceJmsQueueVO serviceJmsQueueVo=null ;
		for(Element queueElement : childElements(jmsElement, queueElementName)){
			serviceJmsQueueVo=new ServiceJmsQueueVO() ;
			// getAttribute gives "" rather than null when the queue has no name attribute.
			serviceJmsQueueVo.setJmsqueueName(queueElement.getAttribute("name"));
			serviceJmsQueueVo.setJmsqueueSubDeployName(childText(queueElement, WEBLOGIC_JMSQUEUE_SUB_DEPLOYMENT_NAME));
			// childText treats a blank jndi-name like a missing one, so whitespace-only text also
			// falls back to local-jndi-name; both can still give null.
			serviceJmsQueueVo.setJmsqueueJndiName(childText(queueElement, WEBLOGIC_JMSQUEUE_JNDI_NAME)!=null ? childText(queueElement, WEBLOGIC_JMSQUEUE_JNDI_NAME) : childText(queueElement, WEBLOGIC_JMSQUEUE_LOCAL_JNDI_NAME));
			serviceJmsQueueVo.setQueueType(queueType);
			log.info(new StringBuilder("Queue :").append(serviceJmsQueueVo.getJmsqueueName()).append(" Jndi :").append(serviceJmsQueueVo.getJmsqueueJndiName()).toString());
			serviceJmsQueueVoList.add(serviceJmsQueueVo);
		}
	}

	// Topics of one element kind; local-jndi-name is used when there is no jndi-name.
	private void collectJmsTopics(Element jmsElement, String topicElementName, String topicType, List<ServiceJmsTopicVO> serviceJmsTopicVoList){
		ServiceJmsTopicVO serviceJmsTopicVo=null ;
		for(Element topicElement : childElements(jmsElement, topicElementName)){
			serviceJmsTopicVo=new ServiceJmsTopicVO() ;
			// As with queues, a missing name attribute yields "".
			serviceJmsTopicVo.setJmstopicName(topicElement.getAttribute("name"));
			serviceJmsTopicVo.setJmstopicSubDeployName(childText(topicElement, WEBLOGIC_JMSTOPIC_SUB_DEPLOYMENT_NAME));
			serviceJmsTopicVo.setJmstopicJndiName(childText(topicElement, WEBLOGIC_JMSTOPIC_JNDI_NAME)!=null ? childText(topicElement, WEBLOGIC_JMSTOPIC_JNDI_NAME) : childText(topicElement, WEBLOGIC_JMSTOPIC_LOCAL_JNDI_NAME));
			serviceJmsTopicVo.setTopicType(topicType);
			log.info(new StringBuilder("topic :").append(serviceJmsTopicVo.getJmstopicName()).append(" Jndi :").append(serviceJmsTopicVo.getJmstopicJndiName()).toString());
			serviceJmsTopicVoList.add(serviceJmsTopicVo);
		}
	}

	/**
	 * This links each application to every datasource whose JNDI name its archive mentions.
	 */
	public void mappingDatasourcesWithApplication(ServiceDomain serviceDomain){
		log.info("*******  relationship mappingDatasourcesWithApplication ******************");
		try{
			// Nothing is linked when either list is null or empty.
			if(CollectionUtils.isNotEmpty(serviceDomain.getApplicationList()) && CollectionUtils.isNotEmpty(serviceDomain.getDataSourceList())){
				for(ServiceApplication serviceApplication : serviceDomain.getApplicationList()){
					for(ServiceDatasource serviceDatasource : serviceDomain.getDataSourceList()){
						// Each application and datasource pair costs one remote zipgrep, so 5
						// applications and 4 datasources run 20 commands.
						if(archiveMentions(serviceApplication.getApplicationPath(), serviceDatasource.getDatasourceJndiName())){
							// The set is created only when the first link is found, so an
							// application with no links keeps a null set.
							if(serviceApplication.getApplicationDatasources()==null)
								serviceApplication.setApplicationDatasources(new HashSet<ServiceDatasource>());
							serviceApplication.getApplicationDatasources().add(serviceDatasource);
						}
					}
				}
			}
		}
		catch(Exception ex){
			// Any failure ends the mapping; links added before it are kept.
			log.error(new StringBuilder("mappingDatasourcesWithApplication() failed. ").append(ex).toString());
		}
	}

	/**
	 * This links each application to every JMS resource one of whose queue or topic JNDI names
	 * its archive mentions.
	 */
	public void mappingJmsresourcesWithApplication(ServiceDomain serviceDomain){
		log.info("*******  relationship mappingJmsresourcesWithApplication ************ ");
		boolean isMapped=false ;
		try{
			if(CollectionUtils.isNotEmpty(serviceDomain.getApplicationList()) && CollectionUtils.isNotEmpty(serviceDomain.getJmsresourceList())){
				for(ServiceApplication serviceApplication : serviceDomain.getApplicationList()){
					for(ServiceJmsresource serviceJmsresource : serviceDomain.getJmsresourceList()){
						// Reset for each resource, so a match found for one resource does not
						// carry over to the next.
						isMapped=false ;
						if(serviceJmsresource.getJmsQueueList()!=null){
							for(ServiceJmsQueue serviceJmsQueue : serviceJmsresource.getJmsQueueList()){
								// After the first match, the remaining queues and topics of this
								// resource run no zipgrep; the loops continue but skip the search.
								if(!isMapped)
									isMapped=archiveMentions(serviceApplication.getApplicationPath(), serviceJmsQueue.getJmsqueueJndiName());
							}
						}
						if(serviceJmsresource.getJmsTopicList()!=null){
							for(ServiceJmsTopic serviceJmsTopic : serviceJmsresource.getJmsTopicList()){
								if(!isMapped)
									isMapped=archiveMentions(serviceApplication.getApplicationPath(), serviceJmsTopic.getJmstopicJndiName());
							}
						}
						// A resource is linked once however many of its names match, and only when
						// at least one does.
						if(isMapped){
							if(serviceApplication.getApplicationJmsresources()==null)
								serviceApplication.setApplicationJmsresources(new HashSet<ServiceJmsresource>());
							serviceApplication.getApplicationJmsresources().add(serviceJmsresource);
						}
					}
				}
			}
		}
		catch(Exception ex){
			// Any failure ends the mapping; links added before it are kept.
			log.error(new StringBuilder("mappingJmsresourcesWithApplication() failed. ").append(ex).toString());
		}
	}

	/**
	 * This links each application to the servers its targets name; a cluster named as a target
	 * stands for every server of that cluster. Targets are read from the value objects, since the
	 * entities do not keep them.
	 */
	public void mappingApplicationsWithServers(ServiceDomain serviceDomain, ServiceDomainVO serviceDomainVo){
		List<String> targets=null ;
		try{
			// All three lists must be non-empty: the value-object applications supply the targets,
			// and the entity lists receive the links.
			if(CollectionUtils.isNotEmpty(serviceDomainVo.getApplications()) && CollectionUtils.isNotEmpty(serviceDomain.getApplicationList()) && CollectionUtils.isNotEmpty(serviceDomain.getServerList())){
				for(ServiceApplicationVO serviceApplicationVo : serviceDomainVo.getApplications()){
					if(serviceApplicationVo.getTargetServers()==null)
						continue ;
					targets=Arrays.asList(serviceApplicationVo.getTargetServers());
					for(ServiceApplication serviceApplication : serviceDomain.getApplicationList()){
						// Value objects and entities are paired by application name; a null entity
						// name throws NullPointerException, which the catch below logs, ending the
						// mapping.
						if(!serviceApplication.getApplicationName().equals(serviceApplicationVo.getApplicationName()))
							continue ;
						for(ServiceServer serviceServer : serviceDomain.getServerList()){
							// For example, targets ["cluster1"] link every server whose cluster is
							// cluster1, while ["AdminServer"] links only that server.
							if(targets.contains(serviceServer.getServerName()) || (serviceServer.getServerCluter()!=null && targets.contains(serviceServer.getServerCluter()))){
								log.info(new StringBuilder("application :").append(serviceApplication.getApplicationName()).append(" server :").append(serviceServer.getServerName()).toString());
								if(serviceServer.getServerApplications()==null)
									serviceServer.setServerApplications(new HashSet<ServiceApplication>());
								serviceServer.getServerApplications().add(serviceApplication);
							}
						}
					}
				}
			}
		}
		catch(Exception ex){
			// The failure is only logged, so the caller receives no exception and keeps any links
			// made so far.
			log.error(new StringBuilder("mappingApplicationsWithServers() failed. ").append(ex).toString());
		}
	}

	// Whether the archive at applicationPath contains the text, by "cd <dir> && zipgrep <text>
	// <file> | head -n1" on the remote host; any output is a match. Empty values never match.
	private boolean archiveMentions(String applicationPath, String text) throws Exception{
		int index ;
		// For example, "/u01/apps/shop.war" splits at its last slash into "/u01/apps/" and
		// "shop.war". A path with no slash, or one ending in "/", returns false without any remote
		// call.
		if(StringUtils.isEmpty(applicationPath) || StringUtils.isEmpty(text) || (index=applicationPath.lastIndexOf("/"))==-1 || applicationPath.length()<=index+1)
			return false ;
		// The directory, the search text and the file name are each single-quoted, so spaces and
		// shell characters in them reach the remote shell as literal text.
		String command=String.format("%s %s %s %s %s %s %s", LINUX_CD_COMMAND, shellQuote(applicationPath.substring(0, index+1)), AMPERSAND, LINUX_ZIPGREP_COMMAND, shellQuote(text), shellQuote(applicationPath.substring(index+1)), LINUX_FIRST_FOUND_COMMAND);
		log.info(new StringBuilder("*******  LINUX_ZIPGREP_COMMAND :  ******").append(command).toString());
		// Opens a new exec channel on every call; the caller's session must already be connected.
		ChannelExec mappingExecuteChanel=(ChannelExec)getSshSession().openChannel(LINUX_EXEC_COMMAND);
		StringBuilder mappingBuilder=new StringBuilder();
		try(BufferedReader mappingBufferReader=new BufferedReader(new InputStreamReader(mappingExecuteChanel.getInputStream()))){
			mappingExecuteChanel.setCommand(command);
			mappingExecuteChanel.connect();
			String mappingLine=null ;
			// Reading until the end of the stream waits for the remote command's output to finish.
			while((mappingLine=mappingBufferReader.readLine())!=null){
				mappingBuilder.append(mappingLine) ;
			}
		}
		finally{
			// Runs even when reading throws, so each channel is released after one search.
			mappingExecuteChanel.disconnect();
		}
		log.info(new StringBuilder("<<<<<< mappingBuilder >>>>>>>::::").append(mappingBuilder.toString()).toString());
		// Lines are joined with no separators, since only whether any output arrived decides the
		// result.
		return mappingBuilder.length()>0 ;
	}

	// Wraps a value in single quotes so the remote shell treats it literally
	private static String shellQuote(String value){
		// Each embedded quote becomes '\'' to close, escape and reopen the quoting: it's gives
		// 'it'\''s'. A null value becomes the text null.
		return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
	}

	// Direct child elements of the given name. getElementsByTagName would also return nested ones,
	// such as the cluster element inside each server of config.xml.
	private static List<Element> childElements(Element parentElement, String elementName){
		List<Element> childElementList=new ArrayList<Element>() ;
		// Walking siblings from the first child stays on one level and keeps document order. Names
		// are matched by getNodeName, so a prefixed name such as x:server does not match server.
		for(Node childNode=parentElement.getFirstChild(); childNode!=null; childNode=childNode.getNextSibling()){
			if(childNode.getNodeType()==Node.ELEMENT_NODE && elementName.equals(childNode.getNodeName()))
				childElementList.add((Element)childNode);
		}
		return childElementList ;
	}

	// The first direct child element of the given name, or null when the parent is null or has none.
	private static Element firstChild(Element parentElement, String elementName){
		List<Element> childElementList=parentElement==null ? new ArrayList<Element>() : childElements(parentElement, elementName);
		return childElementList.isEmpty() ? null : childElementList.get(0) ;
	}

	// The trimmed text of the first direct child element of the given name; null when it is absent
	// or empty.
	private static String childText(Element parentElement, String elementName){
		Element childElement=firstChild(parentElement, elementName);
		// getTextContent joins the text of every descendant, so a child that holds nested elements
		// yields their combined text.
		String text=childElement==null ? null : childElement.getTextContent().trim();
		// Text that is only whitespace trims to "" and is returned as null.
		return StringUtils.isEmpty(text) ? null : text ;
	}

	// Reads and parses an XML file of the remote host over SFTP.
	private Document readRemoteDocument(String filePath) throws IOException, ParserConfigurationException, SAXException{
		log.info(new StringBuilder("*******  reading :  ******").append(filePath).toString());
		// try-with-resources closes the remote stream after parsing, whether or not the parse
		// succeeds.
		try(InputStream remoteStream=getSftpChannel().get(filePath)){
			return createDocument(new InputSource(remoteStream));
		}
		catch(SftpException ex){
			// Only the SftpException message is passed on, together with the path, in the new
			// IOException.
			throw new IOException(new StringBuilder(filePath).append(" could not be read. ").append(ex.getMessage()).toString());
		}
	}

	// createDocument
	private Document createDocument(InputSource inputSource) throws ParserConfigurationException, SAXException, IOException{
	 	DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
	 	// Reject DOCTYPE declarations to prevent external entity resolution
	 	docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	 	docBuilderFactory.setXIncludeAware(false);
	 	docBuilderFactory.setExpandEntityReferences(false);
		Document doc = docBuilderFactory.newDocumentBuilder().parse(inputSource);
		// Merges adjacent text nodes so that each element's text sits in a single node.
		doc.getDocumentElement().normalize();
		return doc;
	}

	public ChannelSftp getSftpChannel() {
		return sftpChannel;
	}

	public Session getSshSession() {
		return sshSession;
	}
}
