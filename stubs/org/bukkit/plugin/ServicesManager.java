package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the server's services manager: one provider a service.
 */
public class ServicesManager {

  private final Map<Class<?>, Object> providers = new HashMap<>();

  public <T> void register(Class<T> service, T provider) {
    // Replaces the earlier provider; Bukkit keeps several.
    providers.put(service, provider);
  }

  /**
   * Null when nothing is registered for the service.
   */
  public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
    Object provider = providers.get(service);
    return provider == null ? null : new RegisteredServiceProvider<>(service.cast(provider));
  }
}
