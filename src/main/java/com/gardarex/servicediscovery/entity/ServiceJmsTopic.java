/*
 * Maps one SERVICE_JMSTOPIC row: a named topic with its sub-deployment name, JNDI name and type,
 * belonging to a ServiceJmsresource. The topic owns the SERVICE_JMSRESOURCE_ID foreign key, so its
 * own serviceJmsresource field decides which resource it is stored under. Jackson emits topics
 * only nested in their resource and omits the back link.
 */
package com.gardarex.servicediscovery.entity;

import com.fasterxml.jackson.annotation.JsonBackReference;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The persistent class for the SERVICE_JMSTOPIC database table.
 * 
 */
@Entity
@Table(name="SERVICE_JMSTOPIC")
@NamedQuery(name="ServiceJmsTopic.findAll", query="SELECT sjt FROM ServiceJmsTopic sjt")
public class ServiceJmsTopic implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database generates this on insert, so it is null on a topic that has not yet been
	 * persisted.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="SERVICE_JMSTOPIC_ID", unique=true, nullable=false, length=11)
	private Long serviceJmstopicId;

	@Column(name="JMSTOPIC_NAME", length=100)
	private String jmstopicName;

	@Column(name="JMSTOPIC_SUB_DEPLOY_NAME", length=100)
	private String jmstopicSubDeployName;

	@Column(name="JMSTOPIC_JNDI_NAME", length=100)
	private String jmstopicJndiName;
	
	/**
	 * Up to 100 characters of free text, with no check on its value here.
	 */
	@Column(name="TOPIC_TYPE", length=100)
	private String topicType;

	//bi-directional many-to-one association to ServiceJmsresource
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="SERVICE_JMSRESOURCE_ID", nullable=false)
	@JsonBackReference
	private ServiceJmsresource serviceJmsresource;

	public ServiceJmsTopic() {
	}

	public Long getServiceJmstopicId() {
		return this.serviceJmstopicId;
	}

	public void setServiceJmstopicId(Long serviceJmstopicId) {
		this.serviceJmstopicId = serviceJmstopicId;
	}

	public String getJmstopicName() {
		return this.jmstopicName;
	}

	public void setJmstopicName(String jmstopicName) {
		this.jmstopicName = jmstopicName;
	}

	public String getJmstopicSubDeployName() {
		return this.jmstopicSubDeployName;
	}

	public void setJmstopicSubDeployName(String jmstopicSubDeployName) {
		this.jmstopicSubDeployName = jmstopicSubDeployName;
	}

	public String getJmstopicJndiName() {
		return this.jmstopicJndiName;
	}

	public void setJmstopicJndiName(String jmstopicJndiName) {
		this.jmstopicJndiName = jmstopicJndiName;
	}

	/**
	 * Lazy, so reading the resource's fields needs an open session unless it was already loaded.
	 */
	public ServiceJmsresource getServiceJmsresource() {
		return this.serviceJmsresource;
	}

	/**
	 * Must be non-null by flush because SERVICE_JMSRESOURCE_ID is not nullable. Jackson sets it
	 * from the parent when it reads a resource's topic list.
	 */
	public void setServiceJmsresource(ServiceJmsresource serviceJmsresource) {
		this.serviceJmsresource = serviceJmsresource;
	}

	public String getTopicType() {
		return topicType;
	}

	public void setTopicType(String topicType) {
		this.topicType = topicType;
	}
	
}
