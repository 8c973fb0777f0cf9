/*
 * Holds one JMS topic's name, subdeployment name, JNDI name and topic type as strings, with equals
 * and hashCode built from the same four fields. Because both methods read identical fields, equal
 * topics always hash the same, so duplicates collapse in a HashSet. Mutating a field while the
 * object sits in a hashed collection changes its bucket, so it should be left unchanged there.
 */
package com.gardarex.servicediscovery.vo;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

/**
 * Jackson omits any field that is null when this object is written to JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ServiceJmsTopicVO implements Serializable {

	private static final long serialVersionUID = 1L;
	private String jmstopicName;
	private String jmstopicSubDeployName;
	private String jmstopicJndiName;
	private String topicType;
	
	/**
	 * @return the jmstopicName
	 */
	public String getJmstopicName() {
		return jmstopicName;
	}
	/**
	 * @param jmstopicName the jmstopicName to set
	 */
	public void setJmstopicName(String jmstopicName) {
		this.jmstopicName = jmstopicName;
	}
	/**
	 * @return the jmstopicSubDeployName
	 */
	public String getJmstopicSubDeployName() {
		return jmstopicSubDeployName;
	}
	/**
	 * @param jmstopicSubDeployName the jmstopicSubDeployName to set
	 */
	public void setJmstopicSubDeployName(String jmstopicSubDeployName) {
		this.jmstopicSubDeployName = jmstopicSubDeployName;
	}
	/**
	 * @return the jmstopicJndiName
	 */
	public String getJmstopicJndiName() {
		return jmstopicJndiName;
	}
	/**
	 * @param jmstopicJndiName the jmstopicJndiName to set
	 */
	public void setJmstopicJndiName(String jmstopicJndiName) {
		this.jmstopicJndiName = jmstopicJndiName;
	}	
	/**
	 * @return the topicType
	 */
	public String getTopicType() {
		return topicType;
	}
	/**
	 * @param topicType the topicType to set
	 */
	public void setTopicType(String topicType) {
		this.topicType = topicType;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// The four string hashes are combined in declaration order of the checks below, with null
		// counting as 0. For example, if only topicType is non-null with hash h, the result is
		// 29791 * 31 + h, that is 923521 + h.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((jmstopicJndiName == null) ? 0 : jmstopicJndiName.hashCode());
		result = prime * result + ((jmstopicName == null) ? 0 : jmstopicName.hashCode());
		result = prime * result + ((jmstopicSubDeployName == null) ? 0 : jmstopicSubDeployName.hashCode());
		result = prime * result + ((topicType == null) ? 0 : topicType.hashCode());
		return result;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass equality keeps equals symmetric; an instance of a subclass is never equal to
		// one of this class.
		if (getClass() != obj.getClass())
			return false;
		ServiceJmsTopicVO other = (ServiceJmsTopicVO) obj;
		// Each field check returns false on the first mismatch. A field that is null on both sides
		// passes.
		if (jmstopicJndiName == null) {
			if (other.jmstopicJndiName != null)
				return false;
		} else if (!jmstopicJndiName.equals(other.jmstopicJndiName))
			return false;
		if (jmstopicName == null) {
			if (other.jmstopicName != null)
				return false;
		} else if (!jmstopicName.equals(other.jmstopicName))
			return false;
		if (jmstopicSubDeployName == null) {
			if (other.jmstopicSubDeployName != null)
				return false;
		} else if (!jmstopicSubDeployName.equals(other.jmstopicSubDeployName))
			return false;
		if (topicType == null) {
			if (other.topicType != null)
				return false;
		} else if (!topicType.equals(other.topicType))
			return false;
		return true;
	}
	
}
