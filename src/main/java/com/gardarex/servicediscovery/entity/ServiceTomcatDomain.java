/*
 * Maps one row of SERVICE_TOMCAT_DOMAIN to a JPA entity that describes a Tomcat server: its type,
 * host name, version, app base, and HTTP and HTTPS ports, all kept as strings. Each domain belongs
 * to one ServiceDiscovery through a required, lazily loaded link, and it owns a list of
 * ServiceTomcatApplication rows. The application list is loaded eagerly and cascades all
 * operations. Jackson writes the list out nested under the domain but leaves out the link back up
 * to the discovery record.
 */
package com.gardarex.servicediscovery.entity;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonManagedReference;

import java.io.Serializable;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * The persistent class for the SERVICE_TOMCAT_DOMAIN database table.
 * 
 */
@Entity
@Table(name="SERVICE_TOMCAT_DOMAIN")
@NamedQuery(name="ServiceTomcatDomain.findAll", query="SELECT stdm FROM ServiceTomcatDomain stdm")
public class ServiceTomcatDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The database identity column assigns this on insert, so it is null until the entity is
	 * persisted.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="SERVICE_TOMCAT_DOMAIN_ID", unique=true, nullable=false, length=11)
	private Long serviceTomcatDomainId;

	@Column(name="TOMCAT_SERVER_TYPE", length=100)
	private String tomcatServerType;

	@Column(name="HOST_NAME", length=100)
	private String hostName;

	@Column(name="TOMCAT_VERSION", length=50)
	private String tomcatVersion;

	@Column(name="APP_BASE", length=100)
	private String appBase;

	/**
	 * Both ports are kept as text of up to 100 characters, so nothing at this level checks that
	 * they are numeric or within port range.
	 */
	@Column(name="HTTP_PORT", length=100)
	private String httpPort;

	@Column(name="HTTPS_PORT", length=100)
	private String httpsPort;

	//bi-directional one-to-many association to ServiceTomcatApplication
	@OneToMany(mappedBy="serviceTomcatDomain", fetch = FetchType.EAGER, cascade = CascadeType.ALL)
	@Fetch(FetchMode.SUBSELECT)
	@JsonManagedReference
	private List<ServiceTomcatApplication> tomcatApplicationList;

	//bi-directional many-to-one association to ServiceDiscovery
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="SERVICE_DISC_ID", nullable=false)
	@JsonBackReference
	private ServiceDiscovery serviceDiscovery;

	public Long getServiceTomcatDomainId() {
		return this.serviceTomcatDomainId;
	}

	public String getTomcatServerType() {
		return this.tomcatServerType;
	}

	public String getHostName() {
		return this.hostName;
	}

	public String getTomcatVersion() {
		return this.tomcatVersion;
	}

	public String getAppBase() {
		return this.appBase;
	}

	public String getHttpPort() {
		return this.httpPort;
	}

	public String getHttpsPort() {
		return this.httpsPort;
	}

	/**
	 * Returns the field itself, so changing the list changes the managed collection. Because each
	 * application's serviceTomcatDomain field owns the foreign key, any new entry also needs that
	 * field set.
	 */
	public List<ServiceTomcatApplication> getTomcatApplicationList() {
		return tomcatApplicationList;
	}

	public void setTomcatApplicationList(List<ServiceTomcatApplication> tomcatApplicationList) {
		this.tomcatApplicationList = tomcatApplicationList;
	}

	public ServiceDiscovery getServiceDiscovery() {
		return this.serviceDiscovery;
	}


	public void setServiceTomcatDomainId(Long serviceTomcatDomainId) {
		this.serviceTomcatDomainId = serviceTomcatDomainId;
	}

	public void setTomcatServerType(String tomcatServerType) {
		this.tomcatServerType = tomcatServerType;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public void setTomcatVersion(String tomcatVersion) {
		this.tomcatVersion = tomcatVersion;
	}

	public void setAppBase(String appBase) {
		this.appBase = appBase;
	}

	public void setHttpPort(String httpPort) {
		this.httpPort = httpPort;
	}

	public void setHttpsPort(String httpsPort) {
		this.httpsPort = httpsPort;
	}

	
	/**
	 * Sets SERVICE_DISC_ID, which is declared not null, so it must be set before this domain is
	 * inserted.
	 */
	public void setServiceDiscovery(ServiceDiscovery serviceDiscovery) {
		this.serviceDiscovery = serviceDiscovery;
	}

}
