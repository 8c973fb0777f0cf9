/*
 * Spring service bean that saves one ServiceDomain or deletes a list of them, each call delegating
 * directly to the repository within its own transaction.
 */
package com.gardarex.servicediscovery.service.impl;

import com.gardarex.servicediscovery.entity.ServiceDomain;
import com.gardarex.servicediscovery.repository.ServiceDomainRepository;
import com.gardarex.servicediscovery.service.ServiceDomainService;

import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("serviceDomainService")
public class ServiceDomainServiceImpl implements ServiceDomainService {

	  @Autowired private ServiceDomainRepository serviceDomainRepository;
	  
	  @Transactional
	  @Override
	  public ServiceDomain persistServiceDomain(ServiceDomain serviceDomain) {
		  // Passes back the instance the repository returns, not necessarily the argument itself.
		  return serviceDomainRepository.save(serviceDomain);
	  }
	  
	  @Transactional
	  @Override
	  public void removeServiceDomains(List<ServiceDomain> serviceDomainList) {
		  // The whole list is deleted inside the single transaction opened for this call.
		  serviceDomainRepository.deleteAll(serviceDomainList);
	  }
}
