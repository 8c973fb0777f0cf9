package com.gardarex.servicediscovery.controller;

import com.gardarex.servicediscovery.entity.ServiceType;
import com.gardarex.servicediscovery.service.ServiceTypeService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * ServiceTypeController has service type list.
 * 
 *
 */

@RestController
@RequestMapping("/matilda/servicetype")
@Api(tags = { "servicetype" })
public class ServiceTypeController {
	private static final Logger log = LoggerFactory.getLogger(ServiceTypeController.class);

	@Autowired
	ServiceTypeService serviceTypeService;

	// Returns 204 with no body when the service gives null or an empty list, and 200 with the list
	// otherwise. Clients must handle both.
	@GetMapping("/list")
	@ApiOperation(value = "Get list of all Service Type records.")
	@ResponseBody
	public ResponseEntity<List<ServiceType>> getAll() {
		log.info("load all service type records.");
		List<ServiceType> serviceTypeList = serviceTypeService.findByAll();
		if (CollectionUtils.isEmpty(serviceTypeList))
			return new ResponseEntity<List<ServiceType>>(HttpStatus.NO_CONTENT);
		else
			log.info(" loaded service type records size  {}", serviceTypeList.size());
		// ServiceType entities are serialised directly, so changing entity fields changes this
		// JSON response.
		return new ResponseEntity<List<ServiceType>>(serviceTypeList, HttpStatus.OK);
	}

}
