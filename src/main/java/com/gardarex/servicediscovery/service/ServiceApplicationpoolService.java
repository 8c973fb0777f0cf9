/*
 * Contract for deleting a caller-supplied list of ServiceApplicationPool entities in one call.
 */
package com.gardarex.servicediscovery.service;

import com.gardarex.servicediscovery.entity.ServiceApplicationPool;

import java.util.List;

public interface ServiceApplicationpoolService {

	void removeServiceApplicationPools(List<ServiceApplicationPool> applicationPoolList);
}
