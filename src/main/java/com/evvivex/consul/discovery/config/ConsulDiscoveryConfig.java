/*
 * Spring configuration that turns on service discovery and binds RestTemplateProperties. It then
 * builds a load-balanced RestTemplate bean from those properties, and the component scan of this
 * package picks up other configuration classes beside it.
 */
package com.evvivex.consul.discovery.config;

import com.evvivex.web.config.RestTemplateProperties;
import com.evvivex.web.utils.RestTemplateCreater;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.client.loadbalancer.LoadBalanced;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

@Configuration
@EnableDiscoveryClient
@AutoConfigureAfter(value = RestTemplateProperties.class)
@EnableConfigurationProperties(value = {RestTemplateProperties.class })
@ComponentScan(basePackages = "com.evvivex.consul.discovery.config")
public class ConsulDiscoveryConfig {


  // Filled with the instance bound through @EnableConfigurationProperties above, before the bean
  // method runs.
  @Autowired
  private RestTemplateProperties restTemplateProperties;
    
  // @LoadBalanced lets request URLs name a registered service instead of a host, resolved through
  // the discovery client. Inject it by this bean name to get the balanced template.
  @Bean(value = "evvivexDiscoveryRestTemplate")
  @LoadBalanced
  public RestTemplate restTemplate(){
    return new RestTemplateCreater(restTemplateProperties).restTemplate();
  }

}
