/*
 * Maps one row of SERVICE_DISCOVERY, the root of a discovery record: name, path, credentials,
 * address, source, reason, version, active flag and three timestamps. It references a StatusType
 * and a ServiceType eagerly. It holds three child lists (domains, application pools and Tomcat
 * domains), each the inverse of a child's serviceDiscovery field, with full cascade and orphan
 * removal. The remove methods detach one child on both sides so that orphan removal can delete it
 * on flush. In JSON the children serialize inside this record as managed references, while the two
 * type references are left out.
 */
package com.gardarex.servicediscovery.entity;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * ServiceDiscovery:ServiceDiscovery data
 *
 */

@Entity
@Table(name = "SERVICE_DISCOVERY")
@NamedQuery(name = "ServiceDiscovery.findAll", query = "SELECT sd FROM ServiceDiscovery sd")
public class ServiceDiscovery implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation leaves the ID null until the database inserts the row.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SERVICE_DISC_ID", unique = true, nullable = false, length = 11)
	private Long serviceDiscoveryId;

	@Column(name = "SERVICE_DISC_NAME", length = 100)
	private String serviceDiscoveryName;

	@Column(name = "SERVICE_PATH", length = 250)
	private String servicePath;

	/**
	 * Write-only in JSON: the value is accepted when a request body is read but never written into
	 * responses. The password below is handled the same way.
	 */
	@JsonProperty(access=JsonProperty.Access.WRITE_ONLY)
	@Column(name = "USER_NAME", length = 100)
	private String userName;

	@JsonProperty(access=JsonProperty.Access.WRITE_ONLY)
	@Column(name = "PASSWORD", length = 100)
	private String password;

	@Column(name = "IP_ADDRESS", length = 30)
	private String ipAddress;

	/**
	 * The length of 11 has no effect on this numeric column.
	 */
	@Column(name = "SOURCE_ID", length = 11)
	private Long sourceId;

	@Column(name = "SOURCE", length = 250)
	private String source;

	@Column(name = "REASON", length = 500)
	private String reason;

	@Column(name = "SERVICE_VERSION", length = 100)
	private String serviceVersion;

	/**
	 * A primitive boolean stored in a BIT column that may not be null; new records start inactive.
	 * Because the accessors are isActive and setActive, Jackson exposes the property as active.
	 */
	@Column(name = "IS_ACTIVE", nullable = false, columnDefinition = "BIT", length = 1)
	private boolean isActive = false;

	/**
	 * Each of the three dates is stored as a full timestamp. Nothing in this class sets them, so
	 * they stay null until a caller does.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "SERVICE_DISC_START_ON")
	private Date serviceDiscStartOn;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "SERVICE_DISC_START_DATE")
	private Date serviceDiscStartDate;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "SERVICE_DISC_END_DATE")
	private Date serviceDiscEndDate;

	// many-to-one association to StatusType
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "STATUS_TYPE_ID")
	@JsonBackReference("statusType")
	private StatusType statusType;

	// many-to-one association to ServiceType
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "SERVICE_TYPE_ID")
	@JsonBackReference("serviceType")
	private ServiceType serviceType;

	// bi-directional one-to-many association to ServiceDomain
	@OneToMany(mappedBy = "serviceDiscovery", fetch = FetchType.EAGER,
			cascade = CascadeType.ALL, orphanRemoval=true)
	@Fetch(FetchMode.SUBSELECT)
	@JsonManagedReference
	private List<ServiceDomain> serviceDomainList;

	// bi-directional one-to-many association to ServiceApplicationPool
	@OneToMany(mappedBy = "serviceDiscovery", fetch = FetchType.EAGER,
			cascade = CascadeType.ALL, orphanRemoval=true)
	@Fetch(FetchMode.SUBSELECT)
	@JsonManagedReference
	private List<ServiceApplicationPool> applicationPools;
	
	// bi-directional one-to-many association to ServiceTomcatDomain
		@OneToMany(mappedBy = "serviceDiscovery", fetch = FetchType.EAGER,
				cascade = CascadeType.ALL, orphanRemoval=true)
		@Fetch(FetchMode.SUBSELECT)
		@JsonManagedReference
		private List<ServiceTomcatDomain> serviceTomcatDomainList;

	public Long getServiceDiscoveryId() {
		return serviceDiscoveryId;
	}

	public void setServiceDiscoveryId(Long serviceDiscoveryId) {
		this.serviceDiscoveryId = serviceDiscoveryId;
	}

	public String getServiceDiscoveryName() {
		return serviceDiscoveryName;
	}

	public void setServiceDiscoveryName(String serviceDiscoveryName) {
		this.serviceDiscoveryName = serviceDiscoveryName;
	}

	public String getServicePath() {
		return servicePath;
	}

	public void setServicePath(String servicePath) {
		this.servicePath = servicePath;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	public Date getServiceDiscStartOn() {
		return serviceDiscStartOn;
	}

	public void setServiceDiscStartOn(Date serviceDiscStartOn) {
		this.serviceDiscStartOn = serviceDiscStartOn;
	}

	public Date getServiceDiscStartDate() {
		return serviceDiscStartDate;
	}

	public Date getServiceDiscEndDate() {
		return serviceDiscEndDate;
	}

	public void setServiceDiscStartDate(Date serviceDiscStartDate) {
		this.serviceDiscStartDate = serviceDiscStartDate;
	}

	public void setServiceDiscEndDate(Date serviceDiscEndDate) {
		this.serviceDiscEndDate = serviceDiscEndDate;
	}

	/**
	 * The status type is loaded eagerly with the record. As a named back reference it is left out
	 * of JSON and pairs with the managed reference of the same name.
	 */
	public StatusType getStatusType() {
		return statusType;
	}

	public void setStatusType(StatusType statusType) {
		this.statusType = statusType;
	}

	/**
	 * The service type is loaded eagerly, like the status type. It is left out of JSON under the
	 * back-reference name serviceType.
	 */
	public ServiceType getServiceType() {
		return serviceType;
	}

	public void setServiceType(ServiceType serviceType) {
		this.serviceType = serviceType;
	}

	/**
	 * Domains, pools and Tomcat domains all load eagerly. SUBSELECT fetches each list in its own
	 * query over every record loaded together, rather than joining the three lists into one
	 * result. Each list is null on a new record until it is set.
	 */
	public List<ServiceDomain> getServiceDomainList() {
		return serviceDomainList;
	}

	/**
	 * Replacing a loaded list with a new one leaves orphan removal to decide which old children
	 * become orphans. Detaching one child through the remove methods below keeps both sides in
	 * step.
	 */
	public void setServiceDomainList(List<ServiceDomain> serviceDomainList) {
		this.serviceDomainList = serviceDomainList;
	}

	public List<ServiceApplicationPool> getApplicationPools() {
		return applicationPools;
	}

	public void setApplicationPools(List<ServiceApplicationPool> applicationPools) {
		this.applicationPools = applicationPools;
	}

	public Long getSourceId() {
		return sourceId;
	}

	public String getSource() {
		return source;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getServiceVersion() {
		return serviceVersion;
	}

	public void setServiceVersion(String serviceVersion) {
		this.serviceVersion = serviceVersion;
	}

	public void setSourceId(Long sourceId) {
		this.sourceId = sourceId;
	}

	public void setSource(String source) {
		this.source = source;
	}
		
	public List<ServiceTomcatDomain> getServiceTomcatDomainList() {
		return serviceTomcatDomainList;
	}

	public void setServiceTomcatDomainList(List<ServiceTomcatDomain> serviceTomcatDomainList) {
		this.serviceTomcatDomainList = serviceTomcatDomainList;
	}

	/**
	 * Clears the child's link before removing it from the list, so both sides agree; orphan
	 * removal then deletes the domain on flush. Removal matches elements with the child's equals.
	 * If the list is still null, a NullPointerException is thrown after the child's link has
	 * already been cleared.
	 */
	public void  removeServiceDomain(ServiceDomain serviceDomain){
		serviceDomain.setServiceDiscovery(null);
		getServiceDomainList().remove(serviceDomain);
	}
	
	/**
	 * Applies the same two steps to an application pool; orphan removal then deletes it on flush,
	 * since its own SERVICE_DISC_ID column does not accept null.
	 */
	public void  removeServiceApplicationPool(ServiceApplicationPool serviceApplicationPool){
		serviceApplicationPool.setServiceDiscovery(null);
		getApplicationPools().remove(serviceApplicationPool);
	}

	/**
	 * Applies the same two steps to a Tomcat domain. The order matters just as it does for the
	 * other two lists: the child link is cleared first, then the element is removed from the list.
	 */
	public void  removeServiceTomcatDomain(ServiceTomcatDomain serviceTomcatDomain){
		serviceTomcatDomain.setServiceDiscovery(null);
		getServiceTomcatDomainList().remove(serviceTomcatDomain);
	}

}
