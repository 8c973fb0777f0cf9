package com.gardarex.servicediscovery.vo;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ServiceClusterVO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * clusterName feeds equals and hashCode, so the summary counts each distinct one once;
	 * the child lists do not.
	 */
	private String clusterName;
	private List<ServiceServerVO> clusterServers;

	public String getClusterName() {
		return clusterName;
	}

	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	public List<ServiceServerVO> getClusterServers() {
		return clusterServers;
	}

	public void setClusterServers(List<ServiceServerVO> clusterServers) {
		this.clusterServers = clusterServers;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((clusterName == null) ? 0 : clusterName.hashCode());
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
		ServiceClusterVO other = (ServiceClusterVO) obj;
		if (clusterName == null) {
			if (other.clusterName != null)
				return false;
		} else if (!clusterName.equals(other.clusterName))
			return false;
		return true;
	}
}
