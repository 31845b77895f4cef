// Stand-in for the Bukkit API: only what Speedwalk calls, and the slots the host and tests fill.
package org.bukkit.inventory;

public class PlayerInventory {
    private final ItemStack[] contents = new ItemStack[36];

    /** The hand is slot 0; null when it is empty. */
    public ItemStack getItemInHand() {
        return contents[0];
    }

    public void setItemInHand(ItemStack item) {
        contents[0] = item;
    }

    public ItemStack getItem(int index) {
        return contents[index];
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }
}
