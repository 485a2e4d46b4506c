// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;

public record ItemStack(String name, List<EquipmentSlot> slots) {
	public static final ItemStack EMPTY = new ItemStack("air", List.of());

	/**
	 * Only EMPTY itself is empty here, unlike Minecraft.
	 */
	public boolean m_41619_() {
		return this == EMPTY;
	}

	public boolean canEquip(EquipmentSlot slot, LocalPlayer player) {
		return slots.contains(slot);
	}
}
