package talrorix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Piglin;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDropItemEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs the plug-in as the stand-in server loads it from plugin.yml, playing the game's part through events. */
class CustomPiglinsTest {

    /**
     * Index i is the tier number used below, from 0 to 5; TIERS, NAMES, MAKE and tables() share
     * this order, and -1 stands for no tier.
     */
    private static final String[] TIERS = {"dirt", "stone", "gold", "iron", "diamond", "netherite"};
    private static final String[] NAMES = {"§2§lDirt Piglin", "§8§lStone Piglin", "§e§lGold Piglin", "§7§lIron Piglin",
            "§b§lDiamond Piglin", "§8§lNetherite Piglin"};
    /**
     * MAKE.get(i) turns a piglin into tier i directly, skipping the spawn roll; the constructors
     * are called only for their effect on the piglin.
     */
    private static final List<Consumer<Piglin>> MAKE = List.of(DirtPiglin::new, StonePiglin::new, GoldPiglin::new,
            IronPiglin::new, DiamondPiglin::new, NetheritePiglin::new);

    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private Server server;
    private World nether;
    private Player alex;
    private CustomPiglins plugin;

    @BeforeEach
    void enable() throws Exception {
        // The Server constructor registers itself with Bukkit, so each test's server replaces the
        // one before it.
        server = new Server();
        nether = new World();
        alex = new Player("Alex", new Location(nether, 0, 64, 0));
        // This player is online before the plug-in exists, so no listener sees the join; the pack
        // and message the first test expects for it can only come from enabling itself.
        server.addPlayer(alex);
        PrintStream out = System.out;
        System.setOut(new PrintStream(console, true, StandardCharsets.UTF_8));
        try {
            // The finally puts standard output back even if loading throws, so a failed load does
            // not swallow later output.
            plugin = (CustomPiglins) server.loadPlugin();
        } finally {
            System.setOut(out);
        }
    }

    @Test
    void enablingPrintsFillsPoolAndTablesAndSendsThePackToEveryPlayer() {
        String printed = console.toString(StandardCharsets.UTF_8);
        // Each expected line ends in a newline because the stub console sender is
        // System.out::println.
        assertTrue(printed.contains("§aCustom Piglins plugin successfully enabled!\n"));
        assertTrue(printed.contains("§cPlease note that all Custom Piglins spawned before this plugin was enabled will no longer function properly.\n"));
        // The pool holds 100 class names, and the weights below add up to 3+5+9+13+18+24+28 = 100,
        // so each count reads as a share of 100.
        assertEquals(100, plugin.spawnPool.size());
        Map.of("NetheritePiglin", 3, "DiamondPiglin", 5, "IronPiglin", 9, "GoldPiglin", 13, "StonePiglin", 18,
                "DirtPiglin", 24, "Piglin", 28).forEach((name, n) -> assertEquals(n, Collections.frequency(plugin.spawnPool, name)));
        List<Enchantment> nonCurses = Arrays.stream(Enchantment.values()).filter(e -> !e.isCursed()).toList();
        // Expected as every non-curse constant in values() order: the stub has 39 constants and
        // two curses, leaving 37.
        assertEquals(nonCurses, plugin.enchants);
        int books = nonCurses.size();
        // The first three tables have fixed sizes; the last three add one book per non-curse
        // enchantment, so with 37 books they hold 125, 117 and 105 entries.
        assertEquals(List.of(47, 55, 66, 88 + books, 80 + books, 68 + books), tables().stream().map(List::size).toList());
        Player steve = new Player("Steve", new Location(nether, 5, 64, 0));
        // This player joins after enabling, so its pack comes through the join event; each player
        // expects exactly one message.
        server.addPlayer(steve);
        for (Player player : List.of(alex, steve)) {
            assertEquals("https://files.example/custom-piglins-pack.zip", player.getResourcePack());
            assertEquals(List.of("§aCustom Piglins Pack has been applied successfuly!"), player.getMessages());
        }
    }

    @Test
    void spawnRollsPiglinsIntoTiersAndLeavesOtherEntitiesAlone() {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 1000; i++) {
            Piglin piglin = piglin();
            // Made a baby first so the checks can tell a rolled piglin, expected to be adult, from
            // an untouched one, still a baby.
            piglin.setBaby();
            server.getPluginManager().callEvent(new EntitySpawnEvent(piglin));
            int tier = tierOf(piglin);
            seen.add(tier);
            if (tier < 0) {
                assertNull(piglin.getCustomName());
                assertFalse(piglin.isAdult());
            } else {
                assertEquals(NAMES[tier], piglin.getCustomName());
                assertFalse(piglin.isCustomNameVisible());
                assertTrue(piglin.isAdult());
                // Tiers 0 to 4 start with barter counter "0"; the netherite tier is expected to
                // carry no counter.
                assertEquals(tier == 5 ? List.of() : List.of("0"), counters(piglin));
            }
        }
        // With 1000 spawns every outcome is expected; missing netherite alone has chance
        // 0.97^1000, about 6e-14.
        assertEquals(Set.of(-1, 0, 1, 2, 3, 4, 5), seen);
        Item item = nether.dropItem(new Location(nether, 0, 64, 0), new ItemStack(Material.STRING, 1));
        server.getPluginManager().callEvent(new EntitySpawnEvent(item));
        assertEquals(-1, tierOf(item));
        assertEquals(List.of(), counters(item));
    }

    @Test
    void aNewChunkRollsItsPiglinsAndAChunkLoadedAgainDoesNot() {
        List<Piglin> inside = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            // x runs from 0 to 15 at z 15, which all floor and shift by 4 into chunk 0, 0; the
            // piglin at x 16 below falls into chunk 1, 0.
            inside.add(new Piglin(new Location(nether, i % 16, 64, 15)));
        }
        Piglin outside = new Piglin(new Location(nether, 16, 64, 0));
        server.getPluginManager().callEvent(new ChunkLoadEvent(new Chunk(nether, 0, 0), false));
        assertTrue(inside.stream().allMatch(p -> tierOf(p) < 0));
        server.getPluginManager().callEvent(new ChunkLoadEvent(new Chunk(nether, 0, 0), true));
        assertTrue(inside.stream().anyMatch(p -> tierOf(p) >= 0));
        assertEquals(-1, tierOf(outside));
    }

    @Test
    void everyTenthBarterUpgradesThePiglinAndTellsOnlyPlayersWithin25Blocks() {
        Player near = new Player("Near", new Location(nether, 25, 64, 0));
        // Near stands exactly 25 blocks away and far 25.5, so 25 counts as in range; elsewhere is
        // in another world, where the stub's distance throws.
        Player far = new Player("Far", new Location(nether, 25.5, 64, 0));
        Player elsewhere = new Player("Elsewhere", new Location(new World(), 0, 64, 0));
        // Each of these joins and receives the pack message, which is the single message far and
        // elsewhere end with.
        List.of(near, far, elsewhere).forEach(server::addPlayer);
        Piglin piglin = piglin();
        new DirtPiglin(piglin);
        for (int tier = 0; tier < 5; tier++) {
            // The counter goes "0" through "9" and the tenth barter upgrades, so five tiers take
            // 50 barters to reach netherite.
            for (int n = 0; n < 10; n++) {
                assertEquals(tier, tierOf(piglin));
                assertEquals(List.of(String.valueOf(n)), counters(piglin));
                // Every barter, the upgrading tenth included, is checked against the table of the
                // tier the piglin held before it.
                assertSwapped(barter(piglin, Material.STRING), tables().get(tier));
            }
            assertEquals(NAMES[tier + 1], piglin.getCustomName());
            assertEquals("§a§l➜ §r§aA nearby §r" + NAMES[tier] + " §r§ahas upgraded to a §r" + NAMES[tier + 1],
                    near.getMessages().get(near.getMessages().size() - 1));
        }
        assertEquals(5, tierOf(piglin));
        assertEquals(List.of(), counters(piglin));
        // Six is the join message plus one upgrade notice for each tier from dirt to diamond.
        assertEquals(6, near.getMessages().size());
        assertEquals(1, far.getMessages().size());
        assertEquals(1, elsewhere.getMessages().size());
    }

    @Test
    void netheriteSwapsWithoutCounterAndOtherDropsPassThrough() {
        Piglin netherite = piglin();
        new NetheritePiglin(netherite);
        // Eleven barters, more than ten, show that the netherite tier never upgrades or picks up a
        // counter.
        for (int n = 0; n < 11; n++) {
            assertSwapped(barter(netherite, Material.ENDER_PEARL), plugin.customNetheriteBarterTable);
        }
        assertEquals(5, tierOf(netherite));
        assertEquals(List.of(), counters(netherite));

        Piglin dirt = piglin();
        new DirtPiglin(dirt);
        assertUnchanged(barter(dirt, Material.GOLD_INGOT));
        assertUnchanged(barter(piglin(), Material.STRING));
        dirt.remove();
        // After remove the piglin is dead and out of its world; its drop is left alone and its
        // counter stays at "0".
        assertUnchanged(barter(dirt, Material.STRING));
        assertEquals(List.of("0"), counters(dirt));
    }

    @Test
    void tieredPiglinsPickUpOnlyGoldIngots() {
        Piglin gold = piglin();
        new GoldPiglin(gold);
        // A tiered piglin's pickup of anything but a gold ingot is expected to be cancelled; a
        // plain piglin's is not.
        assertTrue(pickUpCancelled(gold, Material.STRING));
        assertFalse(pickUpCancelled(gold, Material.GOLD_INGOT));
        assertFalse(pickUpCancelled(piglin(), Material.STRING));
    }

    @Test
    void aNameTagInEitherHandIsRefusedAndTheTierNameComesBackOneTickLater() {
        for (int tier = 0; tier < 6; tier++) {
            Player player = new Player("Player" + tier, new Location(nether, 0, 64, 0));
            // Even tiers hold the tag in the main hand and odd tiers in the off hand, so both
            // hands are covered across the six tiers.
            if (tier % 2 == 0) {
                player.getInventory().setItemInMainHand(new ItemStack(Material.NAME_TAG, 1));
            } else {
                player.getInventory().setItemInOffHand(new ItemStack(Material.NAME_TAG, 1));
            }
            Piglin piglin = piglin();
            MAKE.get(tier).accept(piglin);
            assertTrue(click(player, piglin));
            assertEquals(List.of("§cThis entity cannot be named!"), player.getMessages());
            piglin.setCustomName("Bob");
            piglin.setCustomNameVisible(true);
            // One tick suffices because the stub scheduler runs every task whose due tick is at or
            // below the current one, so a delay of 0 or 1 fires here.
            server.tick();
            assertEquals(NAMES[tier], piglin.getCustomName());
            assertFalse(piglin.isCustomNameVisible());

            // Neither an untiered piglin nor a player without a tag is refused, and the message
            // count stays at one.
            assertFalse(click(player, piglin()));
            assertFalse(click(new Player("Untagged", new Location(nether, 0, 64, 0)), piglin));
            assertEquals(1, player.getMessages().size());
        }
    }

    @Test
    void enchantedBooksStoreLevelOneMaximumLessOneOrMaximum() {
        for (int level = 1; level <= 3; level++) {
            List<ItemStack> books = plugin.getEnchantedBooks(level);
            assertEquals(plugin.enchants.size(), books.size());
            for (int i = 0; i < books.size(); i++) {
                Enchantment enchant = plugin.enchants.get(i);
                int max = enchant.getMaxLevel();
                // For example, a maximum of 5 gives 1, 4 and 5, and a maximum of 1 gives 1 at
                // every level, since the second level is held at least 1.
                int expected = level == 1 ? 1 : level == 2 ? Math.max(max - 1, 1) : max;
                assertEquals(Material.ENCHANTED_BOOK, books.get(i).getType());
                assertEquals(Map.of(enchant, expected), ((EnchantmentStorageMeta) books.get(i).getItemMeta()).getStoredEnchants());
            }
        }
        // Levels outside 1 to 3 are expected to give no books.
        assertEquals(List.of(), plugin.getEnchantedBooks(0));
        assertEquals(List.of(), plugin.getEnchantedBooks(4));
    }

    private List<List<ItemStack>> tables() {
        return List.of(plugin.customDirtBarterTable, plugin.customStoneBarterTable, plugin.customGoldBarterTable,
                plugin.customIronBarterTable, plugin.customDiamondBarterTable, plugin.customNetheriteBarterTable);
    }

    private Piglin piglin() {
        return new Piglin(new Location(nether, 0, 64, 0));
    }

    /** The tier key the entity carries, -1 for none; fails on two. */
    private static int tierOf(Entity entity) {
        int tier = -1;
        for (int i = 0; i < TIERS.length; i++) {
            if (entity.hasMetadata(TIERS[i])) {
                assertEquals(-1, tier);
                tier = i;
            }
        }
        return tier;
    }

    private static List<String> counters(Entity entity) {
        List<String> keys = new ArrayList<>();
        for (int n = 0; n <= 9; n++) {
            if (entity.hasMetadata(String.valueOf(n))) {
                keys.add(String.valueOf(n));
            }
        }
        return keys;
    }

    /** The piglin drops an item of that type into its world, as the game does at the end of a barter. */
    private Item barter(Piglin piglin, Material type) {
        Item drop = piglin.getWorld().dropItem(piglin.getLocation(), new ItemStack(type, 1));
        // A distinct velocity lets assertSwapped check that the replacement received this same
        // Vector object.
        drop.setVelocity(new Vector(0.1, 0.2, 0.3));
        server.getPluginManager().callEvent(new EntityDropItemEvent(piglin, drop));
        return drop;
    }

    private List<Item> itemsIn(World world) {
        return world.getEntities().stream().filter(Item.class::isInstance).map(Item.class::cast).toList();
    }

    private void assertSwapped(Item drop, List<ItemStack> table) {
        assertTrue(drop.isDead());
        List<Item> items = itemsIn(drop.getWorld());
        assertEquals(1, items.size());
        Item swapped = items.get(0);
        // Zero distance means the same place, and the stub's distance throws if the worlds differ,
        // so this also checks the world.
        assertEquals(0, swapped.getLocation().distance(drop.getLocation()));
        assertSame(drop.getVelocity(), swapped.getVelocity());
        ItemStack stack = swapped.getItemStack();
        // The stack must match a table entry's type, with an amount from 1 up to that entry's
        // amount; the stack's text is the failure message.
        assertTrue(table.stream().anyMatch(entry -> entry.getType() == stack.getType()
                && stack.getAmount() >= 1 && stack.getAmount() <= entry.getAmount()), stack.toString());
        // Removed so that the next barter again finds exactly one item.
        swapped.remove();
    }

    private void assertUnchanged(Item drop) {
        assertFalse(drop.isDead());
        // The drop must be the only item left, so no replacement was added either.
        assertEquals(List.of(drop), itemsIn(drop.getWorld()));
        drop.remove();
    }

    private boolean pickUpCancelled(Piglin piglin, Material type) {
        Item item = nether.dropItem(piglin.getLocation(), new ItemStack(type, 1));
        EntityPickupItemEvent event = new EntityPickupItemEvent(piglin, item);
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    private boolean click(Player player, Piglin piglin) {
        PlayerInteractAtEntityEvent event = new PlayerInteractAtEntityEvent(player, piglin);
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }
}
