/*
 * Discovery statuses whose toString values are the display strings that status fields are compared
 * against.
 */
package com.gardarex.servicediscovery.utils;

public enum StatusTypeEnum {

	SUBMITTED	{
		public String toString()	{
			return "Submitted";
		}
	}, INPROGRESS	{
		public String toString()	{
			return "Inprogress";
		}
	}, COMPLETED	{
		public String toString()	{
			return "Completed";
		}
	},FAILED {
		public String toString()	{
			return "Failed";
		}
	};
	
}
