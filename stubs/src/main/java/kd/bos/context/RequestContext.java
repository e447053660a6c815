// Stand-in of the host platform's request context: the current one of the thread, plain fields.
package kd.bos.context;

public class RequestContext {
    private static final ThreadLocal<RequestContext> CURRENT = new ThreadLocal<>();
    private String userId;
    private long orgId;
    private String userName;
    private String userType;
    private String requestId;
    private String traceId;
    private String client;
    private String userAgent;
    private String globalSessionId;
    private String localSessionId;
    private String tenantId;
    private String tenantCode;
    private String userOpenId;
    private String clientFullContextPath;
    private String clientUrl;
    private String queryString;
    private String lang;
    private String tenantInfo;
    private String loginIP;
    private String loginTime;
    private String debugInfo;
    private String yzjAppId;
    private String yzjAppTicket;
    private String accountId;
    private String uid;
    private String tccTransactionId;
    private String tccBranchId;
    private String accCompanyId;
    private String api3rdAppId;
    private String bizPartnerId;
    private String authType;

    public static RequestContext get() {
        return CURRENT.get();
    }

    /**
     * A new context, made the thread's current one when asked.
     */
    public static RequestContext create(boolean setCurrent) {
        RequestContext rc = new RequestContext();
        if (setCurrent) {
            CURRENT.set(rc);
        }
        return rc;
    }

    public long getCurrUserId() {
        return userId == null ? 0L : Long.parseLong(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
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

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getGlobalSessionId() {
        return globalSessionId;
    }

    public void setGlobalSessionId(String globalSessionId) {
        this.globalSessionId = globalSessionId;
    }

    public String getLocalSessionId() {
        return localSessionId;
    }

    public void setLocalSessionId(String localSessionId) {
        this.localSessionId = localSessionId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getUserOpenId() {
        return userOpenId;
    }

    public void setUserOpenId(String userOpenId) {
        this.userOpenId = userOpenId;
    }

    public String getClientFullContextPath() {
        return clientFullContextPath;
    }

    public void setClientFullContextPath(String clientFullContextPath) {
        this.clientFullContextPath = clientFullContextPath;
    }

    public String getClientUrl() {
        return clientUrl;
    }

    public void setClientUrl(String clientUrl) {
        this.clientUrl = clientUrl;
    }

    public String getQueryString() {
        return queryString;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getTenantInfo() {
        return tenantInfo;
    }

    public void setTenantInfo(String tenantInfo) {
        this.tenantInfo = tenantInfo;
    }

    public String getLoginIP() {
        return loginIP;
    }

    public void setLoginIP(String loginIP) {
        this.loginIP = loginIP;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getDebugInfo() {
        return debugInfo;
    }

    public void setDebugInfo(String debugInfo) {
        this.debugInfo = debugInfo;
    }

    public String getYzjAppId() {
        return yzjAppId;
    }

    public void setYzjAppId(String yzjAppId) {
        this.yzjAppId = yzjAppId;
    }

    public String getYzjAppTicket() {
        return yzjAppTicket;
    }

    public void setYzjAppTicket(String yzjAppTicket) {
        this.yzjAppTicket = yzjAppTicket;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTccTransactionId() {
        return tccTransactionId;
    }

    public void setTccTransactionId(String tccTransactionId) {
        this.tccTransactionId = tccTransactionId;
    }

    public String getTccBranchId() {
        return tccBranchId;
    }

    public void setTccBranchId(String tccBranchId) {
        this.tccBranchId = tccBranchId;
    }

    public String getAccCompanyId() {
        return accCompanyId;
    }

    public void setAccCompanyId(String accCompanyId) {
        this.accCompanyId = accCompanyId;
    }

    public String getApi3rdAppId() {
        return api3rdAppId;
    }

    public void setApi3rdAppId(String api3rdAppId) {
        this.api3rdAppId = api3rdAppId;
    }

    public String getBizPartnerId() {
        return bizPartnerId;
    }

    public void setBizPartnerId(String bizPartnerId) {
        this.bizPartnerId = bizPartnerId;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }
}
