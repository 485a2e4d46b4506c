/*
 * Turns presses of the swap key into simulated inventory clicks on the client. At the end of each
 * client tick a shared cooldown counts down, then each pending press goes to trySwapArmor. That
 * method checks the cooldown and the open menu, gets at most one action per armor piece from
 * planActions and runs them in order. A success plays a sound and restarts the cooldown.
 */
package com.syterix.armorswap.client;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import com.syterix.armorswap.ArmorSwap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.NonNullList;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ArmorSwap.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ArmorSwapHandler {
	/**
	 * Array order is both planning and click order, so when pieces compete for a reserve the
	 * earlier piece wins; the ints are InventoryMenu slot ids.
	 */
	private static final ArmorSlot[] ARMOR_SLOTS = new ArmorSlot[] {
		new ArmorSlot(EquipmentSlot.HEAD, 5),
		new ArmorSlot(EquipmentSlot.CHEST, 6),
		new ArmorSlot(EquipmentSlot.LEGS, 7),
		new ArmorSlot(EquipmentSlot.FEET, 8)
	};
	/**
	 * End is exclusive: only entries 9 to 35 are searched for reserves and free slots.
	 */
	private static final int PLAYER_INVENTORY_START = 9;
	private static final int PLAYER_INVENTORY_END = 36;
	private static int swapCooldownTicks = 0;

	private ArmorSwapHandler() {
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END) {
			return;
		}

		if (swapCooldownTicks > 0) {
			swapCooldownTicks--;
		}

		Minecraft minecraft = Minecraft.m_91087_();
		// Every click goes through f_91072_, so nothing runs without it.
		if (minecraft.f_91074_ == null || minecraft.f_91072_ == null) {
			return;
		}

		// Drains every queued key press, but stops swapping at the first refused one so the rest
		// are dropped rather than replayed later.
		boolean refused = false;
		while (ArmorSwapKeybinds.SWAP_ARMOR.m_90859_()) {
			// The short-circuit is what skips trySwapArmor once refused is set.
			refused = refused || !trySwapArmor(minecraft, minecraft.f_91074_);
		}
	}

	/**
	 * True only if actions ran; each refusal leaves the inventory and the cooldown as they were.
	 */
	private static boolean trySwapArmor(Minecraft minecraft, LocalPlayer player) {
		if (swapCooldownTicks > 0) {
			return false;
		}

		if (!(player.f_36096_ instanceof InventoryMenu)) {
			return false;
		}

		// Each click sequence starts with a pick-up and ends holding nothing, so this refuses
		// unless the m_142621_() stack passes m_41619_.
		if (!player.f_36096_.m_142621_().m_41619_()) {
			return false;
		}

		List<ArmorAction> actions = planActions(player);
		if (actions.isEmpty()) {
			return false;
		}

		int containerId = player.f_36096_.f_38840_;
		for (ArmorAction action : actions) {
			action.execute(minecraft, player, containerId);
		}

		player.m_5496_(SoundEvents.f_11675_, 0.9F, 1.0F);

		// The cooldown is counted down before presses are read. If it is set on tick N, it is 3, 2
		// and 1 on ticks N+1 to N+3, which refuse, and 0 on tick N+4.
		swapCooldownTicks = 4;

		return true;
	}

	/**
	 * Plans from the inventory as it is before any click. A worn piece with a reserve is swapped,
	 * an empty slot with a reserve is filled, and a worn piece without one goes to the next free
	 * slot. Example: a helmet is worn with no spare, slots 12 and 20 are free, a chestplate is at
	 * 15, and chest, legs and feet are empty with no other spares. That gives unequip 5 to 12 and
	 * equip 15 into 6.
	 */
	private static List<ArmorAction> planActions(LocalPlayer player) {
		List<ArmorAction> actions = new ArrayList<>();
		// Each free slot is removed when used, so two unequipped pieces never share one.
		ArrayDeque<Integer> freeMenuSlots = collectEmptyInventorySlots(player);
		List<Integer> takenReserveSlots = new ArrayList<>();

		for (ArmorSlot armorSlot : ARMOR_SLOTS) {
			ItemStack equipped = player.m_6844_(armorSlot.equipmentSlot);
			// A reserve taken for one piece is skipped for the others, so one item that fits several
			// slots is picked once.
			int reserveMenuSlotId = findFirstMatchingInventorySlot(player, armorSlot.equipmentSlot, takenReserveSlots);
			// -1 is added too when nothing matched; it never equals a scanned index.
			takenReserveSlots.add(reserveMenuSlotId);
			if (equipped.m_41619_()) {
				if (reserveMenuSlotId != -1) {
					actions.add(ArmorAction.equipReserve(armorSlot.menuSlotId, reserveMenuSlotId));
				}
				continue;
			}

			if (reserveMenuSlotId != -1) {
				actions.add(ArmorAction.swapWithReserve(armorSlot.menuSlotId, reserveMenuSlotId));
			} else if (!freeMenuSlots.isEmpty()) {
				int freeMenuSlotId = freeMenuSlots.removeFirst();
				actions.add(ArmorAction.unequip(armorSlot.menuSlotId, freeMenuSlotId));
			}
		}

		return actions;
	}

	// Main inventory indices 9-35 are also the inventory menu's slot ids.
	private static int findFirstMatchingInventorySlot(LocalPlayer player, EquipmentSlot equipmentSlot, List<Integer> takenSlots) {
		// Returns the lowest untaken index whose stack passes canEquip for this slot, or -1.
		NonNullList<ItemStack> items = player.m_150109_().f_35974_;
		for (int inventorySlot = PLAYER_INVENTORY_START; inventorySlot < PLAYER_INVENTORY_END; inventorySlot++) {
			ItemStack stack = items.get(inventorySlot);
			if (!stack.m_41619_() && stack.canEquip(equipmentSlot, player) && !takenSlots.contains(inventorySlot)) {
				return inventorySlot;
			}
		}

		return -1;
	}

	private static ArrayDeque<Integer> collectEmptyInventorySlots(LocalPlayer player) {
		ArrayDeque<Integer> emptySlots = new ArrayDeque<>();
		NonNullList<ItemStack> items = player.m_150109_().f_35974_;
		for (int inventorySlot = PLAYER_INVENTORY_START; inventorySlot < PLAYER_INVENTORY_END; inventorySlot++) {
			if (items.get(inventorySlot).m_41619_()) {
				emptySlots.add(inventorySlot);
			}
		}
		return emptySlots;
	}

	private record ArmorSlot(EquipmentSlot equipmentSlot, int menuSlotId) {
	}

	private enum ArmorActionType {
		EQUIP_RESERVE,
		SWAP_WITH_RESERVE,
		UNEQUIP
	}

	/**
	 * For UNEQUIP, reserveMenuSlotId holds the free slot, not a reserve.
	 */
	private record ArmorAction(ArmorActionType type, int armorMenuSlotId, int reserveMenuSlotId) {
		static ArmorAction equipReserve(int armorMenuSlotId, int reserveMenuSlotId) {
			return new ArmorAction(ArmorActionType.EQUIP_RESERVE, armorMenuSlotId, reserveMenuSlotId);
		}

		static ArmorAction swapWithReserve(int armorMenuSlotId, int reserveMenuSlotId) {
			return new ArmorAction(ArmorActionType.SWAP_WITH_RESERVE, armorMenuSlotId, reserveMenuSlotId);
		}

		static ArmorAction unequip(int armorMenuSlotId, int emptyMenuSlotId) {
			return new ArmorAction(ArmorActionType.UNEQUIP, armorMenuSlotId, emptyMenuSlotId);
		}

		/**
		 * For SWAP_WITH_RESERVE the second click trades the carried piece for the reserve, and the
		 * third places the reserve in the armor slot, leaving nothing held.
		 */
		void execute(Minecraft minecraft, LocalPlayer player, int containerId) {
			switch (type) {
				case EQUIP_RESERVE:
					click(minecraft, player, containerId, reserveMenuSlotId, ClickType.PICKUP);
					click(minecraft, player, containerId, armorMenuSlotId, ClickType.PICKUP);
					break;
				case SWAP_WITH_RESERVE:
					click(minecraft, player, containerId, armorMenuSlotId, ClickType.PICKUP);
					click(minecraft, player, containerId, reserveMenuSlotId, ClickType.PICKUP);
					click(minecraft, player, containerId, armorMenuSlotId, ClickType.PICKUP);
					break;
				case UNEQUIP:
					click(minecraft, player, containerId, armorMenuSlotId, ClickType.PICKUP);
					click(minecraft, player, containerId, reserveMenuSlotId, ClickType.PICKUP);
					break;
			}
		}

		private void click(Minecraft minecraft, LocalPlayer player, int containerId, int slotId, ClickType clickType) {
			if (minecraft.f_91072_ == null) {
				return;
			}

			minecraft.f_91072_.m_171799_(containerId, slotId, 0, clickType, player);
		}
	}
}
