/*
 * Manages service discovery records: creates and resubmits them through the repositories, runs a
 * discovery by passing IIS records to the Windows helper and other types to the SSH Linux helper,
 * and turns stored results into value objects, a JSON summary or a topology JSON. Status goes to
 * SUBMITTED on create or update, INPROGRESS when processing starts, then COMPLETED or FAILED;
 * statuses and service types are fetched by description text, so those rows must exist. Reads go
 * through convertServiceDiscoveryEntityToVO, which picks the child graph by service type. The
 * summary path flattens that graph into name, count and details headers per resource kind.
 */
package com.gardarex.servicediscovery.service.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gardarex.servicediscovery.entity.ServiceApplication;
import com.gardarex.servicediscovery.entity.ServiceApplicationPool;
import com.gardarex.servicediscovery.entity.ServiceBinding;
import com.gardarex.servicediscovery.entity.ServiceDatasource;
import com.gardarex.servicediscovery.entity.ServiceDiscovery;
import com.gardarex.servicediscovery.entity.ServiceDomain;
import com.gardarex.servicediscovery.entity.ServiceIISDataSource;
import com.gardarex.servicediscovery.entity.ServiceJmsQueue;
import com.gardarex.servicediscovery.entity.ServiceJmsTopic;
import com.gardarex.servicediscovery.entity.ServiceJmsresource;
import com.gardarex.servicediscovery.entity.ServiceServer;
import com.gardarex.servicediscovery.entity.ServiceSite;
import com.gardarex.servicediscovery.entity.ServiceTomcatApplication;
import com.gardarex.servicediscovery.entity.ServiceTomcatDomain;
import com.gardarex.servicediscovery.entity.ServiceType;
import com.gardarex.servicediscovery.entity.StatusType;
import com.gardarex.servicediscovery.exception.ObjectNotFoundException;
import com.gardarex.servicediscovery.exception.ResourceNotFoundException;
import com.gardarex.servicediscovery.model.ServiceDiscoveryModel;
import com.gardarex.servicediscovery.repository.ServiceDiscoveryRepository;
import com.gardarex.servicediscovery.repository.ServiceTypeRepository;
import com.gardarex.servicediscovery.repository.StatusTypeRepository;
import com.gardarex.servicediscovery.service.ServiceDiscoveryService;
import com.gardarex.servicediscovery.utils.MatildaDateFormat;
import com.gardarex.servicediscovery.utils.MatildaDateUtil;
import com.gardarex.servicediscovery.utils.SSHLinuxServer;
import com.gardarex.servicediscovery.utils.ServiceDiscoveryTopologyUtil;
import com.gardarex.servicediscovery.utils.StatusTypeEnum;
import com.gardarex.servicediscovery.utils.WindowsServer;
import com.gardarex.servicediscovery.vo.ServiceApplicationVO;
import com.gardarex.servicediscovery.vo.ServiceApplicationpoolVO;
import com.gardarex.servicediscovery.vo.ServiceBindingVO;
import com.gardarex.servicediscovery.vo.ServiceClusterVO;
import com.gardarex.servicediscovery.vo.ServiceDatasourceVO;
import com.gardarex.servicediscovery.vo.ServiceDiscoveryCountByStatusVO;
import com.gardarex.servicediscovery.vo.ServiceDiscoveryVO;
import com.gardarex.servicediscovery.vo.ServiceDomainVO;
import com.gardarex.servicediscovery.vo.ServiceIISDataSourceVO;
import com.gardarex.servicediscovery.vo.ServiceJmsQueueVO;
import com.gardarex.servicediscovery.vo.ServiceJmsTopicVO;
import com.gardarex.servicediscovery.vo.ServiceJmsresourceVO;
import com.gardarex.servicediscovery.vo.ServiceServerVO;
import com.gardarex.servicediscovery.vo.ServiceSiteVO;
import com.gardarex.servicediscovery.vo.ServiceTomcatApplicationVO;
import com.gardarex.servicediscovery.vo.ServiceTomcatDomainVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.transaction.Transactional;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * ServiceDiscoveryServiceImpl {@link ServiceDiscoveryService} implementation.
 */
@Service("serviceDiscoveryService")
public class ServiceDiscoveryServiceImpl implements ServiceDiscoveryService { // NOSONAR fan-out complexity

	/**
	 * Used for info-level dumps of records and VOs, and for error lines when processing or a
	 * status update fails.
	 */
	private Logger log = LoggerFactory.getLogger(getClass()); // NOSONAR

	/**
	 * Source of every read, save and delete of discovery records in this class;
	 * persistServiceDiscovery is the single place that calls save.
	 */
	@Autowired
	private ServiceDiscoveryRepository serviceDiscoveryRepository;

	/**
	 * Resolves the ServiceType entity from its description text in populateServiceDiscovery; an
	 * unknown description aborts record creation before anything is saved.
	 */
	@Autowired
	private ServiceTypeRepository serviceTypeRepository;

	/**
	 * Resolves StatusType entities by the enum's text, so the SUBMITTED, INPROGRESS, COMPLETED and
	 * FAILED descriptions must be present in the status table for the status changes below to
	 * succeed.
	 */
	@Autowired
	private StatusTypeRepository statusTypeRepository;

	/**
	 * Runs the discovery for every service type other than IIS in processServiceDiscovery and
	 * returns the entity it worked on.
	 */
	@Autowired
	private SSHLinuxServer sshLinuxServer;

	/**
	 * Runs the discovery for records whose service type description is exactly "IIS".
	 */
	@Autowired
	private WindowsServer windowsServer;

	/**
	 * Fetches all service discovery records and converts to service discovery Vo.
	 *
	 * @return list of ServiceDiscoveryVO.
	 */
	@Override
	public List<ServiceDiscoveryVO> findByAll() {
		// Starts empty so a null repository result still yields an empty list rather than null.
		List<ServiceDiscoveryVO> serviceDiscoveryVoList = new ArrayList<>();
		List<ServiceDiscovery> serviceDiscoveryList = serviceDiscoveryRepository
				.findAllByOrderByServiceDiscStartOnDesc();
		log.info("find Allservice discovery records list {}", serviceDiscoveryList); // NOSONAR
		// A null list skips filtering and conversion and returns the empty list; an empty list
		// reaches the same result through the loop.
		if (serviceDiscoveryList != null) {
			log.info("serviceDiscoveryList size with out filter by source {} ", serviceDiscoveryList.size());
			// Keep only records whose source is "ServiceDiscovery"
			List<ServiceDiscovery> filteredServiceDiscoveryList = new ArrayList<>();
			for (ServiceDiscovery serviceDiscovery : serviceDiscoveryList) {
				// The literal is the receiver, so a record with a null source is skipped instead
				// of failing; this is also the default source loadServiceDiscoveryInfo assigns
				// when the model has none, so records created with another source only show up
				// through the source id lookup.
				if ("ServiceDiscovery".equalsIgnoreCase(serviceDiscovery.getSource())) {
					filteredServiceDiscoveryList.add(serviceDiscovery);
				}
			}
			log.info("filteredServiceDiscoveryList size with  {}", filteredServiceDiscoveryList.size());
			// The filtered records keep the repository's newest-start-first order, and the
			// conversion is shallow: no domains, pools or Tomcat data are attached.
			serviceDiscoveryVoList = convertServiceDiscoveryEntityListToVOList(filteredServiceDiscoveryList);
			return serviceDiscoveryVoList;
		}
		return serviceDiscoveryVoList;
	}

	/**
	 * Fetches service discovery records by Name and converts to service discovery
	 * Vo list.
	 *
	 * @param name
	 * @return list of ServiceDiscoveryVO
	 * @throws ResourceNotFoundException
	 */
	@Override
	public List<ServiceDiscoveryVO> findByServiceDiscoveryName(String name) {
		List<ServiceDiscoveryVO> serviceDiscoveryVoList = new ArrayList<>();
		List<ServiceDiscovery> serviceDiscoveryList = serviceDiscoveryRepository
				.findByServiceDiscoveryNameOrderByServiceDiscStartOnDesc(name);
		log.info("find By ServiceDiscoveryName discovery records list {}", serviceDiscoveryList); // NOSONAR
		// Only a null list raises ResourceNotFoundException; a name with no matching records
		// yields an empty list instead.
		if (serviceDiscoveryList != null) {
			serviceDiscoveryVoList = convertServiceDiscoveryEntityListToVOList(serviceDiscoveryList);
			return serviceDiscoveryVoList;
		} else {
			throw new ResourceNotFoundException(
					String.format("Service Discovery not found for given Name %s.", name));
		}

	}

	/**
	 * Fetches all service discovery count by status and forms
	 * ServiceDiscoveryCountByStatusVO.
	 *
	 * @return ServiceDiscoveryCountByStatusVO.
	 */
	@Override
	public ServiceDiscoveryCountByStatusVO findServiceDiscoveryCountByStatus() {
		// Stays null when the query returns no rows, so callers get null rather than a VO with
		// zero counts.
		ServiceDiscoveryCountByStatusVO serviceDiscoveryCountByStatusVo = null;
		StatusType statusType = null;
		Long count = 0L;
		Long totalTaskCount = 0L;
		// Each row is a two-element array: the StatusType entity at index 0 and its record count
		// as a Long at index 1.
		List<Object[]> serviceDiscoverycountList = serviceDiscoveryRepository.findServiceDiscoveryCountByStatus();
		log.info("find ServiceDiscoveryCount By Status {}", serviceDiscoverycountList); // NOSONAR
		if (serviceDiscoverycountList != null && !serviceDiscoverycountList.isEmpty()) {
			serviceDiscoveryCountByStatusVo = new ServiceDiscoveryCountByStatusVO();
			for (Iterator iterator = serviceDiscoverycountList.iterator(); iterator.hasNext();) {
				Object[] object = (Object[]) iterator.next();
				statusType = (StatusType) object[0];
				count = (Long) object[1];

				// The description is upper-cased and turned into the enum constant; Enum.valueOf
				// throws IllegalArgumentException for a description with no matching constant, and
				// any other constant falls to the default branch and is left out of the total.
				switch (StatusTypeEnum.valueOf(statusType.getStatusTypeDesc().toUpperCase())) {
				case SUBMITTED:
					serviceDiscoveryCountByStatusVo.setSubmittedCount(count);
					// The total sums just the four counted statuses. Example: rows SUBMITTED 2,
					// COMPLETED 5 and FAILED 1 give a total of 8, while the in-progress count is
					// left unset on the VO.
					totalTaskCount += count;
					break;
				case INPROGRESS:
					serviceDiscoveryCountByStatusVo.setInprogressCount(count);
					totalTaskCount += count;
					break;
				case COMPLETED:
					serviceDiscoveryCountByStatusVo.setCompletedCount(count);
					totalTaskCount += count;
					break;
				case FAILED:
					serviceDiscoveryCountByStatusVo.setFailedCount(count);
					totalTaskCount += count;
					break;
				default:
				    break;
				}

			}
			serviceDiscoveryCountByStatusVo.setTotalTaskCount(totalTaskCount);
		}
		return serviceDiscoveryCountByStatusVo;
	}

	/**
	 * Returns the full result graph with isNotSummary true, so clusters are derived from the
	 * server VOs and carry copies of their servers.
	 */
	@Override
	public ServiceDiscoveryVO findServiceDiscoveryResultsById(Long id) {
		Optional<ServiceDiscovery> opServiceDiscovery = serviceDiscoveryRepository.findById(id);
		ServiceDiscoveryVO serviceDiscoveryVO = null;
		boolean isNotSummary = true;
		// The Optional is also null-checked; an absent record raises ResourceNotFoundException
		// with the id in the message.
		if (opServiceDiscovery != null && opServiceDiscovery.isPresent()) {
			serviceDiscoveryVO = convertServiceDiscoveryEntityToVO(opServiceDiscovery.get(), isNotSummary);
			log.info("find Results By ServiceDiscovery Id record {}", serviceDiscoveryVO); // NOSONAR
		} else {
			throw new ResourceNotFoundException(String.format(
					"Service Discovery not found for given ID %d.", id));
		}
		return serviceDiscoveryVO;
	}

	/**
	 * Fetches service discovery information by discovery id.
	 *
	 * @return ServiceDiscoveryVO
	 */
	@Override
	public ServiceDiscoveryVO findByServiceDiscoveryId(Long id) {
		// Builds a flat VO from the record's own columns only; no domains, pools or Tomcat data
		// are converted here.
		Optional<ServiceDiscovery> opServiceDiscovery = serviceDiscoveryRepository.findById(id);
		ServiceDiscoveryVO serviceDiscoveryVO = null;
		ServiceDiscovery serviceDiscovery = null;
		if (opServiceDiscovery != null && opServiceDiscovery.isPresent()) {
			serviceDiscovery = opServiceDiscovery.get();
			serviceDiscoveryVO = new ServiceDiscoveryVO();
			serviceDiscoveryVO.setServiceDiscoveryId(serviceDiscovery.getServiceDiscoveryId());
			serviceDiscoveryVO.setServiceDiscoveryName(serviceDiscovery.getServiceDiscoveryName());
			serviceDiscoveryVO.setServicePath(serviceDiscovery.getServicePath());
			serviceDiscoveryVO.setIpAddress(serviceDiscovery.getIpAddress());
			// Each date is formatted only when present; a missing date leaves the VO field unset
			// instead of failing in the formatter.
			if (serviceDiscovery.getServiceDiscStartOn() != null) {
				serviceDiscoveryVO.setServiceDiscStartOn(MatildaDateUtil.formatDate(
						serviceDiscovery.getServiceDiscStartOn(), MatildaDateFormat.USA_DATE_TIME_FORMAT.getDateFormat()));
			}
			if (serviceDiscovery.getServiceDiscStartDate() != null) {
				serviceDiscoveryVO.setServiceDiscStartDate(MatildaDateUtil.formatDate(
						serviceDiscovery.getServiceDiscStartDate(), MatildaDateFormat.USA_DATE_TIME_FORMAT.getDateFormat()));
			}
			if (serviceDiscovery.getServiceDiscEndDate() != null) {
				serviceDiscoveryVO.setServiceDiscEndDate(MatildaDateUtil.formatDate(serviceDiscovery.getServiceDiscEndDate(),
						MatildaDateFormat.USA_DATE_TIME_FORMAT.getDateFormat()));
			}
			// Service type and status are dereferenced without a null check, so the stored record
			// must have both.
			serviceDiscoveryVO.setServiceType(serviceDiscovery.getServiceType().getServiceTypeDesc());
			serviceDiscoveryVO.setStatusType(serviceDiscovery.getStatusType().getStatusTypeDesc());
			serviceDiscoveryVO.setActive(serviceDiscovery.isActive());
			serviceDiscoveryVO.setSource(serviceDiscovery.getSource());
			serviceDiscoveryVO.setSourceId(serviceDiscovery.getSourceId());
			serviceDiscoveryVO.setReason(serviceDiscovery.getReason());
			serviceDiscoveryVO.setServiceVersion(serviceDiscovery.getServiceVersion());
			log.info("find By ServiceDiscovery Id record {}", serviceDiscoveryVO); // NOSONAR
		} else {
			throw new ResourceNotFoundException(String.format(
					"Service Discovery not found for given ID %d.", id));
		}
		return serviceDiscoveryVO;
	}

	/**
	 * Finds the service discovery summary by reference id.
	 *
	 * @return String service discovery summary as json.
	 */
	@Override
	public String findServiceDiscoverySummaryById(Long referenceId) {
		// Converts with isNotSummary false, so clusters are named from the server entities and get
		// no server lists, keeping the summary lighter.
		Optional<ServiceDiscovery> opServiceDiscovery = serviceDiscoveryRepository.findById(referenceId);
		ServiceDiscoveryVO serviceDiscoveryVO = null;
		JsonObject serviceDiscoverySummary = null;
		boolean isNotSummary = false;
		if (opServiceDiscovery != null && opServiceDiscovery.isPresent()) {
			serviceDiscoveryVO = convertServiceDiscoveryEntityToVO(opServiceDiscovery.get(), isNotSummary);
			serviceDiscoverySummary = this.convertServiceDiscoveryVOtoSummary(serviceDiscoveryVO);
			log.info("find ServiceDiscovery Summary by Id record {}", serviceDiscoveryVO); // NOSONAR
			// A null JSON object leads to the null return at the end of the method instead of a
			// string.
			if (serviceDiscoverySummary != null) {
				return serviceDiscoverySummary.toString();
			}
		} else {
			throw new ResourceNotFoundException(String.format(
					"Service Discovery summary not found for given reference id %d.", referenceId));
		}
		return null;
	}

	/**
	 * Fetches service discovery records by source id.
	 *
	 * @return list of ServiceDiscoveryVO
	 */
	@Override
	public List<ServiceDiscoveryVO> findServiceDiscoverySummaryBySourceId(Long sourceId) {
		List<ServiceDiscoveryVO> serviceDiscoveryVoList = new ArrayList<>();
		List<ServiceDiscovery> serviceDiscoveryList = serviceDiscoveryRepository
				.findBysourceIdOrderByServiceDiscStartOnDesc(sourceId);
		log.info("find By sourceId discovery records list {}", serviceDiscoveryList); // NOSONAR
		if (serviceDiscoveryList != null) {
			serviceDiscoveryVoList = convertServiceDiscoveryEntityListToVOList(serviceDiscoveryList);
			return serviceDiscoveryVoList;
		} else {
			throw new ResourceNotFoundException(
					String.format("Service Discovery not found for given sourceId %d.", sourceId));
		}
	}

	/**
	 * Finds service discovery topology by reference id.
	 *
	 * @param Long referenceId - servicediscovery id. 
	 *
	 * @return String service discovery topology as json.
	 */
	@Override
	public String getServiceDiscoveryTopologyById(Long referenceId) {
		// Converts the full graph with isNotSummary true and leaves the JSON layout to
		// ServiceDiscoveryTopologyUtil.
		Optional<ServiceDiscovery> opServiceDiscovery = serviceDiscoveryRepository.findById(referenceId);
		ServiceDiscoveryVO serviceDiscoveryVO = null;
		JsonObject serviceDiscoveryTopology = null;
		boolean isNotSummary = true;
		if (opServiceDiscovery != null && opServiceDiscovery.isPresent()) {
			serviceDiscoveryVO = convertServiceDiscoveryEntityToVO(opServiceDiscovery.get(), isNotSummary);
			serviceDiscoveryTopology = ServiceDiscoveryTopologyUtil.convertServiceDiscoveryToTopologyView(serviceDiscoveryVO);
			log.info("find ServiceDiscovery Summary by Id record {}", serviceDiscoveryVO); // NOSONAR
			// Returns the topology as JSON text; a null topology from the utility ends in the null
			// return below.
			if (serviceDiscoveryTopology != null) {
				return serviceDiscoveryTopology.toString();
			}
		} else {
			throw new ResourceNotFoundException(String.format(
					"Service Discovery not found for given ID %d.", referenceId));
		}
		return null;
	}
	
	/**
	 * Creates service discovery record from the given model.
	 *
	 * @param serviceDiscoveryModel.
	 * @return ServiceDiscoveryVO
	 * @throws ObjectNotFoundException
	 */
	@Override
	@Transactional
	public ServiceDiscoveryVO createServiceDiscoveryRecord(ServiceDiscoveryModel serviceDiscoveryModel) {
		// A fresh, unsaved entity; loadServiceDiscoveryInfo fills it, resolves its type and status
		// and saves it within this transaction.
		ServiceDiscovery serviceDiscovery = new ServiceDiscovery();
		log.info("Started create  Service Discovery  record "); // NOSONAR
		return loadServiceDiscoveryInfo(serviceDiscoveryModel, serviceDiscovery);
	}

	/**
	 * Updates the service path of a service discovery record and resubmits it.
	 *
	 * @param id service discovery id.
	 * @return ServiceDiscoveryVO
	 * @throws ObjectNotFoundException
	 */
	@Override
	public ServiceDiscoveryVO updateServiceDiscoveryRecord(String servicePath, Long id) {
		log.info("Started update Service Discovery record "); // NOSONAR
		ServiceDiscoveryVO serviceDiscoveryVO = null;
		// The new path is stored as given; unlike creation it does not go through
		// filterServicePath.
		Optional<ServiceDiscovery> opServiceDiscovery = serviceDiscoveryRepository.findById(id);
		if (opServiceDiscovery != null && opServiceDiscovery.isPresent()) {
			serviceDiscoveryVO = updateServiceDiscoveryInfo(servicePath, opServiceDiscovery.get());
		} else {
			throw new ResourceNotFoundException(String.format(
					"Service Discovery not found for given ID %d.", id));
		}
		return serviceDiscoveryVO;
	}

	/**
	 * Deletes service discovery record by Id.
	 *
	 *
	 * @param Id.
	 *
	 */
	@Override
	@Transactional
	public void deleteServiceDiscoveryById(Long id) {
		log.info("Started delete Service Discovery record  by Id {}  ", id); // NOSONAR
		// Delegates straight to the repository; nothing here checks that the id exists first.
		this.serviceDiscoveryRepository.deleteById(id);
	}

	/**
	 * Updates service discovery information.
	 *
	 *
	 * @param servicePath,
	 *            ServiceDiscovery.
	 * @throws ObjectNotFoundException
	 */
	private ServiceDiscoveryVO updateServiceDiscoveryInfo(String servicePath, ServiceDiscovery serviceDiscovery)
			throws ObjectNotFoundException {

		ServiceDiscoveryVO serviceDiscoveryVO = new ServiceDiscoveryVO();
		// Removes the previous run's child collections through the entity's remove methods, so the
		// resubmitted record starts with no discovered results.
		this.deleteOrphanRecords(serviceDiscovery);
		serviceDiscovery.setServicePath(servicePath);
		// Clears the outputs of the last run (reason, version, start and end dates) so the record
		// reads as a new submission.
		serviceDiscovery.setReason(null);
		serviceDiscovery.setServiceVersion(null);
		serviceDiscovery.setServiceDiscStartDate(null);
		serviceDiscovery.setServiceDiscEndDate(null);

        // A missing SUBMITTED row raises ObjectNotFoundException before anything is saved.
        Optional<StatusType> opStatusType = statusTypeRepository
        		.findByStatusTypeDesc(StatusTypeEnum.SUBMITTED.toString());

        StatusType statusType = opStatusType.orElseThrow(() -> new ObjectNotFoundException(
                String.format("There is no matched status type with the given value %s.", StatusTypeEnum.SUBMITTED.toString())));

        serviceDiscovery.setStatusType(statusType);
        // The current time is formatted with the USA date-time pattern and parsed back, so the
        // stored value is whatever that round trip keeps.
        serviceDiscovery.setServiceDiscStartOn(
        		MatildaDateUtil.parseDate(MatildaDateUtil.formatDate(
        				new Date(), MatildaDateFormat.USA_DATE_TIME_FORMAT.getDateFormat())));
        // The saved entity returned by the repository replaces the local reference and is the one
        // the response is built from.
        serviceDiscovery = this.persistServiceDiscovery(serviceDiscovery);

        // Populate service discovery response
        if (serviceDiscovery != null && serviceDiscovery.getServiceDiscoveryId() != null) {
            serviceDiscoveryVO.setServiceDiscoveryId(serviceDiscovery.getServiceDiscoveryId());
            serviceDiscoveryVO.setServiceDiscoveryName(serviceDiscovery.getServiceDiscoveryName());
            serviceDiscoveryVO.setActive(serviceDiscovery.isActive());
            serviceDiscoveryVO.setSource(serviceDiscovery.getSource());
            serviceDiscoveryVO.setSourceId(serviceDiscovery.getSourceId());
            // No null guard is needed here because the start time was set just before the save.
            serviceDiscoveryVO.setServiceDiscStartOn(MatildaDateUtil.formatDate(serviceDiscovery.getServiceDiscStartOn(),
            		MatildaDateFormat.USA_DATE_TIME_FORMAT.getDateFormat()));
            serviceDiscoveryVO.setServiceType(serviceDiscovery.getServiceType().getServiceTypeDesc());
            serviceDiscoveryVO.setStatusType(serviceDiscovery.getStatusType().getStatusTypeDesc());
            serviceDiscoveryVO.setServicePath(serviceDiscovery.getServicePath());
            serviceDiscoveryVO.setIpAddress(serviceDiscovery.getIpAddress());
            serviceDiscoveryVO.setServiceVersion(serviceDiscovery.getServiceVersion());
        } else {
            // Without a generated id the caller receives null instead of a partly filled VO.
            serviceDiscoveryVO = null;
        }
        log.info("created Service Discovery record  {}", serviceDiscovery); // NOSONAR
		return serviceDiscoveryVO;
	}

	/**
	 * Creates service discovery records from the model and persists the entity.
	 *
	 *
	 * @param ServiceDiscoveryModel,
	 *            ServiceDiscovery.
	 * @return ServiceDiscoveryVO
	 * @throws ObjectNotFoundException
	 */
	private ServiceDiscoveryVO loadServiceDiscoveryInfo(ServiceDiscoveryModel serviceDiscoveryModel,
			ServiceDiscovery serviceDiscovery) throws ObjectNotFoundException {

		ServiceDiscoveryVO serviceDiscoveryVO = new ServiceDiscoveryVO();
		serviceDiscoveryVO.setServiceDiscoveryName(serviceDiscoveryModel.getServiceDiscoveryName());
		// Credentials ride on the VO only so populateServiceDiscovery can copy them onto the
		// entity; they are cleared again after the save so the response does not carry them.
		serviceDiscoveryVO.setUserName(serviceDiscoveryModel.getUserName());
		serviceDiscoveryVO.setPassword(serviceDiscoveryModel.getPassword());
		serviceDiscoveryVO.setIpAddress(serviceDiscoveryModel.getIpAddress());
		// Cuts the configuration file name off the path according to the service type; see
		// filterServicePath for the cases.
		String servicePath = this.filterServicePath(serviceDiscoveryModel.getServicePath(),
				serviceDiscoveryModel.getServiceType());
		serviceDiscoveryVO.setServicePath(servicePath);
		serviceDiscoveryVO.setServiceType(serviceDiscoveryModel.getServiceType());
		// New records start as SUBMITTED; populateServiceDiscovery looks this text up in the
		// status table.
		serviceDiscoveryVO.setStatusType(StatusTypeEnum.SUBMITTED.toString());
		serviceDiscoveryVO.setActive(Boolean.TRUE);
		// Spring's isEmpty is true for both null and the empty string, so either falls back to the
		// "ServiceDiscovery" source that findByAll filters on.
		if (!StringUtils.isEmpty(serviceDiscoveryModel.getSource())) {
			serviceDiscoveryVO.setSource(serviceDiscoveryModel.getSource());
		} else {
			serviceDiscoveryVO.setSource("ServiceDiscovery");
		}
		serviceDiscoveryVO.setSourceId(serviceDiscoveryModel.getSourceId());
		// The start time is stored on the VO as formatted text and parsed back to a Date when
		// populateServiceDiscovery fills the entity.
		serviceDiscoveryVO.setServiceDiscStartOn(MatildaDateUtil.formatDate(
				new Date(), MatildaDateFormat.USA_DATE_TIME_FORMAT.getDateFormat()));
		// Type and status lookups happen here, so an unknown service type aborts creation before
		// the save.
		serviceDiscovery = populateServiceDiscovery(serviceDiscoveryVO, serviceDiscovery);
        serviceDiscovery = this.persistServiceDiscovery(serviceDiscovery);
        // A missing id after saving turns the whole result into null.
        if (serviceDiscovery != null && serviceDiscovery.getServiceDiscoveryId() != null) {
			serviceDiscoveryVO.setServiceDiscoveryId(serviceDiscovery.getServiceDiscoveryId());
			serviceDiscoveryVO.setUserName(null);
			serviceDiscoveryVO.setPassword(null);
		} else {
			serviceDiscoveryVO = null;
		}
        log.info("created Service Discovery record  {}", serviceDiscovery);
		return serviceDiscoveryVO;
	}

	/**
	 * Strips the configuration file name from the service path, depending on the
	 * service type.
	 *
	 * @param servicePath
	 * @param serviceType
	 * @return the filtered service path
	 */
	private String filterServicePath(String servicePath, String serviceType) {
		// Stays null for a null or empty path, and also for an ".xml" path whose type matches none
		// of the three branches below, so such a path ends up null on the record.
		String filteredServicePath = null;
		if (!StringUtils.isEmpty(servicePath)) {
			// The marker is searched anywhere in the path, not only at the end, and ".xml" is
			// checked first, so a path containing both markers takes this branch; a non-empty path
			// needs a non-null service type here.
			if (servicePath.indexOf(".xml") != -1) {
				if (serviceType.equals("Weblogic")) {
					// Keeps everything up to and including the last slash. Example:
					// "/u01/base/config/config.xml" becomes "/u01/base/config/". A path without a
					// forward slash, such as one using backslashes, is kept whole.
					if (servicePath.lastIndexOf("/") != -1) { // NOSONAR
						filteredServicePath = servicePath.substring(0,
								servicePath.lastIndexOf("/") + 1); // NOSONAR
					} else {
						filteredServicePath = servicePath;
					}
				} else if (serviceType.equals("Tomcat")) {
					// Cuts at the first "conf/" and drops it. Example:
					// "/opt/tomcat/conf/server.xml" becomes "/opt/tomcat/"; without "conf/" the
					// path is kept whole.
					if (servicePath.indexOf("conf/") != -1) {
						filteredServicePath = servicePath.substring(0, servicePath.indexOf("conf/"));
					} else {
						filteredServicePath = servicePath;
					}
				} else if (serviceType.equals("Jboss")) {
					// Same rule as Weblogic: the directory part up to and including the last
					// slash.
					if (servicePath.lastIndexOf("/") != -1) { // NOSONAR
						filteredServicePath = servicePath.substring(0,
								servicePath.lastIndexOf("/") + 1); // NOSONAR
					} else {
						filteredServicePath = servicePath;
					}

				}
			} else if (servicePath.indexOf(".config") != -1) {
				if (serviceType.equals("IIS")) {
					// Unlike the XML cases, the slash itself is dropped. Example:
					// "C:/inetpub/site/web.config" becomes "C:/inetpub/site".
					if (servicePath.lastIndexOf("/") != -1) {
						filteredServicePath = servicePath.substring(0,
								servicePath.lastIndexOf("/"));
					} else {
						filteredServicePath = servicePath;
					}

				} else {
					filteredServicePath = servicePath;
				}

			} else {
				// A path with neither marker is kept unchanged whatever the service type.
				filteredServicePath = servicePath;
			}
		}
		return filteredServicePath;
	}

	/**
	 * Updates the service discovery results to the ServiceDiscovery Table.
	 *
	 *
	 * @param serviceDiscoveryVo,
	 *            serviceDiscovery.
	 *
	 */
	@Override
	public void processServiceDiscovery(ServiceDiscoveryVO serviceDiscoveryVO, ServiceDiscovery serviceDiscovery) {
		// Any exception from the helpers, the status lookup or the save is caught below and turns
		// the record into FAILED.
		try {
			// Marks and saves the record as INPROGRESS before the remote work; a failure here is
			// only logged, so processing continues.
			updateServiceDiscoveryStatus(serviceDiscovery, StatusTypeEnum.INPROGRESS, null);
			// The service type must be set; an exact "IIS" match goes to the Windows helper and
			// every other description to the SSH Linux helper.
			if (serviceDiscovery.getServiceType().getServiceTypeDesc().equals("IIS")) {
				serviceDiscovery = windowsServer.processServiceDiscoveryRecord(serviceDiscoveryVO, serviceDiscovery);
			} else {
				serviceDiscovery = sshLinuxServer.processServiceDiscoveryRecord(serviceDiscoveryVO, serviceDiscovery);
			}
			// COMPLETED must exist in the status table; a missing row is thrown and ends in the
			// FAILED branch below.
			Optional<StatusType> opStatusType = 
			        statusTypeRepository.findByStatusTypeDesc(StatusTypeEnum.COMPLETED.toString());
			StatusType statusType = opStatusType.orElseThrow(
			        () -> new ObjectNotFoundException(String.format("There is no matched status type with the given value {%s.",
			        		StatusTypeEnum.COMPLETED.toString())));

			serviceDiscovery.setStatusType(statusType);
			// The end date goes through the same format and parse round trip as the start date.
			serviceDiscovery.setServiceDiscEndDate(
					MatildaDateUtil.parseDate(MatildaDateUtil.formatDate(		
							new Date(), MatildaDateFormat.USA_DATE_TIME_FORMAT.getDateFormat())));
			// The helper's returned entity is what gets saved, so its discovered data and the new
			// status are stored together.
			this.persistServiceDiscovery(serviceDiscovery);
			log.info(String.format("processed serviceDiscovery: ID %d status updated to %s",
			        serviceDiscovery.getServiceDiscoveryId(), serviceDiscovery.getStatusType().getStatusTypeDesc()));
		} catch (Exception ex) {
			log.error(new StringBuilder("processServiceDiscovery failed. ").append(ex).toString());
			// The end date is set on the entity first and is saved by the status update that
			// follows.
			serviceDiscovery.setServiceDiscEndDate(
					MatildaDateUtil.parseDate(MatildaDateUtil.formatDate(
							new Date(), MatildaDateFormat.USA_DATE_TIME_FORMAT.getDateFormat())));
			// The exception message becomes the stored reason; if that final save also fails, the
			// failure is only logged and the record keeps its last saved status.
			this.updateServiceDiscoveryStatus(serviceDiscovery, StatusTypeEnum.FAILED, ex.getMessage());
		}
	}

    /**
     * Sets and persists the given status; failures are only logged.
     *
     * @param serviceDiscovery
     * @param statusTypeEnum
     * @param failedReason
     */
    private void updateServiceDiscoveryStatus(ServiceDiscovery serviceDiscovery, StatusTypeEnum statusTypeEnum,
            String failedReason) {
        try {
            // The enum text must match a status description exactly; a missing row is thrown and
            // caught below.
            Optional<StatusType> opStatusType = statusTypeRepository.findByStatusTypeDesc(statusTypeEnum.toString());
            StatusType statusType = opStatusType.orElseThrow(
                    () -> new ObjectNotFoundException(String.format("There is no matched status type with the given value %s.",
                            statusTypeEnum.toString())));
            serviceDiscovery.setStatusType(statusType);
            // A null reason leaves any earlier reason in place, so moving to INPROGRESS does not
            // clear one.
            if (failedReason != null) {
                serviceDiscovery.setReason(failedReason);
            }
            this.persistServiceDiscovery(serviceDiscovery);
            log.info("serviceDiscovery status updated to :" + statusTypeEnum.toString());
        } catch (Exception ex) {
            log.error(new StringBuilder("processServiceDiscovery failed. ").append(ex).toString());
        }
    }

	/**
	 * Populates ServiceDiscovery Entity, ServiceType,StatusType Objects.
	 *
	 *
	 * @param ServiceDiscoveryVO,
	 *            ServiceDiscovery.
	 *
	 */
	private ServiceDiscovery populateServiceDiscovery(ServiceDiscoveryVO serviceDiscoveryVO,
			ServiceDiscovery serviceDiscovery) throws ObjectNotFoundException {

		// Copies the VO's plain fields onto the entity, including the credentials, before the two
		// lookups below.
		serviceDiscovery.setActive(serviceDiscoveryVO.isActive());
		serviceDiscovery.setSource(serviceDiscoveryVO.getSource());
		serviceDiscovery.setSourceId(serviceDiscoveryVO.getSourceId());
        serviceDiscovery.setIpAddress(serviceDiscoveryVO.getIpAddress());
		serviceDiscovery.setServiceDiscoveryName(serviceDiscoveryVO.getServiceDiscoveryName());
        // Parses the formatted start time back into a Date for the entity.
        serviceDiscovery
                .setServiceDiscStartOn(MatildaDateUtil.parseDate(serviceDiscoveryVO.getServiceDiscStartOn()));
		serviceDiscovery.setServicePath(serviceDiscoveryVO.getServicePath());
		serviceDiscovery.setUserName(serviceDiscoveryVO.getUserName());
		serviceDiscovery.setPassword(serviceDiscoveryVO.getPassword());

		// The description must match a stored service type exactly; otherwise
		// ObjectNotFoundException stops the creation before the save.
		Optional<ServiceType> opServiceType = serviceTypeRepository
				.findByServiceTypeDesc(serviceDiscoveryVO.getServiceType());
		ServiceType serviceType = opServiceType.orElseThrow(() -> new ObjectNotFoundException(
		        String.format("There is no matched service type with the given value %s .", 
		                serviceDiscoveryVO.getServiceType())));
		serviceDiscovery.setServiceType(serviceType);

		// The status text set by loadServiceDiscoveryInfo is resolved to its entity the same way.
		Optional<StatusType> opStatusType = statusTypeRepository
				.findByStatusTypeDesc(serviceDiscoveryVO.getStatusType());
		StatusType statusType = opStatusType.orElseThrow(() -> new ObjectNotFoundException(
		        String.format("There is no matched status type with the given value %s.",
		                serviceDiscoveryVO.getStatusType())));
		serviceDiscovery.setStatusType(statusType);

		return serviceDiscovery;
	}

	/**
	 * Converts Entity list to serviceDiscoveryVO list.
	 *
	 *
	 * @param serviceDiscoveryList.
	 * @return serviceDiscoveryVOList
	 */
	private List<ServiceDiscoveryVO> convertServiceDiscoveryEntityListToVOList(
	        List<ServiceDiscovery> serviceDiscoveryList) {
		// A null input returns this empty list; the order of the input is kept in the output.
		List<ServiceDiscoveryVO> serviceDiscoveryVoList = new ArrayList<>(); // NOSONAR
		if (serviceDiscoveryList != null) {
			ServiceDiscoveryVO serviceDiscoveryVO = null;
			for (ServiceDiscovery serviceDiscovery : serviceDiscoveryList) {
				serviceDiscoveryVO = new ServiceDiscoveryVO();
				serviceDiscoveryVO.setServiceDiscoveryId(serviceDiscovery.getServiceDiscoveryId());
				serviceDiscoveryVO.setServiceDiscoveryName(serviceDiscovery.getServiceDiscoveryName());
				serviceDiscoveryVO.setServicePath(serviceDiscovery.getServicePath());
				serviceDiscoveryVO.setIpAddress(serviceDiscovery.getIpAddress());
                // Dates are formatted only when present, as in findByServiceDiscoveryId.
                if (serviceDiscovery.getServiceDiscStartOn() != null) {
                    serviceDiscoveryVO.setServiceDiscStartOn(
                    		MatildaDateUtil.formatDate(serviceDiscovery.getServiceDiscStartOn(),
                    				MatildaDateFormat.USA_DATE_TIME_FORMAT.getDateFormat()));
                }
                if (serviceDiscovery.getServiceDiscStartDate() != null) {
                    serviceDiscoveryVO.setServiceDiscStartDate(MatildaDateUtil.formatDate(
                            serviceDiscovery.getServiceDiscStartDate(), MatildaDateFormat.USA_DATE_TIME_FORMAT.getDateFormat()));
                }

                if (serviceDiscovery.getServiceDiscEndDate() != null) {
                    serviceDiscoveryVO.setServiceDiscEndDate(MatildaDateUtil.formatDate(serviceDiscovery.getServiceDiscEndDate(),
                    		MatildaDateFormat.USA_DATE_TIME_FORMAT.getDateFormat()));
                }
				// Service type and status are dereferenced directly, so each record in the list
				// must have both.
				serviceDiscoveryVO.setServiceType(serviceDiscovery.getServiceType().getServiceTypeDesc());
				serviceDiscoveryVO.setStatusType(serviceDiscovery.getStatusType().getStatusTypeDesc());
				serviceDiscoveryVO.setActive(serviceDiscovery.isActive());
				serviceDiscoveryVO.setSource(serviceDiscovery.getSource());
				serviceDiscoveryVO.setSourceId(serviceDiscovery.getSourceId());
				serviceDiscoveryVO.setReason(serviceDiscovery.getReason());
				serviceDiscoveryVO.setServiceVersion(serviceDiscovery.getServiceVersion());
				serviceDiscoveryVoList.add(serviceDiscoveryVO);
			}
			return serviceDiscoveryVoList;
		}
		return serviceDiscoveryVoList;
	}

	/**
	 * Builds the json summary, including its details, for a service discovery.
	 *
	 * @param serviceDiscoveryVo
	 * @return the summary json, or null if no VO is given
	 */
	private JsonObject convertServiceDiscoveryVOtoSummary(ServiceDiscoveryVO serviceDiscoveryVo) {
		JsonObject serviceDiscoverySummary = null;
		// A null VO returns null; otherwise the top-level properties are built first and the
		// per-type details are then added onto the same object.
		if (serviceDiscoveryVo != null) {
			serviceDiscoverySummary = this.getServiceDiscoverySummary(serviceDiscoveryVo);
			if (serviceDiscoverySummary != null) {
				this.getServiceDiscoverySummaryDetails(serviceDiscoverySummary, serviceDiscoveryVo);
			}
		}
		return serviceDiscoverySummary;
	}

	/**
	 * Builds the top level summary properties of a service discovery.
	 *
	 * @param serviceDiscoveryVo
	 * @return the summary json
	 */
	public JsonObject getServiceDiscoverySummary(ServiceDiscoveryVO serviceDiscoveryVo) {
		// Gson's addProperty stores a null value as JSON null, so unset VO fields still appear as
		// keys.
		JsonObject serviceDiscoverySummary = new JsonObject();
		// Left empty unless the discovery is still SUBMITTED or INPROGRESS.
		String errorMessage = "";
		serviceDiscoverySummary.addProperty("serviceDiscoveryId",
				serviceDiscoveryVo.getServiceDiscoveryId());
		serviceDiscoverySummary.addProperty("serviceDiscoveryName",
				serviceDiscoveryVo.getServiceDiscoveryName());
		serviceDiscoverySummary.addProperty("servicePath",
				serviceDiscoveryVo.getServicePath());
		serviceDiscoverySummary.addProperty("ipAddress",
				serviceDiscoveryVo.getIpAddress());
		serviceDiscoverySummary.addProperty("source",
				serviceDiscoveryVo.getSource());
		serviceDiscoverySummary.addProperty("sourceId",
				serviceDiscoveryVo.getSourceId());
		serviceDiscoverySummary.addProperty("serviceDiscStartOn",
				serviceDiscoveryVo.getServiceDiscStartOn());
		serviceDiscoverySummary.addProperty("serviceDiscStartDate",
				serviceDiscoveryVo.getServiceDiscStartDate());
		serviceDiscoverySummary.addProperty("serviceDiscEndDate",
				serviceDiscoveryVo.getServiceDiscEndDate());
		serviceDiscoverySummary.addProperty("reason", serviceDiscoveryVo.getReason());
		// Compares against the enum text, so the VO's status must be non-null and use the same
		// spelling.
		if (serviceDiscoveryVo.getStatusType().equals(StatusTypeEnum.SUBMITTED.toString())
				|| serviceDiscoveryVo.getStatusType().equals(StatusTypeEnum.INPROGRESS.toString())) {
			errorMessage = "Discovery is not yet finished.";
		}
		serviceDiscoverySummary.addProperty("message", errorMessage);
		serviceDiscoverySummary.addProperty("serviceVersion",
				serviceDiscoveryVo.getServiceVersion());
		serviceDiscoverySummary.addProperty("statusType", serviceDiscoveryVo.getStatusType());
		serviceDiscoverySummary.addProperty("serviceType",
				serviceDiscoveryVo.getServiceType());
		return serviceDiscoverySummary;
	}

	/**
	 * Adds the per service type summary details to the summary json.
	 *
	 * @param serviceDiscoverySummary
	 * @param serviceDiscoveryVo
	 */
	public void getServiceDiscoverySummaryDetails(JsonObject serviceDiscoverySummary,
			ServiceDiscoveryVO serviceDiscoveryVo) { // NOSONAR
		// Holds one header per resource kind, each with a name, a count under "value" and a
		// "details" array; it is attached even when empty, for example for an unknown service
		// type.
		JsonArray summaryDetails = new JsonArray();

		// Type names are matched exactly and case-sensitively; a type matching none of the four
		// branches gets an empty summaryDetails array.
		if (serviceDiscoveryVo.getServiceType().equals("Weblogic")) {
			List<ServiceDomainVO> serviceDomainVoList = serviceDiscoveryVo.getDomains();
			if (CollectionUtils.isNotEmpty(serviceDomainVoList)) {
				JsonObject domainHeader = new JsonObject();
				domainHeader.addProperty("name", "domains");
				// The domain count is the raw list size, while later counts come from
				// LinkedHashSets whose removal of duplicates depends on each VO class's equals and
				// hashCode.
				domainHeader.addProperty("value", serviceDomainVoList.size());

				JsonArray domains = new JsonArray();
				// Keyed by domain name, so when two domains share a name the later domain's
				// clusters replace the earlier ones.
				Map<String, List<ServiceClusterVO>> domainClusterMap = new HashMap<>();
				List<ServiceClusterVO> serviceClusterVoList = new ArrayList<>();
				List<ServiceServerVO> serviceServerVoList = new ArrayList<>();
				List<ServiceApplicationVO> serviceApplicationVoList = new ArrayList<>();
				List<ServiceDatasourceVO> serviceDatasourceVoList = new ArrayList<>();
				List<ServiceJmsresourceVO> serviceJmsresourceVoList = new ArrayList<>();
				List<ServiceJmsQueueVO> serviceJmsQueueVoList = new ArrayList<>();
				List<ServiceJmsTopicVO> serviceJmsTopicVoList = new ArrayList<>();

				// One pass emits the domain entries and collects servers, applications,
				// datasources and JMS resources from every domain into flat lists.
				for (ServiceDomainVO serviceDomainVo : serviceDomainVoList) { // NOSONAR
					domains.add(this.getDomain(serviceDomainVo));
					if (serviceDomainVo.getClusters() != null) {
						domainClusterMap.put(serviceDomainVo.getDomainName(), serviceDomainVo.getClusters());
					}
					if (serviceDomainVo.getServers() != null) {
						serviceServerVoList.addAll(serviceDomainVo.getServers());
					}
					if (serviceDomainVo.getApplications() != null) {
						serviceApplicationVoList.addAll(serviceDomainVo.getApplications());
					}
					if (serviceDomainVo.getDatasources() != null) {
						serviceDatasourceVoList.addAll(serviceDomainVo.getDatasources());
					}
					if (serviceDomainVo.getJmsresources() != null) {
						serviceJmsresourceVoList.addAll(serviceDomainVo.getJmsresources());
					}
				}
				domainHeader.add("details", domains);
				summaryDetails.add(domainHeader);
				if (domainClusterMap != null) {
					// Clusters are flattened from the map, so only clusters still held by the map
					// are counted.
					for (String domainName : domainClusterMap.keySet()) {
						if (domainClusterMap.get(domainName) != null) {
							serviceClusterVoList.addAll(domainClusterMap.get(domainName));
						}
					}
					if (CollectionUtils.isNotEmpty(serviceClusterVoList)) {
						Set<ServiceClusterVO> serviceClusterVoSet = new LinkedHashSet<>(serviceClusterVoList);
						JsonObject clusterHeader = new JsonObject();
						clusterHeader.addProperty("name", "clusters");
						// The count is the size of the de-duplicated set, while the details list
						// every cluster of every map entry with its domain name, so the two can
						// differ when equal clusters appear under several domains.
						clusterHeader.addProperty("value", serviceClusterVoSet.size());
						JsonArray clusters = new JsonArray();
						for (String domainName : domainClusterMap.keySet()) {
							if (domainClusterMap.get(domainName) != null) {
								for (ServiceClusterVO serviceClusterVo : domainClusterMap.get(domainName)) {
									clusters.add(this.getCluster(serviceClusterVo, domainName));
								}
							}
						}
						clusterHeader.add("details", clusters);
						summaryDetails.add(clusterHeader);
					}
				}
				if (CollectionUtils.isNotEmpty(serviceServerVoList)) {
					// The LinkedHashSet keeps first-seen order while dropping duplicates; the same
					// pattern is used for each resource kind below.
					Set<ServiceServerVO> serviceServerVoSet = new LinkedHashSet<>(serviceServerVoList);
					JsonObject serverHeader = new JsonObject();
					serverHeader.addProperty("name", "servers");
					serverHeader.addProperty("value", serviceServerVoSet.size());
					JsonArray servers = new JsonArray();
					for (ServiceServerVO serviceServerVo : serviceServerVoSet) {
						servers.add(this.getServer(serviceServerVo));
					}
					serverHeader.add("details", servers);
					summaryDetails.add(serverHeader);
				}
				if (CollectionUtils.isNotEmpty(serviceApplicationVoList)) {
					Set<ServiceApplicationVO> serviceApplicationVoSet = new LinkedHashSet<>(serviceApplicationVoList);
					JsonObject applicationHeader = new JsonObject();
					applicationHeader.addProperty("name", "applications");
					applicationHeader.addProperty("value", serviceApplicationVoSet.size());

					JsonArray applications = new JsonArray();
					for (ServiceApplicationVO serviceApplicationVo : serviceApplicationVoSet) {
						applications.add(this.getServiceApplication(serviceApplicationVo));
					}
					applicationHeader.add("details", applications);
					summaryDetails.add(applicationHeader);
				}
				if (CollectionUtils.isNotEmpty(serviceDatasourceVoList)) {
					Set<ServiceDatasourceVO> serviceDatasourceVoSet = new LinkedHashSet<>(serviceDatasourceVoList);
					JsonObject datasourceHeader = new JsonObject();
					datasourceHeader.addProperty("name", "datasources");
					datasourceHeader.addProperty("value", serviceDatasourceVoSet.size());
					JsonArray datasources = new JsonArray();
					for (ServiceDatasourceVO serviceDatasourceVo : serviceDatasourceVoSet) {
						datasources.add(this.getServiceDatasource(serviceDatasourceVo));
					}
					datasourceHeader.add("details", datasources);
					summaryDetails.add(datasourceHeader);
				}
				if (CollectionUtils.isNotEmpty(serviceJmsresourceVoList)) {
					// JMS resources get no header of their own; they only feed the queue and topic
					// lists that follow.
					Set<ServiceJmsresourceVO> serviceJmsresourceVoSet = new LinkedHashSet<>(serviceJmsresourceVoList);
					for (ServiceJmsresourceVO serviceJmsresourceVo : serviceJmsresourceVoSet) {
						if (serviceJmsresourceVo.getJmsQueues() != null) {
							serviceJmsQueueVoList.addAll(serviceJmsresourceVo.getJmsQueues());
						}
						if (serviceJmsresourceVo.getJmsTopics() != null) {
							serviceJmsTopicVoList.addAll(serviceJmsresourceVo.getJmsTopics());
						}
					}
				}
				if (CollectionUtils.isNotEmpty(serviceJmsQueueVoList)) {
					Set<ServiceJmsQueueVO> serviceJmsQueueVoSet = new LinkedHashSet<>(serviceJmsQueueVoList);
					JsonObject queueHeader = new JsonObject();
					queueHeader.addProperty("name", "jmsqueues");
					queueHeader.addProperty("value", serviceJmsQueueVoSet.size());
					JsonArray jmsqueues = new JsonArray();
					for (ServiceJmsQueueVO serviceJmsQueueVo : serviceJmsQueueVoSet) {
						jmsqueues.add(this.getJmsQueue(serviceJmsQueueVo));
					}
					queueHeader.add("details", jmsqueues);
					summaryDetails.add(queueHeader);
				}
				if (CollectionUtils.isNotEmpty(serviceJmsTopicVoList)) {
					Set<ServiceJmsTopicVO> serviceJmsTopicVoSet = new LinkedHashSet<>(serviceJmsTopicVoList);
					JsonObject topicHeader = new JsonObject();
					topicHeader.addProperty("name", "jmstopics");
					topicHeader.addProperty("value", serviceJmsTopicVoSet.size());
					JsonArray jmstopics = new JsonArray();
					for (ServiceJmsTopicVO serviceJmsTopicVo : serviceJmsTopicVoSet) {
						jmstopics.add(this.getJmsTopic(serviceJmsTopicVo));
					}
					topicHeader.add("details", jmstopics);
					summaryDetails.add(topicHeader);
				}
			}
		} else if (serviceDiscoveryVo.getServiceType().equals("IIS")) {
			// IIS results start from application pools; without pools no header is added at all.
			List<ServiceApplicationpoolVO> applicationPoolList = serviceDiscoveryVo.getApplicationPools();
			if (CollectionUtils.isNotEmpty(applicationPoolList)) {
				JsonObject applicationpoolHeader = new JsonObject();
				applicationpoolHeader.addProperty("name",
						"applicationpools");
				// The pool count is the raw list size, not a de-duplicated one.
				applicationpoolHeader.addProperty("value",
						applicationPoolList.size());
				JsonArray applicationpools = new JsonArray();
				List<ServiceSiteVO> serviceSiteVoList = new ArrayList<>();
				List<ServiceIISDataSourceVO> serviceIISDataSourceVoList = new ArrayList<>();
				List<ServiceBindingVO> serviceBindingVoList = new ArrayList<>();

				// Each pool adds its entry and passes its sites on to the site header.
				for (ServiceApplicationpoolVO serviceApplicationpoolVo : applicationPoolList) { // NOSONAR
					applicationpools.add(this.getApplicationPool(serviceApplicationpoolVo));
					if (serviceApplicationpoolVo.getSites() != null) {
						serviceSiteVoList.addAll(serviceApplicationpoolVo.getSites());
					}
				}
				applicationpoolHeader.add("details", applicationpools);
				summaryDetails.add(applicationpoolHeader);
				if (CollectionUtils.isNotEmpty(serviceSiteVoList)) {
					Set<ServiceSiteVO> serviceSiteVoSet = new LinkedHashSet<>(serviceSiteVoList);
					JsonObject siteHeader = new JsonObject();
					siteHeader.addProperty("name", "sites");
					siteHeader.addProperty("value", serviceSiteVoSet.size());
					JsonArray sites = new JsonArray();
					// While listing the distinct sites, their datasources and bindings are
					// gathered for the two headers that follow.
					for (ServiceSiteVO serviceSiteVo : serviceSiteVoSet) {
						sites.add(this.getSite(serviceSiteVo));
						if (serviceSiteVo.getDatasources() != null) {
							serviceIISDataSourceVoList.addAll(serviceSiteVo.getDatasources());
						}
						if (serviceSiteVo.getBindings() != null) {
							serviceBindingVoList.addAll(serviceSiteVo.getBindings());
						}
					}
					siteHeader.add("details", sites);
					summaryDetails.add(siteHeader);
				}
				if (CollectionUtils.isNotEmpty(serviceIISDataSourceVoList)) {
					Set<ServiceIISDataSourceVO> serviceIISDataSourceVoSet = 
							new LinkedHashSet<>(serviceIISDataSourceVoList);
					JsonObject datasourceHeader = new JsonObject();
					datasourceHeader.addProperty("name", "datasources");
					datasourceHeader.addProperty("value",
							serviceIISDataSourceVoSet.size());
					JsonArray datasources = new JsonArray();
					for (ServiceIISDataSourceVO serviceIISDataSourceVo : serviceIISDataSourceVoSet) { // NOSONAR
						datasources.add(this.getIISDatasource(serviceIISDataSourceVo));
					}
					datasourceHeader.add("details", datasources);
					summaryDetails.add(datasourceHeader);
				}
				if (CollectionUtils.isNotEmpty(serviceBindingVoList)) {
					Set<ServiceBindingVO> serviceBindingVoSet = new LinkedHashSet<>(serviceBindingVoList);
					JsonObject bindingHeader = new JsonObject();
					bindingHeader.addProperty("name", "bindings");
					bindingHeader.addProperty("value", serviceBindingVoSet.size());
					JsonArray bindings = new JsonArray();
					for (ServiceBindingVO serviceBindingVo : serviceBindingVoSet) {
						// A binding entry shows only its protocol as the name; the split binding
						// information is not written.
						bindings.add(this.getBinding(serviceBindingVo));
					}
					bindingHeader.add("details", bindings);
					summaryDetails.add(bindingHeader);
				}
			}
		} else if (serviceDiscoveryVo.getServiceType().equals("Jboss")) {
			// JBoss results use the same domain VOs as Weblogic but label the top header
			// "profiles".
			List<ServiceDomainVO> serviceDomainVoList = serviceDiscoveryVo.getDomains();
			if (CollectionUtils.isNotEmpty(serviceDomainVoList)) {
				JsonObject profileHeader = new JsonObject();
				profileHeader.addProperty("name", "profiles");
				profileHeader.addProperty("value", serviceDomainVoList.size());
				JsonArray profiles = new JsonArray();
				Map<String, List<ServiceClusterVO>> domainClusterMap = new HashMap<>();
				List<ServiceClusterVO> serviceClusterVoList = new ArrayList<>();
				List<ServiceServerVO> serviceServerVoList = new ArrayList<>();
				List<ServiceApplicationVO> serviceApplicationVoList = new ArrayList<>();
				List<ServiceDatasourceVO> serviceDatasourceVoList = new ArrayList<>();
				List<ServiceJmsresourceVO> serviceJmsresourceVoList = new ArrayList<>();
				List<ServiceJmsQueueVO> serviceJmsQueueVoList = new ArrayList<>();
				List<ServiceJmsTopicVO> serviceJmsTopicVoList = new ArrayList<>();
				for (ServiceDomainVO serviceDomainVo : serviceDomainVoList) { // NOSONAR
					profiles.add(this.getProfile(serviceDomainVo));
					if (serviceDomainVo.getClusters() != null) {
						domainClusterMap.put(serviceDomainVo.getDomainName(), serviceDomainVo.getClusters());
					}
					if (serviceDomainVo.getClusters() != null) {
						// Each cluster list is added here and again from the map below; the
						// LinkedHashSet drops the repeated references, so the count matches the
						// Weblogic path's handling.
						serviceClusterVoList.addAll(serviceDomainVo.getClusters());
					}
					if (serviceDomainVo.getServers() != null) {
						serviceServerVoList.addAll(serviceDomainVo.getServers());
					}
					if (serviceDomainVo.getApplications() != null) {
						serviceApplicationVoList.addAll(serviceDomainVo.getApplications());
					}
					if (serviceDomainVo.getDatasources() != null) {
						serviceDatasourceVoList.addAll(serviceDomainVo.getDatasources());
					}
					if (serviceDomainVo.getJmsresources() != null) {
						serviceJmsresourceVoList.addAll(serviceDomainVo.getJmsresources());
					}
				}
				profileHeader.add("details", profiles);
				summaryDetails.add(profileHeader);
				if (domainClusterMap != null) {
					for (String domainName : domainClusterMap.keySet()) {
						if (domainClusterMap.get(domainName) != null) {
							serviceClusterVoList.addAll(domainClusterMap.get(domainName));
						}
					}
					if (CollectionUtils.isNotEmpty(serviceClusterVoList)) {
						Set<ServiceClusterVO> serviceClusterVoSet = new LinkedHashSet<>(serviceClusterVoList);
						JsonObject clusterHeader = new JsonObject();
						clusterHeader.addProperty("name", "clusters");
						clusterHeader.addProperty("value",
								serviceClusterVoSet.size());
						JsonArray clusters = new JsonArray();
						for (String domainName : domainClusterMap.keySet()) {
							if (domainClusterMap.get(domainName) != null) {
								for (ServiceClusterVO serviceClusterVo : domainClusterMap.get(domainName)) {
									clusters.add(this.getCluster(serviceClusterVo, domainName));
								}
							}
						}
						clusterHeader.add("details", clusters);
						summaryDetails.add(clusterHeader);
					}
				}
				if (CollectionUtils.isNotEmpty(serviceServerVoList)) {
					Set<ServiceServerVO> serviceServerVoSet = new LinkedHashSet<>(serviceServerVoList);
					JsonObject serverHeader = new JsonObject();
					serverHeader.addProperty("name", "servers");
					serverHeader.addProperty("value", serviceServerVoSet.size());
					JsonArray servers = new JsonArray();
					for (ServiceServerVO serviceServerVo : serviceServerVoSet) {
						servers.add(this.getServer(serviceServerVo));
					}
					serverHeader.add("details", servers);
					summaryDetails.add(serverHeader);
				}
				if (CollectionUtils.isNotEmpty(serviceApplicationVoList)) {
					Set<ServiceApplicationVO> serviceApplicationVoSet = new LinkedHashSet<>(serviceApplicationVoList);
					JsonObject applicationHeader = new JsonObject();
					applicationHeader.addProperty("name", "applications");
					applicationHeader.addProperty("value",
							serviceApplicationVoSet.size());
					JsonArray applications = new JsonArray();
					for (ServiceApplicationVO serviceApplicationVo : serviceApplicationVoSet) {
						applications.add(this.getServiceApplication(serviceApplicationVo));
					}
					applicationHeader.add("details", applications);
					summaryDetails.add(applicationHeader);
				}
				if (CollectionUtils.isNotEmpty(serviceDatasourceVoList)) {
					Set<ServiceDatasourceVO> serviceDatasourceVoSet = new LinkedHashSet<>(serviceDatasourceVoList);
					JsonObject datasourceHeader = new JsonObject();
					datasourceHeader.addProperty("name", "datasources");
					datasourceHeader.addProperty("value",
							serviceDatasourceVoSet.size());
					JsonArray datasources = new JsonArray();
					for (ServiceDatasourceVO serviceDatasourceVo : serviceDatasourceVoSet) {
						datasources.add(this.getServiceDatasource(serviceDatasourceVo));
					}
					datasourceHeader.add("details", datasources);
					summaryDetails.add(datasourceHeader);
				}
				if (CollectionUtils.isNotEmpty(serviceJmsresourceVoList)) {
					Set<ServiceJmsresourceVO> serviceJmsresourceVoSet = new LinkedHashSet<>(serviceJmsresourceVoList);
					for (ServiceJmsresourceVO serviceJmsresourceVo : serviceJmsresourceVoSet) {
						if (serviceJmsresourceVo.getJmsQueues() != null) {
							serviceJmsQueueVoList.addAll(serviceJmsresourceVo.getJmsQueues());
						}
						if (serviceJmsresourceVo.getJmsTopics() != null) {
							serviceJmsTopicVoList.addAll(serviceJmsresourceVo.getJmsTopics());
						}
					}
				}
				if (CollectionUtils.isNotEmpty(serviceJmsQueueVoList)) {
					Set<ServiceJmsQueueVO> serviceJmsQueueVoSet = new LinkedHashSet<>(serviceJmsQueueVoList);
					JsonObject queueHeader = new JsonObject();
					queueHeader.addProperty("name", "jmsqueues");
					queueHeader.addProperty("value", serviceJmsQueueVoSet.size());
					JsonArray jmsqueues = new JsonArray();
					for (ServiceJmsQueueVO serviceJmsQueueVo : serviceJmsQueueVoSet) {
						jmsqueues.add(this.getJmsQueue(serviceJmsQueueVo));
					}
					queueHeader.add("details", jmsqueues);
					summaryDetails.add(queueHeader);
				}
				if (CollectionUtils.isNotEmpty(serviceJmsTopicVoList)) {
					Set<ServiceJmsTopicVO> serviceJmsTopicVoSet = new LinkedHashSet<>(serviceJmsTopicVoList);
					JsonObject topicHeader = new JsonObject();
					topicHeader.addProperty("name", "jmstopics");
					topicHeader.addProperty("value", serviceJmsTopicVoSet.size());
					JsonArray jmstopics = new JsonArray();
					for (ServiceJmsTopicVO serviceJmsTopicVo : serviceJmsTopicVoSet) {
						jmstopics.add(this.getJmsTopic(serviceJmsTopicVo));
					}
					topicHeader.add("details", jmstopics);
					summaryDetails.add(topicHeader);
				}
			}
		} else if (serviceDiscoveryVo.getServiceType().equals("Tomcat")) {
			// Tomcat results come from Tomcat domains, written under the header name
			// "tomcatserver".
			List<ServiceTomcatDomainVO> serviceTomcatDomainVoList = serviceDiscoveryVo.getServiceTomcatDomains();
			if (CollectionUtils.isNotEmpty(serviceTomcatDomainVoList)) {
				JsonObject tomcatDomainHeader = new JsonObject();
				tomcatDomainHeader.addProperty("name",
				        "tomcatserver");
				tomcatDomainHeader.addProperty("value",
						serviceTomcatDomainVoList.size());
				JsonArray tomcatDomains = new JsonArray();
				List<ServiceTomcatApplicationVO> serviceTomcatApplicationVoList = new ArrayList<>();
				// Applications from every Tomcat domain are merged into one list for the
				// applications header.
				for (ServiceTomcatDomainVO serviceTomcatDomainVo : serviceTomcatDomainVoList) {
					tomcatDomains.add(this.getServiceTomcatDomain(serviceTomcatDomainVo));
					if (serviceTomcatDomainVo.getTomcatApplications() != null) { // NOSONAR
						serviceTomcatApplicationVoList.addAll(serviceTomcatDomainVo.getTomcatApplications());
					}
				}
				tomcatDomainHeader.add("details", tomcatDomains);
				summaryDetails.add(tomcatDomainHeader);
				if (CollectionUtils.isNotEmpty(serviceTomcatApplicationVoList)) {
					Set<ServiceTomcatApplicationVO> serviceTomcatApplicationVoSet = new LinkedHashSet<>(
							serviceTomcatApplicationVoList);
					JsonObject tomcatApplicationHeader = new JsonObject();
					tomcatApplicationHeader.addProperty("name",
					        "applications");
					tomcatApplicationHeader.addProperty("value",
							serviceTomcatApplicationVoSet.size());
					JsonArray tomcatApplications = new JsonArray();
					for (ServiceTomcatApplicationVO serviceTomcatApplicationVo : serviceTomcatApplicationVoSet) {
						tomcatApplications.add(this.getServiceTomcatApplication(serviceTomcatApplicationVo));
					}
					tomcatApplicationHeader.add("details", tomcatApplications);
					summaryDetails.add(tomcatApplicationHeader);
				}
			}

		}
		// Attached last, after all headers for the matched type have been added.
		serviceDiscoverySummary.add("summaryDetails", summaryDetails);
	}

	/**
	 * @param serviceDomainVo
	 * @return domain json
	 */
	public JsonObject getDomain(ServiceDomainVO serviceDomainVo) {
		JsonObject domain = new JsonObject();
		domain.addProperty("name", serviceDomainVo.getDomainName());
		return domain;
	}

	/**
	 * @param serviceDomainVo
	 * @return profile json
	 */
	public JsonObject getProfile(ServiceDomainVO serviceDomainVo) {
		JsonObject profile = new JsonObject();
		profile.addProperty("name", serviceDomainVo.getDomainName());
		return profile;
	}

	/**
	 * @param serviceClusterVo
	 * @param domainName
	 * @return cluster json
	 */
	public JsonObject getCluster(ServiceClusterVO serviceClusterVo, String domainName) {
		JsonObject cluster = new JsonObject();
		cluster.addProperty("name", serviceClusterVo.getClusterName());
		// The domain name is passed in because the cluster VO itself is not read for it here.
		cluster.addProperty("domain-name", domainName);
		return cluster;
	}

	/**
	 * @param serviceServerVo
	 * @return server json
	 */
	public JsonObject getServer(ServiceServerVO serviceServerVo) {
		JsonObject server = new JsonObject();
		server.addProperty("name", serviceServerVo.getServerName());
		// Port, address, SSL state and cluster name are written as-is, so missing values appear as
		// JSON null.
		server.addProperty("port", serviceServerVo.getListenPort());
		server.addProperty("address", serviceServerVo.getListenAddress());
		server.addProperty("ssl", serviceServerVo.getSslState());
		server.addProperty("cluster-name", serviceServerVo.getServerCluter());
		return server;
	}

	/**
	 * @param serviceApplicationVo
	 * @return application json with comma separated target servers
	 */
	public JsonObject getServiceApplication(ServiceApplicationVO serviceApplicationVo) {
		JsonObject application = new JsonObject();
		StringBuilder targetServers = new StringBuilder();
		application.addProperty("name", serviceApplicationVo.getApplicationName());
		application.addProperty("type", serviceApplicationVo.getModuleType());
		if (serviceApplicationVo.getTargetServers() != null) {
			// Joins target servers with commas and cuts the trailing comma. Example: ["s1", "s2"]
			// gives "s1,s2". An array holding one empty string, which the domain converter
			// produces when no server runs the application, gives "," and then an empty
			// "target-server".
			for (String targetServer : serviceApplicationVo.getTargetServers()) {
				targetServers.append(targetServer).append(",");
			}
		}
		if (targetServers != null && !"".equals(targetServers.toString())) {
			application.addProperty("target-server", targetServers.substring(0, targetServers.lastIndexOf(",")));
		}
		return application;
	}

	/**
	 * @param serviceDatasourceVo
	 * @return datasource json
	 */
	public JsonObject getServiceDatasource(ServiceDatasourceVO serviceDatasourceVo) {
		JsonObject datasource = new JsonObject();
		datasource.addProperty("name", serviceDatasourceVo.getDatasourceName());
		// The datasource "type" is the driver name.
		datasource.addProperty("type", serviceDatasourceVo.getDriverName());
		datasource.addProperty("url", serviceDatasourceVo.getJdbcUrl());
		return datasource;
	}

	/**
	 * @param serviceJmsQueueVo
	 * @return jms queue json
	 */
	public JsonObject getJmsQueue(ServiceJmsQueueVO serviceJmsQueueVo) {
		JsonObject jmsqueue = new JsonObject();
		jmsqueue.addProperty("name", serviceJmsQueueVo.getJmsqueueName());
		jmsqueue.addProperty("type", serviceJmsQueueVo.getQueueType());
		jmsqueue.addProperty("jndi", serviceJmsQueueVo.getJmsqueueJndiName());
		return jmsqueue;
	}

	/**
	 * @param serviceJmsTopicVo
	 * @return jms topic json
	 */
	public JsonObject getJmsTopic(ServiceJmsTopicVO serviceJmsTopicVo) {
		JsonObject jmstopic = new JsonObject();
		jmstopic.addProperty("name", serviceJmsTopicVo.getJmstopicName());
		jmstopic.addProperty("type", serviceJmsTopicVo.getTopicType());
		jmstopic.addProperty("jndi", serviceJmsTopicVo.getJmstopicJndiName());
		return jmstopic;
	}

	/**
	 * @param serviceApplicationpoolVo
	 * @return application pool json
	 */
	public JsonObject getApplicationPool(ServiceApplicationpoolVO serviceApplicationpoolVo) {
		JsonObject applicationpool = new JsonObject();
		applicationpool.addProperty("name",
				serviceApplicationpoolVo.getApplicaitonpoolName());
		// The pool "type" is its identity type.
		applicationpool.addProperty("type", serviceApplicationpoolVo.getIdentityType());
		return applicationpool;
	}

	/**
	 * @param serviceSiteVo
	 * @return site json
	 */
	public JsonObject getSite(ServiceSiteVO serviceSiteVo) {
		JsonObject site = new JsonObject();
		site.addProperty("name", serviceSiteVo.getSiteName());
		return site;
	}

	/**
	 * @param serviceIISDataSourceVo
	 * @return IIS datasource json
	 */
	public JsonObject getIISDatasource(ServiceIISDataSourceVO serviceIISDataSourceVo) {
		JsonObject iisDatasource = new JsonObject();
		iisDatasource.addProperty("name", serviceIISDataSourceVo.getDatasourceName());
		return iisDatasource;
	}

	/**
	 * @param serviceBindingVo
	 * @return binding json
	 */
	public JsonObject getBinding(ServiceBindingVO serviceBindingVo) {
		JsonObject binding = new JsonObject();
		binding.addProperty("name", serviceBindingVo.getProtocol());
		return binding;
	}

	/**
	 * @param serviceTomcatDomainVO
	 * @return tomcat domain json
	 */
	public JsonObject getServiceTomcatDomain(ServiceTomcatDomainVO serviceTomcatDomainVO) {
		JsonObject tomcatDomain = new JsonObject();
		// The server type is written as the name; the HTTPS port carried by the VO is not written.
		tomcatDomain.addProperty("name", serviceTomcatDomainVO.getTomcatServerType());
		tomcatDomain.addProperty("tomcat-version",
				serviceTomcatDomainVO.getTomcatVersion());
		tomcatDomain.addProperty("appbase", serviceTomcatDomainVO.getAppBase());
		tomcatDomain.addProperty("host", serviceTomcatDomainVO.getHostName());
		tomcatDomain.addProperty("port", serviceTomcatDomainVO.getHttpPort());
		return tomcatDomain;
	}

	/**
	 * @param serviceTomcatApplicationVO
	 * @return tomcat application json
	 */
	public JsonObject getServiceTomcatApplication(ServiceTomcatApplicationVO serviceTomcatApplicationVO) {
		JsonObject tomcatapplication = new JsonObject();
		tomcatapplication.addProperty("name",
				serviceTomcatApplicationVO.getTomcatApplicationName());
		// Tomcat applications show their module type as "type".
		tomcatapplication.addProperty("type", serviceTomcatApplicationVO.getModuleType());
		return tomcatapplication;
	}

	/**
	 * Converts Entity to Vo.
	 *
	 * @param serviceDiscovery.
	 * @return serviceDiscoveryVO
	 */
	private ServiceDiscoveryVO convertServiceDiscoveryEntityToVO(ServiceDiscovery serviceDiscovery,
			boolean isNotSummary) {
		// Copies the record's own columns first, then attaches one child graph chosen by service
		// type.
		ServiceDiscoveryVO serviceDiscoveryVO = new ServiceDiscoveryVO();
		serviceDiscoveryVO.setServiceDiscoveryId(serviceDiscovery.getServiceDiscoveryId());
		serviceDiscoveryVO.setServiceDiscoveryName(serviceDiscovery.getServiceDiscoveryName());
		serviceDiscoveryVO.setServicePath(serviceDiscovery.getServicePath());
		serviceDiscoveryVO.setIpAddress(serviceDiscovery.getIpAddress());
		if (serviceDiscovery.getServiceDiscStartOn() != null) {
			serviceDiscoveryVO.setServiceDiscStartOn(MatildaDateUtil.formatDate(
					serviceDiscovery.getServiceDiscStartOn(), MatildaDateFormat.USA_DATE_TIME_FORMAT.getDateFormat()));
		}
		if (serviceDiscovery.getServiceDiscStartDate() != null) {
			serviceDiscoveryVO.setServiceDiscStartDate(MatildaDateUtil.formatDate(
					serviceDiscovery.getServiceDiscStartDate(), MatildaDateFormat.USA_DATE_TIME_FORMAT.getDateFormat()));
		}

		if (serviceDiscovery.getServiceDiscEndDate() != null) {
			serviceDiscoveryVO.setServiceDiscEndDate(MatildaDateUtil.formatDate(
					serviceDiscovery.getServiceDiscEndDate(), MatildaDateFormat.USA_DATE_TIME_FORMAT.getDateFormat()));
		}
		serviceDiscoveryVO.setServiceType(serviceDiscovery.getServiceType().getServiceTypeDesc());
		serviceDiscoveryVO.setStatusType(serviceDiscovery.getStatusType().getStatusTypeDesc());
		serviceDiscoveryVO.setActive(serviceDiscovery.isActive());
		serviceDiscoveryVO.setSource(serviceDiscovery.getSource());
		serviceDiscoveryVO.setSourceId(serviceDiscovery.getSourceId());
		serviceDiscoveryVO.setReason(serviceDiscovery.getReason());
		serviceDiscoveryVO.setServiceVersion(serviceDiscovery.getServiceVersion());

		// IIS records get application pools, Tomcat records get Tomcat domains, and every other
		// type, such as Weblogic and JBoss, gets domains; empty or null collections leave the VO
		// field unset.
		if (serviceDiscovery.getServiceType().getServiceTypeDesc().equals("IIS")) {
			List<ServiceApplicationPool> serviceApplicationPoolList = serviceDiscovery.getApplicationPools();
			if (CollectionUtils.isNotEmpty(serviceApplicationPoolList)) {
				serviceDiscoveryVO.setApplicationPools(
				        this.convertServiceApplicationPoolListToVOList(serviceApplicationPoolList));
			}
		} else if (serviceDiscovery.getServiceType().getServiceTypeDesc().equals("Tomcat")) {
			List<ServiceTomcatDomain> serviceTomcatDomainList = serviceDiscovery.getServiceTomcatDomainList();
			if (CollectionUtils.isNotEmpty(serviceTomcatDomainList)) {
				serviceDiscoveryVO.setServiceTomcatDomains(
				        this.convertServiceTomcatDomainListToVOList(serviceTomcatDomainList));
			}
		} else {
			List<ServiceDomain> serviceDomainList = serviceDiscovery.getServiceDomainList();
			if (CollectionUtils.isNotEmpty(serviceDomainList)) {
				// isNotSummary is passed down here only; the IIS and Tomcat converters do not take
				// it.
				serviceDiscoveryVO.setDomains(
				        this.convertServiceDomainEntityListToVOList(serviceDomainList, isNotSummary));
			}
		}

		return serviceDiscoveryVO;
	}

	/**
	 * @param serviceTomcatDomainList
	 * @return list of ServiceTomcatDomainVO
	 */
	private List<ServiceTomcatDomainVO> convertServiceTomcatDomainListToVOList(
	        List<ServiceTomcatDomain> serviceTomcatDomainList) {
		List<ServiceTomcatDomainVO> serviceTomcatDomainVoList = new ArrayList<>();
		ServiceTomcatDomainVO serviceTomcatDomainVo = null;
		// The list must be non-null; the caller only passes non-empty lists.
		for (ServiceTomcatDomain serviceTomcatDomain : serviceTomcatDomainList) {
			serviceTomcatDomainVo = new ServiceTomcatDomainVO();
			serviceTomcatDomainVo.setTomcatServerType(serviceTomcatDomain.getTomcatServerType());
			serviceTomcatDomainVo.setTomcatVersion(serviceTomcatDomain.getTomcatVersion());
			serviceTomcatDomainVo.setAppBase(serviceTomcatDomain.getAppBase());
			serviceTomcatDomainVo.setHostName(serviceTomcatDomain.getHostName());
			serviceTomcatDomainVo.setHttpPort(serviceTomcatDomain.getHttpPort());
			serviceTomcatDomainVo.setHttpsPort(serviceTomcatDomain.getHttpsPort());
			List<ServiceTomcatApplication> serviceTomcatApplicationList = serviceTomcatDomain
					.getTomcatApplicationList();
			// Application lists are converted only when non-empty, so a domain without
			// applications leaves the VO field unset.
			if (CollectionUtils.isNotEmpty(serviceTomcatApplicationList)) {
				serviceTomcatDomainVo.setTomcatApplications(
				        this.convertServiceTomcatApplicationEntityListToVOList(serviceTomcatApplicationList));
			}
			serviceTomcatDomainVoList.add(serviceTomcatDomainVo);
		}
		return serviceTomcatDomainVoList;
	}

	/**
	 * @param serviceTomcatApplicationList
	 * @return list of ServiceTomcatApplicationVO
	 */
	private List<ServiceTomcatApplicationVO> convertServiceTomcatApplicationEntityListToVOList(
	        List<ServiceTomcatApplication> serviceTomcatApplicationList) {
		List<ServiceTomcatApplicationVO> serviceTomcatApplicationVoList = new ArrayList<>();
		if (CollectionUtils.isNotEmpty(serviceTomcatApplicationList)) {
			ServiceTomcatApplicationVO serviceTomcatApplicationVo = null;
			for (ServiceTomcatApplication serviceTomcatApplication : serviceTomcatApplicationList) {
				serviceTomcatApplicationVo = new ServiceTomcatApplicationVO();
				serviceTomcatApplicationVo
						.setTomcatApplicationName(serviceTomcatApplication.getTomcatApplicationName());
				serviceTomcatApplicationVo.setModuleType(serviceTomcatApplication.getModuleType());
				serviceTomcatApplicationVoList.add(serviceTomcatApplicationVo);
			}
			return serviceTomcatApplicationVoList;
		}
		return serviceTomcatApplicationVoList;
	}

	/**
	 * @param serviceApplicationPoolList
	 * @return list of ServiceApplicationpoolVO
	 */
	private List<ServiceApplicationpoolVO> convertServiceApplicationPoolListToVOList(
	        List<ServiceApplicationPool> serviceApplicationPoolList) {
		List<ServiceApplicationpoolVO> serviceApplicationPoolVoList = new ArrayList<>();
		ServiceApplicationpoolVO serviceApplicationpoolVo = null;
		// Each pool keeps its name, CLR version, identity type and pipeline mode; its sites are
		// converted only when non-empty.
		for (ServiceApplicationPool serviceApplicationPool : serviceApplicationPoolList) {
			serviceApplicationpoolVo = new ServiceApplicationpoolVO();
			serviceApplicationpoolVo.setApplicaitonpoolName(serviceApplicationPool.getApplicaitonpoolName());
			serviceApplicationpoolVo.setClrVersion(serviceApplicationPool.getClrVersion());
			serviceApplicationpoolVo.setIdentityType(serviceApplicationPool.getIdentityType());
			serviceApplicationpoolVo.setPipelineMode(serviceApplicationPool.getPipelineMode());
			List<ServiceSite> serviceSiteList = serviceApplicationPool.getSites();
			if (CollectionUtils.isNotEmpty(serviceSiteList)) {
				serviceApplicationpoolVo.setSites(this.convertServiceSiteEntityListToVOList(serviceSiteList));
			}
			serviceApplicationPoolVoList.add(serviceApplicationpoolVo);
		}
		return serviceApplicationPoolVoList;
	}

	/**
	 * @param serviceSiteList
	 * @return list of ServiceSiteVO
	 */
	private List<ServiceSiteVO> convertServiceSiteEntityListToVOList(List<ServiceSite> serviceSiteList) {
		List<ServiceSiteVO> serviceSiteVoList = new ArrayList<>();
		if (CollectionUtils.isNotEmpty(serviceSiteList)) {
			ServiceSiteVO serviceSiteVo = null;
			for (ServiceSite serviceSite : serviceSiteList) {
				serviceSiteVo = new ServiceSiteVO();
				serviceSiteVo.setSiteName(serviceSite.getSiteName());
				serviceSiteVo.setSiteId(serviceSite.getSiteId());
				serviceSiteVo.setPhysicalPath(serviceSite.getPhysicalPath());
				// Datasources and bindings are attached only when the site has any.
				List<ServiceIISDataSource> serviceIISDataSourceList = serviceSite.getDatasources();
				if (CollectionUtils.isNotEmpty(serviceIISDataSourceList)) {
					serviceSiteVo.setDatasources(
					        this.convertServiceIISDataSourceEntityListToVOList(serviceIISDataSourceList));
				}

				List<ServiceBinding> serviceBindingList = serviceSite.getBindings();
				if (CollectionUtils.isNotEmpty(serviceBindingList)) {
					serviceSiteVo.setBindings(this.convertServiceBindingEntityListToVOList(serviceBindingList));
				}
				serviceSiteVoList.add(serviceSiteVo);
			}
			return serviceSiteVoList;
		}
		return serviceSiteVoList;
	}

	/**
	 * @param serviceIISDataSourceList
	 * @return list of ServiceIISDataSourceVO
	 */
	private List<ServiceIISDataSourceVO> convertServiceIISDataSourceEntityListToVOList(
	        List<ServiceIISDataSource> serviceIISDataSourceList) {
		List<ServiceIISDataSourceVO> serviceIISDataSourceVoList = new ArrayList<>();
		if (CollectionUtils.isNotEmpty(serviceIISDataSourceList)) {
			ServiceIISDataSourceVO serviceIISDataSourceVo = null;
			for (ServiceIISDataSource serviceIISDataSource : serviceIISDataSourceList) {
				serviceIISDataSourceVo = new ServiceIISDataSourceVO();
				serviceIISDataSourceVo.setDatasourceName(serviceIISDataSource.getDatasourceName());
				serviceIISDataSourceVo.setServerName(serviceIISDataSource.getServerName());
				serviceIISDataSourceVo.setDatabaseName(serviceIISDataSource.getDatabaseName());
				serviceIISDataSourceVo.setUserId(serviceIISDataSource.getUserId());
				// The datasource password and connection string are copied onto the VO; the
				// summary JSON writes only the datasource name.
				serviceIISDataSourceVo.setPassword(serviceIISDataSource.getPassword());
				serviceIISDataSourceVo.setProviderName(serviceIISDataSource.getProviderName());
				serviceIISDataSourceVo.setTrustedConnection(serviceIISDataSource.getTrustedConnection());
				serviceIISDataSourceVo.setConnectionString(serviceIISDataSource.getConnectionString());
				serviceIISDataSourceVoList.add(serviceIISDataSourceVo);
			}
			return serviceIISDataSourceVoList;
		}
		return serviceIISDataSourceVoList;
	}

	/**
	 * @param serviceBindingList
	 * @return list of ServiceBindingVO
	 */
	private List<ServiceBindingVO> convertServiceBindingEntityListToVOList(List<ServiceBinding> serviceBindingList) {
		List<ServiceBindingVO> serviceBindingVoList = new ArrayList<>();
		String[] bindingInfoArray = null;
		String bindingInfo = null;
		if (CollectionUtils.isNotEmpty(serviceBindingList)) {
			ServiceBindingVO serviceBindingVo = null;
			for (ServiceBinding serviceBinding : serviceBindingList) {
				serviceBindingVo = new ServiceBindingVO();
				serviceBindingVo.setProtocol(serviceBinding.getProtocolType());
				bindingInfo = serviceBinding.getBindingInformation();
				// Reset for each binding so a null binding information does not inherit the
				// previous binding's array.
				bindingInfoArray = null;
				if (bindingInfo != null) {
					// Splits on semicolons; for example "a;b;c" becomes three parts.
					bindingInfoArray = bindingInfo.split(";");
				}
				serviceBindingVo.setBindingInformation(bindingInfoArray);
				serviceBindingVoList.add(serviceBindingVo);
			}
			return serviceBindingVoList;
		}
		return serviceBindingVoList;
	}

	/**
	 * Converts Entity list to Vo list.
	 *
	 *
	 * @param serviceDomainList.
	 * @return serviceDomainVoList
	 */
	private List<ServiceDomainVO> convertServiceDomainEntityListToVOList(List<ServiceDomain> serviceDomainList,
			boolean isNotSummary) {

		List<ServiceDomainVO> serviceDomainVoList = new ArrayList<>(); // NOSONAR
		if (serviceDomainList != null) {
			ServiceDomainVO serviceDomainVO = null;
			for (ServiceDomain serviceDomain : serviceDomainList) {
				serviceDomainVO = new ServiceDomainVO();
				serviceDomainVO.setDomainName(serviceDomain.getDomainName());
				serviceDomainVO.setDomainVersion(serviceDomain.getDomainVersion());
				serviceDomainVO.setDomainConfigLocation(serviceDomain.getDomainConfigLocation());

				// Datasources, applications, servers and JMS resources are each converted only
				// when the domain's list is non-null.
				List<ServiceDatasource> serviceDatasourceList = serviceDomain.getDataSourceList();
				if (serviceDatasourceList != null) {
					serviceDomainVO.setDatasources(
					        this.convertServiceDatasourceEntityListToVOList(serviceDatasourceList, isNotSummary));
				}

				List<ServiceApplication> serviceApplicationList = serviceDomain.getApplicationList();
				List<ServiceApplicationVO> serviceApplicationVoList = null;
				if (serviceApplicationList != null) {
					serviceApplicationVoList = convertServiceApplicationEntityListToVOList(serviceApplicationList,
							isNotSummary);
					serviceDomainVO.setApplications(serviceApplicationVoList);
				}

				List<ServiceServer> serviceServerList = serviceDomain.getServerList();
				List<ServiceServerVO> serviceServerVoList = null;
				if (serviceServerList != null) {
					serviceServerVoList = convertServiceServerEntityListToVOList(serviceServerList, isNotSummary);
					serviceDomainVO.setServers(serviceServerVoList);
					// Links each domain application to the servers that also list it, matching by
					// application name; the application VOs must have non-null names.
					if (serviceServerVoList != null && serviceApplicationVoList != null) {
						String[] targetservers = null;
						StringBuilder targetserverBuilder = null;
						List<ServiceApplicationVO> serverApplicationList = null;
						for (ServiceApplicationVO serviceApplicationVo : serviceApplicationVoList) {
							targetserverBuilder = new StringBuilder();
							for (ServiceServerVO serviceServerVo : serviceServerVoList) {
								serverApplicationList = serviceServerVo.getServerApplications();
								if (CollectionUtils.isNotEmpty(serverApplicationList)) {
									for (ServiceApplicationVO serverApplicationVo : serverApplicationList) {
										if (serverApplicationVo.getApplicationName()
												.equals(serviceApplicationVo.getApplicationName())) {
											targetserverBuilder.append(serviceServerVo.getServerName()).append(";");
											// Stops at the first match so a server is named once
											// per application. Example: application "orders" with
											// server A running orders and billing and server B
											// running billing yields "A;" and then ["A"].
											break;
										}
									}
								}
							}
							// With no matching server the builder is empty and split returns one
							// empty string, not an empty array.
							targetservers = targetserverBuilder.toString().split(";");
							serviceApplicationVo.setTargetServers(targetservers); // NOSONAR
						}
					}
				}
				// Clusters are built from the servers whenever the server list was converted, even
				// if it is empty.
				if (serviceServerVoList != null) {
					serviceDomainVO.setClusters(
							collectAndMapClusters(serviceServerVoList, serviceServerList, isNotSummary));
				}

				List<ServiceJmsresource> serviceJmsresourceList = serviceDomain.getJmsresourceList();
				if (serviceJmsresourceList != null) {
					serviceDomainVO.setJmsresources(
					        this.convertServiceJmsresourceEntityListToVOList(serviceJmsresourceList, isNotSummary));
				}
				serviceDomainVoList.add(serviceDomainVO);
			}
			return serviceDomainVoList;
		}
		return serviceDomainVoList;

	}

	/**
	 * Collects the distinct cluster names of the servers and, when not building a
	 * summary, attaches the matching servers to each cluster.
	 *
	 * @param serviceServerVoList
	 * @param serviceServerList
	 * @return list of ServiceClusterVO
	 */
	private List<ServiceClusterVO> collectAndMapClusters(List<ServiceServerVO> serviceServerVoList,
	        List<ServiceServer> serviceServerList, boolean isNotSummary) {
		// A HashSet removes repeated cluster names, so the cluster order follows hash iteration
		// rather than server order.
		Set<String> clusterSet = new HashSet<>();
		List<ServiceClusterVO> serviceClusterVoList = new ArrayList<>();
		String serverCluster = null;

		// Both branches read the same cluster names, since the server VOs copy them from these
		// entities; the flag only chooses the source.
		if (isNotSummary) {
			for (ServiceServerVO serviceServerVo : serviceServerVoList) {
				serverCluster = serviceServerVo.getServerCluter();
				// Servers with a null or empty cluster name belong to no cluster.
				if (!StringUtils.isEmpty(serverCluster)) {
					clusterSet.add(serverCluster);
				}
			}
		} else {
			for (ServiceServer serviceServer : serviceServerList) {
				serverCluster = serviceServer.getServerCluter();
				if (!StringUtils.isEmpty(serverCluster)) {
					clusterSet.add(serverCluster);
				}
			}
		}

		ServiceClusterVO serviceClusterVo = null;
		for (String clusterName : clusterSet) {
			serviceClusterVo = new ServiceClusterVO();
			serviceClusterVo.setClusterName(clusterName);
			serviceClusterVoList.add(serviceClusterVo);
		}

		// Only the full view attaches servers to clusters. Example: servers A and B in cluster c1
		// and server C with none give one cluster c1 holding copies of A and B.
		if (isNotSummary && serviceClusterVoList.size() > 0) {
			List<ServiceServerVO> clusterServerVoList = null;
			for (ServiceClusterVO serviceClusterVoObj : serviceClusterVoList) {
				for (ServiceServerVO serviceServerVo : serviceServerVoList) {
					if (serviceClusterVoObj.getClusterName().equals(serviceServerVo.getServerCluter())) {
						// The server list is created on a cluster's first match and appended to
						// afterwards.
						clusterServerVoList = serviceClusterVoObj.getClusterServers();
						if (clusterServerVoList != null) {
							clusterServerVoList
									.add(this.convertServiceServerVoWithoutApplications(serviceServerVo));
						} else {
							clusterServerVoList = new ArrayList<>();
							clusterServerVoList
									.add(this.convertServiceServerVoWithoutApplications(serviceServerVo));
							serviceClusterVoObj.setClusterServers(clusterServerVoList);
						}
					}
				}
			}
		}
		return serviceClusterVoList;
	}

	/**
	 * Copies a server VO without its applications.
	 *
	 * @param serviceServerVo
	 * @return the copied ServiceServerVO, or null if none is given
	 */
	private ServiceServerVO convertServiceServerVoWithoutApplications(ServiceServerVO serviceServerVo) {
		ServiceServerVO convertedServiceServerVo = null;
		if (serviceServerVo != null) {
			// Copies the five server fields but not its applications, so cluster entries do not
			// repeat the application trees.
			convertedServiceServerVo = new ServiceServerVO();
			convertedServiceServerVo.setServerName(serviceServerVo.getServerName());
			convertedServiceServerVo.setServerCluter(serviceServerVo.getServerCluter());
			convertedServiceServerVo.setListenPort(serviceServerVo.getListenPort());
			convertedServiceServerVo.setListenAddress(serviceServerVo.getListenAddress());
			convertedServiceServerVo.setSslState(serviceServerVo.getSslState());
		}
		return convertedServiceServerVo;
	}

	/**
	 * Converts Entity list to Vo list.
	 *
	 *
	 * @param serviceDatasourceList.
	 * @return ServiceDatasourceVoList
	 */
	private List<ServiceDatasourceVO> convertServiceDatasourceEntityListToVOList(
			List<ServiceDatasource> serviceDatasourceList, boolean isNotSummary) {
		List<ServiceDatasourceVO> serviceDatasourceVoList = new ArrayList<>(); // NOSONAR
		if (serviceDatasourceList != null) {
			ServiceDatasourceVO serviceDatasourceVO = null;
			// Copies the datasource fields one for one, in the input order.
			for (ServiceDatasource serviceDatasource : serviceDatasourceList) {
				serviceDatasourceVO = new ServiceDatasourceVO();
				serviceDatasourceVO.setDatasourceName(serviceDatasource.getDatasourceName());
				serviceDatasourceVO.setDatasourceLocation(serviceDatasource.getDatasourceLocation());
				serviceDatasourceVO.setDatasourceJndiName(serviceDatasource.getDatasourceJndiName());
				serviceDatasourceVO.setDriverName(serviceDatasource.getDriverName());
				serviceDatasourceVO.setJdbcUrl(serviceDatasource.getJdbcUrl());
				serviceDatasourceVO.setTargetServer(serviceDatasource.getTargetServer());
				serviceDatasourceVoList.add(serviceDatasourceVO);
			}
			return serviceDatasourceVoList;
		}
		return serviceDatasourceVoList;
	}

	/**
	 * Converts Entity list to Vo list.
	 *
	 *
	 * @param serviceApplicationList.
	 * @return ServiceApplicationVoList
	 */
	private List<ServiceApplicationVO> convertServiceApplicationEntityListToVOList(
			List<ServiceApplication> serviceApplicationList, boolean isNotSummary) {
		List<ServiceApplicationVO> serviceApplicationVoList = new ArrayList<>(); // NOSONAR
		if (serviceApplicationList != null) {
			ServiceApplicationVO serviceApplicationVO = null;
			// Each application also gets its own datasources and JMS resources, converted from
			// sets to lists so order follows the set's iteration.
			for (ServiceApplication serviceApplication : serviceApplicationList) {
				serviceApplicationVO = new ServiceApplicationVO();
				serviceApplicationVO.setApplicationName(serviceApplication.getApplicationName());
				serviceApplicationVO.setApplicationPath(serviceApplication.getApplicationPath());
				serviceApplicationVO.setClusterName(serviceApplication.getClusterName());
				serviceApplicationVO.setModuleType(serviceApplication.getModuleType());

				Set<ServiceDatasource> applicationDatasourceSet = 
						serviceApplication.getApplicationDatasources();
				if (CollectionUtils.isNotEmpty(applicationDatasourceSet)) {
					serviceApplicationVO.setApplicationDatasources(convertServiceDatasourceEntityListToVOList(
							applicationDatasourceSet.stream().collect(Collectors.toList()), isNotSummary));
				}

				Set<ServiceJmsresource> applicationJmsresourceSet = 
						serviceApplication.getApplicationJmsresources();
				if (CollectionUtils.isNotEmpty(applicationJmsresourceSet)) {
					serviceApplicationVO.setApplicationJmsresources(convertServiceJmsresourceEntityListToVOList(
							applicationJmsresourceSet.stream().collect(Collectors.toList()), isNotSummary));
				}
				serviceApplicationVoList.add(serviceApplicationVO);
			}
			return serviceApplicationVoList;
		}
		return serviceApplicationVoList;
	}

	/**
	 * Converts Entity list to Vo list.
	 *
	 *
	 * @param serviceServerList.
	 * @return ServiceServerVoList
	 */
	private List<ServiceServerVO> convertServiceServerEntityListToVOList(List<ServiceServer> serviceServerList,
			boolean isNotSummary) {
		List<ServiceServerVO> serviceServerVoList = new ArrayList<>(); // NOSONAR
		if (serviceServerList != null) {
			ServiceServerVO serviceServerVO = null;
			for (ServiceServer serviceServer : serviceServerList) {
				serviceServerVO = new ServiceServerVO();
				serviceServerVO.setServerName(serviceServer.getServerName());
				serviceServerVO.setListenPort(serviceServer.getListenPort());
				serviceServerVO.setListenAddress(serviceServer.getListenAddress());
				serviceServerVO.setSslState(serviceServer.getSslState());
				serviceServerVO.setServerCluter(serviceServer.getServerCluter());
				// A server's applications are converted with the full application converter,
				// including their datasources and JMS resources.
				Set<ServiceApplication> serverApplicationSet = serviceServer.getServerApplications();
				if (CollectionUtils.isNotEmpty(serverApplicationSet)) {
					serviceServerVO.setServerApplications(convertServiceApplicationEntityListToVOList(
							serverApplicationSet.stream().collect(Collectors.toList()), isNotSummary));
				}
				serviceServerVoList.add(serviceServerVO);
			}
			return serviceServerVoList;
		}
		return serviceServerVoList;
	}

	/**
	 * Converts Entity list to Vo list.
	 *
	 *
	 * @param serviceJmsresourceList.
	 * @return ServiceJmsresourceVoList
	 */
	private List<ServiceJmsresourceVO> convertServiceJmsresourceEntityListToVOList(
	        List<ServiceJmsresource> serviceJmsresourceList, boolean isNotSummary) {
		List<ServiceJmsresourceVO> serviceJmsresourceVoList = new ArrayList<>(); // NOSONAR
		if (serviceJmsresourceList != null) {
			ServiceJmsresourceVO serviceJmsresourceVO = null;
			for (ServiceJmsresource serviceJmsresource : serviceJmsresourceList) {
				serviceJmsresourceVO = new ServiceJmsresourceVO();
				serviceJmsresourceVO.setJmsresourceName(serviceJmsresource.getJmsresourceName());
				serviceJmsresourceVO.setJmsresourceLocation(serviceJmsresource.getJmsresourceLocation());
				serviceJmsresourceVO.setSubDeployName(serviceJmsresource.getSubDeployName());
				serviceJmsresourceVO.setSubDeployTarget(serviceJmsresource.getSubDeployTarget());
				serviceJmsresourceVO.setTargetServer(serviceJmsresource.getTargetServer());
				// Queues and topics are converted only when the resource's lists are non-null.
				List<ServiceJmsQueue> serviceJmsQueueList = serviceJmsresource.getJmsQueueList();
				if (serviceJmsQueueList != null) {
					serviceJmsresourceVO.setJmsQueues(
							this.convertServiceJmsQueueEntityListToVOList(serviceJmsQueueList, isNotSummary));
				}
				List<ServiceJmsTopic> serviceJmsTopicList = serviceJmsresource.getJmsTopicList();
				if (serviceJmsTopicList != null) {
					serviceJmsresourceVO.setJmsTopicVoList(
					        this.convertServiceJmsTopicEntityListToVOList(serviceJmsTopicList, isNotSummary));
				}
				serviceJmsresourceVoList.add(serviceJmsresourceVO);
			}
			return serviceJmsresourceVoList;
		}
		return serviceJmsresourceVoList;
	}

	/**
	 * Converts Entity list to Vo list.
	 *
	 *
	 * @param serviceJmsQueueList.
	 * @return ServiceJmsQueueVoList
	 */
	private List<ServiceJmsQueueVO> convertServiceJmsQueueEntityListToVOList(List<ServiceJmsQueue> serviceJmsQueueList,
			boolean isNotSummary) {
		List<ServiceJmsQueueVO> serviceJmsQueueVoList = new ArrayList<>(); // NOSONAR
		if (serviceJmsQueueList != null) {
			ServiceJmsQueueVO serviceJmsQueueVO = null;
			// Copies queue name, sub-deployment name, JNDI name and queue type for each entry.
			for (ServiceJmsQueue serviceJmsQueue : serviceJmsQueueList) {
				serviceJmsQueueVO = new ServiceJmsQueueVO();
				serviceJmsQueueVO.setJmsqueueName(serviceJmsQueue.getJmsqueueName());
				serviceJmsQueueVO.setJmsqueueSubDeployName(serviceJmsQueue.getJmsqueueSubDeployName());
				serviceJmsQueueVO.setJmsqueueJndiName(serviceJmsQueue.getJmsqueueJndiName());
				serviceJmsQueueVO.setQueueType(serviceJmsQueue.getQueueType());
				serviceJmsQueueVoList.add(serviceJmsQueueVO);
			}
			return serviceJmsQueueVoList;
		}
		return serviceJmsQueueVoList;
	}

	/**
	 * Converts Entity list to Vo list.
	 *
	 *
	 * @param serviceJmsTopicList.
	 * @return ServiceJmsTopicVoList
	 */
	private List<ServiceJmsTopicVO> convertServiceJmsTopicEntityListToVOList(List<ServiceJmsTopic> serviceJmsTopicList,
			boolean isNotSummary) {
		List<ServiceJmsTopicVO> serviceJmsTopicVoList = new ArrayList<>();
		if (serviceJmsTopicList != null) {
			ServiceJmsTopicVO serviceJmsTopicVO = null;
			// Copies topic name, sub-deployment name, JNDI name and topic type for each entry.
			for (ServiceJmsTopic serviceJmsTopic : serviceJmsTopicList) {
				serviceJmsTopicVO = new ServiceJmsTopicVO();
				serviceJmsTopicVO.setJmstopicName(serviceJmsTopic.getJmstopicName());
				serviceJmsTopicVO.setJmstopicSubDeployName(serviceJmsTopic.getJmstopicSubDeployName());
				serviceJmsTopicVO.setJmstopicJndiName(serviceJmsTopic.getJmstopicJndiName());
				serviceJmsTopicVO.setTopicType(serviceJmsTopic.getTopicType());
				serviceJmsTopicVoList.add(serviceJmsTopicVO);
			}
			return serviceJmsTopicVoList;
		}
		return serviceJmsTopicVoList;
	}

	/**
	 * Persist Service Discovery records to service discovery Table.
	 *
	 * @param serviceDiscovery
	 * @return serviceDiscovery
	 */
	@Override
    @Transactional
    public ServiceDiscovery persistServiceDiscovery(ServiceDiscovery serviceDiscovery) {
		// Returns the repository's saved entity, which can be a different instance from the
		// argument; callers here keep the returned one.
		return this.serviceDiscoveryRepository.save(serviceDiscovery);
	}

	/**
	 * Deletes Orphan records for service discovery update operation.
	 *
	 * @param serviceDiscovery
	 */
	private void deleteOrphanRecords(ServiceDiscovery serviceDiscovery) {
		// The service type must be set; it decides which child collection is removed.
		String serviceType = serviceDiscovery.getServiceType().getServiceTypeDesc();
		if (serviceType.equals("IIS")) {
			// Iterates a separate copy because removeServiceApplicationPool changes the entity's
			// own list; the entity's list must be non-null, as addAll rejects null.
			List<ServiceApplicationPool> appPools = new CopyOnWriteArrayList<>();
			appPools.addAll(serviceDiscovery.getApplicationPools());
			if (appPools != null) {
				Iterator<ServiceApplicationPool> appPoolIterator = appPools.iterator();
				while (appPoolIterator.hasNext()) {
					ServiceApplicationPool serviceApplicationPool = appPoolIterator.next();
					serviceDiscovery.removeServiceApplicationPool(serviceApplicationPool);
				}
			}
		} else if (serviceType.equals("Weblogic") 
		        || serviceType.equals("Jboss")) {
			// Weblogic and JBoss share the domain collection, so both are cleared the same way.
			List<ServiceDomain> domains = new CopyOnWriteArrayList<>();
			domains.addAll(serviceDiscovery.getServiceDomainList());
			if (null != domains) {
				Iterator<ServiceDomain> serviceDomainIterator = domains.iterator();
				while (serviceDomainIterator.hasNext()) {
					ServiceDomain serviceDomain = serviceDomainIterator.next();
					serviceDiscovery.removeServiceDomain(serviceDomain);
				}
			}
		} else if (serviceType.equals("Tomcat")) {
			// Tomcat domains are removed in the same manner; any other service type leaves the
			// record's children untouched.
			List<ServiceTomcatDomain> tomcatDomains = new CopyOnWriteArrayList<>();
			tomcatDomains.addAll(serviceDiscovery.getServiceTomcatDomainList());
			if (tomcatDomains != null) {
				Iterator<ServiceTomcatDomain> serviceTomcatDomainIterator = tomcatDomains.iterator();
				while (serviceTomcatDomainIterator.hasNext()) {
					ServiceTomcatDomain serviceTomcatDomain = serviceTomcatDomainIterator.next();
					serviceDiscovery.removeServiceTomcatDomain(serviceTomcatDomain);
				}
			}
		}

	}

}
