package com.gardarex.servicediscovery.vo;

import java.io.Serializable;

/**
 * Per-status task counts. Each count starts at 0, so an unset count reads as 0 rather than null;
 * only passing null to a setter gives null.
 */
public class ServiceDiscoveryCountByStatusVO implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Long submittedCount=0l;
	private Long inprogressCount=0l;
	private Long completedCount=0l;	
	private Long failedCount=0l;
	/**
	 * Set on its own. Nothing here keeps it equal to the sum of the other four counts, as 2 + 1 +
	 * 3 + 0 = 6 would.
	 */
	private Long totalTaskCount=0l;
	/**
	 * @return the submittedCount
	 */
	public Long getSubmittedCount() {
		return submittedCount;
	}
	/**
	 * @return the inprogressCount
	 */
	public Long getInprogressCount() {
		return inprogressCount;
	}
	/**
	 * @return the completedCount
	 */
	public Long getCompletedCount() {
		return completedCount;
	}
	/**
	 * @return the failedCount
	 */
	public Long getFailedCount() {
		return failedCount;
	}
	/**
	 * @param submittedCount the submittedCount to set
	 */
	public void setSubmittedCount(Long submittedCount) {
		this.submittedCount = submittedCount;
	}
	/**
	 * @param inprogressCount the inprogressCount to set
	 */
	public void setInprogressCount(Long inprogressCount) {
		this.inprogressCount = inprogressCount;
	}
	/**
	 * @param completedCount the completedCount to set
	 */
	public void setCompletedCount(Long completedCount) {
		this.completedCount = completedCount;
	}
	/**
	 * @param failedCount the failedCount to set
	 */
	public void setFailedCount(Long failedCount) {
		this.failedCount = failedCount;
	}
	/**
	 * @return the totalTaskCount
	 */
	public Long getTotalTaskCount() {
		return totalTaskCount;
	}
	/**
	 * @param totalTaskCount the totalTaskCount to set
	 */
	public void setTotalTaskCount(Long totalTaskCount) {
		this.totalTaskCount = totalTaskCount;
	}
	
}
