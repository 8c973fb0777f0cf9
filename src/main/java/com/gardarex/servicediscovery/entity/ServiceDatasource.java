/*
 * Maps one row of SERVICE_DATASOURCE, holding the name, target server, location, JDBC URL, driver
 * name and JNDI name of a datasource under one ServiceDomain. Its link to applications is the
 * inverse of ServiceApplication.applicationDatasources, so the APPLICATION_DATASOURCE join table
 * is written from the application side. The application set loads eagerly but is ignored in JSON,
 * which stops serialization from cycling between the two entities.
 */
package com.gardarex.servicediscovery.entity;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.HashSet;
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
import javax.persistence.Table;

/**
 * 
 * ServiceDatasource:ServiceDatasource data
 *
 */

@Entity
@Table(name="SERVICE_DATASOURCE")
@NamedQuery(name="ServiceDatasource.findAll", query="SELECT sd FROM ServiceDatasource sd")
public class ServiceDatasource implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation leaves the ID null until the row is inserted; length does not apply to a
	 * numeric column.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="SERVICE_DATASOURCE_ID",unique=true,nullable=false,length=11)
	private Long serviceDatasourceId;

	@Column(name="DATASOURCE_NAME",length=100)
	private String datasourceName;

	@Column(name="TARGET_SERVER",length=50)
	private String targetServer;

	@Column(name="DATASOURCE_LOCATION",length=250)
	private String datasourceLocation;

	/**
	 * At 500 characters, this is the widest column in the table.
	 */
	@Column(name="JDBC_URL",length=500)
	private String jdbcUrl;
	
	@Column(name="DRIVER_NAME",length=150)
	private String driverName;
	
	@Column(name="DATASOURCE_JNDI_NAME",length=100)
	private String datasourceJndiName;
	
	// bi-directional many-to-one association to ServiceDomain
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name="SERVICE_DOMAIN_ID",nullable=false)
	@JsonBackReference
	private ServiceDomain serviceDomain;

	// bi-directional many-to-many association to ServiceApplication
	@ManyToMany(mappedBy = "applicationDatasources",cascade = CascadeType.ALL,
			fetch = FetchType.EAGER)
	@JsonIgnore
	private Set<ServiceApplication> datasourceApplications= new HashSet<ServiceApplication>();
	
	
	public Long getServiceDatasourceId() {
		return serviceDatasourceId;
	}

	public void setServiceDatasourceId(Long serviceDatasourceId) {
		this.serviceDatasourceId = serviceDatasourceId;
	}

	public String getDatasourceName() {
		return datasourceName;
	}

	public void setDatasourceName(String datasourceName) {
		this.datasourceName = datasourceName;
	}

	public String getTargetServer() {
		return targetServer;
	}

	public void setTargetServer(String targetServer) {
		this.targetServer = targetServer;
	}

	public String getDatasourceLocation() {
		return datasourceLocation;
	}

	public void setDatasourceLocation(String datasourceLocation) {
		this.datasourceLocation = datasourceLocation;
	}

	public String getJdbcUrl() {
		return jdbcUrl;
	}

	public void setJdbcUrl(String jdbcUrl) {
		this.jdbcUrl = jdbcUrl;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getDatasourceJndiName() {
		return datasourceJndiName;
	}

	public void setDatasourceJndiName(String datasourceJndiName) {
		this.datasourceJndiName = datasourceJndiName;
	}

	/**
	 * The domain is a lazy JSON back reference, so it is omitted from output. SERVICE_DOMAIN_ID is
	 * not nullable, so the domain must be set before insert.
	 */
	public ServiceDomain getServiceDomain() {
		return serviceDomain;
	}

	public void setServiceDomain(ServiceDomain serviceDomain) {
		this.serviceDomain = serviceDomain;
	}

	/**
	 * Cascade here is ALL, wider than the persist and merge on the owning side. Removing a
	 * datasource through the entity manager therefore also removes every application in this set.
	 * Editing this set alone writes no join rows; to link the datasource, add it to each
	 * application's own datasource set.
	 */
	public Set<ServiceApplication> getDatasourceApplications() {
		return datasourceApplications;
	}

	public void setDatasourceApplications(Set<ServiceApplication> datasourceApplications) {
		this.datasourceApplications = datasourceApplications;
	}

}
