/*
 * Holds the connect and read timeouts bound from properties under the evvivex.rest-template
 * prefix, for building the HTTP request factory.
 */
package com.evvivex.web.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "evvivex.rest-template")
public class RestTemplateProperties {

  /**
   * Milliseconds; stays 0 when unset, which the request factory treats as no timeout.
   */
  private int connectTimeout;

  private int readTimeout;

  public int getConnectTimeout() {
    return connectTimeout;
  }

  public void setConnectTimeout(int connectTimeout) {
    this.connectTimeout = connectTimeout;
  }

  public int getReadTimeout() {
    return readTimeout;
  }

  public void setReadTimeout(int readTimeout) {
    this.readTimeout = readTimeout;
  }
}
