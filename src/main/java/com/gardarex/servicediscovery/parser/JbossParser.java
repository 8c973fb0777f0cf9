/*
 * Discovers a JBoss domain's resources by parsing its domain configuration XML and the host.xml
 * read over SFTP, producing one ServiceDomainVO for each profile named "full" or "full-ha".
 * processDocument drives the work in a fixed order: it gathers server groups per profile, the
 * default http port, and the domain-level deployments, then builds each profile with its
 * datasources and JMS resources, and finally adds clusters, servers and applications from the
 * matching server groups. Gathering deployments also runs a remote cp over the SSH session, so the
 * archive sits under its own name in the data/content store. The public mapping methods work on
 * ServiceDomain entities, which are not built here. They link applications to datasources and JMS
 * resources by running zipgrep on each archive over SSH, and they give every server the domain's
 * applications.
 */
package com.gardarex.servicediscovery.parser;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.Session;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.codehaus.plexus.util.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Each instance works against one remote installation. The SFTP channel reads host.xml, the SSH
 * session opens one exec channel per remote command, and servicePath locates both host.xml and the
 * content store; all three are held by reference and never opened or closed here.
 */
public class JbossParser {
	private static final Logger log = LoggerFactory.getLogger(JbossParser.class);
	/**
	 * Read only through getSftpChannel in parseHostXml.
	 */
	private ChannelSftp sftpChannel ;
	/**
	 * Exec channels for cp and zipgrep are opened from this session in collectDeployedApplications
	 * and in both mapping methods, so it must already be connected when those run.
	 */
	private Session sshSession ; 
	/**
	 * "host.xml" is appended directly to this value, so it needs a trailing separator. When it
	 * contains "domain/", the text up to and including that segment becomes the root of
	 * data/content/.
	 */
	private String servicePath ;
	
	/**
	 * Stores the references as given; nothing is connected or validated until a parse or mapping
	 * method uses them.
	 */
	public JbossParser(ChannelSftp sftpChannel ,Session sshSession ,String servicePath){
		this.sftpChannel = sftpChannel ;
		this.sshSession=sshSession ;
		this.servicePath=servicePath ;
	}
	
	/**
	 * Returns the remote host.xml with its lines joined together and no separators between them.
	 * On any read failure the stack trace is printed and whatever was read so far is returned,
	 * which may be an empty string. The later parse in processDocument then throws SAXException.
	 */
	public String parseHostXml() {

		StringBuilder hostBuilder =new StringBuilder();
		InputStream hostStream=null ;
		BufferedReader hostBufReader=null ;
		try {
				// The remote path is servicePath followed by "host.xml". For example,
				// "/opt/jboss/domain/configuration/" gives
				// "/opt/jboss/domain/configuration/host.xml". A null servicePath becomes the text
				// "null" through String.valueOf.
				hostStream=getSftpChannel().get(new StringBuilder(String.valueOf(servicePath)).append("host.xml").toString()) ;
				hostBufReader = new BufferedReader(new InputStreamReader(hostStream));
				String inLine = null;
			
				// readLine strips the line terminators, so the returned text holds no newlines.
				while((inLine=hostBufReader.readLine())!= null){
					hostBuilder.append(inLine);
				}
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		finally{
			// Close failures are logged rather than thrown, so the method still returns the text
			// already read.
			try{
				if(hostBufReader!=null)
					hostBufReader.close();
				if(hostStream!=null)
					hostStream.close();
			}
			catch(IOException ex){
				log.error(new StringBuilder("host.xml closing failed. ").append(ex).toString());
			}
		}
		return hostBuilder.toString() ;
	}
	
	/**
	 * Entry point for a discovery run. The XML is the domain configuration, and parse errors
	 * propagate to the caller. The result is the list of full/full-ha profile VOs, which is empty
	 * but not null when neither profile exists, because createDocumentWithXmlString either returns
	 * a Document or throws.
	 */
	public List<ServiceDomainVO> processDocument(String xmlString)throws IOException, ParserConfigurationException, SAXException{

		Document domainRegDoc=createDocumentWithXmlString(xmlString);
		Document hostDoc=null ;
		List<ServiceDomainVO> serviceDomainVoList=null ;
		// Stays null when no "full" socket group declares an http port. collectServerInfo then
		// stores null as each server's listen port.
		String defaultHttpPort=null ;
		
		if(domainRegDoc!=null){
			log.info(new StringBuilder("***********  Root element: ").append(domainRegDoc.getDocumentElement().getNodeName()).append("  **************").toString( ));
			
			//Collect Profile with its Server-Groups 
			final MultiMap collectedProfileServerGroups=collectProfileServerGroups(domainRegDoc);
			log.info(new StringBuilder("collectedProfileServerGroups ").append(collectedProfileServerGroups).toString());
			
			//Collect Default Listen port. 
			defaultHttpPort=collectHttpPort(domainRegDoc);
			
			//Collect deployed Applications
			final Map<String,String> collectedDeployedApps=collectDeployedApplications(domainRegDoc);
			// collectDeployedApplications, called just above, has already run one remote cp per
			// non-jar deployment. The map's values are the remote archive paths that
			// collectApplicationsInfo copies into the VOs.
			log.info(new StringBuilder("collectedDeployedApps ").append(collectedDeployedApps).toString());
			
			//Collect all available Profiles
			serviceDomainVoList=collectProfiles(domainRegDoc);	
			
			// collectProfiles never returns null, so host.xml is always fetched and parsed once
			// here, even when the list is empty. The same Document is then shared by every
			// collectServerInfo call.
			if(serviceDomainVoList!=null){
				
				log.info(new StringBuilder("serviceDomainVoList.size() ").append(serviceDomainVoList.size()).toString());
				String parsedHostData=parseHostXml();
				List<HashMap<String, List<String>>> profileServerGroupList=null;
				hostDoc=createDocumentWithXmlString(parsedHostData);
				for(ServiceDomainVO serviceDomainVo :serviceDomainVoList) {
					
					log.info(new StringBuilder("serviceDomainVo.getDomainName() ::").append(serviceDomainVo.getDomainName()).toString());
					// Domain names were set to profile names in collectProfiles, so this matches
					// server-group "profile" attributes. A full or full-ha profile with no server
					// group gets no clusters, servers or applications added.
					if(collectedProfileServerGroups.containsKey(serviceDomainVo.getDomainName())){
						log.info(new StringBuilder("if condition ::").append(serviceDomainVo.getDomainName()).toString());
						// MultiValueMap.get returns the collection of every value put under the
						// key, one single-entry map per server group, so the cast to a list of
						// maps holds.
						profileServerGroupList=(List<HashMap<String, List<String>>> )collectedProfileServerGroups.get(serviceDomainVo.getDomainName());
						log.info(new StringBuilder("profileServerGroupList.size() ").append(profileServerGroupList.size()).toString());
						// Example: profile "full-ha" used by groups "main" and "other" yields two
						// maps, so collectServerInfo and collectApplicationsInfo each run twice
						// and add to the same VO lists.
						for(Map<String,List<String>> profileServerGroup :profileServerGroupList){
							// Each map was built with exactly one entry: the server-group name
							// mapped to its non-jar deployment names.
							for (Map.Entry<String,List<String>> item : profileServerGroup.entrySet()) {
									log.info(new StringBuilder("profileServerGroup key ").append(item.getKey()).toString());
									//Collect servers information. 
									collectServerInfo(hostDoc,serviceDomainVo,item.getKey(),defaultHttpPort) ;
									
									//Collect Application Information
									collectApplicationsInfo(serviceDomainVo,item.getValue(),collectedDeployedApps) ;
								}
						}
					}
				}
			}
		}
		return serviceDomainVoList;
	}

	//collectHttpPort
	private String collectHttpPort(Document document) {
		// Finds the http port of the first socket-binding-group, in document order, whose name
		// contains "full" and whose http binding gives a non-empty port. Only the first
		// socket-binding-groups element is searched, and null is returned when no group qualifies.
		String socketGroupName=null ;
		String httpPort=null ;
		String socketBindingName=null ;
		String socketBindingPort=null ;
		
		NodeList socketGroupsNodeList = document.getElementsByTagName("socket-binding-groups");
		if (socketGroupsNodeList != null && socketGroupsNodeList.getLength()> 0){	
			
			// Read Socket Groups information
			Node socketGroupsNode = socketGroupsNodeList.item(0);
			
			if (socketGroupsNode != null && socketGroupsNode.getNodeType() == Node.ELEMENT_NODE){
				Element socketGroupsNodeElement  =((Element) socketGroupsNode); 
				NodeList socketGroupNodeList = socketGroupsNodeElement.getElementsByTagName("socket-binding-group");
				
				if(socketGroupNodeList != null && socketGroupNodeList.getLength() > 0){
					
					for ( int i = 0; i < socketGroupNodeList.getLength(); i++ ) {		
						Node socketGroupNode = socketGroupNodeList.item(i);
						
						if (socketGroupNode != null && socketGroupNode.getNodeType() == Node.ELEMENT_NODE){
							Element socketGroupElement = (Element)socketGroupNode ;
							// DOM getAttribute returns "" for an absent attribute, so unnamed
							// groups fail the isNotEmpty check and are skipped.
							socketGroupName =socketGroupElement.getAttribute("name") ;
							
							// ignore empty node name
							if(StringUtils.isNotEmpty(socketGroupName)){
								// Collect Http Port for full-profile
								if(socketGroupName.indexOf("full")!=-1){
									// This is a substring test, so both "full-sockets" and
									// "full-ha-sockets" qualify. Whichever appears first with a
									// usable port wins.
									NodeList socketBindingNodeList = socketGroupElement.getElementsByTagName("socket-binding");
									
									if(socketBindingNodeList != null && socketBindingNodeList.getLength() > 0){
										
										for (int j = 0; j < socketBindingNodeList.getLength(); j++ ) {	
											Node socketBindingNode = socketBindingNodeList.item(j);
											
											if (socketBindingNode != null && socketBindingNode.getNodeType() == Node.ELEMENT_NODE){
												Element socketBindingNodeElement = (Element)socketBindingNode ;
												socketBindingName=socketBindingNodeElement.getAttribute("name") ;
												
												// ignore empty node name
												if(StringUtils.isNotEmpty(socketBindingName) && socketBindingName.equals("http")){
													socketBindingPort=socketBindingNodeElement.getAttribute("port") ;
													
													// ignore if port information is empty
													if(StringUtils.isNotEmpty(socketBindingPort)){
														// A property expression with a default, such as
														// "${jboss.http.port:8080}", gives "8080", taken from
														// after the colon up to but not including the closing
														// brace. A plain port such as "8080" is taken whole.
														httpPort=socketBindingPort.substring(socketBindingPort.indexOf(":")+1, socketBindingPort.length()-(socketBindingPort.endsWith("}")?1:0));
														log.info(new StringBuilder("httpPort ::").append(httpPort).toString());
														// Stops at the first http binding with a non-empty
														// port; later bindings of the group are not read.
														break;
													}
												}
											}
										}
									}
								}

								// An expression with nothing after the colon, such as "${x:}",
								// leaves httpPort empty, so the search moves on to the next group.
								if(StringUtils.isNotEmpty(httpPort)){
									break;								
								}
								else {
									continue ;
								}
							}
						}//End if 
					} //End for 				
				}
			}
		}
		// The string is passed unchanged to collectServerInfo and parsed there as an integer only
		// when a port offset is present.
		return httpPort ;	
	}  //end collectHttpPort

	
	/**
	 * Adds one ServiceApplicationVO for each server-group deployment that also appears among the
	 * domain-level deployments. The name comes from the deployment, the path is the copied archive
	 * path, and the module type is the extension including its dot, for example "shop.war" gives
	 * ".war".
	 */
	private void collectApplicationsInfo(ServiceDomainVO serviceDomainVo, List<String> profileAppList, Map<String,String> collectedDeployedAppsMap){
		
		// The existing list is reused so that the server groups of one profile add to it, each
		// deployment once.
		List<ServiceApplicationVO> serviceApplicationVoList=serviceDomainVo.getApplications()!=null ? serviceDomainVo.getApplications() : new ArrayList<ServiceApplicationVO>();
		ServiceApplicationVO serviceApplicationVo=null ;
		
		// With an empty group list or a null map, the VO's applications are not set at all and
		// keep whatever they held before.
		if(CollectionUtils.isNotEmpty(profileAppList) && collectedDeployedAppsMap!=null){
			for(String applicationName : profileAppList){
				// Example: groups "main" and "other" both deploy "shop.war". The first call adds
				// it, and the second finds the name already present and skips it.
				if(collectedDeployedAppsMap.containsKey(applicationName) && serviceApplicationVoList.stream().noneMatch(app -> applicationName.equals(app.getApplicationName()))){
					serviceApplicationVo=new ServiceApplicationVO() ;
					serviceApplicationVo.setApplicationName(applicationName);
					serviceApplicationVo.setApplicationPath(collectedDeployedAppsMap.get(applicationName));
					// Names in profileAppList always contain a dot, because
					// collectProfileServerGroups drops the others; the check still guards direct
					// callers.
					if(applicationName.lastIndexOf(".")!=-1)
						serviceApplicationVo.setModuleType(applicationName.substring(applicationName.lastIndexOf(".")));
					// Target servers are left unset here; the VO carries no server link.
					serviceApplicationVo.setTargetServers(null);
					serviceApplicationVoList.add(serviceApplicationVo) ;
				}
			}
			serviceDomainVo.setApplications(serviceApplicationVoList) ;
		}
	}
	
	/**
	 * Handles one server group. It first appends a cluster named after the group, then scans the
	 * first servers element of the host.xml Document. For each server whose group attribute equals
	 * serverGroup, it adds a ServiceServerVO with a computed listen port. The domain VO's existing
	 * server and cluster lists are extended, so calls for several groups accumulate.
	 */
	private void collectServerInfo(Document document, ServiceDomainVO serviceDomainVo, String serverGroup, String defaultHttpPort) {
	
		String serverGroupName=null ;
		ServiceServerVO serviceServerVo=null; 
		List<ServiceServerVO> serviceServerVoList=null ;
		ServiceClusterVO serviceClusterVo=null ;
		List<ServiceClusterVO> serviceClusterVoList=null; 
		String portOffset=null;
		
		NodeList serversNodeList = document.getElementsByTagName("servers");
		if (serversNodeList != null && serversNodeList.getLength()> 0){	
			
			// Read servers information
			Node serversNode = serversNodeList.item(0);
			if (serversNode != null && serversNode.getNodeType() == Node.ELEMENT_NODE){
				
				Element serversNodeElement  =((Element) serversNode); 
				NodeList serverNodeList = serversNodeElement.getElementsByTagName("server");
				// The existing lists are reused, so a profile with two groups ends with both
				// groups' clusters and servers in one list.
				if(serviceDomainVo.getServers()!=null){
					serviceServerVoList=serviceDomainVo.getServers() ;
				}
				else
					serviceServerVoList=new ArrayList<ServiceServerVO>() ;
				
				if(serviceDomainVo.getClusters() !=null ){
					serviceClusterVoList=serviceDomainVo.getClusters() ;
				}
				else {
					serviceClusterVoList=new ArrayList<ServiceClusterVO>() ;
				}
				// The cluster is added before any server is matched, so a group with no server in
				// host.xml still appears as a cluster.
				serviceClusterVo=new ServiceClusterVO() ;
				serviceClusterVo.setClusterName(serverGroup);
				serviceClusterVoList.add(serviceClusterVo) ;
				serviceDomainVo.setClusters(serviceClusterVoList) ;
				
				for ( int i = 0; i < serverNodeList.getLength(); i++ ) {		
					Node serverNode = serverNodeList.item(i);
					
					if (serverNode != null && serverNode.getNodeType() == Node.ELEMENT_NODE){
						
						Element serverElement = (Element)serverNode ;
						serverGroupName=serverElement.getAttribute("group") ;
						
						// The isNotEmpty check keeps an unnamed group, whose key is "", from
						// matching servers that have no group attribute.
						if(StringUtils.isNotEmpty(serverGroupName) && serverGroup.equals(serverGroupName)){
							serviceServerVo=new ServiceServerVO() ;
							serviceServerVo.setServerName(serverElement.getAttribute("name"));
							System.out.println(new StringBuilder("serviceServerVo.getServerName() :").append(serviceServerVo.getServerName()).toString());
							// Only the first socket-bindings element under the server is read for
							// its port-offset.
							NodeList serverSocketBindingNodeList=serverElement.getElementsByTagName("socket-bindings") ;
								 	
							if(serverSocketBindingNodeList !=null && serverSocketBindingNodeList.getLength()>0){
								Node serverSocketBindingNode = serverSocketBindingNodeList.item(0) ;
								if (serverSocketBindingNode != null && serverSocketBindingNode.getNodeType() == Node.ELEMENT_NODE){
									final Element serverSocketBindingElement =((Element) serverSocketBindingNode);
									// An absent port-offset attribute gives "", which selects the
									// plain default port below.
									portOffset=serverSocketBindingElement.getAttribute("port-offset") ;
								}
							}
							else {
								portOffset=null;
							}
							
							 // Example: default "8080" and offset "150" give "8230". A non-numeric
							 // value in either makes Integer.parseInt throw NumberFormatException,
							 // which is not caught here and leaves processDocument.
							 if(StringUtils.isNotEmpty(portOffset) && StringUtils.isNotEmpty(defaultHttpPort)){
								 serviceServerVo.setListenPort(String.valueOf(Integer.parseInt(defaultHttpPort)+Integer.parseInt(portOffset)));
							 }
							 else {
								 // Used when there is no offset or no default port, so the stored
								 // port may be null.
								 serviceServerVo.setListenPort(defaultHttpPort);
							 }
							 System.out.println(new StringBuilder("serviceServerVo.getListenPort() :").append(serviceServerVo.getListenPort()).toString());
							 // The stored group name is the same as serverGroup, given the
							 // equality check above.
							 serviceServerVo.setServerCluter(serverGroupName);
							 log.info(new StringBuilder("serviceServerVo.getServerCluter() :").append(serviceServerVo.getServerCluter()).toString());
							 serviceServerVoList.add(serviceServerVo);									
						}
					}
				}
			}
			
		}
		serviceDomainVo.setServers(serviceServerVoList);
		
	}

	
	//collectProfileServerGroups 
	private MultiMap collectProfileServerGroups(Document document) {
		
		// Builds a map from profile name to single-entry maps of {server-group name: non-jar
		// deployment names}. MultiValueMap keeps each put as a separate value under the key.
		// Example: groups "main" (profile full, deploys shop.war and lib.jar) and "other" (profile
		// full, no deployments) give "full" -> [{main=[shop.war]}, {other=[]}].
		MultiMap profileServerGroupsMap =new MultiValueMap();
		String profileName=null ;
		String clusterName =null ;
		
		NodeList serverGroupsNodeList = document.getElementsByTagName("server-groups");
		if (serverGroupsNodeList != null && serverGroupsNodeList.getLength()> 0){	
			
			Node serverGroupsNode = serverGroupsNodeList.item(0);
			if (serverGroupsNode != null && serverGroupsNode.getNodeType() == Node.ELEMENT_NODE){
				Element serverGroupsElement = (Element)serverGroupsNode ;
				// Only server-group elements inside the first server-groups element are read.
				NodeList serverGroupNodeList = serverGroupsElement.getElementsByTagName("server-group");
			
				Map<String,List<String>> clusterMap=null  ;
				String deploymentApplicationName=null ;
				List<String> deployedApplicationList =null;
				
				for ( int i = 0; i < serverGroupNodeList.getLength(); i++ ) {		
					Node serverGroupNode = serverGroupNodeList.item(i);
					
					if (serverGroupNode != null && serverGroupNode.getNodeType() == Node.ELEMENT_NODE){
							  
						 // Collect each server group information
						Element serverGroupElement = (Element)serverGroupNode ;
						clusterName=serverGroupElement.getAttribute("name");
						// A group without a profile attribute is filed under the key "" and never
						// matches a profile name in processDocument.
						profileName=serverGroupElement.getAttribute("profile");  
						// A fresh map and list for each group keeps groups from sharing deployment
						// lists.
						clusterMap=new HashMap<String,List<String>>() ;
						deployedApplicationList=new ArrayList<String>() ;
						
						
						// getElementsByTagName searches descendants, and only the first
						// deployments element of the group is used.
						NodeList serverGroupsDeploysNodeList = serverGroupElement.getElementsByTagName("deployments");
						if (serverGroupsDeploysNodeList != null && serverGroupsDeploysNodeList.getLength()> 0){	
							
							Node serverGroupsDeploysNode = serverGroupsDeploysNodeList.item(0);
							if (serverGroupsDeploysNode != null && serverGroupsDeploysNode.getNodeType() == Node.ELEMENT_NODE) {
								
								Element serverGroupsDeploysElement = (Element)serverGroupsDeploysNode ;
								NodeList serverGroupDeployNodeList = serverGroupsDeploysElement.getElementsByTagName("deployment");
								
								for ( int j = 0; j < serverGroupDeployNodeList.getLength(); j++ ) {		
									Node serverGroupDeployNode = serverGroupDeployNodeList.item(j);
									
									if (serverGroupDeployNode != null && serverGroupDeployNode.getNodeType() == Node.ELEMENT_NODE){
											  
										 // Collect each deployment of the server group, skipping jar modules
										Element serverGroupDeployElement = (Element) serverGroupDeployNode ;
										deploymentApplicationName=serverGroupDeployElement.getAttribute("name") ;

										// Names without a dot are skipped, and the extension test
										// is case-sensitive. For example, "shop.war" is kept,
										// "lib.jar" and "README" are dropped, and "LIB.JAR" is
										// kept.
										if (StringUtils.isNotEmpty(deploymentApplicationName) && deploymentApplicationName.lastIndexOf(".")>-1){
											if(!"jar".equals(deploymentApplicationName.substring(deploymentApplicationName.lastIndexOf(".")+1))){
												deployedApplicationList.add(deploymentApplicationName);
											}
										}
									}
								}
							}
						}
						// Put even when the list is empty, so a group without deployments still
						// becomes a cluster and still has its servers collected.
						clusterMap.put(clusterName, deployedApplicationList);
						profileServerGroupsMap.put(profileName, clusterMap);
					}
				}
				// Both returns hand back the same map, which is empty when there is no
				// server-groups element.
				return profileServerGroupsMap ;
			}
		}
		return profileServerGroupsMap;
	}


	
	//collectDeployedApplications
	private Map<String,String> collectDeployedApplications(Document document) {
		
		// Reads deployments from the first deployments element in document order, skipping jar and
		// extensionless names. For each one it runs a remote "cp content <name>" in that
		// deployment's content directory, and it maps the name to the resulting archive path. Any
		// exception is logged, and the entries gathered so far are returned.
		Map<String,String> deployedAppsMap =new HashMap<String,String>();
		String deploymentApplicationName=null ;
		String deploymentApplicationPath=null ;
		
		ChannelExec mappingExecuteChanel=null;            
	 	InputStream mappingInStream=null ;

	 	try{
			NodeList deploysNodeList = document.getElementsByTagName("deployments");
			if (deploysNodeList != null && deploysNodeList.getLength()> 0){	
				
				Node deploysNode = deploysNodeList.item(0);
				if (deploysNode != null && deploysNode.getNodeType() == Node.ELEMENT_NODE){
					
					Element deploysElement = (Element)deploysNode ;
					NodeList deployNodeList = deploysElement.getElementsByTagName("deployment");							
					for ( int j = 0; j < deployNodeList.getLength(); j++ ) {		
						Node deployNode = deployNodeList.item(j);
						
						if (deployNode != null && deployNode.getNodeType() == Node.ELEMENT_NODE){
								  
							// Collect deployed application information
							Element deployElement = (Element) deployNode ;
							deploymentApplicationName=deployElement.getAttribute("name") ;

							if (StringUtils.isNotEmpty(deploymentApplicationName) && deploymentApplicationName.lastIndexOf(".")>-1){
								if(!"jar".equals(deploymentApplicationName.substring(deploymentApplicationName.lastIndexOf(".")+1))){
									
									// Reset for each deployment, so a deployment without a content
									// sha1 does not inherit the previous deployment's directory.
									deploymentApplicationPath=null ;
									NodeList deployContentNodeList = deployElement.getElementsByTagName("content");
									//get Attribute value
									if (deployContentNodeList != null && deployContentNodeList.getLength()> 0){	
										
										Node deployContentNode = deployContentNodeList.item(0);
										if (deployContentNode != null && deployContentNode.getNodeType() == Node.ELEMENT_NODE) {
											
											Element deployContentElement = (Element)deployContentNode ;
											deploymentApplicationPath=deployContentElement.getAttribute("sha1") ;
										}
									}
									if(StringUtils.isNotEmpty(deploymentApplicationPath)){
										// The content store splits the hash after two characters.
										// Example: sha1 "ab12cd" becomes "ab/12cd/". A hash
										// shorter than two characters makes substring throw, and
										// the catch below then returns the partial map.
										deploymentApplicationPath=new StringBuilder(deploymentApplicationPath.substring(0,2)).append("/").append(deploymentApplicationPath.substring(2)).append("/").toString() ;
										// Example: servicePath "/opt/jboss/domain/configuration/"
										// gives "/opt/jboss/domain/data/content/ab/12cd/". Without
										// "domain/" the path stays relative to the remote shell's
										// starting directory.
										if(servicePath.indexOf("domain/")!=-1)
											deploymentApplicationPath=new StringBuilder(servicePath.substring(0,servicePath.indexOf("domain/")+7)).append("data/content/").append(deploymentApplicationPath).toString();
									}
						
								    // A new exec channel is opened for each deployment and
								    // disconnected once the command's output has ended.
								    mappingExecuteChanel=(ChannelExec)getSshSession().openChannel("exec");
								    log.info(new StringBuilder("*******  LINUX_COPY_COMMAND :  ******").append(String.format("%s %s %s %s %s %s", "cd",shellQuote(deploymentApplicationPath),"&&" , "cp", "content", shellQuote(deploymentApplicationName))).toString());
								    // The stream is taken before connect, so the command's output
								    // is captured from the start.
								    mappingInStream=mappingExecuteChanel.getInputStream() ;
						            // Example command: cd
						            // '/opt/jboss/domain/data/content/ab/12cd/' && cp content
						            // 'shop.war'. Both values are quoted with shellQuote.
						            mappingExecuteChanel.setCommand(String.format("%s %s %s %s %s %s", "cd",shellQuote(deploymentApplicationPath),"&&" , "cp", "content", shellQuote(deploymentApplicationName)));
						            log.info("<<<<<< mappingExecuteChanel.setCommand >>>>>>>::::");          
						            mappingExecuteChanel.connect();
						            // Reading to the end waits for the copy to finish before the
						            // channel is released.
						            while(mappingInStream.read()!=-1){
						            }
						            mappingInStream.close();
						            mappingExecuteChanel.disconnect();
						            
									// Example value:
									// "/opt/jboss/domain/data/content/ab/12cd/shop.war". The
									// mapping methods later split such a path at its last "/" into
									// the directory to cd into and the file to zipgrep.
									deployedAppsMap.put(deploymentApplicationName, new StringBuilder(String.valueOf(deploymentApplicationPath)).append(deploymentApplicationName).toString());
								}
							}
						}
					}
					return deployedAppsMap;
				}
			}
	
	 	}
	 	catch(Exception ex){
	 		log.error(new StringBuilder("mappingJNDIWithApplications() failed. ").append(ex).toString());
	 		// Only the most recently opened channel is disconnected, which is the one in use when
	 		// the exception arose.
	 		if(mappingExecuteChanel!=null){
	 			mappingExecuteChanel.disconnect();
	 		}
	 	}
		return deployedAppsMap;
	}

	
	
	//collectProfiles
	private List<ServiceDomainVO> collectProfiles(Document document) {
		
		// Returns one VO for each profile named exactly "full" or "full-ha", each filled with its
		// datasources and JMS resources. All VOs share the domain version taken from the root
		// namespace, for example "urn:jboss:domain:1.7" gives "1.7".
		List<ServiceDomainVO> serviceDomainVoList=new ArrayList<ServiceDomainVO>();
		ServiceDomainVO serviceDomainVO=null;
		String domainVersion=null;
		String profileName=null ;
		
		
		String domainAttributeValue=null ;
	  	NodeList domainNodeList = document.getElementsByTagName("domain");
	  	if (domainNodeList != null && domainNodeList.getLength()> 0){	
	  		// The factory is not made namespace-aware, so xmlns is read as a plain attribute. A
	  		// domain element without it makes getNamedItem return null and this call throw
	  		// NullPointerException.
	  		domainAttributeValue=domainNodeList.item(0).getAttributes().getNamedItem("xmlns").getNodeValue();
	  		// Without a colon, the version stays null.
	  		if(StringUtils.isNotEmpty(domainAttributeValue) && domainAttributeValue.lastIndexOf(":")>-1)
	  			domainVersion=domainAttributeValue.substring(domainAttributeValue.lastIndexOf(":")+1);
	  		log.info(domainVersion);
	  	}
	  	
		// Profile elements are matched anywhere in the document, not only under the first profiles
		// element.
		NodeList profileNodeList = document.getElementsByTagName("profile");
		if(profileNodeList!=null){
			
			for ( int i = 0; i < profileNodeList.getLength(); i++ ) {		
				Node profileNode = profileNodeList.item(i);
				if (profileNode != null && profileNode.getNodeType() == Node.ELEMENT_NODE){  

					Element profileElement = (Element)profileNode ;
					profileName=profileElement.getAttribute("name");
					log.info(profileName);
					
			  		// Exact names only, so profiles such as "default" or "ha" produce no VO.
			  		if("full".equals(profileName) || "full-ha".equals(profileName))
			  		{
			  			serviceDomainVO=new ServiceDomainVO();
			  			serviceDomainVO.setDomainName(profileName);
			  			serviceDomainVO.setDomainVersion(domainVersion);
			  			// The config location is always the empty string for these VOs.
			  			serviceDomainVO.setDomainConfigLocation("");
			  			
			  			//collect datasources
						collectDataSources(profileNode,serviceDomainVO) ;
						
						//collect jms resources
						collectJmsResources(profileNode,serviceDomainVO) ;
						
						serviceDomainVoList.add(serviceDomainVO);
			   		}
				}
			}	
			return serviceDomainVoList ;
		}
		return serviceDomainVoList;
	}
	
	
	//collectDataSources
	private void collectDataSources(Node profileNode, ServiceDomainVO serviceDomainVo){

		// Replaces the VO's datasources with a new list built from the first datasources element
		// of the profile; the list is empty when there is none. The name comes from pool-name, and
		// the JDBC URL and driver come from the text of the first connection-url and driver
		// elements. Elements tagged "xa-datasource" do not match the exact tag "datasource".
		List<ServiceDatasourceVO> serviceDatasourceVoList= new ArrayList<ServiceDatasourceVO>() ;
		ServiceDatasourceVO serviceDatasourceVO =null  ;
		
  		if (profileNode != null && profileNode.getNodeType() == Node.ELEMENT_NODE){
  			
			Element profileElement = (Element)profileNode ;
			NodeList datasourcesNodeList = profileElement.getElementsByTagName("datasources");
			if (datasourcesNodeList != null && datasourcesNodeList.getLength()> 0){
				
				Node datasourcesNode = datasourcesNodeList.item(0);
				if (datasourcesNode != null && datasourcesNode.getNodeType() == Node.ELEMENT_NODE){

					Element datasourcesElement = (Element)datasourcesNode ;
					NodeList datasourceNodeList = datasourcesElement.getElementsByTagName("datasource");
					for ( int i = 0; i < datasourceNodeList.getLength(); i++ ) {				
						Node datasourceNode = datasourceNodeList.item(i);
							
						if (datasourceNode != null && datasourceNode.getNodeType() == Node.ELEMENT_NODE){
		
							Element datasourceElement = (Element)datasourceNode ;	
							serviceDatasourceVO=new ServiceDatasourceVO();
							serviceDatasourceVO.setDatasourceName(datasourceElement.getAttribute("pool-name"));
							//get Attribute value
							serviceDatasourceVO.setDatasourceJndiName(datasourceElement.getAttribute("jndi-name"));
							
							NodeList datasourceUrlNodeList=datasourceElement.getElementsByTagName("connection-url");	
							if (datasourceUrlNodeList != null && datasourceUrlNodeList.getLength()> 0){	
								Node datasourceUrlNode =datasourceUrlNodeList.item(0) ;
								if (datasourceUrlNode != null && datasourceUrlNode.getNodeType() == Node.ELEMENT_NODE){
									Element datasourceUrlElement =(Element)datasourceUrlNode;
									 // getTextContent returns the text exactly as written,
									 // including surrounding whitespace.
									 serviceDatasourceVO.setJdbcUrl(datasourceUrlElement.getTextContent());
								}
							}
							NodeList datasourceDriverNodeList=datasourceElement.getElementsByTagName("driver");
							if(datasourceDriverNodeList!=null && datasourceDriverNodeList.getLength()>0){
								
								Node datasourceDriverNode=datasourceDriverNodeList.item(0) ;
								if (datasourceDriverNode != null && datasourceDriverNode.getNodeType() == Node.ELEMENT_NODE){
									Element datasourceDriverElement =(Element)datasourceDriverNode;
									 serviceDatasourceVO.setDriverName(datasourceDriverElement.getTextContent());
								}
							}
							serviceDatasourceVoList.add(serviceDatasourceVO);
							
						}
					} 
				}				
			}
		}
  		serviceDomainVo.setDatasources(serviceDatasourceVoList);
	}
	
	//collectJmsresources
		private void collectJmsResources(Node profileNode, ServiceDomainVO serviceDomainVo){

			// Stores exactly one JMS resource named "jmsresource" per profile, holding every
			// jms-queue and jms-topic element found under it. Queues named ExpiryQueue or DLQ are
			// left out. Both kinds use the same JNDI rule: the first space-separated entry
			// containing "/jms/" is trimmed to the text after it, and otherwise the first entry is
			// used.
			List<ServiceJmsresourceVO> serviceJmsresourceVoList= new ArrayList<ServiceJmsresourceVO>() ;
		
			String jmsQueue=null ;
			String entries=null ;
			String queueJndiName=null ;
			String[] splitEntries=null ;
			
	  		if (profileNode != null && profileNode.getNodeType() == Node.ELEMENT_NODE){	
	  			
				Element profileElement = (Element)profileNode ;
				ServiceJmsresourceVO serviceJmsresourceVo =new ServiceJmsresourceVO();
				serviceJmsresourceVo.setJmsresourceName("jmsresource");
				log.info("jmsresource Name :jmsresource");
				
				List<ServiceJmsQueueVO> serviceJmsQueueVoList=new ArrayList<ServiceJmsQueueVO>();
				ServiceJmsQueueVO serviceJmsQueueVO=null ;
				NodeList jmsQueueNodeList = profileElement.getElementsByTagName("jms-queue");
				if (jmsQueueNodeList != null && jmsQueueNodeList.getLength()> 0){
										
					for ( int i = 0; i < jmsQueueNodeList.getLength(); i++ ) {				
						Node jmsQueueNode = jmsQueueNodeList.item(i);
							
						if (jmsQueueNode != null && jmsQueueNode.getNodeType() == Node.ELEMENT_NODE){
								
							Element jmsQueueElement = (Element)jmsQueueNode ;
							serviceJmsQueueVO =new ServiceJmsQueueVO();
							jmsQueue=jmsQueueElement.getAttribute("name");
							// Unnamed queues are dropped along with the two built-in ones.
							if(StringUtils.isNotEmpty(jmsQueue) && !jmsQueue.equals("ExpiryQueue") && !jmsQueue.equals("DLQ")){	 
								queueJndiName=null ;
								entries=jmsQueueElement.getAttribute("entries") ;		
								if(StringUtils.isNotEmpty(entries)){
										//search/jms/
										splitEntries=entries.split(" ");
										
										// Example: "java:/jms/queue/orders
										// java:jboss/exported/jms/queue/orders" gives
										// "queue/orders" from the first entry. "a/orders b/orders"
										// has no "/jms/" and gives "a/orders".
										if(splitEntries.length >1){
											for(String value : splitEntries){
												if(value.indexOf("/jms/")!=-1){
													// The offset 5 is the length of "/jms/", so only the
													// text after the marker is kept.
													queueJndiName=value.substring(value.indexOf("/jms/")+5);
													break ;
												}
												
											}
											if(queueJndiName==null){
												queueJndiName=splitEntries[0] ;
											}
										}
										else {
											// A single entry is used whole without trimming, so
											// "java:/jms/queue/orders" stays as written.
											queueJndiName=splitEntries[0] ;
										}																	
								}
								
								serviceJmsQueueVO.setJmsqueueName(jmsQueue);		
								log.info("Queue :" + jmsQueue);
								
								serviceJmsQueueVO.setJmsqueueJndiName(queueJndiName);
								log.info("Queue Jndi :" + queueJndiName);
								
								// A named queue without entries is still added, with a null JNDI
								// name.
								serviceJmsQueueVoList.add(serviceJmsQueueVO);
							}
						}
					}
				}	
				log.info("Queue list size(): " + serviceJmsQueueVoList.size());
				
				String jmsTopic=null ;
				String topicJndiName=null ;
				
				List<ServiceJmsTopicVO> serviceJmsTopicVoList=new ArrayList<ServiceJmsTopicVO>();
				ServiceJmsTopicVO serviceJmsTopicVo =null ;
				NodeList jmsTopicNodeList = profileElement.getElementsByTagName("jms-topic");
				if (jmsTopicNodeList != null && jmsTopicNodeList.getLength()> 0){
																
					for ( int i = 0; i < jmsTopicNodeList.getLength(); i++ ) {				
						Node jmsTopicNode = jmsTopicNodeList.item(i);
							
						if (jmsTopicNode != null && jmsTopicNode.getNodeType() == Node.ELEMENT_NODE){
								
							Element jmsTopicElement = (Element)jmsTopicNode ;
							serviceJmsTopicVo=new ServiceJmsTopicVO();
							jmsTopic=jmsTopicElement.getAttribute("name");
							// Unlike queues, no topic name is excluded apart from the empty one.
							if(StringUtils.isNotEmpty(jmsTopic)){
								topicJndiName=null ;
								entries=jmsTopicElement.getAttribute("entries") ;		
								if(StringUtils.isNotEmpty(entries)){
										//search/jms/
										splitEntries=entries.split(" ");
											
										// Same selection as for queues. Example:
										// "java:/jms/topic/news other" gives "topic/news".
										if(splitEntries.length >1){
											for(String value : splitEntries){
												if(value.indexOf("/jms/")!=-1){
													topicJndiName=value.substring(value.indexOf("/jms/")+5);
													break ;
												}
												
											}
											if(topicJndiName==null){
												topicJndiName=splitEntries[0] ;
											}
										}
										else {
											topicJndiName=splitEntries[0] ;
										}
								}
										
								serviceJmsTopicVo.setJmstopicName(jmsTopic);		
								log.info("topic :" + jmsTopic);
										
								serviceJmsTopicVo.setJmstopicJndiName(topicJndiName);
								log.info("topic Jndi :" + topicJndiName);
										
								// A named topic without entries is added with a null JNDI name.
								serviceJmsTopicVoList.add(serviceJmsTopicVo);
							}
						}
					}
				}
				log.info("topic list size(): " + serviceJmsTopicVoList.size());
				serviceJmsresourceVo.setJmsQueues(serviceJmsQueueVoList);
				serviceJmsresourceVo.setJmsTopicVoList(serviceJmsTopicVoList);
				serviceJmsresourceVoList.add(serviceJmsresourceVo);
			}

			// When profileNode is not an element, an empty list is stored instead.
			serviceDomainVo.setJmsresources(serviceJmsresourceVoList);
		}
	
		/**
		 * For every application path with a file part and every datasource with a JNDI name, runs
		 * zipgrep for that name inside the archive on the remote host. Any output means a match,
		 * and the datasource is then added to the application's datasource set. One exec channel
		 * is used per pair. An exception stops the remaining pairs but keeps the links already
		 * added.
		 */
		public void mappingDatasourcesWithApplication(ServiceDomain serviceDomain){
			
		 	ChannelExec mappingExecuteChanel=null;            
		 	InputStream mappingInStream=null ;
		 	BufferedReader mappingBufferReader =null ;
			InputStreamReader mappingStreamReader=null ;
			String mappingLine =null ;
			StringBuilder mappingBuilder=null ;
			String datasourceJndiName=null ;
			String applicationPath=null ;
			String directoryPath=null ;
			String appFile=null ;
			int index;
			
			List<ServiceApplication> serviceApplicationList=null;
			List<ServiceDatasource> serviceDatasourceList=null;
			Set<ServiceDatasource> applicationDatasourceSet=null ;

		try{
			 	log.info("*******  relationship mappingDatasourcesWithApplication ******************");
				serviceApplicationList=serviceDomain.getApplicationList() ;
				serviceDatasourceList=serviceDomain.getDataSourceList();
			
				log.info("**********************  DomainName ****************************");
				log.info(new StringBuilder("\t\t\t").append(serviceDomain.getDomainName()).toString());
				log.info("**********************  ********* ****************************");
				
				if(CollectionUtils.isNotEmpty(serviceApplicationList) && CollectionUtils.isNotEmpty(serviceDatasourceList)){		
					log.info(new StringBuilder("*******  serviceApplicationVoList.size() ******").append(serviceApplicationList.size()).toString());
					log.info(new StringBuilder("*******  serviceDatasourceVoList.size() ******").append(serviceDatasourceList.size()).toString());
							
					for(ServiceApplication serviceApplication : serviceApplicationList){
						applicationPath=serviceApplication.getApplicationPath() ;
						log.info(new StringBuilder("*******  applicationPath :  ******").append(applicationPath).toString());
						
						if(!StringUtils.isEmpty(applicationPath)){
							// A path with no "/" or ending in "/" has no file part and is skipped.
							// Example: "/opt/jboss/domain/data/content/ab/12cd/shop.war" gives
							// directory ".../ab/12cd/" and file "shop.war".
							if((index=applicationPath.lastIndexOf("/"))!=-1 && (applicationPath.length() > index+1)){
								directoryPath=applicationPath.substring(0, index+1);
								log.info(new StringBuilder("directoryPath :").append(directoryPath).toString());
								
								appFile=applicationPath.substring(index+1);
								log.info(new StringBuilder("appFile :").append(appFile).toString());
								
								for(ServiceDatasource serviceDatasource : serviceDatasourceList){
									datasourceJndiName =serviceDatasource.getDatasourceJndiName();
								    log.info(new StringBuilder("*******  datasourceJndiName :  ******").append(datasourceJndiName).toString());
								    
								    if(!StringUtils.isEmpty(datasourceJndiName)){								    	
								    	log.info(new StringBuilder("*******  LINUX_ZIPGREP_COMMAND :  ******").append(String.format("%s %s %s %s %s %s %s", "cd",shellQuote(directoryPath),"&&" , "zipgrep ", shellQuote(datasourceJndiName), shellQuote(appFile), "| head -n1")).toString());
								        mappingExecuteChanel=(ChannelExec)getSshSession().openChannel("exec");
								        mappingInStream=mappingExecuteChanel.getInputStream() ;
								        // zipgrep treats the JNDI name as a grep pattern, and "|
								        // head -n1" limits the output to the first matching line.
								        mappingExecuteChanel.setCommand(String.format("%s %s %s %s %s %s %s", "cd",shellQuote(directoryPath),"&&" , "zipgrep ", shellQuote(datasourceJndiName), shellQuote(appFile), "| head -n1"));  
								        log.info("<<<<<< mappingExecuteChanel.setCommand >>>>>>>::::");
								        mappingExecuteChanel.connect();
								        mappingStreamReader = new InputStreamReader(mappingInStream);
								        mappingBufferReader=new BufferedReader(mappingStreamReader);
								        mappingBuilder= new StringBuilder();
								        // Reading to end of stream waits for the remote command to
								        // finish before the result is judged.
								        while((mappingLine=mappingBufferReader.readLine())!=null){
								        		mappingBuilder.append(mappingLine) ;		        	
								        }
								
								        log.info(new StringBuilder("<<<<<< mappingBuilder.length >>>>>>>::::").append(mappingBuilder.length()).toString());
								        if(mappingBuilder.length()>0){
								        	log.info(new StringBuilder("<<<<<< mappingBuilder >>>>>>>::::").append(mappingBuilder.toString()).toString());
								        	applicationDatasourceSet=serviceApplication.getApplicationDatasources();
								        	// An existing non-empty set is extended in place. A
								        	// null or empty set is replaced by a new HashSet that
								        	// is stored on the entity. The set keeps one entry per
								        	// equal datasource.
								        	if(CollectionUtils.isNotEmpty(applicationDatasourceSet)){
								        		applicationDatasourceSet.add(serviceDatasource);
								        	}
								        	else {
								        		applicationDatasourceSet=new HashSet<ServiceDatasource>();
								        		applicationDatasourceSet.add(serviceDatasource);
								        		serviceApplication.setApplicationDatasources(applicationDatasourceSet);
								        	}
								        }
								        mappingBufferReader.close();
					            		mappingStreamReader.close();
					            		mappingInStream.close();
					            		mappingExecuteChanel.disconnect();
								    }
								}      
							}
						}
						
					} 
					// Channels are already disconnected inside the loop; this repeats the call for
					// the last one opened.
					if(mappingExecuteChanel!=null){
						mappingExecuteChanel.disconnect();
					}
				} 
		}
		catch(Exception ex){
			log.error(new StringBuilder("mappingJNDIWithApplications() failed. ").append(ex).toString());
			if(mappingExecuteChanel!=null){
				mappingExecuteChanel.disconnect();
			}
		}
	}
		
		/**
		 * Links an application to a JMS resource when its archive contains at least one of the
		 * resource's queue or topic JNDI names. A remote zipgrep runs per name until the first
		 * queue match, then per name until the first topic match. Only applications whose path has
		 * a file part after the last "/" are searched. An exception stops further work, but links
		 * already added remain.
		 */
		public void mappingJmsresourcesWithApplication(ServiceDomain serviceDomain){
		 	ChannelExec mappingExecuteChanel=null;            
		 	InputStream mappingInStream=null ;
		 	BufferedReader mappingBufferReader =null ;
			InputStreamReader mappingStreamReader=null ;
			String mappingLine =null ;
			StringBuilder mappingBuilder=null ;
			String queueJndiName=null ;
			String topicJndiName=null ;
			String applicationPath=null ;
			String directoryPath=null ;
			String appFile=null ;
			int index;
			
			List<ServiceApplication> serviceApplicationList=null;
			List<ServiceJmsresource> serviceJmsresourceList=null;
			Set<ServiceJmsresource> applicationJmsresourceSet=null ;
			List<ServiceJmsQueue> serviceJmsQueueList=null ;
			List<ServiceJmsTopic> serviceJmsTopicList=null;
			boolean isMapped=false ;

		try{
			 	log.info("*******  relationship mappingJmsresourcesWithApplication ************ ");
			 	serviceApplicationList=serviceDomain.getApplicationList() ;
				serviceJmsresourceList=serviceDomain.getJmsresourceList();
			
				log.info("**********************  DomainName ****************************");
				log.info(new StringBuilder("\t\t\t").append(serviceDomain.getDomainName()).toString());
				log.info("**********************  ********* ****************************");
				
				if(CollectionUtils.isNotEmpty(serviceApplicationList) && CollectionUtils.isNotEmpty(serviceJmsresourceList)){		
					
					log.info(new StringBuilder("*******  serviceApplicationList.size() ******").append(serviceApplicationList.size()).toString());
					log.info(new StringBuilder("*******  serviceJmsresourceList.size() ******").append(serviceJmsresourceList.size()).toString());
							
					for(ServiceApplication serviceApplication : serviceApplicationList){
						applicationPath=serviceApplication.getApplicationPath() ;
						log.info(new StringBuilder("*******  applicationPath :  ******").append(applicationPath).toString());
						if(!StringUtils.isEmpty(applicationPath)){
							if((index=applicationPath.lastIndexOf("/"))!=-1 && (applicationPath.length() > (index+1))){
								// where index+1 always lesser than length of application path
								
								directoryPath=applicationPath.substring(0, index+1);
								log.info(new StringBuilder("directoryPath :").append(directoryPath).toString());
								
								appFile=applicationPath.substring(index+1);
								log.info(new StringBuilder("appFile :").append(appFile).toString());
								
								for(ServiceJmsresource serviceJmsresource : serviceJmsresourceList){
								
									serviceJmsQueueList=serviceJmsresource.getJmsQueueList();
									// Reset for each resource, so a match in one resource does not
									// link the next.
									isMapped=false ;
								
									if(serviceJmsQueueList !=null){
										for(ServiceJmsQueue serviceJmsQueue : serviceJmsQueueList){
											queueJndiName=serviceJmsQueue.getJmsqueueJndiName();
											log.info(new StringBuilder("*******  queueJndiName :  ******").append(queueJndiName).toString());
											if(!StringUtils.isEmpty(queueJndiName)){
												
											    log.info(new StringBuilder("*******  LINUX_ZIPGREP_COMMAND :  ******").append(String.format("%s %s %s %s %s %s %s", "cd",shellQuote(directoryPath),"&&" , "zipgrep ", shellQuote(queueJndiName), shellQuote(appFile), "| head -n1")).toString());
											    mappingExecuteChanel=(ChannelExec)getSshSession().openChannel("exec");
											    mappingInStream=mappingExecuteChanel.getInputStream() ;
											    mappingExecuteChanel.setCommand(String.format("%s %s %s %s %s %s %s", "cd",shellQuote(directoryPath),"&&" , "zipgrep ", shellQuote(queueJndiName), shellQuote(appFile), "| head -n1"));  
											    log.info("<<<<<< mappingExecuteChanel.setCommand >>>>>>>::::");          
											    mappingExecuteChanel.connect();
											    mappingStreamReader = new InputStreamReader(mappingInStream);
											    mappingBufferReader=new BufferedReader(mappingStreamReader);
											    mappingBuilder= new StringBuilder();
	
											    while((mappingLine=mappingBufferReader.readLine())!=null){
											    	 mappingBuilder.append(mappingLine) ;
											    }
	
											  		
											    log.info(new StringBuilder("<<<<<< mappingBuilder.length >>>>>>>::::").append(mappingBuilder.length()).toString());
											    if(mappingBuilder.length()>0){
											    	log.info(new StringBuilder("<<<<<< mappingBuilder >>>>>>>::::").append(mappingBuilder.toString()).toString());
											    	isMapped=true;
											    	log.info(new StringBuilder("<<<<<< isMapped >>>>>>>::::").append(isMapped).toString());
											    	mappingBufferReader.close();
								            		mappingStreamReader.close();
								            		mappingInStream.close();
								            		mappingExecuteChanel.disconnect();
											    	// The first queue match ends the queue scan. The
											    	// topic scan below still runs, searching until its
											    	// own first match.
											    	break ;
							            	  	}
											    mappingBufferReader.close();
							            		mappingStreamReader.close();
							            		mappingInStream.close();
							            		mappingExecuteChanel.disconnect();
										  }
								      }
								   }
								   // Topics are searched whether or not a queue already matched.
								   serviceJmsTopicList=serviceJmsresource.getJmsTopicList(); 
								   if(serviceJmsTopicList != null){
									   for(ServiceJmsTopic serviceJmsTopic : serviceJmsTopicList){
											topicJndiName=serviceJmsTopic.getJmstopicJndiName();
											log.info(new StringBuilder("*******  topicJndiName :  ******").append(topicJndiName).toString());
											if(!StringUtils.isEmpty(topicJndiName)){
												
											    log.info(new StringBuilder("*******  LINUX_ZIPGREP_COMMAND :  ******").append(String.format("%s %s %s %s %s %s %s", "cd",shellQuote(directoryPath),"&&" , "zipgrep ", shellQuote(topicJndiName), shellQuote(appFile), "| head -n1")).toString());
											    mappingExecuteChanel=(ChannelExec)getSshSession().openChannel("exec");
											    mappingInStream=mappingExecuteChanel.getInputStream() ;
											    mappingExecuteChanel.setCommand(String.format("%s %s %s %s %s %s %s", "cd",shellQuote(directoryPath),"&&" , "zipgrep ", shellQuote(topicJndiName), shellQuote(appFile), "| head -n1"));  
											    log.info("<<<<<< mappingExecuteChanel.setCommand >>>>>>>::::");          
											    mappingExecuteChanel.connect();
											    mappingStreamReader = new InputStreamReader(mappingInStream);
											    mappingBufferReader=new BufferedReader(mappingStreamReader);
											    mappingBuilder= new StringBuilder();
	
											    while((mappingLine=mappingBufferReader.readLine())!=null){
											    	 mappingBuilder.append(mappingLine) ;
											    }
	
											  		
											    log.info(new StringBuilder("<<<<<< mappingBuilder.length >>>>>>>::::").append(mappingBuilder.length()).toString());
											    if(mappingBuilder.length()>0){
											    	log.info(new StringBuilder("<<<<<< mappingBuilder >>>>>>>::::").append(mappingBuilder.toString()).toString());
											    	isMapped=true;
											    	log.info(new StringBuilder("<<<<<< isMapped >>>>>>>::::").append(isMapped).toString());
											    	mappingBufferReader.close();
								            		mappingStreamReader.close();
								            		mappingInStream.close();
								            		mappingExecuteChanel.disconnect();
											    	break ;
							            	  	}
											    mappingBufferReader.close();
							            		mappingStreamReader.close();
							            		mappingInStream.close();
							            		mappingExecuteChanel.disconnect();
										  }
								      }								   
								   }
								   // Example: a resource with queue JNDI "queue/orders" found in
								   // shop.war is added once, even if its topics also match.
								   if(isMapped){
									   applicationJmsresourceSet=serviceApplication.getApplicationJmsresources() ;
									   // A null or empty set is replaced by a new HashSet stored
									   // on the application; otherwise the resource is added to
									   // the existing set.
									   if(CollectionUtils.isNotEmpty(applicationJmsresourceSet)){
										   applicationJmsresourceSet.add(serviceJmsresource) ;
									   }
									   else {
										   applicationJmsresourceSet=new HashSet<ServiceJmsresource>();
										   applicationJmsresourceSet.add(serviceJmsresource) ;
										   serviceApplication.setApplicationJmsresources(applicationJmsresourceSet);
									   }						   
								   } 
							}
						}
						
					}
					
				}
				    if(mappingExecuteChanel!=null){
			          	mappingExecuteChanel.disconnect();
			        }
				} 
		}
		catch(Exception ex){
			log.error(new StringBuilder("mappingJmsresourcesWithApplication() failed. ").append(ex).toString());
			if(mappingExecuteChanel!=null){
				mappingExecuteChanel.disconnect();
			}
		}
	}

		
	/**
	 * Gives every server of the domain one shared HashSet holding all domain applications. Because
	 * the set instance is shared, a change made through one server shows on all of them. Nothing
	 * happens when either list is null or empty, and exceptions are only logged.
	 */
	public void mappingApplicationsWithServers(ServiceDomain serviceDomain, ServiceDomainVO serviceDomainVo){
		//  Domain Applications 
	  	List<ServiceApplication> serviceApplicationList=null ;
	  	//  Servers on Domain.
	  	List<ServiceServer> serviceServerList=null ;
	  	Set<ServiceApplication>  serviceApplicationSet=null ;
	  	try{
	  		serviceApplicationList=serviceDomain.getApplicationList();
	  		serviceServerList=serviceDomain.getServerList();
	  		
		  	// Map all applications to servers.
		  	if(CollectionUtils.isNotEmpty(serviceApplicationList) && CollectionUtils.isNotEmpty(serviceServerList)){
		  		serviceApplicationSet=new HashSet<ServiceApplication>(serviceApplicationList);
		  		for(ServiceServer serviceServer : serviceServerList){
		  			serviceServer.setServerApplications(serviceApplicationSet);
		  		}
		  	}
	  	}
	  	catch(Exception ex){
	  		log.error(new StringBuilder("mappingApplicationsWithServers() failed. ").append(ex).toString());
	  	}
	  	return;
	}
		
	
	// Wraps a value in single quotes so the remote shell treats it literally
	private static String shellQuote(String value){
		// Each embedded quote is closed, escaped and reopened. Example: it's becomes 'it'\''s',
		// and null becomes 'null' through String.valueOf.
		return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
	}
	
	// createDocumentWithXmlString
	private Document createDocumentWithXmlString(String xmlString) throws ParserConfigurationException, SAXException, IOException{
		
		// Each call builds a new factory and parser, so no parser state is shared between the
		// domain and host documents.
		InputSource inputSource = new InputSource(new StringReader(xmlString));
		// Create Local Xml Document.
	 	DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
	 	// Reject DOCTYPE declarations to prevent external entity resolution
	 	docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	 	// With XInclude off and entity references left unexpanded, the parse reads only the given
	 	// string.
	 	docBuilderFactory.setXIncludeAware(false);
	 	docBuilderFactory.setExpandEntityReferences(false);
		DocumentBuilder docBuilder;
		Document doc;
		
		docBuilder = docBuilderFactory.newDocumentBuilder();
		// Throws SAXException for malformed or empty input, for example an empty host.xml read.
		// Normalization afterwards merges adjacent text nodes.
		doc = docBuilder.parse(inputSource);
		// optional, but recommended
		doc.getDocumentElement().normalize();
		return doc;
	}

	public ChannelSftp getSftpChannel() {
		return sftpChannel;
	}

	/**
	 * Replacing the channel affects only later parseHostXml calls.
	 */
	public void setSftpChannel(ChannelSftp sftpChannel) {
		this.sftpChannel = sftpChannel;
	}

	public Session getSshSession() {
		return sshSession;
	}

	/**
	 * Replacing the session affects only exec channels opened after the call.
	 */
	public void setSshSession(Session sshSession) {
		this.sshSession = sshSession;
	}

	public String getServicePath() {
		return servicePath;
	}

	/**
	 * Affects later host.xml reads and content paths built in collectDeployedApplications; VOs
	 * built earlier keep their paths.
	 */
	public void setServicePath(String servicePath) {
		this.servicePath = servicePath;
	}
}
