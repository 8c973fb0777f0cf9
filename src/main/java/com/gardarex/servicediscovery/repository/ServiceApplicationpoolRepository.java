package com.gardarex.servicediscovery.repository;

import com.gardarex.servicediscovery.entity.ServiceApplicationPool;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ServiceApplicationpoolRepository extends JpaRepository<ServiceApplicationPool, Long> {
}
