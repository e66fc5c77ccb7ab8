// A stand-in for the Bukkit server API: only what StaffOnline calls, not Bukkit itself.
package org.bukkit.configuration;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// A YAML file of nested sections, read and written with snakeyaml, on dotted paths
public class FileConfiguration
{
  private final File file;
  private final Map<String, Object> values = new LinkedHashMap<String, Object>();
  private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
  private boolean copyDefaults;

  // Reads the file, or starts empty where there is none yet
  public FileConfiguration(File file)
  {
    this.file = file;
    try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
      Map<String, Object> read = new Yaml().load(reader);
      if (read != null) {
        values.putAll(read);
      }
    } catch (FileNotFoundException e) {
      // no file yet
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public class Options
  {
    public Options copyDefaults(boolean value)
    {
      copyDefaults = value;
      return this;
    }
  }

  public Options options()
  {
    return new Options();
  }

  public String getString(String path)
  {
    Object value = get(path);
    return value == null ? null : value.toString();
  }

  // A new list the caller may change; empty where no list is set
  public List<String> getStringList(String path)
  {
    Object value = get(path);
    List<String> list = new ArrayList<String>();
    if (value instanceof List) {
      for (Object item : (List<?>) value) {
        // Every item becomes text here, nested maps and lists included; Bukkit's getStringList
        // keeps only strings and primitive wrappers and leaves the other items out.
        list.add(String.valueOf(item));
      }
    }
    return list;
  }

  public ConfigurationSection getConfigurationSection(String path)
  {
    Object section = get(path);
    return section instanceof Map ? deep -> new LinkedHashSet<String>(((Map<String, ?>) section).keySet()) : null;
  }

  // null removes the key
  public void set(String path, Object value)
  {
    put(values, path, value);
  }

  public void addDefault(String path, Object value)
  {
    put(defaults, path, value);
  }

  // Writes the file, with the defaults where copyDefaults(true) is set
  public void save()
  {
    if (copyDefaults) {
      merge(values, defaults);
    }
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    file.getParentFile().mkdirs();
    try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
      new Yaml(options).dump(values, writer);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  // The value set at the path, else its default
  private Object get(String path)
  {
    Object value = get(values, path);
    return value != null ? value : get(defaults, path);
  }

  private static Object get(Map<String, Object> map, String path)
  {
    Object value = map;
    for (String key : path.split("\\.")) {
      if (!(value instanceof Map)) {
        return null;
      }
      value = ((Map<?, ?>) value).get(key);
    }
    return value;
  }

  @SuppressWarnings("unchecked")
  private static void put(Map<String, Object> map, String path, Object value)
  {
    String[] keys = path.split("\\.");
    for (int i = 0; i < keys.length - 1; i++) {
      if (!(map.get(keys[i]) instanceof Map)) {
        map.put(keys[i], new LinkedHashMap<String, Object>());
      }
      map = (Map<String, Object>) map.get(keys[i]);
    }
    String key = keys[keys.length - 1];
    if (value == null) {
      map.remove(key);
    } else {
      map.put(key, value instanceof Object[] ? Arrays.asList((Object[]) value) : value);
    }
  }

  @SuppressWarnings("unchecked")
  private static void merge(Map<String, Object> into, Map<String, Object> from)
  {
    for (Map.Entry<String, Object> entry : from.entrySet()) {
      Object value = into.get(entry.getKey());
      if (value instanceof Map && entry.getValue() instanceof Map) {
        merge((Map<String, Object>) value, (Map<String, Object>) entry.getValue());
      } else {
        into.putIfAbsent(entry.getKey(), entry.getValue());
      }
    }
  }
}
