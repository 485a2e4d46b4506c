/*
 * Defines the swap key mapping, registers it when Forge asks for key mappings, and gives it a
 * conflict context so it is active only while the player's open menu is an InventoryMenu.
 */
package com.syterix.armorswap.client;

import com.syterix.armorswap.ArmorSwap;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.IKeyConflictContext;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ArmorSwap.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ArmorSwapKeybinds {
	private static final String CATEGORY = "key.categories.armorswap";

	public static final KeyMapping SWAP_ARMOR = new KeyMapping(
		"key.armorswap.swap_armor",
		InputConstants.f_84822_.m_84873_(),
		CATEGORY
	);

	static {
		// Runs during class initialization, so the context is in place before any code outside
		// this class can read SWAP_ARMOR.
		SWAP_ARMOR.setKeyConflictContext(new ArmorSwapKeyConflictContext());
	}

	private ArmorSwapKeybinds() {
	}

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(SWAP_ARMOR);
	}

	private static final class ArmorSwapKeyConflictContext implements IKeyConflictContext {
		@Override
		public boolean isActive() {
			// False when there is no player or when any other menu is open.
			Minecraft minecraft = Minecraft.m_91087_();
			return minecraft.f_91074_ != null && minecraft.f_91074_.f_36096_ instanceof InventoryMenu;
		}

		@Override
		public boolean conflicts(IKeyConflictContext other) {
			// Counts as conflicting only with another of these contexts or with IN_GAME.
			return this == other || other == KeyConflictContext.IN_GAME;
		}
	}
}
