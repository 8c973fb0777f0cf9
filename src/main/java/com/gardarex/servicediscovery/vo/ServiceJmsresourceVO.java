/*
 * Describes one JMS resource: its name, target server, subdeployment name and target, location,
 * and the queues and topics it contains. Equality and hashing cover all seven fields, including
 * both lists, so a comparison reaches into each ServiceJmsQueueVO and ServiceJmsTopicVO through
 * their own equals and hashCode. The topics list is written through setJmsTopicVoList and read
 * through getJmsTopics.
 */
package com.gardarex.servicediscovery.vo;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;

/**
 * Fields that are null, including either list, are dropped from JSON that Jackson writes.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ServiceJmsresourceVO implements Serializable {

	private static final long serialVersionUID = 1L;
	private String jmsresourceName;
	private String targetServer;
	private String subDeployName;
	private String subDeployTarget;
	private String jmsresourceLocation;
	/**
	 * The lists are compared with List.equals, which is order-sensitive: two resources holding the
	 * same queues in a different order are unequal.
	 */
	private List<ServiceJmsQueueVO> jmsQueues;
	private List<ServiceJmsTopicVO> jmsTopics;
	
	/**
	 * @return the jmsresourceName
	 */
	public String getJmsresourceName() {
		return jmsresourceName;
	}
	/**
	 * @param jmsresourceName the jmsresourceName to set
	 */
	public void setJmsresourceName(String jmsresourceName) {
		this.jmsresourceName = jmsresourceName;
	}
	/**
	 * @return the targetServer
	 */
	public String getTargetServer() {
		return targetServer;
	}
	/**
	 * @param targetServer the targetServer to set
	 */
	public void setTargetServer(String targetServer) {
		this.targetServer = targetServer;
	}
	/**
	 * @return the subDeployName
	 */
	public String getSubDeployName() {
		return subDeployName;
	}
	/**
	 * @param subDeployName the subDeployName to set
	 */
	public void setSubDeployName(String subDeployName) {
		this.subDeployName = subDeployName;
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
	 * @return the jmsresourceLocation
	 */
	public String getJmsresourceLocation() {
		return jmsresourceLocation;
	}
	/**
	 * @param jmsresourceLocation the jmsresourceLocation to set
	 */
	public void setJmsresourceLocation(String jmsresourceLocation) {
		this.jmsresourceLocation = jmsresourceLocation;
	}
	/**
	 * @return the jmsQueues
	 */
	public List<ServiceJmsQueueVO> getJmsQueues() {
		return jmsQueues;
	}
	/**
	 * @param jmsQueues the jmsQueues to set
	 */
	public void setJmsQueues(List<ServiceJmsQueueVO> jmsQueues) {
		this.jmsQueues = jmsQueues;
	}
	/**
	 * @return the jmsTopics
	 */
	public List<ServiceJmsTopicVO> getJmsTopics() {
		return jmsTopics;
	}
	/**
	 * @param jmsTopics the jmsTopics to set
	 */
	public void setJmsTopicVoList(List<ServiceJmsTopicVO> jmsTopics) {
		// The list is stored as passed, so later changes the caller makes to it are visible
		// through this object and alter its hashCode.
		this.jmsTopics = jmsTopics;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// List.hashCode combines its elements' hashCode values, so every queue's and topic's
		// fields feed into this result. With all seven fields null, the result is 31 to the
		// seventh power, which overflows int and wraps silently to 1742810335.
		result = prime * result + ((jmsQueues == null) ? 0 : jmsQueues.hashCode());
		result = prime * result + ((jmsTopics == null) ? 0 : jmsTopics.hashCode());
		result = prime * result + ((jmsresourceLocation == null) ? 0 : jmsresourceLocation.hashCode());
		result = prime * result + ((jmsresourceName == null) ? 0 : jmsresourceName.hashCode());
		result = prime * result + ((subDeployName == null) ? 0 : subDeployName.hashCode());
		result = prime * result + ((subDeployTarget == null) ? 0 : subDeployTarget.hashCode());
		result = prime * result + ((targetServer == null) ? 0 : targetServer.hashCode());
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
		if (getClass() != obj.getClass())
			return false;
		ServiceJmsresourceVO other = (ServiceJmsresourceVO) obj;
		// A null list and an empty list are unequal here, because only a null on both sides passes
		// the null branch.
		if (jmsQueues == null) {
			if (other.jmsQueues != null)
				return false;
		} else if (!jmsQueues.equals(other.jmsQueues))
			return false;
		if (jmsTopics == null) {
			if (other.jmsTopics != null)
				return false;
		} else if (!jmsTopics.equals(other.jmsTopics))
			return false;
		if (jmsresourceLocation == null) {
			if (other.jmsresourceLocation != null)
				return false;
		} else if (!jmsresourceLocation.equals(other.jmsresourceLocation))
			return false;
		if (jmsresourceName == null) {
			if (other.jmsresourceName != null)
				return false;
		} else if (!jmsresourceName.equals(other.jmsresourceName))
			return false;
		if (subDeployName == null) {
			if (other.subDeployName != null)
				return false;
		} else if (!subDeployName.equals(other.subDeployName))
			return false;
		if (subDeployTarget == null) {
			if (other.subDeployTarget != null)
				return false;
		} else if (!subDeployTarget.equals(other.subDeployTarget))
			return false;
		if (targetServer == null) {
			if (other.targetServer != null)
				return false;
		} else if (!targetServer.equals(other.targetServer))
			return false;
		// Reached only when all seven field pairs have matched, including element-by-element
		// equality of both lists.
		return true;
	}
	
}
