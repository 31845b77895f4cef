// Stand-in for the Bukkit API: only what Speedwalk calls, and the setter the host needs.
package org.bukkit.block;

public class Block {
    private int typeId;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
