package com.gardarex.servicediscovery.parser;
import com.jcraft.jsch.*; import java.util.*; import com.gardarex.servicediscovery.vo.*; import com.gardarex.servicediscovery.entity.*;
public class WeblogicParser { public WeblogicParser(ChannelSftp c, Session s){}
public List<ServiceDomainVO> processDocument(String x){return null;}
public void mappingDatasourcesWithApplication(ServiceDomain d){}
public void mappingJmsresourcesWithApplication(ServiceDomain d){}
public void mappingApplicationsWithServers(ServiceDomain d, ServiceDomainVO v){} }
