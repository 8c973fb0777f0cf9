/*
 * Carries what discovery reports for one Tomcat installation: server type, version, host name, app
 * base, the HTTP and HTTPS ports as text, and the applications found. It defines no equals or
 * hashCode, so two instances are equal only when they are the same object. Jackson omits any field
 * that is still null.
 */
package com.gardarex.servicediscovery.vo;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ServiceTomcatDomainVO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds WebServer or ApplicationServer; TomcatParserTest ties the latter to the presence of an
	 * AJP connector.
	 */
	private String tomcatServerType;
	private String tomcatVersion;
	private String hostName;
	private String appBase;
	/**
	 * Ports are text, compared in the tests as strings such as "8080".
	 */
	private String httpPort;
	private String httpsPort;
	private List<ServiceTomcatApplicationVO> tomcatApplications;

	public String getTomcatServerType() {
		return tomcatServerType;
	}

	public void setTomcatServerType(String tomcatServerType) {
		this.tomcatServerType = tomcatServerType;
	}

	public String getTomcatVersion() {
		return tomcatVersion;
	}

	public void setTomcatVersion(String tomcatVersion) {
		this.tomcatVersion = tomcatVersion;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getAppBase() {
		return appBase;
	}

	public void setAppBase(String appBase) {
		this.appBase = appBase;
	}

	public String getHttpPort() {
		return httpPort;
	}

	public void setHttpPort(String httpPort) {
		this.httpPort = httpPort;
	}

	public String getHttpsPort() {
		return httpsPort;
	}

	public void setHttpsPort(String httpsPort) {
		this.httpsPort = httpsPort;
	}

	public List<ServiceTomcatApplicationVO> getTomcatApplications() {
		return tomcatApplications;
	}

	public void setTomcatApplications(List<ServiceTomcatApplicationVO> tomcatApplications) {
		this.tomcatApplications = tomcatApplications;
	}

}
