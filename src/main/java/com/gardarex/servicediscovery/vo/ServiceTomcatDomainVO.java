package com.gardarex.servicediscovery.vo;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ServiceTomcatDomainVO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * tomcatServerType, tomcatVersion, hostName, appBase, httpPort, httpsPort feed equals and hashCode, so the summary counts each distinct one once;
	 * the child lists do not.
	 */
	private String tomcatServerType;
	private String tomcatVersion;
	private String hostName;
	private String appBase;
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

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((tomcatServerType == null) ? 0 : tomcatServerType.hashCode());
		result = prime * result + ((tomcatVersion == null) ? 0 : tomcatVersion.hashCode());
		result = prime * result + ((hostName == null) ? 0 : hostName.hashCode());
		result = prime * result + ((appBase == null) ? 0 : appBase.hashCode());
		result = prime * result + ((httpPort == null) ? 0 : httpPort.hashCode());
		result = prime * result + ((httpsPort == null) ? 0 : httpsPort.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ServiceTomcatDomainVO other = (ServiceTomcatDomainVO) obj;
		if (tomcatServerType == null) {
			if (other.tomcatServerType != null)
				return false;
		} else if (!tomcatServerType.equals(other.tomcatServerType))
			return false;
		if (tomcatVersion == null) {
			if (other.tomcatVersion != null)
				return false;
		} else if (!tomcatVersion.equals(other.tomcatVersion))
			return false;
		if (hostName == null) {
			if (other.hostName != null)
				return false;
		} else if (!hostName.equals(other.hostName))
			return false;
		if (appBase == null) {
			if (other.appBase != null)
				return false;
		} else if (!appBase.equals(other.appBase))
			return false;
		if (httpPort == null) {
			if (other.httpPort != null)
				return false;
		} else if (!httpPort.equals(other.httpPort))
			return false;
		if (httpsPort == null) {
			if (other.httpsPort != null)
				return false;
		} else if (!httpsPort.equals(other.httpsPort))
			return false;
		return true;
	}
}
