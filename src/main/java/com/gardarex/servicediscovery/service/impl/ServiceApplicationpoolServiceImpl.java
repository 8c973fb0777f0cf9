/*
 * Spring service bean, registered under an explicit name, that deletes a caller-supplied list of
 * application pool entities by passing the whole list to the repository.
 */
package com.gardarex.servicediscovery.service.impl;

import com.gardarex.servicediscovery.entity.ServiceApplicationPool;
import com.gardarex.servicediscovery.repository.ServiceApplicationpoolRepository;
import com.gardarex.servicediscovery.service.ServiceApplicationpoolService;

import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("serviceApplicationpoolService")
public class ServiceApplicationpoolServiceImpl implements ServiceApplicationpoolService {

	@Autowired private ServiceApplicationpoolRepository serviceApplicationpoolRepository;
	
	/**
	 * One transaction covers the batch delete, so a runtime failure part way rolls back the
	 * earlier deletions; this holds only when called through the Spring proxy.
	 */
	@Transactional
	@Override
	public void removeServiceApplicationPools(List<ServiceApplicationPool> applicationPoolList) {
		serviceApplicationpoolRepository.deleteAll(applicationPoolList);
	}
}
