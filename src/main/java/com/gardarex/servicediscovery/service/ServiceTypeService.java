/*
 * Contract for reading every ServiceType record as one unfiltered list.
 */
package com.gardarex.servicediscovery.service;

import com.gardarex.servicediscovery.entity.ServiceType;

import java.util.List;

public interface ServiceTypeService {

	/**
	   * Find by ServiceType
	   *
	   * @return
	   */
	  List<ServiceType> findByAll();
}
