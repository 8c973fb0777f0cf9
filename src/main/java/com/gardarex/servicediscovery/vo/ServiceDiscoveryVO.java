package com.gardarex.servicediscovery.vo;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;

/**
 * NON_NULL drops every null field from the JSON, so an unset id, date or list is absent rather
 * than null. An empty list is still written as [].
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ServiceDiscoveryVO implements Serializable {

	/**
	 * This stays fixed, so adding or removing fields keeps older serialized forms readable: fields
	 * missing from the stream take their defaults.
	 */
	private static final long serialVersionUID = 1L;

	private Long serviceDiscoveryId;
	private String serviceDiscoveryName;
	private String servicePath;
	private String ipAddress;
	private String userName;
	/**
	 * Like the other strings, password is left out of the JSON only while it is null.
	 */
	private String password;
	/**
	 * These start and date fields are plain strings. Nothing here parses or checks their format;
	 * callers decide it.
	 */
	private String serviceDiscStartOn;
	private String serviceDiscStartDate;
	private String serviceDiscEndDate;
	private String reason;
	private String serviceVersion;
	private String source;
	/**
	 * Boxed, so it can be null and is then omitted from the JSON.
	 */
	private Long sourceId;
	/**
	 * A primitive, so it defaults to false and is never dropped by NON_NULL. Its accessors
	 * isActive and setActive give Jackson the property name "active", not "isActive".
	 */
	private boolean isActive;
	private String statusType;
	private String serviceType;
	/**
	 * The three lists are stored and returned by reference, not copied. Changes made through a
	 * getter's list show up in this object.
	 */
	private List<ServiceDomainVO> domains;
	private List<ServiceApplicationpoolVO> applicationPools;
	private List<ServiceTomcatDomainVO> serviceTomcatDomains;

	/**
	 * @return the serviceDiscoveryId
	 */
	public Long getServiceDiscoveryId() {
		return serviceDiscoveryId;
	}

	/**
	 * @param serviceDiscoveryId the serviceDiscoveryId to set
	 */
	public void setServiceDiscoveryId(Long serviceDiscoveryId) {
		this.serviceDiscoveryId = serviceDiscoveryId;
	}

	/**
	 * @return the serviceDiscoveryName
	 */
	public String getServiceDiscoveryName() {
		return serviceDiscoveryName;
	}

	/**
	 * @param serviceDiscoveryName the serviceDiscoveryName to set
	 */
	public void setServiceDiscoveryName(String serviceDiscoveryName) {
		this.serviceDiscoveryName = serviceDiscoveryName;
	}

	/**
	 * @return the servicePath
	 */
	public String getServicePath() {
		return servicePath;
	}

	/**
	 * @param servicePath the servicePath to set
	 */
	public void setServicePath(String servicePath) {
		this.servicePath = servicePath;
	}

	/**
	 * @return the ipAddress
	 */
	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * @param ipAddress the ipAddress to set
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @return the serviceDiscStartOn
	 */
	public String getServiceDiscStartOn() {
		return serviceDiscStartOn;
	}

	/**
	 * @param serviceDiscStartOn the serviceDiscStartOn to set
	 */
	public void setServiceDiscStartOn(String serviceDiscStartOn) {
		this.serviceDiscStartOn = serviceDiscStartOn;
	}



	/**
	 * @return the serviceDiscStartDate
	 */
	public String getServiceDiscStartDate() {
		return serviceDiscStartDate;
	}

	/**
	 * @return the serviceDiscEndDate
	 */
	public String getServiceDiscEndDate() {
		return serviceDiscEndDate;
	}

	/**
	 * @param serviceDiscStartDate the serviceDiscStartDate to set
	 */
	public void setServiceDiscStartDate(String serviceDiscStartDate) {
		this.serviceDiscStartDate = serviceDiscStartDate;
	}

	/**
	 * @param serviceDiscEndDate the serviceDiscEndDate to set
	 */
	public void setServiceDiscEndDate(String serviceDiscEndDate) {
		this.serviceDiscEndDate = serviceDiscEndDate;
	}

	/**
	 * @return the reason
	 */
	public String getReason() {
		return reason;
	}

	/**
	 * @param reason the reason to set
	 */
	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * @return the serviceVersion
	 */
	public String getServiceVersion() {
		return serviceVersion;
	}

	/**
	 * @param serviceVersion the serviceVersion to set
	 */
	public void setServiceVersion(String serviceVersion) {
		this.serviceVersion = serviceVersion;
	}

	/**
	 * @return the isActive
	 */
	public boolean isActive() {
		return isActive;
	}

	/**
	 * @param isActive the isActive to set
	 */
	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	/**
	 * @return the statusType
	 */
	public String getStatusType() {
		return statusType;
	}

	/**
	 * @param statusType the statusType to set
	 */
	public void setStatusType(String statusType) {
		this.statusType = statusType;
	}

	/**
	 * @return the serviceType
	 */
	public String getServiceType() {
		return serviceType;
	}

	/**
	 * @param serviceType the serviceType to set
	 */
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	/**
	 * @return the domains
	 */
	public List<ServiceDomainVO> getDomains() {
		return domains;
	}

	/**
	 * @param domains the domains to set
	 */
	public void setDomains(List<ServiceDomainVO> domains) {
		this.domains = domains;
	}

	/**
	 * @return the applicationPools
	 */
	public List<ServiceApplicationpoolVO> getApplicationPools() {
		return applicationPools;
	}

	/**
	 * @param applicationPools the applicationPools to set
	 */
	public void setApplicationPools(List<ServiceApplicationpoolVO> applicationPools) {
		this.applicationPools = applicationPools;
	}

	/**
	 * @return the source
	 */
	public String getSource() {
		return source;
	}

	public Long getSourceId() {
		return sourceId;
	}
	
	/**
	 * @param source the source to set
	 */
	public void setSource(String source) {
		this.source = source;
	}

	public void setSourceId(Long sourceId) {
		this.sourceId = sourceId;
	}

	/**
	 * @return the serviceTomcatDomains
	 */
	public List<ServiceTomcatDomainVO> getServiceTomcatDomains() {
		return serviceTomcatDomains;
	}

	/**
	 * @param serviceTomcatDomains the serviceTomcatDomains to set
	 */
	public void setServiceTomcatDomains(List<ServiceTomcatDomainVO> serviceTomcatDomains) {
		this.serviceTomcatDomains = serviceTomcatDomains;
	}

}
