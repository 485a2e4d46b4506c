// Stand-in for Minecraft.
package com.mojang.blaze3d.platform;

public class InputConstants {
	public static final Key f_84822_ = new Key(-1);

	public record Key(int m_84873_) {
	}
}
