/*
 * Maps a SERVICE_JMSRESOURCE row: a JMS module in a ServiceDomain that groups queues and topics
 * and is linked to the applications that use it. It is a child of the domain through the
 * SERVICE_DOMAIN_ID key held here. It is also the parent of ServiceJmsQueue and ServiceJmsTopic,
 * which each hold SERVICE_JMSRESOURCE_ID. Queue and topic lists load eagerly and cascade every
 * operation, so saving or deleting a resource does the same to its queues and topics. Applications
 * also load eagerly but are hidden from JSON, so a serialized resource shows its queues and topics
 * only.
 */
package com.gardarex.servicediscovery.entity;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonManagedReference;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * The persistent class for the SERVICE_JMSRESOURCE database table.
 * 
 */
@Entity
@Table(name="SERVICE_JMSRESOURCE")
@NamedQuery(name="ServiceJmsresource.findAll", query="SELECT sj FROM ServiceJmsresource sj")
public class ServiceJmsresource implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Null until the database assigns it on insert.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="SERVICE_JMSRESOURCE_ID", unique=true, nullable=false, length=11)
	private Long serviceJmsResourceId;

	@Column(name="JMSRESOURCE_NAME", length=100)
	private String jmsresourceName;

	@Column(name="TARGET_SERVER", length=100)
	private String targetServer;

	@Column(name="SUB_DEPLOY_NAME", length=100)
	private String subDeployName;

	/**
	 * Holds this resource's own value; nothing here copies the domain's SUB_DEPLOY_TARGET into it.
	 */
	@Column(name="SUB_DEPLOY_TARGET", length=100)
	private String subDeployTarget;

	@Column(name="JMSRESOURCE_LOCATION", length=250)
	private String jmsresourceLocation;

	//bi-directional many-to-one association to ServiceDomain
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="SERVICE_DOMAIN_ID", nullable=false)
	@JsonBackReference
	private ServiceDomain serviceDomain;

	//bi-directional one-to-many association to ServiceJmsQueue
	@OneToMany(mappedBy="serviceJmsresource", fetch = FetchType.EAGER, cascade = CascadeType.ALL)
	@Fetch(FetchMode.SUBSELECT)
	@JsonManagedReference
	private List<ServiceJmsQueue> jmsQueueList;

	//bi-directional one-to-many association to ServiceJmsTopic
	@OneToMany(mappedBy="serviceJmsresource", fetch = FetchType.EAGER, cascade = CascadeType.ALL)
	@Fetch(FetchMode.SUBSELECT)
	@JsonManagedReference
	private List<ServiceJmsTopic> jmsTopicList;

	/**
	 * Inverse side: ServiceApplication.applicationJmsresources owns the join table, so only
	 * changes made there are stored. Persist and merge cascade from here to the applications. The
	 * set starts empty rather than null.
	 */
	@ManyToMany(mappedBy="applicationJmsresources", cascade={CascadeType.PERSIST, CascadeType.MERGE},fetch=FetchType.EAGER)
	@JsonIgnore
	private Set<ServiceApplication> jmsresourceApplications =new HashSet<ServiceApplication>();

	public ServiceJmsresource() {
	}

	public Long getServiceJmsResourceId() {
		return this.serviceJmsResourceId;
	}

	public void setServiceJmsResourceId(Long serviceJmsResourceId) {
		this.serviceJmsResourceId = serviceJmsResourceId;
	}

	public String getJmsresourceName() {
		return this.jmsresourceName;
	}

	public void setJmsresourceName(String jmsresourceName) {
		this.jmsresourceName = jmsresourceName;
	}

	public String getTargetServer() {
		return this.targetServer;
	}

	public void setTargetServer(String targetServer) {
		this.targetServer = targetServer;
	}

	public String getSubDeployName() {
		return this.subDeployName;
	}

	public void setSubDeployName(String subDeployName) {
		this.subDeployName = subDeployName;
	}

	public String getSubDeployTarget() {
		return this.subDeployTarget;
	}

	public void setSubDeployTarget(String subDeployTarget) {
		this.subDeployTarget = subDeployTarget;
	}

	public String getJmsresourceLocation() {
		return this.jmsresourceLocation;
	}

	public void setJmsresourceLocation(String jmsresourceLocation) {
		this.jmsresourceLocation = jmsresourceLocation;
	}

	/**
	 * Lazy and omitted from JSON. SERVICE_DOMAIN_ID is not nullable, so this must be set before
	 * flush; adding the resource to the domain's list does not set it.
	 */
	public ServiceDomain getServiceDomain() {
		return this.serviceDomain;
	}

	public void setServiceDomain(ServiceDomain serviceDomain) {
		this.serviceDomain = serviceDomain;
	}

	/**
	 * Returns the live list, null until set or loaded. With no orphan removal, taking a queue out
	 * of it leaves the queue's row. Queues are deleted only by cascade when the resource itself is
	 * removed.
	 */
	public List<ServiceJmsQueue> getJmsQueueList() {
		return this.jmsQueueList;
	}

	/**
	 * Does not set serviceJmsresource on the given queues, and their foreign key comes only from
	 * that field.
	 */
	public void setJmsQueueList(List<ServiceJmsQueue> jmsQueueList) {
		this.jmsQueueList = jmsQueueList;
	}

	/**
	 * Like the queue list, removing a topic here keeps its row; deleting the resource removes its
	 * topics by cascade.
	 */
	public List<ServiceJmsTopic> getJmsTopicList() {
		return this.jmsTopicList;
	}

	public void setJmsTopicList(List<ServiceJmsTopic> jmsTopicList) {
		this.jmsTopicList = jmsTopicList;
	}

	/**
	 * Returns the live set, so edits show up for every holder of it. Keep it in step with each
	 * application's own set, or the two sides disagree in memory until reloaded.
	 */
	public Set<ServiceApplication> getJmsresourceApplications() {
		return jmsresourceApplications;
	}

	public void setJmsresourceApplications(
			Set<ServiceApplication> jmsresourceApplications) {
		this.jmsresourceApplications = jmsresourceApplications;
	}

}
