package com.gardarex.servicediscovery.repository;

import com.gardarex.servicediscovery.entity.StatusType;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface StatusTypeRepository extends JpaRepository<StatusType, Long> {

	Optional<StatusType> findByStatusTypeDesc(String statusTypeDesc);
}
