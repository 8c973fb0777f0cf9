/*
 * Maps one row of SERVICE_APPLICATION through JPA, and Jackson serializes the same object to JSON.
 * Its plain columns hold a name, module type, path and cluster name, and each row belongs to one
 * ServiceDomain. This entity owns the APPLICATION_DATASOURCE and APPLICATION_JMSRESOURCE join
 * tables, so those links are written from its own sets. Server links are written from the
 * ServiceServer side. All three sets load eagerly together with the application.
 */
package com.gardarex.servicediscovery.entity;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonIgnore;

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
 * 
 * ServiceApplication:ServiceApplication data
 *
 */

@Entity
@Table(name="SERVICE_APPLICATION")
@NamedQuery(name="ServiceApplication.findAll", query="SELECT sa FROM ServiceApplication sa")
public class ServiceApplication implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns the ID on insert (IDENTITY), so it stays null until the entity is
	 * persisted. The length of 11 has no effect on a numeric column.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="SERVICE_APPLICATION_ID",unique=true,nullable=false,length=11)
	private Long serviceAppId;

	@Column(name="APPLICATION_NAME",length=100)
	private String applicationName;

	@Column(name="MODULE_TYPE",length=30)
	private String moduleType;

	@Column(name="APPLICATION_PATH",length=250)
	private String applicationPath;

	@Column(name="CLUSTER_NAME",length=100)
	private String clusterName;

	// bi-directional many-to-one association to ServiceDomain
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name="SERVICE_DOMAIN_ID",nullable=false)
	@JsonBackReference
	private ServiceDomain serviceDomain;

	// bi-directional many-to-many association to ServiceServer
	@ManyToMany(mappedBy = "serverApplications",cascade = {CascadeType.PERSIST, CascadeType.MERGE},
			fetch = FetchType.EAGER)
	@JsonIgnore
	private Set<ServiceServer> applicationServers= new HashSet<ServiceServer>();

	// bi-directional many-to-many association to ServiceDatasource
	@ManyToMany(cascade = {CascadeType.PERSIST, CascadeType.MERGE},
			fetch = FetchType.EAGER)
	@JoinTable(
			name="APPLICATION_DATASOURCE",
			joinColumns={ @JoinColumn(name="APPLICATION_ID") },
			inverseJoinColumns={ @JoinColumn(name="DATASOURCE_ID") }
			)
	private Set<ServiceDatasource> applicationDatasources= new HashSet<ServiceDatasource>();

	// many-to-many association to ServiceJmsresource
	@ManyToMany(cascade = {CascadeType.PERSIST, CascadeType.MERGE},
			fetch = FetchType.EAGER)
	@JoinTable(
			name="APPLICATION_JMSRESOURCE",
			joinColumns={ @JoinColumn(name="APPLICATION_ID") },
			inverseJoinColumns={ @JoinColumn(name="JMSRESOURCE_ID") }
			)
	private Set<ServiceJmsresource> applicationJmsresources= new HashSet<ServiceJmsresource>();
	
	
	
	public Long getServiceAppId() {
		return serviceAppId;
	}

	public void setServiceAppId(Long serviceAppId) {
		this.serviceAppId = serviceAppId;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public String getModuleType() {
		return moduleType;
	}

	public void setModuleType(String moduleType) {
		this.moduleType = moduleType;
	}

	public String getApplicationPath() {
		return applicationPath;
	}

	public void setApplicationPath(String applicationPath) {
		this.applicationPath = applicationPath;
	}

	public String getClusterName() {
		return clusterName;
	}

	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	/**
	 * The domain is fetched lazily and, as a JSON back reference, is left out of serialized
	 * output. SERVICE_DOMAIN_ID is not nullable, so set the domain before the application is
	 * inserted.
	 */
	public ServiceDomain getServiceDomain() {
		return serviceDomain;
	}

	public void setServiceDomain(ServiceDomain serviceDomain) {
		this.serviceDomain = serviceDomain;
	}

	/**
	 * Inverse side of ServiceServer.serverApplications: changing this set alone writes no join
	 * rows. It is left out of JSON output, and only persist and merge cascade to the linked servers.
	 */
	public Set<ServiceServer> getApplicationServers() {
		return applicationServers;
	}

	/**
	 * Replaces the whole set. Because this is the inverse side, the new set changes no join rows
	 * unless each server's serverApplications set is updated to match.
	 */
	public void setApplicationServers(Set<ServiceServer> applicationServers) {
		this.applicationServers = applicationServers;
	}

	/**
	 * Owning side of APPLICATION_DATASOURCE: each element becomes a row pairing this application's
	 * ID with a datasource ID. Persist and merge cascade to the datasources. The set is
	 * serialized, and each datasource's own application set is ignored in JSON, which keeps
	 * serialization from cycling back here.
	 */
	public Set<ServiceDatasource> getApplicationDatasources() {
		return applicationDatasources;
	}

	public void setApplicationDatasources(
			Set<ServiceDatasource> applicationDatasources) {
		this.applicationDatasources = applicationDatasources;
	}

	/**
	 * Owning side of APPLICATION_JMSRESOURCE, mapped like the datasource set. It starts as an
	 * empty set, so adding to a new entity needs no setter call. The setter stores the caller's
	 * set as given.
	 */
	public Set<ServiceJmsresource> getApplicationJmsresources() {
		return applicationJmsresources;
	}

	public void setApplicationJmsresources(
			Set<ServiceJmsresource> applicationJmsresources) {
		this.applicationJmsresources = applicationJmsresources;
	}
}
