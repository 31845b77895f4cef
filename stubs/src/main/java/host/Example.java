// The example: a stand-in for the server's part, not the real server. Loads the plug-in from the
// jar named on the command line, with its data folder under plugins/, and drives it once.
package host;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Example {
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        World world = new World("world");
        server.getWorlds().add(world);
        world.getBlockAt(0, 64, 0).setTypeId(43);
        Player player = new Player("Steve", new Location(world, 0.5, 65, 0.5, 0, 0));
        player.getInventory().setItemInHand(new ItemStack(288, 5));
        player.permissions.add("speedwalk.use");

        PluginManager pm = server.getPluginManager();
        JavaPlugin plugin = pm.loadPlugin(new File(args[0]));
        pm.enablePlugin(plugin);
        rightClick(pm, player);
        server.dispatchCommand(player, "swtoggle");
        System.out.println("/swtoggle: " + player.messages);
        rightClick(pm, player);
        server.dispatchCommand(message -> System.out.println("swreload from the console: " + message), "swreload");
        pm.disablePlugin(plugin);
    }

    /** The player stands on the ground, right-clicks air, and what came back is printed. */
    private static void rightClick(PluginManager pm, Player player) {
        player.setVelocity(new Vector(0, -0.0784000015258789, 0));
        pm.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
        ItemStack hand = player.getInventory().getItemInHand();
        System.out.println("right-click: velocity " + player.getVelocity() + ", in hand " + (hand == null ? "nothing" : hand.getAmount() + " of item " + hand.getTypeId()));
    }
}
