// Stand-in for Forge: with no screens, in game is while a player is there.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext implements IKeyConflictContext {
	/**
	 * Forge also has UNIVERSAL and GUI.
	 */
	IN_GAME;

	@Override
	public boolean isActive() {
		return Minecraft.m_91087_().f_91074_ != null;
	}

	@Override
	public boolean conflicts(IKeyConflictContext other) {
		return this == other;
	}
}
