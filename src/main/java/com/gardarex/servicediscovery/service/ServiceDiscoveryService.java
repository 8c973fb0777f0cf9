package com.gardarex.servicediscovery.service;

import com.gardarex.servicediscovery.entity.ServiceDiscovery;
import com.gardarex.servicediscovery.model.ServiceDiscoveryModel;
import com.gardarex.servicediscovery.vo.ServiceDiscoveryCountByStatusVO;
import com.gardarex.servicediscovery.vo.ServiceDiscoveryVO;

import java.util.List;

/**
 * Contract for service discovery records. Lookups return ServiceDiscoveryVO views, while
 * persistServiceDiscovery takes and returns the ServiceDiscovery entity. The name lookup returns a
 * list because several records may carry one name. updateServiceDiscoveryRecord takes the
 * service path first, then id. Summary and topology lookups by id return a String, and the
 * source-id summary returns a list.
 */
public interface ServiceDiscoveryService {

	/**
	   * Find all records
	   *
	   * @return
	   */
	  List<ServiceDiscoveryVO> findByAll();

	  /**
	   * Find by Service Discovery Name ServiceDiscoveryVO
	   *
	   * @param name
	   * @return
	   */
	  List<ServiceDiscoveryVO> findByServiceDiscoveryName(String name);

	  /**
	   * Find by Service Discovery id ServiceDiscoveryVO
	   *
	   * @param id
	   * @return
	   */
	  ServiceDiscoveryVO findByServiceDiscoveryId(Long id);

	  /**
	   * Find by Service Discovery
	   *
	   * @param id
	   * @return
	   */
	  ServiceDiscoveryVO findServiceDiscoveryResultsById(Long id);

	  /**
	   * Update Service Discovery service path ServiceDiscoveryVO
	   *
	   * @param servicePath
	   * @param id
	   * @return
	   */
	  ServiceDiscoveryVO updateServiceDiscoveryRecord(String servicePath, Long id);

	  /**
	   * Create Service Discovery Record
	   *
	   * @param serviceDiscoveryModel
	   * @return
	   */
	  ServiceDiscoveryVO createServiceDiscoveryRecord(ServiceDiscoveryModel serviceDiscoveryModel);

	  /**
	   * Update Service Discovery Record;
	   *
	   * @param serviceDiscoveryVO
	   * @param serviceDiscovery
	   */
	  void processServiceDiscovery(ServiceDiscoveryVO serviceDiscoveryVO, ServiceDiscovery serviceDiscovery);

	  /**
	   * Save Service Discovery Records
	   *
	   * @param serviceDiscovery
	   * @return
	   */
	  ServiceDiscovery persistServiceDiscovery(ServiceDiscovery serviceDiscovery);
	  
	  /**
	   * Find Service Discovery Summary by Service Id
	   *
	   * @param serviceDiscoveryId
	   * @return
	   */
	  String findServiceDiscoverySummaryById(Long serviceDiscoveryId);

	  /**
	   * Find Service Discovery Summary by Source id
	   *
	   * @param sourceId
	   * @return
	   */
	  List<ServiceDiscoveryVO> findServiceDiscoverySummaryBySourceId(Long sourceId);
	  
	  /**
	   * Get Topology for Service Discovery Id
	   *
	   * @param serviceDiscoveryId
	   * @return
	   */
	  String getServiceDiscoveryTopologyById(Long serviceDiscoveryId);

	  /**
	   * Delete Service Discovery by Id 
	   *
	   * @param serviceDiscoveryId
	   */
	  void deleteServiceDiscoveryById(Long serviceDiscoveryId);
	
	  /**
	   * Find Service Discovery Count By Status
	   *
	   * @return
	   */
	  ServiceDiscoveryCountByStatusVO findServiceDiscoveryCountByStatus();
	  
	
}
