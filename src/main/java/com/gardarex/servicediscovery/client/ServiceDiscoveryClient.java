package com.gardarex.servicediscovery.client;

import com.gardarex.servicediscovery.model.ServiceDiscoveryModel;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public class ServiceDiscoveryClient  {
	
	 /**
	  * One RestTemplate with default settings per client instance. Its default error handler
	  * throws on 4xx and 5xx replies, so the getBody calls below only see successful responses.
	  */
	 private RestTemplate restTemplate = new RestTemplate();
	 
	 String serviceDiscoveryUrl = "http://localhost:8080/matilda/servicediscovery";
	 
	 /**
	  * The id is joined into the path as text, so a null id is sent as the segment "null".
	  */
	 public String getServiceDiscoveryById(Long id) {
	        ResponseEntity<String> response
	          = restTemplate.getForEntity(serviceDiscoveryUrl + "/id/"+ id, String.class);
	 
	        return response.getBody();
	    }
	 
	 public String findAll() {
	        ResponseEntity<String> response
	          = restTemplate.getForEntity(serviceDiscoveryUrl + "/list", String.class);
	 
	        return response.getBody();
	    }

	 /**
	  * POSTs to the base path. The controller only accepts the service types IIS, Weblogic, Jboss
	  * and Tomcat, spelled exactly that way.
	  */
	 public String createServiceDiscovery(String serviceDiscoveryName,String servicePath,String ipAddress,String userName,String password,String serviceType ) {
	        ServiceDiscoveryModel serviceDiscoveryModel = new ServiceDiscoveryModel();
	        serviceDiscoveryModel.setServiceDiscoveryName(serviceDiscoveryName);
	        serviceDiscoveryModel.setServicePath(servicePath);
	        serviceDiscoveryModel.setIpAddress(ipAddress);
	        serviceDiscoveryModel.setUserName(userName);
	        serviceDiscoveryModel.setPassword(password);
	        serviceDiscoveryModel.setServiceType(serviceType);
	        HttpEntity<ServiceDiscoveryModel> request = new HttpEntity<>(serviceDiscoveryModel);
	 
	        ResponseEntity<String> response = restTemplate
	          .exchange(serviceDiscoveryUrl, HttpMethod.POST, request, String.class);
	 
	        return response.getBody();
	    }
}
