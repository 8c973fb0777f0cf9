package com.gardarex.servicediscovery.repository;

import com.gardarex.servicediscovery.entity.ServiceType;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ServiceTypeRepository extends JpaRepository<ServiceType, Long> {

	Optional<ServiceType> findByServiceTypeDesc(String serviceTypeDesc);
}
