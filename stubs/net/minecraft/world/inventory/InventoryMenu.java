// Stand-in for Minecraft: the player's own menu; slots 5 to 8 are the worn armor, head first, 9 to 35 the main inventory.
package net.minecraft.world.inventory;

import java.util.AbstractList;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
	public InventoryMenu(Inventory inventory) {
		slots = new AbstractList<>() {
			@Override
			public ItemStack get(int slot) {
				return slot < 9 ? inventory.armor.get(slot - 5) : inventory.f_35974_.get(slot);
			}

			@Override
			public ItemStack set(int slot, ItemStack stack) {
				return slot < 9 ? inventory.armor.set(slot - 5, stack) : inventory.f_35974_.set(slot, stack);
			}

			@Override
			public int size() {
				// The game's menu has 46 slots, with the hotbar from 36.
				return 36;
			}
		};
	}
}
