package com.gardarex.servicediscovery.service;

import com.gardarex.servicediscovery.entity.ServiceDomain;

import java.util.List;

/**
 * Saves and removes ServiceDomain entities. Keep using the instance returned after saving.
 */
public interface ServiceDomainService {
		
	/**
	   * Add Service Domain Record
	   *
	   * @param serviceDomain
	   * @return serviceDomain
	   */
	  ServiceDomain persistServiceDomain(ServiceDomain serviceDomain);

	  void removeServiceDomains(List<ServiceDomain> serviceDomainList);
}
