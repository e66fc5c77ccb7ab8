package me.ixnedex.com;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test loads the plugin from its built classes into a stand-in server, as the console does
class StaffOnlineTest
{
  /**
   * JUnit gives each test a new empty folder, so each test's first start() finds no config.yml and
   * writes the defaults.
   */
  @TempDir
  File folder;
  Server server;
  List<String> said = new ArrayList<String>();

  // A plugin named Essentials that owns /list
  public static class Essentials extends JavaPlugin
  {
  }

  /**
   * Each call makes a new Server, which also becomes Bukkit.server, and loads the plugin again; a
   * second call therefore acts as a restart that reads the file already on disk.
   */
  void start() throws Exception
  {
    server = new Server(folder, said::add);
    server.load(new File("target/classes"));
  }

  // Types console lines and gives what the players were sent
  List<String> type(String... lines) throws Exception
  {
    // Clearing first means the returned list holds only this batch's messages; the next call
    // empties the same list.
    said.clear();
    for (String line : lines) {
      server.dispatch(line);
    }
    return said;
  }

  Path config()
  {
    // Server.load puts a plugin's data under plugins/<name from plugin.yml>, so this path holds
    // only if the plugin is named StaffOnline.
    return folder.toPath().resolve("plugins/StaffOnline/config.yml");
  }

  @Test
  void firstEnableWritesTheDefaultsAndLaterEnablesKeepTheFile() throws Exception
  {
    start();
    String config = Files.readString(config());
    assertTrue(config.contains("  config: '2.0'\n"));
    for (String rank : new String[] { "owner:\n      prefix: '&4Owner:'", "admin:\n      prefix: '&cAdmin:'", "mod:\n      prefix: '&6Mods:'", "helper:\n      prefix: '&eHelper:'" }) {
      assertTrue(config.contains("    " + rank + "\n      players:\n      - Notch\n      - Jeb_\n      - Minecraft\n"), rank);
    }
    // Renames the owner rank to builder; after the restart owner must not come back, so defaults
    // are not written over an existing file.
    Files.writeString(config(), config.replace("    owner:\n      prefix: '&4Owner:'", "    builder:\n      prefix: '&9Builder:'"));
    start();
    config = Files.readString(config());
    assertTrue(config.contains("    builder:\n      prefix: '&9Builder:'"));
    assertFalse(config.contains("owner:"));
  }

  @Test
  void listShowsTheVisibleStaffOfEachRankUnderEveryName() throws Exception
  {
    start();
    // The count is 2 joined players of 20, the stub's max-players when that property is unset;
    // each rank shows only its online players (Minecraft never joins), and each name is followed
    // by a space.
    List<String> expected = List.of("[Notch] §8:-", "[Notch] §7: Online Players§8: [§a2§8/§a20§8]",
        "[Notch] §7: §4Owner: §rNotch Jeb_ ", "[Notch] §7: §cAdmin: §rNotch Jeb_ ", "[Notch] §7: §6Mods: §rNotch Jeb_ ",
        "[Notch] §7: §eHelper: §rNotch Jeb_ ", "[Notch] §8:-");
    assertEquals(expected, type("join Notch", "join Jeb_", "Notch /stafflist"));
    assertEquals(expected, type("Notch /online"));
    assertEquals(expected, type("Notch /list"));
  }

  @Test
  void hideYourselfTogglesWithThePermission() throws Exception
  {
    start();
    // The permission is given as "Stafflist.hide"; the stub's hasPermission ignores case, so the
    // two spellings match.
    type("join Notch Stafflist.hide", "join Jeb_");
    assertEquals(List.of("[Notch] §cYou are Vanished on /online section"), type("Notch /stafflist hide"));
    assertTrue(type("Notch /stafflist").contains("[Notch] §7: §4Owner: §rJeb_ "));
    assertEquals(List.of("[Notch] §cYou are Visble on /online section"), type("Notch /stafflist hide"));
    assertTrue(type("Notch /stafflist").contains("[Notch] §7: §4Owner: §rNotch Jeb_ "));
    // Only the end of the message is checked, so any color prefix before it is allowed.
    assertTrue(type("Jeb_ /stafflist hide").get(0).endsWith("You don't have permissions!"));
  }

  @Test
  void hideAnotherTellsBothAndNeedsThePermission() throws Exception
  {
    start();
    type("join Notch stafflist.hide.other", "join Jeb_");
    // The target is told before the player who gave the command.
    assertEquals(List.of("[Jeb_] §cYou are Vanished on /online section by Notch", "[Notch] §cYou have turn vanish mode for Jeb_ §aON"),
        type("Notch /stafflist hide Jeb_"));
    assertTrue(type("Notch /stafflist").contains("[Notch] §7: §4Owner: §rNotch "));
    assertEquals(List.of("[Jeb_] §cYou are Visble on /online section by Notch", "[Notch] §cYou have turn vanish mode for Jeb_ §4OFF"),
        type("Notch /stafflist hide Jeb_"));
    // Nobody never joined, so the lookup by name finds no player.
    assertEquals(List.of("[Notch] §cYou cannot make offlineplayer: 'Nobody' visble!"), type("Notch /stafflist hide Nobody"));
    // Without the permission, the hide-other form answers as an unknown subcommand rather than as
    // a permission error.
    assertEquals(List.of("[Jeb_] §cThis subcommand is not found!"), type("Jeb_ /stafflist hide Notch"));
  }

  @Test
  void createWritesTheRankWithItsJoinedPrefix() throws Exception
  {
    start();
    // The rank name is stored in lower case, and the prefix words "&9Build" and "Team" are joined
    // with one space and kept with & in the file.
    type("join Notch stafflist.create", "Notch /stafflist create Builder &9Build Team");
    assertTrue(Files.readString(config()).contains("    builder:\n      prefix: '&9Build Team'\n"));
    assertEquals(List.of("[Notch] §cDo /stafflist create <Rank> <RankPrefix>"), type("Notch /stafflist create"));
    assertEquals(List.of("[Notch] §cDo /stafflist create Builder <RankPrefix>"), type("Notch /stafflist create Builder"));
  }

  @Test
  void removeTakesTheRankOutOfTheFileAndTheList() throws Exception
  {
    start();
    // "Owner" removes the key owner, so the rank name given is matched without regard to case.
    type("join Notch stafflist.remove", "Notch /stafflist remove Owner");
    assertFalse(Files.readString(config()).contains("owner:"));
    assertFalse(type("Notch /stafflist").toString().contains("Owner:"));
  }

  @Test
  void addAndRemoveAPlayerOfARank() throws Exception
  {
    start();
    // Steve must be online to show in the list; Jeb_ never joins here, so mod shows Notch and
    // Steve.
    type("join Notch stafflist.addplayer stafflist.removeplayer", "join Steve", "Notch /stafflist addplayer mod Steve");
    assertTrue(type("Notch /stafflist").contains("[Notch] §7: §6Mods: §rNotch Steve "));
    type("Notch /stafflist removeplayer mod Steve");
    assertTrue(type("Notch /stafflist").contains("[Notch] §7: §6Mods: §rNotch "));
    assertEquals(List.of("[Notch] §cRank not found! use /list create for create a rank!"), type("Notch /stafflist addplayer nope Steve"));
  }

  @Test
  void reloadReadsTheFileAgain() throws Exception
  {
    start();
    // The file is edited on disk; only the reload command makes the plugin see "Staff Online", and
    // the count is 1 because only Notch joined.
    Files.writeString(config(), Files.readString(config()).replace("Online Players", "Staff Online"));
    type("join Notch stafflist.reload", "Notch /stafflist reload");
    assertTrue(type("Notch /stafflist").contains("[Notch] §7: Staff Online§8: [§a1§8/§a20§8]"));
  }

  @Test
  void quitTakesThePlayerOffTheListAndTheCount() throws Exception
  {
    start();
    List<String> list = type("join Notch", "join Jeb_", "quit Jeb_", "Notch /stafflist");
    assertTrue(list.contains("[Notch] §7: Online Players§8: [§a1§8/§a20§8]"));
    assertTrue(list.contains("[Notch] §7: §4Owner: §rNotch "));
  }

  @Test
  void listTakesOverTheListOfEssentials() throws Exception
  {
    File essentials = new File(folder, "essentials");
    essentials.mkdir();
    Files.writeString(new File(essentials, "plugin.yml").toPath(), "name: Essentials\nmain: me.ixnedex.com.StaffOnlineTest$Essentials\ncommands:\n  list:\n");
    // The server is built by hand because start() would load only StaffOnline.
    server = new Server(folder, said::add);
    // Essentials loads first, so the plain label list is registered to it by putIfAbsent, and its
    // class sets no executor; the assertion shows StaffOnline still answers /list.
    server.load(essentials);
    server.load(new File("target/classes"));
    assertTrue(type("join Notch", "Notch /list").contains("[Notch] §7: §4Owner: §rNotch "));
  }

  @Test
  void anUnknownSubcommandIsNotFound() throws Exception
  {
    start();
    assertEquals(List.of("[Notch] §cThis subcommand is not found!"), type("join Notch", "Notch /stafflist foo"));
  }
}
