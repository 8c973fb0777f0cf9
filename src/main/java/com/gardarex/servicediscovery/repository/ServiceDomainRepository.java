package com.gardarex.servicediscovery.repository;

import com.gardarex.servicediscovery.entity.ServiceDomain;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ServiceDomainRepository extends JpaRepository<ServiceDomain, Long> {
}
