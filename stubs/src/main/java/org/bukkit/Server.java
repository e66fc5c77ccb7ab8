// A stand-in for the Bukkit server API: only what StaffOnline calls, not Bukkit itself.
// It plays the server's part from a console: it loads plugins, then reads lines from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
  final PluginManager pluginManager = new PluginManager();
  private final File folder;
  private final Consumer<String> out;
  private final Map<String, Player> players = new LinkedHashMap<String, Player>();
  private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

  // folder holds plugins/<name>/; out shows every message a player is sent
  public Server(File folder, Consumer<String> out)
  {
    this.folder = folder;
    this.out = out;
    // Each new Server replaces the last one here, unlike Bukkit, which refuses to set its server a
    // second time.
    Bukkit.server = this;
  }

  public Collection<Player> getOnlinePlayers()
  {
    return players.values();
  }

  // The setting max-players (java -Dmax-players=N), 20 unless set
  public int getMaxPlayers()
  {
    return Integer.getInteger("max-players", 20);
  }

  public Player getPlayerExact(String name)
  {
    return players.get(name.toLowerCase());
  }

  public PluginCommand getPluginCommand(String name)
  {
    return commands.get(name.toLowerCase());
  }

  // Loads a plugin from a jar or a classes folder as its plugin.yml says, registers its commands and enables it
  @SuppressWarnings("unchecked")
  public void load(File file) throws Exception
  {
    URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, Server.class.getClassLoader());
    Map<String, Object> yml;
    try (InputStream in = loader.findResource("plugin.yml").openStream()) {
      yml = new Yaml().load(in);
    }
    String name = (String) yml.get("name");
    JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
    plugin.init(this, new PluginDescriptionFile(name), new File(folder, "plugins/" + name));
    for (String label : ((Map<String, Object>) yml.get("commands")).keySet()) {
      // A label belongs to the first plugin that registers it; each is also <plugin>:<label>
      PluginCommand command = new PluginCommand(label, plugin);
      commands.putIfAbsent(label.toLowerCase(), command);
      commands.put(name.toLowerCase() + ":" + label.toLowerCase(), command);
    }
    plugin.onEnable();
  }

  // One console line: "join NAME [PERMISSION...]", "quit NAME" or "NAME /COMMAND [ARGS...]"
  public void dispatch(String line) throws ReflectiveOperationException
  {
    String[] words = line.trim().split("\\s+");
    if (words[0].equals("join")) {
      Player player = new Player(words[1], Arrays.asList(words).subList(2, words.length), out);
      players.put(words[1].toLowerCase(), player);
      pluginManager.callEvent(new PlayerJoinEvent(player));
    } else if (words[0].equals("quit")) {
      pluginManager.callEvent(new PlayerQuitEvent(getPlayerExact(words[1])));
      players.remove(words[1].toLowerCase());
    } else if (words.length > 1 && words[1].startsWith("/")) {
      String label = words[1].substring(1);
      if (getPluginCommand(label) != null) {
        getPluginCommand(label).execute(getPlayerExact(words[0]), label, Arrays.copyOfRange(words, 2, words.length));
      }
    }
  }

  public static void main(String[] args) throws Exception
  {
    Server server = new Server(new File("."), System.out::println);
    for (String plugin : args) {
      server.load(new File(plugin));
    }
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line = in.readLine(); line != null; line = in.readLine()) {
      server.dispatch(line);
    }
  }
}
