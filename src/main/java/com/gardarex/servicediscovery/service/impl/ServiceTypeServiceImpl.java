/*
 * Spring service bean that loads every ServiceType from the repository, logs the full list at info
 * level and returns it unchanged.
 */
package com.gardarex.servicediscovery.service.impl;

import com.gardarex.servicediscovery.entity.ServiceType;
import com.gardarex.servicediscovery.repository.ServiceTypeRepository;
import com.gardarex.servicediscovery.service.ServiceTypeService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("serviceTypeService")
public class ServiceTypeServiceImpl implements ServiceTypeService {

	  /**
	   * The logger takes the runtime class name, so a subclass logs under its own name.
	   */
	  private Logger log = LoggerFactory.getLogger(getClass());
	  @Autowired private ServiceTypeRepository serviceTypeRepository;

	  @Override
	  public List<ServiceType> findByAll() {
	    List<ServiceType> serviceTypeList = serviceTypeRepository.findAll();
	    // The {} placeholder renders the list's toString only when info logging is enabled.
	    log.info("find All service type records list {}", serviceTypeList);
	    return serviceTypeList;
	  }

}
