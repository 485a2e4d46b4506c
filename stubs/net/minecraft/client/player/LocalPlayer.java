// Stand-in for Minecraft.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer {
	private final Inventory inventory = new Inventory();
	public final InventoryMenu inventoryMenu = new InventoryMenu(inventory);
	public AbstractContainerMenu f_36096_ = inventoryMenu;
	public final List<String> sounds = new ArrayList<>();

	public Inventory m_150109_() {
		return inventory;
	}

	public ItemStack m_6844_(EquipmentSlot slot) {
		return inventory.armor.get(slot.ordinal());
	}

	/**
	 * Only records the name; Minecraft plays the sound at this volume and pitch.
	 */
	public void m_5496_(String sound, float volume, float pitch) {
		sounds.add(sound);
	}
}
