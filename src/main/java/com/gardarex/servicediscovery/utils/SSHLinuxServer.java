/*
 * Logs into a Linux host over SSH with a password, locates an application server's configuration
 * file (domain-registry.xml for Weblogic, domain.xml for Jboss, server.xml for Tomcat) by running
 * find commands, reads it over SFTP and hands its text to the matching parser.
 * processServiceDiscoveryRecord drives the whole path: getServerSession,
 * findConfigurationFilePath, parseConfigFile, the parser, a version lookup and, for Tomcat, an
 * application listing. The parsed value objects are turned into entity graphs by the populate
 * methods, the record's old child domains are removed and the new graph is persisted through the
 * injected services. For Weblogic and Jboss a second pass then maps relationships and persists
 * each domain again. One session is shared by every exec and SFTP channel in a run and is
 * disconnected in processServiceDiscoveryRecord's finally block.
 */
package com.gardarex.servicediscovery.utils;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.gardarex.servicediscovery.entity.ServiceApplication;
import com.gardarex.servicediscovery.entity.ServiceDatasource;
import com.gardarex.servicediscovery.entity.ServiceDiscovery;
import com.gardarex.servicediscovery.entity.ServiceDomain;
import com.gardarex.servicediscovery.entity.ServiceJmsQueue;
import com.gardarex.servicediscovery.entity.ServiceJmsTopic;
import com.gardarex.servicediscovery.entity.ServiceJmsresource;
import com.gardarex.servicediscovery.entity.ServiceServer;
import com.gardarex.servicediscovery.entity.ServiceTomcatApplication;
import com.gardarex.servicediscovery.entity.ServiceTomcatDomain;
import com.gardarex.servicediscovery.exception.SSHConnectionException;
import com.gardarex.servicediscovery.parser.JbossParser;
import com.gardarex.servicediscovery.parser.ParserConstants;
import com.gardarex.servicediscovery.parser.TomcatParser;
import com.gardarex.servicediscovery.parser.WeblogicParser;
import com.gardarex.servicediscovery.service.ServiceDiscoveryService;
import com.gardarex.servicediscovery.service.ServiceDomainService;
import com.gardarex.servicediscovery.service.ServiceTomcatDomainService;
import com.gardarex.servicediscovery.vo.ServiceApplicationVO;
import com.gardarex.servicediscovery.vo.ServiceDatasourceVO;
import com.gardarex.servicediscovery.vo.ServiceDiscoveryVO;
import com.gardarex.servicediscovery.vo.ServiceDomainVO;
import com.gardarex.servicediscovery.vo.ServiceJmsQueueVO;
import com.gardarex.servicediscovery.vo.ServiceJmsTopicVO;
import com.gardarex.servicediscovery.vo.ServiceJmsresourceVO;
import com.gardarex.servicediscovery.vo.ServiceServerVO;
import com.gardarex.servicediscovery.vo.TomcatServerVO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.codehaus.plexus.util.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Spring-managed singleton whose only fields are injected, so each call works on its own session
 * and channels rather than on shared state.
 */
@Component
public class SSHLinuxServer {

	private static final Logger log = LoggerFactory.getLogger(SSHLinuxServer.class);

	/**
	 * Every connection uses this port; callers cannot choose another.
	 */
	private static final int DEFAULT_PORT=22;
	/**
	 * Used to split the service path into segments and to rebuild absolute paths from relative
	 * find output.
	 */
	private static final String FORWARD_SLASH="/";

	@Autowired
	ServiceDiscoveryService serviceDiscoveryService ;

	@Autowired
	ServiceDomainService serviceDomainService ;

	@Autowired
	ServiceTomcatDomainService serviceTomcatDomainService ;

	/**
	 * Location of the known_hosts file given to JSch; with strict checking on, a host whose key is
	 * missing from this file or differs from it is refused at connect.
	 */
	@Value("${ssh.known-hosts}")
	String knownHosts ;

	/**
	 * Opens and connects a password-authenticated session on port 22, returning a connected
	 * session or throwing. It never returns null. Any JSchException, including a host-key
	 * rejection, is rewrapped as SSHConnectionException carrying the JSch message. The caller owns
	 * the session and must disconnect it.
	 */
	public Session getServerSession(String ipAddress, String userName, String password) throws SSHConnectionException {

		Session session  = null;
		try
        {
			JSch jsch = new JSch();
			// The host must be known: its key is checked against the known_hosts file.
			jsch.setKnownHosts(knownHosts);
            session = jsch.getSession(userName, ipAddress, DEFAULT_PORT );
            session.setPassword( password );
            // "yes" makes the connection fail for unknown or changed host keys instead of
            // accepting them.
            Hashtable<String, String> table = new Hashtable<String, String>();
            table.put("StrictHostKeyChecking", "yes");
            session.setConfig(table);
            log.info("Establishing SSH Connection...");
        	session.connect();
        	log.info("SSH Connection established.");
           }
           catch ( JSchException ex )
           {
        	   throw new SSHConnectionException("Unable to establish the SSH Connection. "+ ex.getMessage());
          }
		return session;
	}

	/**
	 * Finds the configuration file in up to three passes, each on its own exec channel of the
	 * given session. For Weblogic, the newest domain-registry.xml under the service path is tried
	 * first. Next, the first match under the service path is taken. If that prints nothing, the
	 * search restarts from the path's top-level directory. The first two passes return the found
	 * file path. The fallback returns a directory cut from the match and also writes it back into
	 * serviceDiscoveryVo as its service path. Every failure, including finding nothing, ends as
	 * SSHConnectionException.
	 */
	public String findConfigurationFilePath(Session sshSession, ServiceDiscoveryVO serviceDiscoveryVo, String serviceType) {

		String domainRegistryPath = null;
		ChannelExec executeChanel = null;
		InputStream execInStream = null;
		InputStreamReader execInReader = null;
		BufferedReader execReader = null;

		ChannelExec executeChanelUnix = null;
		InputStream execInStreamUnix = null;
		InputStreamReader execInReaderUnix = null;
		BufferedReader execReaderUnix = null;

		ChannelExec executeChanelRepeat = null;
		InputStream execInStreamRepeat = null;
		InputStreamReader execInReaderRepeat = null;
		BufferedReader execReaderRepeat = null;

		String servicePath = serviceDiscoveryVo.getServicePath();
		try {
	         //Setup Chanel and input streams
			executeChanel = (ChannelExec) sshSession.openChannel("exec");
		    execInStream = executeChanel.getInputStream();

			// Weblogic gets an extra first pass on a separate channel; the plain channel opened
			// above is only given a command if that pass finds nothing.
			if (serviceType.equals("Weblogic")) {

				executeChanelUnix = (ChannelExec) sshSession.openChannel("exec");
			    execInStreamUnix = executeChanelUnix.getInputStream();

				 //Find the most recent domain-registry.xml under the given path.
				 executeChanelUnix.setCommand(String.format("%s %s %s \"%s\" %s", "find", shellQuote(servicePath),
						 "-name", "domain-registry.xml", "-print 2>/dev/null | xargs ls -ltrg | sed 's|.* ||' | tail -n1 " ));
				 // The pipeline lists every match with ls -ltrg, oldest first by modification
				 // time, uses sed to keep the text after the last space (the path), and lets tail
				 // keep the last and therefore newest line; find's errors are discarded.
				 executeChanelUnix.connect();
				 execInReaderUnix = new InputStreamReader(execInStreamUnix);
				 execReaderUnix = new BufferedReader(execInReaderUnix);
				 StringBuilder execBuilderUnix = new StringBuilder();
				 String execLineUnix = null;

				 // Lines are concatenated with no separator; tail -n1 leaves at most one line, so
				 // the builder holds a single path or nothing.
				 while ((execLineUnix = execReaderUnix.readLine()) != null) {
					 execBuilderUnix.append(execLineUnix);
				 }

				 log.info( "execBuilderUnix  {} ", execBuilderUnix);

				 //if builder found 
				 if (execBuilderUnix.length() > 0 && execBuilderUnix.indexOf("domain-registry.xml") != -1) {

					 domainRegistryPath = execBuilderUnix.toString();

				 }
				 if (StringUtils.isNotEmpty(domainRegistryPath)) {

					 log.info( "domainRegistryPath  {} ", domainRegistryPath);
					 return  domainRegistryPath;

				 }

				//Find domain-registry.xml under the given path.
				 executeChanel.setCommand(String.format("%s %s %s \"%s\" %s", "find", shellQuote(servicePath), "-name", "domain-registry.xml", "| head -n1" ));

			} else if (serviceType.equals("Jboss")) {

				//Find domain.xml under the given path.
				 executeChanel.setCommand(String.format("%s %s %s \"%s\" %s", "find", shellQuote(servicePath), "-name", "domain.xml", "| head -n1" ));

			} else if (serviceType.equals("Tomcat")) {

				//Find server.xml under the given path.
				 executeChanel.setCommand(String.format("%s %s %s \"%s\" %s", "find", shellQuote(servicePath), "-name", "server.xml", "| head -n1" ));
			}

			// Runs whichever single-match find was set above; head -n1 keeps the first match in
			// find's traversal order, not the newest.
			executeChanel.connect();
			execInReader = new InputStreamReader(execInStream);
			execReader = new BufferedReader(execInReader);
			StringBuilder execBuilder = new StringBuilder();
			String execLine = null;

			while ((execLine = execReader.readLine()) != null) {
				execBuilder.append(execLine);
			}
			log.info(" linux execBuilder  {} ", execBuilder);

			// Any output is accepted as the path without checking the file name; empty output
			// leads to the top-level-directory fallback.
			if (execBuilder.length() > 0) {

				domainRegistryPath = execBuilder.toString();
				return  domainRegistryPath;

			} else {

				// Example: "/opt/oracle/domains" loses its leading slash to become
				// "opt/oracle/domains", and the text before the next slash gives basePath "opt". A
				// path with no slash, such as "opt", leaves basePath empty and throws with the
				// path as message. Only the local copy of servicePath is changed here.
				String basePath = "";

					if (servicePath.indexOf(FORWARD_SLASH) != -1) {

						if (servicePath.indexOf(FORWARD_SLASH) == 0) {
							//remove first / symbol

							servicePath = servicePath.substring(servicePath.indexOf(FORWARD_SLASH)+1);
						}

					basePath = servicePath.substring(0, servicePath.indexOf(FORWARD_SLASH));
				}

				if (basePath == null || "".equals(basePath)) {

					throw new SSHConnectionException(servicePath);
				}

				// find is run with no start path, so it searches "." after the cd and prints
				// matches as relative "./..." paths, which the cutting below relies on.
				executeChanelRepeat = (ChannelExec) sshSession.openChannel("exec");
			    execInStreamRepeat = executeChanelRepeat.getInputStream();

			if (serviceType.equals("Weblogic")) {

					 log.info("*******  find  domain-registry.xml file path  with the given base path {} ******", basePath);
					 log.info("******* ex:  cd /opt && find -iname \"domain-registry.xml\" | head -n1");
				     //Execute "cd" to move into the base path and search there.
					 executeChanelRepeat.setCommand(String.format("%s %s %s %s %s \"%s\" %s", "cd", shellQuote(FORWARD_SLASH+basePath), "&&", "find",
							 "-name", "domain-registry.xml", "| head -n1"));

				} else if (serviceType.equals("Jboss")) {

					 log.info("*******  find  domain.xml file path  with the given base path {} ******", basePath);
					 log.info("******* ex:  cd /opt && find -iname \"domain.xml\" | head -n1");
				     //Execute "cd" to move into the base path and search there.
					 executeChanelRepeat.setCommand(String.format("%s %s %s %s %s \"%s\" %s", "cd", shellQuote(FORWARD_SLASH+basePath), "&&", "find",
							 "-name", "domain.xml", "| head -n1"));

				}  else if (serviceType.equals("Tomcat")) {

					 log.info("*******  find  domain.xml file path  with the given base path {} ******", basePath);
					 log.info("******* ex:  cd /var && find -iname \"server.xml\" | head -n1");
				     //Execute "cd" to move into the base path and search there.
					 executeChanelRepeat.setCommand(String.format("%s %s %s %s %s \"%s\" %s", "cd", shellQuote(FORWARD_SLASH+basePath), "&&", "find",
							 "-name", "server.xml", "| head -n1"));

				}

				executeChanelRepeat.connect();
		        execInReaderRepeat = new InputStreamReader(execInStreamRepeat);
		        execReaderRepeat = new BufferedReader(execInReaderRepeat);
		        StringBuilder execBuilderRepeat = new StringBuilder();
		        String execLineRepeat = null;

		        while ((execLineRepeat = execReaderRepeat.readLine()) != null) {
		        	execBuilderRepeat.append(execLineRepeat);
		        }

		        log.info( "*******  find  domain-registry file path ******");
		        log.info( " {} ", execBuilderRepeat);

				// Trace: after cd /opt, output "./oracle/domains/domain-registry.xml" is cut from
				// its first slash to before its last slash, giving "/oracle/domains" and the
				// result "/opt/oracle/domains". For Tomcat, "./tomcat/conf/server.xml" is cut
				// before "conf/", giving "/opt/tomcat/". Output with no slash leaves the result
				// null and the VO unchanged.
				if (execBuilderRepeat.length() > 0) {

						if (execBuilderRepeat.indexOf("/") != -1) {

							// The type is read from the VO here rather than from the parameter;
							// the caller shown passes the VO's own type, so the two agree.
							if (serviceDiscoveryVo.getServiceType().equals("Tomcat")) {
								if (execBuilderRepeat.indexOf("conf/") != -1) {
									domainRegistryPath = FORWARD_SLASH+basePath+execBuilderRepeat.substring(execBuilderRepeat.indexOf(FORWARD_SLASH), execBuilderRepeat.indexOf("conf/"));
								} else {
									domainRegistryPath = FORWARD_SLASH+basePath+execBuilderRepeat.substring(execBuilderRepeat.indexOf(FORWARD_SLASH), execBuilderRepeat.lastIndexOf(FORWARD_SLASH));
								}
							} else {
								domainRegistryPath = FORWARD_SLASH+basePath+execBuilderRepeat.substring(execBuilderRepeat.indexOf(FORWARD_SLASH), execBuilderRepeat.lastIndexOf(FORWARD_SLASH));
							}

							// Later steps that read the VO's path (the Jboss and Tomcat parsers
							// and the version lookups) then use this directory, while the entity
							// keeps the submitted path set earlier by the caller.
							serviceDiscoveryVo.setServicePath(domainRegistryPath);
					    }

					return  domainRegistryPath;

				} else {

					throw new SSHConnectionException(servicePath);
				}
			}
		} catch (Exception ex) {

			// SSHConnectionException thrown above for no match is caught here too, so its message
			// ends up after this prefix.
			throw new SSHConnectionException("domain registry file path not able to be identified at given service path "+ ex.getMessage());

		}  finally {

			// Closes all three channels' readers and streams, but not the session, which the
			// caller still uses. An IOException on one close skips the closes after it.
			try {
					if (execReader != null) {
						execReader.close();
					}

					if (execInReader != null) {
						execInReader.close();
					}
					if (execInStream != null) {
						execInStream.close();
					}
					if (executeChanel != null) {
						executeChanel.disconnect();
					}
					if (execReaderRepeat != null) {
						execReaderRepeat.close();
					}
					if (execInReaderRepeat != null) {
						execInReaderRepeat.close();
					}
					if (execInStreamRepeat != null) {
						execInStreamRepeat.close();
					}
					if (executeChanelRepeat != null) {
						executeChanelRepeat.disconnect();
					}

					if (execReaderUnix != null) {
						execReaderUnix.close();
					}
					if (execInReaderUnix != null) {
						execInReaderUnix.close();
					}
					if (execInStreamUnix != null) {
						execInStreamUnix.close();
					}
					if (executeChanelUnix != null) {
						executeChanelUnix.disconnect();
					}

			} catch (IOException ex) {

				log.error(" resorurce closing has been failed {}", ex);
			}
		}
	}


	/**
	 * Downloads the file over an already connected SFTP channel and returns its whole text. Line
	 * breaks are lost, because readLine drops them and nothing is appended between lines. No
	 * parsing happens here; the text goes to the parsers. An empty file gives "". Only the
	 * character count is logged. The channel stays open for the caller.
	 */
	public String parseConfigFile(ChannelSftp sftpChannel, String configFilePath) {

		StringBuilder strBuilder = new StringBuilder();
		InputStream sftpStream = null;
		BufferedReader sftpReader = null;

		try {
			  sftpStream = sftpChannel.get(configFilePath);
		      sftpReader = new BufferedReader(new InputStreamReader(sftpStream));
		      String inLine = null;

		      while ((inLine = sftpReader.readLine()) != null) {
		    	  strBuilder.append(inLine);
		      }
		      log.info("***********  config File content  start **************");
			  log.info(" {} characters read", strBuilder.length());
			  log.info("***********  config File content  end **************");
		} catch (Exception ex) {

			throw new SSHConnectionException("config File parsing failed."+ ex.getMessage());
		} finally {

			try {
			    	if (sftpReader != null) {
			    		sftpReader.close();
			    	}
			    	if (sftpStream != null) {
			    		sftpStream.close();
			    	}
				} catch (IOException ex) {

					log.error(" resorurce closing has been failed {}", ex);
				}
		}

		return strBuilder.toString();
	}

	/**
	 * Runs one discovery end to end on a single session: connect, locate the config file, read it
	 * over SFTP, parse it by service type, then rebuild and persist the entity graph. It returns
	 * the persisted record, or null when the parser yields nothing. Any failure is rethrown as
	 * SSHConnectionException. The SFTP channel and the session are always disconnected in finally.
	 */
	public ServiceDiscovery processServiceDiscoveryRecord(ServiceDiscoveryVO serviceDiscoveryVo, ServiceDiscovery serviceDiscovery) {

		ChannelSftp sftpChannel = null;
		Session session = null;
		ServiceDiscovery persistedServiceDiscovery = null;
		List<ServiceDomainVO> serviceDomainVoList = null;
		WeblogicParser weblogicParser = null;
		JbossParser jbossParser = null;
		TomcatParser tomcatParser = null;
		TomcatServerVO tomcatServerVo = null;

		try {
			log.info("started processing submitted ServiceDiscovery Record in the Linux server. ");

			session = getServerSession(serviceDiscoveryVo.getIpAddress(), serviceDiscoveryVo.getUserName(), serviceDiscoveryVo.getPassword());

			// if serverSession success then go for config file path search, otherwise log the failure
			if (session != null) {
				/**
				 * Find the config file path to parse the xml file:
				 * domain-registry.xml for Weblogic, domain.xml for Jboss, server.xml for Tomcat.
				 */
				String serviceType = serviceDiscoveryVo.getServiceType();

				// Set before the search, because findConfigurationFilePath may overwrite the VO's
				// path with the directory it found.
				serviceDiscovery.setServicePath(serviceDiscoveryVo.getServicePath());

				String configFilePath = findConfigurationFilePath(session, serviceDiscoveryVo, serviceType);

				log.info("SFTP Channel created for parsing xml file.");
				// The SFTP channel and the session are passed on to the parser as well, so both
				// must stay open until parsing and mapping finish.
				sftpChannel = (ChannelSftp) session.openChannel("sftp");
				sftpChannel.connect();

				String parsedConfigFile = parseConfigFile(sftpChannel, configFilePath);

				//Weblogic
				if (serviceType.equals("Weblogic")) {

					weblogicParser = new  WeblogicParser(sftpChannel, session);
					serviceDomainVoList = weblogicParser.processDocument(parsedConfigFile);


				}
				//Jboss
				else if (serviceType.equals("Jboss")) {

					jbossParser = new  JbossParser(sftpChannel, session, serviceDiscoveryVo.getServicePath());
					serviceDomainVoList = jbossParser.processDocument(parsedConfigFile);

				} //Tomcat
				else if (serviceType.equals("Tomcat")) {

					tomcatParser = new  TomcatParser(sftpChannel, session, serviceDiscoveryVo.getServicePath());
					tomcatServerVo = tomcatParser.processDocument(parsedConfigFile);
				}

 				// Existing child rows are removed before new ones are built, so a rerun replaces
 				// the previous domains instead of adding to them. Removal happens even when the
 				// parser returns nothing, in which case nothing is persisted and null is returned.
 				if (serviceType.equals("Tomcat")) {

 					if (serviceDiscovery.getServiceTomcatDomainList() != null && serviceDiscovery.getServiceTomcatDomainList().size() > 0) {
						serviceTomcatDomainService.removeServiceTomcatDomains(serviceDiscovery.getServiceTomcatDomainList());
					}

 					if (tomcatServerVo != null) {

 						// The version is read first so that populateTomcatData copies it into the
 						// domain entity; the same value is set on the discovery record below.
 						findTomcatVersion(session, serviceDiscoveryVo, tomcatServerVo);

						List<ServiceTomcatApplication> serviceTomcatApplicationList = findTomcatApplications(session, serviceDiscoveryVo, tomcatServerVo);

						List<ServiceTomcatDomain> serviceTomcatDomainList = populateTomcatData(tomcatServerVo, serviceTomcatApplicationList, serviceDiscovery);

						serviceDiscovery.setServiceTomcatDomainList(serviceTomcatDomainList);

						serviceDiscovery.setServiceVersion(tomcatServerVo.getTomcatVersion());

						// Tomcat records are persisted once, with no relationship pass like the
						// one Weblogic and Jboss get.
						persistedServiceDiscovery = this.serviceDiscoveryService.persistServiceDiscovery(serviceDiscovery);
 					}
 				} else {

					if (serviceDiscovery.getServiceDomainList() != null && serviceDiscovery.getServiceDomainList().size() > 0) {
						serviceDomainService.removeServiceDomains(serviceDiscovery.getServiceDomainList());
					}

					if (serviceDomainVoList != null) {

						serviceDiscoveryVo.setDomains(serviceDomainVoList);

						// findServiceVersion reads only the type and path from the VO and sets the
						// version on the entity only when one was found.
						findServiceVersion(session, serviceDiscoveryVo, serviceDiscovery);

						// The first persist saves the discovery with the domain graph built here.
						// The mapping pass then works on the persisted copy's domains and saves
						// each domain again.
						List<ServiceDomain> serviceDomainList = populateServiceDomain(serviceDomainVoList, serviceDiscovery);
						serviceDiscovery.setServiceDomainList(serviceDomainList);

						log.info("without relationship mapping perssiting the service discovery with domains information. ");
						log.info("  --------------------  ****  with out relationship beofore ServiceDiscovery Object ::{} ", serviceDiscovery);
						persistedServiceDiscovery = this.serviceDiscoveryService.persistServiceDiscovery(serviceDiscovery);
						log.info("  --------------------  ****  with out relationship after persisstedServiceDiscovery Object ::{} ", persistedServiceDiscovery);

						if (persistedServiceDiscovery != null) {

							// Only the Weblogic and Jboss parsers set the domain list, so any type
							// reaching this branch is one of those two.
							if (serviceType.equals("Weblogic")) {
								processRelationshipMapping(weblogicParser, persistedServiceDiscovery, serviceDomainVoList);
							} else {
								processRelationshipMappingForJboss(jbossParser, persistedServiceDiscovery, serviceDomainVoList);
							}
						}
					}
				}
				log.info("completed processing submitted ServiceDiscovery Record in the Linux server successfuly. ");
			} else {
				log.info("Failed processing submitted ServiceDiscovery Record in the Linux server. ");
			}
		}
		catch (Exception ex) {

			// Helper failures already wrapped as SSHConnectionException are wrapped once more, so
			// their messages follow this prefix.
			throw new SSHConnectionException("processing ServiceDiscovery failed."+ ex.getMessage());
		} finally {

			try {
				if (sftpChannel != null) {
						sftpChannel.disconnect();
						log.info("sftpChannel disconnection is Done!");
					}
				 if (session != null) {
					 		session.disconnect();
					 		log.info("session disconnection is Done!");
					 	}
			} catch (Exception ex) {

				log.error(" session disconnection has been failed {}", ex);
			}
		}
		return persistedServiceDiscovery;
	}

	/**
	 * Queries the installed server version and sets it on the entity only when one was parsed, so
	 * a failed lookup leaves the version unchanged. For Weblogic it runs weblogic.version from the
	 * server/lib directory. For Jboss it runs jboss-cli from the bin directory next to the path's
	 * "domain/" segment. Other types set no command.
	 */
	public void findServiceVersion(Session sshSession, ServiceDiscoveryVO serviceDiscoveryVo, ServiceDiscovery serviceDiscovery) {

		ChannelExec executeChanel = null;
		InputStream execInStream = null;
		InputStreamReader execInReader = null;
		BufferedReader execReader = null;

		String serviceVersion = null;
		String jbossServicePath = "";

		try {
	         //Setup Chanel and input streams
			executeChanel = (ChannelExec) sshSession.openChannel("exec");
		    execInStream =  executeChanel.getInputStream();

			if (serviceDiscoveryVo.getServiceType().equals("Weblogic")) {

				 //Execute "cd" into the server lib directory and print the weblogic version.
				 executeChanel.setCommand(String.format("%s %s %s %s", "cd", shellQuote(serviceDiscoveryVo.getServicePath()) + "*/server/lib", "&&", "java -cp weblogic.jar weblogic.version"));

			} else if (serviceDiscoveryVo.getServiceType().equals("Jboss")) {
					// Example: "/opt/jboss/domain/configuration" gives "/opt/jboss/bin/". A path
					// without "domain/" leaves this empty; shellQuote then returns "" and the
					// command becomes a bare cd, which moves to the remote user's home directory.
					if(serviceDiscoveryVo.getServicePath().indexOf("domain/") != -1) {
						jbossServicePath = serviceDiscoveryVo.getServicePath().substring(0, serviceDiscoveryVo.getServicePath().indexOf("domain/")) + "bin/";
					}
				 System.out.println("##########   Jboss version find command:  " + String.format("%s %s %s %s", "cd", shellQuote(jbossServicePath), "&&",
							 "./jboss-cli.sh --connect --command=:product-info | grep product-version | head -n1"));

				 //Execute "cd" into the bin directory and query the product version.
				executeChanel.setCommand(String.format("%s %s %s %s", "cd", shellQuote(jbossServicePath), "&&", "./jboss-cli.sh --connect --command=:product-info | grep product-version | head -n1"));
			}

			//object initialization
			executeChanel.connect();
			execInReader = new InputStreamReader(execInStream);
			execReader = new BufferedReader(execInReader);

			String execLine = null;
			String [] versionArray = null;
			String jbossVersionString = null;

			//weblogic
			if (serviceDiscoveryVo.getServiceType().equals("Weblogic")) {

				// The version is the third space-separated token of the first non-empty line that
				// has at least three tokens.
				while ((execLine = execReader.readLine()) != null) {
					if (StringUtils.isNotEmpty(execLine)) {
						versionArray = execLine.split(" ");
						if (versionArray != null && versionArray.length > 2) {
							serviceVersion = versionArray[2];
							break;
						}
					}
				}
			} // jboss
			else if (serviceDiscoveryVo.getServiceType().equals("Jboss")) {

				// Only the last non-empty line counts. Example: `"product-version" => "7.2.0.GA",`
				// splits into three tokens, and the third, stripped of quotes and commas, gives
				// 7.2.0.GA.
				while ((execLine = execReader.readLine()) != null) {
					if (StringUtils.isNotEmpty(execLine)) {
						System.out.println("execLine :::::::::::: "+execLine);
						jbossVersionString = execLine.trim();
					}
				}
				if (jbossVersionString != null) {
					versionArray = jbossVersionString.split(" ");
					if (versionArray != null && versionArray.length > 2) {
						serviceVersion = versionArray[2].replaceAll("[\",]", "");
					}
				}
			}

			if (StringUtils.isNotEmpty(serviceVersion)) {
				serviceDiscovery.setServiceVersion(serviceVersion);
			}
			log.info("******* serviceVersion : ******" + serviceVersion);

		} catch (Exception ex) {

			throw new SSHConnectionException("finding the service version is failed "+ ex.getMessage());
		} finally {

			try {
					if (execReader != null) {
						execReader.close();
					}
					if (execInReader != null) {
						execInReader.close();
					}
					if (execInStream != null) {
						execInStream.close();
					}
					if (executeChanel != null) {
						executeChanel.disconnect();
					}

			} catch (IOException ex) {

				log.error(" resorurce closing has been failed {}", ex);
			}
		}
	}

	/**
	 * Runs catalina.jar's ServerInfo class under the service path's lib directory. The text after
	 * "Server version:" on the first line containing it, shifted by
	 * ParserConstants.TOMCAT_SERVER_VERSION_INDX_COUNT, becomes the version. It is stored on the
	 * Tomcat VO only when non-empty. Failures are rethrown as SSHConnectionException.
	 */
	public void findTomcatVersion(Session sshSession, ServiceDiscoveryVO serviceDiscoveryVo, TomcatServerVO tomcatServerVo) {

		ChannelExec executeChanel = null;
		InputStream execInStream = null;
		InputStreamReader execInReader = null;
		BufferedReader execReader = null;
		String serverVersion = null;

		try {
	         //Setup Chanel and input streams
			executeChanel = (ChannelExec) sshSession.openChannel("exec");
		    execInStream =  executeChanel.getInputStream();

		  //Print the server info from catalina.jar.
		  executeChanel.setCommand(String.format("%s %s %s %s", "java", "-cp", shellQuote(serviceDiscoveryVo.getServicePath() + "/lib/catalina.jar"), "org.apache.catalina.util.ServerInfo"));

		  //object initialization
			executeChanel.connect();
			execInReader = new InputStreamReader(execInStream);
			execReader = new BufferedReader(execInReader);

			String execLine = null;
			while ((execLine = execReader.readLine()) != null) {

				if (StringUtils.isNotEmpty(execLine) && execLine.indexOf("Server version:") != -1) {
					serverVersion = execLine.substring(execLine.indexOf("Server version:") + ParserConstants.TOMCAT_SERVER_VERSION_INDX_COUNT);
					break;
				}
		    }
			if (StringUtils.isNotEmpty(serverVersion)) {

				tomcatServerVo.setTomcatVersion(serverVersion);
			}
			log.info("*******  Tomcat serverVersions******" + serverVersion);

		} catch (Exception ex) {

			throw new SSHConnectionException("catalina.jar path not able to be identified at given path "+ ex.getMessage());
		} finally {

			try {
					if (execReader != null) {
						execReader.close();
					}
					if (execInReader != null) {
						execInReader.close();
					}
					if (execInStream != null) {
						execInStream.close();
					}
					if (executeChanel != null) {
						executeChanel.disconnect();
					}

			} catch (IOException ex) {

				log.error(" resorurce closing has been failed {}", ex);
			}
		}
	}

	/**
	 * Lists the subdirectories of appBase, resolved relative to the service path, newest first
	 * because of ls -t. Each becomes a "war" application named after its directory. The bundled
	 * docs, manager, host-manager, examples and ROOT directories are skipped. An appBase with no
	 * subdirectories gives an empty list. The applications are not yet linked to a domain;
	 * populateTomcatData does that.
	 */
	public List<ServiceTomcatApplication> findTomcatApplications(Session sshSession, ServiceDiscoveryVO serviceDiscoveryVo, TomcatServerVO tomcatServerVo) {

		ChannelExec executeChanel = null;
		InputStream execInStream = null;
		InputStreamReader execInReader = null;
		BufferedReader execReader = null;

		List<ServiceTomcatApplication> serviceTomcatApplicationList = new ArrayList<ServiceTomcatApplication>();
		ServiceTomcatApplication serviceTomcatApplication = null;

		try {
	         //Setup Chanel and input streams
			executeChanel = (ChannelExec) sshSession.openChannel("exec");
		    execInStream =  executeChanel.getInputStream();

		  //Execute "cd" into the appBase directory and list its sub directories.
		  executeChanel.setCommand(String.format("%s %s %s %s", "cd", shellQuote(serviceDiscoveryVo.getServicePath() + "/" + tomcatServerVo.getAppBase()), "&&", "ls -t -d */"));

		  //object initialization
			executeChanel.connect();
			execInReader = new InputStreamReader(execInStream);
			execReader = new BufferedReader(execInReader);

			String execLine = null;


			while ((execLine = execReader.readLine()) != null) {
				if (StringUtils.isNotEmpty(execLine)) {
					//remove the forwards slash
					execLine = execLine.replaceAll("/", "") ;

					if (execLine.equals("docs")
							  || execLine.equals("manager")
							  || execLine.equals("host-manager")
							  || execLine.equals("examples")
							  || execLine.equals("ROOT")) {

						log.info("*******  Default tomcat applications******" + execLine);
					} else {
						serviceTomcatApplication = new ServiceTomcatApplication();
						serviceTomcatApplication.setTomcatApplicationName(execLine);

						serviceTomcatApplication.setModuleType("war");
						serviceTomcatApplicationList.add(serviceTomcatApplication);
					}
				}
		    }
		} catch (Exception ex) {

			throw new SSHConnectionException("domain registry file path not able to be identified at given service path "+ ex.getMessage());
		} finally {

			try {
					if (execReader != null) {
						execReader.close();
					}
					if (execInReader != null) {
						execInReader.close();
					}
					if (execInStream != null) {
						execInStream.close();
					}
					if (executeChanel != null) {
						executeChanel.disconnect();
					}

			} catch (IOException ex) {

				log.error(" resorurce closing has been failed {}", ex);
			}
		}

		return serviceTomcatApplicationList;
	}


	/**
	 * Wraps the value in single quotes and turns each embedded quote into '\'' (close, escaped
	 * quote, reopen), so the shell reads the value as one literal word. Example: /opt/it's becomes
	 * '/opt/it'\''s'. An empty value comes back as "" and a null value as "null", both unquoted.
	 */
	private static String shellQuote(String value) {
		if (StringUtils.isEmpty(value)) {
			return String.valueOf(value);
		}
		return "'" + value.replace("'", "'\\''") + "'";
	}

	/**
	 * For each domain of the persisted record, looks up the parsed domain VO with the same name
	 * and calls the Weblogic parser's mapping steps: datasources to applications, JMS resources to
	 * applications, and, when a VO match is held, applications to servers. Each domain is then
	 * persisted on its own, and the record's list is replaced with the returned instances. Errors
	 * are logged and rethrown as SSHConnectionException.
	 */
	private void processRelationshipMapping(WeblogicParser weblogicParser, ServiceDiscovery serviceDiscovery, List<ServiceDomainVO> serviceDomainVoList) {

		log.info("*******  relationship mapping Starts ******");
		try {

			List<ServiceDomain> serviceDomainList = serviceDiscovery.getServiceDomainList();
			List<ServiceDomain> persistedServiceDomainList = new ArrayList<ServiceDomain>();
			ServiceDomainVO matchedServiceDomainVo = null;

			if (CollectionUtils.isNotEmpty(serviceDomainList)) {

				for (ServiceDomain serviceDomain : serviceDomainList) {

					for (ServiceDomainVO serviceDomainVo : serviceDomainVoList) {

						if (serviceDomainVo.getDomainName().equals(serviceDomain.getDomainName())) {
							matchedServiceDomainVo = serviceDomainVo;
							break;
						}
					}
					log.info("*******  mapping DatasourcesWithApplication() getServiceDomainId {} ******",  serviceDomain.getServiceDomainId());
					weblogicParser.mappingDatasourcesWithApplication(serviceDomain);
					weblogicParser.mappingJmsresourcesWithApplication(serviceDomain);

					if (matchedServiceDomainVo != null) {
						weblogicParser.mappingApplicationsWithServers(serviceDomain, matchedServiceDomainVo);
					}
					persistedServiceDomainList.add(serviceDomainService.persistServiceDomain(serviceDomain));
				}
				if (CollectionUtils.isNotEmpty(serviceDomainList)) {
					serviceDiscovery.setServiceDomainList(persistedServiceDomainList);
				}
			}
		} catch (Exception ex) {

			log.error("relationship mapping failed ." + ex);
			throw new SSHConnectionException("relationship mapping failed ." + ex.getMessage());
		}
		log.info("*******  relationship mapping of  End ******");
	}

	/**
	 * Same sequence as processRelationshipMapping, using the Jboss parser's mapping steps: match
	 * each persisted domain to its parsed VO by name, map datasources, JMS resources and servers,
	 * persist each domain and replace the record's list with the results.
	 */
	private void processRelationshipMappingForJboss(JbossParser jbossParser, ServiceDiscovery serviceDiscovery, List<ServiceDomainVO> serviceDomainVoList) {

		log.info("*******  relationship mapping Starts ******");
		try {

			List<ServiceDomain> serviceDomainList = serviceDiscovery.getServiceDomainList();
			List<ServiceDomain> persistedServiceDomainList = new ArrayList<ServiceDomain>();

			ServiceDomainVO matchedServiceDomainVo = null;
			if (CollectionUtils.isNotEmpty(serviceDomainList)) {

				for (ServiceDomain serviceDomain : serviceDomainList) {

					for (ServiceDomainVO serviceDomainVo : serviceDomainVoList) {

						if (serviceDomainVo.getDomainName().equals(serviceDomain.getDomainName())) {
							matchedServiceDomainVo = serviceDomainVo;
							break;
						}
					}

					// associated Data sources with applications object relations.
					jbossParser.mappingDatasourcesWithApplication(serviceDomain);

					// associated Jms Resources with applications object relations.
					jbossParser.mappingJmsresourcesWithApplication(serviceDomain);

					// associated Applications with servers and servers with applications objects relation ship.
					if (matchedServiceDomainVo != null) {
						jbossParser.mappingApplicationsWithServers(serviceDomain, matchedServiceDomainVo);
					}

					persistedServiceDomainList.add(serviceDomainService.persistServiceDomain(serviceDomain));
				}

				if (CollectionUtils.isNotEmpty(serviceDomainList)) {
					serviceDiscovery.setServiceDomainList(persistedServiceDomainList);
				}
			}
		} catch (Exception ex) {

			log.error("relationship mapping failed ." + ex);
			throw new SSHConnectionException("relationship mapping failed ." + ex.getMessage());
		}
		log.info("*******  relationship mapping of  End ******");
	}

	/**
	 * Builds a single Tomcat domain from the server VO and links both sides of each relation
	 * before persisting: every application points to the domain, the domain holds the application
	 * list and points to the discovery. The result has one entry, or none when the VO is null.
	 */
	private List<ServiceTomcatDomain> populateTomcatData(TomcatServerVO tomcatServerVo, List<ServiceTomcatApplication> tomcatApplicationList, ServiceDiscovery serviceDiscovery) {

		List<ServiceTomcatDomain> serviceTomcatDomainList = new ArrayList<ServiceTomcatDomain>();

		if (tomcatServerVo != null) {

			ServiceTomcatDomain serviceTomcatDomain = new ServiceTomcatDomain();
			serviceTomcatDomain.setTomcatServerType(tomcatServerVo.getServerType());
			serviceTomcatDomain.setTomcatVersion(tomcatServerVo.getTomcatVersion());
			serviceTomcatDomain.setHostName(tomcatServerVo.getHostName());
			serviceTomcatDomain.setAppBase(tomcatServerVo.getAppBase());
			serviceTomcatDomain.setHttpPort(tomcatServerVo.getHttpPort());
			serviceTomcatDomain.setHttpsPort(tomcatServerVo.getHttpsPort());

			if (tomcatApplicationList != null) {

				for (ServiceTomcatApplication serviceTomcatApplication : tomcatApplicationList) {
					serviceTomcatApplication.setServiceTomcatDomain(serviceTomcatDomain);
				}
			}
			serviceTomcatDomain.setTomcatApplicationList(tomcatApplicationList);
			//ref related to the parent object
			serviceTomcatDomain.setServiceDiscovery(serviceDiscovery);

			serviceTomcatDomainList.add(serviceTomcatDomain);
		}

		return serviceTomcatDomainList;
	}

	/**
	 * Converts each parsed domain VO into a ServiceDomain entity linked to the discovery. The
	 * order is fixed: datasources and JMS resources are built first because applications are
	 * linked to them by name, and applications are built before servers because servers are linked
	 * to applications by name. The sets are copied into lists for the entity. A null input gives
	 * an empty list.
	 */
	private List<ServiceDomain> populateServiceDomain(List<ServiceDomainVO> serviceDomainVoList, ServiceDiscovery serviceDiscovery) {

		List<ServiceDomain> serviceDomainList = new ArrayList<ServiceDomain>();
		if (serviceDomainVoList != null) {

			ServiceDomain serviceDomain = null;

			for (ServiceDomainVO serviceDomainVO : serviceDomainVoList) {
				serviceDomain = new ServiceDomain();
				serviceDomain.setDomainName(serviceDomainVO.getDomainName());
				serviceDomain.setDomainConfigLocation(serviceDomainVO.getDomainConfigLocation());
				serviceDomain.setDomainVersion(serviceDomainVO.getDomainVersion());
				serviceDomain.setSubDeployTarget(serviceDomainVO.getSubDeployTarget());
				//ref related to the parent object
				serviceDomain.setServiceDiscovery(serviceDiscovery);

				// Datasource set
				Set<ServiceDatasource> serviceDatasourceSet = populateServiceDatasource(serviceDomainVO.getDatasources(), serviceDomain);
				List<ServiceDatasource> serviceDatasourceList = new ArrayList<ServiceDatasource>();
				if (CollectionUtils.isNotEmpty(serviceDatasourceSet)) {
					serviceDatasourceList.addAll(serviceDatasourceSet);
				}
				serviceDomain.setDataSourceList(serviceDatasourceList);

				// JmsResource set
				Set<ServiceJmsresource> serviceJmsresourceSet = populateServiceJmsresource(serviceDomainVO.getJmsresources(), serviceDomain);
				List<ServiceJmsresource> serviceJmsresourceList = new ArrayList<ServiceJmsresource>();
				if (CollectionUtils.isNotEmpty(serviceJmsresourceSet)) {
					serviceJmsresourceList.addAll(serviceJmsresourceSet);
				}
				serviceDomain.setJmsresourceList(serviceJmsresourceList);

				// Application set
				Set<ServiceApplication> serviceApplicationSet = populateServiceApplication(serviceDomainVO.getApplications(), serviceDomain, serviceDatasourceSet, serviceJmsresourceSet);
				List<ServiceApplication> serviceApplicationList = new ArrayList<ServiceApplication>();
				if (CollectionUtils.isNotEmpty(serviceApplicationSet)) {
					serviceApplicationList.addAll(serviceApplicationSet);
				}
				serviceDomain.setApplicationList(serviceApplicationList);

				// Server set
				List<ServiceServer> serviceServerList = populateServiceServer(serviceDomainVO.getServers(), serviceDomain, serviceApplicationSet);
				serviceDomain.setServerList(serviceServerList);

				serviceDomainList.add(serviceDomain);
			}
			return serviceDomainList;
		}
		return serviceDomainList;
	}



	/**
	 * Copies each datasource VO into an entity pointing at its domain. The returned set is also
	 * what populateServiceApplication searches by name. A null list gives an empty set.
	 */
	private Set<ServiceDatasource> populateServiceDatasource(List<ServiceDatasourceVO> serviceDatasourceVoList, ServiceDomain serviceDomain) {

		Set<ServiceDatasource> serviceDatasourceSet = new HashSet<ServiceDatasource>();

		if (serviceDatasourceVoList != null) {

			ServiceDatasource serviceDatasource = null;
			for (ServiceDatasourceVO serviceDatasourceVO : serviceDatasourceVoList) {

				serviceDatasource = new ServiceDatasource();
				serviceDatasource.setDatasourceName(serviceDatasourceVO.getDatasourceName());
				serviceDatasource.setDatasourceLocation(serviceDatasourceVO.getDatasourceLocation());
				serviceDatasource.setDriverName(serviceDatasourceVO.getDriverName());
				serviceDatasource.setJdbcUrl(serviceDatasourceVO.getJdbcUrl());
				serviceDatasource.setDatasourceJndiName(serviceDatasourceVO.getDatasourceJndiName());
				serviceDatasource.setTargetServer(serviceDatasourceVO.getTargetServer());
				//ref related to the parent object
				serviceDatasource.setServiceDomain(serviceDomain);

				serviceDatasourceSet.add(serviceDatasource);
			}
			return serviceDatasourceSet;
		}
		return serviceDatasourceSet;
	}

	/**
	 * Builds the domain's application entities and resolves each application's datasource and JMS
	 * names against the sets already built for the same domain. The first entity with an equal
	 * name wins, and unmatched or null names are dropped. Example: an application naming dsA and
	 * dsX in a domain holding only dsA gets {dsA}. A link set is assigned only when at least one
	 * name matched.
	 */
	private Set<ServiceApplication> populateServiceApplication(List<ServiceApplicationVO> serviceApplicationVoList,
			ServiceDomain serviceDomain, Set<ServiceDatasource> serviceDatasourceSet, Set<ServiceJmsresource> serviceJmsresourceSet) {

		Set<ServiceApplication> serviceApplicationSet = new HashSet<ServiceApplication>();
		if (serviceApplicationVoList != null) {


			List<ServiceDatasourceVO> applicationDatasourcesList = null;
			List<ServiceJmsresourceVO> applicationJmsresourcesList = null;
			Set<ServiceDatasource> mappedServiceDatasourceSet = null;
			Set<ServiceJmsresource> mappedServiceJmsresourceSet = null;
			ServiceApplication serviceApplication = null;

			for (ServiceApplicationVO serviceApplicationVO : serviceApplicationVoList) {

				serviceApplication = new ServiceApplication();
				serviceApplication.setApplicationName(serviceApplicationVO.getApplicationName());
				serviceApplication.setApplicationPath(serviceApplicationVO.getApplicationPath());

				serviceApplication.setClusterName(serviceApplicationVO.getClusterName());

				serviceApplication.setModuleType(serviceApplicationVO.getModuleType());

				//ref related to the parent object
				serviceApplication.setServiceDomain(serviceDomain);

				applicationDatasourcesList = serviceApplicationVO.getApplicationDatasources();
				if (applicationDatasourcesList != null && serviceDatasourceSet != null) {

					mappedServiceDatasourceSet = new HashSet<ServiceDatasource>();
					for (ServiceDatasourceVO serviceDatasourceVo : applicationDatasourcesList) {

						String datasourceName = serviceDatasourceVo.getDatasourceName();
						if (datasourceName != null) {

							for (ServiceDatasource serviceDatasource : serviceDatasourceSet) {

								if (datasourceName.equals(serviceDatasource.getDatasourceName())) {
									mappedServiceDatasourceSet.add(serviceDatasource);
									break;
								}
							}
						}
					}

					if (mappedServiceDatasourceSet.size() > 0) {
						serviceApplication.setApplicationDatasources(mappedServiceDatasourceSet);
					}
				}

				applicationJmsresourcesList = serviceApplicationVO.getApplicationJmsresources();
				if (applicationJmsresourcesList != null && serviceJmsresourceSet != null) {

					mappedServiceJmsresourceSet = new HashSet<ServiceJmsresource>();
					for (ServiceJmsresourceVO serviceJmsresourceVo : applicationJmsresourcesList) {

						String jmsresourceName = serviceJmsresourceVo.getJmsresourceName();
						if (jmsresourceName != null) {

							for (ServiceJmsresource serviceJmsresource : serviceJmsresourceSet) {

								if (jmsresourceName.equals(serviceJmsresource.getJmsresourceName())) {
									mappedServiceJmsresourceSet.add(serviceJmsresource);
									break;
								}
							}
						}
					}

					if (mappedServiceJmsresourceSet.size() > 0) {
						serviceApplication.setApplicationJmsresources(mappedServiceJmsresourceSet);
					}
				}

				serviceApplicationSet.add(serviceApplication);
			}
			return serviceApplicationSet;
		}
		return serviceApplicationSet;
	}


	/**
	 * Builds the server entities, each linked to its domain, and resolves each server's deployed
	 * application names against the domain's application set, keeping the first equal match per
	 * name. A server is given an application set only when at least one name resolved. A null
	 * input gives an empty list.
	 */
	private List<ServiceServer> populateServiceServer(List<ServiceServerVO> serviceServerVoList,
			ServiceDomain serviceDomain, Set<ServiceApplication> serviceApplicationSet) {

		List<ServiceServer> serviceServerList = new ArrayList<ServiceServer>();

		if (serviceServerVoList != null) {

			ServiceServer serviceServer = null;
			List<ServiceApplicationVO> serverApplicationsList = null;
			Set<ServiceApplication> mappedServerApplicationsSet = null;

			for (ServiceServerVO serviceServerVO : serviceServerVoList) {
				serviceServer = new ServiceServer();
				serviceServer.setServerName(serviceServerVO.getServerName());
				serviceServer.setServerCluter(serviceServerVO.getServerCluter());

				serviceServer.setListenPort(serviceServerVO.getListenPort());
				serviceServer.setListenAddress(serviceServerVO.getListenAddress());
				serviceServer.setSslState(serviceServerVO.getSslState());

				//ref related to the parent object
				serviceServer.setServiceDomain(serviceDomain);

				// setting deployed application to the server
				serverApplicationsList = serviceServerVO.getServerApplications();
				if (serverApplicationsList != null && serviceApplicationSet != null) {

					mappedServerApplicationsSet = new HashSet<ServiceApplication>();

					for (ServiceApplicationVO serviceApplicationVo : serverApplicationsList) {

						String applicationName = serviceApplicationVo.getApplicationName();

						if (applicationName != null) {

							for (ServiceApplication serviceApplication : serviceApplicationSet) {

								if (applicationName.equals(serviceApplication.getApplicationName())) {
									mappedServerApplicationsSet.add(serviceApplication);
									break;
								}
							}
						}
					}

					if (mappedServerApplicationsSet.size() > 0) {
						serviceServer.setServerApplications(mappedServerApplicationsSet);
					}
				}
				serviceServerList.add(serviceServer);
			}
			return serviceServerList;
		}
		return serviceServerList;
	}

	/**
	 * Builds the domain's JMS resource entities, each with its queue and topic lists built by the
	 * two methods below and pointing back to the resource. A null input gives an empty set.
	 */
	private Set<ServiceJmsresource> populateServiceJmsresource(List<ServiceJmsresourceVO> serviceJmsresourceVoList, ServiceDomain serviceDomain) {

		Set<ServiceJmsresource> serviceJmsresourceSet = new HashSet<ServiceJmsresource>();
		List<ServiceJmsQueue> serviceJmsQueueList = null;
		List<ServiceJmsTopic> serviceJmsTopicList = null;

		if (serviceJmsresourceVoList != null) {

			ServiceJmsresource serviceJmsresource = null;
			for (ServiceJmsresourceVO serviceJmsresourceVO : serviceJmsresourceVoList) {
				serviceJmsresource = new ServiceJmsresource();
				serviceJmsresource.setJmsresourceName(serviceJmsresourceVO.getJmsresourceName());
				serviceJmsresource.setJmsresourceLocation(serviceJmsresourceVO.getJmsresourceLocation());
				serviceJmsresource.setSubDeployName(serviceJmsresourceVO.getSubDeployName());
				serviceJmsresource.setSubDeployTarget(serviceJmsresourceVO.getSubDeployTarget());
				serviceJmsresource.setServiceDomain(serviceDomain);

				serviceJmsQueueList = populateServiceJmsQueue(serviceJmsresourceVO.getJmsQueues(), serviceJmsresource);

				serviceJmsTopicList = populateServiceJmsTopic(serviceJmsresourceVO.getJmsTopics(), serviceJmsresource);

				serviceJmsresource.setJmsQueueList(serviceJmsQueueList);
				serviceJmsresource.setJmsTopicList(serviceJmsTopicList);

				serviceJmsresourceSet.add(serviceJmsresource);
			}
			return serviceJmsresourceSet;
		}
		return serviceJmsresourceSet;
	}


	/**
	 * Copies queue VOs into entities linked to their JMS resource; a null input gives an empty
	 * list.
	 */
	private List<ServiceJmsQueue> populateServiceJmsQueue(List<ServiceJmsQueueVO> serviceJmsQueueVoList, ServiceJmsresource serviceJmsresource) {

		List<ServiceJmsQueue> serviceJmsQueueList = new ArrayList<ServiceJmsQueue>();
		if (serviceJmsQueueVoList != null) {

			ServiceJmsQueue serviceJmsQueue = null;
			for (ServiceJmsQueueVO serviceJmsQueueVo : serviceJmsQueueVoList) {

				serviceJmsQueue = new ServiceJmsQueue();
				serviceJmsQueue.setJmsqueueName(serviceJmsQueueVo.getJmsqueueName());
				serviceJmsQueue.setJmsqueueSubDeployName(serviceJmsQueueVo.getJmsqueueSubDeployName());
				serviceJmsQueue.setJmsqueueJndiName(serviceJmsQueueVo.getJmsqueueJndiName());
				serviceJmsQueue.setQueueType(serviceJmsQueueVo.getQueueType());

				serviceJmsQueue.setServiceJmsresource(serviceJmsresource);

				serviceJmsQueueList.add(serviceJmsQueue);
			}
			return serviceJmsQueueList;
		}
		return serviceJmsQueueList;
	}

	/**
	 * Copies topic VOs into entities linked to their JMS resource; a null input gives an empty
	 * list.
	 */
	private List<ServiceJmsTopic> populateServiceJmsTopic(List<ServiceJmsTopicVO> serviceJmsTopicVoList, ServiceJmsresource serviceJmsresource) {

		List<ServiceJmsTopic> serviceJmsTopicList = new ArrayList<ServiceJmsTopic>();
		if (serviceJmsTopicVoList != null) {

			ServiceJmsTopic serviceJmsTopic = null;
			for (ServiceJmsTopicVO serviceJmsTopicVo : serviceJmsTopicVoList) {

				serviceJmsTopic = new ServiceJmsTopic();
				serviceJmsTopic.setJmstopicName(serviceJmsTopicVo.getJmstopicName());
				serviceJmsTopic.setJmstopicSubDeployName(serviceJmsTopicVo.getJmstopicSubDeployName());
				serviceJmsTopic.setJmstopicJndiName(serviceJmsTopicVo.getJmstopicJndiName());
				serviceJmsTopic.setTopicType(serviceJmsTopicVo.getTopicType());

				serviceJmsTopic.setServiceJmsresource(serviceJmsresource);

				serviceJmsTopicList.add(serviceJmsTopic);
			}
			return serviceJmsTopicList;
		}
		return serviceJmsTopicList;
	}
}
