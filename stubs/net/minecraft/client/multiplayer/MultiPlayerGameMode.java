// Stand-in for Minecraft: applies a left PICKUP click to the open menu at once: the cursor and the slot swap stacks.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode {
	public void m_171799_(int containerId, int slotId, int button, ClickType clickType, LocalPlayer player) {
		AbstractContainerMenu menu = player.f_36096_;
		if (containerId == menu.f_38840_ && button == 0 && clickType == ClickType.PICKUP) {
			menu.carried = menu.slots.set(slotId, menu.carried);
		}
	}
}
