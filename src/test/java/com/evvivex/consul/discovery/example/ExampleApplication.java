/*
 * Runs a small web app with two endpoints: one greets a name, and the other forwards a greeting
 * request to another service. The forwarding endpoint puts the service name in the URL host, so
 * the injected template must map that name to an instance.
 */
package com.evvivex.consul.discovery.example;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@SpringBootApplication
@RestController
public class ExampleApplication {

  /**
   * Picks the bean named evvivexDiscoveryRestTemplate; startup fails if no bean has that name.
   */
  @Autowired
  @Qualifier("evvivexDiscoveryRestTemplate")
  private RestTemplate restTemplate;

  public static void main(String[] args) {
    SpringApplication.run(ExampleApplication.class, args);
  }

  @GetMapping("/hello/{name}")
  public String hello(@PathVariable String name) {
    return "hello " + name;
  }

  @GetMapping("/call/{service}/{name}")
  public String call(@PathVariable String service, @PathVariable String name) {
    return restTemplate.getForObject("http://" + service + "/hello/" + name, String.class);
  }
}
