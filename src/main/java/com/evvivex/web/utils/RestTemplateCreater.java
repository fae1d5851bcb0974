/*
 * Builds a RestTemplate on a plain JDK-connection request factory whose timeouts come from the
 * injected properties.
 */
package com.evvivex.web.utils;

import com.evvivex.web.config.RestTemplateProperties;

import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

public class RestTemplateCreater {

  private final RestTemplateProperties properties;

  public RestTemplateCreater(RestTemplateProperties properties) {
    this.properties = properties;
  }

  /**
   * Each call returns a new RestTemplate, and the timeouts are read at call time, so property
   * changes made later reach only templates built afterwards.
   */
  public RestTemplate restTemplate() {
    SimpleClientHttpRequestFactory factory = new SimpleClientHttpRequestFactory();
    factory.setConnectTimeout(properties.getConnectTimeout());
    factory.setReadTimeout(properties.getReadTimeout());
    return new RestTemplate(factory);
  }
}
