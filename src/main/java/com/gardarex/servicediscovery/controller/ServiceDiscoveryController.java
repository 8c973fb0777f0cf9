package com.gardarex.servicediscovery.controller;

import com.gardarex.servicediscovery.exception.ObjectNotFoundException;
import com.gardarex.servicediscovery.model.ServiceDiscoveryModel;
import com.gardarex.servicediscovery.model.ServiceDiscoveryUpdateModel;
import com.gardarex.servicediscovery.service.ServiceDiscoveryService;
import com.gardarex.servicediscovery.vo.ServiceDiscoveryCountByStatusVO;
import com.gardarex.servicediscovery.vo.ServiceDiscoveryVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StringUtils;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * ServiceDiscoveryController has Service Discovery related apis to list all ,
 * create,update and delete
 * 
 *
 */

@RestController
@RequestMapping("/matilda/servicediscovery")
@Validated
@Api(tags = { "servicediscovery" })
public class ServiceDiscoveryController {
	// One logger shared by all requests of this controller.
	private static final Logger log = LoggerFactory.getLogger(ServiceDiscoveryController.class);

	@Autowired
	ServiceDiscoveryService serviceDiscoveryService;

	@GetMapping("/list")
	@ApiOperation(value = "Get list of all Service Discovery records.", notes = "The list is in desending order by service discovery creation date. ")
	@ResponseBody
	public ResponseEntity<List<ServiceDiscoveryVO>> getAll() {
		log.info("load all service discovery records.");
		List<ServiceDiscoveryVO> serviceDiscoveryVoList = serviceDiscoveryService.findByAll();
		// CollectionUtils.isEmpty is true for both null and an empty list. Either case returns 204
		// with no body instead of 200 with an empty array.
		if (CollectionUtils.isEmpty(serviceDiscoveryVoList))
			return new ResponseEntity<List<ServiceDiscoveryVO>>(HttpStatus.NO_CONTENT);
		else
			log.info(" loaded service discovery records size  {}", serviceDiscoveryVoList.size());
		return new ResponseEntity<List<ServiceDiscoveryVO>>(serviceDiscoveryVoList, HttpStatus.OK);
	}

	@GetMapping("/countbystatus")
	@ApiOperation(value = "Get the count of Service Discovery records by status.")
	@ResponseBody
	public ResponseEntity<ServiceDiscoveryCountByStatusVO> getServiceDiscoveryCountByStatus() {
		log.info("Get the count of Service Discovery records by status.");
		ServiceDiscoveryCountByStatusVO serviceDiscoveryCountByStatusVo = serviceDiscoveryService
				.findServiceDiscoveryCountByStatus();
		// For a non-String object, StringUtils.isEmpty only tests for null. A null result from the
		// service therefore gives 204 with no body.
		if (StringUtils.isEmpty(serviceDiscoveryCountByStatusVo))
			return new ResponseEntity<ServiceDiscoveryCountByStatusVO>(HttpStatus.NO_CONTENT);
		else
			log.info(" ServiceDiscoveryCountByStatus  {}", serviceDiscoveryCountByStatusVo);
		return new ResponseEntity<ServiceDiscoveryCountByStatusVO>(serviceDiscoveryCountByStatusVo, HttpStatus.OK);
	}

	// Spring prefers literal paths over this pattern, so "/list" and "/countbystatus" go to their
	// own handlers and never reach this name lookup.
	@GetMapping("/{name}")
	@ResponseStatus(HttpStatus.OK)
	@ApiOperation(value = "Get list of all Service Discovery records by given name.", notes = "The list is in desending order by service discovery creation date. ")
	@ResponseBody
	public List<ServiceDiscoveryVO> getServiceDiscoveryByName(@PathVariable("name") final String name) {
		log.info("Get  service discovery By Name {}.", name);
		return serviceDiscoveryService.findByServiceDiscoveryName(name);
	}

	// Id lookups sit under "/id/" so they do not clash with the single-segment "/{name}" lookup.
	@GetMapping("/id/{id}")
	@ResponseStatus(HttpStatus.OK)
	@ApiOperation(value = "Get  Service Discovery record by Id.")
	@ResponseBody
	public ServiceDiscoveryVO getServiceDiscoveryById(@PathVariable("id") final Long id) {
		log.info("Get  service discovery By Id {}.", id);
		return serviceDiscoveryService.findByServiceDiscoveryId(id);
	}

	@GetMapping("/id/{id}/results")
	@ResponseStatus(HttpStatus.OK)
	@ApiOperation(value = "Get Service Discovery record by Id.")
	@ResponseBody
	public ServiceDiscoveryVO getServiceDiscoveryResultsById(@PathVariable("id") final Long id) {
		log.info("Get  service discovery By Id {}.", id);
		return serviceDiscoveryService.findServiceDiscoveryResultsById(id);
	}

	@GetMapping("/id/{id}/topology")
	@ResponseStatus(HttpStatus.OK)
	@ApiOperation(value = "Get Service Discovery record in topology view by given referece Id.")
	@ResponseBody
	public String getServiceDiscoveryTopologyById(@PathVariable("id") final Long id) {
		log.info("Get Service Discovery record in topology view by given referece Id {}.", id);
		return serviceDiscoveryService.getServiceDiscoveryTopologyById(id);
	}

	// The service's String is returned as the body unchanged and labelled as JSON. It is not
	// parsed or re-serialised here.
	@GetMapping(value = "/id/{id}/summary", produces = { "application/json" })
	@ResponseStatus(HttpStatus.OK)
	@ApiOperation(value = "Get  Service Discovery record summary by Id.")
	@ResponseBody
	public String getServiceDiscoverySummaryById(@PathVariable("id") final Long refid) {
		log.info("Get  service discovery summary By Id {}.", refid);
		return serviceDiscoveryService.findServiceDiscoverySummaryById(refid);
	}

	@GetMapping(value = "/{sourceId}/appsummary", produces = { "application/json" })
	@ResponseStatus(HttpStatus.OK)
	@ApiOperation(value = "Get  Service Discovery records by sourceId.")
	@ResponseBody
	public List<ServiceDiscoveryVO> getServiceDiscoverySummaryBySourceId(@PathVariable("sourceId") final Long sourceId) {
		log.info("Get  service discovery summary By SourceId {}.", sourceId);
		return serviceDiscoveryService.findServiceDiscoverySummaryBySourceId(sourceId);
	}

	// Accepts and produces JSON or XML. @Valid runs bean validation on the body before the method
	// body executes.
	@PostMapping(consumes = { MediaType.APPLICATION_JSON_VALUE, MediaType.APPLICATION_XML_VALUE }, produces = {
			MediaType.APPLICATION_JSON_VALUE, MediaType.APPLICATION_XML_VALUE })
	@ResponseStatus(HttpStatus.CREATED)
	@ApiOperation(value = "Create a Service Discovery")
	@ResponseBody
	public ServiceDiscoveryVO createServiceDiscovery(@RequestBody @Valid ServiceDiscoveryModel serviceDiscoveryModel) {
		// The password field is left out of this log line.
		log.info("cretate service discovery By dicvoery Name {}, path {}, service type {},  ipaddress {} , user {} .",
				serviceDiscoveryModel.getServiceDiscoveryName(), serviceDiscoveryModel.getServicePath(),
				serviceDiscoveryModel.getServiceType(),serviceDiscoveryModel.getIpAddress(),serviceDiscoveryModel.getUserName());
		ServiceDiscoveryVO serviceDiscoveryVO = null;


		// A switch on a String throws NullPointerException when the value is null, before the
		// default branch is reached.
		switch (serviceDiscoveryModel.getServiceType()) {
		// Matching is exact and case-sensitive, so "tomcat" or "WebLogic" fall to default.
		case "IIS":
		case "Weblogic":
		case "Jboss":
		case "Tomcat":
			serviceDiscoveryVO = serviceDiscoveryService.createServiceDiscoveryRecord(serviceDiscoveryModel);
			break;
		default:
			log.error("service type is not valid {}", serviceDiscoveryModel.getServiceType() );
			// An unknown type stops here before the service is called, so no record is created.
			throw new ObjectNotFoundException(String.format("There is no matched service type with the given value %s .", 
					serviceDiscoveryModel.getServiceType()) );
		}
		log.info("cretates service discovery record  {}", serviceDiscoveryVO);
		return serviceDiscoveryVO;

	}

	@PatchMapping(value = "/{id}", consumes = { MediaType.APPLICATION_JSON_VALUE, MediaType.APPLICATION_XML_VALUE }, produces = {
			MediaType.APPLICATION_JSON_VALUE, MediaType.APPLICATION_XML_VALUE })
	@ResponseStatus(HttpStatus.OK)
	@ApiOperation(value = "update Service Discovery")
	@ResponseBody
	public ServiceDiscoveryVO updateServiceDiscovery(
			@RequestBody @Valid ServiceDiscoveryUpdateModel serviceDiscoveryUpdateModel, @PathVariable("id") @Valid @NotNull final Long id) {
		log.info("update service discovery By Id {}  with servicePath {} .", id, serviceDiscoveryUpdateModel.getServicePath() );
		// Only servicePath from the update model is forwarded. Any other fields in the body are
		// ignored.
		ServiceDiscoveryVO serviceDiscoveryVO = serviceDiscoveryService.updateServiceDiscoveryRecord(serviceDiscoveryUpdateModel.getServicePath(), id);
		log.info("updated service discovery record  {}", serviceDiscoveryVO);
		return serviceDiscoveryVO;
	}

	// Shares the "/{id}" path with PATCH. The HTTP method chooses the handler, and a void return
	// sends 200 with an empty body.
	@DeleteMapping(value = "/{id}")
	@ResponseStatus(HttpStatus.OK)
	@ApiOperation(value = "Delete Service Discovery record by Id.")
	public void deleteServiceDiscoveryById(@PathVariable("id") final Long refid) {
		log.info("Delete service discovery By Id {}.", refid);
		serviceDiscoveryService.deleteServiceDiscoveryById(refid);

		log.info("Deleted service discovery record By Id {}", refid);

	}

}
