// Stand-in of the game server (no registry here serves it): loads the plug-in from plugin.yml as the game does, keeps the
// online players, hands events on through its plug-in manager and ticks the scheduler. Nothing of the game itself is run.
package org.bukkit;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Piglin;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDropItemEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final List<Player> players = new ArrayList<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Scheduler scheduler = new Scheduler();

    public Server() {
        Bukkit.setServer(this);
    }

    /** Reads plugin.yml from the classpath, creates the class that its main: names and enables it. */
    public JavaPlugin loadPlugin() throws ReflectiveOperationException, IOException {
        // plugin.yml's plain "key: value" lines read as properties.
        Properties description = new Properties();
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalStateException("No plugin.yml on the classpath");
            }
            description.load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main")).getDeclaredConstructor().newInstance();
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    public List<JavaPlugin> getPlugins() {
        return plugins;
    }

    /** The player comes online; the join event fires. */
    public void addPlayer(Player player) {
        players.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    public Collection<Player> getOnlinePlayers() {
        return players;
    }

    public CommandSender getConsoleSender() {
        return System.out::println;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public void tick() {
        scheduler.tick();
    }

    /** The start: one player online before the plug-in is enabled, one who joins, then piglins spawn and barter. */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        World nether = new World();
        server.addPlayer(new Player("Alex", new Location(nether, 0, 64, 0)));
        server.loadPlugin();
        server.addPlayer(new Player("Steve", new Location(nether, 40, 64, 0)));
        boolean swapped = false;
        for (int i = 0; i < 3 || !swapped; i++) {
            Piglin piglin = new Piglin(new Location(nether, i, 64, 5));
            server.getPluginManager().callEvent(new EntitySpawnEvent(piglin));
            System.out.println("A piglin spawns: " + (piglin.getCustomName() == null ? "untouched" : piglin.getCustomName()));
            Item gold = nether.dropItem(piglin.getLocation(), new ItemStack(Material.GOLD_INGOT, 1));
            server.getPluginManager().callEvent(new EntityPickupItemEvent(piglin, gold));
            gold.remove();
            Item barter = nether.dropItem(piglin.getLocation(), new ItemStack(Material.STRING, 3));
            server.getPluginManager().callEvent(new EntityDropItemEvent(piglin, barter));
            for (Entity entity : nether.getEntities()) {
                if (entity instanceof Item item) {
                    System.out.println("  it takes a gold ingot and gives " + item.getItemStack());
                    item.remove();
                    swapped |= item != barter;
                    break;
                }
            }
        }
    }
}
