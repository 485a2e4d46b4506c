// Stand-in for Minecraft: the player's 36 slots, 0 to 8 the hotbar, and its four worn pieces, head first.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
	public final NonNullList<ItemStack> f_35974_ = new NonNullList<>(36, ItemStack.EMPTY);
	/**
	 * Head first here, while the game stores feet first.
	 */
	public final NonNullList<ItemStack> armor = new NonNullList<>(4, ItemStack.EMPTY);
}
