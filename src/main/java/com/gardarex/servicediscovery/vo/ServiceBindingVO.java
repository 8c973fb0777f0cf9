package com.gardarex.servicediscovery.vo;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.Arrays;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ServiceBindingVO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * All fields feed equals and hashCode, so the summary counts each distinct one once.
	 */
	private String protocol;
	private String[] bindingInformation;

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String[] getBindingInformation() {
		return bindingInformation;
	}

	public void setBindingInformation(String[] bindingInformation) {
		this.bindingInformation = bindingInformation;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((protocol == null) ? 0 : protocol.hashCode());
		result = prime * result + Arrays.hashCode(bindingInformation);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ServiceBindingVO other = (ServiceBindingVO) obj;
		if (protocol == null) {
			if (other.protocol != null)
				return false;
		} else if (!protocol.equals(other.protocol))
			return false;
		if (!Arrays.equals(bindingInformation, other.bindingInformation))
			return false;
		return true;
	}
}
