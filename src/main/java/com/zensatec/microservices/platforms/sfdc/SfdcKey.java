package com.zensatec.microservices.platforms.sfdc;

/**
 * Currently the key for SFDC but more it is a place holder for common key.
 * Move to a more general package if other key types are developed.
 *
 */
public interface SfdcKey {

    String getOrg();

    String getConsumerKey();

    String getConsumerSecret();

    String getSfdcSecurityToken();

    void setSfdcSecurityToken(String security_token);

    String getConnUrl();
}
