/*
 * Polls on a fixed delay for the oldest submitted service discovery record, checks that its target
 * server can be reached and that the expected configuration file exists, and then hands the record
 * to the discovery service or marks it failed. Each run handles at most one record. It copies the
 * entity's fields into a value object, routes IIS records through a Windows connection check and
 * Weblogic, Jboss and Tomcat records through an SSH check, and treats any other type as invalid.
 * Both checks open their own connection and close it before returning. They report problems by
 * returning false or by throwing, and the run turns either outcome into a failed status with a
 * reason and an end date.
 */
package com.gardarex.servicediscovery.scheduler;

import com.jcraft.jsch.Session;
import com.gardarex.servicediscovery.entity.ServiceDiscovery;
import com.gardarex.servicediscovery.entity.StatusType;
import com.gardarex.servicediscovery.exception.ObjectNotFoundException;
import com.gardarex.servicediscovery.exception.SSHConnectionException;
import com.gardarex.servicediscovery.exception.WindowsServerConnectionException;
import com.gardarex.servicediscovery.repository.ServiceDiscoveryRepository;
import com.gardarex.servicediscovery.repository.StatusTypeRepository;
import com.gardarex.servicediscovery.service.ServiceDiscoveryService;
import com.gardarex.servicediscovery.utils.MatildaDateFormat;
import com.gardarex.servicediscovery.utils.MatildaDateUtil;
import com.gardarex.servicediscovery.utils.SSHLinuxServer;
import com.gardarex.servicediscovery.utils.StatusTypeEnum;
import com.gardarex.servicediscovery.utils.WindowsServer;
import com.gardarex.servicediscovery.vo.ServiceDiscoveryVO;
import com.xebialabs.overthere.OverthereConnection;
import com.xebialabs.overthere.OverthereFile;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Optional;

import javax.transaction.Transactional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * This will check new service discovery and run service discovery at specified interval.
 **/
@Component
public class ServiceDiscoveryScheduler {

    /**
     * Source of the submitted records and target of status saves.
     */
    @Autowired
    private ServiceDiscoveryRepository serviceDiscoveryRepository;

    /**
     * Receives the VO and the entity once a connection check passes, and performs the actual
     * discovery.
     */
    @Autowired
    ServiceDiscoveryService serviceDiscoveryService;

    /**
     * Resolves StatusTypeEnum names to stored StatusType rows when a record is marked failed.
     */
    @Autowired
    private StatusTypeRepository statusTypeRepository;

    /**
     * Supplies SSH sessions and the configuration file lookup used by the Linux check.
     */
    @Autowired
    SSHLinuxServer sshLinuxServer;

    /**
     * Supplies the Overthere connections used by the IIS check.
     */
    @Autowired
    WindowsServer windowsServer;

    private Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Used both to join a directory and a file name and to find where the drive prefix of a
     * Windows service path ends.
     */
    private static final String FORWARD_SLASH = "/";

    /**
     * Executed to check record exists or not in service discovery table
     * specified status and service type;
     * if exist then discover service.
     *
     */
    @Scheduled(fixedDelay = 60000, initialDelay = 5000)
    public void scheduleDiscovery() {
        // With fixedDelay the next run starts 60 seconds after this one returns, so a slow run
        // delays the next rather than overlapping it; the first run waits 5 seconds after startup.
        logger.info("ServiceDiscoveryScheduler started");
        // Declared outside the try so the catch block can mark the same record failed; it stays
        // null when no submitted record exists or the lookup itself throws.
        ServiceDiscovery serviceDiscovery = null;

        try {

            // select record from service discovery which has 'submitted' status and order by start date asc.
            serviceDiscovery = serviceDiscoveryRepository.findTopByStatusType_statusTypeDescOrderByServiceDiscStartOnAsc(StatusTypeEnum.SUBMITTED.toString());

            // A null result means nothing is waiting, and the run ends without touching any
            // record.
            if (serviceDiscovery != null) {
                ServiceDiscoveryVO serviceDiscoveryVo = new ServiceDiscoveryVO();
                serviceDiscoveryVo.setIpAddress(serviceDiscovery.getIpAddress());
                serviceDiscoveryVo.setUserName(serviceDiscovery.getUserName());
                serviceDiscoveryVo.setPassword(serviceDiscovery.getPassword());
                serviceDiscoveryVo.setServicePath(serviceDiscovery.getServicePath());
                serviceDiscoveryVo.setStatusType(serviceDiscovery.getStatusType().getStatusTypeDesc());
                serviceDiscoveryVo.setServiceType(serviceDiscovery.getServiceType().getServiceTypeDesc());
                // The start time is formatted and parsed back so the entity receives the same
                // value, at the precision of the USA date-time pattern, that the VO carries as a
                // string.
                serviceDiscoveryVo.setServiceDiscStartDate(MatildaDateUtil.formatDate(new Date(), MatildaDateFormat.USA_DATE_TIME_FORMAT.getDateFormat()));
                serviceDiscovery.setServiceDiscStartDate(MatildaDateUtil.parseDate(serviceDiscoveryVo.getServiceDiscStartDate()));
                logger.info(String.format("processing serviceDiscovery ID: %d status type:  %s service type:  %s", serviceDiscovery.getServiceDiscoveryId(),
                        serviceDiscovery.getStatusType().getStatusTypeDesc(), serviceDiscovery.getServiceType().getServiceTypeDesc()));

                // Windows server will execute the below section.
                if (serviceDiscoveryVo.getServiceType().equals("IIS")) {
                    // The check can rewrite the VO's service path to the default IIS config
                    // folder, and processServiceDiscovery then receives that rewritten path while
                    // the entity's own servicePath is left unchanged.
                    if (checkWindowsConnectionAndApplicationHostConfigPath(serviceDiscoveryVo)) {
                        // Checking windows server connection and applicationHost.config file path.
                        // If server conn and file path is available then process service discovery;
                        // otherwise update service discovery status as failed
                        serviceDiscoveryService.processServiceDiscovery(serviceDiscoveryVo, serviceDiscovery);
                    } else {
                        logger.info("Unable to process service discovery record, either Windows server connection got failed or " +
                                "applicationHost.config file path is not identified.");
                        setServiceDiscoveryEndDate(serviceDiscovery);

                        // Updating service status as faild
                        updateServiceDiscoveryStatus(serviceDiscovery, StatusTypeEnum.FAILED, "Unable to process service discovery record, " +
                                "either Windows server connection got failed or applicationHost.config file path is not identified.");
                    }
                } else if (serviceDiscoveryVo.getServiceType().equals("Weblogic")
                        || serviceDiscoveryVo.getServiceType().equals("Jboss") || serviceDiscoveryVo.getServiceType().equals("Tomcat")) {

                    // SSH linux server will execute the below section.
                    if (checkSSHConnectionAndDomainRegistryPath(serviceDiscoveryVo)) {
                        // Checking linux server connection and configuration file path.
                        // If server conn and file path is available then process service discovery;
                        // otherwise update service discovery status as failed
                        serviceDiscoveryService.processServiceDiscovery(serviceDiscoveryVo, serviceDiscovery);
                    } else {
                        // The reason names the configuration file expected for each type:
                        // domain-registry.xml for Weblogic, domain.xml for Jboss and server.xml
                        // for Tomcat.
                        String failedReason = null;
                        if (serviceDiscoveryVo.getServiceType().equals("Weblogic")) {
                            failedReason = String.format("Unable to process service discovery record, either SSH server connection got failed or %s path is not identified",
                                    "domain-registry.xml");
                        } else if(serviceDiscoveryVo.getServiceType().equals("Jboss")) {
                            failedReason = String.format("Unable to process service discovery record, either SSH server connection got failed or %s path is not identified",
                                    "domain.xml");
                        } else if(serviceDiscoveryVo.getServiceType().equals("Tomcat")) {
                            failedReason = String.format("Unable to process service discovery record, either SSH server connection got failed or %s path is not identified",
                                    "server.xml");
                        } else {
                            failedReason = "";
                        }
                        logger.info(failedReason);
                        setServiceDiscoveryEndDate(serviceDiscovery);

                        // Updating service status as faild
                        updateServiceDiscoveryStatus(serviceDiscovery, StatusTypeEnum.FAILED, failedReason);
                    }
                } else {
                    logger.info("unable to process service discovery record, service type is not a valid one.");
                    setServiceDiscoveryEndDate(serviceDiscovery);

                    // Updating service status as faild
                    updateServiceDiscoveryStatus(serviceDiscovery, StatusTypeEnum.FAILED, "unable to process service discovery record, " +
                            "service type is not a valid one.");
                }
            }
        } catch (Exception ex) {
            // Catches failures from either connection check and from processServiceDiscovery
            // alike, so a record that was picked up still ends with status FAILED and the
            // exception message as its reason.
            logger.error("processServiceDiscovery failed. " + ex);
            setServiceDiscoveryEndDate(serviceDiscovery);

            // Updating service status as faild with exception message
            updateServiceDiscoveryStatus(serviceDiscovery, StatusTypeEnum.FAILED, ex.getMessage());
        }
    }

    /**
     *
     * @param serviceDiscoveryVo
     * @return
     *
     * This api will establish connection to linux server and
     *   if connection & file path is available it will return true otherwise return false.
     */
    private boolean checkSSHConnectionAndDomainRegistryPath(ServiceDiscoveryVO serviceDiscoveryVo) {
        // Returns true only when a session was obtained, reports itself connected, and the
        // configuration file lookup for the service type gave a non-empty path; a null session
        // returns false without throwing.
        logger.info("verify SSH connection.");
        boolean isConnected = false;
        boolean isDomainRegPathAvailable = false;
        Session sshSession = null;
        try {
            sshSession = sshLinuxServer.getServerSession(serviceDiscoveryVo.getIpAddress(), serviceDiscoveryVo.getUserName(),
                    serviceDiscoveryVo.getPassword());
            if (sshSession != null) {
                isConnected = sshSession.isConnected();

                // find the configuration file path for the service type in the given directory.
                String domainRegistryPath = sshLinuxServer.findConfigurationFilePath(sshSession, serviceDiscoveryVo, serviceDiscoveryVo.getServiceType());
                // StringUtils.isEmpty treats both null and an empty string as not found.
                if (!StringUtils.isEmpty(domainRegistryPath)) {
                    isDomainRegPathAvailable = true;
                }
                sshSession.disconnect();
                logger.info("ssh session disconnection is done.");
            }
            logger.info("isConnected: {} isDomainRegPathAvailable: {}", isConnected, isDomainRegPathAvailable);
        } catch (Exception ex) {
            // Any failure, including one from the path lookup, is rethrown as
            // SSHConnectionException keeping only the message, which scheduleDiscovery then stores
            // as the failure reason.
            throw new SSHConnectionException(ex.getMessage());
        } finally {
            // Runs on success and on failure alike, so the session is released even when the
            // lookup throws.
            if (sshSession != null) {
                sshSession.disconnect();
            }
        }
        if (isConnected && isDomainRegPathAvailable) {
            return true;
        }
        return false;
    }

    /**
     * This api will establish connection to window server and
     *   if connection & file path is available it will return true otherwise return false.
     *
     * @param serviceDiscoveryVo
     * @return
     */
    private boolean checkWindowsConnectionAndApplicationHostConfigPath(ServiceDiscoveryVO serviceDiscoveryVo) {

        // Returns true only when a connection was obtained and an applicationHost.config could be
        // opened for reading, first under the submitted service path and otherwise under the
        // default IIS folder on the same drive.
        logger.info("verify Windows server connection.");
        boolean isConnected = false;
        boolean isAppHostConfigPathAvailable = false;
        OverthereFile appHostFile = null;
        BufferedReader appHostReader = null;
        OverthereConnection windowsConnection = null;

        try {
            windowsConnection = windowsServer.getServerConnection(serviceDiscoveryVo.getIpAddress(), serviceDiscoveryVo.getUserName(),
                    serviceDiscoveryVo.getPassword());

            if (windowsConnection != null) {
                isConnected = true;
                // Example: a service path of 'D:/inetpub/conf' is checked as
                // 'D:/inetpub/conf/applicationHost.config'.
                appHostFile = windowsConnection.getFile(serviceDiscoveryVo.getServicePath() + FORWARD_SLASH + "applicationHost.config");
                if (appHostFile != null) {
                    logger.info("appHostFile :: "+appHostFile.getPath());
                    // Opening the stream is what shows the file is readable; the reader is closed
                    // at once because only availability matters here.
                    appHostReader = new BufferedReader(new InputStreamReader(appHostFile.getInputStream()));
                    if (appHostReader !=null) {
                        isAppHostConfigPathAvailable = true;
                        appHostReader.close();
                    }
                } else {
                    // Fallback when no file object comes back: everything before the first slash
                    // is taken as the drive, so 'C:/inetpub/custom' becomes
                    // 'C:/Windows/System32/inetsrv/Config/applicationHost.config'. A path with no
                    // slash gets no fallback, and the method returns false.
                    String servicePath = serviceDiscoveryVo.getServicePath();
                    if(servicePath.indexOf(FORWARD_SLASH) != -1) {
                        appHostFile = windowsConnection.getFile(servicePath.substring(0, (servicePath.indexOf(FORWARD_SLASH))) +
                                "/Windows/System32/inetsrv/Config" + FORWARD_SLASH + "applicationHost.config");
                        if (appHostFile != null) {
                            logger.info("appHostFile identified with default path :: "+appHostFile.getPath());
                            appHostReader = new BufferedReader(new InputStreamReader(appHostFile.getInputStream()));
                            if (appHostReader !=null) {
                                isAppHostConfigPathAvailable = true;
                                appHostReader.close();
                                // On success the VO's service path is rewritten to the default
                                // folder, here 'C:/Windows/System32/inetsrv/Config', so later
                                // processing reads the config from where it was found.
                                serviceDiscoveryVo.setServicePath(servicePath.substring(0, (servicePath.indexOf(FORWARD_SLASH))) +
                                        "/Windows/System32/inetsrv/Config");
                            }
                        }
                    }
                }
            }
            logger.info("isConnected: {} isAppHostConfigPathAvailable: {}", isConnected, isAppHostConfigPathAvailable);
        } catch (Exception ex) {
            // A failed connection is rethrown with its own reason; any other failure above,
            // including a stream that cannot be opened on the submitted path, gets one more try
            // at the default location before giving up.
            if (windowsConnection == null) {
                throw new WindowsServerConnectionException(ex.getMessage());
            }
            // Same default-location attempt as the else branch above, reached when the submitted
            // path threw instead of returning null; a failure here is reported with its own
            // message.
            try {
                String servicePath = serviceDiscoveryVo.getServicePath();
                if(servicePath.indexOf(FORWARD_SLASH) != -1) {
                    appHostFile = windowsConnection.getFile(servicePath.substring(0, (servicePath.indexOf(FORWARD_SLASH))) +
                            "/Windows/System32/inetsrv/Config" + FORWARD_SLASH + "applicationHost.config");
                    if (appHostFile != null) {
                        logger.info("appHostFile identified with default path :: "+appHostFile.getPath());
                        appHostReader = new BufferedReader(new InputStreamReader(appHostFile.getInputStream()));
                        if (appHostReader !=null) {
                            isAppHostConfigPathAvailable = true;
                            appHostReader.close();
                            serviceDiscoveryVo.setServicePath(servicePath.substring(0, (servicePath.indexOf(FORWARD_SLASH))) +
                                    "/Windows/System32/inetsrv/Config");
                        }
                    }
                }
            } catch (Exception exin) {
                throw new WindowsServerConnectionException(exin.getMessage());
            }
            // appHostFile still holds the object from the submitted path when getFile succeeded
            // there. So the original exception is rethrown only when no file object was obtained
            // at all; otherwise the method falls through and returns false unless the retry set
            // the flag.
            if (appHostFile == null) {
                throw new WindowsServerConnectionException(ex.getMessage());
            }
        } finally {
            // Closing in finally also covers the paths that throw
            // WindowsServerConnectionException, so the connection is closed whichever way the
            // method exits.
            if (windowsConnection != null) {
                windowsConnection.close();
                logger.info("winodws server connection has been closed.");
            }
        }
        if (isConnected && isAppHostConfigPathAvailable) {
            return true;
        }
        return false;
    }

    /**
     *
     * @param serviceDiscovery
     * @param statusTypeEnum
     * @param failedReason
     * This method will update service discovery status.
     */
    private void updateServiceDiscoveryStatus(ServiceDiscovery serviceDiscovery, StatusTypeEnum statusTypeEnum, String failedReason) {
        try {

            // The enum's string form must match a stored status description; if none does, the
            // ObjectNotFoundException is caught below and the record keeps its previous status and
            // reason.
            Optional<StatusType> opStatusType = statusTypeRepository.findByStatusTypeDesc(statusTypeEnum.toString());
            StatusType statusType = opStatusType
                    .orElseThrow(() -> new ObjectNotFoundException(String.format("There is no matched status type with the given value %s.",
                            statusTypeEnum.toString())));

            serviceDiscovery.setStatusType(statusType);
            serviceDiscovery.setReason(failedReason);
            persistServiceDiscovery(serviceDiscovery);
            logger.info("serviceDiscovery status updated to :" + statusTypeEnum.toString());

        } catch (Exception ex) {
            // Errors are logged and not rethrown, so a failed status update never escapes the
            // scheduled run.
            logger.error("processServiceDiscovery failed. " + ex);
        }
    }

    /**
     *
     * @param serviceDiscovery
     * @return
     * This method will save ServiceDiscovery object.
     */
    @Transactional
    public ServiceDiscovery persistServiceDiscovery(ServiceDiscovery serviceDiscovery) {
        // The saved entity is returned, but updateServiceDiscoveryStatus ignores it and keeps
        // using the instance it passed in.
        return serviceDiscoveryRepository.save(serviceDiscovery);
    }

    /**
     *
     * @param serviceDiscovery
     *
     * This method will set service discovery end date.
     */
    private void setServiceDiscoveryEndDate(ServiceDiscovery serviceDiscovery) {
        // Null is skipped because the catch in scheduleDiscovery can call this before any record
        // was loaded.
        if(serviceDiscovery != null) {
            // Same format-then-parse round trip as the start date, so start and end are stored at
            // the same precision.
            serviceDiscovery.setServiceDiscEndDate(MatildaDateUtil.parseDate(MatildaDateUtil.formatDate(new Date(), MatildaDateFormat.USA_DATE_TIME_FORMAT.getDateFormat())));
        }
    }
}
