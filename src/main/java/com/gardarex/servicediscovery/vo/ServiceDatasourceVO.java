package com.gardarex.servicediscovery.vo;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ServiceDatasourceVO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * All fields feed equals and hashCode, so the summary counts each distinct one once.
	 */
	private String datasourceName;
	private String datasourceLocation;
	private String driverName;
	private String jdbcUrl;
	private String datasourceJndiName;
	private String targetServer;

	public String getDatasourceName() {
		return datasourceName;
	}

	public void setDatasourceName(String datasourceName) {
		this.datasourceName = datasourceName;
	}

	public String getDatasourceLocation() {
		return datasourceLocation;
	}

	public void setDatasourceLocation(String datasourceLocation) {
		this.datasourceLocation = datasourceLocation;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getJdbcUrl() {
		return jdbcUrl;
	}

	public void setJdbcUrl(String jdbcUrl) {
		this.jdbcUrl = jdbcUrl;
	}

	public String getDatasourceJndiName() {
		return datasourceJndiName;
	}

	public void setDatasourceJndiName(String datasourceJndiName) {
		this.datasourceJndiName = datasourceJndiName;
	}

	public String getTargetServer() {
		return targetServer;
	}

	public void setTargetServer(String targetServer) {
		this.targetServer = targetServer;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((datasourceName == null) ? 0 : datasourceName.hashCode());
		result = prime * result + ((datasourceLocation == null) ? 0 : datasourceLocation.hashCode());
		result = prime * result + ((driverName == null) ? 0 : driverName.hashCode());
		result = prime * result + ((jdbcUrl == null) ? 0 : jdbcUrl.hashCode());
		result = prime * result + ((datasourceJndiName == null) ? 0 : datasourceJndiName.hashCode());
		result = prime * result + ((targetServer == null) ? 0 : targetServer.hashCode());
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
		ServiceDatasourceVO other = (ServiceDatasourceVO) obj;
		if (datasourceName == null) {
			if (other.datasourceName != null)
				return false;
		} else if (!datasourceName.equals(other.datasourceName))
			return false;
		if (datasourceLocation == null) {
			if (other.datasourceLocation != null)
				return false;
		} else if (!datasourceLocation.equals(other.datasourceLocation))
			return false;
		if (driverName == null) {
			if (other.driverName != null)
				return false;
		} else if (!driverName.equals(other.driverName))
			return false;
		if (jdbcUrl == null) {
			if (other.jdbcUrl != null)
				return false;
		} else if (!jdbcUrl.equals(other.jdbcUrl))
			return false;
		if (datasourceJndiName == null) {
			if (other.datasourceJndiName != null)
				return false;
		} else if (!datasourceJndiName.equals(other.datasourceJndiName))
			return false;
		if (targetServer == null) {
			if (other.targetServer != null)
				return false;
		} else if (!targetServer.equals(other.targetServer))
			return false;
		return true;
	}
}
