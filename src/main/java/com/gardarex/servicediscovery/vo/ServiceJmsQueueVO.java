/*
 * Holds one JMS queue's name, subdeployment name, JNDI name and queue type as strings, and gives
 * value equality over exactly those four fields. hashCode and equals read the same fields, so two
 * instances with equal values compare equal and hash alike, which lets them serve as set members
 * or map keys. Changing a field after the object is placed in a hashed collection changes its
 * hash, so it can no longer be found there.
 */
package com.gardarex.servicediscovery.vo;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

/**
 * Null fields are left out of the JSON that Jackson writes, rather than written as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ServiceJmsQueueVO implements Serializable {

	private static final long serialVersionUID = 1L;
	private String jmsqueueName;
	private String jmsqueueSubDeployName;
	private String jmsqueueJndiName;
	private String queueType;
	
	/**
	 * @return the jmsqueueName
	 */
	public String getJmsqueueName() {
		return jmsqueueName;
	}
	/**
	 * @param jmsqueueName the jmsqueueName to set
	 */
	public void setJmsqueueName(String jmsqueueName) {
		this.jmsqueueName = jmsqueueName;
	}
	/**
	 * @return the jmsqueueSubDeployName
	 */
	public String getJmsqueueSubDeployName() {
		return jmsqueueSubDeployName;
	}
	/**
	 * @param jmsqueueSubDeployName the jmsqueueSubDeployName to set
	 */
	public void setJmsqueueSubDeployName(String jmsqueueSubDeployName) {
		this.jmsqueueSubDeployName = jmsqueueSubDeployName;
	}
	/**
	 * @return the jmsqueueJndiName
	 */
	public String getJmsqueueJndiName() {
		return jmsqueueJndiName;
	}
	/**
	 * @param jmsqueueJndiName the jmsqueueJndiName to set
	 */
	public void setJmsqueueJndiName(String jmsqueueJndiName) {
		this.jmsqueueJndiName = jmsqueueJndiName;
	}	
	/**
	 * @return the queueType
	 */
	public String getQueueType() {
		return queueType;
	}
	/**
	 * @param queueType the queueType to set
	 */
	public void setQueueType(String queueType) {
		this.queueType = queueType;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Each field is folded in as result times 31 plus that field's hash, and a null field adds
		// 0. With all four fields null, the result goes 1, 31, 961, 29791, then 923521.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((jmsqueueJndiName == null) ? 0 : jmsqueueJndiName.hashCode());
		result = prime * result + ((jmsqueueName == null) ? 0 : jmsqueueName.hashCode());
		result = prime * result + ((jmsqueueSubDeployName == null) ? 0 : jmsqueueSubDeployName.hashCode());
		result = prime * result + ((queueType == null) ? 0 : queueType.hashCode());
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
		// Comparing exact classes rather than using instanceof means a subclass instance never
		// equals an instance of this class, even when every field matches.
		if (getClass() != obj.getClass())
			return false;
		ServiceJmsQueueVO other = (ServiceJmsQueueVO) obj;
		// Two nulls count as equal; a null on only one side makes the objects unequal.
		if (jmsqueueJndiName == null) {
			if (other.jmsqueueJndiName != null)
				return false;
		} else if (!jmsqueueJndiName.equals(other.jmsqueueJndiName))
			return false;
		if (jmsqueueName == null) {
			if (other.jmsqueueName != null)
				return false;
		} else if (!jmsqueueName.equals(other.jmsqueueName))
			return false;
		if (jmsqueueSubDeployName == null) {
			if (other.jmsqueueSubDeployName != null)
				return false;
		} else if (!jmsqueueSubDeployName.equals(other.jmsqueueSubDeployName))
			return false;
		if (queueType == null) {
			if (other.queueType != null)
				return false;
		} else if (!queueType.equals(other.queueType))
			return false;
		return true;
	}
	
}
