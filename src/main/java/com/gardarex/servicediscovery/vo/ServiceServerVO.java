/*
 * Holds one discovered server of a domain as a Serializable bean that Jackson writes as JSON: its
 * name, listen address and port, cluster, SSL state and the applications targeted to it. Only the
 * five scalar fields decide equality and the hash code. Two servers with the same scalars but
 * different application lists therefore compare equal. Nulls are tolerated throughout: they hash
 * as 0, equal only another null, and are left out of the JSON.
 */
package com.gardarex.servicediscovery.vo;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;

/**
 * Fields still null are omitted when Jackson writes the object, so a server with no applications
 * carries no serverApplications key at all rather than a null one.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ServiceServerVO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * serverName, listenPort, listenAddress, serverCluter, sslState feed equals and hashCode, so the
	 * summary counts each distinct one once; the child lists do not.
	 */
	private String serverName;
	private String listenPort;
	private String listenAddress;
	private String serverCluter;
	private String sslState;
	/**
	 * Stays null rather than empty when no application is targeted to the server; the scheduler
	 * test expects exactly that for AdminServer.
	 */
	private List<ServiceApplicationVO> serverApplications;

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getListenPort() {
		return listenPort;
	}

	public void setListenPort(String listenPort) {
		this.listenPort = listenPort;
	}

	public String getListenAddress() {
		return listenAddress;
	}

	public void setListenAddress(String listenAddress) {
		this.listenAddress = listenAddress;
	}

	public String getServerCluter() {
		return serverCluter;
	}

	public void setServerCluter(String serverCluter) {
		this.serverCluter = serverCluter;
	}

	public String getSslState() {
		return sslState;
	}

	public void setSslState(String sslState) {
		this.sslState = sslState;
	}

	public List<ServiceApplicationVO> getServerApplications() {
		return serverApplications;
	}

	public void setServerApplications(List<ServiceApplicationVO> serverApplications) {
		this.serverApplications = serverApplications;
	}

	/**
	 * Because hashing reads mutable fields, changing any of the five scalars after the object sits
	 * in a hash-based set or map leaves it filed under its old hash.
	 */
	@Override
	public int hashCode() {
		// Each step multiplies the running value by 31 and adds one field's hash, with a null
		// field adding 0; with all five fields null the result is 31^5 = 28629151.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((serverName == null) ? 0 : serverName.hashCode());
		result = prime * result + ((listenPort == null) ? 0 : listenPort.hashCode());
		result = prime * result + ((listenAddress == null) ? 0 : listenAddress.hashCode());
		result = prime * result + ((serverCluter == null) ? 0 : serverCluter.hashCode());
		result = prime * result + ((sslState == null) ? 0 : sslState.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact classes rather than using instanceof, so an instance of a subclass never
		// equals a plain ServiceServerVO.
		if (getClass() != obj.getClass())
			return false;
		ServiceServerVO other = (ServiceServerVO) obj;
		// Each field is compared null-safely in turn, and the first one that differs returns
		// false.
		if (serverName == null) {
			if (other.serverName != null)
				return false;
		} else if (!serverName.equals(other.serverName))
			return false;
		if (listenPort == null) {
			if (other.listenPort != null)
				return false;
		} else if (!listenPort.equals(other.listenPort))
			return false;
		if (listenAddress == null) {
			if (other.listenAddress != null)
				return false;
		} else if (!listenAddress.equals(other.listenAddress))
			return false;
		if (serverCluter == null) {
			if (other.serverCluter != null)
				return false;
		} else if (!serverCluter.equals(other.serverCluter))
			return false;
		if (sslState == null) {
			if (other.sslState != null)
				return false;
		} else if (!sslState.equals(other.sslState))
			return false;
		return true;
	}
}
