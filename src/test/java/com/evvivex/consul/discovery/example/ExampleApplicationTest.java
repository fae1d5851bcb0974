package com.evvivex.consul.discovery.example;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.env.Environment;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
    properties = "spring.cloud.consul.host=127.0.0.1")
class ExampleApplicationTest {

  private static Process consul;

  @BeforeAll
  static void startConsul() throws Exception {
    // Errors go to the test console; reading one byte blocks until output appears or the stream
    // ends, so the tests wait for the process.
    consul = new ProcessBuilder("python3", "stubs/consul.py")
        .redirectError(ProcessBuilder.Redirect.INHERIT).start();
    // The stand-in prints a line once it listens.
    consul.getInputStream().read();
  }

  @AfterAll
  static void stopConsul() {
    // destroy requests termination but does not wait for the process to exit.
    consul.destroy();
  }

  @Test
  void callsServiceByItsConsulName(@Autowired TestRestTemplate rest) {
    // Goes through the app's own /call endpoint, which reaches /hello through the service name
    // example.
    assertThat(rest.getForObject("/call/example/consul", String.class)).isEqualTo("hello consul");
  }

  @Test
  void loadsSharedConsulSettingsWithLowestPrecedence(@Autowired Environment environment) {
    // The port is not in this test's properties, so 8500 must come from another source, while the
    // host shows that the inline test property still wins.
    assertThat(environment.getProperty("spring.cloud.consul.port")).isEqualTo("8500");
    assertThat(environment.getProperty("spring.cloud.consul.host")).isEqualTo("127.0.0.1");
  }
}
