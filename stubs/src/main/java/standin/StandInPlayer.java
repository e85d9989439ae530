// Stand-in for a player on the stand-in server: keeps the state that the plug-in reads and
// changes (one object is both the player and its inventory), and prints what the player is told.
package standin;

import java.util.*;

import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;
import org.bukkit.potion.*;

class StandInPlayer implements Player, PlayerInventory {
	final String name;
	boolean sneaking;
	private final StandInServer server;
	private final boolean op;
	private final UUID id = UUID.randomUUID();
	private GameMode gameMode = GameMode.SURVIVAL;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private ItemStack[] contents = new ItemStack[36];
	/** Boots, leggings, chestplate and helmet, in Bukkit's order. */
	private ItemStack[] armour = new ItemStack[4];
	private final Set<Player> hidden = new HashSet<>();

	StandInPlayer(StandInServer server, String name, boolean op) {
		this.server = server;
		this.name = name;
		this.op = op;
	}

	void give(Material material) {
		contents[Arrays.asList(contents).indexOf(null)] = new ItemStack(material);
	}

	String show() {
		List<String> hiddenFrom = new ArrayList<>();
		for (StandInPlayer other : server.players.values()) {
			if (!other.canSee(this)) {
				hiddenFrom.add(other.name);
			}
		}
		return name + ": " + gameMode + ", effects " + effects.keySet() + ", inventory " + items(contents)
				+ ", armour " + items(armour) + ", hidden from " + hiddenFrom;
	}

	private static List<Material> items(ItemStack[] stacks) {
		List<Material> items = new ArrayList<>();
		for (ItemStack stack : stacks) {
			if (stack != null && stack.getType() != Material.AIR) {
				items.add(stack.getType());
			}
		}
		return items;
	}

	public void sendMessage(String message) {
		server.tell(name, message);
	}

	/**
	 * Any permission name is granted exactly when the player joined as op; Bukkit checks the
	 * permission named.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public EntityType getType() {
		return EntityType.PLAYER;
	}

	public Server getServer() {
		return server;
	}

	public UUID getUniqueId() {
		return id;
	}

	public String getDisplayName() {
		return name;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public PlayerInventory getInventory() {
		return this;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public void hidePlayer(Player player) {
		hidden.add(player);
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player);
	}

	public boolean isSneaking() {
		return sneaking;
	}

	/**
	 * Health and hunger are fixed at 20 here, whatever happens; Bukkit reports the player's real
	 * values.
	 */
	public double getHealth() {
		return 20;
	}

	public int getFoodLevel() {
		return 20;
	}

	public Spigot spigot() {
		// The components are printed as plain text, so their click actions are lost; Bukkit's
		// server delivers them whole.
		return new Spigot() {
			public void sendMessage(BaseComponent... components) {
				StandInPlayer.this.sendMessage(BaseComponent.toPlainText(components));
			}
		};
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	public void setContents(ItemStack[] items) {
		contents = items.clone();
	}

	public ItemStack[] getArmorContents() {
		return armour.clone();
	}

	public void setArmorContents(ItemStack[] items) {
		armour = items.clone();
	}

	public void clear() {
		contents = new ItemStack[contents.length];
	}

	public void setHelmet(ItemStack item) {
		armour[3] = item;
	}

	public void setChestplate(ItemStack item) {
		armour[2] = item;
	}

	public void setLeggings(ItemStack item) {
		armour[1] = item;
	}

	public void setBoots(ItemStack item) {
		armour[0] = item;
	}
}
