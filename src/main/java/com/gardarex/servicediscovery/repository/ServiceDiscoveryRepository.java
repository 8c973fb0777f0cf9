package com.gardarex.servicediscovery.repository;

import com.gardarex.servicediscovery.entity.ServiceDiscovery;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface ServiceDiscoveryRepository extends JpaRepository<ServiceDiscovery, Long> {

	List<ServiceDiscovery> findAllByOrderByServiceDiscStartOnDesc();

	List<ServiceDiscovery> findByServiceDiscoveryNameOrderByServiceDiscStartOnDesc(String serviceDiscoveryName);

	List<ServiceDiscovery> findBysourceIdOrderByServiceDiscStartOnDesc(Long sourceId);

	ServiceDiscovery findTopByStatusType_statusTypeDescOrderByServiceDiscStartOnAsc(String statusTypeDesc);

	/**
	 * One row for each status in use: [StatusType, Long count].
	 */
	@Query("SELECT sd.statusType, COUNT(sd) FROM ServiceDiscovery sd GROUP BY sd.statusType")
	List<Object[]> findServiceDiscoveryCountByStatus();
}
