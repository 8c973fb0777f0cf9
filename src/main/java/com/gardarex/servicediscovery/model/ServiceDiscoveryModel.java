/*
 * Carries one discovery request's target and login details as a serializable bean. Six string
 * fields carry Bean Validation @NotEmpty, so a validated instance with any of them null or "" is
 * rejected with that field's message. source and sourceId carry no constraint and may stay null.
 */
package com.gardarex.servicediscovery.model;

import java.io.Serializable;

import javax.validation.constraints.NotEmpty;

public class ServiceDiscoveryModel implements Serializable {

  private static final long serialVersionUID = 1L;

  @NotEmpty(message = "Service Discovery Name can not be null or empty.")
  private String serviceDiscoveryName;

  @NotEmpty(message = "Service Path can not be null or empty.")
  private String servicePath;

  @NotEmpty(message = "IP Address can not be null or empty.")
  private String ipAddress;

  @NotEmpty(message = "User Name can not be null or empty.")
  private String userName;

  @NotEmpty(message = "Password can not be null or empty.")
  private String password;

  @NotEmpty(message = "Service Type can not be null or empty.")
  private String serviceType;

  /**
   * Optional: no constraint, so null passes validation, and the same holds for sourceId.
   */
  private String source;

  private Long sourceId;

  public String getServiceDiscoveryName() {
    return serviceDiscoveryName;
  }

  public void setServiceDiscoveryName(String serviceDiscoveryName) {
    this.serviceDiscoveryName = serviceDiscoveryName;
  }

  public String getServicePath() {
    return servicePath;
  }

  public void setServicePath(String servicePath) {
    this.servicePath = servicePath;
  }

  public String getIpAddress() {
    return ipAddress;
  }

  public void setIpAddress(String ipAddress) {
    this.ipAddress = ipAddress;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getServiceType() {
    return serviceType;
  }

  public void setServiceType(String serviceType) {
    this.serviceType = serviceType;
  }

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public Long getSourceId() {
    return sourceId;
  }

  public void setSourceId(Long sourceId) {
    this.sourceId = sourceId;
  }

}
