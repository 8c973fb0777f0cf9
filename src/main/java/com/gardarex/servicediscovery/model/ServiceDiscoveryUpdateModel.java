/*
 * Serializable holder for one service path; @NotEmpty rejects null or empty values, but only when
 * a caller runs bean validation on it.
 */
package com.gardarex.servicediscovery.model;

import java.io.Serializable;

import javax.validation.constraints.NotEmpty;

public class ServiceDiscoveryUpdateModel implements Serializable {

  private static final long serialVersionUID = 1L;

  @NotEmpty(message = "Service Path can not be null or empty.")
  private String servicePath;

  public String getServicePath() {
    return servicePath;
  }

  public void setServicePath(String servicePath) {
    this.servicePath = servicePath;
  }

}
