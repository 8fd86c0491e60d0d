/*
 * Holds portal details: an AppFlow number, a portal name, a site URL, a subdomain and a logo URL,
 * each behind a plain getter and setter. SignUpReqResponse and UserOrganizationResponse use this
 * top-level type for their data.
 */
package com.bh.model;

public class ResponseDataBean
{


    /**
     * An int with no range check; an unset value reads as 0.
     */
    private int AppFlow;
    private String PortalName;
    /**
     * URL strings are stored as given, with no parsing or validation.
     */
    private String SiteUrl;
    private String Subdomain;
    private String LogoUrl;

    public int getAppFlow() {
        return AppFlow;
    }

    public void setAppFlow(int AppFlow) {
        this.AppFlow = AppFlow;
    }

    public String getPortalName() {
        return PortalName;
    }

    public void setPortalName(String PortalName) {
        this.PortalName = PortalName;
    }

    public String getSiteUrl() {
        return SiteUrl;
    }

    public void setSiteUrl(String SiteUrl) {
        this.SiteUrl = SiteUrl;
    }

    public String getSubdomain() {
        return Subdomain;
    }

    public void setSubdomain(String Subdomain) {
        this.Subdomain = Subdomain;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String LogoUrl) {
        this.LogoUrl = LogoUrl;
    }
}
