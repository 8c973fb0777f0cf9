/*
 * Carries one Tomcat server's HTTP and HTTPS ports, host name, app base, server type and version
 * as plain strings. There is no validation, and because equals is not overridden, instances
 * compare by identity.
 */
package com.gardarex.servicediscovery.vo;

import java.io.Serializable;

public class TomcatServerVO implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public String getHttpPort() {
		return httpPort;
	}
	public String getHttpsPort() {
		return httpsPort;
	}
	public String getHostName() {
		return hostName;
	}
	public String getAppBase() {
		return appBase;
	}
	public String getServerType() {
		return serverType;
	}
	public String getTomcatVersion() {
		return tomcatVersion;
	}
	public void setHttpPort(String httpPort) {
		this.httpPort = httpPort;
	}
	public void setHttpsPort(String httpsPort) {
		this.httpsPort = httpsPort;
	}
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	public void setAppBase(String appBase) {
		this.appBase = appBase;
	}
	public void setServerType(String serverType) {
		this.serverType = serverType;
	}
	public void setTomcatVersion(String tomcatVersion) {
		this.tomcatVersion = tomcatVersion;
	}
	/**
	 * These fields have package-private access, so other classes in this package can read and
	 * write them directly, bypassing the accessors above.
	 */
	String httpPort, httpsPort, hostName, appBase, serverType,tomcatVersion;
	
	
}
