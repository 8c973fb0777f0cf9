package com.gardarex.servicediscovery.vo;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ServiceApplicationVO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * applicationName, applicationPath, clusterName, moduleType, targetServers feed equals and
	 * hashCode, so the summary counts each distinct one once; the child lists do not.
	 */
	private String applicationName;
	private String applicationPath;
	private String clusterName;
	private String moduleType;
	private String[] targetServers;
	private List<ServiceDatasourceVO> applicationDatasources;
	private List<ServiceJmsresourceVO> applicationJmsresources;

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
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

	public String getModuleType() {
		return moduleType;
	}

	public void setModuleType(String moduleType) {
		this.moduleType = moduleType;
	}

	public String[] getTargetServers() {
		return targetServers;
	}

	public void setTargetServers(String[] targetServers) {
		this.targetServers = targetServers;
	}

	public List<ServiceDatasourceVO> getApplicationDatasources() {
		return applicationDatasources;
	}

	public void setApplicationDatasources(List<ServiceDatasourceVO> applicationDatasources) {
		this.applicationDatasources = applicationDatasources;
	}

	public List<ServiceJmsresourceVO> getApplicationJmsresources() {
		return applicationJmsresources;
	}

	public void setApplicationJmsresources(List<ServiceJmsresourceVO> applicationJmsresources) {
		this.applicationJmsresources = applicationJmsresources;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((applicationName == null) ? 0 : applicationName.hashCode());
		result = prime * result + ((applicationPath == null) ? 0 : applicationPath.hashCode());
		result = prime * result + ((clusterName == null) ? 0 : clusterName.hashCode());
		result = prime * result + ((moduleType == null) ? 0 : moduleType.hashCode());
		result = prime * result + Arrays.hashCode(targetServers);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ServiceApplicationVO other = (ServiceApplicationVO) obj;
		if (applicationName == null) {
			if (other.applicationName != null)
				return false;
		} else if (!applicationName.equals(other.applicationName))
			return false;
		if (applicationPath == null) {
			if (other.applicationPath != null)
				return false;
		} else if (!applicationPath.equals(other.applicationPath))
			return false;
		if (clusterName == null) {
			if (other.clusterName != null)
				return false;
		} else if (!clusterName.equals(other.clusterName))
			return false;
		if (moduleType == null) {
			if (other.moduleType != null)
				return false;
		} else if (!moduleType.equals(other.moduleType))
			return false;
		if (!Arrays.equals(targetServers, other.targetServers))
			return false;
		return true;
	}
}
