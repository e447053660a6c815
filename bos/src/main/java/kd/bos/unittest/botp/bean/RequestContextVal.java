/*
 * Holds user and org values as strings and, in resetRequestContext, builds a new request context
 * that carries these values while copying the remaining fields from the current one. The current
 * context is read before create(true) is called, so every copied field comes from the context that
 * was current on entry.
 */
package kd.bos.unittest.botp.bean;

import kd.bos.context.RequestContext;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.trace.util.TraceIdUtil;

public class RequestContextVal {
	private static final Log logger = LogFactory.getLog(RequestContextVal.class);
	private String userId;
	private String userName;
	private String userType;
	/**
	 * Kept as a string and parsed only when the context is rebuilt, e.g. "100" becomes 100L.
	 */
	private String orgId;

	public void resetRequestContext(){
		RequestContext rc = RequestContext.get();
		RequestContext newRC = RequestContext.create(true);
		// Long.parseLong throws NumberFormatException for a null or non-numeric orgId. At that
		// point user id, user name and user type are already set; only the org is skipped and a
		// warning is logged.
		try {
			newRC.setUserId(userId);
			newRC.setUserName(userName);
			newRC.setUserType(userType);
			newRC.setOrgId(Long.parseLong(orgId));
		} catch (NumberFormatException e) {
			logger.warn(e);
		}
		// From here every field is copied unchanged from the previous context except the trace id,
		// which is generated anew; these copies run even when the org id failed to parse.
		newRC.setRequestId(rc.getRequestId());
		newRC.setTraceId(TraceIdUtil.createTraceIdString());
		newRC.setClient(rc.getClient());
		newRC.setUserAgent(rc.getUserAgent());
		newRC.setGlobalSessionId(rc.getGlobalSessionId());
		newRC.setLocalSessionId(rc.getLocalSessionId());
		newRC.setTenantId(rc.getTenantId());
		newRC.setTenantCode(rc.getTenantCode());
		newRC.setUserOpenId(rc.getUserOpenId());
		newRC.setClientFullContextPath(rc.getClientFullContextPath());
		newRC.setClientUrl(rc.getClientUrl());
		newRC.setQueryString(rc.getQueryString());
		newRC.setLang(rc.getLang());
		newRC.setTenantInfo(rc.getTenantInfo());
		newRC.setLoginIP(rc.getLoginIP());
		newRC.setLoginTime(rc.getLoginTime());
		newRC.setDebugInfo(rc.getDebugInfo());
		newRC.setYzjAppId(rc.getYzjAppId());
		newRC.setYzjAppTicket(rc.getYzjAppTicket());
		newRC.setAccountId(rc.getAccountId());
		newRC.setUid(rc.getUid());
		newRC.setTccTransactionId(rc.getTccTransactionId());
		newRC.setTccBranchId(rc.getTccBranchId());
		newRC.setAccCompanyId(rc.getAccCompanyId());
		newRC.setApi3rdAppId(rc.getApi3rdAppId());
		newRC.setBizPartnerId(rc.getBizPartnerId());
		newRC.setAuthType(rc.getAuthType());
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
}
