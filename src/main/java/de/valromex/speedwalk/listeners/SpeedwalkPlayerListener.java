/*
 * Launches a player along their look direction when they right-click air, left-click air or start
 * sneaking, gated by per-world settings, permissions, the held item and the block underfoot. Join
 * and quit keep the plugin's playerSettings map holding one session entry per online Player, which
 * accelerate reads. Each trigger passes an index into set.event (0 right click, 1 left click, 2
 * sneak) to accelerate, which builds horizontal and vertical multipliers and sets the velocity.
 */
package de.valromex.speedwalk.listeners;

import de.valromex.speedwalk.Speedwalk;
import de.valromex.speedwalk.helper.p3SessionSettings;
import de.valromex.speedwalk.helper.p3WorldSettings;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;

public class SpeedwalkPlayerListener extends PlayerListener {
	private final Speedwalk p;

	public SpeedwalkPlayerListener(Speedwalk instance) {
		p = instance;
	}

	@Override
	public void onPlayerQuit(PlayerQuitEvent event) {
		if (p.playerSettings.containsKey(event.getPlayer())) p.playerSettings.remove(event.getPlayer());
	}

	@Override
	public void onPlayerJoin(PlayerJoinEvent event) {
		if (!p.playerSettings.containsKey(event.getPlayer())) p.playerSettings.put(event.getPlayer(), new p3SessionSettings());
	}

	@Override
	public void onPlayerToggleSneak(PlayerToggleSneakEvent event) {
		p3WorldSettings set = p.worldSettings.get(event.getPlayer().getWorld());
		if (!set.enabled) return;

		if (event.isSneaking() && set.event[2].enabled && (p.perm.has(event.getPlayer(), "speedwalk.use") || p.perm.has(event.getPlayer(), "speedwalk.use.sneak"))) {
			// The sneak toggle is cancelled, then event slot 2 drives the launch.
			event.setCancelled(true);
			accelerate(event.getPlayer(), 2);
		}
	}

	@Override
	public void onPlayerInteract(PlayerInteractEvent event) {
		p3WorldSettings set = p.worldSettings.get(event.getPlayer().getWorld());
		if (!set.enabled) return;

		if (event.getAction() == Action.RIGHT_CLICK_AIR && set.event[0].enabled && (p.perm.has(event.getPlayer(), "speedwalk.use") || p.perm.has(event.getPlayer(), "speedwalk.use.rightclick"))) accelerate(event.getPlayer(), 0);
		if (event.getAction() == Action.LEFT_CLICK_AIR && set.event[1].enabled && (p.perm.has(event.getPlayer(), "speedwalk.use") || p.perm.has(event.getPlayer(), "speedwalk.use.leftclick"))) accelerate(event.getPlayer(), 1);
	}

	private void accelerate(Player player, int eventID) {
		if (p.worldSettings.size() <= 0) return;
		// Only a player whose Speedwalk.truncate'd vertical velocity equals -0.0784 is launched;
		// any other vertical speed aborts.
		if (!p.playerSettings.get(player).enabled || Speedwalk.truncate(player.getVelocity().getY()) != -0.0784) return;

		p3WorldSettings set = p.worldSettings.get(player.getWorld());
		boolean cancelRoadblock = true, cancelItems = true;
		int decreaseBy = 0;
		// Misc speeds are the defaults; a matching item entry replaces them.
		double multiXZ = set.miscSpeedXZ, multiY = set.miscSpeedY;
		ItemStack item = null;

		if (set.event[eventID].item.enabled) {
			item = player.getInventory().getItemInHand();
			if (item == null) return;
			// The loop never breaks, so the last matching entry wins: with entries decreaseBy 1
			// then 5 for the held id and 6 items in hand, the second entry's values are used.
			for (int i = 0; i < set.event[eventID].item.data.length; i++) {
				if (set.event[eventID].item.data[i] == null) continue;// blank or malformed entry
				if (item.getTypeId() == set.event[eventID].item.data[i].id && item.getAmount() >= set.event[eventID].item.data[i].decreaseBy) {
					cancelItems = false;
					decreaseBy = set.event[eventID].item.data[i].decreaseBy;
					multiXZ = set.event[eventID].item.data[i].multiXZ;
					multiY = set.event[eventID].item.data[i].multiY;
				}
			}
			if (cancelItems) return;
		}

		if (set.event[eventID].block.enabled) {
			for (int i = 0; i < set.event[eventID].block.data.length; i++) {
				if (set.event[eventID].block.data[i] == null) continue;// blank or malformed entry
				// Matches either the block at the player's feet or the one directly below.
				if (set.event[eventID].block.data[i].id == player.getLocation().getBlock().getTypeId() || set.event[eventID].block.data[i].id == player.getLocation().add(0, -1, 0).getBlock().getTypeId()) {
					cancelRoadblock = false;
					// Without item rules, each match resets to 1.0, so the block multipliers
					// replace the misc speeds. With item rules on, they scale the item
					// multipliers, and several matching entries multiply together.
					if (!set.event[eventID].item.enabled) {
						multiXZ = 1.0D;
						multiY = 1.0D;
					}
					multiXZ = multiXZ * set.event[eventID].block.data[i].multiXZ;
					multiY = multiY * set.event[eventID].block.data[i].multiY;
				}
			}
			if (cancelRoadblock) return;
		}

		if (set.event[eventID].item.enabled && !p.perm.has(player, "speedwalk.use.free")) {
			// Consumes decreaseBy items from the held stack unless the player has the free
			// permission; an exact count empties the hand.
			if (item.getAmount() == decreaseBy) player.getInventory().setItemInHand(null);
			else if (item.getAmount() > decreaseBy - 1) item.setAmount(item.getAmount() - decreaseBy);
		}

		// Tiers stack multiplicatively: holding tiers 1 and 2 with XZ factors 2 and 1.5 gives 3
		// times the horizontal speed.
		if (set.multiplierEnabled) {
			if (p.perm.has(player, set.multiplierPermission1Node)) {
				multiXZ = multiXZ * set.multiplierPermission1SpeedXZ;
				multiY = multiY * set.multiplierPermission1SpeedY;
			}
			if (p.perm.has(player, set.multiplierPermission2Node)) {
				multiXZ = multiXZ * set.multiplierPermission2SpeedXZ;
				multiY = multiY * set.multiplierPermission2SpeedY;
			}
			if (p.perm.has(player, set.multiplierPermission3Node)) {
				multiXZ = multiXZ * set.multiplierPermission3SpeedXZ;
				multiY = multiY * set.multiplierPermission3SpeedY;
			}
		}

		// Direction is scaled by multiXZ, but Y is then overwritten with multiY, so the vertical
		// speed ignores look pitch.
		player.setVelocity(player.getLocation().getDirection().multiply(multiXZ).setY(multiY));
	}
}
