package com.gardarex.servicediscovery.utils;
import com.xebialabs.overthere.*; import com.gardarex.servicediscovery.vo.*; import com.gardarex.servicediscovery.entity.*;
@org.springframework.stereotype.Component
public class WindowsServer { public OverthereConnection getServerConnection(String a,String b,String c){return null;}
public ServiceDiscovery processServiceDiscoveryRecord(ServiceDiscoveryVO v, ServiceDiscovery d){return d;} }
