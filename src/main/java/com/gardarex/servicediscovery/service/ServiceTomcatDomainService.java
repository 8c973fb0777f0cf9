package com.gardarex.servicediscovery.service;

import com.gardarex.servicediscovery.entity.ServiceTomcatDomain;

import java.util.List;

/**
 * Saves and removes ServiceTomcatDomain entities. After persisting, keep working with the returned
 * instance.
 */
public interface ServiceTomcatDomainService {

	/**
	   * Add Service Tomcat Domain Record
	   *
	   * @param serviceTomcatDomain
	   * @return serviceTomcatDomain
	   */
	  ServiceTomcatDomain persistServiceTomcatDomain(ServiceTomcatDomain serviceTomcatDomain);
	  
	  void removeServiceTomcatDomains(List<ServiceTomcatDomain> serviceTomcatDomainList);
}
