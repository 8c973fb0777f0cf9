/*
 * Turns a discovered service description into a JSON tree of nodes for a topology view. The value
 * object is serialized with Gson and parsed back so its fields can be read as generic JSON, and
 * then the branch chosen by service type copies only name fields into nested nodes. Each node has
 * a "name", and grouping nodes also have a "children" array. The root also carries a "message"
 * that is non-empty only while discovery has not finished. Any exception during conversion is
 * logged, and the partly built root is returned instead of being thrown.
 */
package com.gardarex.servicediscovery.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.gardarex.servicediscovery.vo.ServiceDiscoveryVO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServiceDiscoveryTopologyUtil {

	private static final Logger log = LoggerFactory.getLogger(ServiceDiscoveryTopologyUtil.class);

	/**
	 * Returns null only when the argument is null. Otherwise it returns a root object, which gets
	 * a "children" array only for the exact, case-sensitive types Weblogic, Jboss, IIS and Tomcat.
	 */
	public static JsonObject convertServiceDiscoveryToTopologyView(ServiceDiscoveryVO serviceDiscoveryVo) {
		JsonObject targetJson = null;
		try {
		if (serviceDiscoveryVo != null) {
			targetJson = new JsonObject();
			Gson gson = new GsonBuilder().create();
			JsonParser parser = new JsonParser();
			// Gson leaves out null fields by default, so a missing list in the value object comes
			// back as null from get() below, and each branch checks for that before looping. The
			// keys read later must match the serialized field names exactly.
			JsonObject jsonObject = parser.parse(gson.toJson(serviceDiscoveryVo)).getAsJsonObject();
			String serviceType = serviceDiscoveryVo.getServiceType();
			
			String errorMessage = "";
			
			// Status is held as a string and matched against the enum's display strings, so only
			// "Submitted" or "Inprogress" set the message. A null status throws here, and the root
			// is returned with no name or children.
			if(serviceDiscoveryVo.getStatusType().equals(StatusTypeEnum.SUBMITTED.toString()) || serviceDiscoveryVo.getStatusType().equals(StatusTypeEnum.INPROGRESS.toString()))	{
				errorMessage = "Discovery is not yet finished.";
			}
			
			targetJson.add("name", jsonObject.get("serviceType"));
			
			targetJson.add("message", new JsonPrimitive(errorMessage));
			if (serviceType != null) {
				// Weblogic and Jboss share one layout: domain, then server, then application, then
				// grouping nodes for JMS and data sources.
				if (serviceType.equals("Weblogic")
						|| serviceType.equals("Jboss")) {
					JsonArray domainsTargetArray = new JsonArray();
					JsonArray domainsarray = (JsonArray) jsonObject.get("domains");
					JsonObject domainObj = null;
					JsonObject targetDomainObject = new JsonObject();
					if (domainsarray != null) {
						for (int da = 0; da < domainsarray.size(); da++) {
							domainObj = (JsonObject) domainsarray.get(da);
							targetDomainObject = new JsonObject();
							JsonArray serversarray = (JsonArray) domainObj.get("servers");
							JsonObject targetServerObject = new JsonObject();
							JsonArray targetServersArray = new JsonArray();
							if (serversarray != null) {
								for (int sa = 0; sa < serversarray.size(); sa++) {
									JsonObject serverObj = (JsonObject) serversarray.get(sa);
									JsonArray applicationsarray = (JsonArray) serverObj.get("serverApplications");
									JsonObject targetapplicationObject = new JsonObject();
									JsonArray targetapplicationObjectArray = new JsonArray();
									targetServerObject = new JsonObject();
									if (applicationsarray != null) {
										for (int ap = 0; ap < applicationsarray.size(); ap++) {
											JsonObject applicationObj = (JsonObject) applicationsarray.get(ap);
											JsonArray applicationDSArray = (JsonArray) applicationObj.get("applicationDatasources");
											JsonArray applicationJmsresourcesArray = (JsonArray) applicationObj.get("applicationJmsresources");
											
											targetapplicationObject = new JsonObject();
											JsonArray targetJmsQueuesTopicsArray = new JsonArray();
											// Each JMS resource adds its own pair of "JMS Queues"
											// and "JMS Topics" nodes directly under the
											// application. For example, an application with two
											// JMS resources gets five children: Queues, Topics,
											// Queues, Topics, then Data Sources.
											if (applicationJmsresourcesArray != null) {
												for (int ajra = 0; ajra < applicationJmsresourcesArray.size(); ajra++) {
													JsonObject applicationJMSObject = (JsonObject) applicationJmsresourcesArray.get(ajra);
													JsonObject targetJMSObject= new JsonObject();
													targetJMSObject.add("name", applicationJMSObject.get("jmsresourceName"));
													JsonArray jmsQueuesArray = (JsonArray) applicationJMSObject.get("jmsQueues");
													JsonArray targetJmsQueuesArray = new JsonArray();
													JsonObject targetQueue= null;
													JsonObject targetMainQueue= new JsonObject();
													if (jmsQueuesArray != null) {
														for (int jmsq = 0; jmsq < jmsQueuesArray.size(); jmsq++) {
															JsonObject jmsQueue = (JsonObject) jmsQueuesArray.get(jmsq);
															targetQueue = new JsonObject();
															targetQueue.add("name", jmsQueue.get("jmsqueueName"));
															targetJmsQueuesArray.add(targetQueue);
														}
													}
													// The Queues node is added even when the resource
													// has no queue list, and its children array is then
													// empty; the Topics node below works the same way.
													targetMainQueue.addProperty("name", "JMS Queues");
													targetMainQueue.add("children", targetJmsQueuesArray);
													targetJmsQueuesTopicsArray.add(targetMainQueue);
													
													JsonArray jmsTopicsArray = (JsonArray) applicationJMSObject.get("jmsTopics");
													JsonArray targetJmsTopicsArray = new JsonArray();
													JsonObject targetTopic= null;
													JsonObject targetMainTopic= new JsonObject();
													if (jmsTopicsArray != null) {
														for (int jmst = 0; jmst < jmsTopicsArray.size(); jmst++) {
															JsonObject jmsTopic = (JsonObject) jmsTopicsArray.get(jmst);
															targetTopic = new JsonObject();
															targetTopic.add("name", jmsTopic.get("jmstopicName"));
															targetJmsTopicsArray.add(targetTopic);
														}
													}
													targetMainTopic.addProperty("name", "JMS Topics");
													targetMainTopic.add("children", targetJmsTopicsArray);
													targetJmsQueuesTopicsArray.add(targetMainTopic);
												}
											}
											// A Data Sources node is added for every application,
											// with empty children when there is no data source
											// list. It always comes after all the JMS nodes.
											JsonObject targetDSObject= new JsonObject();
											JsonArray targetDSArray = new JsonArray();
											targetDSObject.addProperty("name", "Data Sources");
											if (applicationDSArray != null) {
												for (int ds = 0; ds < applicationDSArray.size(); ds++) {
													JsonObject dsObject = (JsonObject) applicationDSArray.get(ds);
													JsonObject targetDSChildObject = new JsonObject();
													targetDSChildObject.add("name", dsObject.get("datasourceName"));
													targetDSArray.add(targetDSChildObject);
												}
											}
											targetDSObject.add("children", targetDSArray);
											targetJmsQueuesTopicsArray.add(targetDSObject);
											targetapplicationObject.add("name", applicationObj.get("applicationName"));
											targetapplicationObject.add("children", targetJmsQueuesTopicsArray);
											targetapplicationObjectArray.add(targetapplicationObject);
										}
									}

									targetServerObject.add("name", serverObj.get("serverName"));
									targetServerObject.add("children", targetapplicationObjectArray);

									targetServersArray.add(targetServerObject);
								}
							}

							targetDomainObject.add("name", domainObj.get("domainName"));

							targetDomainObject.add("children", targetServersArray);
							domainsTargetArray.add(targetDomainObject);
						}
					}

					targetJson.add("children", domainsTargetArray);
				} else if (serviceType.equals("IIS")) {
					// IIS trees go from application pool to site, and then to optional Data
					// Sources and Bindings nodes.
					JsonArray applicationPoolsTargetArray = new JsonArray();
					JsonArray applicationPoolsArray = (JsonArray) jsonObject.get("applicationPools");
					JsonObject applicationPoolObj = null;
					JsonObject targetApplicationPoolObject = new JsonObject();
					
					if (applicationPoolsArray != null) {
					for (int da = 0; da < applicationPoolsArray.size(); da++) {
						applicationPoolObj = (JsonObject) applicationPoolsArray.get(da);
						targetApplicationPoolObject = new JsonObject();
						JsonArray sitesArray = (JsonArray) applicationPoolObj.get("sites");
						
						JsonObject targetSiteObject = new JsonObject();
						JsonArray targetSitesArray = new JsonArray();
						
						
						if(sitesArray != null)	{
							for(int sa=0; sa<sitesArray.size(); sa++) {
								JsonArray targetSiteDSandBindingsArray = new JsonArray();
								JsonObject siteObj = (JsonObject) sitesArray.get(sa);
								JsonArray datasourcesArray = (JsonArray) siteObj.get("datasources");
								JsonArray bindingsArray = (JsonArray) siteObj.get("bindings");
								targetSiteObject = new JsonObject();
								
								JsonObject targetDSObject= new JsonObject();
								JsonArray targetDSArray = new JsonArray();
								targetDSObject.addProperty("name", "Data Sources");
								// Unlike the Weblogic/Jboss branch, here the Data Sources node is
								// attached only when the site has a data source list. A site
								// without one therefore has no such node rather than an empty one.
								if (datasourcesArray != null) {
									for (int ds = 0; ds < datasourcesArray.size(); ds++) {
										JsonObject dsObject = (JsonObject) datasourcesArray.get(ds);
										JsonObject targetDSChildObject = new JsonObject();
										targetDSChildObject.add("name", dsObject.get("datasourceName"));
										targetDSArray.add(targetDSChildObject);
									}
								targetDSObject.add("children", targetDSArray);
								targetSiteDSandBindingsArray.add(targetDSObject);
								}
								
								JsonObject targetBindingsObject= new JsonObject();
								JsonArray targetBindingsArray = new JsonArray();
								targetBindingsObject.addProperty("name", "Bindings");
								// Bindings follow the same rule and are named by protocol, so two
								// bindings with the same protocol produce two leaves with the same
								// name.
								if (bindingsArray != null) {
									for (int bn = 0; bn < bindingsArray.size(); bn++) {
										JsonObject bindingObject = (JsonObject) bindingsArray.get(bn);
										JsonObject targetBindingChildObject = new JsonObject();
										targetBindingChildObject.add("name", bindingObject.get("protocol"));
										targetBindingsArray.add(targetBindingChildObject);
									}
								targetBindingsObject.add("children", targetBindingsArray);
								targetSiteDSandBindingsArray.add(targetBindingsObject);
								}
								
								targetSiteObject.add("name", siteObj.get("siteName"));
								targetSiteObject.add("children", targetSiteDSandBindingsArray);
								targetSitesArray.add(targetSiteObject);
								
							}
						}
						
						// The key must match the serialized field name exactly. If it does not,
						// the name comes out as JSON null and no error is raised.
						targetApplicationPoolObject.add("name", applicationPoolObj.get("applicaitonpoolName"));
						targetApplicationPoolObject.add("children", targetSitesArray);
						applicationPoolsTargetArray.add(targetApplicationPoolObject);
					} 
					}
					targetJson.add("children", applicationPoolsTargetArray);
				} else if (serviceType.equals("Tomcat")) {
					// Tomcat trees have one level of domains. Each domain is named by its server
					// type and holds a single "Tomcat Applications" grouping node with one leaf
					// per application.
					JsonArray targetedTomcatDomainsArray = new JsonArray();
					JsonArray tomcatDomainsArray = (JsonArray) jsonObject.get("serviceTomcatDomains");
					JsonObject tomcatDomainObj = null;
					
					JsonObject tomcatDomainObject = new JsonObject();
					
					if (tomcatDomainsArray != null) {
					for (int da = 0; da < tomcatDomainsArray.size(); da++) {
						tomcatDomainObj = (JsonObject) tomcatDomainsArray.get(da);
						tomcatDomainObject = new JsonObject();
						JsonArray tomcatApplicationsArray = (JsonArray) tomcatDomainObj.get("tomcatApplications");
						
						JsonObject tomcatApplicationObject = new JsonObject();
						JsonArray targetTomcatApplicationsArray = new JsonArray();
						
						
						if(tomcatApplicationsArray != null)	{
							for(int sa=0; sa<tomcatApplicationsArray.size(); sa++) {
								JsonObject tomcatApplicationObj = (JsonObject) tomcatApplicationsArray.get(sa);
								tomcatApplicationObject = new JsonObject();
								tomcatApplicationObject.add("name", tomcatApplicationObj.get("tomcatApplicationName"));
								targetTomcatApplicationsArray.add(tomcatApplicationObject);
							}
						}
						
						// The grouping node is added even when the domain lists no applications,
						// so it can have an empty children array.
						JsonArray targetTomcatApplicationArray = new JsonArray();
						JsonObject targetTomcatApplicationObject = new JsonObject();
						targetTomcatApplicationObject.addProperty("name", "Tomcat Applications");
						targetTomcatApplicationObject.add("children", targetTomcatApplicationsArray);
						targetTomcatApplicationArray.add(targetTomcatApplicationObject);
						
						tomcatDomainObject.add("name", tomcatDomainObj.get("tomcatServerType"));
						tomcatDomainObject.add("children", targetTomcatApplicationArray);
						
						targetedTomcatDomainsArray.add(tomcatDomainObject);
					} 
					}
					targetJson.add("children", targetedTomcatDomainsArray);
				} else {
					// Any other type, including a different letter case such as "tomcat", keeps
					// only name and message and gets no children key. A null type ends the same
					// way through the check above.
					log.info(" converting ServiceDiscoveryToTopology View has been not implemented for the specified service type {}", serviceType);
				}

			}
		}
		} catch(Exception ex)	{
			// Catches any runtime failure, such as a cast to JsonArray or JsonObject on a value of
			// another shape, so no Exception escapes this method.
			log.error(" converting ServiceDiscoveryToTopology View has been failed {}", ex);
		}

		return targetJson;
	}

}
