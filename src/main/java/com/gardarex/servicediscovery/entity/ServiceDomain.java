/*
 * Maps one SERVICE_DOMAIN row to an entity that sits under a ServiceDiscovery and heads four child
 * collections: servers, applications, datasources and JMS resources. Each collection is the
 * inverse side of its child's serviceDomain field. That means the child's foreign key, not the
 * list, decides membership in the database, so callers must set both sides. The child lists load
 * eagerly and cascade every operation, so persisting, merging or deleting a domain carries through
 * to its children. Jackson writes the child lists and skips each child's link back, so a domain
 * serializes as a tree without looping.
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
 * The persistent class for the SERVICE_DOMAIN database table.
 * 
 */
@Entity
@Table(name="SERVICE_DOMAIN")
@NamedQuery(name="ServiceDomain.findAll", query="SELECT sdm FROM ServiceDomain sdm")
public class ServiceDomain implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns this key on insert, so it stays null on a new domain until it is
	 * persisted.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="SERVICE_DOMAIN_ID", unique=true, nullable=false, length=11)
	private Long serviceDomainId;

	@Column(name="DOMAIN_NAME", length=100)
	private String domainName;

	@Column(name="DOMAIN_CONFIG_LOCATION", length=250)
	private String domainConfigLocation;
	
	@Column(name="DOMAIN_VERSION", length=50)
	private String domainVersion;
	
	@Column(name="SUB_DEPLOY_TARGET", length=100)
	private String subDeployTarget;

	//bi-directional one-to-many association to ServiceServer
	@OneToMany(mappedBy="serviceDomain", fetch = FetchType.EAGER, cascade = CascadeType.ALL, orphanRemoval = true)
	@Fetch(FetchMode.SUBSELECT)
	@JsonManagedReference
	private List<ServiceServer> serverList;

	//bi-directional one-to-many association to ServiceApplication
	@OneToMany(mappedBy="serviceDomain", fetch = FetchType.EAGER, cascade = CascadeType.ALL)
	@Fetch(FetchMode.SUBSELECT)
	@JsonManagedReference
	private List<ServiceApplication> applicationList;

	//bi-directional one-to-many association to ServiceDatasource
	@OneToMany(mappedBy="serviceDomain", fetch = FetchType.EAGER, cascade = CascadeType.ALL)
	@Fetch(FetchMode.SUBSELECT)
	@JsonManagedReference
	private List<ServiceDatasource> dataSourceList;
	
	//bi-directional one-to-many association to ServiceJmsresource
	@OneToMany(mappedBy="serviceDomain", fetch = FetchType.EAGER, cascade = CascadeType.ALL)
	@Fetch(FetchMode.SUBSELECT)
	@JsonManagedReference
	private List<ServiceJmsresource> jmsresourceList;

	//bi-directional many-to-one association to ServiceDiscovery
	@ManyToOne(fetch=FetchType.LAZY, cascade = {CascadeType.PERSIST, CascadeType.MERGE})
	@JoinColumn(name="SERVICE_DISC_ID", nullable=false)
	@JsonBackReference
	private ServiceDiscovery serviceDiscovery;

	public ServiceDomain() {
	}

	public Long getServiceDomainId() {
		return this.serviceDomainId;
	}

	public void setServiceDomainId(Long serviceDomainId) {
		this.serviceDomainId = serviceDomainId;
	}

	public String getDomainName() {
		return this.domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getDomainConfigLocation() {
		return this.domainConfigLocation;
	}

	public void setDomainConfigLocation(String domainConfigLocation) {
		this.domainConfigLocation = domainConfigLocation;
	}

	public String getDomainVersion() {
		return this.domainVersion;
	}

	public void setDomainVersion(String domainVersion) {
		this.domainVersion = domainVersion;
	}

	public String getSubDeployTarget() {
		return this.subDeployTarget;
	}

	public void setSubDeployTarget(String subDeployTarget) {
		this.subDeployTarget = subDeployTarget;
	}

	/**
	 * Returns the live list, not a copy, and it is null on a new domain until set or loaded. This
	 * mapping alone has orphan removal, so a server taken out of this list is deleted from
	 * SERVICE_SERVER on flush. Children removed from the other three lists keep their rows.
	 */
	public List<ServiceServer> getServerList() {
		return this.serverList;
	}

	/**
	 * Setting the list does not set each server's serviceDomain, which holds the non-nullable
	 * SERVICE_DOMAIN_ID. Set it on every server before flush. On a managed domain, Hibernate
	 * rejects replacing an orphan-removal collection instance, so change its contents instead.
	 */
	public void setServerList(List<ServiceServer> serverList) {
		this.serverList = serverList;
	}

	/**
	 * With SUBSELECT fetching, this list and the other three load for all domains of one query
	 * with a single extra select per collection, not one select per domain.
	 */
	public List<ServiceApplication> getApplicationList() {
		return this.applicationList;
	}

	public void setApplicationList(List<ServiceApplication> applicationList) {
		this.applicationList = applicationList;
	}

	public List<ServiceDatasource> getDataSourceList() {
		return this.dataSourceList;
	}

	public void setDataSourceList(List<ServiceDatasource> dataSourceList) {
		this.dataSourceList = dataSourceList;
	}

	/**
	 * Loaded lazily, so its fields can only be read inside a session unless it is already
	 * initialized. Jackson leaves it out when writing a domain.
	 */
	public ServiceDiscovery getServiceDiscovery() {
		return this.serviceDiscovery;
	}

	/**
	 * SERVICE_DISC_ID cannot be null, so this must be set before the domain is saved. Persist and
	 * merge cascade to the given ServiceDiscovery, but deletion does not.
	 */
	public void setServiceDiscovery(ServiceDiscovery serviceDiscovery) {
		this.serviceDiscovery = serviceDiscovery;
	}

	/**
	 * Returns the live list of JMS resources, or null until set or loaded. Deleting the domain
	 * deletes these resources and, through their own cascade, their queues and topics.
	 */
	public List<ServiceJmsresource> getJmsresourceList() {
		return jmsresourceList;
	}

	public void setJmsresourceList(List<ServiceJmsresource> jmsresourceList) {
		this.jmsresourceList = jmsresourceList;
	}
	
}
