// Stand-in for Minecraft.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public int f_38840_;
	/**
	 * Holds stacks directly; Minecraft's menu holds slot objects.
	 */
	public List<ItemStack> slots;
	public ItemStack carried = ItemStack.EMPTY;

	public ItemStack m_142621_() {
		return carried;
	}
}
