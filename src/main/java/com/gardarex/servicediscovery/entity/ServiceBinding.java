/*
 * Maps one row of SERVICE_BINDING: a protocol type and a binding-information string attached to
 * one ServiceSite through the SERVICE_SITE_ID column.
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
 * 
 *ServiceBinding:ServiceBinding data
 *
 */

@Entity
@Table(name="SERVICE_BINDING")
@NamedQuery(name="ServiceBinding.findAll", query="SELECT sb FROM ServiceBinding sb")
public class ServiceBinding implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation leaves the ID null until the database inserts the row.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="SERVICE_BINDING_ID",unique=true,nullable=false,length=11)
	private Long serviceBindingId;

	@Column(name="PROTOCOL_TYPE",length=100)
	private String protocolType;

	@Column(name="BINDING_INFO",length=250)
	private String bindingInformation;

	

	// bi-directional many-to-one association to ServiceSite
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name="SERVICE_SITE_ID", nullable=false)
	@JsonBackReference
	private ServiceSite serviceSite;
	
	
	
	public Long getServiceBindingId() {
		return serviceBindingId;
	}

	public void setServiceBindingId(Long serviceBindingId) {
		this.serviceBindingId = serviceBindingId;
	}

	public String getProtocolType() {
		return protocolType;
	}

	public void setProtocolType(String protocolType) {
		this.protocolType = protocolType;
	}

	public String getBindingInformation() {
		return bindingInformation;
	}

	public void setBindingInformation(String bindingInformation) {
		this.bindingInformation = bindingInformation;
	}

	/**
	 * The site is lazy and a JSON back reference, so serializing a binding leaves the site out and
	 * never triggers its load. SERVICE_SITE_ID is not nullable, so set the site before persisting.
	 */
	public ServiceSite getServiceSite() {
		return serviceSite;
	}

	public void setServiceSite(ServiceSite serviceSite) {
		this.serviceSite = serviceSite;
	}
}
