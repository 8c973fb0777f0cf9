/*
 * Maps the SERVICE_TYPE table as a JPA entity whose key the database fills through its identity
 * column on insert; with only getters and no setters, instances carry values loaded from stored
 * rows.
 */
package com.gardarex.servicediscovery.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * ServiceType: one row for each service type that a record can have.
 */

@Entity
@Table(name = "SERVICE_TYPE")
public class ServiceType implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SERVICE_TYPE_ID", unique = true, nullable = false, length = 11)
	private Long serviceTypeId;

	/**
	 * Declared unique and at most 100 characters, so two rows cannot share one description.
	 */
	@Column(name = "SERVICE_TYPE_DESC", unique = true, length = 100)
	private String serviceTypeDesc;

	public Long getServiceTypeId() {
		return serviceTypeId;
	}

	public String getServiceTypeDesc() {
		return serviceTypeDesc;
	}
}
