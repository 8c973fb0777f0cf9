/*
 * Maps one row of SERVICE_TOMCAT_APPLICATION to a JPA entity that holds an application name and a
 * module type, tied to exactly one ServiceTomcatDomain. The domain link is the owning side of that
 * domain's tomcatApplicationList and is fetched lazily. Jackson skips the link when it serializes
 * this object, so the domain-to-application nesting does not recurse.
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
 * The persistent class for the SERVICE_TOMCAT_APPLICATION database table.
 * 
 */
@Entity
@Table(name="SERVICE_TOMCAT_APPLICATION")
@NamedQuery(name="ServiceTomcatApplication.findAll", query="SELECT sta FROM ServiceTomcatApplication sta")
public class ServiceTomcatApplication implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The database identity column fills this in when the row is inserted, so it is null before
	 * then.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="SERVICE_TOMCAT_APP_ID", unique=true, nullable=false, length=11)
	private Long serviceTomcatAppId;

	@Column(name="TOMCAT_APPLICATION_NAME", length=100)
	private String tomcatApplicationName;

	@Column(name="MODULE_TYPE", length=30)
	private String moduleType;

	//bi-directional many-to-one association to ServiceTomcatDomain
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="SERVICE_TOMCAT_DOMAIN_ID", nullable=false)
	@JsonBackReference
	private ServiceTomcatDomain serviceTomcatDomain;

	public Long getServiceTomcatAppId() {
		return this.serviceTomcatAppId;
	}

	public String getTomcatApplicationName() {
		return this.tomcatApplicationName;
	}

	public String getModuleType() {
		return this.moduleType;
	}

	public ServiceTomcatDomain getServiceTomcatDomain() {
		return this.serviceTomcatDomain;
	}

	public void setServiceTomcatAppId(Long serviceTomcatAppId) {
		this.serviceTomcatAppId = serviceTomcatAppId;
	}

	public void setTomcatApplicationName(String tomcatApplicationName) {
		this.tomcatApplicationName = tomcatApplicationName;
	}

	public void setModuleType(String moduleType) {
		this.moduleType = moduleType;
	}

	/**
	 * This field writes SERVICE_TOMCAT_DOMAIN_ID, which cannot be null, so a domain must be set
	 * before the row is persisted. Adding this object to the domain's list alone does not store
	 * the link.
	 */
	public void setServiceTomcatDomain(ServiceTomcatDomain serviceTomcatDomain) {
		this.serviceTomcatDomain = serviceTomcatDomain;
	}

}
