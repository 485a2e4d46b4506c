// Stand-in for Minecraft.
package net.minecraft.sounds;

public class SoundEvents {
	public static final String f_11675_ = "armor equip";
}
