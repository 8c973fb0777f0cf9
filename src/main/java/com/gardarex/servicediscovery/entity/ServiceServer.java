/*
 * Maps one SERVICE_SERVER row: a server with its listen port, address, SSL state and cluster,
 * belonging to a ServiceDomain and hosting a set of applications. The server owns both its
 * SERVICE_DOMAIN_ID foreign key and the SERVER_APPLICATION join table, so its own fields decide
 * what is stored for both links. Jackson omits the domain link but writes the applications.
 * Because the domain's server list removes orphans, dropping a server from that list deletes this
 * row.
 */
package com.gardarex.servicediscovery.entity;

import com.fasterxml.jackson.annotation.JsonBackReference;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The persistent class for the SERVICE_SERVER database table.
 * 
 */
@Entity
@Table(name="SERVICE_SERVER")
@NamedQuery(name="ServiceServer.findAll", query="SELECT s FROM ServiceServer s")
public class ServiceServer implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Generated by the database on insert; null for a server not yet saved.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="SERVICE_SERVER_ID", unique=true, nullable=false, length=11)
	private Long serviceServerId;

	@Column(name="SERVER_NAME", length=100)
	private String serverName;

	/**
	 * Kept as text of up to 15 characters, so no numeric or range check applies here.
	 */
	@Column(name="LISTEN_PORT", length=15)
	private String listenPort;

	@Column(name="LISTEN_ADDRESS", length=20)
	private String listenAddress;

	@Column(name="SSL_STATE", length=20)
	private String sslState;

	@Column(name="SERVER_CLUSTER", length=100)
	private String serverCluter;

	//bi-directional many-to-one association to ServiceDomain
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="SERVICE_DOMAIN_ID", nullable=false)
	@JsonBackReference
	private ServiceDomain serviceDomain;

	/**
	 * Owning side of SERVER_APPLICATION, where SERVER_ID points at this server and APPLICATION_ID
	 * at the application. It starts as an empty HashSet, so a duplicate application collapses by
	 * ServiceApplication's equals and hashCode. Persist and merge cascade to the applications but
	 * removal does not, so deleting a server leaves its applications in place.
	 */
	@ManyToMany(fetch = FetchType.EAGER, cascade = {CascadeType.PERSIST, CascadeType.MERGE})
	@JoinTable(name = "SERVER_APPLICATION", joinColumns = { 
			@JoinColumn(name = "SERVER_ID") }, inverseJoinColumns = { 
			@JoinColumn(name = "APPLICATION_ID") })
	private Set<ServiceApplication> serverApplications =new HashSet<ServiceApplication>();

	public ServiceServer() {
	}

	public Long getServiceServerId() {
		return this.serviceServerId;
	}

	public void setServiceServerId(Long serviceServerId) {
		this.serviceServerId = serviceServerId;
	}

	public String getServerName() {
		return this.serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getListenPort() {
		return this.listenPort;
	}

	public void setListenPort(String listenPort) {
		this.listenPort = listenPort;
	}

	public String getListenAddress() {
		return this.listenAddress;
	}

	public void setListenAddress(String listenAddress) {
		this.listenAddress = listenAddress;
	}

	public String getSslState() {
		return this.sslState;
	}

	public void setSslState(String sslState) {
		this.sslState = sslState;
	}

	public String getServerCluter() {
		return this.serverCluter;
	}

	public void setServerCluter(String serverCluter) {
		this.serverCluter = serverCluter;
	}

	/**
	 * Lazily loaded and left out of JSON. SERVICE_DOMAIN_ID is not nullable, so this must be set
	 * before the server is flushed.
	 */
	public ServiceDomain getServiceDomain() {
		return this.serviceDomain;
	}

	public void setServiceDomain(ServiceDomain serviceDomain) {
		this.serviceDomain = serviceDomain;
	}

	/**
	 * Returns the live set. Adding or removing an application here inserts or deletes
	 * SERVER_APPLICATION rows on flush, since this side owns the join table.
	 */
	public Set<ServiceApplication> getServerApplications() {
		return serverApplications;
	}

	public void setServerApplications(Set<ServiceApplication> serverApplications) {
		this.serverApplications = serverApplications;
	}

}
