/*
 * Shared constants for service discovery: XML element and attribute names read from WebLogic,
 * JBoss, IIS and Tomcat configuration files, shell command fragments meant to be joined into
 * larger commands, keys for summary and topology output, and message texts. Every field of an
 * interface is implicitly public, static and final, so all users share one set of values and there
 * is no instance state. Many fields hold the same text, such as "name" or "target", under a
 * separate name per element, so changing one leaves the others untouched.
 */
package com.gardarex.servicediscovery.parser;

public interface ParserConstants {

  /**
   * Each doubled backslash is a Java escape, so the runtime value has single Windows separators;
   * WEBLOGIC_DOMAIN_REGISTRY holds only its final file name.
   */
  public String WEBLOGIC_FILE_PATH = "C:\\Oracle\\Middleware\\Oracle_Home\\domain-registry.xml";
  public String WEBLOGIC_DOMAIN_REGISTRY = "domain-registry.xml";
  /**
   * Suffix for a find expression on other Unix systems; it begins with -print, so the expression
   * before it must not already end in an action. Errors go to /dev/null so unreadable directories
   * add nothing; ls -ltr lists the oldest first, so tail -n1 leaves the newest path.
   */
  public String UNIX_FILE_TIMESTAMP_SORT_TRIM = "-print 2>/dev/null | xargs ls -ltrg | sed 's|.* ||' | tail -n1 ";
  /**
   * Linux counterpart of the suffix above, and it also starts with an action. GNU find prints each
   * match as a sortable modification time, a space and the path; sort -r puts the newest first,
   * head -n1 keeps that line and cut keeps its second space-separated field, the path. The \n is a
   * Java escape, so the shell receives a real newline inside the quotes, giving one line per file.
   */
  public String LINUX_FILE_TIMESTAMP_SORT_TRIM = "-printf '%T+ %p\n' | sort -r  | head -n1 |cut -d ' ' -f2";

  public String WEBLOGIC_DOMAIN_ELEMENT = "domain";
  /**
   * Starts with a slash, so it joins a directory that has no trailing separator: "/u01/dom" plus
   * this gives "/u01/dom/config/config.xml". The folder constant below ends in a slash so a file
   * name can follow it.
   */
  public String WEBLOGIC_CONFIG_FILE_PATH = "/config/config.xml";
  public String WEBLOGIC_CONFIG_FOLDER_PATH = "/config/";
  public String WEBLOGIC_DOMAIN_NAME = "name";
  public String WEBLOGIC_DOMAIN_VERSION = "domain-version";

  public String WEBLOGIC_SERVER_ELEMENT = "server";
  public String WEBLOGIC_SERVER_NAME = "name";
  public String WEBLOGIC_SERVER_LISTEN_PORT = "listen-port";
  public String WEBLOGIC_SERVER_LISTEN_ADDRESS = "listen-address";
  public String WEBLOGIC_SERVER_SSL = "ssl";
  /**
   * Same text as WEBLOGIC_CLUSTER_ELEMENT: here it is the cluster entry inside a server element,
   * there the element describing a cluster itself.
   */
  public String WEBLOGIC_SERVER_CLUSTER = "cluster";

  public String WEBLOGIC_CLUSTER_ELEMENT = "cluster";
  public String WEBLOGIC_CLUSTER_NAME = "name";

  public String WEBLOGIC_APPLICATION_ELEMENT = "app-deployment";
  public String WEBLOGIC_APPLICATION_NAME = "name";
  public String WEBLOGIC_APPLICATION_TARGET_SERVER = "target";
  public String WEBLOGIC_APPLICATION_MODULE_TYPE = "module-type";
  public String WEBLOGIC_APPLICATION_PATH = "source-path";

  public String WEBLOGIC_DATASOURCE_ELEMENT = "jdbc-system-resource";
  public String WEBLOGIC_DATASOURCE_NAME = "name";
  public String WEBLOGIC_DATASOURCE_TARGET_SERVER = "target";
  /**
   * Names the separate descriptor file that holds a data source's JDBC settings; in that
   * descriptor url and driver-name sit under jdbc-driver-params and jndi-name under
   * jdbc-data-source-params.
   */
  public String WEBLOGIC_DATASOURCE_LOCATION = "descriptor-file-name";

  public String WEBLOGIC_JDBC_PARAMS = "jdbc-driver-params";
  public String WEBLOGIC_JDBC_URL = "url";
  public String WEBLOGIC_JDBC_DRIVER_NAME = "driver-name";
  public String WEBLOGIC_JDBC_SOURCE_PARAMS = "jdbc-data-source-params";
  public String WEBLOGIC_JDBC_JNDI_NAME = "jndi-name";

  public String WEBLOGIC_JMSRESOURCE_ELEMENT = "jms-system-resource";
  public String WEBLOGIC_JMSRESOURCE_NAME = "name";
  public String WEBLOGIC_JMSRESOURCE_TARGET_SERVER = "target";
  /**
   * A JMS resource is split into sub-deployments, each with its own name and target; queues and
   * topics refer back to one through sub-deployment-name.
   */
  public String WEBLOGIC_JMSRESOURCE_SUB_DEPLOYMENT_ELEMENT =
      "sub-deployment";
  public String WEBLOGIC_JMSRESOURCE_SUB_DEPLOYMENT_NAME = "name";
  public String WEBLOGIC_JMSRESOURCE_SUB_DEPLOYMENT_TARGET_SERVER =
      "target";
  public String WEBLOGIC_JMSRESOURCE_DESCRIPTOR = "descriptor-file-name";

  public String WEBLOGIC_JMSQUEUE_ELEMENT = "queue";
  public String WEBLOGIC_JMS_UNIFORM_QUEUE_ELEMENT =
      "uniform-distributed-queue";
  public String WEBLOGIC_JMSQUEUE_SUB_DEPLOYMENT_NAME = "sub-deployment-name";
  public String WEBLOGIC_JMSQUEUE_JNDI_NAME = "jndi-name";
  public String WEBLOGIC_JMSQUEUE_LOCAL_JNDI_NAME = "local-jndi-name";

  public String WEBLOGIC_JMSTOPIC_ELEMENT = "topic";
  public String WEBLOGIC_JMS_UNIFORM_TOPIC_ELEMENT =
      "uniform-distributed-topic";
  public String WEBLOGIC_JMSTOPIC_SUB_DEPLOYMENT_NAME = "sub-deployment-name";
  public String WEBLOGIC_JMSTOPIC_JNDI_NAME = "jndi-name";
  public String WEBLOGIC_JMSTOPIC_LOCAL_JNDI_NAME = "local-jndi-name";

  public String WEBLOGIC_SERVER_LIB = "*/server/lib";
  /**
   * The class path weblogic.jar is relative, so the jar is found only when the shell's working
   * directory is the one holding it.
   */
  public String WEBLOGIC_JAR_VERSION_COMMAND =
      "java -cp weblogic.jar weblogic.version";

  /**
   * Starts with ./, so it must run from the directory holding jboss-cli.sh (see JBOSS_BIN_PATH).
   * It connects to the management interface, runs product-info and keeps the first line containing
   * product-version; if the connection fails, nothing matches and the output is empty.
   */
  public String JBOSS_VERSION_COMMAND =
      "./jboss-cli.sh --connect --command=:product-info | grep product-version | head -n1";
  /**
   * domain.sh -v prints a version banner, sed -r deletes terminal colour escapes of the form ESC[
   * digits, optional ;digits, then m or K, and grep keeps only the line with the quoted banner
   * text. Backslashes and quotes are doubled for Java, so the shell sees \x1B and plain double
   * quotes.
   */
  public String JBOSS_VERSION_COMMAND_OLD =
      "./domain.sh -v | sed -r \"s/\\x1B\\[([0-9]{1,2}(;[0-9]{1,2})?)?[m|K]//g\" | grep \"WildFly Full \"";
  /**
   * Relative file name, so tail reads jbossversion.txt from the working directory and returns only
   * its last line.
   */
  public String JBOSS_FILE_READ_LAST_LINE = "tail -n 1 jbossversion.txt";

  /**
   * Unlike LINUX_ZIPGREP_COMMAND, this has no trailing space, so a separator has to be added
   * before appending the pattern.
   */
  public String LINUX_ZIPGREP_RECURSIVE_COMMAND = "zipgrep -R";
  public String LINUX_ZIPGREP_COMMAND = "zipgrep ";
  /**
   * Begins with a pipe, so it goes after a complete command and cuts that command's output to its
   * first line.
   */
  public String LINUX_FIRST_FOUND_COMMAND = "| head -n1";
  public String LINUX_EXEC_COMMAND = "exec";
  public String LINUX_SFTP_COMMAND = "sftp";
  public String LINUX_FIND_COMMAND = "find";
  public String LINUX_NAME_COMMAND = "-name";
  public String LINUX_INAME_COMMAND = "-iname";
  public String LINUX_CD_COMMAND = "cd";
  public String LINUX_COPY_COMMAND = "cp";
  /**
   * Lists only subdirectories of the working directory, each shown with a trailing slash, with the
   * most recently modified first.
   */
  public String LINUX_LIST_DIRECTORY_COMMAND = "ls -t -d */";
  /**
   * Used together with LINUX_ECHO_OUTPUT: "output=$(" + "ls" + "); echo \"$output\"" runs ls in a
   * subshell, stores its output and echoes it back, and the quotes around $output keep the line
   * breaks.
   */
  public String LINUX_OUTPUT = "output=$(";
  public String LINUX_ECHO_OUTPUT = "); echo \"$output\"";
  /**
   * These pieces form java -cp <home>/lib/catalina.jar org.apache.catalina.util.ServerInfo. The
   * jar constant starts with a slash, so it follows an install directory given without one.
   */
  public String LINUX_TOMCAT_JAVA_COMMAND = "java";
  public String LINUX_TOMCAT_CLASS_PATH_COMMAND = "-cp";
  public String LINUX_TOMCAT_CATALINA_JAR_COMMAND = "/lib/catalina.jar";
  public String LINUX_TOMCAT_SERVERINFO_COMMAND =
      "org.apache.catalina.util.ServerInfo";
  /**
   * && runs the next command only when the previous one exits with status zero, while SEMICOLON
   * runs it either way.
   */
  public String AMPERSAND = "&&";
  public String SEMICOLON = ";";
  public String COLON = ":";
  public String PERIOD = ".";
  public String JAR = "jar";

  /**
   * Names from IIS applicationHost.config: application pools with runtime version, pipeline mode
   * and process identity, and sites with their applications, virtual directories and bindings.
   */
  public String IIS_CONFIGURATION_ELEMENT = "configuration";
  public String IIS_APP_POOLS_ELEMENT = "applicationPools";
  public String IIS_ADD_ELEMENT = "add";
  public String IIS_APP_POOL_DEFAULT_ELEMENT = "applicationPoolDefaults";
  public String IIS_SITES_ELEMENT = "sites";
  public String IIS_SITE_ELEMENT = "site";
  public String IIS_SITE_NAME = "name";
  public String IIS_SITE_ID = "id";
  public String IIS_CLR_VERSION = "managedRuntimeVersion";
  /**
   * A value text rather than an element or attribute name, as is IIS_PIPELINE_MODE_INTEGRATED.
   */
  public String IIS_CLR_VERSION_NO_MANAGED = "No Managed Code";
  public String IIS_PIPELINE_MODE = "managedPipelineMode";
  public String IIS_APPLICATION_ELEMENT = "application";
  public String IIS_APPLICATION_POOL = "applicationPool";
  public String IIS_VIRTUAL_DIRECTORY_ELEMENT = "virtualDirectory";
  public String IIS_PHYSICAL_PATH = "physicalPath";
  public String IIS_PATH = "path";
  public String IIS_PIPELINE_MODE_INTEGRATED = "Integrated";
  public String IIS_PROCESS_MODEL_ELEMENT = "processModel";
  public String IIS_IDENTITY_TYPE = "identityType";
  public String IIS_ADD_NAME = "name";
  public String IIS_APP_DEFAULT_ELEMENT = "applicationDefaults";
  public String IIS_BINDINGS_ELEMENT = "bindings";
  public String IIS_BINDING_ELEMENT = "binding";
  public String IIS_PROTOCOL = "protocol";
  /**
   * In IIS this attribute holds address, port and host name joined by colons, for example "*:80:".
   */
  public String IIS_BINDING_INFO = "bindingInformation";

  public String IIS_WWWROOT = "wwwroot";
  /**
   * The doubled backslash is a Java escape for one Windows separator, so appending this to a
   * site's physical path names that site's Web.config.
   */
  public String IIS_WEB_CONFIG_PATH = "\\Web.config";
  public String IIS_CONNECTION_STRINGS = "connectionStrings";
  public String IIS_CONNECTION_STRING = "connectionString";
  public String IIS_PROVIDER_NAME = "providerName";
  /**
   * Each key ends in =, so the value starts right after a match: in "Server=db1;Database=app" the
   * text after "Database=" up to the next ; or the end is "app".
   */
  public String IIS_DATABASE_FIND = "Database=";
  public String IIS_SERVER_FIND = "Server=";
  public String IIS_USERID_FIND = "User ID=";
  public String IIS_PASSWORD_FIND = "Password=";
  public String IIS_TRUSTED_CONNECTION_FIND = "Trusted_Connection=";

  public String SERVICE_TYPE_IIS = "IIS";
  public String SERVICE_TYPE_WEBLOGIC = "Weblogic";
  public String SMB_PROTOCOL = "smb";
  public String CIFS_PROTOCOL = "cifs";
  public String WINRM_ENABLE_HTTPS = "winrmEnableHttps";
  /**
   * IIS_APPLICATION_HOST_BASE_PATH followed by IIS_APPLICATION_HOST_FILE gives
   * "/Windows/System32/inetsrv/Config/applicationHost.config", with forward slashes and no drive
   * letter.
   */
  public String IIS_APPLICATION_HOST_FILE = "/applicationHost.config";
  public String IIS_APPLICATION_HOST_BASE_PATH =
      "/Windows/System32/inetsrv/Config";
  public String XML_ENCODING_FORMAT = "UTF-8";
  public String JBOSS_DOMAIN_ELEMENT = "domain";
  public String JBOSS_PROFILE_ELEMENT = "profile";
  public String JBOSS_PROFILE_NAME = "name";
  /**
   * The two standard domain.xml profiles that include messaging; full-ha adds high availability to
   * full.
   */
  public String JBOSS_PROFILE_FULL = "full";
  public String JBOSS_PROFILE_FULL_HA = "full-ha";
  public String JBOSS_XMLNS_NAME = "xmlns";
  public String JBOSS_SERVER_GROUPS_ELEMENT = "server-groups";
  public String JBOSS_SERVER_GROUP_ELEMENT = "server-group";
  public String JBOSS_SERVER_GROUP_NAME = "name";
  public String JBOSS_SERVER_GROUP_PROFILE = "profile";
  public String JBOSS_SERVER_GROUP_DEPLOYMENTS_ELEMENT = "deployments";
  public String JBOSS_SERVER_GROUP_DEPLOYMENT_ELEMENT = "deployment";
  public String JBOSS_SERVER_GROUP_DEPLOYMENT_NAME = "name";

  public String JBOSS_DEPLOYMENTS_ELEMENT = "deployments";
  public String JBOSS_DEPLOYMENT_ELEMENT = "deployment";
  public String JBOSS_DEPLOYMENT_NAME = "name";
  /**
   * Despite the PATH name, the value is the sha1 attribute of a deployment's content element,
   * which is a content hash rather than a file path.
   */
  public String JBOSS_DEPLOYMENT_PATH = "sha1";
  public String JBOSS_DEPLOYMENT_CONTENT_ELEMENT = "content";

  public String JBOSS_PROFILE_DATASOURCES_ELEMENT = "datasources";
  public String JBOSS_PROFILE_DATASOURCE_ELEMENT = "datasource";
  public String JBOSS_DATASOURCE_POOL_NAME = "pool-name";
  public String JBOSS_DATASOURCE_JNDI_NAME = "jndi-name";
  public String JBOSS_DATASOURCE_URL_ELEMENT = "connection-url";
  public String JBOSS_DATASOURCE_DRIVER_ELEMENT = "driver";
  public String JBOSS_PROFILE_JMS_QUEUE = "jms-queue";
  public String JBOSS_JMS_RESOURCE = "jmsresource";

  public String JBOSS_JMS_QUEUE_NAME = "name";
  public String JBOSS_JMS_QUEUE_ENTRIES = "entries";
  public String JBOSS_JMS_QUEUE_EXPIRY = "ExpiryQueue";
  public String JBOSS_JMS_QUEUE_DLQ = "DLQ";
  public String JBOSS_JMS = "/jms/";

  public String JBOSS_PROFILE_JMS_TOPIC_ELEMENT = "jms-topic";
  public String JBOSS_JMS_TOPIC_NAME = "name";
  public String JBOSS_JMS_TOPIC_ENTRIES = "entries";
  /**
   * host.xml elements: each server names its server group and can shift all of its socket ports by
   * port-offset.
   */
  public String JBOSS_HOST_SERVERS_ELEMENT = "servers";
  public String JBOSS_HOST_SERVER_ELEMENT = "server";
  public String JBOSS_HOST_GROUP_NAME = "group";
  public String JBOSS_HOST_SERVER_NAME = "name";
  public String JBOSS_SOCKET_GROUPS_ELEMENT = "socket-binding-groups";
  public String JBOSS_SOCKET_GROUP_ELEMENT = "socket-binding-group";
  public String JBOSS_SOCKET_GROUP_NAME = "name";
  /**
   * A server's effective port is the binding's port plus its port-offset; for example, 8080 with
   * an offset of 100 gives 8180.
   */
  public String JBOSS_SOCKET_BINDING_ELEMENT = "socket-binding";
  public String JBOSS_SOCKET_BINDING_NAME = "name";
  public String JBOSS_SOCKET_BINDING_HTTP = "http";
  public String JBOSS_SOCKET_BINDING_PORT = "port";
  public String JBOSS_HOST_SERVER_SOCKET_BINDINGS_ELEMENT = "socket-bindings";
  public String JBOSS_HOST_SERVER_SOCKET_BINDINGS_PORT_OFFSET = "port-offset";
  public String JBOSS_SOCKET_BINDING_GROUP_FULL = "full";
  public String XML_STRING = ".xml";
  public String CONFIG_STRING = ".config";
  public String JBOSS_DOMAIN_REGISTRY = "domain.xml";
  public String JBOSS_HOST_FILE_PATH = "host.xml";
  /**
   * Relative segments that end in a slash, so the next segment follows directly: "bin/" +
   * "jboss-cli.sh" gives "bin/jboss-cli.sh".
   */
  public String JBOSS_DOMAIN_SEARCH = "domain/";
  public String JBOSS_BIN_PATH = "bin/";
  public String JBOSS_DATA_CONTENT = "data/content/";
  public String SERVICE_TYPE_JBOSS = "Jboss";
  public String SERVICE_TYPE_TOMCAT = "Tomcat";

  /**
   * TOMCAT_CONF + TOMCAT_SERVER_FILE gives "conf/server.xml" under an installation directory.
   */
  public String TOMCAT_SERVER_FILE = "server.xml";
  public String TOMCAT_CONF = "conf/";
  public String JBOSS_APPLICATION_BINARY_CONTENT = "content";

  public String QUEUE_STANDARD = "Standard";
  public String QUEUE_DISTRIBUTED = "Distributed";
  /**
   * Element names are capitalised as they appear in server.xml; XML names are case-sensitive, so
   * "server" would not match.
   */
  public String TOMCAT_SERVER_ELEMENT = "Server";
  public String TOMCAT_SERVICE_ELEMENT = "Service";
  public String TOMCAT_CONNECTOR_ELEMENT = "Connector";
  public String TOMCAT_SSL_ENABLED_NAME = "SSLEnabled";
  public String TOMCAT_PROTOCOL_NAME = "protocol";

  public String TOMCAT_PORT_NAME = "port";
  public String TOMCAT_HOST_ELEMENT = "Host";

  public String TOMCAT_HOST_NAME = "name";
  public String TOMCAT_APPBASE_NAME = "appBase";
  public String TOMCAT_WEB_SERVER = "WebServer";
  public String TOMCAT_APP_SERVER = "ApplicationServer";
  public String TOMCAT_SERVER_VERSION = "Server version:";

  /**
   * TOMCAT_SERVER_VERSION has 15 characters, so index 16 from its start is the first character
   * after the colon and one space: in "Server version: X/9.0" it lands on X.
   */
  public int TOMCAT_SERVER_VERSION_INDX_COUNT = 16;
  public String TOMCAT_SSL_TRUE = "true";
  public String TOMCAT_SSL_FALSE = "false";
  public String TOMCAT_HTTP_PROTOCOL = "HTTP/1.1";

  public String TOPIC_STANDARD = "Standard";
  public String TOPIC_DISTRIBUTED = "Distributed";

  /**
   * Summary keys; several share their text with TOPOLOGY_ keys, such as "domains", "servers" and
   * "datasources".
   */
  public String SUMMARY_NAME = "name";
  /**
   * The count is stored under the key "value", not "count".
   */
  public String SUMMARY_COUNT = "value";
  public String SUMMARY_DOMAINS = "domains";
  public String SUMMARY_DETAILS = "details";
  public String SUMMARY_CLUSTERS = "clusters";
  public String SUMMARY_SERVERS = "servers";
  public String SUMMARY_APPLICATIONS = "applications";
  public String SUMMARY_JMS_QUEUES = "jmsqueues";
  public String SUMMARY_JMS_TOPICS = "jmstopics";
  public String SUMMARY_DATASOURCES = "datasources";

  public String SUMMARY_APPLICATIONPOOLS = "applicationpools";
  public String SUMMARY_TOMCAT_SERVER = "tomcatserver";
  public String SUMMARY_SITES = "sites";
  public String SUMMARY_BINDINGS = "bindings";
  public String SUMMARY_PROFILES = "profiles";

  public String SUMMARY_SUMMARYDETAILS = "summaryDetails";
  public String SUMMARY_TYPE = "type";
  public String SUMMARY_JNDI = "jndi";
  public String SUMMARY_PORT = "port";
  public String SUMMARY_DOMAIN_NAME = "domain-name";

  public String SUMMARY_ADDRESS = "address";
  public String SUMMARY_CLUSTER = "cluster-name";
  public String SUMMARY_SSL = "ssl";
  public String SUMMARY_TARGET_SERVER = "target-server";
  public String SUMMARY_URL = "url";
  public String SUMMARY_TOMCAT_VERSION = "tomcat-version";
  public String SUMMARY_TOMCAT_APP_BASE = "appbase";
  public String SUMMARY_TOMCAT_HOST = "host";
  public String SUMMARY_TOMCAT_PORT = "port";
  public String SUMMARY_TOMCAT_APPLICATIONS = "applications";

  /**
   * Capitalised, unlike TOMCAT_SSL_TRUE and TOMCAT_SSL_FALSE, so String.equals does not treat the
   * two pairs as equal.
   */
  public String WEBLOGIC_SERVER_SSL_TRUE = "True";
  public String WEBLOGIC_SERVER_SSL_FALSE = "False";

  /**
   * Topology keys; several match SUMMARY_ keys in text, for example address, ssl and cluster-name.
   */
  public String TOPOLOGY_NAME = "name";
  public String TOPOLOGY_MESSAGE = "message";
  public String TOPOLOGY_CHILDREN = "children";
  public String TOPOLOGY_SERVICE_TYPE = "serviceType";
  public String TOPOLOGY_DOMAINS = "domains";
  public String TOPOLOGY_DETAILS = "details";
  public String TOPOLOGY_CLUSTERS = "clusters";
  public String TOPOLOGY_SERVERS = "servers";
  public String TOPOLOGY_SERVER_APPLICATIONS = "serverApplications";

  public String TOPOLOGY_APPLICATION_DATASOURCES = "applicationDatasources";
  public String TOPOLOGY_APPLICATION_JMSRESOURCES = "applicationJmsresources";
  public String TOPOLOGY_JMSRESOURCE_NAME = "jmsresourceName";
  public String TOPOLOGY_APPLICATIONS = "applications";
  public String TOPOLOGY_JMS_QUEUE_NAME = "jmsqueueName";
  public String TOPOLOGY_JMS_TOPIC_NAME = "jmstopicName";
  public String TOPOLOGY_DATASOURCE_NAME = "datasourceName";
  public String TOPOLOGY_APPLICATION_NAME = "applicationName";
  public String TOPOLOGY_DOMAIN_NAME = "domainName";
  public String TOPOLOGY_SERVER_NAME = "serverName";
  public String TOPOLOGY_JMS_QUEUES = "jmsQueues";
  public String TOPOLOGY_JMS_TOPICS = "jmsTopics";
  public String TOPOLOGY_DATASOURCES = "datasources";
  public String TOPOLOGY_APPLICATIONPOOLS = "applicationPools";
  public String TOPOLOGY_SITES = "sites";
  public String TOPOLOGY_SITE_NAME = "siteName";
  /**
   * The value is spelled exactly as shown, and any key compared against it has to match that exact
   * text.
   */
  public String TOPOLOGY_APPLICATIONPOOL_NAME = "applicaitonpoolName";
  /**
   * Unlike the other topology keys, these contain capitals and a space.
   */
  public String TOPOLOGY_IIS_BINDINGS = "Bindings";
  public String TOPOLOGY_IIS_DATA_SOURCES = "Data Sources";
  public String TOPOLOGY_BINDINGS = "bindings";
  public String TOPOLOGY_PROFILES = "profiles";
  public String TOPOLOGY_SUMMARYDETAILS = "summaryDetails";
  public String TOPOLOGY_TYPE = "type";
  public String TOPOLOGY_JNDI = "jndi";
  public String TOPOLOGY_PORT = "port";

  public String TOPOLOGY_ADDRESS = "address";
  public String TOPOLOGY_CLUSTER = "cluster-name";
  public String TOPOLOGY_SSL = "ssl";
  public String TOPOLOGY_TARGET_SERVER = "target-server";
  public String TOPOLOGY_URL = "url";
  public String TOPOLOGY_PROTOCOL = "protocol";

  public String TOPOLOGY_TOMCAT_DOMAIN = "serviceTomcatDomains";
  public String TOPOLOGY_TOMCAT_SERVER_TYPE = "tomcatServerType";
  public String TOPOLOGY_TOMCAT_APPLICATIONS_ELEMENT = "tomcatApplications";
  public String TOPOLOGY_TOMCAT_APPLICATION_NAME = "tomcatApplicationName";
  public String TOPOLOGY_TOMCAT_APPLICATIONS = "Tomcat Applications";
  /**
   * Names of the web applications that ship in a default Tomcat webapps directory; ROOT serves the
   * context root.
   */
  public String TOMCAT_MANAGER_APP = "manager";
  public String TOMCAT_HOST_MANAGER_APP = "host-manager";
  public String TOMCAT_EXAMPLES_APP = "examples";
  public String TOMCAT_DOCS_APP = "docs";
  public String TOMCAT_ROOT_APP = "ROOT";
  public String TOMCAT_MODULE_TYPE = "war";

  public String SERVICE_DISCOVERY_SOURCE = "ServiceDiscovery";
  /**
   * Contains a %s placeholder, so it needs String.format or similar with one argument naming the
   * path, for example "config.xml"; the two messages below have no placeholder.
   */
  public String SSH_CONNECTION_FAILED_OR_CONFIG_PATH_NOT_FOUND =
      "Unable to process service discovery record, either SSH server connection got failed or %s path is not identified";
  public String WINDOWS_SERVER_CONNECTION_FAILED_OR_APP_HOST_CONFIG_PATH_NOT_FOUND =
      "Unable to process service discovery record, either Windows server connection got failed or applicationHost.config file path is not identified.";
  public String SERVICE_TYPE_NOT_FOUND =
      "unable to process service discovery record, service type is not a valid one.";

}
