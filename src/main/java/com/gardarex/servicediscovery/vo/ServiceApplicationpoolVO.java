package com.gardarex.servicediscovery.vo;

import java.io.Serializable;
import java.util.List;

/**
 * Plain holder for one application pool and its sites. It has no NON_NULL rule, so with Jackson
 * defaults its null fields are written out as null.
 */
public class ServiceApplicationpoolVO implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * The JSON key follows the accessor spelling, applicaitonpoolName. Renaming the getter or
	 * setter changes the key that clients see.
	 */
	private String applicaitonpoolName;
	private String clrVersion;
	private String pipelineMode;
	private String identityType;
	private List<ServiceSiteVO> sites;
	/**
	 * @return the applicaitonpoolName
	 */
	public String getApplicaitonpoolName() {
		return applicaitonpoolName;
	}
	/**
	 * @param applicaitonpoolName the applicaitonpoolName to set
	 */
	public void setApplicaitonpoolName(String applicaitonpoolName) {
		this.applicaitonpoolName = applicaitonpoolName;
	}
	/**
	 * @return the clrVersion
	 */
	public String getClrVersion() {
		return clrVersion;
	}
	/**
	 * @param clrVersion the clrVersion to set
	 */
	public void setClrVersion(String clrVersion) {
		this.clrVersion = clrVersion;
	}
	/**
	 * @return the pipelineMode
	 */
	public String getPipelineMode() {
		return pipelineMode;
	}
	/**
	 * @param pipelineMode the pipelineMode to set
	 */
	public void setPipelineMode(String pipelineMode) {
		this.pipelineMode = pipelineMode;
	}
	/**
	 * @return the identityType
	 */
	public String getIdentityType() {
		return identityType;
	}
	/**
	 * @param identityType the identityType to set
	 */
	public void setIdentityType(String identityType) {
		this.identityType = identityType;
	}
	/**
	 * @return the sites
	 */
	public List<ServiceSiteVO> getSites() {
		return sites;
	}
	/**
	 * @param sites the sites to set
	 */
	public void setSites(List<ServiceSiteVO> sites) {
		this.sites = sites;
	}
	
}
