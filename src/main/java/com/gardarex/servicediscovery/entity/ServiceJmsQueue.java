/*
 * Maps one SERVICE_JMSQUEUE row: a named queue with its sub-deployment name, JNDI name and type,
 * belonging to a ServiceJmsresource. The queue holds the SERVICE_JMSRESOURCE_ID foreign key. So
 * the queue's own serviceJmsresource, not the resource's jmsQueueList, ties it to a resource in
 * the database. Jackson writes queues only inside their resource's list and leaves the back link
 * out.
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
 * The persistent class for the SERVICE_JMSQUEUE database table.
 * 
 */
@Entity
@Table(name="SERVICE_JMSQUEUE")
@NamedQuery(name="ServiceJmsQueue.findAll", query="SELECT sjq FROM ServiceJmsQueue sjq")
public class ServiceJmsQueue implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the database on insert, and null before then.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="SERVICE_JMSQUEUE_ID", unique=true, nullable=false, length=11)
	private Long serviceJmsqueueId;

	@Column(name="JMSQUEUE_NAME", length=100)
	private String jmsqueueName;

	@Column(name="JMSQUEUE_SUB_DEPLOY_NAME", length=100)
	private String jmsqueueSubDeployName;

	@Column(name="JMSQUEUE_JNDI_NAME", length=100)
	private String jmsqueueJndiName;
	
	/**
	 * Free text of up to 100 characters; no set of allowed values is checked here.
	 */
	@Column(name="QUEUE_TYPE", length=100)
	private String queueType;

	//bi-directional many-to-one association to ServiceJmsresource
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="SERVICE_JMSRESOURCE_ID", nullable=false)
	@JsonBackReference
	private ServiceJmsresource serviceJmsresource;

	public ServiceJmsQueue() {
	}

	public Long getServiceJmsqueueId() {
		return this.serviceJmsqueueId;
	}

	public void setServiceJmsqueueId(Long serviceJmsqueueId) {
		this.serviceJmsqueueId = serviceJmsqueueId;
	}

	public String getJmsqueueName() {
		return this.jmsqueueName;
	}

	public void setJmsqueueName(String jmsqueueName) {
		this.jmsqueueName = jmsqueueName;
	}

	public String getJmsqueueSubDeployName() {
		return this.jmsqueueSubDeployName;
	}

	public void setJmsqueueSubDeployName(String jmsqueueSubDeployName) {
		this.jmsqueueSubDeployName = jmsqueueSubDeployName;
	}

	public String getJmsqueueJndiName() {
		return this.jmsqueueJndiName;
	}

	public void setJmsqueueJndiName(String jmsqueueJndiName) {
		this.jmsqueueJndiName = jmsqueueJndiName;
	}

	/**
	 * Lazily loaded, so its fields are readable only inside a session or once initialized.
	 */
	public ServiceJmsresource getServiceJmsresource() {
		return this.serviceJmsresource;
	}

	/**
	 * The join column is not nullable, so this must be set before flush. When Jackson reads a
	 * resource with its queue list, it fills this in from the enclosing resource.
	 */
	public void setServiceJmsresource(ServiceJmsresource serviceJmsresource) {
		this.serviceJmsresource = serviceJmsresource;
	}

	public String getQueueType() {
		return queueType;
	}

	public void setQueueType(String queueType) {
		this.queueType = queueType;
	}
	
	
}
