/*
 * Turns piglins into six tiers of barterers that trade from custom loot tables and move up a tier
 * after a run of barters. onEnable builds the shared lists once: the weighted spawn pool, the six
 * tier tables, the materials that count as a vanilla barter, and the non-cursed enchantments. The
 * handlers afterwards only read those lists. A piglin's tier and its barter count live in entity
 * metadata keys. assignPiglin hands a newly spawned or newly generated piglin to one of the tier
 * classes. onDrop swaps each vanilla barter drop for an item from the tier's table and steps the
 * count. onPickUp and onClick keep tiered piglins from picking up anything but gold ingots and
 * from taking a name tag.
 */
package talrorix;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Piglin;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDropItemEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

/**
 * Serves as both the plugin entry point and the listener for its own handlers, which read the
 * public lists that onEnable fills.
 */
public class CustomPiglins extends JavaPlugin implements Listener {
	
	/**
	 * Holds 100 entries in total (3 + 5 + 9 + 13 + 18 + 24 + 28), so each name's count is its
	 * chance in percent. For example, a roll lands on "IronPiglin" 9 times in 100.
	 */
	public ArrayList<String> spawnPool;
	/**
	 * Holds 47 entries: 15 wooden tools (3 copies of 5) and 32 blocks and plants (4 copies of 8).
	 * Picks are uniform by index, so duplicates set the odds; a wooden sword comes up 3 times in
	 * 47. Each entry's amount is the upper bound of the amount roll, not the size that drops.
	 */
	public ArrayList<ItemStack> customDirtBarterTable;
	/**
	 * Holds 55 entries: 15 stone tools (3 copies of 5) and 40 blocks and redstone parts (5 copies
	 * of 8).
	 */
	public ArrayList<ItemStack> customStoneBarterTable;
	/**
	 * Holds 66 entries: 36 gold materials, armour and tools (3 copies of 12) and 30 gold utility
	 * items (5 copies of 6).
	 */
	public ArrayList<ItemStack> customGoldBarterTable;
	/**
	 * Holds 88 fixed entries (4 copies of 13 plus 6 copies of 6), followed by one level-1 book per
	 * non-cursed enchantment. Its size, and so the share of books, depends on how many
	 * enchantments the server reports.
	 */
	public ArrayList<ItemStack> customIronBarterTable;
	/**
	 * Holds 80 fixed entries (4 copies of 11 plus 6 copies of 6), followed by one book per
	 * non-cursed enchantment at one level below its maximum.
	 */
	public ArrayList<ItemStack> customDiamondBarterTable;
	/**
	 * Holds 68 fixed entries (3 copies of 11, three single items, 4 copies of 8), followed by one
	 * maximum-level book per non-cursed enchantment.
	 */
	public ArrayList<ItemStack> customNetheriteBarterTable;
	/**
	 * Lists the materials that onDrop accepts as a vanilla barter result. A tiered piglin dropping
	 * any other material keeps its drop unchanged, and its counter does not move.
	 */
	public ArrayList<Material> defaultBarterTable;
	/**
	 * Holds every enchantment whose isCursed is false, in Enchantment.values() order.
	 * getEnchantedBooks walks this list, so it must be filled before any book is built.
	 */
	public ArrayList<Enchantment> enchants;
	
	/**
	 * Registers this class as the listener, then fills every list in a fixed order. enchants comes
	 * first because the iron, diamond and netherite tables call getEnchantedBooks, which reads it.
	 * Each enable builds all lists from scratch. The closing loop sends the resource pack to
	 * players who are already online, since onJoin only reaches players who join later.
	 */
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "Custom Piglins plugin successfully enabled!");
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Please note that all Custom Piglins spawned before this plugin was enabled will no longer function properly.");
		
		spawnPool = new ArrayList<String>();
		defaultBarterTable = new ArrayList<Material>();
		enchants = new ArrayList<Enchantment>();
		
		// Skipping cursed enchantments means no book in any tier table carries a curse.
		for (Enchantment enchant : Enchantment.values()) {
			if (enchant.isCursed() == false) {
				enchants.add(enchant);
			}
		}
		
		// Weighted spawn pool; "Piglin" entries leave the piglin unchanged
		for (int i = 0; i < 3; i++) {
			spawnPool.add("NetheritePiglin");
		}
		for (int i = 0; i < 5; i++) {
			spawnPool.add("DiamondPiglin");
		}
		for (int i = 0; i < 9; i++) {
			spawnPool.add("IronPiglin");
		}
		for (int i = 0; i < 13; i++) {
			spawnPool.add("GoldPiglin");
		}
		for (int i = 0; i < 18; i++) {
			spawnPool.add("StonePiglin");
		}
		for (int i = 0; i < 24; i++) {
			spawnPool.add("DirtPiglin");
		}
		for (int i = 0; i < 28; i++) {
			spawnPool.add("Piglin");
		}
		
		customDirtBarterTable = new ArrayList<ItemStack>();
		customStoneBarterTable = new ArrayList<ItemStack>();
		customGoldBarterTable = new ArrayList<ItemStack>();
		customIronBarterTable = new ArrayList<ItemStack>();
		customDiamondBarterTable = new ArrayList<ItemStack>();
		customNetheriteBarterTable = new ArrayList<ItemStack>();

		// Each loop adds the same stacks several times to weight them: here 3 passes over 5 tools
		// give 15 entries.
		for (int i = 0; i < 3; i++) {
			customDirtBarterTable.add(new ItemStack(Material.WOODEN_SWORD, 1));
			customDirtBarterTable.add(new ItemStack(Material.WOODEN_PICKAXE, 1));
			customDirtBarterTable.add(new ItemStack(Material.WOODEN_AXE, 1));
			customDirtBarterTable.add(new ItemStack(Material.WOODEN_SHOVEL, 1));
			customDirtBarterTable.add(new ItemStack(Material.WOODEN_HOE, 1));
		}
		// The amounts here cap the roll in onDrop: the 5-stack of grass blocks yields anywhere
		// from 1 to 5.
		for (int i = 0; i < 4; i++) {
			customDirtBarterTable.add(new ItemStack(Material.GRASS_BLOCK, 5));
			customDirtBarterTable.add(new ItemStack(Material.GRASS, 3));
			customDirtBarterTable.add(new ItemStack(Material.FLOWER_POT, 1));
			customDirtBarterTable.add(new ItemStack(Material.DANDELION, 5));
			customDirtBarterTable.add(new ItemStack(Material.ACACIA_SAPLING, 1));
			customDirtBarterTable.add(new ItemStack(Material.DARK_OAK_SAPLING, 1));
			customDirtBarterTable.add(new ItemStack(Material.OAK_SAPLING, 1));
			customDirtBarterTable.add(new ItemStack(Material.SPRUCE_SAPLING, 1));
		}

		for (int i = 0; i < 3; i++) {
			customStoneBarterTable.add(new ItemStack(Material.STONE_SWORD, 1));
			customStoneBarterTable.add(new ItemStack(Material.STONE_PICKAXE, 1));
			customStoneBarterTable.add(new ItemStack(Material.STONE_AXE, 1));
			customStoneBarterTable.add(new ItemStack(Material.STONE_SHOVEL, 1));
			customStoneBarterTable.add(new ItemStack(Material.STONE_HOE, 1));
		}

		for (int i = 0; i < 5; i++) {
			customStoneBarterTable.add(new ItemStack(Material.ANDESITE, 10));
			customStoneBarterTable.add(new ItemStack(Material.BREWING_STAND, 1));
			customStoneBarterTable.add(new ItemStack(Material.COBBLESTONE_SLAB, 10));
			customStoneBarterTable.add(new ItemStack(Material.COBBLESTONE_STAIRS, 10));
			customStoneBarterTable.add(new ItemStack(Material.DISPENSER, 1));
			customStoneBarterTable.add(new ItemStack(Material.DROPPER, 1));
			customStoneBarterTable.add(new ItemStack(Material.FURNACE, 1));
			customStoneBarterTable.add(new ItemStack(Material.PISTON, 1));
		}

		// Armour and tools appear 3 times each and the utility items below appear 5 times each. So
		// a single CLOCK comes up 5 times in 66, while a GOLDEN_HOE comes up 3 times in 66.
		for (int i = 0; i < 3; i++) {
			customGoldBarterTable.add(new ItemStack(Material.GOLD_INGOT, 5));
			customGoldBarterTable.add(new ItemStack(Material.GOLD_NUGGET, 64));
			customGoldBarterTable.add(new ItemStack(Material.GOLD_BLOCK, 2));
			customGoldBarterTable.add(new ItemStack(Material.GOLDEN_HELMET, 1));
			customGoldBarterTable.add(new ItemStack(Material.GOLDEN_CHESTPLATE, 1));
			customGoldBarterTable.add(new ItemStack(Material.GOLDEN_LEGGINGS, 1));
			customGoldBarterTable.add(new ItemStack(Material.GOLDEN_BOOTS, 1));
			customGoldBarterTable.add(new ItemStack(Material.GOLDEN_SWORD, 1));
			customGoldBarterTable.add(new ItemStack(Material.GOLDEN_PICKAXE, 1));
			customGoldBarterTable.add(new ItemStack(Material.GOLDEN_AXE, 1));
			customGoldBarterTable.add(new ItemStack(Material.GOLDEN_SHOVEL, 1));
			customGoldBarterTable.add(new ItemStack(Material.GOLDEN_HOE, 1));
		}

		for (int i = 0; i < 5; i++) {
			customGoldBarterTable.add(new ItemStack(Material.CLOCK, 1));
			customGoldBarterTable.add(new ItemStack(Material.GOLDEN_APPLE, 3));
			customGoldBarterTable.add(new ItemStack(Material.GOLDEN_CARROT, 12));
			customGoldBarterTable.add(new ItemStack(Material.GOLDEN_HORSE_ARMOR, 1));
			customGoldBarterTable.add(new ItemStack(Material.LIGHT_WEIGHTED_PRESSURE_PLATE, 1));
			customGoldBarterTable.add(new ItemStack(Material.POWERED_RAIL, 1));
		}

		for (int i = 0; i < 4; i++) {
			customIronBarterTable.add(new ItemStack(Material.IRON_INGOT, 5));
			customIronBarterTable.add(new ItemStack(Material.IRON_NUGGET, 64));
			customIronBarterTable.add(new ItemStack(Material.IRON_BLOCK, 2));
			customIronBarterTable.add(new ItemStack(Material.IRON_HELMET, 1));
			customIronBarterTable.add(new ItemStack(Material.IRON_CHESTPLATE, 1));
			customIronBarterTable.add(new ItemStack(Material.IRON_LEGGINGS, 1));
			customIronBarterTable.add(new ItemStack(Material.IRON_BOOTS, 1));
			customIronBarterTable.add(new ItemStack(Material.IRON_SWORD, 1));
			customIronBarterTable.add(new ItemStack(Material.IRON_PICKAXE, 1));
			customIronBarterTable.add(new ItemStack(Material.IRON_AXE, 1));
			customIronBarterTable.add(new ItemStack(Material.IRON_SHOVEL, 1));
			customIronBarterTable.add(new ItemStack(Material.IRON_HOE, 1));
			customIronBarterTable.add(new ItemStack(Material.ANVIL, 1));
		}

		for (int i = 0; i < 6; i++) {
			customIronBarterTable.add(new ItemStack(Material.IRON_BARS, 32));
			customIronBarterTable.add(new ItemStack(Material.IRON_HORSE_ARMOR, 1));
			customIronBarterTable.add(new ItemStack(Material.IRON_DOOR, 1));
			customIronBarterTable.add(new ItemStack(Material.IRON_TRAPDOOR, 1));
			customIronBarterTable.add(new ItemStack(Material.TRIDENT, 1));
			customIronBarterTable.add(new ItemStack(Material.RAIL, 1));
		}
		
		// Appends one level-1 book per enchantment after the fixed items. getEnchantedBooks
		// returns a new list on each call, so no book stack is shared between tables.
		for (ItemStack book : getEnchantedBooks(1)) {
			customIronBarterTable.add(book);
		}

		for (int i = 0; i < 4; i++) {
			customDiamondBarterTable.add(new ItemStack(Material.DIAMOND, 5));
			customDiamondBarterTable.add(new ItemStack(Material.DIAMOND_BLOCK, 1));
			customDiamondBarterTable.add(new ItemStack(Material.DIAMOND_HELMET, 1));
			customDiamondBarterTable.add(new ItemStack(Material.DIAMOND_CHESTPLATE, 1));
			customDiamondBarterTable.add(new ItemStack(Material.DIAMOND_LEGGINGS, 1));
			customDiamondBarterTable.add(new ItemStack(Material.DIAMOND_BOOTS, 1));
			customDiamondBarterTable.add(new ItemStack(Material.DIAMOND_SWORD, 1));
			customDiamondBarterTable.add(new ItemStack(Material.DIAMOND_PICKAXE, 1));
			customDiamondBarterTable.add(new ItemStack(Material.DIAMOND_AXE, 1));
			customDiamondBarterTable.add(new ItemStack(Material.DIAMOND_SHOVEL, 1));
			customDiamondBarterTable.add(new ItemStack(Material.DIAMOND_HOE, 1));
		}

		for (int i = 0; i < 6; i++) {
			customDiamondBarterTable.add(new ItemStack(Material.JUKEBOX, 1));
			customDiamondBarterTable.add(new ItemStack(Material.LAPIS_LAZULI, 32));
			customDiamondBarterTable.add(new ItemStack(Material.LAPIS_BLOCK, 2));
			customDiamondBarterTable.add(new ItemStack(Material.ANVIL, 1));
			customDiamondBarterTable.add(new ItemStack(Material.EXPERIENCE_BOTTLE, 32));
			customDiamondBarterTable.add(new ItemStack(Material.ENDER_PEARL, 3));
		}
		
		// An enchantment with maximum level 5 yields a level-4 book here, and one capped at 1
		// stays at level 1.
		for (ItemStack book : getEnchantedBooks(2)) {
			customDiamondBarterTable.add(book);
		}

		for (int i = 0; i < 3; i++) {
			customNetheriteBarterTable.add(new ItemStack(Material.NETHERITE_INGOT, 5));
			customNetheriteBarterTable.add(new ItemStack(Material.NETHERITE_BLOCK, 1));
			customNetheriteBarterTable.add(new ItemStack(Material.NETHERITE_HELMET, 1));
			customNetheriteBarterTable.add(new ItemStack(Material.NETHERITE_CHESTPLATE, 1));
			customNetheriteBarterTable.add(new ItemStack(Material.NETHERITE_LEGGINGS, 1));
			customNetheriteBarterTable.add(new ItemStack(Material.NETHERITE_BOOTS, 1));
			customNetheriteBarterTable.add(new ItemStack(Material.NETHERITE_SWORD, 1));
			customNetheriteBarterTable.add(new ItemStack(Material.NETHERITE_PICKAXE, 1));
			customNetheriteBarterTable.add(new ItemStack(Material.NETHERITE_AXE, 1));
			customNetheriteBarterTable.add(new ItemStack(Material.NETHERITE_SHOVEL, 1));
			customNetheriteBarterTable.add(new ItemStack(Material.NETHERITE_HOE, 1));
		}
		
		// These three items appear once each, so each is a 1 in 68 pick before the books are
		// counted.
		customNetheriteBarterTable.add(new ItemStack(Material.ENCHANTED_GOLDEN_APPLE, 1));
		customNetheriteBarterTable.add(new ItemStack(Material.TOTEM_OF_UNDYING, 1));
		customNetheriteBarterTable.add(new ItemStack(Material.ENDER_CHEST, 1));

		for (int i = 0; i < 4; i++) {
			customNetheriteBarterTable.add(new ItemStack(Material.ENCHANTING_TABLE, 1));
			customNetheriteBarterTable.add(new ItemStack(Material.LAPIS_LAZULI, 64));
			customNetheriteBarterTable.add(new ItemStack(Material.LAPIS_BLOCK, 5));
			customNetheriteBarterTable.add(new ItemStack(Material.ANVIL, 1));
			customNetheriteBarterTable.add(new ItemStack(Material.EXPERIENCE_BOTTLE, 64));
			customNetheriteBarterTable.add(new ItemStack(Material.ENDER_PEARL, 6));
			customNetheriteBarterTable.add(new ItemStack(Material.OBSIDIAN, 8));
			customNetheriteBarterTable.add(new ItemStack(Material.GOLD_INGOT, 64));
		}
		
		// The netherite books carry each enchantment at its maximum level.
		for (ItemStack book : getEnchantedBooks(3)) {
			customNetheriteBarterTable.add(book);
		}

		// contains in onDrop scans these 18 materials linearly on every piglin drop.
		defaultBarterTable.add(Material.ENCHANTED_BOOK);
		defaultBarterTable.add(Material.IRON_BOOTS);
		defaultBarterTable.add(Material.SPLASH_POTION);
		defaultBarterTable.add(Material.POTION);
		defaultBarterTable.add(Material.IRON_NUGGET);
		defaultBarterTable.add(Material.ENDER_PEARL);
		defaultBarterTable.add(Material.STRING);
		defaultBarterTable.add(Material.QUARTZ);
		defaultBarterTable.add(Material.OBSIDIAN);
		defaultBarterTable.add(Material.CRYING_OBSIDIAN);
		defaultBarterTable.add(Material.FIRE_CHARGE);
		defaultBarterTable.add(Material.LEATHER);
		defaultBarterTable.add(Material.SOUL_SAND);
		defaultBarterTable.add(Material.NETHER_BRICK);
		defaultBarterTable.add(Material.SPECTRAL_ARROW);
		defaultBarterTable.add(Material.ARROW);
		defaultBarterTable.add(Material.GRAVEL);
		defaultBarterTable.add(Material.BLACKSTONE);
		
		// Only players online at enable time are covered here; later joins go through onJoin.
		for (Player p : Bukkit.getOnlinePlayers()) {
			p.setResourcePack("https://files.example/custom-piglins-pack.zip");
			p.sendMessage(ChatColor.GREEN + "Custom Piglins Pack has been applied successfuly!");
		}
	}
	
	/**
	 * Builds one new single-book stack per entry of enchants, with the level chosen by tier: 1
	 * gives level 1, 2 gives one below the maximum (or the maximum when that is 1), and 3 gives
	 * the maximum. Any other value returns an empty list. The Integer is unboxed for the
	 * comparisons, so a null argument throws NullPointerException. The false flag passed to
	 * addStoredEnchant keeps the level within the enchantment's own limits.
	 */
	public ArrayList<ItemStack> getEnchantedBooks(Integer level) {
		ArrayList<ItemStack> books = new ArrayList<ItemStack>();
		if (level == 1) {
			for (Enchantment enchant : enchants) {
				ItemStack book = new ItemStack(Material.ENCHANTED_BOOK, 1);
				// For an ENCHANTED_BOOK, getItemMeta returns an EnchantmentStorageMeta, which is
				// why the cast holds. The meta is a copy, so setItemMeta is needed to put the
				// stored enchantment onto the stack.
				EnchantmentStorageMeta meta = (EnchantmentStorageMeta) book.getItemMeta();
				meta.addStoredEnchant(enchant, 1, false);
				book.setItemMeta(meta);
				books.add(book);
			}
			return books;
		} else if (level == 2) {
			for (Enchantment enchant : enchants) {
				ItemStack book = new ItemStack(Material.ENCHANTED_BOOK, 1);
				EnchantmentStorageMeta meta = (EnchantmentStorageMeta) book.getItemMeta();
				// For example, a maximum of 3 gives a level-2 book, while a maximum of 1 falls to
				// the else branch and stays 1, because one below would be 0.
				if (enchant.getMaxLevel() > 1) {
					meta.addStoredEnchant(enchant, enchant.getMaxLevel() - 1, false);
				} else {
					meta.addStoredEnchant(enchant, enchant.getMaxLevel(), false);
				}
				book.setItemMeta(meta);
				books.add(book);
			}
			return books;
		} else if (level == 3) {
			for (Enchantment enchant : enchants) {
				ItemStack book = new ItemStack(Material.ENCHANTED_BOOK, 1);
				EnchantmentStorageMeta meta = (EnchantmentStorageMeta) book.getItemMeta();
				meta.addStoredEnchant(enchant, enchant.getMaxLevel(), false);
				book.setItemMeta(meta);
				books.add(book);
			}
			return books;
		} else {
			return books;
		}
	}
	
	/**
	 * Fires for every entity item drop but acts only on living piglins that hold a tier key and
	 * whose drop is a vanilla barter material. The handler replaces that drop with a random item
	 * from the tier's table, at the same place and velocity, then steps the counter. Tier keys are
	 * tested in the order dirt, stone, gold, iron, diamond, netherite, so the first key a piglin
	 * holds picks the table.
	 */
	@EventHandler
	public void onDrop(EntityDropItemEvent event) {
		// Drops from a piglin that is already dead are left alone.
		if (event.getEntity().isDead() == false) {
			if (event.getEntity() instanceof Piglin) {
				// Requiring a vanilla barter material means other drops from a tiered piglin are
				// neither swapped nor counted.
				if (defaultBarterTable.contains(event.getItemDrop().getItemStack().getType())) {
					Piglin p = (Piglin) event.getEntity();
					if (p.hasMetadata("dirt") || p.hasMetadata("stone") || p.hasMetadata("gold") || p.hasMetadata("iron") || p.hasMetadata("diamond") || p.hasMetadata("netherite")) {
						if (p.hasMetadata("dirt")) {
							// The velocity is read before the original item is removed, so the
							// replacement leaves along the same path.
							Vector v = event.getItemDrop().getVelocity();
							Random r = new Random();
							// Tables are shared by every barter, so the entry is cloned; otherwise
							// the setAmount below would shrink the table's stored cap for every
							// later pick.
							ItemStack stack = customDirtBarterTable.get(r.nextInt(customDirtBarterTable.size())).clone();
							// The amount roll lists 1 to N and picks a uniform index. For a
							// 5-stack, ints is [1,2,3,4,5], and nextInt(5) returning 2 gives an
							// amount of 3. Every table stack holds at least 1, so the list is
							// never empty.
							ArrayList<Integer> ints = new ArrayList<Integer>();
							for (int i = 1; i <= stack.getAmount(); i++) {
								ints.add(i);
							}
							Integer amount = ints.get(r.nextInt(ints.size()));
							stack.setAmount(amount);
							World w = event.getItemDrop().getWorld();
							Location loc = event.getItemDrop().getLocation();
							// The original is removed before the replacement drops, so only one
							// item lands.
							event.getItemDrop().remove();
							Item item = w.dropItem(loc, stack);
							item.setVelocity(v);
							// Barter counter kept as metadata keys "0" to "9"; the barter after "9" upgrades the piglin
							if (p.hasMetadata("0")) {
								p.removeMetadata("0", this);
								p.setMetadata("1", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("1")) {
								p.removeMetadata("1", this);
								p.setMetadata("2", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("2")) {
								p.removeMetadata("2", this);
								p.setMetadata("3", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("3")) {
								p.removeMetadata("3", this);
								p.setMetadata("4", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("4")) {
								p.removeMetadata("4", this);
								p.setMetadata("5", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("5")) {
								p.removeMetadata("5", this);
								p.setMetadata("6", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("6")) {
								p.removeMetadata("6", this);
								p.setMetadata("7", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("7")) {
								p.removeMetadata("7", this);
								p.setMetadata("8", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("8")) {
								p.removeMetadata("8", this);
								p.setMetadata("9", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("9")) {
								// The "dirt" key is removed before StonePiglin is built. dirt is
								// tested before stone, so a leftover "dirt" key would keep sending
								// later drops down the dirt branch.
								p.removeMetadata("dirt", this);
								p.removeMetadata("9", this);
								new StonePiglin(p);
								for (Player player : Bukkit.getOnlinePlayers()) {
									// The same-world test comes first because Location.distance
									// throws IllegalArgumentException for locations in different
									// worlds. Only players within 25 blocks get the message.
									if (player.getWorld().equals(p.getWorld()) && player.getLocation().distance(p.getLocation()) <= 25) {
										player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "➜ " + ChatColor.RESET + ChatColor.GREEN + "A nearby " + ChatColor.RESET + ChatColor.DARK_GREEN + ChatColor.BOLD + "Dirt Piglin " + ChatColor.RESET + ChatColor.GREEN + "has upgraded to a " + ChatColor.RESET + ChatColor.DARK_GRAY + ChatColor.BOLD + "Stone Piglin");
									}
								}
							}
						} else if (p.hasMetadata("stone")) {
							// Performs the same swap as the dirt branch, drawing from the stone
							// table.
							Vector v = event.getItemDrop().getVelocity();
							Random r = new Random();
							ItemStack stack = customStoneBarterTable.get(r.nextInt(customStoneBarterTable.size())).clone();
							ArrayList<Integer> ints = new ArrayList<Integer>();
							for (int i = 1; i <= stack.getAmount(); i++) {
								ints.add(i);
							}
							Integer amount = ints.get(r.nextInt(ints.size()));
							stack.setAmount(amount);
							World w = event.getItemDrop().getWorld();
							Location loc = event.getItemDrop().getLocation();
							event.getItemDrop().remove();
							Item item = w.dropItem(loc, stack);
							item.setVelocity(v);
							// Steps the same "0" to "9" counter as the dirt branch.
							if (p.hasMetadata("0")) {
								p.removeMetadata("0", this);
								p.setMetadata("1", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("1")) {
								p.removeMetadata("1", this);
								p.setMetadata("2", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("2")) {
								p.removeMetadata("2", this);
								p.setMetadata("3", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("3")) {
								p.removeMetadata("3", this);
								p.setMetadata("4", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("4")) {
								p.removeMetadata("4", this);
								p.setMetadata("5", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("5")) {
								p.removeMetadata("5", this);
								p.setMetadata("6", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("6")) {
								p.removeMetadata("6", this);
								p.setMetadata("7", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("7")) {
								p.removeMetadata("7", this);
								p.setMetadata("8", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("8")) {
								p.removeMetadata("8", this);
								p.setMetadata("9", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("9")) {
								// Drops "stone" before building GoldPiglin, so the stone branch,
								// tested before gold, no longer matches.
								p.removeMetadata("stone", this);
								p.removeMetadata("9", this);
								new GoldPiglin(p);
								for (Player player : Bukkit.getOnlinePlayers()) {
									if (player.getWorld().equals(p.getWorld()) && player.getLocation().distance(p.getLocation()) <= 25) {
										player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "➜ " + ChatColor.RESET + ChatColor.GREEN + "A nearby " + ChatColor.RESET + ChatColor.DARK_GRAY + ChatColor.BOLD + "Stone Piglin " + ChatColor.RESET + ChatColor.GREEN + "has upgraded to a " + ChatColor.RESET + ChatColor.YELLOW + ChatColor.BOLD + "Gold Piglin");
									}
								}
							}
						} else if (p.hasMetadata("gold")) {
							// Performs the same swap, drawing from the gold table.
							Vector v = event.getItemDrop().getVelocity();
							Random r = new Random();
							ItemStack stack = customGoldBarterTable.get(r.nextInt(customGoldBarterTable.size())).clone();
							ArrayList<Integer> ints = new ArrayList<Integer>();
							for (int i = 1; i <= stack.getAmount(); i++) {
								ints.add(i);
							}
							Integer amount = ints.get(r.nextInt(ints.size()));
							stack.setAmount(amount);
							World w = event.getItemDrop().getWorld();
							Location loc = event.getItemDrop().getLocation();
							event.getItemDrop().remove();
							Item item = w.dropItem(loc, stack);
							item.setVelocity(v);
							if (p.hasMetadata("0")) {
								p.removeMetadata("0", this);
								p.setMetadata("1", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("1")) {
								p.removeMetadata("1", this);
								p.setMetadata("2", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("2")) {
								p.removeMetadata("2", this);
								p.setMetadata("3", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("3")) {
								p.removeMetadata("3", this);
								p.setMetadata("4", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("4")) {
								p.removeMetadata("4", this);
								p.setMetadata("5", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("5")) {
								p.removeMetadata("5", this);
								p.setMetadata("6", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("6")) {
								p.removeMetadata("6", this);
								p.setMetadata("7", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("7")) {
								p.removeMetadata("7", this);
								p.setMetadata("8", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("8")) {
								p.removeMetadata("8", this);
								p.setMetadata("9", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("9")) {
								// Drops "gold" before building IronPiglin, so later drops reach
								// the iron branch.
								p.removeMetadata("gold", this);
								p.removeMetadata("9", this);
								new IronPiglin(p);
								for (Player player : Bukkit.getOnlinePlayers()) {
									if (player.getWorld().equals(p.getWorld()) && player.getLocation().distance(p.getLocation()) <= 25) {
										player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "➜ " + ChatColor.RESET + ChatColor.GREEN + "A nearby " + ChatColor.RESET + ChatColor.YELLOW + ChatColor.BOLD + "Gold Piglin " + ChatColor.RESET + ChatColor.GREEN + "has upgraded to a " + ChatColor.RESET + ChatColor.GRAY + ChatColor.BOLD + "Iron Piglin");
									}
								}
							}
						} else if (p.hasMetadata("iron")) {
							// Performs the same swap, drawing from the iron table, whose picks
							// include its level-1 books.
							Vector v = event.getItemDrop().getVelocity();
							Random r = new Random();
							ItemStack stack = customIronBarterTable.get(r.nextInt(customIronBarterTable.size())).clone();
							ArrayList<Integer> ints = new ArrayList<Integer>();
							for (int i = 1; i <= stack.getAmount(); i++) {
								ints.add(i);
							}
							Integer amount = ints.get(r.nextInt(ints.size()));
							stack.setAmount(amount);
							World w = event.getItemDrop().getWorld();
							Location loc = event.getItemDrop().getLocation();
							event.getItemDrop().remove();
							Item item = w.dropItem(loc, stack);
							item.setVelocity(v);
							if (p.hasMetadata("0")) {
								p.removeMetadata("0", this);
								p.setMetadata("1", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("1")) {
								p.removeMetadata("1", this);
								p.setMetadata("2", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("2")) {
								p.removeMetadata("2", this);
								p.setMetadata("3", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("3")) {
								p.removeMetadata("3", this);
								p.setMetadata("4", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("4")) {
								p.removeMetadata("4", this);
								p.setMetadata("5", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("5")) {
								p.removeMetadata("5", this);
								p.setMetadata("6", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("6")) {
								p.removeMetadata("6", this);
								p.setMetadata("7", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("7")) {
								p.removeMetadata("7", this);
								p.setMetadata("8", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("8")) {
								p.removeMetadata("8", this);
								p.setMetadata("9", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("9")) {
								// Drops "iron" before building DiamondPiglin.
								p.removeMetadata("iron", this);
								p.removeMetadata("9", this);
								new DiamondPiglin(p);
								for (Player player : Bukkit.getOnlinePlayers()) {
									if (player.getWorld().equals(p.getWorld()) && player.getLocation().distance(p.getLocation()) <= 25) {
										player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "➜ " + ChatColor.RESET + ChatColor.GREEN + "A nearby " + ChatColor.RESET + ChatColor.GRAY + ChatColor.BOLD + "Iron Piglin " + ChatColor.RESET + ChatColor.GREEN + "has upgraded to a " + ChatColor.RESET + ChatColor.AQUA + ChatColor.BOLD + "Diamond Piglin");
									}
								}
							}
						} else if (p.hasMetadata("diamond")) {
							// Performs the same swap, drawing from the diamond table.
							Vector v = event.getItemDrop().getVelocity();
							Random r = new Random();
							ItemStack stack = customDiamondBarterTable.get(r.nextInt(customDiamondBarterTable.size())).clone();
							ArrayList<Integer> ints = new ArrayList<Integer>();
							for (int i = 1; i <= stack.getAmount(); i++) {
								ints.add(i);
							}
							Integer amount = ints.get(r.nextInt(ints.size()));
							stack.setAmount(amount);
							World w = event.getItemDrop().getWorld();
							Location loc = event.getItemDrop().getLocation();
							event.getItemDrop().remove();
							Item item = w.dropItem(loc, stack);
							item.setVelocity(v);
							if (p.hasMetadata("0")) {
								p.removeMetadata("0", this);
								p.setMetadata("1", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("1")) {
								p.removeMetadata("1", this);
								p.setMetadata("2", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("2")) {
								p.removeMetadata("2", this);
								p.setMetadata("3", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("3")) {
								p.removeMetadata("3", this);
								p.setMetadata("4", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("4")) {
								p.removeMetadata("4", this);
								p.setMetadata("5", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("5")) {
								p.removeMetadata("5", this);
								p.setMetadata("6", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("6")) {
								p.removeMetadata("6", this);
								p.setMetadata("7", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("7")) {
								p.removeMetadata("7", this);
								p.setMetadata("8", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("8")) {
								p.removeMetadata("8", this);
								p.setMetadata("9", new FixedMetadataValue(this, true));
							} else if (p.hasMetadata("9")) {
								// Drops "diamond" before building NetheritePiglin, the last step
								// of the chain.
								p.removeMetadata("diamond", this);
								p.removeMetadata("9", this);
								new NetheritePiglin(p);
								for (Player player : Bukkit.getOnlinePlayers()) {
									if (player.getWorld().equals(p.getWorld()) && player.getLocation().distance(p.getLocation()) <= 25) {
										player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "➜ " + ChatColor.RESET + ChatColor.GREEN + "A nearby " + ChatColor.RESET + ChatColor.AQUA + ChatColor.BOLD + "Diamond Piglin " + ChatColor.RESET + ChatColor.GREEN + "has upgraded to a " + ChatColor.RESET + ChatColor.DARK_GRAY + ChatColor.BOLD + "Netherite Piglin");
									}
								}
							}
						} else {
							// The outer test guarantees one of the six keys, so only netherite can
							// reach here. This branch swaps the drop but has no counter step, so a
							// netherite piglin never changes tier.
							if (p.hasMetadata("netherite")) {
								Vector v = event.getItemDrop().getVelocity();
								Random r = new Random();
								ItemStack stack = customNetheriteBarterTable.get(r.nextInt(customNetheriteBarterTable.size())).clone();
								ArrayList<Integer> ints = new ArrayList<Integer>();
								for (int i = 1; i <= stack.getAmount(); i++) {
									ints.add(i);
								}
								Integer amount = ints.get(r.nextInt(ints.size()));
								stack.setAmount(amount);
								World w = event.getItemDrop().getWorld();
								Location loc = event.getItemDrop().getLocation();
								event.getItemDrop().remove();
								Item item = w.dropItem(loc, stack);
								item.setVelocity(v);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Cancels any pickup by a tiered piglin unless the item is a gold ingot. Piglins that rolled
	 * "Piglin" hold no tier key and pick up as usual.
	 */
	@EventHandler
	public void onPickUp(EntityPickupItemEvent event) {
		if (event.getEntity() instanceof Piglin) {
			Piglin p = (Piglin) event.getEntity();
			if (p.hasMetadata("dirt") || p.hasMetadata("stone") || p.hasMetadata("gold") || p.hasMetadata("iron") || p.hasMetadata("diamond") || p.hasMetadata("netherite")) {
				if (event.getItem().getItemStack().getType() != Material.GOLD_INGOT) {
					event.setCancelled(true);
				}
			}
		}
	}
	
	/**
	 * Sends the pack on every join, including rejoins, with the same message that onEnable sends.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		event.getPlayer().setResourcePack("https://files.example/custom-piglins-pack.zip");
		event.getPlayer().sendMessage(ChatColor.GREEN + "Custom Piglins Pack has been applied successfuly!");
	}
	
	/**
	 * Each piglin spawn rolls once through assignPiglin, and 28 in 100 rolls leave it untiered.
	 */
	@EventHandler
	public void onSpawn(EntitySpawnEvent event) {
		if (event.getEntity() instanceof Piglin) {
			assignPiglin((Piglin) event.getEntity());
		}
	}
	
	/**
	 * Only newly generated chunks are handled, so piglins in a chunk that loads again are not
	 * rolled a second time.
	 */
	@EventHandler
	public void onChunkLoad(ChunkLoadEvent event) {
		if (event.isNewChunk()) {
			for (Entity e : event.getChunk().getEntities()) {
				if (e instanceof Piglin) {
					assignPiglin((Piglin) e);
				}
			}
		}
	}
	
	/**
	 * Blocks renaming of tiered piglins when the player holds a name tag in either hand, whichever
	 * hand did the clicking. Untiered piglins can still be named.
	 */
	@EventHandler
	public void onClick(PlayerInteractAtEntityEvent event) {
		if (event.getRightClicked() instanceof Piglin) {
			if (event.getPlayer().getInventory().getItemInMainHand().getType() == Material.NAME_TAG || event.getPlayer().getInventory().getItemInOffHand().getType() == Material.NAME_TAG) {
				Piglin p = (Piglin) event.getRightClicked();
				if (p.hasMetadata("dirt") || p.hasMetadata("stone") || p.hasMetadata("gold") || p.hasMetadata("iron") || p.hasMetadata("diamond") || p.hasMetadata("netherite")) {
					event.setCancelled(true);
					event.getPlayer().sendMessage(ChatColor.RED + "This entity cannot be named!");
					// The reset runs one tick later, after the current interaction has finished,
					// so the tier's name is what remains on the piglin.
					Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
						@Override
						public void run() {
							// Follows onDrop's key order, so a piglin gets the name of the first
							// tier key it holds, with the name hidden.
							if (p.hasMetadata("dirt")) {
								p.setCustomNameVisible(false);
								p.setCustomName(ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Dirt Piglin");
							} else if (p.hasMetadata("stone")) {
								p.setCustomNameVisible(false);
								p.setCustomName(ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Stone Piglin");
							} else if (p.hasMetadata("gold")) {
								p.setCustomNameVisible(false);
								p.setCustomName(ChatColor.YELLOW + "" + ChatColor.BOLD + "Gold Piglin");
							} else if (p.hasMetadata("iron")) {
								p.setCustomNameVisible(false);
								p.setCustomName(ChatColor.GRAY + "" + ChatColor.BOLD + "Iron Piglin");
							} else if (p.hasMetadata("diamond")) {
								p.setCustomNameVisible(false);
								p.setCustomName(ChatColor.AQUA + "" + ChatColor.BOLD + "Diamond Piglin");
							} else if (p.hasMetadata("netherite")) {
								p.setCustomNameVisible(false);
								p.setCustomName(ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Netherite Piglin");
							}
						}
					}, 1);
				}
			}
		}
	}
	
	/**
	 * Picks one name from spawnPool with a uniform index; over 100 entries, each count is a
	 * percentage chance. "Piglin" matches no case and the switch has no default, so those piglins
	 * are left untouched and hold no tier key. A fresh Random is created on every call.
	 */
	public void assignPiglin(Piglin p) {
		Random r = new Random();
		String spawn = spawnPool.get(r.nextInt(spawnPool.size()));
		switch (spawn) {
		case "NetheritePiglin":
			new NetheritePiglin(p);
			break;
		case "DiamondPiglin":
			new DiamondPiglin(p);
			break;
		case "IronPiglin":
			new IronPiglin(p);
			break;
		case "GoldPiglin":
			new GoldPiglin(p);
			break;
		case "StonePiglin":
			new StonePiglin(p);
			break;
		// As the last case, it needs no break.
		case "DirtPiglin":
			new DirtPiglin(p);
		}
	}
	
}
