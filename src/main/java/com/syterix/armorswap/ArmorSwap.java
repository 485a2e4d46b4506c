/*
 * Entry class Forge loads for the armorswap mod id; its constructor does nothing.
 */
package com.syterix.armorswap;

import net.minecraftforge.fml.common.Mod;

@Mod(ArmorSwap.MODID)
public class ArmorSwap {
	public static final String MODID = "armorswap";

	public ArmorSwap() {
	}
}
