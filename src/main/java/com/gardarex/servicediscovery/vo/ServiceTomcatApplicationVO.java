/*
 * Names one application found in a Tomcat installation together with its module type. Both fields
 * decide equality and the hash, with nulls handled, so the value works as a key in hash-based
 * collections. Jackson leaves null fields out of the JSON.
 */
package com.gardarex.servicediscovery.vo;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ServiceTomcatApplicationVO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * All fields feed equals and hashCode, so the summary counts each distinct one once.
	 */
	private String tomcatApplicationName;
	private String moduleType;

	public String getTomcatApplicationName() {
		return tomcatApplicationName;
	}

	public void setTomcatApplicationName(String tomcatApplicationName) {
		this.tomcatApplicationName = tomcatApplicationName;
	}

	public String getModuleType() {
		return moduleType;
	}

	public void setModuleType(String moduleType) {
		this.moduleType = moduleType;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With both fields null this gives 31 * 31 = 961. Field order matters: (null, "x") and
		// ("x", null) add the same hash at different steps, so they usually hash differently.
		result = prime * result + ((tomcatApplicationName == null) ? 0 : tomcatApplicationName.hashCode());
		result = prime * result + ((moduleType == null) ? 0 : moduleType.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so subclasses never compare equal.
		if (getClass() != obj.getClass())
			return false;
		ServiceTomcatApplicationVO other = (ServiceTomcatApplicationVO) obj;
		if (tomcatApplicationName == null) {
			if (other.tomcatApplicationName != null)
				return false;
		} else if (!tomcatApplicationName.equals(other.tomcatApplicationName))
			return false;
		if (moduleType == null) {
			if (other.moduleType != null)
				return false;
		} else if (!moduleType.equals(other.moduleType))
			return false;
		return true;
	}
}
