/*
 * Maps one row of SERVICE_SITE to a JPA entity that sits under a ServiceApplicationPool and owns
 * two child lists, data sources and bindings. Both child lists are loaded eagerly and cascade
 * every persistence operation. They are also the managed side of the Jackson references, so a
 * serialized site includes its children while each child leaves out its link back to the site. The
 * pool link is loaded lazily and left out of JSON by its back-reference annotation.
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
 * The persistent class for the SERVICE_SITE database table.
 * 
 */
@Entity
@Table(name = "SERVICE_SITE")
@NamedQuery(name = "ServiceSite.findAll", query = "SELECT ss FROM ServiceSite ss")
public class ServiceSite implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns this key on insert through an identity column, so it stays null on a
	 * new instance until the entity is persisted and flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SERVICE_SITE_ID", unique = true, nullable = false, length = 11)
	private Long serviceSitelId;

	@Column(name = "SITE_NAME", length = 100)
	private String siteName;

	@Column(name = "SITE_ID", length = 20)
	private String siteId;

	@Column(name = "PHYSICAL_PATH", length = 250)
	private String physicalPath;

	/**
	 * The serviceSite field of each data source owns this link, so only that field writes the
	 * foreign key. SUBSELECT loads the children of all sites read by the same query in one extra
	 * query instead of joining them into the site rows.
	 */
	@OneToMany(mappedBy = "serviceSite", fetch = FetchType.EAGER, cascade = CascadeType.ALL)
	@Fetch(FetchMode.SUBSELECT)
	@JsonManagedReference
	private List<ServiceIISDataSource> datasources;

	// bi-directional one-to-many association to ServiceBinding
	@OneToMany(mappedBy = "serviceSite", fetch = FetchType.EAGER, cascade = CascadeType.ALL)
	@Fetch(FetchMode.SUBSELECT)
	@JsonManagedReference
	private List<ServiceBinding> bindings;

	// bi-directional many-to-one association to ServiceApplicationPool
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "SERVICE_APP_POOL_ID", nullable = false)
	@JsonBackReference
	private ServiceApplicationPool serviceApplicationPool;

	/**
	 * JPA needs this public no-argument constructor to build instances for the rows it reads.
	 */
	public ServiceSite() {
	}

	public Long getServiceSitelId() {
		return this.serviceSitelId;
	}

	public void setServiceSitelId(Long serviceSitelId) {
		this.serviceSitelId = serviceSitelId;
	}

	public String getSiteName() {
		return this.siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public String getSiteId() {
		return this.siteId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public String getPhysicalPath() {
		return this.physicalPath;
	}

	public void setPhysicalPath(String physicalPath) {
		this.physicalPath = physicalPath;
	}

	public List<ServiceIISDataSource> getDatasources() {
		return this.datasources;
	}

	public void setDatasources(List<ServiceIISDataSource> datasources) {
		this.datasources = datasources;
	}

	public List<ServiceBinding> getBindings() {
		return this.bindings;
	}

	public void setBindings(List<ServiceBinding> bindings) {
		this.bindings = bindings;
	}

	public ServiceApplicationPool getServiceApplicationPool() {
		return this.serviceApplicationPool;
	}

	public void setServiceApplicationPool(ServiceApplicationPool serviceApplicationPool) {
		this.serviceApplicationPool = serviceApplicationPool;
	}

}
