/*
 * Loads the classpath file bootstrap-consul.yml as YAML and appends it to the Spring environment
 * while the environment is being prepared, so its keys act as defaults that any other property
 * source can override. The event listener method is empty and reacts to no event.
 */
package com.evvivex.consul.discovery.config;

import java.io.IOException;
import java.util.List;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.env.EnvironmentPostProcessor;
import org.springframework.boot.env.YamlPropertySourceLoader;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.PropertySource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

/**
 * <p>
 * 环境处理器，将<code>classpath:/bootstrap-consul.yml</code>
 * 通过 {@link org.springframework.boot.env.PropertySourceLoader} 装载为 {@link org.springframework.core.env.PropertySource}
 * 添加到 {@link org.springframework.core.env.Environment} 中
 * </p>
 */
public class ConsulCommonPropertiesAutoConfiguration implements EnvironmentPostProcessor,
    ApplicationListener<ApplicationEvent> {

  /**
   * One loader per instance, reused on each postProcessEnvironment call.
   */
  private final YamlPropertySourceLoader loader = new YamlPropertySourceLoader();

  @Override
  public void postProcessEnvironment(ConfigurableEnvironment environment, SpringApplication application) {
    // TODO: 需要从配置文件中读取配置的属性名和属性文件位置
    Resource path = new ClassPathResource("/bootstrap-consul.yml");
    List<PropertySource<?>> propertySources = null;
    try {
      // The first argument becomes the name of the resulting property source in the environment.
      propertySources = loader.load("application-fileupload", path);
    } catch (IOException e) {
      // Startup fails here with an unchecked exception if the file cannot be read.
      throw new IllegalStateException("Failed to load yaml configuration from " + path);
    }
    // addLast gives this source the lowest precedence. Only the first YAML document is added, so
    // documents after a --- separator are ignored.
    environment.getPropertySources().addLast(propertySources.get(0));
  }

  @Override
  public void onApplicationEvent(ApplicationEvent event) {

  }
}
