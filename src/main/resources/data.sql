INSERT IGNORE INTO service_type (service_type_desc) VALUES ('IIS'), ('Weblogic'), ('Jboss'), ('Tomcat');
INSERT IGNORE INTO status_type (status_type_desc) VALUES ('Submitted'), ('Inprogress'), ('Completed'), ('Failed');
