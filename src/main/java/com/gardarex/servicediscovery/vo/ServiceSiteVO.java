package com.gardarex.servicediscovery.vo;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;

/**
 * Null fields, for example a site with no data sources left unset, are dropped from the JSON
 * rather than written as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ServiceSiteVO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * siteName, siteId, physicalPath feed equals and hashCode, so the summary counts each distinct
	 * one once; the child lists do not.
	 */
	private String siteName;
	private String siteId;
	private String physicalPath;
	private List<ServiceBindingVO> bindings;
	private List<ServiceIISDataSourceVO> datasources;

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public String getSiteId() {
		return siteId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public String getPhysicalPath() {
		return physicalPath;
	}

	public void setPhysicalPath(String physicalPath) {
		this.physicalPath = physicalPath;
	}

	public List<ServiceBindingVO> getBindings() {
		return bindings;
	}

	public void setBindings(List<ServiceBindingVO> bindings) {
		this.bindings = bindings;
	}

	public List<ServiceIISDataSourceVO> getDatasources() {
		return datasources;
	}

	public void setDatasources(List<ServiceIISDataSourceVO> datasources) {
		this.datasources = datasources;
	}

	@Override
	public int hashCode() {
		// Same multiply-by-31 scheme as the server value, over three fields; with all three null
		// it gives 31^3 = 29791.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((siteName == null) ? 0 : siteName.hashCode());
		result = prime * result + ((siteId == null) ? 0 : siteId.hashCode());
		result = prime * result + ((physicalPath == null) ? 0 : physicalPath.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class check, so a subclass instance never matches even when the fields agree.
		if (getClass() != obj.getClass())
			return false;
		ServiceSiteVO other = (ServiceSiteVO) obj;
		if (siteName == null) {
			if (other.siteName != null)
				return false;
		} else if (!siteName.equals(other.siteName))
			return false;
		if (siteId == null) {
			if (other.siteId != null)
				return false;
		} else if (!siteId.equals(other.siteId))
			return false;
		// physicalPath is compared last; a difference in any one of the three fields is enough to
		// return false.
		if (physicalPath == null) {
			if (other.physicalPath != null)
				return false;
		} else if (!physicalPath.equals(other.physicalPath))
			return false;
		return true;
	}
}
