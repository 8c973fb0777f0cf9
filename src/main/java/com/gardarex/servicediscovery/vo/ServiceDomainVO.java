package com.gardarex.servicediscovery.vo;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;

/**
 * One discovered domain with its servers, clusters, applications, datasources and JMS resources.
 * NON_NULL omits null fields, so a list never set is absent from the JSON while an empty list
 * appears as [].
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ServiceDomainVO implements Serializable {

	private static final long serialVersionUID = 1L;
	private String domainName;
	private String domainConfigLocation;
	private String domainVersion;
	private String subDeployTarget;
	/**
	 * Lists are kept by reference because the setters do not copy them, so the caller's list and
	 * this object share later changes.
	 */
	private List<ServiceServerVO> servers;
	private List<ServiceClusterVO> clusters;
	private List<ServiceApplicationVO> applications;
	private List<ServiceDatasourceVO> datasources;
	private List<ServiceJmsresourceVO> jmsresources;
	/**
	 * @return the domainName
	 */
	public String getDomainName() {
		return domainName;
	}
	/**
	 * @param domainName the domainName to set
	 */
	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}
	/**
	 * @return the domainConfigLocation
	 */
	public String getDomainConfigLocation() {
		return domainConfigLocation;
	}
	/**
	 * @param domainConfigLocation the domainConfigLocation to set
	 */
	public void setDomainConfigLocation(String domainConfigLocation) {
		this.domainConfigLocation = domainConfigLocation;
	}
	/**
	 * @return the domainVersion
	 */
	public String getDomainVersion() {
		return domainVersion;
	}
	/**
	 * @param domainVersion the domainVersion to set
	 */
	public void setDomainVersion(String domainVersion) {
		this.domainVersion = domainVersion;
	}
	/**
	 * @return the subDeployTarget
	 */
	public String getSubDeployTarget() {
		return subDeployTarget;
	}
	/**
	 * @param subDeployTarget the subDeployTarget to set
	 */
	public void setSubDeployTarget(String subDeployTarget) {
		this.subDeployTarget = subDeployTarget;
	}
	/**
	 * @return the servers
	 */
	public List<ServiceServerVO> getServers() {
		return servers;
	}
	/**
	 * @param servers the servers to set
	 */
	public void setServers(List<ServiceServerVO> servers) {
		this.servers = servers;
	}
	/**
	 * @return the clusters
	 */
	public List<ServiceClusterVO> getClusters() {
		return clusters;
	}
	/**
	 * @param clusters the clusters to set
	 */
	public void setClusters(List<ServiceClusterVO> clusters) {
		this.clusters = clusters;
	}
	/**
	 * @return the applications
	 */
	public List<ServiceApplicationVO> getApplications() {
		return applications;
	}
	/**
	 * @param applications the applications to set
	 */
	public void setApplications(List<ServiceApplicationVO> applications) {
		this.applications = applications;
	}
	/**
	 * @return the datasources
	 */
	public List<ServiceDatasourceVO> getDatasources() {
		return datasources;
	}
	/**
	 * @param datasources the datasources to set
	 */
	public void setDatasources(List<ServiceDatasourceVO> datasources) {
		this.datasources = datasources;
	}	
	/**
	 * @return the jmsresources
	 */
	public List<ServiceJmsresourceVO> getJmsresources() {
		return jmsresources;
	}
	/**
	 * @param jmsresources the jmsresources to set
	 */
	public void setJmsresources(List<ServiceJmsresourceVO> jmsresources) {
		this.jmsresources = jmsresources;
	}
	 
}
