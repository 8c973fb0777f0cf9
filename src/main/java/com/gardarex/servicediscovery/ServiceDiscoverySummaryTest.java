package com.gardarex.servicediscovery;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Builds fixed sample JSON with Gson and prints it from main, so the summary shape can be checked
 * without Spring or a running server.
 */
public class ServiceDiscoverySummaryTest {
	
	public static void main(String args[]) {
		
		ServiceDiscoverySummaryTest serviceDiscoverySummaryTest= new ServiceDiscoverySummaryTest();
		// JsonObject.toString gives compact JSON on a single line.
		System.out.println(serviceDiscoverySummaryTest.getServiceDiscoverySummary());
		
	}
	
	public JsonObject getPerson(String firstName, String lastName) {
		
				JsonObject person = new JsonObject();
				person.addProperty("firstName", firstName);
				person.addProperty("lastName", lastName);
				
				return person;
			}

				/**
				 * Each getPerson call makes a new object, so the entries in "employees" and
				 * "manager" are separate objects even where their values match.
				 */
				public JsonObject getJsonResponse() {
				
				        //create a array
				       JsonArray employees = new JsonArray();
				       
				       JsonArray manager = new JsonArray();
				       
				       //create object and add to array
				       employees.add(getPerson("John", "Doe"));
				       employees.add(getPerson("Anna", "Smith"));
				       employees.add(getPerson("Peter", "Jones"));
				       
				       manager.add(getPerson("John", "Doe"));
				       manager.add(getPerson("Anna", "Smith"));
				       manager.add(getPerson("Peter", "Jones"));
				       
				       
				       JsonObject dataObj = new JsonObject();
				       dataObj.add("employees", employees);
				       dataObj.add("manager", manager);
				       
				       return dataObj;
	}
	
	/**
	 * Shape: scalar top-level properties, then "summaryDetails", an array of sections. Each
	 * section has a "header" and a "fields" array of single-key objects. Here there are 3 sections
	 * with 3 entries each.
	 */
	public JsonObject getServiceDiscoverySummary() {
		
		JsonObject serviceDiscoverySummary= new JsonObject();
		// A numeric argument is written as a JSON number, not a quoted string.
		serviceDiscoverySummary.addProperty("serviceDiscoveryId", 100001);
		serviceDiscoverySummary.addProperty("serviceDiscoveryName","service-discovery-20");
		serviceDiscoverySummary.addProperty("servicePath","/opt/oracle/weblogic/");
		serviceDiscoverySummary.addProperty("ipAddress","192.168.20.124");
		serviceDiscoverySummary.addProperty("serviceDiscStartOn","2019/03/06 12:35:48");
		serviceDiscoverySummary.addProperty("statusType","Completed"); 
		serviceDiscoverySummary.addProperty("serviceType","Weblogic");
		JsonArray summaryDetails= new JsonArray();
		
		// Sections appear in "summaryDetails" in the order they are added: domains, clusters,
		// servers.
		JsonObject domainsObj=new JsonObject();
		domainsObj.addProperty("header", "domains");
		JsonArray fieldDomains=new JsonArray();
		fieldDomains.add(getDomain("SitesDomain"));
		fieldDomains.add(getDomain("sample"));
		fieldDomains.add(getDomain("testdomain"));
		domainsObj.add("fields", fieldDomains);
		summaryDetails.add(domainsObj);
		
		JsonObject clustersObj=new JsonObject();
		clustersObj.addProperty("header", "clusters");
		JsonArray fieldClusters =new JsonArray();
		fieldClusters.add(getCluster("cluster-0"));
		fieldClusters.add(getCluster("cluster-1"));
		fieldClusters.add(getCluster("cluster-2"));
		clustersObj.add("fields", fieldClusters);
		summaryDetails.add(clustersObj);
		
		JsonObject serversObj=new JsonObject();
		serversObj.addProperty("header", "servers");
		JsonArray fieldServers=new JsonArray();
		fieldServers.add(getServer("AdminServer"));
		fieldServers.add(getServer("Server-3"));
		fieldServers.add(getServer("Server-1"));
		serversObj.add("fields",fieldServers);
		summaryDetails.add(serversObj);
		
		serviceDiscoverySummary.add("summaryDetails",summaryDetails);
		
		return serviceDiscoverySummary;
				
	}
	
	/**
	 * Key names contain hyphens ("domain-name", "cluster-name", "server-name"), so readers must
	 * look them up by those exact strings.
	 */
	public JsonObject getDomain(String domain) {
		JsonObject domainObj=new JsonObject();
		domainObj.addProperty("domain-name",domain);
		return domainObj;
	}
	
	public JsonObject getCluster(String cluster) {
		JsonObject clusterObj=new JsonObject();
		clusterObj.addProperty("cluster-name",cluster);
		return clusterObj;
	}
	
	public JsonObject getServer(String server) {
		JsonObject serverObj=new JsonObject();
		serverObj.addProperty("server-name",server);
		return serverObj;
	}

}
