package com.gardarex.servicediscovery.repository;

import com.gardarex.servicediscovery.entity.ServiceTomcatDomain;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ServiceTomcatDomainRepository extends JpaRepository<ServiceTomcatDomain, Long> {
}
