/*
 * Spring service bean that saves one ServiceTomcatDomain or deletes a list of them, delegating
 * each call straight to the repository within its own transaction.
 */
package com.gardarex.servicediscovery.service.impl;

import com.gardarex.servicediscovery.entity.ServiceTomcatDomain;
import com.gardarex.servicediscovery.repository.ServiceTomcatDomainRepository;
import com.gardarex.servicediscovery.service.ServiceTomcatDomainService;

import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("serviceTomcatDomainService")
public class ServiceTomcatDomainServiceImpl implements ServiceTomcatDomainService {

	  @Autowired private ServiceTomcatDomainRepository serviceTomcatDomainRepository;
	  
	  /**
	   * Because the annotation comes from javax.transaction, it takes effect only when the method
	   * is invoked through the Spring proxy, not by a call from inside this class.
	   */
	  @Transactional
	  @Override
	  public ServiceTomcatDomain persistServiceTomcatDomain(ServiceTomcatDomain serviceTomcatDomain) {
	    return serviceTomcatDomainRepository.save(serviceTomcatDomain);
	  }
	  
	  @Transactional
	  @Override
	  public void removeServiceTomcatDomains(List<ServiceTomcatDomain> serviceTomcatDomainList) {
		  // A runtime failure on any element rolls back the deletes already made for the list.
		  serviceTomcatDomainRepository.deleteAll(serviceTomcatDomainList);
	  }
}
