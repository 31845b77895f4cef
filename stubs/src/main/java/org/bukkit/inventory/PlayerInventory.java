// Stand-in for the Bukkit API: only what Speedwalk calls, and the setter the host needs.
package org.bukkit.inventory;

public class PlayerInventory {
    private ItemStack itemInHand;

    /** Null when the hand is empty. */
    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack item) {
        itemInHand = item;
    }

    public void remove(ItemStack item) {
        if (item == itemInHand) itemInHand = null;
    }
}
