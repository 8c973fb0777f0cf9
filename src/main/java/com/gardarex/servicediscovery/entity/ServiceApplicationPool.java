/*
 * Maps one row of SERVICE_APPLICATION_POOL: a pool with a name, CLR version, pipeline mode and
 * identity type, belonging to one ServiceDiscovery and holding a list of ServiceSite rows. The
 * discovery link is the owning many-to-one; it is lazy and left out of JSON. The site list is its
 * inverse; it loads eagerly and is serialized as the managed side of that JSON pair, so each
 * site's back link is restored from this pool when JSON is read.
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
 * 
 * ServiceApplicationPool: ServiceApplicationPool data.
 *
 */

@Entity
@Table(name = "SERVICE_APPLICATION_POOL")
@NamedQuery(name = "ServiceApplicationPool.findAll", query = "SELECT sap FROM ServiceApplicationPool sap")
public class ServiceApplicationPool implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation leaves the ID null until the database inserts the row.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SERVICE_APP_POOL_ID", unique = true, nullable = false, length = 11)
	private Long serviceApplicationPoolId;

	@Column(name = "APP_POOL_NAME", length = 100)
	private String applicaitonpoolName;

	@Column(name = "CLR_VERSION", length = 70)
	private String clrVersion;

	@Column(name = "PIPELINE_MODE", length = 100)
	private String pipelineMode;

	@Column(name = "IDENTITY_TYPE", length = 100)
	private String identityType;

	// bi-directional one-to-many association to ServiceSite
	@OneToMany(mappedBy = "serviceApplicationPool", fetch = FetchType.EAGER, cascade = CascadeType.ALL)
	@Fetch(FetchMode.SUBSELECT)
	@JsonManagedReference
	private List<ServiceSite> sites;

	// bi-directional many-to-one association to ServiceDiscovery
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "SERVICE_DISC_ID", nullable = false)
	@JsonBackReference
	private ServiceDiscovery serviceDiscovery;

	public Long getServiceApplicationPoolId() {
		return serviceApplicationPoolId;
	}

	public void setServiceApplicationPoolId(Long serviceApplicationPoolId) {
		this.serviceApplicationPoolId = serviceApplicationPoolId;
	}

	public String getApplicaitonpoolName() {
		return applicaitonpoolName;
	}

	public void setApplicaitonpoolName(String applicaitonpoolName) {
		this.applicaitonpoolName = applicaitonpoolName;
	}

	public String getClrVersion() {
		return clrVersion;
	}

	public void setClrVersion(String clrVersion) {
		this.clrVersion = clrVersion;
	}

	public String getPipelineMode() {
		return pipelineMode;
	}

	public void setPipelineMode(String pipelineMode) {
		this.pipelineMode = pipelineMode;
	}

	public String getIdentityType() {
		return identityType;
	}

	public void setIdentityType(String identityType) {
		this.identityType = identityType;
	}

	/**
	 * Sites load with the pool through a separate subselect query that covers every pool returned
	 * by the same original query. Cascade ALL carries persist, merge and remove to the sites.
	 * There is no orphan removal, so dropping a site from this list deletes nothing. The list is
	 * null on a new pool until a list is set.
	 */
	public List<ServiceSite> getSites() {
		return sites;
	}

	public void setSites(List<ServiceSite> sites) {
		this.sites = sites;
	}

	public ServiceDiscovery getServiceDiscovery() {
		return serviceDiscovery;
	}

	/**
	 * SERVICE_DISC_ID is not nullable, so a pool must point to a discovery before it is inserted.
	 * ServiceDiscovery.removeServiceApplicationPool sets this back to null while detaching the
	 * pool.
	 */
	public void setServiceDiscovery(ServiceDiscovery serviceDiscovery) {
		this.serviceDiscovery = serviceDiscovery;
	}

}
