/*
 * Maps the STATUS_TYPE table as a JPA entity whose key the database's identity column assigns on
 * insert; because @Id sits on a field, JPA reads and writes the id directly, and only the
 * description has a getter.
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
 * StatusType: one row for each status that a record can have.
 */

@Entity
@Table(name = "STATUS_TYPE")
public class StatusType implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "STATUS_TYPE_ID", unique = true, nullable = false, length = 11)
	private Long statusTypeId;

	@Column(name = "STATUS_TYPE_DESC", unique = true, length = 100)
	private String statusTypeDesc;

	public String getStatusTypeDesc() {
		return statusTypeDesc;
	}
}
